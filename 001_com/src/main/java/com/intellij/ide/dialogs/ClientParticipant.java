package com.intellij.ide.dialogs;

import javax.swing.JButton;

import org.jetbrains.annotations.Nullable;

interface ClientParticipant {
  void showDialog(long key);

  void setAccepted(short key, int key2, boolean accepted, int key3);

  void setHintText(@Nullable String hintText, long key);

  JButton getOkButton();
}
