// Stand-in for the host platform: the accepted versions and texts of end-user agreements.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  public static Version getAcceptedVersion(String name) {
    return accepted.getOrDefault(name, new Version(-1, 0));
  }

  public static void updateContent(String name, String content) {
    contents.put(name, content);
  }
}
