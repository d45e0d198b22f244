package com.intellij.ide.snapshot;

import com.intellij.account.context.ClientContext;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Matcher;
import com.intellij.ide.session.ReportSource;
import com.intellij.ide.session.AbortException;
import com.intellij.ide.session.ActionHandler;
import com.intellij.ide.session.ArgumentException;
import com.intellij.ide.session.model.DateException;
import com.intellij.ide.session.DescriptorRecord;
import com.intellij.ide.session.ExcludedNode;
import com.intellij.ide.session.Key2;
import com.intellij.ide.session.LicenseRecord;
import com.intellij.ide.session.Payload;
import com.intellij.ide.session.Placeholder;
import com.intellij.ide.session.RemoteAssetStore;
import com.intellij.ide.session.TextWrapper;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ReportWriter implements ReportSource {
    private final ClientId2 clientId;
    private final Date createdAt;
    private final int limit;
    private final Payload writer;
    private final String formattedDate;
    private final boolean compressed;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public ReportWriter(@NotNull Context context, long key, @NotNull String prefix, @NotNull File directory) {
        try {
            long sourceKey = key ^ 0x104bb7a0b57dL;
            int sourceHigh = (int) (sourceKey >>> 48);
            int sourceMid = (int) (sourceKey << 16 >>> 32);
            int sourceLow = (int) (sourceKey << 48 >>> 48);
            long extraKey = key ^ 0x4e802544695eL;
            long idKey = key ^ 0x683cb99fd4a7L;
            int idHigh = (int) (idKey >>> 48);
            int idMid = (int) (idKey << 16 >>> 32);
            int idLow = (int) (idKey << 48 >>> 48);
            long dateKey = key ^ 0x4c380f33bc7dL;
            long compressedKey = key ^ 0x4d12b25d75b9L;
            long sizeKey = key ^ 0x16e3bbc255d6L;
            int sizeHigh = (int) (sizeKey >>> 48);
            int sizeMid = (int) (sizeKey << 16 >>> 32);
            int sizeLow = (int) (sizeKey << 48 >>> 48);
            long limitKey = key ^ 0x1e8d131fba9L;
            long nameKey = key ^ 0x1486d69e91e2L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long storeKey = key ^ 0x62bb33599d7cL;
            boolean inverted = ControlFlags.isInverted();
            if (context == null) {
                fail(0);
            }
            if (directory == null) {
                fail(1);
            }
            Object[] sourceArgs = ArgPacker.packArgs((short) sourceHigh, sourceMid, sourceLow);
            Method sourceMethod = ArgPacker.resolveMethod(-5967491149716432620L, key);
            Object source;
            try {
                source = sourceMethod.invoke(context, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] extraArgs = ArgPacker.packArgs(extraKey);
            Method extraMethod = ArgPacker.resolveMethod(-5825923487191842491L, key);
            Object extra;
            try {
                extra = extraMethod.invoke(context, extraArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] idArgs = ArgPacker.packArgs((short) idHigh, idMid, source, extra, idLow);
            Method idMethod = ArgPacker.resolveMethod(-5785255917093532543L, key);
            ClientId2 id;
            try {
                id = (ClientId2) idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.clientId = id;
            Object[] dateArgs = ArgPacker.packArgs(dateKey);
            Method dateMethod = ArgPacker.resolveMethod(-5825837111712215346L, key);
            Date receivedAt;
            try {
                receivedAt = (Date) dateMethod.invoke(context, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.createdAt = inverted ? receivedAt : receivedAt != null ? receivedAt : new Date();
            this.formattedDate = receivedAt != null ? new SimpleDateFormat(decode(2140897380 - (char) -9383, -2140897380 - -(char) -25461, (int) key), Locale.US).format(receivedAt) : "";
            Object[] compressedArgs = ArgPacker.packArgs(compressedKey);
            Method compressedMethod = ArgPacker.resolveMethod(-5969161288677215792L, key);
            boolean isCompressed;
            try {
                isCompressed = (Boolean) compressedMethod.invoke(context, compressedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.compressed = isCompressed;
            Object[] sizeArgs = ArgPacker.packArgs((short) sizeHigh, sizeMid, sizeLow);
            Method sizeMethod = ArgPacker.resolveMethod(-5825805775952635293L, key);
            int size;
            try {
                size = (Integer) sizeMethod.invoke(context, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key >= 0L && inverted) {
                this.limit = 0;
            } else {
                boolean ready = key >= 0L ? size != 0 : inverted;
                if (!ready) {
                    // A failed lookup keeps the size reported by the context.
                    try {
                        Object[] limitArgs = ArgPacker.packArgs(limitKey, ArgPacker.resolveField(-5825711589080574670L, key).get(this));
                        Method limitMethod = ArgPacker.resolveMethod(-5970286670142436756L, key);
                        try {
                            size = (Integer) limitMethod.invoke(null, limitArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable ignored) {
                    }
                }
                this.limit = size;
            }
            Object client = ArgPacker.resolveField(-5825527917038552825L, key).get(this);
            Object[] nameArgs = ArgPacker.packArgs((short) nameHigh, nameMid, nameLow);
            Method nameMethod = ArgPacker.resolveMethod(-5958327013934862162L, key);
            String parentName;
            try {
                parentName = (String) nameMethod.invoke(client, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String payloadPath = new File(directory, decode(2140897380 - (char) -9382, -2140897380 - -(char) -8031, (int) key) + parentName + decode(2140897380 - (char) -9381, -2140897380 - -(char) -25259, (int) key)).getAbsolutePath();
            this.writer = new RemoteAssetStore((ClientId2) ArgPacker.resolveField(-5825527917038552825L, key).get(this), (Date) ArgPacker.resolveField(-5825711589080574670L, key).get(this), storeKey, (Date) ArgPacker.resolveField(-5825711589080574670L, key).get(this), prefix, payloadPath, payloadPath);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean isCompressed(short keyHigh, int keyMid, int keyLow) {
        try {
            return ArgPacker.resolveField(7517717973416851908L, (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48).getBoolean(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public ClientContext createContext(String name, long key) {
        long idKey = key ^ 0x3a8281fa6875L;
        int idHigh = (int) (idKey >>> 48);
        int idMid = (int) (idKey << 16 >>> 32);
        int idLow = (int) (idKey << 48 >>> 48);
        long recordKey = key ^ 0x2a135d384d26L;
        try {
            Object client = ArgPacker.resolveField(6246702952492253328L, key).get(this);
            Object[] idArgs = ArgPacker.packArgs((short) idHigh, idMid, idLow);
            Method idMethod = ArgPacker.resolveMethod(6113895027189516601L, key);
            String id;
            try {
                id = (String) idMethod.invoke(client, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new LicenseRecord(name, id, (Date) ArgPacker.resolveField(6246989837163637925L, key).get(this), recordKey, (Date) ArgPacker.resolveField(6246989837163637925L, key).get(this));
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public DescriptorRecord createDescriptor(String name, short keyHigh, long number, String code, int keyMid, String title, int amount, String info, int keyLow, String comment, String extra) {
        return new DescriptorRecord(name, number, code, title, ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x4c39a64316aaL, amount, info, comment, extra);
    }

    @Override
    public Matcher createMatcher() {
        return candidate -> {
            try {
                long key = 134847786619197L;
                long acceptKey = key ^ 0x1e236073884eL;
                long handlerKey = key ^ 0x38678b590d19L;
                long idKey = key ^ 0x44121b6fac14L;
                int idHigh = (int) (idKey >>> 48);
                int idMid = (int) (idKey << 16 >>> 32);
                int idLow = (int) (idKey << 48 >>> 48);
                long checkKey = key ^ 0x4aa2162628a3L;
                long dateKey = key ^ 0x5849a8f15085L;
                long errorKey = key ^ 0x62a1e7930adfL;
                int errorHigh = (int) (errorKey >>> 48);
                int errorMid = (int) (errorKey << 16 >>> 32);
                int errorLow = (int) (errorKey << 48 >>> 48);
                long validKey = key ^ 0x2b8de733dcf9L;
                long textKey = key ^ 0x25e61b015163L;
                long valueKey = key ^ 0x5faf437831c0L;
                long clientKey = key ^ 0x241c806e166eL;
                int clientHigh = (int) (clientKey >>> 48);
                int clientMid = (int) (clientKey << 16 >>> 32);
                int clientLow = (int) (clientKey << 48 >>> 48);
                long digestKey = key ^ 0x71ae107a82L;
                boolean strict = ControlFlags.isStrict();
                boolean matches = candidate instanceof ExcludedNode;
                if (strict) {
                    if (matches) {
                        Object[] acceptArgs = ArgPacker.packArgs(acceptKey);
                        Method acceptMethod = ArgPacker.resolveMethod(-8051884147417192339L, key);
                        boolean accepted;
                        try {
                            accepted = (Boolean) acceptMethod.invoke(candidate, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!accepted) {
                            return true;
                        }
                        throw new AbortException();
                    }
                    matches = candidate instanceof ActionHandler;
                    if (matches) {
                        ActionHandler handler = (ActionHandler) candidate;
                        Object[] handlerArgs = ArgPacker.packArgs(handlerKey);
                        Method handlerMethod = ArgPacker.resolveMethod(-8044401566500298798L, key);
                        Object checker;
                        try {
                            checker = handlerMethod.invoke(handler, handlerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object client = ArgPacker.resolveField(-7867294122074536719L, key).get(this);
                        Object[] idArgs = ArgPacker.packArgs((short) idHigh, idMid, idLow);
                        Method idMethod = ArgPacker.resolveMethod(-8018213065738859176L, key);
                        String id;
                        try {
                            id = (String) idMethod.invoke(client, idArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] checkArgs = ArgPacker.packArgs(new Key2(id), checkKey);
                        Method checkMethod = ArgPacker.resolveMethod(-8043614526164218726L, key);
                        Object checked;
                        try {
                            checked = checkMethod.invoke(checker, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!Boolean.TRUE.equals(checked)) {
                            throw new ArgumentException(decode(-1301525100 + -(char) -19306, -1301525100 + -(char) -21808, (int) key));
                        }
                        Object[] acceptArgs = ArgPacker.packArgs(acceptKey);
                        Method acceptMethod = ArgPacker.resolveMethod(-8051884147417192339L, key);
                        boolean accepted;
                        try {
                            accepted = (Boolean) acceptMethod.invoke(candidate, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!accepted) {
                            return true;
                        }
                        Object[] secondHandlerArgs = ArgPacker.packArgs(handlerKey);
                        Method secondHandlerMethod = ArgPacker.resolveMethod(-8044401566500298798L, key);
                        Object secondChecker;
                        try {
                            secondChecker = secondHandlerMethod.invoke(handler, secondHandlerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] placeholderArgs = ArgPacker.packArgs(new Placeholder(), checkKey);
                        Method placeholderMethod = ArgPacker.resolveMethod(-8043614526164218726L, key);
                        Object placeholderChecked;
                        try {
                            placeholderChecked = placeholderMethod.invoke(secondChecker, placeholderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (Boolean.TRUE.equals(placeholderChecked)) {
                            throw new AbortException();
                        }
                        Object[] dateArgs = ArgPacker.packArgs(dateKey);
                        Method dateMethod = ArgPacker.resolveMethod(-8043659219251644175L, key);
                        Date date;
                        try {
                            date = (Date) dateMethod.invoke(candidate, dateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new DateException((short) errorHigh, date, errorMid, errorLow);
                    }
                    matches = candidate instanceof DescriptorRecord;
                }
                if (!strict) {
                    return matches;
                }
                if (!matches) {
                    return false;
                }
                DescriptorRecord descriptor = (DescriptorRecord) candidate;
                Object[] validArgs = ArgPacker.packArgs(validKey);
                Method validMethod = ArgPacker.resolveMethod(-8002316776538731628L, key);
                boolean valid;
                try {
                    valid = (Boolean) validMethod.invoke(descriptor, validArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!valid) {
                    return false;
                }
                Object[] textArgs = ArgPacker.packArgs(textKey);
                Method textMethod = ArgPacker.resolveMethod(-7845994934527907003L, key);
                String text;
                try {
                    text = (String) textMethod.invoke(descriptor, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                TextWrapper wrapper = new TextWrapper(text);
                Object[] valueArgs = ArgPacker.packArgs(valueKey);
                Method valueMethod = ArgPacker.resolveMethod(-7880625658574994543L, key);
                String expected;
                try {
                    expected = (String) valueMethod.invoke(wrapper, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (expected != null) {
                    Object[] clientArgs = ArgPacker.packArgs((short) clientHigh, clientMid, clientLow);
                    Method clientMethod = ArgPacker.resolveMethod(-7867343014602424870L, key);
                    Object client;
                    try {
                        client = clientMethod.invoke(this, clientArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] idArgs = ArgPacker.packArgs((short) idHigh, idMid, idLow);
                    Method idMethod = ArgPacker.resolveMethod(-8018213065738859176L, key);
                    Object id;
                    try {
                        id = idMethod.invoke(client, idArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] digestArgs = ArgPacker.packArgs(digestKey, id);
                    Method digestMethod = ArgPacker.resolveMethod(-7852764925528709256L, key);
                    String digest;
                    try {
                        digest = (String) digestMethod.invoke(null, digestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (expected.equals(digest)) {
                        return false;
                    }
                }
                throw new ArgumentException(decode(-1301525100 + -(char) -19301, 1301525100 + (char) -16763, (int) key));
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        };
    }

    @Override
    public Payload getWriter(short keyHigh, int keyMid, int keyLow) {
        try {
            return (Payload) ArgPacker.resolveField(6100836389701043374L, (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48).get(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int getLimit(long key) {
        try {
            return ArgPacker.resolveField(8248047175160237795L, key).getInt(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    @NotNull
    public ClientId2 getClientId(short keyHigh, int keyMid, int keyLow) {
        try {
            long combinedKey = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                ClientId2 client = (ClientId2) ArgPacker.resolveField(-8881127390733626721L, combinedKey).get(this);
                if (client == null) {
                    Object[] failArgs = ArgPacker.packArgs(2);
                    Method failMethod = ArgPacker.resolveMethod(-8881809353485259250L, combinedKey);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return client;
            } catch (IllegalArgumentException e) {
                throw wrapThrowable(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    @NotNull
    public Date getCreatedAt(long key) {
        try {
            try {
                Date date = (Date) ArgPacker.resolveField(8772958283340710827L, key).get(this);
                if (key > 0L && date == null) {
                    Object[] failArgs = ArgPacker.packArgs(3);
                    Method failMethod = ArgPacker.resolveMethod(8771930996564693775L, key);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return date;
            } catch (IllegalArgumentException e) {
                throw wrapThrowable(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void fail(int errCode) {
        long ctx = 104266669728492L;
        boolean inverted = ControlFlags.isInverted();
        String msg;
        switch (errCode) {
            case 2:
            case 3:
                msg = decode(2043643440 + 9466, -2043643440 - 16362, (int) ctx);
                break;
            default:
                msg = decode(2043643440 + 9465, -2043643440 - -699, (int) ctx);
        }

        int size = errCode;
        if (!inverted) {
            switch (errCode) {
                case 2:
                case 3:
                    size = 2;
                    break;
                default:
                    size = 3;
            }
        }

        Object[] args = new Object[size];
        if (!inverted) {
            switch (errCode) {
                case 1:
                    args[0] = decode(2043643440 + 9460, 2043643440 + 407, (int) ctx);
                    break;
                case 2:
                case 3:
                    args[0] = decode(2043643440 + 9461, -2043643440 - 21899, (int) ctx);
                    break;
                default:
                    args[0] = decode(2043643440 + 9467, -2043643440 - 12274, (int) ctx);
            }
        }

        switch (errCode) {
            case 2:
                args[1] = decode(2043643440 + 9463, 2043643440 + 5438, (int) ctx);
                if (inverted) {
                    args[1] = decode(2043643440 + 9456, 2043643440 + 3292, (int) ctx);
                }
                break;
            case 3:
                args[1] = decode(2043643440 + 9456, 2043643440 + 3292, (int) ctx);
                break;
            default:
                args[1] = decode(2043643440 + 9462, 2043643440 - 817, (int) ctx);
                if (inverted) {
                    args[1] = decode(2043643440 + 9463, 2043643440 + 5438, (int) ctx);
                    args[1] = decode(2043643440 + 9456, 2043643440 + 3292, (int) ctx);
                }
        }

        switch (errCode) {
            case 2:
            case 3:
                break;
            default:
                args[2] = decode(2043643440 + 9457, -2043643440 - 4407, (int) ctx);
        }

        String reason = String.format(msg, args);
        RuntimeException failure;
        switch (errCode) {
            case 2:
            case 3:
                failure = new IllegalStateException(reason);
                break;
            default:
                failure = new IllegalArgumentException(reason);
        }
        throw failure;
    }

    private static Throwable wrapThrowable(Throwable e) {
        return e;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decode(int id, int salt, int key) {
        int index = (id ^ key ^ 0x9c0) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 123;
                    break;
                case 1:
                    shift = 71;
                    break;
                case 2:
                    shift = 105;
                    break;
                case 3:
                    shift = 91;
                    break;
                case 4:
                    shift = 44;
                    break;
                case 5:
                    shift = 173;
                    break;
                case 6:
                    shift = 89;
                    break;
                case 7:
                    shift = 2;
                    break;
                case 8:
                    shift = 219;
                    break;
                case 9:
                    shift = 76;
                    break;
                case 10:
                    shift = 157;
                    break;
                case 11:
                    shift = 255;
                    break;
                case 12:
                    shift = 144;
                    break;
                case 13:
                    shift = 159;
                    break;
                case 14:
                    shift = 192;
                    break;
                case 15:
                    shift = 120;
                    break;
                case 16:
                    shift = 235;
                    break;
                case 17:
                    shift = 172;
                    break;
                case 18:
                    shift = 181;
                    break;
                case 19:
                    shift = 28;
                    break;
                case 20:
                    shift = 81;
                    break;
                case 21:
                    shift = 75;
                    break;
                case 22:
                    shift = 158;
                    break;
                case 23:
                    shift = 152;
                    break;
                case 24:
                    shift = 128;
                    break;
                case 25:
                    shift = 109;
                    break;
                case 26:
                    shift = 11;
                    break;
                case 27:
                    shift = 45;
                    break;
                case 28:
                    shift = 135;
                    break;
                case 29:
                    shift = 230;
                    break;
                case 30:
                    shift = 195;
                    break;
                case 31:
                    shift = 21;
                    break;
                case 32:
                    shift = 210;
                    break;
                case 33:
                    shift = 121;
                    break;
                case 34:
                    shift = 233;
                    break;
                case 35:
                    shift = 88;
                    break;
                case 36:
                    shift = 150;
                    break;
                case 37:
                    shift = 51;
                    break;
                case 38:
                    shift = 222;
                    break;
                case 39:
                    shift = 60;
                    break;
                case 40:
                    shift = 169;
                    break;
                case 41:
                    shift = 146;
                    break;
                case 42:
                    shift = 30;
                    break;
                case 43:
                    shift = 182;
                    break;
                case 44:
                    shift = 65;
                    break;
                case 45:
                    shift = 56;
                    break;
                case 46:
                    shift = 82;
                    break;
                case 47:
                    shift = 6;
                    break;
                case 48:
                    shift = 107;
                    break;
                case 49:
                    shift = 237;
                    break;
                case 50:
                    shift = 178;
                    break;
                case 51:
                    shift = 64;
                    break;
                case 52:
                    shift = 218;
                    break;
                case 53:
                    shift = 180;
                    break;
                case 54:
                    shift = 189;
                    break;
                case 55:
                    shift = 102;
                    break;
                case 56:
                    shift = 127;
                    break;
                case 57:
                    shift = 59;
                    break;
                case 58:
                    shift = 179;
                    break;
                case 59:
                    shift = 155;
                    break;
                case 60:
                    shift = 84;
                    break;
                case 61:
                    shift = 133;
                    break;
                case 62:
                    shift = 186;
                    break;
                case 63:
                    shift = 32;
                    break;
                case 64:
                    shift = 174;
                    break;
                case 65:
                    shift = 252;
                    break;
                case 66:
                    shift = 228;
                    break;
                case 67:
                    shift = 220;
                    break;
                case 68:
                    shift = 147;
                    break;
                case 69:
                    shift = 111;
                    break;
                case 70:
                    shift = 132;
                    break;
                case 71:
                    shift = 5;
                    break;
                case 72:
                    shift = 13;
                    break;
                case 73:
                    shift = 96;
                    break;
                case 74:
                    shift = 190;
                    break;
                case 75:
                    shift = 197;
                    break;
                case 76:
                    shift = 249;
                    break;
                case 77:
                    shift = 227;
                    break;
                case 78:
                    shift = 130;
                    break;
                case 79:
                    shift = 73;
                    break;
                case 80:
                    shift = 239;
                    break;
                case 81:
                    shift = 240;
                    break;
                case 82:
                    shift = 99;
                    break;
                case 83:
                    shift = 20;
                    break;
                case 84:
                    shift = 0;
                    break;
                case 85:
                    shift = 19;
                    break;
                case 86:
                    shift = 61;
                    break;
                case 87:
                    shift = 70;
                    break;
                case 88:
                    shift = 243;
                    break;
                case 89:
                    shift = 247;
                    break;
                case 90:
                    shift = 113;
                    break;
                case 91:
                    shift = 72;
                    break;
                case 92:
                    shift = 238;
                    break;
                case 93:
                    shift = 153;
                    break;
                case 94:
                    shift = 213;
                    break;
                case 95:
                    shift = 42;
                    break;
                case 96:
                    shift = 204;
                    break;
                case 97:
                    shift = 116;
                    break;
                case 98:
                    shift = 161;
                    break;
                case 99:
                    shift = 200;
                    break;
                case 100:
                    shift = 48;
                    break;
                case 101:
                    shift = 245;
                    break;
                case 102:
                    shift = 199;
                    break;
                case 103:
                    shift = 101;
                    break;
                case 104:
                    shift = 231;
                    break;
                case 105:
                    shift = 138;
                    break;
                case 106:
                    shift = 14;
                    break;
                case 107:
                    shift = 216;
                    break;
                case 108:
                    shift = 103;
                    break;
                case 109:
                    shift = 112;
                    break;
                case 110:
                    shift = 90;
                    break;
                case 111:
                    shift = 156;
                    break;
                case 112:
                    shift = 137;
                    break;
                case 113:
                    shift = 55;
                    break;
                case 114:
                    shift = 241;
                    break;
                case 115:
                    shift = 93;
                    break;
                case 116:
                    shift = 24;
                    break;
                case 117:
                    shift = 47;
                    break;
                case 118:
                    shift = 12;
                    break;
                case 119:
                    shift = 29;
                    break;
                case 120:
                    shift = 9;
                    break;
                case 121:
                    shift = 97;
                    break;
                case 122:
                    shift = 208;
                    break;
                case 123:
                    shift = 117;
                    break;
                case 124:
                    shift = 232;
                    break;
                case 125:
                    shift = 35;
                    break;
                case 126:
                    shift = 31;
                    break;
                case 127:
                    shift = 3;
                    break;
                case 128:
                    shift = 92;
                    break;
                case 129:
                    shift = 207;
                    break;
                case 130:
                    shift = 98;
                    break;
                case 131:
                    shift = 198;
                    break;
                case 132:
                    shift = 25;
                    break;
                case 133:
                    shift = 78;
                    break;
                case 134:
                    shift = 8;
                    break;
                case 135:
                    shift = 94;
                    break;
                case 136:
                    shift = 166;
                    break;
                case 137:
                    shift = 119;
                    break;
                case 138:
                    shift = 171;
                    break;
                case 139:
                    shift = 191;
                    break;
                case 140:
                    shift = 34;
                    break;
                case 141:
                    shift = 22;
                    break;
                case 142:
                    shift = 217;
                    break;
                case 143:
                    shift = 149;
                    break;
                case 144:
                    shift = 136;
                    break;
                case 145:
                    shift = 74;
                    break;
                case 146:
                    shift = 202;
                    break;
                case 147:
                    shift = 79;
                    break;
                case 148:
                    shift = 87;
                    break;
                case 149:
                    shift = 62;
                    break;
                case 150:
                    shift = 27;
                    break;
                case 151:
                    shift = 10;
                    break;
                case 152:
                    shift = 209;
                    break;
                case 153:
                    shift = 236;
                    break;
                case 154:
                    shift = 114;
                    break;
                case 155:
                    shift = 162;
                    break;
                case 156:
                    shift = 229;
                    break;
                case 157:
                    shift = 214;
                    break;
                case 158:
                    shift = 242;
                    break;
                case 159:
                    shift = 54;
                    break;
                case 160:
                    shift = 188;
                    break;
                case 161:
                    shift = 226;
                    break;
                case 162:
                    shift = 4;
                    break;
                case 163:
                    shift = 85;
                    break;
                case 164:
                    shift = 68;
                    break;
                case 165:
                    shift = 33;
                    break;
                case 166:
                    shift = 142;
                    break;
                case 167:
                    shift = 154;
                    break;
                case 168:
                    shift = 53;
                    break;
                case 169:
                    shift = 185;
                    break;
                case 170:
                    shift = 254;
                    break;
                case 171:
                    shift = 15;
                    break;
                case 172:
                    shift = 106;
                    break;
                case 173:
                    shift = 141;
                    break;
                case 174:
                    shift = 77;
                    break;
                case 175:
                    shift = 58;
                    break;
                case 176:
                    shift = 234;
                    break;
                case 177:
                    shift = 176;
                    break;
                case 178:
                    shift = 196;
                    break;
                case 179:
                    shift = 183;
                    break;
                case 180:
                    shift = 1;
                    break;
                case 181:
                    shift = 250;
                    break;
                case 182:
                    shift = 224;
                    break;
                case 183:
                    shift = 193;
                    break;
                case 184:
                    shift = 124;
                    break;
                case 185:
                    shift = 170;
                    break;
                case 186:
                    shift = 251;
                    break;
                case 187:
                    shift = 168;
                    break;
                case 188:
                    shift = 148;
                    break;
                case 189:
                    shift = 145;
                    break;
                case 190:
                    shift = 23;
                    break;
                case 191:
                    shift = 37;
                    break;
                case 192:
                    shift = 140;
                    break;
                case 193:
                    shift = 49;
                    break;
                case 194:
                    shift = 39;
                    break;
                case 195:
                    shift = 7;
                    break;
                case 196:
                    shift = 126;
                    break;
                case 197:
                    shift = 160;
                    break;
                case 198:
                    shift = 43;
                    break;
                case 199:
                    shift = 175;
                    break;
                case 200:
                    shift = 83;
                    break;
                case 201:
                    shift = 165;
                    break;
                case 202:
                    shift = 110;
                    break;
                case 203:
                    shift = 206;
                    break;
                case 204:
                    shift = 41;
                    break;
                case 205:
                    shift = 248;
                    break;
                case 206:
                    shift = 187;
                    break;
                case 207:
                    shift = 253;
                    break;
                case 208:
                    shift = 66;
                    break;
                case 209:
                    shift = 69;
                    break;
                case 210:
                    shift = 95;
                    break;
                case 211:
                    shift = 80;
                    break;
                case 212:
                    shift = 57;
                    break;
                case 213:
                    shift = 40;
                    break;
                case 214:
                    shift = 50;
                    break;
                case 215:
                    shift = 167;
                    break;
                case 216:
                    shift = 139;
                    break;
                case 217:
                    shift = 203;
                    break;
                case 218:
                    shift = 163;
                    break;
                case 219:
                    shift = 67;
                    break;
                case 220:
                    shift = 46;
                    break;
                case 221:
                    shift = 211;
                    break;
                case 222:
                    shift = 194;
                    break;
                case 223:
                    shift = 118;
                    break;
                case 224:
                    shift = 17;
                    break;
                case 225:
                    shift = 125;
                    break;
                case 226:
                    shift = 151;
                    break;
                case 227:
                    shift = 215;
                    break;
                case 228:
                    shift = 205;
                    break;
                case 229:
                    shift = 18;
                    break;
                case 230:
                    shift = 221;
                    break;
                case 231:
                    shift = 16;
                    break;
                case 232:
                    shift = 38;
                    break;
                case 233:
                    shift = 244;
                    break;
                case 234:
                    shift = 223;
                    break;
                case 235:
                    shift = 201;
                    break;
                case 236:
                    shift = 212;
                    break;
                case 237:
                    shift = 131;
                    break;
                case 238:
                    shift = 108;
                    break;
                case 239:
                    shift = 63;
                    break;
                case 240:
                    shift = 104;
                    break;
                case 241:
                    shift = 225;
                    break;
                case 242:
                    shift = 164;
                    break;
                case 243:
                    shift = 52;
                    break;
                case 244:
                    shift = 184;
                    break;
                case 245:
                    shift = 246;
                    break;
                case 246:
                    shift = 36;
                    break;
                case 247:
                    shift = 86;
                    break;
                case 248:
                    shift = 177;
                    break;
                case 249:
                    shift = 26;
                    break;
                case 250:
                    shift = 134;
                    break;
                case 251:
                    shift = 122;
                    break;
                case 252:
                    shift = 115;
                    break;
                case 253:
                    shift = 129;
                    break;
                case 254:
                    shift = 143;
                    break;
                default:
                    shift = 100;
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

            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }

            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the encoded string table from two packed chunk sequences.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int offset = -1;
        int seed = 123;
        boolean lastTable = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 65;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 65;
                        break;
                    default:
                        mask = 118;
                }
                chars[position] = (char) (chars[position] ^ (seed ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastTable) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0015';
            offset = -1;
            seed = 90;
            lastTable = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[14];
    }
}
