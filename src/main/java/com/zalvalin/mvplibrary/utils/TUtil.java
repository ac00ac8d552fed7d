/*
 * Reads the generic superclass of an object's class and creates its i-th type argument with the
 * no-argument constructor. It returns null when that fails.
 */
package com.zalvalin.mvplibrary.utils;

import java.lang.reflect.ParameterizedType;

/**
 * 按类的泛型参数创建实例
 */
public class TUtil {
    /**
     * 返回 o 的父类第 i 个泛型参数的新实例，取不到时返回 null
     */
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
