package com.jetbrains.crypt;

/** Failure of a signed licence-server exchange. */
public class CryptoException extends Exception {
  // Flow flag read by the licence-server client: non-null keeps the signature check on.
  private static volatile String tag = "";

  public CryptoException(String message) {
    super(message);
  }

  public static String tag() { return tag; }
}
