package com.intellij.ide.c.l.c;

import java.util.concurrent.CompletionStage;

/** A session panel model with its three switching steps. */
public interface j {
  CompletionStage<Void> w();

  CompletionStage<Void> Z();

  CompletionStage<Void> c();
}
