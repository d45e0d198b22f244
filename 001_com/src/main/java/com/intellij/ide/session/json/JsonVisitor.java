package com.intellij.ide.session.json;

/** Receives what {@link SessionJsonReader} walks through. */
public interface JsonVisitor {
}
