package com.jetbrains.codeWithMe.certpath;

public class CertPathException extends Exception {
    public CertPathException(final String message) {
        super(message);
    }

    public CertPathException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
