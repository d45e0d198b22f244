/*
 * Provides modular arithmetic over BigInteger: drawing random values bounded by a modulus, a
 * modular square root, a residue test, and random byte and integer generation. Most arithmetic
 * steps are reflective calls through call, where ArgPacker picks the target method or field from a
 * numeric id and a long key. The activation key passed in therefore drives both which methods run
 * and which branches are taken. A static initializer first decodes a table of strings and builds
 * the shared BigInteger constants, and decryptString later decodes single entries on demand for
 * exception messages. Branches also depend on FlowGuard.state(), which each method reads once at
 * its start, and caught throwables pass on unchanged through sneakyThrow.
 */
package com.jetbrains.crypto.ecc;

import com.intellij.ide.session.core.AbstractService;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Every member is static, so the class is used without instances.
 */
public final class CurveMath {
  // Per-position masks used when unpacking the string table.
  private static final int[] SEGMENT_MASKS = {13, 16, 1, 117, 49, 39, 58};

  // Key offsets selected by the first character of an encoded string.
  private static final int[] STRING_SHIFTS = {
    173, 231, 8, 199, 230, 66, 155, 10, 4, 109,
    68, 102, 40, 252, 200, 36, 142, 135, 99, 100,
    228, 151, 69, 26, 53, 50, 92, 250, 165, 179,
    25, 134, 238, 253, 152, 192, 218, 28, 213, 146,
    81, 194, 223, 115, 208, 125, 21, 12, 159, 202,
    227, 234, 242, 84, 116, 127, 169, 211, 42, 32,
    82, 235, 98, 158, 124, 229, 78, 236, 121, 188,
    168, 128, 197, 180, 215, 205, 22, 157, 9, 49,
    122, 35, 140, 67, 63, 6, 149, 18, 201, 0,
    31, 204, 237, 110, 178, 112, 88, 207, 147, 214,
    206, 41, 108, 217, 23, 83, 247, 58, 48, 133,
    93, 255, 38, 164, 95, 203, 183, 148, 96, 193,
    163, 254, 117, 150, 171, 87, 129, 44, 34, 103,
    73, 24, 114, 189, 70, 175, 226, 120, 136, 222,
    45, 184, 216, 37, 130, 246, 132, 131, 248, 209,
    241, 182, 19, 61, 86, 76, 71, 166, 104, 145,
    94, 60, 233, 29, 198, 172, 232, 113, 90, 176,
    162, 1, 244, 16, 240, 11, 219, 212, 239, 187,
    118, 47, 170, 167, 111, 55, 2, 126, 107, 174,
    27, 143, 139, 91, 13, 181, 56, 77, 196, 72,
    137, 80, 185, 79, 251, 106, 5, 153, 123, 225,
    141, 97, 52, 33, 224, 57, 154, 186, 210, 249,
    138, 160, 245, 195, 39, 17, 144, 30, 119, 243,
    65, 20, 15, 75, 156, 62, 177, 101, 54, 74,
    161, 64, 7, 191, 46, 190, 85, 14, 3, 43,
    220, 51, 105, 89, 221, 59
  };

  /**
   * ZERO to THREE hold the results of one resolved static method applied to 0L, 1L, 2L and 3L in
   * turn, and they are assigned only in the static block.
   */
  public static final BigInteger ZERO;
  public static final BigInteger ONE;
  public static final BigInteger TWO;
  private static final BigInteger THREE;
  /**
   * Parsed in base 16 from a decoded table entry, so a malformed entry makes class initialization
   * fail.
   */
  private static final BigInteger HEX_CONSTANT;
  /**
   * The int returned by a resolved instance method called on the value that the same static method
   * yields for 743L.
   */
  private static final int DERIVED_CONSTANT;
  /**
   * Holds the segments decoded in the static block. DECRYPTED_STRINGS has the same length, 8, and
   * serves as a cache with the same indexes, where null means the entry is not yet decoded.
   */
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  static {
    try {
      // The same key goes to every ArgPacker lookup in the initializer, and its low 32 bits feed
      // decryptString for HEX_CONSTANT.
      long key = 51626693537694L;
      String[] decoded = new String[8];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // Starting the offset at -1 with a pre-increment makes the first segment start at index 0.
      // After each segment, the character at the next index gives the following segment's length,
      // and the next pre-increment then skips that index.
      int segmentLength = '#';
      int offset = -1;
      int segmentKey = 80;
      boolean lastBlob = false;
      // Each segment is prefixed by its length; a second blob follows the first.
      while (true) {
        offset++;
        char[] chars = blob.substring(offset, offset + segmentLength).toCharArray();
        int position = 0;
        do {
          // Each character is XORed with segmentKey combined with the mask for its position. For
          // example, position 9 uses SEGMENT_MASKS[2].
          chars[position] = (char) (chars[position] ^ (segmentKey ^ SEGMENT_MASKS[position % 7]));
          position++;
        } while (position < chars.length);
        decoded[count++] = new String(chars).intern();
        if ((offset += segmentLength) < blobLength) {
          segmentLength = blob.charAt(offset);
          continue;
        }
        // When the first blob is used up, the loop swaps in the second blob with its own first
        // length and key. Once that one is used up too, the loop ends.
        if (lastBlob) {
          break;
        }
        blob = "";
        blobLength = "".length();
        segmentLength = '\u001c';
        offset = -1;
        segmentKey = 34;
        lastBlob = true;
      }
      ENCRYPTED_STRINGS = decoded;
      DECRYPTED_STRINGS = new String[8];
      ZERO = (BigInteger) call(ArgPacker.resolveMethod(-6006545211346155046L, key), null, ArgPacker.packArgs(0L));
      ONE = (BigInteger) call(ArgPacker.resolveMethod(-6006545211346155046L, key), null, ArgPacker.packArgs(1L));
      TWO = (BigInteger) call(ArgPacker.resolveMethod(-6006545211346155046L, key), null, ArgPacker.packArgs(2L));
      THREE = (BigInteger) call(ArgPacker.resolveMethod(-6006545211346155046L, key), null, ArgPacker.packArgs(3L));
      // The int arguments combine with the low 32 bits of key inside decryptString to pick the
      // table entry and its decoding seed.
      HEX_CONSTANT = new BigInteger(decryptString(-1186576710 + -(char) -3365,
          -1186576710 + -(char) -9281, (int) key), 16);
      Object derivedSource = call(ArgPacker.resolveMethod(-6006545211346155046L, key), null, ArgPacker.packArgs(743L));
      DERIVED_CONSTANT = (Integer) call(ArgPacker.resolveMethod(-5982623299056558858L, key), derivedSource,
          ArgPacker.packArgs());
    } catch (Throwable thrown) {
      // Any failure in the block, checked or not, is rethrown unchanged, so the class fails to
      // initialize.
      throw sneakyThrow(thrown);
    }
  }

  public static BigInteger randomModularRoot(BigInteger base, long activationKey, BigInteger mod, SecureRandom sr) {
    try {
      long recursionKey = activationKey ^ 0L;
      long randomKey = activationKey ^ 0x6928c4ab151bL;
      // Splits randomKey into its top 16 bits, middle 32 bits and low 16 bits. randomBigInteger
      // reassembles the same three parts into a long, so their order and widths must match.
      int randomKeyHigh = (int) (randomKey >>> 48);
      int randomKeyMiddle = (int) (randomKey << 16 >>> 32);
      int randomKeyLow = (int) (randomKey << 48 >>> 48);
      // Read once, so every later test sees the same value. A zero flag with a positive key takes
      // the plain path.
      int flag = FlowGuard.state();
      int comparison = (Integer) call(ArgPacker.resolveMethod(6208808869399954358L, activationKey), base,
          ArgPacker.packArgs(mod));
      int baseBits = comparison;
      int modBits = flag;
      // With a positive key and a zero flag, a comparison of 0 returns base at once and a positive
      // comparison throws IllegalArgumentException. A negative comparison replaces baseBits with
      // the resolved int of base before moving on.
      if (activationKey > 0L) {
        if (modBits == 0) {
          if (baseBits >= 0) {
            if (comparison <= 0) {
              return base;
            }
            throw new IllegalArgumentException(decryptString(-470017020 - 29434, 470017020 + 20374,
                (int) activationKey));
          }
          baseBits = (Integer) call(ArgPacker.resolveMethod(6209116734494664228L, activationKey), base,
              ArgPacker.packArgs());
        }
        modBits = flag;
      }
      if (activationKey <= 0L || modBits == 0) {
        if (activationKey > 0L) {
          modBits = (Integer) call(ArgPacker.resolveMethod(6209116734494664228L, activationKey), mod,
              ArgPacker.packArgs());
        }
        // When baseBits exceeds half of modBits, the result is built in one step from an offset
        // drawn over the span between mod and base, with no retry loop. For example, 200 against
        // 256 takes this route since 200 > 128.
        if (baseBits > modBits / 2) {
          Object lowerBound = ArgPacker.resolveField(5868515870743013295L, activationKey).get(null);
          Object span = call(ArgPacker.resolveMethod(5868385556436376109L, activationKey), mod, ArgPacker.packArgs(base));
          Object offset = call(ArgPacker.resolveMethod(5868599719975772389L, activationKey), null,
              ArgPacker.packArgs(lowerBound, recursionKey, span, sr));
          return (BigInteger) call(ArgPacker.resolveMethod(6209334209073641398L, activationKey), offset,
              ArgPacker.packArgs(base));
        }
        baseBits = 0;
      }
      // attempts counts rejected candidates. It starts from baseBits, which is reset to 0 whenever
      // the half-size test above runs and fails.
      int attempts = baseBits;
      // Draws candidates for at most 1000 rounds, then falls back to an offset draw.
      attemptLoop:
      while (true) {
        Object value = null;
        boolean fallback;
        // Each round reads the requested size from mod again, and after 1000 rejections the
        // fallback branch runs instead.
        if (attempts < 1000) {
          value = call(ArgPacker.resolveMethod(6209116734494664228L, activationKey), mod, ArgPacker.packArgs());
          fallback = false;
        } else {
          fallback = true;
        }
        while (true) {
          int bits;
          chosen:
          {
            if (!fallback) {
              int requestedBits = (Integer) value;
              // The arguments follow randomBigInteger's parameter list, with the three split key
              // parts passed back in.
              BigInteger candidate = (BigInteger) call(ArgPacker.resolveMethod(5868742985800716618L, activationKey), null,
                  ArgPacker.packArgs(requestedBits, sr, (short) randomKeyHigh, randomKeyMiddle, randomKeyLow));
              if (activationKey >= 0L && flag == 0) {
                bits = (Integer) call(ArgPacker.resolveMethod(6208808869399954358L, activationKey), candidate,
                    ArgPacker.packArgs(base));
                if (flag != 0) {
                  break chosen;
                }
                // A candidate is kept only if it compares at least equal to base and at most equal
                // to mod. Otherwise attempts grows by one and a new round starts.
                if (bits >= 0) {
                  if (flag != 0) {
                    return candidate;
                  }
                  int upperComparison = (Integer) call(ArgPacker.resolveMethod(6208808869399954358L, activationKey),
                      candidate, ArgPacker.packArgs(mod));
                  if (upperComparison <= 0) {
                    return candidate;
                  }
                }
                attempts++;
              }
              if (flag != 0) {
                fallback = true;
                continue;
              }
              continue attemptLoop;
            }
            // The fallback takes the span value's resolved int minus one as the bit count (64
            // gives 63). It draws a single offset that the final resolved call combines with base,
            // and that result is returned without any range check.
            value = call(ArgPacker.resolveMethod(5868385556436376109L, activationKey), mod, ArgPacker.packArgs(base));
            if (activationKey < 0L) {
              fallback = false;
              continue;
            }
            bits = ((Integer) call(ArgPacker.resolveMethod(6209116734494664228L, activationKey), value,
                ArgPacker.packArgs())).intValue() - 1;
          }
          Object offset = call(ArgPacker.resolveMethod(5868742985800716618L, activationKey), null,
              ArgPacker.packArgs(bits, sr, (short) randomKeyHigh, randomKeyMiddle, randomKeyLow));
          return (BigInteger) call(ArgPacker.resolveMethod(6209334209073641398L, activationKey), offset,
              ArgPacker.packArgs(base));
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Checks partialMod, brings base into range, and returns a BigInteger built from the word array
   * that a resolved solver fills. It throws when the solver reports failure.
   */
  public static BigInteger modularSqrt(long activationKey, BigInteger partialMod, BigInteger base) {
    try {
      BigInteger value = base;
      long wordsKey = activationKey ^ 0x14cca75dcc4cL;
      long solveKey = activationKey ^ 0x325ffc2afa0fL;
      long resultKey = activationKey ^ 0xf16400227f7L;
      int flag = FlowGuard.state();
      int state;
      sized:
      {
        ranged:
        {
          normalized:
          {
            // With a zero flag and a positive key, partialMod must give true for the resolved
            // boolean call with argument 0, else IllegalArgumentException. Its resolved int must
            // then be 1, else ArithmeticException.
            state = ((Boolean) call(ArgPacker.resolveMethod(2327996620858555575L, activationKey), partialMod,
                ArgPacker.packArgs(0))).booleanValue() ? 1 : 0;
            if (activationKey > 0L && flag == 0) {
              if (state == 0) {
                throw new IllegalArgumentException(decryptString(172619190 + (char) -5703,
                    172619190 + (char) -25693, (int) activationKey));
              }
              state = (Integer) call(ArgPacker.resolveMethod(2815636269912334012L, activationKey), partialMod,
                  ArgPacker.packArgs());
            }
            if (flag != 0) {
              break normalized;
            }
            if (state != 1) {
              throw new ArithmeticException(decryptString(172619190 + (char) -5706,
                  -172619190 + -(char) -370, (int) activationKey));
            }
            Object sign = value;
            if (activationKey >= 0L) {
              if (flag != 0) {
                break ranged;
              }
              sign = call(ArgPacker.resolveMethod(2815636269912334012L, activationKey), sign, ArgPacker.packArgs());
            }
            state = (Integer) sign;
          }
          // Reduce the value when it is negative or longer than the modulus.
          boolean outOfRange;
          // The value is reduced when its resolved sign is negative or its resolved size exceeds
          // that of partialMod, for example 300 against 256. Equal sizes are left as they are.
          if (activationKey > 0L && state < 0) {
            outOfRange = true;
          } else {
            if (activationKey > 0L) {
              state = (Integer) call(ArgPacker.resolveMethod(2328203099552714816L, activationKey), value,
                  ArgPacker.packArgs());
            }
            if (flag != 0) {
              break sized;
            }
            int modulusBits = (Integer) call(ArgPacker.resolveMethod(2328203099552714816L, activationKey), partialMod,
                ArgPacker.packArgs());
            outOfRange = state > modulusBits;
          }
          if (outOfRange) {
            value = (BigInteger) call(ArgPacker.resolveMethod(2327833590708206344L, activationKey), value,
                ArgPacker.packArgs(partialMod));
          }
        }
        state = (Integer) call(ArgPacker.resolveMethod(2328203099552714816L, activationKey), partialMod,
            ArgPacker.packArgs());
      }
      // Both arrays get the same word count, taken from partialMod, so the solver sees operands of
      // equal length, and the result buffer matches the modulus array's length.
      int wordCount = state;
      int[] modulusWords = (int[]) call(ArgPacker.resolveMethod(2815724809252233934L, activationKey), null,
          ArgPacker.packArgs(wordsKey, wordCount, partialMod));
      int[] valueWords = (int[]) call(ArgPacker.resolveMethod(2815724809252233934L, activationKey), null,
          ArgPacker.packArgs(wordsKey, wordCount, value));
      int length = modulusWords.length;
      int[] resultWords = (int[]) call(ArgPacker.resolveMethod(2815933737581866247L, activationKey), null,
          ArgPacker.packArgs(length));
      int resultLength = 0;
      int[] source = modulusWords;
      if (activationKey >= 0L && flag == 0) {
        // The solver writes into resultWords and returns an int. A return of 0 raises
        // ArithmeticException; any other value makes the full length of resultWords build the
        // result.
        int outcome = (Integer) call(ArgPacker.resolveMethod(2815983482475136241L, activationKey), null,
            ArgPacker.packArgs(solveKey, modulusWords, valueWords, resultWords));
        if (resultLength == outcome) {
          throw new ArithmeticException(decryptString(172619190 + (char) -5705, 172619190 + (char) -22352,
              (int) activationKey));
        }
        resultLength = length;
        source = resultWords;
      }
      // With a negative key or a nonzero flag, this call gets length 0 and the modulus words
      // instead of the solver's output.
      BigInteger result = (BigInteger) call(ArgPacker.resolveMethod(2816051188800854628L, activationKey), null,
          ArgPacker.packArgs(resultLength, resultKey, source));
      int marker = flag;
      // With a zero flag and a non-negative key, the result returns here. Otherwise
      // AbstractService's flag is set from marker: a non-negative key writes back its current
      // value, and a negative key sets it to whether flag is nonzero.
      if (activationKey >= 0L) {
        if (marker == 0) {
          return result;
        }
        marker = AbstractService.isFlagged() ? 1 : 0;
      }
      AbstractService.setFlagged(marker != 0);
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies modularSqrt's checks and reduction to n against p. It returns true at once if the
   * reduced value matches a resolved reference field, and otherwise defers to a resolved static
   * test on the word arrays of p and value.
   */
  public static boolean isQuadraticResidue(BigInteger p, BigInteger n, long activationKey) {
    try {
      BigInteger value = n;
      long wordsKey = activationKey ^ 0x488bf7235c61L;
      long compareKey = activationKey ^ 0x436653667c1cL;
      // Split into 16, 32 and 16 bits as in randomModularRoot, but passed in a different argument
      // order to the final test.
      int compareKeyHigh = (int) (compareKey >>> 48);
      int compareKeyMiddle = (int) (compareKey << 16 >>> 32);
      int compareKeyLow = (int) (compareKey << 48 >>> 48);
      int flag = FlowGuard.state();
      int state;
      compared:
      {
        ranged:
        {
          normalized:
          {
            state = ((Boolean) call(ArgPacker.resolveMethod(-5736485516112827238L, activationKey), p,
                ArgPacker.packArgs(0))).booleanValue() ? 1 : 0;
            if (activationKey > 0L && flag == 0) {
              if (state == 0) {
                throw new IllegalArgumentException(decryptString(1513334220 + (char) -22149,
                    1513334220 + (char) -30188, (int) activationKey));
              }
              state = (Integer) call(ArgPacker.resolveMethod(-5242618765783724399L, activationKey), p,
                  ArgPacker.packArgs());
            }
            if (flag != 0) {
              break normalized;
            }
            if (state != 1) {
              throw new ArithmeticException(decryptString(1513334220 + (char) -22150,
                  -1513334220 + -(char) -24024, (int) activationKey));
            }
            Object sign = value;
            if (activationKey > 0L) {
              if (flag != 0) {
                break ranged;
              }
              sign = call(ArgPacker.resolveMethod(-5242618765783724399L, activationKey), sign, ArgPacker.packArgs());
            }
            state = (Integer) sign;
          }
          // Reduce the value when it is negative or longer than the modulus.
          boolean outOfRange;
          if (activationKey > 0L && state < 0) {
            outOfRange = true;
          } else {
            if (activationKey > 0L) {
              state = (Integer) call(ArgPacker.resolveMethod(-5736974436117839763L, activationKey), value,
                  ArgPacker.packArgs());
            }
            // A negative key or a nonzero flag skips both the reduction and the reference test, so
            // value goes on to the word conversion as given.
            if (activationKey < 0L || flag != 0) {
              break compared;
            }
            int modulusBits = (Integer) call(ArgPacker.resolveMethod(-5736974436117839763L, activationKey), p,
                ArgPacker.packArgs());
            outOfRange = state > modulusBits;
          }
          if (outOfRange) {
            value = (BigInteger) call(ArgPacker.resolveMethod(-5736605064561366235L, activationKey), value,
                ArgPacker.packArgs(p));
          }
        }
        Object reference = ArgPacker.resolveField(-5242498600909713486L, activationKey).get(null);
        state = ((Boolean) call(ArgPacker.resolveMethod(-5737362525903549484L, activationKey), value,
            ArgPacker.packArgs(reference))).booleanValue() ? 1 : 0;
      }
      // A true reference match returns at once. Otherwise state becomes the resolved size of p,
      // which serves as the common word count.
      if (flag == 0) {
        if (state != 0) {
          return true;
        }
        state = (Integer) call(ArgPacker.resolveMethod(-5736974436117839763L, activationKey), p,
            ArgPacker.packArgs());
      }
      int wordCount = state;
      int[] modulusWords = (int[]) call(ArgPacker.resolveMethod(-5242706131657854237L, activationKey), null,
          ArgPacker.packArgs(wordsKey, wordCount, p));
      int[] valueWords = (int[]) call(ArgPacker.resolveMethod(-5242706131657854237L, activationKey), null,
          ArgPacker.packArgs(wordsKey, wordCount, value));
      return (Boolean) call(ArgPacker.resolveMethod(-5242547906050870734L, activationKey), null,
          ArgPacker.packArgs((short) compareKeyHigh, modulusWords, valueWords, compareKeyMiddle, compareKeyLow));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static BigInteger randomBigInteger(int p_length, SecureRandom sr, short h, int i, int l) {
    try {
      // Reassembles the key from h (top 16 bits), i (bits 16 to 47) and l (low 16 bits). For
      // example, h 1, i 2 and l 3 give 0x0001_0000_0002_0003.
      long key = (long) h << 48 | (long) i << 32 >>> 16 | (long) l << 48 >>> 48;
      byte[] bytes = (byte[]) call(ArgPacker.resolveMethod(4929995357915958530L, key), null,
          ArgPacker.packArgs(p_length, key ^ 0x4e9ccdb620e8L, sr));
      // Signum 1 reads the bytes as a big-endian unsigned magnitude, so the result is never
      // negative. With the masking in randomBytes, it also stays below 2 to the power p_length.
      return new BigInteger(1, bytes);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static byte[] randomBytes(int p_length, long k, SecureRandom sr) throws IllegalArgumentException {
    try {
      int flag = FlowGuard.state();
      // For a positive key and a zero flag, p_length counts bits. It must be at least 1 and is
      // rounded up to whole bytes, for example 13 bits give (13 + 7) / 8 = 2 bytes.
      int size = p_length;
      if (k > 0L) {
        int divisor = 1;
        if (flag == 0) {
          if (size < divisor) {
            throw new IllegalArgumentException(decryptString(-354020070 - -(char) -30747, 354020070 - (char) -22000,
                (int) k));
          }
          size = p_length + 7;
          divisor = 8;
        }
        size /= divisor;
      }
      byte[] bytes = new byte[size];
      // sr receives the array through a resolved instance method before the mask is applied.
      call(ArgPacker.resolveMethod(7256472901776317091L, k), sr, ArgPacker.packArgs(bytes));
      // Mask off the excess high bits of the first byte.
      bytes[0] &= (byte) (255 >>> 8 * size - p_length);
      // For 2 bytes and 13 bits the mask shift is 16 - 13 = 3, so the first byte keeps 255 >>> 3 =
      // 31, its low five bits. That leaves 13 bits in total.
      return bytes;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Invokes the method and rethrows whatever its body threw.
  private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      // Static targets are invoked with a null target, and the arguments come from
      // ArgPacker.packArgs.
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      // Unwrapping the reflective wrapper lets callers and sneakyThrow see the callee's own
      // exception type, such as ArithmeticException.
      throw e.getTargetException();
    }
  }

  // Decodes an entry of ENCRYPTED_STRINGS and caches the result.
  private static String decryptString(int first, int second, int third) {
    // The index is only the low 16 bits of first ^ third ^ 0xfffffc46, so it depends on both the
    // call-site constant and the caller's key.
    int index = (first ^ third ^ 0xfffffc46) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      // The low byte of the entry's first character picks the shift, and that character is still
      // decoded below like the rest.
      int shift = STRING_SHIFTS[chars[0] & 0xff];
      int seed = second ^ third;
      // Subtracting the shift can go below zero, and adding 256 wraps the key back into 0 to 255.
      // For example, low byte 10 with shift 40 gives -30, then 226.
      int evenKey = (seed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          // Each key is rotated right by 3 within eight bits and mixed with the character just
          // decoded. Even and odd positions thus form two separate chains, and each character
          // depends on all earlier ones of its parity. For example, key 0x10 rotates to 0x02
          // before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning makes equal decoded strings share one instance.
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }

  /**
   * T is erased, so the cast does nothing at run time and the original Throwable propagates
   * unwrapped, even when checked. The RuntimeException return type only lets callers write throw
   * sneakyThrow(...), since the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
