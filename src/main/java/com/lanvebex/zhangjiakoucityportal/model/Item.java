package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class Item implements Serializable, Cloneable {
    private String code;
    public String date = "";
    public String description = "";
    public String imageUrl = "";
    public String link = "";
    public String name = "";
    public int sortOrder;
    private String subtitle;
    private String tag;
    public String summary = "";
    public String companyName;
    public String content;
    public String vip;

    public String getName() {
        return this.name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    public String getTag() {
        return this.tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCode() {
        return this.code;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
