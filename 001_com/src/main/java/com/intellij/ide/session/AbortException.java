package com.intellij.ide.session;

/** Stops the check of a licence entry that must not be used. */
public class AbortException extends RuntimeException {
}
