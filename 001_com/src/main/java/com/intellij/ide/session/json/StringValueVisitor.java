package com.intellij.ide.session.json;

/** Visitor that keeps the string value of the named key. */
final class StringValueVisitor implements JsonVisitor {
  final String name;
  final JsonKey key;
  final long seed;
  String value;

  StringValueVisitor(String name, short keyHigh, int keyMid, JsonKey key, int keyLow) {
    this.name = name;
    this.key = key;
    this.seed = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
  }
}
