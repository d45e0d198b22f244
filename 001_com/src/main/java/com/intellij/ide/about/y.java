package com.intellij.ide.about;

import java.util.concurrent.CompletionStage;

/** A role of a session panel model; {@link com.intellij.ide.about.G.G} maps each role to its kind. */
public interface y extends s {
  CompletionStage r();
}
