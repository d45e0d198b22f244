package com.intellij.ide.dialogs.G;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.about.EventSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class V extends y<com.intellij.ide.c.l.c.j> implements p
{
    @NotNull
    private final com.intellij.ide.dialogs.Formatter J;
    @NotNull
    private final JComponent h;
    @NotNull
    private final JComponent n;
    @NotNull
    private final Disposable S;
    private static final String[] f;
    private static final String[] g;

    // Unpacks the string table used by the decoder below
    static
    {
        final String[] table = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u000b';
        int position = -1;
        sections:
        while (true)
        {
            int seed = 36;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int section = -1;
            while (true)
            {
                final int currentSection = section;
                final char[] chars = chunk.toCharArray();
                final int charCount = chars.length;
                int charIndex = 0;
                final int limit = charCount;
                final char[] buffer = chars;
                final int chunkSeed = seed;
                int decoding;
                if (charCount <= 1)
                {
                    decoding = 0;
                }
                else
                {
                    decoding = 1;
                }
                while (true)
                {
                    if (decoding != 0)
                    {
                        if (limit <= charIndex)
                        {
                            final String decoded = new String(buffer).intern();
                            switch (currentSection)
                            {
                                case 0:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < packedLength)
                                    {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    f = table;
                                    g = new String[11];
                                    break sections;
                                default:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < packedLength)
                                    {
                                        chunkLength = packed.charAt(position);
                                        continue sections;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0012';
                                    position = -1;
                                    break;
                            }
                            seed = 37;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            section = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int maskSeed = chunkSeed;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true)
                    {
                        final char original = target[targetIndex];
                        final int mask;
                        switch (charIndex % 7)
                        {
                            case 0:
                                mask = 51;
                                break;
                            case 1:
                                mask = 32;
                                break;
                            case 2:
                                mask = 50;
                                break;
                            case 3:
                                mask = 93;
                                break;
                            case 4:
                                mask = 20;
                                break;
                            case 5:
                                mask = 105;
                                break;
                            default:
                                mask = 87;
                                break;
                        }
                        target[targetIndex] = (char) (original ^ (maskSeed ^ mask));
                        charIndex++;
                        if (chunkSeed != 0)
                        {
                            decoding = 1;
                            break;
                        }
                        maskSeed = chunkSeed;
                        target = buffer;
                        targetIndex = chunkSeed;
                    }
                }
            }
        }
    }

    V(@NotNull final com.intellij.ide.c.l.c.j context, @NotNull final long key, @NotNull final com.intellij.ide.dialogs.Formatter owner)
            throws IllegalAccessException
    {
        super(key ^ 0xaedff1567f9L, (PanelContext) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4887117425446367824L, key).get(null), context);
        final long headerKey = key ^ 0xca0cbe32864L;
        final int headerHigh = (int) (headerKey >>> 48);
        final int headerMiddle = (int) (headerKey << 16 >>> 32);
        final int headerLow = (int) (headerKey << 48 >>> 48);
        final long contentKey = key ^ 0x131212a35259L;
        final long firstBuildKey = key ^ 0x375d6d2b92a8L;
        final long secondBuildKey = key ^ 0x67400306a711L;
        try
        {
            final Object[] headerArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) headerHigh, headerMiddle, headerLow);
            final Method headerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4791434502650096985L, key);
            final JComponent headerComponent;
            try
            {
                headerComponent = (JComponent) headerMethod.invoke(null, headerArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            h = headerComponent;
            final Object[] contentArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(contentKey);
            final Method contentMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4791636302498862555L, key);
            final JComponent contentComponent;
            try
            {
                contentComponent = (JComponent) contentMethod.invoke(null, contentArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            n = contentComponent;
            S = Disposer.newDisposable();
            J = owner;

            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791508754193169411L, key).get(this))
                    .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791569647734913086L, key).get(this))
                    .setBorder(JBUI.Borders.empty(0, 4));

            final GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);

            final GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
            final GroupLayout.SequentialGroup parallelGroup = layout.createSequentialGroup();

            layout.setHorizontalGroup(sequentialGroup);
            layout.setVerticalGroup(parallelGroup);

            final Object[] firstBuildArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(firstBuildKey);
            final Method firstBuildMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4791811986477902576L, key);
            try
            {
                firstBuildMethod.invoke(this, firstBuildArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            final Object[] secondBuildArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(secondBuildKey);
            final Method secondBuildMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4791759375688623922L, key);
            try
            {
                secondBuildMethod.invoke(this, secondBuildArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }

            sequentialGroup.addGap(JBUI.scale(4))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791508754193169411L, key).get(this))
                            .addComponent((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791569647734913086L, key).get(this)))
                    .addGap(JBUI.scale(4));

            parallelGroup.addComponent((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791508754193169411L, key).get(this),
                            GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4791569647734913086L, key).get(this));
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    @Override
    void w(final short state, final int code, final int instructionPointer)
    {
        // Nothing to do here
    }

    @Override
    public void removeNotify()
    {
        try
        {
            Disposer.dispose((Disposable) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7423140994135892778L, 46475626257215L)
                    .get(this));

            super.removeNotify();
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    @Override
    public void G_4(final long key)
    {
        try
        {
            final long callKey = key ^ 0x2bbcd4864a88L;
            final com.intellij.ide.c.l.c.j model = (com.intellij.ide.c.l.c.j) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8839208081723330053L,
                    key).get(this);
            final Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(callKey);
            final Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8869461028828160535L, key);
            try
            {
                method.invoke(model, args);
                return;
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    @NotNull
    private static JComponent c(final short keyHigh, final int keyMiddle, final int keyLow)
    {
        try
        {
            final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            final long createKey = key ^ 0x7ffe24c5dcd7L;
            final int[] flowState = t.G();
            final Object[] createArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(createKey);
            final Method createMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7756711077970224999L, key);
            final JBPanel panel;
            final int[] guard;
            try
            {
                panel = (JBPanel) createMethod.invoke(null, createArgs);
                guard = flowState;
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
            JBPanel result;
            int reportIndex;
            report:
            {
                IllegalArgumentException e;
                try
                {
                    result = panel;
                    if (keyMiddle < 0)
                    {
                        return result;
                    }
                    reportIndex = 0;
                    if (guard != null)
                    {
                        break report;
                    }
                    result.setVisible(reportIndex != 0);
                    result = panel;
                    if (result != null)
                    {
                        return result;
                    }
                }
                catch (IllegalArgumentException e1)
                {
                    try
                    {
                        throw a(e1);
                    }
                    catch (IllegalArgumentException e2)
                    {
                        e = e2;
                        throw a(e);
                    }
                }
                try
                {
                    reportIndex = 2;
                    break report;
                }
                catch (IllegalArgumentException e1)
                {
                    e = e1;
                }
                throw a(e);
            }
            final Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(reportIndex);
            final Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7646040929956317081L, key);
            try
            {
                reportMethod.invoke(null, reportArgs);
                return result;
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    private void k(final long key)
    {
        try
        {
            final long callbackKey = key ^ 0x79ba76296051L;
            final int callbackHigh = (int) (callbackKey >>> 48);
            final int callbackMiddle = (int) (callbackKey << 16 >>> 32);
            final int callbackLow = (int) (callbackKey << 48 >>> 48);
            final com.intellij.ide.c.l.c.j model = (com.intellij.ide.c.l.c.j) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3355783074404096574L,
                    key).get(this);
            final Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) callbackHigh, callbackMiddle, callbackLow,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3359626828510915625L, key).get(null),
                    (Consumer<Runnable>) runnable -> {
                        try
                        {
                            final long panelKey = 76679836283490L;
                            final long labelKey = panelKey ^ 0x65d2391d4ccbL;
                            final long buttonKey = panelKey ^ 0x426040dbae62L;
                            final int[] flowState = t.G();
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this)).removeAll();

                            final GroupLayout layout = new GroupLayout((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L,
                                    panelKey).get(this));
                            final int[] guard = flowState;
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this))
                                    .setLayout(layout);

                            final GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
                            final GroupLayout.SequentialGroup parallelGroup = layout.createSequentialGroup();

                            updated:
                            {
                                IllegalArgumentException e1;
                                hidden:
                                {
                                    shown:
                                    {
                                        IllegalArgumentException e2;
                                        try
                                        {
                                            layout.setHorizontalGroup(sequentialGroup);
                                            layout.setVerticalGroup(parallelGroup);
                                            if (guard != null)
                                            {
                                                break shown;
                                            }
                                            if (runnable == null)
                                            {
                                                break hidden;
                                            }
                                        }
                                        catch (IllegalArgumentException e3)
                                        {
                                            try
                                            {
                                                throw a(e3);
                                            }
                                            catch (IllegalArgumentException e4)
                                            {
                                                e2 = e4;
                                                throw a(e2);
                                            }
                                        }
                                        try
                                        {
                                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this))
                                                    .setVisible(true);
                                            break shown;
                                        }
                                        catch (IllegalArgumentException e3)
                                        {
                                            e2 = e3;
                                        }
                                        throw a(e2);
                                    }
                                    final Object[] labelArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(c(1785173400 - (char) -31431,
                                            -1785173400 - -20187, (int) panelKey), labelKey, new Object[0]);
                                    final Method labelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3691573807760342173L, panelKey);
                                    final Object buttonLabel;
                                    try
                                    {
                                        buttonLabel = labelMethod.invoke(null, labelArgs);
                                    }
                                    catch (InvocationTargetException e2)
                                    {
                                        throw e2.getTargetException();
                                    }
                                    final Object[] buttonArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(buttonLabel, buttonKey);
                                    final Method buttonMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3510354727020796495L, panelKey);
                                    final JButton button;
                                    try
                                    {
                                        button = (JButton) buttonMethod.invoke(this, buttonArgs);
                                    }
                                    catch (InvocationTargetException e2)
                                    {
                                        throw e2.getTargetException();
                                    }
                                    try
                                    {
                                        button.putClientProperty(c(1785173400 - (char) -31430, 1785173400 - 26814, (int) panelKey),
                                                new JBColor(671088640, 872415231));
                                        button.setIcon(AllIcons.Actions.Back);
                                        button.addActionListener(event -> runnable.run());

                                        sequentialGroup.addComponent(button);
                                        parallelGroup.addComponent(button);
                                        if (guard == null)
                                        {
                                            break updated;
                                        }
                                    }
                                    catch (IllegalArgumentException e2)
                                    {
                                        e1 = e2;
                                        throw a(e1);
                                    }
                                }
                                try
                                {
                                    ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this))
                                            .setVisible(false);
                                    break updated;
                                }
                                catch (IllegalArgumentException e2)
                                {
                                    e1 = e2;
                                }
                                throw a(e1);
                            }

                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this)).revalidate();
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3576124351883235293L, panelKey).get(this)).repaint();
                        }
                        catch (Throwable failure)
                        {
                            throw rethrow$(failure);
                        }
                    });
            final Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3366943714267748227L, key);
            try
            {
                method.invoke(model, args);
                return;
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    @NotNull
    private static JComponent G_5(final long key)
    {
        try
        {
            final long createKey = key ^ 0x604cfd85a6eaL;
            try
            {
                final Object[] createArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(createKey);
                final Method createMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1267833742005689690L, key);
                final JBPanel result;
                try
                {
                    result = (JBPanel) createMethod.invoke(null, createArgs);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getTargetException();
                }

                if (key > 0L && result == null)
                {
                    final Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(3);
                    final Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1162260782032141732L, key);
                    try
                    {
                        reportMethod.invoke(null, reportArgs);
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                }

                return result;
            }
            catch (IllegalArgumentException e)
            {
                throw a(e);
            }
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    private void l(final long key)
    {
        try
        {
            final long callbackKey = key ^ 0x29a7180455e8L;
            final int callbackHigh = (int) (callbackKey >>> 48);
            final int callbackMiddle = (int) (callbackKey << 16 >>> 32);
            final int callbackLow = (int) (callbackKey << 48 >>> 48);
            final com.intellij.ide.c.l.c.j model = (com.intellij.ide.c.l.c.j) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1957784839267741573L,
                    key).get(this);
            final Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) callbackHigh, callbackMiddle, callbackLow,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1955429428256120484L, key).get(null), (Consumer<EventSource>) source -> {
                        try
                        {
                            final long panelKey = 88571742068211L;
                            final long itemKey = panelKey ^ 0x114d4624f20L;
                            final long flagKey = panelKey ^ 0x9f976bdb2dfL;
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2175291342921540721L, panelKey).get(this)).removeAll();

                            final GroupLayout layout = new GroupLayout((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2175291342921540721L,
                                    panelKey).get(this));
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2175291342921540721L, panelKey).get(this))
                                    .setLayout(layout);
                            final int[] flowState = t.G();

                            final GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
                            final GroupLayout.SequentialGroup parallelGroup = layout.createSequentialGroup();

                            layout.setHorizontalGroup(sequentialGroup);
                            layout.setVerticalGroup(parallelGroup);
                            final int[] guard = flowState;

                            filled:
                            {
                                try
                                {
                                    if (guard != null)
                                    {
                                        return;
                                    }
                                    if (source == null)
                                    {
                                        break filled;
                                    }
                                }
                                catch (IllegalArgumentException e1)
                                {
                                    throw a(e1);
                                }
                                final Object[] itemArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(source,
                                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2177409205768628324L, panelKey).get(this),
                                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2177435799172897306L, panelKey).get(this), itemKey);
                                final Method itemMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2252621627927825844L, panelKey);
                                final t item;
                                try
                                {
                                    item = (t) itemMethod.invoke(null, itemArgs);
                                }
                                catch (InvocationTargetException e1)
                                {
                                    throw e1.getTargetException();
                                }
                                horizontalAdded:
                                {
                                    flagged:
                                    {
                                        try
                                        {
                                            if (guard != null)
                                            {
                                                break horizontalAdded;
                                            }
                                            if (!(item instanceof E))
                                            {
                                                break flagged;
                                            }
                                        }
                                        catch (IllegalArgumentException e1)
                                        {
                                            throw a(e1);
                                        }
                                        final E typedItem = (E) item;
                                        final Object[] flagArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(true, flagKey);
                                        final Method flagMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2177036968739601158L, panelKey);
                                        try
                                        {
                                            flagMethod.invoke(typedItem, flagArgs);
                                        }
                                        catch (InvocationTargetException e2)
                                        {
                                            throw e2.getTargetException();
                                        }
                                    }
                                    sequentialGroup.addComponent(item, GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                                }
                                parallelGroup.addComponent(item, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                            }

                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2175291342921540721L, panelKey).get(this)).revalidate();
                            ((JComponent) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2175291342921540721L, panelKey).get(this)).repaint();
                        }
                        catch (Throwable failure)
                        {
                            throw rethrow$(failure);
                        }
                    });
            final Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1945723699395355196L, key);
            try
            {
                method.invoke(model, args);
                return;
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable failure)
        {
            throw rethrow$(failure);
        }
    }

    // Builds the message for the given check index and throws the matching exception
    private static void Z(final int index)
    {
        final long key = 66575291266548L;
        final int[] flowState = t.G();
        String format;
        formatChosen:
        {
            try
            {
                switch (index)
                {
                    case 2:
                    case 3:
                        break;
                    default:
                        format = c(-996787350 - 9119, -996787350 - 3441, (int) key);
                        break formatChosen;
                }
            }
            catch (IllegalArgumentException e)
            {
                throw a(e);
            }
            format = c(-996787350 - 9120, 996787350 - 12054, (int) key);
        }
        int argCount;
        countChosen:
        {
            IllegalArgumentException e;
            try
            {
                argCount = index;
                if (flowState != null)
                {
                    break countChosen;
                }
                switch (argCount)
                {
                    case 2:
                    case 3:
                        argCount = 2;
                        break countChosen;
                    default:
                        break;
                }
            }
            catch (IllegalArgumentException e1)
            {
                try
                {
                    throw a(e1);
                }
                catch (IllegalArgumentException e2)
                {
                    e = e2;
                    throw a(e);
                }
            }
            try
            {
                argCount = 3;
                break countChosen;
            }
            catch (IllegalArgumentException e1)
            {
                e = e1;
            }
            throw a(e);
        }
        Object[] args;
        firstArgSet:
        {
            IllegalArgumentException e;
            resultCase:
            {
                IllegalArgumentException e1;
                firstArgFailed:
                {
                    secondParameterCase:
                    {
                        IllegalArgumentException e2;
                        firstParameterFailed:
                        {
                            try
                            {
                                args = new Object[argCount];
                                if (flowState != null)
                                {
                                    break firstArgSet;
                                }
                                switch (index)
                                {
                                    case 1:
                                        break secondParameterCase;
                                    case 2:
                                    case 3:
                                        break resultCase;
                                    default:
                                        break;
                                }
                            }
                            catch (IllegalArgumentException e3)
                            {
                                try
                                {
                                    throw a(e3);
                                }
                                catch (IllegalArgumentException e4)
                                {
                                    e2 = e4;
                                    break firstParameterFailed;
                                }
                            }
                            try
                            {
                                try
                                {
                                    args[0] = c(-996787350 - 9117, -996787350 - 1485, (int) key);
                                    if (flowState != null)
                                    {
                                        break secondParameterCase;
                                    }
                                    break firstArgSet;
                                }
                                catch (IllegalArgumentException e3)
                                {
                                    e2 = e3;
                                }
                            }
                            catch (IllegalArgumentException e3)
                            {
                                e1 = e3;
                                break firstArgFailed;
                            }
                        }
                        try
                        {
                            throw a(e2);
                        }
                        catch (IllegalArgumentException e3)
                        {
                            e1 = e3;
                            break firstArgFailed;
                        }
                    }
                    try
                    {
                        try
                        {
                            args[0] = c(-996787350 - 9118, -996787350 - 6636, (int) key);
                            if (flowState != null)
                            {
                                break resultCase;
                            }
                            break firstArgSet;
                        }
                        catch (IllegalArgumentException e2)
                        {
                            e1 = e2;
                        }
                    }
                    catch (IllegalArgumentException e2)
                    {
                        e = e2;
                        throw a(e);
                    }
                }
                try
                {
                    throw a(e1);
                }
                catch (IllegalArgumentException e2)
                {
                    e = e2;
                    throw a(e);
                }
            }
            try
            {
                args[0] = c(-996787350 - 9115, -996787350 - 7237, (int) key);
                break firstArgSet;
            }
            catch (IllegalArgumentException e1)
            {
                e = e1;
            }
            throw a(e);
        }
        secondArgSet:
        {
            IllegalArgumentException e;
            thirdCase:
            {
                IllegalArgumentException e1;
                secondArgFailed:
                {
                    try
                    {
                        switch (index)
                        {
                            case 2:
                                break;
                            case 3:
                                break thirdCase;
                            default:
                                args[1] = c(-996787350 - 9116, -996787350 - -9213, (int) key);
                                if (flowState != null)
                                {
                                    break;
                                }
                                break secondArgSet;
                        }
                    }
                    catch (IllegalArgumentException e2)
                    {
                        try
                        {
                            throw a(e2);
                        }
                        catch (IllegalArgumentException e3)
                        {
                            e1 = e3;
                            break secondArgFailed;
                        }
                    }
                    try
                    {
                        try
                        {
                            args[1] = c(-996787350 - 9129, 996787350 + 12951, (int) key);
                            if (flowState != null)
                            {
                                break thirdCase;
                            }
                            break secondArgSet;
                        }
                        catch (IllegalArgumentException e2)
                        {
                            e1 = e2;
                        }
                    }
                    catch (IllegalArgumentException e2)
                    {
                        e = e2;
                        throw a(e);
                    }
                }
                try
                {
                    throw a(e1);
                }
                catch (IllegalArgumentException e2)
                {
                    e = e2;
                    throw a(e);
                }
            }
            try
            {
                args[1] = c(-996787350 - 9130, 996787350 + 7632, (int) key);
                break secondArgSet;
            }
            catch (IllegalArgumentException e1)
            {
                e = e1;
            }
            throw a(e);
        }
        try
        {
            switch (index)
            {
                case 2:
                case 3:
                    break;
                default:
                    args[2] = c(-996787350 - 9127, -996787350 - -1808, (int) key);
                    break;
            }
        }
        catch (IllegalArgumentException e)
        {
            try
            {
                throw a(e);
            }
            catch (IllegalArgumentException e1)
            {
                throw a(e1);
            }
        }
        RuntimeException error;
        errorChosen:
        {
            final String message;
            try
            {
                message = String.format(format, args);
                switch (index)
                {
                    case 2:
                    case 3:
                        break;
                    default:
                        error = new IllegalArgumentException(message);
                        break errorChosen;
                }
            }
            catch (IllegalArgumentException e1)
            {
                throw a(e1);
            }
            error = new IllegalStateException(message);
        }
        throw error;
    }

    private static IllegalArgumentException a(final IllegalArgumentException e)
    {
        return e;
    }

    // Decodes and caches an entry of the string table
    private static String c(final int index, final int seed, final int salt)
    {
        final int stringIndex = (index ^ salt ^ 0x223d) & 0xffff;

        if (g[stringIndex] == null)
        {
            final char[] chars = f[stringIndex].toCharArray();
            final int initialKey;

            switch (chars[0] & 0xff)
            {
                case 0:
                    initialKey = 122;
                    break;
                case 1:
                    initialKey = 76;
                    break;
                case 2:
                    initialKey = 211;
                    break;
                case 3:
                    initialKey = 207;
                    break;
                case 4:
                    initialKey = 34;
                    break;
                case 5:
                    initialKey = 20;
                    break;
                case 6:
                    initialKey = 24;
                    break;
                case 7:
                    initialKey = 241;
                    break;
                case 8:
                    initialKey = 88;
                    break;
                case 9:
                    initialKey = 106;
                    break;
                case 10:
                    initialKey = 17;
                    break;
                case 11:
                    initialKey = 28;
                    break;
                case 12:
                    initialKey = 244;
                    break;
                case 13:
                    initialKey = 4;
                    break;
                case 14:
                    initialKey = 170;
                    break;
                case 15:
                    initialKey = 171;
                    break;
                case 16:
                    initialKey = 94;
                    break;
                case 17:
                    initialKey = 224;
                    break;
                case 18:
                    initialKey = 116;
                    break;
                case 19:
                    initialKey = 115;
                    break;
                case 20:
                    initialKey = 98;
                    break;
                case 21:
                    initialKey = 133;
                    break;
                case 22:
                    initialKey = 165;
                    break;
                case 23:
                    initialKey = 159;
                    break;
                case 24:
                    initialKey = 231;
                    break;
                case 25:
                    initialKey = 169;
                    break;
                case 26:
                    initialKey = 232;
                    break;
                case 27:
                    initialKey = 210;
                    break;
                case 28:
                    initialKey = 215;
                    break;
                case 29:
                    initialKey = 247;
                    break;
                case 30:
                    initialKey = 152;
                    break;
                case 31:
                    initialKey = 142;
                    break;
                case 32:
                    initialKey = 199;
                    break;
                case 33:
                    initialKey = 29;
                    break;
                case 34:
                    initialKey = 238;
                    break;
                case 35:
                    initialKey = 248;
                    break;
                case 36:
                    initialKey = 99;
                    break;
                case 37:
                    initialKey = 180;
                    break;
                case 38:
                    initialKey = 7;
                    break;
                case 39:
                    initialKey = 188;
                    break;
                case 40:
                    initialKey = 202;
                    break;
                case 41:
                    initialKey = 223;
                    break;
                case 42:
                    initialKey = 49;
                    break;
                case 43:
                    initialKey = 35;
                    break;
                case 44:
                    initialKey = 8;
                    break;
                case 45:
                    initialKey = 110;
                    break;
                case 46:
                    initialKey = 221;
                    break;
                case 47:
                    initialKey = 242;
                    break;
                case 48:
                    initialKey = 234;
                    break;
                case 49:
                    initialKey = 86;
                    break;
                case 50:
                    initialKey = 113;
                    break;
                case 51:
                    initialKey = 240;
                    break;
                case 52:
                    initialKey = 225;
                    break;
                case 53:
                    initialKey = 143;
                    break;
                case 54:
                    initialKey = 54;
                    break;
                case 55:
                    initialKey = 204;
                    break;
                case 56:
                    initialKey = 192;
                    break;
                case 57:
                    initialKey = 124;
                    break;
                case 58:
                    initialKey = 148;
                    break;
                case 59:
                    initialKey = 70;
                    break;
                case 60:
                    initialKey = 103;
                    break;
                case 61:
                    initialKey = 251;
                    break;
                case 62:
                    initialKey = 117;
                    break;
                case 63:
                    initialKey = 181;
                    break;
                case 64:
                    initialKey = 80;
                    break;
                case 65:
                    initialKey = 53;
                    break;
                case 66:
                    initialKey = 109;
                    break;
                case 67:
                    initialKey = 11;
                    break;
                case 68:
                    initialKey = 139;
                    break;
                case 69:
                    initialKey = 75;
                    break;
                case 70:
                    initialKey = 205;
                    break;
                case 71:
                    initialKey = 2;
                    break;
                case 72:
                    initialKey = 182;
                    break;
                case 73:
                    initialKey = 196;
                    break;
                case 74:
                    initialKey = 27;
                    break;
                case 75:
                    initialKey = 243;
                    break;
                case 76:
                    initialKey = 56;
                    break;
                case 77:
                    initialKey = 120;
                    break;
                case 78:
                    initialKey = 6;
                    break;
                case 79:
                    initialKey = 173;
                    break;
                case 80:
                    initialKey = 71;
                    break;
                case 81:
                    initialKey = 41;
                    break;
                case 82:
                    initialKey = 214;
                    break;
                case 83:
                    initialKey = 119;
                    break;
                case 84:
                    initialKey = 177;
                    break;
                case 85:
                    initialKey = 48;
                    break;
                case 86:
                    initialKey = 200;
                    break;
                case 87:
                    initialKey = 187;
                    break;
                case 88:
                    initialKey = 112;
                    break;
                case 89:
                    initialKey = 26;
                    break;
                case 90:
                    initialKey = 255;
                    break;
                case 91:
                    initialKey = 96;
                    break;
                case 92:
                    initialKey = 95;
                    break;
                case 93:
                    initialKey = 217;
                    break;
                case 94:
                    initialKey = 14;
                    break;
                case 95:
                    initialKey = 135;
                    break;
                case 96:
                    initialKey = 189;
                    break;
                case 97:
                    initialKey = 129;
                    break;
                case 98:
                    initialKey = 108;
                    break;
                case 99:
                    initialKey = 22;
                    break;
                case 100:
                    initialKey = 21;
                    break;
                case 101:
                    initialKey = 51;
                    break;
                case 102:
                    initialKey = 134;
                    break;
                case 103:
                    initialKey = 125;
                    break;
                case 104:
                    initialKey = 63;
                    break;
                case 105:
                    initialKey = 79;
                    break;
                case 106:
                    initialKey = 127;
                    break;
                case 107:
                    initialKey = 45;
                    break;
                case 108:
                    initialKey = 82;
                    break;
                case 109:
                    initialKey = 167;
                    break;
                case 110:
                    initialKey = 5;
                    break;
                case 111:
                    initialKey = 128;
                    break;
                case 112:
                    initialKey = 1;
                    break;
                case 113:
                    initialKey = 141;
                    break;
                case 114:
                    initialKey = 77;
                    break;
                case 115:
                    initialKey = 13;
                    break;
                case 116:
                    initialKey = 179;
                    break;
                case 117:
                    initialKey = 213;
                    break;
                case 118:
                    initialKey = 208;
                    break;
                case 119:
                    initialKey = 58;
                    break;
                case 120:
                    initialKey = 157;
                    break;
                case 121:
                    initialKey = 73;
                    break;
                case 122:
                    initialKey = 100;
                    break;
                case 123:
                    initialKey = 155;
                    break;
                case 124:
                    initialKey = 161;
                    break;
                case 125:
                    initialKey = 254;
                    break;
                case 126:
                    initialKey = 33;
                    break;
                case 127:
                    initialKey = 146;
                    break;
                case 128:
                    initialKey = 84;
                    break;
                case 129:
                    initialKey = 131;
                    break;
                case 130:
                    initialKey = 233;
                    break;
                case 131:
                    initialKey = 101;
                    break;
                case 132:
                    initialKey = 43;
                    break;
                case 133:
                    initialKey = 46;
                    break;
                case 134:
                    initialKey = 197;
                    break;
                case 135:
                    initialKey = 172;
                    break;
                case 136:
                    initialKey = 138;
                    break;
                case 137:
                    initialKey = 198;
                    break;
                case 138:
                    initialKey = 114;
                    break;
                case 139:
                    initialKey = 228;
                    break;
                case 140:
                    initialKey = 39;
                    break;
                case 141:
                    initialKey = 193;
                    break;
                case 142:
                    initialKey = 249;
                    break;
                case 143:
                    initialKey = 191;
                    break;
                case 144:
                    initialKey = 74;
                    break;
                case 145:
                    initialKey = 186;
                    break;
                case 146:
                    initialKey = 229;
                    break;
                case 147:
                    initialKey = 111;
                    break;
                case 148:
                    initialKey = 68;
                    break;
                case 149:
                    initialKey = 104;
                    break;
                case 150:
                    initialKey = 132;
                    break;
                case 151:
                    initialKey = 0;
                    break;
                case 152:
                    initialKey = 10;
                    break;
                case 153:
                    initialKey = 60;
                    break;
                case 154:
                    initialKey = 67;
                    break;
                case 155:
                    initialKey = 219;
                    break;
                case 156:
                    initialKey = 162;
                    break;
                case 157:
                    initialKey = 237;
                    break;
                case 158:
                    initialKey = 19;
                    break;
                case 159:
                    initialKey = 163;
                    break;
                case 160:
                    initialKey = 57;
                    break;
                case 161:
                    initialKey = 91;
                    break;
                case 162:
                    initialKey = 206;
                    break;
                case 163:
                    initialKey = 149;
                    break;
                case 164:
                    initialKey = 32;
                    break;
                case 165:
                    initialKey = 140;
                    break;
                case 166:
                    initialKey = 166;
                    break;
                case 167:
                    initialKey = 150;
                    break;
                case 168:
                    initialKey = 176;
                    break;
                case 169:
                    initialKey = 201;
                    break;
                case 170:
                    initialKey = 154;
                    break;
                case 171:
                    initialKey = 66;
                    break;
                case 172:
                    initialKey = 42;
                    break;
                case 173:
                    initialKey = 194;
                    break;
                case 174:
                    initialKey = 184;
                    break;
                case 175:
                    initialKey = 83;
                    break;
                case 176:
                    initialKey = 31;
                    break;
                case 177:
                    initialKey = 235;
                    break;
                case 178:
                    initialKey = 38;
                    break;
                case 179:
                    initialKey = 174;
                    break;
                case 180:
                    initialKey = 239;
                    break;
                case 181:
                    initialKey = 44;
                    break;
                case 182:
                    initialKey = 9;
                    break;
                case 183:
                    initialKey = 195;
                    break;
                case 184:
                    initialKey = 183;
                    break;
                case 185:
                    initialKey = 190;
                    break;
                case 186:
                    initialKey = 185;
                    break;
                case 187:
                    initialKey = 252;
                    break;
                case 188:
                    initialKey = 40;
                    break;
                case 189:
                    initialKey = 153;
                    break;
                case 190:
                    initialKey = 144;
                    break;
                case 191:
                    initialKey = 178;
                    break;
                case 192:
                    initialKey = 47;
                    break;
                case 193:
                    initialKey = 69;
                    break;
                case 194:
                    initialKey = 64;
                    break;
                case 195:
                    initialKey = 160;
                    break;
                case 196:
                    initialKey = 218;
                    break;
                case 197:
                    initialKey = 227;
                    break;
                case 198:
                    initialKey = 105;
                    break;
                case 199:
                    initialKey = 145;
                    break;
                case 200:
                    initialKey = 85;
                    break;
                case 201:
                    initialKey = 25;
                    break;
                case 202:
                    initialKey = 107;
                    break;
                case 203:
                    initialKey = 92;
                    break;
                case 204:
                    initialKey = 147;
                    break;
                case 205:
                    initialKey = 126;
                    break;
                case 206:
                    initialKey = 78;
                    break;
                case 207:
                    initialKey = 250;
                    break;
                case 208:
                    initialKey = 158;
                    break;
                case 209:
                    initialKey = 37;
                    break;
                case 210:
                    initialKey = 156;
                    break;
                case 211:
                    initialKey = 136;
                    break;
                case 212:
                    initialKey = 130;
                    break;
                case 213:
                    initialKey = 15;
                    break;
                case 214:
                    initialKey = 164;
                    break;
                case 215:
                    initialKey = 93;
                    break;
                case 216:
                    initialKey = 226;
                    break;
                case 217:
                    initialKey = 23;
                    break;
                case 218:
                    initialKey = 30;
                    break;
                case 219:
                    initialKey = 212;
                    break;
                case 220:
                    initialKey = 72;
                    break;
                case 221:
                    initialKey = 123;
                    break;
                case 222:
                    initialKey = 59;
                    break;
                case 223:
                    initialKey = 245;
                    break;
                case 224:
                    initialKey = 168;
                    break;
                case 225:
                    initialKey = 18;
                    break;
                case 226:
                    initialKey = 87;
                    break;
                case 227:
                    initialKey = 55;
                    break;
                case 228:
                    initialKey = 52;
                    break;
                case 229:
                    initialKey = 203;
                    break;
                case 230:
                    initialKey = 62;
                    break;
                case 231:
                    initialKey = 216;
                    break;
                case 232:
                    initialKey = 50;
                    break;
                case 233:
                    initialKey = 97;
                    break;
                case 234:
                    initialKey = 65;
                    break;
                case 235:
                    initialKey = 89;
                    break;
                case 236:
                    initialKey = 222;
                    break;
                case 237:
                    initialKey = 137;
                    break;
                case 238:
                    initialKey = 246;
                    break;
                case 239:
                    initialKey = 12;
                    break;
                case 240:
                    initialKey = 16;
                    break;
                case 241:
                    initialKey = 253;
                    break;
                case 242:
                    initialKey = 230;
                    break;
                case 243:
                    initialKey = 36;
                    break;
                case 244:
                    initialKey = 121;
                    break;
                case 245:
                    initialKey = 3;
                    break;
                case 246:
                    initialKey = 236;
                    break;
                case 247:
                    initialKey = 220;
                    break;
                case 248:
                    initialKey = 151;
                    break;
                case 249:
                    initialKey = 61;
                    break;
                case 250:
                    initialKey = 102;
                    break;
                case 251:
                    initialKey = 209;
                    break;
                case 252:
                    initialKey = 81;
                    break;
                case 253:
                    initialKey = 118;
                    break;
                case 254:
                    initialKey = 90;
                    break;
                default:
                    initialKey = 175;
                    break;
            }

            final int mixed = seed ^ salt;
            int key1 = (mixed & 0xff) - initialKey;
            if (key1 < 0)
            {
                key1 += 256;
            }
            int key2 = ((mixed & 0xffff) >>> 8) - initialKey;
            if (key2 < 0)
            {
                key2 += 256;
            }

            for (int i = 0; i < chars.length; i++)
            {
                final char original = chars[i];
                if ((i % 2) == 0)
                {
                    chars[i] = (char) (original ^ key1);
                    key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xff;
                }
                else
                {
                    chars[i] = (char) (original ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
                }
            }

            g[stringIndex] = new String(chars).intern();
        }

        return g[stringIndex];
    }

    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
