/*
 * Reads a value at a '#'-separated key path through nested JSONObjects, converting the last key's
 * value to the given class.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

public class JsonHelper {
    public static <T> T getObject(JSONObject object, String key, Class<T> clazz) {
        try {
            // E.g. "data#uploadToken" reads data, then its uploadToken. A missing step or any
            // exception yields null.
            String[] keySequence = key.split("#");
            for (int i = 0; i < keySequence.length; i++) {
                String k = keySequence[i];
                if (i == keySequence.length - 1) {
                    return object.getObject(k, clazz);
                }
                object = object.getJSONObject(k);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
