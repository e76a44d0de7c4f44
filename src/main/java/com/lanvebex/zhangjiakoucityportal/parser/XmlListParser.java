/*
 * Parses a company-list XML document into Items, reading only the first category element. It
 * records that element's nextpage attribute on the Category given at construction and copies four
 * fields from each company below it. The list is returned even when parsing fails.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.Item;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The yellow-page company list of one category page; the category gets the next page's URL.
 */
public class XmlListParser extends Parser {
    /**
     * May be null; the list is still parsed, but no next-page URL is recorded.
     */
    Category category;

    public XmlListParser(Category category) {
        this.category = category;
    }

    @Override
    public Object parse(String str) {
        return parseCompanies(str);
    }

    public List<Item> parseCompanies(String xmlString) {
        List<Item> items = new ArrayList<Item>();
        ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais)
                    .getDocumentElement().getElementsByTagName("category");
            // With no category element the result is an empty list; further category elements are
            // ignored.
            if (nodes.getLength() > 0) {
                Element element = (Element) nodes.item(0);
                if (this.category != null) {
                    // Under DOM an absent nextpage attribute yields an empty string, not null.
                    this.category.setNextPage(element.getAttribute("nextpage"));
                }
                // getElementsByTagName matches company elements at any depth under the category,
                // not only direct children.
                NodeList companyNodes = element.getElementsByTagName("company");
                for (int i = 0; i < companyNodes.getLength(); i++) {
                    Element company = (Element) companyNodes.item(i);
                    Item item = new Item();
                    item.setId(NewsListParser.getIntValue(company, "id"));
                    item.companyName = NewsListParser.getTextValue(company, "name");
                    item.content = NewsListParser.getTextValue(company, "content");
                    item.vip = NewsListParser.getTextValue(company, "vip");
                    items.add(item);
                }
            }
        } catch (Exception e) {
            Log.e("XmlListParser", "", e);
        }
        return items;
    }
}
