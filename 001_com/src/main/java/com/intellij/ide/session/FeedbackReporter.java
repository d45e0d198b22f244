/*
 * Runs one feedback reporting task on top of FeedbackTaskBase: the constructor captures a client
 * id, a timestamp, an attempt count, pending contexts, a future project, a data file and two
 * result callbacks. Nearly every field access and call goes through ArgPacker, which resolves a
 * field or method from a numeric id plus a long key, and the InvocationTargetException from each
 * call is unwrapped. start() is the main path: it notifies the listener, builds records for the
 * pending contexts, and then either hands callbacks to the application or schedules a delayed run.
 * notifyResult and requestLicense pass results to the two callbacks on the application side,
 * dispose releases the held objects, and decodeString supplies the text from a lazily filled
 * table.
 */
package com.intellij.ide.session;

import com.intellij.account.client.ClientContext;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Connector2;
import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.MessageListener;
import com.intellij.ide.dialogs.Callback;
import com.intellij.ide.dialogs.ChannelState;
import com.intellij.ide.session.dialogs.ClientSession2;
import com.intellij.ide.c.l.Gz;
import com.intellij.ide.snapshot.Channel;
import com.intellij.ide.snapshot.Context;
import com.intellij.ide.snapshot.ReportWriter;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypt.Session;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackReporter extends FeedbackTaskBase {

    /**
     * Set once in the static initializer by joining an entry from the string table with a suffix
     * returned by a method resolved through ArgPacker.
     */
    private static final String token;
    /**
     * Client id supplied at construction; the constructor also calls a method on it to get the
     * string that goes into the Channel behind settings.
     */
    private final ClientId2 context;
    /**
     * On the path where ExecutionGuard.state() returned non-null, a null argument is replaced with
     * the time of construction; otherwise the argument is stored as given, null included.
     */
    private final Date timestamp;
    private final int attempt;
    private final String sessionId;
    private final String label;
    /**
     * Holds whatever collection a resolved static method returns for the constructor's
     * pendingContexts argument, not necessarily the caller's own collection.
     */
    private final Collection<Context> pending;
    /**
     * Future that yields the Project the callbacks receive; notifyResult waits on it only briefly.
     */
    private final Future<? extends Project> projectFuture;
    private final String channel;
    private final Connector2 settings;
    /**
     * Receives the project together with the boolean outcome, and notifyResult calls it on the
     * application side.
     */
    private final BiConsumer<? super Project, Boolean> onResult;
    /**
     * Receives the project together with a LicensingFacade, and only when the license result
     * actually has that type.
     */
    private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
    /**
     * Volatile so that a value written on one thread, for example during start or dispose, is seen
     * by threads that read it later without any locking.
     */
    private volatile boolean ready;
    /**
     * Must not be null: the constructor checks it first and throws through reportNull(0) before
     * any field is assigned.
     */
    @NotNull
    private File dataFile;
    /**
     * Thirteen raw entries that the static initializer fills in order; decodeString reads them by
     * index.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache with the same 13 slots. The first decodeString call for an index fills its slot, and
     * every later call returns that value whatever key arguments it passes.
     */
    private static final String[] decodedStrings;

    // decrypts the string table
    static {
        // Any Throwable from building the table, resolving members or the invoked method is
        // rethrown through sneakyThrow; because it leaves a static initializer, the JVM wraps a
        // non-Error throwable in ExceptionInInitializerError.
        try {
            // The seed is XORed with a constant and then split into three arguments: the top 16
            // bits, the middle 32 bits and the low 16 bits. For a packed value of
            // 0x0001_00000002_0003 the parts are high 1, middle 2 and low 3.
            long seed = 60478391036993L;
            long packed = seed ^ 0x9b790079168L;
            int high = (int) (packed >>> 48);
            int middle = (int) (packed << 16 >>> 32);
            int low = (int) (packed << 48 >>> 48);
            // count is the next free slot and grows by one for each decoded segment, so the two
            // sources together must yield no more than 13 segments.
            String[] strings = new String[13];
            int count = 0;
            String data = "";
            int length = ""
                    .length();
            // Length of the first segment. Every later length is read from the character that
            // directly follows the previous segment.
            char chunk = '\u001a';
            // Starts at -1 so that the increment at the top of the loop puts the first segment at
            // position 0.
            int pos = -1;
            outer:
            while (true) {
                int key = 17;
                pos++;
                // With a length of 26 the first segment covers positions 0 to 25, its successor's
                // length is the character at 26, and after the increment the next segment starts
                // at 27.
                String part = data.substring(pos, pos + chunk);
                // -1 while reading the first source and 0 once the second source has begun; it
                // selects which branch below handles the end of the data.
                int phase = -1;
                while (true) {
                    char[] chars = part.toCharArray();
                    int index = 0;
                    do {
                        int mask;
                        // The mask cycles with period seven over the character index, and each
                        // character is XORed with key ^ mask. At index 8 with key 17, 8 % 7 is 1,
                        // so the mask is 110 and the character is XORed with 17 ^ 110 = 127.
                        switch (index % 7) {
                            case 0:
                                mask = 81;
                                break;
                            case 1:
                                mask = 110;
                                break;
                            case 2:
                                mask = 72;
                                break;
                            case 3:
                                mask = 6;
                                break;
                            case 4:
                                mask = 42;
                                break;
                            case 5:
                                mask = 13;
                                break;
                            default:
                                mask = 82;
                                break;
                        }
                        chars[index] = (char) (chars[index] ^ (key ^ mask));
                        index++;
                    } while (index < chars.length);
                    // Interning makes equal decoded strings share one instance.
                    String decoded = new String(chars).intern();
                    // In the second source, once the position passes the end, the whole table is
                    // finished. Otherwise the next length is read and control falls through to the
                    // shared code that cuts the next segment with key 80.
                    if (phase == 0) {
                        strings[count++] = decoded;
                        if ((pos += chunk) >= length) {
                            break outer;
                        }
                        chunk = data.charAt(pos);
                    } else {
                        // In the first source, more data means a return to the outer loop, which
                        // still uses key 17. At the end of the data the code switches to the
                        // second source, with a first segment length of 25, and continues with key
                        // 80.
                        strings[count++] = decoded;
                        if ((pos += chunk) < length) {
                            chunk = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        length = ""
                                .length();
                        chunk = '\u0019';
                        pos = -1;
                    }
                    key = 80;
                    pos++;
                    part = data.substring(pos, pos + chunk);
                    phase = 0;
                }
            }
            // Assigned only after both sources are read, so a failure part way through leaves the
            // final fields unset and the class fails to initialize.
            encryptedStrings = strings;
            // Empty cache, filled on demand by decodeString.
            decodedStrings = new String[13];
            // The target comes from a static field, which is why get is called with null.
            Object target = ArgPacker.resolveField(-5884838543099884447L, seed).get(null);
            Object[] arguments = ArgPacker.packArgs((short) high, middle, low);
            Method method = ArgPacker.resolveMethod(-5925092139421306844L, seed);
            String suffix;
            try {
                suffix = (String) method.invoke(target, arguments);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // decodeString gets the table index from its first and third arguments, and the second
            // and third arguments set its starting keys. Casting the seed to int keeps only its
            // low 32 bits.
            token = decodeString(956548860 - 17462, 956548860 - 12603, (int) seed) + suffix + "";
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The long l is a key: the constructor XORs it with fixed constants to get a separate key for
     * the superclass and for each call, so one l always yields the same set of derived keys.
     */
    public FeedbackReporter(
        ClientId2 context,
        Date timestamp,
        int attempt,
        String sessionId,
        String description,
        Collection<Context> pendingContexts,
        String channel,
        Future<? extends Project> projectFuture,
        BiConsumer<? super Project, Boolean> handler,
        BiConsumer<? super Project, ? super LicensingFacade> licensed, long l, @NotNull File dataFile
    ) {
        // The superclass gets a ReportContext built from the session id and client id, plus a key
        // derived from l.
        super(
            new ReportContext(
                sessionId, context
            ), l ^ 0x6DC8FD5867A2L
        );
        long l3 = l ^ 0x2B1E05D69B41L;
        long l4 = l ^ 0x1E27AB2A35C5L;
        final long l5 = l ^ 0x30443E4790FL;
        // The branches throughout this class differ on whether ExecutionGuard.state() returned
        // null; here that decides whether a missing timestamp gets a default.
        int[] iArr = ExecutionGuard.state();
        // reportNull never returns. Index 0 falls into its default case, so a null file produces
        // an IllegalArgumentException.
        if (dataFile == null) reportNull(0);
        try {
            // A boolean field picked by id and key is set to true before any other field is
            // assigned.
            ArgPacker.resolveField(5768039260231210568L, l).setBoolean(this, true);
            this.context = context;
            Date timestamp2 = timestamp;
            if (iArr != null)
                timestamp2 = timestamp2 != null ? timestamp : new Date();
            this.timestamp = timestamp2;
            this.attempt = attempt;
            this.sessionId = sessionId;
            this.label = description;
            this.channel = channel;
            // The collection passes through a resolved static method, and its result becomes
            // pending; start later iterates it again each time the record view is traversed.
            Object[] objArr = ArgPacker.packArgs(pendingContexts);
            Method method = ArgPacker.resolveMethod(6051941719286765966L, l);
            Collection collection;
            try {
                collection = (Collection) method.invoke(null, objArr);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            this.pending = collection;
            this.projectFuture = projectFuture;
            // The string from the client id, obtained with key l3, is the second argument of the
            // Channel below.
            Object[] objArr2 = ArgPacker.packArgs(l3);
            Method method2 = ArgPacker.resolveMethod(6009005656264872212L, l);
            String string;
            try {
                string = (String) method2.invoke(context, objArr2);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // settings is built from a Channel made of key l4 and that string, with key l5 as the
            // second constructor argument.
            this.settings = new Gz(new Channel(l4, string), l5);
            this.onResult = handler;
            this.onLicensed = licensed;
            // The file is stored through a resolved field and not by direct assignment;
            // createFeedbackTask and the record mapping in start read a File back through resolved
            // fields.
            ArgPacker.resolveField(5768613432435907288L, l).set(this, dataFile);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns whichever boolean field the id and key l resolve to; any failure to resolve or read
     * it is rethrown unchecked.
     */
    @Override
    protected boolean isReady(long l) {
        try {
            return ArgPacker.resolveField(1161152831809705561L, l).getBoolean(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the settings value through a resolved field and casts it to Connector2.
     */
    @Override
    public Connector2 getSettings(long l) {
        try {
            return (Connector2) ArgPacker.resolveField(6696403723670904994L, l).get(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * l2 is split into a short and two ints that are spread across the HostRequest argument list.
     * The same int field is read twice, once as a number and once as text, so a value of 3 is
     * passed as both 3 and "3".
     */
    @Override
    protected @NotNull DescriptorSource createFeedbackTask(long l) {
        try {
            long l2 = l ^ 0x71D864312290L;
            return new HostRequest(this,
                (ClientId2) ArgPacker.resolveField(-591279046479345370L, l).get(this),
                (short) (int) (l2 >>> 48), ArgPacker.resolveField(-591215333831744997L, l).getInt(this), String.valueOf(ArgPacker.resolveField(-591215333831744997L, l).getInt(this)), (int) (l2 << 16 >>> 32), (String) ArgPacker.resolveField(-591109952872394323L, l).get(this), (int) (l2 << 48 >>> 48), this, (File) ArgPacker.resolveField(-591596933555340004L, l).get(this));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null conduit triggers a resolved static call with the argument 1 before the proxy is
     * built; the proxy receives a String field read from this, the client, conduit, listener and
     * cause, and key l2.
     */
    @Override
    protected @NotNull ClientSession2 createSession(ClientId2 client, @NotNull ChannelState conduit, MessageListener listener, @Nullable long l, @Nullable String cause) {
        try {
            long l2 = l ^ 0x884F4F8176AL;
            if (conduit == null) {
                Object[] objArr = ArgPacker.packArgs(1);
                Method method = ArgPacker.resolveMethod(-7308285109330781422L, l);
                try {
                    method.invoke(null, objArr);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            return new RemoteModelProxy(this, (String) ArgPacker.resolveField(-7307971412759610267L, l).get(this), client, conduit, listener, cause, l2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each later call gets its own key derived from l, and three of those keys are split into
     * short, int and int arguments. The order matters: the listener call comes first, and the
     * finally block then builds the records, descriptors and handle that choose between direct
     * callbacks and a delayed run.
     */
    @Override
    public void start(@NotNull MessageListener listener, long l) {
        try {
            long l2 = l ^ 0x3B14A8F52D9L;
            int i = (int) (l2 >>> 48);
            int i2 = (int) (l2 << 16 >>> 32);
            int i3 = (int) (l2 << 48 >>> 48);
            long l3 = l ^ 0x7B685AA24295L;
            long l4 = l ^ 0x633AF720C4D2L;
            long l5 = l ^ 0xB12B04A1455L;
            long l6 = l ^ 0x3AE69CD47904L;
            long l7 = l ^ 0x2BD78536D5C4L;
            long l8 = l ^ 0x76186E446953L;
            int i4 = (int) (l8 >>> 48);
            int i5 = (int) (l8 << 16 >>> 32);
            int i6 = (int) (l8 << 48 >>> 48);
            long l9 = l ^ 0x1E0F67EFBCA3L;
            long l10 = l ^ 0x1CDC37CE7B5DL;
            long l11 = l ^ 0x6B1AD96CA30DL;
            long l12 = l ^ 0x63CD24096091L;
            int[] iArr = ExecutionGuard.state();
            if (iArr != null) {
                // A null listener leads to a resolved static call with the argument 2 on the path
                // where ExecutionGuard.state() returned non-null.
                if (listener == null) {
                    Object[] objArr1 = ArgPacker.packArgs(2);
                    Method method1 = ArgPacker.resolveMethod(9130109262138785589L, l);
                    try {
                        method1.invoke(null, objArr1);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                // The DescriptorSource comes from a method on this with the split key, and the
                // ClientSession3 built from it goes into a field whose id, 9036377812602490633, is
                // read back below.
                Object[] objArr5 = ArgPacker.packArgs((short) i, i2, i3);
                Method method5 = ArgPacker.resolveMethod(9037036825902283550L, l);
                DescriptorSource descriptorSource;
                try {
                    descriptorSource = (DescriptorSource) method5.invoke(this, objArr5);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                ClientSession3 clientSession = new ClientSession3(this, descriptorSource, l3);
                ArgPacker.resolveField(9036377812602490633L, l).set(this, clientSession);
            }
            try {
                Object[] objArr = ArgPacker.packArgs();
                Method method = ArgPacker.resolveMethod(9039550100140220071L, l);
                try {
                    // The listener method takes no arguments. If it throws, the finally block
                    // still runs, and the listener's exception is replaced by any exception thrown
                    // there.
                    method.invoke(listener, objArr);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            } finally {
                // runs whether or not the listener call failed
                Object[] objArr2 = ArgPacker.packArgs(l4, (Iterable<Object>) () -> {
                    try {
                        long l13 = 1725205534635L;
                        Object contexts = ArgPacker.resolveField(6178408991095177126L, l13).get(this);
                        Object[] objArr15 = ArgPacker.packArgs();
                        Method method13 = ArgPacker.resolveMethod(6266820003519210238L, l13);
                        Object iterator;
                        try {
                            iterator = method13.invoke(contexts, objArr15);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        // Each Context becomes a DescriptorRecord whose ReportWriter gets the same
                        // context, a String field and the data File, all read at mapping time.
                        Object[] objArr16 = ArgPacker.packArgs(iterator, (Function<Context, DescriptorRecord>) c -> {
                            try {
                                long l14 = 106614231606233L;
                                return new DescriptorRecord(this, c, l14 ^ 0x40781C6F3A32L,
                                    new ReportWriter(c, l14 ^ 0x4AC770FD8F12L, (String) ArgPacker.resolveField(2436037767993624488L, l14).get(this), (File) ArgPacker.resolveField(2436243341866494745L, l14).get(this)));
                            } catch (Throwable throwable29) {
                                throw sneakyThrow(throwable29);
                            }
                        });
                        Method method14 = ArgPacker.resolveMethod(6230195535622032576L, l13);
                        try {
                            return (Iterator) method14.invoke(null, objArr16);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    } catch (Throwable throwable2) {
                        throw sneakyThrow(throwable2);
                    }
                });
                Method method3 = ArgPacker.resolveMethod(9040152133938863187L, l);
                EntryHandle entryHandle;
                try {
                    // The handle is created from key l4 and the lazy iterable. It is compared by
                    // identity with static handle constants below and inside the second callback.
                    entryHandle = (EntryHandle) method3.invoke(this, objArr2);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                EntryHandle handle = entryHandle;
                Object[] objArr3 = ArgPacker.packArgs(true, null, l5);
                Method method4 = ArgPacker.resolveMethod(9039617718392455455L, l);
                Collection descriptors;
                try {
                    // The descriptor collection is requested with true and null; the loop in the
                    // second callback walks it to find an owner.
                    descriptors = (Collection) method4.invoke(this, objArr3);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Collection descriptors2 = descriptors;
                // This boolean field is set to true only after the handle and descriptors exist,
                // so an exception in the steps above leaves it unset.
                ArgPacker.resolveField(9039439759608543888L, l).setBoolean(this, true);
                Object object = ArgPacker.resolveField(9036377812602490633L, l).get(this);
                Object[] objArr4 = ArgPacker.packArgs(l6);
                Method method6 = ArgPacker.resolveMethod(9036459789047793386L, l);
                ClientContext clientContext;
                try {
                    // The ClientContext comes from the session stored earlier and may be null; the
                    // recording step and the CheckedClientContext test both depend on it.
                    clientContext = (ClientContext) method6.invoke(object, objArr4);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                ClientContext ctx = clientContext;
                Object state = handle;
                if (l >= 0L) {
                    // The record is written only when the handle is identical to a particular
                    // static constant and the client context exists. It receives the session
                    // value, the context and the current date.
                    if (iArr != null && handle == (EntryHandle) ArgPacker.resolveField(9040241353553571185L, l).get(null) && ctx != null) {
                        Object object5 = ArgPacker.resolveField(9039641340002433292L, l).get(this);
                        Object object6 = ArgPacker.resolveField(9036377812602490633L, l).get(this);
                        Object[] objArr6 = ArgPacker.packArgs();
                        Method method7 = ArgPacker.resolveMethod(9036487474285342394L, l);
                        Object object7;
                        try {
                            object7 = method7.invoke(object6, objArr6);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        Object[] objArr7 = ArgPacker.packArgs(object7, l7, ctx, new Date());
                        Method method8 = ArgPacker.resolveMethod(9035155078387686685L, l);
                        try {
                            method8.invoke(object5, objArr7);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    // For a non-negative l, state is replaced by what a method on the handle
                    // returns, and that value decides between the two branches below.
                    Object[] objArr8 = ArgPacker.packArgs((short) i4, i5, i6);
                    Method method8 = ArgPacker.resolveMethod(9036549424541864463L, l);
                    try {
                        state = method8.invoke(handle, objArr8);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                boolean flag = (Boolean) state;
                // On the guarded path a true flag also requires a no-argument method on the
                // descriptor collection to return true.
                if (iArr != null && flag) {
                    Object[] objArr8 = ArgPacker.packArgs();
                    Method method8 = ArgPacker.resolveMethod(9036307645271469197L, l);
                    try {
                        flag = (Boolean) method8.invoke(descriptors2, objArr8);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                // When the flag holds, a method on this is called with a static field, and then a
                // resolved static call passes a field, key l10 and the first callback.
                if (flag) {
                    Object[] objArr9 = ArgPacker.packArgs(ArgPacker.resolveField(9038634405181232920L, l).get(null), l9);
                    Method method9 = ArgPacker.resolveMethod(9038753794908142132L, l);
                    try {
                        method9.invoke(this, objArr9);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    // The callback checks a method on this, a source object and the EAP feedback
                    // consent, and only if all three agree does it queue a task on the
                    // application. The finally call below runs whether the checks pass, fail or
                    // throw.
                    Object[] objArr10 = ArgPacker.packArgs(ArgPacker.resolveField(9130156149380411249L, l).get(this), l10, (Callback) application -> {
                        try {
                            long l16 = 83182659446887L;
                            long l17 = l16 ^ 0x1C185B130D30L;
                            long l18 = l16 ^ 0x453E923CD33EL;
                            int i8 = (int) (l18 >>> 48);
                            int i9 = (int) (l18 << 16 >>> 32);
                            int i10 = (int) (l18 << 48 >>> 48);
                            long l19 = l16 ^ 0x6E784DC497ACL;
                            int i11 = (int) (l19 >>> 48);
                            int i12 = (int) (l19 << 16 >>> 32);
                            int i13 = (int) (l19 << 48 >>> 48);
                            long l20 = l16 ^ 0x6914DAC506BBL;
                            int[] iArr38 = ExecutionGuard.state();
                            try {
                                if (iArr38 != null) {
                                    Object[] objArr38 = ArgPacker.packArgs(l17);
                                    Method method38 = ArgPacker.resolveMethod(3019393488890999214L, l16);
                                    boolean enabled;
                                    try {
                                        enabled = (Boolean) method38.invoke(this, objArr38);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                    if (enabled) {
                                        Object[] objArr39 = ArgPacker.packArgs((short) i8, i9, i10);
                                        Method method39 = ArgPacker.resolveMethod(3003830632345416275L, l16);
                                        Object source;
                                        try {
                                            source = method39.invoke(this, objArr39);
                                        } catch (InvocationTargetException invocationTargetException) {
                                            throw invocationTargetException.getTargetException();
                                        }
                                        Object[] objArr40 = ArgPacker.packArgs((short) i11, i12, i13);
                                        Method method40 = ArgPacker.resolveMethod(3003792026475160501L, l16);
                                        boolean active;
                                        try {
                                            active = (Boolean) method40.invoke(source, objArr40);
                                        } catch (InvocationTargetException invocationTargetException) {
                                            throw invocationTargetException.getTargetException();
                                        }
                                        // The consent is read from the second element of the pair
                                        // returned by getConsents, so the task is queued only when
                                        // that Boolean is true.
                                        if (active
                                                && (Boolean) ConsentOptions.getInstance()
                                                .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                .getSecond()) {
                                            // The queued task calls a method on this with a split
                                            // key and true, and it runs under
                                            // ModalityState.nonModal().
                                            Object[] objArr41 = ArgPacker.packArgs((Runnable) () -> {
                                                try {
                                                    long l21 = 26929050372841L;
                                                    long l22 = l21 ^ 0x52F39E408405L;
                                                    Object[] objArr11 = ArgPacker.packArgs((short) (int) (l22 >>> 48), (int) (l22 << 16 >>> 32), (int) (l22 << 48 >>> 48), true);
                                                    Method method11 = ArgPacker.resolveMethod(5413461435539530416L, l21);
                                                    try {
                                                        method11.invoke(this, objArr11);
                                                    } catch (InvocationTargetException invocationTargetException) {
                                                        throw invocationTargetException.getTargetException();
                                                    }
                                                } catch (Throwable throwable6) {
                                                    throw sneakyThrow(throwable6);
                                                }
                                            }, ModalityState.nonModal());
                                            Method method41 = ArgPacker.resolveMethod(3004048935803736058L, l16);
                                            try {
                                                method41.invoke(application, objArr41);
                                            } catch (InvocationTargetException invocationTargetException) {
                                                throw invocationTargetException.getTargetException();
                                            }
                                        }
                                    }
                                }
                            } finally {
                                // Key l20 goes to a method on this after the checks, whether or
                                // not they succeeded.
                                Object[] objArr42 = ArgPacker.packArgs(l20);
                                Method method42 = ArgPacker.resolveMethod(3058729852030697376L, l16);
                                try {
                                    method42.invoke(this, objArr42);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                            }
                        } catch (Throwable throwable38) {
                            throw sneakyThrow(throwable38);
                        }
                    });
                    Method method10 = ArgPacker.resolveMethod(9130013924466215875L, l);
                    try {
                        method10.invoke(null, objArr10);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                // This branch runs when the flag is false, and also always when
                // ExecutionGuard.state() returned null; in that case both branches can run.
                if (!flag || iArr == null) {
                    Object scheduler = ArgPacker.resolveField(9039641340002433292L, l).get(this);
                    Object[] objArr11 = ArgPacker.packArgs(l11);
                    Method method11 = ArgPacker.resolveMethod(9039741880753136534L, l);
                    long longValue;
                    try {
                        longValue = (Long) method11.invoke(null, objArr11);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    // The delay is clamped to the range 5000 to 900000. A value of 2000 becomes
                    // 5000, 1200000 becomes 900000, and 60000 passes through unchanged.
                    Object[] objArr12 = ArgPacker.packArgs(Math.min(Math.max(5000L, longValue), 900000L), l12, this);
                    Method method12 = ArgPacker.resolveMethod(9015569439694634500L, l);
                    try {
                        method12.invoke(scheduler, objArr12);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    // The second callback chooses among three outcomes. It hands the application
                    // off when the handle matches a constant, reports and stops when shouldReport
                    // holds, and otherwise looks for an owner and an optional session before
                    // making the final call.
                    Object[] objArr13 = ArgPacker.packArgs(ArgPacker.resolveField(9130156149380411249L, l).get(this), l10, (Callback) application -> {
                        try {
                            long l15 = 67358015783669L;
                            long l16 = l15 ^ 0x1249ED92A01EL;
                            long l17 = l15 ^ 0x4A4B24D42CCFL;
                            long l18 = l15 ^ 0x199122C442F6L;
                            long l19 = l15 ^ 0x71862B6F9706L;
                            int i9 = (int) (l19 >>> 48);
                            int i10 = (int) (l19 << 16 >>> 32);
                            int i11 = (int) (l19 << 48 >>> 48);
                            long l20 = l15 ^ 0x6C6A57C2CF31L;
                            long l21 = l15 ^ 0x3D78D9FF8751L;
                            long l22 = l15 ^ 0x45276D409DA2L;
                            long l23 = l15 ^ 0x6AFC2157A7A2L;
                            long l24 = l15 ^ 0x1D2C51E0FC5CL;
                            long l25 = l15 ^ 0xB065334BF59L;
                            int i12 = (int) (l25 >>> 48);
                            int i13 = (int) (l25 << 16 >>> 32);
                            int i14 = (int) (l25 << 48 >>> 48);
                            int[] iArr3 = ExecutionGuard.state();
                            // When the handle is identical to this static constant, the
                            // application goes to a method on this and nothing else in the
                            // callback runs.
                            if (iArr3 != null && handle == (EntryHandle) ArgPacker.resolveField(-8990398262086742015L, l15).get(null)) {
                                Object[] objArr17 = ArgPacker.packArgs(l16, application);
                                Method method17 = ArgPacker.resolveMethod(-8996534450757228683L, l15);
                                try {
                                    method17.invoke(this, objArr17);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                                return;
                            }
                            // Without a guard state, reporting is always chosen; otherwise a
                            // method given the handle and the descriptor collection decides.
                            boolean shouldReport = iArr3 == null;
                            if (!shouldReport) {
                                Object[] objArr18 = ArgPacker.packArgs(l17, handle, descriptors2);
                                Method method18 = ArgPacker.resolveMethod(-8997050900666063309L, l15);
                                try {
                                    shouldReport = (Boolean) method18.invoke(this, objArr18);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                            }
                            if (shouldReport) {
                                Object[] objArr19 = ArgPacker.packArgs(ArgPacker.resolveField(-8990687321517430451L, l15).get(null), l18);
                                Method method19 = ArgPacker.resolveMethod(-8996752581617433503L, l15);
                                try {
                                    method19.invoke(this, objArr19);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                                // On the guarded path a successful report ends the callback.
                                // Without a guard state, the owner search and the final call still
                                // follow.
                                if (iArr3 != null)
                                    return;
                            }
                            ClientId2 owner = null;
                            Object[] objArr20 = ArgPacker.packArgs((short) i9, i10, i11);
                            Method method20 = ArgPacker.resolveMethod(-8989956384153932710L, l15);
                            boolean searchEntries;
                            try {
                                // A method on the handle decides whether to search the descriptors
                                // for an owner. On the guarded path a CheckedClientContext can
                                // then narrow that decision.
                                searchEntries = (Boolean) method20.invoke(handle, objArr20);
                            } catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                            if (iArr3 != null && searchEntries && ctx instanceof CheckedClientContext) {
                                CheckedClientContext checked = (CheckedClientContext) ctx;
                                Object[] objArr21 = ArgPacker.packArgs(l20);
                                Method method21 = ArgPacker.resolveMethod(-8990793796032423844L, l15);
                                try {
                                    searchEntries = (Boolean) method21.invoke(checked, objArr21);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                            }
                            if (searchEntries) {
                                Object[] objArr22 = ArgPacker.packArgs();
                                Method method22 = ArgPacker.resolveMethod(-8960462014509287520L, l15);
                                Iterator iterator;
                                try {
                                    iterator = (Iterator) method22.invoke(descriptors2, objArr22);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                                // The iterator's methods are resolved by id as well; the loop ends
                                // when the call stored in hasNext returns false.
                                while (true) {
                                    Object[] objArr23 = ArgPacker.packArgs();
                                    Method method23 = ArgPacker.resolveMethod(-8960108451872864387L, l15);
                                    boolean hasNext;
                                    try {
                                        hasNext = (Boolean) method23.invoke(iterator, objArr23);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                    if (!hasNext)
                                        break;
                                    Object[] objArr24 = ArgPacker.packArgs();
                                    Method method24 = ArgPacker.resolveMethod(-8960018825280006462L, l15);
                                    Object next;
                                    try {
                                        next = method24.invoke(iterator, objArr24);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                    DescriptorRecord record = (DescriptorRecord) next;
                                    // Without a guard state the callback returns at the first
                                    // record, so the final call is never reached on that path.
                                    if (iArr3 == null)
                                        return;
                                    Object[] objArr25 = ArgPacker.packArgs(l21);
                                    Method method25 = ArgPacker.resolveMethod(-8992857417060419393L, l15);
                                    ClientContext recordContext;
                                    try {
                                        recordContext = (ClientContext) method25.invoke(record, objArr25);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                    // Records that already have a client context are skipped; only
                                    // one whose context is null supplies the owner.
                                    if (recordContext != null)
                                        continue;
                                    Object[] objArr26 = ArgPacker.packArgs(l22);
                                    Method method26 = ArgPacker.resolveMethod(-8990592524258981677L, l15);
                                    try {
                                        owner = (ClientId2) method26.invoke(record, objArr26);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                    // Stopping at the first match means owner comes from the first
                                    // record without a context, and it stays null when no record
                                    // qualifies.
                                    break;
                                }
                            }
                            Object[] objArr27 = ArgPacker.packArgs((short) i9, i10, i11);
                            Method method27 = ArgPacker.resolveMethod(-8989956384153932710L, l15);
                            boolean attach;
                            try {
                                // The same handle method as in the search step is called again
                                // with the same arguments. On the guarded path a true result is
                                // turned into false, and a false result defers to a method on
                                // this.
                                attach = (Boolean) method27.invoke(handle, objArr27);
                            } catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                            if (iArr3 != null) {
                                if (attach) {
                                    attach = false;
                                } else {
                                    Object[] objArr28 = ArgPacker.packArgs(l23);
                                    Method method28 = ArgPacker.resolveMethod(-8974129771588019396L, l15);
                                    try {
                                        attach = (Boolean) method28.invoke(this, objArr28);
                                    } catch (InvocationTargetException invocationTargetException) {
                                        throw invocationTargetException.getTargetException();
                                    }
                                }
                            }
                            Session session = null;
                            if (attach) {
                                // The session message comes from a resolved static call given a
                                // table string, key l24 and an empty argument array; session stays
                                // null when attach is false.
                                Object[] objArr28 = ArgPacker.packArgs(decodeString(43646310 + (char) -20723, -43646310 + -(char) -14273, (int) l15), l24, new Object[]{});
                                Method method28 = ArgPacker.resolveMethod(-8958677601903358966L, l15);
                                String message;
                                try {
                                    message = (String) method28.invoke(null, objArr28);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                                session = new Session<>(null, message);
                            }
                            // The split key is interleaved with the application, the owner and the
                            // session, either of which may be null.
                            Object[] objArr29 = ArgPacker.packArgs((short) i12, application, i13, owner, i14, session);
                            Method method29 = ArgPacker.resolveMethod(-9154660797805002545L, l15);
                            try {
                                method29.invoke(this, objArr29);
                            } catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                        } catch (Throwable throwable2) {
                            throw sneakyThrow(throwable2);
                        }
                    });
                    Method method13 = ArgPacker.resolveMethod(9130013924466215875L, l);
                    try {
                        method13.invoke(null, objArr13);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The three parts are joined back into one long, the inverse of the split used elsewhere:
     * parts 1, 2 and 3 give 0x0001_00000002_0003. The low 16 bits of s, all 32 bits of i and the
     * low 16 bits of i1 each land in their own slot, so negative parts also round-trip exactly.
     */
    @Override
    protected final void disableFeedback(short s, int i, int i1) {
        try {
            long l = (long) s << 48 | (long) i << 32 >>> 16 | (long) i1 << 48 >>> 48;
            // Disabling calls the same kind of setter as enableFeedback, with false and a key
            // derived from the rebuilt long.
            Object[] objArr6 = ArgPacker.packArgs(false, l ^ 0x70EFCFF495E5L);
            Method method6 = ArgPacker.resolveMethod(3236510773242343228L, l);
            try {
                method6.invoke(this, objArr6);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected final void enableFeedback(long l) {
        try {
            // The key is XORed with its own constant before being passed alongside true.
            Object[] objArr7 = ArgPacker.packArgs(true, l ^ 0xF966E62AC58L);
            Method method7 = ArgPacker.resolveMethod(1537726518875362945L, l);
            try {
                method7.invoke(this, objArr7);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The project wait uses a 10 millisecond limit, so a project that is not ready yet means no
     * callback, not a blocked thread.
     */
    private void notifyResult(boolean z, long l) {
        int[] is = ExecutionGuard.state();
        try {
            Object future = ArgPacker.resolveField(-5115073931750397754L, l).get(this);
            Object[] os = ArgPacker.packArgs(10L, TimeUnit.MILLISECONDS);
            Method method = ArgPacker.resolveMethod(-5003268394588885671L, l);
            Object value;
            try {
                value = method.invoke(future, os);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            Project project = (Project) value;
            // With a guard state, a missing project ends delivery quietly.
            if (is != null && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                // A negative key ends delivery before anything is queued.
                if (l < 0L) {
                    return;
                }
                if (is != null && application == null) {
                    return;
                }
                Object[] os1 = ArgPacker.packArgs((Runnable) () -> {
                    try {
                        long l1 = 5419316116026L;
                        // The disposed check is repeated inside the task because the project can
                        // be disposed between queuing and running. The callback then receives the
                        // project together with the outcome z.
                        if (!project.isDisposed()) {
                            Object consumer = ArgPacker.resolveField(8659449162230857499L, l1).get(this);
                            Object[] os2 = ArgPacker.packArgs(project, Boolean.valueOf(z));
                            Method method2 = ArgPacker.resolveMethod(8914932181353982508L, l1);
                            try {
                                method2.invoke(consumer, os2);
                            } catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }, ModalityState.nonModal());
                Method method1 = ArgPacker.resolveMethod(-4989785983628780406L, l);
                try {
                    method1.invoke(application, os1);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
        } catch (Throwable e) {
            // failures while delivering the result are ignored
        }
    }

    @Override
    @NotNull
    public Deferred requestLicense(long l) {
        try {
            // Both super.requestLicense and the later null checks receive l unchanged, because XOR
            // with 0 is the identity.
            long l1 = l ^ 0L;
            long l2 = l ^ 0x193499B6FFC1L;
            int[] is = ExecutionGuard.state();
            Deferred deferred = super.requestLicense(l1);
            Object holder = ArgPacker.resolveField(3227054301201349901L, l).get(this);
            Object[] os = ArgPacker.packArgs();
            Method method = ArgPacker.resolveMethod(3419761152804582465L, l);
            boolean useDefault;
            try {
                useDefault = (Boolean) method.invoke(holder, os);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // On the guarded path a false first answer is turned into true; only a true answer
            // consults the holder's second method, whose result then decides.
            if (is != null) {
                if (!useDefault) {
                    useDefault = true;
                } else {
                    Object holder2 = ArgPacker.resolveField(3227054301201349901L, l).get(this);
                    Object[] os1 = ArgPacker.packArgs();
                    Method method1 = ArgPacker.resolveMethod(3227638667962419424L, l);
                    try {
                        useDefault = (Boolean) method1.invoke(holder2, os1);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
            }
            if (!useDefault) {
                // When the default is not used, the deferred is chained in GlobalScope through a
                // function that returns each result unchanged and also passes LicensingFacade
                // results on to the licence callback.
                Object[] chainArgs = ArgPacker.packArgs(l2, GlobalScope.INSTANCE, deferred,
                        (Function<Object, Object>) result -> {
                    try {
                        long l3 = 7265002877707L;
                        int[] is2 = ExecutionGuard.state();
                        // Without a guard state, results pass through untouched and the callback
                        // is never notified.
                        if (is2 == null) {
                            return result;
                        }
                        if (result instanceof LicensingFacade) {
                            try {
                                Object future = ArgPacker.resolveField(8151489908728520922L, l3).get(this);
                                Object[] os2 = ArgPacker.packArgs();
                                Method method2 = ArgPacker.resolveMethod(8151027507088527888L, l3);
                                Object value;
                                try {
                                    value = method2.invoke(future, os2);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                                Project project = (Project) value;
                                Application application = ApplicationManager.getApplication();
                                // The callback runs on the application under ModalityState.any(),
                                // so a modal dialog does not hold it back.
                                Object[] os3 = ArgPacker.packArgs((Runnable) () -> {
                                    try {
                                        long l4 = 75082818146003L;
                                        Object consumer = ArgPacker.resolveField(5531880209138819769L, l4).get(this);
                                        Object[] os4 = ArgPacker.packArgs(project, (LicensingFacade) result);
                                        Method method4 = ArgPacker.resolveMethod(5715476059463376581L, l4);
                                        try {
                                            method4.invoke(consumer, os4);
                                        } catch (InvocationTargetException invocationTargetException) {
                                            throw invocationTargetException.getTargetException();
                                        }
                                    } catch (Throwable throwable) {
                                        throw sneakyThrow(throwable);
                                    }
                                }, ModalityState.any());
                                Method method3 = ArgPacker.resolveMethod(8276714153474561174L, l3);
                                try {
                                    method3.invoke(application, os3);
                                } catch (InvocationTargetException invocationTargetException) {
                                    throw invocationTargetException.getTargetException();
                                }
                            } catch (Throwable ignored) {
                                // failures while passing on the license are ignored
                            }
                        }
                        return result;
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                });
                Method chainMethod = ArgPacker.resolveMethod(3227738507650349545L, l);
                Deferred mapped;
                try {
                    mapped = (Deferred) chainMethod.invoke(null, chainArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // A null chained result leads to a resolved static call with the argument 4 on the
                // non-negative key path, before that null is returned.
                if (l >= 0L && mapped == null) {
                    Object[] nullArgs = ArgPacker.packArgs(4);
                    Method nullCheck = ArgPacker.resolveMethod(3227025321880677705L, l);
                    try {
                        nullCheck.invoke(null, nullArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                return mapped;
            }
            // The unchained deferred is checked the same way, with the argument 3.
            if (deferred == null) {
                Object[] nullArgs = ArgPacker.packArgs(3);
                Method nullCheck = ArgPacker.resolveMethod(3227025321880677705L, l);
                try {
                    nullCheck.invoke(null, nullArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            return deferred;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The steps run in order: clear a boolean field, pass null to a method on a held object,
     * collect the session and another field into a list, and hand the list to a static call.
     * super.dispose gets the same key l on both the normal and the exception path.
     */
    @Override
    protected void dispose(long l) {
        try {
            long l1 = l ^ 0x288D1E85ED87L;
            long l2 = l ^ 0x7F5E9527AD1FL;
            long l3 = l ^ 0L;
            int[] is = ExecutionGuard.state();
            try {
                // Clearing the flag first means readers see it as false even if a later step
                // fails.
                ArgPacker.resolveField(4338386041639074417L, l).setBoolean(this, false);
                Object target = ArgPacker.resolveField(4608578622537675329L, l).get(this);
                Object[] os = ArgPacker.packArgs(null, l1);
                Method method = ArgPacker.resolveMethod(4609712330265239953L, l);
                try {
                    method.invoke(target, os);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                SmartList list = new SmartList();
                ClientSession3 clientSession = (ClientSession3) ArgPacker.resolveField(4604566254881328520L, l).get(this);
                if (is == null) {
                    // Without a guard state the method returns here, before the list is handed off
                    // and before super.dispose is reached.
                    return;
                }
                if (l >= 0L) {
                    // A session that was never created, because start did not take the guarded
                    // path, is left out of the list.
                    if (clientSession != null) {
                        Object[] os1 = ArgPacker.packArgs(clientSession);
                        Method method1 = ArgPacker.resolveMethod(4574482927893090202L, l);
                        try {
                            method1.invoke(list, os1);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    Object[] os1 = ArgPacker.packArgs(ArgPacker.resolveField(4607423588185246273L, l).get(this));
                    Method method1 = ArgPacker.resolveMethod(4337759352348131507L, l);
                    try {
                        method1.invoke(list, os1);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                Object[] os2 = ArgPacker.packArgs(list, l2);
                Method method2 = ArgPacker.resolveMethod(4600262872353712589L, l);
                try {
                    method2.invoke(null, os2);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            } catch (Throwable e) {
                // On failure the superclass is still disposed, and then the original exception is
                // rethrown.
                super.dispose(l3);
                throw e;
            }
            super.dispose(l3);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws. Indices 3 and 4 produce an IllegalStateException with two format arguments;
     * every other index, 0 included, produces an IllegalArgumentException with three. The throw
     * inside the try is caught and passed through sneakyThrow unchanged.
     */
    private static void reportNull(int i) {
        try {
            long l = 202323846204L;
            int[] is = ExecutionGuard.state();
            String format;
            switch (i) {
                case 3:
                case 4:
                    format = decodeString(460317840 + (char) -6615, 460317840 + (char) -5136, (int) l);
                    break;
                default:
                    format = decodeString(460317840 + (char) -6616, -460448910 - -(char) -6112, (int) l);
                    break;
            }
            int size = i;
            // On the guarded path the argument array has two slots for indices 3 and 4 and three
            // for the rest, matching the slots filled below.
            if (is != null) {
                switch (i) {
                    case 3:
                    case 4:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }
            Object[] os = new Object[size];
            if (is != null) {
                // The first argument depends on the index: separate entries for 1, for 2 and for 3
                // or 4, and a shared entry for all others.
                switch (i) {
                    case 1:
                        os[0] = decodeString(460317840 + (char) -6609, 460448910 - (char) -5180, (int) l);
                        break;
                    case 2:
                        os[0] = decodeString(460317840 + (char) -6612, 460317840 + (char) -9495, (int) l);
                        break;
                    case 3:
                    case 4:
                        os[0] = decodeString(460317840 + (char) -6611, -460317840 + -(char) -16037, (int) l);
                        break;
                    default:
                        os[0] = decodeString(460317840 + (char) -6610, 460317840 + (char) -3225, (int) l);
                        break;
                }
            }
            // The second argument has one entry for 3 and 4 and another for the rest; without a
            // guard state the rest also use the 3-and-4 entry.
            switch (i) {
                case 3:
                case 4:
                    os[1] = decodeString(460317840 + (char) -6621, 460317840 + (char) -4338, (int) l);
                    break;
                default:
                    os[1] = decodeString(460317840 + (char) -6622, -460317840 + -(char) -14695, (int) l);
                    if (is == null) {
                        os[1] = decodeString(460317840 + (char) -6621, 460317840 + (char) -4338, (int) l);
                    }
                    break;
            }
            // Indices 3 and 4 get no third argument; 1, 2 and the default case each choose their
            // own table entry for it.
            switch (i) {
                case 1:
                    os[2] = decodeString(460317840 + (char) -6623, 460317840 + (char) -10326, (int) l);
                    if (is == null) {
                        os[2] = decodeString(460317840 + (char) -6618, -460317840 + -(char) -23559, (int) l);
                    }
                    break;
                case 2:
                    os[2] = decodeString(460317840 + (char) -6618, -460317840 + -(char) -23559, (int) l);
                    break;
                case 3:
                case 4:
                    break;
                default:
                    os[2] = decodeString(460317840 + (char) -6624, 460317840 + (char) -10851, (int) l);
                    if (is == null) {
                        os[2] = decodeString(460317840 + (char) -6623, 460317840 + (char) -10326, (int) l);
                        os[2] = decodeString(460317840 + (char) -6618, -460317840 + -(char) -23559, (int) l);
                    }
                    break;
            }
            // The argument count matches the format chosen at the top for the same index.
            String message = String.format(format, os);
            RuntimeException exception;
            switch (i) {
                case 3:
                case 4:
                    exception = new IllegalStateException(message);
                    break;
                default:
                    exception = new IllegalArgumentException(message);
                    break;
            }
            throw exception;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The index is i ^ i2 ^ 0x2e86 masked to 16 bits, and i1 ^ i2 gives the two starting key
     * bytes. Callers pass a long key cast to int as i2, so only its low 32 bits count.
     */
    private static String decodeString(int i, int i1, int i2) {
        int index = (i ^ i2 ^ 0x2e86) & 0xffff;
        // Only the first call for an index decodes; later calls return the cached string, even
        // when their key arguments differ.
        if (decodedStrings[index] == null) {
            char[] cs = encryptedStrings[index].toCharArray();
            int shift;
            // The low byte of the raw first character picks a shift from a fixed 256-way table,
            // with the default covering 255. The shift is chosen before that character is itself
            // decoded.
            switch (cs[0] & 0xff) {
                case 0: shift = 245; break;
                case 1: shift = 101; break;
                case 2: shift = 26; break;
                case 3: shift = 33; break;
                case 4: shift = 103; break;
                case 5: shift = 15; break;
                case 6: shift = 42; break;
                case 7: shift = 10; break;
                case 8: shift = 187; break;
                case 9: shift = 91; break;
                case 10: shift = 244; break;
                case 11: shift = 49; break;
                case 12: shift = 48; break;
                case 13: shift = 121; break;
                case 14: shift = 138; break;
                case 15: shift = 93; break;
                case 16: shift = 59; break;
                case 17: shift = 58; break;
                case 18: shift = 194; break;
                case 19: shift = 105; break;
                case 20: shift = 126; break;
                case 21: shift = 157; break;
                case 22: shift = 148; break;
                case 23: shift = 239; break;
                case 24: shift = 108; break;
                case 25: shift = 54; break;
                case 26: shift = 133; break;
                case 27: shift = 227; break;
                case 28: shift = 84; break;
                case 29: shift = 183; break;
                case 30: shift = 104; break;
                case 31: shift = 69; break;
                case 32: shift = 168; break;
                case 33: shift = 230; break;
                case 34: shift = 155; break;
                case 35: shift = 85; break;
                case 36: shift = 147; break;
                case 37: shift = 213; break;
                case 38: shift = 110; break;
                case 39: shift = 125; break;
                case 40: shift = 86; break;
                case 41: shift = 64; break;
                case 42: shift = 98; break;
                case 43: shift = 154; break;
                case 44: shift = 131; break;
                case 45: shift = 17; break;
                case 46: shift = 160; break;
                case 47: shift = 136; break;
                case 48: shift = 71; break;
                case 49: shift = 182; break;
                case 50: shift = 52; break;
                case 51: shift = 92; break;
                case 52: shift = 90; break;
                case 53: shift = 186; break;
                case 54: shift = 144; break;
                case 55: shift = 40; break;
                case 56: shift = 12; break;
                case 57: shift = 100; break;
                case 58: shift = 88; break;
                case 59: shift = 18; break;
                case 60: shift = 38; break;
                case 61: shift = 210; break;
                case 62: shift = 39; break;
                case 63: shift = 16; break;
                case 64: shift = 29; break;
                case 65: shift = 99; break;
                case 66: shift = 67; break;
                case 67: shift = 193; break;
                case 68: shift = 118; break;
                case 69: shift = 7; break;
                case 70: shift = 177; break;
                case 71: shift = 140; break;
                case 72: shift = 219; break;
                case 73: shift = 185; break;
                case 74: shift = 11; break;
                case 75: shift = 112; break;
                case 76: shift = 243; break;
                case 77: shift = 20; break;
                case 78: shift = 251; break;
                case 79: shift = 94; break;
                case 80: shift = 209; break;
                case 81: shift = 95; break;
                case 82: shift = 27; break;
                case 83: shift = 72; break;
                case 84: shift = 204; break;
                case 85: shift = 240; break;
                case 86: shift = 50; break;
                case 87: shift = 36; break;
                case 88: shift = 162; break;
                case 89: shift = 150; break;
                case 90: shift = 132; break;
                case 91: shift = 25; break;
                case 92: shift = 198; break;
                case 93: shift = 51; break;
                case 94: shift = 181; break;
                case 95: shift = 206; break;
                case 96: shift = 76; break;
                case 97: shift = 1; break;
                case 98: shift = 218; break;
                case 99: shift = 24; break;
                case 100: shift = 224; break;
                case 101: shift = 2; break;
                case 102: shift = 124; break;
                case 103: shift = 214; break;
                case 104: shift = 190; break;
                case 105: shift = 37; break;
                case 106: shift = 180; break;
                case 107: shift = 73; break;
                case 108: shift = 212; break;
                case 109: shift = 236; break;
                case 110: shift = 75; break;
                case 111: shift = 129; break;
                case 112: shift = 43; break;
                case 113: shift = 114; break;
                case 114: shift = 161; break;
                case 115: shift = 31; break;
                case 116: shift = 23; break;
                case 117: shift = 123; break;
                case 118: shift = 228; break;
                case 119: shift = 13; break;
                case 120: shift = 70; break;
                case 121: shift = 226; break;
                case 122: shift = 250; break;
                case 123: shift = 28; break;
                case 124: shift = 141; break;
                case 125: shift = 249; break;
                case 126: shift = 102; break;
                case 127: shift = 247; break;
                case 128: shift = 62; break;
                case 129: shift = 253; break;
                case 130: shift = 220; break;
                case 131: shift = 56; break;
                case 132: shift = 254; break;
                case 133: shift = 234; break;
                case 134: shift = 225; break;
                case 135: shift = 170; break;
                case 136: shift = 174; break;
                case 137: shift = 173; break;
                case 138: shift = 175; break;
                case 139: shift = 83; break;
                case 140: shift = 14; break;
                case 141: shift = 57; break;
                case 142: shift = 255; break;
                case 143: shift = 231; break;
                case 144: shift = 229; break;
                case 145: shift = 201; break;
                case 146: shift = 35; break;
                case 147: shift = 139; break;
                case 148: shift = 191; break;
                case 149: shift = 68; break;
                case 150: shift = 205; break;
                case 151: shift = 217; break;
                case 152: shift = 0; break;
                case 153: shift = 211; break;
                case 154: shift = 3; break;
                case 155: shift = 146; break;
                case 156: shift = 77; break;
                case 157: shift = 188; break;
                case 158: shift = 163; break;
                case 159: shift = 149; break;
                case 160: shift = 232; break;
                case 161: shift = 61; break;
                case 162: shift = 142; break;
                case 163: shift = 119; break;
                case 164: shift = 55; break;
                case 165: shift = 208; break;
                case 166: shift = 164; break;
                case 167: shift = 171; break;
                case 168: shift = 80; break;
                case 169: shift = 74; break;
                case 170: shift = 137; break;
                case 171: shift = 128; break;
                case 172: shift = 97; break;
                case 173: shift = 21; break;
                case 174: shift = 111; break;
                case 175: shift = 66; break;
                case 176: shift = 78; break;
                case 177: shift = 22; break;
                case 178: shift = 233; break;
                case 179: shift = 107; break;
                case 180: shift = 47; break;
                case 181: shift = 203; break;
                case 182: shift = 172; break;
                case 183: shift = 65; break;
                case 184: shift = 241; break;
                case 185: shift = 122; break;
                case 186: shift = 46; break;
                case 187: shift = 120; break;
                case 188: shift = 207; break;
                case 189: shift = 34; break;
                case 190: shift = 176; break;
                case 191: shift = 167; break;
                case 192: shift = 89; break;
                case 193: shift = 153; break;
                case 194: shift = 235; break;
                case 195: shift = 32; break;
                case 196: shift = 246; break;
                case 197: shift = 81; break;
                case 198: shift = 158; break;
                case 199: shift = 5; break;
                case 200: shift = 145; break;
                case 201: shift = 200; break;
                case 202: shift = 4; break;
                case 203: shift = 106; break;
                case 204: shift = 215; break;
                case 205: shift = 222; break;
                case 206: shift = 242; break;
                case 207: shift = 216; break;
                case 208: shift = 159; break;
                case 209: shift = 30; break;
                case 210: shift = 134; break;
                case 211: shift = 116; break;
                case 212: shift = 41; break;
                case 213: shift = 196; break;
                case 214: shift = 152; break;
                case 215: shift = 117; break;
                case 216: shift = 63; break;
                case 217: shift = 223; break;
                case 218: shift = 248; break;
                case 219: shift = 165; break;
                case 220: shift = 238; break;
                case 221: shift = 60; break;
                case 222: shift = 127; break;
                case 223: shift = 199; break;
                case 224: shift = 115; break;
                case 225: shift = 143; break;
                case 226: shift = 53; break;
                case 227: shift = 19; break;
                case 228: shift = 169; break;
                case 229: shift = 87; break;
                case 230: shift = 113; break;
                case 231: shift = 151; break;
                case 232: shift = 156; break;
                case 233: shift = 178; break;
                case 234: shift = 135; break;
                case 235: shift = 6; break;
                case 236: shift = 96; break;
                case 237: shift = 9; break;
                case 238: shift = 179; break;
                case 239: shift = 202; break;
                case 240: shift = 8; break;
                case 241: shift = 197; break;
                case 242: shift = 79; break;
                case 243: shift = 237; break;
                case 244: shift = 252; break;
                case 245: shift = 82; break;
                case 246: shift = 221; break;
                case 247: shift = 166; break;
                case 248: shift = 109; break;
                case 249: shift = 184; break;
                case 250: shift = 192; break;
                case 251: shift = 130; break;
                case 252: shift = 44; break;
                case 253: shift = 45; break;
                case 254: shift = 195; break;
                default: shift = 189; break;
            }
            int mixed = i1 ^ i2;
            // Each key byte is reduced by the shift modulo 256. A low byte of 16 with shift 26
            // gives 16 - 26 = -10, which becomes 246.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by three bits within a byte and XORed with the decoded character, so every key
            // depends on all earlier decoded characters of the same parity. A key of 1 rotates to
            // 32 before that XOR.
            for (int j = 0; j < cs.length; j++) {
                char c = cs[j];
                if (j % 2 == 0) {
                    cs[j] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[j]) & 0xff;
                } else {
                    cs[j] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[j]) & 0xff;
                }
            }
            // The decoded text is interned and cached. Writes are not synchronized, but every
            // decode of one entry with the same keys gives the same result.
            decodedStrings[index] = new String(cs).intern();
        }
        return decodedStrings[index];
    }

    /**
     * At each call site T is inferred as an unchecked type, so the compiler needs no throws
     * clause. The cast is erased at run time, so the original throwable propagates unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(t), which tells the
     * compiler the path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
