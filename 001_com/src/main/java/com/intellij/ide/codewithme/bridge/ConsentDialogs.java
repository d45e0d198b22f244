/*
 * Builds, configures and shows consent dialogs for a session, and produces CompletableFutures that
 * end in a ConsentResult. Most steps do not call their targets directly: ArgPacker packs the
 * arguments into an Object array, resolves a reflective Method (or Field) from a constant id and a
 * long key, and the Method is invoked. InvocationTargetException is unwrapped and every Throwable
 * leaves through rethrow. Keys travel either whole or split into short, int and int parts that the
 * receiver joins back together. User-visible text is kept masked in encodedStrings and unmasked on
 * demand by decode into the decodedStrings cache.
 */
package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.codewithme.dialogs.ConsentDetails;
import com.intellij.ide.session.ClientSettings;
import com.intellij.ide.session.ConsentFuture;
import com.intellij.ide.session.ConsentResult;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members. Several private methods have no direct caller in this class, yet
 * their parameter lists line up exactly with argument arrays packed for ArgPacker calls in other
 * methods here. The pairs are showConsentDialog and createDialog, createDialog and
 * createConsentDialog, createConsentDialog and configureDialog, and openConsentWindow and
 * showConsentWindow. When one of those signatures changes, the matching packArgs call has to
 * change in step, or the reflective invocation gets arguments of the wrong type or order.
 */
public final class ConsentDialogs {
    /**
     * Masked text entries, written once by the static initializer and read by decode through a
     * slot index; 15 entries, matching the size of the array built below.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings with the same length; each slot stays null until decode
     * unmasks that entry, then holds the interned text for all later calls.
     */
    private static final String[] decodedStrings;

    static {
        // Room for 15 entries; count is the next free slot and goes up by one for every chunk
        // finished, across both blobs.
        String[] strings = new String[15];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        // Length of the first chunk of the first blob; every later length is read from
        // blob.charAt(pos) once pos has been moved past a chunk.
        char chunkLength = '\u0012';
        // Starts one position before the first chunk, so the pos++ at the top of the outer loop
        // lands on the chunk's first character; for later chunks the same pos++ steps over the
        // length character.
        int pos = -1;
        chunks: while (true) {
            // Mask seed for the first blob; it is combined with a per-position salt in the masking
            // step, and the second blob switches to 33.
            int seed = 69;
            pos++;
            String chunk = blob.substring(pos, pos + chunkLength);
            // -1 marks the first blob and 0 the second. The switch at the end of a chunk reads
            // this value: running out of chunks in the first blob moves on to the second, while
            // running out in the second ends the initializer.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seedCopy = seed;
                int pending;
                // A chunk longer than one character goes to the end check first; a chunk of one
                // character goes straight to the masking step for index 0.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                // Alternates between the end check (pending set) and masking one character at
                // index (pending clear) until index reaches the chunk length.
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedValue = seedCopy;
                        limit = limitCopy;
                        // index has moved past the last character, so buffer now holds the whole
                        // unmasked chunk, ready to become a String.
                        if (limitCopy <= index) {
                            String decoded = new String(buffer).intern();
                            int limitValue = limit;
                            // Chooses what follows a finished chunk: stage 0 may end everything,
                            // while any other stage may move on to the second blob.
                            switch (currentStage) {
                                case 0:
                                    strings[count++] = decoded;
                                    // Moves pos onto the character after the chunk; if that is
                                    // still inside the blob, it holds the length of the next
                                    // chunk.
                                    if ((pos += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(pos);
                                        break;
                                    }
                                    // Second blob exhausted: the filled array becomes
                                    // encodedStrings and an empty cache of the same size is
                                    // created, so decode finds every slot null on first use.
                                    encodedStrings = strings;
                                    decodedStrings = new String[15];
                                    break chunks;
                                default:
                                    strings[count++] = decoded;
                                    if ((pos += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(pos);
                                        // Restarts the outer loop, whose pos++ steps over the
                                        // length character just read, so the next chunk starts at
                                        // its first real character.
                                        continue chunks;
                                    }
                                    // First blob exhausted: the second blob is loaded with a first
                                    // chunk length of 20 and pos reset to -1, then control falls
                                    // through to start its first chunk below.
                                    blob = "";
                                    blobLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    pos = -1;
                                    break;
                            }
                            // Starts the first chunk of the second blob with seed 33 and pos moved
                            // to 0; stage 0 makes its end lead toward publishing the arrays.
                            seed = 33;
                            pos++;
                            chunk = blob.substring(pos, pos + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int mixSeed = seedCopy;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char[] out = target;
                        int slot = at;
                        int mix = mixSeed;
                        char current = target[at];
                        int salt;
                        // The salt cycles through seven values by index modulo 7, so characters 0,
                        // 7 and 14 of a chunk share a salt, and so do characters 1, 8 and 15.
                        switch (index % 7) {
                            case 0:
                                salt = 24;
                                break;
                            case 1:
                                salt = 78;
                                break;
                            case 2:
                                salt = 61;
                                break;
                            case 3:
                                salt = 29;
                                break;
                            case 4:
                                salt = 33;
                                break;
                            case 5:
                                salt = 40;
                                break;
                            default:
                                salt = 126;
                                break;
                        }
                        // XORs each character with seed XOR salt in place. XOR applied twice with
                        // the same value gives the input back, so this single step is all the
                        // unmasking a chunk needs.
                        out[slot] = (char) (current ^ (mix ^ salt));
                        index++;
                        // Both seeds used in this initializer are nonzero, so each masked
                        // character hands control back to the end check before the next one is
                        // processed.
                        if (seedCopy != 0) {
                            pending = 1;
                            break;
                        }
                        mixSeed = seedCopy;
                        target = buffer;
                        at = seedCopy;
                    }
                }
            }
        }
    }

    /**
     * Derives a dialog key from key and rejects a null versionName before any other work. It then
     * makes one resolved static call with the session context, that derived key, the current value
     * of a resolved static field and versionName. Nothing is returned; any failure reaches the
     * caller unchecked through rethrow.
     */
    public static void notifyAction(long key, @NotNull @NlsSafe SessionContext context, @NotNull @NlsSafe String versionName) {
        try {
            // XOR with a fixed constant is reversible: dialogKey ^ 0x35f7dd9ebfddL gives key back,
            // so the caller's key fully determines the value handed on.
            long dialogKey = key ^ 0x35f7dd9ebfddL;
            try {
                // Guard for a null versionName despite the @NotNull annotation. A resolved static
                // call receives index 0, the same int shape as formatErrorMessage's parameter, and
                // formatErrorMessage ends every path by throwing IllegalArgumentException.
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(0);
                    // The Method is invoked with a null receiver, so it has to be static;
                    // Method.invoke on an instance method with a null receiver throws
                    // NullPointerException.
                    Method method = ArgPacker.resolveMethod(-8837912807096022823L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper, so the exception raised inside the
                        // target, not InvocationTargetException, is what reaches the outer catch
                        // and the caller.
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                // wrapIllegal returns its argument unchanged, so this throws the same
                // IllegalArgumentException object that was caught.
                throw wrapIllegal(e);
            }
            Object[] args = ArgPacker.packArgs(context, dialogKey,
                    ArgPacker.resolveField(-8836248120416700953L, key).get(null), versionName);
            Method method = ArgPacker.resolveMethod(-8836133329072001081L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves unchanged through rethrow, which is
            // why the method needs no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Joins three parts into a 64-bit key and looks up a Consent with a key derived from it. When
     * keyMiddle is positive and a Consent was found, it obtains a DialogWrapper for that Consent,
     * hides the splash screen and shows the dialog. When keyMiddle is positive but no Consent
     * exists, it returns without showing anything.
     */
    public static void applyConsent(@NotNull @NlsSafe short keyHigh, @NotNull @NlsSafe String versionName, int keyMiddle,
            int keyLow) {
        try {
            // keyHigh fills bits 48 to 63, keyMiddle bits 16 to 47 and the low 16 bits of keyLow
            // bits 0 to 15; the shift pairs drop the sign-extension bits. Example: keyHigh 1,
            // keyMiddle 2 and keyLow 3 give 0x0001000000000000 | 0x20000 | 0x3 =
            // 0x0001000000020003. openConsentWindow splits a key in exactly the reverse way.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Two keys come from one: lookupKey goes to the Consent lookup and dialogKey to the
            // dialog builder, each with its own constant.
            long lookupKey = key ^ 0x46d10d2bf12eL;
            long dialogKey = key ^ 0x27cc5379b1adL;
            try {
                // Index 1 marks this method's null-versionName case, the same guard pattern as
                // notifyAction.
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(1);
                    Method method = ArgPacker.resolveMethod(1885928465621981100L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            // The single packed long has the parameter shape of findConsent(long); the result is
            // cast to Consent and may be null.
            Object[] args = ArgPacker.packArgs(lookupKey);
            Method method = ArgPacker.resolveMethod(1885652452106428390L, key);
            Consent consent;
            try {
                consent = (Consent) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Consent found = consent;
            // found and result start as the same reference; result is overwritten with the dialog
            // when one is built.
            Object result = found;
            InvocationTargetException failure;
            // The dialog-building call runs only for a positive keyMiddle; a null Consent at this
            // point ends the method quietly, with no dialog and no exception.
            if (keyMiddle > 0) {
                if (result == null) {
                    return;
                }
                // The argument order (dialogKey, versionName, found) matches
                // createPrivacyDialog(long, String, Consent).
                Object[] nextArgs = ArgPacker.packArgs(dialogKey, versionName, found);
                Method nextMethod = ArgPacker.resolveMethod(1885857841262137824L, key);
                try {
                    result = nextMethod.invoke(null, nextArgs);
                } catch (InvocationTargetException e) {
                    failure = e;
                    throw failure.getTargetException();
                }
            }
            DialogWrapper wrapper;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                // The only work here is the cast; the if (false) branch above it never runs.
                wrapper = (DialogWrapper) result;
            } catch (InvocationTargetException e) {
                failure = e;
                throw failure.getTargetException();
            }
            DialogWrapper dialog = wrapper;
            // The splash screen is hidden first and the dialog is shown last; for a modal
            // DialogWrapper, show() returns only after the dialog has closed.
            SplashManagerKt.hideSplash();
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Obtains a version name from a resolved static call that takes no arguments, then hands
     * context, a derived key, info and that name to a second resolved static call. The packed
     * order (context, showKey, info, versionName) matches showConsentDialog's parameters, so the
     * caller does not supply a version string itself.
     */
    public static void showWithVersion(long key, SessionContext context, ConsentInfo info) {
        try {
            // showKey is the caller's key with a fixed XOR; it goes on to the next call, while key
            // itself is used only for the two method lookups.
            long showKey = key ^ 0x1c64f876d7ebL;
            // An empty argument list, the same shape as getAppVersion(), which reads the
            // application's version name.
            Object[] args = ArgPacker.packArgs();
            Method method = ArgPacker.resolveMethod(-1338814065757665944L, key);
            Object versionName;
            try {
                versionName = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nextArgs = ArgPacker.packArgs(context, showKey, info, versionName);
            Method nextMethod = ArgPacker.resolveMethod(-1339374355598800911L, key);
            try {
                nextMethod.invoke(null, nextArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rejects a null versionName with index 2, then obtains a DialogWrapper from a resolved static
     * call given the derived key, context, info and name. It hides the splash screen and shows the
     * dialog.
     */
    public static void showConsentDialog(SessionContext context, long key, @NotNull @NlsSafe ConsentInfo info,
            @NotNull @NlsSafe String versionName) {
        try {
            // Derived key passed on in the first argument position, where createDialog takes its
            // long key.
            long dialogKey = key ^ 0x3217a1db9ba8L;
            try {
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(2);
                    Method method = ArgPacker.resolveMethod(4216592832853718788L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            // The order (dialogKey, context, info, versionName) matches createDialog(long,
            // SessionContext, ConsentInfo, String).
            Object[] args = ArgPacker.packArgs(dialogKey, context, info, versionName);
            Method method = ArgPacker.resolveMethod(4215398557582193847L, key);
            DialogWrapper wrapper;
            try {
                wrapper = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DialogWrapper dialog = wrapper;
            SplashManagerKt.hideSplash();
            // show() comes last; on a modal DialogWrapper it does not return until the user closes
            // the dialog, so this method blocks until then.
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Splits a derived key into three parts and fetches a version name through a resolved call
     * that takes no arguments. It then passes the parts, the handler, the selected flag, the
     * details text and the name to a resolved static call whose argument order matches
     * showConsentWindow's parameters.
     */
    public static void openConsentWindow(long key, ConsentHandler handler, @Nullable boolean selected,
            @Nullable String details) {
        try {
            long windowKey = key ^ 0x79bff2f2ef19L;
            // These shifts reverse the join in showConsentWindow: high is bits 48 to 63, middle
            // bits 16 to 47 and low bits 0 to 15. Example: windowKey 0x0001000000020003 gives high
            // 1, middle 2 and low 3, and joining those again yields the same value.
            int high = (int) (windowKey >>> 48);
            int middle = (int) (windowKey << 16 >>> 32);
            int low = (int) (windowKey << 48 >>> 48);
            // high is 0 to 65535, so values above 32767 become negative shorts. The receiver's
            // (long) keyHigh << 48 still restores the same top 16 bits, so no information is lost.
            short shortHigh = (short) high;
            Object[] args = ArgPacker.packArgs();
            Method method = ArgPacker.resolveMethod(-4390180004828288239L, key);
            Object versionName;
            try {
                versionName = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The order (short, handler, boolean, int, int, String, version) matches
            // showConsentWindow(short, ConsentHandler, boolean, int, int, String, String) exactly.
            Object[] nextArgs = ArgPacker.packArgs(shortHigh, handler, selected, middle, low, details, versionName);
            Method nextMethod = ArgPacker.resolveMethod(-4390576321916558320L, key);
            try {
                nextMethod.invoke(null, nextArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the key parts, rejects a null versionName with index 3, and obtains a DialogWrapper
     * from a resolved static call. It then makes a resolved instance call on handler with a
     * derived key, selected and details, and only then shows the dialog.
     */
    public static void showConsentWindow(short keyHigh, ConsentHandler handler, @Nullable boolean selected,
            @NotNull @NlsSafe int keyMiddle, int keyLow, @Nullable String details,
            @NotNull @NlsSafe String versionName) {
        try {
            // Same bit layout as applyConsent; the parts arrive in the order that
            // openConsentWindow and requestLocalConsent pack them.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Two derived keys: dialogKey for building the dialog and handlerKey for the call on
            // the handler.
            long dialogKey = key ^ 0x199faf2ec3f4L;
            long handlerKey = key ^ 0xf60aaa79658L;
            try {
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(3);
                    Method method = ArgPacker.resolveMethod(3174857643548746127L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            Object[] args = ArgPacker.packArgs(dialogKey, handler,
                    ArgPacker.resolveField(3173347907962325184L, key).get(null), versionName);
            Method method = ArgPacker.resolveMethod(3174651975909032114L, key);
            DialogWrapper wrapper;
            try {
                wrapper = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DialogWrapper dialog = wrapper;
            Object[] nextArgs = ArgPacker.packArgs(handlerKey, selected, details);
            Method nextMethod = ArgPacker.resolveMethod(3172788200146300187L, key);
            try {
                // The call is made on handler, so the resolved Method is an instance method of the
                // handler's class. It runs before show(); because a modal show() does not return
                // until the dialog closes, moving this call after show() would delay it until the
                // dialog is gone.
                nextMethod.invoke(handler, nextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks context, through a resolved instance call, for a ConsentFuture. It then wraps a read of
     * that future in a Supplier and passes it, together with the application executor, to a
     * resolved static call. The CompletableFuture that call produces is returned to the caller.
     */
    public static CompletableFuture requestConsentAsync(@Nullable long key, @Nullable String versionName,
            SessionContext context, ClientSettings settings, Map options) {
        try {
            // key appears twice here: XORed into the packed arguments, and unchanged for the
            // method lookup.
            Object[] args = ArgPacker.packArgs(versionName, settings, key ^ 0x3de6b2863f79L, options);
            Method method = ArgPacker.resolveMethod(4482414211007474147L, key);
            ConsentFuture future;
            try {
                // Invoked on context, so the resolved Method is an instance method of the
                // SessionContext's class; its result is cast to ConsentFuture.
                future = (ConsentFuture) method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Supplier captures future and uses its own fixed key, so once created it does not
            // depend on the caller's key; the ConsentResult comes from a call on future that takes
            // no arguments.
            Object[] nextArgs = ArgPacker.packArgs((Supplier<ConsentResult>) () -> {
                try {
                    long lambdaKey = 99253532619693L;
                    Object[] lambdaArgs = ArgPacker.packArgs();
                    Method lambdaMethod = ArgPacker.resolveMethod(-1001672717276638176L, lambdaKey);
                    Object result;
                    try {
                        result = lambdaMethod.invoke(future, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (ConsentResult) result;
                } catch (Throwable thrown) {
                    // Failures inside the Supplier are rethrown unchecked from whichever thread
                    // runs it, not from the caller's thread.
                    throw rethrow(thrown);
                }
            }, AppExecutorUtil.getAppExecutorService());
            // The packed Supplier and executor have the shape of
            // CompletableFuture.supplyAsync(Supplier, Executor); the result of the resolved call
            // is returned without further change.
            Method nextMethod = ArgPacker.resolveMethod(4527684766347421119L, key);
            try {
                return (CompletableFuture) nextMethod.invoke(null, nextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the key, rejects a null versionName with index 5, and returns the CompletableFuture of
     * a resolved static call. The packed order (context, settings, true, localKey, null,
     * versionName, options) is that of requestLocalConsent's parameters, with no details text.
     */
    public static CompletableFuture requestConsentFuture(short keyHigh, SessionContext context,
            @NotNull @NlsSafe int keyMiddle, ClientSettings settings, @NotNull @NlsSafe String versionName,
            Map options, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long localKey = key ^ 0xccbb0c1bf4aL;
            try {
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(5);
                    Method method = ArgPacker.resolveMethod(-2831221368610826955L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            // Passes selected as true and details as null; chainConsentStage packs the same shape
            // with false and with details read from a ConsentResult.
            Object[] args = ArgPacker.packArgs(context, settings, true, localKey, null, versionName, options);
            Method method = ArgPacker.resolveMethod(-2831600961480215365L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new CompletableFuture immediately and schedules the window on the Swing event
     * thread. There a ClientSessionBridge is built from context and settings, given a
     * FutureCompleter that holds the returned future, and passed as the handler to a resolved
     * static call in showConsentWindow's argument order.
     */
    private static CompletableFuture requestLocalConsent(SessionContext context, ClientSettings settings,
            boolean selected, @Nullable long key, @Nullable @NotNull @NlsSafe String details,
            @NotNull @NlsSafe String versionName, Map options) {
        try {
            try {
                // The null check runs only for a positive key; with a key of zero or below, a null
                // versionName goes on unchecked into the scheduled window call.
                if (key > 0L && versionName == null) {
                    Object[] args = ArgPacker.packArgs(6);
                    Method method = ArgPacker.resolveMethod(7493840116905241215L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            // Nothing in this method completes the future; it is handed to the FutureCompleter
            // created on the event thread, and the caller receives it before that code has run.
            CompletableFuture future = new CompletableFuture<>();
            // invokeLater queues the runnable on the Swing event dispatch thread and returns at
            // once, so the window and bridge are created on that thread while this method has
            // already returned.
            SwingUtilities.invokeLater(() -> {
                try {
                    // Fixed key: every key derived inside this runnable is independent of the
                    // caller's key argument.
                    long lambdaKey = 118852116164551L;
                    long completerKey = lambdaKey ^ 0x60d48af3c85cL;
                    long listenerKey = lambdaKey ^ 0x3eeade39d466L;
                    long windowKey = lambdaKey ^ 0x555625a701f2L;
                    // Same split as openConsentWindow: the top 16 bits, the middle 32 bits and the
                    // low 16 bits of windowKey.
                    int high = (int) (windowKey >>> 48);
                    int middle = (int) (windowKey << 16 >>> 32);
                    int low = (int) (windowKey << 48 >>> 48);
                    ClientSessionBridge bridge = new ClientSessionBridge(context, settings);
                    // The FutureCompleter, built from completerKey and the returned future, is
                    // registered on the bridge through an instance call before the window call
                    // below runs.
                    Object[] bridgeArgs = ArgPacker.packArgs(new FutureCompleter(completerKey, future), listenerKey);
                    Method bridgeMethod = ArgPacker.resolveMethod(3364893559258626094L, lambdaKey);
                    try {
                        bridgeMethod.invoke(bridge, bridgeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The order (short, bridge, selected, int, int, details, versionName) matches
                    // showConsentWindow, with the bridge in the handler position.
                    Object[] windowArgs = ArgPacker.packArgs((short) high, bridge, selected, middle, low, details,
                            versionName);
                    Method windowMethod = ArgPacker.resolveMethod(3313144030501128955L, lambdaKey);
                    try {
                        windowMethod.invoke(null, windowArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // An exception here propagates on the event thread; nothing in this catch
                    // completes the returned future.
                    throw rethrow(thrown);
                }
            });
            return future;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the version name from ApplicationInfoImpl's shadow instance; unlike the other methods
     * it needs no key and no reflective lookup.
     */
    @NlsSafe
    private static String getAppVersion() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Decides from a ConsentResult whether consent still has to be asked. With Switches.isOn()
     * true and a positive key, each of these returns true: a null result, a null value from a call
     * on result that takes no arguments, or a null String read from that value. Otherwise a
     * resolved call on result with checkKey returns the Boolean that becomes the answer.
     */
    private static boolean isConsentNeeded(long key, ConsentResult result) {
        try {
            // Derived once and passed only to the final check call; chainConsentStage packs
            // (checkKey, result) in this method's parameter order.
            long checkKey = key ^ 0x4c69d561889aL;
            // Read once, so every branch below sees the same switch value even if it changes
            // during the call.
            boolean on = Switches.isOn();
            Object value;
            boolean needed;
            detailsLoaded: {
                IllegalArgumentException loadError;
                try {
                    value = result;
                    if (!on) {
                        break detailsLoaded;
                    }
                    // A missing result counts as needing consent, and no call is made on it.
                    if (value == null) {
                        needed = true;
                        return needed;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw wrapIllegal(e);
                    } catch (IllegalArgumentException ex) {
                        loadError = ex;
                        throw wrapIllegal(loadError);
                    }
                }
                try {
                    Object[] args = ArgPacker.packArgs();
                    // Same method id as the lookup further down, so along the main path the same
                    // resolved call on result is made twice and the second value is the one used.
                    Method method = ArgPacker.resolveMethod(-3374398998481061567L, key);
                    try {
                        value = (Object) method.invoke(result, args);
                        break detailsLoaded;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    loadError = e;
                }
                throw wrapIllegal(loadError);
            }
            InvocationTargetException invokeError;
            IllegalArgumentException argError;
            invokeFailed: {
                Object checked;
                decided: {
                    textPresent: {
                        InvocationTargetException textInvokeError;
                        IllegalArgumentException textArgError;
                        textInvokeFailed: {
                            textReady: {
                                detailsReady: {
                                    IllegalArgumentException checkError;
                                    IllegalArgumentException wrappedError;
                                    checkFailed: {
                                        try {
                                            // A key at or below zero skips the lookups on result
                                            // and goes straight to reading value as text.
                                            if (key <= 0L) {
                                                break textReady;
                                            }
                                            if (!on) {
                                                break detailsReady;
                                            }
                                            // A null value from the first lookup also counts as
                                            // needing consent.
                                            if (value == null) {
                                                needed = true;
                                                return needed;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            try {
                                                throw wrapIllegal(e);
                                            } catch (IllegalArgumentException ex) {
                                                checkError = ex;
                                                break checkFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                checked = result;
                                                if (key <= 0L) {
                                                    break decided;
                                                }
                                                if (!on) {
                                                    break textPresent;
                                                }
                                            } catch (IllegalArgumentException e) {
                                                checkError = e;
                                                break checkFailed;
                                            }
                                            Object[] args = ArgPacker.packArgs();
                                            Method method = ArgPacker.resolveMethod(-3374398998481061567L, key);
                                            Object receiver = checked;
                                            try {
                                                // Second invocation of the same call on result; this
                                                // value is the one cast to ConsentDetails below.
                                                value = (Object) method.invoke(receiver, args);
                                                break detailsReady;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (IllegalArgumentException e) {
                                            wrappedError = e;
                                            throw wrapIllegal(wrappedError);
                                        }
                                    }
                                    try {
                                        throw wrapIllegal(checkError);
                                    } catch (IllegalArgumentException e) {
                                        wrappedError = e;
                                    }
                                    throw wrapIllegal(wrappedError);
                                }
                                try {
                                    // value has to be a ConsentDetails here, or the cast throws
                                    // ClassCastException; the call on it yields the String checked
                                    // next.
                                    ConsentDetails details = (ConsentDetails) value;
                                    Object[] args = ArgPacker.packArgs();
                                    Method method = ArgPacker.resolveMethod(-3288600586050167314L, key);
                                    try {
                                        value = method.invoke(details, args);
                                    } catch (InvocationTargetException e) {
                                        textInvokeError = e;
                                        break textInvokeFailed;
                                    }
                                } catch (IllegalArgumentException e) {
                                    textArgError = e;
                                    throw wrapIllegal(textArgError);
                                }
                            }
                            try {
                                String text;
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    // The if (false) guard above never runs; the only work here is
                                    // the cast of value to String.
                                    text = (String) value;
                                } catch (InvocationTargetException e) {
                                    textInvokeError = e;
                                    break textInvokeFailed;
                                }
                                // When text is present, result becomes the receiver of the check
                                // call below; missing text returns true without making that call.
                                if (text != null) {
                                    checked = result;
                                    break textPresent;
                                }
                                needed = true;
                                return needed;
                            } catch (IllegalArgumentException e) {
                                textArgError = e;
                                throw wrapIllegal(textArgError);
                            }
                        }
                        try {
                            throw textInvokeError.getTargetException();
                        } catch (IllegalArgumentException e) {
                            textArgError = e;
                        }
                        throw wrapIllegal(textArgError);
                    }
                    try {
                        // The check call takes checkKey and returns a Boolean; unboxing a null
                        // return would throw NullPointerException at the assignment to needed.
                        Object[] args = ArgPacker.packArgs(checkKey);
                        Method method = ArgPacker.resolveMethod(-3374204668342327146L, key);
                        Object receiver = checked;
                        try {
                            checked = method.invoke(receiver, args);
                        } catch (InvocationTargetException e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                    } catch (IllegalArgumentException e) {
                        argError = e;
                        throw wrapIllegal(argError);
                    }
                }
                try {
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        needed = (Boolean) checked;
                    } catch (InvocationTargetException e) {
                        invokeError = e;
                        break invokeFailed;
                    }
                    // With the switch off the Boolean is returned as it is; with it on, true stays
                    // true and false returns false, so both branches give the same answer.
                    if (!on) {
                        return needed;
                    }
                    if (needed) {
                        needed = true;
                        return needed;
                    }
                    return false;
                } catch (IllegalArgumentException e) {
                    argError = e;
                    throw wrapIllegal(argError);
                }
            }
            try {
                // An InvocationTargetException saved by break invokeFailed is unwrapped here and
                // its cause rethrown.
                throw invokeError.getTargetException();
            } catch (IllegalArgumentException e) {
                argError = e;
            }
            throw wrapIllegal(argError);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the first Consent of the list that ConsentOptions gives for the
     * condEAPFeedbackConsent condition, or null. With the switch on and a non-negative key, a call
     * on the list yields an Iterator, a Boolean from a call on the iterator decides whether to
     * continue, and a second call on the iterator supplies the element. No loop runs, so at most
     * one element is read.
     */
    @Nullable
    static Consent findConsent(long key) {
        try {
            boolean on = Switches.isOn();
            // getConsents returns a two-part value; only its first part, cast to List, is used
            // here.
            List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            Object[] args = ArgPacker.packArgs();
            Method method = ArgPacker.resolveMethod(-1697925455491606772L, key);
            Iterator iterator;
            boolean enabled;
            try {
                // The result is cast to Iterator, and enabled copies the switch value read at the
                // start.
                iterator = (Iterator) method.invoke(consents, args);
                enabled = on;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found: {
                IllegalArgumentException failure;
                try {
                    current = iterator;
                    InvocationTargetException hasNextError;
                    if (key >= 0L) {
                        if (!enabled) {
                            break found;
                        }
                        Object[] nextArgs = ArgPacker.packArgs();
                        Method nextMethod = ArgPacker.resolveMethod(-1699409777974383440L, key);
                        Object receiver = current;
                        try {
                            current = nextMethod.invoke(receiver, nextArgs);
                        } catch (InvocationTargetException e) {
                            hasNextError = e;
                            throw hasNextError.getTargetException();
                        }
                    }
                    boolean hasNext;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        hasNext = (Boolean) current;
                    } catch (InvocationTargetException e) {
                        hasNextError = e;
                        throw hasNextError.getTargetException();
                    }
                    // A false Boolean returns null, and the caller gets no Consent; applyConsent
                    // then shows nothing.
                    if (!hasNext) {
                        return null;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw wrapIllegal(e);
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                        throw wrapIllegal(failure);
                    }
                }
                try {
                    Object[] nextArgs = ArgPacker.packArgs();
                    Method nextMethod = ArgPacker.resolveMethod(-1699359801408406257L, key);
                    try {
                        // Reads one element from the iterator; the cast to Consent happens at the
                        // return.
                        current = (Object) nextMethod.invoke(iterator, nextArgs);
                        break found;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw wrapIllegal(failure);
            }
            return (Consent) current;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rejects a null versionName with index 7, then builds a ClientSessionBridge from context and
     * a ClientSettings read from a resolved static field. It returns the DialogWrapper of a
     * resolved static call packed in createConsentDialog's parameter order, with the bridge as the
     * handler.
     */
    private static DialogWrapper createDialog(long key, SessionContext context, @NotNull @NlsSafe ConsentInfo info,
            @NotNull @NlsSafe String versionName) {
        try {
            // configureKey goes in the first argument position, where createConsentDialog takes
            // its long key.
            long configureKey = key ^ 0x2f6bea694ed7L;
            try {
                if (versionName == null) {
                    Object[] args = ArgPacker.packArgs(7);
                    Method method = ArgPacker.resolveMethod(-6832969157778101076L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            Object[] args = ArgPacker.packArgs(configureKey,
                    new ClientSessionBridge(context,
                            (ClientSettings) ArgPacker.resolveField(-6719420427818197037L, key).get(null)),
                    info, versionName);
            Method method = ArgPacker.resolveMethod(-6832638128620352111L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks versionName, then passes it, a derived key and a Supplier that builds a
     * SessionConsentDialog to a resolved static call in configureDialog's argument order, and
     * returns that call's DialogWrapper. The Supplier delays building the dialog until the
     * receiver calls it.
     */
    private static DialogWrapper createConsentDialog(long key, ConsentHandler handler,
            @NotNull @NlsSafe ConsentInfo info, @NotNull @NlsSafe String versionName) {
        try {
            long configureKey = key ^ 0x5c0653bdbf66L;
            // With the switch off the null check is skipped and name is simply versionName.
            boolean on = Switches.isOn();
            String name;
            nameChosen: {
                nameChecked: {
                    IllegalArgumentException failure;
                    try {
                        name = versionName;
                        if (!on) {
                            break nameChosen;
                        }
                        if (name != null) {
                            break nameChecked;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapIllegal(e);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw wrapIllegal(failure);
                        }
                    }
                    try {
                        // Index 8 marks this method's null-name case; afterwards name is set to
                        // versionName again on both paths.
                        Object[] args = ArgPacker.packArgs(8);
                        Method method = ArgPacker.resolveMethod(-1154252278630784389L, key);
                        try {
                            method.invoke(null, args);
                            break nameChecked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw wrapIllegal(failure);
                }
                name = versionName;
            }
            // name and versionName are the same reference on every path here; the Supplier
            // captures handler, info and versionName, not name.
            Object[] args = ArgPacker.packArgs(name, configureKey,
                    (Supplier<DialogWrapper>) () -> new SessionConsentDialog(0x655d1e63ce7aL ^ 0x1fe673e837L, handler,
                            info, versionName));
            Method method = ArgPacker.resolveMethod(-1153064288433732635L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Follows the same flow as createConsentDialog, but keyed on Switches.isOff() instead of
     * isOn() and with index 9 for a null name. Its Supplier builds a ConsentDialog for the given
     * Consent, and the result comes from a resolved static call in configureDialog's argument
     * order.
     */
    private static DialogWrapper createPrivacyDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String versionName,
            Consent consent) {
        try {
            // Derived key for the second argument position, where configureDialog takes its long
            // key.
            long configureKey = key ^ 0x17938ef0fb1cL;
            boolean off = Switches.isOff();
            String name;
            nameChosen: {
                nameChecked: {
                    IllegalArgumentException failure;
                    try {
                        name = versionName;
                        if (off) {
                            break nameChosen;
                        }
                        if (name != null) {
                            break nameChecked;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapIllegal(e);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw wrapIllegal(failure);
                        }
                    }
                    try {
                        Object[] args = ArgPacker.packArgs(9);
                        Method method = ArgPacker.resolveMethod(-6088569558115047935L, key);
                        try {
                            method.invoke(null, args);
                            break nameChecked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw wrapIllegal(failure);
                }
                name = versionName;
            }
            Object[] args = ArgPacker.packArgs(name, configureKey, (Supplier<DialogWrapper>) () -> {
                // A constant key is split with the same shifts as openConsentWindow and passed as
                // a short high part, an int middle part and an int low part, with versionName and
                // consent placed among them as in this constructor call.
                long dialogKey = 0x50a25dbdade7L ^ 0x45720c65d416L;
                return new ConsentDialog((short) (int) (dialogKey >>> 48), (int) (dialogKey << 16 >>> 32), versionName,
                        (int) (dialogKey << 48 >>> 48), consent);
            });
            Method method = ArgPacker.resolveMethod(-6087400264146008161L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks versionName and supplier, then gets the dialog by calling the supplier with no
     * arguments. It fixes the size at 600 by 500, sets the theme background on the content and
     * root panes, disables resizing, sets a title from IdeBundle with versionName as its argument,
     * and attaches a WindowCloser listener before returning the dialog.
     */
    private static DialogWrapper configureDialog(@NotNull @NlsSafe String versionName, @NotNull long key,
            @NotNull Supplier supplier) {
        try {
            boolean off = Switches.isOff();
            try {
                // A null versionName with a positive key gives index 10, and a null supplier gives
                // index 11 through the same resolved method id.
                if (key > 0L && versionName == null) {
                    Object[] args = ArgPacker.packArgs(10);
                    Method method = ArgPacker.resolveMethod(5808827326619409693L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegal(e);
            }
            Object value;
            created: {
                checked: {
                    IllegalArgumentException failure;
                    try {
                        value = supplier;
                        // With the switch off, value stays the supplier itself and the later call
                        // on it is skipped.
                        if (off) {
                            break created;
                        }
                        if (value != null) {
                            break checked;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapIllegal(e);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw wrapIllegal(failure);
                        }
                    }
                    try {
                        Object[] args = ArgPacker.packArgs(11);
                        Method method = ArgPacker.resolveMethod(5808827326619409693L, key);
                        try {
                            method.invoke(null, args);
                            break checked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw wrapIllegal(failure);
                }
                Object[] args = ArgPacker.packArgs();
                // A call on the supplier that takes no arguments produces the dialog instance, so
                // the dialog is built here, only after the checks above have passed.
                Method method = ArgPacker.resolveMethod(5988563750671709496L, key);
                try {
                    value = (Object) method.invoke(supplier, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper wrapper = (DialogWrapper) value;
            // Width 600 and height 500; together with setResizable(false) this size stays fixed
            // for the user.
            wrapper.setSize(600, 500);
            // JBColor.background() follows the current IDE theme, so both the content panel and
            // the root pane match the IDE background.
            wrapper.getContentPanel().setBackground(JBColor.background());
            wrapper.getRootPane().setBackground(JBColor.background());
            wrapper.setResizable(false);
            // The bundle key is decoded with (int) key as the salt, so a different key changes
            // which encodedStrings slot is read; versionName fills the message's first
            // placeholder.
            wrapper.setTitle(IdeBundle.message(decode(1289859870 + 8657, 1289859870 - 3693, (int) key),
                    new Object[]{versionName}));
            // The listener is added to the dialog's underlying window and receives the wrapper
            // itself.
            wrapper.getWindow().addWindowListener(new WindowCloser(wrapper));
            return wrapper;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a ConsentResult from future through a resolved instance call given 30000 and
     * TimeUnit.MILLISECONDS. The fixed key means the lookup does not depend on any caller's key.
     */
    private static ConsentResult getFutureResult(ConsentFuture future) {
        try {
            long key = 112668673898505L;
            // 30000 milliseconds is 30 seconds; the TimeUnit travels with the number, so the
            // receiver reads it as milliseconds rather than seconds.
            Object[] args = ArgPacker.packArgs(30000L, TimeUnit.MILLISECONDS);
            Method method = ArgPacker.resolveMethod(-485744092062891881L, key);
            Object result;
            try {
                result = method.invoke(future, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ConsentResult) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Turns a ConsentResult into the next stage. If the check packed as (checkKey, result) returns
     * false, result goes to a resolved one-argument static call, whose CompletableFuture is
     * returned. If it returns true, details from result are passed with selected false to a call
     * in requestLocalConsent's order. With Switches.isOff() true the check is skipped and the
     * first path taken.
     */
    private static CompletionStage chainConsentStage(SessionContext context, ClientSettings settings,
            String versionName, Map options, ConsentResult result) {
        try {
            long key = 116223688890026L;
            // checkKey goes to the check call and localKey to the requestLocalConsent-shaped call;
            // both come from the fixed key, not from the caller.
            long checkKey = key ^ 0x1ebfb95f05baL;
            long localKey = key ^ 0x7b2f53a0b36fL;
            // Read once; when it is true, the check call never runs and result passes straight
            // through.
            boolean off = Switches.isOff();
            ConsentResult current;
            resolved: {
                notNeeded: {
                    IllegalArgumentException failure;
                    try {
                        current = result;
                        if (off) {
                            break resolved;
                        }
                        Object[] args = ArgPacker.packArgs(checkKey, current);
                        Method method = ArgPacker.resolveMethod(-3129677805305657006L, key);
                        boolean needed;
                        try {
                            // Unboxing a null return would throw NullPointerException before
                            // either branch is chosen.
                            needed = (Boolean) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!needed) {
                            break notNeeded;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapIllegal(e);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw wrapIllegal(failure);
                        }
                    }
                    try {
                        Object[] args = ArgPacker.packArgs();
                        Method method = ArgPacker.resolveMethod(-3129809706083533515L, key);
                        Object details;
                        try {
                            // Details come from a call on result that takes no arguments and fill
                            // the details slot, where requestConsentFuture passes null.
                            details = method.invoke(result, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // selected is false here, where requestConsentFuture passes true.
                        Object[] nextArgs = ArgPacker.packArgs(context, settings, false, localKey, details,
                                versionName, options);
                        Method nextMethod = ArgPacker.resolveMethod(-3129625667475326818L, key);
                        try {
                            return (CompletableFuture) nextMethod.invoke(null, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw wrapIllegal(failure);
                }
                current = result;
            }
            Object[] args = ArgPacker.packArgs(current);
            // A single argument, the result itself, goes to a resolved call whose return is cast
            // to CompletableFuture.
            Method method = ArgPacker.resolveMethod(-3129781442384437712L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a message from a decoded pattern and three decoded arguments and throws it as
     * IllegalArgumentException; every path ends in a throw, so the method never returns. index 11
     * changes args[0]. args[2] has one text each for 1 to 6 and for 9, one shared by 7 and 8, one
     * shared by 10 and 11, and one for any other value. With Switches.isOff() true the switches
     * are skipped and args[0] and args[2] stay null.
     */
    private static void formatErrorMessage(int index) {
        // Fixed key whose int cast is the salt for every decode call in this method.
        long key = 98789317148848L;
        boolean off = Switches.isOff();
        String pattern;
        Object[] args;
        firstArgDone: {
            IllegalArgumentException firstError;
            firstArgCase11: {
                IllegalArgumentException switchError;
                firstArgFailed: {
                    try {
                        // The first decode argument is computed at run time: (char) -22737 is
                        // 65536 - 22737 = 42799, so the term adds -42799 to the constant.
                        pattern = decode(-774361560 + -(char) -22737, -774361560 - 26480, (int) key);
                        args = new Object[3];
                        if (off) {
                            break firstArgDone;
                        }
                        // Only index 11 takes the other args[0] text; every other index falls to
                        // the default text assigned next.
                        switch (index) {
                            case 11:
                                break firstArgCase11;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapIllegal(e);
                        } catch (IllegalArgumentException ex) {
                            switchError = ex;
                            break firstArgFailed;
                        }
                    }
                    try {
                        try {
                            args[0] = decode(-774361560 + -(char) -22738, -774361560 + -(char) -24637, (int) key);
                            if (off) {
                                break firstArgCase11;
                            }
                            break firstArgDone;
                        } catch (IllegalArgumentException e) {
                            switchError = e;
                        }
                    } catch (IllegalArgumentException e) {
                        firstError = e;
                        throw wrapIllegal(firstError);
                    }
                }
                try {
                    throw wrapIllegal(switchError);
                } catch (IllegalArgumentException e) {
                    firstError = e;
                    throw wrapIllegal(firstError);
                }
            }
            try {
                args[0] = decode(-774361560 + -(char) -22739, -774361560 + -(char) -27476, (int) key);
                break firstArgDone;
            } catch (IllegalArgumentException e) {
                firstError = e;
            }
            throw wrapIllegal(firstError);
        }
        argsDone: {
            IllegalArgumentException error;
            argCase10: {
                IllegalArgumentException case7Failure;
                case7Failed: {
                    argCase9: {
                        IllegalArgumentException case6Failure;
                        case6Failed: {
                            argCase7: {
                                IllegalArgumentException case5Failure;
                                case5Failed: {
                                    argCase6: {
                                        IllegalArgumentException case4Failure;
                                        case4Failed: {
                                            argCase5: {
                                                IllegalArgumentException case3Failure;
                                                case3Failed: {
                                                    argCase4: {
                                                        IllegalArgumentException case2Failure;
                                                        case2Failed: {
                                                            argCase3: {
                                                                IllegalArgumentException case1Failure;
                                                                case1Failed: {
                                                                    argCase2: {
                                                                        IllegalArgumentException defaultFailure;
                                                                        defaultFailed: {
                                                                            argCase1: {
                                                                                IllegalArgumentException switchFailure;
                                                                                switchFailed: {
                                                                                    try {
                                                                                        // args[1] gets the same text for every index.
                                                                                        args[1] = decode(-774361560 + -(char) -22740,
                                                                                                -774361560 - 27837, (int) key);
                                                                                        if (off) {
                                                                                            break argsDone;
                                                                                        }
                                                                                        // Breaking out of a labeled block continues with the
                                                                                        // code right after that block, so case n runs the
                                                                                        // args[2] assignment placed after block argCase n;
                                                                                        // the default case falls to the assignment just
                                                                                        // below.
                                                                                        switch (index) {
                                                                                            case 1:
                                                                                                break argCase1;
                                                                                            case 2:
                                                                                                break argCase2;
                                                                                            case 3:
                                                                                                break argCase3;
                                                                                            case 4:
                                                                                                break argCase4;
                                                                                            case 5:
                                                                                                break argCase5;
                                                                                            case 6:
                                                                                                break argCase6;
                                                                                            case 7:
                                                                                            case 8:
                                                                                                break argCase7;
                                                                                            case 9:
                                                                                                break argCase9;
                                                                                            case 10:
                                                                                            case 11:
                                                                                                break argCase10;
                                                                                            default:
                                                                                                break;
                                                                                        }
                                                                                    } catch (IllegalArgumentException e) {
                                                                                        try {
                                                                                            throw wrapIllegal(e);
                                                                                        } catch (IllegalArgumentException ex) {
                                                                                            switchFailure = ex;
                                                                                            break switchFailed;
                                                                                        }
                                                                                    }
                                                                                    try {
                                                                                        try {
                                                                                            // Default args[2] text for indexes outside 1 to 11,
                                                                                            // 0 included.
                                                                                            args[2] = decode(-774361560 + -(char) -22741,
                                                                                                    774361560 + 12327, (int) key);
                                                                                            if (off) {
                                                                                                break argCase1;
                                                                                            }
                                                                                            break argsDone;
                                                                                        } catch (IllegalArgumentException e) {
                                                                                            switchFailure = e;
                                                                                        }
                                                                                    } catch (IllegalArgumentException e) {
                                                                                        defaultFailure = e;
                                                                                        break defaultFailed;
                                                                                    }
                                                                                }
                                                                                try {
                                                                                    throw wrapIllegal(switchFailure);
                                                                                } catch (IllegalArgumentException e) {
                                                                                    defaultFailure = e;
                                                                                    break defaultFailed;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    // args[2] text for index 1.
                                                                                    args[2] = decode(-774361560 + -(char) -22742,
                                                                                            774361560 + 22548, (int) key);
                                                                                    if (off) {
                                                                                        break argCase2;
                                                                                    }
                                                                                    break argsDone;
                                                                                } catch (IllegalArgumentException e) {
                                                                                    defaultFailure = e;
                                                                                }
                                                                            } catch (IllegalArgumentException e) {
                                                                                case1Failure = e;
                                                                                break case1Failed;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw wrapIllegal(defaultFailure);
                                                                        } catch (IllegalArgumentException e) {
                                                                            case1Failure = e;
                                                                            break case1Failed;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            // args[2] text for index 2.
                                                                            args[2] = decode(-774361560 + -(char) -22743,
                                                                                    -774361560 + -(char) -21711, (int) key);
                                                                            if (off) {
                                                                                break argCase3;
                                                                            }
                                                                            break argsDone;
                                                                        } catch (IllegalArgumentException e) {
                                                                            case1Failure = e;
                                                                        }
                                                                    } catch (IllegalArgumentException e) {
                                                                        case2Failure = e;
                                                                        break case2Failed;
                                                                    }
                                                                }
                                                                try {
                                                                    throw wrapIllegal(case1Failure);
                                                                } catch (IllegalArgumentException e) {
                                                                    case2Failure = e;
                                                                    break case2Failed;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    // args[2] text for index 3.
                                                                    args[2] = decode(-774361560 + -(char) -22728,
                                                                            774361560 + 15237, (int) key);
                                                                    if (off) {
                                                                        break argCase4;
                                                                    }
                                                                    break argsDone;
                                                                } catch (IllegalArgumentException e) {
                                                                    case2Failure = e;
                                                                }
                                                            } catch (IllegalArgumentException e) {
                                                                case3Failure = e;
                                                                break case3Failed;
                                                            }
                                                        }
                                                        try {
                                                            throw wrapIllegal(case2Failure);
                                                        } catch (IllegalArgumentException e) {
                                                            case3Failure = e;
                                                            break case3Failed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            // args[2] text for index 4.
                                                            args[2] = decode(-774361560 + -(char) -22729, -774361560 - 18314,
                                                                    (int) key);
                                                            if (off) {
                                                                break argCase5;
                                                            }
                                                            break argsDone;
                                                        } catch (IllegalArgumentException e) {
                                                            case3Failure = e;
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        case4Failure = e;
                                                        break case4Failed;
                                                    }
                                                }
                                                try {
                                                    throw wrapIllegal(case3Failure);
                                                } catch (IllegalArgumentException e) {
                                                    case4Failure = e;
                                                    break case4Failed;
                                                }
                                            }
                                            try {
                                                try {
                                                    // args[2] text for index 5.
                                                    args[2] = decode(-774361560 + -(char) -22730, -774361560 - 26542, (int) key);
                                                    if (off) {
                                                        break argCase6;
                                                    }
                                                    break argsDone;
                                                } catch (IllegalArgumentException e) {
                                                    case4Failure = e;
                                                }
                                            } catch (IllegalArgumentException e) {
                                                case5Failure = e;
                                                break case5Failed;
                                            }
                                        }
                                        try {
                                            throw wrapIllegal(case4Failure);
                                        } catch (IllegalArgumentException e) {
                                            case5Failure = e;
                                            break case5Failed;
                                        }
                                    }
                                    try {
                                        try {
                                            // args[2] text for index 6.
                                            args[2] = decode(-774361560 + -(char) -22731, -774361560 - 18953, (int) key);
                                            if (off) {
                                                break argCase7;
                                            }
                                            break argsDone;
                                        } catch (IllegalArgumentException e) {
                                            case5Failure = e;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        case6Failure = e;
                                        break case6Failed;
                                    }
                                }
                                try {
                                    throw wrapIllegal(case5Failure);
                                } catch (IllegalArgumentException e) {
                                    case6Failure = e;
                                    break case6Failed;
                                }
                            }
                            try {
                                try {
                                    // args[2] text shared by indexes 7 and 8.
                                    args[2] = decode(-774361560 + -(char) -22732, -774361560 - 31746, (int) key);
                                    if (off) {
                                        break argCase9;
                                    }
                                    break argsDone;
                                } catch (IllegalArgumentException e) {
                                    case6Failure = e;
                                }
                            } catch (IllegalArgumentException e) {
                                case7Failure = e;
                                break case7Failed;
                            }
                        }
                        try {
                            throw wrapIllegal(case6Failure);
                        } catch (IllegalArgumentException e) {
                            case7Failure = e;
                            break case7Failed;
                        }
                    }
                    try {
                        try {
                            // args[2] text for index 9.
                            args[2] = decode(-774361560 + -(char) -22733, 774361560 + (char) -25182, (int) key);
                            if (off) {
                                break argCase10;
                            }
                            break argsDone;
                        } catch (IllegalArgumentException e) {
                            case7Failure = e;
                        }
                    } catch (IllegalArgumentException e) {
                        error = e;
                        throw wrapIllegal(error);
                    }
                }
                try {
                    throw wrapIllegal(case7Failure);
                } catch (IllegalArgumentException e) {
                    error = e;
                    throw wrapIllegal(error);
                }
            }
            try {
                // args[2] text shared by indexes 10 and 11.
                args[2] = decode(-774361560 + -(char) -22734, 774361560 + (char) -22911, (int) key);
                break argsDone;
            } catch (IllegalArgumentException e) {
                error = e;
            }
            throw wrapIllegal(error);
        }
        // String.format fills the pattern's placeholders from the three-element array; a null
        // argument in a %s slot prints as null.
        String message = String.format(pattern, args);
        // This throw is the only normal end of the method, so callers that use it as a guard never
        // continue past it.
        throw new IllegalArgumentException(message);
    }

    /**
     * Identity: returns e itself, so throw wrapIllegal(e) throws the same exception with the stack
     * trace it already has.
     */
    private static IllegalArgumentException wrapIllegal(IllegalArgumentException e) {
        return e;
    }

    /**
     * Returns the text at one encodedStrings slot, unmasking it on first use and caching the
     * interned result in decodedStrings. The slot comes from id, salt and a constant. The low byte
     * of the first character picks an offset from a 256-case switch, and mask XOR salt minus that
     * offset seeds two 8-bit keys, one for even positions and one for odd ones.
     */
    private static String decode(int id, int mask, int salt) {
        // Only the low 16 bits of the result are used; a slot of 15 or more would throw
        // ArrayIndexOutOfBoundsException on the arrays built by the initializer.
        int slot = (id ^ salt ^ 0xffff8648) & 0xffff;
        // Cache check: later calls for the same slot return the stored String without decoding it
        // again.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            // Only the low byte of the first character selects the case, so the value is 0 to 255;
            // cases cover 0 to 254 and the default covers 255.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 189;
                    break;
                case 1:
                    shift = 115;
                    break;
                case 2:
                    shift = 49;
                    break;
                case 3:
                    shift = 183;
                    break;
                case 4:
                    shift = 178;
                    break;
                case 5:
                    shift = 119;
                    break;
                case 6:
                    shift = 30;
                    break;
                case 7:
                    shift = 252;
                    break;
                case 8:
                    shift = 171;
                    break;
                case 9:
                    shift = 235;
                    break;
                case 10:
                    shift = 225;
                    break;
                case 11:
                    shift = 86;
                    break;
                case 12:
                    shift = 94;
                    break;
                case 13:
                    shift = 126;
                    break;
                case 14:
                    shift = 12;
                    break;
                case 15:
                    shift = 89;
                    break;
                case 16:
                    shift = 213;
                    break;
                case 17:
                    shift = 253;
                    break;
                case 18:
                    shift = 9;
                    break;
                case 19:
                    shift = 216;
                    break;
                case 20:
                    shift = 129;
                    break;
                case 21:
                    shift = 202;
                    break;
                case 22:
                    shift = 149;
                    break;
                case 23:
                    shift = 245;
                    break;
                case 24:
                    shift = 20;
                    break;
                case 25:
                    shift = 185;
                    break;
                case 26:
                    shift = 17;
                    break;
                case 27:
                    shift = 160;
                    break;
                case 28:
                    shift = 114;
                    break;
                case 29:
                    shift = 24;
                    break;
                case 30:
                    shift = 68;
                    break;
                case 31:
                    shift = 167;
                    break;
                case 32:
                    shift = 33;
                    break;
                case 33:
                    shift = 120;
                    break;
                case 34:
                    shift = 79;
                    break;
                case 35:
                    shift = 234;
                    break;
                case 36:
                    shift = 25;
                    break;
                case 37:
                    shift = 201;
                    break;
                case 38:
                    shift = 174;
                    break;
                case 39:
                    shift = 233;
                    break;
                case 40:
                    shift = 194;
                    break;
                case 41:
                    shift = 18;
                    break;
                case 42:
                    shift = 35;
                    break;
                case 43:
                    shift = 7;
                    break;
                case 44:
                    shift = 97;
                    break;
                case 45:
                    shift = 45;
                    break;
                case 46:
                    shift = 0;
                    break;
                case 47:
                    shift = 125;
                    break;
                case 48:
                    shift = 5;
                    break;
                case 49:
                    shift = 13;
                    break;
                case 50:
                    shift = 39;
                    break;
                case 51:
                    shift = 78;
                    break;
                case 52:
                    shift = 128;
                    break;
                case 53:
                    shift = 193;
                    break;
                case 54:
                    shift = 214;
                    break;
                case 55:
                    shift = 222;
                    break;
                case 56:
                    shift = 207;
                    break;
                case 57:
                    shift = 65;
                    break;
                case 58:
                    shift = 173;
                    break;
                case 59:
                    shift = 107;
                    break;
                case 60:
                    shift = 203;
                    break;
                case 61:
                    shift = 147;
                    break;
                case 62:
                    shift = 161;
                    break;
                case 63:
                    shift = 205;
                    break;
                case 64:
                    shift = 180;
                    break;
                case 65:
                    shift = 93;
                    break;
                case 66:
                    shift = 14;
                    break;
                case 67:
                    shift = 55;
                    break;
                case 68:
                    shift = 37;
                    break;
                case 69:
                    shift = 179;
                    break;
                case 70:
                    shift = 87;
                    break;
                case 71:
                    shift = 100;
                    break;
                case 72:
                    shift = 62;
                    break;
                case 73:
                    shift = 127;
                    break;
                case 74:
                    shift = 47;
                    break;
                case 75:
                    shift = 166;
                    break;
                case 76:
                    shift = 155;
                    break;
                case 77:
                    shift = 57;
                    break;
                case 78:
                    shift = 15;
                    break;
                case 79:
                    shift = 26;
                    break;
                case 80:
                    shift = 219;
                    break;
                case 81:
                    shift = 53;
                    break;
                case 82:
                    shift = 54;
                    break;
                case 83:
                    shift = 50;
                    break;
                case 84:
                    shift = 153;
                    break;
                case 85:
                    shift = 16;
                    break;
                case 86:
                    shift = 154;
                    break;
                case 87:
                    shift = 208;
                    break;
                case 88:
                    shift = 228;
                    break;
                case 89:
                    shift = 77;
                    break;
                case 90:
                    shift = 98;
                    break;
                case 91:
                    shift = 101;
                    break;
                case 92:
                    shift = 2;
                    break;
                case 93:
                    shift = 236;
                    break;
                case 94:
                    shift = 6;
                    break;
                case 95:
                    shift = 41;
                    break;
                case 96:
                    shift = 63;
                    break;
                case 97:
                    shift = 74;
                    break;
                case 98:
                    shift = 241;
                    break;
                case 99:
                    shift = 250;
                    break;
                case 100:
                    shift = 172;
                    break;
                case 101:
                    shift = 3;
                    break;
                case 102:
                    shift = 212;
                    break;
                case 103:
                    shift = 146;
                    break;
                case 104:
                    shift = 192;
                    break;
                case 105:
                    shift = 186;
                    break;
                case 106:
                    shift = 170;
                    break;
                case 107:
                    shift = 248;
                    break;
                case 108:
                    shift = 40;
                    break;
                case 109:
                    shift = 108;
                    break;
                case 110:
                    shift = 38;
                    break;
                case 111:
                    shift = 11;
                    break;
                case 112:
                    shift = 61;
                    break;
                case 113:
                    shift = 81;
                    break;
                case 114:
                    shift = 227;
                    break;
                case 115:
                    shift = 190;
                    break;
                case 116:
                    shift = 84;
                    break;
                case 117:
                    shift = 187;
                    break;
                case 118:
                    shift = 163;
                    break;
                case 119:
                    shift = 223;
                    break;
                case 120:
                    shift = 136;
                    break;
                case 121:
                    shift = 135;
                    break;
                case 122:
                    shift = 237;
                    break;
                case 123:
                    shift = 209;
                    break;
                case 124:
                    shift = 80;
                    break;
                case 125:
                    shift = 229;
                    break;
                case 126:
                    shift = 88;
                    break;
                case 127:
                    shift = 191;
                    break;
                case 128:
                    shift = 175;
                    break;
                case 129:
                    shift = 71;
                    break;
                case 130:
                    shift = 111;
                    break;
                case 131:
                    shift = 182;
                    break;
                case 132:
                    shift = 48;
                    break;
                case 133:
                    shift = 106;
                    break;
                case 134:
                    shift = 44;
                    break;
                case 135:
                    shift = 85;
                    break;
                case 136:
                    shift = 116;
                    break;
                case 137:
                    shift = 22;
                    break;
                case 138:
                    shift = 177;
                    break;
                case 139:
                    shift = 72;
                    break;
                case 140:
                    shift = 151;
                    break;
                case 141:
                    shift = 92;
                    break;
                case 142:
                    shift = 230;
                    break;
                case 143:
                    shift = 95;
                    break;
                case 144:
                    shift = 56;
                    break;
                case 145:
                    shift = 197;
                    break;
                case 146:
                    shift = 157;
                    break;
                case 147:
                    shift = 134;
                    break;
                case 148:
                    shift = 122;
                    break;
                case 149:
                    shift = 102;
                    break;
                case 150:
                    shift = 46;
                    break;
                case 151:
                    shift = 148;
                    break;
                case 152:
                    shift = 224;
                    break;
                case 153:
                    shift = 123;
                    break;
                case 154:
                    shift = 70;
                    break;
                case 155:
                    shift = 83;
                    break;
                case 156:
                    shift = 204;
                    break;
                case 157:
                    shift = 69;
                    break;
                case 158:
                    shift = 124;
                    break;
                case 159:
                    shift = 242;
                    break;
                case 160:
                    shift = 113;
                    break;
                case 161:
                    shift = 251;
                    break;
                case 162:
                    shift = 117;
                    break;
                case 163:
                    shift = 130;
                    break;
                case 164:
                    shift = 29;
                    break;
                case 165:
                    shift = 243;
                    break;
                case 166:
                    shift = 165;
                    break;
                case 167:
                    shift = 169;
                    break;
                case 168:
                    shift = 112;
                    break;
                case 169:
                    shift = 1;
                    break;
                case 170:
                    shift = 215;
                    break;
                case 171:
                    shift = 21;
                    break;
                case 172:
                    shift = 198;
                    break;
                case 173:
                    shift = 141;
                    break;
                case 174:
                    shift = 176;
                    break;
                case 175:
                    shift = 184;
                    break;
                case 176:
                    shift = 206;
                    break;
                case 177:
                    shift = 159;
                    break;
                case 178:
                    shift = 52;
                    break;
                case 179:
                    shift = 91;
                    break;
                case 180:
                    shift = 105;
                    break;
                case 181:
                    shift = 143;
                    break;
                case 182:
                    shift = 110;
                    break;
                case 183:
                    shift = 196;
                    break;
                case 184:
                    shift = 96;
                    break;
                case 185:
                    shift = 168;
                    break;
                case 186:
                    shift = 59;
                    break;
                case 187:
                    shift = 19;
                    break;
                case 188:
                    shift = 58;
                    break;
                case 189:
                    shift = 238;
                    break;
                case 190:
                    shift = 221;
                    break;
                case 191:
                    shift = 27;
                    break;
                case 192:
                    shift = 32;
                    break;
                case 193:
                    shift = 8;
                    break;
                case 194:
                    shift = 158;
                    break;
                case 195:
                    shift = 23;
                    break;
                case 196:
                    shift = 66;
                    break;
                case 197:
                    shift = 60;
                    break;
                case 198:
                    shift = 43;
                    break;
                case 199:
                    shift = 51;
                    break;
                case 200:
                    shift = 118;
                    break;
                case 201:
                    shift = 231;
                    break;
                case 202:
                    shift = 36;
                    break;
                case 203:
                    shift = 10;
                    break;
                case 204:
                    shift = 73;
                    break;
                case 205:
                    shift = 133;
                    break;
                case 206:
                    shift = 76;
                    break;
                case 207:
                    shift = 139;
                    break;
                case 208:
                    shift = 109;
                    break;
                case 209:
                    shift = 152;
                    break;
                case 210:
                    shift = 31;
                    break;
                case 211:
                    shift = 244;
                    break;
                case 212:
                    shift = 218;
                    break;
                case 213:
                    shift = 28;
                    break;
                case 214:
                    shift = 239;
                    break;
                case 215:
                    shift = 188;
                    break;
                case 216:
                    shift = 131;
                    break;
                case 217:
                    shift = 90;
                    break;
                case 218:
                    shift = 140;
                    break;
                case 219:
                    shift = 121;
                    break;
                case 220:
                    shift = 144;
                    break;
                case 221:
                    shift = 246;
                    break;
                case 222:
                    shift = 226;
                    break;
                case 223:
                    shift = 220;
                    break;
                case 224:
                    shift = 42;
                    break;
                case 225:
                    shift = 82;
                    break;
                case 226:
                    shift = 181;
                    break;
                case 227:
                    shift = 162;
                    break;
                case 228:
                    shift = 64;
                    break;
                case 229:
                    shift = 217;
                    break;
                case 230:
                    shift = 255;
                    break;
                case 231:
                    shift = 137;
                    break;
                case 232:
                    shift = 164;
                    break;
                case 233:
                    shift = 254;
                    break;
                case 234:
                    shift = 210;
                    break;
                case 235:
                    shift = 132;
                    break;
                case 236:
                    shift = 200;
                    break;
                case 237:
                    shift = 34;
                    break;
                case 238:
                    shift = 232;
                    break;
                case 239:
                    shift = 156;
                    break;
                case 240:
                    shift = 145;
                    break;
                case 241:
                    shift = 142;
                    break;
                case 242:
                    shift = 75;
                    break;
                case 243:
                    shift = 247;
                    break;
                case 244:
                    shift = 99;
                    break;
                case 245:
                    shift = 195;
                    break;
                case 246:
                    shift = 240;
                    break;
                case 247:
                    shift = 249;
                    break;
                case 248:
                    shift = 67;
                    break;
                case 249:
                    shift = 199;
                    break;
                case 250:
                    shift = 104;
                    break;
                case 251:
                    shift = 150;
                    break;
                case 252:
                    shift = 103;
                    break;
                case 253:
                    shift = 211;
                    break;
                case 254:
                    shift = 4;
                    break;
                default:
                    shift = 138;
                    break;
            }
            int offset = shift;
            int mixed;
            // evenKey is the low byte of mask ^ salt minus the offset, wrapped into 0 to 255; for
            // example a low byte of 10 with an offset of 30 gives -20, which becomes 236.
            int evenKey = ((mixed = mask ^ salt) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey uses the second byte: (mixed & 0xffff) >>> 8 keeps bits 8 to 15, and the same
            // offset and wrap apply.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Positions alternate keys: 0, 2 and 4 use evenKey, while 1, 3 and 5 use oddKey, and
            // each key changes right after it is used.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    // Rotates the 8-bit key right by 3 and XORs in the character just unmasked, so
                    // each character depends on every earlier one of the same parity; for example
                    // key 0x01 rotates to 0x20 before that XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned so that equal texts share one instance; storing the result here is what
            // lets the cache check skip the work on the next call.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the same Throwable leaves unchanged, checked
        // or not. The declared RuntimeException return type lets callers write throw rethrow(t),
        // so the compiler treats each catch block as ending there.
        throw (T) thrown;
    }
}
