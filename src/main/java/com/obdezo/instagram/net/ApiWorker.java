package com.obdezo.instagram.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.event.RateLimitedErrorEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Modifier;

public class ApiWorker {
    protected static Gson gson;
    static {
        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        gson = builder.create();
    }

    /**
     * Expects a JSON object with a string "status" and is true only for "ok". Non-object JSON or a
     * missing status throws instead of returning false.
     */
    protected boolean isRequestSussess(String jsonString){
        JsonParser parser = new JsonParser();
        JsonObject response = (JsonObject) parser.parse(jsonString);
        return response.get("status").getAsString().equals("ok");
    }

    protected void sendLimitedErrorEvent(String jsonString){
        RateLimitedErrorEvent event = new RateLimitedErrorEvent(jsonString);
        EventBus.getDefault().post(event);
    }
}
