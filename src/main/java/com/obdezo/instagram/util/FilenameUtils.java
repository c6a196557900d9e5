/*
 * Two string helpers: one reshapes a locale name into a language tag, and one cuts a url or path
 * down to its file name.
 */
package com.obdezo.instagram.util;

public class FilenameUtils {

    /**
     * Turns a Locale.toString() value into a language tag for the accept-language header:
     * "ru_RU" gives "ru-RU", "en" stays "en". A script or variant part after the country is
     * dropped.
     */
    public static String convertLocaleName(String localeName) {
        String[] parts = localeName.split("_");
        // Example: "en__POSIX" splits into en, an empty string and POSIX; the empty country fails
        // this test, so the result is en.
        if (parts.length > 1 && parts[1].length() > 0) {
            return parts[0] + "-" + parts[1];
        }
        return parts[0];
    }

    /**
     * The last path segment of a url or path, without its query or fragment:
     * "https://host/a/b/photo.jpg?x=1" gives "photo.jpg".
     */
    public static String getName(String url) {
        String name = url;
        int end = name.indexOf('?');
        if (end >= 0) name = name.substring(0, end);
        end = name.indexOf('#');
        if (end >= 0) name = name.substring(0, end);
        // With neither separator present, max gives -1 and the whole string is kept.
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }
}
