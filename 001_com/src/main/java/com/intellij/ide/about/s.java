package com.intellij.ide.about;

/** A session panel model whose values a switching panel follows. */
public interface s extends EventSource {
}
