/*
 * Checked failure, an IOException subtype, for a value that cannot be decoded; its message and
 * cause go to the superclass.
 */
package com.jetbrains.codeWithMe.encoding;

import java.io.IOException;

/** Failure to decode an encoded value. */
public class DecodeException extends IOException {
    public DecodeException(final short keyHigh, final String message, final Throwable cause, final int keyMid, final int keyLow) {
        super(message, cause);
    }
}
