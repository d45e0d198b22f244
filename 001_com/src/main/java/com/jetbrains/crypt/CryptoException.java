package com.jetbrains.crypt;

/** Failure of a signed licence-server exchange. */
public class CryptoException extends Exception {
}
