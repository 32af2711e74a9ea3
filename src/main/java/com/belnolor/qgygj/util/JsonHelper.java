package com.belnolor.qgygj.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转换
 */
public class JsonHelper {

    /** null for blank text. */
    public static <T> T toJavaObject(String json, Class<T> clazz) {
        return StringUtil.isNotBlank(json) ? JSON.parseObject(json, clazz) : null;
    }
}
