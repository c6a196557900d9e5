/*
 * Builds, once at class load, the Gson instance that all parsers share; unlike a default Gson, it
 * also skips final fields.
 */
package com.obdezo.instagram.net.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class BaseParser {

    protected static Gson gson;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        gson = gsonBuilder.create();
    }

}
