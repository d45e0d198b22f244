// Stand-in for the host platform: the id of a plugin.
package com.intellij.openapi.extensions;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PluginId {
  private static final ConcurrentMap<String, PluginId> ids = new ConcurrentHashMap<>();

  private final String idString;

  private PluginId(String idString) {
    this.idString = idString;
  }

  public static PluginId getId(String idString) {
    return ids.computeIfAbsent(idString, PluginId::new);
  }

  public String getIdString() {
    return idString;
  }
}
