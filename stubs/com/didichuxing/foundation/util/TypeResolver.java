// Stands in for the maker's util library (com.didichuxing.foundation.util.TypeResolver): finds the
// type argument an object's class gives its generic supertype (e.g. T of a Callback<T>).
package com.didichuxing.foundation.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class TypeResolver {

    private TypeResolver() {
    }

    /** First type argument of the nearest parameterized supertype of obj's class; Object if none. */
    public static Type getGenericType(Object obj) {
        for (Class<?> c = obj == null ? null : obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                Type arg = firstArgument(t);
                if (arg != null) {
                    return arg;
                }
            }
            Type arg = firstArgument(c.getGenericSuperclass());
            if (arg != null) {
                return arg;
            }
        }
        return Object.class;
    }

    private static Type firstArgument(Type t) {
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof WildcardType) {
                arg = ((WildcardType) arg).getUpperBounds()[0];
            }
            if (arg instanceof Class || arg instanceof ParameterizedType || arg instanceof GenericArrayType) {
                return arg;
            }
        }
        return null;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
