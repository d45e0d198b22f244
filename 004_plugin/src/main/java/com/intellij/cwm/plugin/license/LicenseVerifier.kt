package com.intellij.cwm.plugin.license

/** Forms of licence keys and the trust roots they are checked against; this tree holds no trust root. */
object LicenseVerifier {
  const val signedPrefix = "stamp:"
  const val legacyPrefix = "key:"
  const val expirationPrefix = "eap:"
  const val primaryKey = ""
  const val secondaryKey = ""
  const val tolerance = 5 * 60 * 1000L
}
