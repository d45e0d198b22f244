/*
 * Renders each entry of a list of ClientId2 values as a row with a 40-pixel icon, a bold vendor
 * line and a smaller status line, wrapped in a SelectablePanel that uses the popup selection arc
 * and insets. Group headers are added above the first row when it is the owner's current entry,
 * and above the first non-current row that follows it. Plugin logos are gathered once, at
 * construction, into a map keyed by product code, either at once or later on the event thread. A
 * long key is split into short, int and int parts between calls, rebuilt on the other side, and
 * XORed with a constant at each step. Layout constraints and message keys come from decodeString,
 * which decodes table entries and caches them.
 */
package com.intellij.ide.dialogs;

import com.intellij.client.data.ClientContext;
import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.session.Callback;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.SessionBundle;
import com.intellij.ide.session.DescriptorRecord;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
    /**
     * Seven XOR masks that unpackStrings cycles through by character index modulo 7.
     */
    private static final int[] UNPACK_MASKS = {35, 16, 36, 23, 28, 108, 2};
    /**
     * A 256-entry table indexed by the low byte of an entry's first character; decodeString
     * subtracts the value it finds there from both of its running keys.
     */
    private static final int[] SUBSTITUTION = {
            255, 82, 23, 25, 17, 144, 108, 30, 14, 112,
            186, 150, 253, 49, 132, 142, 185, 192, 102, 191,
            9, 42, 85, 118, 126, 227, 226, 155, 66, 24,
            147, 68, 149, 73, 175, 129, 141, 80, 157, 2,
            228, 124, 22, 43, 121, 193, 188, 136, 171, 4,
            84, 3, 165, 125, 219, 236, 159, 71, 37, 220,
            11, 138, 212, 106, 167, 146, 134, 198, 153, 187,
            143, 86, 55, 10, 131, 233, 34, 88, 173, 237,
            235, 74, 156, 8, 203, 190, 97, 152, 210, 75,
            172, 51, 177, 224, 45, 154, 93, 79, 65, 184,
            56, 114, 54, 62, 204, 199, 174, 96, 77, 231,
            215, 179, 13, 101, 197, 178, 200, 120, 98, 116,
            6, 16, 194, 7, 205, 241, 44, 248, 57, 244,
            39, 38, 229, 90, 53, 148, 213, 115, 100, 209,
            128, 217, 64, 137, 117, 105, 12, 250, 223, 239,
            50, 245, 0, 99, 32, 246, 29, 60, 161, 113,
            27, 47, 46, 251, 182, 216, 48, 168, 225, 243,
            196, 207, 107, 122, 230, 189, 201, 183, 28, 81,
            158, 133, 180, 206, 89, 94, 15, 26, 164, 21,
            169, 36, 195, 202, 139, 41, 234, 72, 87, 119,
            33, 140, 111, 166, 61, 211, 130, 1, 110, 254,
            181, 247, 170, 221, 69, 249, 176, 40, 76, 162,
            67, 145, 92, 78, 20, 135, 123, 214, 242, 238,
            59, 104, 208, 95, 35, 83, 70, 91, 18, 218,
            127, 58, 52, 63, 163, 160, 222, 151, 103, 109,
            252, 19, 5, 240, 31, 232
    };
    /**
     * Entries split out by unpackStrings, addressed by the index that decodeString computes.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Cache parallel to ENCODED_STRINGS; once a slot is filled, later calls with the same index
     * return the stored string without decoding again.
     */
    private static final String[] DECODED_STRINGS;

    /**
     * Filled by the constructor's callback, possibly after the first rows are painted; until then
     * lookups return null, and getPluginIcon then yields no icon for non-generic rows.
     */
    private final Map<String, Icon> iconsByProductCode = new HashMap<>();
    /**
     * Supplies the per-entry callbacks, the vendor names and the current entry that group headers
     * and icons depend on.
     */
    private final ClientSession2 owner;
    /**
     * When false, the selectable panel and the returned component are made non-opaque, and group
     * caption boxes follow the same flag.
     */
    private boolean ready;

    static {
        // Both runs write into one 18-slot array; the second run starts at the index the first run
        // returned, so the entries stay contiguous.
        String[] strings = new String[18];
        int count = unpackStrings("", 4, 48, strings, 0);
        unpackStrings("", 17, 99, strings, count);
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[18];
    }

    /**
     * The ready flag starts as true, so rows are opaque until setReady changes it.
     */
    public PluginListCellRenderer(final ClientSession2 session, final long uid) {
        final long loadKey = uid ^ 0x2A8E9E250215L;
        this.ready = true;
        // Descriptors without a product code are skipped; if two share a code, the later put
        // replaces the earlier icon.
        final Consumer<List<IdeaPluginDescriptor>> callback = (final List<IdeaPluginDescriptor> descriptors) -> {
            final Iterator<IdeaPluginDescriptor> it = descriptors.iterator();
            while (it.hasNext()) {
                final IdeaPluginDescriptor descriptor = it.next();
                if (descriptor.getProductCode() == null) {
                    continue;
                }
                final Icon iconImage = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                iconsByProductCode.put(descriptor.getProductCode(), iconImage);
            }
        };
        loadPluginsAsync(callback, loadKey);
        // The callback may already have run synchronously inside loadPluginsAsync; it only touches
        // iconsByProductCode, which is initialised at its declaration, so assigning owner
        // afterwards is enough.
        this.owner = session;
    }

    /**
     * If plugins are initialised, the callback gets every plugin from getPlugins at once;
     * otherwise it waits for the enabled list and runs through an executor that wraps
     * SwingUtilities.invokeLater, so the map is written on the event thread.
     */
    private static void loadPluginsAsync(final Consumer<List<IdeaPluginDescriptor>> callback, final long uid) {
        if (PluginManagerCore.arePluginsInitialized()) {
            callback.accept(Arrays.asList(PluginManagerCore.getPlugins()));
        }
        else {
            // Delivered on the EDT once the enabled plugins are known
            final CompletableFuture future = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            future.thenAcceptAsync(callback, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
        }
    }

    /**
     * Only affects components built afterwards, because each render call creates a fresh component
     * tree.
     */
    public void setReady(final long uid, boolean ready) {
        this.ready = ready;
    }

    /**
     * Rebuilds the key: keyHigh fills bits 48 to 63, the low 32 bits of keyMiddle fill bits 16 to
     * 47, and the low 16 bits of keyLow fill bits 0 to 15. For example, 1, 2 and 3 give
     * 0x0001000000020003; the shifts discard sign extension.
     */
    public Component createCellComponent(final JList list, final ClientId2 model, final int index, final short keyHigh, final boolean isSelected, final boolean cellHasFocus, final int keyMiddle, final int keyLow) {
        final long uid = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        final Color textForeground = UIUtil.getListForeground(isSelected, true);
        final Callback callback = this.owner.getCallback(model, uid ^ 0x6ED88E0F366BL);
        ClientContext data = null;
        // With no callback for this entry, data stays null, which the checks below treat as
        // disabled.
        if (callback != null) {
            final long dataKey = uid ^ 0x24C0DFA155D9L;
            data = callback.get((short)(dataKey >>> 48), (int)(dataKey << 16 >>> 32), (int)(dataKey << 48 >>> 48));
        }
        final ClientContext data2 = data;
        // A row counts as disabled when its entry is not dropped and its data is either missing or
        // incompatible.
        final boolean isDisabled = !ClientId2.isDropped(model, uid ^ 0x1FB545B8FA6L)
                && (data2 == null || data2.isIncompatible(uid ^ 0x56B01CDCB956L));
        final Icon icon = this.getPluginIcon(model, uid ^ 0x7E66507F465AL, isDisabled);
        final JLabel iconLabel = new JLabel(icon);
        iconLabel.setBorder(JBUI.Borders.empty(6, 10));
        panel.add(iconLabel, decodeString(826003140 - (char) -20957, 826003140 - 26745, (int) uid));
        final Box infoBox = new JBBox(1);
        infoBox.add(Box.createVerticalGlue());
        infoBox.setBorder(JBUI.Borders.emptyRight(10));
        final JLabel name = new JLabel(this.getVendorText(uid ^ 0x6D5B2EAE29FFL, model));
        // deriveFont(13.0f) sets the size, then deriveFont(1) sets the Font.BOLD style.
        name.setFont(name.getFont().deriveFont(13.0f).deriveFont(1));
        name.setForeground(textForeground);
        infoBox.add(name);
        infoBox.add(Box.createVerticalStrut(JBUI.scale(3)));
        final JLabel description = new JLabel(this.getReleaseDateText(uid ^ 0x5328F963840EL, model));
        Color descColor = textForeground;
        // Only incompatible data recolours the status line: pink on a selected row, otherwise a
        // named theme colour.
        if (data2 != null && data2.isIncompatible(uid ^ 0x56B01CDCB956L)) {
            descColor = (isSelected ? getDefaultColor() : getThemeColor(uid ^ 0x39AD6FE73251L));
        }
        description.setForeground(descColor);
        // Outside Windows the status line is one point smaller than the label's default font.
        if (!SystemInfo.isWindows) {
            final Font font = description.getFont();
            description.setFont(font.deriveFont(font.getSize() - 1.0f));
        }
        infoBox.add(description);
        infoBox.add(Box.createVerticalGlue());
        panel.add(infoBox, decodeString(826003140 - (char) -20956, -826003140 - -(char) -12651, (int) uid));
        final SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
        if (!this.ready) {
            selectablePanel.setOpaque(false);
        }
        // The selection colour is set only for selected rows; the plain background is always the
        // list background.
        if (isSelected) {
            selectablePanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
        }
        selectablePanel.setBackground(UIUtil.getListBackground());
        selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        // Zero top and bottom, theme left and right inset; reusing it as the border keeps the
        // content inside the rounded selection.
        final JBInsets insets = JBUI.insets(0, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        selectablePanel.setSelectionInsets(insets);
        selectablePanel.setBorder(JBUI.Borders.empty(insets));
        JPanel component = selectablePanel;
        final long currentKey = uid ^ 0x5828180A31CEL;
        final short currentKeyHigh = (short)(currentKey >>> 48);
        final int currentKeyMiddle = (int)(currentKey << 16 >>> 32);
        final int currentKeyLow = (int)(currentKey << 48 >>> 48);
        final long headerKey = uid ^ 0x480A898AC504L;
        // A header is placed above the first entry of each group
        if (this.isNotCurrent(currentKeyHigh, currentKeyMiddle, currentKeyLow, model)) {
            // A non-current row gets a header only if it is the first row or the row above is the
            // current entry. For rows [current, A, B], row 0 gets a header with its line hidden,
            // row 1 gets one, and row 2 gets none. The model must hold only ClientId2 values
            // because of the cast.
            if (index == 0 || !this.isNotCurrent(currentKeyHigh, currentKeyMiddle, currentKeyLow, (ClientId2) list.getModel().getElementAt(index - 1))) {
                final String message = SessionBundle.message(decodeString(826003140 - (char) -20959, 826003140 - 31943, (int) uid), uid ^ 0x12589DBEDE8CL, new Object[0]);
                component = this.createGroupHeader(list, (short)(headerKey >>> 48), selectablePanel, message, (int)(headerKey << 16 >>> 32), (int)(headerKey << 48 >>> 48), false);
            }
        }
        else if (index == 0) {
            final String message = SessionBundle.message(decodeString(826003140 - (char) -20958, 826003140 - (char) -31606, (int) uid), uid ^ 0x12589DBEDE8CL, new Object[0]);
            component = this.createGroupHeader(list, (short)(headerKey >>> 48), selectablePanel, message, (int)(headerKey << 16 >>> 32), (int)(headerKey << 48 >>> 48), true);
        }
        // The accessible name joins the vendor text, a decoded separator and the status text, so
        // screen readers read both lines.
        component.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(name.getText(), decodeString(826003140 - (char) -20961, -826003140 - -(char) -12730, (int) uid), description.getText()));
        if (!this.ready) {
            component.setOpaque(false);
        }
        return component;
    }

    /**
     * The GENERIC entry gets a fixed bundle message; every other entry gets the owner's vendor
     * name.
     */
    @Nls
    private String getVendorText(final long uid, final ClientId2 model) {
        if (model == ClientId2.GENERIC) {
            return SessionBundle.message(decodeString(529916010 - (char) -10481, 529916010 - (char) -8912, (int) uid), uid ^ 0x7F03B310F773L, new Object[0]);
        }
        return this.owner.getVendor(model);
    }

    @NotNull
    private JPanel createGroupHeader(final JList list, final short keyHigh, @Nls final SelectablePanel component, @Nls final String message, final int keyMiddle, final int keyLow, final boolean hideLine) {
        final long uid = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        final Box captionPanel = new JBBox(0);
        captionPanel.setOpaque(this.ready);
        captionPanel.setBackground(list.getBackground());
        final GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(message);
        separator.setHideLine(hideLine);
        separator.setCaptionCentered(false);
        captionPanel.add(separator);
        final JPanel withHeader = new RendererPanel(this, new BorderLayout());
        withHeader.add(component, decodeString(-1196275890 - 25003, 1196275890 + 19250, (int) uid));
        withHeader.add(captionPanel, decodeString(-1196275890 - 25004, 1196275890 + 19479, (int) uid));
        return withHeader;
    }

    /**
     * True whenever the entry differs, by equals, from the owner's current entry.
     */
    private boolean isNotCurrent(final short keyHigh, final int keyMiddle, final int keyLow, final ClientId2 model) {
        final long uid = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        final ClientId2 current = this.owner.getCurrent(uid ^ 0x1BE7000FAED8L);
        return !model.equals(current);
    }

    @NlsContexts.Label
    private String getReleaseDateText(final long uid, final ClientId2 model) {
        if (model == ClientId2.GENERIC) {
            return " ";
        }
        if (ClientId2.isDropped(model, uid ^ 0x52D3AD380BA8L)) {
            return " ";
        }
        final Callback callback = this.owner.getCallback(model, uid ^ 0x3DF0776CB265L);
        ClientContext data = null;
        if (callback != null) {
            final long dataKey = uid ^ 0x77E826C2D1D7L;
            data = callback.get((short)(dataKey >>> 48), (int)(dataKey << 16 >>> 32), (int)(dataKey << 48 >>> 48));
        }
        final ClientContext descriptorData = data;
        final long messageKey = uid ^ 0x417064DD5A82L;
        if (descriptorData == null) {
            final long currentKey = uid ^ 0xB00E169B5C0L;
            if (this.isNotCurrent((short)(currentKey >>> 48), (int)(currentKey << 16 >>> 32), (int)(currentKey << 48 >>> 48), model)) {
                return SessionBundle.message(decodeString(-933742680 - -27903, -933742680 - -19502, (int) uid), messageKey, new Object[0]);
            }
            return SessionBundle.message(decodeString(-933742680 - -27902, 933742680 - 21743, (int) uid), messageKey, new Object[0]);
        }
        if (descriptorData.isLocalBuild(uid ^ 0x598E5BF3D58L)) {
            return SessionBundle.message(decodeString(-933742680 - -27901, -933742680 - -(char) -31848, (int) uid), messageKey, new Object[0]);
        }
        final Date date = descriptorData.getReleaseDate(uid ^ 0x43F22D3DE593L);
        if (date == null || descriptorData instanceof DescriptorRecord) {
            return SessionBundle.message(decodeString(-933742680 - -27900, 933742680 - (char) -15636, (int) uid), messageKey, new Object[0]);
        }
        return SessionBundle.message(decodeString(-933742680 - -27899, -933742680 - -(char) -23440, (int) uid), messageKey, new Object[0]);
    }

    /**
     * Non-current entries use the logo stored for their product code, and the current entry uses
     * the application icon at size 40. GENERIC always ends up with the generic plugin logo, and
     * any resulting null is returned as is.
     */
    private Icon getPluginIcon(final ClientId2 model, final long uid, final boolean isDisabled) {
        final long currentKey = uid ^ 0x264E48757794L;
        Icon icon;
        if (this.isNotCurrent((short)(currentKey >>> 48), (int)(currentKey << 16 >>> 32), (int)(currentKey << 48 >>> 48), model)) {
            final long codeKey = uid ^ 0x72E737BFDB56L;
            icon = this.iconsByProductCode.get(model.getProductCode((short)(codeKey >>> 48), (int)(codeKey << 16 >>> 32), (int)(codeKey << 48 >>> 48)));
        }
        else {
            icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
        if (model == ClientId2.GENERIC) {
            icon = AllIcons.Plugins.PluginLogo;
        }
        if (icon == null) {
            return null;
        }
        // Disabled rows get a two-layer icon: the base icon at 0,0 with the disabled badge drawn
        // over it at 1,6.
        if (isDisabled) {
            final LayeredIcon layeredIcon = new LayeredIcon(2);
            layeredIcon.setIcon(icon, 0, 0);
            layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = layeredIcon;
        }
        return icon;
    }

    @NotNull
    private static JBColor getThemeColor(final long uid) {
        return JBColor.namedColor(decodeString(1591451940 + 29145, -1591451940 - 30309, (int) uid), new JBColor(new Color(13050413), DarculaColors.RED));
    }

    /**
     * Used for the status line of incompatible rows while they are selected.
     */
    private static JBColor getDefaultColor() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
        final long uid = 57208420338043L;
        final long cellKey = uid ^ 0x6301156295EL;
        return this.createCellComponent(list, (ClientId2) value, index, (short)(cellKey >>> 48), isSelected, cellHasFocus, (int)(cellKey << 16 >>> 32), (int)(cellKey << 48 >>> 48));
    }

    // Splits length-prefixed chunks of the encoded table into separate entries
    private static int unpackStrings(final String packed, final int firstLength, final int key, final String[] strings, int count) {
        // The first chunk's length is firstLength, and each later chunk's length is the character
        // just before it. Each character is XORed with key ^ UNPACK_MASKS[i % 7], interned, and
        // stored at count, which is returned as the next free index.
        int length = firstLength;
        int position = 0;
        while (true) {
            final char[] chars = packed.substring(position, position + length).toCharArray();
            for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ UNPACK_MASKS[charIndex % 7]));
            }
            strings[count++] = new String(chars).intern();
            position += length;
            // Parsing stops once the position reaches or passes the end of the packed text.
            if (position >= packed.length()) {
                return count;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    private static String decodeString(final int selector, final int seed, final int key) {
        // The slot index is the low 16 bits of selector ^ key ^ 0xffff8084, so it must fall within
        // the 18-entry tables.
        final int index = (selector ^ key ^ 0xffff8084) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            final char[] chars = ENCODED_STRINGS[index].toCharArray();
            final int offset = SUBSTITUTION[chars[0] & 0xff];
            final int mixed = seed ^ key;
            // Both keys come from seed ^ key minus the substitution offset and are wrapped into
            // 0..255. With mixed 0x1234 and an offset of 0x40, evenKey is 0x34 - 0x40 = -12, which
            // becomes 244, and oddKey is 0x12 - 0x40 = -46, which becomes 210.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                // Even and odd positions use separate keys. After each character, its key is
                // rotated right by 3 within eight bits and XORed with the decoded character; for
                // example, 0x01 rotates to 0x20.
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                }
                else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }
}
