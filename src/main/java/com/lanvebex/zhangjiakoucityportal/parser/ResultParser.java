/*
 * Reads a status response into a map holding the text of its code and message elements, using a
 * pull parser.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Xml;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ResultParser extends Parser {
    @Override
    public Object parse(String str) {
        return parseResult(str);
    }

    /**
     * Returns null on any failure, including null input. Otherwise the map has a key only for each
     * element present, and a repeated element keeps its last text, so a document with neither
     * element gives an empty map.
     */
    public HashMap parseResult(String xmlString) {
        HashMap result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "UTF-8");
            result = new HashMap();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.verbose("YellowPageDetailActivity", "END_TAG");
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("code".equals(name)) {
                            result.put("code", parser.nextText());
                            break;
                        } else if ("message".equals(name)) {
                            result.put("message", parser.nextText());
                            break;
                        } else {
                            break;
                        }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
