/*
 * Flattens a bean into string form fields through fastjson, for use as request parameters.
 */
package com.belnolor.qgygj.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象转换
 */
public class ConvertUtils {

    /**
     * A bean's non-null properties as form fields, each value as text.
     */
    public static Map<String, String> bean2Map(Object bean) {
        Map<String, String> map = new HashMap<>();
        // The argument must be a bean. fastjson maps a collection or a plain value to another
        // type, and this cast then fails.
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                // A nested object becomes its JSON text here.
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
