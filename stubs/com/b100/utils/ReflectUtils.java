/*
 * Stand-in for the reflection helper library the code was written against.
 */
package com.b100.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {
    /**
     * @return the values of owner's declared fields of exactly the given type, read from instance,
     * in declaration order
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] getAllObjects(Class<?> owner, Class<T> type, Object instance) {
        List<T> values = new ArrayList<>();
        try {
            for (Field field : owner.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    values.add(type.cast(field.get(instance)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values.toArray((T[]) Array.newInstance(type, values.size()));
    }
}
