/*
 * Helpers for text and cookie handling: pulling a value out between two markers, reading a cookie
 * from OkHttp `set-cookie` headers, building a `CookieManager` or a `key=value;` string from a
 * cookie map, and splitting or truncating strings. Each method is static and stateless, and they
 * are used independently.
 */
package com.obdezo.instagram.util;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class ParseUtils {

    public static String subString(String str, String start, String end) {
        // Throws StringIndexOutOfBoundsException when `start` is absent, and likewise at the end
        // cut if `end` no longer occurs. `replace` strips every occurrence of `start`, not just
        // the first. Example: `sessionid=abc; Path=/` with `sessionid=` and `;` becomes `abc;
        // Path=/` and then `abc`.
        str = str.substring(str.indexOf(start));
        str = str.replace(start, "");
        str = str.substring(0, str.indexOf(end));
        return str.trim();
    }

    public static CookieManager parseCookies(Map<String, String> cookies) {

        // Each call builds a fresh manager, so only the given map's cookies are in its store.
        CookieManager cookieManager = new CookieManager();
        String domain = "https://www.instagram.com/";
        URI uri = URI.create(domain);

        for (String key : cookies.keySet()) {
            HttpCookie httpCookie = new HttpCookie(key, cookies.get(key));
            httpCookie.setDomain("www.instagram.com");
            httpCookie.setPath("/");
            httpCookie.setSecure(true);
            cookieManager.getCookieStore().add(uri, httpCookie);
        }
        return cookieManager;
    }

    public static String getCookieValue(Headers headers, String key) {
        String val = "";
        try {
            List<String> headerslist = headers.values("set-cookie");
            for (String str : headerslist) {
                // The key matches anywhere in the header text. When several headers match, the
                // last one wins.
                if (str.contains(key)) {
                    val = subString(str, key + "=", ";");
                }
            }
        } catch (Exception e) {
            // A failing extraction ends the loop, and the value found so far (or "") is returned.
            e.printStackTrace();
        }
        return val;
    }

    public static List<String> stringToParts(String string, int partitionSize) {
        List<String> parts = new ArrayList<>();
        int len = string.length();
        // Example: "abcdefg" with size 3 gives "abc", "def", "g". An empty string gives an empty
        // list. `partitionSize` must be positive for the loop to advance.
        for (int i = 0; i < len; i += partitionSize) {
            parts.add(string.substring(i, Math.min(len, i + partitionSize)));
        }
        return parts;
    }

    public static String getSubstring(String text, int length) {
        String shortText = "";
        try {
            // A null `text` or a negative `length` throws inside the try, and "" is returned.
            if (text.length() >= length)
                shortText = text.substring(0, length);
            else
                shortText = text;
        } catch (Exception e) {

        }
        return shortText;
    }

    public static String cookieMapToStringParam(Map<String, String> map) {
        StringBuilder params = new StringBuilder();
        String key;
        String value;
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            key = stringStringEntry.getKey();
            value = stringStringEntry.getValue();
            params.append(key);
            params.append("=");
            params.append(value);
            // Every pair ends with `;`, so `{a=1, b=2}` gives `a=1;b=2;` in the map's iteration
            // order.
            params.append(";");
        }
        return params.toString();
    }
}
