/*
 * Parses a recommendation list XML page into Discount objects with a DOM parser, storing the
 * page's nextpage attribute in the Category from the constructor. Only the first category element
 * is read. Each company element in it becomes one Discount whose fields are the trimmed text of
 * matching children.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.Discount;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecommendParser extends Parser {
    Category category;

    public RecommendParser(Category category) {
        this.category = category;
    }

    /**
     * Returns the trimmed text of the first matching descendant, or an empty string when none
     * exists or it has no child node.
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
        return parseRecommend(str);
    }

    /**
     * A null input throws before the try and reaches the caller. A malformed document fails in the
     * DOM build and yields an empty list after logging.
     */
    public List<Discount> parseRecommend(String xmlString) {
        List<Discount> items = new ArrayList<Discount>();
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
                    // A null category skips this step; a missing attribute stores an empty string.
                    this.category.setNextPage(element.getAttribute("nextpage"));
                }
                newsNodes = element.getElementsByTagName("company");
                if (newsNodes != null && newsNodes.getLength() > 0) {
                    for (int i = 0; i < newsNodes.getLength(); i++) {
                        Element element1 = (Element) newsNodes.item(i);
                        Discount discount = new Discount();
                        discount.id = getTextValue(element1, "id");
                        discount.imgUrl = getTextValue(element1, "imgurl");
                        discount.youhuiDesc = getTextValue(element1, "youhuidesc");
                        discount.title = getTextValue(element1, "title");
                        discount.content = getTextValue(element1, "content");
                        // Tag names are case-sensitive, so this field is filled only from a child
                        // named exactly timeLimit, unlike the lowercase names above.
                        discount.timeLimit = getTextValue(element1, "timeLimit");
                        items.add(discount);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TuiJianParser", "", e);
            e.printStackTrace();
        }
        return items;
    }
}
