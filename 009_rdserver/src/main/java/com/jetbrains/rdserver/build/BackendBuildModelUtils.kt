/*
 * Converts IntelliJ build events into the protocol models sent to the client, and turns every
 * build, event and parent id into a Long through the project's ThreadSafeIdHolder service. The
 * public toProtocolModel picks a model by the event's runtime type. For the fields that need it,
 * it calls private helpers that map result kinds, message kinds, file positions and build
 * descriptors. logIfNull is used for message events that have no parent. When it logs, the message
 * comes from decodeString, which unpacks an entry of a string table built once by loadStrings and
 * keeps the result in stringCache.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

/**
 * The type checks run from most to least specific. In the IntelliJ build API a StartBuildEvent is
 * also a StartEvent and a FinishBuildEvent is also a FinishEvent, so testing the general types
 * first would turn build-level events into plain start or finish models. consoleTextControlId is
 * only used when the event is a StartBuildEvent.
 */
fun BuildEvent.toProtocolModel(
  project: Project,
  buildId: Any,
  consoleTextControlId: TextControlId? = null
): BuildEventModel {
  val event = this
  val result: BuildEventModel
  if (event !is StartBuildEvent) {
    if (event !is StartEvent) {
      if (event !is FinishBuildEvent) {
        if (event !is FinishEvent) {
          if (event !is MessageEvent) {
            if (event !is OutputBuildEvent) {
              // Any event that matches none of the earlier types ends here. It becomes a
              // ProgressBuildEventModel if it reports progress, and a PlainBuildEventModel
              // otherwise.
              return if (event !is ProgressBuildEvent) {
                PlainBuildEventModel(
                  project.getIdFrom(buildId),
                  project.getIdFrom(event.id),
                  event.parentId?.let { project.getIdFrom(it) },
                  event.eventTime,
                  event.message
                )
              } else {
                ProgressBuildEventModel(
                  event.total,
                  event.progress,
                  event.unit,
                  project.getIdFrom(buildId),
                  project.getIdFrom(event.id),
                  event.parentId?.let { project.getIdFrom(it) },
                  event.eventTime,
                  event.message
                )
              }
            } else {
              return OutputBuildEventModel(
                event.isStdOut,
                project.getIdFrom(buildId),
                project.getIdFrom(event.id),
                event.parentId?.let { project.getIdFrom(it) },
                event.eventTime,
                event.message
              )
            }
          } else {
            // Unlike the other branches, a message event must have a parent id. A null parent is
            // logged as an error and replaced by 0, which is then passed to getIdFrom like any
            // other id. The file position is null unless the navigatable points into a file.
            return MessageEventModel(
              event.kind.toProtocolModel(),
              event.group,
              event.getNavigatable(project)?.toProtocolModel(),
              event.result.details,
              project.getIdFrom(buildId),
              project.getIdFrom(event.id),
              project.getIdFrom(logIfNull(event.parentId, 0)),
              event.eventTime,
              event.message
            )
          }
        } else {
          // Finish events carry their outcome as a BuildResultKindModel, which is mapped from the
          // EventResult subtype.
          val resultKind = event.result.toProtocolModel()
          val buildIdValue = project.getIdFrom(buildId)
          val eventIdValue = project.getIdFrom(event.id)
          val parentIdValue = event.parentId?.let { project.getIdFrom(it) }
          result = FinishEventModel(
            resultKind,
            buildIdValue,
            eventIdValue,
            parentIdValue,
            event.eventTime,
            event.message
          )
        }
      } else {
        val resultKind = event.result.toProtocolModel()
        val buildIdValue = project.getIdFrom(buildId)
        val eventIdValue = project.getIdFrom(event.id)
        val parentIdValue = event.parentId?.let { project.getIdFrom(it) }
        result = FinishBuildEventModel(
          resultKind,
          buildIdValue,
          eventIdValue,
          parentIdValue,
          event.eventTime,
          event.message
        )
      }
    } else {
      result = StartEventModel(
        project.getIdFrom(buildId),
        project.getIdFrom(event.id),
        event.parentId?.let { project.getIdFrom(it) },
        event.eventTime,
        event.message
      )
    }
  } else {
    result = StartBuildEventModel(
      event.buildDescriptor.toProtocolModel(project),
      consoleTextControlId,
      project.getIdFrom(buildId),
      project.getIdFrom(event.id),
      event.parentId?.let { project.getIdFrom(it) },
      event.eventTime,
      event.message
    )
  }
  return result
}

/**
 * Looks up the ThreadSafeIdHolder project service on every call and returns the Long it gives for
 * the value.
 */
private fun Project.getIdFrom(value: Any): Long = service<ThreadSafeIdHolder>().getId(value)


/**
 * Only file-based navigatables that have a descriptor produce a position, made of the file path,
 * line and column. Every other navigatable yields null.
 */
private fun Navigatable.toProtocolModel(): FilePositionModel? {
  if (this !is FileNavigatable) return null
  val fileDescriptor = fileDescriptor
  return fileDescriptor?.let { FilePositionModel(it.file.path, it.line, it.column) }
}


/**
 * The when has no else branch, so adding a MessageEvent.Kind without a matching MessageEventKind
 * stops compilation instead of failing at runtime.
 */
private fun MessageEvent.Kind.toProtocolModel(): MessageEventKind {
  return when (this) {
    MessageEvent.Kind.ERROR -> MessageEventKind.Error
    MessageEvent.Kind.WARNING -> MessageEventKind.Warning
    MessageEvent.Kind.INFO -> MessageEventKind.Info
    MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
    MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
  }
}

/**
 * Any result that is not success, failure or skipped, including custom subclasses, is reported as
 * Other.
 */
private fun EventResult.toProtocolModel(): BuildResultKindModel {
  return if (this is SuccessResult) {
    BuildResultKindModel.Success
  }
  else if (this is FailureResult) BuildResultKindModel.Failure
  else if (this is SkippedResult) {
    BuildResultKindModel.Skipped
  }
  else {
    BuildResultKindModel.Other
  }
}

/**
 * The three tool-window flags exist only on DefaultBuildDescriptor. For any other descriptor they
 * are sent as null.
 */
private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  val defaultDescriptor = this as? DefaultBuildDescriptor
  val activateWhenAdded = defaultDescriptor?.isActivateToolWindowWhenAdded
  val activateWhenFailed = defaultDescriptor?.isActivateToolWindowWhenFailed
  val autoFocusContent = defaultDescriptor?.isAutoFocusContent
  return BuildDescriptorModel(
    project.getIdFrom(id),
    title,
    workingDir,
    startTime,
    activateWhenAdded,
    activateWhenFailed,
    autoFocusContent
  )
}

/**
 * A non-null value is returned unchanged. On null, an error is logged under the BuildHost logger
 * and the caller's default is returned, so the conversion goes on.
 */
private fun <T> logIfNull(value: T?, default: T): T {
  if (value != null) {
    return value
  }
  Logger.getInstance(BuildHost::class.java).error(decodeString(1772238923, 1772253353, 54733290969980L.toInt()))
  return default
}

// Per-position masks used when unpacking the stored string chunks
private val CHUNK_MASKS = intArrayOf(47, 91, 105, 59, 48, 64, 37)

// Start offsets for the two alternating key streams, chosen by the first char of a stored string
private val SHIFT_TABLE = intArrayOf(
  13, 189, 116, 93, 153, 46, 252, 78, 127, 75, 186, 117, 135, 218, 203, 161,
  104, 95, 229, 180, 170, 150, 62, 18, 1, 33, 167, 82, 81, 166, 129, 244,
  181, 59, 38, 219, 66, 67, 122, 3, 79, 64, 47, 146, 245, 221, 43, 143,
  91, 30, 28, 199, 5, 121, 51, 202, 26, 254, 185, 247, 0, 63, 253, 136,
  215, 92, 175, 158, 54, 194, 230, 23, 191, 133, 210, 113, 34, 154, 52, 56,
  227, 149, 222, 55, 238, 77, 86, 97, 105, 42, 144, 40, 11, 7, 58, 17,
  71, 213, 234, 84, 48, 249, 120, 137, 49, 156, 15, 98, 12, 145, 27, 147,
  24, 157, 241, 248, 188, 132, 22, 211, 106, 96, 39, 109, 176, 250, 209, 173,
  35, 103, 53, 16, 159, 36, 41, 165, 89, 207, 118, 110, 217, 80, 20, 160,
  138, 148, 74, 168, 72, 25, 197, 152, 139, 21, 68, 32, 4, 192, 70, 187,
  108, 235, 206, 65, 151, 19, 60, 237, 193, 172, 236, 216, 251, 162, 10, 124,
  131, 141, 140, 111, 233, 114, 102, 196, 190, 178, 8, 57, 9, 182, 242, 69,
  126, 169, 198, 164, 85, 76, 246, 73, 174, 99, 179, 200, 119, 224, 155, 225,
  228, 255, 2, 90, 204, 214, 61, 195, 87, 125, 205, 226, 44, 223, 31, 177,
  142, 239, 128, 240, 29, 171, 243, 83, 50, 100, 163, 201, 123, 184, 101, 6,
  112, 88, 115, 37, 220, 232, 183, 130, 208, 107, 45, 134, 231, 94, 14, 212
)

// Encoded string table; entries are decoded on demand by decodeString
private val strings: Array<String?> = loadStrings()

/**
 * Has the same size as the table built by loadStrings. Each slot is filled lazily the first time
 * decodeString asks for it.
 */
private val stringCache = arrayOfNulls<String>(18)

/**
 * The second call starts at the index returned by the first, so both chunk sequences land in one
 * contiguous table.
 */
private fun loadStrings(): Array<String?> {
  val table = arrayOfNulls<String>(18)
  val count = appendChunks(table, 0, "", 6, 14)
  appendChunks(table, count, "", 16, 3)
  return table
}

// Splits data into chunks, each length taken from the char following the previous chunk,
// unmasks every chunk and stores it into table starting at start; returns the next free index
private fun appendChunks(table: Array<String?>, start: Int, data: String, firstLength: Int, key: Int): Int {
  // pos starts at -1 so that the first pos++ lands on index 0. After each chunk, pos points at the
  // char holding the next chunk's length, and the next pos++ skips that char.
  var count = start
  var length = firstLength
  var pos = -1
  while (true) {
    pos++
    val chars = data.substring(pos, pos + length).toCharArray()
    for (j in chars.indices) {
      // Each char is XORed with the key combined with a mask that repeats every 7 positions. For
      // key 3 at j = 0 the mask is 47, so the char is XORed with 3 xor 47 = 44.
      chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
    }
    table[count++] = String(chars).intern()
    pos += length
    // The loop stops once the chunks use up data, and the returned count is the first free slot.
    if (pos >= data.length) return count
    length = data[pos].code
  }
}

private fun decodeString(selector: Int, seed: Int, key: Int): String {
  // Only the low 16 bits are used as the slot, and the result must fall inside the table's 18
  // entries.
  val slot = (selector xor key xor 0xffffa326.toInt()) and 0xffff
  if (stringCache[slot] == null) {
    val chars = strings[slot]!!.toCharArray()
    // The low byte of the first stored char selects the shift from SHIFT_TABLE.
    val shift = SHIFT_TABLE[chars[0].code and 0xff]
    val mixed = seed xor key
    // The even and odd keys start from the low byte and the second byte of seed xor key, each
    // minus the shift and wrapped into 0..255. For example, 10 - 13 gives -3, which wraps to 253.
    var even = (mixed and 0xff) - shift
    if (even < 0) {
      even += 256
    }
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) {
      odd += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor even).toChar()
        // This rotates the key right by 3 bits within a byte and then XORs it with the
        // just-decoded char, so each key depends on the output before it. For example, 253 rotates
        // to 191 before the XOR.
        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded string is interned and cached. Later calls that map to the same slot return it
    // directly, whatever seed and key they pass.
    stringCache[slot] = String(chars).intern()
  }
  return stringCache[slot]!!
}
