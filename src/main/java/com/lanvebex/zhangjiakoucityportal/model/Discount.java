/*
 * Plain record of one discount entry, with every field a public string filled by RecommendParser.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class Discount implements Serializable {
    public String content;
    public String id;
    public String imgUrl;
    public String timeLimit;
    public String title;
    public String youhuiDesc;
}
