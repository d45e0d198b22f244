package com.jetbrains.codeWithMe.model;

/**
 * Helpers that box argument values into Object arrays, and a routine that decodes
 * encoded strings from a table and caches the results.
 */
public class ArgPacker {
    private static final Object[] cachedObjects;
    private static final String[] lookupNames;
    /**
     * These are the stored entries that decodeString reads by index. It copies each entry into a
     * char array and never modifies the array itself.
     */
    private static final String[] classNames;
    /**
     * Parallel to classNames by index, this holds each decoded result, or null until that index is
     * first requested.
     */
    private static final String[] decodedCache;

    /**
     * Each overload returns a new array holding its arguments in parameter order. Primitives are
     * boxed according to the declared parameter type, so short becomes Short, long becomes Long,
     * char becomes Character, byte becomes Byte and boolean becomes Boolean. Null Object arguments
     * are stored as null elements. Every call allocates a fresh array, so the caller owns the
     * result and may modify it.
     */
    public static Object[] packArgs(short arg, Object obj1, Object obj2, Object obj3, int num1, int num2) {
        return new Object[] {arg, obj1, obj2, obj3, num1, num2};
    }

    public static Object[] packArgs(Object obj1, short arg, int num1, Object obj2, Object obj3, Object obj4, int num2, Object obj5, Object obj6, boolean bool) {
        return new Object[] {obj1, arg, num1, obj2, obj3, obj4, num2, obj5, obj6, bool};
    }

    public static Object[] packArgs(Object obj1, Object obj2, short arg, int num1, Object obj3, int num2, Object obj4, Object obj5) {
        return new Object[] {obj1, obj2, arg, num1, obj3, num2, obj4, obj5};
    }

    public static Object[] packArgs(Object obj1, Object obj2, Object obj3, Object obj4, long num1, Object obj5) {
        return new Object[] {obj1, obj2, obj3, obj4, num1, obj5};
    }

    public static Object[] packArgs(long num1, Object obj1, Object obj2, Object obj3, Object obj4, boolean bool) {
        return new Object[] {num1, obj1, obj2, obj3, obj4, bool};
    }

    public static Object[] packArgs(Object obj1, Object obj2, int num1, long num2, int num3, boolean bool, Object obj3) {
        return new Object[] {obj1, obj2, num1, num2, num3, bool, obj3};
    }

    public static Object[] packArgs(Object obj1, Object obj2, Object obj3, Object obj4, int num1, boolean bool, Object obj5) {
        return new Object[] {obj1, obj2, obj3, obj4, num1, bool, obj5};
    }

    public static Object[] packArgs(long num1, Object obj, char ch) {
        return new Object[] {num1, obj, ch};
    }

    public static Object[] packArgs(Object obj1, short arg, Object obj2, Object obj3, int num1, int num2) {
        return new Object[] {obj1, arg, obj2, obj3, num1, num2};
    }

    public static Object[] packArgs(Object obj1, long num1, Object obj2, Object obj3, Object obj4, Object obj5) {
        return new Object[] {obj1, num1, obj2, obj3, obj4, obj5};
    }

    public static Object[] packArgs(short arg, Object obj1, int num1, Object obj2, Object obj3, Object obj4, int num2) {
        return new Object[] {arg, obj1, num1, obj2, obj3, obj4, num2};
    }

    /**
     * The first argument is boxed as Short only when the caller passes a short-typed value. An int
     * in that position resolves to an int-first overload, if one fits, rather than this one.
     */
    public static Object[] packArgs(short arg, Object obj, int num1, boolean bool, int num2) {
        return new Object[] {arg, obj, num1, bool, num2};
    }

    public static Object[] packArgs(long num1, Object obj, int num2, int num3) {
        return new Object[] {num1, obj, num2, num3};
    }

    public static Object[] packArgs(Object obj, int num1, int num2, long num3) {
        return new Object[] {obj, num1, num2, num3};
    }

    /**
     * A char argument selects this overload only if it is typed as char. An int value in the
     * second position binds to packArgs(long, int) and is boxed as Integer instead of Character.
     */
    public static Object[] packArgs(long num, char ch) {
        return new Object[] {num, ch};
    }

    public static Object[] packArgs(Object obj1, Object obj2, int num1, int num2, int num3, int num4) {
        return new Object[] {obj1, obj2, num1, num2, num3, num4};
    }

    public static Object[] packArgs(Object obj1, int num1, Object obj2, int num2, int num3) {
        return new Object[] {obj1, num1, obj2, num2, num3};
    }

    /**
     * A byte argument must be typed as byte, for example through a cast, to reach this overload.
     * An int literal binds to an int-taking overload or fails to compile.
     */
    public static Object[] packArgs(Object obj, byte b) {
        return new Object[] {obj, b};
    }

    public static Object[] packArgs(Object obj, int num1, int num2, byte b) {
        return new Object[] {obj, num1, num2, b};
    }

    public static Object[] packArgs(Object obj, int num1, long num2, int num3) {
        return new Object[] {obj, num1, num2, num3};
    }

    public static Object[] packArgs(Object obj, long num1, int num2, int num3) {
        return new Object[] {obj, num1, num2, num3};
    }

    public static Object[] packArgs(long num1, int num2, Object obj) {
        return new Object[] {num1, num2, obj};
    }

    public static Object[] packArgs(int num1, long num2, Object obj) {
        return new Object[] {num1, num2, obj};
    }

    public static Object[] packArgs(int num1, Object obj, short arg, int num2, int num3) {
        return new Object[] {num1, obj, arg, num2, num3};
    }

    public static Object[] packArgs(int num1, Object obj1, Object obj2) {
        return new Object[] {num1, obj1, obj2};
    }

    public static Object[] packArgs(Object obj1, Object obj2, boolean bool, long num) {
        return new Object[] {obj1, obj2, bool, num};
    }

    public static Object[] packArgs(int num1, short arg, int num2, int num3) {
        return new Object[] {num1, arg, num2, num3};
    }

    /**
     * Overload choice follows the static argument types. packArgs(5, 7) matches no int,int
     * overload, so it widens the first argument and returns {Long 5, Integer 7}. Reordering or
     * retyping parameters in any overload can change which one a call binds to and what boxed
     * types come out.
     */
    public static Object[] packArgs(long num1, int num2) {
        return new Object[] {num1, num2};
    }

    public static Object[] packArgs(int num1, Object obj1, Object obj2, long num2) {
        return new Object[] {num1, obj1, obj2, num2};
    }

    public static Object[] packArgs(int num1, int num2, int num3, Object obj, long num4) {
        return new Object[] {num1, num2, num3, obj, num4};
    }

    public static Object[] packArgs(int num1, Object obj1, Object obj2, Object obj3, int num2, short arg, Object obj4, int num3, int num4) {
        return new Object[] {num1, obj1, obj2, obj3, num2, arg, obj4, num3, num4};
    }

    public static Object[] packArgs(short arg, int num1, Object obj1, Object obj2, Object obj3, int num2, int num3) {
        return new Object[] {arg, num1, obj1, obj2, obj3, num2, num3};
    }

    public static Object[] packArgs(short arg, int num1, int num2, int num3, Object obj, int num4) {
        return new Object[] {arg, num1, num2, num3, obj, num4};
    }

    public static Object[] packArgs(int num1, int num2, Object obj1, short arg, int num3, int num4, Object obj2) {
        return new Object[] {num1, num2, obj1, arg, num3, num4, obj2};
    }

    public static Object[] packArgs(int num1, Object obj, long num2, int num3) {
        return new Object[] {num1, obj, num2, num3};
    }

    public static Object[] packArgs(long num1, int num2, Object obj, int num3) {
        return new Object[] {num1, num2, obj, num3};
    }

    public static Object[] packArgs(int num1, long num2, int num3, int num4, Object obj) {
        return new Object[] {num1, num2, num3, num4, obj};
    }

    public static Object[] packArgs(int num1, Object obj1, short arg, int num2, int num3, Object obj2) {
        return new Object[] {num1, obj1, arg, num2, num3, obj2};
    }

    public static Object[] packArgs(long num1, int num2, int num3, int num4) {
        return new Object[] {num1, num2, num3, num4};
    }

    public static Object[] packArgs(int num1, int num2, int num3, Object obj) {
        return new Object[] {num1, num2, num3, obj};
    }

    public static Object[] packArgs(int num1, short arg, int num2, int num3, int num4) {
        return new Object[] {num1, arg, num2, num3, num4};
    }

    public static Object[] packArgs(short arg1, int num1, char ch, int num2) {
        return new Object[] {arg1, num1, ch, num2};
    }

    public static Object[] packArgs(boolean bool, long num1, Object obj) {
        return new Object[] {bool, num1, obj};
    }

    public static Object[] packArgs(short arg, int num1, int num2, boolean bool, int num3) {
        return new Object[] {arg, num1, num2, bool, num3};
    }

    public static Object[] packArgs(boolean bool, int num1, Object obj, long num2) {
        return new Object[] {bool, num1, obj, num2};
    }

    public static Object[] packArgs(short arg, int num1, int num2, Object obj, int num3) {
        return new Object[] {arg, num1, num2, obj, num3};
    }

    public static Object[] packArgs(Object obj1, long num1, long num2) {
        return new Object[] {obj1, num1, num2};
    }

    public static Object[] packArgs(int num1, Object obj, int num2) {
        return new Object[] {num1, obj, num2};
    }

    public static Object[] packArgs(Object obj1, short arg, Object obj2, int num1, int num2, int num3) {
        return new Object[] {obj1, arg, obj2, num1, num2, num3};
    }

    public static Object[] packArgs(Object obj1, int num, long num2) {
        return new Object[] {obj1, num, num2};
    }

    public static Object[] packArgs(Object obj1, long num1, Object obj2, int num2) {
        return new Object[] {obj1, num1, obj2, num2};
    }

    public static Object[] packArgs(int num1, Object obj, long num2) {
        return new Object[] {num1, obj, num2};
    }

    public static Object[] packArgs(Object obj, byte b, short arg, int num1, int num2) {
        return new Object[] {obj, b, arg, num1, num2};
    }

    public static Object[] packArgs(boolean bool, int num1, Object obj, int num2, int num3, long num4, byte b) {
        return new Object[] {bool, num1, obj, num2, num3, num4, b};
    }

    public static Object[] packArgs(short arg, int num1, boolean bool, int num2, int num3) {
        return new Object[] {arg, num1, bool, num2, num3};
    }

    public static Object[] packArgs(short arg, int num1, int num2, Object obj, boolean bool) {
        return new Object[] {arg, num1, num2, obj, bool};
    }

    public static Object[] packArgs(byte b, long num) {
        return new Object[] {b, num};
    }

    public static Object[] packArgs(Object obj, short arg, int num1, int num2, int num3) {
        return new Object[] {obj, arg, num1, num2, num3};
    }

    public static Object[] packArgs(long num1, short arg, int num2, int num3, long num4) {
        return new Object[] {num1, arg, num2, num3, num4};
    }

    /**
     * All three values are boxed as Integer. A call with three int arguments always lands here,
     * because every other three-argument overload needs an Object, long, char or boolean
     * somewhere.
     */
    public static Object[] packArgs(int num1, int num2, int num3) {
        return new Object[] {num1, num2, num3};
    }

    public static Object[] packArgs(Object obj1, int num1, Object obj2, long num2) {
        return new Object[] {obj1, num1, obj2, num2};
    }

    public static Object[] packArgs(long num1, Object obj, long num2, int num3) {
        return new Object[] {num1, obj, num2, num3};
    }

    public static Object[] packArgs(long num1, Object obj, int num2, int num3, Object obj2) {
        return new Object[] {num1, obj, num2, num3, obj2};
    }

    public static Object[] packArgs(Object obj, int num1, short arg, int num2, int num3, int num4) {
        return new Object[] {obj, num1, arg, num2, num3, num4};
    }

    public static Object[] packArgs(Object obj1, int num1, long num2, int num3, Object obj2, int num4) {
        return new Object[] {obj1, num1, num2, num3, obj2, num4};
    }

    public static Object[] packArgs(Object obj1, long num1, char ch) {
        return new Object[] {obj1, num1, ch};
    }

    public static Object[] packArgs(int num1, Object obj1, Object obj2, Object obj3) {
        return new Object[] {num1, obj1, obj2, obj3};
    }

    // Decodes the entry selected by 'encoded' with the two key bytes of 'key', caching the result.
    private static String decodeString(int encoded, int key) {
        // Only the low 16 bits of encoded select the entry, so this equals (encoded ^ 0xCC6B) &
        // 0xFFFF and the upper bits of encoded are ignored. For example, 0xCC6B gives index 0 and
        // 0xCC6A gives index 1. The result ranges from 0 to 65535, and classNames and decodedCache
        // must both reach that index or the lookup throws ArrayIndexOutOfBoundsException.
        int index = (encoded ^ 0xFFFFCC6B) & 0xFFFF;
        // A null slot means the entry has not been decoded yet. Once a slot is filled, later calls
        // return it without looking at key, so a second call for the same index with a different
        // key still returns the first result.
        if (decodedCache[index] == null) {
            // The entry must have at least one character, because buffer[0] is read
            // unconditionally below and an empty entry throws. The decoding works on this char
            // copy and leaves classNames unchanged.
            char[] buffer = classNames[index].toCharArray();
            int seed;
            // Only the low byte of the first stored character picks the seed, so two entries whose
            // first characters share a low byte get the same seed. The first character is itself
            // decoded in the loop below, like every other position.
            switch ((char) (buffer[0] & 0xFF)) {
                case (char) 0x00: seed = 0x2A; break;
                case (char) 0x01: seed = 0x7D; break;
                case (char) 0x02: seed = 0xA8; break;
                case (char) 0x03: seed = 0x1A; break;
                case (char) 0x04: seed = 0x0E; break;
                case (char) 0x05: seed = 0xBF; break;
                case (char) 0x06: seed = 0x89; break;
                case (char) 0x07: seed = 0x9C; break;
                case (char) 0x08: seed = 0x55; break;
                case (char) 0x09: seed = 0xF0; break;
                case (char) 0x0A: seed = 0x72; break;
                case (char) 0x0B: seed = 0x9F; break;
                case (char) 0x0C: seed = 0x86; break;
                case (char) 0x0D: seed = 0x3D; break;
                case (char) 0x0E: seed = 0x7F; break;
                case (char) 0x0F: seed = 0xB4; break;
                case (char) 0x10: seed = 0xA3; break;
                case (char) 0x11: seed = 0x60; break;
                case (char) 0x12: seed = 0x6C; break;
                case (char) 0x13: seed = 0x16; break;
                case (char) 0x14: seed = 0x30; break;
                case (char) 0x15: seed = 0xE4; break;
                case (char) 0x16: seed = 0xB6; break;
                case (char) 0x17: seed = 0xB9; break;
                case (char) 0x18: seed = 0x77; break;
                case (char) 0x19: seed = 0x85; break;
                case (char) 0x1A: seed = 0xC0; break;
                case (char) 0x1B: seed = 0xB7; break;
                case (char) 0x1C: seed = 0x37; break;
                case (char) 0x1D: seed = 0xC8; break;
                case (char) 0x1E: seed = 0x45; break;
                case (char) 0x1F: seed = 0x14; break;
                case (char) 0x20: seed = 0x8A; break;
                case (char) 0x21: seed = 0x39; break;
                case (char) 0x22: seed = 0x93; break;
                case (char) 0x23: seed = 0xEA; break;
                case (char) 0x24: seed = 0xAE; break;
                case (char) 0x25: seed = 0x34; break;
                case (char) 0x26: seed = 0x9D; break;
                case (char) 0x27: seed = 0xA1; break;
                case (char) 0x28: seed = 0x1F; break;
                case (char) 0x29: seed = 0x88; break;
                case (char) 0x2A: seed = 0x49; break;
                case (char) 0x2B: seed = 0x40; break;
                case (char) 0x2C: seed = 0xD1; break;
                case (char) 0x2D: seed = 0x32; break;
                case (char) 0x2E: seed = 0x84; break;
                case (char) 0x2F: seed = 0x31; break;
                case (char) 0x30: seed = 0x25; break;
                case (char) 0x31: seed = 0x5E; break;
                case (char) 0x32: seed = 0x0C; break;
                case (char) 0x33: seed = 0xFF; break;
                case (char) 0x34: seed = 0x26; break;
                case (char) 0x35: seed = 0xE1; break;
                case (char) 0x36: seed = 0x99; break;
                case (char) 0x37: seed = 0x3F; break;
                case (char) 0x38: seed = 0x22; break;
                case (char) 0x39: seed = 0x4C; break;
                case (char) 0x3A: seed = 0x9B; break;
                case (char) 0x3B: seed = 0x06; break;
                case (char) 0x3C: seed = 0x10; break;
                case (char) 0x3D: seed = 0x1E; break;
                case (char) 0x3E: seed = 0x9E; break;
                case (char) 0x3F: seed = 0xEE; break;
                case (char) 0x40: seed = 0xFC; break;
                case (char) 0x41: seed = 0x07; break;
                case (char) 0x42: seed = 0xC1; break;
                case (char) 0x43: seed = 0x20; break;
                case (char) 0x44: seed = 0xC2; break;
                case (char) 0x45: seed = 0x5D; break;
                case (char) 0x46: seed = 0x47; break;
                case (char) 0x47: seed = 0xAB; break;
                case (char) 0x48: seed = 0x17; break;
                case (char) 0x49: seed = 0x54; break;
                case (char) 0x4A: seed = 0xE9; break;
                case (char) 0x4B: seed = 0x15; break;
                case (char) 0x4C: seed = 0xF8; break;
                case (char) 0x4D: seed = 0x65; break;
                case (char) 0x4E: seed = 0x6B; break;
                case (char) 0x4F: seed = 0xA2; break;
                case (char) 0x50: seed = 0x0A; break;
                case (char) 0x51: seed = 0x7C; break;
                case (char) 0x52: seed = 0xE0; break;
                case (char) 0x53: seed = 0x79; break;
                case (char) 0x54: seed = 0xDD; break;
                case (char) 0x55: seed = 0x6A; break;
                case (char) 0x56: seed = 0xAC; break;
                case (char) 0x57: seed = 0x4D; break;
                case (char) 0x58: seed = 0x5A; break;
                case (char) 0x59: seed = 0x5C; break;
                case (char) 0x5A: seed = 0xE8; break;
                case (char) 0x5B: seed = 0xC6; break;
                case (char) 0x5C: seed = 0xCE; break;
                case (char) 0x5D: seed = 0x7A; break;
                case (char) 0x5E: seed = 0x5F; break;
                case (char) 0x5F: seed = 0xEF; break;
                case (char) 0x60: seed = 0x5B; break;
                case (char) 0x61: seed = 0x2B; break;
                case (char) 0x62: seed = 0x6D; break;
                case (char) 0x63: seed = 0x0D; break;
                case (char) 0x64: seed = 0xBC; break;
                case (char) 0x65: seed = 0x8E; break;
                case (char) 0x66: seed = 0x95; break;
                case (char) 0x67: seed = 0x0F; break;
                case (char) 0x68: seed = 0xF7; break;
                case (char) 0x69: seed = 0xBE; break;
                case (char) 0x6A: seed = 0x71; break;
                case (char) 0x6B: seed = 0x6E; break;
                case (char) 0x6C: seed = 0xE7; break;
                case (char) 0x6D: seed = 0x03; break;
                case (char) 0x6E: seed = 0x36; break;
                case (char) 0x6F: seed = 0xA5; break;
                case (char) 0x70: seed = 0xB0; break;
                case (char) 0x71: seed = 0x64; break;
                case (char) 0x72: seed = 0x9A; break;
                case (char) 0x73: seed = 0xCF; break;
                case (char) 0x74: seed = 0xCB; break;
                case (char) 0x75: seed = 0xF5; break;
                case (char) 0x76: seed = 0xC5; break;
                case (char) 0x77: seed = 0xD8; break;
                case (char) 0x78: seed = 0x38; break;
                case (char) 0x79: seed = 0x57; break;
                case (char) 0x7A: seed = 0xFD; break;
                case (char) 0x7B: seed = 0x08; break;
                case (char) 0x7C: seed = 0x73; break;
                case (char) 0x7D: seed = 0x4B; break;
                case (char) 0x7E: seed = 0xAD; break;
                case (char) 0x7F: seed = 0x13; break;
                case (char) 0x80: seed = 0xAF; break;
                case (char) 0x81: seed = 0x3A; break;
                case (char) 0x82: seed = 0x18; break;
                case (char) 0x83: seed = 0x56; break;
                case (char) 0x84: seed = 0x04; break;
                case (char) 0x85: seed = 0xE6; break;
                case (char) 0x86: seed = 0xA0; break;
                case (char) 0x87: seed = 0xB5; break;
                case (char) 0x88: seed = 0xF4; break;
                case (char) 0x89: seed = 0xEC; break;
                case (char) 0x8A: seed = 0x35; break;
                case (char) 0x8B: seed = 0xBA; break;
                case (char) 0x8C: seed = 0x7E; break;
                case (char) 0x8D: seed = 0x59; break;
                case (char) 0x8E: seed = 0x42; break;
                case (char) 0x8F: seed = 0x46; break;
                case (char) 0x90: seed = 0x28; break;
                case (char) 0x91: seed = 0x83; break;
                case (char) 0x92: seed = 0x2C; break;
                case (char) 0x93: seed = 0x19; break;
                case (char) 0x94: seed = 0xA9; break;
                case (char) 0x95: seed = 0xC3; break;
                case (char) 0x96: seed = 0x33; break;
                case (char) 0x97: seed = 0xB2; break;
                case (char) 0x98: seed = 0xDA; break;
                case (char) 0x99: seed = 0xD0; break;
                case (char) 0x9A: seed = 0x48; break;
                case (char) 0x9B: seed = 0x80; break;
                case (char) 0x9C: seed = 0x4F; break;
                case (char) 0x9D: seed = 0xB3; break;
                case (char) 0x9E: seed = 0x58; break;
                case (char) 0x9F: seed = 0x01; break;
                case (char) 0xA0: seed = 0xF3; break;
                case (char) 0xA1: seed = 0x81; break;
                case (char) 0xA2: seed = 0xC4; break;
                case (char) 0xA3: seed = 0xDC; break;
                case (char) 0xA4: seed = 0x1C; break;
                case (char) 0xA5: seed = 0x97; break;
                case (char) 0xA6: seed = 0xBD; break;
                case (char) 0xA7: seed = 0xFA; break;
                case (char) 0xA8: seed = 0x2F; break;
                case (char) 0xA9: seed = 0xA6; break;
                case (char) 0xAA: seed = 0xD7; break;
                case (char) 0xAB: seed = 0x1D; break;
                case (char) 0xAC: seed = 0x75; break;
                case (char) 0xAD: seed = 0x23; break;
                case (char) 0xAE: seed = 0x63; break;
                case (char) 0xAF: seed = 0x8C; break;
                case (char) 0xB0: seed = 0xE5; break;
                case (char) 0xB1: seed = 0xDB; break;
                case (char) 0xB2: seed = 0xC7; break;
                case (char) 0xB3: seed = 0x00; break;
                case (char) 0xB4: seed = 0xCD; break;
                case (char) 0xB5: seed = 0x3C; break;
                case (char) 0xB6: seed = 0x76; break;
                case (char) 0xB7: seed = 0xC9; break;
                case (char) 0xB8: seed = 0x78; break;
                case (char) 0xB9: seed = 0xEB; break;
                case (char) 0xBA: seed = 0xFB; break;
                case (char) 0xBB: seed = 0x74; break;
                case (char) 0xBC: seed = 0x51; break;
                case (char) 0xBD: seed = 0x8D; break;
                case (char) 0xBE: seed = 0x70; break;
                case (char) 0xBF: seed = 0xA4; break;
                case (char) 0xC0: seed = 0x94; break;
                case (char) 0xC1: seed = 0x3E; break;
                case (char) 0xC2: seed = 0xF9; break;
                case (char) 0xC3: seed = 0x52; break;
                case (char) 0xC4: seed = 0x41; break;
                case (char) 0xC5: seed = 0xCA; break;
                case (char) 0xC6: seed = 0x21; break;
                case (char) 0xC7: seed = 0x66; break;
                case (char) 0xC8: seed = 0x87; break;
                case (char) 0xC9: seed = 0x8B; break;
                case (char) 0xCA: seed = 0x3B; break;
                case (char) 0xCB: seed = 0x82; break;
                case (char) 0xCC: seed = 0xB8; break;
                case (char) 0xCD: seed = 0x98; break;
                case (char) 0xCE: seed = 0xAA; break;
                case (char) 0xCF: seed = 0xD3; break;
                case (char) 0xD0: seed = 0xDF; break;
                case (char) 0xD1: seed = 0xD2; break;
                case (char) 0xD2: seed = 0x27; break;
                case (char) 0xD3: seed = 0x44; break;
                case (char) 0xD4: seed = 0xD9; break;
                case (char) 0xD5: seed = 0x09; break;
                case (char) 0xD6: seed = 0xF6; break;
                case (char) 0xD7: seed = 0x92; break;
                case (char) 0xD8: seed = 0xE3; break;
                case (char) 0xD9: seed = 0xFE; break;
                case (char) 0xDA: seed = 0xD5; break;
                case (char) 0xDB: seed = 0x61; break;
                case (char) 0xDC: seed = 0x2E; break;
                case (char) 0xDD: seed = 0x67; break;
                case (char) 0xDE: seed = 0xDE; break;
                case (char) 0xDF: seed = 0xA7; break;
                case (char) 0xE0: seed = 0x53; break;
                case (char) 0xE1: seed = 0x7B; break;
                case (char) 0xE2: seed = 0x8F; break;
                case (char) 0xE3: seed = 0x05; break;
                case (char) 0xE4: seed = 0x43; break;
                case (char) 0xE5: seed = 0x50; break;
                case (char) 0xE6: seed = 0xF2; break;
                case (char) 0xE7: seed = 0x24; break;
                case (char) 0xE8: seed = 0x68; break;
                case (char) 0xE9: seed = 0x29; break;
                case (char) 0xEA: seed = 0x02; break;
                case (char) 0xEB: seed = 0x11; break;
                case (char) 0xEC: seed = 0xB1; break;
                case (char) 0xED: seed = 0x12; break;
                case (char) 0xEE: seed = 0x62; break;
                case (char) 0xEF: seed = 0x4A; break;
                case (char) 0xF0: seed = 0x90; break;
                case (char) 0xF1: seed = 0xD4; break;
                case (char) 0xF2: seed = 0x4E; break;
                case (char) 0xF3: seed = 0x2D; break;
                case (char) 0xF4: seed = 0xED; break;
                case (char) 0xF5: seed = 0xF1; break;
                case (char) 0xF6: seed = 0xCC; break;
                case (char) 0xF7: seed = 0x96; break;
                case (char) 0xF8: seed = 0xD6; break;
                case (char) 0xF9: seed = 0xBB; break;
                case (char) 0xFA: seed = 0x6F; break;
                case (char) 0xFB: seed = 0xE2; break;
                case (char) 0xFC: seed = 0x69; break;
                case (char) 0xFD: seed = 0x1B; break;
                case (char) 0xFE: seed = 0x0B; break;
                // Every low-byte value except 0xFF has its own case, so default covers exactly
                // 0xFF.
                default: seed = 0x91; break;
            }
            // The low byte of key minus the seed, wrapped into 0..255. With key 0x1234 and seed
            // 0x2A this gives 0x34 - 0x2A = 0x0A. Bits of key above bit 15 never affect the
            // result.
            int b1 = (key & 0xFF) - seed;
            if (b1 < 0) b1 += 256;
            // The high byte of the low 16 bits of key minus the seed, wrapped the same way. With
            // key 0x1234 and seed 0x2A this gives 0x12 - 0x2A = -24, and adding 256 gives 0xE8.
            int b2 = ((key & 0xFFFF) >>> 8) - seed;
            if (b2 < 0) b2 += 256;
            // Even positions use the b1 chain and odd positions use b2, so the two chains run
            // independently. Each chain's next value depends on the character just produced at its
            // own parity, which means changing one stored character alters every later character
            // of the same parity.
            for (int i = 0; i < buffer.length; i++) {
                if (i % 2 == 0) {
                    // Since b1 is always within 0..255, the XOR changes only the low 8 bits of the
                    // char, and the compound assignment narrows the result back to char.
                    buffer[i] ^= b1;
                    // This is an 8-bit rotate right by 3 of b1, XORed with the decoded character.
                    // For example, b1 = 0x0A gives (0x01 | 0x140) = 0x141 before the XOR.
                    b1 = ((b1 >>> 3) | (b1 << 5)) ^ buffer[i];
                    // The mask keeps b1 in 0..255. It drops the bits that the left shift pushes
                    // past bit 7 and the high byte of the character that was just XORed in.
                    b1 &= 255;
                } else {
                    // This is the odd-position counterpart of the b1 step, using the second key
                    // byte.
                    buffer[i] ^= b2;
                    // This applies the same 8-bit rotate right by 3, XORed with the character just
                    // decoded at this odd position.
                    b2 = ((b2 >>> 3) | (b2 << 5)) ^ buffer[i];
                    b2 &= 255;
                }
            }
            // Interning returns the canonical String instance, so equal texts decoded from
            // different indices come back as the same object and can be compared with ==.
            decodedCache[index] = new String(buffer).intern();
        }
        // This returns the cached value whether it was filled by this call or by an earlier one.
        return decodedCache[index];
    }
}
