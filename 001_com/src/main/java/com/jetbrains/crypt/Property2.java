/*
 * Holds one bean property as the describer lists it: its name and type, plus the reflective reader
 * and writer methods, all fixed at construction.
 */
package com.jetbrains.crypt;

import java.lang.reflect.Method;

/** A bean property as {@link BeanDescriber} lists it. */
public final class Property2 {
    private final String name;
    private final Class<?> type;
    private final Method reader;
    private final Method writer;

    public Property2(String name, Class<?> type, Method reader, Method writer, long key) {
        this.name = name;
        this.type = type;
        this.reader = reader;
        this.writer = writer;
    }

    public String getName(long key) {
        return name;
    }

    /**
     * The reader is the property's getter; invoking it on a bean yields the value.
     */
    public Method getReader(long key) {
        return reader;
    }
}
