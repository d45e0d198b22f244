package com.intellij.ide.settings.panel;

import com.intellij.icons.AllIcons;
import com.intellij.ide.license.LicenseAssetInfo;
import com.intellij.ide.dialogs.Formatter;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.license.dialog.RoleDetails;
import com.intellij.ide.about.ClientRole;
import com.intellij.ide.about.LafState;
import com.intellij.ide.session.LicensedAsset;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel showing the state of a client role. Most members are looked up at runtime
 * through {@link com.jetbrains.codeWithMe.model.ArgPacker} from encoded keys passed along as {@code long} values.
 */
class OptionsPanel extends RolePanel<ClientRole> {

    @NotNull
    private final Formatter model;

    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        String[] strings = new String[38];
        int count = 0;

        // First table: chunks are prefixed by their length, decoded with key 22.
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        while (true) {
            position++;
            strings[count++] = decodeChunk(data.substring(position, position + chunkLength), 22);
            position += chunkLength;
            if (position >= dataLength) {
                break;
            }
            chunkLength = data.charAt(position);
        }

        // Second table, decoded with key 109.
        data = "";
        dataLength = "".length();
        chunkLength = '\n';
        position = -1;
        while (true) {
            position++;
            strings[count++] = decodeChunk(data.substring(position, position + chunkLength), 109);
            position += chunkLength;
            if (position >= dataLength) {
                break;
            }
            chunkLength = data.charAt(position);
        }

        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[38];
    }

    private static String decodeChunk(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 78;
                    break;
                case 4:
                    mask = 79;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 126;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static int getSmallGapSize() {
        return 8;
    }

    OptionsPanel(@NotNull PanelContext context, @NotNull ClientRole role, @NotNull Formatter model, long key) {
        super(key ^ 0x635a5af28e05L, role);
        setLayout(new BorderLayout());
        this.model = model;
        try {
            long borderKey = key ^ 0x59c29b0445f5L;
            long listenerKey = key ^ 0xf04fd4c7ebdL;
            setBorder((Border) invoke(ArgPacker.resolveMethod(2788834503066950265L, key), this,
                    ArgPacker.packArgs((short) (borderKey >>> 48), (int) (borderKey << 16 >>> 32),
                            (int) (borderKey << 48 >>> 48))));

            Object[] listenerArgs = ArgPacker.packArgs(ArgPacker.resolveField(2746137903028860990L, key).get(null),
                    ArgPacker.resolveField(2745011510903612133L, key).get(null), (short) (listenerKey >>> 48),
                    (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48), (Consumer<Pair>) pair -> {
                try {
                    long stateKey = 59480190452954L;
                    long stateBorderKey = stateKey ^ 0x7151f0a0e553L;
                    long loadingKey = stateKey ^ 0x425b4e276460L;
                    long infoRowKey = stateKey ^ 0x1910099d84b0L;
                    long contentKey = stateKey ^ 0x5409daaf8c52L;
                    long assetsKey = stateKey ^ 0x58387f1b3370L;
                    long emptyKey = stateKey ^ 0x2d8a2b408ee8L;
                    long singleKey = stateKey ^ 0x5dbb311692e9L;
                    long groupKey = stateKey ^ 0x428ff67f1e6dL;

                    setBorder((Border) invoke(ArgPacker.resolveMethod(-8784897077301986593L, stateKey), this,
                            ArgPacker.packArgs((short) (stateBorderKey >>> 48), (int) (stateBorderKey << 16 >>> 32),
                                    (int) (stateBorderKey << 48 >>> 48))));
                    LafState licensedAsset = (LafState) pair.getFirst();
                    LicenseAssetInfo licenseAssetInfo = (LicenseAssetInfo) pair.getSecond();

                    // No state yet, or the state asks for the info row.
                    if (licensedAsset == null || (Boolean) invoke(ArgPacker.resolveMethod(-8753157362074494541L, stateKey),
                            licensedAsset, ArgPacker.packArgs(loadingKey))) {
                        Object infoRow = invoke(ArgPacker.resolveMethod(-8788188680167651695L, stateKey), null,
                                ArgPacker.packArgs(infoRowKey, licensedAsset));
                        invoke(ArgPacker.resolveMethod(-8788106971833299709L, stateKey), this,
                                ArgPacker.packArgs(contentKey, infoRow));
                        return;
                    }

                    List assets = (List) invoke(ArgPacker.resolveMethod(-8754587392422487876L, stateKey), licensedAsset,
                            ArgPacker.packArgs(assetsKey));
                    if (assets == null) {
                        return;
                    }

                    if ((Boolean) invoke(ArgPacker.resolveMethod(-8824547696265283444L, stateKey), assets,
                            ArgPacker.packArgs())) {
                        Object emptyContent = invoke(ArgPacker.resolveMethod(-8788008495412073546L, stateKey), this,
                                ArgPacker.packArgs(emptyKey));
                        invoke(ArgPacker.resolveMethod(-8788106971833299709L, stateKey), this,
                                ArgPacker.packArgs(contentKey, emptyContent));
                        return;
                    }

                    int assetCount = (Integer) invoke(ArgPacker.resolveMethod(-8826140992095216422L, stateKey), assets,
                            ArgPacker.packArgs());
                    if (assetCount == 1) {
                        Object asset = invoke(ArgPacker.resolveMethod(-8825244965135856181L, stateKey), assets,
                                ArgPacker.packArgs(0));
                        Object singleContent = invoke(ArgPacker.resolveMethod(-8787978687891987145L, stateKey), this,
                                ArgPacker.packArgs((short) (singleKey >>> 48), (int) (singleKey << 16 >>> 32),
                                        (LicensedAsset) asset, licenseAssetInfo, (int) (singleKey << 48 >>> 48)));
                        invoke(ArgPacker.resolveMethod(-8788106971833299709L, stateKey), this,
                                ArgPacker.packArgs(contentKey, singleContent));
                        return;
                    }

                    Object groupContent = invoke(ArgPacker.resolveMethod(-8787897035136146357L, stateKey), this,
                            ArgPacker.packArgs((short) (groupKey >>> 48), assets, licenseAssetInfo,
                                    (int) (groupKey << 16 >>> 32), (int) (groupKey << 48 >>> 48)));
                    invoke(ArgPacker.resolveMethod(-8788106971833299709L, stateKey), this,
                            ArgPacker.packArgs(contentKey, groupContent));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            invoke(ArgPacker.resolveMethod(2740123379872992370L, key), role, listenerArgs);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private Border createInsetBorder(short keyHigh, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            JBInsets insets = (JBInsets) invoke(ArgPacker.resolveMethod(7156582310377131719L, key), this,
                    ArgPacker.packArgs(key ^ 0x1c282a10659L));
            return JBUI.Borders.empty(insets);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JBInsets getScaledInsets(long key) {
        try {
            long insetKey = key ^ 0x5fc002326ff7L;
            int defaultTopInset = JBUI.scale((Integer) invoke(ArgPacker.resolveMethod(7326986365810638157L, key), null,
                    ArgPacker.packArgs()));
            int leftInset = (Integer) invoke(ArgPacker.resolveMethod(7325554204647023327L, key), this,
                    ArgPacker.packArgs(insetKey));
            int rightInset = (Integer) invoke(ArgPacker.resolveMethod(7325554204647023327L, key), this,
                    ArgPacker.packArgs(insetKey));
            return new JBInsets(defaultTopInset, leftInset, 0, rightInset);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private Border createContentBorder(short keyHigh, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            int horizontalInset = (Integer) invoke(ArgPacker.resolveMethod(2197989056072423926L, key), this,
                    ArgPacker.packArgs(key ^ 0x141a3f8c14deL));
            horizontalInset -= (Integer) invoke(ArgPacker.resolveMethod(2175026702003588186L, key), null,
                    ArgPacker.packArgs());
            return JBUI.Borders.empty(4, horizontalInset, 8, horizontalInset);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static int getLargeGapSize() {
        return 16;
    }

    @Override
    void updateState(short keyHigh, int keyMid, int keyLow) {
    }

    private void replaceContent(long key, @NotNull JComponent content) {
        removeAll();
        add(content, decryptString(355461840 + 30393, -355461840 + -(char) -30381, (int) key));
        revalidate();
        repaint();
    }

    @NotNull
    private static JComponent createInfoRow(long key, LafState focusModel) {
        try {
            long panelKey = key ^ 0x301eae07b565L;
            long borderKey = key ^ 0x6a461532c427L;
            long messageKey = key ^ 0xf6795787ec3L;
            long linkKey = key ^ 0x461fcba886dL;

            JBPanel panel = (JBPanel) invoke(ArgPacker.resolveMethod(150606981231726293L, key), null,
                    ArgPacker.packArgs(panelKey));
            panel.setBorder((JBEmptyBorder) invoke(ArgPacker.resolveMethod(197689036034758593L, key), null,
                    ArgPacker.packArgs(borderKey)));
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);

            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);

            JLabel footerLabel2 = new JLabel((String) invoke(ArgPacker.resolveMethod(86536394491940501L, key), null,
                    ArgPacker.packArgs(decryptString(-972932610 - -12140, -972932610 - -6475, (int) key), messageKey,
                            new Object[0])));
            footerLabel2.setIcon(AnimatedIcon.Default.INSTANCE);

            Object linkText = invoke(ArgPacker.resolveMethod(86536394491940501L, key), null,
                    ArgPacker.packArgs(decryptString(-972932610 - -12139, 972932610 + 9151, (int) key), messageKey,
                            new Object[0]));
            ActionLink footerLinkPanel2 = (ActionLink) invoke(ArgPacker.resolveMethod(210399462258051481L, key), null,
                    ArgPacker.packArgs(linkText, (ActionListener) e -> {
                        try {
                            long listenerKey = 79791024129813L;
                            invoke(ArgPacker.resolveMethod(5029706092934406368L, listenerKey), focusModel,
                                    ArgPacker.packArgs(listenerKey ^ 0x5a34bfb7c371L));
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    }, linkKey));

            horizontalGroup.addComponent(footerLabel2).addGap(JBUI.scale(16)).addComponent(footerLinkPanel2).addGap(0, 0, Short.MAX_VALUE);
            verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(footerLabel2).addComponent(footerLinkPanel2)).addGap(0, 0, Short.MAX_VALUE);

            return panel;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private static JBEmptyBorder createPanelBorder(long key) {
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createFooter(long key) {
        try {
            long stateArgKey = key ^ 0x66fd0e6fd323L;
            long detailsKey = key ^ 0x75b2545bbd98L;
            long detailsTextKey = key ^ 0x61ec660898dL;
            long messageKey = key ^ 0x3bfdb7a5749bL;
            long buttonKey = key ^ 0x1c4fce639632L;
            long setupKey = key ^ 0x1a3236ddb03L;
            long registerKey = key ^ 0x7784bfba0140L;
            long secondButtonKey = key ^ 0x30dab8fb6b8aL;
            long linkKey = key ^ 0x60fa4bb79225L;
            long rowKey = key ^ 0x6abde7e5bacL;
            long panelKey = key ^ 0x5ffa4a6c6649L;

            ClientRole role = (ClientRole) ArgPacker.resolveField(597744642527067364L, key).get(this);
            LafState state = (LafState) invoke(ArgPacker.resolveMethod(604072824054772362L, key), role,
                    ArgPacker.packArgs(stateArgKey, ArgPacker.resolveField(606194724595099453L, key).get(null)));
            RoleDetails details = state == null ? null
                    : (RoleDetails) invoke(ArgPacker.resolveMethod(606113122038306388L, key), state,
                            ArgPacker.packArgs(detailsKey));
            if (details != null) {
                // The details text is looked up but not shown here.
                String detailsText = (String) invoke(ArgPacker.resolveMethod(578443008066120680L, key), details,
                        ArgPacker.packArgs(detailsTextKey));
            }

            String footerLabelText = (String) invoke(ArgPacker.resolveMethod(822827215963604173L, key), null,
                    ArgPacker.packArgs(decryptString(-455075040 + -(char) -18448, -455075040 + -(char) -9863,
                            (int) key), messageKey, new Object[]{}));
            JLabel footerLabel = new JLabel(footerLabelText);

            Object reportText = invoke(ArgPacker.resolveMethod(822827215963604173L, key), null,
                    ArgPacker.packArgs(decryptString(-455075040 + -(char) -18455, -455075040 + -(char) -7854,
                            (int) key), messageKey, new Object[0]));
            JButton report = (JButton) invoke(ArgPacker.resolveMethod(641506936869102111L, key), this,
                    ArgPacker.packArgs(reportText, buttonKey));

            report.setHorizontalTextPosition(SwingConstants.LEFT);
            report.setIcon(AllIcons.Ide.External_link_arrow);
            report.addActionListener(e -> {
                try {
                    long listenerKey = 108149383390546L;
                    long actionKey = listenerKey ^ 0x3e499b2ef4b5L;
                    ClientRole clientRole = (ClientRole) ArgPacker.resolveField(7434286690564084612L, listenerKey).get(this);
                    invoke(ArgPacker.resolveMethod(7460202263997490144L, listenerKey), clientRole,
                            ArgPacker.packArgs((short) (actionKey >>> 48), (int) (actionKey << 16 >>> 32),
                                    (int) (actionKey << 48 >>> 48)));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });

            invoke(ArgPacker.resolveMethod(641449132699364730L, key), this, ArgPacker.packArgs(report, setupKey));
            invoke(ArgPacker.resolveMethod(641359425751274423L, key), this, ArgPacker.packArgs(registerKey, report));

            JComponent[] components = new JComponent[3];
            components[0] = report;
            components[1] = (JButton) invoke(ArgPacker.resolveMethod(640478138854250706L, key), this,
                    ArgPacker.packArgs(secondButtonKey));
            components[2] = (JComponent) invoke(ArgPacker.resolveMethod(639613416187961155L, key), this,
                    ArgPacker.packArgs(linkKey));
            Object buttonRow = invoke(ArgPacker.resolveMethod(640599560761764690L, key), null,
                    ArgPacker.packArgs(rowKey, components));
            return (JComponent) invoke(ArgPacker.resolveMethod(639696153433236457L, key), null,
                    ArgPacker.packArgs(footerLabel, buttonRow, panelKey));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JComponent createSingleAssetPanel(short keyHigh, int keyMid, @NotNull LicensedAsset asset,
            @Nullable LicenseAssetInfo info, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long builderKey = key ^ 0x626a223372f0L;
            long entryKey = key ^ 0x76bc26c8512fL;
            long assetButtonKey = key ^ 0x3a07686ced03L;
            long secondButtonKey = key ^ 0x40eba2ad778bL;
            long linkKey = key ^ 0x10cb51e18e24L;
            long rowKey = key ^ 0x769ac42847adL;
            long panelKey = key ^ 0x2fcb503a7a48L;

            LicenseEntryBuilder builder = (LicenseEntryBuilder) invoke(ArgPacker.resolveMethod(1504663465046387428L, key),
                    this, ArgPacker.packArgs(info, builderKey));
            JBBox box = JBBox.createHorizontalBox();
            box.add((JComponent) invoke(ArgPacker.resolveMethod(1505771650398509054L, key), builder,
                    ArgPacker.packArgs(entryKey, asset)));
            box.add(Box.createHorizontalGlue());

            JComponent[] components = new JComponent[3];
            components[0] = (JButton) invoke(ArgPacker.resolveMethod(1504273993265799100L, key), this,
                    ArgPacker.packArgs(assetButtonKey, (Supplier<LicensedAsset>) () -> asset));
            components[1] = (JButton) invoke(ArgPacker.resolveMethod(1504799620844848339L, key), this,
                    ArgPacker.packArgs(secondButtonKey));
            components[2] = (JComponent) invoke(ArgPacker.resolveMethod(1504533445355963202L, key), this,
                    ArgPacker.packArgs(linkKey));
            Object buttonRow = invoke(ArgPacker.resolveMethod(1504956373353363283L, key), null,
                    ArgPacker.packArgs(rowKey, components));
            return (JComponent) invoke(ArgPacker.resolveMethod(1504721735726170088L, key), null,
                    ArgPacker.packArgs(box, buttonRow, panelKey));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private LicenseEntryBuilder createEntryBuilder(@Nullable LicenseAssetInfo info, long key) {
        try {
            long builderKey = key ^ 0x7f85dc60fdceL;
            long infoKey = key ^ 0x308635398bcfL;
            long configureKey = key ^ 0x3a7de67e4f36L;
            long buildKey = key ^ 0x56d5f4ac55f1L;

            LicenseEntryBuilder builder = new LicenseEntryBuilder((short) (builderKey >>> 48),
                    (int) (builderKey << 16 >>> 32), (int) (builderKey << 48 >>> 48),
                    (Formatter) ArgPacker.resolveField(7355582030946540258L, key).get(this));
            Object withInfo = invoke(ArgPacker.resolveMethod(7355554888541444620L, key), builder,
                    ArgPacker.packArgs(infoKey, info));
            Object configured = invoke(ArgPacker.resolveMethod(7355680058052994808L, key), withInfo,
                    ArgPacker.packArgs((short) (configureKey >>> 48), (int) (configureKey << 16 >>> 32),
                            (int) (configureKey << 48 >>> 48)));
            return (LicenseEntryBuilder) invoke(ArgPacker.resolveMethod(7355746636687172683L, key), configured,
                    ArgPacker.packArgs(buildKey));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JComponent createRadioGroupPanel(short keyHigh, @NotNull List assets, @Nullable LicenseAssetInfo info,
            int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long builderKey = key ^ 0x7d5ee55afe74L;
            long configureKey = key ^ 0x589eb7fc0f32L;
            long panelKey = key ^ 0x6b8151e52fb8L;
            long radioKey = key ^ 0x5a1b515a9429L;
            long assetButtonKey = key ^ 0x2533af056187L;
            long secondButtonKey = key ^ 0x5fdf65c4fb0fL;
            long linkKey = key ^ 0xfff968802a0L;
            long rowKey = key ^ 0x69ae0341cb29L;
            long scrollKey = key ^ 0x492839663760L;
            long wrapKey = key ^ 0x2760cdfdba83L;
            long contentKey = key ^ 0x30ff9753f6ccL;

            Object builderSource = invoke(ArgPacker.resolveMethod(-7465353790746483104L, key), this,
                    ArgPacker.packArgs(info, builderKey));
            LicenseEntryBuilder builder = (LicenseEntryBuilder) invoke(ArgPacker.resolveMethod(-7465834888171607826L, key),
                    builderSource, ArgPacker.packArgs((short) (configureKey >>> 48),
                            (int) (configureKey << 16 >>> 32), (int) (configureKey << 48 >>> 48)));

            JBPanel panel = (JBPanel) invoke(ArgPacker.resolveMethod(-7437048410833660920L, key), null,
                    ArgPacker.packArgs(panelKey));
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);

            ButtonGroup buttonGroup = new ButtonGroup();
            AtomicReference<LicensedAsset> reference = new AtomicReference<>();
            for (int index = 0; index < (Integer) invoke(ArgPacker.resolveMethod(-7210688479475694921L, key), assets,
                    ArgPacker.packArgs()); index++) {
                LicensedAsset asset = (LicensedAsset) invoke(ArgPacker.resolveMethod(-7211620927472479322L, key), assets,
                        ArgPacker.packArgs(index));
                verticalGroup.addGap(JBUI.scale((Integer) invoke(ArgPacker.resolveMethod(-7465589400533652991L, key),
                        null, ArgPacker.packArgs())));
                Object radio = invoke(ArgPacker.resolveMethod(-7465055200208982017L, key), builder,
                        ArgPacker.packArgs(radioKey, asset, layout, horizontalGroup, verticalGroup));
                JRadioButton button = (JRadioButton) invoke(ArgPacker.resolveMethod(-7437828738905198154L, key), null,
                        ArgPacker.packArgs(radio));
                buttonGroup.add(button);
                // The first asset is selected initially.
                if (index == 0) {
                    button.setSelected(true);
                    invoke(ArgPacker.resolveMethod(-7256231500732990776L, key), reference, ArgPacker.packArgs(asset));
                }
                button.addActionListener(e -> {
                    try {
                        long listenerKey = 72656878734161L;
                        invoke(ArgPacker.resolveMethod(-8454776684244276434L, listenerKey), reference,
                                ArgPacker.packArgs(asset));
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
                verticalGroup.addGap(JBUI.scale((Integer) invoke(ArgPacker.resolveMethod(-7465589400533652991L, key),
                        null, ArgPacker.packArgs())));
            }

            JComponent[] components = new JComponent[3];
            invoke(ArgPacker.resolveMethod(-7437828738905198154L, key), null, ArgPacker.packArgs(reference));
            components[0] = (JButton) invoke(ArgPacker.resolveMethod(-7465738864525651144L, key), this,
                    ArgPacker.packArgs(assetButtonKey, (Supplier<LicensedAsset>) () -> reference.get()));
            components[1] = (JButton) invoke(ArgPacker.resolveMethod(-7465278797362755497L, key), this,
                    ArgPacker.packArgs(secondButtonKey));
            components[2] = (JComponent) invoke(ArgPacker.resolveMethod(-7465505802786533434L, key), this,
                    ArgPacker.packArgs(linkKey));
            JComponent buttonRow = (JComponent) invoke(ArgPacker.resolveMethod(-7465082597798413353L, key), null,
                    ArgPacker.packArgs(rowKey, components));
            Object scrollPane = invoke(ArgPacker.resolveMethod(-7459456032487524799L, key), null,
                    ArgPacker.packArgs(panel, scrollKey));
            Object wrapped = invoke(ArgPacker.resolveMethod(-7465639592177249231L, key), this,
                    ArgPacker.packArgs(wrapKey, scrollPane, buttonRow));
            return (JComponent) invoke(ArgPacker.resolveMethod(-7465341699662941332L, key), null,
                    ArgPacker.packArgs(wrapped, buttonRow, contentKey));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JComponent wrapScrollPane(long key, @NotNull JScrollPane pane, @NotNull JComponent component) {
        try {
            long panelKey = key ^ 0x4ce19c18953bL;
            long separatorKey = key ^ 0x140f8bb50b4cL;
            long visibleBorderKey = key ^ 0x5ea6743d3ccdL;
            long hiddenBorderKey = key ^ 0x14becb2241bdL;
            long viewBorderKey = key ^ 0x7fc54d4d21adL;

            JBPanel panel = (JBPanel) invoke(ArgPacker.resolveMethod(2470625439578451595L, key), null,
                    ArgPacker.packArgs(panelKey));
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);

            JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
            JSeparator topSeparator = (JSeparator) invoke(ArgPacker.resolveMethod(2513441079103870838L, key), null,
                    ArgPacker.packArgs(verticalScrollBar.isVisible(), separatorKey));
            JSeparator bottomSeparator = (JSeparator) invoke(ArgPacker.resolveMethod(2513441079103870838L, key), null,
                    ArgPacker.packArgs(verticalScrollBar.isVisible(), separatorKey));
            int separatorHeight = JBUI.scale(1);

            int topGap = (Integer) invoke(ArgPacker.resolveMethod(2470992111651437225L, key), null,
                    ArgPacker.packArgs());
            int topGapReduction = (Integer) invoke(ArgPacker.resolveMethod(2515192902174937218L, key), null,
                    ArgPacker.packArgs());
            JBEmptyBorder topBorder = JBUI.Borders.emptyTop(topGap - topGapReduction);

            Border panelBorder;
            if (verticalScrollBar.isVisible()) {
                panelBorder = (Border) invoke(ArgPacker.resolveMethod(2513634201826627478L, key), this,
                        ArgPacker.packArgs((short) (visibleBorderKey >>> 48), (int) (visibleBorderKey << 16 >>> 32),
                                (int) (visibleBorderKey << 48 >>> 48)));
            } else {
                panelBorder = (Border) invoke(ArgPacker.resolveMethod(2520787946958659121L, key), this,
                        ArgPacker.packArgs((short) (hiddenBorderKey >>> 48), (int) (hiddenBorderKey << 16 >>> 32),
                                (int) (hiddenBorderKey << 48 >>> 48)));
            }
            setBorder(panelBorder);

            JBEmptyBorder viewBorder = verticalScrollBar.isVisible() ? topBorder : null;
            invoke(ArgPacker.resolveMethod(2513797871201562563L, key), null,
                    ArgPacker.packArgs(viewBorderKey, pane, viewBorder));

            JBEmptyBorder paneBorder = null;
            if (verticalScrollBar.isVisible()) {
                paneBorder = JBUI.Borders.empty(0, (Integer) invoke(ArgPacker.resolveMethod(2513679176219029655L, key),
                        null, ArgPacker.packArgs()));
            }
            pane.setBorder(paneBorder);

            JBEmptyBorder componentBorder = null;
            if (verticalScrollBar.isVisible()) {
                componentBorder = JBUI.Borders.empty(0, (Integer) invoke(ArgPacker.resolveMethod(2513679176219029655L, key),
                        null, ArgPacker.packArgs()));
            }
            component.setBorder(componentBorder);

            verticalScrollBar.addComponentListener(
                    new ScrollSyncListener(this, topSeparator, bottomSeparator, pane, topBorder, component));
            horizontalGroup.addComponent(topSeparator).addComponent(pane, -1, -1, 32767).addComponent(bottomSeparator);
            verticalGroup.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight).addComponent(pane)
                    .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);
            return panel;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void setViewBorder(long key, @NotNull JScrollPane pane, @Nullable Border border) {
        Component view = pane.getViewport().getView();
        if (!(view instanceof JComponent)) {
            return;
        }
        ((JComponent) view).setBorder(border);
    }

    @NotNull
    static JSeparator createSeparator(boolean visible, long key) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        separator.setVisible(visible);
        separator.setOpaque(true);
        return separator;
    }

    @NotNull
    private static JComponent createContentPanel(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
        try {
            JBPanel panel = (JBPanel) invoke(ArgPacker.resolveMethod(7928159571564274372L, key), null,
                    ArgPacker.packArgs(key ^ 0x5b7ec6b6d974L));
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            horizontalGroup.addComponent(top).addComponent(bottom);
            verticalGroup.addComponent(top, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(bottom, -1, -1, -2);
            // A scroll pane on top takes the remaining space itself.
            if (!(top instanceof JScrollPane)) {
                verticalGroup.addGap(0, 0, 32767);
            }
            return panel;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JButton createAssetActionButton(long key, @NotNull Supplier<LicensedAsset> supplier) {
        try {
            long textKey = key ^ 0x71cbc59f8599L;
            long buttonKey = key ^ 0x1ff27b2b3c1L;
            long registerKey = key ^ 0x3db2cd80f042L;

            Object text = invoke(ArgPacker.resolveMethod(-402774438489999921L, key), null,
                    ArgPacker.packArgs(decryptString(-1763284710 + -(char) -10522, -1763284710 + -(char) -15009,
                            (int) key), textKey, new Object[0]));
            JButton button = (JButton) invoke(ArgPacker.resolveMethod(-439888633819908640L, key), this,
                    ArgPacker.packArgs(buttonKey, text, (Runnable) () -> {
                        try {
                            long actionKey = 98696639358764L;
                            long assetKey = actionKey ^ 0x3ab79984179fL;
                            ClientRole role = (ClientRole) ArgPacker.resolveField(2690302388061458938L, actionKey).get(this);
                            Object asset = invoke(ArgPacker.resolveMethod(2778863994791657651L, actionKey), supplier,
                                    ArgPacker.packArgs());
                            invoke(ArgPacker.resolveMethod(2736074757577526245L, actionKey), role,
                                    ArgPacker.packArgs(assetKey, (LicensedAsset) asset));
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    }));
            invoke(ArgPacker.resolveMethod(-439986304143711563L, key), this, ArgPacker.packArgs(registerKey, button));
            return button;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    private JComponent createRoleActionLink(long key) {
        try {
            long textKey = key ^ 0x5b07fc12e6beL;
            long linkKey = key ^ 0x500195d01010L;

            Object text = invoke(ArgPacker.resolveMethod(-7399937538045028632L, key), null,
                    ArgPacker.packArgs(decryptString(-1352118120 - -(char) -24456, 1352118120 - (char) -22309,
                            (int) key), textKey, new Object[0]));
            return (ActionLink) invoke(ArgPacker.resolveMethod(-7307607911826877980L, key), null,
                    ArgPacker.packArgs(text, (ActionListener) e -> {
                        try {
                            long listenerKey = 44544151087319L;
                            long actionKey = listenerKey ^ 0x2946956685eeL;
                            ClientRole role = (ClientRole) ArgPacker.resolveField(7687273496038448641L, listenerKey).get(this);
                            invoke(ArgPacker.resolveMethod(7684577882277045111L, listenerKey), role,
                                    ArgPacker.packArgs((short) (actionKey >>> 48), (int) (actionKey << 16 >>> 32),
                                            (int) (actionKey << 48 >>> 48)));
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    }, linkKey));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static String decryptString(int slotKey, int seed, int key) {
        int slot = (slotKey ^ key ^ 0x6901) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 170; break;
                case 1: offset = 204; break;
                case 2: offset = 234; break;
                case 3: offset = 106; break;
                case 4: offset = 245; break;
                case 5: offset = 117; break;
                case 6: offset = 80; break;
                case 7: offset = 199; break;
                case 8: offset = 111; break;
                case 9: offset = 251; break;
                case 10: offset = 250; break;
                case 11: offset = 8; break;
                case 12: offset = 35; break;
                case 13: offset = 232; break;
                case 14: offset = 173; break;
                case 15: offset = 79; break;
                case 16: offset = 73; break;
                case 17: offset = 59; break;
                case 18: offset = 65; break;
                case 19: offset = 200; break;
                case 20: offset = 4; break;
                case 21: offset = 155; break;
                case 22: offset = 171; break;
                case 23: offset = 210; break;
                case 24: offset = 25; break;
                case 25: offset = 138; break;
                case 26: offset = 76; break;
                case 27: offset = 21; break;
                case 28: offset = 148; break;
                case 29: offset = 253; break;
                case 30: offset = 160; break;
                case 31: offset = 103; break;
                case 32: offset = 172; break;
                case 33: offset = 84; break;
                case 34: offset = 161; break;
                case 35: offset = 185; break;
                case 36: offset = 222; break;
                case 37: offset = 142; break;
                case 38: offset = 184; break;
                case 39: offset = 1; break;
                case 40: offset = 207; break;
                case 41: offset = 134; break;
                case 42: offset = 179; break;
                case 43: offset = 85; break;
                case 44: offset = 209; break;
                case 45: offset = 6; break;
                case 46: offset = 96; break;
                case 47: offset = 101; break;
                case 48: offset = 94; break;
                case 49: offset = 216; break;
                case 50: offset = 60; break;
                case 51: offset = 78; break;
                case 52: offset = 53; break;
                case 53: offset = 77; break;
                case 54: offset = 219; break;
                case 55: offset = 14; break;
                case 56: offset = 226; break;
                case 57: offset = 82; break;
                case 58: offset = 225; break;
                case 59: offset = 189; break;
                case 60: offset = 131; break;
                case 61: offset = 43; break;
                case 62: offset = 154; break;
                case 63: offset = 98; break;
                case 64: offset = 67; break;
                case 65: offset = 113; break;
                case 66: offset = 89; break;
                case 67: offset = 152; break;
                case 68: offset = 217; break;
                case 69: offset = 158; break;
                case 70: offset = 162; break;
                case 71: offset = 20; break;
                case 72: offset = 91; break;
                case 73: offset = 143; break;
                case 74: offset = 16; break;
                case 75: offset = 176; break;
                case 76: offset = 71; break;
                case 77: offset = 119; break;
                case 78: offset = 41; break;
                case 79: offset = 206; break;
                case 80: offset = 224; break;
                case 81: offset = 237; break;
                case 82: offset = 39; break;
                case 83: offset = 135; break;
                case 84: offset = 108; break;
                case 85: offset = 236; break;
                case 86: offset = 87; break;
                case 87: offset = 13; break;
                case 88: offset = 33; break;
                case 89: offset = 167; break;
                case 90: offset = 69; break;
                case 91: offset = 24; break;
                case 92: offset = 243; break;
                case 93: offset = 109; break;
                case 94: offset = 203; break;
                case 95: offset = 120; break;
                case 96: offset = 181; break;
                case 97: offset = 127; break;
                case 98: offset = 46; break;
                case 99: offset = 116; break;
                case 100: offset = 221; break;
                case 101: offset = 47; break;
                case 102: offset = 215; break;
                case 103: offset = 208; break;
                case 104: offset = 186; break;
                case 105: offset = 88; break;
                case 106: offset = 188; break;
                case 107: offset = 125; break;
                case 108: offset = 175; break;
                case 109: offset = 205; break;
                case 110: offset = 56; break;
                case 111: offset = 32; break;
                case 112: offset = 178; break;
                case 113: offset = 240; break;
                case 114: offset = 118; break;
                case 115: offset = 0; break;
                case 116: offset = 242; break;
                case 117: offset = 124; break;
                case 118: offset = 241; break;
                case 119: offset = 182; break;
                case 120: offset = 150; break;
                case 121: offset = 11; break;
                case 122: offset = 122; break;
                case 123: offset = 90; break;
                case 124: offset = 44; break;
                case 125: offset = 49; break;
                case 126: offset = 192; break;
                case 127: offset = 183; break;
                case 128: offset = 231; break;
                case 129: offset = 51; break;
                case 130: offset = 97; break;
                case 131: offset = 75; break;
                case 132: offset = 86; break;
                case 133: offset = 151; break;
                case 134: offset = 153; break;
                case 135: offset = 141; break;
                case 136: offset = 36; break;
                case 137: offset = 156; break;
                case 138: offset = 27; break;
                case 139: offset = 64; break;
                case 140: offset = 247; break;
                case 141: offset = 194; break;
                case 142: offset = 228; break;
                case 143: offset = 22; break;
                case 144: offset = 254; break;
                case 145: offset = 121; break;
                case 146: offset = 66; break;
                case 147: offset = 70; break;
                case 148: offset = 126; break;
                case 149: offset = 147; break;
                case 150: offset = 220; break;
                case 151: offset = 29; break;
                case 152: offset = 55; break;
                case 153: offset = 195; break;
                case 154: offset = 30; break;
                case 155: offset = 136; break;
                case 156: offset = 197; break;
                case 157: offset = 252; break;
                case 158: offset = 83; break;
                case 159: offset = 163; break;
                case 160: offset = 26; break;
                case 161: offset = 174; break;
                case 162: offset = 115; break;
                case 163: offset = 140; break;
                case 164: offset = 201; break;
                case 165: offset = 95; break;
                case 166: offset = 168; break;
                case 167: offset = 93; break;
                case 168: offset = 19; break;
                case 169: offset = 214; break;
                case 170: offset = 159; break;
                case 171: offset = 34; break;
                case 172: offset = 149; break;
                case 173: offset = 229; break;
                case 174: offset = 18; break;
                case 175: offset = 42; break;
                case 176: offset = 180; break;
                case 177: offset = 146; break;
                case 178: offset = 129; break;
                case 179: offset = 81; break;
                case 180: offset = 157; break;
                case 181: offset = 15; break;
                case 182: offset = 40; break;
                case 183: offset = 110; break;
                case 184: offset = 132; break;
                case 185: offset = 102; break;
                case 186: offset = 38; break;
                case 187: offset = 104; break;
                case 188: offset = 190; break;
                case 189: offset = 244; break;
                case 190: offset = 45; break;
                case 191: offset = 255; break;
                case 192: offset = 62; break;
                case 193: offset = 99; break;
                case 194: offset = 130; break;
                case 195: offset = 61; break;
                case 196: offset = 164; break;
                case 197: offset = 238; break;
                case 198: offset = 63; break;
                case 199: offset = 52; break;
                case 200: offset = 105; break;
                case 201: offset = 218; break;
                case 202: offset = 9; break;
                case 203: offset = 212; break;
                case 204: offset = 166; break;
                case 205: offset = 145; break;
                case 206: offset = 133; break;
                case 207: offset = 7; break;
                case 208: offset = 227; break;
                case 209: offset = 12; break;
                case 210: offset = 50; break;
                case 211: offset = 114; break;
                case 212: offset = 211; break;
                case 213: offset = 191; break;
                case 214: offset = 177; break;
                case 215: offset = 193; break;
                case 216: offset = 92; break;
                case 217: offset = 246; break;
                case 218: offset = 48; break;
                case 219: offset = 123; break;
                case 220: offset = 74; break;
                case 221: offset = 187; break;
                case 222: offset = 3; break;
                case 223: offset = 223; break;
                case 224: offset = 249; break;
                case 225: offset = 248; break;
                case 226: offset = 112; break;
                case 227: offset = 230; break;
                case 228: offset = 5; break;
                case 229: offset = 58; break;
                case 230: offset = 37; break;
                case 231: offset = 169; break;
                case 232: offset = 23; break;
                case 233: offset = 68; break;
                case 234: offset = 10; break;
                case 235: offset = 100; break;
                case 236: offset = 198; break;
                case 237: offset = 28; break;
                case 238: offset = 233; break;
                case 239: offset = 139; break;
                case 240: offset = 31; break;
                case 241: offset = 196; break;
                case 242: offset = 202; break;
                case 243: offset = 144; break;
                case 244: offset = 2; break;
                case 245: offset = 239; break;
                case 246: offset = 72; break;
                case 247: offset = 128; break;
                case 248: offset = 235; break;
                case 249: offset = 213; break;
                case 250: offset = 165; break;
                case 251: offset = 107; break;
                case 252: offset = 57; break;
                case 253: offset = 54; break;
                case 254: offset = 17; break;
                default: offset = 137; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each use their own rolling key.
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
