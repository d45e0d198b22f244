package com.intellij.ide.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.auth.account.AccountInfo;
import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("WeakerAccess")
public final class SessionSettings {

  private static final ClaimKey<String> nameKey;
  private static final ClaimKey<String> sizeKey;
  private static final ClaimKey<String> codeKey;
  private static final ClaimKey<Number> rateKey;
  private static final ClaimKey<String> hostKey;
  private static final ClaimKey<String> cacheKey;
  private static final ClaimKey<String> pathKey;
  private static final ClaimKey<String> modeKey;
  private static final ClaimKey<String> jsonKey;

  private final long sequence;
  private @NotNull final Map<String, String> properties;
  private final String host;
  private final String path;
  private final String token;
  private final String region;
  private final long timeoutSeconds;

  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Decrypts the string table and creates the claim keys.
  static {
    try {
      long key = 35999676541409L;
      String[] strings = new String[19];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char partLength = '\r';
      int position = -1;
      int mask = 37;
      boolean lastBlock = false;
      while (true) {
        position++;
        char[] chars = data.substring(position, position + partLength).toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0: salt = 98; break;
            case 1: salt = 48; break;
            case 2: salt = 65; break;
            case 3: salt = 68; break;
            case 4: salt = 67; break;
            case 5: salt = 6; break;
            default: salt = 64; break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        if ((position += partLength) < dataLength) {
          partLength = data.charAt(position);
          continue;
        }
        if (lastBlock) break;
        lastBlock = true;
        data = "";
        dataLength = data.length();
        partLength = '\u000e';
        position = -1;
        mask = 69;
      }
      encryptedStrings = strings;
      decodedStrings = new String[19];

      Object[] args = ArgPacker.packArgs(decodeString(739365870 - 29889, 739365870 - 25594, (int) key), String.class);
      nameKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29892, -739365870 - -(char) -19871, (int) key), String.class);
      sizeKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29891, -739365870 - -27465, (int) key), String.class);
      codeKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29894, -739365870 - -22623, (int) key), Number.class);
      rateKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29893, 739365870 - (char) -27601, (int) key), String.class);
      hostKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29896, 739365870 - 21947, (int) key), String.class);
      cacheKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29895, 739365870 - (char) -31252, (int) key), String.class);
      pathKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29898, 739365870 - (char) -22333, (int) key), String.class);
      modeKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
      args = ArgPacker.packArgs(decodeString(739365870 - 29897, 739365870 - (char) -12988, (int) key), String.class);
      jsonKey = (ClaimKey) call(ArgPacker.resolveMethod(-6314694322948640733L, key), null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  SessionSettings(long sequence, String value, @Nullable String host, String path, String token, String region, long timeoutSeconds, long opt) {
    this(sequence, value == null ? Collections.emptyMap() : Map.of(decodeString(173536680 - (char) -31205, 173536680 - 31714, (int) opt), value),
         opt ^ 0x2da9a5f793e2L, host, path, token, region, timeoutSeconds);
  }

  SessionSettings(@NotNull long sequence, @NotNull Map map) {
    this(0L, Map.copyOf(map), sequence ^ 0x457274ce5c8fL, null, null, null, null, 3600L);
  }

  private SessionSettings(long sequence, @NotNull Map properties, @Nullable long opt, @Nullable String host, String path, String token, String region, long timeoutSeconds) {
    this.sequence = Math.max(sequence, 0L);
    this.properties = properties;
    this.host = host;
    this.path = path;
    this.token = token;
    this.region = region;
    this.timeoutSeconds = timeoutSeconds;
  }

  public boolean isExpired(long timeoutSeconds) {
    try {
      int[] flow = FlowState.current();
      Object value = this;
      if (timeoutSeconds >= 0L) {
        if (flow != null) {
          Object values = ArgPacker.resolveField(-2102435965790096562L, timeoutSeconds).get(value);
          Object[] noArgs = ArgPacker.packArgs();
          if ((Boolean) call(ArgPacker.resolveMethod(-2180559114677435994L, timeoutSeconds), values, noArgs)) return false;
        }
        value = ArgPacker.resolveField(-2101775692462457649L, timeoutSeconds).get(value);
      }
      String s = (String) value;
      if (timeoutSeconds > 0L && flow != null) {
        if (s != null) return false;
        s = (String) ArgPacker.resolveField(-2101846647045785749L, timeoutSeconds).get(this);
      }
      if (timeoutSeconds > 0L && flow != null) {
        if (s != null) return false;
        s = (String) ArgPacker.resolveField(-2101652123934368490L, timeoutSeconds).get(this);
      }
      if (flow != null) {
        if (s != null) return false;
        s = (String) ArgPacker.resolveField(-2101715809541701676L, timeoutSeconds).get(this);
      }
      return s == null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public Map getValues(long timeoutSeconds) {
    try {
      return (Map) ArgPacker.resolveField(2260131417372069569L, timeoutSeconds).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getString(short majorVersion, int minorVersion, int keySalt) {
    try {
      long hash = (long) majorVersion << 48 | (long) minorVersion << 32 >>> 16 | (long) keySalt << 48 >>> 48;
      Object values = ArgPacker.resolveField(-5845519591985365124L, hash).get(this);
      Object[] args = ArgPacker.packArgs(decodeString(1274393610 + (char) -22830, 1274393610 + (char) -30321, (int) hash));
      return (String) call(ArgPacker.resolveMethod(-5928352444462760814L, hash), values, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public String getOptionalString(short majorVersion, int minorVersion, int keySalt) {
    try {
      long hash = (long) majorVersion << 48 | (long) minorVersion << 32 >>> 16 | (long) keySalt << 48 >>> 48;
      return (String) ArgPacker.resolveField(-6748442396979413949L, hash).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getHost(long timeoutSeconds) {
    try {
      return (String) ArgPacker.resolveField(-7782552517147359679L, timeoutSeconds).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getRegion(long timeoutSeconds) {
    try {
      return (String) ArgPacker.resolveField(-2965856003629225708L, timeoutSeconds).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getToken(long timeoutSeconds) {
    try {
      return (String) ArgPacker.resolveField(3552336024910523469L, timeoutSeconds).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public long getTimeoutSeconds(long timeoutSeconds) {
    try {
      return ArgPacker.resolveField(-500744811040396892L, timeoutSeconds).getLong(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public long remainingNanos(long timeoutSeconds) {
    try {
      TimeUnit unit = TimeUnit.NANOSECONDS;
      Object[] noArgs = ArgPacker.packArgs();
      long now = (Long) call(ArgPacker.resolveMethod(4412447847738758315L, timeoutSeconds), null, noArgs);
      Object[] args = ArgPacker.packArgs(now - ArgPacker.resolveField(4496910407190168840L, timeoutSeconds).getLong(this));
      return (Long) call(ArgPacker.resolveMethod(4412717840219222914L, timeoutSeconds), unit, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public AccountInfo getEntry(long timeoutSeconds) {
    try {
      long hash = timeoutSeconds ^ 0x2f3f70ceaa3eL;
      Object[] args = ArgPacker.packArgs((short) (int) (hash >>> 48), (int) (hash << 16 >>> 32),
                          ArgPacker.resolveField(6639418094748156472L, timeoutSeconds).get(this), (int) (hash << 48 >>> 48));
      return (AccountInfo) call(ArgPacker.resolveMethod(6638406969954698060L, timeoutSeconds), null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public static AccountInfo fromString(short majorVersion, int minorVersion, String value, int keySalt) {
    long hash = (long) majorVersion << 48 | (long) minorVersion << 32 >>> 16 | (long) keySalt << 48 >>> 48;
    long nonce = hash ^ 0x52afb3372142L;
    long claimsKey = hash ^ 0x793844bb4c6cL;
    int b1 = (int) (claimsKey >>> 48);
    int b2 = (int) (claimsKey << 16 >>> 32);
    int b3 = (int) (claimsKey << 48 >>> 48);
    try {
      if (value == null) return null;
      String[] parts = value.split(decodeString(-1024443120 - -(char) -15084, -1024312050 + -(char) -3772, (int) hash));
      if (parts.length != 3) return null;
      Object[] noArgs = ArgPacker.packArgs();
      Object decoder = call(ArgPacker.resolveMethod(-767758532816540075L, hash), null, noArgs);
      Object[] args = ArgPacker.packArgs(parts[1].getBytes(StandardCharsets.UTF_8));
      byte[] rawKey = (byte[]) call(ArgPacker.resolveMethod(-767423924395190623L, hash), decoder, args);
      args = ArgPacker.packArgs(nonce, new String(rawKey, StandardCharsets.UTF_8));
      TokenClaims claims = (TokenClaims) call(ArgPacker.resolveMethod(-767796054536191723L, hash), null, args);
      args = ArgPacker.packArgs(ArgPacker.resolveField(-713202998976442956L, hash).get(null), (short) b1, b2, b3);
      String name = (String) call(ArgPacker.resolveMethod(-767704186236683060L, hash), claims, args);
      Object size = name;
      if (keySalt >= 0) {
        if (size == null) return null;
        args = ArgPacker.packArgs(ArgPacker.resolveField(-713018816358066521L, hash).get(null), (short) b1, b2, b3);
        size = call(ArgPacker.resolveMethod(-767704186236683060L, hash), claims, args);
      }
      args = ArgPacker.packArgs(ArgPacker.resolveField(-713084272471395797L, hash).get(null), (short) b1, b2, b3);
      String path = (String) call(ArgPacker.resolveMethod(-767704186236683060L, hash), claims, args);
      args = ArgPacker.packArgs(ArgPacker.resolveField(-712300223843220992L, hash).get(null), (short) b1, b2, b3);
      String mode = (String) call(ArgPacker.resolveMethod(-767704186236683060L, hash), claims, args);
      args = ArgPacker.packArgs(ArgPacker.resolveField(-712400557108130677L, hash).get(null), (short) b1, b2, b3);
      String json = (String) call(ArgPacker.resolveMethod(-767704186236683060L, hash), claims, args);
      return new TokenAccountInfo(
        name,
        value,
        path,
        mode,
        (String) size,
        json);
    } catch (Throwable ignored) {
      return null;
    }
  }

  public SessionSettings withOverrides(long timeoutSeconds, String token, String region, Number timeout) {
    try {
      long hash = timeoutSeconds ^ 0x32642273ca39L;
      int shard = (int) (hash >>> 48);
      int kind = (int) (hash << 16 >>> 32);
      int shards = (int) (hash << 48 >>> 48);

      long ctorKey = timeoutSeconds ^ 0x360463d2ff69L;

      long sequence;
      if (token != null) {
        Object[] noArgs = ArgPacker.packArgs();
        sequence = (Long) call(ArgPacker.resolveMethod(7461419172924919323L, timeoutSeconds), null, noArgs);
      } else {
        sequence = ArgPacker.resolveField(7266660203671494584L, timeoutSeconds).getLong(this);
      }
      String value;
      if (token != null) {
        value = token;
      } else {
        Object[] args = ArgPacker.packArgs((short) shard, kind, shards);
        value = (String) call(ArgPacker.resolveMethod(7463005578726779145L, timeoutSeconds), this, args);
      }
      return new SessionSettings(
        sequence,
        value,
        (String) ArgPacker.resolveField(7268777941318367940L, timeoutSeconds).get(this),
        region != null ? region : (String) ArgPacker.resolveField(7268705063051063648L, timeoutSeconds).get(this),
        (String) ArgPacker.resolveField(7268374001887664925L, timeoutSeconds).get(this),
        (String) ArgPacker.resolveField(7268292724698200543L, timeoutSeconds).get(this),
        timeout != null ? timeout.longValue() : ArgPacker.resolveField(7268463698449839222L, timeoutSeconds).getLong(this),
        ctorKey
      );
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static SessionSettings copyWith(SessionSettings self, long timeoutSeconds, String token) {
    try {
      long hash = timeoutSeconds ^ 0x6dcb37f3df00L;
      long claimsKey = timeoutSeconds ^ 0x465cc07fb22eL;
      int shard = (int) (claimsKey >>> 48);
      int kind = (int) (claimsKey << 16 >>> 32);
      int shards = (int) (claimsKey << 48 >>> 48);

      long ctorKey = timeoutSeconds ^ 0xc92fb06c80L;

      Object[] args = ArgPacker.packArgs(hash, token);
      TokenClaims claims = (TokenClaims) call(ArgPacker.resolveMethod(799955091777421143L, timeoutSeconds), null, args);

      args = ArgPacker.packArgs(ArgPacker.resolveField(603086364487652362L, timeoutSeconds).get(null), (short) shard, kind, shards);
      String claimedToken = (String) call(ArgPacker.resolveMethod(800143717083955854L, timeoutSeconds), claims, args);
      args = ArgPacker.packArgs(ArgPacker.resolveField(602775985333657364L, timeoutSeconds).get(null), (short) shard, kind, shards);
      String region = (String) call(ArgPacker.resolveMethod(800143717083955854L, timeoutSeconds), claims, args);
      args = ArgPacker.packArgs(ArgPacker.resolveField(602650514091147735L, timeoutSeconds).get(null), (short) shard, kind, shards);
      Object timeout = call(ArgPacker.resolveMethod(800143717083955854L, timeoutSeconds), claims, args);
      args = ArgPacker.packArgs(ctorKey, claimedToken, region, (Number) timeout);
      return (SessionSettings) call(ArgPacker.resolveMethod(602915289929069033L, timeoutSeconds), self, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static SessionSettings fromEncoded(String code, long timeoutSeconds, String size, String size1) {
    try {
      long hash = timeoutSeconds ^ 0x69acc7ce4cc0L;
      long claimsKey = timeoutSeconds ^ 0x423b304221eeL;
      int shard = (int) (claimsKey >>> 48);
      int kind = (int) (claimsKey << 16 >>> 32);
      int shards = (int) (claimsKey << 48 >>> 48);
      long ctorKey = timeoutSeconds ^ 0x32aabc5f0029L;
      int[] flow = FlowState.current();

      Object[] noArgs = ArgPacker.packArgs();
      long sequence = (Long) call(ArgPacker.resolveMethod(-7436483559701384869L, timeoutSeconds), null, noArgs);

      Object[] args = ArgPacker.packArgs(hash, code);
      TokenClaims claims = (TokenClaims) call(ArgPacker.resolveMethod(-7432621031932171113L, timeoutSeconds), null, args);

      args = ArgPacker.packArgs(ArgPacker.resolveField(-7233181508933613622L, timeoutSeconds).get(null), (short) shard, kind, shards);
      String host = (String) call(ArgPacker.resolveMethod(-7432441183387692722L, timeoutSeconds), claims, args);
      String path = host;
      if (flow != null) {
        if (path == null) return null;
        args = ArgPacker.packArgs(ArgPacker.resolveField(-7233491323300393772L, timeoutSeconds).get(null), (short) shard, kind, shards);
        path = (String) call(ArgPacker.resolveMethod(-7432441183387692722L, timeoutSeconds), claims, args);
      }
      Object value = path;
      if (flow != null) {
        if (value == null) return null;
        args = ArgPacker.packArgs(ArgPacker.resolveField(-7233608844018871785L, timeoutSeconds).get(null), (short) shard, kind, shards);
        value = call(ArgPacker.resolveMethod(-7432441183387692722L, timeoutSeconds), claims, args);
      }
      Number timestamp = (Number) value;
      args = ArgPacker.packArgs(ArgPacker.resolveField(-7233460373033040629L, timeoutSeconds).get(null), (short) shard, kind, shards);
      String region = (String) call(ArgPacker.resolveMethod(-7432441183387692722L, timeoutSeconds), claims, args);
      long timeout = (timestamp != null) ? timestamp.longValue() : 3600L;

      return new SessionSettings(
        sequence,
        host,
        region,
        path,
        size,
        size1,
        timeout,
        ctorKey
      );
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String toString() {
    try {
      long hash = 117988103733277L;
      long packed = hash ^ 0x23788b0b6c0fL;
      Object[] args = ArgPacker.packArgs((short) (int) (packed >>> 48), (int) (packed << 16 >>> 32), (int) (packed << 48 >>> 48));
      String prefix = (String) call(ArgPacker.resolveMethod(-4492343837351735489L, hash), this, args);

      return prefix + "" + (String) ArgPacker.resolveField(-4401720967059907342L, hash).get(this) + ""
             + (String) ArgPacker.resolveField(-4401791847320168618L, hash).get(this) + ""
             + (String) ArgPacker.resolveField(-4402160086826713813L, hash).get(this) + ""
             + (String) ArgPacker.resolveField(-4402206350368989207L, hash).get(this) + ""
             + ArgPacker.resolveField(-4402035376591203776L, hash).getLong(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      long opt = 15704028828473L;
      int[] flow = FlowState.current();
      Object other = this;
      if (flow != null) {
        if (this == o) return true;
        other = o;
      }
      if (other == null) return false;
      Object same = getClass();
      if (flow != null) {
        if (same != o.getClass()) return false;
        same = o;
      }
      SessionSettings that = (SessionSettings) same;

      int result = Long.compare(ArgPacker.resolveField(5894280775122649444L, opt).getLong(this), ArgPacker.resolveField(5894280775122649444L, opt).getLong(that));
      if (flow == null) return (result & 1) != 0;
      if (result != 0) return false;
      if (!((Map) ArgPacker.resolveField(5894029495872438359L, opt).get(this)).equals((Map) ArgPacker.resolveField(5894029495872438359L, opt).get(that))) return false;
      Object[] args = ArgPacker.packArgs(ArgPacker.resolveField(5894533639450709974L, opt).get(this), ArgPacker.resolveField(5894533639450709974L, opt).get(that));
      if (!(Boolean) call(ArgPacker.resolveMethod(5961858453813866895L, opt), null, args)) return false;
      args = ArgPacker.packArgs(ArgPacker.resolveField(5894601295306212466L, opt).get(this), ArgPacker.resolveField(5894601295306212466L, opt).get(that));
      if (!(Boolean) call(ArgPacker.resolveMethod(5961858453813866895L, opt), null, args)) return false;
      args = ArgPacker.packArgs(ArgPacker.resolveField(5894094528608464399L, opt).get(this), ArgPacker.resolveField(5894094528608464399L, opt).get(that));
      if (!(Boolean) call(ArgPacker.resolveMethod(5961858453813866895L, opt), null, args)) return false;
      args = ArgPacker.packArgs(ArgPacker.resolveField(5894188965577362637L, opt).get(this), ArgPacker.resolveField(5894188965577362637L, opt).get(that));
      return (Boolean) call(ArgPacker.resolveMethod(5961858453813866895L, opt), null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public int hashCode() {
    try {
      long hash = 68103809352283L;
      Object[] args = ArgPacker.packArgs(new Object[]{});
      return (Integer) call(ArgPacker.resolveMethod(4660280826807485227L, hash), null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int index, int salt, int key) {
    int slot = (index ^ key ^ 0xfffff6cf) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 115; break;
        case 1: shift = 40; break;
        case 2: shift = 153; break;
        case 3: shift = 118; break;
        case 4: shift = 126; break;
        case 5: shift = 48; break;
        case 6: shift = 158; break;
        case 7: shift = 167; break;
        case 8: shift = 120; break;
        case 9: shift = 193; break;
        case 10: shift = 111; break;
        case 11: shift = 143; break;
        case 12: shift = 113; break;
        case 13: shift = 164; break;
        case 14: shift = 121; break;
        case 15: shift = 168; break;
        case 16: shift = 17; break;
        case 17: shift = 154; break;
        case 18: shift = 19; break;
        case 19: shift = 125; break;
        case 20: shift = 178; break;
        case 21: shift = 242; break;
        case 22: shift = 248; break;
        case 23: shift = 66; break;
        case 24: shift = 205; break;
        case 25: shift = 59; break;
        case 26: shift = 64; break;
        case 27: shift = 199; break;
        case 28: shift = 68; break;
        case 29: shift = 155; break;
        case 30: shift = 31; break;
        case 31: shift = 85; break;
        case 32: shift = 181; break;
        case 33: shift = 92; break;
        case 34: shift = 147; break;
        case 35: shift = 108; break;
        case 36: shift = 8; break;
        case 37: shift = 130; break;
        case 38: shift = 3; break;
        case 39: shift = 206; break;
        case 40: shift = 54; break;
        case 41: shift = 214; break;
        case 42: shift = 47; break;
        case 43: shift = 29; break;
        case 44: shift = 79; break;
        case 45: shift = 37; break;
        case 46: shift = 223; break;
        case 47: shift = 255; break;
        case 48: shift = 116; break;
        case 49: shift = 30; break;
        case 50: shift = 190; break;
        case 51: shift = 161; break;
        case 52: shift = 61; break;
        case 53: shift = 186; break;
        case 54: shift = 53; break;
        case 55: shift = 152; break;
        case 56: shift = 124; break;
        case 57: shift = 135; break;
        case 58: shift = 1; break;
        case 59: shift = 182; break;
        case 60: shift = 21; break;
        case 61: shift = 149; break;
        case 62: shift = 196; break;
        case 63: shift = 123; break;
        case 64: shift = 117; break;
        case 65: shift = 208; break;
        case 66: shift = 7; break;
        case 67: shift = 200; break;
        case 68: shift = 172; break;
        case 69: shift = 145; break;
        case 70: shift = 175; break;
        case 71: shift = 198; break;
        case 72: shift = 243; break;
        case 73: shift = 76; break;
        case 74: shift = 170; break;
        case 75: shift = 241; break;
        case 76: shift = 62; break;
        case 77: shift = 236; break;
        case 78: shift = 138; break;
        case 79: shift = 96; break;
        case 80: shift = 42; break;
        case 81: shift = 133; break;
        case 82: shift = 89; break;
        case 83: shift = 88; break;
        case 84: shift = 56; break;
        case 85: shift = 67; break;
        case 86: shift = 177; break;
        case 87: shift = 102; break;
        case 88: shift = 10; break;
        case 89: shift = 20; break;
        case 90: shift = 55; break;
        case 91: shift = 81; break;
        case 92: shift = 24; break;
        case 93: shift = 232; break;
        case 94: shift = 46; break;
        case 95: shift = 211; break;
        case 96: shift = 112; break;
        case 97: shift = 224; break;
        case 98: shift = 169; break;
        case 99: shift = 140; break;
        case 100: shift = 202; break;
        case 101: shift = 160; break;
        case 102: shift = 171; break;
        case 103: shift = 237; break;
        case 104: shift = 78; break;
        case 105: shift = 127; break;
        case 106: shift = 249; break;
        case 107: shift = 238; break;
        case 108: shift = 142; break;
        case 109: shift = 246; break;
        case 110: shift = 71; break;
        case 111: shift = 2; break;
        case 112: shift = 132; break;
        case 113: shift = 185; break;
        case 114: shift = 63; break;
        case 115: shift = 82; break;
        case 116: shift = 45; break;
        case 117: shift = 225; break;
        case 118: shift = 103; break;
        case 119: shift = 109; break;
        case 120: shift = 44; break;
        case 121: shift = 106; break;
        case 122: shift = 52; break;
        case 123: shift = 201; break;
        case 124: shift = 74; break;
        case 125: shift = 139; break;
        case 126: shift = 230; break;
        case 127: shift = 213; break;
        case 128: shift = 134; break;
        case 129: shift = 220; break;
        case 130: shift = 57; break;
        case 131: shift = 34; break;
        case 132: shift = 244; break;
        case 133: shift = 110; break;
        case 134: shift = 148; break;
        case 135: shift = 9; break;
        case 136: shift = 97; break;
        case 137: shift = 159; break;
        case 138: shift = 195; break;
        case 139: shift = 100; break;
        case 140: shift = 188; break;
        case 141: shift = 12; break;
        case 142: shift = 189; break;
        case 143: shift = 91; break;
        case 144: shift = 151; break;
        case 145: shift = 166; break;
        case 146: shift = 247; break;
        case 147: shift = 0; break;
        case 148: shift = 39; break;
        case 149: shift = 69; break;
        case 150: shift = 32; break;
        case 151: shift = 75; break;
        case 152: shift = 210; break;
        case 153: shift = 60; break;
        case 154: shift = 176; break;
        case 155: shift = 254; break;
        case 156: shift = 157; break;
        case 157: shift = 222; break;
        case 158: shift = 131; break;
        case 159: shift = 58; break;
        case 160: shift = 226; break;
        case 161: shift = 179; break;
        case 162: shift = 70; break;
        case 163: shift = 95; break;
        case 164: shift = 86; break;
        case 165: shift = 183; break;
        case 166: shift = 250; break;
        case 167: shift = 36; break;
        case 168: shift = 65; break;
        case 169: shift = 162; break;
        case 170: shift = 209; break;
        case 171: shift = 253; break;
        case 172: shift = 245; break;
        case 173: shift = 119; break;
        case 174: shift = 173; break;
        case 175: shift = 93; break;
        case 176: shift = 174; break;
        case 177: shift = 239; break;
        case 178: shift = 11; break;
        case 179: shift = 203; break;
        case 180: shift = 77; break;
        case 181: shift = 156; break;
        case 182: shift = 136; break;
        case 183: shift = 234; break;
        case 184: shift = 180; break;
        case 185: shift = 218; break;
        case 186: shift = 144; break;
        case 187: shift = 197; break;
        case 188: shift = 194; break;
        case 189: shift = 27; break;
        case 190: shift = 90; break;
        case 191: shift = 207; break;
        case 192: shift = 150; break;
        case 193: shift = 251; break;
        case 194: shift = 98; break;
        case 195: shift = 221; break;
        case 196: shift = 35; break;
        case 197: shift = 107; break;
        case 198: shift = 233; break;
        case 199: shift = 41; break;
        case 200: shift = 28; break;
        case 201: shift = 240; break;
        case 202: shift = 137; break;
        case 203: shift = 26; break;
        case 204: shift = 51; break;
        case 205: shift = 184; break;
        case 206: shift = 105; break;
        case 207: shift = 165; break;
        case 208: shift = 4; break;
        case 209: shift = 84; break;
        case 210: shift = 219; break;
        case 211: shift = 99; break;
        case 212: shift = 146; break;
        case 213: shift = 33; break;
        case 214: shift = 13; break;
        case 215: shift = 104; break;
        case 216: shift = 235; break;
        case 217: shift = 15; break;
        case 218: shift = 122; break;
        case 219: shift = 23; break;
        case 220: shift = 49; break;
        case 221: shift = 227; break;
        case 222: shift = 6; break;
        case 223: shift = 141; break;
        case 224: shift = 18; break;
        case 225: shift = 73; break;
        case 226: shift = 101; break;
        case 227: shift = 215; break;
        case 228: shift = 216; break;
        case 229: shift = 192; break;
        case 230: shift = 204; break;
        case 231: shift = 229; break;
        case 232: shift = 83; break;
        case 233: shift = 43; break;
        case 234: shift = 5; break;
        case 235: shift = 217; break;
        case 236: shift = 163; break;
        case 237: shift = 191; break;
        case 238: shift = 50; break;
        case 239: shift = 94; break;
        case 240: shift = 22; break;
        case 241: shift = 228; break;
        case 242: shift = 187; break;
        case 243: shift = 231; break;
        case 244: shift = 128; break;
        case 245: shift = 80; break;
        case 246: shift = 114; break;
        case 247: shift = 252; break;
        case 248: shift = 38; break;
        case 249: shift = 129; break;
        case 250: shift = 25; break;
        case 251: shift = 16; break;
        case 252: shift = 72; break;
        case 253: shift = 87; break;
        case 254: shift = 212; break;
        default: shift = 14; break;
      }
      int mixed = salt ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Invokes a method, passing on whatever the invoked method throws.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
