package com.lanvebex.zhangjiakoucityportal.util;

import com.lanvebex.zhangjiakoucityportal.model.RequestConfig;
import com.lanvebex.zhangjiakoucityportal.net.HttpUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetUtil {
    /**
     * Sends the config's params as form fields (none: a plain GET) and parses the body, or
     * returns null when no body came back.
     */
    public static Object post(RequestConfig config) {
        List<NameValuePair> fields = new ArrayList<NameValuePair>();
        if (config.params != null) {
            for (Object entry : config.params.entrySet()) {
                Map.Entry field = (Map.Entry) entry;
                fields.add(new BasicNameValuePair(String.valueOf(field.getKey()), String.valueOf(field.getValue())));
            }
        }
        String body = HttpUtils.request(config.context, config.url, fields.toArray(new NameValuePair[fields.size()]));
        if (body == null || "".equals(body)) {
            return null;
        }
        return config.parser.parse(body);
    }
}
