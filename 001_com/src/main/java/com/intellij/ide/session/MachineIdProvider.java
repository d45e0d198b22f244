/*
 * Builds a machine identifier string from an anonymized machine id and a prefix chosen by a
 * boolean check, and reads a manufacturer and model pair from the system to test it against fixed
 * string lists. buildMachineId packs its three numeric arguments into one long salt, which the
 * other methods receive and use both to decode their literal strings through decryptString and to
 * resolve, through ArgPacker, the methods and fields they call. Three platform readers (a WMI
 * query, an IOKit service lookup and two text files) each return a Pair of manufacturer and model,
 * and readSystemInfo picks one by the current OS. The string table is built once in the static
 * initializer and decoded lazily into a shared cache. Exceptions thrown inside reflective calls
 * are unwrapped and rethrown unchecked through rethrow.
 */
package com.intellij.ide.session;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds only static members; the shared state is the two string arrays, written by the static
 * initializer and by decryptString.
 */
final class MachineIdProvider {
  private static final Logger log;
  /**
   * Encoded table of 27 entries, one per chunk cut from the data strings by the static
   * initializer; decryptString reads an entry by index and never writes this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache, parallel to encodedStrings: an entry stays null until decryptString first
   * decodes that index, and after that the cached string is returned whatever key arguments later
   * calls pass, so the first decode of an index fixes its value.
   */
  private static final String[] decodedStrings;

  static {
    // Sized to the entries the two passes produce together; one chunk more would throw
    // ArrayIndexOutOfBoundsException at table[count++].
    String[] table = new String[27];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the first pass; every later length is read from the data
    // itself.
    int chunkLength = '\u0019';
    // Starts at -1 because the loop increments before reading, and the same increment later steps
    // past each length character.
    int position = -1;
    // Base key of the first pass; each character is XORed with key ^ mask, so with key 103 a mask
    // of 1 gives 102 and a mask of 59 gives 92.
    int key = 103;
    boolean lastPart = false;
    while (true) {
      position++;
      // Copies the chunk into a fresh array, which the loop below then decodes in place.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // the first character is decoded before the length is checked
      do {
        int mask;
        // The mask cycles through seven values by character position, so positions 0, 7 and 14 of
        // a chunk share a mask.
        switch (index % 7) {
          case 0:
            mask = 1;
            break;
          case 1:
            mask = 59;
            break;
          case 2:
            mask = 89;
            break;
          case 3:
            mask = 112;
            break;
          case 4:
            mask = 17;
            break;
          case 5:
            mask = 83;
            break;
          default:
            mask = 102;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Entries are stored in the order they are cut, so a chunk's table index is its position
      // counted across both passes.
      table[count++] = new String(chars).intern();
      // each chunk is followed by the length of the next one
      position += chunkLength;
      // Data remains: the character at position is the next chunk's length, and the position++ at
      // the top of the loop skips over it.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Data exhausted: after the second pass the loop ends; otherwise it restarts on the second
      // data string with first length 10 and key 94.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      position = -1;
      key = 94;
      lastPart = true;
    }
    // The fields are assigned only after the whole loop has finished.
    encodedStrings = table;
    decodedStrings = new String[27];
    log = Logger.getInstance(MachineIdProvider.class);
  }

  /**
   * Returns prefix + suffix, where the suffix is derived from the anonymized id for userHome and
   * the prefix is one of two decoded strings picked by a reflective boolean check. The blocks
   * guarded by the FlowGuard result run only when it is non-null; when it is null, userHome itself
   * becomes the suffix. Checked exceptions from the reflective calls reach the caller unchecked.
   */
  static String buildMachineId(short formatterVersion, String userHome, int whitelabelSalt, int caEaSalt) {
    try {
      // the three numbers together form the key for the string table and the reflective lookups
      long obfuscatedPostfixSalt = (long)formatterVersion << 48 | (long)whitelabelSalt << 32 >>> 16 | (long)caEaSalt << 48 >>> 48;
      // Salt handed to the check method, differing from the lookup salt by a fixed XOR pattern.
      long nestedSalt = obfuscatedPostfixSalt ^ 0x128f0dd2e8aL;
      // Read once per call; its nullness selects between the checked paths and the direct
      // assignments below.
      int[] flow = FlowGuard.current();

      String anonymizedId = userHome;
      if (flow != null) {
        // An empty userHome is rejected before any lookup, with a decoded message.
        if (anonymizedId.isEmpty()) {
          throw new IllegalArgumentException(decryptString(-12451650 + -(char)-15355, 12451650 + (char)-28900,
                                                           (int)obfuscatedPostfixSalt));
        }
        // The anonymized id may be null; the next block then uses a fixed string instead of
        // hashing.
        anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(userHome);
      }

      String anonymizedIdHash = anonymizedId;
      if (flow != null) {
        if (anonymizedId != null) {
          // The id is hashed as its UTF-8 bytes: a static method turns the bytes into an object,
          // and a no-argument method on that object turns it into the suffix string.
          Object[] digestArgs = ArgPacker.packArgs(anonymizedId.getBytes(StandardCharsets.UTF_8));
          Method digestMethod = ArgPacker.resolveMethod(-5411739895795508068L, obfuscatedPostfixSalt);
          Object digest;
          try {
            digest = digestMethod.invoke(null, digestArgs);
          }
          catch (InvocationTargetException e) {
            // Unwrapping hands the outer catch the exception thrown inside the invoked method
            // rather than the reflection wrapper; the same pattern follows every reflective call
            // in this class.
            throw e.getTargetException();
          }
          Object[] formatArgs = ArgPacker.packArgs();
          Method formatMethod = ArgPacker.resolveMethod(-5468134983605414173L, obfuscatedPostfixSalt);
          try {
            anonymizedIdHash = (String)formatMethod.invoke(digest, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          // Without an anonymized id the suffix is a fixed decoded string.
          anonymizedIdHash = decryptString(-12451650 + -(char)-15354, 12451650 + (char)-7426, (int)obfuscatedPostfixSalt);
        }
      }

      // This check runs on every path, whether or not the FlowGuard result is null.
      Object[] checkArgs = ArgPacker.packArgs(nestedSalt);
      Method checkMethod = ArgPacker.resolveMethod(-5411516029029475159L, obfuscatedPostfixSalt);
      boolean matches;
      try {
        matches = (Boolean)checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String prefix;
      // The Boolean result selects one of two decoded prefixes; the suffix is the same either way.
      if (matches) {
        prefix = decryptString(-12451650 + -(char)-15357, -12451650 + -(char)-2091, (int)obfuscatedPostfixSalt);
      }
      else {
        prefix = decryptString(-12451650 + -(char)-15356, 12451650 + (char)-20668, (int)obfuscatedPostfixSalt);
      }

      return prefix + anonymizedIdHash;
    }
    catch (Throwable undeclared) {
      // rethrow never returns; the throw keyword only tells the compiler that this path ends.
      throw rethrow(undeclared);
    }
  }

  /**
   * Reads the manufacturer and model pair and returns true when the manufacturer is in one fixed
   * list, the model is in another, or one of several decoded prefix or substring tests passes.
   * Which prefix tests run depends on the sign of the salt: a positive salt runs all of them, zero
   * skips the block guarded by > 0, and a negative salt leaves only the first manufacturer prefix
   * test to decide.
   */
  private static boolean matchesSystemInfo(long obfuscatedPostfixSalt) {
    try {
      long nestedSalt = obfuscatedPostfixSalt ^ 0x2976593d78e9L;
      int[] flow = FlowGuard.current();
      Object[] infoArgs = ArgPacker.packArgs(nestedSalt);
      Method infoReader = ArgPacker.resolveMethod(-7318592399597712057L, obfuscatedPostfixSalt);
      Pair<String, String> systemInfo;
      try {
        systemInfo = (Pair<String, String>)infoReader.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object firstValue = systemInfo;
      if (flow != null) {
        // With a FlowGuard result, a missing pair counts as no match.
        if (systemInfo == null) return false;
        firstValue = systemInfo.first;
      }
      String osManufacturer = (String)firstValue;
      String osModel = (String)systemInfo.second;

      // Six decoded strings go to a static factory whose result serves as the manufacturer list.
      Object[] manufacturerListArgs = ArgPacker.packArgs(
        decryptString(261877860 + 8659, 261877860 + 8907, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8658, 261877860 + 28671, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8657, 261877860 + 24621, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8656, -261877860 - 13886, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8663, 261877860 + 27799, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8662, -261877860 - 11238, (int)obfuscatedPostfixSalt));
      Method manufacturerListFactory = ArgPacker.resolveMethod(-7318412409713669257L, obfuscatedPostfixSalt);
      Object manufacturerList;
      try {
        manufacturerList = manufacturerListFactory.invoke(null, manufacturerListArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] manufacturerArgs = ArgPacker.packArgs(osManufacturer);
      Method containsMethod = ArgPacker.resolveMethod(-7338766707406430978L, obfuscatedPostfixSalt);
      boolean matches;
      try {
        // Membership is tested by an instance method on the list object with the manufacturer as
        // its argument, returning Boolean.
        matches = (Boolean)containsMethod.invoke(manufacturerList, manufacturerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Without a FlowGuard result the manufacturer list alone decides.
      if (flow == null) return matches;
      if (matches) return true;

      Object[] modelListArgs = ArgPacker.packArgs(
        decryptString(261877860 + 8661, 261877860 + 17936, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8660, 261877860 + (char)-32062, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8667, -261877860 - 32545, (int)obfuscatedPostfixSalt),
        decryptString(261877860 + 8666, 261877860 + 30375, (int)obfuscatedPostfixSalt));
      Method modelListFactory = ArgPacker.resolveMethod(-7310463338294480631L, obfuscatedPostfixSalt);
      Object modelList;
      try {
        modelList = modelListFactory.invoke(null, modelListArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modelArgs = ArgPacker.packArgs(osModel);
      // Resolved with the same id as the manufacturer membership test, so both lists are queried
      // through the same method.
      Method modelContainsMethod = ArgPacker.resolveMethod(-7338766707406430978L, obfuscatedPostfixSalt);
      try {
        matches = (Boolean)modelContainsMethod.invoke(modelList, modelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) return true;

      matches = osManufacturer.startsWith(decryptString(261877860 + 8665, 261877860 + 7971, (int)obfuscatedPostfixSalt));
      // Example: formatterVersion 1 puts bit 48 into the salt and makes it positive, so this block
      // and the next one both run; a negative formatterVersion sets bit 63 and skips both.
      if (obfuscatedPostfixSalt > 0L) {
        if (matches && osModel.startsWith(decryptString(261877860 + 8664, -261877860 - 19575, (int)obfuscatedPostfixSalt))) {
          return true;
        }
        // Overwrites the first prefix result, so the next block tests the second manufacturer
        // prefix instead.
        matches = osManufacturer.startsWith(decryptString(261877860 + 8639, -261877860 - 19608, (int)obfuscatedPostfixSalt));
      }
      if (obfuscatedPostfixSalt >= 0L) {
        if (matches) {
          if (osModel.startsWith(decryptString(261877860 + 8638, -261877860 - 30360, (int)obfuscatedPostfixSalt))) {
            return true;
          }
          if (osModel.contains(decryptString(261877860 + 8637, -261877860 - 23552, (int)obfuscatedPostfixSalt))) {
            return true;
          }
        }
        // This last test replaces matches, so a model prefix on its own can return true.
        matches = osModel.startsWith(decryptString(261877860 + 8636, -261877860 - 30806, (int)obfuscatedPostfixSalt));
      }
      return matches;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Picks one of three reader methods by the current OS and returns its pair, or null for any
   * other OS value or when anything in the lookup or the read throws. Each reader receives its own
   * salt derived by XOR.
   */
  private static Pair<String, String> readSystemInfo(long obfuscatedPostfixSalt) {
    try {
      long firstSalt = obfuscatedPostfixSalt ^ 0x76b0962e306fL;
      long secondSalt = obfuscatedPostfixSalt ^ 0x4b10832b7c47L;
      long thirdSalt = obfuscatedPostfixSalt ^ 0x1c83a540369cL;
      try {
        // The value at OS.CURRENT.ordinal() in a resolved static int[] selects the case; any value
        // other than 1, 2 or 3 returns null, and an ordinal past the array's end throws and is
        // caught below.
        int[] osSwitchMap = (int[])ArgPacker.resolveField(-2124230108129746795L, obfuscatedPostfixSalt).get(null);
        switch (osSwitchMap[OS.CURRENT.ordinal()]) {
          case 1: {
            Object[] args = ArgPacker.packArgs(firstSalt);
            Method reader = ArgPacker.resolveMethod(-2124017107021961171L, obfuscatedPostfixSalt);
            try {
              return (Pair<String, String>)reader.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 2: {
            Object[] args = ArgPacker.packArgs(secondSalt);
            Method reader = ArgPacker.resolveMethod(-2124100785710661464L, obfuscatedPostfixSalt);
            try {
              return (Pair<String, String>)reader.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 3: {
            Object[] args = ArgPacker.packArgs(thirdSalt);
            Method reader = ArgPacker.resolveMethod(-2124452649896816984L, obfuscatedPostfixSalt);
            try {
              return (Pair<String, String>)reader.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          default:
            return null;
        }
      }
      catch (Throwable e) {
        ((Logger)ArgPacker.resolveField(-2124572974457724053L, obfuscatedPostfixSalt).get(null)).debug(e);
        return null;
      }
    }
    catch (Throwable undeclared) {
      // Reached only if the failure handling itself throws, for example when the logger field
      // cannot be resolved.
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs a JNA WMI query for a decoded class name and returns two properties of the first result
   * row, selected by resolved WmiProperty constants, as a manufacturer and model pair.
   */
  private static Pair<String, String> queryWindowsInfo(long obfuscatedPostfixSalt) throws Exception {
    try {
      int[] flow = FlowGuard.current();
      // COM is initialized on the calling thread before the WMI query runs on it.
      Ole32.INSTANCE.CoInitializeEx(null, 2);
      WbemcliUtil.WmiResult<WmiProperty> result = new WbemcliUtil.WmiQuery<>(
        decryptString(-1064288400 + -(char)-6961, 1064288400 + (char)-14211, (int)obfuscatedPostfixSalt),
        WmiProperty.class
      ).execute(2000);
      Object firstValue = result;
      if (flow != null) {
        // With a FlowGuard result, an empty result set returns null before row 0 is read.
        if (result.getResultCount() <= 0) return null;
        firstValue = result.getValue((WmiProperty)ArgPacker.resolveField(-3248359572133713455L, obfuscatedPostfixSalt).get(null), 0);
      }
      Object secondValue =
        result.getValue((WmiProperty)ArgPacker.resolveField(-3248290797937629440L, obfuscatedPostfixSalt).get(null), 0);
      // A property value that is not a String, including null, makes the whole result null.
      if (flow != null && !(firstValue instanceof String)) return null;
      String osManufacturer = (String)firstValue;
      if (flow != null && !(secondValue instanceof String)) return null;
      String osModel = (String)secondValue;
      return new Pair<>(osManufacturer, osModel);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Looks up an IOKit service by a decoded name, reads two byte-array properties from it as UTF-8
   * strings and releases the service before building the pair. With a FlowGuard result a missing
   * service gives null; a missing manufacturer always gives null, and a missing model does too
   * when the salt is non-negative and the FlowGuard result is non-null.
   */
  private static Pair<String, String> queryMacInfo(long obfuscatedPostfixSalt) {
    int[] flow = FlowGuard.current();
    IOKit.IOService service = IOKitUtil.getMatchingService(decryptString(-712365450 - 5102, -712365450 - 7439, (int)obfuscatedPostfixSalt));
    if (flow != null && service == null) return null;
    byte[] manufacturerBytes = service.getByteArrayProperty(decryptString(-712365450 - 5099, -712365450 - -7893, (int)obfuscatedPostfixSalt));
    // Native.toString stops at the first zero byte, so a NUL-terminated property yields only its
    // text.
    String osManufacturer = flow != null && manufacturerBytes == null ? null : Native.toString(manufacturerBytes, StandardCharsets.UTF_8);
    byte[] modelBytes = service.getByteArrayProperty(decryptString(-712365450 - 5100, 712365450 - 6300, (int)obfuscatedPostfixSalt));
    String osModel = flow != null && modelBytes == null ? null : Native.toString(modelBytes, StandardCharsets.UTF_8);
    // Released after both reads, so the service is freed on every path that reaches this point.
    service.release();
    String present = osManufacturer;
    if (obfuscatedPostfixSalt >= 0L && flow != null) {
      if (present == null) return null;
      present = osModel;
    }
    return present != null ? new Pair<>(osManufacturer, osModel) : null;
  }

  /**
   * Reads two files under a decoded base directory and returns their trimmed contents as
   * manufacturer and model; a missing or unreadable file throws to the caller rather than
   * producing null.
   */
  private static Pair<String, String> readLinuxIds(long obfuscatedPostfixSalt) throws Exception {
    Path basePath = Path.of(decryptString(-203289570 + -(char)-20544, -203289570 + -(char)-17062, (int)obfuscatedPostfixSalt));
    String osManufacturer =
      Files.readString(basePath.resolve(decryptString(-203289570 + -(char)-20545, -203289570 + -(char)-27831, (int)obfuscatedPostfixSalt))).trim();
    String osModel =
      Files.readString(basePath.resolve(decryptString(-203289570 + -(char)-20542, -203289570 + -(char)-2495, (int)obfuscatedPostfixSalt))).trim();
    return new Pair<>(osManufacturer, osModel);
  }

  private static String decryptString(int obfuscationSalt, int obfuscationSaltSuffix, int salt) {
    int index = (65535 & (0xffff8ab9 ^ obfuscationSalt ^ salt));
    if (decodedStrings[index] == null) {
      char[] charArray = encodedStrings[index].toCharArray();
      int tableKey;
      // The low byte of the entry's first character picks a key byte from this table, which both
      // rolling keys subtract.
      switch (charArray[0] & 255) {
        case 0:
          tableKey = 251;
          break;
        case 1:
          tableKey = 15;
          break;
        case 2:
          tableKey = 0;
          break;
        case 3:
          tableKey = 19;
          break;
        case 4:
          tableKey = 77;
          break;
        case 5:
          tableKey = 145;
          break;
        case 6:
          tableKey = 109;
          break;
        case 7:
          tableKey = 133;
          break;
        case 8:
          tableKey = 182;
          break;
        case 9:
          tableKey = 238;
          break;
        case 10:
          tableKey = 141;
          break;
        case 11:
          tableKey = 60;
          break;
        case 12:
          tableKey = 158;
          break;
        case 13:
          tableKey = 173;
          break;
        case 14:
          tableKey = 132;
          break;
        case 15:
          tableKey = 205;
          break;
        case 16:
          tableKey = 204;
          break;
        case 17:
          tableKey = 101;
          break;
        case 18:
          tableKey = 144;
          break;
        case 19:
          tableKey = 221;
          break;
        case 20:
          tableKey = 36;
          break;
        case 21:
          tableKey = 83;
          break;
        case 22:
          tableKey = 235;
          break;
        case 23:
          tableKey = 8;
          break;
        case 24:
          tableKey = 22;
          break;
        case 25:
          tableKey = 128;
          break;
        case 26:
          tableKey = 147;
          break;
        case 27:
          tableKey = 90;
          break;
        case 28:
          tableKey = 107;
          break;
        case 29:
          tableKey = 85;
          break;
        case 30:
          tableKey = 233;
          break;
        case 31:
          tableKey = 223;
          break;
        case 32:
          tableKey = 202;
          break;
        case 33:
          tableKey = 234;
          break;
        case 34:
          tableKey = 150;
          break;
        case 35:
          tableKey = 78;
          break;
        case 36:
          tableKey = 215;
          break;
        case 37:
          tableKey = 154;
          break;
        case 38:
          tableKey = 27;
          break;
        case 39:
          tableKey = 174;
          break;
        case 40:
          tableKey = 5;
          break;
        case 41:
          tableKey = 52;
          break;
        case 42:
          tableKey = 97;
          break;
        case 43:
          tableKey = 225;
          break;
        case 44:
          tableKey = 108;
          break;
        case 45:
          tableKey = 138;
          break;
        case 46:
          tableKey = 59;
          break;
        case 47:
          tableKey = 157;
          break;
        case 48:
          tableKey = 102;
          break;
        case 49:
          tableKey = 18;
          break;
        case 50:
          tableKey = 16;
          break;
        case 51:
          tableKey = 228;
          break;
        case 52:
          tableKey = 185;
          break;
        case 53:
          tableKey = 179;
          break;
        case 54:
          tableKey = 231;
          break;
        case 55:
          tableKey = 206;
          break;
        case 56:
          tableKey = 123;
          break;
        case 57:
          tableKey = 175;
          break;
        case 58:
          tableKey = 2;
          break;
        case 59:
          tableKey = 86;
          break;
        case 60:
          tableKey = 190;
          break;
        case 61:
          tableKey = 34;
          break;
        case 62:
          tableKey = 47;
          break;
        case 63:
          tableKey = 169;
          break;
        case 64:
          tableKey = 177;
          break;
        case 65:
          tableKey = 156;
          break;
        case 66:
          tableKey = 240;
          break;
        case 67:
          tableKey = 116;
          break;
        case 68:
          tableKey = 125;
          break;
        case 69:
          tableKey = 186;
          break;
        case 70:
          tableKey = 42;
          break;
        case 71:
          tableKey = 131;
          break;
        case 72:
          tableKey = 23;
          break;
        case 73:
          tableKey = 99;
          break;
        case 74:
          tableKey = 63;
          break;
        case 75:
          tableKey = 84;
          break;
        case 76:
          tableKey = 226;
          break;
        case 77:
          tableKey = 119;
          break;
        case 78:
          tableKey = 51;
          break;
        case 79:
          tableKey = 64;
          break;
        case 80:
          tableKey = 113;
          break;
        case 81:
          tableKey = 71;
          break;
        case 82:
          tableKey = 155;
          break;
        case 83:
          tableKey = 49;
          break;
        case 84:
          tableKey = 196;
          break;
        case 85:
          tableKey = 222;
          break;
        case 86:
          tableKey = 148;
          break;
        case 87:
          tableKey = 33;
          break;
        case 88:
          tableKey = 187;
          break;
        case 89:
          tableKey = 164;
          break;
        case 90:
          tableKey = 217;
          break;
        case 91:
          tableKey = 1;
          break;
        case 92:
          tableKey = 91;
          break;
        case 93:
          tableKey = 4;
          break;
        case 94:
          tableKey = 176;
          break;
        case 95:
          tableKey = 70;
          break;
        case 96:
          tableKey = 143;
          break;
        case 97:
          tableKey = 193;
          break;
        case 98:
          tableKey = 122;
          break;
        case 99:
          tableKey = 43;
          break;
        case 100:
          tableKey = 237;
          break;
        case 101:
          tableKey = 214;
          break;
        case 102:
          tableKey = 14;
          break;
        case 103:
          tableKey = 163;
          break;
        case 104:
          tableKey = 213;
          break;
        case 105:
          tableKey = 127;
          break;
        case 106:
          tableKey = 93;
          break;
        case 107:
          tableKey = 252;
          break;
        case 108:
          tableKey = 92;
          break;
        case 109:
          tableKey = 239;
          break;
        case 110:
          tableKey = 41;
          break;
        case 111:
          tableKey = 111;
          break;
        case 112:
          tableKey = 241;
          break;
        case 113:
          tableKey = 45;
          break;
        case 114:
          tableKey = 137;
          break;
        case 115:
          tableKey = 73;
          break;
        case 116:
          tableKey = 55;
          break;
        case 117:
          tableKey = 166;
          break;
        case 118:
          tableKey = 96;
          break;
        case 119:
          tableKey = 126;
          break;
        case 120:
          tableKey = 247;
          break;
        case 121:
          tableKey = 178;
          break;
        case 122:
          tableKey = 218;
          break;
        case 123:
          tableKey = 130;
          break;
        case 124:
          tableKey = 244;
          break;
        case 125:
          tableKey = 197;
          break;
        case 126:
          tableKey = 243;
          break;
        case 127:
          tableKey = 56;
          break;
        case 128:
          tableKey = 212;
          break;
        case 129:
          tableKey = 120;
          break;
        case 130:
          tableKey = 142;
          break;
        case 131:
          tableKey = 94;
          break;
        case 132:
          tableKey = 76;
          break;
        case 133:
          tableKey = 37;
          break;
        case 134:
          tableKey = 209;
          break;
        case 135:
          tableKey = 195;
          break;
        case 136:
          tableKey = 68;
          break;
        case 137:
          tableKey = 139;
          break;
        case 138:
          tableKey = 136;
          break;
        case 139:
          tableKey = 229;
          break;
        case 140:
          tableKey = 170;
          break;
        case 141:
          tableKey = 6;
          break;
        case 142:
          tableKey = 28;
          break;
        case 143:
          tableKey = 65;
          break;
        case 144:
          tableKey = 165;
          break;
        case 145:
          tableKey = 17;
          break;
        case 146:
          tableKey = 104;
          break;
        case 147:
          tableKey = 201;
          break;
        case 148:
          tableKey = 46;
          break;
        case 149:
          tableKey = 249;
          break;
        case 150:
          tableKey = 25;
          break;
        case 151:
          tableKey = 242;
          break;
        case 152:
          tableKey = 159;
          break;
        case 153:
          tableKey = 254;
          break;
        case 154:
          tableKey = 135;
          break;
        case 155:
          tableKey = 255;
          break;
        case 156:
          tableKey = 208;
          break;
        case 157:
          tableKey = 220;
          break;
        case 158:
          tableKey = 171;
          break;
        case 159:
          tableKey = 161;
          break;
        case 160:
          tableKey = 82;
          break;
        case 161:
          tableKey = 188;
          break;
        case 162:
          tableKey = 44;
          break;
        case 163:
          tableKey = 100;
          break;
        case 164:
          tableKey = 105;
          break;
        case 165:
          tableKey = 50;
          break;
        case 166:
          tableKey = 31;
          break;
        case 167:
          tableKey = 162;
          break;
        case 168:
          tableKey = 74;
          break;
        case 169:
          tableKey = 98;
          break;
        case 170:
          tableKey = 200;
          break;
        case 171:
          tableKey = 7;
          break;
        case 172:
          tableKey = 88;
          break;
        case 173:
          tableKey = 153;
          break;
        case 174:
          tableKey = 134;
          break;
        case 175:
          tableKey = 180;
          break;
        case 176:
          tableKey = 69;
          break;
        case 177:
          tableKey = 199;
          break;
        case 178:
          tableKey = 11;
          break;
        case 179:
          tableKey = 216;
          break;
        case 180:
          tableKey = 3;
          break;
        case 181:
          tableKey = 72;
          break;
        case 182:
          tableKey = 183;
          break;
        case 183:
          tableKey = 124;
          break;
        case 184:
          tableKey = 24;
          break;
        case 185:
          tableKey = 246;
          break;
        case 186:
          tableKey = 115;
          break;
        case 187:
          tableKey = 151;
          break;
        case 188:
          tableKey = 13;
          break;
        case 189:
          tableKey = 89;
          break;
        case 190:
          tableKey = 219;
          break;
        case 191:
          tableKey = 230;
          break;
        case 192:
          tableKey = 103;
          break;
        case 193:
          tableKey = 110;
          break;
        case 194:
          tableKey = 172;
          break;
        case 195:
          tableKey = 21;
          break;
        case 196:
          tableKey = 112;
          break;
        case 197:
          tableKey = 253;
          break;
        case 198:
          tableKey = 117;
          break;
        case 199:
          tableKey = 79;
          break;
        case 200:
          tableKey = 10;
          break;
        case 201:
          tableKey = 118;
          break;
        case 202:
          tableKey = 66;
          break;
        case 203:
          tableKey = 167;
          break;
        case 204:
          tableKey = 61;
          break;
        case 205:
          tableKey = 53;
          break;
        case 206:
          tableKey = 194;
          break;
        case 207:
          tableKey = 80;
          break;
        case 208:
          tableKey = 40;
          break;
        case 209:
          tableKey = 129;
          break;
        case 210:
          tableKey = 160;
          break;
        case 211:
          tableKey = 32;
          break;
        case 212:
          tableKey = 95;
          break;
        case 213:
          tableKey = 152;
          break;
        case 214:
          tableKey = 58;
          break;
        case 215:
          tableKey = 211;
          break;
        case 216:
          tableKey = 20;
          break;
        case 217:
          tableKey = 232;
          break;
        case 218:
          tableKey = 203;
          break;
        case 219:
          tableKey = 106;
          break;
        case 220:
          tableKey = 9;
          break;
        case 221:
          tableKey = 26;
          break;
        case 222:
          tableKey = 224;
          break;
        case 223:
          tableKey = 75;
          break;
        case 224:
          tableKey = 191;
          break;
        case 225:
          tableKey = 168;
          break;
        case 226:
          tableKey = 62;
          break;
        case 227:
          tableKey = 146;
          break;
        case 228:
          tableKey = 248;
          break;
        case 229:
          tableKey = 210;
          break;
        case 230:
          tableKey = 67;
          break;
        case 231:
          tableKey = 81;
          break;
        case 232:
          tableKey = 57;
          break;
        case 233:
          tableKey = 207;
          break;
        case 234:
          tableKey = 121;
          break;
        case 235:
          tableKey = 149;
          break;
        case 236:
          tableKey = 245;
          break;
        case 237:
          tableKey = 189;
          break;
        case 238:
          tableKey = 87;
          break;
        case 239:
          tableKey = 54;
          break;
        case 240:
          tableKey = 39;
          break;
        case 241:
          tableKey = 12;
          break;
        case 242:
          tableKey = 29;
          break;
        case 243:
          tableKey = 184;
          break;
        case 244:
          tableKey = 227;
          break;
        case 245:
          tableKey = 48;
          break;
        case 246:
          tableKey = 250;
          break;
        case 247:
          tableKey = 140;
          break;
        case 248:
          tableKey = 30;
          break;
        case 249:
          tableKey = 38;
          break;
        case 250:
          tableKey = 181;
          break;
        case 251:
          tableKey = 198;
          break;
        case 252:
          tableKey = 114;
          break;
        case 253:
          tableKey = 192;
          break;
        case 254:
          tableKey = 236;
          break;
        default:
          tableKey = 35;
          break;
      }

      // even and odd positions use separate rolling keys
      int mixed = obfuscationSaltSuffix ^ salt;
      // The subtraction wraps into 0 to 255: a low byte of 10 and a tableKey of 20 start the even
      // key at 246.
      int evenKey = (mixed & 255) - tableKey;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key takes bits 8 to 15 of mixed instead, so 0x1234 gives 0x12, that is 18, before
      // the subtraction.
      int oddKey = ((mixed & 65535) >>> 8) - tableKey;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < charArray.length; position++) {
        if (position % 2 == 0) {
          charArray[position] = (char)(charArray[position] ^ evenKey);
          // After each character the key is rotated right by three bits within its byte and XORed
          // with the decoded character, so each output character depends on the earlier ones of
          // the same parity; a key of 1 becomes 32 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[position]) & 255;
        }
        else {
          charArray[position] = (char)(charArray[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[position]) & 255;
        }
      }

      // Interned and stored, so later calls for this index skip decoding and return the same
      // instance.
      decodedStrings[index] = new String(charArray).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Throws any Throwable without declaring it: the cast to T is erased, so a checked exception
   * passes through unchanged. The RuntimeException return type lets callers write throw
   * rethrow(e), which the compiler accepts as the end of the method.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
