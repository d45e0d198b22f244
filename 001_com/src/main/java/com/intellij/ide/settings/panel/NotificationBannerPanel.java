package com.intellij.ide.settings.panel;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.dialogs.ActionBar;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.about.Binding;
import com.intellij.ide.about.EventSource;
import com.intellij.ide.settings.dialogs.about.Notice;
import com.intellij.ide.settings.dialogs.about.NoticeAction;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class NotificationBannerPanel<T extends EventSource> extends AbstractNoticePanel<T> {

    @Nullable
    private final @NlsContexts.DialogTitle String title;
    private JLabel label;

    // Per-entry key offsets used by decodeString, selected by the first character of an entry
    private static final int[] DECODE_SHIFTS = {
            51, 113, 123, 230, 39, 211, 216, 43, 41, 23,
            1, 85, 87, 191, 22, 37, 110, 228, 118, 173,
            77, 241, 139, 4, 175, 141, 105, 199, 233, 24,
            142, 61, 194, 58, 29, 129, 136, 237, 30, 181,
            225, 186, 76, 222, 99, 244, 159, 26, 80, 78,
            152, 83, 103, 9, 248, 28, 239, 178, 16, 192,
            163, 66, 138, 14, 235, 221, 131, 155, 149, 40,
            122, 75, 140, 18, 160, 190, 200, 34, 53, 251,
            198, 132, 46, 151, 197, 117, 108, 214, 130, 119,
            31, 184, 126, 68, 252, 205, 54, 162, 247, 182,
            98, 158, 12, 147, 73, 234, 201, 74, 121, 156,
            153, 72, 95, 253, 64, 21, 210, 195, 208, 206,
            236, 25, 137, 193, 168, 96, 19, 231, 125, 172,
            15, 42, 226, 166, 57, 224, 220, 223, 8, 92,
            180, 232, 104, 32, 47, 114, 44, 217, 67, 167,
            94, 7, 204, 33, 59, 71, 179, 69, 188, 144,
            50, 250, 38, 219, 177, 10, 6, 65, 202, 0,
            203, 150, 229, 240, 176, 115, 227, 145, 143, 5,
            249, 101, 56, 111, 63, 17, 52, 81, 148, 48,
            55, 35, 13, 170, 45, 11, 161, 183, 245, 209,
            70, 107, 185, 135, 134, 196, 89, 93, 133, 109,
            112, 27, 82, 254, 100, 157, 243, 255, 165, 169,
            116, 127, 146, 238, 102, 242, 36, 207, 154, 174,
            60, 164, 84, 2, 189, 212, 218, 120, 187, 90,
            91, 62, 20, 79, 215, 97, 88, 213, 124, 128,
            106, 246, 3, 86, 49, 171
    };

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the packed blocks into length-prefixed chunks and unmasks each one
    static {
        String[] decoded = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\u0005';
        int position = -1;
        int seed = 111;
        boolean lastBlock = false;
        int[] mask = {66, 117, 66, 119, 92, 68, 85};
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (seed ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            seed = 5;
            lastBlock = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[17];
    }

    NotificationBannerPanel(@NotNull long key, @NotNull EventSource source) {
        this(source, key ^ 0x6bd4e836bde2L, null);
    }

    NotificationBannerPanel(@NotNull EventSource source, @NlsContexts.DialogTitle @Nullable long key, @NlsContexts.DialogTitle @Nullable String title) {
        super(key ^ 0x63bb512e635bL, source);
        this.title = title;
        setLayout(new BorderLayout());
    }

    @NotNull
    static JBFont createBoldFont(long key) {
        return JBFont.regular().biggerOn(7.0F).asBold();
    }

    void updateLabelVisibility(boolean visible, long key) {
        try {
            JLabel titleLabel = (JLabel) ArgPacker.resolveField(-5983689151930925016L, key).get(this);
            titleLabel.setVisible(visible
                    && ((JLabel) ArgPacker.resolveField(-5983689151930925016L, key).get(this)).getText() != null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    final void buildLayout(short keyHigh, int keyMiddle, int keyLow) {
        try {
            // The three parts together form the key that resolves the reflective members below
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long labelKey = key ^ 0x58070b2e5566L;
            long contentKey = key ^ 0x7491d5e181c8L;
            long wrapperKey = key ^ 0x4d44500e31c6L;
            Object[] labelArgs = ArgPacker.packArgs((short) (labelKey >>> 48), (int) (labelKey << 16 >>> 32),
                    (int) (labelKey << 48 >>> 48));
            Method labelMethod = ArgPacker.resolveMethod(4536655022081534976L, key);
            Object createdLabel;
            try {
                createdLabel = labelMethod.invoke(this, labelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArgPacker.resolveField(4537020941380882987L, key).set(this, createdLabel);
            add((JLabel) ArgPacker.resolveField(4537020941380882987L, key).get(this),
                    decodeString(-416016180 - 17960, 416016180 + 14511, (int) key));
            Object[] contentArgs = ArgPacker.packArgs((short) (contentKey >>> 48), (int) (contentKey << 16 >>> 32),
                    (int) (contentKey << 48 >>> 48));
            Method contentMethod = ArgPacker.resolveMethod(4536578718433790384L, key);
            JPanel content;
            try {
                content = (JPanel) contentMethod.invoke(this, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            add(content, decodeString(-416016180 - 17959, -416016180 - 32473, (int) key));
            Object[] wrapperArgs = ArgPacker.packArgs(content, wrapperKey);
            Method wrapperMethod = ArgPacker.resolveMethod(4536809132350755698L, key);
            JPanel wrapper;
            try {
                wrapper = (JPanel) wrapperMethod.invoke(this, wrapperArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (keyMiddle >= 0 && wrapper != null) {
                add(wrapper, decodeString(-416016180 - 17958, -416016180 - 34593, (int) key));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    JLabel createLabel(short keyHigh, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long fontKey = key ^ 0x268e89b8cc37L;
            long insetKey = key ^ 0xed2ac4e606eL;
            JLabel titleLabel = new JLabel((String) ArgPacker.resolveField(7750875855361606117L, key).get(this));
            int[] flags = ReflectionFailure.flags();
            Object[] fontArgs = ArgPacker.packArgs(fontKey);
            Method fontMethod = ArgPacker.resolveMethod(7702885865199712032L, key);
            JBFont font;
            try {
                font = (JBFont) fontMethod.invoke(null, fontArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            titleLabel.setFont(font);
            Object[] insetArgs = ArgPacker.packArgs(insetKey);
            Method insetMethod = ArgPacker.resolveMethod(7651837517014428998L, key);
            int inset;
            try {
                inset = (Integer) insetMethod.invoke(this, insetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            titleLabel.setBorder(JBUI.Borders.empty(24, inset, 20, 0));
            if (keyLow <= 0) {
                return titleLabel;
            }
            if (flags != null) {
                Object[] failureArgs = ArgPacker.packArgs(0);
                Method failureMethod = ArgPacker.resolveMethod(7754828899265286595L, key);
                try {
                    failureMethod.invoke(null, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return titleLabel;
            }
            titleLabel.setVisible(false);
            return titleLabel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    abstract JPanel createContentPanel(short keyHigh, int keyMiddle, int keyLow);

    protected boolean isBannerEnabled() {
        return false;
    }

    @Nullable
    JPanel createWrapperPanel(@Nullable JPanel panel, long key) {
        try {
            long panelKey = key ^ 0x1dcc20c7b9e6L;
            long listenerKey = key ^ 0x135511b55628L;
            Object[] panelArgs = ArgPacker.packArgs(panelKey);
            Method createPanel = ArgPacker.resolveMethod(1050532314381206102L, key);
            JBPanel created;
            try {
                created = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBPanel wrapper = created;
            Object source = ArgPacker.resolveField(1049484799781829183L, key).get(this);
            Object[] subscribeArgs = ArgPacker.packArgs(ArgPacker.resolveField(1046761654283574062L, key).get(null),
                    ArgPacker.resolveField(1059119977243924899L, key).get(null), (short) (listenerKey >>> 48),
                    (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48), (Consumer<Pair>) pair -> {
                try {
                    long lambdaKey = 50912441881309L;
                    long bannerKey = lambdaKey ^ 0x30c93ded757cL;
                    int[] flags = ReflectionFailure.flags();
                    Notice first = (Notice) pair.first;
                    Notice second = (Notice) pair.second;
                    Notice shown = first;
                    if (flags == null) {
                        if (first != null) {
                            Object[] args = ArgPacker.packArgs(first, wrapper, panel,
                                    ArgPacker.resolveField(5814979148771476762L, lambdaKey).get(null), bannerKey,
                                    EditorNotificationPanel.Status.Error);
                            Method method = ArgPacker.resolveMethod(5839561201303853192L, lambdaKey);
                            try {
                                method.invoke(this, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return;
                        }
                        shown = second;
                    }
                    if (shown != null) {
                        Object[] args = ArgPacker.packArgs(second, wrapper, panel,
                                ArgPacker.resolveField(5802585297575577495L, lambdaKey).get(null), bannerKey,
                                EditorNotificationPanel.Status.Info);
                        Method method = ArgPacker.resolveMethod(5839561201303853192L, lambdaKey);
                        try {
                            method.invoke(this, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flags == null) {
                            return;
                        }
                    }
                    Object[] args = ArgPacker.packArgs(null, wrapper, panel, null, bannerKey, null);
                    Method method = ArgPacker.resolveMethod(5839561201303853192L, lambdaKey);
                    try {
                        method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method subscribe = ArgPacker.resolveMethod(1050398521438217447L, key);
            try {
                subscribe.invoke(source, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            wrapper.setBorder(JBUI.Borders.empty(1));
            return wrapper;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void addBanner(@NlsSafe @Nullable Notice notice, @NotNull JPanel panel, @Nullable JComponent component, @Nullable Binding binding, @Nullable long key, @Nullable EditorNotificationPanel.Status status) {
        try {
            long insetKey = key ^ 0x7cf78422f86L;
            long announceKey = key ^ 0x514175a04bbaL;
            int[] flags = ReflectionFailure.flags();
            panel.removeAll();
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            // A negative key leaves this panel here, which fails the cast below
            Object insetValue = this;
            if (key >= 0L) {
                boolean noInset = false;
                if (flags == null) {
                    Object[] checkArgs = ArgPacker.packArgs();
                    Method checkMethod = ArgPacker.resolveMethod(2627560487119751471L, key);
                    try {
                        noInset = (Boolean) checkMethod.invoke(this, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (noInset) {
                    insetValue = 0;
                } else {
                    Object[] insetArgs = ArgPacker.packArgs(insetKey);
                    Method insetMethod = ArgPacker.resolveMethod(2727141453375120046L, key);
                    try {
                        insetValue = insetMethod.invoke(this, insetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            int inset = (Integer) insetValue;

            if (flags != null || component != null) {
                component.setBorder(JBUI.Borders.empty(0, inset));
            }

            if (key <= 0L) {
                return;
            }
            if (notice != null && binding != null && status != null) {
                int maxWidth;
                switch (((int[]) ArgPacker.resolveField(2628198676510561317L, key).get(null))[((PanelContext) ArgPacker.resolveField(2727605612026523087L, key).get(this)).ordinal()]) {
                    case 1:
                        maxWidth = 450;
                        break;
                    case 2:
                        maxWidth = 320;
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                int width;
                switch (((int[]) ArgPacker.resolveField(2628198676510561317L, key).get(null))[((PanelContext) ArgPacker.resolveField(2727605612026523087L, key).get(this)).ordinal()]) {
                    case 1:
                        width = 660;
                        break;
                    case 2:
                        width = 480;
                        break;
                    default:
                        throw new IncompatibleClassChangeError();
                }
                int scaledWidth = JBUI.scale(width);
                Object[] textArgs = ArgPacker.packArgs();
                Method textMethod = ArgPacker.resolveMethod(2628214118631575473L, key);
                String text;
                try {
                    text = (String) textMethod.invoke(notice, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String html = HtmlChunk.raw(text)
                        .wrapWith(HtmlChunk.div(decodeString(940689390 + 59, 940689390 + 13466, (int) key) + maxWidth
                                + decodeString(940689390 + 64, -940689390 + 17363, (int) key)))
                        .wrapWith(HtmlChunk.html())
                        .toString();
                InlineBanner banner = new NoticeInlineBanner(this, html, status);
                Object[] actionsArgs = ArgPacker.packArgs();
                Method actionsMethod = ArgPacker.resolveMethod(2628293856374581768L, key);
                NoticeAction[] actions;
                try {
                    actions = (NoticeAction[]) actionsMethod.invoke(notice, actionsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                for (NoticeAction action : actions) {
                    Object[] actionTextArgs = ArgPacker.packArgs();
                    Method actionTextMethod = ArgPacker.resolveMethod(2628400429131467764L, key);
                    String actionText;
                    try {
                        actionText = (String) actionTextMethod.invoke(action, actionTextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    banner.addAction(actionText, () -> {
                        try {
                            long lambdaKey = 80436335821074L;
                            long barKey = lambdaKey ^ 0x3447e1899803L;
                            Object[] handlerArgs = ArgPacker.packArgs();
                            Method handlerMethod = ArgPacker.resolveMethod(4811343692552599580L, lambdaKey);
                            Object handler;
                            try {
                                handler = handlerMethod.invoke(action, handlerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object owner = ArgPacker.resolveField(4858204424689006532L, lambdaKey).get(this);
                            Object[] barArgs = ArgPacker.packArgs(barKey, ArgPacker.resolveField(4846846880703570303L, lambdaKey).get(null));
                            Method barMethod = ArgPacker.resolveMethod(4846519379558807978L, lambdaKey);
                            Object bar;
                            try {
                                bar = barMethod.invoke(owner, barArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] performArgs = ArgPacker.packArgs((ActionBar) bar);
                            Method performMethod = ArgPacker.resolveMethod(4642493499428653925L, lambdaKey);
                            try {
                                performMethod.invoke(handler, performArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                    if (flags != null) {
                        break;
                    }
                }
                if (flags == null || actions.length == 0) {
                    Object[] registerArgs = ArgPacker.packArgs(banner, announceKey);
                    Method registerMethod = ArgPacker.resolveMethod(2728511143853743388L, key);
                    try {
                        registerMethod.invoke(null, registerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                Object[] closableArgs = ArgPacker.packArgs();
                Method closableMethod = ArgPacker.resolveMethod(2627857185250600963L, key);
                boolean closable;
                try {
                    closable = (Boolean) closableMethod.invoke(notice, closableArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    if (closable) {
                        banner.setCloseAction(() -> {
                            try {
                                long lambdaKey = 57810000401391L;
                                long closeKey = lambdaKey ^ 0x7776023a209L;
                                Object owner = ArgPacker.resolveField(-3344289321189300935L, lambdaKey).get(this);
                                Object[] closeArgs = ArgPacker.packArgs(binding, null, closeKey);
                                Method closeMethod = ArgPacker.resolveMethod(-3333517996595712123L, lambdaKey);
                                try {
                                    closeMethod.invoke(owner, closeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                    }
                    banner.showCloseButton(closable);
                    horizontalGroup.addComponent(banner, scaledWidth, scaledWidth, scaledWidth);
                    verticalGroup.addComponent(banner);
                }

                boolean announce;
                if (component == null) {
                    announce = AccessibleAnnouncerUtil.isAnnouncingAvailable();
                } else {
                    Object[] overlayArgs = ArgPacker.packArgs();
                    Method overlayMethod = ArgPacker.resolveMethod(2627988829584345664L, key);
                    boolean overlay;
                    try {
                        overlay = (Boolean) overlayMethod.invoke(this, overlayArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) {
                        announce = overlay;
                    } else {
                        if (overlay) {
                            component.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(panel.getHeight(),
                                    inset, 0, inset), new Insets(0, 0, 0, 0))));
                        }
                        announce = AccessibleAnnouncerUtil.isAnnouncingAvailable();
                    }
                }

                if (announce) {
                    AccessibleAnnouncerUtil.announce(banner,
                            IdeBundle.message(decodeString(940689390 + 65, -940689390 - 13645, (int) key),
                                    new Object[0])
                                    + decodeString(940689390 + 62, -940689390 + 12547, (int) key) + text,
                            false);
                }
            }
            revalidate();
            repaint();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an entry of the string table once and caches the result
    private static String decodeString(int slotKey, int valueKey, int key) {
        int slot = (slotKey ^ key ^ 0xffffef8b) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift = DECODE_SHIFTS[chars[0] & 0xff];
            int mixed = valueKey ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                char encoded = chars[index];
                if (index % 2 == 0) {
                    chars[index] = (char) (encoded ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (encoded ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
