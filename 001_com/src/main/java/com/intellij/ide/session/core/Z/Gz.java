package com.intellij.ide.session.core.Z;

import com.intellij.ide.session.PageCacheOwner;
import com.intellij.ide.session.ReflectiveRemoteProxy;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Gz extends com.intellij.ide.c.p {
    public static final Key<String> l;
    private com.intellij.ide.session.core.N k_2;
    private com.intellij.ide.session.core.L r;
    private com.intellij.ide.c.l.Gz M;
    private final ConcurrentMap<String, PageCacheOwner> w;
    private static final String[] a;
    private static final String[] d;

    // Unpacks the encoded string table, then creates the key from one of its entries.
    static {
        long key = 107214355380580L;
        String[] table = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0005';
        int offset = -1;
        chunks: while (true) {
            int seed = 58;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int done;
                if (charCount <= 1) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    if (done != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String decoded = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (currentStage) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    a = table;
                                    d = new String[13];
                                    l = Key.create(b(-913295760 - -(char) -5181, 913164690 + (char) -16782, (int) key));
                                    break chunks;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0007';
                                    offset = -1;
                                    break;
                            }
                            seed = 17;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        done = 0;
                        continue;
                    }
                    int xorMask = mask;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] out = target;
                        int outIndex = position;
                        int maskValue = xorMask;
                        char ch = target[position];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 50;
                                break;
                            case 1:
                                salt = 80;
                                break;
                            case 2:
                                salt = 55;
                                break;
                            case 3:
                                salt = 87;
                                break;
                            case 4:
                                salt = 34;
                                break;
                            case 5:
                                salt = 97;
                                break;
                            default:
                                salt = 29;
                                break;
                        }
                        out[outIndex] = (char) (ch ^ (maskValue ^ salt));
                        index++;
                        if (mask != 0) {
                            done = 1;
                            break;
                        }
                        xorMask = mask;
                        target = buffer;
                        position = mask;
                    }
                }
            }
        }
    }

    public Gz() {
        super();
        long key = 15161909658789L;
        long productArgsKey = key ^ 0x7f7f56edd0edL;
        long transportKey = key ^ 0x585ec97cca3L;
        int transportKeyHigh = (int) (transportKey >>> 48);
        int transportKeyMid = (int) (transportKey << 16 >>> 32);
        int transportKeyLow = (int) (transportKey << 48 >>> 48);
        long dataStoreKey = key ^ 0x629adef95776L;
        long nameArgsKey = key ^ 0x3b1036338dfcL;
        long channelKey = key ^ 0xe2998cf2378L;
        long sessionContextKey = key ^ 0x130a70016fb2L;
        try {
            w = new ConcurrentHashMap<>();
            x locator = new x();
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5006745872282726697L, key).set(null, locator);
            int[] guard = PageCacheOwner.controlFlags();
            Object[] findArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(ApplicationNamesInfo.getInstance()
                    .getLowercaseProductName(), productArgsKey);
            Method findMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5091505412625543395L, key);
            com.intellij.ide.session.core.ClientId2 clientId;
            int[] activeGuard;
            try {
                clientId = (com.intellij.ide.session.core.ClientId2) findMethod.invoke(null, findArgs);
                activeGuard = guard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            resolved: {
                try {
                    if (activeGuard == null) {
                        return;
                    }
                    if (clientId != null) {
                        break resolved;
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
                clientId = (com.intellij.ide.session.core.ClientId2) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5091531336068602434L, key).get(null);
            }
            r = new GV((short) transportKeyHigh, transportKeyMid, clientId, transportKeyLow);
            k_2 = new com.intellij.ide.session.core.N(dataStoreKey, clientId);
            com.intellij.ide.session.core.ClientId2 client = clientId;
            Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(nameArgsKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5033149443765831593L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(client, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            M = new com.intellij.ide.c.l.Gz(new com.intellij.ide.snapshot.Channel(channelKey, name), sessionContextKey);
            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5005677898087940757L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static synchronized Gz G_11(long key) {
        try {
            long checkKey = key ^ 0x753ae5aca5baL;
            long lookupKey = key ^ 0x33fb4f2c8db1L;
            int lookupKeyHigh = (int) (lookupKey >>> 48);
            int lookupKeyMid = (int) (lookupKey << 16 >>> 32);
            int lookupKeyLow = (int) (lookupKey << 48 >>> 48);
            long registerKey = key ^ 0x2d8ecba4c0c2L;
            int[] guard = PageCacheOwner.controlFlags();
            com.intellij.ide.c.p service;
            resolved: {
                try {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(checkKey);
                    Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3493192335876313346L, key);
                    boolean registered;
                    try {
                        registered = (Boolean) checkMethod.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (registered) {
                        Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) lookupKeyHigh, lookupKeyMid, lookupKeyLow);
                        Method lookupMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3683583359877438020L, key);
                        try {
                            service = (com.intellij.ide.c.p) lookupMethod.invoke(null, lookupArgs);
                            break resolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
                Object[] registerArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(new Gz(), registerKey);
                Method registerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3493171170472387591L, key);
                try {
                    service = (com.intellij.ide.c.p) registerMethod.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.c.p found = service;
            com.intellij.ide.c.p result;
            checked: {
                IllegalStateException failure;
                try {
                    result = found;
                    if (guard == null) {
                        break checked;
                    }
                    if (!(result instanceof Gz)) {
                        return null;
                    }
                } catch (IllegalStateException e) {
                    try {
                        throw a(e);
                    } catch (IllegalStateException nested) {
                        failure = nested;
                        throw a(failure);
                    }
                }
                try {
                    result = found;
                    break checked;
                } catch (IllegalStateException e) {
                    failure = e;
                }
                throw a(failure);
            }
            return (Gz) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public PageCacheOwner G(long key, String name, Function factory) {
        try {
            Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6081885134721510774L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name, factory);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6081111018909532477L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (PageCacheOwner) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public PageCacheOwner c(long key, String name) {
        try {
            Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8919735795223151320L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8920027710199703764L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (PageCacheOwner) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public PageCacheOwner G(String name, short keyHigh, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long updateKey = key ^ 0x6b8a5bb556d3L;
            int[] guard = PageCacheOwner.controlFlags();
            Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7709602130591208431L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name);
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7709554752480185430L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            PageCacheOwner handler = (PageCacheOwner) result;
            int[] activeGuard = guard;
            PageCacheOwner found;
            IllegalStateException failure;
            try {
                found = handler;
                if (activeGuard == null) {
                    return found;
                }
                if (found == null) {
                    found = handler;
                    return found;
                }
            } catch (IllegalStateException e) {
                try {
                    throw a(e);
                } catch (IllegalStateException nested) {
                    failure = nested;
                    throw a(failure);
                }
            }
            try {
                Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(updateKey);
                Method updateMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7709469999462992078L, key);
                try {
                    updateMethod.invoke(handler, updateArgs);
                    found = handler;
                    return found;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public Iterable G_8(long key) {
        try {
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7719415580068046227L, key);
                List list;
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && list == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(0);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7542879964511426520L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean G_9(long key) {
        try {
            int[] guard = PageCacheOwner.controlFlags();
            try {
                Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-2524793768643893785L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2528130652611304836L, key);
                boolean result;
                try {
                    result = (Boolean) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (guard != null) {
                    result = !result;
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void G(@Nullable String first, @Nullable short keyHigh, int keyMid, @Nullable String second, int keyLow, com.intellij.ide.c.f callback) {}

    @Override
    public void G(@NotNull com.intellij.ide.session.core.U listener, long key) {
        try {
            try {
                if (key >= 0L && listener == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(1);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9127823306985587161L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public com.intellij.ide.session.core.Connector2 G_3(long key) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6694073746411433192L, key)
                    .get(this));
            Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6694291752444491902L, key);
            try {
                return (com.intellij.ide.session.core.Connector2) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private com.intellij.ide.session.core.Connector2 G(com.intellij.ide.c.l.Gz context) {
        return new ReflectiveRemoteProxy(this, context);
    }

    @Override
    @NotNull
    public com.intellij.ide.session.core.N G_4(long key) {
        try {
            long handlerKey = key ^ 0L;
            int[] guard = PageCacheOwner.controlFlags();
            Object container = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-835918643538604681L, key).get(this);
            Object[] elementsArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
            Method elementsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-835793492995586755L, key);
            Object elements;
            try {
                elements = elementsMethod.invoke(container, elementsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-632403537267424449L, key);
            Iterator iterator;
            int[] activeGuard;
            try {
                iterator = (Iterator) iteratorMethod.invoke(elements, iteratorArgs);
                activeGuard = guard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found: {
                fallback: {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        InvocationTargetException invocationFailure;
                        if (key >= 0L) {
                            if (activeGuard == null) {
                                break found;
                            }
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-632747204576545822L, key);
                            Object receiver = current;
                            try {
                                current = hasNextMethod.invoke(receiver, hasNextArgs);
                            } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                throw invocationFailure.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            throw invocationFailure.getTargetException();
                        }
                        if (!hasNext) {
                            break fallback;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException nested) {
                            failure = nested;
                            throw a(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                        Method nextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-632521237499993507L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                    }
                    throw a(failure);
                }
                try {
                    com.intellij.ide.session.core.N store = (com.intellij.ide.session.core.N) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-835580526130940730L,
                            key).get(this);
                    if (key > 0L && store == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(3);
                        Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-835762560447755501L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return store;
                } catch (IllegalStateException e) {
                    throw a(e);
                }
            }
            PageCacheOwner handler = (PageCacheOwner) current;
            try {
                Object[] storeArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(handlerKey);
                Method storeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-587865659572177567L, key);
                com.intellij.ide.session.core.N store;
                try {
                    store = (com.intellij.ide.session.core.N) storeMethod.invoke(handler, storeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && store == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(2);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-835762560447755501L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return store;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String G_6(long key) {
        try {
            long componentKey = key ^ 0x12092f1f6703L;
            int componentKeyHigh = (int) (componentKey >>> 48);
            int componentKeyMid = (int) (componentKey << 16 >>> 32);
            int componentKeyLow = (int) (componentKey << 48 >>> 48);
            long infoKey = key ^ 0x75dd1024ce29L;
            int infoKeyHigh = (int) (infoKey >>> 48);
            int infoKeyMid = (int) (infoKey << 16 >>> 32);
            int infoKeyLow = (int) (infoKey << 48 >>> 48);
            long nameKey = key ^ 0x1dbf3c2f8023L;
            Object[] componentArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) componentKeyHigh, componentKeyMid, componentKeyLow);
            Method componentMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5437182115596417998L, key);
            Object component;
            try {
                component = componentMethod.invoke(this, componentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] infoArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) infoKeyHigh, infoKeyMid, infoKeyLow);
            Method infoMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5242754800704191812L, key);
            Object info;
            try {
                info = infoMethod.invoke(component, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5189959245101140598L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(info, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return name + b(572644830 - (char) -29774, -572644830 - -(char) -27168, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.session.core.L G_7(short keyHigh, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long innerKey = key ^ 0L;
            int innerKeyHigh = (int) (innerKey >>> 48);
            int innerKeyMid = (int) (innerKey << 16 >>> 32);
            int innerKeyLow = (int) (innerKey << 48 >>> 48);
            int[] guard = PageCacheOwner.controlFlags();
            Object container = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3203597911645918564L, key).get(this);
            Object[] elementsArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
            Method elementsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3203718502275718446L, key);
            Object elements;
            try {
                elements = elementsMethod.invoke(container, elementsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3398545819806096172L, key);
            Iterator iterator;
            int[] activeGuard;
            try {
                iterator = (Iterator) iteratorMethod.invoke(elements, iteratorArgs);
                activeGuard = guard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found: {
                fallback: {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        InvocationTargetException invocationFailure;
                        if (keyLow >= 0) {
                            if (activeGuard == null) {
                                break found;
                            }
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3398890586630007793L, key);
                            Object receiver = current;
                            try {
                                current = hasNextMethod.invoke(receiver, hasNextArgs);
                            } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                throw invocationFailure.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            throw invocationFailure.getTargetException();
                        }
                        if (!hasNext) {
                            break fallback;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException nested) {
                            failure = nested;
                            throw a(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                        Method nextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3398980178833832526L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                    }
                    throw a(failure);
                }
                try {
                    com.intellij.ide.session.core.L transport = (com.intellij.ide.session.core.L) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3203255989453016572L,
                            key).get(this);
                    if (keyLow >= 0 && transport == null) {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(5);
                        Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3203617750855914240L, key);
                        try {
                            reportMethod.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return transport;
                } catch (IllegalStateException e) {
                    throw a(e);
                }
            }
            PageCacheOwner handler = (PageCacheOwner) current;
            try {
                Object[] transportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) innerKeyHigh, innerKeyMid, innerKeyLow);
                Method transportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3444919226284206694L, key);
                com.intellij.ide.session.core.L transport;
                try {
                    transport = (com.intellij.ide.session.core.L) transportMethod.invoke(handler, transportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (keyLow >= 0 && transport == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(4);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3203617750855914240L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return transport;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public Deferred G_18(long key) {
        try {
            long asyncKey = key ^ 0x483c1ac4ebefL;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(GlobalScope.INSTANCE, asyncKey, (Supplier<List>) () -> {
                    try {
                        long innerKey = 40343669233511L;
                        long resolveKey = innerKey ^ 0x6029c09f9bbL;
                        long awaitKey = innerKey ^ 0x1ef8eb9affefL;
                        int[] guard = PageCacheOwner.controlFlags();
                        SmartList list = new SmartList();
                        Object container = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3068241558878131078L, innerKey).get(this);
                        Object[] elementsArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                        Method elementsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3068085089640291280L, innerKey);
                        Object elements;
                        try {
                            elements = elementsMethod.invoke(container, elementsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                        Method iteratorMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3011761671379967438L, innerKey);
                        Iterator iterator;
                        int[] activeGuard;
                        try {
                            iterator = (Iterator) iteratorMethod.invoke(elements, iteratorArgs);
                            activeGuard = guard;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        SmartList results;
                        while (true) {
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3011407146384567569L, innerKey);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs();
                            Method nextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3011351603042647216L, innerKey);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            PageCacheOwner handler = (PageCacheOwner) next;
                            Object[] resolveArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(resolveKey);
                            Method resolveMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2988631463031701535L, innerKey);
                            Deferred pending;
                            try {
                                pending = (Deferred) resolveMethod.invoke(handler, resolveArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            try {
                                Object[] awaitArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(pending, awaitKey);
                                Method awaitMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2985735782373487582L, innerKey);
                                try {
                                    awaitMethod.invoke(null, awaitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                results = list;
                                if (activeGuard == null) {
                                    return results;
                                }
                                Object[] addArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(pending.getCompleted());
                                Method addMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3009019510085851428L, innerKey);
                                SmartList target = results;
                                try {
                                    addMethod.invoke(target, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (activeGuard != null) {
                                    continue;
                                }
                            } catch (IllegalStateException e) {
                                throw a(e);
                            }
                            break;
                        }
                        results = list;
                        return results;
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
                Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3229811513394599175L, key);
                Deferred deferred;
                try {
                    deferred = (Deferred) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && deferred == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(6);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3229242017129304997L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return deferred;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void G(Future future, @NotNull long key, @NotNull com.intellij.ide.dialogs.T callback) {
        try {
            try {
                if (key < 0L) {
                    return;
                }
                if (callback == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(7);
                    Method reportMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(428288587757664900L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            SwingUtilities.invokeLater(new N(future, callback));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds and throws the failure for a null check; the index selects the message and its arguments.
    private static void c(int index) {
        long key = 17573057669910L;
        int[] guard = PageCacheOwner.controlFlags();
        String format;
        formatChosen: {
            try {
                switch (index) {
                    case 1:
                    case 7:
                        break;
                    default:
                        format = b(-1948486620 - 17378, 1948486620 + 4700, (int) key);
                        break formatChosen;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            format = b(-1948486620 - 17377, -1948486620 - 7454, (int) key);
        }
        int argCount;
        countChosen: {
            IllegalStateException failure;
            try {
                argCount = index;
                if (guard == null) {
                    break countChosen;
                }
                switch (argCount) {
                    case 1:
                    case 7:
                        argCount = 3;
                        break countChosen;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                try {
                    throw a(e);
                } catch (IllegalStateException nested) {
                    failure = nested;
                    throw a(failure);
                }
            }
            try {
                argCount = 2;
                break countChosen;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        Object[] formatArgs;
        firstArgSet: {
            IllegalStateException failure;
            firstArgAlternative: {
                IllegalStateException caught;
                firstArgFailed: {
                    try {
                        formatArgs = new Object[argCount];
                        if (guard == null) {
                            break firstArgSet;
                        }
                        switch (index) {
                            case 1:
                            case 7:
                                break firstArgAlternative;
                            default:
                                break;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException nested) {
                            caught = nested;
                            break firstArgFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[0] = b(-1948486620 - 17376, -1948486620 - -690, (int) key);
                            if (guard == null) {
                                break firstArgAlternative;
                            }
                            break firstArgSet;
                        } catch (IllegalStateException e) {
                            caught = e;
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    throw a(caught);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                formatArgs[0] = b(-1948486620 - 17375, -1948486620 - 12884, (int) key);
                break firstArgSet;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        secondArgSet: {
            IllegalStateException failure;
            secondArgCase6: {
                IllegalStateException caught;
                secondArgFailed: {
                    secondArgCase45: {
                        IllegalStateException pending;
                        secondArgRethrow: {
                            secondArgCase23: {
                                IllegalStateException raised;
                                secondArgDefaultFailed: {
                                    try {
                                        switch (index) {
                                            case 1:
                                            case 7:
                                                break;
                                            case 2:
                                            case 3:
                                                break secondArgCase23;
                                            case 4:
                                            case 5:
                                                break secondArgCase45;
                                            case 6:
                                                break secondArgCase6;
                                            default:
                                                formatArgs[1] = b(-1948486620 - 17374, -1948486620 - 20863, (int) key);
                                                if (guard == null) {
                                                    break;
                                                }
                                                break secondArgSet;
                                        }
                                    } catch (IllegalStateException e) {
                                        try {
                                            throw a(e);
                                        } catch (IllegalStateException nested) {
                                            raised = nested;
                                            break secondArgDefaultFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[1] = b(-1948486620 - 17373, -1948486620 - 17664, (int) key);
                                            if (guard == null) {
                                                break secondArgCase23;
                                            }
                                            break secondArgSet;
                                        } catch (IllegalStateException e) {
                                            raised = e;
                                        }
                                    } catch (IllegalStateException e) {
                                        pending = e;
                                        break secondArgRethrow;
                                    }
                                }
                                try {
                                    throw a(raised);
                                } catch (IllegalStateException e) {
                                    pending = e;
                                    break secondArgRethrow;
                                }
                            }
                            try {
                                try {
                                    formatArgs[1] = b(-1948486620 - 17372, 1948486620 + 7980, (int) key);
                                    if (guard == null) {
                                        break secondArgCase45;
                                    }
                                    break secondArgSet;
                                } catch (IllegalStateException e) {
                                    pending = e;
                                }
                            } catch (IllegalStateException e) {
                                caught = e;
                                break secondArgFailed;
                            }
                        }
                        try {
                            throw a(pending);
                        } catch (IllegalStateException e) {
                            caught = e;
                            break secondArgFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[1] = b(-1948486620 - 17371, 1948486620 + 20238, (int) key);
                            if (guard == null) {
                                break secondArgCase6;
                            }
                            break secondArgSet;
                        } catch (IllegalStateException e) {
                            caught = e;
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    throw a(caught);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                formatArgs[1] = b(-1948486620 - 17370, 1948486620 + 13702, (int) key);
                break secondArgSet;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        thirdArgSet: {
            IllegalStateException failure;
            thirdArgCase7: {
                IllegalStateException caught;
                thirdArgFailed: {
                    try {
                        switch (index) {
                            case 1:
                                break;
                            case 7:
                                break thirdArgCase7;
                            default:
                                if (guard == null) {
                                    break;
                                }
                                break thirdArgSet;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException nested) {
                            caught = nested;
                            break thirdArgFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[2] = b(-1948486620 - 17369, 1948486620 + 15600, (int) key);
                            if (guard == null) {
                                break thirdArgCase7;
                            }
                            break thirdArgSet;
                        } catch (IllegalStateException e) {
                            caught = e;
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    throw a(caught);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                formatArgs[2] = b(-1948486620 - 17368, -1948486620 - 5183, (int) key);
                break thirdArgSet;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        RuntimeException exception;
        exceptionChosen: {
            String message;
            try {
                message = String.format(format, formatArgs);
                switch (index) {
                    case 1:
                    case 7:
                        break;
                    default:
                        exception = new IllegalStateException(message);
                        break exceptionChosen;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            exception = new IllegalArgumentException(message);
        }
        throw exception;
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decrypts one entry of the string table on first use and caches it.
    private static String b(int indexPart, int keyPart, int salt) {
        int slot = (indexPart ^ salt ^ 0x1b56) & 0xffff;
        if (d[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 1;
                    break;
                case 1:
                    shift = 141;
                    break;
                case 2:
                    shift = 83;
                    break;
                case 3:
                    shift = 77;
                    break;
                case 4:
                    shift = 255;
                    break;
                case 5:
                    shift = 199;
                    break;
                case 6:
                    shift = 62;
                    break;
                case 7:
                    shift = 222;
                    break;
                case 8:
                    shift = 42;
                    break;
                case 9:
                    shift = 28;
                    break;
                case 10:
                    shift = 245;
                    break;
                case 11:
                    shift = 56;
                    break;
                case 12:
                    shift = 5;
                    break;
                case 13:
                    shift = 66;
                    break;
                case 14:
                    shift = 163;
                    break;
                case 15:
                    shift = 31;
                    break;
                case 16:
                    shift = 247;
                    break;
                case 17:
                    shift = 95;
                    break;
                case 18:
                    shift = 97;
                    break;
                case 19:
                    shift = 226;
                    break;
                case 20:
                    shift = 246;
                    break;
                case 21:
                    shift = 190;
                    break;
                case 22:
                    shift = 17;
                    break;
                case 23:
                    shift = 234;
                    break;
                case 24:
                    shift = 67;
                    break;
                case 25:
                    shift = 159;
                    break;
                case 26:
                    shift = 48;
                    break;
                case 27:
                    shift = 109;
                    break;
                case 28:
                    shift = 238;
                    break;
                case 29:
                    shift = 225;
                    break;
                case 30:
                    shift = 233;
                    break;
                case 31:
                    shift = 192;
                    break;
                case 32:
                    shift = 19;
                    break;
                case 33:
                    shift = 39;
                    break;
                case 34:
                    shift = 79;
                    break;
                case 35:
                    shift = 229;
                    break;
                case 36:
                    shift = 7;
                    break;
                case 37:
                    shift = 85;
                    break;
                case 38:
                    shift = 47;
                    break;
                case 39:
                    shift = 3;
                    break;
                case 40:
                    shift = 24;
                    break;
                case 41:
                    shift = 76;
                    break;
                case 42:
                    shift = 112;
                    break;
                case 43:
                    shift = 91;
                    break;
                case 44:
                    shift = 58;
                    break;
                case 45:
                    shift = 11;
                    break;
                case 46:
                    shift = 244;
                    break;
                case 47:
                    shift = 154;
                    break;
                case 48:
                    shift = 70;
                    break;
                case 49:
                    shift = 237;
                    break;
                case 50:
                    shift = 27;
                    break;
                case 51:
                    shift = 214;
                    break;
                case 52:
                    shift = 57;
                    break;
                case 53:
                    shift = 72;
                    break;
                case 54:
                    shift = 46;
                    break;
                case 55:
                    shift = 10;
                    break;
                case 56:
                    shift = 150;
                    break;
                case 57:
                    shift = 177;
                    break;
                case 58:
                    shift = 138;
                    break;
                case 59:
                    shift = 15;
                    break;
                case 60:
                    shift = 209;
                    break;
                case 61:
                    shift = 193;
                    break;
                case 62:
                    shift = 204;
                    break;
                case 63:
                    shift = 130;
                    break;
                case 64:
                    shift = 220;
                    break;
                case 65:
                    shift = 212;
                    break;
                case 66:
                    shift = 129;
                    break;
                case 67:
                    shift = 124;
                    break;
                case 68:
                    shift = 198;
                    break;
                case 69:
                    shift = 132;
                    break;
                case 70:
                    shift = 123;
                    break;
                case 71:
                    shift = 197;
                    break;
                case 72:
                    shift = 252;
                    break;
                case 73:
                    shift = 37;
                    break;
                case 74:
                    shift = 170;
                    break;
                case 75:
                    shift = 189;
                    break;
                case 76:
                    shift = 18;
                    break;
                case 77:
                    shift = 184;
                    break;
                case 78:
                    shift = 217;
                    break;
                case 79:
                    shift = 139;
                    break;
                case 80:
                    shift = 195;
                    break;
                case 81:
                    shift = 16;
                    break;
                case 82:
                    shift = 6;
                    break;
                case 83:
                    shift = 186;
                    break;
                case 84:
                    shift = 61;
                    break;
                case 85:
                    shift = 144;
                    break;
                case 86:
                    shift = 110;
                    break;
                case 87:
                    shift = 41;
                    break;
                case 88:
                    shift = 65;
                    break;
                case 89:
                    shift = 119;
                    break;
                case 90:
                    shift = 168;
                    break;
                case 91:
                    shift = 203;
                    break;
                case 92:
                    shift = 196;
                    break;
                case 93:
                    shift = 136;
                    break;
                case 94:
                    shift = 128;
                    break;
                case 95:
                    shift = 219;
                    break;
                case 96:
                    shift = 64;
                    break;
                case 97:
                    shift = 179;
                    break;
                case 98:
                    shift = 127;
                    break;
                case 99:
                    shift = 99;
                    break;
                case 100:
                    shift = 38;
                    break;
                case 101:
                    shift = 63;
                    break;
                case 102:
                    shift = 224;
                    break;
                case 103:
                    shift = 32;
                    break;
                case 104:
                    shift = 90;
                    break;
                case 105:
                    shift = 201;
                    break;
                case 106:
                    shift = 250;
                    break;
                case 107:
                    shift = 191;
                    break;
                case 108:
                    shift = 157;
                    break;
                case 109:
                    shift = 202;
                    break;
                case 110:
                    shift = 60;
                    break;
                case 111:
                    shift = 43;
                    break;
                case 112:
                    shift = 207;
                    break;
                case 113:
                    shift = 151;
                    break;
                case 114:
                    shift = 105;
                    break;
                case 115:
                    shift = 164;
                    break;
                case 116:
                    shift = 142;
                    break;
                case 117:
                    shift = 8;
                    break;
                case 118:
                    shift = 107;
                    break;
                case 119:
                    shift = 93;
                    break;
                case 120:
                    shift = 114;
                    break;
                case 121:
                    shift = 113;
                    break;
                case 122:
                    shift = 254;
                    break;
                case 123:
                    shift = 147;
                    break;
                case 124:
                    shift = 148;
                    break;
                case 125:
                    shift = 52;
                    break;
                case 126:
                    shift = 80;
                    break;
                case 127:
                    shift = 218;
                    break;
                case 128:
                    shift = 155;
                    break;
                case 129:
                    shift = 25;
                    break;
                case 130:
                    shift = 78;
                    break;
                case 131:
                    shift = 173;
                    break;
                case 132:
                    shift = 178;
                    break;
                case 133:
                    shift = 96;
                    break;
                case 134:
                    shift = 121;
                    break;
                case 135:
                    shift = 29;
                    break;
                case 136:
                    shift = 125;
                    break;
                case 137:
                    shift = 172;
                    break;
                case 138:
                    shift = 69;
                    break;
                case 139:
                    shift = 94;
                    break;
                case 140:
                    shift = 176;
                    break;
                case 141:
                    shift = 243;
                    break;
                case 142:
                    shift = 134;
                    break;
                case 143:
                    shift = 135;
                    break;
                case 144:
                    shift = 89;
                    break;
                case 145:
                    shift = 40;
                    break;
                case 146:
                    shift = 103;
                    break;
                case 147:
                    shift = 22;
                    break;
                case 148:
                    shift = 88;
                    break;
                case 149:
                    shift = 100;
                    break;
                case 150:
                    shift = 145;
                    break;
                case 151:
                    shift = 33;
                    break;
                case 152:
                    shift = 211;
                    break;
                case 153:
                    shift = 101;
                    break;
                case 154:
                    shift = 122;
                    break;
                case 155:
                    shift = 0;
                    break;
                case 156:
                    shift = 230;
                    break;
                case 157:
                    shift = 215;
                    break;
                case 158:
                    shift = 160;
                    break;
                case 159:
                    shift = 171;
                    break;
                case 160:
                    shift = 30;
                    break;
                case 161:
                    shift = 84;
                    break;
                case 162:
                    shift = 12;
                    break;
                case 163:
                    shift = 4;
                    break;
                case 164:
                    shift = 75;
                    break;
                case 165:
                    shift = 102;
                    break;
                case 166:
                    shift = 104;
                    break;
                case 167:
                    shift = 120;
                    break;
                case 168:
                    shift = 45;
                    break;
                case 169:
                    shift = 227;
                    break;
                case 170:
                    shift = 232;
                    break;
                case 171:
                    shift = 13;
                    break;
                case 172:
                    shift = 73;
                    break;
                case 173:
                    shift = 116;
                    break;
                case 174:
                    shift = 23;
                    break;
                case 175:
                    shift = 34;
                    break;
                case 176:
                    shift = 223;
                    break;
                case 177:
                    shift = 74;
                    break;
                case 178:
                    shift = 235;
                    break;
                case 179:
                    shift = 54;
                    break;
                case 180:
                    shift = 49;
                    break;
                case 181:
                    shift = 115;
                    break;
                case 182:
                    shift = 221;
                    break;
                case 183:
                    shift = 2;
                    break;
                case 184:
                    shift = 131;
                    break;
                case 185:
                    shift = 137;
                    break;
                case 186:
                    shift = 143;
                    break;
                case 187:
                    shift = 194;
                    break;
                case 188:
                    shift = 156;
                    break;
                case 189:
                    shift = 117;
                    break;
                case 190:
                    shift = 180;
                    break;
                case 191:
                    shift = 165;
                    break;
                case 192:
                    shift = 161;
                    break;
                case 193:
                    shift = 187;
                    break;
                case 194:
                    shift = 174;
                    break;
                case 195:
                    shift = 210;
                    break;
                case 196:
                    shift = 108;
                    break;
                case 197:
                    shift = 140;
                    break;
                case 198:
                    shift = 162;
                    break;
                case 199:
                    shift = 213;
                    break;
                case 200:
                    shift = 188;
                    break;
                case 201:
                    shift = 146;
                    break;
                case 202:
                    shift = 71;
                    break;
                case 203:
                    shift = 126;
                    break;
                case 204:
                    shift = 169;
                    break;
                case 205:
                    shift = 111;
                    break;
                case 206:
                    shift = 53;
                    break;
                case 207:
                    shift = 86;
                    break;
                case 208:
                    shift = 21;
                    break;
                case 209:
                    shift = 51;
                    break;
                case 210:
                    shift = 92;
                    break;
                case 211:
                    shift = 251;
                    break;
                case 212:
                    shift = 158;
                    break;
                case 213:
                    shift = 183;
                    break;
                case 214:
                    shift = 167;
                    break;
                case 215:
                    shift = 133;
                    break;
                case 216:
                    shift = 9;
                    break;
                case 217:
                    shift = 236;
                    break;
                case 218:
                    shift = 50;
                    break;
                case 219:
                    shift = 253;
                    break;
                case 220:
                    shift = 153;
                    break;
                case 221:
                    shift = 82;
                    break;
                case 222:
                    shift = 216;
                    break;
                case 223:
                    shift = 149;
                    break;
                case 224:
                    shift = 241;
                    break;
                case 225:
                    shift = 106;
                    break;
                case 226:
                    shift = 98;
                    break;
                case 227:
                    shift = 55;
                    break;
                case 228:
                    shift = 240;
                    break;
                case 229:
                    shift = 87;
                    break;
                case 230:
                    shift = 26;
                    break;
                case 231:
                    shift = 68;
                    break;
                case 232:
                    shift = 206;
                    break;
                case 233:
                    shift = 59;
                    break;
                case 234:
                    shift = 166;
                    break;
                case 235:
                    shift = 185;
                    break;
                case 236:
                    shift = 81;
                    break;
                case 237:
                    shift = 175;
                    break;
                case 238:
                    shift = 14;
                    break;
                case 239:
                    shift = 249;
                    break;
                case 240:
                    shift = 228;
                    break;
                case 241:
                    shift = 182;
                    break;
                case 242:
                    shift = 200;
                    break;
                case 243:
                    shift = 231;
                    break;
                case 244:
                    shift = 118;
                    break;
                case 245:
                    shift = 35;
                    break;
                case 246:
                    shift = 181;
                    break;
                case 247:
                    shift = 44;
                    break;
                case 248:
                    shift = 20;
                    break;
                case 249:
                    shift = 208;
                    break;
                case 250:
                    shift = 36;
                    break;
                case 251:
                    shift = 239;
                    break;
                case 252:
                    shift = 248;
                    break;
                case 253:
                    shift = 152;
                    break;
                case 254:
                    shift = 242;
                    break;
                default:
                    shift = 205;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = keyPart ^ salt) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            d[slot] = new String(chars).intern();
        }
        return d[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
