/*
 * Defines small models for kotlinx serialization. Plain enums and data classes use the generated
 * serializers. Each single-string wrapper has a serializer built on TextSerializer, which writes
 * the wrapper as a bare string instead of an object and reads it back by wrapping the decoded
 * text.
 */
package com.jetbrains.codeWithMe.serializers

import java.net.URI
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encoded by constant name, so renaming a constant changes the wire form.
 */
@Serializable
enum class Role {
  Host,
  Guest
}

/**
 * As an inline class, it is encoded as the bare name string, not as an object.
 */
@Serializable
@JvmInline
value class Capability(val name: String)

/**
 * A missing version decodes to null.
 */
@Serializable
data class PluginInfo(val id: String, val version: String? = null)

@Serializable
data class Credentials(val user: String, val token: String)

/** Writes a value as one string and reads it back. */
abstract class TextSerializer<T>(serialName: String) : KSerializer<T> {
  /**
   * A primitive string descriptor, so formats treat the value like any other string field.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

  protected abstract fun toText(value: T): String
  protected abstract fun fromText(text: String): T

  /**
   * Encoding is just toText, and fromText must invert it for values to round-trip.
   */
  override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(toText(value))
  override fun deserialize(decoder: Decoder): T = fromText(decoder.decodeString())
}

/**
 * java.net.URI has no built-in serializer, so any field of that type must name this one.
 */
object UriSerializer : TextSerializer<URI>("com.jetbrains.codeWithMe.serializers.Uri") {
  override fun toText(value: URI): String = value.toString()
  /**
   * Text that is not a valid URI makes the constructor throw URISyntaxException during decoding.
   */
  override fun fromText(text: String): URI = URI(text)
}

/**
 * Artifact("a/b.zip") is written as "a/b.zip", not as an object with a url field.
 */
@Serializable(with = ArtifactSerializer::class)
data class Artifact(val url: String)

object ArtifactSerializer : TextSerializer<Artifact>("com.jetbrains.codeWithMe.serializers.Artifact") {
  override fun toText(value: Artifact): String = value.url
  override fun fromText(text: String): Artifact = Artifact(text)
}

/**
 * Follows the same pattern: the checksum text is the whole encoded value.
 */
@Serializable(with = ChecksumSerializer::class)
data class Checksum(val value: String)

object ChecksumSerializer : TextSerializer<Checksum>("com.jetbrains.codeWithMe.serializers.Checksum") {
  override fun toText(value: Checksum): String = value.value
  override fun fromText(text: String): Checksum = Checksum(text)
}

/**
 * Encoded as its name string alone.
 */
@Serializable(with = PlatformSerializer::class)
data class Platform(val name: String)

object PlatformSerializer : TextSerializer<Platform>("com.jetbrains.codeWithMe.serializers.Platform") {
  override fun toText(value: Platform): String = value.name
  override fun fromText(text: String): Platform = Platform(text)
}

/**
 * Each wrapper from here on carries one value string, which is written and read unchanged.
 */
@Serializable(with = ListModelSerializer::class)
data class ListModel(val value: String)

object ListModelSerializer : TextSerializer<ListModel>("com.jetbrains.codeWithMe.serializers.ListModel") {
  override fun toText(value: ListModel): String = value.value
  override fun fromText(text: String): ListModel = ListModel(text)
}

@Serializable(with = ObjectModelSerializer::class)
data class ObjectModel(val value: String)

object ObjectModelSerializer : TextSerializer<ObjectModel>("com.jetbrains.codeWithMe.serializers.ObjectModel") {
  override fun toText(value: ObjectModel): String = value.value
  override fun fromText(text: String): ObjectModel = ObjectModel(text)
}

@Serializable(with = RecordModelSerializer::class)
data class RecordModel(val value: String)

object RecordModelSerializer : TextSerializer<RecordModel>("com.jetbrains.codeWithMe.serializers.RecordModel") {
  override fun toText(value: RecordModel): String = value.value
  override fun fromText(text: String): RecordModel = RecordModel(text)
}

@Serializable(with = SizeModelSerializer::class)
data class SizeModel(val value: String)

object SizeModelSerializer : TextSerializer<SizeModel>("com.jetbrains.codeWithMe.serializers.SizeModel") {
  override fun toText(value: SizeModel): String = value.value
  override fun fromText(text: String): SizeModel = SizeModel(text)
}

@Serializable(with = ValueModelSerializer::class)
data class ValueModel(val value: String)

/**
 * Decoding cannot fail here, because every string becomes a wrapper.
 */
object ValueModelSerializer : TextSerializer<ValueModel>("com.jetbrains.codeWithMe.serializers.ValueModel") {
  override fun toText(value: ValueModel): String = value.value
  override fun fromText(text: String): ValueModel = ValueModel(text)
}
