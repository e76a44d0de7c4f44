/*
 * Plain serializable holder for one gallery entry's fields, with no behaviour of its own.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class GalleryItem implements Serializable {
    public int id;
    public String title;
    public String imgUrl;
    public String action;
    public String link;
    public String param1;
    public String param2;
}
