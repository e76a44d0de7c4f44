/*
 * Serializable, cloneable record of one listing entry. Several display fields are public and start
 * as empty strings, while address, telephone and net address are private behind getters and
 * setters.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import java.io.Serializable;

public class Item implements Serializable, Cloneable {
    private String address;
    /**
     * The empty-string defaults make unset display fields read as "" rather than null;
     * companyName, content, vip, address, tel and netAddress have no default and start null.
     */
    public String date = "";
    public String description = "";
    public String name = "";
    public String link = "";
    public String imageUrl = "";
    public int id;
    private String tel;
    private String netAddress;
    public String intro = "";
    public String companyName;
    public String content;
    public String vip;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return this.name;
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

    public String getNetAddress() {
        return this.netAddress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTel() {
        return this.tel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
