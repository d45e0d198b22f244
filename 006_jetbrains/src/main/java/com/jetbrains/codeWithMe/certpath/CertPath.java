package com.jetbrains.codeWithMe.certpath;

/** Holder of the obfuscator's control markers that {@link SignedLicense} tests; none is set, so its real branches run. */
final class CertPath {
    static String[] controlMarkers() {
        return null;
    }
}
