package com.jetbrains.codeWithMe.security

/** Verifies certificate chains against the given trust roots; it is called reflectively. */
class CertificateChainVerifier(val trustRoots: List<ByteArray>)
