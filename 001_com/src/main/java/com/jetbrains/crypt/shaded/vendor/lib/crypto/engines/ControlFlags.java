package com.jetbrains.crypt.shaded.vendor.lib.crypto.engines;

/** Flow state read by {@link FieldCodec}; non-null is the normal path. */
final class ControlFlags {
  private static volatile String[] current = new String[0];

  private ControlFlags() {
  }

  static String[] current() { return current; }

  static void update(String[] value) { current = value; }
}
