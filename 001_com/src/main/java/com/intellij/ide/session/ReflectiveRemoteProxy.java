package com.intellij.ide.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.client.context.ClientContext;
import com.intellij.ide.session.core.Callback;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Connector2;
import com.intellij.ide.session.core.RemoteResponse;
import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.c.l.Gz;
import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReflectiveRemoteProxy implements Connector2 {
    final Gz defaultMessages;
    final com.intellij.ide.c.p outer;

    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table read by decodeString, in two parts with different seeds.
    static {
        String[] strings = new String[11];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char segmentLength = '*';
        int offset = -1;
        int seed = 54;
        boolean secondPart = false;
        while (true) {
            offset++;
            String segment = data.substring(offset, offset + segmentLength);
            char[] chars = segment.toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 88;
                        break;
                    case 3:
                        key = 105;
                        break;
                    case 4:
                        key = 115;
                        break;
                    case 5:
                        key = 98;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            offset += segmentLength;
            if (offset < dataLength) {
                segmentLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            segmentLength = '\u0014';
            offset = -1;
            seed = 46;
            secondPart = true;
        }
        encryptedStrings = strings;
        decodedStrings = new String[11];
    }

    public ReflectiveRemoteProxy(com.intellij.ide.c.p outerClass,
                          Gz _defaultMessages) {
        this.outer = outerClass;
        this.defaultMessages = _defaultMessages;
    }

    @Override
    public RemoteResponse callForResult(ClientId2 clientId, boolean key, boolean point, long oProtocolDisposables) {
        try {
            long base = oProtocolDisposables ^ 0x2bc1e8f4264eL;
            long ekraDisposable = oProtocolDisposables ^ 0L;
            Object proxy = invoke(this, ArgPacker.packArgs(clientId, base, key),
                    ArgPacker.resolveMethod(4151539015954220901L, oProtocolDisposables));
            return (RemoteResponse) invoke(proxy, ArgPacker.packArgs(clientId, key, point, ekraDisposable),
                    ArgPacker.resolveMethod(4203354335327633244L, oProtocolDisposables));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean checkFlag(ClientId2 clientId, boolean key, short user, int url, boolean point, int oProtocolDisposables) {
        try {
            long base = (((long) user << 48) | (((long) url << 32)>>> 16) | (((long) oProtocolDisposables << 48) >>> 48));
            long longParameter = base ^ 0x15c5b81b32c7L;
            long ekraDisposable = base ^ 0L;
            int user1 = (int) (ekraDisposable >>> 48);
            int url1 = (int) (((ekraDisposable << 16) >>> 32));
            int oProtocolDisposables1 = (int) (((ekraDisposable << 48) >>> 48));
            Object proxy = invoke(this, ArgPacker.packArgs(clientId, longParameter, key),
                    ArgPacker.resolveMethod(3248226425698735084L, base));
            return (Boolean) invoke(proxy,
                    ArgPacker.packArgs(clientId, key, (short) user1, url1, point, oProtocolDisposables1),
                    ArgPacker.resolveMethod(3369546881235531221L, base));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void sendOption(ClientId2 clientId, boolean key, long oProtocolDisposables, boolean point) {
        try {
            long base = oProtocolDisposables ^ 0x13ea8c852c2bL;
            long ekraDisposable = oProtocolDisposables ^ 0L;
            Object proxy = invoke(this, ArgPacker.packArgs(clientId, base, key),
                    ArgPacker.resolveMethod(3744745934925417728L, oProtocolDisposables));
            invoke(proxy, ArgPacker.packArgs(clientId, key, ekraDisposable, point),
                    ArgPacker.resolveMethod(3472154983628492531L, oProtocolDisposables));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void fireEvent(ClientId2 clientId, long oProtocolDisposables) {
        try {
            long base = oProtocolDisposables ^ 0x58ec75200361L;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = oProtocolDisposables ^ 0L;
            Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                    ArgPacker.resolveMethod(6279292522083298564L, oProtocolDisposables));
            invoke(worker, ArgPacker.packArgs(clientId, newDisposable),
                    ArgPacker.resolveMethod(6119799730913928491L, oProtocolDisposables));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void fireEventWith(ClientId2 clientId, long oProtocolDisposables, RemoteFolder republishedSessions) {
        try {
            long base = oProtocolDisposables ^ 0x3236c6683814L;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = oProtocolDisposables ^ 0L;
            Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                    ArgPacker.resolveMethod(7805280888459269745L, oProtocolDisposables));
            invoke(worker, ArgPacker.packArgs(clientId, newDisposable, republishedSessions),
                    ArgPacker.resolveMethod(7802860055403238604L, oProtocolDisposables));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public List listItems(long path, ClientId2 clientId, ClientContext context) {
        try {
            long base = path ^ 0x7ff4d949465aL;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = path ^ 0L;
            Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                    ArgPacker.resolveMethod(1305938747780753471L, path));
            return (List) invoke(worker, ArgPacker.packArgs(newDisposable, clientId, context),
                    ArgPacker.resolveMethod(1284339603069284276L, path));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String describe(ClientId2 clientId, long path, boolean point) {
        try {
            long base = path ^ 0x328585b7bc80L;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = path ^ 0L;
            Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                    ArgPacker.resolveMethod(-1673670902876925211L, path));
            return (String) invoke(worker, ArgPacker.packArgs(clientId, newDisposable, point),
                    ArgPacker.resolveMethod(-1509516576553524565L, path));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String resolveName(ClientId2 alt, long path, boolean nestedGroups) {
        try {
            long fileDownRows = path ^ 0x14b27e43dfecL;
            long oldState = path ^ 0L;
            Object worker = invoke(this, ArgPacker.packArgs(alt, fileDownRows, nestedGroups),
                    ArgPacker.resolveMethod(-4593946709694366009L, path));
            return (String) invoke(worker, ArgPacker.packArgs(alt, oldState, nestedGroups),
                    ArgPacker.resolveMethod(-4376018851768095624L, path));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ErrorContext getHandler(long path) {
        try {
            long newDisposable = path ^ 0L;
            Object messages = ArgPacker.resolveField(-1743748791556914233L, path).get(this);
            return (ErrorContext) invoke(messages, ArgPacker.packArgs(newDisposable),
                    ArgPacker.resolveMethod(-1743167310504568172L, path));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String getLabel(@Nullable short user, int url, int login, @Nullable ClientId2 clientId) {
        try {
            long base = (((long) user << 48) | (((long) url << 32)>>> 16) | (((long) login << 48) >>> 48));
            long offset = base ^ 0x6cc887736aa1L;
            int user1 = (int) (offset >>> 48);
            int url1 = (int) (((offset << 16) >>> 32));
            int login1 = (int) (((offset << 48) >>> 48));
            long newDisposable = base ^ 0L;
            int obj = (int) (newDisposable >>> 48);
            int obj1 = (int) (((newDisposable << 16) >>> 32));
            int weakLockable = (int) (((newDisposable << 48) >>> 48));
            try {
                Object worker = invoke(this, ArgPacker.packArgs((short) user1, url1, clientId, login1),
                        ArgPacker.resolveMethod(4531944364600575172L, base));
                String primaryKey = (String) invoke(worker,
                        ArgPacker.packArgs((short) obj, obj1, weakLockable, clientId),
                        ArgPacker.resolveMethod(4531965023043127656L, base));
                if (user >= 0 && primaryKey == null) {
                    invoke(null, ArgPacker.packArgs(0),
                            ArgPacker.resolveMethod(4532597235027622538L, base));
                }
                return primaryKey;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String readText(@Nullable long oProtocolDisposables, @Nullable ClientId2 clientId) {
        try {
            long base = oProtocolDisposables ^ 0x5df109b7e412L;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = oProtocolDisposables ^ 0L;
            try {
                Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                        ArgPacker.resolveMethod(-5739975873124283785L, oProtocolDisposables));
                String primaryKey = (String) invoke(worker, ArgPacker.packArgs(newDisposable, clientId),
                        ArgPacker.resolveMethod(-5740878962505581252L, oProtocolDisposables));
                if (oProtocolDisposables > 0L && primaryKey == null) {
                    invoke(null, ArgPacker.packArgs(1),
                            ArgPacker.resolveMethod(-5740906372380642247L, oProtocolDisposables));
                }
                return primaryKey;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String readPath(@Nullable long oProtocolDisposables, @Nullable ClientId2 clientId) {
        try {
            long base = oProtocolDisposables ^ 0x7e15604b5450L;
            int user = (int) (base >>> 48);
            int url = (int) (((base << 16) >>> 32));
            int proxy = (int) (((base << 48) >>> 48));
            long newDisposable = oProtocolDisposables ^ 0L;
            try {
                Object worker = invoke(this, ArgPacker.packArgs((short) user, url, clientId, proxy),
                        ArgPacker.resolveMethod(6088814323956277L, oProtocolDisposables));
                String primaryKey = (String) invoke(worker, ArgPacker.packArgs(newDisposable, clientId),
                        ArgPacker.resolveMethod(6378078999705125L, oProtocolDisposables));
                if (oProtocolDisposables >= 0L && primaryKey == null) {
                    invoke(null, ArgPacker.packArgs(2),
                            ArgPacker.resolveMethod(6218795899487355L, oProtocolDisposables));
                }
                return primaryKey;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String formatMessage(@Nullable short user, @NotNull ClientId2 clientId, int url, @NotNull String login, int obj) {
        try {
            long base = (((long) user << 48) | (((long) url << 32)>>> 16) | (((long) obj << 48) >>> 48));
            long offset = base ^ 0x234d52a28332L;
            int user1 = (int) (offset >>> 48);
            int url1 = (int) (((offset << 16) >>> 32));
            int proxy = (int) (((offset << 48) >>> 48));
            long newDisposable = base ^ 0L;
            int obj1 = (int) (newDisposable >>> 48);
            int weakLockable = (int) (((newDisposable << 16) >>> 32));
            int primaryKey = (int) (((newDisposable << 48) >>> 48));
            int[] flags = PageCacheOwner.controlFlags();
            try {
                String primaryKey1 = login;
                if (flags != null) {
                    if (login == null) {
                        invoke(null, ArgPacker.packArgs(3),
                                ArgPacker.resolveMethod(-2921628145152109799L, base));
                    }
                    Object worker = invoke(this, ArgPacker.packArgs((short) user1, url1, clientId, proxy),
                            ArgPacker.resolveMethod(-2920587765399147177L, base));
                    primaryKey1 = (String) invoke(worker,
                            ArgPacker.packArgs((short) obj1, clientId, weakLockable, login, primaryKey),
                            ArgPacker.resolveMethod(-2921517874537828081L, base));
                }
                if (user >= 0 && primaryKey1 == null) {
                    invoke(null, ArgPacker.packArgs(4),
                            ArgPacker.resolveMethod(-2921628145152109799L, base));
                }
                return primaryKey1;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String lookupText(String authHeader, long path) {
        try {
            long newDisposable = path ^ 0L;
            try {
                Object messages = ArgPacker.resolveField(3243875461095688463L, path).get(this);
                String primaryKey = (String) invoke(messages, ArgPacker.packArgs(authHeader, newDisposable),
                        ArgPacker.resolveMethod(3244611673956320452L, path));
                if (path >= 0L && primaryKey == null) {
                    invoke(null, ArgPacker.packArgs(5),
                            ArgPacker.resolveMethod(3244367946597869931L, path));
                }
                return primaryKey;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Resolves the connector for the client; looks again with the flag set when the first lookup yields the default messages connector.
    private Connector2 findTarget(short user, int url, ClientId2 clientId, int login) {
        try {
            long base = (((long) user << 48) | (((long) url << 32)>>> 16) | (((long) login << 48) >>> 48));
            long newDisposable = base ^ 0x36dbb3de4b96L;
            int[] flags = PageCacheOwner.controlFlags();
            try {
                Connector2 primaryKey = (Connector2) invoke(this, ArgPacker.packArgs(clientId, newDisposable, false),
                        ArgPacker.resolveMethod(6072303272503945917L, base));
                Object fallback = flags;
                if (url >= 0) {
                    if (fallback == null) {
                        return primaryKey;
                    }
                    fallback = ArgPacker.resolveField(6072164143569858639L, base).get(this);
                }
                if (primaryKey != (Gz) fallback) {
                    return primaryKey;
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            return (Connector2) invoke(this, ArgPacker.packArgs(clientId, newDisposable, true),
                    ArgPacker.resolveMethod(6072303272503945917L, base));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private Connector2 findMatchingNode(ClientId2 clientId, long path, boolean nestedGroups) {
        try {
            long callbacksSeed = path ^ 0x60c2382c7763L;
            long clientIdSeed = path ^ 0x1328981f2c9bL;
            long connectorSeed = path ^ 0xb4488404334L;
            long primarySeed = path ^ 0x17fe07c1eba8L;
            int[] flags = PageCacheOwner.controlFlags();
            try {
                if (clientId == null) {
                    return (Gz) ArgPacker.resolveField(2293070834522536921L, path).get(this);
                }
                Object session = ArgPacker.resolveField(2293285943493258652L, path).get(this);
                Object sessions = ArgPacker.resolveField(2291821565177800415L, path).get(session);
                Object values = invoke(sessions, ArgPacker.packArgs(),
                        ArgPacker.resolveMethod(2291977897401626261L, path));
                Iterator iterator = (Iterator) invoke(values, ArgPacker.packArgs(),
                        ArgPacker.resolveMethod(2058522898141309079L, path));
                nextOwner:
                while (true) {
                    boolean hasNext = (Boolean) invoke(iterator, ArgPacker.packArgs(),
                            ArgPacker.resolveMethod(2058162875588286538L, path));
                    Object outDisposable = null;
                    if (hasNext) {
                        outDisposable = invoke(iterator, ArgPacker.packArgs(),
                                ArgPacker.resolveMethod(2058359121516546549L, path));
                    }
                    while (true) {
                        if (!hasNext) {
                            // no owner matched: fall back to the default messages connector
                            outDisposable = (Gz) ArgPacker.resolveField(2293070834522536921L, path)
                                    .get(this);
                            if (path >= 0L) {
                                return (Connector2) outDisposable;
                            }
                        }
                        PageCacheOwner gy = (PageCacheOwner) outDisposable;
                        boolean matches = nestedGroups;
                        if (path > 0L && flags != null) {
                            if (matches) {
                                Iterable callbacks = (Iterable) invoke(gy, ArgPacker.packArgs(callbacksSeed),
                                        ArgPacker.resolveMethod(2052694763677392753L, path));
                                Iterator op_it = callbacks.iterator();
                                while ((Boolean) invoke(op_it, ArgPacker.packArgs(),
                                        ArgPacker.resolveMethod(2058162875588286538L, path))) {
                                    Callback callback = (Callback) invoke(op_it, ArgPacker.packArgs(),
                                            ArgPacker.resolveMethod(2058359121516546549L, path));
                                    ClientId2 wOperationClientId = (ClientId2) invoke(callback,
                                            ArgPacker.packArgs(clientIdSeed),
                                            ArgPacker.resolveMethod(2053405141964911961L, path));
                                    if (clientId.equals(wOperationClientId)) {
                                        return (Connector2) invoke(gy, ArgPacker.packArgs(connectorSeed),
                                                ArgPacker.resolveMethod(2065071552608961262L, path));
                                    }
                                }
                                continue nextOwner;
                            }
                            Object primary = invoke(gy, ArgPacker.packArgs(primarySeed),
                                    ArgPacker.resolveMethod(2053479467372601033L, path));
                            ClientId2 clientPayload = (ClientId2) invoke(primary, ArgPacker.packArgs(clientIdSeed),
                                    ArgPacker.resolveMethod(2053405141964911961L, path));
                            matches = clientId.equals(clientPayload);
                        }
                        if (matches) {
                            return (Connector2) invoke(gy, ArgPacker.packArgs(connectorSeed),
                                    ArgPacker.resolveMethod(2065071552608961262L, path));
                        }
                        if (flags != null) {
                            continue nextOwner;
                        }
                        hasNext = false;
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void throwFormatted(int dump) {
        long masterInterface = 140363883531056L;
        int[] flags = PageCacheOwner.controlFlags();
        String formatString;
        switch (dump) {
            case 3:
                formatString = decodeString(-57277590 + -(char) -6985, 57277590 + (char) -27546, (int) masterInterface);
                break;
            default:
                formatString = decodeString(-57277590 + -(char) -6984, 57277590 + (char) -8316, (int) masterInterface);
        }
        int count = dump;
        if (flags != null) {
            switch (count) {
                case 3:
                    count = 3;
                    break;
                default:
                    count = 2;
            }
        }
        Object[] argsList = new Object[count];
        if (flags != null) {
            switch (dump) {
                case 3:
                    argsList[0] = decodeString(-57277590 + -(char) -6983, 57277590 + (char) -26589, (int) masterInterface);
                    break;
                default:
                    argsList[0] = decodeString(-57277590 + -(char) -6982, -57277590 + -(char) -22410, (int) masterInterface);
            }
        }
        // without flags each case falls through to the following ones
        switch (dump) {
            default:
                argsList[1] = decodeString(-57277590 + -(char) -6988, 57277590 + (char) -29833, (int) masterInterface);
                if (flags != null) {
                    break;
                }
            case 1:
                argsList[1] = decodeString(-57277590 + -(char) -6989, -57277590 + -(char) -14989, (int) masterInterface);
                if (flags != null) {
                    break;
                }
            case 2:
                argsList[1] = decodeString(-57277590 + -(char) -6986, 57277590 + (char) -31348, (int) masterInterface);
                if (flags != null) {
                    break;
                }
            case 3:
                argsList[1] = decodeString(-57277590 + -(char) -6987, -57277590 + -(char) -24915, (int) masterInterface);
                if (flags != null) {
                    break;
                }
            case 4:
                argsList[1] = decodeString(-57277590 + -(char) -6992, 57277590 + (char) -19254, (int) masterInterface);
                if (flags != null) {
                    break;
                }
            case 5:
                argsList[1] = decodeString(-57277590 + -(char) -6993, 57277590 + (char) -25300, (int) masterInterface);
        }
        if (dump == 3 || flags == null) {
            argsList[2] = decodeString(-57277590 + -(char) -6990, -57277590 + -(char) -4747, (int) masterInterface);
        }
        String s = String.format(formatString, argsList);
        switch (dump) {
            case 3:
                throw new IllegalArgumentException(s);
            default:
                throw new IllegalStateException(s);
        }
    }

    private static IllegalStateException unwrap(IllegalStateException ex) {
        return ex;
    }

    // Calls a reflectively resolved method and rethrows whatever the called method threw.
    private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String decodeString(int partNum, int mask, int name) {
        int partNumber = (partNum ^ name ^ 0xffffd582) & 0xffff;
        if (decodedStrings[partNumber] == null) {
            char[] segments = encryptedStrings[partNumber].toCharArray();
            int pro = 0;
            switch (segments[pro] & 255) {
                case 0:
                    pro = 189;
                    break;
                case 1:
                    pro = 46;
                    break;
                case 2:
                    pro = 239;
                    break;
                case 3:
                    pro = 185;
                    break;
                case 4:
                    pro = 115;
                    break;
                case 5:
                    pro = 55;
                    break;
                case 6:
                    pro = 31;
                    break;
                case 7:
                    pro = 250;
                    break;
                case 8:
                    pro = 42;
                    break;
                case 9:
                    pro = 129;
                    break;
                case 10:
                    pro = 54;
                    break;
                case 11:
                    pro = 126;
                    break;
                case 12:
                    pro = 182;
                    break;
                case 13:
                    pro = 93;
                    break;
                case 14:
                    pro = 222;
                    break;
                case 15:
                    pro = 225;
                    break;
                case 16:
                    pro = 103;
                    break;
                case 17:
                    pro = 190;
                    break;
                case 18:
                    pro = 21;
                    break;
                case 19:
                    pro = 95;
                    break;
                case 20:
                    pro = 75;
                    break;
                case 21:
                    pro = 25;
                    break;
                case 22:
                    pro = 247;
                    break;
                case 23:
                    pro = 232;
                    break;
                case 24:
                    pro = 120;
                    break;
                case 25:
                    pro = 161;
                    break;
                case 26:
                    pro = 255;
                    break;
                case 27:
                    pro = 47;
                    break;
                case 28:
                    pro = 175;
                    break;
                case 29:
                    pro = 253;
                    break;
                case 30:
                    pro = 65;
                    break;
                case 31:
                    pro = 209;
                    break;
                case 32:
                    pro = 38;
                    break;
                case 33:
                    pro = 67;
                    break;
                case 34:
                    pro = 80;
                    break;
                case 35:
                    pro = 152;
                    break;
                case 36:
                    pro = 245;
                    break;
                case 37:
                    pro = 135;
                    break;
                case 38:
                    pro = 244;
                    break;
                case 39:
                    pro = 227;
                    break;
                case 40:
                    pro = 101;
                    break;
                case 41:
                    pro = 165;
                    break;
                case 42:
                    pro = 19;
                    break;
                case 43:
                    pro = 110;
                    break;
                case 44:
                    pro = 121;
                    break;
                case 45:
                    pro = 18;
                    break;
                case 46:
                    pro = 73;
                    break;
                case 47:
                    pro = 138;
                    break;
                case 48:
                    pro = 246;
                    break;
                case 49:
                    pro = 177;
                    break;
                case 50:
                    pro = 11;
                    break;
                case 51:
                    pro = 178;
                    break;
                case 52:
                    pro = 202;
                    break;
                case 53:
                    pro = 195;
                    break;
                case 54:
                    pro = 125;
                    break;
                case 55:
                    pro = 137;
                    break;
                case 56:
                    pro = 30;
                    break;
                case 57:
                    pro = 127;
                    break;
                case 58:
                    pro = 212;
                    break;
                case 59:
                    pro = 203;
                    break;
                case 60:
                    pro = 158;
                    break;
                case 61:
                    pro = 70;
                    break;
                case 62:
                    pro = 159;
                    break;
                case 63:
                    pro = 174;
                    break;
                case 64:
                    pro = 12;
                    break;
                case 65:
                    pro = 207;
                    break;
                case 66:
                    pro = 254;
                    break;
                case 67:
                    pro = 140;
                    break;
                case 68:
                    pro = 229;
                    break;
                case 69:
                    pro = 237;
                    break;
                case 70:
                    pro = 241;
                    break;
                case 71:
                    pro = 104;
                    break;
                case 72:
                    pro = 26;
                    break;
                case 73:
                    pro = 81;
                    break;
                case 74:
                    pro = 192;
                    break;
                case 75:
                    pro = 111;
                    break;
                case 76:
                    pro = 49;
                    break;
                case 77:
                    pro = 157;
                    break;
                case 78:
                    pro = 74;
                    break;
                case 79:
                    pro = 230;
                    break;
                case 80:
                    pro = 142;
                    break;
                case 81:
                    pro = 48;
                    break;
                case 82:
                    pro = 100;
                    break;
                case 83:
                    pro = 2;
                    break;
                case 84:
                    pro = 86;
                    break;
                case 85:
                    pro = 201;
                    break;
                case 86:
                    pro = 208;
                    break;
                case 87:
                    pro = 252;
                    break;
                case 88:
                    pro = 155;
                    break;
                case 89:
                    pro = 153;
                    break;
                case 90:
                    pro = 170;
                    break;
                case 91:
                    pro = 29;
                    break;
                case 92:
                    pro = 45;
                    break;
                case 93:
                    pro = 20;
                    break;
                case 94:
                    pro = 128;
                    break;
                case 95:
                    pro = 37;
                    break;
                case 96:
                    pro = 102;
                    break;
                case 97:
                    pro = 191;
                    break;
                case 98:
                    pro = 148;
                    break;
                case 99:
                    pro = 194;
                    break;
                case 100:
                    pro = 15;
                    break;
                case 101:
                    pro = 57;
                    break;
                case 102:
                    pro = 41;
                    break;
                case 103:
                    pro = 122;
                    break;
                case 104:
                    pro = 53;
                    break;
                case 105:
                    pro = 82;
                    break;
                case 106:
                    pro = 98;
                    break;
                case 107:
                    pro = 77;
                    break;
                case 108:
                    pro = 172;
                    break;
                case 109:
                    pro = 223;
                    break;
                case 110:
                    pro = 147;
                    break;
                case 111:
                    pro = 8;
                    break;
                case 112:
                    pro = 251;
                    break;
                case 113:
                    pro = 168;
                    break;
                case 114:
                    pro = 162;
                    break;
                case 115:
                    pro = 132;
                    break;
                case 116:
                    pro = 24;
                    break;
                case 117:
                    pro = 139;
                    break;
                case 118:
                    pro = 217;
                    break;
                case 119:
                    pro = 118;
                    break;
                case 120:
                    pro = 236;
                    break;
                case 121:
                    pro = 34;
                    break;
                case 122:
                    pro = 149;
                    break;
                case 123:
                    pro = 78;
                    break;
                case 124:
                    pro = 58;
                    break;
                case 125:
                    pro = 136;
                    break;
                case 126:
                    pro = 83;
                    break;
                case 127:
                    pro = 220;
                    break;
                case 128:
                    pro = 91;
                    break;
                case 129:
                    pro = 14;
                    break;
                case 130:
                    pro = 197;
                    break;
                case 131:
                    pro = 3;
                    break;
                case 132:
                    pro = 50;
                    break;
                case 133:
                    pro = 71;
                    break;
                case 134:
                    pro = 72;
                    break;
                case 135:
                    pro = 231;
                    break;
                case 136:
                    pro = 61;
                    break;
                case 137:
                    pro = 114;
                    break;
                case 138:
                    pro = 1;
                    break;
                case 139:
                    pro = 6;
                    break;
                case 140:
                    pro = 109;
                    break;
                case 141:
                    pro = 163;
                    break;
                case 142:
                    pro = 99;
                    break;
                case 143:
                    pro = 59;
                    break;
                case 144:
                    pro = 141;
                    break;
                case 145:
                    pro = 134;
                    break;
                case 146:
                    pro = 105;
                    break;
                case 147:
                    pro = 171;
                    break;
                case 148:
                    pro = 16;
                    break;
                case 149:
                    pro = 221;
                    break;
                case 150:
                    pro = 179;
                    break;
                case 151:
                    pro = 133;
                    break;
                case 152:
                    pro = 146;
                    break;
                case 153:
                    pro = 62;
                    break;
                case 154:
                    pro = 36;
                    break;
                case 155:
                    pro = 4;
                    break;
                case 156:
                    pro = 238;
                    break;
                case 157:
                    pro = 40;
                    break;
                case 158:
                    pro = 181;
                    break;
                case 159:
                    pro = 51;
                    break;
                case 160:
                    pro = 198;
                    break;
                case 161:
                    pro = 204;
                    break;
                case 162:
                    pro = 84;
                    break;
                case 163:
                    pro = 131;
                    break;
                case 164:
                    pro = 0;
                    break;
                case 165:
                    pro = 180;
                    break;
                case 166:
                    pro = 143;
                    break;
                case 167:
                    pro = 240;
                    break;
                case 168:
                    pro = 108;
                    break;
                case 169:
                    pro = 33;
                    break;
                case 170:
                    pro = 63;
                    break;
                case 171:
                    pro = 85;
                    break;
                case 172:
                    pro = 166;
                    break;
                case 173:
                    pro = 112;
                    break;
                case 174:
                    pro = 233;
                    break;
                case 175:
                    pro = 89;
                    break;
                case 176:
                    pro = 116;
                    break;
                case 177:
                    pro = 199;
                    break;
                case 178:
                    pro = 27;
                    break;
                case 179:
                    pro = 214;
                    break;
                case 180:
                    pro = 248;
                    break;
                case 181:
                    pro = 235;
                    break;
                case 182:
                    pro = 130;
                    break;
                case 183:
                    pro = 94;
                    break;
                case 184:
                    pro = 113;
                    break;
                case 185:
                    pro = 234;
                    break;
                case 186:
                    pro = 28;
                    break;
                case 187:
                    pro = 216;
                    break;
                case 188:
                    pro = 90;
                    break;
                case 189:
                    pro = 188;
                    break;
                case 190:
                    pro = 164;
                    break;
                case 191:
                    pro = 96;
                    break;
                case 192:
                    pro = 17;
                    break;
                case 193:
                    pro = 186;
                    break;
                case 194:
                    pro = 7;
                    break;
                case 195:
                    pro = 187;
                    break;
                case 196:
                    pro = 156;
                    break;
                case 197:
                    pro = 169;
                    break;
                case 198:
                    pro = 97;
                    break;
                case 199:
                    pro = 32;
                    break;
                case 200:
                    pro = 22;
                    break;
                case 201:
                    pro = 10;
                    break;
                case 202:
                    pro = 160;
                    break;
                case 203:
                    pro = 64;
                    break;
                case 204:
                    pro = 87;
                    break;
                case 205:
                    pro = 69;
                    break;
                case 206:
                    pro = 215;
                    break;
                case 207:
                    pro = 205;
                    break;
                case 208:
                    pro = 154;
                    break;
                case 209:
                    pro = 145;
                    break;
                case 210:
                    pro = 196;
                    break;
                case 211:
                    pro = 219;
                    break;
                case 212:
                    pro = 228;
                    break;
                case 213:
                    pro = 211;
                    break;
                case 214:
                    pro = 9;
                    break;
                case 215:
                    pro = 92;
                    break;
                case 216:
                    pro = 206;
                    break;
                case 217:
                    pro = 243;
                    break;
                case 218:
                    pro = 151;
                    break;
                case 219:
                    pro = 249;
                    break;
                case 220:
                    pro = 224;
                    break;
                case 221:
                    pro = 183;
                    break;
                case 222:
                    pro = 226;
                    break;
                case 223:
                    pro = 35;
                    break;
                case 224:
                    pro = 39;
                    break;
                case 225:
                    pro = 44;
                    break;
                case 226:
                    pro = 242;
                    break;
                case 227:
                    pro = 23;
                    break;
                case 228:
                    pro = 56;
                    break;
                case 229:
                    pro = 123;
                    break;
                case 230:
                    pro = 144;
                    break;
                case 231:
                    pro = 79;
                    break;
                case 232:
                    pro = 150;
                    break;
                case 233:
                    pro = 210;
                    break;
                case 234:
                    pro = 5;
                    break;
                case 235:
                    pro = 117;
                    break;
                case 236:
                    pro = 213;
                    break;
                case 237:
                    pro = 76;
                    break;
                case 238:
                    pro = 173;
                    break;
                case 239:
                    pro = 52;
                    break;
                case 240:
                    pro = 176;
                    break;
                case 241:
                    pro = 167;
                    break;
                case 242:
                    pro = 68;
                    break;
                case 243:
                    pro = 193;
                    break;
                case 244:
                    pro = 43;
                    break;
                case 245:
                    pro = 124;
                    break;
                case 246:
                    pro = 218;
                    break;
                case 247:
                    pro = 60;
                    break;
                case 248:
                    pro = 184;
                    break;
                case 249:
                    pro = 88;
                    break;
                case 250:
                    pro = 13;
                    break;
                case 251:
                    pro = 66;
                    break;
                case 252:
                    pro = 119;
                    break;
                case 253:
                    pro = 107;
                    break;
                case 254:
                    pro = 106;
                    break;
                default:
                    pro = 200;
            }
            int keyPart1 = pro;
            int power = mask ^ name;
            int digit = (power & 0xff) - keyPart1;
            digit = (digit < 0) ? digit + 256 : digit;
            int carry = ((power &  0xffff) >>>  8) - keyPart1;
            carry = (carry < 0) ? carry + 256 : carry;
            int[] carries = new int[] { digit, carry };
            for (int d = 0; d < segments.length; ++d) {
                int ssubIndex = d % 2;
                char encryptedChar = segments[d];
                if (ssubIndex == 0) {
                    segments[d] = (char)(encryptedChar ^ carries[ssubIndex]);
                    carries[ssubIndex] = ((((carries[ssubIndex] >>> 3) | (carries[ssubIndex] << 5)) ^ segments[d]) & 0xff);
                } else {
                    segments[d] = (char)(encryptedChar ^ carries[ssubIndex]);
                    carries[ssubIndex] = ((((carries[ssubIndex] >>> 3) | (carries[ssubIndex] << 5)) ^ segments[d]) & 0xff);
                }
            }
            decodedStrings[partNumber] = new String(segments).intern();
        }
        return decodedStrings[partNumber];
    }
}
