/*
 * Reads and writes SessionInfo values with kotlinx.serialization through a hand-built structure
 * descriptor that both directions share. Element names, including the descriptor's own serial
 * name, are not kept as literals. unpackNames XORs packed segments into encodedNames when the
 * object initializes. decodeString then turns one entry into text on first use and caches it in
 * decodedNames. The descriptor's 17 element indices match childSerializers and the index branches
 * in deserialize, which collects values into locals plus a bitmask of seen indices, while
 * serialize hands encoding to SessionInfo.write.
 */
@file:OptIn(InternalSerializationApi::class)

package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Properties initialize top to bottom, so encodedNames, decodedNames and decodeTable must stay
 * declared above descriptor, whose initializer calls decodeString.
 */
object SessionInfoSerializer : GeneratedSerializer<SessionInfo> {
  /**
   * Filled eagerly, and slot order follows the order in which chunks appear across the packed
   * segments.
   */
  private val encodedNames: Array<String?> = unpackNames()
  /**
   * Cache with the same 21 slots as encodedNames, where a null slot means that name has not been
   * decoded yet.
   */
  private val decodedNames = Array<String?>(21) { null }

  /**
   * Gives each entry's starting offset, indexed by the low byte of its first character; a low byte
   * of 0xff skips the lookup and uses 0xc9.
   */
  private val decodeTable = intArrayOf(60, 244, 37, 71, 62, 11, 116, 15, 104, 35, 34, 118, 57, 148, 41, 136, 238, 178, 24, 223, 95, 46, 25, 249, 51, 220, 243, 221, 254, 237, 208, 6, 168, 43, 180, 93, 79, 190, 30, 13, 182, 174, 163, 181, 73, 39, 102, 155, 191, 110, 241, 70, 49, 222, 88, 20, 69, 232, 164, 68, 250, 124, 29, 32, 179, 42, 94, 86, 205, 157, 82, 3, 92, 192, 195, 89, 130, 115, 106, 76, 228, 242, 184, 114, 185, 122, 247, 74, 231, 212, 207, 139, 36, 28, 18, 227, 119, 109, 165, 111, 90, 120, 218, 209, 65, 121, 159, 9, 103, 16, 38, 206, 197, 169, 84, 239, 158, 107, 252, 100, 33, 146, 153, 210, 147, 186, 83, 215, 129, 200, 246, 230, 14, 7, 48, 128, 177, 47, 2, 176, 56, 151, 123, 99, 171, 225, 189, 134, 26, 78, 97, 113, 77, 91, 150, 5, 23, 152, 10, 27, 140, 145, 245, 202, 52, 138, 235, 135, 72, 63, 55, 132, 112, 143, 203, 105, 188, 58, 187, 173, 144, 126, 101, 199, 54, 236, 117, 175, 125, 31, 211, 4, 81, 161, 253, 196, 142, 17, 154, 66, 133, 251, 172, 166, 193, 45, 50, 194, 80, 64, 240, 170, 214, 98, 0, 213, 44, 160, 40, 19, 8, 59, 162, 156, 198, 53, 226, 216, 219, 234, 204, 67, 217, 61, 255, 22, 1, 12, 131, 233, 248, 108, 87, 149, 183, 85, 167, 141, 229, 224, 21, 75, 137, 127, 96)

  // Splits the packed segments into length-prefixed chunks and XORs each chunk with the segment key
  private fun unpackNames(): Array<String?> {
    // Per-character keys, picked by position within a chunk modulo 7 and each XORed with the
    // segment key.
    val chunkKeys = intArrayOf(43, 63, 111, 22, 27, 11, 33)
    val names = arrayOfNulls<String>(21)
    var count = 0
    // Each triple holds the packed text, the length of its first chunk and the segment key; later
    // chunk lengths are read from the text itself.
    for ((packed, firstLength, key) in listOf(Triple("", 7, 59), Triple("", 10, 115))) {
      var chunkLength = firstLength
      // Starts at -1 so the increment at the top of the loop lands on the first character, and on
      // later passes steps over the length prefix.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          chars[charIndex] = (chars[charIndex].code xor (key xor chunkKeys[charIndex % 7])).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // count carries over between segments, so names from the second segment follow those of
        // the first within the 21 slots.
        names[count++] = String(chars).intern()
        // After a chunk, position points at the character whose code is the next chunk's length,
        // and reaching the end of the text ends the segment.
        position += chunkLength
        if (position >= packed.length) break
        chunkLength = packed[position].code
      }
    }
    return names
  }

  // Lazily decodes a name with a rolling XOR key derived from the call arguments
  private fun decodeString(length: Int, max: Int, index: Int): String {
    // Slot comes from XORing two arguments with a constant and keeping 16 bits; the result must
    // land in the 21 slots or the array access throws.
    val decodeIndex = (length xor index xor 0x64b6) and 0xffff
    val cached = decodedNames[decodeIndex]
    // Each slot is decoded at most once per hit on the cache; later calls return the stored
    // string.
    if (cached != null) return cached

    // toCharArray copies, so encodedNames keeps its encoded form while the copy is decoded in
    // place.
    val source = encodedNames[decodeIndex]!!.toCharArray()
    val firstOffset = source[0].code and 0xff
    val tableOffset = if (firstOffset < 0xff) decodeTable[firstOffset] else 0xc9
    // The low byte of max xor index seeds the even-position key and the next byte seeds the
    // odd-position key, each reduced by the table offset.
    val mask = max xor index
    var offsetLow = (mask and 0xff) - tableOffset
    // Wraps the difference into 0..255, for example a low byte of 5 with table offset 10 gives -5
    // and then 251.
    if (offsetLow < 0) offsetLow += 256
    var offsetHigh = ((mask and 0xffff) ushr 8) - tableOffset
    if (offsetHigh < 0) offsetHigh += 256

    // Even and odd positions each carry their own rolling key, so a name can only be decoded from
    // its first character onward.
    source.indices.forEach {
      if (it % 2 == 0) {
        source[it] = (source[it].code xor offsetLow).toChar()
        // Next key is the old key rotated right by 3 within 8 bits, XORed with the char just
        // decoded, for example key 0x10 becomes 0x02 and with char 0x41 gives 0x43.
        offsetLow = ((((offsetLow ushr 3) or (offsetLow shl 5)) xor source[it].code) and 0xff)
      }
      else {
        source[it] = (source[it].code xor offsetHigh).toChar()
        offsetHigh = ((((offsetHigh ushr 3) or (offsetHigh shl 5)) xor source[it].code) and 0xff)
      }
    }

    // Interned and cached so every later call for this slot returns the same instance.
    val decoded = String(source).intern()
    decodedNames[decodeIndex] = decoded
    return decoded
  }

  /**
   * The first call yields the serial name, and the 17 addElement calls add elements 0 to 16 in
   * index order; all share the third argument and differ in the first two, which choose the slot
   * and the starting keys.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(decodeString(-486138630 - -11232, 486138630 - 18051, 20911709629551.toInt()), this, 17).apply {
    // The boolean marks an element optional: indices 3, 4 and 7 through 16 are optional, while 0,
    // 1, 2, 5 and 6 are not.
    addElement(decodeString(-486138630 - -11235, 486138630 - 5158, 20911709629551.toInt()), false)
    addElement(decodeString(-486138630 - -11234, -486138630 - 3324, 20911709629551.toInt()), false)
    addElement(decodeString(-486138630 - -11237, 486138630 - 9554, 20911709629551.toInt()), false)
    addElement(decodeString(-486138630 - -11236, -486138630 - -4073, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11223, -486138630 - -5088, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11222, -486138630 - 2403, 20911709629551.toInt()), false)
    addElement(decodeString(-486138630 - -11225, 486138630 - 13794, 20911709629551.toInt()), false)
    addElement(decodeString(-486138630 - -11224, -486138630 - -6011, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11227, 486138630 - 2220, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11226, 486138630 + 5047, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11229, 486138630 - 11276, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11228, 486138630 + 2619, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11215, -486138630 - -20108, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11214, -486138630 - -15745, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11217, -486138630 - 2449, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11216, -486138630 - -20672, 20911709629551.toInt()), true)
    addElement(decodeString(-486138630 - -11219, -486138630 - 31, 20911709629551.toInt()), true)
  }

  /**
   * Entry i serves element i, so this order must match the descriptor, and the nullable wrappers
   * line up with the elements read through decodeNullableSerializableElement.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(), String.serializer(), Role.serializer(), String.serializer().nullable, String.serializer().nullable, ArtifactSerializer, ArtifactSerializer, Boolean.serializer(), ListSerializer(ArtifactSerializer).nullable, ArtifactSerializer.nullable, PlatformSerializer.nullable, SetSerializer(Capability.serializer()).nullable, Boolean.serializer().nullable, String.serializer().nullable, MapSerializer(String.serializer(), String.serializer()).nullable, String.serializer().nullable, Boolean.serializer().nullable)

  /**
   * Handles both CompositeDecoder modes: a fixed-order pass when the format decodes sequentially,
   * or an index-driven loop otherwise.
   */
  override fun deserialize(decoder: Decoder): SessionInfo {
    // Local copy so each element call does not re-read the property.
    val descriptor = descriptor
    var projectId: String? = null
    var name: String? = null
    var role: Role? = null
    var nickname_ = null as String?
    var avatarUrl_ = null as String?
    var clientArtifact: Artifact? = null
    var launcherArtifact: Artifact? = null
    // Primitive boolean, so an absent element leaves it false rather than null, unlike the
    // nullable locals.
    var isReadOnly = false
    var artifacts_ = null as List<Artifact?>?
    var backupArtifact_ = null as Artifact?
    var platform_ = null as Platform?
    var capabilities_ = null as Set<Capability?>?
    var acceptsInvitations_ = null as Boolean?
    var settings_ = null as String?
    var properties_ = null as Map<String?, String?>?
    var backupHost_ = null as String?
    var isReadOnly2_ = null as Boolean?
    var seenFields = 0
    val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
    // In sequential mode all 17 elements arrive in index order and each is read exactly once, with
    // no index lookup.
    if (beginStructure.decodeSequentially()) {
      projectId = beginStructure.decodeStringElement(descriptor, 0)
      name = beginStructure.decodeStringElement(descriptor, 1)
      // The current local goes in as the previous value, which is null on this single read.
      role = beginStructure.decodeSerializableElement(descriptor, 2, Role.serializer(), role)
      nickname_ = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), nickname_)
      avatarUrl_ = beginStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), avatarUrl_)
      clientArtifact = beginStructure.decodeSerializableElement(descriptor, 5, ArtifactSerializer, clientArtifact)
      launcherArtifact = beginStructure.decodeSerializableElement(descriptor, 6, ArtifactSerializer, launcherArtifact)
      isReadOnly = beginStructure.decodeBooleanElement(descriptor, 7)
      artifacts_ = beginStructure.decodeNullableSerializableElement(descriptor, 8, ListSerializer(ArtifactSerializer), artifacts_)
      backupArtifact_ = beginStructure.decodeNullableSerializableElement(descriptor, 9, ArtifactSerializer, backupArtifact_)
      platform_ = beginStructure.decodeNullableSerializableElement(descriptor, 10, PlatformSerializer, platform_)
      capabilities_ = beginStructure.decodeNullableSerializableElement(descriptor, 11, SetSerializer(Capability.serializer()), capabilities_)
      acceptsInvitations_ = beginStructure.decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), acceptsInvitations_)
      settings_ = beginStructure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), settings_)
      properties_ = beginStructure.decodeNullableSerializableElement(descriptor, 14, MapSerializer(String.serializer(), String.serializer()), properties_)
      backupHost_ = beginStructure.decodeNullableSerializableElement(descriptor, 15, String.serializer(), backupHost_)
      isReadOnly2_ = beginStructure.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), isReadOnly2_)
      // 131071 is 2^17 - 1, so every one of the 17 indices counts as seen.
      seenFields = 131071
    }
    else {
      var readNext = true
      while (readNext) {
        // Elements may arrive in any order; each sets bit 1 shl index in seenFields, and -1 ends
        // the loop.
        val index = beginStructure.decodeElementIndex(descriptor)
        // Any index other than -1 and 0 through 16 throws UnknownFieldException.
        when (index) {
          -1 -> readNext = false
          0 -> {
            projectId = beginStructure.decodeStringElement(descriptor, 0)
            seenFields = seenFields or 1
          }
          1 -> {
            name = beginStructure.decodeStringElement(descriptor, 1)
            seenFields = seenFields or 2
          }
          2 -> {
            // If a key repeats, the earlier value is passed as previous value and the new result
            // replaces it, while the seen bit stays set.
            role = beginStructure.decodeSerializableElement(descriptor, 2, Role.serializer(), role)
            seenFields = seenFields or 4
          }
          3 -> {
            nickname_ = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), nickname_)
            seenFields = seenFields or 8
          }
          4 -> {
            avatarUrl_ = beginStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), avatarUrl_)
            seenFields = seenFields or 16
          }
          5 -> {
            clientArtifact = beginStructure.decodeSerializableElement(descriptor, 5, ArtifactSerializer, clientArtifact)
            seenFields = seenFields or 32
          }
          6 -> {
            launcherArtifact = beginStructure.decodeSerializableElement(descriptor, 6, ArtifactSerializer, launcherArtifact)
            seenFields = seenFields or 64
          }
          7 -> {
            isReadOnly = beginStructure.decodeBooleanElement(descriptor, 7)
            seenFields = seenFields or 128
          }
          8 -> {
            artifacts_ = beginStructure.decodeNullableSerializableElement(descriptor, 8, ListSerializer(ArtifactSerializer), artifacts_)
            seenFields = seenFields or 256
          }
          9 -> {
            backupArtifact_ = beginStructure.decodeNullableSerializableElement(descriptor, 9, ArtifactSerializer, backupArtifact_)
            seenFields = seenFields or 512
          }
          10 -> {
            platform_ = beginStructure.decodeNullableSerializableElement(descriptor, 10, PlatformSerializer, platform_)
            seenFields = seenFields or 1024
          }
          11 -> {
            capabilities_ = beginStructure.decodeNullableSerializableElement(descriptor, 11, SetSerializer(Capability.serializer()), capabilities_)
            seenFields = seenFields or 2048
          }
          12 -> {
            acceptsInvitations_ = beginStructure.decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), acceptsInvitations_)
            seenFields = seenFields or 4096
          }
          13 -> {
            settings_ = beginStructure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), settings_)
            seenFields = seenFields or 8192
          }
          14 -> {
            properties_ = beginStructure.decodeNullableSerializableElement(descriptor, 14, MapSerializer(String.serializer(), String.serializer()), properties_)
            seenFields = seenFields or 16384
          }
          15 -> {
            backupHost_ = beginStructure.decodeNullableSerializableElement(descriptor, 15, String.serializer(), backupHost_)
            seenFields = seenFields or 32768
          }
          16 -> {
            isReadOnly2_ = beginStructure.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), isReadOnly2_)
            seenFields = seenFields or 65536
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Called only after every element has been consumed by the sequential pass or the loop.
    beginStructure.endStructure(descriptor)
    // The bitmask goes first and a null SerializationConstructorMarker last, matching
    // SessionInfo's serialization constructor; elements never read arrive as null, except
    // isReadOnly, which arrives as false.
    return SessionInfo(seenFields, projectId as String?, name as String?, role as Role?, nickname_ as String?, avatarUrl_ as String?, clientArtifact as Artifact?, launcherArtifact as Artifact?, isReadOnly as Boolean, artifacts_ as List<Artifact?>?, backupArtifact_ as Artifact?, platform_ as Platform?, capabilities_ as Set<Capability?>?, acceptsInvitations_ as Boolean?, settings_ as String?, properties_ as Map<String?, String?>?, backupHost_ as String?, isReadOnly2_ as Boolean?, null as SerializationConstructorMarker?)
  }

  /**
   * Opens one structure with the shared descriptor, and which elements are written and in what
   * order is left to SessionInfo.write.
   */
  override fun serialize(encoder: Encoder, value: SessionInfo) {
    val descriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    SessionInfo.write(value, output, descriptor)
    output.endStructure(descriptor)
  }
}
