package com.intellij.ide.dialogs;

import com.intellij.account.context.ClientContext;
import com.intellij.ide.session.core.AbstractService;
import com.intellij.ide.session.Callback;
import com.intellij.ide.session.ClientEntry;
import com.intellij.ide.about.EventSource;
import com.intellij.ide.c.l.Gk;
import com.intellij.ide.about.ModelHelper;
import com.intellij.ide.rpc.proxy.ReflectiveBridge;
import com.intellij.ide.statistics.log.ServiceInstance;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DialogPresenter
implements ActionHandler {
    private static final Dimension defaultSize;
    private static final Executor uiExecutor;
    private final ModelHelper dispatcher;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public DialogPresenter() {
        try {
            long key = 132364940046989L;
            this.dispatcher = new ModelHelper((Executor) ArgPacker.resolveField(8076845143357099579L, key).get(null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void show(long ticket, ClientSession session) {
        try {
            long serviceKey = ticket ^ 0x7676cee7fb4fL;
            long checkKey = ticket ^ 0x2cff1e3861ddL;
            long dialogKey = ticket ^ 0x6d4445ea1463L;
            long inactiveKey = ticket ^ 0x21df28c730bbL;
            long stateKey = ticket ^ 0x29ee241ea837L;
            long recheckKey = ticket ^ 0x6735faf1be13L;
            long confirmKey = ticket ^ 0x5c50d720c2d4L;
            long fallbackKey = ticket ^ 0x328699f48137L;
            long callbackKey = ticket ^ 0xab8eb347bb9L;
            long messageCheckKey = ticket ^ 0x285b47b9f69dL;
            long messageKey = ticket ^ 0x2f71c3b03c50L;
            String flowToken = FlowToken.current();
            Object[] serviceArgs = ArgPacker.packArgs((short) (serviceKey >>> 48), (int) (serviceKey << 16 >>> 32),
                    (int) (serviceKey << 48 >>> 48));
            Method serviceMethod = ArgPacker.resolveMethod(5035290470109129914L, ticket);
            AbstractService service;
            try {
                service = (AbstractService) serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean skipInactiveCheck = false;
            try {
                main: {
                    DialogOptions options = new DialogOptions();
                    Object[] checkArgs = ArgPacker.packArgs(checkKey);
                    Method checkMethod = ArgPacker.resolveMethod(4974853086445231427L, ticket);
                    boolean enabled;
                    try {
                        enabled = (Boolean) checkMethod.invoke(service, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (ticket >= 0L && flowToken != null) {
                        if (enabled) {
                            Object[] dialogArgs = ArgPacker.packArgs(session, dialogKey, options);
                            Method dialogMethod = ArgPacker.resolveMethod(5048548318862809212L, ticket);
                            DialogWrapper wrapper;
                            try {
                                wrapper = (DialogWrapper) dialogMethod.invoke(this, dialogArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            wrapper.show();
                            break main;
                        }
                        Object[] recheckArgs = ArgPacker.packArgs(recheckKey);
                        Method recheckMethod = ArgPacker.resolveMethod(5049643237995258597L, ticket);
                        try {
                            enabled = (Boolean) recheckMethod.invoke(null, recheckArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object callbackSource = session;
                    lookup: {
                        if (flowToken == null || enabled) {
                            if (flowToken != null) {
                                if (ticket < 0L) {
                                    break lookup;
                                }
                                Object[] confirmArgs = ArgPacker.packArgs(session, confirmKey);
                                Method confirmMethod = ArgPacker.resolveMethod(5048730087760235658L, ticket);
                                try {
                                    enabled = (Boolean) confirmMethod.invoke(null, confirmArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (!enabled) {
                                Object[] fallbackArgs = ArgPacker.packArgs(session, fallbackKey, options);
                                Method fallbackMethod = ArgPacker.resolveMethod(5048905493308855505L, ticket);
                                DialogWrapper wrapper;
                                try {
                                    wrapper = (DialogWrapper) fallbackMethod.invoke(this, fallbackArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                wrapper.show();
                                break main;
                            }
                        }
                        Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
                        Method callbackMethod = ArgPacker.resolveMethod(5036987887363502368L, ticket);
                        try {
                            callbackSource = callbackMethod.invoke(session, callbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Callback callback = (Callback) callbackSource;
                    if (ticket <= 0L) {
                        skipInactiveCheck = true;
                        break main;
                    }
                    if (flowToken == null) {
                        break main;
                    }
                    Object[] inactiveArgs = ArgPacker.packArgs(session, inactiveKey);
                    Method inactiveMethod = ArgPacker.resolveMethod(5048814840981900926L, ticket);
                    boolean inactive;
                    try {
                        inactive = (Boolean) inactiveMethod.invoke(null, inactiveArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!inactive) {
                        Object[] messageCheckArgs = ArgPacker.packArgs(callback, messageCheckKey);
                        Method messageCheckMethod = ArgPacker.resolveMethod(5049524590015755893L, ticket);
                        Boolean hasMessage;
                        try {
                            hasMessage = (Boolean) messageCheckMethod.invoke(null, messageCheckArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (hasMessage) {
                            Object[] messageArgs = ArgPacker.packArgs(callback);
                            Method messageMethod = ArgPacker.resolveMethod(5106300239067091732L, ticket);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(session, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            new MessageDialog(message, messageKey).show();
                        }
                    }
                    Object[] dialogArgs = ArgPacker.packArgs(session, dialogKey, options);
                    Method dialogMethod = ArgPacker.resolveMethod(5048548318862809212L, ticket);
                    DialogWrapper wrapper;
                    try {
                        wrapper = (DialogWrapper) dialogMethod.invoke(this, dialogArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    wrapper.show();
                }
            } catch (Throwable failure) {
                Object[] inactiveArgs = ArgPacker.packArgs(session, inactiveKey);
                Method inactiveMethod = ArgPacker.resolveMethod(5048814840981900926L, ticket);
                boolean state;
                try {
                    state = (Boolean) inactiveMethod.invoke(null, inactiveArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flowToken != null) {
                    state = !state;
                }
                Object[] stateArgs = ArgPacker.packArgs(stateKey, state);
                Method stateMethod = ArgPacker.resolveMethod(5048630104225184245L, ticket);
                try {
                    stateMethod.invoke(session, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            Object inactiveState = flowToken;
            if (!skipInactiveCheck) {
                Object[] inactiveArgs = ArgPacker.packArgs(session, inactiveKey);
                Method inactiveMethod = ArgPacker.resolveMethod(5048814840981900926L, ticket);
                try {
                    inactiveState = inactiveMethod.invoke(null, inactiveArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean state = (Boolean) inactiveState;
            if (flowToken != null) {
                state = !state;
            }
            Object[] stateArgs = ArgPacker.packArgs(stateKey, state);
            Method stateMethod = ArgPacker.resolveMethod(5048630104225184245L, ticket);
            try {
                stateMethod.invoke(session, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private DialogWrapper createWrapper(ClientSession session, @NotNull long ticket, @NotNull DialogOptions options) {
        try {
            long clientKey = ticket ^ 0x383e72c0fa8eL;
            long panelKey = ticket ^ 0x59547ad4e41aL;
            long setupKey = ticket ^ 0x7a2234abb45bL;
            long dialogKey = ticket ^ 0x90b969325d0L;
            String flowToken = FlowToken.current();
            if (options == null) {
                Object[] failArgs = ArgPacker.packArgs(0);
                Method failMethod = ArgPacker.resolveMethod(-4096588598945045259L, ticket);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object factory = ArgPacker.resolveField(-4096711988862317521L, ticket).get(this);
            Object[] clientArgs = ArgPacker.packArgs(clientKey);
            Method clientMethod = ArgPacker.resolveMethod(-4264403838459727849L, ticket);
            Object client;
            try {
                client = clientMethod.invoke(session, clientArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] panelArgs = ArgPacker.packArgs(session, panelKey, client);
            Method panelMethod = ArgPacker.resolveMethod(-4096581719008109618L, ticket);
            com.intellij.ide.about.ClientContext panel;
            try {
                panel = (com.intellij.ide.about.ClientContext) panelMethod.invoke(factory, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setupArgs = ArgPacker.packArgs(ArgPacker.resolveField(-4040725709370202672L, ticket).get(null),
                    options, setupKey);
            Method setupMethod = ArgPacker.resolveMethod(-4040139677561095721L, ticket);
            try {
                setupMethod.invoke(panel, setupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            OnboardingDialog dialog = new OnboardingDialog(dialogKey, panel, session);
            if (ticket <= 0L) {
                return dialog;
            }
            int width = JBUI.scale(720);
            if (flowToken != null) {
                dialog.setSize(width, JBUI.scale(562));
                if (dialog != null) {
                    return dialog;
                }
                width = 1;
            }
            Object[] failArgs = ArgPacker.packArgs(width);
            Method failMethod = ArgPacker.resolveMethod(-4096588598945045259L, ticket);
            try {
                failMethod.invoke(null, failArgs);
                return dialog;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private DialogWrapper createModalDialog(ClientSession session, @NotNull long ticket, @NotNull DialogOptions options) {
        try {
            long callbackKey = ticket ^ 0x67fcaede6fdaL;
            long extraKey = ticket ^ 0x20db5c0e25f6L;
            long panelKey = ticket ^ 0xdfb3209748cL;
            long setupKey = ticket ^ 0x25e0e8b5210fL;
            long dialogKey = ticket ^ 0xb0d083e04dL;
            String flowToken = FlowToken.current();
            if (options == null) {
                Object[] failArgs = ArgPacker.packArgs(2);
                Method failMethod = ArgPacker.resolveMethod(5940707080853369249L, ticket);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ArrayList entries = new ArrayList<>();
            Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
            Method callbackMethod = ArgPacker.resolveMethod(5874264633591014723L, ticket);
            Callback callback;
            try {
                callback = (Callback) callbackMethod.invoke(session, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object panelSource = flowToken;
            if (ticket >= 0L) {
                if (flowToken != null) {
                    if (callback != null) {
                        Object[] addArgs = ArgPacker.packArgs(callback);
                        Method addMethod = ArgPacker.resolveMethod(5887297661707575634L, ticket);
                        try {
                            addMethod.invoke(entries, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] extraArgs = ArgPacker.packArgs(extraKey);
                    Method extraMethod = ArgPacker.resolveMethod(5957556293462280077L, ticket);
                    Object extra;
                    try {
                        extra = extraMethod.invoke(session, extraArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addExtraArgs = ArgPacker.packArgs(extra);
                    Method addExtraMethod = ArgPacker.resolveMethod(5979338697444667003L, ticket);
                    try {
                        addExtraMethod.invoke(entries, addExtraArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object factory = ArgPacker.resolveField(5940760161078057339L, ticket).get(this);
                Object[] panelArgs = ArgPacker.packArgs(panelKey, session, entries);
                Method panelMethod = ArgPacker.resolveMethod(5940305817430170574L, ticket);
                try {
                    panelSource = panelMethod.invoke(factory, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.about.ClientContext panel = (com.intellij.ide.about.ClientContext) panelSource;
            Object[] setupArgs = ArgPacker.packArgs(ArgPacker.resolveField(5960560984751730820L, ticket).get(null),
                    options, setupKey);
            Method setupMethod = ArgPacker.resolveMethod(5961311925724572803L, ticket);
            try {
                setupMethod.invoke(panel, setupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Gk dialog = new Gk(panel, session, dialogKey);
            dialog.pack();
            Dimension size = dialog.getSize();
            dialog.setSize(Math.max(size.width,
                    ((Dimension) ArgPacker.resolveField(5940351478187673413L, ticket).get(null)).width),
                    Math.max(size.height,
                    ((Dimension) ArgPacker.resolveField(5940351478187673413L, ticket).get(null)).height));
            if (ticket < 0L) {
                return dialog;
            }
            int code = 1;
            if (flowToken != null) {
                dialog.setModal(code != 0);
                if (dialog != null) {
                    return dialog;
                }
                code = 3;
            }
            Object[] failArgs = ArgPacker.packArgs(code);
            Method failMethod = ArgPacker.resolveMethod(5940707080853369249L, ticket);
            try {
                failMethod.invoke(null, failArgs);
                return dialog;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isInactive(ClientSession session, long ticket) {
        try {
            long callbackKey = ticket ^ 0x2b67c3f34b02L;
            long entryKey = ticket ^ 0x67055f9e27fL;
            long contextKey = ticket ^ 0x4c68045781cdL;
            long activeKey = ticket ^ 0x3e18c72a6d42L;
            String flowToken = FlowToken.current();
            Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
            Method callbackMethod = ArgPacker.resolveMethod(8457153259121410459L, ticket);
            Callback callback;
            try {
                callback = (Callback) callbackMethod.invoke(session, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object entrySource = callback;
            if (ticket > 0L) {
                if (callback == null) {
                    return true;
                }
                Object[] entryArgs = ArgPacker.packArgs(callback, entryKey);
                Method entryMethod = ArgPacker.resolveMethod(8480693331894979368L, ticket);
                try {
                    entrySource = entryMethod.invoke(session, entryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ClientEntry entry = (ClientEntry) entrySource;
            Object contextSource = entry;
            if (ticket > 0L) {
                if (flowToken != null && entry == null) {
                    return true;
                }
                Object[] contextArgs = ArgPacker.packArgs((short) (contextKey >>> 48), (int) (contextKey << 16 >>> 32),
                        (int) (contextKey << 48 >>> 48));
                Method contextMethod = ArgPacker.resolveMethod(8480555744239896697L, ticket);
                try {
                    contextSource = contextMethod.invoke(entry, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ClientContext context = (ClientContext) contextSource;
            Object activeSource = context;
            if (ticket > 0L) {
                if (flowToken != null && context == null) {
                    return false;
                }
                Object[] activeArgs = ArgPacker.packArgs(activeKey);
                Method activeMethod = ArgPacker.resolveMethod(8452647632920153441L, ticket);
                try {
                    activeSource = activeMethod.invoke(context, activeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean active = (Boolean) activeSource;
            if (flowToken == null) {
                return active;
            }
            return !active;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean findPanel(@NotNull ClientSession session, long ticket) {
        try {
            long callbackKey = ticket ^ 0x56e83c14b96dL;
            long contextKey = ticket ^ 0x72eece26bcd3L;
            String flowToken = FlowToken.current();
            if (flowToken != null && session == null) {
                Object[] failArgs = ArgPacker.packArgs(4);
                Method failMethod = ArgPacker.resolveMethod(-8879250693099919594L, ticket);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
            Method callbackMethod = ArgPacker.resolveMethod(-8704713043757501452L, ticket);
            Callback callback;
            try {
                callback = (Callback) callbackMethod.invoke(session, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flowToken != null && callback == null) {
                return false;
            }
            Object[] contextArgs = ArgPacker.packArgs((short) (contextKey >>> 48), (int) (contextKey << 16 >>> 32),
                    callback, session, (int) (contextKey << 48 >>> 48));
            Method contextMethod = ArgPacker.resolveMethod(-8879529323709870033L, ticket);
            ClientContext clientContext;
            try {
                clientContext = (ClientContext) contextMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return clientContext != null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean askConfirmation(short usefulField, ClientSession session, int altText1, int altText2, Component parent) {
        try {
            long key = (long) usefulField << 48 | (long) altText1 << 32 >>> 16 | (long) altText2 << 48 >>> 48;
            long bundleKey = key ^ 0x23a00b9bde06L;
            String flowToken = FlowToken.current();
            Object[] confirmedArgs = ArgPacker.packArgs();
            Method confirmedMethod = ArgPacker.resolveMethod(-6710168738049037081L, key);
            boolean confirmed;
            try {
                confirmed = (Boolean) confirmedMethod.invoke(session, confirmedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flowToken == null) {
                return confirmed;
            }
            if (confirmed) {
                return true;
            }
            String productName = ApplicationNamesInfo.getInstance().getFullProductName();
            Object[] messageArgs = ArgPacker.packArgs(decodeString(-1491183390 - 7094, -1491183390 - 4613, (int) key),
                    bundleKey, new Object[]{});
            Method messageMethod = ArgPacker.resolveMethod(-6776126730102477232L, key);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] titleArgs = ArgPacker.packArgs(decodeString(-1491183390 - 7093, -1491183390 - 6833, (int) key),
                    bundleKey, new Object[0]);
            Method titleMethod = ArgPacker.resolveMethod(-6776126730102477232L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] confirmArgs = ArgPacker.packArgs(decodeString(-1491183390 - 7092, 1491183390 + 3332, (int) key),
                    bundleKey, new Object[0]);
            Method confirmMethod = ArgPacker.resolveMethod(-6776126730102477232L, key);
            String confirmText;
            try {
                confirmText = (String) confirmMethod.invoke(null, confirmArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] cancelArgs = ArgPacker.packArgs(decodeString(-1491183390 - 7091, 1491183390 - 4845, (int) key),
                    bundleKey, new Object[0]);
            Method cancelMethod = ArgPacker.resolveMethod(-6776126730102477232L, key);
            String cancelText;
            try {
                cancelText = (String) cancelMethod.invoke(null, cancelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return confirmText.equals(new MessageDialogBuilder.Message(title, message)
                    .buttons(new String[]{confirmText, cancelText}).defaultButton(cancelText).show(null, parent));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static ServiceInstance findBridge(EventSource dispatcher, long ticket) {
        try {
            long bridgeKey = ticket ^ 0x2c6c04224317L;
            String flowToken = FlowToken.current();
            if (flowToken != null && !(dispatcher instanceof ReflectiveBridge)) {
                return null;
            }
            ReflectiveBridge bridge = (ReflectiveBridge) dispatcher;
            Object[] bridgeArgs = ArgPacker.packArgs((short) (bridgeKey >>> 48), (int) (bridgeKey << 16 >>> 32),
                    (int) (bridgeKey << 48 >>> 48));
            Method bridgeMethod = ArgPacker.resolveMethod(4938271849339361766L, ticket);
            try {
                return (ServiceInstance) bridgeMethod.invoke(bridge, bridgeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void failWith(int what) {
        long key = 102988104553965L;
        String flowToken = FlowToken.current();
        String format;
        switch (what) {
            case 1:
            case 3:
                format = DialogPresenter.decodeString(916179300 + (char) -249, -916179300 + -(char) -3067, (int) key);
                break;
            default:
                format = DialogPresenter.decodeString(916179300 + (char) -250, 916179300 + (char) -16304, (int) key);
                break;
        }
        int size;
        if (flowToken == null) {
            size = what;
        } else {
            switch (what) {
                case 1:
                case 3:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] params = new Object[size];
        if (flowToken != null) {
            switch (what) {
                case 1:
                case 3:
                    params[0] = DialogPresenter.decodeString(916179300 + (char) -251, -916179300 + -(char) -677, (int) key);
                    break;
                case 4:
                    params[0] = DialogPresenter.decodeString(916179300 + (char) -254, 916179300 + (char) -15936, (int) key);
                    break;
                default:
                    params[0] = DialogPresenter.decodeString(916179300 + (char) -252, -916179300 + -(char) -16343, (int) key);
                    break;
            }
        }
        switch (what) {
            default:
                params[1] = DialogPresenter.decodeString(916179300 + (char) -253, 916310370 - (char) -1745, (int) key);
                if (flowToken != null) {
                    break;
                }
            case 1:
                params[1] = DialogPresenter.decodeString(916179300 + (char) -256, 916179300 + (char) -12927, (int) key);
                if (flowToken != null) {
                    break;
                }
            case 3:
                params[1] = DialogPresenter.decodeString(916179300 + (char) -255, -916179300 + -(char) -15344, (int) key);
        }
        switch (what) {
            default:
                params[2] = DialogPresenter.decodeString(916179300 + (char) -258, -916179300 + -(char) -13684, (int) key);
                if (flowToken != null) {
                    break;
                }
            case 1:
            case 3:
                if (flowToken != null) {
                    break;
                }
            case 2:
                params[2] = DialogPresenter.decodeString(916179300 + (char) -257, -916179300 + -(char) -9996, (int) key);
                if (flowToken != null) {
                    break;
                }
            case 4:
                params[2] = DialogPresenter.decodeString(916179300 + (char) -260, -916310370 - -(char) -7683, (int) key);
        }
        String finalMessage = String.format(format, params);
        switch (what) {
            case 1:
            case 3:
                throw new IllegalStateException(finalMessage);
            default:
                throw new IllegalArgumentException(finalMessage);
        }
    }

    // Decodes the string table read by decodeString.
    static {
        String[] strings = new String[15];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '!';
        int position = -1;
        int key = 28;
        boolean lastPart = false;
        while (true) {
            char[] chars = data.substring(++position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 38;
                        break;
                    case 5:
                        mask = 42;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0019';
            position = -1;
            key = 121;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[15];
        defaultSize = new Dimension(860, 580);
        uiExecutor = runnable -> SwingUtilities.invokeLater(runnable);
    }

    // Decodes one entry of the string table and caches it.
    private static String decodeString(int action2, int intent2, int intent3) {
        int lowAction = (action2 ^ intent3 ^ 0xFFFF9D83) & 0xFFFF;
        if (decodedStrings[lowAction] == null) {
            char[] chars = encodedStrings[lowAction].toCharArray();
            int intent1 = switch (chars[0] & 0xFF) {
                case 0 -> 58;
                case 1 -> 102;
                case 2 -> 123;
                case 3 -> 255;
                case 4 -> 224;
                case 5 -> 95;
                case 6 -> 12;
                case 7 -> 129;
                case 8 -> 157;
                case 9 -> 217;
                case 10 -> 32;
                case 11 -> 173;
                case 12 -> 71;
                case 13 -> 175;
                case 14 -> 48;
                case 15 -> 208;
                case 16 -> 92;
                case 17 -> 69;
                case 18 -> 70;
                case 19 -> 30;
                case 20 -> 147;
                case 21 -> 132;
                case 22 -> 220;
                case 23 -> 103;
                case 24 -> 80;
                case 25 -> 165;
                case 26 -> 136;
                case 27 -> 253;
                case 28 -> 137;
                case 29 -> 23;
                case 30 -> 191;
                case 31 -> 201;
                case 32 -> 15;
                case 33 -> 212;
                case 34 -> 243;
                case 35 -> 98;
                case 36 -> 179;
                case 37 -> 35;
                case 38 -> 0;
                case 39 -> 107;
                case 40 -> 237;
                case 41 -> 196;
                case 42 -> 24;
                case 43 -> 229;
                case 44 -> 17;
                case 45 -> 174;
                case 46 -> 219;
                case 47 -> 161;
                case 48 -> 187;
                case 49 -> 81;
                case 50 -> 184;
                case 51 -> 39;
                case 52 -> 68;
                case 53 -> 235;
                case 54 -> 79;
                case 55 -> 170;
                case 56 -> 148;
                case 57 -> 34;
                case 58 -> 180;
                case 59 -> 193;
                case 60 -> 66;
                case 61 -> 111;
                case 62 -> 216;
                case 63 -> 59;
                case 64 -> 25;
                case 65 -> 234;
                case 66 -> 54;
                case 67 -> 93;
                case 68 -> 126;
                case 69 -> 63;
                case 70 -> 124;
                case 71 -> 242;
                case 72 -> 186;
                case 73 -> 7;
                case 74 -> 149;
                case 75 -> 154;
                case 76 -> 192;
                case 77 -> 97;
                case 78 -> 31;
                case 79 -> 29;
                case 80 -> 86;
                case 81 -> 245;
                case 82 -> 209;
                case 83 -> 45;
                case 84 -> 223;
                case 85 -> 113;
                case 86 -> 176;
                case 87 -> 85;
                case 88 -> 8;
                case 89 -> 60;
                case 90 -> 226;
                case 91 -> 106;
                case 92 -> 62;
                case 93 -> 13;
                case 94 -> 248;
                case 95 -> 49;
                case 96 -> 250;
                case 97 -> 9;
                case 98 -> 138;
                case 99 -> 41;
                case 100 -> 169;
                case 101 -> 238;
                case 102 -> 22;
                case 103 -> 51;
                case 104 -> 77;
                case 105 -> 64;
                case 106 -> 254;
                case 107 -> 195;
                case 108 -> 104;
                case 109 -> 247;
                case 110 -> 1;
                case 111 -> 116;
                case 112 -> 215;
                case 113 -> 73;
                case 114 -> 10;
                case 115 -> 214;
                case 116 -> 236;
                case 117 -> 19;
                case 118 -> 133;
                case 119 -> 189;
                case 120 -> 75;
                case 121 -> 43;
                case 122 -> 185;
                case 123 -> 55;
                case 124 -> 112;
                case 125 -> 194;
                case 126 -> 151;
                case 127 -> 27;
                case 128 -> 38;
                case 129 -> 40;
                case 130 -> 110;
                case 131 -> 178;
                case 132 -> 42;
                case 133 -> 150;
                case 134 -> 20;
                case 135 -> 199;
                case 136 -> 52;
                case 137 -> 134;
                case 138 -> 100;
                case 139 -> 50;
                case 140 -> 162;
                case 141 -> 125;
                case 142 -> 141;
                case 143 -> 188;
                case 144 -> 207;
                case 145 -> 99;
                case 146 -> 172;
                case 147 -> 131;
                case 148 -> 198;
                case 149 -> 153;
                case 150 -> 144;
                case 151 -> 204;
                case 152 -> 227;
                case 153 -> 156;
                case 154 -> 122;
                case 155 -> 142;
                case 156 -> 115;
                case 157 -> 182;
                case 158 -> 44;
                case 159 -> 109;
                case 160 -> 139;
                case 161 -> 168;
                case 162 -> 183;
                case 163 -> 135;
                case 164 -> 205;
                case 165 -> 121;
                case 166 -> 166;
                case 167 -> 6;
                case 168 -> 82;
                case 169 -> 164;
                case 170 -> 120;
                case 171 -> 181;
                case 172 -> 47;
                case 173 -> 200;
                case 174 -> 87;
                case 175 -> 46;
                case 176 -> 108;
                case 177 -> 37;
                case 178 -> 88;
                case 179 -> 159;
                case 180 -> 163;
                case 181 -> 221;
                case 182 -> 117;
                case 183 -> 177;
                case 184 -> 84;
                case 185 -> 167;
                case 186 -> 74;
                case 187 -> 53;
                case 188 -> 249;
                case 189 -> 114;
                case 190 -> 203;
                case 191 -> 210;
                case 192 -> 206;
                case 193 -> 233;
                case 194 -> 252;
                case 195 -> 65;
                case 196 -> 2;
                case 197 -> 36;
                case 198 -> 11;
                case 199 -> 76;
                case 200 -> 89;
                case 201 -> 33;
                case 202 -> 241;
                case 203 -> 83;
                case 204 -> 130;
                case 205 -> 78;
                case 206 -> 146;
                case 207 -> 190;
                case 208 -> 96;
                case 209 -> 197;
                case 210 -> 251;
                case 211 -> 225;
                case 212 -> 140;
                case 213 -> 101;
                case 214 -> 127;
                case 215 -> 26;
                case 216 -> 158;
                case 217 -> 119;
                case 218 -> 5;
                case 219 -> 228;
                case 220 -> 230;
                case 221 -> 61;
                case 222 -> 218;
                case 223 -> 244;
                case 224 -> 239;
                case 225 -> 21;
                case 226 -> 160;
                case 227 -> 14;
                case 228 -> 4;
                case 229 -> 67;
                case 230 -> 56;
                case 231 -> 28;
                case 232 -> 16;
                case 233 -> 128;
                case 234 -> 91;
                case 235 -> 118;
                case 236 -> 18;
                case 237 -> 222;
                case 238 -> 145;
                case 239 -> 57;
                case 240 -> 202;
                case 241 -> 211;
                case 242 -> 152;
                case 243 -> 240;
                case 244 -> 143;
                case 245 -> 72;
                case 246 -> 105;
                case 247 -> 90;
                case 248 -> 246;
                case 249 -> 155;
                case 250 -> 94;
                case 251 -> 3;
                case 252 -> 231;
                case 253 -> 232;
                case 254 -> 213;
                default -> 171;
            };
            int seed = intent2 ^ intent3;
            int evenKey = (seed & 0xFF) - intent1;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - intent1;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; ++j) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xFF;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xFF;
                }
            }
            decodedStrings[lowAction] = new String(chars).intern();
        }
        return decodedStrings[lowAction];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
