package com.jetbrains.codeWithMe.encoding;

/** Lookup key naming a value class and its tag. */
public final class Key2 implements Key {
    final Class<?> type;
    final int tag;

    public Key2(final Class<?> type, final int tag, final long key) {
        this.type = type;
        this.tag = tag;
    }
}
