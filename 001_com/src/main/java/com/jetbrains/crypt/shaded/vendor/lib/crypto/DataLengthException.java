package com.jetbrains.crypt.shaded.vendor.lib.crypto;

/** Input or output of a cipher has the wrong length. */
public class DataLengthException extends RuntimeException {
	public DataLengthException(String message) {
		super(message);
	}
}
