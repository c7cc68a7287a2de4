package com.seldelin.pitb.irrigationwatch.utils;

import com.google.gson.Gson;

import java.io.Reader;

/**
 * One shared Gson, with default settings, for the Retrofit client and its error handler.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Throws only unchecked Gson exceptions (JsonIOException, JsonSyntaxException).
     */
    public static <T> T fromJson(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }
}
