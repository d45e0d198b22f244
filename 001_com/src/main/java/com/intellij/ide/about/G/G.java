package com.intellij.ide.about.G;

import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.about.EventSource;
import com.intellij.ide.about.I;
import com.intellij.ide.about.Binding;
import com.intellij.ide.about.Subscription;
import com.intellij.ide.about.ClientContext;
import com.intellij.ide.about.W;
import com.intellij.ide.about.i;
import com.intellij.ide.about.j;
import com.intellij.ide.about.y;
import com.intellij.ide.about.z;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class G<M extends EventSource> implements EventSource {

    protected final M G_2;

    protected G(M source) {
        this.G_2 = source;
    }


    @Nullable
    protected ActionEvent G_5(short seed, int cache, int id) {
        long salt = (((long) seed) << 48) | ((((long) cache) << 32) >>> 16) | ((((long) id) << 48) >>> 48);
        int[] index = G();
        AWTEvent event = EventQueue.getCurrentEvent();
        if (index != null && !(event instanceof ActionEvent)) {
            return null;
        }
        return (ActionEvent) event;
    }

    @NotNull
    @Override
    public PanelContext lookupSession(long id) {
        try {
            long salt = id ^ 0;
            Object bridge = ArgPacker.resolveField(1433191841190076194L, id).get(this);
            Object[] args = ArgPacker.packArgs(salt);
            Method dispatcher = ArgPacker.resolveMethod(1441255885867662484L, id);
            PanelContext context;
            try {
                context = (PanelContext) dispatcher.invoke(bridge, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            if (id > 0 && context == null) {
                Object[] args1 = ArgPacker.packArgs(0);
                Method fallback = ArgPacker.resolveMethod(1376016655122894984L, id);
                try {
                    fallback.invoke(null, args1);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            return context;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    protected com.intellij.ide.c.w.k G_6(short seed, int cache, int id) {
        try {
            long salt = (((long) seed) << 48) | ((((long) cache) << 32) >>> 16) | ((((long) id) << 48) >>> 48);
            long token = salt ^ 0x545c15bc911eL;
            int[] ordinals = (int[]) ArgPacker.resolveField(-9077402868415663915L, salt).get(null);
            Object[] stateArgs = ArgPacker.packArgs(token);
            Method stateMethod = ArgPacker.resolveMethod(-9077721144378234888L, salt);
            PanelContext state;
            try {
                state = (PanelContext) stateMethod.invoke(this, stateArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.ide.c.w.k model;
            switch (ordinals[state.ordinal()]) {
                case 1 -> model = (com.intellij.ide.c.w.k) ArgPacker.resolveField(-8931378746763906293L, salt).get(null);
                case 2 -> model = (com.intellij.ide.c.w.k) ArgPacker.resolveField(-8709243044646373285L, salt).get(null);
                default -> throw new IncompatibleClassChangeError();
            }
            if (seed >= 0 && model == null) {
                Object[] args = ArgPacker.packArgs(1);
                Method fallback = ArgPacker.resolveMethod(-9077353012583497322L, salt);
                try {
                    fallback.invoke(null, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            return model;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public com.intellij.ide.c.w.c G_7(short seed, int cache, int id) {
        try {
            long salt = (((long) seed) << 48) | ((((long) cache) << 32) >>> 16) | ((((long) id) << 48) >>> 48);
            Object host = ArgPacker.resolveField(96205164108795284L, salt).get(this);
            Object[] args = ArgPacker.packArgs(host, salt ^ 0x2d0a65e51d14L);
            Method method = ArgPacker.resolveMethod(97184498907691215L, salt);
            try {
                return (com.intellij.ide.c.w.c) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    protected static com.intellij.ide.c.w.c G(@Nullable EventSource source, long id) {
        try {
            long token = id ^ 0x36b1b2f5c106L;
            long salt = id ^ 0;
            int[] index = G();
            // Each step only runs while the index array is set; the sign of the key decides which steps are taken.
            boolean matched = source instanceof I;
            if (index != null) {
                if (matched) {
                    return (com.intellij.ide.c.w.c) ArgPacker.resolveField(1836547921789735286L, id).get(null);
                }
                matched = source instanceof i;
            }
            if (id > 0 && index != null) {
                if (matched) {
                    return (com.intellij.ide.c.w.c) ArgPacker.resolveField(1836071368285098696L, id).get(null);
                }
                matched = source instanceof y;
            }
            if (id > 0 && index != null) {
                if (matched) {
                    return (com.intellij.ide.c.w.c) ArgPacker.resolveField(1836137536158966945L, id).get(null);
                }
                matched = source instanceof z;
            }
            if (id >= 0 && index != null) {
                if (matched) {
                    return (com.intellij.ide.c.w.c) ArgPacker.resolveField(1923793193875624112L, id).get(null);
                }
                matched = source instanceof j;
            }
            if (id >= 0 && index != null) {
                if (matched) {
                    Object[] args = ArgPacker.packArgs(token, ArgPacker.resolveField(1902396584567644134L, id).get(null));
                    Method method = ArgPacker.resolveMethod(1893562728176050351L, id);
                    Object owner;
                    try {
                        owner = method.invoke(source, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] args2 = ArgPacker.packArgs((EventSource) owner, salt);
                    Method resolver = ArgPacker.resolveMethod(2039402492692014555L, id);
                    try {
                        return (com.intellij.ide.c.w.c) resolver.invoke(null, args2);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                matched = source instanceof ClientContext;
            }
            Object result = source;
            if (id != 0 && index != null) {
                if (matched) {
                    Object[] args = ArgPacker.packArgs(token, ArgPacker.resolveField(1936195476148601739L, id).get(null));
                    Method method = ArgPacker.resolveMethod(1893562728176050351L, id);
                    Object owner;
                    try {
                        owner = method.invoke(source, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] args2 = ArgPacker.packArgs((EventSource) owner, salt);
                    Method resolver = ArgPacker.resolveMethod(2039402492692014555L, id);
                    try {
                        return (com.intellij.ide.c.w.c) resolver.invoke(null, args2);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                if (id < 0) {
                    return (com.intellij.ide.c.w.c) result;
                }
                matched = source instanceof W;
            }
            if (!matched) {
                return null;
            }
            Object[] args = ArgPacker.packArgs(token, ArgPacker.resolveField(1900865061723100117L, id).get(null));
            Method method = ArgPacker.resolveMethod(1893562728176050351L, id);
            Object owner;
            try {
                owner = method.invoke(source, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            result = (EventSource) owner;
            Object[] args2 = ArgPacker.packArgs(result, salt);
            Method resolver = ArgPacker.resolveMethod(2039402492692014555L, id);
            try {
                result = resolver.invoke(null, args2);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (com.intellij.ide.c.w.c) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // EventSource implementation
    @Override
    public void dispatch(Binding binding, Object value, long id) {
        try {
            long salt = id ^ 0;
            Object dispatcher = ArgPacker.resolveField(8480453087742998897L, id).get(this);
            Object[] args = ArgPacker.packArgs(binding, value, salt);
            Method method = ArgPacker.resolveMethod(8337834702000475532L, id);
            try {
                method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object query(long id, Binding binding) {
        try {
            long token = id ^ 0;
            Object dispatcher = ArgPacker.resolveField(-2501800524348419706L, id).get(this);
            Object[] args = ArgPacker.packArgs(token, binding);
            Method method = ArgPacker.resolveMethod(-2647694413556375127L, id);
            try {
                return method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Subscription link(long id, Binding target, Binding event, Function filter) {
        try {
            long token = id ^ 0;
            Object dispatcher = ArgPacker.resolveField(836180094000580443L, id).get(this);
            Object[] args = ArgPacker.packArgs(token, target, event, filter);
            Method method = ArgPacker.resolveMethod(820293005718022211L, id);
            try {
                return (Subscription) method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Subscription linkTriple(Binding entity, Binding target, Binding event, BiFunction filter, long id) {
        try {
            long token = id ^ 0;
            Object dispatcher = ArgPacker.resolveField(3433588447449211751L, id).get(this);
            Object[] args = ArgPacker.packArgs(entity, target, event, filter, token);
            Method method = ArgPacker.resolveMethod(3413325630369361787L, id);
            try {
                return (Subscription) method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Subscription addListener(short seed, int cache, int id, Binding event, Consumer consumer) {
        try {
            long salt = (((long) seed) << 48) | ((((long) cache) << 32) >>> 16) | ((((long) id) << 48) >>> 48);
            long token = salt ^ 0;
            seed = (short) (token >>> 48);
            cache = (int) ((token << 16) >>> 32);
            id = (int) ((token << 48) >>> 48);
            Object dispatcher = ArgPacker.resolveField(-5254699737486787630L, salt).get(this);
            Object[] args = ArgPacker.packArgs(seed, cache, id, event, consumer);
            Method method = ArgPacker.resolveMethod(-5685988878259894228L, salt);
            try {
                return (Subscription) method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Subscription addPairListener(Binding target, Binding root, short seed, int cache, int id, Consumer consumer) {
        try {
            long salt = (((long) seed) << 48) | ((((long) cache) << 32) >>> 16) | ((((long) id) << 48) >>> 48);
            long token = salt ^ 0;
            seed = (short) (token >>> 48);
            cache = (int) ((token << 16) >>> 32);
            id = (int) ((token << 48) >>> 48);
            Object dispatcher = ArgPacker.resolveField(6816124700206568022L, salt).get(this);
            Object[] args = ArgPacker.packArgs(target, root, seed, cache, id, consumer);
            Method method = ArgPacker.resolveMethod(6393933579430064847L, salt);
            try {
                return (Subscription) method.invoke(dispatcher, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void c(int code) {
        long salt = 111604064021977L;
        int[] index = G();
        String template = b(-661117080 + -(char) -8715, 661117080 + (char) -9851, (int) salt);
        Object[] values = new Object[2];
        values[0] = b(-661117080 + -(char) -8714, 661248150 - (char) -4103, (int) salt);
        if (index != null) {
            switch (code) {
                case 1 -> values[1] = b(-661117080 + -(char) -8712, 661117080 + (char) -11017, (int) salt);
                default -> values[1] = b(-661117080 + -(char) -8713, -661117080 + -(char) -18766, (int) salt);
            }
        }
        String message = String.format(template, values);
        throw new IllegalStateException(message);
    }

    public static int[] G() {
        return c;
    }

    static {
        String[] packed = new String[4];
        int[] stamp = new int[4];
        int idx = 0;
        String text = "";
        int tail = text.length();
        G(stamp);
        char chunk = 0x2A;
        int index = -1;
        int key = 121;
        boolean last = false;
        // Each chunk is XOR-decoded; the char after a chunk holds the length of the next one.
        while (true) {
            index++;
            char[] buf = text.substring(index, index + chunk).toCharArray();
            int off = 0;
            do {
                int mask = switch (off % 7) {
                    case 0 -> 117;
                    case 1 -> 104;
                    case 2 -> 32;
                    case 3 -> 92;
                    case 4 -> 68;
                    case 5 -> 124;
                    default -> 125;
                };
                buf[off] = (char) (buf[off] ^ (key ^ mask));
                off++;
            } while (off < buf.length);
            packed[idx++] = new String(buf).intern();
            if ((index += chunk) < tail) {
                chunk = text.charAt(index);
                continue;
            }
            if (last) {
                break;
            }
            text = "";
            tail = text.length();
            chunk = 0x09;
            index = -1;
            key = 26;
            last = true;
        }
        d = packed;
        e = new String[4];
    }

    private static String b(int salt, int cursor, int id) {
        final int index = ((salt ^ id ^ 0x24AA) & 0xFFFF);
        if (e[index] != null) {
            return e[index];
        }
        char[] buffer = d[index].toCharArray();
        byte seed = (byte) buffer[0];
        int offset = switch (seed & 0xFF) {
            case 0 -> 52;
            case 1 -> 167;
            case 2 -> 144;
            case 3 -> 68;
            case 4 -> 243;
            case 5 -> 231;
            case 6 -> 213;
            case 7 -> 24;
            case 8 -> 44;
            case 9 -> 195;
            case 10 -> 176;
            case 11 -> 160;
            case 12 -> 199;
            case 13 -> 9;
            case 14 -> 105;
            case 15 -> 206;
            case 16 -> 217;
            case 17 -> 121;
            case 18 -> 154;
            case 19 -> 88;
            case 20 -> 198;
            case 21 -> 69;
            case 22 -> 240;
            case 23 -> 215;
            case 24 -> 170;
            case 25 -> 141;
            case 26 -> 173;
            case 27 -> 155;
            case 28 -> 164;
            case 29 -> 87;
            case 30 -> 221;
            case 31 -> 236;
            case 32 -> 191;
            case 33 -> 113;
            case 34 -> 142;
            case 35 -> 118;
            case 36 -> 40;
            case 37 -> 197;
            case 38 -> 17;
            case 39 -> 96;
            case 40 -> 210;
            case 41 -> 205;
            case 42 -> 200;
            case 43 -> 80;
            case 44 -> 212;
            case 45 -> 99;
            case 46 -> 56;
            case 47 -> 163;
            case 48 -> 37;
            case 49 -> 14;
            case 50 -> 15;
            case 51 -> 90;
            case 52 -> 226;
            case 53 -> 98;
            case 54 -> 228;
            case 55 -> 250;
            case 56 -> 62;
            case 57 -> 2;
            case 58 -> 16;
            case 59 -> 146;
            case 60 -> 235;
            case 61 -> 229;
            case 62 -> 140;
            case 63 -> 218;
            case 64 -> 97;
            case 65 -> 3;
            case 66 -> 33;
            case 67 -> 61;
            case 68 -> 220;
            case 69 -> 109;
            case 70 -> 102;
            case 71 -> 232;
            case 72 -> 188;
            case 73 -> 134;
            case 74 -> 55;
            case 75 -> 223;
            case 76 -> 168;
            case 77 -> 57;
            case 78 -> 128;
            case 79 -> 25;
            case 80 -> 162;
            case 81 -> 7;
            case 82 -> 161;
            case 83 -> 246;
            case 84 -> 65;
            case 85 -> 12;
            case 86 -> 192;
            case 87 -> 214;
            case 88 -> 180;
            case 89 -> 186;
            case 90 -> 129;
            case 91 -> 194;
            case 92 -> 117;
            case 93 -> 177;
            case 94 -> 143;
            case 95 -> 254;
            case 96 -> 178;
            case 97 -> 60;
            case 98 -> 208;
            case 99 -> 122;
            case 100 -> 175;
            case 101 -> 93;
            case 102 -> 20;
            case 103 -> 171;
            case 104 -> 29;
            case 105 -> 6;
            case 106 -> 172;
            case 107 -> 241;
            case 108 -> 54;
            case 109 -> 116;
            case 110 -> 249;
            case 111 -> 66;
            case 112 -> 183;
            case 113 -> 165;
            case 114 -> 63;
            case 115 -> 77;
            case 116 -> 181;
            case 117 -> 252;
            case 118 -> 47;
            case 119 -> 30;
            case 120 -> 75;
            case 121 -> 108;
            case 122 -> 94;
            case 123 -> 28;
            case 124 -> 233;
            case 125 -> 202;
            case 126 -> 209;
            case 127 -> 247;
            case 128 -> 204;
            case 129 -> 137;
            case 130 -> 38;
            case 131 -> 100;
            case 132 -> 136;
            case 133 -> 238;
            case 134 -> 32;
            case 135 -> 149;
            case 136 -> 67;
            case 137 -> 112;
            case 138 -> 48;
            case 139 -> 184;
            case 140 -> 84;
            case 141 -> 74;
            case 142 -> 125;
            case 143 -> 225;
            case 144 -> 119;
            case 145 -> 27;
            case 146 -> 156;
            case 147 -> 83;
            case 148 -> 211;
            case 149 -> 148;
            case 150 -> 19;
            case 151 -> 42;
            case 152 -> 49;
            case 153 -> 219;
            case 154 -> 85;
            case 155 -> 114;
            case 156 -> 1;
            case 157 -> 251;
            case 158 -> 139;
            case 159 -> 92;
            case 160 -> 78;
            case 161 -> 150;
            case 162 -> 237;
            case 163 -> 152;
            case 164 -> 127;
            case 165 -> 43;
            case 166 -> 151;
            case 167 -> 222;
            case 168 -> 245;
            case 169 -> 35;
            case 170 -> 41;
            case 171 -> 203;
            case 172 -> 13;
            case 173 -> 106;
            case 174 -> 76;
            case 175 -> 216;
            case 176 -> 79;
            case 177 -> 123;
            case 178 -> 89;
            case 179 -> 187;
            case 180 -> 147;
            case 181 -> 50;
            case 182 -> 234;
            case 183 -> 101;
            case 184 -> 201;
            case 185 -> 23;
            case 186 -> 131;
            case 187 -> 253;
            case 188 -> 153;
            case 189 -> 70;
            case 190 -> 138;
            case 191 -> 230;
            case 192 -> 10;
            case 193 -> 169;
            case 194 -> 71;
            case 195 -> 145;
            case 196 -> 126;
            case 197 -> 53;
            case 198 -> 124;
            case 199 -> 4;
            case 200 -> 224;
            case 201 -> 86;
            case 202 -> 21;
            case 203 -> 110;
            case 204 -> 46;
            case 205 -> 166;
            case 206 -> 64;
            case 207 -> 103;
            case 208 -> 244;
            case 209 -> 185;
            case 210 -> 255;
            case 211 -> 39;
            case 212 -> 81;
            case 213 -> 135;
            case 214 -> 45;
            case 215 -> 107;
            case 216 -> 189;
            case 217 -> 179;
            case 218 -> 190;
            case 219 -> 58;
            case 220 -> 8;
            case 221 -> 133;
            case 222 -> 207;
            case 223 -> 158;
            case 224 -> 182;
            case 225 -> 239;
            case 226 -> 174;
            case 227 -> 115;
            case 228 -> 34;
            case 229 -> 11;
            case 230 -> 36;
            case 231 -> 73;
            case 232 -> 157;
            case 233 -> 132;
            case 234 -> 120;
            case 235 -> 91;
            case 236 -> 196;
            case 237 -> 31;
            case 238 -> 111;
            case 239 -> 242;
            case 240 -> 26;
            case 241 -> 82;
            case 242 -> 104;
            case 243 -> 227;
            case 244 -> 22;
            case 245 -> 59;
            case 246 -> 51;
            case 247 -> 159;
            case 248 -> 130;
            case 249 -> 72;
            case 250 -> 193;
            case 251 -> 248;
            case 252 -> 5;
            case 253 -> 95;
            case 254 -> 18;
            default -> 0;
        };
        int high = ((cursor ^ id) & 0xFFFF) >>> 8;
        int low = (cursor ^ id) & 0xFF;
        int count = buffer.length;
        high -= offset;
        if (high < 0) {
            high += 0x100;
        }
        low -= offset;
        if (low < 0) {
            low += 0x100;
        }
        for (int i = 0; i < count; i++) {
            if ((i % 2) == 0) {
                buffer[i] ^= low;
                low = ((low >>> 3) | (low << 5)) ^ buffer[i];
                low &= 0xFF;
            } else {
                buffer[i] ^= high;
                high = ((high >>> 3) | (high << 5)) ^ buffer[i];
                high &= 0xFF;
            }
        }
        e[index] = new String(buffer).intern();
        return e[index];
    }

    public static void G(int[] ks) {
        G.c = ks;
    }

    private static IllegalStateException a(IllegalStateException state) {
        return state;
    }


//====== Runtime ======

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


//====== Fields ======

    private static int[] c;
    private static final String[] d;
    private static final String[] e;
}
