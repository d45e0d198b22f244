package com.intellij.ide.session.json;

/** Visitor that follows a path of keys down to one value. */
final class KeyPathVisitor implements JsonVisitor {
  final JsonKey[] path;
  final JsonKey key;
  final long seed;

  KeyPathVisitor(short keyHigh, JsonKey[] path, JsonKey key, int keyMid, int keyLow) {
    this.path = path;
    this.key = key;
    this.seed = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
  }
}
