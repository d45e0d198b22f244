package com.jetbrains.rd.platform.codeWithMe.c.S;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** Identifier of the certificate extension that carries the licence server address; its value is not known here. */
public final class r {
  private r() {
  }

  public static ASN1ObjectIdentifier c() {
    throw new UnsupportedOperationException();
  }
}
