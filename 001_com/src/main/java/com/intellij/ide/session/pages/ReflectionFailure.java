package com.intellij.ide.session.pages;

/** A page could not take the session's context. */
class ReflectionFailure extends RuntimeException {
  ReflectionFailure(String message, Throwable cause) {
    super(message, cause);
  }
}
