package com.basic.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Parses a JSON array into a list of clz; throws JsonSyntaxException on malformed JSON.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clz).getType());
    }
}
