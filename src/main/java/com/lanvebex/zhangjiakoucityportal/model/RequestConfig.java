/*
 * Bundles the Android context, request parameters, target URL and the Parser meant to turn that
 * URL's response into an object.
 */
package com.lanvebex.zhangjiakoucityportal.model;

import android.content.Context;

import com.lanvebex.zhangjiakoucityportal.parser.Parser;

import java.util.Map;

public class RequestConfig {
    public Context context;
    public Map params;
    public Parser parser;
    public String url;
}
