/*
 * Turns a news detail XML response into one HTML page for display. A pull parser keeps the last
 * text of the content, title and pictures elements. The title is then HTML-encoded into a heading,
 * the content is inserted as-is, and buildPictureHtml appends one centered image per picture URL.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class NewsDetailParser extends Parser {
    /**
     * Splits a comma-separated URL list and wraps each non-empty, HTML-encoded URL in a centered
     * image paragraph. For "a.jpg,,b.jpg" the empty middle part is skipped and two paragraphs
     * result; an empty input yields an empty string.
     */
    private static String buildPictureHtml(String pictureUrls) {
        String result = "";
        String[] urls = pictureUrls.split(",");
        for (int i = 0; i < urls.length; i++) {
            if ("".equals(urls[i]))
                continue;
            result += String.format(
                    "<P align=center><IMG border=0 src='%s'>" +
                            "</P>", TextUtils.htmlEncode(urls[i]));
        }
        return result;
    }

    @Override
    public Object parse(String response) {
        return parseDetailHtml(response);
    }

    /**
     * Content must hold only text, such as escaped or CDATA markup, because nextText throws on a
     * child element. Any failure, including null input, returns an empty string.
     */
    public String parseDetailHtml(String xmlString) {
        String result = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "UTF-8");
            int event = parser.getEventType();
            String content = "";
            String title = "";
            String pictures = "";
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("content".equals(name)) {
                            content = parser.nextText();
                            break;
                        } else if ("title".equals(name)) {
                            title = parser.nextText();
                            break;
                        } else if ("pictures".equals(name)) {
                            pictures = parser.nextText();
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
                event = parser.next();
            }
            result = String.format("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" /></head><body><p><strong><h2>%s</h2></strong></p><hr></br>%s%s</body></html>", TextUtils.htmlEncode(title), content, buildPictureHtml(pictures));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
