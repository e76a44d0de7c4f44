/*
 * Parses a picture-album list XML page into NewsItem objects and records the nextpage attribute on
 * the Category passed in. Only the first category element is read. Each item element beneath it
 * yields an id, title, preview-images text and picture count through the static text helpers.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PictureListParser extends Parser {
    Category category;

    public PictureListParser(Category category) {
        this.category = category;
    }

    /**
     * Missing or empty text gives 0. For example, a picnum child reading 12 gives 12, while
     * non-numeric text throws and ends the loop in parsePictures.
     */
    public static int getIntValue(Element element, String tagName) {
        String str = getTextValue(element, tagName);
        if ("".equals(str))
            return 0;
        return Integer.parseInt(str);
    }

    /**
     * Returns the trimmed text of the first descendant with this tag name, or an empty string when
     * it is absent or has no child node.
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
        return parsePictures(str);
    }

    /**
     * A null or empty string returns null instead of a list, so callers must check for it.
     * Otherwise a failure during parsing is printed and the items parsed so far are returned.
     */
    public List<NewsItem> parsePictures(String xmlString) {
        List<NewsItem> items = new ArrayList<NewsItem>();
        if (xmlString == null || "".equals(xmlString)) {
            items = null;
        } else {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlString.getBytes());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                NodeList nodes = factory.newDocumentBuilder().parse(byteArrayInputStream)
                        .getDocumentElement().getElementsByTagName("category");
                if (nodes.getLength() > 0) {
                    Element element = (Element) nodes.item(0);
                    NodeList itemList;
                    if (this.category != null) {
                        // An absent nextpage attribute stores an empty string; the stored value is
                        // then read back and logged.
                        this.category.setNextPage(element.getAttribute("nextpage"));
                        Logger.verbose("PictureDetailParser", "nextpage wapi:" + this.category.getNextPage());
                    }
                    itemList = element.getElementsByTagName("item");
                    if (itemList != null) {
                        if (itemList.getLength() > 0) {
                            for (int i = 0; i < itemList.getLength(); i++) {
                                Element element1 = (Element) itemList.item(i);
                                NewsItem newsInfo = new NewsItem();
                                newsInfo.id = getIntValue(element1, "id");
                                newsInfo.title = getTextValue(element1, "title");
                                newsInfo.previewImages = getTextValue(element1, "previewimages");
                                newsInfo.picNum = getIntValue(element1, "picnum");
                                items.add(newsInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
