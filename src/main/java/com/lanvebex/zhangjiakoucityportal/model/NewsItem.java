/*
 * Plain serializable holder for one news entry's text fields and its int id and picNum, with no
 * behaviour of its own.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class NewsItem implements Serializable {
    public int id;
    public String title;
    public String publishTime;
    public String source;
    public String thumbUrl;
    public String type;
    public String pictures;
    public String picPath;
    public String playUrl;
    public String downUrl;
    public String duration;
    public String size;
    public String previewImages;
    public int picNum;
}
