// Stand-in for the host platform: the machine id, hashed with a purpose so that each purpose gets its own id.
package com.intellij.internal.statistic.eventLog.fus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  /** Null when the machine has no readable id. */
  public String getAnonymizedMachineId(String purpose) {
    for (String file : new String[]{"/etc/machine-id", "/var/lib/dbus/machine-id"}) {
      try {
        String id = Files.readString(Path.of(file)).trim();
        if (id.isEmpty()) continue;
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(purpose.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().withoutPadding().encodeToString(digest.digest(id.getBytes(StandardCharsets.UTF_8)));
      }
      catch (Exception ignored) {
      }
    }
    return null;
  }
}
