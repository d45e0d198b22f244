package com.jetbrains.thinclient.reconnect.certificates

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

object CertificateUtils {
  // Reads the text held by the certificate extension with the given object identifier.
  fun getExtensionValue(certificate: X509Certificate?, oid: String): String {
    val octets = ASN1OctetString.getInstance(certificate!!.getExtensionValue(oid)).octets
    return (ASN1Primitive.fromByteArray(octets) as ASN1String).string
  }
}
