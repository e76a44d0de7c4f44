/*
 * Performs one blocking HTTP exchange and returns the whole body as UTF-8 text. Every failure (a
 * bad URL, a timeout, an I/O error or a non-200 status) collapses to null, so callers can't tell
 * the failures apart.
 */
package com.lanvebex.zhangjiakoucityportal.net;

import android.content.Context;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

public class HttpRequester {
    /**
     * The response body as text, or null on failure. With params the request is a form POST,
     * without a GET. The URL goes out ASCII-encoded, so a keyword typed in Chinese arrives intact.
     */
    public static String request(Context context, String url, NameValuePair... params) {
        HttpURLConnection conn = null;
        try {
            // Spaces become %20 first because the URI constructor rejects a raw space;
            // toASCIIString then percent-encodes any non-ASCII characters.
            conn = (HttpURLConnection) new URL(new URI(url.replace(" ", "%20")).toASCIIString()).openConnection();
            // A connect over 15 s or a stalled read over 30 s throws, and the catch below turns it
            // into null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (params != null && params.length > 0) {
                StringBuilder form = new StringBuilder();
                for (NameValuePair param : params) {
                    // A separator goes only between pairs, so two params give a=1&b=2 with no
                    // leading '&'.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Names and values are form-encoded as UTF-8, so a space becomes '+' and
                    // reserved characters become %XX.
                    form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // Enabling output turns the request into a POST carrying the form as its body.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Only 200 counts as success; any other status, including other 2xx codes, returns
            // null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops when read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            Logger.errorWithThrowable("HttpRequester", url, e);
            return null;
        } finally {
            // The finally block disconnects on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
