/*
 * Collects screen regions for two kinds of UI controls and fills them with translucent colours
 * read from the registry: components marked as BeControl (a client property or
 * BeControlsAccessibleJPanel) and LuxFrontendPanel components. Callers pass components one at a
 * time, with their parent chains, to handleComponent, which adds, subtracts or outlines rectangles
 * in drawComponent coordinates. Tree, table and list components outside any marked control are
 * examined through their cell renderers instead. The three shapes are only changed by these calls
 * and are never reset, so paint is meant to follow the handle calls. Registry keys and the
 * client-property key are looked up through the companion's string table.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * The unchecked cast is the ListCellRenderer<Any?> cast in handleRenderersIfNeeded.
 */
@Suppress("UNCHECKED_CAST")
internal class AreaPainter(
    val drawComponent: Component,
    val g: Graphics2D
) {
    /**
     * Union of visible BeControl bounds, with lux panels nested inside them cut out.
     */
    private val beControlShape = Area()
    /**
     * Union of visible lux panel bounds, with nested be-controls and other child components cut
     * out.
     */
    private val luxControlShape = Area()
    /**
     * Outlines of lux panels that sit inside a be-control; paint strokes them in the opaque be
     * colour so they stay visible after being cut out of the be region.
     */
    private val beControlLine = GeneralPath()

    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        // skip(1) drops the first element of parents, so the search for the nearest highlightable
        // ancestor starts after it; find gives null when there is none, and the is* checks treat
        // null as false.
        val parentHighlightableControl = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }

        // A control nested in one of the same kind is already covered by the outer one's bounds.
        if (isBeControl(component) && isBeControl(parentHighlightableControl)) return
        if (isLuxControl(component) && isLuxControl(parentHighlightableControl)) return

        if (isBeControl(component)) {
            val bound = visibleBounds(component, drawComponent)
            beControlShape.add(Area(bound))
            if (isLuxControl(parentHighlightableControl)) {
                // Area.subtract only removes area added earlier, so the result depends on visiting
                // an outer panel before its children.
                luxControlShape.subtract(Area(bound))
            }
            return
        }

        if (isLuxControl(component)) {
            val bound = visibleBounds(component, drawComponent)
            luxControlShape.add(Area(bound))
            if (isBeControl(parentHighlightableControl)) {
                beControlLine.append(bound, false)
                beControlShape.subtract(Area(bound))
            }
            return
        }

        // A plain component inside a lux panel is cut out of both regions, so it stays
        // unhighlighted.
        if (isLuxControl(parentHighlightableControl)) {
            val bound = visibleBounds(component, drawComponent)
            luxControlShape.subtract(Area(bound))
            beControlShape.subtract(Area(bound))
            return
        }

        if (isBeControl(parentHighlightableControl)) {
            // ignore components into be-panels
            return
        }

        // Only components with no highlightable ancestor that are not controls themselves reach
        // the renderer check.
        handleRenderersIfNeeded(component)
    }

    fun handleRenderersIfNeeded(component: JComponent) {
        // This registry flag, whose key comes from the string table, chooses between scanning
        // every cell and taking only the first row; components that are not JTree, JTable or JList
        // are ignored.
        val preciseHighlighting = Registry.get(decryptString(-1354533638, 1354546126, 124916183368834L.toInt())).asBoolean()
        if (component is JTree) {
            for (i in 0 until component.rowCount) {
                val data = component.getPathForRow(i).lastPathComponent
                // The renderer is asked for an unselected, collapsed, unfocused leaf, so the
                // renderer's state for other cases is not examined.
                val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(component, data, false, false, true, i, false)
                // Placing the renderer at its row's bounds lets handleRenderer shift
                // renderer-relative rectangles into the host component's coordinates.
                rendererComponent.bounds = component.getRowBounds(i)
                handleRenderer(component, rendererComponent, data, preciseHighlighting)
                // without precise highlighting the first row is enough
                if (!preciseHighlighting) break
            }
            return
        }
        if (component is JTable) {
            for (i in 0 until component.rowCount) {
                for (j in 0 until component.columnCount) {
                    val data = component.getValueAt(i, j)
                    val rendererComponent = component.getCellRenderer(i, j).getTableCellRendererComponent(component, data, false, false, i, j)
                    rendererComponent.bounds = component.getCellRect(i, j, false)
                    handleRenderer(component, rendererComponent, data, preciseHighlighting)
                }
                // The break follows the column loop, so without precise highlighting the whole
                // first row is examined, for example 3 renderers for a 10 x 3 table.
                if (!preciseHighlighting) break
            }
            return
        }
        if (component is JList<*>) {
            for (i in 0 until component.model.size) {
                val data = component.model.getElementAt(i)
                val rendererComponent = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component, data, i, false, false)
                rendererComponent.bounds = component.getCellBounds(i, i)
                handleRenderer(component, rendererComponent, data, preciseHighlighting)
                if (!preciseHighlighting) break
            }
            return
        }
    }

    fun handleRenderer(
        component: JComponent,
        rendererComponent: Component,
        nodeValue: Any?,
        preciseHighlighting: Boolean,
    ) {
        // Pre-order traversal makes first() the outermost visible highlightable component, which
        // is the renderer itself when it qualifies.
        val highlightableControls = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter { it.isVisible }
            .filter { isLuxControl(it) || isBeControl(it) }
        // Coarse mode fills the host component's whole visible area with one colour; a BeControl
        // cell value selects the be colour before the top control is considered.
        if (!preciseHighlighting || isBeControlData(nodeValue)) {
            val visibleBounds = visibleBounds(component, drawComponent)
            val topFirst = highlightableControls.first()
            if (isBeControl(topFirst) || isBeControlData(nodeValue)) {
                beControlShape.add(Area(visibleBounds))
            }
            else if (isLuxControl(topFirst)) {
               luxControlShape.add(Area(visibleBounds))
            }
        }
        else {
            // Layout is forced so the renderer's children have real bounds before they are
            // converted.
            UIUtil.layoutRecursively(rendererComponent)
            // Cells scrolled out of view give an empty intersection and add nothing.
            val visibleBounds = rendererComponent.bounds.intersection(component.visibleRect)
            if (visibleBounds.isEmpty) return
            highlightableControls.forEach { swingComponent ->
                val clipRect = when {
                    isBeControl(swingComponent) -> beControlShape
                    isLuxControl(swingComponent) -> luxControlShape
                    else -> return@forEach
                }
                // The child's rectangle is clipped to the renderer and shifted by the renderer's
                // position, for example a child at (4,2) in a renderer placed at (0,36) becomes
                // (4,38) in host coordinates.
                val visibleCompBounds = SwingUtilities.convertRectangle(swingComponent, swingComponent.bounds, rendererComponent)
                    .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
                    .takeIf { !it.isEmpty }
                    ?.also {
                        it.x += rendererComponent.x
                        it.y += rendererComponent.y
                    } ?: return@forEach
                val bounds = SwingUtilities.convertRectangle(component, visibleCompBounds, drawComponent)
                // Precise mode only adds area; unlike handleComponent it never subtracts.
                clipRect.add(Area(bounds))
            }
        }
    }

    private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
        // visibleRect is in the component's own coordinates and is converted into the painting
        // component's space.
        return SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
    }

    fun paint() {
        // Each colour is read from a colour value and an alpha value in the registry on every
        // paint call.
        val luxColor = getColor(
            Registry.get(decryptString(1161101165, -1161081303, 124857833164568L.toInt())),
            Registry.get(decryptString(1161101166, 1161092276, 124857833164568L.toInt()))
        )
        val beColor = getColor(
            Registry.get(decryptString(1161101167, -1161096376, 124857833164568L.toInt())),
            Registry.get(decryptString(1161101160, 1161072113, 124857833164568L.toInt()))
        )

        // The lux region is filled first and the be region second, so any overlap left between
        // them shows the be colour.
        if (!luxControlShape.isEmpty) {
            g.color = luxColor
            g.fill(luxControlShape)
        }
        if (!beControlShape.isEmpty) {
            g.color = beColor
            g.fill(beControlShape)
        }
        // The outline uses the be colour with full alpha.
        g.color = UIUtil.toAlpha(beColor, 0xff)
        g.draw(beControlLine)
    }
    private fun isBeControl(comp: Component?): Boolean {
        // Null and non-JComponent values are never be-controls; otherwise a client property or the
        // accessible panel type marks one.
        val c = comp as? JComponent ?: return false
        return c.getClientProperty(decryptString(287187228, 287180323, 69702737056109L.toInt())) != null
                || c is BeControlsAccessibleJPanel
    }

    private fun isLuxControl(comp: Component?): Boolean {
        return comp is LuxFrontendPanel
    }

    private fun isBeControlData(data: Any?): Boolean {
        return data is BeControl
    }

    private fun getColor(colorValue: RegistryValue, alphaMask: RegistryValue): Color {
        // MAGENTA is the fallback when the registry value holds no colour; the separate integer
        // value supplies the alpha.
        val color = colorValue.asColor(JBColor.MAGENTA)!!
        return UIUtil.toAlpha(color, alphaMask.asInteger())
    }

    companion object {
        // XOR keys applied by character position when the packed string table is unpacked
        private val POSITION_KEYS = intArrayOf(111, 55, 5, 60, 1, 44, 23)

        // Key offsets selected by the low byte of the first character of a packed entry
        private val FIRST_CHAR_KEYS = intArrayOf(
            133, 155, 115, 172, 76, 220, 158, 242, 139, 186, 95, 190, 224, 1, 56, 59,
            236, 65, 126, 219, 171, 70, 86, 23, 164, 235, 46, 179, 241, 128, 75, 217,
            50, 54, 43, 167, 58, 233, 184, 192, 180, 208, 151, 148, 97, 194, 107, 166,
            174, 36, 10, 61, 131, 99, 125, 118, 244, 136, 93, 91, 72, 73, 163, 89,
            140, 39, 13, 18, 40, 8, 52, 15, 57, 6, 237, 231, 105, 78, 207, 35,
            30, 203, 29, 188, 177, 129, 120, 238, 81, 165, 116, 2, 130, 48, 20, 144,
            222, 62, 253, 226, 185, 37, 14, 42, 102, 51, 111, 162, 195, 138, 12, 143,
            214, 234, 187, 193, 16, 19, 33, 90, 141, 157, 150, 199, 135, 64, 49, 191,
            88, 176, 60, 34, 113, 206, 152, 28, 21, 74, 247, 31, 114, 7, 198, 117,
            243, 210, 221, 218, 109, 87, 63, 80, 44, 146, 232, 127, 134, 215, 121, 142,
            213, 27, 156, 38, 245, 104, 103, 216, 45, 17, 53, 170, 223, 228, 154, 101,
            124, 211, 250, 178, 79, 137, 147, 47, 3, 251, 254, 183, 132, 204, 0, 98,
            71, 122, 69, 229, 230, 175, 209, 225, 202, 96, 112, 83, 189, 108, 227, 239,
            201, 123, 22, 5, 145, 182, 173, 92, 161, 212, 106, 66, 249, 9, 168, 149,
            41, 85, 11, 119, 255, 246, 82, 181, 32, 100, 196, 55, 25, 84, 169, 159,
            205, 160, 67, 200, 248, 110, 252, 153, 197, 77, 4, 68, 240, 94, 26, 24
        )

        /**
         * Packed entries filled once in init; decryptedStrings caches each entry after its first
         * decode.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Both blobs write into one 15-slot table; the second starts at the count returned by
            // the first.
            val strings = arrayOfNulls<String>(15)
            val count = unpackStrings("", 13, 29, strings, 0)
            unpackStrings("", 17, 80, strings, count)
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(15)
        }

        // Splits a packed blob into length-prefixed segments and XOR-decodes each one
        private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            // Starting at -1 makes the first index++ land on 0; later the index++ skips the length
            // character read at the end of the previous segment.
            var index = -1
            while (true) {
                index++
                val chars = blob.substring(index, index + length).toCharArray()
                for (k in chars.indices) {
                    // The blob key is combined with a position key that repeats every 7
                    // characters.
                    chars[k] = (chars[k].code xor (key xor POSITION_KEYS[k % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                index += length
                if (index >= blob.length) return count
                // The character right after a segment gives the next segment's length.
                length = blob[index].code
            }
        }

        // Decodes an entry of the string table on first use and caches the result
        private fun decryptString(indexKey: Int, seed: Int, mask: Int): String {
            // Only the low 16 bits of the combined value select the table slot.
            val index = (indexKey xor mask xor 0xfffff07c.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val offset = FIRST_CHAR_KEYS[chars[0].code and 0xff]
                val combined = seed xor mask
                var evenKey = (combined and 0xff) - offset
                // Adding 256 keeps each key in 0..255, for example a low byte of 10 with offset 30
                // gives -20 + 256 = 236.
                if (evenKey < 0) evenKey += 256
                var oddKey = ((combined and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                for (k in chars.indices) {
                    if (k % 2 == 0) {
                        chars[k] = (chars[k].code xor evenKey).toChar()
                        // The key is rotated right by 3 within a byte and mixed with the decoded
                        // character, so each character depends on earlier ones of the same parity;
                        // rotating 1 gives 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
                    } else {
                        chars[k] = (chars[k].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
                    }
                }
                // Later calls for the same slot return the cached string without decoding again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
