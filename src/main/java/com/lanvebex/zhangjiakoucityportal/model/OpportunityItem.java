/*
 * Serializable holder for one opportunity. Its getters return the raw fields, with id returned as
 * the program id and belongId as the type.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class OpportunityItem implements Serializable {
    public String id;
    /** gy (supply) or qg (demand). */
    public String belongId;
    public String contentTitle;
    public String title;
    public String content;
    public String pubDate;

    public String getProgramId() {
        return this.id;
    }

    public String getType() {
        return this.belongId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }
}
