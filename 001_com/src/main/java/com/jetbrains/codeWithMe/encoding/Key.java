package com.jetbrains.codeWithMe.encoding;

/** Lookup key of an encoded value type. */
public interface Key {
}
