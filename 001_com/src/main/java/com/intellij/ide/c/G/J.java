package com.intellij.ide.c.G;

import com.intellij.ide.session.core.Z.Zx;
import com.intellij.ide.session.core.Z.cu;

/** Connection of a session panel model over a session; its members are reached reflectively. */
public class J implements h {
  private final Zx session;
  private final cu kind;

  public J(Zx session, cu kind) {
    this.session = session;
    this.kind = kind;
  }
}
