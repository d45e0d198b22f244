/*
 * Abstract base of encoded values: subclasses turn a value into its decoder or encoder form and
 * compare two values.
 */
package com.jetbrains.codeWithMe.encoding;

/** Base of the encoded values. */
public abstract class Primitive {
    abstract Primitive toDecoder(long key);

    abstract Primitive toEncoder(long key);

    abstract boolean matches(short keyHigh, Primitive other, int keyMid, int keyLow);
}
