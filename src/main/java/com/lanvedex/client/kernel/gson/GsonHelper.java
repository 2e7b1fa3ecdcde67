/*
 * Shares one Gson instance for both serializing and deserializing, and turns lists or any other
 * object, maps included, into JSON through that same instance.
 */
package com.lanvedex.client.kernel.gson;

import com.google.gson.Gson;

import java.util.List;

public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static Gson getSerializer() {
        return GSON;
    }

    public static Gson getDeserializer() {
        return GSON;
    }

    public static String listToJson(List list) {
        return GSON.toJson(list);
    }

    public static String mapToJson(Object map) {
        return GSON.toJson(map);
    }
}
