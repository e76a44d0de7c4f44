/*
 * Turns an XML category listing into a list of Category objects using a streaming pull parser.
 * Each category start tag creates a new object filled from its id, title and nextpage attributes,
 * and the matching end tag appends it to the list. parse delegates here so the class can serve as
 * a generic Parser.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Xml;

import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.util.Logger;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class CategoryParser extends Parser {
    /**
     * Returns the categories read so far even on failure. A non-numeric id attribute or malformed
     * XML raises an exception that is printed, and the list keeps only entries whose end tag came
     * before it. Unknown attributes are ignored, and missing ones leave the field at 0 or null.
     */
    public List parseCategories(String xmlString) {
        List categories = new ArrayList();
        try {
            Category curCategory = null;
            XmlPullParser parser = Xml.newPullParser();
            // A null input throws here inside the try, so it yields an empty list instead of
            // reaching the caller.
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        Logger.verbose("CategoryParser", name);
                        if ("category".equals(name)) {
                            curCategory = new Category();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                if (parser.getAttributeName(i).equals("id")) {
                                    curCategory.setId(Integer.parseInt(parser.getAttributeValue(i)));
                                } else if (parser.getAttributeName(i).equals("title")) {
                                    curCategory.setTitle(parser.getAttributeValue(i));
                                } else if (parser.getAttributeName(i).equals("nextpage")) {
                                    curCategory.setNextPage(parser.getAttributeValue(i));
                                }
                            }
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        // Adding on the closing tag stores each category once, when its element is
                        // complete; clearing curCategory makes the next start tag begin a fresh
                        // object.
                        if ("category".equals(parser.getName())) {
                            Logger.verbose("CategoryParser", "END_TAG");
                            categories.add(curCategory);
                            curCategory = null;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    @Override
    public Object parse(String str) {
        return parseCategories(str);
    }
}
