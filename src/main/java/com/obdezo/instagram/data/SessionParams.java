/*
 * Keeps device and locale parameters, plus a cookie map for talking to the backend, persisted as
 * one serialized object in Hawk under the class name. get() returns the stored object, or builds
 * defaults from the device's current locale and time zone when nothing is stored. Setters only
 * change the in-memory object, so save() must be called to keep any change. CurrentUser reads
 * getCookies() from here to seed an account's cookies the first time it needs them.
 */
package com.obdezo.instagram.data;

import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class SessionParams implements Serializable
{
    private String device_id = ""; // id of device
    private String urlBackEnd = ""; // backend url

    //preference
    private String android_token;
    private String device_hash;
    private String locale = "";
    private String locale_type = "";
    private String locale_lang = "";
    private String timezone = "";


    //content URL
    private String urlContentHttps;
    private String urlContentHttp;

    /**
     * Cookie name to value map; CurrentUser copies it into its per-account cookies on first use.
     */
    private HashMap<String, String> cookie = new HashMap<>();


    public SessionParams(String device_id, String urlBackEnd, String locale, String timezone, String locale_type, String locale_lang)
    {
        this.device_id = device_id;
        this.urlBackEnd = urlBackEnd;
        this.locale = locale;
        this.timezone = timezone;
        this.locale_type = locale_type;
        this.locale_lang = locale_lang;
    }

    /**
     * Stores under getClass().getName(), which matches the key get() reads only for this exact
     * class and not for a subclass.
     */
    public void save()
    {
        //save this object
        Hawk.put(getClass().getName(), this);
    }

    public String getDevice_id()
    {
        return device_id;
    }

    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }

    public String getUrlBackEnd()
    {
        return urlBackEnd;
    }

    public void setUrlBackEnd(String urlBackEnd)
    {
        this.urlBackEnd = urlBackEnd;
    }

    public String getAndroid_token()
    {
        return android_token;
    }

    public void setAndroid_token(String android_token)
    {
        this.android_token = android_token;
    }

    public String getDevice_hash()
    {
        return device_hash;
    }

    public void setDevice_hash(String device_hash)
    {
        this.device_hash = device_hash;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    public String getLocale_type()
    {
        return locale_type;
    }

    public void setLocale_type(String locale_type)
    {
        this.locale_type = locale_type;
    }

    public String getLocale_lang()
    {
        return locale_lang;
    }

    public void setLocale_lang(String locale_lang)
    {
        this.locale_lang = locale_lang;
    }

    public String getTimezone()
    {
        return timezone;
    }

    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    public HashMap<String, String> getCookies()
    {
        return cookie;
    }

    @Deprecated
    public SessionParams setCookie(HashMap<String, String> cookie)
    {
        // Replaces the map reference rather than merging entries into it.
        this.cookie = cookie;
        return this;
    }

    //STATIC
    public static SessionParams get()
    {
        if (Hawk.contains(SessionParams.class.getName()))
        {
            return Hawk.get(SessionParams.class.getName());
        }
        // The defaults built here are not saved, so each call builds them again until save() is
        // called.
        return init();
    }

    private static SessionParams init()
    {

        String locale = Locale.getDefault().getLanguage();
        // Raw offset from UTC in milliseconds, without daylight saving; for example, UTC+2 gives
        // "7200000".
        String offset = String.valueOf(TimeZone.getDefault().getRawOffset());
        // device_id starts empty. locale holds the language code alone (e.g. "en"), locale_type
        // the full locale (e.g. "en_US"), and locale_lang that locale followed by its display
        // language and country (e.g. "en_US English United States").
        return new SessionParams(
                "",
                "https://backend.example/api.php",
                locale,
                offset,
                Locale.getDefault().toString(),
                Locale.getDefault().toString() + " " + Locale.getDefault().getDisplayLanguage() + " " + Locale.getDefault().getDisplayCountry());
    }

    @Override
    public String toString()
    {
        return "SessionParams{" +
                "device_id='" + device_id + '\'' +
                ", urlBackEnd='" + urlBackEnd + '\'' +
                ", android_token='" + android_token + '\'' +
                ", device_hash='" + device_hash + '\'' +
                ", locale='" + locale + '\'' +
                ", locale_type='" + locale_type + '\'' +
                ", locale_lang='" + locale_lang + '\'' +
                ", timezone='" + timezone + '\'' +
                ", urlContentHttps='" + urlContentHttps + '\'' +
                ", urlContentHttp='" + urlContentHttp + '\'' +
                ", cookie=" + cookie +
                '}';
    }
}
