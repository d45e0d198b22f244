package com.intellij.ide.about;

/** A role of a session panel model; {@link com.intellij.ide.about.G.G} maps each role to its kind. */
public interface j extends EventSource {
}
