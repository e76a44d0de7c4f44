package com.lanvebex.zhangjiakoucityportal.model;

import android.content.Context;

import com.lanvebex.zhangjiakoucityportal.parser.Parser;

import java.util.HashMap;

public class RequestConfig {
    public Context context;
    public HashMap params;
    public Parser parser;
    public String url;
}
