/*
 * Parses a news list XML page into NewsItem objects with a DOM parser and records the page's
 * nextpage attribute on the Category given to the constructor. Only the first category element is
 * read. Each news element under it becomes one NewsItem whose fields come from the trimmed text of
 * same-named child elements through getTextValue and getIntValue. Callers read the next page from
 * the shared Category after parse returns.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsListParser extends Parser {
    /**
     * May be null, in which case the nextpage value is not recorded.
     */
    Category category;
    String tag = "NewsInfoParser";

    public NewsListParser(Category category) {
        this.category = category;
    }

    /**
     * An empty or missing value gives 0; any non-numeric text throws NumberFormatException.
     */
    public static int getIntValue(Element element, String tagName) {
        String str = getTextValue(element, tagName);
        if ("".equals(str))
            return 0;
        return Integer.parseInt(str);
    }

    /**
     * Returns the trimmed text of the first descendant with the tag name, or an empty string when
     * no such element exists or it has no child node. Because the search covers all descendants, a
     * deeper element with the same name is picked if it comes first in document order.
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
        return parseNewsList(str);
    }

    public List<NewsItem> parseNewsList(String xmlString) {
        List<NewsItem> items = new ArrayList<NewsItem>();
        // A null string throws here, before the try, so that error reaches the caller. Errors
        // inside the try return the items collected so far.
        ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            Log.v(this.tag, "enter parseJSON:" + xmlString);
            Element docElem = factory.newDocumentBuilder().parse(bais)
                    .getDocumentElement();

            NodeList nodes = docElem.getElementsByTagName("category");
            if (nodes.getLength() > 0) {
                Element element = (Element) nodes.item(0);
                NodeList newsNodes;
                if (this.category != null) {
                    // getAttribute returns an empty string when nextpage is absent, so the
                    // category then holds an empty next page rather than keeping an old value.
                    this.category.setNextPage(element.getAttribute("nextpage"));
                }
                newsNodes = element.getElementsByTagName("news");
                if (newsNodes != null && newsNodes.getLength() > 0) {
                    for (int i = 0; i < newsNodes.getLength(); i++) {
                        Element element1 = (Element) newsNodes.item(i);
                        NewsItem newsInfo = new NewsItem();
                        newsInfo.id = getIntValue(element1, "id");
                        newsInfo.title = getTextValue(element1, "title");
                        Log.v(this.tag, newsInfo.title);
                        newsInfo.publishTime = getTextValue(element1, "publishtime");
                        newsInfo.source = getTextValue(element1, "source");
                        newsInfo.thumbUrl = getTextValue(element1, "thumburl");
                        newsInfo.type = getTextValue(element1, "type");
                        newsInfo.pictures = getTextValue(element1, "pictures");
                        newsInfo.picPath = getTextValue(element1, "picpath");
                        newsInfo.playUrl = getTextValue(element1, "playurl");
                        newsInfo.downUrl = getTextValue(element1, "downurl");
                        newsInfo.duration = getTextValue(element1, "duration");
                        newsInfo.size = getTextValue(element1, "size");
                        items.add(newsInfo);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.tag, "", e);
            e.printStackTrace();
        }
        return items;
    }
}
