package com.jetbrains.codeWithMe.encoding;

/** Bit string in its decoded form. */
public class Decoder extends BitString {
    public Decoder(final byte[] data, final long key, final boolean validate) {
        super(data, (short) (key >>> 48), validate, (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
    }
}
