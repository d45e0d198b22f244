/*
 * Lets the user drag selected project view nodes out of the thin client tree and, when no drop
 * target accepts them and the drag ends outside the IDE window, schedules a backend request to
 * copy those nodes to the client file system. startDragging packs the selected nodes' ids and the
 * first node's name into a ProjectViewItems payload. getName reads that payload back for the drag
 * label, and dragDropEnd turns it into a DndFileFromBackendToClientFs request. For LocalFiles
 * payloads the label comes from a bundle message whose key is read from a companion string table
 * that is XOR-decoded entry by entry on first use and then cached.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
    override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
        // Only checks that something is selected, not its type, so startDragging can still return
        // null after this returns true, e.g. when no selected object is a
        // ThinClientProjectViewNode.
        return pane.selectedUserObjects.any()
    }

    override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
        val nodes = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
        if (nodes.isEmpty()) return null
        // The label uses the first node's name even for a multi-node selection, and that node may
        // be one whose id is null and is left out of the paths below.
        val name = nodes.first().name
        // Nodes with a null id are skipped; if every node lacks an id, no drag starts.
        val paths = nodes.mapNotNull { it.id }
        if (paths.isNotEmpty())
            return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, paths))
        return null
    }

    override fun getName(bean: DnDDragStartBean): String? {
        val attachedObject = bean.attachedObject
        // Any other payload type gets a null name.
        if (attachedObject is ThinClientDndAttachedObject.ProjectViewItems) {
            return attachedObject.name
        } else if (attachedObject is ThinClientDndAttachedObject.LocalFiles) {
            return getCopiedFileName(attachedObject)
        }

        return null
    }

    /**
     * Called when drag and drop operation finishes; acts only if no drop target accepted the drop
     */
    public override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
        if (dragEvent == null) return
        if (dropEvent == null) return

        // A successful drop means the receiving side handled the transfer, so only rejected or
        // cancelled drops continue.
        if (dropEvent.dropSuccess) {
            //Remote IDE accepted Drop action. No need to do anything as remote IDE has handled everything
            return
        }

        val attachedObject = dragEvent.attachedObject
        if (attachedObject is ThinClientDndAttachedObject.ProjectViewItems) {
            // Runs on the EDT because the code below reads Swing components, inside the coroutine
            // scope of the pane binding's lifetime.
            pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
                //Transfer info about project view nodes to Backend IDE

                val dragEndLocation = dropEvent.location ?: return@launch
                val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
                // Converts the point in place from screen to root pane coordinates, e.g. screen
                // (500, 300) with the root pane at screen (400, 200) becomes (100, 100), which is
                // what contains expects.
                SwingUtilities.convertPointFromScreen(dragEndLocation, rootPane)

                // A drop that was not accepted but ended inside the IDE window is ignored, so only
                // drags released outside it trigger the copy.
                if (rootPane.contains(dragEndLocation)) {
                    //In case we didn't accept the drop, but drag-n-drop ends in IDE window
                    return@launch
                }

                val dndAction = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch

                // The backend call is moved off the EDT onto the Default dispatcher.
                withContext(Dispatchers.Default) {
                    scheduleRunDndActionOnBackend(dndAction, pane)
                }
            }
        }
    }

    internal fun createProjectViewToClientFsDndRequest(
        source: ThinClientDndAttachedObject.ProjectViewItems
    ): AbstractRdProjectViewDndAction? {
        // Always asks for a plain copy of every dragged id, with no ordering relative to other
        // nodes.
        return DndFileFromBackendToClientFs(
            source.ids,
            RdDndActionType.Copy,
            RdDndOrderType.None
        )
    }

    /**
     * Builds the label for dragged local files from the file list flavor; a missing transferable,
     * an unsupported flavor or a read failure all give a null list and the argument-free message.
     */
    private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
        // toInt keeps only the low 32 bits of this Long, and that truncated value is what both
        // lookups below use as the salt.
        val stringSalt = 86432380656894L
        val filesTransferable: Transferable? = data.filesTransferable
        val flavor: DataFlavor = DataFlavor.javaFileListFlavor
        val list: List<*>? = try {
            if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
                filesTransferable.getTransferData(flavor) as? List<*>
            } else {
                null
            }
        } catch (_: UnsupportedFlavorException) {
            null
        } catch (_: IOException) {
            null
        }
        if (list.isNullOrEmpty())
            return PlatformFrontendSplitBundle.message(decryptString(458796764, 458810835, stringSalt.toInt()))

        // Passes the first file's name and the count of the remaining files, e.g. three dragged
        // files give the first name and 2.
        return PlatformFrontendSplitBundle.message(
            decryptString(458796755, 458807559, stringSalt.toInt()),
            (list.first() as File).name,
            list.size - 1
        )
    }

    companion object {
        /**
         * Seven masks cycled by character position within each chunk in unpackStrings.
         */
        private val CHUNK_MASKS = intArrayOf(80, 21, 91, 50, 109, 64, 49)

        /**
         * 256 entries indexed by the low byte of an entry's first character, giving the amount
         * subtracted from both starting keys in decryptString.
         */
        private val KEY_SHIFTS = intArrayOf(
            27, 86, 64, 197, 246, 41, 254, 241, 35, 162, 44, 227, 182, 31, 147, 239,
            24, 72, 69, 106, 1, 131, 215, 253, 83, 251, 93, 54, 46, 84, 74, 193,
            17, 232, 226, 36, 67, 205, 136, 165, 91, 114, 10, 194, 71, 192, 56, 19,
            53, 55, 76, 34, 212, 61, 6, 213, 88, 30, 102, 233, 238, 202, 129, 33,
            49, 65, 116, 12, 240, 228, 99, 16, 236, 249, 5, 132, 63, 176, 234, 235,
            173, 66, 186, 62, 206, 183, 143, 123, 29, 89, 150, 75, 133, 32, 217, 22,
            13, 154, 92, 180, 207, 208, 200, 224, 87, 121, 221, 209, 52, 42, 97, 163,
            198, 210, 90, 20, 68, 170, 110, 140, 201, 204, 158, 25, 146, 11, 60, 94,
            80, 40, 159, 142, 169, 175, 81, 185, 28, 245, 248, 43, 187, 8, 178, 223,
            243, 101, 167, 166, 78, 196, 252, 126, 152, 250, 15, 137, 189, 179, 118, 177,
            171, 23, 113, 188, 48, 219, 37, 38, 70, 242, 151, 191, 85, 190, 181, 0,
            230, 59, 144, 231, 247, 115, 77, 156, 58, 174, 120, 103, 108, 107, 39, 211,
            160, 127, 216, 138, 125, 96, 95, 109, 222, 135, 73, 117, 111, 79, 220, 218,
            161, 139, 168, 47, 4, 9, 155, 172, 124, 134, 145, 50, 255, 119, 7, 51,
            104, 199, 98, 128, 184, 112, 45, 157, 26, 18, 141, 164, 203, 122, 57, 225,
            105, 21, 153, 100, 2, 14, 244, 130, 148, 229, 3, 195, 237, 149, 214, 82
        )

        /**
         * Both tables have 9 slots; the second starts empty and is filled one slot at a time as
         * decryptString is called.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(9)
            // The second call starts filling at the index the first call returned, so both runs
            // share one table without overwriting each other.
            val count = unpackStrings("", 4, 121, strings, 0)
            unpackStrings("", ' '.code, 118, strings, count)
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(9)
        }

        // Splits a packed run of length-prefixed chunks, unmasking each chunk into the table
        private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            // The first chunk's length is given by firstLength; each later chunk's length is the
            // code of the single character that follows the previous chunk.
            var count = start
            var length = firstLength
            var pos = 0
            while (true) {
                val chars = packed.substring(pos, pos + length).toCharArray()
                for (j in chars.indices) {
                    // The mask index restarts at 0 for every chunk, since j counts within the
                    // chunk.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                pos += length
                // Stops once the position reaches the end and returns the next free slot index.
                if (pos >= packed.length) return count
                length = packed[pos].code
                pos++
            }
        }

        // Lazily decodes and caches an entry of the string table
        private fun decryptString(index: Int, keySeed: Int, salt: Int): String {
            // The low 16 bits of index xor salt xor 0x3225 must fall within the 9 table slots.
            val slot = (index xor salt xor 0x3225) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first stored character selects the shift.
            val shift = KEY_SHIFTS[chars[0].code and 0xff]
            val mixed = keySeed xor salt
            // The low byte of keySeed xor salt starts the even-position key and the next byte
            // starts the odd-position key, each reduced by the shift and wrapped into 0..255, e.g.
            // 10 minus 30 gives -20, then 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // Rotates the 8-bit key right by 3, e.g. 1 becomes 32, then XORs in the
                    // decoded character, so each key depends on earlier output and characters must
                    // be decoded in order.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val result = String(chars).intern()
            // Caching the result means each slot is decoded at most once, with later calls
            // returning the stored string.
            decryptedStrings[slot] = result
            return result
        }
    }
}
