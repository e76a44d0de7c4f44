/*
 * Mutable holder for a category's numeric id, title and next-page value. The list parsers
 * overwrite nextPage from a nextpage attribute on each parse, so it holds the latest page.
 */
package com.lanvebex.zhangjiakoucityportal.model;

public class Category {
    private int id;
    private String nextPage;
    private String title;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getNextPage() {
        return this.nextPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
