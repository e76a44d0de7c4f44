package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Item;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * One yellow-page company, into the Item fields that the detail screen reads: imageUrl holds the
 * company name, tag the web address, subtitle the phone, code the address, name the image URL and
 * summary the intro.
 */
public class XmlDetailParser extends Parser {
    @Override
    public Object parse(String str) {
        return parseCompany(str);
    }

    public Item parseCompany(String xmlString) {
        try {
            Element company = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xmlString.getBytes())).getDocumentElement();
            Item item = new Item();
            item.setImageUrl(NewsListParser.getTextValue(company, "name"));
            item.setTag(NewsListParser.getTextValue(company, "netaddress"));
            item.setSubtitle(NewsListParser.getTextValue(company, "tel"));
            item.setCode(NewsListParser.getTextValue(company, "address"));
            item.setName(NewsListParser.getTextValue(company, "imgurl"));
            item.setSummary(NewsListParser.getTextValue(company, "intro"));
            return item;
        } catch (Exception e) {
            Log.e("XmlDetailParser", "", e);
            return null;
        }
    }
}
