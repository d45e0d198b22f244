/*
 * Wraps a licensing failure in a SessionException, attaching a license identifier when one can be
 * obtained from the server response. The static factory create derives several sub-keys from one
 * long key, calls a method found through ArgPacker with the response, and returns a
 * LicenseNotification when that call yields a non-null String, otherwise a plain SessionException.
 * Most behaviour is reached by reflection: ArgPacker resolves a Method or field from a numeric id
 * plus the key, and each call unwraps InvocationTargetException so the invoked code's own
 * exception propagates. Text constants come from a table filled by the static initializer and
 * decoded lazily, once per entry, by decodeString. Every checked exception is rethrown unchecked
 * through rethrow$.
 */
package com.intellij.ide.session;

import com.intellij.ide.session.core.SessionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A SessionException that also holds a non-null license identifier; instances are built by create
 * only when that identifier is available.
 */
public final class LicenseNotification extends SessionException {
  /**
   * Set once in the constructor; read back reflectively by getLicenseId rather than directly.
   */
  @NotNull
  private final String licenseId;

  /**
   * Filled once by the static initializer with 13 encoded entries; decodeString indexes into it
   * and never modifies it.
   */
  private static final String[] encodedStrings;
  /**
   * Per-entry cache parallel to encodedStrings: an entry stays null until decodeString first
   * decodes that index, then holds the interned result for later calls.
   */
  private static final String[] decodedStrings;

  // Decodes the encrypted string table read by decodeString.
  static {
    String[] strings = new String[13];
    int count = 0;
    String chunk = "";
    int chunkLength = chunk.length();
    // Length of the first segment in the first chunk; every later segment length is read from the
    // character just before that segment.
    char segmentLength = '\u001e';
    int position = -1;
    int chunkKey = 115;
    boolean secondChunk = false;
    while (true) {
      // The pre-increment skips the length character, so each segment starts right after it and
      // spans segmentLength characters.
      String segment = chunk.substring(++position, position + segmentLength);
      char[] chars = segment.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period 7, so characters 0, 7, 14 and so on of each segment share
        // one mask.
        switch (index % 7) {
          case 0:
            mask = '1';
            break;
          case 1:
            mask = '-';
            break;
          case 2:
            mask = '4';
            break;
          case 3:
            mask = 'o';
            break;
          case 4:
            mask = 'H';
            break;
          case 5:
            mask = '/';
            break;
          default:
            mask = 30;
            break;
        }
        // Each character is XORed with the chunk key combined with the positional mask; the chunk
        // key differs between the two chunks.
        chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // After a segment, position points at the next length character; if it is still inside the
      // chunk, that character becomes the next segment's length and the loop continues.
      if ((position += segmentLength) < chunkLength) {
        segmentLength = chunk.charAt(position);
        continue;
      }
      // Two chunks are processed in sequence; finishing the second ends the loop, otherwise state
      // resets for the second chunk with its own segment length and key.
      if (secondChunk) {
        break;
      }
      secondChunk = true;
      chunk = "";
      chunkLength = chunk.length();
      segmentLength = '\u0011';
      position = -1;
      chunkKey = 36;
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
  }

  public LicenseNotification(@NotNull @NlsContexts.DetailedDescription String message,
                             long key,
                             @Nullable @NlsContexts.DetailedDescription String localizedMessage,
                             @NotNull String licenseId) {
    // The long key is XORed with a constant and split into three parts for the superclass: the top
    // 16 bits as a short, bits 47..16 as an int, and the low 16 bits as an int. For a XORed value
    // 0x0001_0000_0002_0003 this gives 1, 2 and 3.
    super(message,
          (short)((key ^ 0x57aa5d3bf2e6L) >>> 48),
          (int)((key ^ 0x57aa5d3bf2e6L) << 16 >>> 32),
          (int)((key ^ 0x57aa5d3bf2e6L) << 48 >>> 48),
          localizedMessage);
    this.licenseId = licenseId;
  }

  @NotNull
  public String getLicenseId(long key) {
    try {
      // Reads a field resolved from a fixed id and the caller's key on this instance and casts it
      // to String, so the result depends on the key passed.
      return (String)ArgPacker.resolveField(-3956885682489137987L, key).get(this);
    }
    catch (Throwable t) {
      // rethrow$ lets any Throwable, checked ones included, escape without being declared, while
      // the throw keyword satisfies the compiler's return check.
      throw rethrow$(t);
    }
  }

  @NlsContexts.DetailedDescription
  @Nullable
  public String formatMessage(short keyHigh, int keyMiddle, int keyLow) {
    try {
      // Rebuilds one long from the three parts, the inverse of the split in the constructor. With
      // keyHigh 1, keyMiddle 2, keyLow 3, this gives 1<<48, then 2<<32>>>16 = 0x2_0000, then 3, so
      // 0x0001_0000_0002_0003. The logical shifts drop the sign extension of negative parts.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      // The packed arguments derive from the reassembled key XORed with a constant, then go to a
      // method resolved from the same key.
      Object[] args = ArgPacker.packArgs(key ^ 0x3dd273bc1c8dL);
      Method method = ArgPacker.resolveMethod(1717161701903541945L, key);
      try {
        return (String)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the invoked method itself
        // threw.
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @NotNull
  public static SessionException create(@NotNull @NlsContexts.DetailedDescription String message,
                                        @NotNull AbstractResponse response,
                                        long key) {
    try {
      // Three independent sub-keys come from the one caller key through different XOR constants:
      // one for the reflective call, one for the LicenseNotification constructor, one split into
      // parts for the plain SessionException.
      long reasonKey = key ^ 0x68402015d149L;
      long notificationKey = key ^ 0x617a13dc7edcL;
      long ids = key ^ 0x36d04ee78c3aL;
      short keyHigh = (short)(ids >>> 48);
      int keyMiddle = (int)(ids << 16 >>> 32);
      int keyLow = (int)(ids << 48 >>> 48);

      // A null, empty or whitespace-only response message is replaced by null, so the exception
      // carries no localized text rather than a blank one.
      String localizedMessage = StringUtil.isEmptyOrSpaces(response.getMessage()) ? null : response.getMessage();

      Object[] args = ArgPacker.packArgs(response, reasonKey);
      Method method = ArgPacker.resolveMethod(3707823505493623964L, key);
      String licenseId;
      try {
        licenseId = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A non-null String from the reflective call selects the subclass carrying that value as its
      // license id; null falls through to the base type.
      if (licenseId != null) {
        return new LicenseNotification(message, notificationKey, localizedMessage, licenseId);
      }
      // Same message and localized text, but no license id; the three key parts come from the
      // split sub-key computed above.
      return new SessionException(message, keyHigh, keyMiddle, keyLow, localizedMessage);
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @Nullable
  private static String getResponseReason(@NotNull AbstractResponse response, long key) {
    try {
      long checkKey = key ^ 0x3df8f0eccc1L;

      // Trial responses take a separate path: a no-argument method resolved from the key is
      // invoked on the response and its TrialRejectedReason result is used.
      if (response instanceof ObtainTrialResponse) {
        ObtainTrialResponse rejection = (ObtainTrialResponse)response;
        Object[] args = ArgPacker.packArgs();
        Method method = ArgPacker.resolveMethod(-2145281197492287944L, key);
        TrialRejectedReason reason;
        try {
          reason = (TrialRejectedReason)method.invoke(rejection, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A missing rejection reason yields null; otherwise the enum constant's name is returned,
        // for example a constant declared as X gives "X".
        if (reason == null) {
          return null;
        }
        return reason.name();
      }

      // Any response type other than the two handled here yields null.
      if (!(response instanceof ObtainLicenseResponse)) {
        return null;
      }

      Object[] args = ArgPacker.packArgs(checkKey, (ObtainLicenseResponse)response);
      Method method = ArgPacker.resolveMethod(-2145389930396186361L, key);
      boolean signed;
      try {
        signed = ((Boolean)method.invoke(null, args)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A false result from the check yields null; only a true result returns the decoded table
      // string.
      if (!signed) {
        return null;
      }
      // The two int arguments are constant expressions; the table index also depends on the low 32
      // bits of key, so a different key selects a different entry.
      return decodeString(-149026590 - -3331, -149026590 - -27401, (int)key);
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  private static boolean checkLicense(long key, ObtainLicenseResponse obtainLicenseResponse) {
    try {
      try {
        // Chain of three reflective calls: a static call with a decoded string produces a
        // receiver, the response message is passed to it, and a no-argument call on that result
        // gives the Boolean returned.
        Object[] keyArgs = ArgPacker.packArgs(decodeString(2014414830 - (char)-20791,
                                                              2014414830 - (char)-4650, (int)key));
        Method keyMethod = ArgPacker.resolveMethod(3385676125303255956L, key);
        Object receiver;
        try {
          receiver = keyMethod.invoke(null, keyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The raw response message is passed unchanged, including when it is null or blank.
        Object[] messageArgs = ArgPacker.packArgs(obtainLicenseResponse.getMessage());
        Method messageMethod = ArgPacker.resolveMethod(2921435736614254971L, key);
        Object result;
        try {
          result = messageMethod.invoke(receiver, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs = ArgPacker.packArgs();
        Method resultMethod = ArgPacker.resolveMethod(2921653241484762154L, key);
        try {
          // The Boolean is unboxed for the primitive return type.
          return (Boolean)resultMethod.invoke(result, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger)ArgPacker.resolveField(3117006701821500253L, key).get(null)).error(e);
        // Any failure in the chain, including reflection errors, is logged through a Logger read
        // from a static field and reported as false rather than propagated.
        return false;
      }
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  // Decrypts and caches an entry of the encoded string table.
  private static String decodeString(int id, int seed, int key) {
    // Only the low 16 bits survive, so id ^ key ^ 0xfffff38b must land in 0..12 or the array
    // accesses below throw ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xfffff38b) & 0xffff;
    // Decoding happens at most once per index as long as the decoded value is non-null; later
    // calls return the cached, interned String.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the entry's first character selects one of 256 offsets from the table
      // below; values outside 0..254 use the default.
      switch (chars[0] & 255) {
        case 0: offset = 35; break;
        case 1: offset = 219; break;
        case 2: offset = 134; break;
        case 3: offset = 170; break;
        case 4: offset = 7; break;
        case 5: offset = 147; break;
        case 6: offset = 238; break;
        case 7: offset = 104; break;
        case 8: offset = 226; break;
        case 9: offset = 184; break;
        case 10: offset = 164; break;
        case 11: offset = 26; break;
        case 12: offset = 53; break;
        case 13: offset = 28; break;
        case 14: offset = 97; break;
        case 15: offset = 198; break;
        case 16: offset = 65; break;
        case 17: offset = 254; break;
        case 18: offset = 31; break;
        case 19: offset = 145; break;
        case 20: offset = 189; break;
        case 21: offset = 83; break;
        case 22: offset = 190; break;
        case 23: offset = 197; break;
        case 24: offset = 168; break;
        case 25: offset = 109; break;
        case 26: offset = 118; break;
        case 27: offset = 121; break;
        case 28: offset = 211; break;
        case 29: offset = 42; break;
        case 30: offset = 119; break;
        case 31: offset = 245; break;
        case 32: offset = 105; break;
        case 33: offset = 131; break;
        case 34: offset = 213; break;
        case 35: offset = 135; break;
        case 36: offset = 116; break;
        case 37: offset = 8; break;
        case 38: offset = 155; break;
        case 39: offset = 224; break;
        case 40: offset = 152; break;
        case 41: offset = 129; break;
        case 42: offset = 107; break;
        case 43: offset = 240; break;
        case 44: offset = 241; break;
        case 45: offset = 174; break;
        case 46: offset = 186; break;
        case 47: offset = 45; break;
        case 48: offset = 253; break;
        case 49: offset = 39; break;
        case 50: offset = 236; break;
        case 51: offset = 229; break;
        case 52: offset = 5; break;
        case 53: offset = 88; break;
        case 54: offset = 10; break;
        case 55: offset = 162; break;
        case 56: offset = 66; break;
        case 57: offset = 158; break;
        case 58: offset = 196; break;
        case 59: offset = 234; break;
        case 60: offset = 194; break;
        case 61: offset = 38; break;
        case 62: offset = 18; break;
        case 63: offset = 50; break;
        case 64: offset = 37; break;
        case 65: offset = 80; break;
        case 66: offset = 124; break;
        case 67: offset = 242; break;
        case 68: offset = 218; break;
        case 69: offset = 49; break;
        case 70: offset = 46; break;
        case 71: offset = 117; break;
        case 72: offset = 82; break;
        case 73: offset = 128; break;
        case 74: offset = 122; break;
        case 75: offset = 178; break;
        case 76: offset = 136; break;
        case 77: offset = 41; break;
        case 78: offset = 169; break;
        case 79: offset = 111; break;
        case 80: offset = 30; break;
        case 81: offset = 143; break;
        case 82: offset = 182; break;
        case 83: offset = 163; break;
        case 84: offset = 200; break;
        case 85: offset = 78; break;
        case 86: offset = 244; break;
        case 87: offset = 239; break;
        case 88: offset = 160; break;
        case 89: offset = 151; break;
        case 90: offset = 23; break;
        case 91: offset = 74; break;
        case 92: offset = 99; break;
        case 93: offset = 17; break;
        case 94: offset = 6; break;
        case 95: offset = 127; break;
        case 96: offset = 60; break;
        case 97: offset = 108; break;
        case 98: offset = 57; break;
        case 99: offset = 14; break;
        case 100: offset = 223; break;
        case 101: offset = 114; break;
        case 102: offset = 94; break;
        case 103: offset = 16; break;
        case 104: offset = 202; break;
        case 105: offset = 193; break;
        case 106: offset = 150; break;
        case 107: offset = 243; break;
        case 108: offset = 69; break;
        case 109: offset = 77; break;
        case 110: offset = 126; break;
        case 111: offset = 172; break;
        case 112: offset = 139; break;
        case 113: offset = 4; break;
        case 114: offset = 166; break;
        case 115: offset = 95; break;
        case 116: offset = 167; break;
        case 117: offset = 120; break;
        case 118: offset = 204; break;
        case 119: offset = 148; break;
        case 120: offset = 72; break;
        case 121: offset = 27; break;
        case 122: offset = 179; break;
        case 123: offset = 185; break;
        case 124: offset = 90; break;
        case 125: offset = 11; break;
        case 126: offset = 159; break;
        case 127: offset = 246; break;
        case 128: offset = 123; break;
        case 129: offset = 86; break;
        case 130: offset = 208; break;
        case 131: offset = 228; break;
        case 132: offset = 133; break;
        case 133: offset = 1; break;
        case 134: offset = 225; break;
        case 135: offset = 62; break;
        case 136: offset = 40; break;
        case 137: offset = 149; break;
        case 138: offset = 153; break;
        case 139: offset = 248; break;
        case 140: offset = 73; break;
        case 141: offset = 52; break;
        case 142: offset = 34; break;
        case 143: offset = 156; break;
        case 144: offset = 250; break;
        case 145: offset = 22; break;
        case 146: offset = 2; break;
        case 147: offset = 33; break;
        case 148: offset = 84; break;
        case 149: offset = 0; break;
        case 150: offset = 32; break;
        case 151: offset = 141; break;
        case 152: offset = 157; break;
        case 153: offset = 220; break;
        case 154: offset = 173; break;
        case 155: offset = 70; break;
        case 156: offset = 181; break;
        case 157: offset = 61; break;
        case 158: offset = 64; break;
        case 159: offset = 180; break;
        case 160: offset = 235; break;
        case 161: offset = 55; break;
        case 162: offset = 96; break;
        case 163: offset = 56; break;
        case 164: offset = 233; break;
        case 165: offset = 81; break;
        case 166: offset = 237; break;
        case 167: offset = 252; break;
        case 168: offset = 98; break;
        case 169: offset = 144; break;
        case 170: offset = 175; break;
        case 171: offset = 89; break;
        case 172: offset = 207; break;
        case 173: offset = 110; break;
        case 174: offset = 171; break;
        case 175: offset = 68; break;
        case 176: offset = 101; break;
        case 177: offset = 146; break;
        case 178: offset = 79; break;
        case 179: offset = 9; break;
        case 180: offset = 183; break;
        case 181: offset = 71; break;
        case 182: offset = 216; break;
        case 183: offset = 47; break;
        case 184: offset = 19; break;
        case 185: offset = 130; break;
        case 186: offset = 59; break;
        case 187: offset = 231; break;
        case 188: offset = 251; break;
        case 189: offset = 29; break;
        case 190: offset = 93; break;
        case 191: offset = 132; break;
        case 192: offset = 176; break;
        case 193: offset = 36; break;
        case 194: offset = 191; break;
        case 195: offset = 112; break;
        case 196: offset = 3; break;
        case 197: offset = 15; break;
        case 198: offset = 106; break;
        case 199: offset = 12; break;
        case 200: offset = 195; break;
        case 201: offset = 206; break;
        case 202: offset = 137; break;
        case 203: offset = 161; break;
        case 204: offset = 210; break;
        case 205: offset = 165; break;
        case 206: offset = 199; break;
        case 207: offset = 187; break;
        case 208: offset = 192; break;
        case 209: offset = 205; break;
        case 210: offset = 63; break;
        case 211: offset = 214; break;
        case 212: offset = 203; break;
        case 213: offset = 142; break;
        case 214: offset = 91; break;
        case 215: offset = 255; break;
        case 216: offset = 48; break;
        case 217: offset = 140; break;
        case 218: offset = 51; break;
        case 219: offset = 92; break;
        case 220: offset = 20; break;
        case 221: offset = 67; break;
        case 222: offset = 100; break;
        case 223: offset = 230; break;
        case 224: offset = 44; break;
        case 225: offset = 75; break;
        case 226: offset = 247; break;
        case 227: offset = 188; break;
        case 228: offset = 21; break;
        case 229: offset = 24; break;
        case 230: offset = 87; break;
        case 231: offset = 212; break;
        case 232: offset = 85; break;
        case 233: offset = 201; break;
        case 234: offset = 43; break;
        case 235: offset = 232; break;
        case 236: offset = 177; break;
        case 237: offset = 25; break;
        case 238: offset = 249; break;
        case 239: offset = 54; break;
        case 240: offset = 215; break;
        case 241: offset = 222; break;
        case 242: offset = 103; break;
        case 243: offset = 76; break;
        case 244: offset = 58; break;
        case 245: offset = 221; break;
        case 246: offset = 138; break;
        case 247: offset = 113; break;
        case 248: offset = 125; break;
        case 249: offset = 227; break;
        case 250: offset = 13; break;
        case 251: offset = 154; break;
        case 252: offset = 102; break;
        case 253: offset = 115; break;
        case 254: offset = 209; break;
        default: offset = 217; break;
      }
      // The two running keys start from the low and second bytes of seed ^ key, each reduced by
      // the selected offset modulo 256.
      int mixed = seed ^ key;
      // Example: a low byte of 10 with offset 35 gives -25, which wraps to 231.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions are decoded with separate running keys, so each key's sequence
      // depends only on characters of its own parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // After each character, the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so an error at one position affects every later position of the
          // same parity. Example: 0x10 rotates to 0x02 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning lets equal decoded strings share one instance, and storing it here fills the
      // cache checked above.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Generic sneaky throw: T is inferred as an unchecked type at each call site and erased at
   * runtime, so a checked Throwable passes through undeclared. The RuntimeException return type
   * exists only so callers can write throw rethrow$(t).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast is unchecked and erased, so it never fails; the original Throwable object is thrown
    // unchanged.
    throw (T)thrown;
  }
}
