/*
 * Holds a bit string as a byte array and provides Decoder and Encoder wrappers, a '#'-prefixed hex
 * rendering, a comparison that ignores the unused bits of the last byte, and a hash that agrees
 * with that comparison. Most work goes through ArgPacker, which resolves a field or method from a
 * numeric id and a long key; the code then reads that field or invokes that method reflectively.
 * The long key passes through most methods. Where it crosses a reflective call it is split into
 * 16-, 32- and 16-bit parts, and the receiving side joins the parts back together. Error messages
 * come from lookupString, which decodes one entry of the table built in the static block, once,
 * and caches the result.
 */
package com.jetbrains.codeWithMe.encoding;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses are built through one of the two package-private constructors. toDecoder, toEncoder,
 * matches and hashCode do not read the array directly: they read a byte array field that ArgPacker
 * resolves by id under the current key. Every method that catches Throwable passes it to rethrow,
 * so checked and unchecked exceptions leave unchanged rather than wrapped.
 */
public abstract class BitString extends Primitive implements Hashable, Printable {
    /**
     * Built once at class load in the static block from this class, the count 3 and the derived
     * key; it is never reassigned.
     */
    static final Key lookup;

    /**
     * Sixteen digit characters in order, 0 to 9 then A to F, so indexing with a nibble value from
     * 0 to 15 gives that nibble's uppercase hex digit.
     */
    private static final char[] HEX_DIGITS;

    /**
     * By the reads in matches, hashCode and the second constructor, byte 0 holds the count of
     * unused low-order bits in the final byte, from 0 to 7, and the bytes after it hold the bits
     * themselves.
     */
    byte[] data;

    /**
     * Encoded message texts filled by the static block, one per slot; lookupString reads from this
     * array but never writes to it.
     */
    private static final String[] strings;
    /**
     * Decoded, interned messages, indexed like strings and with the same eight slots; a null slot
     * means that message has not been decoded yet.
     */
    private static final String[] cache;

    /**
     * Reads the byte array field resolved by id under the caller's key and wraps it in a new
     * Decoder, together with a key derived by XOR and the flag false. A failure in resolving the
     * field or reading it leaves through rethrow unchanged.
     */
    @Override
    Primitive toDecoder(final long key) {
        try {
            return new Decoder((byte[]) ArgPacker.resolveField(-8637359810520569338L, key).get(this), key ^ 0x3991442237ddL, false);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same pattern as toDecoder, but with a different field id and XOR constant, and the Encoder
     * takes its arguments in a different order: array, flag, then derived key.
     */
    @Override
    Primitive toEncoder(final long key) {
        try {
            return new Encoder((byte[]) ArgPacker.resolveField(9217998782219312587L, key).get(this), false, key ^ 0x1477dd02e88L);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Gets the bytes from a method resolved by id and invoked on this object. It then renders them
     * as '#' followed by two hex digits per byte, high nibble first. An IOException from that
     * method becomes a DecodeException, and other failures propagate unchanged through rethrow.
     */
    @Override
    public String toHexString(final long key) throws IllegalAccessException {
        try {
            // argumentKey seeds the packed arguments for the reflective call, while errorKey is
            // kept only to be split into the three numbers a DecodeException carries.
            final long argumentKey = key ^ 0x25cdb0a4ec05L;
            final long errorKey = key ^ 0x5a955e388f66L;
            // Splits errorKey into its top 16 bits, middle 32 bits and low 16 bits. For example,
            // 0x0001000000020003 gives high 1, middle 2 and low 3. The left shifts discard the
            // higher bits before each unsigned right shift, so no masking is needed.
            final int errorHigh = (int) (errorKey >>> 48);
            final int errorMid = (int) (errorKey << 16 >>> 32);
            final int errorLow = (int) (errorKey << 48 >>> 48);
            // Read once before the loop, so every byte in one call sees the same setting.
            final boolean skip = ValidationFlags.checksDisabled();
            final byte[] bytes;
            try {
                // Both the argument array and the method come from ArgPacker under keys derived
                // from the caller's key. The cast assumes the method returns a byte array.
                final Object[] args = ArgPacker.packArgs(argumentKey);
                final Method method = ArgPacker.resolveMethod(6741398752280656863L, key);
                try {
                    bytes = (byte[]) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                throw new DecodeException((short) errorHigh, lookupString(-1320923460 - -23820, -1320923460 - -20135, (int) key) + e.getMessage(), e, errorMid, errorLow);
            }
            // The capacity is one character for '#' plus two per byte, so the buffer never has to
            // grow. For example, 3 bytes need 7 characters.
            final StringBuffer result = new StringBuffer(1 + bytes.length * 2);
            result.append('#');
            int i = 0;
            while (i != bytes.length) {
                final byte b = bytes[i];
                // b is a signed byte, so it is widened with sign extension before the shift; the &
                // 0xf keeps only the high nibble. For example, (byte) 0xA5 becomes 0xFFFFFFA5,
                // then 0x0FFFFFFA after >>> 4, then 0xA, which selects 'A'.
                result.append(((char[]) ArgPacker.resolveField(6741385745993389275L, key).get(null))[b >>> 4 & 0xf]);
                if (key > 0L) {
                    // The low nibble needs only the mask: (byte) 0xA5 & 0xf is 5. Each byte
                    // therefore adds exactly two characters, and 0x3C renders as 3C.
                    result.append(((char[]) ArgPacker.resolveField(6741385745993389275L, key).get(null))[b & 0xf]);
                    // With checks disabled, the loop stops after the first byte and the result
                    // holds '#' plus two digits.
                    if (skip) {
                        break;
                    }
                    i++;
                } else if (skip) {
                    // a negative key never gets past this point
                    while (key < 0L) {
                    }
                    break;
                }
            }
            return result.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Takes no key from its caller. It uses a fixed key both to pick the method and, XORed with a
     * constant, to build its arguments, then invokes that method on this object and returns its
     * result cast to String.
     */
    @Override
    public String toString() {
        try {
            final long key = 14044486383942L;
            final Object[] args = ArgPacker.packArgs(key ^ 0x7098b22461e0L);
            final Method method = ArgPacker.resolveMethod(4354627713413522473L, key);
            try {
                // The cast assumes the resolved method returns a String, and a failure inside it
                // is unwrapped just below.
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Validates the bits and the unused-bit count, then passes both to a static method resolved by
     * id. The byte array that method returns becomes data. The key both selects that method and,
     * XORed with a constant and split, travels with the arguments.
     */
    BitString(final long key, final byte[] data, final int unusedBits) {
        super();
        try {
            // argumentKey is split the same way as in toHexString. For example, 0x0001000000020003
            // gives keyHigh 1, keyMid 2 and keyLow 3; the second constructor shows the inverse
            // join.
            final long argumentKey = key ^ 0x28c339636acfL;
            final int keyHigh = (int) (argumentKey >>> 48);
            final int keyMid = (int) (argumentKey << 16 >>> 32);
            final int keyLow = (int) (argumentKey << 48 >>> 48);
            final boolean checks = ValidationFlags.checksEnabled();
            // With checks on, a null array fails here with a specific message. With checks off,
            // the data.length read below throws NullPointerException anyway, but without that
            // message.
            if (checks && data == null) {
                throw new NullPointerException(lookupString(-1852281240 - -(char) -10489, 1852281240 - (char) -18742, (int) key));
            }
            final int length = data.length;
            if (checks) {
                // An empty array cannot carry unused bits, so for a non-negative key a call such
                // as length 0 with unusedBits 3 is rejected.
                if (length == 0 && key >= 0L && unusedBits != 0) {
                    throw new IllegalArgumentException(lookupString(-1852281240 - -(char) -10490, 1852281240 - (char) -22028, (int) key));
                }
                // At least one bit of the final byte must be used, so a count of 8 or more is
                // rejected. This applies when the array is empty or the key is non-negative.
                if ((length == 0 || key >= 0L) && unusedBits > 7) {
                    throw new IllegalArgumentException(lookupString(-1852281240 - -(char) -10491, 1852281240 - (char) -12731, (int) key));
                }
                // A negative count is rejected whenever checks are on. The id and seed are the
                // same as the previous check's, so the message is the same too.
                if (unusedBits < 0) {
                    throw new IllegalArgumentException(lookupString(-1852281240 - -(char) -10491, 1852281240 - (char) -12731, (int) key));
                }
            }
            // unusedBits is narrowed to byte, which leaves the values 0 to 7 that pass the checks
            // unchanged. keyHigh is narrowed to short, matching the type used when the parts are
            // joined again.
            final Object[] args = ArgPacker.packArgs(data, (byte) unusedBits, (short) keyHigh, keyMid, keyLow);
            final Method method = ArgPacker.resolveMethod(-5538864918240465259L, key);
            try {
                // The method is static, hence the null receiver, and its returned array is stored
                // as this object's bits.
                this.data = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Takes the key in the three parts produced by a split and joins them back. When validate is
     * true it checks the layout in which byte 0 is the unused-bit count.
     */
    BitString(final byte[] data, final short keyHigh, final boolean validate, final int keyMid, final int keyLow) {
        super();
        // The inverse of the split in the first constructor: keyMid << 32 >>> 16 moves the middle
        // part to bits 16 to 47, and keyLow << 48 >>> 48 keeps only its low 16 bits. For example,
        // 1, 2 and 3 give 0x0001000000020003.
        final long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        final boolean skip = ValidationFlags.checksDisabled();
        if (!skip) {
            if (validate) {
                if (data == null) {
                    throw new NullPointerException(lookupString(-484565790 - -30017, -484565790 - -(char) -20043, (int) key));
                }
                int padBits = data.length;
                // With a positive keyLow, the count is read from byte 0, so at least one byte must
                // exist before that read.
                if (keyLow > 0) {
                    if (data.length < 1) {
                        throw new IllegalArgumentException(lookupString(-484565790 - -30018, 484565790 - (char) -28283, (int) key));
                    }
                    // & 255 reads the count byte as unsigned, so a stored 0xFF is seen as 255 and
                    // not as -1; the > 7 test below rejects it.
                    padBits = data[0] & 255;
                }
                // A non-zero count needs a content byte to apply to, so the array must have at
                // least two bytes. For example, {3} is rejected, while {3, (byte) 0xF8} passes,
                // since its count of 3 is within 0 to 7.
                if (keyHigh >= 0 && padBits > 0) {
                    if (data.length < 2) {
                        throw new IllegalArgumentException(lookupString(-484565790 - -30019, -484565790 - -(char) -27388, (int) key));
                    }
                    if (padBits > 7) {
                        throw new IllegalArgumentException(lookupString(-484565790 - -30020, -484565790 - -30460, (int) key));
                    }
                }
            }
            // The caller's array is stored as is, not copied, so later writes to it by the caller
            // change this object's bits.
            this.data = data;
        }
    }

    /**
     * Compares this bit string with another Primitive. Every byte before the last must be equal,
     * and the last bytes are equal after clearing as many low bits as byte 0 of this object's
     * array says are unused. Which of the branches below runs depends on the signs of the key
     * parts and on the checks flag.
     */
    @Override
    boolean matches(final short keyHigh, final Primitive other, final int keyMid, final int keyLow) {
        try {
            // Joins the key parts as the second constructor does, so that the field lookups below
            // use the full key.
            final long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            final boolean skip = ValidationFlags.checksDisabled();
            // With checks on, anything that is not a BitString is simply unequal. The cast just
            // below relies on this test having run.
            if (!skip && !(other instanceof BitString)) {
                return false;
            }
            final BitString bitString = (BitString) other;
            // The same resolved field is read from both objects, so the comparison works on their
            // stored arrays.
            final byte[] mine = (byte[]) ArgPacker.resolveField(7645391140488628286L, key).get(this);
            final byte[] theirs = (byte[]) ArgPacker.resolveField(7645391140488628286L, key).get(bitString);
            final int length = mine.length;
            final int last;
            if (skip) {
                last = theirs.length - length;
            } else {
                // With a positive keyMid, arrays of different lengths never match, so the loop
                // below never indexes past the end of theirs.
                if (keyMid > 0 && theirs.length != length) {
                    return false;
                }
                // For a positive keyMid, a one-byte array holds only the count byte, so two such
                // arrays match whatever that byte is. For a keyMid that is not positive, equal
                // lengths alone give true at this point.
                if (keyMid > 0 ? length == 1 : theirs.length == length) {
                    return true;
                }
                // last is the index of the final byte. Bytes 0 to last minus 1, including the
                // count byte, are compared exactly.
                last = length - 1;
            }
            int index = 0;
            byte value;
            int mask;
            int shift;
            while (true) {
                // Bytes before last are compared one by one, and the first difference ends the
                // call with false. A negative keyLow compares each byte against 0 instead of
                // against the other array.
                if (index < last) {
                    value = mine[index];
                    if (skip) {
                        if (keyLow >= 0) {
                            return (value & 1) != 0;
                        }
                        mask = 1;
                        shift = index;
                        break;
                    }
                    if (value != (keyLow >= 0 ? theirs[index] : 0)) {
                        return false;
                    }
                    index++;
                    continue;
                }
                // the final byte is compared without its unused bits
                shift = mine[0] & 0xff;
                // Because byte 0 has already compared equal, this object's count applies to both
                // arrays' final bytes.
                value = mine[last];
                if (keyLow < 0) {
                    if (shift == 0) {
                        // a byte never equals 255
                        return false;
                    }
                    mask = 255;
                } else {
                    // Shifting 255 left by the count clears that many low bits. For example, a
                    // count of 3 gives 0x7F8, whose low byte after the byte cast below is 0xF8,
                    // keeping the top five bits of the final byte.
                    mask = 255 << shift;
                }
                break;
            }
            final byte masked = (byte) (value & mask);
            // The other array's final byte is masked with the same shift, so differences in unused
            // bits never affect the result.
            final byte theirsMasked = (byte) (theirs[last] & 255 << shift);
            if (keyMid >= 0) {
                if (skip) {
                    return (masked & 1) != 0;
                }
                // The usual outcome: true only if the masked final bytes agree.
                return masked == theirsMasked;
            }
            return masked == (skip ? 1 : 0);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Hashes all bytes before the last through a resolved static method. It then folds in the
     * final byte with its unused bits cleared, so two bit strings that differ only in unused bits
     * hash alike.
     */
    @Override
    public int hashCode() {
        try {
            final long key = 36439515176947L;
            final long argumentKey = key ^ 0xb79ff8e5794L;
            final boolean skip = ValidationFlags.checksDisabled();
            final int padBits;
            if (skip) {
                padBits = ((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this)).length & 2;
            } else if (((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this)).length < 2) {
                return 1;
            } else {
                // The unused-bit count, read unsigned from byte 0 as in matches.
                padBits = ((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this))[0] & 255;
            }
            final int last = ((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this)).length - 1;
            // The same masking as in matches. For example, a count of 4 and a final byte of 0xAB
            // give 0xA0.
            final byte b = (byte) (((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this))[last] & 255 << padBits);
            // The range 0 to last covers every byte except the final one, which is added
            // separately below. The count byte at index 0 is part of that range.
            final Object[] args = ArgPacker.packArgs((byte[]) ArgPacker.resolveField(-7287984579832203012L, key).get(this), argumentKey, 0, last);
            final Method method = ArgPacker.resolveMethod(-7288491702655089167L, key);
            final int hash;
            try {
                // The unboxing cast assumes the resolved method returns an Integer.
                hash = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Multiplying by 257 spreads the range hash before the masked final byte is mixed in.
            // b is sign-extended when it is widened, so 0xA0 acts as -96. For example, a hash of 2
            // and a b of 0x10 give 514 ^ 16 = 530.
            return hash * 257 ^ b;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // decodes the message for the given key once and caches it
    private static String lookupString(final int id, final int seed, final int key) {
        // Only the low 16 bits of the mix are kept. Both tables have eight slots, so only results
        // from 0 to 7 can be used; any other result throws ArrayIndexOutOfBoundsException at the
        // access below.
        final int index = (id ^ key ^ 0xFFFFF369) & 0xFFFF;
        // A null slot triggers decoding; every later call with the same index returns the cached
        // string without decoding again.
        if (BitString.cache[index] == null) {
            final char[] chars = BitString.strings[index].toCharArray();
            int offset = 0;
            // The low byte of the first encoded character selects an offset from a fixed table
            // with one case for each value from 0 to 254; the default handles 255.
            switch (chars[0] & 0xFF) {
                case 0: {
                    offset = 171;
                    break;
                }
                case 1: {
                    offset = 179;
                    break;
                }
                case 2: {
                    offset = 90;
                    break;
                }
                case 3: {
                    offset = 54;
                    break;
                }
                case 4: {
                    offset = 251;
                    break;
                }
                case 5: {
                    offset = 204;
                    break;
                }
                case 6: {
                    offset = 188;
                    break;
                }
                case 7: {
                    offset = 244;
                    break;
                }
                case 8: {
                    offset = 31;
                    break;
                }
                case 9: {
                    offset = 194;
                    break;
                }
                case 10: {
                    offset = 155;
                    break;
                }
                case 11: {
                    offset = 25;
                    break;
                }
                case 12: {
                    offset = 220;
                    break;
                }
                case 13: {
                    offset = 118;
                    break;
                }
                case 14: {
                    offset = 143;
                    break;
                }
                case 15: {
                    offset = 60;
                    break;
                }
                case 16: {
                    offset = 33;
                    break;
                }
                case 17: {
                    offset = 7;
                    break;
                }
                case 18: {
                    offset = 131;
                    break;
                }
                case 19: {
                    offset = 170;
                    break;
                }
                case 20: {
                    offset = 252;
                    break;
                }
                case 21: {
                    offset = 196;
                    break;
                }
                case 22: {
                    offset = 113;
                    break;
                }
                case 23: {
                    offset = 181;
                    break;
                }
                case 24: {
                    offset = 0;
                    break;
                }
                case 25: {
                    offset = 88;
                    break;
                }
                case 26: {
                    offset = 58;
                    break;
                }
                case 27: {
                    offset = 59;
                    break;
                }
                case 28: {
                    offset = 18;
                    break;
                }
                case 29: {
                    offset = 159;
                    break;
                }
                case 30: {
                    offset = 187;
                    break;
                }
                case 31: {
                    offset = 2;
                    break;
                }
                case 32: {
                    offset = 183;
                    break;
                }
                case 33: {
                    offset = 207;
                    break;
                }
                case 34: {
                    offset = 122;
                    break;
                }
                case 35: {
                    offset = 160;
                    break;
                }
                case 36: {
                    offset = 40;
                    break;
                }
                case 37: {
                    offset = 237;
                    break;
                }
                case 38: {
                    offset = 177;
                    break;
                }
                case 39: {
                    offset = 167;
                    break;
                }
                case 40: {
                    offset = 253;
                    break;
                }
                case 41: {
                    offset = 32;
                    break;
                }
                case 42: {
                    offset = 215;
                    break;
                }
                case 43: {
                    offset = 45;
                    break;
                }
                case 44: {
                    offset = 51;
                    break;
                }
                case 45: {
                    offset = 136;
                    break;
                }
                case 46: {
                    offset = 57;
                    break;
                }
                case 47: {
                    offset = 66;
                    break;
                }
                case 48: {
                    offset = 83;
                    break;
                }
                case 49: {
                    offset = 85;
                    break;
                }
                case 50: {
                    offset = 142;
                    break;
                }
                case 51: {
                    offset = 224;
                    break;
                }
                case 52: {
                    offset = 77;
                    break;
                }
                case 53: {
                    offset = 210;
                    break;
                }
                case 54: {
                    offset = 191;
                    break;
                }
                case 55: {
                    offset = 195;
                    break;
                }
                case 56: {
                    offset = 79;
                    break;
                }
                case 57: {
                    offset = 168;
                    break;
                }
                case 58: {
                    offset = 254;
                    break;
                }
                case 59: {
                    offset = 208;
                    break;
                }
                case 60: {
                    offset = 27;
                    break;
                }
                case 61: {
                    offset = 98;
                    break;
                }
                case 62: {
                    offset = 184;
                    break;
                }
                case 63: {
                    offset = 209;
                    break;
                }
                case 64: {
                    offset = 221;
                    break;
                }
                case 65: {
                    offset = 29;
                    break;
                }
                case 66: {
                    offset = 249;
                    break;
                }
                case 67: {
                    offset = 202;
                    break;
                }
                case 68: {
                    offset = 74;
                    break;
                }
                case 69: {
                    offset = 203;
                    break;
                }
                case 70: {
                    offset = 49;
                    break;
                }
                case 71: {
                    offset = 64;
                    break;
                }
                case 72: {
                    offset = 132;
                    break;
                }
                case 73: {
                    offset = 41;
                    break;
                }
                case 74: {
                    offset = 190;
                    break;
                }
                case 75: {
                    offset = 173;
                    break;
                }
                case 76: {
                    offset = 92;
                    break;
                }
                case 77: {
                    offset = 52;
                    break;
                }
                case 78: {
                    offset = 162;
                    break;
                }
                case 79: {
                    offset = 11;
                    break;
                }
                case 80: {
                    offset = 238;
                    break;
                }
                case 81: {
                    offset = 91;
                    break;
                }
                case 82: {
                    offset = 119;
                    break;
                }
                case 83: {
                    offset = 36;
                    break;
                }
                case 84: {
                    offset = 234;
                    break;
                }
                case 85: {
                    offset = 14;
                    break;
                }
                case 86: {
                    offset = 3;
                    break;
                }
                case 87: {
                    offset = 193;
                    break;
                }
                case 88: {
                    offset = 121;
                    break;
                }
                case 89: {
                    offset = 6;
                    break;
                }
                case 90: {
                    offset = 97;
                    break;
                }
                case 91: {
                    offset = 235;
                    break;
                }
                case 92: {
                    offset = 138;
                    break;
                }
                case 93: {
                    offset = 225;
                    break;
                }
                case 94: {
                    offset = 105;
                    break;
                }
                case 95: {
                    offset = 154;
                    break;
                }
                case 96: {
                    offset = 217;
                    break;
                }
                case 97: {
                    offset = 255;
                    break;
                }
                case 98: {
                    offset = 61;
                    break;
                }
                case 99: {
                    offset = 245;
                    break;
                }
                case 100: {
                    offset = 1;
                    break;
                }
                case 101: {
                    offset = 115;
                    break;
                }
                case 102: {
                    offset = 175;
                    break;
                }
                case 103: {
                    offset = 93;
                    break;
                }
                case 104: {
                    offset = 55;
                    break;
                }
                case 105: {
                    offset = 127;
                    break;
                }
                case 106: {
                    offset = 117;
                    break;
                }
                case 107: {
                    offset = 24;
                    break;
                }
                case 108: {
                    offset = 28;
                    break;
                }
                case 109: {
                    offset = 165;
                    break;
                }
                case 110: {
                    offset = 133;
                    break;
                }
                case 111: {
                    offset = 213;
                    break;
                }
                case 112: {
                    offset = 163;
                    break;
                }
                case 113: {
                    offset = 69;
                    break;
                }
                case 114: {
                    offset = 81;
                    break;
                }
                case 115: {
                    offset = 172;
                    break;
                }
                case 116: {
                    offset = 239;
                    break;
                }
                case 117: {
                    offset = 152;
                    break;
                }
                case 118: {
                    offset = 129;
                    break;
                }
                case 119: {
                    offset = 78;
                    break;
                }
                case 120: {
                    offset = 82;
                    break;
                }
                case 121: {
                    offset = 114;
                    break;
                }
                case 122: {
                    offset = 124;
                    break;
                }
                case 123: {
                    offset = 72;
                    break;
                }
                case 124: {
                    offset = 9;
                    break;
                }
                case 125: {
                    offset = 108;
                    break;
                }
                case 126: {
                    offset = 135;
                    break;
                }
                case 127: {
                    offset = 80;
                    break;
                }
                case 128: {
                    offset = 153;
                    break;
                }
                case 129: {
                    offset = 199;
                    break;
                }
                case 130: {
                    offset = 22;
                    break;
                }
                case 131: {
                    offset = 130;
                    break;
                }
                case 132: {
                    offset = 68;
                    break;
                }
                case 133: {
                    offset = 158;
                    break;
                }
                case 134: {
                    offset = 44;
                    break;
                }
                case 135: {
                    offset = 38;
                    break;
                }
                case 136: {
                    offset = 214;
                    break;
                }
                case 137: {
                    offset = 151;
                    break;
                }
                case 138: {
                    offset = 15;
                    break;
                }
                case 139: {
                    offset = 26;
                    break;
                }
                case 140: {
                    offset = 35;
                    break;
                }
                case 141: {
                    offset = 174;
                    break;
                }
                case 142: {
                    offset = 226;
                    break;
                }
                case 143: {
                    offset = 250;
                    break;
                }
                case 144: {
                    offset = 246;
                    break;
                }
                case 145: {
                    offset = 99;
                    break;
                }
                case 146: {
                    offset = 34;
                    break;
                }
                case 147: {
                    offset = 211;
                    break;
                }
                case 148: {
                    offset = 222;
                    break;
                }
                case 149: {
                    offset = 164;
                    break;
                }
                case 150: {
                    offset = 166;
                    break;
                }
                case 151: {
                    offset = 198;
                    break;
                }
                case 152: {
                    offset = 104;
                    break;
                }
                case 153: {
                    offset = 201;
                    break;
                }
                case 154: {
                    offset = 146;
                    break;
                }
                case 155: {
                    offset = 102;
                    break;
                }
                case 156: {
                    offset = 248;
                    break;
                }
                case 157: {
                    offset = 106;
                    break;
                }
                case 158: {
                    offset = 243;
                    break;
                }
                case 159: {
                    offset = 20;
                    break;
                }
                case 160: {
                    offset = 161;
                    break;
                }
                case 161: {
                    offset = 156;
                    break;
                }
                case 162: {
                    offset = 145;
                    break;
                }
                case 163: {
                    offset = 47;
                    break;
                }
                case 164: {
                    offset = 5;
                    break;
                }
                case 165: {
                    offset = 95;
                    break;
                }
                case 166: {
                    offset = 126;
                    break;
                }
                case 167: {
                    offset = 128;
                    break;
                }
                case 168: {
                    offset = 39;
                    break;
                }
                case 169: {
                    offset = 50;
                    break;
                }
                case 170: {
                    offset = 107;
                    break;
                }
                case 171: {
                    offset = 240;
                    break;
                }
                case 172: {
                    offset = 125;
                    break;
                }
                case 173: {
                    offset = 134;
                    break;
                }
                case 174: {
                    offset = 37;
                    break;
                }
                case 175: {
                    offset = 205;
                    break;
                }
                case 176: {
                    offset = 232;
                    break;
                }
                case 177: {
                    offset = 112;
                    break;
                }
                case 178: {
                    offset = 219;
                    break;
                }
                case 179: {
                    offset = 23;
                    break;
                }
                case 180: {
                    offset = 236;
                    break;
                }
                case 181: {
                    offset = 111;
                    break;
                }
                case 182: {
                    offset = 147;
                    break;
                }
                case 183: {
                    offset = 4;
                    break;
                }
                case 184: {
                    offset = 206;
                    break;
                }
                case 185: {
                    offset = 94;
                    break;
                }
                case 186: {
                    offset = 13;
                    break;
                }
                case 187: {
                    offset = 123;
                    break;
                }
                case 188: {
                    offset = 149;
                    break;
                }
                case 189: {
                    offset = 176;
                    break;
                }
                case 190: {
                    offset = 227;
                    break;
                }
                case 191: {
                    offset = 116;
                    break;
                }
                case 192: {
                    offset = 19;
                    break;
                }
                case 193: {
                    offset = 230;
                    break;
                }
                case 194: {
                    offset = 76;
                    break;
                }
                case 195: {
                    offset = 180;
                    break;
                }
                case 196: {
                    offset = 96;
                    break;
                }
                case 197: {
                    offset = 150;
                    break;
                }
                case 198: {
                    offset = 233;
                    break;
                }
                case 199: {
                    offset = 30;
                    break;
                }
                case 200: {
                    offset = 16;
                    break;
                }
                case 201: {
                    offset = 12;
                    break;
                }
                case 202: {
                    offset = 229;
                    break;
                }
                case 203: {
                    offset = 169;
                    break;
                }
                case 204: {
                    offset = 247;
                    break;
                }
                case 205: {
                    offset = 144;
                    break;
                }
                case 206: {
                    offset = 62;
                    break;
                }
                case 207: {
                    offset = 212;
                    break;
                }
                case 208: {
                    offset = 101;
                    break;
                }
                case 209: {
                    offset = 71;
                    break;
                }
                case 210: {
                    offset = 218;
                    break;
                }
                case 211: {
                    offset = 17;
                    break;
                }
                case 212: {
                    offset = 70;
                    break;
                }
                case 213: {
                    offset = 197;
                    break;
                }
                case 214: {
                    offset = 186;
                    break;
                }
                case 215: {
                    offset = 84;
                    break;
                }
                case 216: {
                    offset = 200;
                    break;
                }
                case 217: {
                    offset = 140;
                    break;
                }
                case 218: {
                    offset = 241;
                    break;
                }
                case 219: {
                    offset = 21;
                    break;
                }
                case 220: {
                    offset = 87;
                    break;
                }
                case 221: {
                    offset = 65;
                    break;
                }
                case 222: {
                    offset = 8;
                    break;
                }
                case 223: {
                    offset = 139;
                    break;
                }
                case 224: {
                    offset = 89;
                    break;
                }
                case 225: {
                    offset = 56;
                    break;
                }
                case 226: {
                    offset = 103;
                    break;
                }
                case 227: {
                    offset = 43;
                    break;
                }
                case 228: {
                    offset = 223;
                    break;
                }
                case 229: {
                    offset = 67;
                    break;
                }
                case 230: {
                    offset = 231;
                    break;
                }
                case 231: {
                    offset = 148;
                    break;
                }
                case 232: {
                    offset = 189;
                    break;
                }
                case 233: {
                    offset = 178;
                    break;
                }
                case 234: {
                    offset = 73;
                    break;
                }
                case 235: {
                    offset = 109;
                    break;
                }
                case 236: {
                    offset = 182;
                    break;
                }
                case 237: {
                    offset = 53;
                    break;
                }
                case 238: {
                    offset = 120;
                    break;
                }
                case 239: {
                    offset = 216;
                    break;
                }
                case 240: {
                    offset = 75;
                    break;
                }
                case 241: {
                    offset = 228;
                    break;
                }
                case 242: {
                    offset = 110;
                    break;
                }
                case 243: {
                    offset = 192;
                    break;
                }
                case 244: {
                    offset = 185;
                    break;
                }
                case 245: {
                    offset = 242;
                    break;
                }
                case 246: {
                    offset = 63;
                    break;
                }
                case 247: {
                    offset = 100;
                    break;
                }
                case 248: {
                    offset = 10;
                    break;
                }
                case 249: {
                    offset = 42;
                    break;
                }
                case 250: {
                    offset = 157;
                    break;
                }
                case 251: {
                    offset = 46;
                    break;
                }
                case 252: {
                    offset = 48;
                    break;
                }
                case 253: {
                    offset = 86;
                    break;
                }
                case 254: {
                    offset = 141;
                    break;
                }
                default: {
                    offset = 137;
                    break;
                }
            }
            // Two rolling keys are derived from seed ^ key, one from bits 0 to 7 and one from bits
            // 8 to 15. The offset is subtracted modulo 256; for example, a low byte of 10 with an
            // offset of 30 gives -20, which wraps to 236.
            final int mixed = seed ^ key;
            int evenKey = (mixed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Characters at even positions use evenKey and those at odd positions use oddKey, so
            // the two keys advance independently of each other.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= (char) evenKey;
                    // After each character is decoded, the key is rotated right by 3 within 8 bits
                    // and XORed with the decoded character. For example, a key of 0x01 rotates to
                    // 0x20. Each later character therefore depends on all earlier characters at
                    // the same parity, and & 0xFF keeps the key from 0 to 255.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else {
                    chars[i] ^= (char) oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // Interning makes repeated lookups of one message return the same String instance, and
            // storing it in the cache means this slot is decoded only once.
            BitString.cache[index] = new String(chars).intern();
        }
        return BitString.cache[index];
    }

    /**
     * The unchecked cast to T lets any Throwable, including a checked one, leave without being
     * declared or wrapped. The declared RuntimeException return type lets callers write throw
     * rethrow(t), so the compiler sees the path end there.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T { throw (T) t; }

    static {
        // This key is kept for the Key2 built at the end of this block.
        final long key = 0x55070e669403L ^ 0x27a85716f63L;
        // Eight slots, matching the size of cache, so an index that is valid in one table is valid
        // in the other.
        final String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // chunk is the length of the segment being read. position starts at -1 because the loop
        // advances position before reading, which also skips the length character before each
        // later segment.
        char chunk = '\u0015';
        int position = -1;
        int mask = 77;
        boolean lastGroup = false;
        // unpacks the two groups of encoded messages
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunk).toCharArray();
            int j = 0;
            do {
                final int pad;
                // Each character is XORed with the group mask combined with one of seven pad
                // values, chosen by its position modulo 7.
                switch (j % 7) {
                    case 0:
                        pad = 106;
                        break;
                    case 1:
                        pad = 102;
                        break;
                    case 2:
                        pad = 109;
                        break;
                    case 3:
                        pad = 41;
                        break;
                    case 4:
                        pad = 89;
                        break;
                    case 5:
                        pad = 2;
                        break;
                    default:
                        pad = 113;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (mask ^ pad));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            // When characters remain in the group, the character at the new position gives the
            // length of the next segment, and the loop starts over.
            if ((position += chunk) < packedLength) {
                chunk = packed.charAt(position);
                continue;
            }
            if (lastGroup) {
                break;
            }
            // After the first group, the state is reset for a second group with a different mask
            // and initial length. lastGroup ends the loop once that second group is done.
            packed = "";
            packedLength = "".length();
            chunk = '0';
            position = -1;
            mask = 4;
            lastGroup = true;
        }
        // strings is assigned only after both groups are unpacked, so lookupString never sees a
        // partly filled table.
        strings = decoded;
        cache = new String[8];
        lookup = new Key2(BitString.class, 3, key);
        HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',
        };
    }
}
