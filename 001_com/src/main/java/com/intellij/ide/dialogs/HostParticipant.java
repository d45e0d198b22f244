package com.intellij.ide.dialogs;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class HostParticipant extends JPanel implements Disposable {
  private final ClientSession2 presenter;
  private final ClientParticipant participant;

  HostParticipant(ClientSession2 presenter, short key, ClientParticipant participant, int key2, int key3) {
    super(new BorderLayout());
    this.presenter = presenter;
    this.participant = participant;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
