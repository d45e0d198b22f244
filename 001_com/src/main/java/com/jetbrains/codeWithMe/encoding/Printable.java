package com.jetbrains.codeWithMe.encoding;

/** A value that prints itself as hex. */
public interface Printable {
    String toHexString(long key) throws IllegalAccessException;
}
