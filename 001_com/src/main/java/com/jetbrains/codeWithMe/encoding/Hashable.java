package com.jetbrains.codeWithMe.encoding;

/** A value with a content hash. */
public interface Hashable {
    int hashCode();
}
