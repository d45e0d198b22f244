/*
 * Parses a DOM node list into an immutable section with four required text fields (name, path,
 * type, value) and an optional list of ConfigItem objects. parse walks the top-level elements,
 * compares each tag name case-insensitively with strings from decodeString, reads text through
 * readText, and hands the children of one matching element to parseItems. Every tag name,
 * attribute name and error message comes from decodeString, which picks an entry of a static table
 * using the caller's key and caches the decoded result. So the long key given to parse, and the
 * keys derived from it, decide which names match. The static initializer fills the table when the
 * class loads, before any decode.
 */
package com.jetbrains.crypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Immutable once built: every field is final and the item list is wrapped read-only; instances
 * come only from parse.
 */
public class ConfigSection {
    private final String name;
    private final String path;
    private final String type;
    private final String value;
    /**
     * Built by parseItems from the child elements of the one matching element; if several match,
     * the last one wins.
     */
    private final List<ConfigItem> items;

    /**
     * The items list must not be null, because Collections.unmodifiableList rejects null; the
     * wrapper also stops callers of getItems from changing the list.
     */
    private ConfigSection(String name, String path, String type, String value, List<ConfigItem> items) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.value = value;
        this.items = Collections.unmodifiableList(items);
    }

    /**
     * Gathers one ConfigItem from each child element whose tag matches the decoded item tag.
     * Elements whose flag attribute names a false value are skipped, and so are elements whose key
     * or value lookup returns null. Children that are not elements, such as text and comments, are
     * ignored; children keep their document order.
     */
    private static List<ConfigItem> parseItems(NodeList list, short keyHigh, int keyMid, int keyLow) {
        // Rebuilds the 64-bit key that parse split into 16/32/16-bit parts: the short goes to bits
        // 48..63, the middle int to bits 16..47 (shifting left by 32 and then right by 16 drops
        // its sign bits), and the low part to bits 0..15. Example: parts 0x0001, 0x00020003 and
        // 0x0004 give 0x0001000200030004, and the (int) casts below then use 0x00030004.
        long packedKey = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        List<ConfigItem> items = new ArrayList<>();

        for (int i = 0; i < list.getLength(); ++i) {
            Node child = list.item(i);
            if (child instanceof Element) {
                Element module = (Element)child;
                // The tag comparison ignores case, and each decode call uses a different seed, so
                // each one selects its own table entry.
                if (decodeString(1305195060 + 16465, 1305195060 - 454, (int) packedKey).equalsIgnoreCase(module.getTagName())) {
                    String flag = module.getAttribute(decodeString(1305195060 + 16464, 1305195060 + 14677, (int) packedKey));
                    // a missing or empty flag counts as set; any value other than true skips the element
                    if (flag != null && !flag.isEmpty() && !Boolean.parseBoolean(flag)) {
                        continue;
                    }
                    String key = module.getAttribute(decodeString(1305195060 + 16467, 1305195060 - 366, (int) packedKey));
                    String value = module.getAttribute(decodeString(1305195060 + 16466, 1305195060 - 3927, (int) packedKey));
                    if (key != null && value != null) {
                        // These two attributes are optional and go into the item exactly as read,
                        // with no validation.
                        String trusted = module.getAttribute(decodeString(1305195060 + 16461, 1305195060 + 11278, (int) packedKey));
                        String enabled = module.getAttribute(decodeString(1305195060 + 16460, 1305195060 + 12806, (int) packedKey));
                        items.add(new ConfigItem(key, trusted, enabled, value));
                    }
                }
            }
        }

        return items;
    }

    /**
     * Scans the top-level elements once and keeps the trimmed text of each recognised tag; if a
     * tag repeats, the later element overwrites the earlier one. Throws a plain Exception with a
     * decoded message when name, path, type or value is missing, checking them in that order. A
     * missing items element does not cause that exception.
     */
    public static ConfigSection parse(NodeList list, long key) throws Exception {
        // keys for the nested text and item lookups are derived from the caller's key
        long textKey = key ^ 0x19f3723c3efL;
        int textKeyHigh = (int) (textKey >>> 48);
        int textKeyMid = (int) (textKey << 16 >>> 32);
        int textKeyLow = (int) (textKey << 48 >>> 48);
        // A second, independent XOR constant, so the item lookups decode with a different key than
        // the four text fields.
        long itemsKey = key ^ 0x6f028f19c119L;
        int itemsKeyHigh = (int) (itemsKey >>> 48);
        int itemsKeyMid = (int) (itemsKey << 16 >>> 32);
        int itemsKeyLow = (int) (itemsKey << 48 >>> 48);

        String name = null;
        String path = null;
        String type = null;
        String value = null;
        List<ConfigItem> items = null;

        // Element children are tested against five decoded tags in turn; any element matching none
        // of them is passed over without error.
        for (int i = 0; i < list.getLength(); ++i) {
            Node node = list.item(i);
            if (node instanceof Element) {
                Element el = (Element)node;
                String tagName = el.getTagName();
                if (decodeString(-1026409170 - 2452, 1026409170 + 640, (int) key).equalsIgnoreCase(tagName)) {
                    name = readText((short) textKeyHigh, textKeyMid, el, textKeyLow);
                } else if (decodeString(-1026409170 - 2451, -1026409170 - -2118, (int) key).equalsIgnoreCase(tagName)) {
                    path = readText((short) textKeyHigh, textKeyMid, el, textKeyLow);
                } else if (decodeString(-1026409170 - 2458, 1026409170 - 2117, (int) key).equalsIgnoreCase(tagName)) {
                    type = readText((short) textKeyHigh, textKeyMid, el, textKeyLow);
                } else if (decodeString(-1026409170 - 2457, -1026409170 - -8488, (int) key).equalsIgnoreCase(tagName)) {
                    value = readText((short) textKeyHigh, textKeyMid, el, textKeyLow);
                } else if (decodeString(-1026409170 - 2456, -1026409170 - -857, (int) key).equalsIgnoreCase(tagName)) {
                    // Only the direct children of the matching element are examined; deeper
                    // elements are not walked.
                    items = parseItems(el.getChildNodes(), (short) itemsKeyHigh, itemsKeyMid, itemsKeyLow);
                }
            }
        }

        // A field counts as missing only when it is still null. Text that trims to nothing passes
        // this check.
        if (name == null) {
            throw new Exception(decodeString(-1026409170 - 2455, -1026409170 - 11407, (int) key));
        }
        if (path == null) {
            throw new Exception(decodeString(-1026409170 - 2462, 1026409170 + 8867, (int) key));
        }
        if (type == null) {
            throw new Exception(decodeString(-1026409170 - 2461, 1026409170 - 14953, (int) key));
        }
        if (value == null) {
            throw new Exception(decodeString(-1026409170 - 2460, 1026409170 - 6965, (int) key));
        }
        // Reaching this line means all four text fields are non-null; items may still be null
        // here.
        return new ConfigSection(name, path, type, value, items);
    }

    /**
     * The key arguments are not read; each getter returns the field as it was stored by parse.
     */
    public String getName(short keyHigh, int keyMid, int keyLow) {
        return this.name;
    }

    public String getPath(long key) {
        return this.path;
    }

    public String getType(short keyHigh, int keyMid, int keyLow) {
        return this.type;
    }

    public String getValue(long key) {
        return this.value;
    }

    /**
     * Returns the read-only list made in the constructor, so calls such as add or remove on it
     * throw UnsupportedOperationException.
     */
    public List<ConfigItem> getItems(long key) {
        return this.items;
    }

    /**
     * Reads only the first child node of the element, ignoring any nodes after it. The key
     * parameters are not used.
     */
    private static String readText(short keyHigh, int keyMid, Element el, int tag) {
        Node textNode = el.getFirstChild();
        // An element with no children gives null, and parse then reports that field as missing.
        // Under DOM rules a first child that is itself an element also has a null node value.
        String text = textNode == null ? null : textNode.getNodeValue();
        // Leading and trailing whitespace is removed, so indentation or newlines around the text
        // do not end up in the stored field.
        return text != null ? text.trim() : null;
    }

    /**
     * Holds up to 15 intern'd strings that are still encoded; decodeString picks one of them by
     * index.
     */
    private static final String[] encodedStrings;

    /**
     * Parallel to encodedStrings: slot i holds the decoded form of entry i once it has been asked
     * for, and stays null until then.
     */
    private static final String[] decodedCache;

    // Unpacks the two length-prefixed string tables used by decodeString.
    static {
        // The seven masks are used in turn by position (j % 7) and XORed with the current table
        // key.
        int[] masks = {20, 56, 8, 63, 76, 5, 12};
        String[] strings = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first segment's length is set here ('\b' is 8) rather than read from the data; every
        // later segment takes its length from the character just after the previous segment.
        int segmentLength = '\b';
        // Starts at -1 so the increment at the top of the loop lands on index 0 for the first
        // segment and, on later passes, steps over the length character.
        int pos = -1;
        int tableKey = 71;
        boolean lastTable = false;
        while (true) {
            pos++;
            // Takes the segment that starts after the length character and runs for segmentLength
            // characters.
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ (tableKey ^ masks[j % 7]));
            }
            // Both tables fill one shared array, so together they can hold at most 15 entries; a
            // sixteenth would overflow the array.
            strings[count++] = new String(chars).intern();
            pos += segmentLength;
            // After the pointer moves to the end of the segment it sits on the next length
            // character. Once it passes the end of the data, the current table is finished.
            if (pos < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (lastTable) {
                break;
            }
            // Switches to the second table, with its own first length ('%' is 37) and XOR key 108;
            // lastTable makes the loop stop after that table is done.
            packed = "";
            packedLength = "".length();
            segmentLength = '%';
            pos = -1;
            tableKey = 108;
            lastTable = true;
        }
        encodedStrings = strings;
        decodedCache = new String[15];
    }

    /**
     * Returns the decoded string for the selected table entry and decodes each entry at most once.
     * Later calls with the same index return the cached instance even if extra differs.
     */
    private static String decodeString(int seed, int extra, int deltaChangeId) {
        // Only the low 16 bits count, and the index must fall in 0..14 to stay inside both arrays.
        // Callers build seed and deltaChangeId so that their XOR gives the wanted entry.
        int index = (seed ^ deltaChangeId ^ 0x40b6) & 0xffff;
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key = 0;
            // The low byte of the entry's first encoded character selects a fixed substitution
            // value from 0 to 255; byte 255 goes to the default branch.
            switch ((chars[0]) & 0xff) {
                case 0: key = 37; break;
                case 1: key = 84; break;
                case 2: key = 15; break;
                case 3: key = 214; break;
                case 4: key = 127; break;
                case 5: key = 230; break;
                case 6: key = 208; break;
                case 7: key = 253; break;
                case 8: key = 9; break;
                case 9: key = 175; break;
                case 10: key = 103; break;
                case 11: key = 83; break;
                case 12: key = 207; break;
                case 13: key = 71; break;
                case 14: key = 118; break;
                case 15: key = 186; break;
                case 16: key = 67; break;
                case 17: key = 53; break;
                case 18: key = 12; break;
                case 19: key = 11; break;
                case 20: key = 162; break;
                case 21: key = 49; break;
                case 22: key = 160; break;
                case 23: key = 199; break;
                case 24: key = 25; break;
                case 25: key = 231; break;
                case 26: key = 33; break;
                case 27: key = 148; break;
                case 28: key = 94; break;
                case 29: key = 41; break;
                case 30: key = 206; break;
                case 31: key = 238; break;
                case 32: key = 23; break;
                case 33: key = 97; break;
                case 34: key = 190; break;
                case 35: key = 86; break;
                case 36: key = 3; break;
                case 37: key = 179; break;
                case 38: key = 110; break;
                case 39: key = 100; break;
                case 40: key = 132; break;
                case 41: key = 145; break;
                case 42: key = 158; break;
                case 43: key = 105; break;
                case 44: key = 232; break;
                case 45: key = 191; break;
                case 46: key = 164; break;
                case 47: key = 63; break;
                case 48: key = 40; break;
                case 49: key = 223; break;
                case 50: key = 34; break;
                case 51: key = 21; break;
                case 52: key = 66; break;
                case 53: key = 85; break;
                case 54: key = 210; break;
                case 55: key = 235; break;
                case 56: key = 51; break;
                case 57: key = 95; break;
                case 58: key = 65; break;
                case 59: key = 70; break;
                case 60: key = 29; break;
                case 61: key = 106; break;
                case 62: key = 126; break;
                case 63: key = 172; break;
                case 64: key = 108; break;
                case 65: key = 116; break;
                case 66: key = 250; break;
                case 67: key = 6; break;
                case 68: key = 123; break;
                case 69: key = 139; break;
                case 70: key = 16; break;
                case 71: key = 19; break;
                case 72: key = 233; break;
                case 73: key = 180; break;
                case 74: key = 219; break;
                case 75: key = 248; break;
                case 76: key = 56; break;
                case 77: key = 2; break;
                case 78: key = 13; break;
                case 79: key = 192; break;
                case 80: key = 169; break;
                case 81: key = 88; break;
                case 82: key = 107; break;
                case 83: key = 224; break;
                case 84: key = 0; break;
                case 85: key = 14; break;
                case 86: key = 17; break;
                case 87: key = 171; break;
                case 88: key = 198; break;
                case 89: key = 5; break;
                case 90: key = 244; break;
                case 91: key = 90; break;
                case 92: key = 57; break;
                case 93: key = 38; break;
                case 94: key = 114; break;
                case 95: key = 187; break;
                case 96: key = 154; break;
                case 97: key = 143; break;
                case 98: key = 166; break;
                case 99: key = 101; break;
                case 100: key = 227; break;
                case 101: key = 150; break;
                case 102: key = 46; break;
                case 103: key = 149; break;
                case 104: key = 27; break;
                case 105: key = 81; break;
                case 106: key = 50; break;
                case 107: key = 121; break;
                case 108: key = 226; break;
                case 109: key = 22; break;
                case 110: key = 217; break;
                case 111: key = 213; break;
                case 112: key = 228; break;
                case 113: key = 48; break;
                case 114: key = 178; break;
                case 115: key = 62; break;
                case 116: key = 82; break;
                case 117: key = 183; break;
                case 118: key = 77; break;
                case 119: key = 236; break;
                case 120: key = 255; break;
                case 121: key = 201; break;
                case 122: key = 112; break;
                case 123: key = 135; break;
                case 124: key = 78; break;
                case 125: key = 141; break;
                case 126: key = 60; break;
                case 127: key = 147; break;
                case 128: key = 39; break;
                case 129: key = 234; break;
                case 130: key = 221; break;
                case 131: key = 52; break;
                case 132: key = 1; break;
                case 133: key = 209; break;
                case 134: key = 74; break;
                case 135: key = 44; break;
                case 136: key = 115; break;
                case 137: key = 43; break;
                case 138: key = 205; break;
                case 139: key = 173; break;
                case 140: key = 251; break;
                case 141: key = 167; break;
                case 142: key = 102; break;
                case 143: key = 64; break;
                case 144: key = 157; break;
                case 145: key = 170; break;
                case 146: key = 137; break;
                case 147: key = 129; break;
                case 148: key = 181; break;
                case 149: key = 128; break;
                case 150: key = 35; break;
                case 151: key = 240; break;
                case 152: key = 130; break;
                case 153: key = 20; break;
                case 154: key = 152; break;
                case 155: key = 239; break;
                case 156: key = 111; break;
                case 157: key = 133; break;
                case 158: key = 117; break;
                case 159: key = 24; break;
                case 160: key = 247; break;
                case 161: key = 249; break;
                case 162: key = 176; break;
                case 163: key = 144; break;
                case 164: key = 156; break;
                case 165: key = 69; break;
                case 166: key = 203; break;
                case 167: key = 197; break;
                case 168: key = 212; break;
                case 169: key = 26; break;
                case 170: key = 47; break;
                case 171: key = 246; break;
                case 172: key = 245; break;
                case 173: key = 104; break;
                case 174: key = 10; break;
                case 175: key = 4; break;
                case 176: key = 61; break;
                case 177: key = 218; break;
                case 178: key = 243; break;
                case 179: key = 174; break;
                case 180: key = 182; break;
                case 181: key = 188; break;
                case 182: key = 153; break;
                case 183: key = 146; break;
                case 184: key = 177; break;
                case 185: key = 222; break;
                case 186: key = 229; break;
                case 187: key = 211; break;
                case 188: key = 36; break;
                case 189: key = 138; break;
                case 190: key = 122; break;
                case 191: key = 93; break;
                case 192: key = 89; break;
                case 193: key = 200; break;
                case 194: key = 54; break;
                case 195: key = 184; break;
                case 196: key = 252; break;
                case 197: key = 31; break;
                case 198: key = 136; break;
                case 199: key = 99; break;
                case 200: key = 45; break;
                case 201: key = 96; break;
                case 202: key = 163; break;
                case 203: key = 119; break;
                case 204: key = 220; break;
                case 205: key = 189; break;
                case 206: key = 18; break;
                case 207: key = 204; break;
                case 208: key = 55; break;
                case 209: key = 42; break;
                case 210: key = 185; break;
                case 211: key = 124; break;
                case 212: key = 76; break;
                case 213: key = 216; break;
                case 214: key = 7; break;
                case 215: key = 75; break;
                case 216: key = 165; break;
                case 217: key = 125; break;
                case 218: key = 113; break;
                case 219: key = 8; break;
                case 220: key = 80; break;
                case 221: key = 32; break;
                case 222: key = 109; break;
                case 223: key = 59; break;
                case 224: key = 73; break;
                case 225: key = 72; break;
                case 226: key = 155; break;
                case 227: key = 28; break;
                case 228: key = 202; break;
                case 229: key = 168; break;
                case 230: key = 159; break;
                case 231: key = 140; break;
                case 232: key = 237; break;
                case 233: key = 195; break;
                case 234: key = 79; break;
                case 235: key = 30; break;
                case 236: key = 161; break;
                case 237: key = 151; break;
                case 238: key = 134; break;
                case 239: key = 68; break;
                case 240: key = 225; break;
                case 241: key = 254; break;
                case 242: key = 131; break;
                case 243: key = 92; break;
                case 244: key = 215; break;
                case 245: key = 194; break;
                case 246: key = 58; break;
                case 247: key = 87; break;
                case 248: key = 242; break;
                case 249: key = 98; break;
                case 250: key = 91; break;
                case 251: key = 142; break;
                case 252: key = 196; break;
                case 253: key = 241; break;
                case 254: key = 120; break;
                default: key = 193;
            }
            // The low byte of extra ^ deltaChangeId minus the substituted value gives the starting
            // key for even positions, wrapped into 0..255. Example: a low byte of 10 and a value
            // of 37 give 10 - 37 = -27, which becomes 229.
            int keyLow = (extra ^ deltaChangeId) & 0xff;
            keyLow -= key;
            if (keyLow < 0) {
                keyLow += 256;
            }
            // Bits 8..15 of the same XOR, treated the same way, give the starting key for odd
            // positions.
            int keyHigh = ((extra ^ deltaChangeId) & 0xffff)>>>8;
            keyHigh -= key;
            if (keyHigh < 0) {
                keyHigh += 256;
            }
            // Two separate key streams alternate by position, and each advances using the
            // character it just decoded. This makes every output character depend on all earlier
            // ones at the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ keyLow);
                    // The OR of the two shifts, masked to 8 bits, rotates the key right by 3; for
                    // example, 1 becomes 32 before the XOR with the decoded character.
                    keyLow = ((keyLow >>> 3 | keyLow << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ keyHigh);
                    keyHigh = ((keyHigh >>> 3 | keyHigh << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes repeated decodes of the same text share one String instance.
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }
}
