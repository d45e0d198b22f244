package com.jetbrains.codeWithMe.encoding;

/** Bit string in its encoding form. */
public class Encoder extends BitString {
    public Encoder(final byte[] data, final boolean validate, final long key) {
        super(data, (short) (key >>> 48), validate, (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
    }
}
