package com.intellij.ide.session.core.Z;

import com.intellij.ide.dialogs.R;

import java.util.List;

/** Request attached to a card item: a connection state, an option and entries. */
public class cJ {
  private final R state;
  private final cX option;
  private final List entries;

  public cJ(R state, cX option, List entries, long key) {
    this.state = state;
    this.option = option;
    this.entries = entries;
  }
}
