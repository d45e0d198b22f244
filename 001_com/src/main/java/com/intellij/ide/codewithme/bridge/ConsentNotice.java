package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JPanel;

/** The notice of a data-sharing consent shown in a {@link ConsentPanel}. */
class ConsentNotice extends JPanel {
  final Consent consent;

  ConsentNotice(Consent consent, long key) {
    this.consent = consent;
  }
}
