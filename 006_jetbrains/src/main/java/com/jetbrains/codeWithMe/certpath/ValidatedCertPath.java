package com.jetbrains.codeWithMe.certpath;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** The target certificate and the certification path that {@link CertPathFactory#buildPath} built and validated for it. */
public final class ValidatedCertPath {
    private final X509Certificate target;

    private final CertPath path;

    ValidatedCertPath(final X509Certificate target, final CertPath path) {
        this.target = target;
        this.path = path;
    }
}
