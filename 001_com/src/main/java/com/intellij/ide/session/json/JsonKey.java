package com.intellij.ide.session.json;

/** A key of a JSON object that the reader looks for. */
public interface JsonKey {
}
