package com.intellij.ide.session;

import com.intellij.ide.session.core.ClientId2;

/** Session and product a licence task reports for; its members are reached reflectively. */
public class ReportContext {
  public ReportContext(String sessionId, ClientId2 product) {
  }
}
