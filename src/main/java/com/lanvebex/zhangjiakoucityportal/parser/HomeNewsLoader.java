/*
 * Downloads the home page XML and splits it into gallery entries and news entries, appended to the
 * caller's lists. The request URL is built from string resources and the response is parsed into a
 * DOM. Every recommend element becomes a GalleryItem and every item element becomes a NewsItem.
 * Attributes are read through the two static helpers, which map a missing attribute to an empty
 * string or 0.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.content.Context;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.GalleryItem;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;
import com.lanvebex.zhangjiakoucityportal.net.HttpUtils;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomeNewsLoader {
    /**
     * Results arrive only through the two lists passed in, which are appended to, not cleared; the
     * int result is 0 on every path. A null or empty response returns before either list is
     * touched.
     */
    public static int loadHomeNews(Context context, ArrayList newsItems, ArrayList galleryItems) {
        try {
            String requestURL = context.getString(R.string.app_host).concat("CityGETIndex.jsp")
                    .concat("?appUserName=" + context.getString(R.string.appUserName));
            Logger.verbose("MNewsDao", "requestURL=" + requestURL);
            String xmlString = HttpUtils.request(context, requestURL);
            Logger.verbose("MNewsDao", "result=" + xmlString);
            if (xmlString == null || "".equals(xmlString)) {
                return 0;
            }
            Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlString.getBytes()))
                    .getDocumentElement();

            // getElementsByTagName searches all descendants, so recommend and item elements are
            // collected at any depth, in document order.
            NodeList recommendNodes = documentElement.getElementsByTagName("recommend");
            for (int i = 0; i < recommendNodes.getLength(); i++) {
                Element ele = (Element) recommendNodes.item(i);
                GalleryItem galleryItem = new GalleryItem();
                galleryItem.id = getIntAttribute(ele, "id");
                galleryItem.title = getAttributeValue(ele, "title");
                Logger.verbose("MNewsDao", galleryItem.title);
                galleryItem.imgUrl = getAttributeValue(ele, "imgurl");
                galleryItem.action = getAttributeValue(ele, "action");
                galleryItem.link = getAttributeValue(ele, "link");
                galleryItem.param1 = getAttributeValue(ele, "param1");
                galleryItem.param2 = getAttributeValue(ele, "param2");
                galleryItems.add(galleryItem);
            }
            NodeList newsNodes = documentElement.getElementsByTagName("item");
            for (int i = 0; i < newsNodes.getLength(); i++) {
                Element ele = (Element) newsNodes.item(i);
                NewsItem item = new NewsItem();
                item.id = getIntAttribute(ele, "id");
                item.title = getAttributeValue(ele, "title");
                Logger.verbose("MNewsDao", item.title);
                item.publishTime = getAttributeValue(ele, "publishtime");
                item.source = getAttributeValue(ele, "source");
                newsItems.add(item);
            }
        } catch (Exception e) {
            // A non-numeric id or a parse failure ends loading here, and entries already added
            // stay in the lists.
            Logger.errorWithThrowable("MNewsDao", "", e);
        }
        return 0;
    }

    public static String getAttributeValue(Element element, String name) {
        return element.getAttribute(name);
    }

    public static int getIntAttribute(Element element, String name) {
        String str = getAttributeValue(element, name);
        // DOM getAttribute returns an empty string for a missing attribute, which maps to 0 here.
        // For example, id="12" gives 12, while a non-numeric value throws NumberFormatException to
        // the caller.
        return str != null && str.length() >= 1 ? Integer.parseInt(str) : 0;
    }
}
