/*
 * Holds a fixed table of 4,517 entries that start as stored text and are turned, on demand, into
 * class names and then into Class, Field and Method objects found by reflection. It also provides
 * a large family of packArgs overloads that box their arguments into a fresh Object[]. The class
 * initializer allocates the arrays, then initTables and populateEntries fill every cache slot with
 * text from decodeString(int,int), which reads classNames and memoizes its results in
 * decodedCache; eight slots hold primitive Class objects instead. Callers pass a pair of longs to
 * resolveClass, resolveField or resolveMethod. decodeString(long,long) turns that pair into a slot
 * index and decodes the slot's text once into lookupNames; the resolver then parses the text,
 * looks the member up and overwrites the slot with the result, so later calls return it directly.
 * Field and method entries name their owner and types by base-36 ids, which go back through
 * resolveClass with a zero salt.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every member is static, and the class initializer below fills the tables once. The first use of
 * any method therefore decodes all 4,517 slot texts; after that, each lookup touches only the slot
 * it asks for.
 */
public class ArgPacker {
  /**
   * Holds one slot per entry, 0 to 4516. A slot starts as the text from decodeString(int,int), or,
   * for eight slots, as a primitive Class. resolveClass, resolveField and resolveMethod overwrite
   * a text slot with the Class, Field or Method they find, and decodeString(long,long) treats any
   * slot that is not a String as final.
   */
  private static final Object[] cache;
  /**
   * Holds second-stage text, parallel to cache. decodeString(long,long) fills an entry the first
   * time its slot is asked for; initTables sets the entries for the primitive slots in advance. A
   * non-null entry marks the slot as decoded, and the resolvers parse or load from this text
   * rather than from cache.
   */
  private static final String[] lookupNames;
  /**
   * Holds stored entries indexed by the 16-bit value that decodeString(int,int) derives. That
   * method reads classNames[index] and needs a string there for every index the two fill methods
   * ask for.
   */
  private static final String[] classNames;
  /**
   * Memoizes decodeString(int,int), with the same indexing as classNames. A non-null entry means
   * that index has already been decoded and interned, so repeated calls return the identical
   * String.
   */
  private static final String[] decodedCache;

  static {
    // The 4517 slots cover indices 0 to 4516, the range filled by initTables and populateEntries.
    // decodeString(long,long) takes the slot index from the top 18 bits of its mixed key, so any
    // key pair whose index is 4517 or above fails with ArrayIndexOutOfBoundsException.
    cache = new Object[4517];
    // Has the same length as cache, so every slot index is valid in both arrays.
    lookupNames = new String[4517];
    // The encoded entry table is left as the first commit has it: empty (see README).
    classNames = new String[65536];
    // The 65536 entries match the 0 to 0xFFFF range that decodeString(int,int) masks its index
    // into.
    decodedCache = new String[65536];
    // Runs only after all four arrays are allocated, since it writes cache and lookupNames and,
    // through decodeString(int,int), reads classNames and decodedCache.
    initTables();
    // Fills slots 2262 onward. The two fill methods write disjoint slot ranges and disjoint
    // decodedCache indices, so their relative order does not change any slot's content.
    populateEntries();
  }

  /**
   * Decodes the encrypted string at the index packed into the given key pair,
   * stores it in {@code lookupNames} and returns that index.
   */
  private static int decodeString(long packedKey, long salt) {
    // Spreads the salt into bits 0-15 and 48-63 before the XOR, because '<<' binds tighter than
    // '|'. With salt 0 the key passes through unchanged, which is how the resolvers use their
    // base-36 ids. With salt 3 the mask is 0x0003000000000003. A negative salt sign-extends, so
    // the mask is the salt itself.
    long s = packedKey ^ (salt << 48 | salt);
    // Takes the slot index from the top 18 bits (46-63). The unsigned shift keeps the index
    // non-negative even for a negative key; for example, s = 5L << 46 gives slot 5.
    int i = (int) (s >>> 46);
    // The slot is already decoded, so its text is never decoded twice. The primitive slots also
    // return here, because initTables set their lookupNames entries in advance.
    if (lookupNames[i] != null) return i;
    // A slot that no longer holds a String (a resolved Class, Field or Method) has nothing to
    // decode, so only its index comes back.
    Object c = cache[i];
    if (!(c instanceof String)) return i;
    // Works on a copy, so the String in cache is left as it is; the resolvers later replace that
    // String with the resolved object.
    char[] chars = ((String) c).toCharArray();
    // Bits 42-47 form a 6-bit selector, 0 to 63, which picks the offset below.
    int key = (int) ((s >>> 42) & 63);
    int adj;
    // Each selector from 0 to 63 maps to a different offset in 0-63. Since the mask keeps the
    // selector below 64, the default branch only ever sees selector 63.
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
    // Builds six key values, one per 7-bit field of the low 42 bits: bits 35-41 feed keys[0], then
    // bits 28-34, 21-27, 14-20 and 7-13, and bits 0-6 feed keys[5].
    int[] keys = new int[6];
    for (int i1 = 0; i1 < 6; i1++) {
      // Subtracts the offset modulo 128, so each key stays in 0-127. For example, a field of 3
      // with an offset of 5 gives 3 - 5 = -2, which the next step corrects to 126.
      int k = ((int) ((s >>> (7 * (5 - i1))) & 127)) - adj;
      // One correction is enough: the field is at most 127 and the offset at most 63, so the
      // difference is never below -63.
      if (k < 0) {
        k += 128;
      }
      keys[i1] = k;
    }
    // Each char is XORed with the key at its position modulo 6, so chars 0 and 6 share keys[0].
    // The XOR acts on the whole 16-bit char, but since a key is at most 127, only the char's low
    // seven bits can change.
    for (int i1 = 0; i1 < chars.length; i1++) {
      int e = keys[i1 % keys.length];
      // A zero key ends the loop, and every char from that position on is kept exactly as stored.
      // If keys[2] is 0, only chars 0 and 1 change, however long the string is.
      if (e == 0) break;
      chars[i1] ^= e;
    }
    // Stored without interning, unlike in decodeString(int,int). The resolvers read this text, so
    // it has to be filled before they parse or load anything.
    lookupNames[i] = new String(chars);

    // Returns the slot index rather than the text, so each resolver can read both cache and
    // lookupNames for that slot.
    return i;
  }

  // Fills the constant table; slots holding a primitive type also get an entry in lookupNames.
  private static void initTables() {
      // The first argument picks the classNames index: -13205 is 0xFFFFCC6B, and XOR with that
      // same mask leaves index 0, so this call fills slot 0 from classNames[0]. Only the low 16
      // bits of the second argument are used, as two per-entry key bytes.
      cache[0] = decodeString(-13205, -28384);
      // -13206 is 0xFFFFCC6A, which gives index 1. Within each group of eight lines the literals
      // do not step down evenly, but for every line the XOR still yields that line's slot number;
      // for example, -13201 is 0xFFFFCC6F and gives slot 4.
      cache[1] = decodeString(-13206, 5595);
      // Class.forName cannot load a primitive type by name, so the slot holds the Class directly
      // and resolveClass returns it as is. The decoded text still goes into lookupNames, so
      // decodeString(long,long) sees the slot as already done.
      cache[2] = boolean.class;
      lookupNames[2] = decodeString(-13207, -21620);
      cache[3] = decodeString(-13208, 12171);
      cache[4] = decodeString(-13201, 20366);
      cache[5] = decodeString(-13202, -16768);
      // A return-type id that points at this slot matches methods with no result, because
      // Method.getReturnType() gives void.class for them and findDeclaredMethod compares with ==.
      cache[6] = void.class;
      lookupNames[6] = decodeString(-13203, -412);
      cache[7] = long.class;
      lookupNames[7] = decodeString(-13204, 13074);
      // -13213 is 0xFFFFCC63; XOR with 0xFFFFCC6B leaves 0x0008, slot 8, which starts the next
      // group of eight.
      cache[8] = decodeString(-13213, -9839);
      cache[9] = decodeString(-13214, 28967);
      cache[10] = decodeString(-13215, 19655);
      cache[11] = decodeString(-13216, -28223);
      cache[12] = decodeString(-13209, -26002);
      cache[13] = short.class;
      lookupNames[13] = decodeString(-13210, -31289);
      cache[14] = decodeString(-13211, -29787);
      cache[15] = int.class;
      lookupNames[15] = decodeString(-13212, 17408);
      cache[16] = decodeString(-13189, -6298);
      cache[17] = decodeString(-13190, -2487);
      cache[18] = decodeString(-13191, 26422);
      cache[19] = decodeString(-13192, 26006);
      cache[20] = decodeString(-13185, 20502);
      cache[21] = decodeString(-13186, -23593);
      cache[22] = decodeString(-13187, -319);
      cache[23] = decodeString(-13188, -27531);
      cache[24] = decodeString(-13197, -13062);
      cache[25] = decodeString(-13198, -5034);
      cache[26] = decodeString(-13199, 25687);
      cache[27] = decodeString(-13200, -23947);
      cache[28] = decodeString(-13193, 17506);
      cache[29] = decodeString(-13194, -28342);
      cache[30] = decodeString(-13195, 2522);
      cache[31] = decodeString(-13196, -22674);
      cache[32] = decodeString(-13237, 23463);
      cache[33] = decodeString(-13238, 7346);
      cache[34] = decodeString(-13239, 5423);
      cache[35] = decodeString(-13240, 11692);
      cache[36] = decodeString(-13233, -10523);
      cache[37] = decodeString(-13234, 32300);
      cache[38] = decodeString(-13235, 8456);
      cache[39] = decodeString(-13236, -16538);
      cache[40] = decodeString(-13245, 95);
      cache[41] = decodeString(-13246, 22251);
      cache[42] = decodeString(-13247, -15959);
      cache[43] = decodeString(-13248, 12326);
      cache[44] = decodeString(-13241, -521);
      cache[45] = decodeString(-13242, 11791);
      cache[46] = decodeString(-13243, -27414);
      cache[47] = decodeString(-13244, -12042);
      cache[48] = decodeString(-13221, -26852);
      cache[49] = decodeString(-13222, 28285);
      cache[50] = decodeString(-13223, 11080);
      cache[51] = decodeString(-13224, 25770);
      cache[52] = decodeString(-13217, -12713);
      cache[53] = decodeString(-13218, -339);
      cache[54] = decodeString(-13219, 13036);
      cache[55] = decodeString(-13220, -28025);
      cache[56] = decodeString(-13229, 399);
      cache[57] = decodeString(-13230, 13827);
      cache[58] = decodeString(-13231, 21973);
      cache[59] = decodeString(-13232, -7145);
      cache[60] = decodeString(-13225, 17745);
      cache[61] = decodeString(-13226, 26765);
      cache[62] = decodeString(-13227, 31910);
      cache[63] = decodeString(-13228, 6649);
      cache[64] = decodeString(-13269, -3996);
      cache[65] = decodeString(-13270, 13597);
      cache[66] = decodeString(-13271, -24412);
      cache[67] = decodeString(-13272, -25875);
      cache[68] = decodeString(-13265, -7100);
      cache[69] = decodeString(-13266, -20016);
      cache[70] = decodeString(-13267, 1686);
      cache[71] = decodeString(-13268, -18253);
      cache[72] = decodeString(-13277, -20636);
      cache[73] = decodeString(-13278, -27219);
      cache[74] = decodeString(-13279, -12826);
      cache[75] = decodeString(-13280, -2091);
      cache[76] = decodeString(-13273, 896);
      cache[77] = decodeString(-13274, -18596);
      cache[78] = decodeString(-13275, -13758);
      cache[79] = decodeString(-13276, -14313);
      cache[80] = decodeString(-13253, 14752);
      cache[81] = decodeString(-13254, 7905);
      cache[82] = decodeString(-13255, 31906);
      cache[83] = decodeString(-13256, -26920);
      cache[84] = decodeString(-13249, 12060);
      cache[85] = decodeString(-13250, -23945);
      cache[86] = decodeString(-13251, -21875);
      cache[87] = decodeString(-13252, 22068);
      cache[88] = decodeString(-13261, -18083);
      cache[89] = decodeString(-13262, 7349);
      cache[90] = decodeString(-13263, 13123);
      cache[91] = decodeString(-13264, 6839);
      cache[92] = decodeString(-13257, 18865);
      cache[93] = decodeString(-13258, 7140);
      cache[94] = decodeString(-13259, 8876);
      cache[95] = decodeString(-13260, 31440);
      cache[96] = decodeString(-13301, 30601);
      cache[97] = decodeString(-13302, 6371);
      cache[98] = decodeString(-13303, 29247);
      cache[99] = decodeString(-13304, -5115);
      cache[100] = decodeString(-13297, -31185);
      cache[101] = decodeString(-13298, -5737);
      cache[102] = decodeString(-13299, 6679);
      cache[103] = decodeString(-13300, 14690);
      cache[104] = decodeString(-13309, 23174);
      cache[105] = decodeString(-13310, -22511);
      cache[106] = decodeString(-13311, 18231);
      cache[107] = decodeString(-13312, -31514);
      cache[108] = decodeString(-13305, -19824);
      cache[109] = decodeString(-13306, 8087);
      cache[110] = decodeString(-13307, 9025);
      cache[111] = decodeString(-13308, 2978);
      cache[112] = decodeString(-13285, 9525);
      cache[113] = decodeString(-13286, 6923);
      cache[114] = decodeString(-13287, -11766);
      cache[115] = decodeString(-13288, -32085);
      cache[116] = decodeString(-13281, 12007);
      cache[117] = decodeString(-13282, 10911);
      cache[118] = decodeString(-13283, 1644);
      cache[119] = decodeString(-13284, 30891);
      cache[120] = decodeString(-13293, -1181);
      cache[121] = decodeString(-13294, 10215);
      cache[122] = decodeString(-13295, -6710);
      cache[123] = decodeString(-13296, 26431);
      cache[124] = decodeString(-13289, 19399);
      cache[125] = decodeString(-13290, -6141);
      cache[126] = decodeString(-13291, -17362);
      cache[127] = decodeString(-13292, 12217);
      // From here the third hex digit of the literal changes: -13077 is 0xFFFFCCEB, and XOR with
      // the mask leaves 0x0080, slot 128.
      cache[128] = decodeString(-13077, -14037);
      cache[129] = decodeString(-13078, -17126);
      cache[130] = decodeString(-13079, -22097);
      cache[131] = decodeString(-13080, 8104);
      cache[132] = decodeString(-13073, 11583);
      cache[133] = decodeString(-13074, 15013);
      cache[134] = decodeString(-13075, -11779);
      cache[135] = decodeString(-13076, 21960);
      cache[136] = decodeString(-13085, -25694);
      cache[137] = decodeString(-13086, 2115);
      cache[138] = decodeString(-13087, 16835);
      cache[139] = decodeString(-13088, 25523);
      cache[140] = decodeString(-13081, -16044);
      cache[141] = decodeString(-13082, 27292);
      cache[142] = decodeString(-13083, 4946);
      cache[143] = decodeString(-13084, -19641);
      cache[144] = decodeString(-13061, 12618);
      cache[145] = decodeString(-13062, 10041);
      cache[146] = decodeString(-13063, -9531);
      cache[147] = decodeString(-13064, -29568);
      cache[148] = decodeString(-13057, -25652);
      cache[149] = decodeString(-13058, 23780);
      cache[150] = decodeString(-13059, 6429);
      cache[151] = decodeString(-13060, -2621);
      cache[152] = decodeString(-13069, -20883);
      cache[153] = decodeString(-13070, -12252);
      cache[154] = decodeString(-13071, 32629);
      cache[155] = decodeString(-13072, 11851);
      cache[156] = decodeString(-13065, 20546);
      cache[157] = decodeString(-13066, 27700);
      cache[158] = decodeString(-13067, -9887);
      cache[159] = decodeString(-13068, -27492);
      cache[160] = decodeString(-13109, 20826);
      cache[161] = decodeString(-13110, -3907);
      cache[162] = decodeString(-13111, -5726);
      cache[163] = decodeString(-13112, 23160);
      cache[164] = decodeString(-13105, 28101);
      cache[165] = decodeString(-13106, -1160);
      cache[166] = decodeString(-13107, -16147);
      cache[167] = decodeString(-13108, 18480);
      cache[168] = decodeString(-13117, 20505);
      cache[169] = decodeString(-13118, 28303);
      cache[170] = decodeString(-13119, 31200);
      cache[171] = decodeString(-13120, -680);
      cache[172] = decodeString(-13113, -14100);
      cache[173] = decodeString(-13114, -12221);
      cache[174] = decodeString(-13115, -9739);
      cache[175] = decodeString(-13116, -29505);
      cache[176] = decodeString(-13093, 24811);
      cache[177] = decodeString(-13094, 11837);
      cache[178] = decodeString(-13095, 10466);
      cache[179] = decodeString(-13096, 6029);
      cache[180] = decodeString(-13089, -1679);
      cache[181] = decodeString(-13090, 21161);
      cache[182] = decodeString(-13091, 31935);
      cache[183] = decodeString(-13092, 2124);
      cache[184] = decodeString(-13101, 22726);
      cache[185] = decodeString(-13102, 10339);
      cache[186] = decodeString(-13103, 18964);
      cache[187] = decodeString(-13104, 11622);
      cache[188] = decodeString(-13097, -5026);
      cache[189] = decodeString(-13098, 10057);
      cache[190] = decodeString(-13099, -14112);
      cache[191] = decodeString(-13100, -22560);
      cache[192] = decodeString(-13141, -20208);
      cache[193] = decodeString(-13142, 22971);
      cache[194] = decodeString(-13143, 1391);
      cache[195] = decodeString(-13144, -27386);
      cache[196] = decodeString(-13137, 15577);
      cache[197] = decodeString(-13138, 2013);
      cache[198] = decodeString(-13139, 12793);
      cache[199] = decodeString(-13140, -31235);
      cache[200] = decodeString(-13149, -7786);
      cache[201] = decodeString(-13150, 11515);
      cache[202] = decodeString(-13151, -22367);
      cache[203] = decodeString(-13152, -14217);
      cache[204] = decodeString(-13145, -25379);
      cache[205] = decodeString(-13146, -12960);
      cache[206] = decodeString(-13147, -17706);
      cache[207] = decodeString(-13148, -2054);
      cache[208] = decodeString(-13125, -23236);
      cache[209] = decodeString(-13126, 21537);
      cache[210] = decodeString(-13127, 22486);
      cache[211] = decodeString(-13128, -14611);
      cache[212] = decodeString(-13121, -4133);
      cache[213] = decodeString(-13122, -32743);
      cache[214] = decodeString(-13123, -25029);
      cache[215] = decodeString(-13124, -32048);
      cache[216] = decodeString(-13133, -17453);
      cache[217] = decodeString(-13134, 30583);
      cache[218] = decodeString(-13135, 10069);
      cache[219] = decodeString(-13136, 27146);
      cache[220] = decodeString(-13129, -18444);
      cache[221] = decodeString(-13130, -14783);
      cache[222] = decodeString(-13131, 28890);
      cache[223] = decodeString(-13132, 27777);
      cache[224] = decodeString(-13173, -18601);
      cache[225] = decodeString(-13174, -25318);
      cache[226] = decodeString(-13175, 23438);
      cache[227] = decodeString(-13176, 8624);
      cache[228] = decodeString(-13169, 7787);
      cache[229] = decodeString(-13170, 18705);
      cache[230] = decodeString(-13171, -5859);
      cache[231] = decodeString(-13172, -5188);
      cache[232] = decodeString(-13181, 14733);
      cache[233] = decodeString(-13182, -18929);
      cache[234] = decodeString(-13183, -31686);
      cache[235] = decodeString(-13184, 15299);
      cache[236] = decodeString(-13177, 11279);
      cache[237] = decodeString(-13178, 122);
      cache[238] = decodeString(-13179, 32070);
      cache[239] = decodeString(-13180, -14559);
      cache[240] = decodeString(-13157, 9076);
      cache[241] = decodeString(-13158, 20984);
      cache[242] = decodeString(-13159, -9499);
      cache[243] = decodeString(-13160, 16189);
      cache[244] = decodeString(-13153, 27891);
      cache[245] = decodeString(-13154, 25607);
      cache[246] = decodeString(-13155, 21763);
      cache[247] = decodeString(-13156, 16527);
      cache[248] = decodeString(-13165, 20629);
      cache[249] = decodeString(-13166, -31974);
      cache[250] = decodeString(-13167, -22850);
      cache[251] = decodeString(-13168, -22234);
      cache[252] = decodeString(-13161, 27191);
      cache[253] = decodeString(-13162, 30215);
      cache[254] = decodeString(-13163, 20881);
      cache[255] = decodeString(-13164, -14942);
      // -12949 is 0xFFFFCD6B, which gives index 0x0100 = 256. One step in the fourth hex digit
      // moves the index by 256.
      cache[256] = decodeString(-12949, -30801);
      cache[257] = decodeString(-12950, 19431);
      cache[258] = decodeString(-12951, -30901);
      cache[259] = decodeString(-12952, 24747);
      cache[260] = decodeString(-12945, 11568);
      cache[261] = decodeString(-12946, -3939);
      cache[262] = decodeString(-12947, -15232);
      cache[263] = decodeString(-12948, 16286);
      cache[264] = decodeString(-12957, 11024);
      cache[265] = decodeString(-12958, 19404);
      cache[266] = decodeString(-12959, 26853);
      cache[267] = decodeString(-12960, 16131);
      cache[268] = decodeString(-12953, 25035);
      cache[269] = decodeString(-12954, -7310);
      cache[270] = decodeString(-12955, 2747);
      cache[271] = decodeString(-12956, 20956);
      cache[272] = decodeString(-12933, 4486);
      cache[273] = decodeString(-12934, -18243);
      cache[274] = decodeString(-12935, -25519);
      cache[275] = decodeString(-12936, -1736);
      cache[276] = decodeString(-12929, 11097);
      cache[277] = decodeString(-12930, 392);
      cache[278] = decodeString(-12931, 9343);
      cache[279] = decodeString(-12932, 29745);
      cache[280] = decodeString(-12941, 30919);
      cache[281] = decodeString(-12942, -23103);
      cache[282] = decodeString(-12943, -1695);
      cache[283] = decodeString(-12944, 12792);
      cache[284] = decodeString(-12937, 9617);
      cache[285] = decodeString(-12938, -21093);
      cache[286] = decodeString(-12939, 313);
      cache[287] = decodeString(-12940, 15369);
      cache[288] = decodeString(-12981, -11634);
      cache[289] = decodeString(-12982, 22720);
      cache[290] = decodeString(-12983, 2430);
      cache[291] = decodeString(-12984, -22211);
      cache[292] = decodeString(-12977, -944);
      cache[293] = decodeString(-12978, 7343);
      cache[294] = decodeString(-12979, 13472);
      cache[295] = decodeString(-12980, -10477);
      cache[296] = decodeString(-12989, -12111);
      cache[297] = decodeString(-12990, 26200);
      cache[298] = decodeString(-12991, -30618);
      cache[299] = decodeString(-12992, -32513);
      cache[300] = decodeString(-12985, -9841);
      cache[301] = decodeString(-12986, -24773);
      cache[302] = decodeString(-12987, -27660);
      cache[303] = decodeString(-12988, -32088);
      cache[304] = decodeString(-12965, 27783);
      cache[305] = decodeString(-12966, 13316);
      cache[306] = decodeString(-12967, 15642);
      cache[307] = decodeString(-12968, 5741);
      cache[308] = decodeString(-12961, 2089);
      cache[309] = decodeString(-12962, 2110);
      cache[310] = decodeString(-12963, 25966);
      cache[311] = decodeString(-12964, -24010);
      cache[312] = decodeString(-12973, 31205);
      cache[313] = decodeString(-12974, 9670);
      cache[314] = decodeString(-12975, 10466);
      cache[315] = decodeString(-12976, 4975);
      cache[316] = decodeString(-12969, 23606);
      cache[317] = decodeString(-12970, 4707);
      cache[318] = decodeString(-12971, -19983);
      cache[319] = decodeString(-12972, -11360);
      cache[320] = decodeString(-13013, -16773);
      cache[321] = decodeString(-13014, 1462);
      cache[322] = decodeString(-13015, -10708);
      cache[323] = decodeString(-13016, -29866);
      cache[324] = decodeString(-13009, 31025);
      cache[325] = decodeString(-13010, -30106);
      cache[326] = decodeString(-13011, 24872);
      cache[327] = decodeString(-13012, -9207);
      cache[328] = decodeString(-13021, 7317);
      cache[329] = decodeString(-13022, 5543);
      cache[330] = decodeString(-13023, 11164);
      cache[331] = decodeString(-13024, 8896);
      cache[332] = decodeString(-13017, 2127);
      cache[333] = decodeString(-13018, -30408);
      cache[334] = decodeString(-13019, 24739);
      cache[335] = decodeString(-13020, 25734);
      cache[336] = decodeString(-12997, 22479);
      cache[337] = decodeString(-12998, 21587);
      cache[338] = decodeString(-12999, -24285);
      cache[339] = decodeString(-13000, 18167);
      cache[340] = decodeString(-12993, 6758);
      cache[341] = decodeString(-12994, 31525);
      cache[342] = decodeString(-12995, 18181);
      cache[343] = decodeString(-12996, 22063);
      cache[344] = decodeString(-13005, 7364);
      cache[345] = decodeString(-13006, -31119);
      cache[346] = decodeString(-13007, -23090);
      cache[347] = decodeString(-13008, -2803);
      cache[348] = decodeString(-13001, 10765);
      cache[349] = decodeString(-13002, -16687);
      cache[350] = decodeString(-13003, -22106);
      cache[351] = decodeString(-13004, 25748);
      cache[352] = decodeString(-13045, 19119);
      cache[353] = decodeString(-13046, 2946);
      cache[354] = decodeString(-13047, -31046);
      cache[355] = decodeString(-13048, -25682);
      cache[356] = decodeString(-13041, 32226);
      cache[357] = decodeString(-13042, 23873);
      cache[358] = decodeString(-13043, -26368);
      cache[359] = decodeString(-13044, 16845);
      cache[360] = decodeString(-13053, -27740);
      cache[361] = decodeString(-13054, 16375);
      cache[362] = decodeString(-13055, 7730);
      cache[363] = decodeString(-13056, 7308);
      cache[364] = decodeString(-13049, -24067);
      cache[365] = decodeString(-13050, 31104);
      cache[366] = decodeString(-13051, -5759);
      cache[367] = decodeString(-13052, 10044);
      cache[368] = decodeString(-13029, -26311);
      cache[369] = decodeString(-13030, -3571);
      cache[370] = decodeString(-13031, -29612);
      cache[371] = decodeString(-13032, 24289);
      cache[372] = decodeString(-13025, 10959);
      cache[373] = decodeString(-13026, 10289);
      cache[374] = decodeString(-13027, -21501);
      cache[375] = decodeString(-13028, -25702);
      cache[376] = decodeString(-13037, 11528);
      cache[377] = decodeString(-13038, 17020);
      cache[378] = decodeString(-13039, -19744);
      cache[379] = decodeString(-13040, 2274);
      cache[380] = decodeString(-13033, 20555);
      cache[381] = decodeString(-13034, 12730);
      cache[382] = decodeString(-13035, -18697);
      cache[383] = decodeString(-13036, -23802);
      cache[384] = decodeString(-12821, -8213);
      cache[385] = decodeString(-12822, 31592);
      cache[386] = decodeString(-12823, 8916);
      cache[387] = decodeString(-12824, 23052);
      cache[388] = decodeString(-12817, 6212);
      cache[389] = decodeString(-12818, -16027);
      cache[390] = decodeString(-12819, 22800);
      cache[391] = decodeString(-12820, 1614);
      cache[392] = decodeString(-12829, 6612);
      cache[393] = decodeString(-12830, 23511);
      cache[394] = decodeString(-12831, 9063);
      cache[395] = decodeString(-12832, -4315);
      cache[396] = decodeString(-12825, -29285);
      cache[397] = decodeString(-12826, 23363);
      cache[398] = decodeString(-12827, -22271);
      cache[399] = decodeString(-12828, 111);
      cache[400] = decodeString(-12805, -13819);
      cache[401] = decodeString(-12806, 3537);
      cache[402] = decodeString(-12807, 6307);
      cache[403] = decodeString(-12808, -22445);
      cache[404] = decodeString(-12801, 7080);
      cache[405] = decodeString(-12802, -27037);
      cache[406] = decodeString(-12803, -16271);
      cache[407] = decodeString(-12804, -12489);
      cache[408] = decodeString(-12813, -17043);
      cache[409] = decodeString(-12814, 4642);
      cache[410] = decodeString(-12815, -30236);
      cache[411] = decodeString(-12816, -9081);
      cache[412] = decodeString(-12809, -29326);
      cache[413] = decodeString(-12810, 20923);
      cache[414] = decodeString(-12811, -10684);
      cache[415] = decodeString(-12812, -21943);
      cache[416] = decodeString(-12853, -15073);
      cache[417] = decodeString(-12854, 26598);
      cache[418] = decodeString(-12855, 14979);
      cache[419] = decodeString(-12856, 30412);
      cache[420] = decodeString(-12849, -15593);
      cache[421] = decodeString(-12850, 24768);
      cache[422] = decodeString(-12851, 9658);
      cache[423] = decodeString(-12852, 32591);
      cache[424] = decodeString(-12861, -12412);
      cache[425] = decodeString(-12862, 11817);
      cache[426] = decodeString(-12863, -9669);
      cache[427] = decodeString(-12864, -27052);
      cache[428] = decodeString(-12857, -2464);
      cache[429] = decodeString(-12858, -12188);
      cache[430] = decodeString(-12859, 8523);
      cache[431] = decodeString(-12860, -1381);
      cache[432] = decodeString(-12837, -23320);
      cache[433] = decodeString(-12838, -1485);
      cache[434] = decodeString(-12839, 17969);
      cache[435] = decodeString(-12840, 2704);
      cache[436] = decodeString(-12833, 14433);
      cache[437] = decodeString(-12834, -25729);
      cache[438] = decodeString(-12835, -23939);
      cache[439] = decodeString(-12836, -5700);
      cache[440] = decodeString(-12845, -29912);
      cache[441] = decodeString(-12846, 18999);
      cache[442] = decodeString(-12847, 2366);
      cache[443] = decodeString(-12848, -14960);
      cache[444] = decodeString(-12841, -27435);
      cache[445] = decodeString(-12842, 31922);
      cache[446] = decodeString(-12843, 8202);
      cache[447] = decodeString(-12844, -16799);
      cache[448] = decodeString(-12885, 7852);
      cache[449] = decodeString(-12886, 22321);
      cache[450] = decodeString(-12887, 5748);
      cache[451] = decodeString(-12888, 30444);
      cache[452] = decodeString(-12881, 3978);
      // As with the other primitive slots, resolveClass returns char.class from here without a
      // name lookup. Field and method matching compare types by identity, so a char field or
      // parameter matches only this exact object.
      cache[453] = char.class;
      lookupNames[453] = decodeString(-12882, 3140);
      cache[454] = decodeString(-12883, 31358);
      cache[455] = decodeString(-12884, 4899);
      cache[456] = decodeString(-12893, -31375);
      cache[457] = decodeString(-12894, 4003);
      cache[458] = decodeString(-12895, -5652);
      cache[459] = decodeString(-12896, -29556);
      cache[460] = decodeString(-12889, 31241);
      cache[461] = decodeString(-12890, 25477);
      cache[462] = decodeString(-12891, -2237);
      cache[463] = decodeString(-12892, 17323);
      cache[464] = decodeString(-12869, 14337);
      cache[465] = decodeString(-12870, -24976);
      cache[466] = decodeString(-12871, 20258);
      cache[467] = decodeString(-12872, -30653);
      cache[468] = decodeString(-12865, -27048);
      cache[469] = decodeString(-12866, -1328);
      cache[470] = decodeString(-12867, 22930);
      cache[471] = decodeString(-12868, -12382);
      cache[472] = decodeString(-12877, -20338);
      cache[473] = decodeString(-12878, -23608);
      cache[474] = decodeString(-12879, -3864);
      cache[475] = decodeString(-12880, 28210);
      cache[476] = decodeString(-12873, -20504);
      cache[477] = decodeString(-12874, 10692);
      cache[478] = decodeString(-12875, -11431);
      cache[479] = decodeString(-12876, 21437);
      cache[480] = decodeString(-12917, -11126);
      cache[481] = decodeString(-12918, -15439);
      cache[482] = decodeString(-12919, -29995);
      cache[483] = decodeString(-12920, 29719);
      cache[484] = decodeString(-12913, 23235);
      cache[485] = decodeString(-12914, 26444);
      cache[486] = decodeString(-12915, 989);
      cache[487] = decodeString(-12916, 32221);
      cache[488] = decodeString(-12925, 27865);
      cache[489] = decodeString(-12926, 3908);
      cache[490] = decodeString(-12927, -32061);
      cache[491] = decodeString(-12928, -10889);
      cache[492] = decodeString(-12921, 19744);
      cache[493] = decodeString(-12922, -32531);
      cache[494] = decodeString(-12923, 1673);
      cache[495] = decodeString(-12924, 2029);
      cache[496] = decodeString(-12901, 23811);
      cache[497] = decodeString(-12902, 9911);
      cache[498] = decodeString(-12903, -17589);
      cache[499] = decodeString(-12904, -493);
      cache[500] = decodeString(-12897, -9989);
      cache[501] = decodeString(-12898, 20283);
      cache[502] = decodeString(-12899, -2124);
      cache[503] = decodeString(-12900, -20752);
      cache[504] = decodeString(-12909, -16843);
      cache[505] = decodeString(-12910, -15781);
      cache[506] = decodeString(-12911, 23752);
      cache[507] = decodeString(-12912, -18884);
      cache[508] = decodeString(-12905, -756);
      cache[509] = decodeString(-12906, -13923);
      cache[510] = decodeString(-12907, 24400);
      cache[511] = decodeString(-12908, 11011);
      cache[512] = decodeString(-12693, 12828);
      cache[513] = decodeString(-12694, -13123);
      cache[514] = decodeString(-12695, -27133);
      cache[515] = decodeString(-12696, -31133);
      cache[516] = decodeString(-12689, 13619);
      cache[517] = decodeString(-12690, -19196);
      cache[518] = decodeString(-12691, -20711);
      cache[519] = decodeString(-12692, 21200);
      cache[520] = decodeString(-12701, -4644);
      cache[521] = decodeString(-12702, 4273);
      cache[522] = decodeString(-12703, -17473);
      cache[523] = decodeString(-12704, 13777);
      cache[524] = decodeString(-12697, 2266);
      cache[525] = decodeString(-12698, 23371);
      cache[526] = decodeString(-12699, -26983);
      cache[527] = decodeString(-12700, 3581);
      cache[528] = decodeString(-12677, 20884);
      cache[529] = decodeString(-12678, 2222);
      cache[530] = decodeString(-12679, -21763);
      cache[531] = decodeString(-12680, -9670);
      cache[532] = decodeString(-12673, 28253);
      cache[533] = decodeString(-12674, 6002);
      cache[534] = decodeString(-12675, -16951);
      cache[535] = decodeString(-12676, 12014);
      cache[536] = decodeString(-12685, 19575);
      cache[537] = decodeString(-12686, 23762);
      cache[538] = decodeString(-12687, -11912);
      cache[539] = decodeString(-12688, 9626);
      cache[540] = decodeString(-12681, 20502);
      cache[541] = decodeString(-12682, -11287);
      cache[542] = decodeString(-12683, 26247);
      cache[543] = decodeString(-12684, 1407);
      cache[544] = decodeString(-12725, 28153);
      cache[545] = decodeString(-12726, -13007);
      cache[546] = decodeString(-12727, 32689);
      cache[547] = decodeString(-12728, -11852);
      cache[548] = decodeString(-12721, -16964);
      cache[549] = decodeString(-12722, 12131);
      cache[550] = decodeString(-12723, -4312);
      cache[551] = decodeString(-12724, 9894);
      cache[552] = decodeString(-12733, -20234);
      cache[553] = decodeString(-12734, -12421);
      cache[554] = decodeString(-12735, 24488);
      cache[555] = decodeString(-12736, -20620);
      cache[556] = decodeString(-12729, 26624);
      cache[557] = decodeString(-12730, -19095);
      cache[558] = decodeString(-12731, -16609);
      cache[559] = decodeString(-12732, -8425);
      cache[560] = decodeString(-12709, 30663);
      cache[561] = decodeString(-12710, 27221);
      cache[562] = decodeString(-12711, 14077);
      cache[563] = decodeString(-12712, -18205);
      cache[564] = decodeString(-12705, -4620);
      cache[565] = decodeString(-12706, -32040);
      cache[566] = decodeString(-12707, 15845);
      cache[567] = decodeString(-12708, 29065);
      cache[568] = decodeString(-12717, -8864);
      cache[569] = decodeString(-12718, 9);
      cache[570] = decodeString(-12719, 23618);
      cache[571] = decodeString(-12720, -12978);
      cache[572] = decodeString(-12713, 20229);
      cache[573] = decodeString(-12714, 7957);
      cache[574] = decodeString(-12715, 10991);
      cache[575] = decodeString(-12716, -18455);
      cache[576] = decodeString(-12757, -16052);
      cache[577] = decodeString(-12758, 4145);
      cache[578] = decodeString(-12759, -17956);
      cache[579] = decodeString(-12760, 32533);
      cache[580] = decodeString(-12753, -25448);
      cache[581] = decodeString(-12754, -27288);
      cache[582] = decodeString(-12755, 7867);
      cache[583] = decodeString(-12756, 14593);
      cache[584] = decodeString(-12765, 27472);
      cache[585] = decodeString(-12766, 26862);
      cache[586] = decodeString(-12767, -14269);
      cache[587] = decodeString(-12768, -14539);
      cache[588] = decodeString(-12761, -20379);
      cache[589] = decodeString(-12762, -24377);
      cache[590] = decodeString(-12763, -13243);
      cache[591] = decodeString(-12764, -2188);
      cache[592] = decodeString(-12741, 2697);
      cache[593] = decodeString(-12742, 32756);
      cache[594] = decodeString(-12743, 22257);
      cache[595] = decodeString(-12744, 14829);
      cache[596] = decodeString(-12737, -16739);
      cache[597] = decodeString(-12738, 8811);
      cache[598] = decodeString(-12739, 22403);
      cache[599] = decodeString(-12740, -13689);
      cache[600] = decodeString(-12749, 11241);
      cache[601] = decodeString(-12750, 3721);
      cache[602] = decodeString(-12751, 342);
      cache[603] = decodeString(-12752, 2113);
      cache[604] = decodeString(-12745, -8172);
      cache[605] = decodeString(-12746, 16638);
      cache[606] = decodeString(-12747, -16279);
      cache[607] = decodeString(-12748, 3324);
      cache[608] = decodeString(-12789, 30474);
      cache[609] = decodeString(-12790, -1971);
      cache[610] = decodeString(-12791, 17725);
      cache[611] = decodeString(-12792, -24093);
      cache[612] = decodeString(-12785, -28228);
      cache[613] = decodeString(-12786, -30961);
      cache[614] = decodeString(-12787, 14506);
      cache[615] = decodeString(-12788, 14133);
      cache[616] = decodeString(-12797, 23994);
      cache[617] = decodeString(-12798, 2832);
      cache[618] = decodeString(-12799, 1985);
      cache[619] = decodeString(-12800, -5933);
      cache[620] = decodeString(-12793, -19176);
      cache[621] = decodeString(-12794, -24910);
      cache[622] = decodeString(-12795, -21486);
      cache[623] = decodeString(-12796, -10073);
      cache[624] = decodeString(-12773, 17291);
      cache[625] = decodeString(-12774, 12602);
      cache[626] = decodeString(-12775, -4871);
      cache[627] = decodeString(-12776, -1372);
      cache[628] = decodeString(-12769, 12821);
      cache[629] = decodeString(-12770, 26199);
      cache[630] = decodeString(-12771, -22768);
      cache[631] = decodeString(-12772, 28601);
      cache[632] = decodeString(-12781, 19234);
      cache[633] = decodeString(-12782, 21486);
      cache[634] = decodeString(-12783, -13403);
      cache[635] = decodeString(-12784, 22333);
      cache[636] = decodeString(-12777, 16223);
      cache[637] = decodeString(-12778, 20534);
      cache[638] = decodeString(-12779, -22057);
      cache[639] = decodeString(-12780, 22721);
      cache[640] = decodeString(-12565, 31948);
      cache[641] = decodeString(-12566, -17851);
      cache[642] = decodeString(-12567, -15782);
      cache[643] = decodeString(-12568, -11582);
      cache[644] = decodeString(-12561, -16645);
      cache[645] = decodeString(-12562, -903);
      cache[646] = decodeString(-12563, 22048);
      cache[647] = decodeString(-12564, 5651);
      cache[648] = decodeString(-12573, -22149);
      cache[649] = decodeString(-12574, 11788);
      cache[650] = decodeString(-12575, 17514);
      cache[651] = decodeString(-12576, 25502);
      cache[652] = decodeString(-12569, -12957);
      cache[653] = decodeString(-12570, -7077);
      cache[654] = decodeString(-12571, 19378);
      cache[655] = decodeString(-12572, 29219);
      cache[656] = decodeString(-12549, -27080);
      cache[657] = decodeString(-12550, 25884);
      cache[658] = decodeString(-12551, 24536);
      cache[659] = decodeString(-12552, 5153);
      cache[660] = decodeString(-12545, -27036);
      cache[661] = decodeString(-12546, 13754);
      cache[662] = decodeString(-12547, -16039);
      cache[663] = decodeString(-12548, 992);
      cache[664] = decodeString(-12557, -29171);
      cache[665] = decodeString(-12558, -28118);
      cache[666] = decodeString(-12559, 26702);
      cache[667] = decodeString(-12560, 27396);
      cache[668] = decodeString(-12553, 15304);
      cache[669] = decodeString(-12554, -9909);
      cache[670] = decodeString(-12555, -15764);
      cache[671] = decodeString(-12556, 22300);
      cache[672] = decodeString(-12597, -4704);
      cache[673] = decodeString(-12598, -9853);
      cache[674] = decodeString(-12599, -21280);
      cache[675] = decodeString(-12600, 9195);
      cache[676] = decodeString(-12593, 3164);
      cache[677] = decodeString(-12594, 13427);
      cache[678] = decodeString(-12595, 17882);
      cache[679] = decodeString(-12596, -16236);
      cache[680] = decodeString(-12605, -21716);
      cache[681] = decodeString(-12606, 1015);
      cache[682] = decodeString(-12607, 24207);
      cache[683] = decodeString(-12608, 7334);
      cache[684] = decodeString(-12601, -22318);
      cache[685] = decodeString(-12602, -7597);
      cache[686] = decodeString(-12603, 31306);
      cache[687] = decodeString(-12604, 2923);
      cache[688] = decodeString(-12581, 13296);
      cache[689] = decodeString(-12582, -4296);
      cache[690] = decodeString(-12583, -3116);
      cache[691] = decodeString(-12584, -22619);
      cache[692] = decodeString(-12577, 7460);
      cache[693] = decodeString(-12578, 25150);
      cache[694] = decodeString(-12579, -16309);
      cache[695] = decodeString(-12580, 1709);
      cache[696] = decodeString(-12589, -6657);
      cache[697] = decodeString(-12590, 10241);
      cache[698] = decodeString(-12591, 27043);
      cache[699] = decodeString(-12592, -32058);
      cache[700] = decodeString(-12585, 21168);
      cache[701] = decodeString(-12586, 1620);
      cache[702] = decodeString(-12587, 7682);
      cache[703] = decodeString(-12588, 20395);
      cache[704] = decodeString(-12629, -6395);
      cache[705] = decodeString(-12630, -31348);
      cache[706] = decodeString(-12631, 13696);
      cache[707] = decodeString(-12632, -14556);
      cache[708] = decodeString(-12625, 2489);
      cache[709] = decodeString(-12626, 32495);
      cache[710] = decodeString(-12627, -12253);
      cache[711] = decodeString(-12628, 2225);
      cache[712] = decodeString(-12637, 28840);
      cache[713] = decodeString(-12638, 17114);
      cache[714] = decodeString(-12639, 11280);
      cache[715] = decodeString(-12640, 17945);
      cache[716] = decodeString(-12633, -23);
      cache[717] = decodeString(-12634, -25930);
      cache[718] = decodeString(-12635, -23408);
      cache[719] = decodeString(-12636, -28017);
      cache[720] = decodeString(-12613, -19335);
      cache[721] = decodeString(-12614, 21292);
      cache[722] = decodeString(-12615, -4232);
      cache[723] = decodeString(-12616, -25037);
      cache[724] = decodeString(-12609, 14394);
      cache[725] = decodeString(-12610, 14529);
      cache[726] = decodeString(-12611, 26430);
      cache[727] = decodeString(-12612, 28347);
      cache[728] = decodeString(-12621, 192);
      cache[729] = decodeString(-12622, 13796);
      cache[730] = decodeString(-12623, -1350);
      cache[731] = decodeString(-12624, -27550);
      cache[732] = decodeString(-12617, 15642);
      cache[733] = decodeString(-12618, -3146);
      cache[734] = decodeString(-12619, -17358);
      cache[735] = decodeString(-12620, 4468);
      cache[736] = decodeString(-12661, -590);
      cache[737] = decodeString(-12662, -32290);
      cache[738] = decodeString(-12663, -16515);
      cache[739] = decodeString(-12664, 18248);
      cache[740] = decodeString(-12657, 31816);
      cache[741] = decodeString(-12658, -16083);
      cache[742] = decodeString(-12659, 26915);
      cache[743] = decodeString(-12660, -13683);
      cache[744] = decodeString(-12669, 5862);
      cache[745] = decodeString(-12670, -9300);
      cache[746] = decodeString(-12671, -21273);
      cache[747] = decodeString(-12672, -8886);
      cache[748] = decodeString(-12665, 10220);
      cache[749] = decodeString(-12666, -20693);
      cache[750] = decodeString(-12667, -8226);
      cache[751] = decodeString(-12668, -26019);
      cache[752] = decodeString(-12645, 17121);
      cache[753] = decodeString(-12646, 25255);
      cache[754] = decodeString(-12647, -28161);
      cache[755] = decodeString(-12648, 18949);
      cache[756] = decodeString(-12641, -2927);
      cache[757] = decodeString(-12642, -20798);
      cache[758] = decodeString(-12643, -12852);
      cache[759] = decodeString(-12644, -1431);
      cache[760] = decodeString(-12653, 2363);
      cache[761] = decodeString(-12654, 25220);
      cache[762] = decodeString(-12655, -5062);
      cache[763] = decodeString(-12656, 4664);
      cache[764] = decodeString(-12649, 3948);
      cache[765] = decodeString(-12650, 16913);
      cache[766] = decodeString(-12651, -6365);
      cache[767] = decodeString(-12652, -14989);
      // -12437 is 0xFFFFCF6B, which leaves 0x0300, slot 768.
      cache[768] = decodeString(-12437, 26607);
      cache[769] = decodeString(-12438, 18980);
      cache[770] = decodeString(-12439, -2099);
      cache[771] = decodeString(-12440, 2607);
      cache[772] = decodeString(-12433, -20041);
      cache[773] = decodeString(-12434, 11793);
      cache[774] = decodeString(-12435, -413);
      cache[775] = decodeString(-12436, -2202);
      cache[776] = decodeString(-12445, 27167);
      cache[777] = decodeString(-12446, 16092);
      cache[778] = decodeString(-12447, -2221);
      cache[779] = decodeString(-12448, 423);
      cache[780] = decodeString(-12441, 7929);
      cache[781] = decodeString(-12442, -7351);
      cache[782] = decodeString(-12443, -22328);
      cache[783] = decodeString(-12444, 12914);
      cache[784] = decodeString(-12421, 2465);
      cache[785] = decodeString(-12422, -25242);
      cache[786] = decodeString(-12423, -26);
      cache[787] = decodeString(-12424, 20548);
      cache[788] = decodeString(-12417, -2454);
      cache[789] = decodeString(-12418, 29047);
      cache[790] = decodeString(-12419, -9085);
      cache[791] = decodeString(-12420, -25694);
      cache[792] = decodeString(-12429, 19751);
      cache[793] = decodeString(-12430, 2245);
      cache[794] = decodeString(-12431, -20181);
      cache[795] = decodeString(-12432, -15073);
      cache[796] = decodeString(-12425, 23597);
      cache[797] = decodeString(-12426, -885);
      cache[798] = decodeString(-12427, 16132);
      cache[799] = decodeString(-12428, -12255);
      cache[800] = decodeString(-12469, 32348);
      cache[801] = decodeString(-12470, -11278);
      // byte.class is stored directly for the same reason as the other primitives.
      cache[802] = byte.class;
      lookupNames[802] = decodeString(-12471, 30924);
      cache[803] = decodeString(-12472, -16293);
      cache[804] = decodeString(-12465, 25847);
      cache[805] = decodeString(-12466, 28408);
      cache[806] = decodeString(-12467, -21452);
      cache[807] = decodeString(-12468, -8230);
      cache[808] = decodeString(-12477, -18674);
      cache[809] = decodeString(-12478, -1221);
      cache[810] = decodeString(-12479, 27752);
      cache[811] = decodeString(-12480, 32722);
      cache[812] = decodeString(-12473, -11408);
      cache[813] = decodeString(-12474, -9673);
      cache[814] = decodeString(-12475, 15721);
      cache[815] = decodeString(-12476, 7332);
      cache[816] = decodeString(-12453, -2510);
      cache[817] = decodeString(-12454, -32268);
      cache[818] = decodeString(-12455, -27462);
      cache[819] = decodeString(-12456, -32062);
      cache[820] = decodeString(-12449, 30660);
      cache[821] = decodeString(-12450, 5689);
      cache[822] = decodeString(-12451, 21517);
      cache[823] = decodeString(-12452, 26715);
      cache[824] = decodeString(-12461, 5350);
      cache[825] = decodeString(-12462, 30649);
      cache[826] = decodeString(-12463, -11982);
      cache[827] = decodeString(-12464, 6858);
      cache[828] = decodeString(-12457, 19645);
      cache[829] = decodeString(-12458, 21493);
      cache[830] = decodeString(-12459, -17031);
      cache[831] = decodeString(-12460, 9875);
      cache[832] = decodeString(-12501, -4263);
      cache[833] = decodeString(-12502, 29627);
      cache[834] = decodeString(-12503, -10153);
      cache[835] = decodeString(-12504, -19016);
      cache[836] = decodeString(-12497, 3688);
      cache[837] = decodeString(-12498, -15752);
      cache[838] = decodeString(-12499, -27352);
      cache[839] = decodeString(-12500, 5572);
      cache[840] = decodeString(-12509, 20988);
      cache[841] = decodeString(-12510, 25814);
      cache[842] = decodeString(-12511, -10900);
      cache[843] = decodeString(-12512, 22208);
      cache[844] = decodeString(-12505, 21572);
      cache[845] = decodeString(-12506, 7316);
      cache[846] = decodeString(-12507, -23975);
      cache[847] = decodeString(-12508, 18866);
      cache[848] = decodeString(-12485, -23650);
      cache[849] = decodeString(-12486, 685);
      cache[850] = decodeString(-12487, 7910);
      cache[851] = decodeString(-12488, 16936);
      cache[852] = decodeString(-12481, -13520);
      cache[853] = decodeString(-12482, -29426);
      cache[854] = decodeString(-12483, 21228);
      cache[855] = decodeString(-12484, 7546);
      cache[856] = decodeString(-12493, -22665);
      cache[857] = decodeString(-12494, 32514);
      cache[858] = decodeString(-12495, -28405);
      cache[859] = decodeString(-12496, -12418);
      cache[860] = decodeString(-12489, 13706);
      cache[861] = decodeString(-12490, -26581);
      cache[862] = decodeString(-12491, -1967);
      cache[863] = decodeString(-12492, 2774);
      cache[864] = decodeString(-12533, -22734);
      cache[865] = decodeString(-12534, -12609);
      cache[866] = decodeString(-12535, 8783);
      cache[867] = decodeString(-12536, -11303);
      cache[868] = decodeString(-12529, -19586);
      cache[869] = decodeString(-12530, 6948);
      cache[870] = decodeString(-12531, 11281);
      cache[871] = decodeString(-12532, -13951);
      cache[872] = decodeString(-12541, 23047);
      cache[873] = decodeString(-12542, -31926);
      cache[874] = decodeString(-12543, -21900);
      cache[875] = decodeString(-12544, 19934);
      cache[876] = decodeString(-12537, -6360);
      cache[877] = decodeString(-12538, 23718);
      cache[878] = decodeString(-12539, -13376);
      cache[879] = decodeString(-12540, -23994);
      cache[880] = decodeString(-12517, -25459);
      cache[881] = decodeString(-12518, 10473);
      cache[882] = decodeString(-12519, -9923);
      cache[883] = decodeString(-12520, 15502);
      cache[884] = decodeString(-12513, -27536);
      cache[885] = decodeString(-12514, -17554);
      cache[886] = decodeString(-12515, 21925);
      cache[887] = decodeString(-12516, -17163);
      cache[888] = decodeString(-12525, -13062);
      cache[889] = decodeString(-12526, -29793);
      cache[890] = decodeString(-12527, 23477);
      cache[891] = decodeString(-12528, -31802);
      cache[892] = decodeString(-12521, 1809);
      cache[893] = decodeString(-12522, -10221);
      cache[894] = decodeString(-12523, 1999);
      cache[895] = decodeString(-12524, -15765);
      cache[896] = decodeString(-12309, -4486);
      cache[897] = decodeString(-12310, 11109);
      cache[898] = decodeString(-12311, 1500);
      cache[899] = decodeString(-12312, 19467);
      cache[900] = decodeString(-12305, -15479);
      cache[901] = decodeString(-12306, 23921);
      cache[902] = decodeString(-12307, -9131);
      cache[903] = decodeString(-12308, 31393);
      cache[904] = decodeString(-12317, -14434);
      cache[905] = decodeString(-12318, 28735);
      cache[906] = decodeString(-12319, -4467);
      cache[907] = decodeString(-12320, -8551);
      cache[908] = decodeString(-12313, 15590);
      cache[909] = decodeString(-12314, -3142);
      cache[910] = decodeString(-12315, 28440);
      cache[911] = decodeString(-12316, -24391);
      cache[912] = decodeString(-12293, 24835);
      cache[913] = decodeString(-12294, -26883);
      cache[914] = decodeString(-12295, -13598);
      cache[915] = decodeString(-12296, -19048);
      cache[916] = decodeString(-12289, -21068);
      cache[917] = decodeString(-12290, 16177);
      cache[918] = decodeString(-12291, 22023);
      cache[919] = decodeString(-12292, -5221);
      cache[920] = decodeString(-12301, -31638);
      cache[921] = decodeString(-12302, 4917);
      cache[922] = decodeString(-12303, 8622);
      cache[923] = decodeString(-12304, -5968);
      cache[924] = decodeString(-12297, -24359);
      cache[925] = decodeString(-12298, -16160);
      cache[926] = decodeString(-12299, -19638);
      cache[927] = decodeString(-12300, 3440);
      cache[928] = decodeString(-12341, -7237);
      cache[929] = decodeString(-12342, 14341);
      cache[930] = decodeString(-12343, 9672);
      cache[931] = decodeString(-12344, 4379);
      cache[932] = decodeString(-12337, 2939);
      cache[933] = decodeString(-12338, 16187);
      cache[934] = decodeString(-12339, 24048);
      cache[935] = decodeString(-12340, -25992);
      cache[936] = decodeString(-12349, -23229);
      cache[937] = decodeString(-12350, -26096);
      cache[938] = decodeString(-12351, 32079);
      cache[939] = decodeString(-12352, 18680);
      cache[940] = decodeString(-12345, -29290);
      cache[941] = decodeString(-12346, 10064);
      cache[942] = decodeString(-12347, 11578);
      cache[943] = decodeString(-12348, -31093);
      cache[944] = decodeString(-12325, -25260);
      cache[945] = decodeString(-12326, -12275);
      cache[946] = decodeString(-12327, 16460);
      cache[947] = decodeString(-12328, 23325);
      cache[948] = decodeString(-12321, 2777);
      cache[949] = decodeString(-12322, -3285);
      cache[950] = decodeString(-12323, 23795);
      cache[951] = decodeString(-12324, 26113);
      cache[952] = decodeString(-12333, 22500);
      cache[953] = decodeString(-12334, 10060);
      cache[954] = decodeString(-12335, -6593);
      cache[955] = decodeString(-12336, 23422);
      cache[956] = decodeString(-12329, 19081);
      cache[957] = decodeString(-12330, -24953);
      cache[958] = decodeString(-12331, -16403);
      cache[959] = decodeString(-12332, 8002);
      cache[960] = decodeString(-12373, -13556);
      cache[961] = decodeString(-12374, -30874);
      cache[962] = decodeString(-12375, 14755);
      cache[963] = decodeString(-12376, -3128);
      cache[964] = decodeString(-12369, 28030);
      cache[965] = decodeString(-12370, -28756);
      cache[966] = decodeString(-12371, -5552);
      cache[967] = decodeString(-12372, 27638);
      cache[968] = decodeString(-12381, -17742);
      cache[969] = decodeString(-12382, -27178);
      cache[970] = decodeString(-12383, 21370);
      cache[971] = decodeString(-12384, 24207);
      cache[972] = decodeString(-12377, 4682);
      cache[973] = decodeString(-12378, -22089);
      cache[974] = decodeString(-12379, 12753);
      cache[975] = decodeString(-12380, 4763);
      cache[976] = decodeString(-12357, -24964);
      cache[977] = decodeString(-12358, -24454);
      cache[978] = decodeString(-12359, -7015);
      cache[979] = decodeString(-12360, 17322);
      cache[980] = decodeString(-12353, 20478);
      cache[981] = decodeString(-12354, 16417);
      cache[982] = decodeString(-12355, 4725);
      cache[983] = decodeString(-12356, 12724);
      cache[984] = decodeString(-12365, -22267);
      cache[985] = decodeString(-12366, 29245);
      cache[986] = decodeString(-12367, -21813);
      cache[987] = decodeString(-12368, 27899);
      cache[988] = decodeString(-12361, 12619);
      cache[989] = decodeString(-12362, -12507);
      cache[990] = decodeString(-12363, -6093);
      cache[991] = decodeString(-12364, -31611);
      cache[992] = decodeString(-12405, 11569);
      cache[993] = decodeString(-12406, -18756);
      cache[994] = decodeString(-12407, 24406);
      cache[995] = decodeString(-12408, 25445);
      cache[996] = decodeString(-12401, -14407);
      cache[997] = decodeString(-12402, 19416);
      cache[998] = decodeString(-12403, -15253);
      cache[999] = decodeString(-12404, -722);
      cache[1000] = decodeString(-12413, -12982);
      cache[1001] = decodeString(-12414, -8085);
      cache[1002] = decodeString(-12415, -16232);
      cache[1003] = decodeString(-12416, -3378);
      cache[1004] = decodeString(-12409, -26393);
      cache[1005] = decodeString(-12410, 24077);
      cache[1006] = decodeString(-12411, 17437);
      cache[1007] = decodeString(-12412, 8895);
      cache[1008] = decodeString(-12389, -26322);
      cache[1009] = decodeString(-12390, -20774);
      cache[1010] = decodeString(-12391, 22606);
      cache[1011] = decodeString(-12392, -24292);
      cache[1012] = decodeString(-12385, 22589);
      cache[1013] = decodeString(-12386, 3924);
      cache[1014] = decodeString(-12387, -9779);
      cache[1015] = decodeString(-12388, 9327);
      cache[1016] = decodeString(-12397, 21111);
      cache[1017] = decodeString(-12398, -11633);
      cache[1018] = decodeString(-12399, 27654);
      cache[1019] = decodeString(-12400, 18094);
      cache[1020] = decodeString(-12393, -5512);
      cache[1021] = decodeString(-12394, -31606);
      cache[1022] = decodeString(-12395, -30822);
      cache[1023] = decodeString(-12396, -25262);
      // -14229 is 0xFFFFC86B, which leaves 0x0400, slot 1024. From here the fifth hex digit of the
      // literal changes as well.
      cache[1024] = decodeString(-14229, 25008);
      cache[1025] = decodeString(-14230, -4001);
      cache[1026] = decodeString(-14231, -15344);
      cache[1027] = decodeString(-14232, 955);
      cache[1028] = decodeString(-14225, 19885);
      cache[1029] = decodeString(-14226, 23819);
      cache[1030] = decodeString(-14227, -23789);
      cache[1031] = decodeString(-14228, 2364);
      cache[1032] = decodeString(-14237, -11436);
      cache[1033] = decodeString(-14238, 23172);
      cache[1034] = decodeString(-14239, 15473);
      cache[1035] = decodeString(-14240, 31666);
      cache[1036] = decodeString(-14233, 17442);
      cache[1037] = decodeString(-14234, -6382);
      cache[1038] = decodeString(-14235, 31959);
      cache[1039] = decodeString(-14236, 11436);
      cache[1040] = decodeString(-14213, -21241);
      cache[1041] = decodeString(-14214, 15406);
      cache[1042] = decodeString(-14215, -2040);
      cache[1043] = decodeString(-14216, -18441);
      cache[1044] = decodeString(-14209, -30273);
      cache[1045] = decodeString(-14210, -28387);
      cache[1046] = decodeString(-14211, 19009);
      cache[1047] = decodeString(-14212, 25476);
      cache[1048] = decodeString(-14221, -22911);
      cache[1049] = decodeString(-14222, 13363);
      cache[1050] = decodeString(-14223, 23244);
      cache[1051] = decodeString(-14224, 27411);
      cache[1052] = decodeString(-14217, 28301);
      cache[1053] = decodeString(-14218, 8507);
      cache[1054] = decodeString(-14219, 25376);
      cache[1055] = decodeString(-14220, 12587);
      cache[1056] = decodeString(-14261, -2318);
      cache[1057] = decodeString(-14262, -26308);
      cache[1058] = decodeString(-14263, -4200);
      cache[1059] = decodeString(-14264, -17570);
      cache[1060] = decodeString(-14257, -26909);
      cache[1061] = decodeString(-14258, 7960);
      cache[1062] = decodeString(-14259, 16952);
      cache[1063] = decodeString(-14260, -19496);
      cache[1064] = decodeString(-14269, -7677);
      cache[1065] = decodeString(-14270, -29877);
      cache[1066] = decodeString(-14271, 26957);
      cache[1067] = decodeString(-14272, 3861);
      cache[1068] = decodeString(-14265, 797);
      cache[1069] = decodeString(-14266, 26390);
      cache[1070] = decodeString(-14267, -10822);
      cache[1071] = decodeString(-14268, 10619);
      cache[1072] = decodeString(-14245, -7857);
      cache[1073] = decodeString(-14246, 17915);
      cache[1074] = decodeString(-14247, -16172);
      cache[1075] = decodeString(-14248, -29609);
      cache[1076] = decodeString(-14241, -32577);
      cache[1077] = decodeString(-14242, 770);
      cache[1078] = decodeString(-14243, -6424);
      cache[1079] = decodeString(-14244, -891);
      cache[1080] = decodeString(-14253, -8599);
      cache[1081] = decodeString(-14254, 21548);
      cache[1082] = decodeString(-14255, 23662);
      cache[1083] = decodeString(-14256, 1589);
      cache[1084] = decodeString(-14249, 22690);
      cache[1085] = decodeString(-14250, 3725);
      cache[1086] = decodeString(-14251, 17974);
      cache[1087] = decodeString(-14252, -30362);
      cache[1088] = decodeString(-14293, -27799);
      cache[1089] = decodeString(-14294, 23110);
      cache[1090] = decodeString(-14295, -2179);
      cache[1091] = decodeString(-14296, -31765);
      cache[1092] = decodeString(-14289, -23463);
      cache[1093] = decodeString(-14290, 4180);
      cache[1094] = decodeString(-14291, -12223);
      cache[1095] = decodeString(-14292, -20879);
      cache[1096] = decodeString(-14301, -4771);
      cache[1097] = decodeString(-14302, -10260);
      cache[1098] = decodeString(-14303, -8201);
      cache[1099] = decodeString(-14304, 24726);
      cache[1100] = decodeString(-14297, -19471);
      cache[1101] = decodeString(-14298, 23394);
      cache[1102] = decodeString(-14299, 8284);
      cache[1103] = decodeString(-14300, -22217);
      cache[1104] = decodeString(-14277, -29710);
      cache[1105] = decodeString(-14278, 10949);
      cache[1106] = decodeString(-14279, -30983);
      cache[1107] = decodeString(-14280, 3682);
      cache[1108] = decodeString(-14273, 19116);
      cache[1109] = decodeString(-14274, 17007);
      cache[1110] = decodeString(-14275, 20501);
      cache[1111] = decodeString(-14276, 27486);
      cache[1112] = decodeString(-14285, 298);
      cache[1113] = decodeString(-14286, 9707);
      cache[1114] = decodeString(-14287, 16597);
      cache[1115] = decodeString(-14288, -19005);
      cache[1116] = decodeString(-14281, 2479);
      cache[1117] = decodeString(-14282, -13598);
      cache[1118] = decodeString(-14283, 27237);
      cache[1119] = decodeString(-14284, 8721);
      cache[1120] = decodeString(-14325, -27593);
      cache[1121] = decodeString(-14326, 17346);
      cache[1122] = decodeString(-14327, 2562);
      cache[1123] = decodeString(-14328, 27496);
      cache[1124] = decodeString(-14321, -14244);
      cache[1125] = decodeString(-14322, -15651);
      cache[1126] = decodeString(-14323, -18249);
      cache[1127] = decodeString(-14324, -21103);
      cache[1128] = decodeString(-14333, -20509);
      cache[1129] = decodeString(-14334, -25523);
      cache[1130] = decodeString(-14335, -32624);
      cache[1131] = decodeString(-14336, -12285);
      cache[1132] = decodeString(-14329, 10538);
      cache[1133] = decodeString(-14330, -19140);
      cache[1134] = decodeString(-14331, -16762);
      cache[1135] = decodeString(-14332, 19683);
      cache[1136] = decodeString(-14309, 10738);
      cache[1137] = decodeString(-14310, 21925);
      cache[1138] = decodeString(-14311, 29730);
      cache[1139] = decodeString(-14312, 4840);
      cache[1140] = decodeString(-14305, -1663);
      cache[1141] = decodeString(-14306, -15921);
      cache[1142] = decodeString(-14307, -26766);
      cache[1143] = decodeString(-14308, -13498);
      cache[1144] = decodeString(-14317, 101);
      cache[1145] = decodeString(-14318, 5600);
      cache[1146] = decodeString(-14319, 441);
      cache[1147] = decodeString(-14320, 24771);
      cache[1148] = decodeString(-14313, -22120);
      cache[1149] = decodeString(-14314, 805);
      cache[1150] = decodeString(-14315, 18245);
      cache[1151] = decodeString(-14316, -10995);
      cache[1152] = decodeString(-14101, -16622);
      cache[1153] = decodeString(-14102, 24171);
      cache[1154] = decodeString(-14103, -28822);
      cache[1155] = decodeString(-14104, -26788);
      cache[1156] = decodeString(-14097, -26161);
      cache[1157] = decodeString(-14098, 16042);
      cache[1158] = decodeString(-14099, 24137);
      cache[1159] = decodeString(-14100, 16909);
      cache[1160] = decodeString(-14109, 29111);
      cache[1161] = decodeString(-14110, 31261);
      cache[1162] = decodeString(-14111, -12711);
      cache[1163] = decodeString(-14112, -23575);
      cache[1164] = decodeString(-14105, -12561);
      cache[1165] = decodeString(-14106, -22377);
      cache[1166] = decodeString(-14107, -9226);
      cache[1167] = decodeString(-14108, -8449);
      cache[1168] = decodeString(-14085, -2392);
      cache[1169] = decodeString(-14086, 11861);
      cache[1170] = decodeString(-14087, 17488);
      cache[1171] = decodeString(-14088, 24578);
      cache[1172] = decodeString(-14081, -26493);
      cache[1173] = decodeString(-14082, 43);
      cache[1174] = decodeString(-14083, -16037);
      cache[1175] = decodeString(-14084, -31719);
      cache[1176] = decodeString(-14093, -17836);
      cache[1177] = decodeString(-14094, 3260);
      cache[1178] = decodeString(-14095, -12119);
      cache[1179] = decodeString(-14096, 17788);
      cache[1180] = decodeString(-14089, 7195);
      cache[1181] = decodeString(-14090, 10441);
      cache[1182] = decodeString(-14091, -5680);
      cache[1183] = decodeString(-14092, 4172);
      cache[1184] = decodeString(-14133, -19766);
      cache[1185] = decodeString(-14134, -31022);
      // float.class is the last primitive Class placed in the table.
      cache[1186] = float.class;
      lookupNames[1186] = decodeString(-14135, -2816);
      cache[1187] = decodeString(-14136, -1631);
      cache[1188] = decodeString(-14129, 25038);
      cache[1189] = decodeString(-14130, 30364);
      cache[1190] = decodeString(-14131, 4120);
      cache[1191] = decodeString(-14132, -22020);
      cache[1192] = decodeString(-14141, 8473);
      cache[1193] = decodeString(-14142, 6234);
      cache[1194] = decodeString(-14143, 14448);
      cache[1195] = decodeString(-14144, -25463);
      cache[1196] = decodeString(-14137, -14171);
      cache[1197] = decodeString(-14138, 15773);
      cache[1198] = decodeString(-14139, 30468);
      cache[1199] = decodeString(-14140, 22023);
      cache[1200] = decodeString(-14117, 6029);
      cache[1201] = decodeString(-14118, -4342);
      cache[1202] = decodeString(-14119, 8809);
      cache[1203] = decodeString(-14120, -17737);
      cache[1204] = decodeString(-14113, 18453);
      cache[1205] = decodeString(-14114, -22671);
      cache[1206] = decodeString(-14115, 4850);
      cache[1207] = decodeString(-14116, 2001);
      cache[1208] = decodeString(-14125, -27078);
      cache[1209] = decodeString(-14126, 30149);
      cache[1210] = decodeString(-14127, -8269);
      cache[1211] = decodeString(-14128, 17811);
      cache[1212] = decodeString(-14121, 24123);
      cache[1213] = decodeString(-14122, -12395);
      cache[1214] = decodeString(-14123, -10901);
      cache[1215] = decodeString(-14124, 15650);
      cache[1216] = decodeString(-14165, -5256);
      cache[1217] = decodeString(-14166, -13495);
      cache[1218] = decodeString(-14167, -2170);
      cache[1219] = decodeString(-14168, 10840);
      cache[1220] = decodeString(-14161, 21293);
      cache[1221] = decodeString(-14162, -26233);
      cache[1222] = decodeString(-14163, -30845);
      cache[1223] = decodeString(-14164, 36);
      cache[1224] = decodeString(-14173, -30218);
      cache[1225] = decodeString(-14174, -2317);
      cache[1226] = decodeString(-14175, -12815);
      cache[1227] = decodeString(-14176, -30028);
      cache[1228] = decodeString(-14169, -10162);
      cache[1229] = decodeString(-14170, 30636);
      cache[1230] = decodeString(-14171, 16389);
      cache[1231] = decodeString(-14172, -27988);
      cache[1232] = decodeString(-14149, 25759);
      cache[1233] = decodeString(-14150, -16745);
      cache[1234] = decodeString(-14151, 24219);
      cache[1235] = decodeString(-14152, 20228);
      cache[1236] = decodeString(-14145, 16253);
      cache[1237] = decodeString(-14146, -25681);
      cache[1238] = decodeString(-14147, 3838);
      cache[1239] = decodeString(-14148, 7573);
      cache[1240] = decodeString(-14157, -7251);
      cache[1241] = decodeString(-14158, 7428);
      cache[1242] = decodeString(-14159, -22869);
      cache[1243] = decodeString(-14160, 16971);
      cache[1244] = decodeString(-14153, -858);
      cache[1245] = decodeString(-14154, 19621);
      cache[1246] = decodeString(-14155, 7159);
      cache[1247] = decodeString(-14156, -17343);
      cache[1248] = decodeString(-14197, 16913);
      cache[1249] = decodeString(-14198, -30588);
      cache[1250] = decodeString(-14199, -7255);
      cache[1251] = decodeString(-14200, 22761);
      cache[1252] = decodeString(-14193, 15208);
      cache[1253] = decodeString(-14194, 7389);
      cache[1254] = decodeString(-14195, 16335);
      cache[1255] = decodeString(-14196, 26978);
      cache[1256] = decodeString(-14205, 1803);
      cache[1257] = decodeString(-14206, 22402);
      cache[1258] = decodeString(-14207, 29861);
      cache[1259] = decodeString(-14208, -2587);
      cache[1260] = decodeString(-14201, 24090);
      cache[1261] = decodeString(-14202, 10275);
      cache[1262] = decodeString(-14203, -18178);
      cache[1263] = decodeString(-14204, -7214);
      cache[1264] = decodeString(-14181, 28173);
      cache[1265] = decodeString(-14182, 16909);
      cache[1266] = decodeString(-14183, 10700);
      cache[1267] = decodeString(-14184, -29106);
      cache[1268] = decodeString(-14177, 6897);
      cache[1269] = decodeString(-14178, 2121);
      cache[1270] = decodeString(-14179, 32436);
      cache[1271] = decodeString(-14180, 14525);
      cache[1272] = decodeString(-14189, -4477);
      cache[1273] = decodeString(-14190, -16884);
      cache[1274] = decodeString(-14191, 11353);
      cache[1275] = decodeString(-14192, 17276);
      cache[1276] = decodeString(-14185, -3159);
      cache[1277] = decodeString(-14186, -20274);
      cache[1278] = decodeString(-14187, -2930);
      cache[1279] = decodeString(-14188, 7918);
      cache[1280] = decodeString(-13973, 24840);
      cache[1281] = decodeString(-13974, 27947);
      cache[1282] = decodeString(-13975, 939);
      cache[1283] = decodeString(-13976, -15965);
      cache[1284] = decodeString(-13969, 27851);
      cache[1285] = decodeString(-13970, 5039);
      cache[1286] = decodeString(-13971, -7188);
      cache[1287] = decodeString(-13972, 21027);
      cache[1288] = decodeString(-13981, -7794);
      cache[1289] = decodeString(-13982, -1604);
      cache[1290] = decodeString(-13983, -6294);
      cache[1291] = decodeString(-13984, 3958);
      cache[1292] = decodeString(-13977, 13998);
      cache[1293] = decodeString(-13978, 7279);
      cache[1294] = decodeString(-13979, 25459);
      cache[1295] = decodeString(-13980, 4110);
      cache[1296] = decodeString(-13957, 18083);
      cache[1297] = decodeString(-13958, -5630);
      cache[1298] = decodeString(-13959, -3671);
      cache[1299] = decodeString(-13960, -31411);
      cache[1300] = decodeString(-13953, -19141);
      cache[1301] = decodeString(-13954, 15874);
      cache[1302] = decodeString(-13955, 15450);
      cache[1303] = decodeString(-13956, -31850);
      cache[1304] = decodeString(-13965, -16770);
      cache[1305] = decodeString(-13966, -17650);
      cache[1306] = decodeString(-13967, 6279);
      cache[1307] = decodeString(-13968, 18242);
      cache[1308] = decodeString(-13961, 16306);
      cache[1309] = decodeString(-13962, 30404);
      cache[1310] = decodeString(-13963, 18965);
      cache[1311] = decodeString(-13964, 24108);
      cache[1312] = decodeString(-14005, -22194);
      cache[1313] = decodeString(-14006, -16990);
      cache[1314] = decodeString(-14007, 18219);
      cache[1315] = decodeString(-14008, 8246);
      cache[1316] = decodeString(-14001, 32635);
      cache[1317] = decodeString(-14002, -9469);
      cache[1318] = decodeString(-14003, -14536);
      cache[1319] = decodeString(-14004, -22320);
      cache[1320] = decodeString(-14013, 3174);
      cache[1321] = decodeString(-14014, -974);
      cache[1322] = decodeString(-14015, 27740);
      cache[1323] = decodeString(-14016, -22533);
      cache[1324] = decodeString(-14009, 15166);
      cache[1325] = decodeString(-14010, -556);
      cache[1326] = decodeString(-14011, -15907);
      cache[1327] = decodeString(-14012, -18558);
      cache[1328] = decodeString(-13989, -8509);
      cache[1329] = decodeString(-13990, 10467);
      cache[1330] = decodeString(-13991, 29020);
      cache[1331] = decodeString(-13992, -11092);
      cache[1332] = decodeString(-13985, 3670);
      cache[1333] = decodeString(-13986, -13776);
      cache[1334] = decodeString(-13987, -30358);
      cache[1335] = decodeString(-13988, 23459);
      cache[1336] = decodeString(-13997, 2577);
      cache[1337] = decodeString(-13998, 7961);
      cache[1338] = decodeString(-13999, -23334);
      cache[1339] = decodeString(-14000, -19390);
      cache[1340] = decodeString(-13993, -649);
      cache[1341] = decodeString(-13994, -13649);
      cache[1342] = decodeString(-13995, -30435);
      cache[1343] = decodeString(-13996, 19751);
      cache[1344] = decodeString(-14037, -29744);
      cache[1345] = decodeString(-14038, 10091);
      cache[1346] = decodeString(-14039, 13650);
      cache[1347] = decodeString(-14040, -13068);
      cache[1348] = decodeString(-14033, -17123);
      cache[1349] = decodeString(-14034, 28369);
      cache[1350] = decodeString(-14035, -11074);
      cache[1351] = decodeString(-14036, 27293);
      cache[1352] = decodeString(-14045, -9938);
      cache[1353] = decodeString(-14046, 22917);
      cache[1354] = decodeString(-14047, -18129);
      cache[1355] = decodeString(-14048, -8633);
      cache[1356] = decodeString(-14041, 28204);
      cache[1357] = decodeString(-14042, -11556);
      cache[1358] = decodeString(-14043, 25188);
      cache[1359] = decodeString(-14044, -20557);
      cache[1360] = decodeString(-14021, 13882);
      cache[1361] = decodeString(-14022, -28141);
      cache[1362] = decodeString(-14023, -25543);
      cache[1363] = decodeString(-14024, 27721);
      cache[1364] = decodeString(-14017, -19562);
      cache[1365] = decodeString(-14018, -383);
      cache[1366] = decodeString(-14019, 3952);
      cache[1367] = decodeString(-14020, -2838);
      cache[1368] = decodeString(-14029, -31080);
      cache[1369] = decodeString(-14030, 7645);
      cache[1370] = decodeString(-14031, -25916);
      cache[1371] = decodeString(-14032, -8947);
      cache[1372] = decodeString(-14025, -1140);
      cache[1373] = decodeString(-14026, -29264);
      cache[1374] = decodeString(-14027, 26047);
      cache[1375] = decodeString(-14028, -12952);
      cache[1376] = decodeString(-14069, -14125);
      cache[1377] = decodeString(-14070, -32669);
      cache[1378] = decodeString(-14071, 14158);
      cache[1379] = decodeString(-14072, -24372);
      cache[1380] = decodeString(-14065, -25198);
      cache[1381] = decodeString(-14066, 5984);
      cache[1382] = decodeString(-14067, 8480);
      cache[1383] = decodeString(-14068, 5418);
      cache[1384] = decodeString(-14077, 26115);
      cache[1385] = decodeString(-14078, 11387);
      cache[1386] = decodeString(-14079, -27589);
      cache[1387] = decodeString(-14080, -13198);
      cache[1388] = decodeString(-14073, 5282);
      cache[1389] = decodeString(-14074, 1093);
      cache[1390] = decodeString(-14075, -24550);
      cache[1391] = decodeString(-14076, -16446);
      cache[1392] = decodeString(-14053, 26602);
      cache[1393] = decodeString(-14054, 17238);
      cache[1394] = decodeString(-14055, 15616);
      cache[1395] = decodeString(-14056, 6770);
      cache[1396] = decodeString(-14049, -24488);
      cache[1397] = decodeString(-14050, 548);
      cache[1398] = decodeString(-14051, 15141);
      cache[1399] = decodeString(-14052, -1962);
      cache[1400] = decodeString(-14061, 18595);
      cache[1401] = decodeString(-14062, -31622);
      cache[1402] = decodeString(-14063, 18796);
      cache[1403] = decodeString(-14064, -21345);
      cache[1404] = decodeString(-14057, -10628);
      cache[1405] = decodeString(-14058, -27777);
      cache[1406] = decodeString(-14059, 7920);
      cache[1407] = decodeString(-14060, -6694);
      cache[1408] = decodeString(-13845, 171);
      cache[1409] = decodeString(-13846, -31209);
      cache[1410] = decodeString(-13847, 21562);
      cache[1411] = decodeString(-13848, -30736);
      cache[1412] = decodeString(-13841, 12717);
      cache[1413] = decodeString(-13842, 26079);
      cache[1414] = decodeString(-13843, -21080);
      cache[1415] = decodeString(-13844, -19761);
      cache[1416] = decodeString(-13853, 26813);
      cache[1417] = decodeString(-13854, -5879);
      cache[1418] = decodeString(-13855, -15139);
      cache[1419] = decodeString(-13856, 7876);
      cache[1420] = decodeString(-13849, 9871);
      cache[1421] = decodeString(-13850, 4506);
      cache[1422] = decodeString(-13851, 32370);
      cache[1423] = decodeString(-13852, -28208);
      cache[1424] = decodeString(-13829, 26154);
      cache[1425] = decodeString(-13830, -18754);
      cache[1426] = decodeString(-13831, -16030);
      cache[1427] = decodeString(-13832, 25156);
      cache[1428] = decodeString(-13825, -31751);
      cache[1429] = decodeString(-13826, 23939);
      cache[1430] = decodeString(-13827, -31081);
      cache[1431] = decodeString(-13828, -27008);
      cache[1432] = decodeString(-13837, 30070);
      cache[1433] = decodeString(-13838, 31086);
      cache[1434] = decodeString(-13839, -5631);
      cache[1435] = decodeString(-13840, 26114);
      cache[1436] = decodeString(-13833, 20513);
      cache[1437] = decodeString(-13834, -27456);
      cache[1438] = decodeString(-13835, 17742);
      cache[1439] = decodeString(-13836, -3842);
      cache[1440] = decodeString(-13877, 28047);
      cache[1441] = decodeString(-13878, -8631);
      cache[1442] = decodeString(-13879, -4842);
      cache[1443] = decodeString(-13880, -16844);
      cache[1444] = decodeString(-13873, -21521);
      cache[1445] = decodeString(-13874, 14885);
      cache[1446] = decodeString(-13875, 1587);
      cache[1447] = decodeString(-13876, 8473);
      cache[1448] = decodeString(-13885, -2545);
      cache[1449] = decodeString(-13886, -4199);
      cache[1450] = decodeString(-13887, 27981);
      cache[1451] = decodeString(-13888, 16455);
      cache[1452] = decodeString(-13881, -26783);
      cache[1453] = decodeString(-13882, 10162);
      cache[1454] = decodeString(-13883, 7494);
      cache[1455] = decodeString(-13884, 2253);
      cache[1456] = decodeString(-13861, 16807);
      cache[1457] = decodeString(-13862, 18729);
      cache[1458] = decodeString(-13863, 11937);
      cache[1459] = decodeString(-13864, 4322);
      cache[1460] = decodeString(-13857, -5430);
      cache[1461] = decodeString(-13858, 890);
      cache[1462] = decodeString(-13859, 15287);
      cache[1463] = decodeString(-13860, 14360);
      cache[1464] = decodeString(-13869, 24082);
      cache[1465] = decodeString(-13870, -26866);
      cache[1466] = decodeString(-13871, 6695);
      cache[1467] = decodeString(-13872, 1657);
      cache[1468] = decodeString(-13865, 8823);
      cache[1469] = decodeString(-13866, 21405);
      cache[1470] = decodeString(-13867, -12200);
      cache[1471] = decodeString(-13868, 24479);
      cache[1472] = decodeString(-13909, 26949);
      cache[1473] = decodeString(-13910, -31259);
      cache[1474] = decodeString(-13911, 27799);
      cache[1475] = decodeString(-13912, 29121);
      cache[1476] = decodeString(-13905, 8851);
      cache[1477] = decodeString(-13906, -17090);
      cache[1478] = decodeString(-13907, 2125);
      cache[1479] = decodeString(-13908, -31366);
      cache[1480] = decodeString(-13917, -20971);
      cache[1481] = decodeString(-13918, -25859);
      cache[1482] = decodeString(-13919, -21088);
      cache[1483] = decodeString(-13920, -17032);
      cache[1484] = decodeString(-13913, 15998);
      cache[1485] = decodeString(-13914, 4495);
      cache[1486] = decodeString(-13915, -32729);
      cache[1487] = decodeString(-13916, 4295);
      cache[1488] = decodeString(-13893, -13640);
      cache[1489] = decodeString(-13894, -23615);
      cache[1490] = decodeString(-13895, -6904);
      cache[1491] = decodeString(-13896, 4575);
      cache[1492] = decodeString(-13889, -17848);
      cache[1493] = decodeString(-13890, 1842);
      cache[1494] = decodeString(-13891, -4958);
      cache[1495] = decodeString(-13892, -13078);
      cache[1496] = decodeString(-13901, -22725);
      cache[1497] = decodeString(-13902, -5184);
      cache[1498] = decodeString(-13903, -31600);
      cache[1499] = decodeString(-13904, 16225);
      cache[1500] = decodeString(-13897, -17312);
      cache[1501] = decodeString(-13898, -635);
      cache[1502] = decodeString(-13899, 16268);
      cache[1503] = decodeString(-13900, -2811);
      cache[1504] = decodeString(-13941, -25230);
      cache[1505] = decodeString(-13942, 31801);
      cache[1506] = decodeString(-13943, 6457);
      cache[1507] = decodeString(-13944, -26100);
      cache[1508] = decodeString(-13937, -12013);
      cache[1509] = decodeString(-13938, -8028);
      cache[1510] = decodeString(-13939, -9351);
      cache[1511] = decodeString(-13940, -29250);
      cache[1512] = decodeString(-13949, 8212);
      cache[1513] = decodeString(-13950, 13846);
      cache[1514] = decodeString(-13951, 9933);
      cache[1515] = decodeString(-13952, 1119);
      cache[1516] = decodeString(-13945, -21879);
      cache[1517] = decodeString(-13946, 2329);
      cache[1518] = decodeString(-13947, -8629);
      cache[1519] = decodeString(-13948, -27304);
      cache[1520] = decodeString(-13925, -8648);
      cache[1521] = decodeString(-13926, -6877);
      cache[1522] = decodeString(-13927, -4371);
      cache[1523] = decodeString(-13928, -4516);
      cache[1524] = decodeString(-13921, -28867);
      cache[1525] = decodeString(-13922, 26128);
      cache[1526] = decodeString(-13923, -15676);
      cache[1527] = decodeString(-13924, 15631);
      cache[1528] = decodeString(-13933, -6666);
      cache[1529] = decodeString(-13934, -29983);
      cache[1530] = decodeString(-13935, 21861);
      cache[1531] = decodeString(-13936, 8112);
      cache[1532] = decodeString(-13929, -21496);
      cache[1533] = decodeString(-13930, 10395);
      cache[1534] = decodeString(-13931, 11809);
      cache[1535] = decodeString(-13932, 3901);
      // -13717 is 0xFFFFCA6B, which leaves 0x0600, slot 1536.
      cache[1536] = decodeString(-13717, -2127);
      cache[1537] = decodeString(-13718, 16890);
      cache[1538] = decodeString(-13719, -28701);
      cache[1539] = decodeString(-13720, -4906);
      cache[1540] = decodeString(-13713, -30514);
      cache[1541] = decodeString(-13714, -4999);
      cache[1542] = decodeString(-13715, 26625);
      cache[1543] = decodeString(-13716, 26946);
      cache[1544] = decodeString(-13725, -26442);
      cache[1545] = decodeString(-13726, -11393);
      cache[1546] = decodeString(-13727, -28247);
      cache[1547] = decodeString(-13728, -32244);
      cache[1548] = decodeString(-13721, -31660);
      cache[1549] = decodeString(-13722, -7638);
      cache[1550] = decodeString(-13723, 29924);
      cache[1551] = decodeString(-13724, 2717);
      cache[1552] = decodeString(-13701, -13679);
      cache[1553] = decodeString(-13702, -25236);
      cache[1554] = decodeString(-13703, 862);
      cache[1555] = decodeString(-13704, -14705);
      cache[1556] = decodeString(-13697, 18955);
      cache[1557] = decodeString(-13698, -25991);
      cache[1558] = decodeString(-13699, 43);
      cache[1559] = decodeString(-13700, 19586);
      cache[1560] = decodeString(-13709, 27443);
      cache[1561] = decodeString(-13710, 31996);
      cache[1562] = decodeString(-13711, -29565);
      cache[1563] = decodeString(-13712, -9585);
      cache[1564] = decodeString(-13705, -9690);
      cache[1565] = decodeString(-13706, -13291);
      cache[1566] = decodeString(-13707, 24335);
      cache[1567] = decodeString(-13708, 6787);
      cache[1568] = decodeString(-13749, 20566);
      cache[1569] = decodeString(-13750, 6930);
      cache[1570] = decodeString(-13751, -28696);
      cache[1571] = decodeString(-13752, -12462);
      cache[1572] = decodeString(-13745, 30746);
      cache[1573] = decodeString(-13746, 29459);
      cache[1574] = decodeString(-13747, 30034);
      cache[1575] = decodeString(-13748, -8899);
      cache[1576] = decodeString(-13757, 30134);
      cache[1577] = decodeString(-13758, 14405);
      cache[1578] = decodeString(-13759, 17122);
      cache[1579] = decodeString(-13760, 9583);
      cache[1580] = decodeString(-13753, 2770);
      cache[1581] = decodeString(-13754, 3969);
      cache[1582] = decodeString(-13755, 47);
      cache[1583] = decodeString(-13756, -169);
      cache[1584] = decodeString(-13733, 30865);
      cache[1585] = decodeString(-13734, 2169);
      cache[1586] = decodeString(-13735, -16108);
      cache[1587] = decodeString(-13736, -17713);
      cache[1588] = decodeString(-13729, 22461);
      cache[1589] = decodeString(-13730, 12940);
      cache[1590] = decodeString(-13731, 2908);
      cache[1591] = decodeString(-13732, -16121);
      cache[1592] = decodeString(-13741, -21226);
      cache[1593] = decodeString(-13742, -18944);
      cache[1594] = decodeString(-13743, -11452);
      cache[1595] = decodeString(-13744, 25043);
      cache[1596] = decodeString(-13737, 22729);
      cache[1597] = decodeString(-13738, -13525);
      cache[1598] = decodeString(-13739, 5000);
      cache[1599] = decodeString(-13740, 23297);
      cache[1600] = decodeString(-13781, 24199);
      cache[1601] = decodeString(-13782, -10259);
      cache[1602] = decodeString(-13783, 16505);
      cache[1603] = decodeString(-13784, -4424);
      cache[1604] = decodeString(-13777, -7362);
      cache[1605] = decodeString(-13778, 14750);
      cache[1606] = decodeString(-13779, 15347);
      cache[1607] = decodeString(-13780, 189);
      cache[1608] = decodeString(-13789, 30352);
      cache[1609] = decodeString(-13790, 4314);
      cache[1610] = decodeString(-13791, 3925);
      cache[1611] = decodeString(-13792, -13785);
      cache[1612] = decodeString(-13785, 16074);
      cache[1613] = decodeString(-13786, -30833);
      cache[1614] = decodeString(-13787, 6502);
      cache[1615] = decodeString(-13788, 25233);
      cache[1616] = decodeString(-13765, 23791);
      cache[1617] = decodeString(-13766, 17959);
      cache[1618] = decodeString(-13767, -18138);
      cache[1619] = decodeString(-13768, 4431);
      cache[1620] = decodeString(-13761, 1815);
      cache[1621] = decodeString(-13762, -15554);
      cache[1622] = decodeString(-13763, -3922);
      cache[1623] = decodeString(-13764, -1935);
      cache[1624] = decodeString(-13773, -20663);
      cache[1625] = decodeString(-13774, 5261);
      cache[1626] = decodeString(-13775, 29288);
      cache[1627] = decodeString(-13776, -18132);
      cache[1628] = decodeString(-13769, -14912);
      cache[1629] = decodeString(-13770, 3745);
      cache[1630] = decodeString(-13771, -20830);
      cache[1631] = decodeString(-13772, 1765);
      cache[1632] = decodeString(-13813, 8130);
      cache[1633] = decodeString(-13814, -32584);
      cache[1634] = decodeString(-13815, -19619);
      cache[1635] = decodeString(-13816, -17429);
      cache[1636] = decodeString(-13809, 26089);
      cache[1637] = decodeString(-13810, -898);
      cache[1638] = decodeString(-13811, 32740);
      cache[1639] = decodeString(-13812, -5765);
      cache[1640] = decodeString(-13821, -9980);
      cache[1641] = decodeString(-13822, 15156);
      cache[1642] = decodeString(-13823, 22664);
      cache[1643] = decodeString(-13824, 10158);
      cache[1644] = decodeString(-13817, -7080);
      cache[1645] = decodeString(-13818, -31967);
      cache[1646] = decodeString(-13819, 15441);
      cache[1647] = decodeString(-13820, -27585);
      cache[1648] = decodeString(-13797, 8092);
      cache[1649] = decodeString(-13798, -28523);
      cache[1650] = decodeString(-13799, -26901);
      cache[1651] = decodeString(-13800, 1674);
      cache[1652] = decodeString(-13793, 15625);
      cache[1653] = decodeString(-13794, 19948);
      cache[1654] = decodeString(-13795, -19862);
      cache[1655] = decodeString(-13796, -1161);
      cache[1656] = decodeString(-13805, 26166);
      cache[1657] = decodeString(-13806, -27013);
      cache[1658] = decodeString(-13807, 5835);
      cache[1659] = decodeString(-13808, 13361);
      cache[1660] = decodeString(-13801, 22176);
      cache[1661] = decodeString(-13802, -19108);
      cache[1662] = decodeString(-13803, -15236);
      cache[1663] = decodeString(-13804, 31122);
      cache[1664] = decodeString(-13589, -15895);
      cache[1665] = decodeString(-13590, 8102);
      cache[1666] = decodeString(-13591, -27189);
      cache[1667] = decodeString(-13592, 31133);
      cache[1668] = decodeString(-13585, -1394);
      cache[1669] = decodeString(-13586, -28384);
      cache[1670] = decodeString(-13587, 18350);
      cache[1671] = decodeString(-13588, 21207);
      cache[1672] = decodeString(-13597, -32099);
      cache[1673] = decodeString(-13598, 22297);
      cache[1674] = decodeString(-13599, 5923);
      cache[1675] = decodeString(-13600, 260);
      cache[1676] = decodeString(-13593, -6963);
      cache[1677] = decodeString(-13594, 8424);
      cache[1678] = decodeString(-13595, -14374);
      cache[1679] = decodeString(-13596, -6103);
      cache[1680] = decodeString(-13573, 3536);
      cache[1681] = decodeString(-13574, 23371);
      cache[1682] = decodeString(-13575, 1165);
      cache[1683] = decodeString(-13576, 1808);
      cache[1684] = decodeString(-13569, -24410);
      cache[1685] = decodeString(-13570, -5845);
      cache[1686] = decodeString(-13571, 21922);
      cache[1687] = decodeString(-13572, -12103);
      cache[1688] = decodeString(-13581, -31298);
      cache[1689] = decodeString(-13582, 9442);
      cache[1690] = decodeString(-13583, 26085);
      cache[1691] = decodeString(-13584, 15112);
      cache[1692] = decodeString(-13577, 7694);
      cache[1693] = decodeString(-13578, 18944);
      cache[1694] = decodeString(-13579, -5088);
      cache[1695] = decodeString(-13580, -4534);
      cache[1696] = decodeString(-13621, 31812);
      cache[1697] = decodeString(-13622, -31415);
      cache[1698] = decodeString(-13623, -2445);
      cache[1699] = decodeString(-13624, 28824);
      cache[1700] = decodeString(-13617, 26107);
      cache[1701] = decodeString(-13618, 30001);
      cache[1702] = decodeString(-13619, 9461);
      cache[1703] = decodeString(-13620, -1972);
      cache[1704] = decodeString(-13629, -21570);
      cache[1705] = decodeString(-13630, -24037);
      cache[1706] = decodeString(-13631, -6979);
      cache[1707] = decodeString(-13632, 4681);
      cache[1708] = decodeString(-13625, -1182);
      cache[1709] = decodeString(-13626, 1191);
      cache[1710] = decodeString(-13627, -24073);
      cache[1711] = decodeString(-13628, -5936);
      cache[1712] = decodeString(-13605, -6155);
      cache[1713] = decodeString(-13606, -9827);
      cache[1714] = decodeString(-13607, 1733);
      cache[1715] = decodeString(-13608, -9941);
      cache[1716] = decodeString(-13601, -8978);
      cache[1717] = decodeString(-13602, 8707);
      cache[1718] = decodeString(-13603, -27746);
      cache[1719] = decodeString(-13604, -9986);
      cache[1720] = decodeString(-13613, 20085);
      cache[1721] = decodeString(-13614, -23153);
      cache[1722] = decodeString(-13615, -12146);
      cache[1723] = decodeString(-13616, 3901);
      cache[1724] = decodeString(-13609, 16118);
      cache[1725] = decodeString(-13610, -2898);
      cache[1726] = decodeString(-13611, 31662);
      cache[1727] = decodeString(-13612, -28365);
      cache[1728] = decodeString(-13653, 223);
      cache[1729] = decodeString(-13654, 24973);
      cache[1730] = decodeString(-13655, -19527);
      cache[1731] = decodeString(-13656, 19397);
      cache[1732] = decodeString(-13649, -30828);
      cache[1733] = decodeString(-13650, -27198);
      cache[1734] = decodeString(-13651, 19853);
      cache[1735] = decodeString(-13652, -25401);
      cache[1736] = decodeString(-13661, 29870);
      cache[1737] = decodeString(-13662, -23996);
      cache[1738] = decodeString(-13663, 24960);
      cache[1739] = decodeString(-13664, 120);
      cache[1740] = decodeString(-13657, 4445);
      cache[1741] = decodeString(-13658, 4719);
      cache[1742] = decodeString(-13659, 29368);
      cache[1743] = decodeString(-13660, -8659);
      cache[1744] = decodeString(-13637, 31366);
      cache[1745] = decodeString(-13638, 4359);
      cache[1746] = decodeString(-13639, -3219);
      cache[1747] = decodeString(-13640, 11609);
      cache[1748] = decodeString(-13633, 30951);
      cache[1749] = decodeString(-13634, 22471);
      cache[1750] = decodeString(-13635, 26571);
      cache[1751] = decodeString(-13636, 4727);
      cache[1752] = decodeString(-13645, -11614);
      cache[1753] = decodeString(-13646, 13475);
      cache[1754] = decodeString(-13647, -8423);
      cache[1755] = decodeString(-13648, 25730);
      cache[1756] = decodeString(-13641, -27679);
      cache[1757] = decodeString(-13642, -11402);
      cache[1758] = decodeString(-13643, 29293);
      cache[1759] = decodeString(-13644, -16240);
      cache[1760] = decodeString(-13685, 25861);
      cache[1761] = decodeString(-13686, 4533);
      cache[1762] = decodeString(-13687, -30464);
      cache[1763] = decodeString(-13688, -16361);
      cache[1764] = decodeString(-13681, 9643);
      cache[1765] = decodeString(-13682, -3213);
      cache[1766] = decodeString(-13683, -9679);
      cache[1767] = decodeString(-13684, -7852);
      cache[1768] = decodeString(-13693, 23007);
      cache[1769] = decodeString(-13694, -6988);
      cache[1770] = decodeString(-13695, 13193);
      cache[1771] = decodeString(-13696, 28769);
      cache[1772] = decodeString(-13689, 28378);
      cache[1773] = decodeString(-13690, -7513);
      cache[1774] = decodeString(-13691, 5601);
      cache[1775] = decodeString(-13692, 11678);
      cache[1776] = decodeString(-13669, 21604);
      cache[1777] = decodeString(-13670, -26159);
      cache[1778] = decodeString(-13671, -3521);
      cache[1779] = decodeString(-13672, -13719);
      cache[1780] = decodeString(-13665, 13057);
      cache[1781] = decodeString(-13666, 16128);
      cache[1782] = decodeString(-13667, -12611);
      cache[1783] = decodeString(-13668, -32379);
      cache[1784] = decodeString(-13677, -22262);
      cache[1785] = decodeString(-13678, 16878);
      cache[1786] = decodeString(-13679, -9291);
      cache[1787] = decodeString(-13680, 25398);
      cache[1788] = decodeString(-13673, 26495);
      cache[1789] = decodeString(-13674, 7147);
      cache[1790] = decodeString(-13675, -25475);
      cache[1791] = decodeString(-13676, 19893);
      cache[1792] = decodeString(-13461, -21649);
      cache[1793] = decodeString(-13462, -17366);
      cache[1794] = decodeString(-13463, -21325);
      cache[1795] = decodeString(-13464, -1350);
      cache[1796] = decodeString(-13457, 21419);
      cache[1797] = decodeString(-13458, -10362);
      cache[1798] = decodeString(-13459, -17628);
      cache[1799] = decodeString(-13460, -30877);
      cache[1800] = decodeString(-13469, 27446);
      cache[1801] = decodeString(-13470, 19697);
      cache[1802] = decodeString(-13471, -18477);
      cache[1803] = decodeString(-13472, 23327);
      cache[1804] = decodeString(-13465, 13814);
      cache[1805] = decodeString(-13466, -26371);
      cache[1806] = decodeString(-13467, 8423);
      cache[1807] = decodeString(-13468, -23736);
      cache[1808] = decodeString(-13445, 12882);
      cache[1809] = decodeString(-13446, 7090);
      cache[1810] = decodeString(-13447, -581);
      cache[1811] = decodeString(-13448, 23329);
      cache[1812] = decodeString(-13441, 13179);
      cache[1813] = decodeString(-13442, 15258);
      cache[1814] = decodeString(-13443, 2314);
      cache[1815] = decodeString(-13444, 512);
      cache[1816] = decodeString(-13453, -10518);
      cache[1817] = decodeString(-13454, 14112);
      cache[1818] = decodeString(-13455, 6130);
      cache[1819] = decodeString(-13456, 20496);
      cache[1820] = decodeString(-13449, 28509);
      cache[1821] = decodeString(-13450, 18643);
      cache[1822] = decodeString(-13451, 14261);
      cache[1823] = decodeString(-13452, 19531);
      cache[1824] = decodeString(-13493, -13634);
      cache[1825] = decodeString(-13494, 22868);
      cache[1826] = decodeString(-13495, 20745);
      cache[1827] = decodeString(-13496, 24196);
      cache[1828] = decodeString(-13489, 32688);
      cache[1829] = decodeString(-13490, -26959);
      cache[1830] = decodeString(-13491, -8272);
      cache[1831] = decodeString(-13492, -1204);
      cache[1832] = decodeString(-13501, -18414);
      cache[1833] = decodeString(-13502, -11385);
      cache[1834] = decodeString(-13503, 25552);
      cache[1835] = decodeString(-13504, 21200);
      cache[1836] = decodeString(-13497, 3446);
      cache[1837] = decodeString(-13498, 4266);
      cache[1838] = decodeString(-13499, 12734);
      cache[1839] = decodeString(-13500, 957);
      cache[1840] = decodeString(-13477, -20207);
      cache[1841] = decodeString(-13478, 27208);
      cache[1842] = decodeString(-13479, 10839);
      cache[1843] = decodeString(-13480, -25542);
      cache[1844] = decodeString(-13473, -23792);
      cache[1845] = decodeString(-13474, -27729);
      cache[1846] = decodeString(-13475, 21285);
      cache[1847] = decodeString(-13476, 22995);
      cache[1848] = decodeString(-13485, 242);
      cache[1849] = decodeString(-13486, 30146);
      cache[1850] = decodeString(-13487, -607);
      cache[1851] = decodeString(-13488, 13369);
      cache[1852] = decodeString(-13481, -24089);
      cache[1853] = decodeString(-13482, 6473);
      cache[1854] = decodeString(-13483, 29687);
      cache[1855] = decodeString(-13484, 27318);
      cache[1856] = decodeString(-13525, 15735);
      cache[1857] = decodeString(-13526, -6416);
      cache[1858] = decodeString(-13527, -2880);
      cache[1859] = decodeString(-13528, -11081);
      cache[1860] = decodeString(-13521, -22520);
      cache[1861] = decodeString(-13522, -27941);
      cache[1862] = decodeString(-13523, 26492);
      cache[1863] = decodeString(-13524, 24968);
      cache[1864] = decodeString(-13533, -10216);
      cache[1865] = decodeString(-13534, -7803);
      cache[1866] = decodeString(-13535, 7568);
      cache[1867] = decodeString(-13536, -13880);
      cache[1868] = decodeString(-13529, 8452);
      cache[1869] = decodeString(-13530, 27575);
      cache[1870] = decodeString(-13531, -9392);
      cache[1871] = decodeString(-13532, -32237);
      cache[1872] = decodeString(-13509, -299);
      cache[1873] = decodeString(-13510, -26222);
      cache[1874] = decodeString(-13511, 23623);
      cache[1875] = decodeString(-13512, -12532);
      cache[1876] = decodeString(-13505, -5463);
      cache[1877] = decodeString(-13506, -27996);
      cache[1878] = decodeString(-13507, 18822);
      cache[1879] = decodeString(-13508, 24565);
      cache[1880] = decodeString(-13517, -10293);
      cache[1881] = decodeString(-13518, 24287);
      cache[1882] = decodeString(-13519, -27721);
      cache[1883] = decodeString(-13520, -30078);
      cache[1884] = decodeString(-13513, 2038);
      cache[1885] = decodeString(-13514, 873);
      cache[1886] = decodeString(-13515, -18300);
      cache[1887] = decodeString(-13516, -6881);
      cache[1888] = decodeString(-13557, -2483);
      cache[1889] = decodeString(-13558, 9904);
      cache[1890] = decodeString(-13559, -19933);
      cache[1891] = decodeString(-13560, -4923);
      cache[1892] = decodeString(-13553, -27573);
      cache[1893] = decodeString(-13554, 8835);
      cache[1894] = decodeString(-13555, 20846);
      cache[1895] = decodeString(-13556, 4231);
      cache[1896] = decodeString(-13565, 11016);
      cache[1897] = decodeString(-13566, -12008);
      cache[1898] = decodeString(-13567, 27356);
      cache[1899] = decodeString(-13568, 14495);
      cache[1900] = decodeString(-13561, -15102);
      cache[1901] = decodeString(-13562, 23307);
      cache[1902] = decodeString(-13563, -5320);
      cache[1903] = decodeString(-13564, -28880);
      cache[1904] = decodeString(-13541, -5826);
      cache[1905] = decodeString(-13542, 9845);
      cache[1906] = decodeString(-13543, -16085);
      cache[1907] = decodeString(-13544, -16448);
      cache[1908] = decodeString(-13537, 14683);
      cache[1909] = decodeString(-13538, 28167);
      cache[1910] = decodeString(-13539, -11682);
      cache[1911] = decodeString(-13540, -208);
      cache[1912] = decodeString(-13549, -8729);
      cache[1913] = decodeString(-13550, 21404);
      cache[1914] = decodeString(-13551, 2877);
      cache[1915] = decodeString(-13552, -6293);
      cache[1916] = decodeString(-13545, -18312);
      cache[1917] = decodeString(-13546, 19367);
      cache[1918] = decodeString(-13547, -3011);
      cache[1919] = decodeString(-13548, -1047);
      cache[1920] = decodeString(-13333, 1308);
      cache[1921] = decodeString(-13334, -6312);
      cache[1922] = decodeString(-13335, -20720);
      cache[1923] = decodeString(-13336, 8263);
      cache[1924] = decodeString(-13329, -12451);
      cache[1925] = decodeString(-13330, -9080);
      cache[1926] = decodeString(-13331, 13491);
      cache[1927] = decodeString(-13332, 4722);
      cache[1928] = decodeString(-13341, 15288);
      cache[1929] = decodeString(-13342, -25516);
      cache[1930] = decodeString(-13343, -13437);
      cache[1931] = decodeString(-13344, -3339);
      cache[1932] = decodeString(-13337, 840);
      cache[1933] = decodeString(-13338, 6167);
      cache[1934] = decodeString(-13339, -30339);
      cache[1935] = decodeString(-13340, -4748);
      cache[1936] = decodeString(-13317, 13930);
      cache[1937] = decodeString(-13318, 24961);
      cache[1938] = decodeString(-13319, 13199);
      cache[1939] = decodeString(-13320, 31538);
      cache[1940] = decodeString(-13313, 4714);
      cache[1941] = decodeString(-13314, -14062);
      cache[1942] = decodeString(-13315, -4313);
      cache[1943] = decodeString(-13316, 21779);
      cache[1944] = decodeString(-13325, -27954);
      cache[1945] = decodeString(-13326, 9285);
      cache[1946] = decodeString(-13327, -21591);
      cache[1947] = decodeString(-13328, 18139);
      cache[1948] = decodeString(-13321, -32304);
      cache[1949] = decodeString(-13322, -28009);
      cache[1950] = decodeString(-13323, -17707);
      cache[1951] = decodeString(-13324, 24123);
      cache[1952] = decodeString(-13365, -26048);
      cache[1953] = decodeString(-13366, 1959);
      cache[1954] = decodeString(-13367, -31984);
      cache[1955] = decodeString(-13368, -11353);
      cache[1956] = decodeString(-13361, 1456);
      cache[1957] = decodeString(-13362, 11582);
      cache[1958] = decodeString(-13363, -23446);
      cache[1959] = decodeString(-13364, 5484);
      cache[1960] = decodeString(-13373, 14623);
      cache[1961] = decodeString(-13374, -20437);
      cache[1962] = decodeString(-13375, -6573);
      cache[1963] = decodeString(-13376, -28979);
      cache[1964] = decodeString(-13369, 14076);
      cache[1965] = decodeString(-13370, -11511);
      cache[1966] = decodeString(-13371, -20863);
      cache[1967] = decodeString(-13372, 14022);
      cache[1968] = decodeString(-13349, -1471);
      cache[1969] = decodeString(-13350, -10053);
      cache[1970] = decodeString(-13351, -6215);
      cache[1971] = decodeString(-13352, -11361);
      cache[1972] = decodeString(-13345, -13508);
      cache[1973] = decodeString(-13346, -28027);
      cache[1974] = decodeString(-13347, 29982);
      cache[1975] = decodeString(-13348, 9266);
      cache[1976] = decodeString(-13357, 13544);
      cache[1977] = decodeString(-13358, 15890);
      cache[1978] = decodeString(-13359, 17842);
      cache[1979] = decodeString(-13360, -22220);
      cache[1980] = decodeString(-13353, -21416);
      cache[1981] = decodeString(-13354, 30928);
      cache[1982] = decodeString(-13355, 30732);
      cache[1983] = decodeString(-13356, -8268);
      cache[1984] = decodeString(-13397, 12049);
      cache[1985] = decodeString(-13398, -5212);
      cache[1986] = decodeString(-13399, 27178);
      cache[1987] = decodeString(-13400, -5276);
      cache[1988] = decodeString(-13393, 19855);
      cache[1989] = decodeString(-13394, -1144);
      cache[1990] = decodeString(-13395, -851);
      cache[1991] = decodeString(-13396, 26081);
      cache[1992] = decodeString(-13405, -29056);
      cache[1993] = decodeString(-13406, -22472);
      cache[1994] = decodeString(-13407, 32265);
      cache[1995] = decodeString(-13408, 21983);
      cache[1996] = decodeString(-13401, -7008);
      cache[1997] = decodeString(-13402, 23345);
      cache[1998] = decodeString(-13403, -31003);
      cache[1999] = decodeString(-13404, 11898);
      cache[2000] = decodeString(-13381, -31719);
      cache[2001] = decodeString(-13382, 13524);
      cache[2002] = decodeString(-13383, -6561);
      cache[2003] = decodeString(-13384, -29700);
      cache[2004] = decodeString(-13377, -11758);
      cache[2005] = decodeString(-13378, 10445);
      cache[2006] = decodeString(-13379, -30061);
      cache[2007] = decodeString(-13380, 19560);
      cache[2008] = decodeString(-13389, 8191);
      cache[2009] = decodeString(-13390, -15123);
      cache[2010] = decodeString(-13391, 2440);
      cache[2011] = decodeString(-13392, -1121);
      cache[2012] = decodeString(-13385, -14385);
      cache[2013] = decodeString(-13386, -29669);
      cache[2014] = decodeString(-13387, -10229);
      cache[2015] = decodeString(-13388, 25708);
      cache[2016] = decodeString(-13429, -4440);
      cache[2017] = decodeString(-13430, 9515);
      cache[2018] = decodeString(-13431, -24354);
      cache[2019] = decodeString(-13432, -32393);
      cache[2020] = decodeString(-13425, -10050);
      cache[2021] = decodeString(-13426, -32198);
      cache[2022] = decodeString(-13427, 5269);
      cache[2023] = decodeString(-13428, -18804);
      cache[2024] = decodeString(-13437, -32609);
      cache[2025] = decodeString(-13438, -25539);
      cache[2026] = decodeString(-13439, -17809);
      cache[2027] = decodeString(-13440, 31428);
      cache[2028] = decodeString(-13433, 10408);
      cache[2029] = decodeString(-13434, -11921);
      cache[2030] = decodeString(-13435, 4792);
      cache[2031] = decodeString(-13436, 21094);
      cache[2032] = decodeString(-13413, -20755);
      cache[2033] = decodeString(-13414, 22183);
      cache[2034] = decodeString(-13415, -12179);
      cache[2035] = decodeString(-13416, -21629);
      cache[2036] = decodeString(-13409, -1075);
      cache[2037] = decodeString(-13410, -14232);
      cache[2038] = decodeString(-13411, 25185);
      cache[2039] = decodeString(-13412, 3299);
      cache[2040] = decodeString(-13421, -26862);
      cache[2041] = decodeString(-13422, -8629);
      cache[2042] = decodeString(-13423, -13952);
      cache[2043] = decodeString(-13424, -21995);
      cache[2044] = decodeString(-13417, 2947);
      cache[2045] = decodeString(-13418, -3765);
      cache[2046] = decodeString(-13419, 31280);
      cache[2047] = decodeString(-13420, 19820);
      // -15253 is 0xFFFFC46B, which leaves 0x0800, slot 2048.
      cache[2048] = decodeString(-15253, -13504);
      cache[2049] = decodeString(-15254, 26540);
      cache[2050] = decodeString(-15255, -26616);
      cache[2051] = decodeString(-15256, -14373);
      cache[2052] = decodeString(-15249, 13230);
      cache[2053] = decodeString(-15250, 1090);
      cache[2054] = decodeString(-15251, -2776);
      cache[2055] = decodeString(-15252, -11639);
      cache[2056] = decodeString(-15261, -30024);
      cache[2057] = decodeString(-15262, -17206);
      cache[2058] = decodeString(-15263, -30546);
      cache[2059] = decodeString(-15264, -18817);
      cache[2060] = decodeString(-15257, 9268);
      cache[2061] = decodeString(-15258, -32057);
      cache[2062] = decodeString(-15259, -31917);
      cache[2063] = decodeString(-15260, -29138);
      cache[2064] = decodeString(-15237, -7119);
      cache[2065] = decodeString(-15238, 8793);
      cache[2066] = decodeString(-15239, -8373);
      cache[2067] = decodeString(-15240, 341);
      cache[2068] = decodeString(-15233, 16933);
      cache[2069] = decodeString(-15234, -8397);
      cache[2070] = decodeString(-15235, 14250);
      cache[2071] = decodeString(-15236, 3848);
      cache[2072] = decodeString(-15245, 2994);
      cache[2073] = decodeString(-15246, 1832);
      cache[2074] = decodeString(-15247, 30455);
      cache[2075] = decodeString(-15248, -10764);
      cache[2076] = decodeString(-15241, -27078);
      cache[2077] = decodeString(-15242, -8954);
      cache[2078] = decodeString(-15243, 10809);
      cache[2079] = decodeString(-15244, 15223);
      cache[2080] = decodeString(-15285, -29537);
      cache[2081] = decodeString(-15286, -11412);
      cache[2082] = decodeString(-15287, 30977);
      cache[2083] = decodeString(-15288, -23072);
      cache[2084] = decodeString(-15281, 12643);
      cache[2085] = decodeString(-15282, -17901);
      cache[2086] = decodeString(-15283, 32332);
      cache[2087] = decodeString(-15284, -5675);
      cache[2088] = decodeString(-15293, 3257);
      cache[2089] = decodeString(-15294, -30814);
      cache[2090] = decodeString(-15295, 31756);
      cache[2091] = decodeString(-15296, -24902);
      cache[2092] = decodeString(-15289, -3557);
      cache[2093] = decodeString(-15290, -5594);
      cache[2094] = decodeString(-15291, -19881);
      cache[2095] = decodeString(-15292, -16825);
      cache[2096] = decodeString(-15269, 4762);
      cache[2097] = decodeString(-15270, 28856);
      cache[2098] = decodeString(-15271, -4880);
      cache[2099] = decodeString(-15272, 27894);
      cache[2100] = decodeString(-15265, 8819);
      cache[2101] = decodeString(-15266, 6786);
      cache[2102] = decodeString(-15267, -17646);
      cache[2103] = decodeString(-15268, 14079);
      cache[2104] = decodeString(-15277, 21592);
      cache[2105] = decodeString(-15278, -19908);
      cache[2106] = decodeString(-15279, 6058);
      cache[2107] = decodeString(-15280, 29082);
      cache[2108] = decodeString(-15273, 5519);
      cache[2109] = decodeString(-15274, -27661);
      cache[2110] = decodeString(-15275, 29681);
      cache[2111] = decodeString(-15276, 26493);
      cache[2112] = decodeString(-15317, 29707);
      cache[2113] = decodeString(-15318, -28442);
      cache[2114] = decodeString(-15319, -20268);
      cache[2115] = decodeString(-15320, -15910);
      cache[2116] = decodeString(-15313, -18387);
      cache[2117] = decodeString(-15314, -30760);
      cache[2118] = decodeString(-15315, -20913);
      cache[2119] = decodeString(-15316, 20861);
      cache[2120] = decodeString(-15325, 10676);
      cache[2121] = decodeString(-15326, -9516);
      cache[2122] = decodeString(-15327, -15156);
      cache[2123] = decodeString(-15328, 15443);
      cache[2124] = decodeString(-15321, -19894);
      cache[2125] = decodeString(-15322, -31248);
      cache[2126] = decodeString(-15323, 25462);
      cache[2127] = decodeString(-15324, 4078);
      cache[2128] = decodeString(-15301, 30660);
      cache[2129] = decodeString(-15302, 21448);
      cache[2130] = decodeString(-15303, -15505);
      cache[2131] = decodeString(-15304, 13268);
      cache[2132] = decodeString(-15297, 31758);
      cache[2133] = decodeString(-15298, -15508);
      cache[2134] = decodeString(-15299, -7086);
      cache[2135] = decodeString(-15300, -32399);
      cache[2136] = decodeString(-15309, 23324);
      cache[2137] = decodeString(-15310, -7625);
      cache[2138] = decodeString(-15311, 28607);
      cache[2139] = decodeString(-15312, -8864);
      cache[2140] = decodeString(-15305, -23410);
      cache[2141] = decodeString(-15306, 5805);
      cache[2142] = decodeString(-15307, 18117);
      cache[2143] = decodeString(-15308, 21324);
      cache[2144] = decodeString(-15349, -17882);
      cache[2145] = decodeString(-15350, -28037);
      cache[2146] = decodeString(-15351, -13888);
      cache[2147] = decodeString(-15352, 27069);
      cache[2148] = decodeString(-15345, -2860);
      cache[2149] = decodeString(-15346, -19279);
      cache[2150] = decodeString(-15347, -20930);
      cache[2151] = decodeString(-15348, -32054);
      cache[2152] = decodeString(-15357, 3788);
      cache[2153] = decodeString(-15358, -7210);
      cache[2154] = decodeString(-15359, 5876);
      cache[2155] = decodeString(-15360, -8430);
      cache[2156] = decodeString(-15353, 14997);
      cache[2157] = decodeString(-15354, -15185);
      cache[2158] = decodeString(-15355, 14568);
      cache[2159] = decodeString(-15356, -1111);
      cache[2160] = decodeString(-15333, 3948);
      cache[2161] = decodeString(-15334, -18480);
      cache[2162] = decodeString(-15335, -27783);
      cache[2163] = decodeString(-15336, 24001);
      cache[2164] = decodeString(-15329, 22402);
      cache[2165] = decodeString(-15330, -12321);
      cache[2166] = decodeString(-15331, -12585);
      cache[2167] = decodeString(-15332, -2764);
      cache[2168] = decodeString(-15341, 27677);
      cache[2169] = decodeString(-15342, 6215);
      cache[2170] = decodeString(-15343, 16245);
      cache[2171] = decodeString(-15344, -991);
      cache[2172] = decodeString(-15337, 23527);
      cache[2173] = decodeString(-15338, 17178);
      cache[2174] = decodeString(-15339, 18732);
      cache[2175] = decodeString(-15340, 27459);
      cache[2176] = decodeString(-15125, -2147);
      cache[2177] = decodeString(-15126, -1879);
      cache[2178] = decodeString(-15127, -28429);
      cache[2179] = decodeString(-15128, -9712);
      cache[2180] = decodeString(-15121, -16387);
      cache[2181] = decodeString(-15122, 31924);
      cache[2182] = decodeString(-15123, 28352);
      cache[2183] = decodeString(-15124, -5009);
      cache[2184] = decodeString(-15133, 20499);
      cache[2185] = decodeString(-15134, 10929);
      cache[2186] = decodeString(-15135, 28671);
      cache[2187] = decodeString(-15136, 21208);
      cache[2188] = decodeString(-15129, 16414);
      cache[2189] = decodeString(-15130, -10085);
      cache[2190] = decodeString(-15131, 4692);
      cache[2191] = decodeString(-15132, 9147);
      cache[2192] = decodeString(-15109, 7128);
      cache[2193] = decodeString(-15110, -25621);
      cache[2194] = decodeString(-15111, -14739);
      cache[2195] = decodeString(-15112, 4757);
      cache[2196] = decodeString(-15105, -22841);
      cache[2197] = decodeString(-15106, -19584);
      cache[2198] = decodeString(-15107, -31009);
      cache[2199] = decodeString(-15108, 19834);
      cache[2200] = decodeString(-15117, -16208);
      cache[2201] = decodeString(-15118, -16038);
      cache[2202] = decodeString(-15119, -26528);
      cache[2203] = decodeString(-15120, -17146);
      cache[2204] = decodeString(-15113, 14205);
      cache[2205] = decodeString(-15114, 22438);
      cache[2206] = decodeString(-15115, -3424);
      cache[2207] = decodeString(-15116, -786);
      cache[2208] = decodeString(-15157, -9069);
      cache[2209] = decodeString(-15158, 14171);
      cache[2210] = decodeString(-15159, 6353);
      cache[2211] = decodeString(-15160, 19619);
      cache[2212] = decodeString(-15153, -9140);
      cache[2213] = decodeString(-15154, -21048);
      cache[2214] = decodeString(-15155, 1426);
      cache[2215] = decodeString(-15156, -26850);
      cache[2216] = decodeString(-15165, -9657);
      cache[2217] = decodeString(-15166, 13519);
      cache[2218] = decodeString(-15167, 7406);
      cache[2219] = decodeString(-15168, -23776);
      cache[2220] = decodeString(-15161, 16400);
      cache[2221] = decodeString(-15162, -32147);
      cache[2222] = decodeString(-15163, 16717);
      cache[2223] = decodeString(-15164, 3314);
      cache[2224] = decodeString(-15141, 27112);
      cache[2225] = decodeString(-15142, -24506);
      cache[2226] = decodeString(-15143, -15937);
      cache[2227] = decodeString(-15144, 5699);
      cache[2228] = decodeString(-15137, 21293);
      cache[2229] = decodeString(-15138, 17283);
      cache[2230] = decodeString(-15139, -28836);
      cache[2231] = decodeString(-15140, -12499);
      cache[2232] = decodeString(-15149, -5677);
      cache[2233] = decodeString(-15150, -5283);
      cache[2234] = decodeString(-15151, 26904);
      cache[2235] = decodeString(-15152, 32715);
      cache[2236] = decodeString(-15145, -31315);
      cache[2237] = decodeString(-15146, 30809);
      cache[2238] = decodeString(-15147, -16757);
      cache[2239] = decodeString(-15148, 22028);
      cache[2240] = decodeString(-15189, 3510);
      cache[2241] = decodeString(-15190, -29294);
      cache[2242] = decodeString(-15191, -2878);
      cache[2243] = decodeString(-15192, 28387);
      cache[2244] = decodeString(-15185, -28877);
      cache[2245] = decodeString(-15186, -32051);
      cache[2246] = decodeString(-15187, -16574);
      cache[2247] = decodeString(-15188, -9540);
      cache[2248] = decodeString(-15197, 5948);
      cache[2249] = decodeString(-15198, -7146);
      cache[2250] = decodeString(-15199, -22792);
      cache[2251] = decodeString(-15200, -7825);
      cache[2252] = decodeString(-15193, 31370);
      cache[2253] = decodeString(-15194, -23762);
      cache[2254] = decodeString(-15195, 32458);
      cache[2255] = decodeString(-15196, 1997);
      cache[2256] = decodeString(-15173, 13839);
      cache[2257] = decodeString(-15174, -10058);
      cache[2258] = decodeString(-15175, 31105);
      cache[2259] = decodeString(-15176, -6088);
      cache[2260] = decodeString(-15169, -19588);
      // Slot 2261 is the last one initTables fills; populateEntries continues at 2262 with the
      // same scheme.
      cache[2261] = decodeString(-15170, -14219);
  }

  // Fills cache slots 2262 to 4516 with decoded strings.
  private static void populateEntries() {
    // A local alias of the static array. Writes through it change ArgPacker.cache itself, so both
    // fill methods build one shared table.
    final Object[] cache = ArgPacker.cache;
    // -15171 is 0xFFFFC4BD; XOR with 0xFFFFCC6B gives 0x08D6, which is 2262, so the index scheme
    // continues unchanged.
    cache[2262] = decodeString(-15171, -20522);
    cache[2263] = decodeString(-15172, 18640);
    cache[2264] = decodeString(-15181, -9953);
    cache[2265] = decodeString(-15182, 7560);
    cache[2266] = decodeString(-15183, -29087);
    cache[2267] = decodeString(-15184, 24483);
    cache[2268] = decodeString(-15177, 26526);
    cache[2269] = decodeString(-15178, -22877);
    cache[2270] = decodeString(-15179, 11144);
    cache[2271] = decodeString(-15180, -5923);
    cache[2272] = decodeString(-15221, 24771);
    cache[2273] = decodeString(-15222, 5114);
    cache[2274] = decodeString(-15223, 12311);
    cache[2275] = decodeString(-15224, 2242);
    cache[2276] = decodeString(-15217, -4172);
    cache[2277] = decodeString(-15218, 7827);
    cache[2278] = decodeString(-15219, -12003);
    cache[2279] = decodeString(-15220, -10143);
    cache[2280] = decodeString(-15229, 26125);
    cache[2281] = decodeString(-15230, 13106);
    cache[2282] = decodeString(-15231, 24729);
    cache[2283] = decodeString(-15232, -13830);
    cache[2284] = decodeString(-15225, 31042);
    cache[2285] = decodeString(-15226, 7334);
    cache[2286] = decodeString(-15227, -17998);
    cache[2287] = decodeString(-15228, -27878);
    cache[2288] = decodeString(-15205, -2614);
    cache[2289] = decodeString(-15206, 19086);
    cache[2290] = decodeString(-15207, 24086);
    cache[2291] = decodeString(-15208, -5692);
    cache[2292] = decodeString(-15201, -8425);
    cache[2293] = decodeString(-15202, -30420);
    cache[2294] = decodeString(-15203, 18104);
    cache[2295] = decodeString(-15204, 32064);
    cache[2296] = decodeString(-15213, -1119);
    cache[2297] = decodeString(-15214, -1904);
    cache[2298] = decodeString(-15215, 24813);
    cache[2299] = decodeString(-15216, 16300);
    cache[2300] = decodeString(-15209, 14801);
    cache[2301] = decodeString(-15210, -3734);
    cache[2302] = decodeString(-15211, -9567);
    cache[2303] = decodeString(-15212, 19919);
    cache[2304] = decodeString(-14997, 10161);
    cache[2305] = decodeString(-14998, 12743);
    cache[2306] = decodeString(-14999, -23944);
    cache[2307] = decodeString(-15000, 20120);
    cache[2308] = decodeString(-14993, 17998);
    cache[2309] = decodeString(-14994, -89);
    cache[2310] = decodeString(-14995, 10441);
    cache[2311] = decodeString(-14996, 8486);
    cache[2312] = decodeString(-15005, -25576);
    cache[2313] = decodeString(-15006, 31784);
    cache[2314] = decodeString(-15007, -18954);
    cache[2315] = decodeString(-15008, 25654);
    cache[2316] = decodeString(-15001, -20875);
    cache[2317] = decodeString(-15002, -2891);
    cache[2318] = decodeString(-15003, -1992);
    cache[2319] = decodeString(-15004, -24071);
    cache[2320] = decodeString(-14981, -24348);
    cache[2321] = decodeString(-14982, -11148);
    cache[2322] = decodeString(-14983, 1513);
    cache[2323] = decodeString(-14984, -213);
    cache[2324] = decodeString(-14977, 29316);
    cache[2325] = decodeString(-14978, -26727);
    cache[2326] = decodeString(-14979, -23447);
    cache[2327] = decodeString(-14980, -9851);
    cache[2328] = decodeString(-14989, -1778);
    cache[2329] = decodeString(-14990, 11648);
    cache[2330] = decodeString(-14991, 23580);
    cache[2331] = decodeString(-14992, 12404);
    cache[2332] = decodeString(-14985, 746);
    cache[2333] = decodeString(-14986, -23883);
    cache[2334] = decodeString(-14987, -11630);
    cache[2335] = decodeString(-14988, -17718);
    cache[2336] = decodeString(-15029, 8682);
    cache[2337] = decodeString(-15030, 1687);
    cache[2338] = decodeString(-15031, -32315);
    cache[2339] = decodeString(-15032, -17168);
    cache[2340] = decodeString(-15025, -19204);
    cache[2341] = decodeString(-15026, 28021);
    cache[2342] = decodeString(-15027, 463);
    cache[2343] = decodeString(-15028, -31427);
    cache[2344] = decodeString(-15037, 230);
    cache[2345] = decodeString(-15038, 9136);
    cache[2346] = decodeString(-15039, 16012);
    cache[2347] = decodeString(-15040, -9260);
    cache[2348] = decodeString(-15033, 11744);
    cache[2349] = decodeString(-15034, 9989);
    cache[2350] = decodeString(-15035, 23448);
    cache[2351] = decodeString(-15036, 30512);
    cache[2352] = decodeString(-15013, -25325);
    cache[2353] = decodeString(-15014, -16717);
    cache[2354] = decodeString(-15015, 8454);
    cache[2355] = decodeString(-15016, 22251);
    cache[2356] = decodeString(-15009, -6835);
    cache[2357] = decodeString(-15010, 9201);
    cache[2358] = decodeString(-15011, 8369);
    cache[2359] = decodeString(-15012, -10212);
    cache[2360] = decodeString(-15021, -5947);
    cache[2361] = decodeString(-15022, 11383);
    cache[2362] = decodeString(-15023, 18563);
    cache[2363] = decodeString(-15024, -31732);
    cache[2364] = decodeString(-15017, 31146);
    cache[2365] = decodeString(-15018, 407);
    cache[2366] = decodeString(-15019, -27293);
    cache[2367] = decodeString(-15020, 27080);
    cache[2368] = decodeString(-15061, 4094);
    cache[2369] = decodeString(-15062, 15235);
    cache[2370] = decodeString(-15063, 5466);
    cache[2371] = decodeString(-15064, -30904);
    cache[2372] = decodeString(-15057, -12546);
    cache[2373] = decodeString(-15058, 23954);
    cache[2374] = decodeString(-15059, 28387);
    cache[2375] = decodeString(-15060, -15602);
    cache[2376] = decodeString(-15069, 18815);
    cache[2377] = decodeString(-15070, -21050);
    cache[2378] = decodeString(-15071, -21012);
    cache[2379] = decodeString(-15072, -8247);
    cache[2380] = decodeString(-15065, 10916);
    cache[2381] = decodeString(-15066, -3326);
    cache[2382] = decodeString(-15067, -10798);
    cache[2383] = decodeString(-15068, -709);
    cache[2384] = decodeString(-15045, -6234);
    cache[2385] = decodeString(-15046, -17429);
    cache[2386] = decodeString(-15047, 17402);
    cache[2387] = decodeString(-15048, 20601);
    cache[2388] = decodeString(-15041, 24694);
    cache[2389] = decodeString(-15042, -12826);
    cache[2390] = decodeString(-15043, -30618);
    cache[2391] = decodeString(-15044, 13347);
    cache[2392] = decodeString(-15053, 14501);
    cache[2393] = decodeString(-15054, 30173);
    cache[2394] = decodeString(-15055, -32079);
    cache[2395] = decodeString(-15056, 606);
    cache[2396] = decodeString(-15049, -2076);
    cache[2397] = decodeString(-15050, -29304);
    cache[2398] = decodeString(-15051, 24624);
    cache[2399] = decodeString(-15052, 16827);
    cache[2400] = decodeString(-15093, -5647);
    cache[2401] = decodeString(-15094, -28697);
    cache[2402] = decodeString(-15095, 22365);
    cache[2403] = decodeString(-15096, 7391);
    cache[2404] = decodeString(-15089, 17089);
    cache[2405] = decodeString(-15090, 16359);
    cache[2406] = decodeString(-15091, -14810);
    cache[2407] = decodeString(-15092, 1819);
    cache[2408] = decodeString(-15101, 9036);
    cache[2409] = decodeString(-15102, -7850);
    cache[2410] = decodeString(-15103, -26752);
    cache[2411] = decodeString(-15104, 11092);
    cache[2412] = decodeString(-15097, -2604);
    cache[2413] = decodeString(-15098, -15010);
    cache[2414] = decodeString(-15099, 10176);
    cache[2415] = decodeString(-15100, 29598);
    cache[2416] = decodeString(-15077, -31573);
    cache[2417] = decodeString(-15078, 29025);
    cache[2418] = decodeString(-15079, 1844);
    cache[2419] = decodeString(-15080, -22218);
    cache[2420] = decodeString(-15073, -7316);
    cache[2421] = decodeString(-15074, 15644);
    cache[2422] = decodeString(-15075, -14993);
    cache[2423] = decodeString(-15076, 24251);
    cache[2424] = decodeString(-15085, -13839);
    cache[2425] = decodeString(-15086, -25728);
    cache[2426] = decodeString(-15087, 19417);
    cache[2427] = decodeString(-15088, -2491);
    cache[2428] = decodeString(-15081, 29027);
    cache[2429] = decodeString(-15082, -389);
    cache[2430] = decodeString(-15083, 5793);
    cache[2431] = decodeString(-15084, -6469);
    cache[2432] = decodeString(-14869, 17590);
    cache[2433] = decodeString(-14870, -24462);
    cache[2434] = decodeString(-14871, -27878);
    cache[2435] = decodeString(-14872, -10821);
    cache[2436] = decodeString(-14865, 3404);
    cache[2437] = decodeString(-14866, 5168);
    cache[2438] = decodeString(-14867, -1468);
    cache[2439] = decodeString(-14868, 14801);
    cache[2440] = decodeString(-14877, 27043);
    cache[2441] = decodeString(-14878, 30312);
    cache[2442] = decodeString(-14879, -21343);
    cache[2443] = decodeString(-14880, -2806);
    cache[2444] = decodeString(-14873, 17174);
    cache[2445] = decodeString(-14874, -21462);
    cache[2446] = decodeString(-14875, 32671);
    cache[2447] = decodeString(-14876, -14336);
    cache[2448] = decodeString(-14853, 19768);
    cache[2449] = decodeString(-14854, -15345);
    cache[2450] = decodeString(-14855, -12830);
    cache[2451] = decodeString(-14856, 5342);
    cache[2452] = decodeString(-14849, -6312);
    cache[2453] = decodeString(-14850, -28807);
    cache[2454] = decodeString(-14851, -31326);
    cache[2455] = decodeString(-14852, -30714);
    cache[2456] = decodeString(-14861, 20104);
    cache[2457] = decodeString(-14862, 841);
    cache[2458] = decodeString(-14863, 29415);
    cache[2459] = decodeString(-14864, 31470);
    cache[2460] = decodeString(-14857, 10145);
    cache[2461] = decodeString(-14858, -3136);
    cache[2462] = decodeString(-14859, -16662);
    cache[2463] = decodeString(-14860, 20443);
    cache[2464] = decodeString(-14901, 15413);
    cache[2465] = decodeString(-14902, -23004);
    cache[2466] = decodeString(-14903, 4931);
    cache[2467] = decodeString(-14904, 4111);
    cache[2468] = decodeString(-14897, -23655);
    cache[2469] = decodeString(-14898, -14938);
    cache[2470] = decodeString(-14899, 6581);
    cache[2471] = decodeString(-14900, 13089);
    cache[2472] = decodeString(-14909, -31352);
    cache[2473] = decodeString(-14910, -12976);
    cache[2474] = decodeString(-14911, 25139);
    cache[2475] = decodeString(-14912, 2940);
    cache[2476] = decodeString(-14905, -15668);
    cache[2477] = decodeString(-14906, 21364);
    cache[2478] = decodeString(-14907, 19210);
    cache[2479] = decodeString(-14908, -11777);
    cache[2480] = decodeString(-14885, 18802);
    cache[2481] = decodeString(-14886, 4501);
    cache[2482] = decodeString(-14887, -4021);
    cache[2483] = decodeString(-14888, 20842);
    cache[2484] = decodeString(-14881, 18117);
    cache[2485] = decodeString(-14882, 6346);
    cache[2486] = decodeString(-14883, 3555);
    cache[2487] = decodeString(-14884, 31211);
    cache[2488] = decodeString(-14893, -23264);
    cache[2489] = decodeString(-14894, -27152);
    cache[2490] = decodeString(-14895, -876);
    cache[2491] = decodeString(-14896, -19432);
    cache[2492] = decodeString(-14889, -7952);
    cache[2493] = decodeString(-14890, -27466);
    cache[2494] = decodeString(-14891, -13663);
    cache[2495] = decodeString(-14892, 16335);
    cache[2496] = decodeString(-14933, -17750);
    cache[2497] = decodeString(-14934, 26488);
    cache[2498] = decodeString(-14935, -15808);
    cache[2499] = decodeString(-14936, 15780);
    cache[2500] = decodeString(-14929, -21095);
    cache[2501] = decodeString(-14930, -32050);
    cache[2502] = decodeString(-14931, -13812);
    cache[2503] = decodeString(-14932, -29499);
    cache[2504] = decodeString(-14941, 30474);
    cache[2505] = decodeString(-14942, -23305);
    cache[2506] = decodeString(-14943, 17370);
    cache[2507] = decodeString(-14944, -21332);
    cache[2508] = decodeString(-14937, -1696);
    cache[2509] = decodeString(-14938, -16737);
    cache[2510] = decodeString(-14939, 31796);
    cache[2511] = decodeString(-14940, 22532);
    cache[2512] = decodeString(-14917, 14503);
    cache[2513] = decodeString(-14918, -19574);
    cache[2514] = decodeString(-14919, -2764);
    cache[2515] = decodeString(-14920, 6357);
    cache[2516] = decodeString(-14913, -8708);
    cache[2517] = decodeString(-14914, -29241);
    cache[2518] = decodeString(-14915, 25766);
    cache[2519] = decodeString(-14916, -28665);
    cache[2520] = decodeString(-14925, -22801);
    cache[2521] = decodeString(-14926, 23707);
    cache[2522] = decodeString(-14927, 21253);
    cache[2523] = decodeString(-14928, 19633);
    cache[2524] = decodeString(-14921, 910);
    cache[2525] = decodeString(-14922, -15567);
    cache[2526] = decodeString(-14923, 8269);
    cache[2527] = decodeString(-14924, 28224);
    cache[2528] = decodeString(-14965, 16261);
    cache[2529] = decodeString(-14966, 8089);
    cache[2530] = decodeString(-14967, -23460);
    cache[2531] = decodeString(-14968, 14708);
    cache[2532] = decodeString(-14961, -5306);
    cache[2533] = decodeString(-14962, 14147);
    cache[2534] = decodeString(-14963, -27639);
    cache[2535] = decodeString(-14964, 28293);
    cache[2536] = decodeString(-14973, -10600);
    cache[2537] = decodeString(-14974, 18043);
    cache[2538] = decodeString(-14975, -30085);
    cache[2539] = decodeString(-14976, -29551);
    cache[2540] = decodeString(-14969, -15301);
    cache[2541] = decodeString(-14970, 21262);
    cache[2542] = decodeString(-14971, -5543);
    cache[2543] = decodeString(-14972, -2106);
    cache[2544] = decodeString(-14949, -5566);
    cache[2545] = decodeString(-14950, -18452);
    cache[2546] = decodeString(-14951, -17107);
    cache[2547] = decodeString(-14952, 720);
    cache[2548] = decodeString(-14945, 16743);
    cache[2549] = decodeString(-14946, -10030);
    cache[2550] = decodeString(-14947, -23691);
    cache[2551] = decodeString(-14948, 26444);
    cache[2552] = decodeString(-14957, -24591);
    cache[2553] = decodeString(-14958, -12246);
    cache[2554] = decodeString(-14959, 31572);
    cache[2555] = decodeString(-14960, -12230);
    cache[2556] = decodeString(-14953, -1017);
    cache[2557] = decodeString(-14954, -30995);
    cache[2558] = decodeString(-14955, 6899);
    cache[2559] = decodeString(-14956, -5524);
    // -14741 is 0xFFFFC66B, which leaves 0x0A00, slot 2560.
    cache[2560] = decodeString(-14741, 7619);
    cache[2561] = decodeString(-14742, -31842);
    cache[2562] = decodeString(-14743, 906);
    cache[2563] = decodeString(-14744, -23968);
    cache[2564] = decodeString(-14737, 2481);
    cache[2565] = decodeString(-14738, 2720);
    cache[2566] = decodeString(-14739, 28903);
    cache[2567] = decodeString(-14740, 29313);
    cache[2568] = decodeString(-14749, -4477);
    cache[2569] = decodeString(-14750, -9468);
    cache[2570] = decodeString(-14751, 18249);
    cache[2571] = decodeString(-14752, 6655);
    cache[2572] = decodeString(-14745, -28289);
    cache[2573] = decodeString(-14746, -19809);
    cache[2574] = decodeString(-14747, 17847);
    cache[2575] = decodeString(-14748, -30361);
    cache[2576] = decodeString(-14725, -30550);
    cache[2577] = decodeString(-14726, -5393);
    cache[2578] = decodeString(-14727, -27179);
    cache[2579] = decodeString(-14728, 25195);
    cache[2580] = decodeString(-14721, 2208);
    cache[2581] = decodeString(-14722, -8812);
    cache[2582] = decodeString(-14723, 16786);
    cache[2583] = decodeString(-14724, -13091);
    cache[2584] = decodeString(-14733, 27113);
    cache[2585] = decodeString(-14734, 6274);
    cache[2586] = decodeString(-14735, -26220);
    cache[2587] = decodeString(-14736, 30623);
    cache[2588] = decodeString(-14729, 15408);
    cache[2589] = decodeString(-14730, 27172);
    cache[2590] = decodeString(-14731, -30562);
    cache[2591] = decodeString(-14732, 3650);
    cache[2592] = decodeString(-14773, -28130);
    cache[2593] = decodeString(-14774, -16944);
    cache[2594] = decodeString(-14775, -25012);
    cache[2595] = decodeString(-14776, -21168);
    cache[2596] = decodeString(-14769, 162);
    cache[2597] = decodeString(-14770, 31991);
    cache[2598] = decodeString(-14771, -28675);
    cache[2599] = decodeString(-14772, -29039);
    cache[2600] = decodeString(-14781, -32244);
    cache[2601] = decodeString(-14782, 13587);
    cache[2602] = decodeString(-14783, -23553);
    cache[2603] = decodeString(-14784, -19612);
    cache[2604] = decodeString(-14777, -17712);
    cache[2605] = decodeString(-14778, -29144);
    cache[2606] = decodeString(-14779, 31233);
    cache[2607] = decodeString(-14780, -22358);
    cache[2608] = decodeString(-14757, -13033);
    cache[2609] = decodeString(-14758, -22386);
    cache[2610] = decodeString(-14759, -25243);
    cache[2611] = decodeString(-14760, -29903);
    cache[2612] = decodeString(-14753, -28694);
    cache[2613] = decodeString(-14754, 17584);
    cache[2614] = decodeString(-14755, 4669);
    cache[2615] = decodeString(-14756, -29486);
    cache[2616] = decodeString(-14765, -28333);
    cache[2617] = decodeString(-14766, 25044);
    cache[2618] = decodeString(-14767, -12785);
    cache[2619] = decodeString(-14768, -4324);
    cache[2620] = decodeString(-14761, 4588);
    cache[2621] = decodeString(-14762, -32604);
    cache[2622] = decodeString(-14763, 27294);
    cache[2623] = decodeString(-14764, 11064);
    cache[2624] = decodeString(-14805, -23040);
    cache[2625] = decodeString(-14806, -11966);
    cache[2626] = decodeString(-14807, -24505);
    cache[2627] = decodeString(-14808, -13018);
    cache[2628] = decodeString(-14801, -12927);
    cache[2629] = decodeString(-14802, -819);
    cache[2630] = decodeString(-14803, -8713);
    cache[2631] = decodeString(-14804, -18085);
    cache[2632] = decodeString(-14813, -2575);
    cache[2633] = decodeString(-14814, 14961);
    cache[2634] = decodeString(-14815, 15640);
    cache[2635] = decodeString(-14816, -18326);
    cache[2636] = decodeString(-14809, 19617);
    cache[2637] = decodeString(-14810, -14034);
    cache[2638] = decodeString(-14811, 3775);
    cache[2639] = decodeString(-14812, -7464);
    cache[2640] = decodeString(-14789, 1320);
    cache[2641] = decodeString(-14790, 23755);
    cache[2642] = decodeString(-14791, 8499);
    cache[2643] = decodeString(-14792, 3632);
    cache[2644] = decodeString(-14785, -15949);
    cache[2645] = decodeString(-14786, 8256);
    cache[2646] = decodeString(-14787, 31273);
    cache[2647] = decodeString(-14788, -12671);
    cache[2648] = decodeString(-14797, -9267);
    cache[2649] = decodeString(-14798, -3645);
    cache[2650] = decodeString(-14799, 14763);
    cache[2651] = decodeString(-14800, -30610);
    cache[2652] = decodeString(-14793, -12193);
    cache[2653] = decodeString(-14794, -32488);
    cache[2654] = decodeString(-14795, -14870);
    cache[2655] = decodeString(-14796, -3587);
    cache[2656] = decodeString(-14837, 28133);
    cache[2657] = decodeString(-14838, -32509);
    cache[2658] = decodeString(-14839, 23727);
    cache[2659] = decodeString(-14840, 28366);
    cache[2660] = decodeString(-14833, 20854);
    cache[2661] = decodeString(-14834, -9620);
    cache[2662] = decodeString(-14835, 10969);
    cache[2663] = decodeString(-14836, 19236);
    cache[2664] = decodeString(-14845, 13480);
    cache[2665] = decodeString(-14846, 713);
    cache[2666] = decodeString(-14847, 18902);
    cache[2667] = decodeString(-14848, -32380);
    cache[2668] = decodeString(-14841, -3957);
    cache[2669] = decodeString(-14842, 6187);
    cache[2670] = decodeString(-14843, -31553);
    cache[2671] = decodeString(-14844, 18173);
    cache[2672] = decodeString(-14821, -27387);
    cache[2673] = decodeString(-14822, -12095);
    cache[2674] = decodeString(-14823, -30004);
    cache[2675] = decodeString(-14824, -2286);
    cache[2676] = decodeString(-14817, 11616);
    cache[2677] = decodeString(-14818, 469);
    cache[2678] = decodeString(-14819, -20465);
    cache[2679] = decodeString(-14820, 5496);
    cache[2680] = decodeString(-14829, -27853);
    cache[2681] = decodeString(-14830, -29250);
    cache[2682] = decodeString(-14831, -30995);
    cache[2683] = decodeString(-14832, -18058);
    cache[2684] = decodeString(-14825, -11560);
    cache[2685] = decodeString(-14826, 31697);
    cache[2686] = decodeString(-14827, -5897);
    cache[2687] = decodeString(-14828, 14418);
    cache[2688] = decodeString(-14613, -30988);
    cache[2689] = decodeString(-14614, 3610);
    cache[2690] = decodeString(-14615, -26567);
    cache[2691] = decodeString(-14616, 8900);
    cache[2692] = decodeString(-14609, 15752);
    cache[2693] = decodeString(-14610, 29031);
    cache[2694] = decodeString(-14611, 22244);
    cache[2695] = decodeString(-14612, -22805);
    cache[2696] = decodeString(-14621, 10804);
    cache[2697] = decodeString(-14622, -22023);
    cache[2698] = decodeString(-14623, -5227);
    cache[2699] = decodeString(-14624, -6654);
    cache[2700] = decodeString(-14617, -15963);
    cache[2701] = decodeString(-14618, 25234);
    cache[2702] = decodeString(-14619, -28855);
    cache[2703] = decodeString(-14620, -9202);
    cache[2704] = decodeString(-14597, -17735);
    cache[2705] = decodeString(-14598, -7397);
    cache[2706] = decodeString(-14599, -32194);
    cache[2707] = decodeString(-14600, 2846);
    cache[2708] = decodeString(-14593, 3597);
    cache[2709] = decodeString(-14594, 11913);
    cache[2710] = decodeString(-14595, 21903);
    cache[2711] = decodeString(-14596, -20786);
    cache[2712] = decodeString(-14605, -1806);
    cache[2713] = decodeString(-14606, 29186);
    cache[2714] = decodeString(-14607, -6061);
    cache[2715] = decodeString(-14608, 24191);
    cache[2716] = decodeString(-14601, -20812);
    cache[2717] = decodeString(-14602, 20964);
    cache[2718] = decodeString(-14603, -5987);
    cache[2719] = decodeString(-14604, -5005);
    cache[2720] = decodeString(-14645, -12255);
    cache[2721] = decodeString(-14646, 30270);
    cache[2722] = decodeString(-14647, -22793);
    cache[2723] = decodeString(-14648, -10271);
    cache[2724] = decodeString(-14641, -31299);
    cache[2725] = decodeString(-14642, 1708);
    cache[2726] = decodeString(-14643, -18530);
    cache[2727] = decodeString(-14644, 27957);
    cache[2728] = decodeString(-14653, 22952);
    cache[2729] = decodeString(-14654, 19977);
    cache[2730] = decodeString(-14655, -12875);
    cache[2731] = decodeString(-14656, -14354);
    cache[2732] = decodeString(-14649, 27669);
    cache[2733] = decodeString(-14650, 9699);
    cache[2734] = decodeString(-14651, 7178);
    cache[2735] = decodeString(-14652, 30949);
    cache[2736] = decodeString(-14629, 27649);
    cache[2737] = decodeString(-14630, -29007);
    cache[2738] = decodeString(-14631, -26193);
    cache[2739] = decodeString(-14632, -25058);
    cache[2740] = decodeString(-14625, 16642);
    cache[2741] = decodeString(-14626, 24596);
    cache[2742] = decodeString(-14627, -12811);
    cache[2743] = decodeString(-14628, 30400);
    cache[2744] = decodeString(-14637, -31153);
    cache[2745] = decodeString(-14638, -23810);
    cache[2746] = decodeString(-14639, 2362);
    cache[2747] = decodeString(-14640, 7677);
    cache[2748] = decodeString(-14633, -19901);
    cache[2749] = decodeString(-14634, 18652);
    cache[2750] = decodeString(-14635, -21742);
    cache[2751] = decodeString(-14636, -10933);
    cache[2752] = decodeString(-14677, -19633);
    cache[2753] = decodeString(-14678, -11068);
    cache[2754] = decodeString(-14679, 14800);
    cache[2755] = decodeString(-14680, -31682);
    cache[2756] = decodeString(-14673, -27070);
    cache[2757] = decodeString(-14674, -5115);
    cache[2758] = decodeString(-14675, -3925);
    cache[2759] = decodeString(-14676, -2967);
    cache[2760] = decodeString(-14685, 19877);
    cache[2761] = decodeString(-14686, 25253);
    cache[2762] = decodeString(-14687, 7973);
    cache[2763] = decodeString(-14688, -14341);
    cache[2764] = decodeString(-14681, -18109);
    cache[2765] = decodeString(-14682, 25786);
    cache[2766] = decodeString(-14683, -23566);
    cache[2767] = decodeString(-14684, 12904);
    cache[2768] = decodeString(-14661, 19694);
    cache[2769] = decodeString(-14662, -16553);
    cache[2770] = decodeString(-14663, 20970);
    cache[2771] = decodeString(-14664, 247);
    cache[2772] = decodeString(-14657, 29584);
    cache[2773] = decodeString(-14658, -1187);
    cache[2774] = decodeString(-14659, 9929);
    cache[2775] = decodeString(-14660, 18327);
    cache[2776] = decodeString(-14669, -6941);
    cache[2777] = decodeString(-14670, 21122);
    cache[2778] = decodeString(-14671, 6180);
    cache[2779] = decodeString(-14672, -24978);
    cache[2780] = decodeString(-14665, -28855);
    cache[2781] = decodeString(-14666, 30390);
    cache[2782] = decodeString(-14667, 8575);
    cache[2783] = decodeString(-14668, -23237);
    cache[2784] = decodeString(-14709, 12691);
    cache[2785] = decodeString(-14710, -1017);
    cache[2786] = decodeString(-14711, -9229);
    cache[2787] = decodeString(-14712, -19339);
    cache[2788] = decodeString(-14705, 7020);
    cache[2789] = decodeString(-14706, 13897);
    cache[2790] = decodeString(-14707, -17781);
    cache[2791] = decodeString(-14708, 18173);
    cache[2792] = decodeString(-14717, 17067);
    cache[2793] = decodeString(-14718, -17790);
    cache[2794] = decodeString(-14719, -9634);
    cache[2795] = decodeString(-14720, -17859);
    cache[2796] = decodeString(-14713, -21402);
    cache[2797] = decodeString(-14714, 8386);
    cache[2798] = decodeString(-14715, -31735);
    cache[2799] = decodeString(-14716, -14191);
    cache[2800] = decodeString(-14693, 20460);
    cache[2801] = decodeString(-14694, 12415);
    cache[2802] = decodeString(-14695, -25277);
    cache[2803] = decodeString(-14696, 2351);
    cache[2804] = decodeString(-14689, -10731);
    cache[2805] = decodeString(-14690, -19722);
    cache[2806] = decodeString(-14691, -1321);
    cache[2807] = decodeString(-14692, 12198);
    cache[2808] = decodeString(-14701, 15201);
    cache[2809] = decodeString(-14702, -23164);
    cache[2810] = decodeString(-14703, 30330);
    cache[2811] = decodeString(-14704, -10078);
    cache[2812] = decodeString(-14697, -20517);
    cache[2813] = decodeString(-14698, -15058);
    cache[2814] = decodeString(-14699, -17176);
    cache[2815] = decodeString(-14700, -32137);
    cache[2816] = decodeString(-14485, 19411);
    cache[2817] = decodeString(-14486, -13379);
    cache[2818] = decodeString(-14487, 2017);
    cache[2819] = decodeString(-14488, 13909);
    cache[2820] = decodeString(-14481, -28142);
    cache[2821] = decodeString(-14482, -9101);
    cache[2822] = decodeString(-14483, -23311);
    cache[2823] = decodeString(-14484, -1789);
    cache[2824] = decodeString(-14493, 18174);
    cache[2825] = decodeString(-14494, 28704);
    cache[2826] = decodeString(-14495, -27719);
    cache[2827] = decodeString(-14496, -32228);
    cache[2828] = decodeString(-14489, -1147);
    cache[2829] = decodeString(-14490, -7927);
    cache[2830] = decodeString(-14491, 17741);
    cache[2831] = decodeString(-14492, 419);
    cache[2832] = decodeString(-14469, -26974);
    cache[2833] = decodeString(-14470, 18880);
    cache[2834] = decodeString(-14471, -3879);
    cache[2835] = decodeString(-14472, -8944);
    cache[2836] = decodeString(-14465, 11450);
    cache[2837] = decodeString(-14466, -7262);
    cache[2838] = decodeString(-14467, 115);
    cache[2839] = decodeString(-14468, 31903);
    cache[2840] = decodeString(-14477, 14524);
    cache[2841] = decodeString(-14478, -22363);
    cache[2842] = decodeString(-14479, -149);
    cache[2843] = decodeString(-14480, -28690);
    cache[2844] = decodeString(-14473, 25261);
    cache[2845] = decodeString(-14474, 20696);
    cache[2846] = decodeString(-14475, -901);
    cache[2847] = decodeString(-14476, -9552);
    cache[2848] = decodeString(-14517, 18450);
    cache[2849] = decodeString(-14518, -14201);
    cache[2850] = decodeString(-14519, 24974);
    cache[2851] = decodeString(-14520, 2390);
    cache[2852] = decodeString(-14513, 4459);
    cache[2853] = decodeString(-14514, 13986);
    cache[2854] = decodeString(-14515, -31380);
    cache[2855] = decodeString(-14516, 26687);
    cache[2856] = decodeString(-14525, -26861);
    cache[2857] = decodeString(-14526, -32337);
    cache[2858] = decodeString(-14527, -22846);
    cache[2859] = decodeString(-14528, 32664);
    cache[2860] = decodeString(-14521, 29408);
    cache[2861] = decodeString(-14522, 12638);
    cache[2862] = decodeString(-14523, 19450);
    cache[2863] = decodeString(-14524, -3145);
    cache[2864] = decodeString(-14501, 28792);
    cache[2865] = decodeString(-14502, 3684);
    cache[2866] = decodeString(-14503, 5896);
    cache[2867] = decodeString(-14504, 11245);
    cache[2868] = decodeString(-14497, -3797);
    cache[2869] = decodeString(-14498, 21242);
    cache[2870] = decodeString(-14499, 27116);
    cache[2871] = decodeString(-14500, -130);
    cache[2872] = decodeString(-14509, -8035);
    cache[2873] = decodeString(-14510, 30680);
    cache[2874] = decodeString(-14511, 5466);
    cache[2875] = decodeString(-14512, 16922);
    cache[2876] = decodeString(-14505, 17537);
    cache[2877] = decodeString(-14506, -22848);
    cache[2878] = decodeString(-14507, 2043);
    cache[2879] = decodeString(-14508, 10901);
    cache[2880] = decodeString(-14549, -28686);
    cache[2881] = decodeString(-14550, -18568);
    cache[2882] = decodeString(-14551, -29521);
    cache[2883] = decodeString(-14552, 12224);
    cache[2884] = decodeString(-14545, -16942);
    cache[2885] = decodeString(-14546, 9949);
    cache[2886] = decodeString(-14547, 28790);
    cache[2887] = decodeString(-14548, -9159);
    cache[2888] = decodeString(-14557, -12623);
    cache[2889] = decodeString(-14558, 3704);
    cache[2890] = decodeString(-14559, -18820);
    cache[2891] = decodeString(-14560, 24472);
    cache[2892] = decodeString(-14553, 1676);
    cache[2893] = decodeString(-14554, -27631);
    cache[2894] = decodeString(-14555, 20);
    cache[2895] = decodeString(-14556, 1982);
    cache[2896] = decodeString(-14533, -20980);
    cache[2897] = decodeString(-14534, -4177);
    cache[2898] = decodeString(-14535, 13677);
    cache[2899] = decodeString(-14536, -29360);
    cache[2900] = decodeString(-14529, -4619);
    cache[2901] = decodeString(-14530, -15584);
    cache[2902] = decodeString(-14531, 8807);
    cache[2903] = decodeString(-14532, -25224);
    cache[2904] = decodeString(-14541, 22942);
    cache[2905] = decodeString(-14542, 6123);
    cache[2906] = decodeString(-14543, -32000);
    cache[2907] = decodeString(-14544, -7130);
    cache[2908] = decodeString(-14537, 29809);
    cache[2909] = decodeString(-14538, -27258);
    cache[2910] = decodeString(-14539, -28800);
    cache[2911] = decodeString(-14540, -29189);
    cache[2912] = decodeString(-14581, -22685);
    cache[2913] = decodeString(-14582, 23247);
    cache[2914] = decodeString(-14583, -23111);
    cache[2915] = decodeString(-14584, -13832);
    cache[2916] = decodeString(-14577, 12138);
    cache[2917] = decodeString(-14578, 15572);
    cache[2918] = decodeString(-14579, 6907);
    cache[2919] = decodeString(-14580, 16088);
    cache[2920] = decodeString(-14589, 5646);
    cache[2921] = decodeString(-14590, 2504);
    cache[2922] = decodeString(-14591, -2973);
    cache[2923] = decodeString(-14592, -8137);
    cache[2924] = decodeString(-14585, -3559);
    cache[2925] = decodeString(-14586, -1218);
    cache[2926] = decodeString(-14587, -8769);
    cache[2927] = decodeString(-14588, -18046);
    cache[2928] = decodeString(-14565, -23200);
    cache[2929] = decodeString(-14566, -6533);
    cache[2930] = decodeString(-14567, 29060);
    cache[2931] = decodeString(-14568, 8527);
    cache[2932] = decodeString(-14561, 28304);
    cache[2933] = decodeString(-14562, -26508);
    cache[2934] = decodeString(-14563, -22442);
    cache[2935] = decodeString(-14564, 5675);
    cache[2936] = decodeString(-14573, -28083);
    cache[2937] = decodeString(-14574, -16244);
    cache[2938] = decodeString(-14575, 9034);
    cache[2939] = decodeString(-14576, -7343);
    cache[2940] = decodeString(-14569, -928);
    cache[2941] = decodeString(-14570, 2195);
    cache[2942] = decodeString(-14571, 1936);
    cache[2943] = decodeString(-14572, 31550);
    cache[2944] = decodeString(-14357, 18014);
    cache[2945] = decodeString(-14358, -7593);
    cache[2946] = decodeString(-14359, -11285);
    cache[2947] = decodeString(-14360, -31931);
    cache[2948] = decodeString(-14353, 31102);
    cache[2949] = decodeString(-14354, 27421);
    cache[2950] = decodeString(-14355, 10171);
    cache[2951] = decodeString(-14356, -10502);
    cache[2952] = decodeString(-14365, 15571);
    cache[2953] = decodeString(-14366, -28809);
    cache[2954] = decodeString(-14367, -29805);
    cache[2955] = decodeString(-14368, -25584);
    cache[2956] = decodeString(-14361, 1399);
    cache[2957] = decodeString(-14362, 13848);
    cache[2958] = decodeString(-14363, 5213);
    cache[2959] = decodeString(-14364, 30620);
    cache[2960] = decodeString(-14341, 7425);
    cache[2961] = decodeString(-14342, -3045);
    cache[2962] = decodeString(-14343, 8411);
    cache[2963] = decodeString(-14344, 18706);
    cache[2964] = decodeString(-14337, -32668);
    cache[2965] = decodeString(-14338, 16919);
    cache[2966] = decodeString(-14339, 23659);
    cache[2967] = decodeString(-14340, -12339);
    cache[2968] = decodeString(-14349, 5507);
    cache[2969] = decodeString(-14350, 15964);
    cache[2970] = decodeString(-14351, -15483);
    cache[2971] = decodeString(-14352, -11068);
    cache[2972] = decodeString(-14345, -25135);
    cache[2973] = decodeString(-14346, 31713);
    cache[2974] = decodeString(-14347, 31182);
    cache[2975] = decodeString(-14348, 23173);
    cache[2976] = decodeString(-14389, 7259);
    cache[2977] = decodeString(-14390, -14539);
    cache[2978] = decodeString(-14391, 9898);
    cache[2979] = decodeString(-14392, -9137);
    cache[2980] = decodeString(-14385, -29903);
    cache[2981] = decodeString(-14386, -27304);
    cache[2982] = decodeString(-14387, 17543);
    cache[2983] = decodeString(-14388, -27467);
    cache[2984] = decodeString(-14397, 2911);
    cache[2985] = decodeString(-14398, 18057);
    cache[2986] = decodeString(-14399, -11082);
    cache[2987] = decodeString(-14400, -18054);
    cache[2988] = decodeString(-14393, 24371);
    cache[2989] = decodeString(-14394, 15622);
    cache[2990] = decodeString(-14395, -21260);
    cache[2991] = decodeString(-14396, -9766);
    cache[2992] = decodeString(-14373, 14864);
    cache[2993] = decodeString(-14374, 14840);
    cache[2994] = decodeString(-14375, 11885);
    cache[2995] = decodeString(-14376, -17494);
    cache[2996] = decodeString(-14369, 16099);
    cache[2997] = decodeString(-14370, 28202);
    cache[2998] = decodeString(-14371, 29724);
    cache[2999] = decodeString(-14372, 11501);
    cache[3000] = decodeString(-14381, -16006);
    cache[3001] = decodeString(-14382, -6758);
    cache[3002] = decodeString(-14383, -2723);
    cache[3003] = decodeString(-14384, 9815);
    cache[3004] = decodeString(-14377, 2101);
    cache[3005] = decodeString(-14378, 10619);
    cache[3006] = decodeString(-14379, 19874);
    cache[3007] = decodeString(-14380, -28055);
    cache[3008] = decodeString(-14421, -19223);
    cache[3009] = decodeString(-14422, 9280);
    cache[3010] = decodeString(-14423, 26827);
    cache[3011] = decodeString(-14424, 8288);
    cache[3012] = decodeString(-14417, -12966);
    cache[3013] = decodeString(-14418, 1603);
    cache[3014] = decodeString(-14419, 14707);
    cache[3015] = decodeString(-14420, -26965);
    cache[3016] = decodeString(-14429, 12705);
    cache[3017] = decodeString(-14430, 27486);
    cache[3018] = decodeString(-14431, -19669);
    cache[3019] = decodeString(-14432, -13078);
    cache[3020] = decodeString(-14425, -19631);
    cache[3021] = decodeString(-14426, 32450);
    cache[3022] = decodeString(-14427, 21607);
    cache[3023] = decodeString(-14428, -6495);
    cache[3024] = decodeString(-14405, -13368);
    cache[3025] = decodeString(-14406, -21586);
    cache[3026] = decodeString(-14407, -20937);
    cache[3027] = decodeString(-14408, 18849);
    cache[3028] = decodeString(-14401, 7076);
    cache[3029] = decodeString(-14402, 3315);
    cache[3030] = decodeString(-14403, -22541);
    cache[3031] = decodeString(-14404, -18185);
    cache[3032] = decodeString(-14413, -27633);
    cache[3033] = decodeString(-14414, 30133);
    cache[3034] = decodeString(-14415, -17193);
    cache[3035] = decodeString(-14416, 22980);
    cache[3036] = decodeString(-14409, 19552);
    cache[3037] = decodeString(-14410, -18043);
    cache[3038] = decodeString(-14411, 3544);
    cache[3039] = decodeString(-14412, 7993);
    cache[3040] = decodeString(-14453, -14946);
    cache[3041] = decodeString(-14454, -27191);
    cache[3042] = decodeString(-14455, -12854);
    cache[3043] = decodeString(-14456, -9692);
    cache[3044] = decodeString(-14449, 21527);
    cache[3045] = decodeString(-14450, 21297);
    cache[3046] = decodeString(-14451, 29805);
    cache[3047] = decodeString(-14452, -30873);
    cache[3048] = decodeString(-14461, -5467);
    cache[3049] = decodeString(-14462, -22581);
    cache[3050] = decodeString(-14463, 12623);
    cache[3051] = decodeString(-14464, 29201);
    cache[3052] = decodeString(-14457, -27617);
    cache[3053] = decodeString(-14458, 29896);
    cache[3054] = decodeString(-14459, 3449);
    cache[3055] = decodeString(-14460, 16962);
    cache[3056] = decodeString(-14437, -29206);
    cache[3057] = decodeString(-14438, -14529);
    cache[3058] = decodeString(-14439, -4278);
    cache[3059] = decodeString(-14440, -22657);
    cache[3060] = decodeString(-14433, 27058);
    cache[3061] = decodeString(-14434, -14491);
    cache[3062] = decodeString(-14435, -4622);
    cache[3063] = decodeString(-14436, -2698);
    cache[3064] = decodeString(-14445, -26098);
    cache[3065] = decodeString(-14446, -2583);
    cache[3066] = decodeString(-14447, 10781);
    cache[3067] = decodeString(-14448, 25106);
    cache[3068] = decodeString(-14441, 21522);
    cache[3069] = decodeString(-14442, 19356);
    cache[3070] = decodeString(-14443, 6954);
    cache[3071] = decodeString(-14444, -20810);
    // -16277 is 0xFFFFC06B, which leaves 0x0C00, slot 3072.
    cache[3072] = decodeString(-16277, -13721);
    cache[3073] = decodeString(-16278, -1188);
    cache[3074] = decodeString(-16279, -23314);
    cache[3075] = decodeString(-16280, -20291);
    cache[3076] = decodeString(-16273, -11268);
    cache[3077] = decodeString(-16274, -25642);
    cache[3078] = decodeString(-16275, 14759);
    cache[3079] = decodeString(-16276, 8363);
    cache[3080] = decodeString(-16285, 20187);
    cache[3081] = decodeString(-16286, -9449);
    cache[3082] = decodeString(-16287, -26023);
    cache[3083] = decodeString(-16288, -7180);
    cache[3084] = decodeString(-16281, 20639);
    cache[3085] = decodeString(-16282, -29423);
    cache[3086] = decodeString(-16283, -15416);
    cache[3087] = decodeString(-16284, 16182);
    cache[3088] = decodeString(-16261, -28342);
    cache[3089] = decodeString(-16262, 17201);
    cache[3090] = decodeString(-16263, 21913);
    cache[3091] = decodeString(-16264, 21629);
    cache[3092] = decodeString(-16257, -26211);
    cache[3093] = decodeString(-16258, 11349);
    cache[3094] = decodeString(-16259, -3957);
    cache[3095] = decodeString(-16260, -32106);
    cache[3096] = decodeString(-16269, 8934);
    cache[3097] = decodeString(-16270, 4933);
    cache[3098] = decodeString(-16271, -2213);
    cache[3099] = decodeString(-16272, -31630);
    cache[3100] = decodeString(-16265, 4403);
    cache[3101] = decodeString(-16266, 19452);
    cache[3102] = decodeString(-16267, -1928);
    cache[3103] = decodeString(-16268, -998);
    cache[3104] = decodeString(-16309, -988);
    cache[3105] = decodeString(-16310, -23588);
    cache[3106] = decodeString(-16311, 7570);
    cache[3107] = decodeString(-16312, 17651);
    cache[3108] = decodeString(-16305, -3902);
    cache[3109] = decodeString(-16306, -3506);
    cache[3110] = decodeString(-16307, -28535);
    cache[3111] = decodeString(-16308, 31674);
    cache[3112] = decodeString(-16317, -29905);
    cache[3113] = decodeString(-16318, -16437);
    cache[3114] = decodeString(-16319, 26641);
    cache[3115] = decodeString(-16320, 18899);
    cache[3116] = decodeString(-16313, 15716);
    cache[3117] = decodeString(-16314, -10347);
    cache[3118] = decodeString(-16315, -1585);
    cache[3119] = decodeString(-16316, 6775);
    cache[3120] = decodeString(-16293, -24205);
    cache[3121] = decodeString(-16294, -3348);
    cache[3122] = decodeString(-16295, 11733);
    cache[3123] = decodeString(-16296, 7887);
    cache[3124] = decodeString(-16289, -16948);
    cache[3125] = decodeString(-16290, 499);
    cache[3126] = decodeString(-16291, -18685);
    cache[3127] = decodeString(-16292, -28413);
    cache[3128] = decodeString(-16301, 2136);
    cache[3129] = decodeString(-16302, 16523);
    cache[3130] = decodeString(-16303, 21966);
    cache[3131] = decodeString(-16304, -19287);
    cache[3132] = decodeString(-16297, -32540);
    cache[3133] = decodeString(-16298, -13780);
    cache[3134] = decodeString(-16299, 18581);
    cache[3135] = decodeString(-16300, -23670);
    cache[3136] = decodeString(-16341, -14633);
    cache[3137] = decodeString(-16342, 2868);
    cache[3138] = decodeString(-16343, -29471);
    cache[3139] = decodeString(-16344, -10727);
    cache[3140] = decodeString(-16337, 32191);
    cache[3141] = decodeString(-16338, 22179);
    cache[3142] = decodeString(-16339, -2427);
    cache[3143] = decodeString(-16340, -19756);
    cache[3144] = decodeString(-16349, -29518);
    cache[3145] = decodeString(-16350, 11318);
    cache[3146] = decodeString(-16351, 15474);
    cache[3147] = decodeString(-16352, 6900);
    cache[3148] = decodeString(-16345, -25859);
    cache[3149] = decodeString(-16346, -5623);
    cache[3150] = decodeString(-16347, -2183);
    cache[3151] = decodeString(-16348, -12416);
    cache[3152] = decodeString(-16325, -11183);
    cache[3153] = decodeString(-16326, 9356);
    cache[3154] = decodeString(-16327, 5319);
    cache[3155] = decodeString(-16328, 9055);
    cache[3156] = decodeString(-16321, 32311);
    cache[3157] = decodeString(-16322, 31245);
    cache[3158] = decodeString(-16323, -14306);
    cache[3159] = decodeString(-16324, 24260);
    cache[3160] = decodeString(-16333, 2360);
    cache[3161] = decodeString(-16334, -21805);
    cache[3162] = decodeString(-16335, -26969);
    cache[3163] = decodeString(-16336, -21459);
    cache[3164] = decodeString(-16329, 10766);
    cache[3165] = decodeString(-16330, -11089);
    cache[3166] = decodeString(-16331, 21424);
    cache[3167] = decodeString(-16332, -32225);
    cache[3168] = decodeString(-16373, 13753);
    cache[3169] = decodeString(-16374, 31989);
    cache[3170] = decodeString(-16375, -10041);
    cache[3171] = decodeString(-16376, 32647);
    cache[3172] = decodeString(-16369, -10085);
    cache[3173] = decodeString(-16370, -30654);
    cache[3174] = decodeString(-16371, -4661);
    cache[3175] = decodeString(-16372, -14594);
    cache[3176] = decodeString(-16381, -28152);
    cache[3177] = decodeString(-16382, 11953);
    cache[3178] = decodeString(-16383, -13474);
    cache[3179] = decodeString(-16384, 28558);
    cache[3180] = decodeString(-16377, -24687);
    cache[3181] = decodeString(-16378, -19071);
    cache[3182] = decodeString(-16379, 22271);
    cache[3183] = decodeString(-16380, -19961);
    cache[3184] = decodeString(-16357, -11338);
    cache[3185] = decodeString(-16358, -26297);
    cache[3186] = decodeString(-16359, -28947);
    cache[3187] = decodeString(-16360, -21639);
    cache[3188] = decodeString(-16353, 14679);
    cache[3189] = decodeString(-16354, -6189);
    cache[3190] = decodeString(-16355, -24519);
    cache[3191] = decodeString(-16356, -9403);
    cache[3192] = decodeString(-16365, 23408);
    cache[3193] = decodeString(-16366, 9772);
    cache[3194] = decodeString(-16367, 28811);
    cache[3195] = decodeString(-16368, -17164);
    cache[3196] = decodeString(-16361, 8293);
    cache[3197] = decodeString(-16362, -13390);
    cache[3198] = decodeString(-16363, 24715);
    cache[3199] = decodeString(-16364, -1327);
    cache[3200] = decodeString(-16149, -20068);
    cache[3201] = decodeString(-16150, 12389);
    cache[3202] = decodeString(-16151, -10302);
    cache[3203] = decodeString(-16152, -16011);
    cache[3204] = decodeString(-16145, -13949);
    cache[3205] = decodeString(-16146, 22741);
    cache[3206] = decodeString(-16147, -25601);
    cache[3207] = decodeString(-16148, -6341);
    cache[3208] = decodeString(-16157, 29607);
    cache[3209] = decodeString(-16158, -10587);
    cache[3210] = decodeString(-16159, 26859);
    cache[3211] = decodeString(-16160, -24344);
    cache[3212] = decodeString(-16153, -18777);
    cache[3213] = decodeString(-16154, -24472);
    cache[3214] = decodeString(-16155, -12764);
    cache[3215] = decodeString(-16156, 31022);
    cache[3216] = decodeString(-16133, -12947);
    cache[3217] = decodeString(-16134, 17326);
    cache[3218] = decodeString(-16135, -10432);
    cache[3219] = decodeString(-16136, -30744);
    cache[3220] = decodeString(-16129, 2039);
    cache[3221] = decodeString(-16130, -27961);
    cache[3222] = decodeString(-16131, 2630);
    cache[3223] = decodeString(-16132, -13590);
    cache[3224] = decodeString(-16141, -4944);
    cache[3225] = decodeString(-16142, -15381);
    cache[3226] = decodeString(-16143, -1330);
    cache[3227] = decodeString(-16144, -24502);
    cache[3228] = decodeString(-16137, 5522);
    cache[3229] = decodeString(-16138, 13357);
    cache[3230] = decodeString(-16139, -27598);
    cache[3231] = decodeString(-16140, -28755);
    cache[3232] = decodeString(-16181, -11146);
    cache[3233] = decodeString(-16182, 17512);
    cache[3234] = decodeString(-16183, 27526);
    cache[3235] = decodeString(-16184, -21404);
    cache[3236] = decodeString(-16177, -28815);
    cache[3237] = decodeString(-16178, 564);
    cache[3238] = decodeString(-16179, 6827);
    cache[3239] = decodeString(-16180, -9268);
    cache[3240] = decodeString(-16189, 23162);
    cache[3241] = decodeString(-16190, 14018);
    cache[3242] = decodeString(-16191, 15435);
    cache[3243] = decodeString(-16192, -18098);
    cache[3244] = decodeString(-16185, 24472);
    cache[3245] = decodeString(-16186, 26930);
    cache[3246] = decodeString(-16187, -21001);
    cache[3247] = decodeString(-16188, 17071);
    cache[3248] = decodeString(-16165, 10784);
    cache[3249] = decodeString(-16166, 8948);
    cache[3250] = decodeString(-16167, 20638);
    cache[3251] = decodeString(-16168, 13542);
    cache[3252] = decodeString(-16161, -9688);
    cache[3253] = decodeString(-16162, -13597);
    cache[3254] = decodeString(-16163, 570);
    cache[3255] = decodeString(-16164, -28629);
    cache[3256] = decodeString(-16173, -1166);
    cache[3257] = decodeString(-16174, 15822);
    cache[3258] = decodeString(-16175, -32378);
    cache[3259] = decodeString(-16176, 30173);
    cache[3260] = decodeString(-16169, -9787);
    cache[3261] = decodeString(-16170, 20686);
    cache[3262] = decodeString(-16171, 3320);
    cache[3263] = decodeString(-16172, 14041);
    cache[3264] = decodeString(-16213, -7549);
    cache[3265] = decodeString(-16214, 1989);
    cache[3266] = decodeString(-16215, 11550);
    cache[3267] = decodeString(-16216, -9372);
    cache[3268] = decodeString(-16209, 21239);
    cache[3269] = decodeString(-16210, 26429);
    cache[3270] = decodeString(-16211, 19239);
    cache[3271] = decodeString(-16212, 14425);
    cache[3272] = decodeString(-16221, -3586);
    cache[3273] = decodeString(-16222, -32178);
    cache[3274] = decodeString(-16223, -12262);
    cache[3275] = decodeString(-16224, 17249);
    cache[3276] = decodeString(-16217, -29323);
    cache[3277] = decodeString(-16218, 31108);
    cache[3278] = decodeString(-16219, -16045);
    cache[3279] = decodeString(-16220, 21341);
    cache[3280] = decodeString(-16197, -12808);
    cache[3281] = decodeString(-16198, 12092);
    cache[3282] = decodeString(-16199, 17478);
    cache[3283] = decodeString(-16200, -23239);
    cache[3284] = decodeString(-16193, -29078);
    cache[3285] = decodeString(-16194, -7296);
    cache[3286] = decodeString(-16195, 32054);
    cache[3287] = decodeString(-16196, 12376);
    cache[3288] = decodeString(-16205, 15346);
    cache[3289] = decodeString(-16206, 9384);
    cache[3290] = decodeString(-16207, 20676);
    cache[3291] = decodeString(-16208, -17088);
    cache[3292] = decodeString(-16201, 12934);
    cache[3293] = decodeString(-16202, 11954);
    cache[3294] = decodeString(-16203, -32025);
    cache[3295] = decodeString(-16204, -26487);
    cache[3296] = decodeString(-16245, -161);
    cache[3297] = decodeString(-16246, 15632);
    cache[3298] = decodeString(-16247, 25774);
    cache[3299] = decodeString(-16248, -18036);
    cache[3300] = decodeString(-16241, -6087);
    cache[3301] = decodeString(-16242, 4672);
    cache[3302] = decodeString(-16243, -5393);
    cache[3303] = decodeString(-16244, -1489);
    cache[3304] = decodeString(-16253, 32366);
    cache[3305] = decodeString(-16254, -15898);
    cache[3306] = decodeString(-16255, 30903);
    cache[3307] = decodeString(-16256, 4058);
    cache[3308] = decodeString(-16249, 13895);
    cache[3309] = decodeString(-16250, -21823);
    cache[3310] = decodeString(-16251, -29487);
    cache[3311] = decodeString(-16252, 16490);
    cache[3312] = decodeString(-16229, 23811);
    cache[3313] = decodeString(-16230, -22153);
    cache[3314] = decodeString(-16231, -28209);
    cache[3315] = decodeString(-16232, -12954);
    cache[3316] = decodeString(-16225, 8793);
    cache[3317] = decodeString(-16226, -32369);
    cache[3318] = decodeString(-16227, -1857);
    cache[3319] = decodeString(-16228, 2350);
    cache[3320] = decodeString(-16237, 9709);
    cache[3321] = decodeString(-16238, -15328);
    cache[3322] = decodeString(-16239, 9773);
    cache[3323] = decodeString(-16240, 6148);
    cache[3324] = decodeString(-16233, 3725);
    cache[3325] = decodeString(-16234, -16720);
    cache[3326] = decodeString(-16235, 6629);
    cache[3327] = decodeString(-16236, -24695);
    cache[3328] = decodeString(-16021, 2961);
    cache[3329] = decodeString(-16022, 6319);
    cache[3330] = decodeString(-16023, -19772);
    cache[3331] = decodeString(-16024, 13362);
    cache[3332] = decodeString(-16017, -13342);
    cache[3333] = decodeString(-16018, -18853);
    cache[3334] = decodeString(-16019, -8587);
    cache[3335] = decodeString(-16020, 13048);
    cache[3336] = decodeString(-16029, -2005);
    cache[3337] = decodeString(-16030, -2291);
    cache[3338] = decodeString(-16031, 28226);
    cache[3339] = decodeString(-16032, -16415);
    cache[3340] = decodeString(-16025, -23353);
    cache[3341] = decodeString(-16026, -27434);
    cache[3342] = decodeString(-16027, -9708);
    cache[3343] = decodeString(-16028, 28258);
    cache[3344] = decodeString(-16005, -8815);
    cache[3345] = decodeString(-16006, 22659);
    cache[3346] = decodeString(-16007, 26422);
    cache[3347] = decodeString(-16008, -3191);
    cache[3348] = decodeString(-16001, -20573);
    cache[3349] = decodeString(-16002, 10227);
    cache[3350] = decodeString(-16003, -28872);
    cache[3351] = decodeString(-16004, 22277);
    cache[3352] = decodeString(-16013, 1379);
    cache[3353] = decodeString(-16014, 27404);
    cache[3354] = decodeString(-16015, 31507);
    cache[3355] = decodeString(-16016, 15568);
    cache[3356] = decodeString(-16009, 10140);
    cache[3357] = decodeString(-16010, 21699);
    cache[3358] = decodeString(-16011, -3404);
    cache[3359] = decodeString(-16012, 19061);
    cache[3360] = decodeString(-16053, 5678);
    cache[3361] = decodeString(-16054, 20580);
    cache[3362] = decodeString(-16055, -6663);
    cache[3363] = decodeString(-16056, -385);
    cache[3364] = decodeString(-16049, 19615);
    cache[3365] = decodeString(-16050, -21954);
    cache[3366] = decodeString(-16051, -18215);
    cache[3367] = decodeString(-16052, 8013);
    cache[3368] = decodeString(-16061, -23418);
    cache[3369] = decodeString(-16062, 29916);
    cache[3370] = decodeString(-16063, -28447);
    cache[3371] = decodeString(-16064, 24179);
    cache[3372] = decodeString(-16057, 4978);
    cache[3373] = decodeString(-16058, 8141);
    cache[3374] = decodeString(-16059, -10681);
    cache[3375] = decodeString(-16060, 21917);
    cache[3376] = decodeString(-16037, 29998);
    cache[3377] = decodeString(-16038, 7737);
    cache[3378] = decodeString(-16039, 25446);
    cache[3379] = decodeString(-16040, -15063);
    cache[3380] = decodeString(-16033, -13701);
    cache[3381] = decodeString(-16034, -4832);
    cache[3382] = decodeString(-16035, 7988);
    cache[3383] = decodeString(-16036, 20918);
    cache[3384] = decodeString(-16045, -13657);
    cache[3385] = decodeString(-16046, 13125);
    cache[3386] = decodeString(-16047, -32065);
    cache[3387] = decodeString(-16048, -9587);
    cache[3388] = decodeString(-16041, 26242);
    cache[3389] = decodeString(-16042, -5490);
    cache[3390] = decodeString(-16043, -2623);
    cache[3391] = decodeString(-16044, -18532);
    cache[3392] = decodeString(-16085, 13239);
    cache[3393] = decodeString(-16086, 14253);
    cache[3394] = decodeString(-16087, 14722);
    cache[3395] = decodeString(-16088, 17729);
    cache[3396] = decodeString(-16081, 10365);
    cache[3397] = decodeString(-16082, 9744);
    cache[3398] = decodeString(-16083, 23188);
    cache[3399] = decodeString(-16084, 26139);
    cache[3400] = decodeString(-16093, 29025);
    cache[3401] = decodeString(-16094, -14058);
    cache[3402] = decodeString(-16095, -6105);
    cache[3403] = decodeString(-16096, 6159);
    cache[3404] = decodeString(-16089, 31228);
    cache[3405] = decodeString(-16090, 31892);
    cache[3406] = decodeString(-16091, 25954);
    cache[3407] = decodeString(-16092, 9456);
    cache[3408] = decodeString(-16069, 2569);
    cache[3409] = decodeString(-16070, 14012);
    cache[3410] = decodeString(-16071, 13704);
    cache[3411] = decodeString(-16072, 6840);
    cache[3412] = decodeString(-16065, -32501);
    cache[3413] = decodeString(-16066, -8771);
    cache[3414] = decodeString(-16067, -5617);
    cache[3415] = decodeString(-16068, -5291);
    cache[3416] = decodeString(-16077, 21880);
    cache[3417] = decodeString(-16078, 11298);
    cache[3418] = decodeString(-16079, -30235);
    cache[3419] = decodeString(-16080, 5138);
    cache[3420] = decodeString(-16073, 2238);
    cache[3421] = decodeString(-16074, -20156);
    cache[3422] = decodeString(-16075, -3411);
    cache[3423] = decodeString(-16076, 8096);
    cache[3424] = decodeString(-16117, 16670);
    cache[3425] = decodeString(-16118, 28287);
    cache[3426] = decodeString(-16119, -11915);
    cache[3427] = decodeString(-16120, -11736);
    cache[3428] = decodeString(-16113, 1865);
    cache[3429] = decodeString(-16114, -30551);
    cache[3430] = decodeString(-16115, 21910);
    cache[3431] = decodeString(-16116, -21931);
    cache[3432] = decodeString(-16125, 22276);
    cache[3433] = decodeString(-16126, 5110);
    cache[3434] = decodeString(-16127, 28888);
    cache[3435] = decodeString(-16128, 28332);
    cache[3436] = decodeString(-16121, -22317);
    cache[3437] = decodeString(-16122, -15666);
    cache[3438] = decodeString(-16123, -7518);
    cache[3439] = decodeString(-16124, -1003);
    cache[3440] = decodeString(-16101, 4236);
    cache[3441] = decodeString(-16102, 12596);
    cache[3442] = decodeString(-16103, -18180);
    cache[3443] = decodeString(-16104, 5371);
    cache[3444] = decodeString(-16097, -10272);
    cache[3445] = decodeString(-16098, 7323);
    cache[3446] = decodeString(-16099, -28951);
    cache[3447] = decodeString(-16100, -32450);
    cache[3448] = decodeString(-16109, 12235);
    cache[3449] = decodeString(-16110, -26188);
    cache[3450] = decodeString(-16111, -7512);
    cache[3451] = decodeString(-16112, 3384);
    cache[3452] = decodeString(-16105, 11340);
    cache[3453] = decodeString(-16106, -18847);
    cache[3454] = decodeString(-16107, -3354);
    cache[3455] = decodeString(-16108, 15759);
    cache[3456] = decodeString(-15893, -2515);
    cache[3457] = decodeString(-15894, -28356);
    cache[3458] = decodeString(-15895, -18138);
    cache[3459] = decodeString(-15896, 1927);
    cache[3460] = decodeString(-15889, -28140);
    cache[3461] = decodeString(-15890, -14501);
    cache[3462] = decodeString(-15891, 3563);
    cache[3463] = decodeString(-15892, 30424);
    cache[3464] = decodeString(-15901, 29140);
    cache[3465] = decodeString(-15902, -25279);
    cache[3466] = decodeString(-15903, -6063);
    cache[3467] = decodeString(-15904, 9899);
    cache[3468] = decodeString(-15897, 16828);
    cache[3469] = decodeString(-15898, -13767);
    cache[3470] = decodeString(-15899, -5606);
    cache[3471] = decodeString(-15900, 10252);
    cache[3472] = decodeString(-15877, -24239);
    cache[3473] = decodeString(-15878, -16308);
    cache[3474] = decodeString(-15879, -12011);
    cache[3475] = decodeString(-15880, 7507);
    cache[3476] = decodeString(-15873, 10301);
    cache[3477] = decodeString(-15874, -19613);
    cache[3478] = decodeString(-15875, 4278);
    cache[3479] = decodeString(-15876, -3938);
    cache[3480] = decodeString(-15885, -23047);
    cache[3481] = decodeString(-15886, -24473);
    cache[3482] = decodeString(-15887, -17776);
    cache[3483] = decodeString(-15888, 7323);
    cache[3484] = decodeString(-15881, 22863);
    cache[3485] = decodeString(-15882, 26200);
    cache[3486] = decodeString(-15883, -21928);
    cache[3487] = decodeString(-15884, 15472);
    cache[3488] = decodeString(-15925, -8498);
    cache[3489] = decodeString(-15926, 7103);
    cache[3490] = decodeString(-15927, 22285);
    cache[3491] = decodeString(-15928, -27175);
    cache[3492] = decodeString(-15921, -23589);
    cache[3493] = decodeString(-15922, 5361);
    cache[3494] = decodeString(-15923, -28135);
    cache[3495] = decodeString(-15924, -22360);
    cache[3496] = decodeString(-15933, 15911);
    cache[3497] = decodeString(-15934, 26699);
    cache[3498] = decodeString(-15935, -6839);
    cache[3499] = decodeString(-15936, 24826);
    cache[3500] = decodeString(-15929, 22569);
    cache[3501] = decodeString(-15930, -15898);
    cache[3502] = decodeString(-15931, 17756);
    cache[3503] = decodeString(-15932, 32162);
    cache[3504] = decodeString(-15909, -26362);
    cache[3505] = decodeString(-15910, 23961);
    cache[3506] = decodeString(-15911, -15532);
    cache[3507] = decodeString(-15912, 27523);
    cache[3508] = decodeString(-15905, -30351);
    cache[3509] = decodeString(-15906, 21035);
    cache[3510] = decodeString(-15907, -12494);
    cache[3511] = decodeString(-15908, -17666);
    cache[3512] = decodeString(-15917, 29565);
    cache[3513] = decodeString(-15918, -24487);
    cache[3514] = decodeString(-15919, 10431);
    cache[3515] = decodeString(-15920, 10616);
    cache[3516] = decodeString(-15913, 24358);
    cache[3517] = decodeString(-15914, 20575);
    cache[3518] = decodeString(-15915, 11106);
    cache[3519] = decodeString(-15916, 2384);
    cache[3520] = decodeString(-15957, -27246);
    cache[3521] = decodeString(-15958, -18442);
    cache[3522] = decodeString(-15959, 19438);
    cache[3523] = decodeString(-15960, -25688);
    cache[3524] = decodeString(-15953, -32203);
    cache[3525] = decodeString(-15954, 20082);
    cache[3526] = decodeString(-15955, -10285);
    cache[3527] = decodeString(-15956, 9636);
    cache[3528] = decodeString(-15965, -12555);
    cache[3529] = decodeString(-15966, -28459);
    cache[3530] = decodeString(-15967, 2466);
    cache[3531] = decodeString(-15968, 10150);
    cache[3532] = decodeString(-15961, -19666);
    cache[3533] = decodeString(-15962, -14232);
    cache[3534] = decodeString(-15963, -1716);
    cache[3535] = decodeString(-15964, -27948);
    cache[3536] = decodeString(-15941, -21166);
    cache[3537] = decodeString(-15942, 17741);
    cache[3538] = decodeString(-15943, -9997);
    cache[3539] = decodeString(-15944, -29040);
    cache[3540] = decodeString(-15937, 29555);
    cache[3541] = decodeString(-15938, 2570);
    cache[3542] = decodeString(-15939, -3512);
    cache[3543] = decodeString(-15940, -5750);
    cache[3544] = decodeString(-15949, -14847);
    cache[3545] = decodeString(-15950, 14162);
    cache[3546] = decodeString(-15951, 12309);
    cache[3547] = decodeString(-15952, -31978);
    cache[3548] = decodeString(-15945, -13291);
    cache[3549] = decodeString(-15946, -10431);
    cache[3550] = decodeString(-15947, -6895);
    cache[3551] = decodeString(-15948, 24289);
    cache[3552] = decodeString(-15989, 4444);
    cache[3553] = decodeString(-15990, 12800);
    cache[3554] = decodeString(-15991, -26501);
    cache[3555] = decodeString(-15992, -31955);
    cache[3556] = decodeString(-15985, 12295);
    cache[3557] = decodeString(-15986, 11954);
    cache[3558] = decodeString(-15987, 14596);
    cache[3559] = decodeString(-15988, -13225);
    cache[3560] = decodeString(-15997, 19451);
    cache[3561] = decodeString(-15998, -6363);
    cache[3562] = decodeString(-15999, 13111);
    cache[3563] = decodeString(-16000, -2957);
    cache[3564] = decodeString(-15993, 4215);
    cache[3565] = decodeString(-15994, -128);
    cache[3566] = decodeString(-15995, -25035);
    cache[3567] = decodeString(-15996, 3392);
    cache[3568] = decodeString(-15973, 844);
    cache[3569] = decodeString(-15974, -12735);
    cache[3570] = decodeString(-15975, -32036);
    cache[3571] = decodeString(-15976, -8331);
    cache[3572] = decodeString(-15969, -23901);
    cache[3573] = decodeString(-15970, 20984);
    cache[3574] = decodeString(-15971, -9326);
    cache[3575] = decodeString(-15972, -13251);
    cache[3576] = decodeString(-15981, -10483);
    cache[3577] = decodeString(-15982, 24030);
    cache[3578] = decodeString(-15983, 19153);
    cache[3579] = decodeString(-15984, 28375);
    cache[3580] = decodeString(-15977, -15539);
    cache[3581] = decodeString(-15978, 31678);
    cache[3582] = decodeString(-15979, 27186);
    cache[3583] = decodeString(-15980, 9872);
    // -15765 is 0xFFFFC26B, which leaves 0x0E00, slot 3584.
    cache[3584] = decodeString(-15765, -27506);
    cache[3585] = decodeString(-15766, 5642);
    cache[3586] = decodeString(-15767, 11814);
    cache[3587] = decodeString(-15768, 14937);
    cache[3588] = decodeString(-15761, 29188);
    cache[3589] = decodeString(-15762, 30160);
    cache[3590] = decodeString(-15763, -5188);
    cache[3591] = decodeString(-15764, 30434);
    cache[3592] = decodeString(-15773, -32036);
    cache[3593] = decodeString(-15774, -2448);
    cache[3594] = decodeString(-15775, -29295);
    cache[3595] = decodeString(-15776, -22569);
    cache[3596] = decodeString(-15769, -5962);
    cache[3597] = decodeString(-15770, -5863);
    cache[3598] = decodeString(-15771, -29252);
    cache[3599] = decodeString(-15772, 31018);
    cache[3600] = decodeString(-15749, 28794);
    cache[3601] = decodeString(-15750, 5212);
    cache[3602] = decodeString(-15751, -8933);
    cache[3603] = decodeString(-15752, 8202);
    cache[3604] = decodeString(-15745, 27952);
    cache[3605] = decodeString(-15746, -16028);
    cache[3606] = decodeString(-15747, -15382);
    cache[3607] = decodeString(-15748, -28701);
    cache[3608] = decodeString(-15757, -20513);
    cache[3609] = decodeString(-15758, -11859);
    cache[3610] = decodeString(-15759, 88);
    cache[3611] = decodeString(-15760, 13263);
    cache[3612] = decodeString(-15753, 14679);
    cache[3613] = decodeString(-15754, -29096);
    cache[3614] = decodeString(-15755, 4645);
    cache[3615] = decodeString(-15756, -9070);
    cache[3616] = decodeString(-15797, -24991);
    cache[3617] = decodeString(-15798, -29341);
    cache[3618] = decodeString(-15799, 2748);
    cache[3619] = decodeString(-15800, 25286);
    cache[3620] = decodeString(-15793, 12161);
    cache[3621] = decodeString(-15794, -20390);
    cache[3622] = decodeString(-15795, -16262);
    cache[3623] = decodeString(-15796, -32661);
    cache[3624] = decodeString(-15805, 9954);
    cache[3625] = decodeString(-15806, 19130);
    cache[3626] = decodeString(-15807, -30335);
    cache[3627] = decodeString(-15808, -21213);
    cache[3628] = decodeString(-15801, 14371);
    cache[3629] = decodeString(-15802, 14757);
    cache[3630] = decodeString(-15803, 2756);
    cache[3631] = decodeString(-15804, 28622);
    cache[3632] = decodeString(-15781, -10227);
    cache[3633] = decodeString(-15782, 15509);
    cache[3634] = decodeString(-15783, -15413);
    cache[3635] = decodeString(-15784, -4672);
    cache[3636] = decodeString(-15777, -9471);
    cache[3637] = decodeString(-15778, 12065);
    cache[3638] = decodeString(-15779, -10089);
    cache[3639] = decodeString(-15780, 17538);
    cache[3640] = decodeString(-15789, 2653);
    cache[3641] = decodeString(-15790, -10930);
    cache[3642] = decodeString(-15791, 17837);
    cache[3643] = decodeString(-15792, 17017);
    cache[3644] = decodeString(-15785, -6086);
    cache[3645] = decodeString(-15786, 29868);
    cache[3646] = decodeString(-15787, -14592);
    cache[3647] = decodeString(-15788, -16709);
    cache[3648] = decodeString(-15829, 4943);
    cache[3649] = decodeString(-15830, -27924);
    cache[3650] = decodeString(-15831, 1922);
    cache[3651] = decodeString(-15832, -5846);
    cache[3652] = decodeString(-15825, 31979);
    cache[3653] = decodeString(-15826, -21739);
    cache[3654] = decodeString(-15827, 20948);
    cache[3655] = decodeString(-15828, -18690);
    cache[3656] = decodeString(-15837, -29601);
    cache[3657] = decodeString(-15838, 3532);
    cache[3658] = decodeString(-15839, 29780);
    cache[3659] = decodeString(-15840, 17378);
    cache[3660] = decodeString(-15833, -32216);
    cache[3661] = decodeString(-15834, 20803);
    cache[3662] = decodeString(-15835, 17208);
    cache[3663] = decodeString(-15836, 23367);
    cache[3664] = decodeString(-15813, 5777);
    cache[3665] = decodeString(-15814, 28574);
    cache[3666] = decodeString(-15815, -16922);
    cache[3667] = decodeString(-15816, 11355);
    cache[3668] = decodeString(-15809, 2591);
    cache[3669] = decodeString(-15810, 23029);
    cache[3670] = decodeString(-15811, 22100);
    cache[3671] = decodeString(-15812, -20067);
    cache[3672] = decodeString(-15821, 3031);
    cache[3673] = decodeString(-15822, 21579);
    cache[3674] = decodeString(-15823, -3836);
    cache[3675] = decodeString(-15824, 18503);
    cache[3676] = decodeString(-15817, 5745);
    cache[3677] = decodeString(-15818, -32143);
    cache[3678] = decodeString(-15819, 9949);
    cache[3679] = decodeString(-15820, 25271);
    cache[3680] = decodeString(-15861, -2783);
    cache[3681] = decodeString(-15862, 28370);
    cache[3682] = decodeString(-15863, -25251);
    cache[3683] = decodeString(-15864, -27244);
    cache[3684] = decodeString(-15857, -14233);
    cache[3685] = decodeString(-15858, 23097);
    cache[3686] = decodeString(-15859, 2046);
    cache[3687] = decodeString(-15860, -22338);
    cache[3688] = decodeString(-15869, -16574);
    cache[3689] = decodeString(-15870, 21526);
    cache[3690] = decodeString(-15871, -3593);
    cache[3691] = decodeString(-15872, 3679);
    cache[3692] = decodeString(-15865, 9848);
    cache[3693] = decodeString(-15866, -5905);
    cache[3694] = decodeString(-15867, 20933);
    cache[3695] = decodeString(-15868, -1472);
    cache[3696] = decodeString(-15845, -29345);
    cache[3697] = decodeString(-15846, 32074);
    cache[3698] = decodeString(-15847, 9545);
    cache[3699] = decodeString(-15848, 24200);
    cache[3700] = decodeString(-15841, 18101);
    cache[3701] = decodeString(-15842, -30196);
    cache[3702] = decodeString(-15843, -3119);
    cache[3703] = decodeString(-15844, -30775);
    cache[3704] = decodeString(-15853, -23935);
    cache[3705] = decodeString(-15854, 31669);
    cache[3706] = decodeString(-15855, -13064);
    cache[3707] = decodeString(-15856, -16955);
    cache[3708] = decodeString(-15849, -12709);
    cache[3709] = decodeString(-15850, -30448);
    cache[3710] = decodeString(-15851, -6773);
    cache[3711] = decodeString(-15852, -22867);
    cache[3712] = decodeString(-15637, -19825);
    cache[3713] = decodeString(-15638, 3598);
    cache[3714] = decodeString(-15639, -19187);
    cache[3715] = decodeString(-15640, 9314);
    cache[3716] = decodeString(-15633, -6835);
    cache[3717] = decodeString(-15634, -1543);
    cache[3718] = decodeString(-15635, 8025);
    cache[3719] = decodeString(-15636, -7926);
    cache[3720] = decodeString(-15645, -5860);
    cache[3721] = decodeString(-15646, 20288);
    cache[3722] = decodeString(-15647, -11678);
    cache[3723] = decodeString(-15648, -2398);
    cache[3724] = decodeString(-15641, 10100);
    cache[3725] = decodeString(-15642, -20014);
    cache[3726] = decodeString(-15643, 613);
    cache[3727] = decodeString(-15644, -30911);
    cache[3728] = decodeString(-15621, 30117);
    cache[3729] = decodeString(-15622, 15774);
    cache[3730] = decodeString(-15623, -28666);
    cache[3731] = decodeString(-15624, 26101);
    cache[3732] = decodeString(-15617, -28019);
    cache[3733] = decodeString(-15618, -28209);
    cache[3734] = decodeString(-15619, 23844);
    cache[3735] = decodeString(-15620, 12523);
    cache[3736] = decodeString(-15629, -12861);
    cache[3737] = decodeString(-15630, -21987);
    cache[3738] = decodeString(-15631, 32157);
    cache[3739] = decodeString(-15632, 7256);
    cache[3740] = decodeString(-15625, -27368);
    cache[3741] = decodeString(-15626, 12577);
    cache[3742] = decodeString(-15627, 28522);
    cache[3743] = decodeString(-15628, 8277);
    cache[3744] = decodeString(-15669, -13508);
    cache[3745] = decodeString(-15670, 7110);
    cache[3746] = decodeString(-15671, 4589);
    cache[3747] = decodeString(-15672, -10857);
    cache[3748] = decodeString(-15665, -18104);
    cache[3749] = decodeString(-15666, 6103);
    cache[3750] = decodeString(-15667, 6482);
    cache[3751] = decodeString(-15668, -651);
    cache[3752] = decodeString(-15677, 3685);
    cache[3753] = decodeString(-15678, 32484);
    cache[3754] = decodeString(-15679, -30536);
    cache[3755] = decodeString(-15680, -26401);
    cache[3756] = decodeString(-15673, 5070);
    cache[3757] = decodeString(-15674, 23500);
    cache[3758] = decodeString(-15675, -19968);
    cache[3759] = decodeString(-15676, -18985);
    cache[3760] = decodeString(-15653, 24264);
    cache[3761] = decodeString(-15654, 31096);
    cache[3762] = decodeString(-15655, 367);
    cache[3763] = decodeString(-15656, -24408);
    cache[3764] = decodeString(-15649, 9598);
    cache[3765] = decodeString(-15650, 16955);
    cache[3766] = decodeString(-15651, -29916);
    cache[3767] = decodeString(-15652, -6727);
    cache[3768] = decodeString(-15661, -4186);
    cache[3769] = decodeString(-15662, -21579);
    cache[3770] = decodeString(-15663, 30595);
    cache[3771] = decodeString(-15664, -9288);
    cache[3772] = decodeString(-15657, 10880);
    cache[3773] = decodeString(-15658, -20681);
    cache[3774] = decodeString(-15659, -5970);
    cache[3775] = decodeString(-15660, 19137);
    cache[3776] = decodeString(-15701, 24710);
    cache[3777] = decodeString(-15702, 14520);
    cache[3778] = decodeString(-15703, -3331);
    cache[3779] = decodeString(-15704, -24623);
    cache[3780] = decodeString(-15697, -11424);
    cache[3781] = decodeString(-15698, 5517);
    cache[3782] = decodeString(-15699, 7776);
    cache[3783] = decodeString(-15700, -31235);
    cache[3784] = decodeString(-15709, 28650);
    cache[3785] = decodeString(-15710, 32603);
    cache[3786] = decodeString(-15711, -21214);
    cache[3787] = decodeString(-15712, -5636);
    cache[3788] = decodeString(-15705, 29402);
    cache[3789] = decodeString(-15706, -4071);
    cache[3790] = decodeString(-15707, -26830);
    cache[3791] = decodeString(-15708, -18362);
    cache[3792] = decodeString(-15685, -19820);
    cache[3793] = decodeString(-15686, 31643);
    cache[3794] = decodeString(-15687, -8186);
    cache[3795] = decodeString(-15688, 21360);
    cache[3796] = decodeString(-15681, -17142);
    cache[3797] = decodeString(-15682, 3765);
    cache[3798] = decodeString(-15683, -31492);
    cache[3799] = decodeString(-15684, -5167);
    cache[3800] = decodeString(-15693, -17484);
    cache[3801] = decodeString(-15694, 30161);
    cache[3802] = decodeString(-15695, 27278);
    cache[3803] = decodeString(-15696, 23704);
    cache[3804] = decodeString(-15689, -4953);
    cache[3805] = decodeString(-15690, -25697);
    cache[3806] = decodeString(-15691, 26566);
    cache[3807] = decodeString(-15692, -5088);
    cache[3808] = decodeString(-15733, 31560);
    cache[3809] = decodeString(-15734, 4967);
    cache[3810] = decodeString(-15735, 30320);
    cache[3811] = decodeString(-15736, -1625);
    cache[3812] = decodeString(-15729, -7664);
    cache[3813] = decodeString(-15730, -25905);
    cache[3814] = decodeString(-15731, -1150);
    cache[3815] = decodeString(-15732, 16983);
    cache[3816] = decodeString(-15741, -1861);
    cache[3817] = decodeString(-15742, -5810);
    cache[3818] = decodeString(-15743, 27742);
    cache[3819] = decodeString(-15744, 31618);
    cache[3820] = decodeString(-15737, -15757);
    cache[3821] = decodeString(-15738, -15323);
    cache[3822] = decodeString(-15739, -32573);
    cache[3823] = decodeString(-15740, 11489);
    cache[3824] = decodeString(-15717, -7516);
    cache[3825] = decodeString(-15718, -20374);
    cache[3826] = decodeString(-15719, -2328);
    cache[3827] = decodeString(-15720, 12098);
    cache[3828] = decodeString(-15713, 26840);
    cache[3829] = decodeString(-15714, -20244);
    cache[3830] = decodeString(-15715, 22090);
    cache[3831] = decodeString(-15716, -17578);
    cache[3832] = decodeString(-15725, -18969);
    cache[3833] = decodeString(-15726, 1671);
    cache[3834] = decodeString(-15727, -13922);
    cache[3835] = decodeString(-15728, -21071);
    cache[3836] = decodeString(-15721, 9016);
    cache[3837] = decodeString(-15722, -30731);
    cache[3838] = decodeString(-15723, -31405);
    cache[3839] = decodeString(-15724, -16883);
    cache[3840] = decodeString(-15509, -20308);
    cache[3841] = decodeString(-15510, -28458);
    cache[3842] = decodeString(-15511, -10173);
    cache[3843] = decodeString(-15512, 15477);
    cache[3844] = decodeString(-15505, -9965);
    cache[3845] = decodeString(-15506, -441);
    cache[3846] = decodeString(-15507, 30909);
    cache[3847] = decodeString(-15508, -9105);
    cache[3848] = decodeString(-15517, -22331);
    cache[3849] = decodeString(-15518, 4420);
    cache[3850] = decodeString(-15519, -11810);
    cache[3851] = decodeString(-15520, 24363);
    cache[3852] = decodeString(-15513, -26888);
    cache[3853] = decodeString(-15514, -18399);
    cache[3854] = decodeString(-15515, -12234);
    cache[3855] = decodeString(-15516, -23183);
    cache[3856] = decodeString(-15493, -8792);
    cache[3857] = decodeString(-15494, -411);
    cache[3858] = decodeString(-15495, -3600);
    cache[3859] = decodeString(-15496, 11331);
    cache[3860] = decodeString(-15489, -26809);
    cache[3861] = decodeString(-15490, 1702);
    cache[3862] = decodeString(-15491, 8726);
    cache[3863] = decodeString(-15492, 888);
    cache[3864] = decodeString(-15501, 734);
    cache[3865] = decodeString(-15502, 4646);
    cache[3866] = decodeString(-15503, 5037);
    cache[3867] = decodeString(-15504, -31765);
    cache[3868] = decodeString(-15497, 2260);
    cache[3869] = decodeString(-15498, -7804);
    cache[3870] = decodeString(-15499, 2493);
    cache[3871] = decodeString(-15500, 32415);
    cache[3872] = decodeString(-15541, 7046);
    cache[3873] = decodeString(-15542, 19945);
    cache[3874] = decodeString(-15543, -2464);
    cache[3875] = decodeString(-15544, 3111);
    cache[3876] = decodeString(-15537, -28491);
    cache[3877] = decodeString(-15538, 21576);
    cache[3878] = decodeString(-15539, -4744);
    cache[3879] = decodeString(-15540, 15670);
    cache[3880] = decodeString(-15549, -27906);
    cache[3881] = decodeString(-15550, 24763);
    cache[3882] = decodeString(-15551, 15461);
    cache[3883] = decodeString(-15552, 72);
    cache[3884] = decodeString(-15545, -17715);
    cache[3885] = decodeString(-15546, 22468);
    cache[3886] = decodeString(-15547, -7712);
    cache[3887] = decodeString(-15548, -5874);
    cache[3888] = decodeString(-15525, 2074);
    cache[3889] = decodeString(-15526, -31261);
    cache[3890] = decodeString(-15527, -30343);
    cache[3891] = decodeString(-15528, 28325);
    cache[3892] = decodeString(-15521, 5650);
    cache[3893] = decodeString(-15522, -7979);
    cache[3894] = decodeString(-15523, -8818);
    cache[3895] = decodeString(-15524, -6655);
    cache[3896] = decodeString(-15533, 17438);
    cache[3897] = decodeString(-15534, 22018);
    cache[3898] = decodeString(-15535, -411);
    cache[3899] = decodeString(-15536, 27464);
    cache[3900] = decodeString(-15529, -7714);
    cache[3901] = decodeString(-15530, 25385);
    cache[3902] = decodeString(-15531, 31713);
    cache[3903] = decodeString(-15532, -29477);
    cache[3904] = decodeString(-15573, 21874);
    cache[3905] = decodeString(-15574, 8832);
    cache[3906] = decodeString(-15575, 30381);
    cache[3907] = decodeString(-15576, 8348);
    cache[3908] = decodeString(-15569, 325);
    cache[3909] = decodeString(-15570, 29733);
    cache[3910] = decodeString(-15571, -6376);
    cache[3911] = decodeString(-15572, 3887);
    cache[3912] = decodeString(-15581, 17175);
    cache[3913] = decodeString(-15582, -31550);
    cache[3914] = decodeString(-15583, -24972);
    cache[3915] = decodeString(-15584, 22289);
    cache[3916] = decodeString(-15577, 14021);
    cache[3917] = decodeString(-15578, 14629);
    cache[3918] = decodeString(-15579, -18964);
    cache[3919] = decodeString(-15580, 17884);
    cache[3920] = decodeString(-15557, -882);
    cache[3921] = decodeString(-15558, -13864);
    cache[3922] = decodeString(-15559, 7338);
    cache[3923] = decodeString(-15560, 7263);
    cache[3924] = decodeString(-15553, 19280);
    cache[3925] = decodeString(-15554, 27443);
    cache[3926] = decodeString(-15555, -8755);
    cache[3927] = decodeString(-15556, -17024);
    cache[3928] = decodeString(-15565, 17073);
    cache[3929] = decodeString(-15566, -18163);
    cache[3930] = decodeString(-15567, 14673);
    cache[3931] = decodeString(-15568, 20632);
    cache[3932] = decodeString(-15561, 22081);
    cache[3933] = decodeString(-15562, -27050);
    cache[3934] = decodeString(-15563, -10274);
    cache[3935] = decodeString(-15564, -12758);
    cache[3936] = decodeString(-15605, 3783);
    cache[3937] = decodeString(-15606, 25334);
    cache[3938] = decodeString(-15607, 7110);
    cache[3939] = decodeString(-15608, 28257);
    cache[3940] = decodeString(-15601, 10861);
    cache[3941] = decodeString(-15602, 7059);
    cache[3942] = decodeString(-15603, -15715);
    cache[3943] = decodeString(-15604, -16861);
    cache[3944] = decodeString(-15613, -10483);
    cache[3945] = decodeString(-15614, 31629);
    cache[3946] = decodeString(-15615, -868);
    cache[3947] = decodeString(-15616, -31584);
    cache[3948] = decodeString(-15609, 25951);
    cache[3949] = decodeString(-15610, -3361);
    cache[3950] = decodeString(-15611, -285);
    cache[3951] = decodeString(-15612, 23503);
    cache[3952] = decodeString(-15589, 20805);
    cache[3953] = decodeString(-15590, -10815);
    cache[3954] = decodeString(-15591, 8958);
    cache[3955] = decodeString(-15592, -1447);
    cache[3956] = decodeString(-15585, 20481);
    cache[3957] = decodeString(-15586, -22752);
    cache[3958] = decodeString(-15587, 28724);
    cache[3959] = decodeString(-15588, -7095);
    cache[3960] = decodeString(-15597, -31030);
    cache[3961] = decodeString(-15598, 3490);
    cache[3962] = decodeString(-15599, -4401);
    cache[3963] = decodeString(-15600, -6727);
    cache[3964] = decodeString(-15593, 3512);
    cache[3965] = decodeString(-15594, -5917);
    cache[3966] = decodeString(-15595, -32268);
    cache[3967] = decodeString(-15596, -981);
    cache[3968] = decodeString(-15381, 16148);
    cache[3969] = decodeString(-15382, 18903);
    cache[3970] = decodeString(-15383, 24090);
    cache[3971] = decodeString(-15384, 7615);
    cache[3972] = decodeString(-15377, 3616);
    cache[3973] = decodeString(-15378, 4289);
    cache[3974] = decodeString(-15379, 6995);
    cache[3975] = decodeString(-15380, 12451);
    cache[3976] = decodeString(-15389, 23322);
    cache[3977] = decodeString(-15390, 25816);
    cache[3978] = decodeString(-15391, 27736);
    cache[3979] = decodeString(-15392, 23779);
    cache[3980] = decodeString(-15385, -259);
    cache[3981] = decodeString(-15386, -14356);
    cache[3982] = decodeString(-15387, -7727);
    cache[3983] = decodeString(-15388, -6279);
    cache[3984] = decodeString(-15365, -1205);
    cache[3985] = decodeString(-15366, 2372);
    cache[3986] = decodeString(-15367, -21020);
    cache[3987] = decodeString(-15368, -14990);
    cache[3988] = decodeString(-15361, -404);
    cache[3989] = decodeString(-15362, 17140);
    cache[3990] = decodeString(-15363, 13172);
    cache[3991] = decodeString(-15364, -25693);
    cache[3992] = decodeString(-15373, -23799);
    cache[3993] = decodeString(-15374, 4758);
    cache[3994] = decodeString(-15375, -31468);
    cache[3995] = decodeString(-15376, 1500);
    cache[3996] = decodeString(-15369, -65);
    cache[3997] = decodeString(-15370, -31862);
    cache[3998] = decodeString(-15371, -29749);
    cache[3999] = decodeString(-15372, -25303);
    cache[4000] = decodeString(-15413, -18189);
    cache[4001] = decodeString(-15414, 10335);
    cache[4002] = decodeString(-15415, 10578);
    cache[4003] = decodeString(-15416, -24596);
    cache[4004] = decodeString(-15409, 10993);
    cache[4005] = decodeString(-15410, -18732);
    cache[4006] = decodeString(-15411, -20259);
    cache[4007] = decodeString(-15412, 7438);
    cache[4008] = decodeString(-15421, 13722);
    cache[4009] = decodeString(-15422, 13613);
    cache[4010] = decodeString(-15423, -15474);
    cache[4011] = decodeString(-15424, 28147);
    cache[4012] = decodeString(-15417, 31077);
    cache[4013] = decodeString(-15418, 6464);
    cache[4014] = decodeString(-15419, 31827);
    cache[4015] = decodeString(-15420, -24606);
    cache[4016] = decodeString(-15397, 14633);
    cache[4017] = decodeString(-15398, 26174);
    cache[4018] = decodeString(-15399, -2221);
    cache[4019] = decodeString(-15400, -30872);
    cache[4020] = decodeString(-15393, -28352);
    cache[4021] = decodeString(-15394, -13931);
    cache[4022] = decodeString(-15395, 11613);
    cache[4023] = decodeString(-15396, 24908);
    cache[4024] = decodeString(-15405, -16365);
    cache[4025] = decodeString(-15406, -10842);
    cache[4026] = decodeString(-15407, -12107);
    cache[4027] = decodeString(-15408, -30927);
    cache[4028] = decodeString(-15401, 20254);
    cache[4029] = decodeString(-15402, -20488);
    cache[4030] = decodeString(-15403, -15504);
    cache[4031] = decodeString(-15404, 141);
    cache[4032] = decodeString(-15445, 21117);
    cache[4033] = decodeString(-15446, 8570);
    cache[4034] = decodeString(-15447, 1540);
    cache[4035] = decodeString(-15448, 28143);
    cache[4036] = decodeString(-15441, -31745);
    cache[4037] = decodeString(-15442, -20100);
    cache[4038] = decodeString(-15443, -11551);
    cache[4039] = decodeString(-15444, -1462);
    cache[4040] = decodeString(-15453, -25332);
    cache[4041] = decodeString(-15454, -18591);
    cache[4042] = decodeString(-15455, 22561);
    cache[4043] = decodeString(-15456, -11962);
    cache[4044] = decodeString(-15449, -32418);
    cache[4045] = decodeString(-15450, -29150);
    cache[4046] = decodeString(-15451, 20325);
    cache[4047] = decodeString(-15452, 25010);
    cache[4048] = decodeString(-15429, -31843);
    cache[4049] = decodeString(-15430, -27227);
    cache[4050] = decodeString(-15431, -8087);
    cache[4051] = decodeString(-15432, 22329);
    cache[4052] = decodeString(-15425, -28213);
    cache[4053] = decodeString(-15426, 15736);
    cache[4054] = decodeString(-15427, 10726);
    cache[4055] = decodeString(-15428, -19058);
    cache[4056] = decodeString(-15437, -19792);
    cache[4057] = decodeString(-15438, 31049);
    cache[4058] = decodeString(-15439, 32113);
    cache[4059] = decodeString(-15440, 1419);
    cache[4060] = decodeString(-15433, -9714);
    cache[4061] = decodeString(-15434, -15515);
    cache[4062] = decodeString(-15435, 19683);
    cache[4063] = decodeString(-15436, -6642);
    cache[4064] = decodeString(-15477, -14486);
    cache[4065] = decodeString(-15478, 26715);
    cache[4066] = decodeString(-15479, 816);
    cache[4067] = decodeString(-15480, -27844);
    cache[4068] = decodeString(-15473, 10859);
    cache[4069] = decodeString(-15474, -783);
    cache[4070] = decodeString(-15475, 27973);
    cache[4071] = decodeString(-15476, 16313);
    cache[4072] = decodeString(-15485, 15155);
    cache[4073] = decodeString(-15486, 17646);
    cache[4074] = decodeString(-15487, -5709);
    cache[4075] = decodeString(-15488, 29524);
    cache[4076] = decodeString(-15481, 18724);
    cache[4077] = decodeString(-15482, 14974);
    cache[4078] = decodeString(-15483, -2919);
    cache[4079] = decodeString(-15484, -11);
    cache[4080] = decodeString(-15461, -31398);
    cache[4081] = decodeString(-15462, 9357);
    cache[4082] = decodeString(-15463, 21734);
    cache[4083] = decodeString(-15464, 29147);
    cache[4084] = decodeString(-15457, -21692);
    cache[4085] = decodeString(-15458, 10800);
    cache[4086] = decodeString(-15459, 31667);
    cache[4087] = decodeString(-15460, 31430);
    cache[4088] = decodeString(-15469, 14344);
    cache[4089] = decodeString(-15470, -23766);
    cache[4090] = decodeString(-15471, -25341);
    cache[4091] = decodeString(-15472, 23489);
    cache[4092] = decodeString(-15465, -10363);
    cache[4093] = decodeString(-15466, 29599);
    cache[4094] = decodeString(-15467, -15569);
    cache[4095] = decodeString(-15468, -606);
    // -9109 is 0xFFFFDC6B, which leaves 0x1000, slot 4096; the literals in this last stretch are
    // smaller in magnitude.
    cache[4096] = decodeString(-9109, -22458);
    cache[4097] = decodeString(-9110, 10407);
    cache[4098] = decodeString(-9111, -15380);
    cache[4099] = decodeString(-9112, -19743);
    cache[4100] = decodeString(-9105, 17466);
    cache[4101] = decodeString(-9106, 3599);
    cache[4102] = decodeString(-9107, 10371);
    cache[4103] = decodeString(-9108, -29922);
    cache[4104] = decodeString(-9117, -19666);
    cache[4105] = decodeString(-9118, -20646);
    cache[4106] = decodeString(-9119, -18801);
    cache[4107] = decodeString(-9120, -1568);
    cache[4108] = decodeString(-9113, -16186);
    cache[4109] = decodeString(-9114, -31499);
    cache[4110] = decodeString(-9115, 5764);
    cache[4111] = decodeString(-9116, -14935);
    cache[4112] = decodeString(-9093, 25354);
    cache[4113] = decodeString(-9094, 10386);
    cache[4114] = decodeString(-9095, 6142);
    cache[4115] = decodeString(-9096, -24777);
    cache[4116] = decodeString(-9089, -14780);
    cache[4117] = decodeString(-9090, 31649);
    cache[4118] = decodeString(-9091, -24473);
    cache[4119] = decodeString(-9092, 1740);
    cache[4120] = decodeString(-9101, 16879);
    cache[4121] = decodeString(-9102, -26537);
    cache[4122] = decodeString(-9103, -10057);
    cache[4123] = decodeString(-9104, -22138);
    cache[4124] = decodeString(-9097, -14899);
    cache[4125] = decodeString(-9098, -12893);
    cache[4126] = decodeString(-9099, 6983);
    cache[4127] = decodeString(-9100, -8199);
    cache[4128] = decodeString(-9141, 20146);
    cache[4129] = decodeString(-9142, -15860);
    cache[4130] = decodeString(-9143, -13508);
    cache[4131] = decodeString(-9144, 6827);
    cache[4132] = decodeString(-9137, -15110);
    cache[4133] = decodeString(-9138, 8059);
    cache[4134] = decodeString(-9139, 11937);
    cache[4135] = decodeString(-9140, 15097);
    cache[4136] = decodeString(-9149, -4805);
    cache[4137] = decodeString(-9150, -12196);
    cache[4138] = decodeString(-9151, 19792);
    cache[4139] = decodeString(-9152, -16564);
    cache[4140] = decodeString(-9145, 11749);
    cache[4141] = decodeString(-9146, -791);
    cache[4142] = decodeString(-9147, -25003);
    cache[4143] = decodeString(-9148, -5848);
    cache[4144] = decodeString(-9125, -19173);
    cache[4145] = decodeString(-9126, 9615);
    cache[4146] = decodeString(-9127, -13688);
    cache[4147] = decodeString(-9128, -5501);
    cache[4148] = decodeString(-9121, -12813);
    cache[4149] = decodeString(-9122, -9001);
    cache[4150] = decodeString(-9123, -6924);
    cache[4151] = decodeString(-9124, 19262);
    cache[4152] = decodeString(-9133, -28265);
    cache[4153] = decodeString(-9134, -24917);
    cache[4154] = decodeString(-9135, 31424);
    cache[4155] = decodeString(-9136, 27232);
    cache[4156] = decodeString(-9129, -2132);
    cache[4157] = decodeString(-9130, -31846);
    cache[4158] = decodeString(-9131, -27943);
    cache[4159] = decodeString(-9132, -529);
    cache[4160] = decodeString(-9173, -3143);
    cache[4161] = decodeString(-9174, 5316);
    cache[4162] = decodeString(-9175, -211);
    cache[4163] = decodeString(-9176, 6571);
    cache[4164] = decodeString(-9169, -2513);
    cache[4165] = decodeString(-9170, -30469);
    cache[4166] = decodeString(-9171, 18575);
    cache[4167] = decodeString(-9172, -18815);
    cache[4168] = decodeString(-9181, 5440);
    cache[4169] = decodeString(-9182, 10754);
    cache[4170] = decodeString(-9183, 5694);
    cache[4171] = decodeString(-9184, 6196);
    cache[4172] = decodeString(-9177, -1369);
    cache[4173] = decodeString(-9178, -21777);
    cache[4174] = decodeString(-9179, 8903);
    cache[4175] = decodeString(-9180, -7310);
    cache[4176] = decodeString(-9157, -12099);
    cache[4177] = decodeString(-9158, 29402);
    cache[4178] = decodeString(-9159, 2080);
    cache[4179] = decodeString(-9160, -30010);
    cache[4180] = decodeString(-9153, 23578);
    cache[4181] = decodeString(-9154, 14833);
    cache[4182] = decodeString(-9155, -15938);
    cache[4183] = decodeString(-9156, 30578);
    cache[4184] = decodeString(-9165, 17157);
    cache[4185] = decodeString(-9166, 27206);
    cache[4186] = decodeString(-9167, 30621);
    cache[4187] = decodeString(-9168, -20542);
    cache[4188] = decodeString(-9161, -130);
    cache[4189] = decodeString(-9162, 29459);
    cache[4190] = decodeString(-9163, 7624);
    cache[4191] = decodeString(-9164, 32730);
    cache[4192] = decodeString(-9205, 9352);
    cache[4193] = decodeString(-9206, -1166);
    cache[4194] = decodeString(-9207, -22935);
    cache[4195] = decodeString(-9208, -23072);
    cache[4196] = decodeString(-9201, 13037);
    cache[4197] = decodeString(-9202, 21483);
    cache[4198] = decodeString(-9203, -14536);
    cache[4199] = decodeString(-9204, -27757);
    cache[4200] = decodeString(-9213, -23201);
    cache[4201] = decodeString(-9214, -23030);
    cache[4202] = decodeString(-9215, -16503);
    cache[4203] = decodeString(-9216, -10919);
    cache[4204] = decodeString(-9209, 26504);
    cache[4205] = decodeString(-9210, 25687);
    cache[4206] = decodeString(-9211, -3949);
    cache[4207] = decodeString(-9212, 10226);
    cache[4208] = decodeString(-9189, -18774);
    cache[4209] = decodeString(-9190, 6365);
    cache[4210] = decodeString(-9191, 20784);
    cache[4211] = decodeString(-9192, 27140);
    cache[4212] = decodeString(-9185, -16760);
    cache[4213] = decodeString(-9186, -20096);
    cache[4214] = decodeString(-9187, -30223);
    cache[4215] = decodeString(-9188, 7630);
    cache[4216] = decodeString(-9197, -8383);
    cache[4217] = decodeString(-9198, -3723);
    cache[4218] = decodeString(-9199, -13369);
    cache[4219] = decodeString(-9200, 31558);
    cache[4220] = decodeString(-9193, 23424);
    cache[4221] = decodeString(-9194, -7970);
    cache[4222] = decodeString(-9195, -10371);
    cache[4223] = decodeString(-9196, -820);
    cache[4224] = decodeString(-8981, 19262);
    cache[4225] = decodeString(-8982, -236);
    cache[4226] = decodeString(-8983, 10378);
    cache[4227] = decodeString(-8984, 28284);
    cache[4228] = decodeString(-8977, 17699);
    cache[4229] = decodeString(-8978, 1022);
    cache[4230] = decodeString(-8979, -15879);
    cache[4231] = decodeString(-8980, 32081);
    cache[4232] = decodeString(-8989, 20574);
    cache[4233] = decodeString(-8990, 27190);
    cache[4234] = decodeString(-8991, -2070);
    cache[4235] = decodeString(-8992, 4805);
    cache[4236] = decodeString(-8985, 30066);
    cache[4237] = decodeString(-8986, 3221);
    cache[4238] = decodeString(-8987, 29013);
    cache[4239] = decodeString(-8988, -14826);
    cache[4240] = decodeString(-8965, -10344);
    cache[4241] = decodeString(-8966, -31326);
    cache[4242] = decodeString(-8967, -29310);
    cache[4243] = decodeString(-8968, -21679);
    cache[4244] = decodeString(-8961, -15800);
    cache[4245] = decodeString(-8962, 20143);
    cache[4246] = decodeString(-8963, -16493);
    cache[4247] = decodeString(-8964, 21292);
    cache[4248] = decodeString(-8973, -16205);
    cache[4249] = decodeString(-8974, 5221);
    cache[4250] = decodeString(-8975, 29433);
    cache[4251] = decodeString(-8976, 3273);
    cache[4252] = decodeString(-8969, 31864);
    cache[4253] = decodeString(-8970, 12937);
    cache[4254] = decodeString(-8971, -23153);
    cache[4255] = decodeString(-8972, 25074);
    cache[4256] = decodeString(-9013, 25061);
    cache[4257] = decodeString(-9014, -2571);
    cache[4258] = decodeString(-9015, 28696);
    cache[4259] = decodeString(-9016, 4400);
    cache[4260] = decodeString(-9009, 32144);
    cache[4261] = decodeString(-9010, 10670);
    cache[4262] = decodeString(-9011, 16131);
    cache[4263] = decodeString(-9012, 9676);
    cache[4264] = decodeString(-9021, 20610);
    cache[4265] = decodeString(-9022, 16201);
    cache[4266] = decodeString(-9023, -8235);
    cache[4267] = decodeString(-9024, 13358);
    cache[4268] = decodeString(-9017, -18259);
    cache[4269] = decodeString(-9018, -3629);
    cache[4270] = decodeString(-9019, -15724);
    cache[4271] = decodeString(-9020, 21809);
    cache[4272] = decodeString(-8997, -23385);
    cache[4273] = decodeString(-8998, 32403);
    cache[4274] = decodeString(-8999, -30508);
    cache[4275] = decodeString(-9000, 26681);
    cache[4276] = decodeString(-8993, 2650);
    cache[4277] = decodeString(-8994, -3437);
    cache[4278] = decodeString(-8995, -17705);
    cache[4279] = decodeString(-8996, -29454);
    cache[4280] = decodeString(-9005, -8198);
    cache[4281] = decodeString(-9006, -25562);
    cache[4282] = decodeString(-9007, -11783);
    cache[4283] = decodeString(-9008, 11176);
    cache[4284] = decodeString(-9001, -23482);
    cache[4285] = decodeString(-9002, -16959);
    cache[4286] = decodeString(-9003, -5538);
    cache[4287] = decodeString(-9004, -2028);
    cache[4288] = decodeString(-9045, 9968);
    cache[4289] = decodeString(-9046, 29554);
    cache[4290] = decodeString(-9047, 3117);
    cache[4291] = decodeString(-9048, -31318);
    cache[4292] = decodeString(-9041, 14906);
    cache[4293] = decodeString(-9042, 6642);
    cache[4294] = decodeString(-9043, -31007);
    cache[4295] = decodeString(-9044, -25311);
    cache[4296] = decodeString(-9053, -25792);
    cache[4297] = decodeString(-9054, -32643);
    cache[4298] = decodeString(-9055, -31269);
    cache[4299] = decodeString(-9056, -29975);
    cache[4300] = decodeString(-9049, 10974);
    cache[4301] = decodeString(-9050, 11640);
    cache[4302] = decodeString(-9051, -8097);
    cache[4303] = decodeString(-9052, 12227);
    cache[4304] = decodeString(-9029, -29944);
    cache[4305] = decodeString(-9030, 30874);
    cache[4306] = decodeString(-9031, 26212);
    cache[4307] = decodeString(-9032, -1116);
    cache[4308] = decodeString(-9025, 2580);
    cache[4309] = decodeString(-9026, -15337);
    cache[4310] = decodeString(-9027, -29757);
    cache[4311] = decodeString(-9028, 7580);
    cache[4312] = decodeString(-9037, -13064);
    cache[4313] = decodeString(-9038, -12287);
    cache[4314] = decodeString(-9039, -1039);
    cache[4315] = decodeString(-9040, -26854);
    cache[4316] = decodeString(-9033, 29470);
    cache[4317] = decodeString(-9034, 20141);
    cache[4318] = decodeString(-9035, 15736);
    cache[4319] = decodeString(-9036, -32405);
    cache[4320] = decodeString(-9077, -10635);
    cache[4321] = decodeString(-9078, -32387);
    cache[4322] = decodeString(-9079, 2482);
    cache[4323] = decodeString(-9080, -8282);
    cache[4324] = decodeString(-9073, -1318);
    cache[4325] = decodeString(-9074, 18380);
    cache[4326] = decodeString(-9075, -16907);
    cache[4327] = decodeString(-9076, 22940);
    cache[4328] = decodeString(-9085, 1854);
    cache[4329] = decodeString(-9086, 31305);
    cache[4330] = decodeString(-9087, 206);
    cache[4331] = decodeString(-9088, 20549);
    cache[4332] = decodeString(-9081, 31778);
    cache[4333] = decodeString(-9082, 5068);
    cache[4334] = decodeString(-9083, -14747);
    cache[4335] = decodeString(-9084, -28259);
    cache[4336] = decodeString(-9061, -19821);
    cache[4337] = decodeString(-9062, 14188);
    cache[4338] = decodeString(-9063, -14440);
    cache[4339] = decodeString(-9064, -4245);
    cache[4340] = decodeString(-9057, 7471);
    cache[4341] = decodeString(-9058, 13080);
    cache[4342] = decodeString(-9059, -17330);
    cache[4343] = decodeString(-9060, 17764);
    cache[4344] = decodeString(-9069, 26835);
    cache[4345] = decodeString(-9070, 21957);
    cache[4346] = decodeString(-9071, -2412);
    cache[4347] = decodeString(-9072, -22015);
    cache[4348] = decodeString(-9065, -9481);
    cache[4349] = decodeString(-9066, -13077);
    cache[4350] = decodeString(-9067, 25974);
    cache[4351] = decodeString(-9068, 31823);
    // -8853 is 0xFFFFDD6B, which leaves 0x1100, slot 4352.
    cache[4352] = decodeString(-8853, 28842);
    cache[4353] = decodeString(-8854, -22962);
    cache[4354] = decodeString(-8855, 25576);
    cache[4355] = decodeString(-8856, -23470);
    cache[4356] = decodeString(-8849, 326);
    cache[4357] = decodeString(-8850, -1108);
    cache[4358] = decodeString(-8851, 4017);
    cache[4359] = decodeString(-8852, 31512);
    cache[4360] = decodeString(-8861, 32442);
    cache[4361] = decodeString(-8862, -13067);
    cache[4362] = decodeString(-8863, -28648);
    cache[4363] = decodeString(-8864, -24950);
    cache[4364] = decodeString(-8857, 27884);
    cache[4365] = decodeString(-8858, -20987);
    cache[4366] = decodeString(-8859, -30277);
    cache[4367] = decodeString(-8860, 17813);
    cache[4368] = decodeString(-8837, 1638);
    cache[4369] = decodeString(-8838, 3203);
    cache[4370] = decodeString(-8839, -25182);
    cache[4371] = decodeString(-8840, 11863);
    cache[4372] = decodeString(-8833, -22419);
    cache[4373] = decodeString(-8834, -29081);
    cache[4374] = decodeString(-8835, 17977);
    cache[4375] = decodeString(-8836, -16840);
    cache[4376] = decodeString(-8845, 6968);
    cache[4377] = decodeString(-8846, -15059);
    cache[4378] = decodeString(-8847, 24947);
    cache[4379] = decodeString(-8848, -669);
    cache[4380] = decodeString(-8841, -20906);
    cache[4381] = decodeString(-8842, -9254);
    cache[4382] = decodeString(-8843, -22968);
    cache[4383] = decodeString(-8844, -15185);
    cache[4384] = decodeString(-8885, 2105);
    cache[4385] = decodeString(-8886, -24627);
    cache[4386] = decodeString(-8887, -23516);
    cache[4387] = decodeString(-8888, -20633);
    cache[4388] = decodeString(-8881, 23228);
    cache[4389] = decodeString(-8882, 31315);
    cache[4390] = decodeString(-8883, 28815);
    cache[4391] = decodeString(-8884, -16510);
    cache[4392] = decodeString(-8893, -13039);
    cache[4393] = decodeString(-8894, 28376);
    cache[4394] = decodeString(-8895, -7256);
    cache[4395] = decodeString(-8896, 17693);
    cache[4396] = decodeString(-8889, -13720);
    cache[4397] = decodeString(-8890, 9108);
    cache[4398] = decodeString(-8891, -14725);
    cache[4399] = decodeString(-8892, 10361);
    cache[4400] = decodeString(-8869, -20671);
    cache[4401] = decodeString(-8870, -29511);
    cache[4402] = decodeString(-8871, 17210);
    cache[4403] = decodeString(-8872, -26453);
    cache[4404] = decodeString(-8865, 19676);
    cache[4405] = decodeString(-8866, -23689);
    cache[4406] = decodeString(-8867, 28001);
    cache[4407] = decodeString(-8868, -25445);
    cache[4408] = decodeString(-8877, 22407);
    cache[4409] = decodeString(-8878, 8000);
    cache[4410] = decodeString(-8879, -23692);
    cache[4411] = decodeString(-8880, -18436);
    cache[4412] = decodeString(-8873, 7089);
    cache[4413] = decodeString(-8874, -26070);
    cache[4414] = decodeString(-8875, 26108);
    cache[4415] = decodeString(-8876, 24542);
    cache[4416] = decodeString(-8917, 21363);
    cache[4417] = decodeString(-8918, -21455);
    cache[4418] = decodeString(-8919, -3559);
    cache[4419] = decodeString(-8920, -20667);
    cache[4420] = decodeString(-8913, -3639);
    cache[4421] = decodeString(-8914, -11673);
    cache[4422] = decodeString(-8915, -4838);
    cache[4423] = decodeString(-8916, 26631);
    cache[4424] = decodeString(-8925, -16729);
    cache[4425] = decodeString(-8926, 24028);
    cache[4426] = decodeString(-8927, 9683);
    cache[4427] = decodeString(-8928, 3828);
    cache[4428] = decodeString(-8921, 29117);
    cache[4429] = decodeString(-8922, 15034);
    cache[4430] = decodeString(-8923, -29274);
    cache[4431] = decodeString(-8924, -12868);
    cache[4432] = decodeString(-8901, 32022);
    cache[4433] = decodeString(-8902, -23344);
    cache[4434] = decodeString(-8903, 31463);
    cache[4435] = decodeString(-8904, 1926);
    cache[4436] = decodeString(-8897, -2957);
    cache[4437] = decodeString(-8898, -25075);
    cache[4438] = decodeString(-8899, -19100);
    cache[4439] = decodeString(-8900, -7331);
    cache[4440] = decodeString(-8909, 19569);
    cache[4441] = decodeString(-8910, -27984);
    cache[4442] = decodeString(-8911, 6890);
    cache[4443] = decodeString(-8912, -29564);
    cache[4444] = decodeString(-8905, 19665);
    cache[4445] = decodeString(-8906, 31401);
    cache[4446] = decodeString(-8907, -25222);
    cache[4447] = decodeString(-8908, -26482);
    cache[4448] = decodeString(-8949, 6434);
    cache[4449] = decodeString(-8950, 13264);
    cache[4450] = decodeString(-8951, -7275);
    cache[4451] = decodeString(-8952, 6911);
    cache[4452] = decodeString(-8945, -10413);
    cache[4453] = decodeString(-8946, -26982);
    cache[4454] = decodeString(-8947, -15093);
    cache[4455] = decodeString(-8948, -8877);
    cache[4456] = decodeString(-8957, 18249);
    cache[4457] = decodeString(-8958, -26132);
    cache[4458] = decodeString(-8959, -29992);
    cache[4459] = decodeString(-8960, 8289);
    cache[4460] = decodeString(-8953, -10298);
    cache[4461] = decodeString(-8954, -3383);
    cache[4462] = decodeString(-8955, -7420);
    cache[4463] = decodeString(-8956, 22410);
    cache[4464] = decodeString(-8933, -28071);
    cache[4465] = decodeString(-8934, -31395);
    cache[4466] = decodeString(-8935, 10891);
    cache[4467] = decodeString(-8936, -6363);
    cache[4468] = decodeString(-8929, -11912);
    cache[4469] = decodeString(-8930, 759);
    cache[4470] = decodeString(-8931, -1318);
    cache[4471] = decodeString(-8932, 11645);
    cache[4472] = decodeString(-8941, -1113);
    cache[4473] = decodeString(-8942, 157);
    cache[4474] = decodeString(-8943, 6578);
    cache[4475] = decodeString(-8944, 13677);
    cache[4476] = decodeString(-8937, -12043);
    cache[4477] = decodeString(-8938, 7793);
    cache[4478] = decodeString(-8939, 16693);
    cache[4479] = decodeString(-8940, 10590);
    cache[4480] = decodeString(-8725, 25474);
    cache[4481] = decodeString(-8726, 6111);
    cache[4482] = decodeString(-8727, 7287);
    cache[4483] = decodeString(-8728, -9857);
    cache[4484] = decodeString(-8721, 20103);
    cache[4485] = decodeString(-8722, 8065);
    cache[4486] = decodeString(-8723, 12951);
    cache[4487] = decodeString(-8724, 15302);
    cache[4488] = decodeString(-8733, 17397);
    cache[4489] = decodeString(-8734, 17857);
    cache[4490] = decodeString(-8735, -12541);
    cache[4491] = decodeString(-8736, -5201);
    cache[4492] = decodeString(-8729, -5619);
    cache[4493] = decodeString(-8730, -7865);
    cache[4494] = decodeString(-8731, -7696);
    cache[4495] = decodeString(-8732, 32692);
    cache[4496] = decodeString(-8709, 16413);
    cache[4497] = decodeString(-8710, 6955);
    cache[4498] = decodeString(-8711, -5938);
    cache[4499] = decodeString(-8712, 32551);
    cache[4500] = decodeString(-8705, 30976);
    cache[4501] = decodeString(-8706, 17329);
    cache[4502] = decodeString(-8707, -22642);
    cache[4503] = decodeString(-8708, -26848);
    cache[4504] = decodeString(-8717, -16932);
    cache[4505] = decodeString(-8718, -6241);
    cache[4506] = decodeString(-8719, 18091);
    cache[4507] = decodeString(-8720, -30151);
    cache[4508] = decodeString(-8713, 28988);
    cache[4509] = decodeString(-8714, -30619);
    cache[4510] = decodeString(-8715, -18995);
    cache[4511] = decodeString(-8716, -14392);
    cache[4512] = decodeString(-8757, 10925);
    cache[4513] = decodeString(-8758, 14700);
    cache[4514] = decodeString(-8759, -5727);
    cache[4515] = decodeString(-8760, 25648);
    // -8753 is 0xFFFFDDCF, which leaves 0x11A4, slot 4516, the last index that fits the 4517-slot
    // arrays.
    cache[4516] = decodeString(-8753, 26470);
  }

  /**
   * Loads the Class named by a slot's text the first time, then keeps it in the slot. The key pair
   * goes through decodeString(long,long) first, so the name is in lookupNames before any lookup.
   * Primitive slots and slots that are already loaded skip Class.forName.
   */
  private static Class resolveClass(long long1, long long2) {
    // Mixing the pair also decodes the slot's text into lookupNames on first use; Class.forName
    // below reads that text.
    final int idx = decodeString(long1, long2);
    Object res = cache[idx];
    try {
      // Only text slots are loaded. A Class already in the slot, either a primitive or an earlier
      // load, is returned as is.
      if (res instanceof String) {
        // The one-argument Class.forName uses this class's own loader and runs the target's static
        // initializer, so the first resolution of a slot can run that class's initialization code.
        res = Class.forName(lookupNames[idx]);
        // Once the String is replaced by the Class, later calls only take the cast path;
        // lookupNames keeps the name.
        cache[idx] = res;
      }
    }
    catch (final Exception e) {
      // Only Exception subclasses are caught, such as ClassNotFoundException for an unknown name;
      // Errors raised while linking or initializing the class pass through unchanged. The new
      // exception carries only e.toString() as its message, not e as its cause.
      throw new RuntimeException(e.toString());
    }
    // If another resolver has stored a Field or Method in this slot, this cast throws
    // ClassCastException. Each key pair therefore has to be used with only one resolver.
    return (Class) res;
  }

  /**
   * Searches only the fields declared by cls itself, at any access level, and needs both the name
   * and the exact declared type. Types are compared with ==, so a field declared as List does not
   * match a request for ArrayList. A class cannot declare two fields with the same name, so at
   * most one field matches; null means none did.
   */
  private static Field findDeclaredField(final Class<?> cls, final String name, final Class<?> type) {
    for (final Field f : cls.getDeclaredFields()) {
      if (f.getName().equals(name) && f.getType() == type) {
        return f;
      }
    }
    return null;
  }

  /**
   * Checks cls, then its direct superinterfaces depth first in getInterfaces() order, recursing
   * into each one. Superclasses are not visited, so resolveField walks them itself.
   */
  private static Field findField(final Class<?> cls, final String name, final Class<?> type) {
    Field f = findDeclaredField(cls, name, type);
    if (null != f) {
      return f;
    }
    final Class<?>[] ifaces = cls.getInterfaces();
    if (null != ifaces) {
      // Recursion follows each superinterface's own superinterfaces before moving on to the next
      // direct one, and the first match wins.
      for (int i = 0; i < ifaces.length; i++) {
        f = findField(ifaces[i], name, type);
        if (null != f) {
          return f;
        }
      }
    }
    return null;
  }

  // Entry layout: owner class id, field name, field type id; separated by char 8, ids in base 36.
  public static Field resolveField(final long long1, final long long2) {
    // Mixes the pair into a slot index and makes sure the slot's text is decoded.
    final int idx = decodeString(long1, long2);
    final Object res = cache[idx];
    // If the slot still holds text, no Field has been stored for it yet. Once a Field is found,
    // the slot holds it and the else branch answers every later call.
    if (res instanceof String) {
      final String info = lookupNames[idx];
      // indexOf(8) looks for the char with code 8; the text before it is the owner id. For the
      // text "A", char 8, "count", char 8, "B", this gives sep = 1.
      int sep = info.indexOf(8);
      // Parses the owner id in base 36 and resolves it with salt 0, so the id must be the
      // already-mixed key of a class slot; "A" parses to 10. A malformed id throws
      // NumberFormatException, and a missing separator leaves sep at -1, so substring throws.
      final Class cls = resolveClass(Long.parseLong(info.substring(0, sep), 36), 0);
      // Skips past the first separator; in the example, sep becomes 2 and sep2 is 7.
      final int sep2 = info.indexOf(8, ++sep);
      // The field name sits between the two separators: substring(2, 7) is "count".
      final String name = info.substring(sep, sep2);
      sep = sep2 + 1;
      // Everything after the second separator is the type id, so no trailing separator is expected
      // here; "B" parses to 11.
      final Class type = resolveClass(Long.parseLong(info.substring(sep), 36), 0);
      // Walks cls and then its superclasses until a match or java.lang.Object; the loop exits only
      // by return or throw.
      for (Class<?> c = cls;;) {
        // Fields declared by the current class are checked first, so a field in a subclass hides
        // one with the same name and type higher up.
        final Field res2 = findDeclaredField(c, name, type);
        if (null != res2) {
          // Stores the Field in the slot, so later calls skip the parsing and the reflection.
          cache[idx] = res2;
          return res2;
        }
        // Search in superinterfaces recursively, as the
        // chaining of superclasses below does not search
        // them.
        final Class<?>[] ifaces = c.getInterfaces();
        if (null != ifaces) {
          for (int i = 0; i < ifaces.length; i++) {
            final Field f = findField(ifaces[i], name, type);
            if (null != f) {
              cache[idx] = f;
              return f;
            }
          }
        }
        // Reaching java.lang.Object with no match ends the search. The check is by name and comes
        // after Object's own declared fields and interfaces have been tried.
        if (c.getName().equals("java.lang.Object")) {
          final StringBuffer buf = new StringBuffer();
          // The message lists the starting class, the type and the name, for example
          // "NoSuchFieldException in com.x.Foo int count". The slot keeps its text, so a later
          // call with the same keys repeats the whole search.
          buf.append("NoSuchFieldException in ").append(cls.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(buf.toString());
        }
        // Moves up one level; getSuperclass() returns null for interfaces, primitives and void.
        c = c.getSuperclass();
        if (null == c) {
          // When the chain ends before Object, as it does for an interface owner, the walk
          // continues from the class stored under this fixed key and ends once it reaches a class
          // named java.lang.Object.
          c = resolveClass(117689485303613L, 0);
        }
      }
    }
    else {
      // The slot was resolved earlier, so the cached Field is returned without parsing. A slot
      // holding any other kind of object fails this cast.
      return (Field) res;
    }
  }

  /**
   * Finds a method declared by cls itself with the given name, the exact return type, and the
   * exact parameter types in order, all compared with ==. noArgs is the parameter count, and
   * params must have at least that many entries. Matching the return type as well tells apart
   * declared methods that share a name and parameters, such as a bridge method and its target.
   */
  private static Method findDeclaredMethod(final Class<?> cls, final String meth, final Class<?> ret, final int noArgs, final Class<?>[] params) {
    for (final Method m : cls.getDeclaredMethods()) {
      // Checks the name and exact return type before fetching the parameter list.
      if (m.getName().equals(meth) && m.getReturnType() == ret) {
        final Class<?>[] args = m.getParameterTypes();
        // Compares the parameter count first, so the loop below never reads past args.
        if (args.length == noArgs) {
          boolean found = true;
          // Stops at the first parameter that differs; a method that takes Object does not match a
          // request for String.
          for (int j = 0; j < noArgs; j++) {
            if (args[j] != params[j]) {
              found = false;
              break;
            }
          }
          if (found) {
            return m;
          }
        }
      }
    }
    return null;
  }

  /**
   * Uses the same search order as findField: cls's declared methods, then each direct
   * superinterface depth first, without visiting superclasses.
   */
  private static Method findMethod(final Class<?> cls, final String meth, final Class<?> ret, final int noArgs, final Class<?>[] params) {
    Method m = findDeclaredMethod(cls, meth, ret, noArgs, params);
    if (null != m) {
      return m;
    }
    final Class<?>[] ifaces = cls.getInterfaces();
    if (null != ifaces) {
      for (int i = 0; i < ifaces.length; i++) {
        m = findMethod(ifaces[i], meth, ret, noArgs, params);
        if (null != m) {
          return m;
        }
      }
    }
    return null;
  }

  // Entry layout: owner class id, method name, parameter type ids, then return type id;
  // separated by char 8, ids in base 36.
  public static Method resolveMethod(final long long1, final long long2) {
    // Gets the slot index and, on first use, decodes the slot's text, as in resolveField.
    final int idx = decodeString(long1, long2);
    final Object res = cache[idx];
    // If the slot still holds text, it has not been resolved; after a successful lookup it holds
    // the Method.
    if (res instanceof String) {
      final String info = lookupNames[idx];
      // The owner id comes before the first char 8; it is parsed in base 36 and loaded with salt
      // 0.
      int sep = info.indexOf(8);
      final Class cls = resolveClass(Long.parseLong(info.substring(0, sep), 36), 0);
      // sep2 is the separator after the method name. For "A", 8, "m", 8, "P", 8, "R", 8 it is 3,
      // and the name is "m".
      final int sep2 = info.indexOf(8, ++sep);
      final String meth = info.substring(sep, sep2);
      // Counts the ids after the name by counting separators from sep2 on. In the example the loop
      // finds separators at 5 and 7, then gets -1, giving noArgs = 2: one parameter plus the
      // return type.
      int noArgs = -1;
      sep = sep2;
      // Each pass steps past the separator just found and looks for the next one, so the count
      // equals the number of char 8s after sep2. Every id, including the return type, must end
      // with char 8. Without that last separator the count is one short, and for a method with no
      // parameters paramCount becomes -1 and the array below cannot be created.
      do {
        ++noArgs;
        ++sep;
      }
      while ((sep = info.indexOf(8, sep)) > -1);
      // The last id is the return type, so the parameter count is one less than noArgs; in the
      // example paramCount is 1.
      final int paramCount = noArgs - 1;
      final Class<?>[] args = new Class<?>[paramCount];
      // Holds the most recently resolved id; after the loop it is the last id, the return type.
      Class ret = null;
      sep = sep2 + 1;
      // Resolves every id in order and puts the first paramCount of them into args. Each id ends
      // at the next char 8 (sep3), which is why the trailing separator is required. In the
      // example, i = 0 reads "P" between positions 4 and 5 into args[0], and i = 1 reads "R"
      // between 6 and 7 into ret.
      for (int i = 0; i < noArgs; i++) {
        final int sep3 = info.indexOf(8, sep);
        ret = resolveClass(Long.parseLong(info.substring(sep, sep3), 36), 0);
        if (i < paramCount) {
          args[i] = ret;
        }
        sep = sep3 + 1;
      }
      // First pass: checks the methods declared by cls and then by each superclass, nearest first,
      // so a subclass override is returned before the method it overrides.
      for (Class<?> c = cls;;) {
        final Method m = findDeclaredMethod(c, meth, ret, paramCount, args);
        if (null != m) {
          cache[idx] = m;
          return m;
        }
        // Stops once Object's declared methods have been tried.
        if (c.getName().equals("java.lang.Object")) {
          break;
        }
        c = c.getSuperclass();
        // A null superclass, as for an interface owner, ends the first pass; interfaces are
        // searched in the second pass.
        if (null == c) {
          resolveClass(117689485303613L, 0);
          break;
        }
      }
      // Second pass, reached only when no class in the chain declares the method. It searches the
      // superinterfaces of each class in the chain, nearest class first, each one depth first
      // through findMethod. A method declared by a superclass therefore wins over one with the
      // same signature in an interface.
      for (Class<?> c = cls;;) {
        final Class<?>[] ifaces = c.getInterfaces();
        if (null != ifaces) {
          for (int i = 0; i < ifaces.length; i++) {
            final Method m = findMethod(ifaces[i], meth, ret, paramCount, args);
            if (null != m) {
              cache[idx] = m;
              return m;
            }
          }
        }
        // Stops after the class named java.lang.Object.
        if (c.getName().equals("java.lang.Object")) {
          break;
        }
        c = c.getSuperclass();
        // For an interface owner, the second pass continues from the class stored under the fixed
        // key until it reaches a class named java.lang.Object.
        if (null == c) {
          c = resolveClass(117689485303613L, 0);
        }
      }
      // Reached only when neither pass found a match. The message shows the owner, return type,
      // name and parameter types, for example "NoSuchMethodException in com.x.Foo void run(int,
      // java.lang.String)".
      final StringBuffer buf = new StringBuffer();
      buf.append("NoSuchMethodException in ").append(cls.getName()).append(' ').append(ret.getName()).append(' ').append(meth).append('(');
      // Commas go only between parameter names; the increment sits in the condition, so the last
      // name gets no trailing comma.
      for (int i = 0; i < paramCount;) {
        buf.append(args[i].getName());
        if (++i < paramCount) {
          buf.append(", ");
        }
      }
      buf.append(')');
      // The exception is unchecked. The slot keeps its text, so the next call with the same keys
      // parses and searches again.
      throw new RuntimeException(buf.toString());
    }
    else {
      // The slot was resolved earlier, so the stored Method is returned without parsing or
      // reflection.
      return (Method) res;
    }
  }

  /**
   * Wraps one reference in a new one-element array. A boxed argument such as an Integer binds here
   * rather than to packArgs(int), because the first phase of overload resolution does no unboxing.
   * A primitive double, which cannot widen to any primitive overload, is boxed to Double and lands
   * here too. packArgs(null) also binds here and gives {null}.
   */
  public static Object[] packArgs(final Object p0) {
    return new Object[] { p0 };
  }

  /**
   * Boxes to Long through autoboxing (Long.valueOf). A long argument binds here; an int, short,
   * byte or char argument binds to packArgs(int) instead, because widening to int is more specific
   * than widening to long.
   */
  public static Object[] packArgs(final long p0) {
    return new Object[] { p0 };
  }

  /**
   * Gives {Long, reference}. A primitive char, long, int or boolean second argument binds to the
   * matching two-argument overload instead of being boxed here; for example, packArgs(1L, 'x')
   * uses packArgs(long, char).
   */
  public static Object[] packArgs(final long p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Returns a new zero-length array on each call, so no two callers share it.
   */
  public static Object[] packArgs() {
    return new Object[0];
  }

  /**
   * Boxes the short to Short and the two ints to Integer, keeping their positions: index 0 is the
   * Short, and indices 3 and 4 are the Integers.
   */
  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Boxes to Integer. This is also the target for a single short, byte or char, which widens to
   * int before any boxing is tried, so packArgs((short) 1) yields an Integer, not a Short.
   */
  public static Object[] packArgs(final int p0) {
    return new Object[] { p0 };
  }

  /**
   * Index 2 becomes a Long. An int passed there widens to long first, since no (Object, Object,
   * int, Object) overload exists, so it comes back as a Long rather than an Integer.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, Integer, Integer}. Three int arguments do not fit here, because int never
   * narrows to short in a method call; they bind to packArgs(int, int, int).
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Short, Integer, Integer}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, Integer, reference, Integer}.
   */
  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, reference, Long}. An int third argument also ends up here as a Long, since
   * no (Object, Object, int) overload exists.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Long, reference, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Long, reference}. Compare packArgs(Object, int, Object), which takes an int
   * second argument and keeps it an Integer.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Long}. An int, short or char second argument binds to packArgs(Object, int)
   * instead, and a byte binds to packArgs(Object, byte), so only a long arrives here.
   */
  public static Object[] packArgs(final Object p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {Short, reference, Integer, Integer}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, reference, reference, Long}. An int last argument widens to long here too,
   * since no (Object, Object, Object, int) overload exists.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Boolean, Boolean}. Autoboxing goes through Boolean.valueOf, so the elements are the
   * shared TRUE or FALSE instances.
   */
  public static Object[] packArgs(final boolean p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {Boolean, Long}.
   */
  public static Object[] packArgs(final boolean p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Long, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Long, reference, reference}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Short, Integer, Integer, reference}.
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, Integer, reference, Integer, reference}.
   */
  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Short, Integer, Boolean, Integer}.
   */
  public static Object[] packArgs(final short p0, final int p1, final boolean p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives four references followed by a Long. An int fifth argument widens to long and also comes
   * back as a Long.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, reference}. packArgs(null, null) binds here, since this is the only overload
   * with two reference parameters.
   */
  public static Object[] packArgs(final Object p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, reference, reference, Long, reference}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Short, reference, Integer, Integer, reference}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives eight values in argument order: three references, a Long, a Short, an Integer, a Boolean
   * and an Integer.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final short p4, final int p5, final boolean p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {Short, Integer, Integer, reference, reference}.
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Short, reference, Integer, reference, Integer}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final int p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Boolean}. A boolean never widens to a number, so a boolean argument binds here, or only
   * after boxing to packArgs(Object).
   */
  public static Object[] packArgs(final boolean p0) {
    return new Object[] { p0 };
  }

  /**
   * Gives {Integer, Integer}. Two ints bind here ahead of (int, long), (long, int) and (long,
   * long), which also accept them by widening, because (int, int) is the most specific.
   */
  public static Object[] packArgs(final int p0, final int p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Short, Integer, Integer, reference, reference}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {Boolean, Boolean, Long}.
   */
  public static Object[] packArgs(final boolean p0, final boolean p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Boolean, Long, Boolean}.
   */
  public static Object[] packArgs(final boolean p0, final long p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Long, reference, Boolean, reference}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final boolean p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Boolean, Long}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, reference, Short, Integer, Integer, reference}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives eight values, with a Short at index 1 and Integers at 4 and 5; every other position is
   * passed through as given.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final Object p3, final int p4, final int p5, final Object p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {reference, Long, reference, reference}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Long, Long}. A mixed int and long pair binds to (int, long) or (long, int) instead,
   * which keeps the int as an Integer.
   */
  public static Object[] packArgs(final long p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Short, reference, Integer, reference, Integer}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final Object p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {Long, Boolean}.
   */
  public static Object[] packArgs(final long p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Integer, reference}. A long second argument binds to packArgs(Object, long,
   * Object) instead.
   */
  public static Object[] packArgs(final Object p0, final int p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, reference, Short, Integer, Integer}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Long, reference, reference, reference}. An int first argument binds to packArgs(int,
   * Object, Object, Object) instead and stays an Integer.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Long, reference, reference, reference}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Long, Long, reference}.
   */
  public static Object[] packArgs(final long p0, final long p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Boolean, Short, Integer, Boolean, Integer}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final short p2, final int p3, final boolean p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {reference, Boolean, Long, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, Integer, Integer, Boolean}.
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, reference, reference, Integer, Integer}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Long, reference, Boolean}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives seven values: a reference, a Short, a reference, an Integer, two references and an
   * Integer.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final Object p4, final Object p5, final int p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives {Boolean, reference, Long}.
   */
  public static Object[] packArgs(final boolean p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Boolean, Boolean, Long}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final boolean p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, Integer, reference, Integer, reference, reference}.
   */
  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives nine values: indices 4 and 7 become Longs and index 8 a Boolean, and the rest are passed
   * through.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final long p4, final Object p5, final Object p6, final long p7, final boolean p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  /**
   * Gives seven values, with Longs at indices 0 and 5 and an Integer at 3.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final int p3, final Object p4, final long p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives eight values, with an Integer at index 2 and Longs at 4 and 7.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final int p2, final Object p3, final long p4, final Object p5, final Object p6, final long p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {reference, reference, Boolean, Long, reference}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives seven values, with a Long at index 1 and references everywhere else.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives nine values: a Short at index 2, Integers at 3, 4, 5 and 8, and a Long at 7.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4, final int p5, final Object p6, final long p7, final int p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  /**
   * Gives nine values: a Short at index 1, Integers at 2, 3 and 5, and a Long at 7.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4, final int p5, final Object p6, final long p7, final Object p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  /**
   * Gives {Long, reference, reference, reference, reference}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, reference, Long, reference, reference}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Short, reference, reference, Integer, reference, Integer}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final Object p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {Short, Integer, reference, reference, Integer}.
   */
  public static Object[] packArgs(final short p0, final int p1, final Object p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, Short, Integer, Integer, reference}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives a Long followed by five references.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {Short, reference, Integer, reference, Integer, reference}.
   */
  public static Object[] packArgs(final short p0, final Object p1, final int p2, final Object p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {Short, Boolean, Integer, Integer}.
   */
  public static Object[] packArgs(final short p0, final boolean p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Boolean, Boolean, Boolean, Integer}.
   */
  public static Object[] packArgs(final boolean p0, final boolean p1, final boolean p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Copies four references as given. Boxed values passed here keep their wrapper type, since no
   * unboxing happens.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, reference, Long, reference, Long, reference}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3, final long p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives ten values: a Short at index 0, Longs at 3 and 4, and Integers at 5 and 7.
   */
  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final long p3, final long p4, final int p5, final Object p6, final int p7, final Object p8, final Object p9) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9 };
  }

  /**
   * Gives eleven values: a Short at index 1, a Long at 2, and Integers at 4, 6 and 8.
   */
  public static Object[] packArgs(final Object p0, final short p1, final long p2, final Object p3, final int p4, final Object p5, final int p6, final Object p7, final int p8, final Object p9, final Object p10) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10 };
  }

  /**
   * Gives {reference, Short, reference, Integer, Integer}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, Integer}. This also takes a short or char second argument, widened to int,
   * so packArgs(o, (short) 1) gives an Integer; only a byte goes to packArgs(Object, byte).
   */
  public static Object[] packArgs(final Object p0, final int p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {reference, Long, Long, reference}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final long p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives eight values: a Short at index 2 and Integers at 5 and 6.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final Object p3, final Object p4, final int p5, final int p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives seven values: a Boolean at index 2 and a Long at 3.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2, final long p3, final Object p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives {Long, Boolean, reference}.
   */
  public static Object[] packArgs(final long p0, final boolean p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives seven values: a Short at index 0, a Boolean at 2, and Integers at 3 and 4.
   */
  public static Object[] packArgs(final short p0, final Object p1, final boolean p2, final int p3, final int p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives {Short, Integer, Integer, Integer}. Four plain ints do not bind here but to
   * packArgs(long, int, int, int), the only four-number overload an int first argument fits
   * without boxing, so their first element comes back as a Long.
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Short, reference, Integer, Integer, reference}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives eight values: an Integer at index 2, a Short at 3, Booleans at 4 and 5, and Integers at
   * 6 and 7.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final int p2, final short p3, final boolean p4, final boolean p5, final int p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {Short, Integer, Integer, Long, reference}.
   */
  public static Object[] packArgs(final short p0, final int p1, final int p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, Short, Integer, reference, Integer}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Integer, reference}. A long first argument binds to packArgs(long, Object) instead.
   */
  public static Object[] packArgs(final int p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives {Integer, Long}. packArgs(1, 2L) binds here, while packArgs(1, 2) prefers (int, int).
   */
  public static Object[] packArgs(final int p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Gives seven values: a Short at index 1, Integers at 4 and 5, and a Boolean at 6.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final Object p3, final int p4, final int p5, final boolean p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Copies three references as given.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, reference, reference, reference, Boolean, Long}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final boolean p4, final long p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {reference, Short, Boolean, Integer, Integer}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final boolean p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Short, Long, Integer, Integer, Long}.
   */
  public static Object[] packArgs(final short p0, final long p1, final int p2, final int p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Long, Short, Integer, Integer}.
   */
  public static Object[] packArgs(final long p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Long, Long, Long}. Three ints bind to packArgs(int, int, int) instead.
   */
  public static Object[] packArgs(final long p0, final long p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives nine values: a Short at index 4 and Integers at 5 and 6.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final short p4, final int p5, final int p6, final Object p7, final Object p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  /**
   * Gives {Long, reference, reference, Boolean}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives eight values: Longs at indices 3 and 7 and an Integer at 5.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final Object p4, final int p5, final Object p6, final long p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {Boolean, Boolean, Long, Boolean}.
   */
  public static Object[] packArgs(final boolean p0, final boolean p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Boolean, Short, reference, Integer, Integer}.
   */
  public static Object[] packArgs(final boolean p0, final short p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Boolean, reference, Long, reference, reference}.
   */
  public static Object[] packArgs(final boolean p0, final Object p1, final long p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Copies six references in order.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {reference, Boolean, Short, Integer, Integer}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final short p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, reference, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Boolean, Short, Integer, Integer}.
   */
  public static Object[] packArgs(final boolean p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Long, reference, Long}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Integer, Integer}. An Object with two ints binds here exactly, ahead of the
   * overloads that take a long in either position.
   */
  public static Object[] packArgs(final Object p0, final int p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, reference, reference, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Boolean, reference}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives thirteen values, the longest of the overloads: a Short at index 4, Integers at 5 and 10,
   * and a Boolean at 6.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final short p4, final int p5, final boolean p6, final Object p7, final Object p8, final Object p9, final int p10, final Object p11, final Object p12) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12 };
  }

  /**
   * Gives {reference, reference, Long, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {reference, Long, Integer}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {Long, reference, Integer}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  /**
   * Gives {reference, Short, Integer, reference, Integer, reference}.
   */
  public static Object[] packArgs(final Object p0, final short p1, final int p2, final Object p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  /**
   * Gives {reference, Long, reference, Boolean, reference}.
   */
  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final boolean p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {reference, reference, reference, Long, Boolean}.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final boolean p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives seven values: a Short at index 0 and Integers at 4 and 6.
   */
  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final Object p3, final int p4, final Object p5, final int p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives eight values: a Short at index 1, a Boolean at 3, and Integers at 5 and 7.
   */
  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final boolean p3, final Object p4, final int p5, final Object p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives eight values: a Short at index 0, Integers at 2 and 3, and Booleans at 4 and 6.
   */
  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3, final boolean p4, final Object p5, final boolean p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  /**
   * Gives {reference, Boolean, reference, Long}.
   */
  public static Object[] packArgs(final Object p0, final boolean p1, final Object p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives seven values: a Long at index 1 and Booleans at 2 and 5.
   */
  public static Object[] packArgs(final Object p0, final long p1, final boolean p2, final Object p3, final Object p4, final boolean p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives seven values: an Integer at index 3 and Longs at 5 and 6.
   */
  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final int p3, final Object p4, final long p5, final long p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  /**
   * Gives {Long, reference, Integer, reference, Long}.
   */
  public static Object[] packArgs(final long p0, final Object p1, final int p2, final Object p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  /**
   * Gives {Long, Boolean, reference, reference}.
   */
  public static Object[] packArgs(final long p0, final boolean p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  /**
   * Gives {Short, reference, reference, reference, Integer, Integer}.
   */
  public static Object[] packArgs(short arg, Object obj1, Object obj2, Object obj3, int num1, int num2) {
    return new Object[] {arg, obj1, obj2, obj3, num1, num2};
  }

  /**
   * Gives ten values: a Short at index 1, Integers at 2 and 6, and a Boolean at 9.
   */
  public static Object[] packArgs(Object obj1, short arg, int num1, Object obj2, Object obj3, Object obj4, int num2, Object obj5, Object obj6, boolean bool) {
    return new Object[] {obj1, arg, num1, obj2, obj3, obj4, num2, obj5, obj6, bool};
  }

  /**
   * Gives eight values: a Short at index 2 and Integers at 3 and 5.
   */
  public static Object[] packArgs(Object obj1, Object obj2, short arg, int num1, Object obj3, int num2, Object obj4, Object obj5) {
    return new Object[] {obj1, obj2, arg, num1, obj3, num2, obj4, obj5};
  }

  /**
   * Gives four references, a Long, then a reference.
   */
  public static Object[] packArgs(Object obj1, Object obj2, Object obj3, Object obj4, long num1, Object obj5) {
    return new Object[] {obj1, obj2, obj3, obj4, num1, obj5};
  }

  /**
   * Gives a Long, four references, then a Boolean.
   */
  public static Object[] packArgs(long num1, Object obj1, Object obj2, Object obj3, Object obj4, boolean bool) {
    return new Object[] {num1, obj1, obj2, obj3, obj4, bool};
  }

  /**
   * Gives seven values: an Integer at index 2, a Long at 3, an Integer at 4 and a Boolean at 5.
   */
  public static Object[] packArgs(Object obj1, Object obj2, int num1, long num2, int num3, boolean bool, Object obj3) {
    return new Object[] {obj1, obj2, num1, num2, num3, bool, obj3};
  }

  /**
   * Gives seven values: an Integer at index 4 and a Boolean at 5.
   */
  public static Object[] packArgs(Object obj1, Object obj2, Object obj3, Object obj4, int num1, boolean bool, Object obj5) {
    return new Object[] {obj1, obj2, obj3, obj4, num1, bool, obj5};
  }

  /**
   * Gives {Long, reference, Character}. This is one of the few overloads that keep a char as a
   * Character instead of widening it to an Integer.
   */
  public static Object[] packArgs(long num1, Object obj, char ch) {
    return new Object[] {num1, obj, ch};
  }

  /**
   * Gives {reference, Short, reference, reference, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj1, short arg, Object obj2, Object obj3, int num1, int num2) {
    return new Object[] {obj1, arg, obj2, obj3, num1, num2};
  }

  /**
   * Gives a reference, a Long, then four references.
   */
  public static Object[] packArgs(Object obj1, long num1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[] {obj1, num1, obj2, obj3, obj4, obj5};
  }

  /**
   * Gives seven values: a Short at index 0 and Integers at 2 and 6.
   */
  public static Object[] packArgs(short arg, Object obj1, int num1, Object obj2, Object obj3, Object obj4, int num2) {
    return new Object[] {arg, obj1, num1, obj2, obj3, obj4, num2};
  }

  /**
   * Gives {Short, reference, Integer, Boolean, Integer}.
   */
  public static Object[] packArgs(short arg, Object obj, int num1, boolean bool, int num2) {
    return new Object[] {arg, obj, num1, bool, num2};
  }

  /**
   * Gives {Long, reference, Integer, Integer}.
   */
  public static Object[] packArgs(long num1, Object obj, int num2, int num3) {
    return new Object[] {num1, obj, num2, num3};
  }

  /**
   * Gives {reference, Integer, Integer, Long}.
   */
  public static Object[] packArgs(Object obj, int num1, int num2, long num3) {
    return new Object[] {obj, num1, num2, num3};
  }

  /**
   * Gives {Long, Character}. packArgs(1L, 'x') binds here rather than to (long, int), because char
   * is the more specific parameter type.
   */
  public static Object[] packArgs(long num, char ch) {
    return new Object[] {num, ch};
  }

  /**
   * Gives two references followed by four Integers.
   */
  public static Object[] packArgs(Object obj1, Object obj2, int num1, int num2, int num3, int num4) {
    return new Object[] {obj1, obj2, num1, num2, num3, num4};
  }

  /**
   * Gives {reference, Integer, reference, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj1, int num1, Object obj2, int num2, int num3) {
    return new Object[] {obj1, num1, obj2, num2, num3};
  }

  /**
   * Gives {reference, Byte}. Only a byte argument binds here, because short, char and int cannot
   * narrow to byte in a method call.
   */
  public static Object[] packArgs(Object obj, byte b) {
    return new Object[] {obj, b};
  }

  /**
   * Gives {reference, Integer, Integer, Byte}.
   */
  public static Object[] packArgs(Object obj, int num1, int num2, byte b) {
    return new Object[] {obj, num1, num2, b};
  }

  /**
   * Gives {reference, Integer, Long, Integer}. Compare packArgs(Object, long, int, int), which
   * puts the Long at index 1.
   */
  public static Object[] packArgs(Object obj, int num1, long num2, int num3) {
    return new Object[] {obj, num1, num2, num3};
  }

  /**
   * Gives {reference, Long, Integer, Integer}. A call with an Object and three int values matches
   * this overload, (Object, int, long, int) and (Object, int, int, long) equally well, so it does
   * not compile without a cast or a long literal in one position.
   */
  public static Object[] packArgs(Object obj, long num1, int num2, int num3) {
    return new Object[] {obj, num1, num2, num3};
  }

  /**
   * Gives {Long, Integer, reference}.
   */
  public static Object[] packArgs(long num1, int num2, Object obj) {
    return new Object[] {num1, num2, obj};
  }

  /**
   * Gives {Integer, Long, reference}. A call with two int values and a reference fits this
   * overload and packArgs(long, int, Object) equally well, so it does not compile; a long literal
   * in one position picks one of them.
   */
  public static Object[] packArgs(int num1, long num2, Object obj) {
    return new Object[] {num1, num2, obj};
  }

  /**
   * Gives {Integer, reference, Short, Integer, Integer}.
   */
  public static Object[] packArgs(int num1, Object obj, short arg, int num2, int num3) {
    return new Object[] {num1, obj, arg, num2, num3};
  }

  /**
   * Gives {Integer, reference, reference}. A long first argument binds to packArgs(long, Object,
   * Object) instead.
   */
  public static Object[] packArgs(int num1, Object obj1, Object obj2) {
    return new Object[] {num1, obj1, obj2};
  }

  /**
   * Gives {reference, reference, Boolean, Long}.
   */
  public static Object[] packArgs(Object obj1, Object obj2, boolean bool, long num) {
    return new Object[] {obj1, obj2, bool, num};
  }

  /**
   * Gives {Integer, Short, Integer, Integer}.
   */
  public static Object[] packArgs(int num1, short arg, int num2, int num3) {
    return new Object[] {num1, arg, num2, num3};
  }

  /**
  * Overload choice follows the static argument types. Reordering or
  * retyping parameters in any overload can change which one a call binds to and what boxed
  * types come out.
  */
  public static Object[] packArgs(long num1, int num2) {
    // Gives {Long, Integer}. A (long, short) or (long, byte) call also lands here, with the second
    // value widened to int.
    return new Object[] {num1, num2};
  }

  /**
   * Gives {Integer, reference, reference, Long}.
   */
  public static Object[] packArgs(int num1, Object obj1, Object obj2, long num2) {
    return new Object[] {num1, obj1, obj2, num2};
  }

  /**
   * Gives {Integer, Integer, Integer, reference, Long}.
   */
  public static Object[] packArgs(int num1, int num2, int num3, Object obj, long num4) {
    return new Object[] {num1, num2, num3, obj, num4};
  }

  /**
   * Gives nine values: Integers at indices 0 and 4, a Short at 5, and Integers at 7 and 8.
   */
  public static Object[] packArgs(int num1, Object obj1, Object obj2, Object obj3, int num2, short arg, Object obj4, int num3, int num4) {
    return new Object[] {num1, obj1, obj2, obj3, num2, arg, obj4, num3, num4};
  }

  /**
   * Gives seven values: a Short at index 0 and Integers at 1, 5 and 6.
   */
  public static Object[] packArgs(short arg, int num1, Object obj1, Object obj2, Object obj3, int num2, int num3) {
    return new Object[] {arg, num1, obj1, obj2, obj3, num2, num3};
  }

  /**
   * Gives {Short, Integer, Integer, Integer, reference, Integer}.
   */
  public static Object[] packArgs(short arg, int num1, int num2, int num3, Object obj, int num4) {
    return new Object[] {arg, num1, num2, num3, obj, num4};
  }

  /**
   * Gives seven values: Integers at indices 0 and 1, a Short at 3, and Integers at 4 and 5.
   */
  public static Object[] packArgs(int num1, int num2, Object obj1, short arg, int num3, int num4, Object obj2) {
    return new Object[] {num1, num2, obj1, arg, num3, num4, obj2};
  }

  /**
   * Gives {Integer, reference, Long, Integer}.
   */
  public static Object[] packArgs(int num1, Object obj, long num2, int num3) {
    return new Object[] {num1, obj, num2, num3};
  }

  /**
   * Gives {Long, Integer, reference, Integer}.
   */
  public static Object[] packArgs(long num1, int num2, Object obj, int num3) {
    return new Object[] {num1, num2, obj, num3};
  }

  /**
   * Gives {Integer, Long, Integer, Integer, reference}.
   */
  public static Object[] packArgs(int num1, long num2, int num3, int num4, Object obj) {
    return new Object[] {num1, num2, num3, num4, obj};
  }

  /**
   * Gives {Integer, reference, Short, Integer, Integer, reference}.
   */
  public static Object[] packArgs(int num1, Object obj1, short arg, int num2, int num3, Object obj2) {
    return new Object[] {num1, obj1, arg, num2, num3, obj2};
  }

  /**
   * Gives {Long, Integer, Integer, Integer}. Four int arguments also bind here, so their first
   * element comes back as a Long.
   */
  public static Object[] packArgs(long num1, int num2, int num3, int num4) {
    return new Object[] {num1, num2, num3, num4};
  }

  /**
   * Gives {Integer, Integer, Integer, reference}.
   */
  public static Object[] packArgs(int num1, int num2, int num3, Object obj) {
    return new Object[] {num1, num2, num3, obj};
  }

  /**
   * Gives {Integer, Short, Integer, Integer, Integer}.
   */
  public static Object[] packArgs(int num1, short arg, int num2, int num3, int num4) {
    return new Object[] {num1, arg, num2, num3, num4};
  }

  /**
   * Gives {Short, Integer, Character, Integer}.
   */
  public static Object[] packArgs(short arg1, int num1, char ch, int num2) {
    return new Object[] {arg1, num1, ch, num2};
  }

  /**
   * Gives {Boolean, Long, reference}.
   */
  public static Object[] packArgs(boolean bool, long num1, Object obj) {
    return new Object[] {bool, num1, obj};
  }

  /**
   * Gives {Short, Integer, Integer, Boolean, Integer}.
   */
  public static Object[] packArgs(short arg, int num1, int num2, boolean bool, int num3) {
    return new Object[] {arg, num1, num2, bool, num3};
  }

  /**
   * Gives {Boolean, Integer, reference, Long}.
   */
  public static Object[] packArgs(boolean bool, int num1, Object obj, long num2) {
    return new Object[] {bool, num1, obj, num2};
  }

  /**
   * Gives {Short, Integer, Integer, reference, Integer}.
   */
  public static Object[] packArgs(short arg, int num1, int num2, Object obj, int num3) {
    return new Object[] {arg, num1, num2, obj, num3};
  }

  /**
   * Gives {reference, Long, Long}. Compare packArgs(Object, int, long) and packArgs(Object, long,
   * int), which keep an int as an Integer.
   */
  public static Object[] packArgs(Object obj1, long num1, long num2) {
    return new Object[] {obj1, num1, num2};
  }

  /**
   * Gives {Integer, reference, Integer}.
   */
  public static Object[] packArgs(int num1, Object obj, int num2) {
    return new Object[] {num1, obj, num2};
  }

  /**
   * Gives {reference, Short, reference, Integer, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj1, short arg, Object obj2, int num1, int num2, int num3) {
    return new Object[] {obj1, arg, obj2, num1, num2, num3};
  }

  /**
   * Gives {reference, Integer, Long}.
   */
  public static Object[] packArgs(Object obj1, int num, long num2) {
    return new Object[] {obj1, num, num2};
  }

  /**
   * Gives {reference, Long, reference, Integer}.
   */
  public static Object[] packArgs(Object obj1, long num1, Object obj2, int num2) {
    return new Object[] {obj1, num1, obj2, num2};
  }

  /**
   * Gives {Integer, reference, Long}.
   */
  public static Object[] packArgs(int num1, Object obj, long num2) {
    return new Object[] {num1, obj, num2};
  }

  /**
   * Gives {reference, Byte, Short, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj, byte b, short arg, int num1, int num2) {
    return new Object[] {obj, b, arg, num1, num2};
  }

  /**
   * Gives seven values: a Boolean, an Integer, a reference, two Integers, a Long and a Byte.
   */
  public static Object[] packArgs(boolean bool, int num1, Object obj, int num2, int num3, long num4, byte b) {
    return new Object[] {bool, num1, obj, num2, num3, num4, b};
  }

  /**
   * Gives {Short, Integer, Boolean, Integer, Integer}.
   */
  public static Object[] packArgs(short arg, int num1, boolean bool, int num2, int num3) {
    return new Object[] {arg, num1, bool, num2, num3};
  }

  /**
   * Gives {Short, Integer, Integer, reference, Boolean}.
   */
  public static Object[] packArgs(short arg, int num1, int num2, Object obj, boolean bool) {
    return new Object[] {arg, num1, num2, obj, bool};
  }

  /**
   * Gives {Byte, Long}.
   */
  public static Object[] packArgs(byte b, long num) {
    return new Object[] {b, num};
  }

  /**
   * Gives {reference, Short, Integer, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj, short arg, int num1, int num2, int num3) {
    return new Object[] {obj, arg, num1, num2, num3};
  }

  /**
   * Gives {Long, Short, Integer, Integer, Long}.
   */
  public static Object[] packArgs(long num1, short arg, int num2, int num3, long num4) {
    return new Object[] {num1, arg, num2, num3, num4};
  }

  /**
   * Gives {Integer, Integer, Integer}. Three int arguments bind here rather than to packArgs(long,
   * long, long), because this is the more specific match.
   */
  public static Object[] packArgs(int num1, int num2, int num3) {
    return new Object[] {num1, num2, num3};
  }

  /**
   * Gives {reference, Integer, reference, Long}.
   */
  public static Object[] packArgs(Object obj1, int num1, Object obj2, long num2) {
    return new Object[] {obj1, num1, obj2, num2};
  }

  /**
   * Gives {Long, reference, Long, Integer}.
   */
  public static Object[] packArgs(long num1, Object obj, long num2, int num3) {
    return new Object[] {num1, obj, num2, num3};
  }

  /**
   * Gives {Long, reference, Integer, Integer, reference}.
   */
  public static Object[] packArgs(long num1, Object obj, int num2, int num3, Object obj2) {
    return new Object[] {num1, obj, num2, num3, obj2};
  }

  /**
   * Gives {reference, Integer, Short, Integer, Integer, Integer}.
   */
  public static Object[] packArgs(Object obj, int num1, short arg, int num2, int num3, int num4) {
    return new Object[] {obj, num1, arg, num2, num3, num4};
  }

  /**
   * Gives {reference, Integer, Long, Integer, reference, Integer}.
   */
  public static Object[] packArgs(Object obj1, int num1, long num2, int num3, Object obj2, int num4) {
    return new Object[] {obj1, num1, num2, num3, obj2, num4};
  }

  /**
   * Gives {reference, Long, Character}.
   */
  public static Object[] packArgs(Object obj1, long num1, char ch) {
    return new Object[] {obj1, num1, ch};
  }

  /**
   * Gives {Integer, reference, reference, reference}. A long first argument binds to
   * packArgs(long, Object, Object, Object) instead and comes back as a Long.
   */
  public static Object[] packArgs(int num1, Object obj1, Object obj2, Object obj3) {
    return new Object[] {num1, obj1, obj2, obj3};
  }

  // Decodes the entry selected by 'encoded' with the two key bytes of 'key', caching the result.
  private static String decodeString(int encoded, int key) {
    // Masking to 16 bits keeps the index in 0-65535, within classNames and decodedCache. The fill
    // methods pass literals that land on their own slot numbers: -13205 is 0xFFFFCC6B, so index 0,
    // and -12949 is 0xFFFFCD6B, so index 0x0100 = 256.
    int index = (encoded ^ 0xFFFFCC6B) & 0xFFFF;
    // Decodes each index only once; later calls return the first result, whatever key they pass.
    if (decodedCache[index] == null) {
      // Works on a copy of the stored entry, so classNames itself is not changed.
      char[] buffer = classNames[index].toCharArray();
      int seed;
      // The seed comes from the low byte of the stored, still encoded first char. Chars above 0xFF
      // fold onto the same case as their low byte, and 0xFF is the only value left for the default
      // branch.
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
        default: seed = 0x91; break;
      }
      // First key byte: the low 8 bits of key minus the seed, wrapped into 0-255. For key 0x1234
      // with seed 0x40 this is 0x34 - 0x40 = -12, corrected to 244. A negative key contributes
      // only its low bits.
      int b1 = (key & 0xFF) - seed;
      if (b1 < 0) b1 += 256;
      // Second key byte: bits 8-15 of key, handled the same way. With key 0x1234 and seed 0x40 it
      // is 0x12 - 0x40 = -46, corrected to 210.
      int b2 = ((key & 0xFFFF) >>> 8) - seed;
      if (b2 < 0) b2 += 256;
      // Even positions use one running key and odd positions the other, so the two interleaved
      // halves of the text are decoded independently of each other.
      for (int i = 0; i < buffer.length; i++) {
        if (i % 2 == 0) {
          // The XOR reaches only the low eight bits of the char, because the running key stays in
          // 0-255.
          buffer[i] ^= b1;
          // Next key: rotate the 8-bit key right by three, then XOR it with the char just decoded;
          // 0x0B rotated gives 0x61. Each step depends on the decoded text before it, so decoding
          // has to start at position 0 and run in order.
          b1 = ((b1 >>> 3) | (b1 << 5)) ^ buffer[i];
          // Drops the bits above 7 that the left shift, or a char above 0xFF, leaves behind.
          b1 &= 255;
        } else {
          // Does the same step for odd positions, using the second key byte.
          buffer[i] ^= b2;
          b2 = ((b2 >>> 3) | (b2 << 5)) ^ buffer[i];
          b2 &= 255;
        }
      }
      // Interned, so equal decoded texts share one String instance, and the memo holds that
      // instance.
      decodedCache[index] = new String(buffer).intern();
    }
    // Returns the memoized text; the cache slots filled by initTables and populateEntries hold
    // these same instances.
    return decodedCache[index];
  }
}
