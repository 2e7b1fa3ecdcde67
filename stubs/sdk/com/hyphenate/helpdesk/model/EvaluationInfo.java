package com.hyphenate.helpdesk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the customer-service SDK's satisfaction request (see MessageHelper for its
 * form): degrees by level, each with a name and tags to choose from.
 */
public class EvaluationInfo {

    private final JSONArray degrees;

    EvaluationInfo(JSONArray degrees) {
        this.degrees = degrees != null ? degrees : new JSONArray();
    }

    public Degree getDegree(int level) {
        for (int i = 0; i < degrees.length(); i++) {
            JSONObject d = degrees.optJSONObject(i);
            if (d != null && d.optInt("level") == level) {
                return new Degree(d);
            }
        }
        return null;
    }

    public static class Degree {
        final JSONObject json;

        Degree(JSONObject json) {
            this.json = json;
        }

        public String getName() {
            return json.optString("name");
        }

        public List<TagInfo> getAppraiseTag() {
            List<TagInfo> tags = new ArrayList<>();
            JSONArray a = json.optJSONArray("tags");
            for (int i = 0; a != null && i < a.length(); i++) {
                tags.add(new TagInfo(a.optString(i)));
            }
            return tags;
        }
    }

    /** A tag; toString is its name. */
    public static class TagInfo {
        final String name;

        TagInfo(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
