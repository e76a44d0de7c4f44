/*
 * Builds an HTML detail page for one opportunity from its XML. A pull parser keeps the text of the
 * content_title, title, content and pub_date elements. The title, date and sender are HTML-encoded
 * into headings, with the title element's text shown as the source. The content is inserted
 * without encoding so its markup renders.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class OpportunityDetailParser extends Parser {
    @Override
    public Object parse(String str) {
        return parseDetail(str);
    }

    /**
     * Returns an empty string when anything fails, including null input or a child element inside
     * one of the read tags, which makes nextText throw. A repeated tag keeps only its last text.
     */
    public String parseDetail(String xmlString) {
        Logger.verbose("OpportunityDetailParser", xmlString);
        String detail = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "UTF-8");
            String content = "";
            String sender = "";
            String contentTitle = "";
            String date = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        Logger.verbose("OpportunityDetailParser", name);
                        if ("content_title".equals(name)) {
                            contentTitle = parser.nextText();
                            break;
                        } else if ("title".equals(name)) {
                            sender = parser.nextText();
                            break;
                        } else if ("content".equals(name)) {
                            content = parser.nextText();
                            break;
                        } else if ("pub_date".equals(name)) {
                            date = parser.nextText();
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
            }
            Logger.verbose("OpportunityDetailParser", "content:" + content);
            // Missing elements leave their values empty, so the page still builds, with blank
            // headings.
            detail = String.format(
                    "<html><head>" +
                            "<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />" +
                            "</head><body>" +
                            "<p><strong><h2 align=\"center\">%s</h2></strong></p> " +
                            "<p><h4>%s&nbsp;&nbsp;来源:%s</h4></p>" +
                            "<hr></br>%s" +
                            "</body></html>",
                    TextUtils.htmlEncode(contentTitle),
                    TextUtils.htmlEncode(date), TextUtils.htmlEncode(sender), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
