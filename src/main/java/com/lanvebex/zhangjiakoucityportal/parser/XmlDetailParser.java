/*
 * Parses an XML document whose root element is itself the company into an Item, copying six child
 * texts through NewsListParser.getTextValue. parse forwards to parseCompany so the class can stand
 * wherever a generic Parser is expected.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Item;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * One yellow-page company: its name, web address, phone, address, image URL and intro.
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
            item.setName(NewsListParser.getTextValue(company, "name"));
            item.setNetAddress(NewsListParser.getTextValue(company, "netaddress"));
            item.setTel(NewsListParser.getTextValue(company, "tel"));
            item.setAddress(NewsListParser.getTextValue(company, "address"));
            item.setImageUrl(NewsListParser.getTextValue(company, "imgurl"));
            item.setIntro(NewsListParser.getTextValue(company, "intro"));
            return item;
        } catch (Exception e) {
            Log.e("XmlDetailParser", "", e);
            return null;
        }
    }
}
