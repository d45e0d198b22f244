package com.jetbrains.codeWithMe.model;

public class ArgPacker {

  private static final Object[] cache;
  private static final String[] lookupNames;

  /**
   * Decodes the encrypted string at the index packed into the given key pair,
   * stores it in {@code lookupNames} and returns that index.
   */
  private static int decodeString(long packedKey, long salt) {
    // The salt is XORed into the low bits and again from bit 48 up, so it changes the index as
    // well as the key fields.
    long s = packedKey ^ (salt << 48 | salt);
    // The top 18 bits select the slot; an index beyond either array throws.
    int i = (int) (s >>> 46);
    // Decoded slots are returned at once, so each entry is decoded at most once.
    if (lookupNames[i] != null) return i;
    Object c = cache[i];
    // A non-String entry leaves its lookupNames slot null.
    if (!(c instanceof String)) return i;
    char[] chars = ((String) c).toCharArray();
    // Bits 42 to 47 give 0..63; 63 reaches the default case.
    int key = (int) ((s >>> 42) & 63);
    int adj;
    switch (key) {
      case 0: adj = 5; break;
      case 1: adj = 10; break;
      case 2: adj = 43; break;
      case 3: adj = 56; break;
      case 4: adj = 38; break;
      case 5: adj = 29; break;
      case 6: adj = 58; break;
      case 7: adj = 3; break;
      case 8: adj = 61; break;
      case 9: adj = 20; break;
      case 10: adj = 13; break;
      case 11: adj = 27; break;
      case 12: adj = 31; break;
      case 13: adj = 63; break;
      case 14: adj = 42; break;
      case 15: adj = 34; break;
      case 16: adj = 45; break;
      case 17: adj = 55; break;
      case 18: adj = 0; break;
      case 19: adj = 62; break;
      case 20: adj = 54; break;
      case 21: adj = 8; break;
      case 22: adj = 60; break;
      case 23: adj = 23; break;
      case 24: adj = 48; break;
      case 25: adj = 59; break;
      case 26: adj = 15; break;
      case 27: adj = 36; break;
      case 28: adj = 9; break;
      case 29: adj = 6; break;
      case 30: adj = 12; break;
      case 31: adj = 41; break;
      case 32: adj = 16; break;
      case 33: adj = 47; break;
      case 34: adj = 44; break;
      case 35: adj = 22; break;
      case 36: adj = 32; break;
      case 37: adj = 35; break;
      case 38: adj = 21; break;
      case 39: adj = 4; break;
      case 40: adj = 49; break;
      case 41: adj = 28; break;
      case 42: adj = 30; break;
      case 43: adj = 57; break;
      case 44: adj = 50; break;
      case 45: adj = 18; break;
      case 46: adj = 7; break;
      case 47: adj = 33; break;
      case 48: adj = 37; break;
      case 49: adj = 53; break;
      case 50: adj = 46; break;
      case 51: adj = 19; break;
      case 52: adj = 25; break;
      case 53: adj = 14; break;
      case 54: adj = 39; break;
      case 55: adj = 1; break;
      case 56: adj = 40; break;
      case 57: adj = 11; break;
      case 58: adj = 51; break;
      case 59: adj = 52; break;
      case 60: adj = 17; break;
      case 61: adj = 2; break;
      case 62: adj = 24; break;
      default: adj = 26;
    }
    int[] keys = new int[6];
    for (int i1 = 0; i1 < 6; i1++) {
      // Key i1 comes from bits 7*(5-i1) up, each 0..127; subtracting adj wraps modulo 128, e.g.
      // field 3 with adj 5 gives 126.
      int k = ((int) ((s >>> (7 * (5 - i1))) & 127)) - adj;
      if (k < 0) {
        k += 128;
      }
      keys[i1] = k;
    }
    for (int i1 = 0; i1 < chars.length; i1++) {
      int e = keys[i1 % keys.length];
      // A zero key stops decoding, leaving later chars as stored.
      if (e == 0) break;
      chars[i1] ^= e;
    }
    lookupNames[i] = new String(chars);

    return i;
  }

}
