package com.intellij.ide.c.l.c;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A named action binding that runs the supplied step. */
class T implements b {
  private final Supplier<CompletionStage<Void>> action;
  private final String name;
  private final String id;

  T(Supplier<CompletionStage<Void>> action, String name, String id) {
    this.action = action;
    this.name = name;
    this.id = id;
  }
}
