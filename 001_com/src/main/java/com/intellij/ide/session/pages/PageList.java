package com.intellij.ide.session.pages;

import com.intellij.client.context.ClientContext;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.PageRef;
import com.intellij.ide.session.core.SessionItemHolder;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PageList {
    @NotNull
    private final DescriptorSource owner;
    @NotNull
    private final Collection<PageRef<?>> items;
    @Nullable
    private volatile PageRef<?> currentItem;
    final ExecutionGuard cacheOwner;
    // Encoded string chunks and their lazily decoded forms.
    private static final String[] STRING_TABLE;
    private static final String[] STRING_CACHE;

    static {
        String[] table = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0003';
        int offset = -1;
        outer: while (true) {
            int seed = 46;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSeed = seed;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        if (limit <= index) {
                            String decoded = new String(buffer).intern();
                            switch (currentMode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    STRING_TABLE = table;
                                    STRING_CACHE = new String[14];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\n';
                                    offset = -1;
                                    break;
                            }
                            seed = 8;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int xorSeed = currentSeed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] out = target;
                        int at = position;
                        int seedValue = xorSeed;
                        char original = target[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 68;
                                break;
                            case 1:
                                mask = 115;
                                break;
                            case 2:
                                mask = 107;
                                break;
                            case 3:
                                mask = 22;
                                break;
                            case 4:
                                mask = 79;
                                break;
                            case 5:
                                mask = 95;
                                break;
                            default:
                                mask = 119;
                                break;
                        }
                        out[at] = (char) (original ^ (seedValue ^ mask));
                        index++;
                        if (currentSeed != 0) {
                            decoding = 1;
                            break;
                        }
                        xorSeed = currentSeed;
                        target = buffer;
                        position = currentSeed;
                    }
                }
            }
        }
    }

    PageList(ExecutionGuard cacheOwner, @NotNull DescriptorSource owner, long key) {
        try {
            long clientKey = key ^ 0x6b1ba8683f02L;
            long serverKey = key ^ 0x570a1790846fL;
            long observerKey = key ^ 0x16a830916309L;
            long listenerKey = key ^ 0x5ef936a15137L;
            long descriptorKey = key ^ 0x1f0d2f16b966L;
            int descriptorHigh = (int) (descriptorKey >>> 48);
            int descriptorMiddle = (int) (descriptorKey << 16 >>> 32);
            int descriptorLow = (int) (descriptorKey << 48 >>> 48);
            long clientCheckKey = key ^ 0xe33d7fe53d6L;
            long serverCheckKey = key ^ 0x64719841de6fL;
            long aggregateCheckKey = key ^ 0x7279878c11b6L;
            this.cacheOwner = cacheOwner;
            this.owner = owner;
            // Members are resolved at run time from numeric ids.
            Object[] itemArgs = ArgPacker.packArgs(new ClientItem(clientKey, owner, cacheOwner),
                    new ServerItem(cacheOwner, owner, serverKey), new ObserverItem(observerKey, owner, cacheOwner),
                    new ListenerItem(listenerKey, owner));
            Method listFactory = ArgPacker.resolveMethod(4337825049747675062L, key);
            List candidates;
            try {
                candidates = (List) listFactory.invoke(null, itemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] descriptorArgs = ArgPacker.packArgs((short) descriptorHigh, descriptorMiddle, descriptorLow);
            Method descriptorGetter = ArgPacker.resolveMethod(4579434486151776779L, key);
            Object descriptor;
            try {
                descriptor = descriptorGetter.invoke(owner, descriptorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] clientCheckArgs = ArgPacker.packArgs(clientCheckKey);
            Method clientCheck = ArgPacker.resolveMethod(4338044298084696413L, key);
            boolean clientEnabled;
            try {
                clientEnabled = (Boolean) clientCheck.invoke(descriptor, clientCheckArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!clientEnabled) {
                candidates = filter(candidates, (Predicate<PageRef>) PageList::isNotClientItem, key);
            }

            descriptorArgs = ArgPacker.packArgs((short) descriptorHigh, descriptorMiddle, descriptorLow);
            descriptorGetter = ArgPacker.resolveMethod(4579434486151776779L, key);
            try {
                descriptor = descriptorGetter.invoke(owner, descriptorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] serverCheckArgs = ArgPacker.packArgs(serverCheckKey);
            Method serverCheck = ArgPacker.resolveMethod(4337563080295302640L, key);
            boolean serverEnabled;
            try {
                serverEnabled = (Boolean) serverCheck.invoke(descriptor, serverCheckArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!serverEnabled) {
                candidates = filter(candidates, (Predicate<PageRef>) PageList::isNotServerItem, key);
            }

            descriptorArgs = ArgPacker.packArgs((short) descriptorHigh, descriptorMiddle, descriptorLow);
            descriptorGetter = ArgPacker.resolveMethod(4579434486151776779L, key);
            try {
                descriptor = descriptorGetter.invoke(owner, descriptorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] aggregateCheckArgs = ArgPacker.packArgs(descriptor, aggregateCheckKey);
            Method aggregateCheck = ArgPacker.resolveMethod(4337797710029704980L, key);
            boolean aggregated;
            try {
                aggregated = (Boolean) aggregateCheck.invoke(null, aggregateCheckArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List result;
            if (aggregated) {
                Object[] noArgs = ArgPacker.packArgs();
                Method aggregateFactory = ArgPacker.resolveMethod(4590469055613579527L, key);
                try {
                    result = (List) aggregateFactory.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                result = candidates;
            }
            this.items = result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Streams the list, keeps the items accepted by the predicate and collects them again.
    private static List filter(List list, Predicate<PageRef> predicate, long key) throws Throwable {
        Object[] streamArgs = ArgPacker.packArgs();
        Method streamMethod = ArgPacker.resolveMethod(4337986022189733129L, key);
        Object stream;
        try {
            stream = streamMethod.invoke(list, streamArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] filterArgs = ArgPacker.packArgs(predicate);
        Method filterMethod = ArgPacker.resolveMethod(4337940860969419231L, key);
        Object filtered;
        try {
            filtered = filterMethod.invoke(stream, filterArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] collectArgs = ArgPacker.packArgs();
        Method collectMethod = ArgPacker.resolveMethod(4337666182704498561L, key);
        try {
            return (List) collectMethod.invoke(filtered, collectArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    @NotNull
    public ClientId2 getParent(long key) {
        try {
            long partsKey = key ^ 0x26dc5ddf9804L;
            int high = (int) (partsKey >>> 48);
            int middle = (int) (partsKey << 16 >>> 32);
            int low = (int) (partsKey << 48 >>> 48);
            Object source = ArgPacker.resolveField(2116131722418253998L, key).get(this);
            Object[] parentArgs = ArgPacker.packArgs((short) high, middle, low);
            Method parentGetter = ArgPacker.resolveMethod(2229091288811645801L, key);
            try {
                return (ClientId2) parentGetter.invoke(source, parentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    public String getName(long key) {
        try {
            long sourceKey = key ^ 0x5c2638c503d2L;
            long nameKey = key ^ 0x12984911d5dcL;
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceGetter = ArgPacker.resolveMethod(2110753065853736611L, key);
            Object source;
            try {
                source = sourceGetter.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ArgPacker.packArgs(nameKey);
            Method nameGetter = ArgPacker.resolveMethod(2159897447377952649L, key);
            try {
                return (String) nameGetter.invoke(source, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    public String getDescription() {
        try {
            long key = 35577826163797L;
            long sourceKey = key ^ 0x583ff46aa302L;
            long partsKey = key ^ 0x1eed32b4817cL;
            int high = (int) (partsKey >>> 48);
            int middle = (int) (partsKey << 16 >>> 32);
            int low = (int) (partsKey << 48 >>> 48);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceGetter = ArgPacker.resolveMethod(-4784262463775771021L, key);
            Object source;
            try {
                source = sourceGetter.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] descriptionArgs = ArgPacker.packArgs((short) high, middle, low);
            Method descriptionGetter = ArgPacker.resolveMethod(-4768802597116682192L, key);
            try {
                return (String) descriptionGetter.invoke(source, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    public Date getTimestamp(short keyHigh, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long sourceKey = key ^ 0x2dd2889d1bdfL;
            long timestampKey = key ^ 0x6428f9997a5bL;
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceGetter = ArgPacker.resolveMethod(132642562790714841L, key);
            Object source;
            try {
                source = sourceGetter.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] timestampArgs = ArgPacker.packArgs(timestampKey);
            Method timestampGetter = ArgPacker.resolveMethod(148219996295511251L, key);
            try {
                return (Date) timestampGetter.invoke(source, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    public DescriptorSource getOwner(long key) {
        try {
            return (DescriptorSource) ArgPacker.resolveField(1864274774718018607L, key).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Nullable
    public ClientContext getPayload(long key) {
        try {
            long currentKey = key ^ 0x72b8b6219762L;
            Object[] currentArgs = ArgPacker.packArgs(currentKey);
            Method currentGetter = ArgPacker.resolveMethod(322009160451209981L, key);
            PageRef current;
            try {
                current = (PageRef) currentGetter.invoke(this, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (current == null) {
                return null;
            }
            Object[] contextArgs = ArgPacker.packArgs();
            Method contextGetter = ArgPacker.resolveMethod(357849787025589394L, key);
            try {
                return (ClientContext) contextGetter.invoke(current, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Nullable
    public PageRef getCurrentItem(long key) {
        try {
            return (PageRef) ArgPacker.resolveField(-8012430192205823028L, key).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void setCurrentItem(long key, @Nullable PageRef value, boolean isDefaultItem) {
        try {
            long contextKey = key ^ 0x61f4f2d9f68dL;
            long reporterKey = key ^ 0x3a219e6f612bL;
            long nameKey = key ^ 0x28ac9b1d208aL;
            long reportKey = key ^ 0x35886399519dL;
            long delegateKey = key ^ 0x534e4c90b14eL;
            long observerKey = key ^ 0x5c049a6c1f49L;
            long releaseKey = key ^ 0x5c049a6c1f49L;
            PageRef oldValue = (PageRef) ArgPacker.resolveField(4455471231096237783L, key).get(this);
            ArgPacker.resolveField(4455471231096237783L, key).set(this, value);
            if (isDefaultItem && value instanceof SessionItemHolder) {
                Object[] contextArgs = ArgPacker.packArgs();
                Method contextGetter = ArgPacker.resolveMethod(4507547488583827179L, key);
                ClientContext context;
                try {
                    context = (ClientContext) contextGetter.invoke(value, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    SessionItemHolder holder = (SessionItemHolder) value;
                    Object[] setContextArgs = ArgPacker.packArgs(contextKey, context);
                    Method contextSetter = ArgPacker.resolveMethod(4455736402413539973L, key);
                    try {
                        contextSetter.invoke(holder, setContextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (ReflectionFailure failure) {
                    Logger logger = (Logger) ArgPacker.resolveField(4472972914887205615L, key).get(null);
                    String message = failure.getMessage();
                    if (message == null) {
                        message = decryptString(188216520 + (char) -24050, 188216520 + (char) -23712, (int) key);
                    } else {
                        message = failure.getMessage();
                    }
                    logger.error(decryptString(188216520 + (char) -24049, 188216520 + (char) -17968, (int) key)
                            + message, failure);
                    Object errorSink = ArgPacker.resolveField(4455670150867739298L, key).get(this);
                    Object[] reporterArgs = ArgPacker.packArgs(reporterKey);
                    Method reporterGetter = ArgPacker.resolveMethod(4519268526508908785L, key);
                    Object reporter;
                    try {
                        reporter = reporterGetter.invoke(errorSink, reporterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] nameArgs = ArgPacker.packArgs(nameKey);
                    Method nameGetter = ArgPacker.resolveMethod(4472798116015207931L, key);
                    Object name;
                    try {
                        name = nameGetter.invoke(this, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] reportArgs = ArgPacker.packArgs(name, reportKey, failure);
                    Method reportMethod = ArgPacker.resolveMethod(4455298534312002897L, key);
                    try {
                        reportMethod.invoke(reporter, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (oldValue == value) {
                return;
            }
            if (oldValue instanceof DelegateItem) {
                DelegateItem delegate = (DelegateItem) oldValue;
                Object[] delegateArgs = ArgPacker.packArgs(delegateKey);
                Method delegateMethod = ArgPacker.resolveMethod(4490118667389354739L, key);
                try {
                    delegateMethod.invoke(delegate, delegateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (oldValue instanceof ObserverItem) {
                ObserverItem observer = (ObserverItem) oldValue;
                Object[] observerArgs = ArgPacker.packArgs(null, observerKey);
                Method observerMethod = ArgPacker.resolveMethod(4503706679838383453L, key);
                try {
                    observerMethod.invoke(observer, observerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (oldValue instanceof ServerItem) {
                ServerItem server = (ServerItem) oldValue;
                Object[] serverArgs = ArgPacker.packArgs(null, releaseKey);
                Method serverMethod = ArgPacker.resolveMethod(4493995443275485344L, key);
                try {
                    serverMethod.invoke(server, serverArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (!(oldValue instanceof ListenerItem)) {
                return;
            }
            ListenerItem listener = (ListenerItem) oldValue;
            Object[] listenerArgs = ArgPacker.packArgs(null, releaseKey);
            Method listenerMethod = ArgPacker.resolveMethod(4493995443275485344L, key);
            try {
                listenerMethod.invoke(listener, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    public Collection getItems(long key) {
        try {
            return (Collection) ArgPacker.resolveField(2396423618487865285L, key).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public PageRef findItem(Class type, long key) {
        try {
            long itemsKey = key ^ 0x24f081a5a65dL;
            Object[] itemsArgs = ArgPacker.packArgs(itemsKey);
            Method itemsGetter = ArgPacker.resolveMethod(-8872387340286974371L, key);
            Object itemsValue;
            try {
                itemsValue = itemsGetter.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgPacker.packArgs();
            Method iteratorMethod = ArgPacker.resolveMethod(-8915329433362304960L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(itemsValue, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ArgPacker.packArgs();
                Method hasNextMethod = ArgPacker.resolveMethod(-8915116745384755043L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = ArgPacker.packArgs();
                Method nextMethod = ArgPacker.resolveMethod(-8914886449454690014L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PageRef item = (PageRef) next;
                if (type.isAssignableFrom(item.getClass())) {
                    return (PageRef) type.cast(item);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static boolean isNotServerItem(PageRef it) {
        return !(it instanceof ServerItem);
    }

    private static boolean isNotClientItem(PageRef it) {
        return !(it instanceof ClientItem);
    }

    // Decodes an entry of the string table once and caches it.
    private static String decryptString(int id, int salt, int key) {
        int slot = (id ^ key ^ 0xffffa90b) & 0xffff;
        if (STRING_CACHE[slot] == null) {
            char[] chars = STRING_TABLE[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 211; break;
                case 1: shift = 207; break;
                case 2: shift = 195; break;
                case 3: shift = 71; break;
                case 4: shift = 141; break;
                case 5: shift = 69; break;
                case 6: shift = 156; break;
                case 7: shift = 94; break;
                case 8: shift = 192; break;
                case 9: shift = 205; break;
                case 10: shift = 159; break;
                case 11: shift = 57; break;
                case 12: shift = 53; break;
                case 13: shift = 74; break;
                case 14: shift = 47; break;
                case 15: shift = 16; break;
                case 16: shift = 81; break;
                case 17: shift = 63; break;
                case 18: shift = 142; break;
                case 19: shift = 18; break;
                case 20: shift = 177; break;
                case 21: shift = 166; break;
                case 22: shift = 241; break;
                case 23: shift = 253; break;
                case 24: shift = 201; break;
                case 25: shift = 90; break;
                case 26: shift = 78; break;
                case 27: shift = 249; break;
                case 28: shift = 234; break;
                case 29: shift = 134; break;
                case 30: shift = 127; break;
                case 31: shift = 173; break;
                case 32: shift = 198; break;
                case 33: shift = 89; break;
                case 34: shift = 56; break;
                case 35: shift = 88; break;
                case 36: shift = 239; break;
                case 37: shift = 42; break;
                case 38: shift = 105; break;
                case 39: shift = 183; break;
                case 40: shift = 67; break;
                case 41: shift = 202; break;
                case 42: shift = 171; break;
                case 43: shift = 39; break;
                case 44: shift = 23; break;
                case 45: shift = 101; break;
                case 46: shift = 8; break;
                case 47: shift = 130; break;
                case 48: shift = 12; break;
                case 49: shift = 149; break;
                case 50: shift = 100; break;
                case 51: shift = 92; break;
                case 52: shift = 200; break;
                case 53: shift = 233; break;
                case 54: shift = 162; break;
                case 55: shift = 58; break;
                case 56: shift = 107; break;
                case 57: shift = 17; break;
                case 58: shift = 93; break;
                case 59: shift = 41; break;
                case 60: shift = 111; break;
                case 61: shift = 188; break;
                case 62: shift = 116; break;
                case 63: shift = 66; break;
                case 64: shift = 108; break;
                case 65: shift = 194; break;
                case 66: shift = 252; break;
                case 67: shift = 190; break;
                case 68: shift = 22; break;
                case 69: shift = 77; break;
                case 70: shift = 191; break;
                case 71: shift = 129; break;
                case 72: shift = 110; break;
                case 73: shift = 3; break;
                case 74: shift = 223; break;
                case 75: shift = 157; break;
                case 76: shift = 148; break;
                case 77: shift = 213; break;
                case 78: shift = 45; break;
                case 79: shift = 208; break;
                case 80: shift = 20; break;
                case 81: shift = 220; break;
                case 82: shift = 219; break;
                case 83: shift = 49; break;
                case 84: shift = 119; break;
                case 85: shift = 246; break;
                case 86: shift = 229; break;
                case 87: shift = 55; break;
                case 88: shift = 175; break;
                case 89: shift = 151; break;
                case 90: shift = 217; break;
                case 91: shift = 5; break;
                case 92: shift = 236; break;
                case 93: shift = 143; break;
                case 94: shift = 136; break;
                case 95: shift = 61; break;
                case 96: shift = 146; break;
                case 97: shift = 99; break;
                case 98: shift = 131; break;
                case 99: shift = 25; break;
                case 100: shift = 132; break;
                case 101: shift = 230; break;
                case 102: shift = 48; break;
                case 103: shift = 138; break;
                case 104: shift = 75; break;
                case 105: shift = 182; break;
                case 106: shift = 65; break;
                case 107: shift = 164; break;
                case 108: shift = 168; break;
                case 109: shift = 91; break;
                case 110: shift = 35; break;
                case 111: shift = 125; break;
                case 112: shift = 174; break;
                case 113: shift = 115; break;
                case 114: shift = 7; break;
                case 115: shift = 28; break;
                case 116: shift = 247; break;
                case 117: shift = 117; break;
                case 118: shift = 120; break;
                case 119: shift = 140; break;
                case 120: shift = 19; break;
                case 121: shift = 73; break;
                case 122: shift = 86; break;
                case 123: shift = 124; break;
                case 124: shift = 224; break;
                case 125: shift = 38; break;
                case 126: shift = 218; break;
                case 127: shift = 240; break;
                case 128: shift = 209; break;
                case 129: shift = 170; break;
                case 130: shift = 114; break;
                case 131: shift = 179; break;
                case 132: shift = 215; break;
                case 133: shift = 186; break;
                case 134: shift = 160; break;
                case 135: shift = 50; break;
                case 136: shift = 59; break;
                case 137: shift = 139; break;
                case 138: shift = 169; break;
                case 139: shift = 187; break;
                case 140: shift = 30; break;
                case 141: shift = 221; break;
                case 142: shift = 167; break;
                case 143: shift = 181; break;
                case 144: shift = 1; break;
                case 145: shift = 112; break;
                case 146: shift = 203; break;
                case 147: shift = 98; break;
                case 148: shift = 248; break;
                case 149: shift = 214; break;
                case 150: shift = 109; break;
                case 151: shift = 33; break;
                case 152: shift = 193; break;
                case 153: shift = 68; break;
                case 154: shift = 180; break;
                case 155: shift = 154; break;
                case 156: shift = 2; break;
                case 157: shift = 254; break;
                case 158: shift = 62; break;
                case 159: shift = 102; break;
                case 160: shift = 85; break;
                case 161: shift = 128; break;
                case 162: shift = 103; break;
                case 163: shift = 40; break;
                case 164: shift = 126; break;
                case 165: shift = 37; break;
                case 166: shift = 135; break;
                case 167: shift = 76; break;
                case 168: shift = 29; break;
                case 169: shift = 178; break;
                case 170: shift = 104; break;
                case 171: shift = 13; break;
                case 172: shift = 44; break;
                case 173: shift = 237; break;
                case 174: shift = 54; break;
                case 175: shift = 152; break;
                case 176: shift = 0; break;
                case 177: shift = 137; break;
                case 178: shift = 123; break;
                case 179: shift = 147; break;
                case 180: shift = 26; break;
                case 181: shift = 243; break;
                case 182: shift = 31; break;
                case 183: shift = 52; break;
                case 184: shift = 238; break;
                case 185: shift = 70; break;
                case 186: shift = 79; break;
                case 187: shift = 212; break;
                case 188: shift = 21; break;
                case 189: shift = 210; break;
                case 190: shift = 216; break;
                case 191: shift = 113; break;
                case 192: shift = 6; break;
                case 193: shift = 165; break;
                case 194: shift = 36; break;
                case 195: shift = 87; break;
                case 196: shift = 225; break;
                case 197: shift = 231; break;
                case 198: shift = 172; break;
                case 199: shift = 4; break;
                case 200: shift = 226; break;
                case 201: shift = 72; break;
                case 202: shift = 255; break;
                case 203: shift = 189; break;
                case 204: shift = 118; break;
                case 205: shift = 82; break;
                case 206: shift = 232; break;
                case 207: shift = 106; break;
                case 208: shift = 60; break;
                case 209: shift = 228; break;
                case 210: shift = 145; break;
                case 211: shift = 10; break;
                case 212: shift = 96; break;
                case 213: shift = 64; break;
                case 214: shift = 46; break;
                case 215: shift = 84; break;
                case 216: shift = 95; break;
                case 217: shift = 43; break;
                case 218: shift = 197; break;
                case 219: shift = 14; break;
                case 220: shift = 206; break;
                case 221: shift = 121; break;
                case 222: shift = 11; break;
                case 223: shift = 155; break;
                case 224: shift = 222; break;
                case 225: shift = 144; break;
                case 226: shift = 34; break;
                case 227: shift = 158; break;
                case 228: shift = 251; break;
                case 229: shift = 185; break;
                case 230: shift = 15; break;
                case 231: shift = 150; break;
                case 232: shift = 204; break;
                case 233: shift = 97; break;
                case 234: shift = 242; break;
                case 235: shift = 244; break;
                case 236: shift = 80; break;
                case 237: shift = 51; break;
                case 238: shift = 133; break;
                case 239: shift = 176; break;
                case 240: shift = 250; break;
                case 241: shift = 122; break;
                case 242: shift = 24; break;
                case 243: shift = 32; break;
                case 244: shift = 9; break;
                case 245: shift = 163; break;
                case 246: shift = 161; break;
                case 247: shift = 83; break;
                case 248: shift = 184; break;
                case 249: shift = 27; break;
                case 250: shift = 245; break;
                case 251: shift = 199; break;
                case 252: shift = 235; break;
                case 253: shift = 153; break;
                case 254: shift = 196; break;
                default: shift = 227; break;
            }
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                char original = chars[index];
                if (parity == 0) {
                    chars[index] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            STRING_CACHE[slot] = new String(chars).intern();
        }
        return STRING_CACHE[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
