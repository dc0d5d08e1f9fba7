/*
 * Wraps org.json reads. Each getter returns a fixed default (an empty array, false, 0, 0L or "")
 * when the field is absent or cannot be converted, printing the stack trace instead of throwing,
 * so callers never receive a JSONException. toStringList copies a JSONArray into an
 * ArrayList<String>, reports any failure to AnalyticsLogger, and returns the strings it collected
 * before the failure. A stored value equal to the default cannot be told apart from a missing
 * field.
 */
package com.evveza.verba.util;

import com.evveza.verba.manager.AnalyticsLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    
    public static JSONArray getJsonArray(JSONObject jsonObject, String fieldName) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Calling has first keeps absent fields off the exception path. A field that is
            // present but is not an array throws inside getJSONArray, and the method then returns
            // the fresh empty array it created.
            if (jsonObject.has(fieldName)) {
                jsonArray = jsonObject.getJSONArray(fieldName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    
    public static boolean getBoolean(JSONObject jsonObject, String fieldName) {
        boolean value = false;
        try {
            // org.json's getBoolean also accepts the strings "true" and "false", ignoring case.
            // Any other value throws and leaves the result false.
            if (jsonObject.has(fieldName)) {
                value = jsonObject.getBoolean(fieldName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static int getInt(JSONObject jsonObject, String fieldName) {
        int value = 0;
        try {
            // org.json's getInt converts numeric strings and truncates decimals, so "7" gives 7
            // and 7.9 gives 7. A non-numeric value leaves the result at 0.
            if (jsonObject.has(fieldName)) {
                value = jsonObject.getInt(fieldName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static long getLong(JSONObject jsonObject, String fieldName) {
        long value = 0;
        try {
            if (jsonObject.has(fieldName)) {
                value = jsonObject.getLong(fieldName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static String getString(JSONObject jsonObject, String fieldName) {
        String value = "";
        try {
            if (jsonObject.has(fieldName)) {
                value = jsonObject.getString(fieldName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    /**
     * The try wraps the whole loop, so an exception at index i stops the copy there, and the list
     * keeps only elements 0 to i−1. An empty array gives an empty list.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        
        ArrayList<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        
        return list;
    }
    
}
