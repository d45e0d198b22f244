/*
 * Builds a one-line text description of an object from its JavaBeans properties: the class's
 * simple name, then each kept property as its name, a separator and a rendered value, with another
 * separator between properties. Properties come from introspection, are filtered by a name check
 * against a set of names and are cached per class. A value whose reader carries a Description
 * annotation is replaced by a fixed text unless it is null or empty; other values are rendered
 * through a per-class method handle, also cached. Most calls and field reads go through members
 * resolved at run time from a numeric id and a seed, and nested calls get a seed derived by XOR
 * with a constant. Separators and names are stored encoded and decoded on first use, so the static
 * initializer must fill the encoded table before any decoding.
 */
package com.jetbrains.crypt;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.Nullable;

public class BeanDescriber {
    /**
     * Returns the cached handle for class c, or finds a method on c through a lookup, stores it
     * and returns it. Returns null, without caching, when the lookup fails reflectively, so a
     * class without the method is looked up again on every call.
     */
    @Nullable private static MethodHandle findHandle(Class c, long seed) throws NoSuchMethodException, IllegalAccessException {
        try {
            ConcurrentHashMap<Class, MethodHandle> cache = (ConcurrentHashMap<Class, MethodHandle>) ArgPacker.resolveField(6800343404363214781L, seed).get(null);
            // Check and store are separate steps, so two threads can both miss and both store a
            // handle; the later put replaces the earlier one.
            if (cache.containsKey(c)) {
                return cache.get(c);
            } else {
                // The lookup object comes from a static method resolved by id and called with no
                // arguments; the method type built next and the decoded name select what is found
                // on c.
                MethodHandles.Lookup lookup = (MethodHandles.Lookup) invoke(ArgPacker.resolveMethod(6897539568250999073L, seed), null);
                try {
                    String name = decodeString(-402515970 - 11313, -402515970 - 21920, (int)seed);
                    Object type = invoke(ArgPacker.resolveMethod(6799973065494345691L, seed), null, String.class, String.class, new Class[]{});
                    // Because invoke unwraps InvocationTargetException, a reflective failure
                    // thrown inside the resolved lookup method reaches the inner catch and yields
                    // null, not an exception.
                    MethodHandle handle = (MethodHandle) invoke(ArgPacker.resolveMethod(6799927340970757199L, seed), lookup, c, name, type);

                    // A null handle never reaches this put, which matters because
                    // ConcurrentHashMap rejects null values.
                    cache.put(c, handle);
                    return handle;
                } catch (ReflectiveOperationException ex) {
                    // the class has no such method
                    return null;
                }
            }
        } catch (Throwable t) {
            // Any other throwable, checked or not, leaves the method unchanged and undeclared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Appends the simple class name, then one entry per property from the property list, each
     * entry as name, separator and rendered text. A property whose reflective steps fail is
     * printed to standard error and skipped without adding text. Any other failure is wrapped in a
     * RuntimeException, which the outer catch rethrows as it is. A null o fails at getClass before
     * anything is built.
     */
    public static String describe(long seed, Object o) {
        try {
            StringBuilder sb = new StringBuilder();
            Class aClass = o.getClass();
            sb.append(aClass.getSimpleName()).append("");
            boolean firstTime = true;
            // The property list for the runtime class comes from a static method resolved by id,
            // called with a seed derived from this one and the class.
            for (Property2 p : (List<Property2>) invoke(ArgPacker.resolveMethod(6602260818113951517L, seed), null, seed ^ 0x6090457365eL, aClass)) {
                try {
                    String name = (String) invoke(ArgPacker.resolveMethod(6602174537480060602L, seed), p, seed ^ 0x70def202219L);
                    Method reader = (Method) invoke(ArgPacker.resolveMethod(6601280417405797424L, seed), p, seed ^ 0xf3326360eb4L);
                    // The reader is called on o with no arguments, so every kept property is
                    // expected to have a no-argument read method; a property with no reader fails
                    // here for that property alone.
                    Object val = invoke(ArgPacker.resolveMethod(6547695058882033530L, seed), reader, o, new Object[0]);
                    Annotation a = (Annotation) invoke(ArgPacker.resolveMethod(6601215708878569273L, seed), reader, Description.class);
                    String s1;
                    // An annotated property shows an empty text when its value is null or renders
                    // as empty, and the fixed decoded text otherwise, so the real value never
                    // reaches the output.
                    if (a != null) {
                        // a non-empty value of a marked property is replaced by a fixed text
                        if (val == null || val.toString().isEmpty()) {
                            s1 = "";
                        } else {
                            s1 = decodeString(-511959420 - 12407, 511959420 + (char) -25564, (int) seed);
                        }
                    } else {
                        // For an unannotated property, a handle is resolved for the class; when
                        // one exists it is applied to o, and the result is called with the list of
                        // name and value to give the text. Without a handle, the text is
                        // o.toString() for the whole object, not the property value.
                        MethodHandle handle = (MethodHandle) invoke(ArgPacker.resolveMethod(6601427829747041860L, seed), null, aClass, seed ^ 0x3e94097a05c1L);
                        s1 = handle != null ? (String) invoke(ArgPacker.resolveMethod(6601547787970631687L, seed), invoke(ArgPacker.resolveMethod(6601332507892010734L, seed), handle, o), Arrays.asList(name, val)) : o.toString();
                    }
                    // The separator goes before every entry but the first; with three rendered
                    // properties, two separators are appended.
                    if (!firstTime) {
                        sb.append(decodeString(-511959420 - 12406, 511959420 + 10395, (int) seed));
                    }
                    firstTime = false;

                    sb.append(name).append(decodeString(-511959420 - 12405, 511959420 + 15004, (int) seed)).append(s1).append("");
                } catch (ReflectiveOperationException ex) {
                    ex.printStackTrace();
                } catch (Throwable ex) {
                    throw new RuntimeException(ex);
                }
            }
            sb.append("");
            return sb.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static Set<String> allowedNames;

    /**
     * Rebuilds a 64-bit key from three parts and checks whether name is in a set held in a field
     * resolved with that key. n1 fills bits 48 to 63, n2 bits 16 to 47 and n3 bits 0 to 15. For
     * key 0x123456789ABCDEF0, the parts 0x1234, 0x56789ABC and 0xDEF0 reassemble it exactly. Sign
     * extension of a negative short or int is shifted out, so the split used in collectProperties
     * round-trips.
     */
    public static boolean isAllowed(String name, short n1, int n2, int n3) {
        try {
            return ((Set<String>)ArgPacker.resolveField(3800601405566285193L, (long) n1 << 48 | (long) n2 << 32 >>> 16 | (long) n3 << 48 >>> 48).get(null)).contains(name);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Both arrays are indexed by the same id: the first holds the encoded text and the second the
     * decoded, interned result, filled on first use.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // decodes an entry of encodedStrings once and caches the result
    private static String decodeString(int p1, int p2, int p3) {
        // The index is the low 16 bits of p1 XOR p3 XOR a constant; callers choose p1 so that this
        // lands inside the ten-entry arrays.
        int id1 = (p1 ^ p3 ^ 0xffffb6e6) & 0xffff;
        if (decodedStrings[id1] == null) {
            char[] chars = encodedStrings[id1].toCharArray();
            int k1;
            // The low byte of the first encoded char selects a starting value k1 from a fixed
            // 256-entry table; cases 0 to 254 are listed and default covers 255.
            switch (chars[0] & 0xff) {
                case 0: k1 = 59; break;
                case 1: k1 = 134; break;
                case 2: k1 = 191; break;
                case 3: k1 = 132; break;
                case 4: k1 = 63; break;
                case 5: k1 = 23; break;
                case 6: k1 = 193; break;
                case 7: k1 = 53; break;
                case 8: k1 = 189; break;
                case 9: k1 = 231; break;
                case 10: k1 = 166; break;
                case 11: k1 = 233; break;
                case 12: k1 = 106; break;
                case 13: k1 = 34; break;
                case 14: k1 = 57; break;
                case 15: k1 = 89; break;
                case 16: k1 = 99; break;
                case 17: k1 = 33; break;
                case 18: k1 = 219; break;
                case 19: k1 = 96; break;
                case 20: k1 = 235; break;
                case 21: k1 = 28; break;
                case 22: k1 = 155; break;
                case 23: k1 = 158; break;
                case 24: k1 = 117; break;
                case 25: k1 = 213; break;
                case 26: k1 = 56; break;
                case 27: k1 = 35; break;
                case 28: k1 = 151; break;
                case 29: k1 = 85; break;
                case 30: k1 = 237; break;
                case 31: k1 = 60; break;
                case 32: k1 = 207; break;
                case 33: k1 = 87; break;
                case 34: k1 = 249; break;
                case 35: k1 = 98; break;
                case 36: k1 = 245; break;
                case 37: k1 = 195; break;
                case 38: k1 = 187; break;
                case 39: k1 = 17; break;
                case 40: k1 = 136; break;
                case 41: k1 = 94; break;
                case 42: k1 = 103; break;
                case 43: k1 = 124; break;
                case 44: k1 = 119; break;
                case 45: k1 = 153; break;
                case 46: k1 = 238; break;
                case 47: k1 = 216; break;
                case 48: k1 = 100; break;
                case 49: k1 = 142; break;
                case 50: k1 = 177; break;
                case 51: k1 = 8; break;
                case 52: k1 = 137; break;
                case 53: k1 = 38; break;
                case 54: k1 = 208; break;
                case 55: k1 = 66; break;
                case 56: k1 = 104; break;
                case 57: k1 = 70; break;
                case 58: k1 = 101; break;
                case 59: k1 = 40; break;
                case 60: k1 = 67; break;
                case 61: k1 = 244; break;
                case 62: k1 = 2; break;
                case 63: k1 = 27; break;
                case 64: k1 = 162; break;
                case 65: k1 = 255; break;
                case 66: k1 = 167; break;
                case 67: k1 = 170; break;
                case 68: k1 = 169; break;
                case 69: k1 = 180; break;
                case 70: k1 = 145; break;
                case 71: k1 = 43; break;
                case 72: k1 = 13; break;
                case 73: k1 = 201; break;
                case 74: k1 = 203; break;
                case 75: k1 = 16; break;
                case 76: k1 = 138; break;
                case 77: k1 = 159; break;
                case 78: k1 = 200; break;
                case 79: k1 = 7; break;
                case 80: k1 = 75; break;
                case 81: k1 = 81; break;
                case 82: k1 = 220; break;
                case 83: k1 = 115; break;
                case 84: k1 = 37; break;
                case 85: k1 = 186; break;
                case 86: k1 = 197; break;
                case 87: k1 = 109; break;
                case 88: k1 = 205; break;
                case 89: k1 = 76; break;
                case 90: k1 = 251; break;
                case 91: k1 = 80; break;
                case 92: k1 = 21; break;
                case 93: k1 = 161; break;
                case 94: k1 = 202; break;
                case 95: k1 = 58; break;
                case 96: k1 = 25; break;
                case 97: k1 = 246; break;
                case 98: k1 = 95; break;
                case 99: k1 = 131; break;
                case 100: k1 = 47; break;
                case 101: k1 = 77; break;
                case 102: k1 = 224; break;
                case 103: k1 = 209; break;
                case 104: k1 = 175; break;
                case 105: k1 = 194; break;
                case 106: k1 = 129; break;
                case 107: k1 = 184; break;
                case 108: k1 = 4; break;
                case 109: k1 = 122; break;
                case 110: k1 = 93; break;
                case 111: k1 = 78; break;
                case 112: k1 = 185; break;
                case 113: k1 = 215; break;
                case 114: k1 = 223; break;
                case 115: k1 = 154; break;
                case 116: k1 = 11; break;
                case 117: k1 = 61; break;
                case 118: k1 = 133; break;
                case 119: k1 = 69; break;
                case 120: k1 = 18; break;
                case 121: k1 = 160; break;
                case 122: k1 = 31; break;
                case 123: k1 = 125; break;
                case 124: k1 = 173; break;
                case 125: k1 = 42; break;
                case 126: k1 = 88; break;
                case 127: k1 = 19; break;
                case 128: k1 = 211; break;
                case 129: k1 = 102; break;
                case 130: k1 = 72; break;
                case 131: k1 = 206; break;
                case 132: k1 = 212; break;
                case 133: k1 = 139; break;
                case 134: k1 = 54; break;
                case 135: k1 = 73; break;
                case 136: k1 = 86; break;
                case 137: k1 = 181; break;
                case 138: k1 = 143; break;
                case 139: k1 = 217; break;
                case 140: k1 = 234; break;
                case 141: k1 = 39; break;
                case 142: k1 = 50; break;
                case 143: k1 = 79; break;
                case 144: k1 = 221; break;
                case 145: k1 = 241; break;
                case 146: k1 = 140; break;
                case 147: k1 = 10; break;
                case 148: k1 = 248; break;
                case 149: k1 = 62; break;
                case 150: k1 = 247; break;
                case 151: k1 = 127; break;
                case 152: k1 = 12; break;
                case 153: k1 = 114; break;
                case 154: k1 = 44; break;
                case 155: k1 = 90; break;
                case 156: k1 = 147; break;
                case 157: k1 = 52; break;
                case 158: k1 = 164; break;
                case 159: k1 = 6; break;
                case 160: k1 = 190; break;
                case 161: k1 = 199; break;
                case 162: k1 = 41; break;
                case 163: k1 = 232; break;
                case 164: k1 = 157; break;
                case 165: k1 = 149; break;
                case 166: k1 = 68; break;
                case 167: k1 = 165; break;
                case 168: k1 = 83; break;
                case 169: k1 = 91; break;
                case 170: k1 = 168; break;
                case 171: k1 = 171; break;
                case 172: k1 = 20; break;
                case 173: k1 = 254; break;
                case 174: k1 = 29; break;
                case 175: k1 = 218; break;
                case 176: k1 = 179; break;
                case 177: k1 = 174; break;
                case 178: k1 = 196; break;
                case 179: k1 = 198; break;
                case 180: k1 = 163; break;
                case 181: k1 = 82; break;
                case 182: k1 = 222; break;
                case 183: k1 = 121; break;
                case 184: k1 = 92; break;
                case 185: k1 = 183; break;
                case 186: k1 = 36; break;
                case 187: k1 = 48; break;
                case 188: k1 = 32; break;
                case 189: k1 = 51; break;
                case 190: k1 = 108; break;
                case 191: k1 = 112; break;
                case 192: k1 = 176; break;
                case 193: k1 = 192; break;
                case 194: k1 = 253; break;
                case 195: k1 = 128; break;
                case 196: k1 = 45; break;
                case 197: k1 = 141; break;
                case 198: k1 = 152; break;
                case 199: k1 = 144; break;
                case 200: k1 = 236; break;
                case 201: k1 = 14; break;
                case 202: k1 = 214; break;
                case 203: k1 = 15; break;
                case 204: k1 = 146; break;
                case 205: k1 = 55; break;
                case 206: k1 = 46; break;
                case 207: k1 = 188; break;
                case 208: k1 = 240; break;
                case 209: k1 = 30; break;
                case 210: k1 = 49; break;
                case 211: k1 = 84; break;
                case 212: k1 = 242; break;
                case 213: k1 = 71; break;
                case 214: k1 = 228; break;
                case 215: k1 = 24; break;
                case 216: k1 = 210; break;
                case 217: k1 = 0; break;
                case 218: k1 = 5; break;
                case 219: k1 = 172; break;
                case 220: k1 = 97; break;
                case 221: k1 = 243; break;
                case 222: k1 = 239; break;
                case 223: k1 = 64; break;
                case 224: k1 = 116; break;
                case 225: k1 = 120; break;
                case 226: k1 = 252; break;
                case 227: k1 = 130; break;
                case 228: k1 = 148; break;
                case 229: k1 = 230; break;
                case 230: k1 = 3; break;
                case 231: k1 = 22; break;
                case 232: k1 = 110; break;
                case 233: k1 = 227; break;
                case 234: k1 = 225; break;
                case 235: k1 = 118; break;
                case 236: k1 = 1; break;
                case 237: k1 = 156; break;
                case 238: k1 = 204; break;
                case 239: k1 = 113; break;
                case 240: k1 = 182; break;
                case 241: k1 = 26; break;
                case 242: k1 = 65; break;
                case 243: k1 = 123; break;
                case 244: k1 = 229; break;
                case 245: k1 = 74; break;
                case 246: k1 = 126; break;
                case 247: k1 = 250; break;
                case 248: k1 = 135; break;
                case 249: k1 = 105; break;
                case 250: k1 = 111; break;
                case 251: k1 = 226; break;
                case 252: k1 = 107; break;
                case 253: k1 = 9; break;
                case 254: k1 = 178; break;
                default: k1 = 150; break;
            }

            // k2 is the low byte of p2 XOR p3 minus k1, wrapped into 0 to 255; with a low byte of
            // 10 and k1 of 20, k2 becomes 246.
            int k2 = (p2 ^ p3) & 0xff;
            k2 -= k1;
            if (k2 < 0) {
                k2 += 0x100;
            }

            // k3 is built the same way from the second byte of p2 XOR p3, bits 8 to 15.
            int k3 = ((p2 ^ p3) & 0xffff) >>> 8;
            k3 -= k1;
            if (k3 < 0) {
                k3 += 0x100;
            }

            // Even positions use k2 and odd ones k3; after each char is XORed, its key becomes the
            // old key rotated right by three bits XOR the decoded char, kept to 8 bits. Rotating 9
            // right by three gives 33, so each later char depends on all earlier ones in its half.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= k2;
                    k2 = (((k2 >>> 3) | (k2 << 5)) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= k3;
                    k3 = (((k3 >>> 3) | (k3 << 5)) ^ chars[i]) & 0xff;
                }
            }
            // Decoding is not synchronized; two threads may decode the same entry at once, and
            // each stores the same interned string.
            decodedStrings[id1] = new String(chars).intern();
        }
        return decodedStrings[id1];
    }

    /**
     * Returns the property list for clazz from the per-class cache, computing and storing it on a
     * miss. The computing method must not return null, since ConcurrentHashMap rejects a null
     * value. Concurrent misses may compute the list more than once, and the later put wins.
     */
    public static List<Property2> getProperties(long seed, Class clazz) {
        try {
            ConcurrentHashMap<Class, List<Property2>> propertyCache = (ConcurrentHashMap<Class, List<Property2>>) ArgPacker.resolveField(7909382091131799676L, seed).get(null);
            List<Property2> list = propertyCache.get(clazz);
            if (list == null) {
                list = (List<Property2>) invoke(ArgPacker.resolveMethod(7909320943443817143L, seed), null, clazz, seed ^ 0x32b6b73f15f3L);
                propertyCache.put(clazz, list);
            }
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Per-class caches of property lists and method handles, created in the static initializer
     * before any use.
     */
    private static final ConcurrentHashMap<Class, List<Property2>> propertyCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;

    /**
     * Introspects c and keeps each property whose name fails the set check, storing its name,
     * type, reader and writer.
     */
    private static List<Property2> collectProperties(Class c, long seed) {
        try {
            // The derived key is split into top 16 bits, middle 32 bits and low 16 bits, the same
            // layout that isAllowed reassembles from its three arguments.
            long key = seed ^ 0x5e4450204c8eL;
            int n1 = (int) (key >>> 48);
            int n2 = (int) (key << 16 >>> 32);
            int n3 = (int) (key << 48 >>> 48);
            try {
                ArrayList<Property2> result = new ArrayList<>();
                // Introspector also reports the class property inherited from Object, so it goes
                // through the same name check as the others.
                for (PropertyDescriptor descriptor : Introspector.getBeanInfo(c).getPropertyDescriptors()) {
                    String name = descriptor.getName();
                    boolean shouldBeObfuscated = (Boolean) invoke(ArgPacker.resolveMethod(8664780826377059032L, seed), null, name, (short) n1, n2, n3);
                    // A name that is in the set is dropped; every other property is kept, in
                    // descriptor order.
                    if (!shouldBeObfuscated) {
                        result.add(new Property2(name, descriptor.getPropertyType(), descriptor.getReadMethod(), descriptor.getWriteMethod(), seed ^ 0x1e2ff87c5e5cL));
                    }
                }
                return result;
            } catch (Exception e) {
                // IntrospectionException and other exceptions are wrapped here, and the outer
                // catch rethrows the wrapper unchanged.
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static {
        try {
            // Seed used for the resolution and decoding calls made in this initializer.
            long l = 90488370465131L;
            String[] strings = new String[10];
            int idx = 0;
            // the encoded strings come in two segments, each masked with its own key
            String packed = "";
            // The packed text is cut into chunks: the first chunk has a fixed length, and each
            // later chunk is preceded by one char giving its length.
            int sl = packed.length();
            int nextlen = 22;
            int key = 22;
            boolean secondSegment = false;
            int offset = -1;
            while (true) {
                // Moving one char forward skips the length char read at the end of the previous
                // chunk; starting from -1 makes the first chunk begin at 0.
                offset++;
                char[] chars = packed.substring(offset, offset + nextlen).toCharArray();
                int i = 0;
                do {
                    int mask;
                    // Each char is XORed with the segment key and a mask that repeats every seven
                    // positions.
                    switch (i % 7) {
                        case 0: mask = 19; break;
                        case 1: mask = 43; break;
                        case 2: mask = 127; break;
                        case 3: mask = 12; break;
                        case 4: mask = 96; break;
                        case 5: mask = 1; break;
                        default: mask = 11; break;
                    }
                    chars[i] ^= (key ^ mask);
                    i++;
                } while (i < chars.length);
                strings[idx++] = new String(chars).intern();
                // If text remains, the char at the new offset gives the next chunk length.
                if ((offset += nextlen) < sl) {
                    nextlen = packed.charAt(offset);
                } else if (!secondSegment) {
                    secondSegment = true;
                    packed = "";
                    sl = packed.length();
                    nextlen = 7;
                    key = 83;
                    offset = -1;
                } else {
                    break;
                }
            }
            // The arrays must be set before the decodeString calls below, which read both.
            encodedStrings = strings;
            decodedStrings = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            // A static field resolved by id is set to a fresh set of six decoded strings, the set
            // that later name checks look in.
            ArgPacker.resolveField(-8494875218781582549L, l).set(null, new HashSet<>(Arrays.asList(decodeString(-1999472850 - 14245, 1999472850 + 3743, (int)l), decodeString(-1999472850 - 14246, -1999472850 - 11012, (int)l), decodeString(-1999472850 - 14243, -1999472850 - 14887, (int)l), decodeString(-1999472850 - 14244, 1999472850 + 22085, (int)l), decodeString(-1999472850 - 14249, 1999472850 + 6516, (int)l), decodeString(-1999472850 - 14250, -1999472850 - 6446, (int)l))));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // calls the method and rethrows whatever the called method threw
    private static Object invoke(Method method, Object target, Object... args) throws Throwable {
        // Unwraps InvocationTargetException so callers and their catch blocks see the exception
        // the called method threw; other reflective failures propagate as they are.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause; the declared
        // RuntimeException return type only lets callers write throw sneakyThrow(t), since the
        // method never returns.
        throw (T) thrown;
    }
}
