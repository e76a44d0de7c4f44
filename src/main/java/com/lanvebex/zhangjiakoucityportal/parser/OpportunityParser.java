/*
 * Parses an opportunity list XML page into OpportunityItem objects with a DOM parser, storing the
 * page's nextpage attribute in the Category from the constructor. Only the first category element
 * is read. Each company element inside it becomes one item whose string fields are the trimmed
 * text of same-named children.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.OpportunityItem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OpportunityParser extends Parser {
    Category category;

    public OpportunityParser(Category category) {
        this.category = category;
    }

    /**
     * Gives the trimmed text of the first matching descendant, or an empty string when none exists
     * or it has no child node.
     */
    public static String getTextValue(Element element, String tagName) {
        String str = "";
        NodeList nodes = element.getElementsByTagName(tagName);
        if (nodes != null) {
            Element singleElement;
            if (nodes.getLength() > 0) {
                singleElement = (Element) nodes.item(0);
                if (singleElement != null)
                    if (singleElement.getFirstChild() != null)
                        str = singleElement.getFirstChild().getNodeValue().trim();
            }
        }
        return str;
    }

    @Override
    public Object parse(String str) {
        return parseOpportunities(str);
    }

    /**
     * Every field, including id, stays a string, so no numeric parsing can fail here. A null input
     * throws before the try and reaches the caller. A malformed document fails during the DOM
     * build, before the loop, so it is logged and an empty list is returned.
     */
    public List<OpportunityItem> parseOpportunities(String xmlString) {
        List<OpportunityItem> items = new ArrayList<OpportunityItem>();
        ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            Element docElem = factory.newDocumentBuilder().parse(bais)
                    .getDocumentElement();

            NodeList nodes = docElem.getElementsByTagName("category");
            if (nodes.getLength() > 0) {
                Element element = (Element) nodes.item(0);
                NodeList newsNodes;
                if (this.category != null) {
                    // With a null category the nextpage value is dropped; a missing attribute
                    // stores an empty string.
                    this.category.setNextPage(element.getAttribute("nextpage"));
                }
                newsNodes = element.getElementsByTagName("company");
                if (newsNodes != null && newsNodes.getLength() > 0) {
                    for (int i = 0; i < newsNodes.getLength(); i++) {
                        Element element1 = (Element) newsNodes.item(i);
                        OpportunityItem opportunity = new OpportunityItem();
                        opportunity.id = getTextValue(element1, "id");
                        opportunity.belongId = getTextValue(element1, "belong_id");
                        opportunity.contentTitle = getTextValue(element1, "content_title");
                        opportunity.title = getTextValue(element1, "title");
                        opportunity.content = getTextValue(element1, "content");
                        opportunity.pubDate = getTextValue(element1, "pub_date");
                        items.add(opportunity);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("OpportunityParser", "", e);
            e.printStackTrace();
        }
        return items;
    }
}
