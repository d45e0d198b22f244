package com.intellij.ide.dialogs;

public interface ActionHandler {
  void show(long ticket, ClientSession session);
}
