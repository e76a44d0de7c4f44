/*
 * Base type: parse turns a response string into a result object.
 */
package com.lanvebex.zhangjiakoucityportal.parser;

public abstract class Parser {
    public abstract Object parse(String str);

}
