package com.intellij.ide.statistics.log;

import com.intellij.ide.statistics.StateFlags;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractPageStore {
  private static final AtomicInteger counter;
  private final long sessionKey;
  protected final int version;
  protected volatile ActivityTracker listener;
  protected volatile SessionTracker session;
  private static boolean disabled;
  private static final String[] strings;
  private static final String[] cache;

  // Decodes the string table that generateId reads from.
  static {
    String[] decoded = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '*';
    setDisabled(true);
    int position = -1;
    int mask = 124;
    boolean secondTable = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int keyPart;
        switch (index % 7) {
          case 0:
            keyPart = 126;
            break;
          case 1:
            keyPart = 72;
            break;
          case 2:
            keyPart = 123;
            break;
          case 3:
            keyPart = 87;
            break;
          case 4:
            keyPart = 57;
            break;
          case 5:
            keyPart = 110;
            break;
          default:
            keyPart = 84;
            break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ keyPart));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondTable) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u000f';
      position = -1;
      mask = 85;
      secondTable = true;
    }
    strings = decoded;
    cache = new String[16];
    counter = new AtomicInteger(0);
  }

  AbstractPageStore() {
    try {
      // Targets are resolved by ArgPacker from the hashed keys.
      long seed = 105169462369765L;
      Object[] args = ArgPacker.packArgs();
      Method method = ArgPacker.resolveMethod(2030178408901458747L, seed);
      long longValue;
      try {
        longValue = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.sessionKey = longValue;
      Object target = ArgPacker.resolveField(2225047685356747937L, seed).get(null);
      Object[] args1 = ArgPacker.packArgs();
      Method method1 = ArgPacker.resolveMethod(2224789381823696899L, seed);
      int intValue;
      try {
        intValue = (Integer) method1.invoke(target, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.version = intValue;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected void logEvent(long sessionKey, VarargEventId group, List pairs) {
    try {
      Object[] args = ArgPacker.packArgs(sessionKey ^ 0x1a05fd0d37fdL, (Runnable) () -> group.log(pairs));
      Method method = ArgPacker.resolveMethod(2208907058044921750L, sessionKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected @NotNull EventBuilder createBuilder(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x30e705c8497L;
      EventBuilder builder = new EventBuilder();
      Object[] args = ArgPacker.packArgs(nonce,
          ArgPacker.resolveField(-7410141652034626435L, sessionKey).get(null),
          Integer.valueOf(ArgPacker.resolveField(-7410030611831266955L, sessionKey).getInt(this)));
      Method method = ArgPacker.resolveMethod(-7409937183370169758L, sessionKey);
      Object builder1;
      try {
        builder1 = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventField field = (EventField) ArgPacker.resolveField(-7410082546148553613L, sessionKey).get(null);
      Object[] args1 = ArgPacker.packArgs();
      Method method1 = ArgPacker.resolveMethod(-7213098296811799310L, sessionKey);
      long startTime;
      try {
        startTime = (Long) method1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(nonce, field,
          Long.valueOf(startTime - ArgPacker.resolveField(-7409889971115102047L, sessionKey).getLong(this)));
      Method method2 = ArgPacker.resolveMethod(-7409937183370169758L, sessionKey);
      EventBuilder result;
      try {
        result = (EventBuilder) method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (sessionKey >= 0L && result == null) {
        Object[] args3 = ArgPacker.packArgs(0);
        Method method3 = ArgPacker.resolveMethod(-7409795920548099257L, sessionKey);
        try {
          method3.invoke(null, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void invokeStaticAction(long sessionKey) {
    try {
      Object[] args = ArgPacker.packArgs(sessionKey ^ 0x79a5bf37182fL);
      Method method = ArgPacker.resolveMethod(-3700291698887718492L, sessionKey);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logStatus(boolean writeEnabled, boolean telemetryEnabled, long sessionKey, boolean record) {
    try {
      long nonce = sessionKey ^ 0x2135137931c6L;
      long start = sessionKey ^ 0x223b6325b551L;
      long key = sessionKey ^ 0x68277e475389L;
      // The derived key is passed on split into three parts.
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x6f05ffdbb707L;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-6277409273448292844L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6274273857303507278L, sessionKey).get(null), Boolean.valueOf(writeEnabled));
      Method method1 = ArgPacker.resolveMethod(-6274433123778690140L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6274172134666648285L, sessionKey).get(null), Boolean.valueOf(telemetryEnabled));
      Method method2 = ArgPacker.resolveMethod(-6274433123778690140L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6274142578112426231L, sessionKey).get(null), Boolean.valueOf(record));
      Method method3 = ArgPacker.resolveMethod(-6274433123778690140L, sessionKey);
      Object builder3;
      try {
        builder3 = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method4 = ArgPacker.resolveMethod(-6277338794874381681L, sessionKey);
      List events;
      try {
        events = (List) method4.invoke(builder3, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(-6277250408881934566L, sessionKey).get(null), events);
      Method method5 = ArgPacker.resolveMethod(-6277213501970205506L, sessionKey);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logState(boolean enabled, long sessionKey, boolean wasAsleep) {
    try {
      long nonce = sessionKey ^ 0x44940568a3d6L;
      long start = sessionKey ^ 0x479a75342741L;
      long key = sessionKey ^ 0xd866856c199L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0xaa4e9ca2517L;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(4247541130902539268L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(4247200964194891497L, sessionKey).get(null), Boolean.valueOf(enabled));
      Method method1 = ArgPacker.resolveMethod(4250511773887336884L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(4247440498137666899L, sessionKey).get(null), Boolean.valueOf(wasAsleep));
      Method method2 = ArgPacker.resolveMethod(4250511773887336884L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method3 = ArgPacker.resolveMethod(4247470862794115231L, sessionKey);
      List events;
      try {
        events = (List) method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(4247358466447160297L, sessionKey).get(null), events);
      Method method4 = ArgPacker.resolveMethod(4247666524511676078L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logOpened(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x48e00a7f0fc2L;
      long key = sessionKey ^ 0x1f267416d8dL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x6d0e6dd8903L;
      Object eventId = ArgPacker.resolveField(-7574612589923726840L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-7573294996081008624L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method1 = ArgPacker.resolveMethod(-7573365401560685429L, sessionKey);
      Object data;
      try {
        data = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(time, eventId, data);
      Method method2 = ArgPacker.resolveMethod(-7573169705855120710L, sessionKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logClosed(short version, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      long nonce = sessionKey ^ 0x69e46de7457eL;
      long key = sessionKey ^ 0x20f600d92731L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x27d48145c3bfL;
      Object eventId = ArgPacker.resolveField(-2575377608252402888L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-2568633610688959828L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method1 = ArgPacker.resolveMethod(-2568704016252555721L, sessionKey);
      Object data;
      try {
        data = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(time, eventId, data);
      Method method2 = ArgPacker.resolveMethod(-2568578723547070458L, sessionKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logModes(boolean readEnabled, boolean writeEnabled, long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x63dad99f853fL;
      long start = sessionKey ^ 0x60d4a9c301a8L;
      long key = sessionKey ^ 0x2ac8b4a1e770L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x2dea353d03feL;
      Object eventId = ArgPacker.resolveField(2026587135102609558L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(2025330558979648237L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(2026476215510654321L, sessionKey).get(null), Boolean.valueOf(readEnabled));
      Method method1 = ArgPacker.resolveMethod(2023803703611144029L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(2026357273503723274L, sessionKey).get(null), Boolean.valueOf(writeEnabled));
      Method method2 = ArgPacker.resolveMethod(2023803703611144029L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method3 = ArgPacker.resolveMethod(2025260218515811958L, sessionKey);
      Object data;
      try {
        data = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time, eventId, data);
      Method method4 = ArgPacker.resolveMethod(2025381216112410695L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logFlag(long sessionKey, boolean wasAsleep) {
    try {
      long nonce = sessionKey ^ 0x5654f518e561L;
      long start = sessionKey ^ 0x555a854461f6L;
      long key = sessionKey ^ 0x1f469826872eL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x186419ba63a0L;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(8954667782545263283L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(8956034901460015637L, sessionKey).get(null), Boolean.valueOf(wasAsleep));
      Method method1 = ArgPacker.resolveMethod(8956475694672238339L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method2 = ArgPacker.resolveMethod(8954597510682906152L, sessionKey);
      List events;
      try {
        events = (List) method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(8954361691333738326L, sessionKey).get(null), events);
      Method method3 = ArgPacker.resolveMethod(8954753589975605273L, sessionKey);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logTarget(@NotNull long sessionKey, @NotNull @Nullable EventKind testUid, @Nullable EventOrigin reportee) {
    try {
      long nonce = sessionKey ^ 0x2a840b5df1dcL;
      long start = sessionKey ^ 0x298a7b01754bL;
      long key = sessionKey ^ 0x639666639393L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x64b4e7ff771dL;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(1);
        Method method = ArgPacker.resolveMethod(7563574960804493979L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(7565193802740260074L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(7563833195842231822L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(7564211645104419137L, sessionKey).get(null), testUid);
      Method method1 = ArgPacker.resolveMethod(7563434797488325566L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(7564607451231121296L, sessionKey).get(null), reportee);
      Method method2 = ArgPacker.resolveMethod(7563434797488325566L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method3 = ArgPacker.resolveMethod(7563903527846615701L, sessionKey);
      Object data;
      try {
        data = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time, eventId, data);
      Method method4 = ArgPacker.resolveMethod(7564024422439548068L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logKind(@NotNull EventKind testUid, short version, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      long nonce = sessionKey ^ 0x71ecab6c8164L;
      long start = sessionKey ^ 0x72e2db3005f3L;
      long key = sessionKey ^ 0x38fec652e32bL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x3fdc47ce07a5L;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(2);
        Method method = ArgPacker.resolveMethod(1751737745614244387L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(1748925782265425584L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(1747530108010933942L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(1747714425829392889L, sessionKey).get(null), testUid);
      Method method1 = ArgPacker.resolveMethod(1751597376137573126L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method2 = ArgPacker.resolveMethod(1747459629516745261L, sessionKey);
      Object data;
      try {
        data = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(time, eventId, data);
      Method method3 = ArgPacker.resolveMethod(1747549806501430300L, sessionKey);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logKindWithOrigin(@NotNull EventKind testUid, @Nullable EventOrigin reportee, long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x7375e0ea8025L;
      long start = sessionKey ^ 0x707b90b604b2L;
      long key = sessionKey ^ 0x3a678dd4e26aL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x3d450c4806e4L;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(3);
        Method method = ArgPacker.resolveMethod(1805502183915719522L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(1802600668264450594L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(1801857418704760823L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(1801479003801190584L, sessionKey).get(null), testUid);
      Method method1 = ArgPacker.resolveMethod(1805923735764054599L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(1802490521018441321L, sessionKey).get(null), reportee);
      Method method2 = ArgPacker.resolveMethod(1805923735764054599L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method3 = ArgPacker.resolveMethod(1801787155008744300L, sessionKey);
      Object data;
      try {
        data = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time, eventId, data);
      Method method4 = ArgPacker.resolveMethod(1801872865395737949L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logInput(@Nullable FusInputEvent event, @Nullable EventOrigin reportee, @NotNull long sessionKey, @NotNull EventKind testUid) {
    try {
      long nonce = sessionKey ^ 0x66d67bf1b915L;
      long start = sessionKey ^ 0x65d80bad3d82L;
      long key = sessionKey ^ 0x2fc416cfdb5aL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x28e697533fd4L;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(4);
        Method method = ArgPacker.resolveMethod(2323429732099961426L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(2320655571854197057L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(2319756663325169351L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(2320723559482623519L, sessionKey).get(null), event);
      Method method1 = ArgPacker.resolveMethod(2323852676056648567L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(2320389787146200921L, sessionKey).get(null), reportee);
      Method method2 = ArgPacker.resolveMethod(2323852676056648567L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(2319413423869147528L, sessionKey).get(null), testUid);
      Method method3 = ArgPacker.resolveMethod(2323852676056648567L, sessionKey);
      Object builder3;
      try {
        builder3 = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method4 = ArgPacker.resolveMethod(2319686395803947612L, sessionKey);
      Object data;
      try {
        data = method4.invoke(builder3, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgPacker.packArgs(time, eventId, data);
      Method method5 = ArgPacker.resolveMethod(2319807290394229869L, sessionKey);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void updateActivity(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x5c710cd8853aL;
      int[] state = FlowState.current();
      ActivityTracker tracker = (ActivityTracker) ArgPacker.resolveField(-4423830589825274120L, sessionKey).get(this);
      if (state != null) {
        if (tracker == null) {
          return;
        }
        tracker = (ActivityTracker) ArgPacker.resolveField(-4423830589825274120L, sessionKey).get(this);
      }
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-4430393392907602109L, sessionKey);
      try {
        method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void startActivity(@NotNull EventKind testUid, @NotNull EventOrigin reportee, @Nullable String text, @Nullable FusInputEvent event, long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x7735970b5087L;
      long start = sessionKey ^ 0x49b6bc4167e8L;
      long fieldKey = sessionKey ^ 0x4ab8cc1de37fL;
      long key = sessionKey ^ 0xa4d17f05a7L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x78650e3e129L;
      FlowState.current();
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(5);
        Method method = ArgPacker.resolveMethod(-89134758644749137L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object builder = reportee;
      if (sessionKey > 0L) {
        if (builder == null) {
          Object[] args = ArgPacker.packArgs(6);
          Method method = ArgPacker.resolveMethod(-89134758644749137L, sessionKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ActivityTracker tracker = new ActivityTracker(this, testUid, reportee, text, event, nonce);
        ArgPacker.resolveField(-87248624637963607L, sessionKey).set(this, tracker);
        Object[] args = ArgPacker.packArgs(start);
        Method method = ArgPacker.resolveMethod(-86622799650142150L, sessionKey);
        try {
          builder = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ArgPacker.packArgs(fieldKey,
          ArgPacker.resolveField(-85989130382870108L, sessionKey).get(null), reportee);
      Method method = ArgPacker.resolveMethod(-89275041685809782L, sessionKey);
      Object builder1;
      try {
        builder1 = method.invoke(builder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(fieldKey,
          ArgPacker.resolveField(-87181567962454968L, sessionKey).get(null), text);
      Method method1 = ArgPacker.resolveMethod(-89275041685809782L, sessionKey);
      Object builder2;
      try {
        builder2 = method1.invoke(builder1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(fieldKey,
          ArgPacker.resolveField(-87271910640494366L, sessionKey).get(null), event);
      Method method2 = ArgPacker.resolveMethod(-89275041685809782L, sessionKey);
      Object builder3;
      try {
        builder3 = method2.invoke(builder2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(fieldKey,
          ArgPacker.resolveField(-86384949295388811L, sessionKey).get(null), testUid);
      Method method3 = ArgPacker.resolveMethod(-89275041685809782L, sessionKey);
      Object builder4;
      try {
        builder4 = method3.invoke(builder3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method4 = ArgPacker.resolveMethod(-86693071520822111L, sessionKey);
      List events;
      try {
        events = (List) method4.invoke(builder4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(-86993059502581865L, sessionKey).get(null), events);
      Method method5 = ArgPacker.resolveMethod(-86497410099977584L, sessionKey);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int flag = StateFlags.isSet() ? 1 : 0;
      if (sessionKey > 0L) {
        if (flag != 0) {
          return;
        }
        flag = 1;
      }
      FlowState.update(new int[flag]);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void stopActivity(long sessionKey, boolean wasAsleep) {
    try {
      long nonce = sessionKey ^ 0x1cd4299571e4L;
      int getCapacity = (int) (nonce >>> 48);
      int isEmpty = (int) (nonce << 16 >>> 32);
      int capacity = (int) (nonce << 48 >>> 48);
      int[] state = FlowState.current();
      AbstractPageStore this2 = this;
      if (state != null) {
        if ((ActivityTracker) ArgPacker.resolveField(-8701777286844355746L, sessionKey).get(this2) != null) {
          Object tracker = ArgPacker.resolveField(-8701777286844355746L, sessionKey).get(this);
          Object[] args = ArgPacker.packArgs(wasAsleep, (short) getCapacity, isEmpty, capacity);
          Method method = ArgPacker.resolveMethod(-8709393532471563386L, sessionKey);
          try {
            method.invoke(tracker, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      ArgPacker.resolveField(-8701777286844355746L, sessionKey).set(this2, null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void updateSession(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x5a1cef49ad39L;
      int[] state = FlowState.current();
      SessionTracker tracker = (SessionTracker) ArgPacker.resolveField(1445818624116059546L, sessionKey).get(this);
      if (state != null) {
        if (tracker == null) {
          return;
        }
        tracker = (SessionTracker) ArgPacker.resolveField(1445818624116059546L, sessionKey).get(this);
      }
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(1445928144784864275L, sessionKey);
      try {
        method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void notifySession(boolean enabled, long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x2bd580583170L;
      int[] state = FlowState.current();
      SessionTracker tracker = (SessionTracker) ArgPacker.resolveField(315408186267270634L, sessionKey).get(this);
      if (state != null) {
        if (tracker == null) {
          return;
        }
        tracker = (SessionTracker) ArgPacker.resolveField(315408186267270634L, sessionKey).get(this);
      }
      Object[] args = ArgPacker.packArgs(enabled, nonce);
      Method method = ArgPacker.resolveMethod(316107863225120864L, sessionKey);
      try {
        method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void refreshSession(short version, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      long nonce = sessionKey ^ 0x4676f81b605eL;
      int getCapacity = (int) (nonce >>> 48);
      int isEmpty = (int) (nonce << 16 >>> 32);
      int capacity = (int) (nonce << 48 >>> 48);
      int[] state = FlowState.current();
      SessionTracker tracker = (SessionTracker) ArgPacker.resolveField(-6057441668172852635L, sessionKey).get(this);
      if (state != null) {
        if (tracker == null) {
          return;
        }
        tracker = (SessionTracker) ArgPacker.resolveField(-6057441668172852635L, sessionKey).get(this);
      }
      Object[] args = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method = ArgPacker.resolveMethod(-6058375398896810962L, sessionKey);
      try {
        method.invoke(tracker, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void startSession(short version, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      SessionTracker session = new SessionTracker(sessionKey ^ 0x477b540969feL, this);
      ArgPacker.resolveField(-5062337997694156748L, sessionKey).set(this, session);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void stopSession(short version, boolean enabled, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      long nonce = sessionKey ^ 0x19132ab4f74cL;
      int[] state = FlowState.current();
      AbstractPageStore this2 = this;
      if (state != null) {
        if ((SessionTracker) ArgPacker.resolveField(-144810682846215049L, sessionKey).get(this2) != null) {
          Object tracker = ArgPacker.resolveField(-144810682846215049L, sessionKey).get(this);
          Object[] args = ArgPacker.packArgs(enabled, nonce);
          Method method = ArgPacker.resolveMethod(-144471444823024095L, sessionKey);
          try {
            method.invoke(tracker, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      ArgPacker.resolveField(-144810682846215049L, sessionKey).set(this2, null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logError(boolean wasAsleep, @NotNull EventKind testUid, @NotNull long isEmpty, @NotNull @Nullable ErrorKind error, @Nullable StackInfo stackTrace) {
    try {
      long nonce = isEmpty ^ 0x7f370f280493L;
      long start = isEmpty ^ 0x7c397f748004L;
      long key = isEmpty ^ 0x3625621666dcL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty1 = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = isEmpty ^ 0x3107e38a8252L;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(7);
        Method method = ArgPacker.resolveMethod(-7081801659180937260L, isEmpty);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (isEmpty > 0L && error == null) {
        Object[] args = ArgPacker.packArgs(8);
        Method method = ArgPacker.resolveMethod(-7081801659180937260L, isEmpty);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(-7082679988636320199L, isEmpty).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-7082060478082569407L, isEmpty);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-7081889345955251225L, isEmpty).get(null), Boolean.valueOf(wasAsleep));
      Method method1 = ArgPacker.resolveMethod(-7081380092308670735L, isEmpty);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-7082420754600983538L, isEmpty).get(null), testUid);
      Method method2 = ArgPacker.resolveMethod(-7081380092308670735L, isEmpty);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-7082215010196343755L, isEmpty).get(null), error);
      Method method3 = ArgPacker.resolveMethod(-7081380092308670735L, isEmpty);
      Object builder3;
      try {
        builder3 = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-7082297595502636285L, isEmpty).get(null), stackTrace);
      Method method4 = ArgPacker.resolveMethod(-7081380092308670735L, isEmpty);
      Object builder4;
      try {
        builder4 = method4.invoke(builder3, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgPacker.packArgs((short) getCapacity, isEmpty1, capacity);
      Method method5 = ArgPacker.resolveMethod(-7082130737659711526L, isEmpty);
      Object data;
      try {
        data = method5.invoke(builder4, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ArgPacker.packArgs(time, eventId, data);
      Method method6 = ArgPacker.resolveMethod(-7082045027314662933L, isEmpty);
      try {
        method6.invoke(this, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logKindFlag(long sessionKey, @NotNull boolean isEmpty, @NotNull EventKind testUid) {
    try {
      long nonce = sessionKey ^ 0x14673733308fL;
      long start = sessionKey ^ 0x1769476fb418L;
      long key = sessionKey ^ 0x5d755a0d52c0L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty1 = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x5a57db91b64eL;
      if (testUid == null) {
        Object[] args = ArgPacker.packArgs(9);
        Method method = ArgPacker.resolveMethod(-6222838093626164280L, sessionKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object eventId = ArgPacker.resolveField(-6221343764173212672L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-6220846762247774371L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6222716322092052485L, sessionKey).get(null), Boolean.valueOf(isEmpty));
      Method method1 = ArgPacker.resolveMethod(-6222416663653907731L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6221084579315535854L, sessionKey).get(null), testUid);
      Method method2 = ArgPacker.resolveMethod(-6222416663653907731L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty1, capacity);
      Method method3 = ArgPacker.resolveMethod(-6220776421238645818L, sessionKey);
      Object data;
      try {
        data = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time, eventId, data);
      Method method4 = ArgPacker.resolveMethod(-6220615943835503113L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logErrorFlag(boolean wasAsleep, short version, ErrorKind error, int group, int format) {
    try {
      long sessionKey = (long) version << 48 | (long) group << 32 >>> 16 | (long) format << 48 >>> 48;
      long nonce = sessionKey ^ 0x4fd4f0e1f6dcL;
      long start = sessionKey ^ 0x4cda80bd724bL;
      long key = sessionKey ^ 0x6c69ddf9493L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x1e41c43701dL;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(8068277242318805262L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(8067956610976139688L, sessionKey).get(null), Boolean.valueOf(wasAsleep));
      Method method1 = ArgPacker.resolveMethod(8067867439488222398L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(8068720018277746298L, sessionKey).get(null), error);
      Method method2 = ArgPacker.resolveMethod(8067867439488222398L, sessionKey);
      EventBuilder builder2;
      try {
        builder2 = (EventBuilder) method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ArgPacker.resolveField(8068974335813044149L, sessionKey).get(null);
      Object[] args3 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method3 = ArgPacker.resolveMethod(8068206970569694613L, sessionKey);
      Object data;
      try {
        data = method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgPacker.packArgs(time, eventId, data);
      Method method4 = ArgPacker.resolveMethod(8068398234074051492L, sessionKey);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logErrorOrigin(long sessionKey, boolean readEnabled, @Nullable ErrorKind error, @Nullable EventOrigin reportee) {
    try {
      long nonce = sessionKey ^ 0x553bee39aae4L;
      long start = sessionKey ^ 0x56359e652e73L;
      long key = sessionKey ^ 0x1c298307c8abL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty1 = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x1b0b029b2c25L;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(3729083332829349174L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(3733265450053080464L, sessionKey).get(null), Boolean.valueOf(readEnabled));
      Method method1 = ArgPacker.resolveMethod(3733141454830868614L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(3729474121975667266L, sessionKey).get(null), error);
      Method method2 = ArgPacker.resolveMethod(3733141454830868614L, sessionKey);
      Object builder2;
      try {
        builder2 = method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(3729717002093409448L, sessionKey).get(null), reportee);
      Method method3 = ArgPacker.resolveMethod(3733141454830868614L, sessionKey);
      EventBuilder builder3;
      try {
        builder3 = (EventBuilder) method3.invoke(builder2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ArgPacker.resolveField(3729945425849963155L, sessionKey).get(null);
      Object[] args4 = ArgPacker.packArgs((short) getCapacity, isEmpty1, capacity);
      Method method4 = ArgPacker.resolveMethod(3729013000237695405L, sessionKey);
      Object data;
      try {
        data = method4.invoke(builder3, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgPacker.packArgs(time, eventId, data);
      Method method5 = ArgPacker.resolveMethod(3729173580417019804L, sessionKey);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logShown(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x6ae51b496e5eL;
      long key = sessionKey ^ 0x23f776770c11L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x24d5f7ebe89fL;
      Object eventId = ArgPacker.resolveField(-620914003203345767L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-614070275890265716L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method1 = ArgPacker.resolveMethod(-614140672247888617L, sessionKey);
      Object data;
      try {
        data = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(time, eventId, data);
      Method method2 = ArgPacker.resolveMethod(-614019777652331738L, sessionKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logHidden(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x6da4e4ea2d67L;
      long key = sessionKey ^ 0x24b689d44f28L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x23940848aba6L;
      Object eventId = ArgPacker.resolveField(-5450495945129144442L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-5457407171471080779L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method1 = ArgPacker.resolveMethod(-5457477581330135506L, sessionKey);
      Object data;
      try {
        data = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(time, eventId, data);
      Method method2 = ArgPacker.resolveMethod(-5457352288390305761L, sessionKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logCancelled(long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x4213886bdddL;
      long key = sessionKey ^ 0x4d3355b8df92L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x4a11d4243b1cL;
      Object eventId = ArgPacker.resolveField(2657668232768001024L, sessionKey).get(null);
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(2664174477006377487L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method1 = ArgPacker.resolveMethod(2664244818196321940L, sessionKey);
      Object data;
      try {
        data = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs(time, eventId, data);
      Method method2 = ArgPacker.resolveMethod(2664440513833744549L, sessionKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logAppender(short group, int format, int id, Appender appender) {
    try {
      long sessionKey = (long) group << 48 | (long) format << 32 >>> 16 | (long) id << 48 >>> 48;
      long nonce = sessionKey ^ 0x6994fad23fafL;
      long start = sessionKey ^ 0x6a9a8a8ebb38L;
      long key = sessionKey ^ 0x208697ec5de0L;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x27a41670b96eL;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-6445951619171086211L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-6445684042526799904L, sessionKey).get(null), appender);
      Method method1 = ArgPacker.resolveMethod(-6447477976332169779L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method2 = ArgPacker.resolveMethod(-6446021890991401754L, sessionKey);
      List events;
      try {
        events = (List) method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(-6445745653382106448L, sessionKey).get(null), events);
      Method method3 = ArgPacker.resolveMethod(-6445896598383969577L, sessionKey);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void logOrigin(@Nullable EventOrigin reportee, long sessionKey) {
    try {
      long nonce = sessionKey ^ 0x5ecc5f145fa0L;
      long start = sessionKey ^ 0x5dc22f48db37L;
      long key = sessionKey ^ 0x17de322a3defL;
      int getCapacity = (int) (key >>> 48);
      int isEmpty = (int) (key << 16 >>> 32);
      int capacity = (int) (key << 48 >>> 48);
      long time = sessionKey ^ 0x10fcb3b6d961L;
      Object[] args = ArgPacker.packArgs(nonce);
      Method method = ArgPacker.resolveMethod(-4142090653038120846L, sessionKey);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ArgPacker.packArgs(start,
          ArgPacker.resolveField(-4141457684892302868L, sessionKey).get(null), reportee);
      Method method1 = ArgPacker.resolveMethod(-4140281779106386494L, sessionKey);
      Object builder1;
      try {
        builder1 = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgPacker.packArgs((short) getCapacity, isEmpty, capacity);
      Method method2 = ArgPacker.resolveMethod(-4142161126830459671L, sessionKey);
      List events;
      try {
        events = (List) method2.invoke(builder1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgPacker.packArgs(time,
          ArgPacker.resolveField(-4142588213829996684L, sessionKey).get(null), events);
      Method method3 = ArgPacker.resolveMethod(-4142004979019097384L, sessionKey);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws for a null argument (indexes 1 to 9) or a null result (any other index).
  private static void reportNull(int exitCode) {
    long id = 128453789620979L;
    int[] state = FlowState.current();
    String unique;
    switch (exitCode) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        unique = generateId(-92273280 - -17248, -92273280 - -3248, (int) id);
        break;
      default:
        unique = generateId(-92273280 - -17249, 92273280 + 1056, (int) id);
    }

    int size;
    if (state == null) {
      size = exitCode;
    } else {
      switch (exitCode) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          size = 3;
          break;
        default:
          size = 2;
      }
    }

    Object[] formatArgs = new Object[size];
    if (state != null) {
      switch (exitCode) {
        case 1:
        case 4:
        case 5:
        case 7:
        case 9:
          formatArgs[0] = generateId(-92273280 - -17250, -92273280 - -29308, (int) id);
          break;
        case 2:
        case 3:
          formatArgs[0] = generateId(-92273280 - -17253, 92273280 - 1191, (int) id);
          break;
        case 6:
          formatArgs[0] = generateId(-92273280 - -17252, 92273280 - 16271, (int) id);
          break;
        case 8:
          formatArgs[0] = generateId(-92273280 - -17255, 92273280 - 11515, (int) id);
          break;
        default:
          formatArgs[0] = generateId(-92273280 - -17251, 92273280 - 31127, (int) id);
      }
    }

    switch (exitCode) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        formatArgs[1] = generateId(-92273280 - -17257, 92273280 - 6110, (int) id);
        break;
      default:
        formatArgs[1] = generateId(-92273280 - -17254, 92273280 - 16554, (int) id);
        if (state == null) {
          formatArgs[1] = generateId(-92273280 - -17257, 92273280 - 6110, (int) id);
        }
    }

    // Without a flow state every case falls through to the following ones.
    switch (exitCode) {
      default:
        if (state != null) {
          break;
        }
      case 1:
        formatArgs[2] = generateId(-92273280 - -17256, 92273280 - 12741, (int) id);
        if (state != null) {
          break;
        }
      case 2:
        formatArgs[2] = generateId(-92273280 - -17259, 92273280 - 9747, (int) id);
        if (state != null) {
          break;
        }
      case 3:
        formatArgs[2] = generateId(-92273280 - -17258, 92273280 - 23899, (int) id);
        if (state != null) {
          break;
        }
      case 4:
        formatArgs[2] = generateId(-92273280 - -17261, -92273280 - -4695, (int) id);
        if (state != null) {
          break;
        }
      case 5:
      case 6:
        formatArgs[2] = generateId(-92273280 - -17260, 92273280 - 29896, (int) id);
        if (state != null) {
          break;
        }
      case 7:
      case 8:
        formatArgs[2] = generateId(-92273280 - -17263, 92273280 - 8129, (int) id);
        if (state != null) {
          break;
        }
      case 9:
        formatArgs[2] = generateId(-92273280 - -17262, 92273280 - 12904, (int) id);
    }

    String message = String.format(unique, formatArgs);
    RuntimeException exception;
    switch (exitCode) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        exception = new IllegalArgumentException(message);
        break;
      default:
        exception = new IllegalStateException(message);
    }
    throw exception;
  }

  public static void setDisabled(boolean disabled) {
    AbstractPageStore.disabled = disabled;
  }

  public static boolean isDisabled() {
    return disabled;
  }

  public static boolean isEnabled() {
    boolean disabled = isDisabled();
    try {
      if (!disabled) {
        return true;
      } else {
        return false;
      }
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  private static String generateId(int base, int maxIndex, int identifier) {
    int current = (base ^ identifier ^ 0x5212) & '\uffff';
    if (cache[current] == null) {
      char[] chars = strings[current].toCharArray();
      int scrambleKey;
      switch(chars[0] & 255) {
        case 0: scrambleKey = 170; break;
        case 1: scrambleKey = 6; break;
        case 2: scrambleKey = 196; break;
        case 3: scrambleKey = 222; break;
        case 4: scrambleKey = 20; break;
        case 5: scrambleKey = 147; break;
        case 6: scrambleKey = 235; break;
        case 7: scrambleKey = 129; break;
        case 8: scrambleKey = 82; break;
        case 9: scrambleKey = 244; break;
        case 10: scrambleKey = 39; break;
        case 11: scrambleKey = 54; break;
        case 12: scrambleKey = 76; break;
        case 13: scrambleKey = 116; break;
        case 14: scrambleKey = 29; break;
        case 15: scrambleKey = 204; break;
        case 16: scrambleKey = 35; break;
        case 17: scrambleKey = 213; break;
        case 18: scrambleKey = 247; break;
        case 19: scrambleKey = 141; break;
        case 20: scrambleKey = 1; break;
        case 21: scrambleKey = 180; break;
        case 22: scrambleKey = 164; break;
        case 23: scrambleKey = 142; break;
        case 24: scrambleKey = 48; break;
        case 25: scrambleKey = 199; break;
        case 26: scrambleKey = 249; break;
        case 27: scrambleKey = 43; break;
        case 28: scrambleKey = 135; break;
        case 29: scrambleKey = 36; break;
        case 30: scrambleKey = 73; break;
        case 31: scrambleKey = 110; break;
        case 32: scrambleKey = 210; break;
        case 33: scrambleKey = 193; break;
        case 34: scrambleKey = 228; break;
        case 35: scrambleKey = 86; break;
        case 36: scrambleKey = 46; break;
        case 37: scrambleKey = 139; break;
        case 38: scrambleKey = 221; break;
        case 39: scrambleKey = 246; break;
        case 40: scrambleKey = 104; break;
        case 41: scrambleKey = 77; break;
        case 42: scrambleKey = 84; break;
        case 43: scrambleKey = 161; break;
        case 44: scrambleKey = 99; break;
        case 45: scrambleKey = 95; break;
        case 46: scrambleKey = 45; break;
        case 47: scrambleKey = 49; break;
        case 48: scrambleKey = 178; break;
        case 49: scrambleKey = 155; break;
        case 50: scrambleKey = 18; break;
        case 51: scrambleKey = 225; break;
        case 52: scrambleKey = 47; break;
        case 53: scrambleKey = 88; break;
        case 54: scrambleKey = 87; break;
        case 55: scrambleKey = 17; break;
        case 56: scrambleKey = 109; break;
        case 57: scrambleKey = 26; break;
        case 58: scrambleKey = 74; break;
        case 59: scrambleKey = 65; break;
        case 60: scrambleKey = 38; break;
        case 61: scrambleKey = 188; break;
        case 62: scrambleKey = 150; break;
        case 63: scrambleKey = 61; break;
        case 64: scrambleKey = 60; break;
        case 65: scrambleKey = 230; break;
        case 66: scrambleKey = 216; break;
        case 67: scrambleKey = 138; break;
        case 68: scrambleKey = 192; break;
        case 69: scrambleKey = 250; break;
        case 70: scrambleKey = 154; break;
        case 71: scrambleKey = 4; break;
        case 72: scrambleKey = 68; break;
        case 73: scrambleKey = 134; break;
        case 74: scrambleKey = 201; break;
        case 75: scrambleKey = 153; break;
        case 76: scrambleKey = 243; break;
        case 77: scrambleKey = 67; break;
        case 78: scrambleKey = 40; break;
        case 79: scrambleKey = 31; break;
        case 80: scrambleKey = 5; break;
        case 81: scrambleKey = 106; break;
        case 82: scrambleKey = 214; break;
        case 83: scrambleKey = 181; break;
        case 84: scrambleKey = 131; break;
        case 85: scrambleKey = 145; break;
        case 86: scrambleKey = 240; break;
        case 87: scrambleKey = 27; break;
        case 88: scrambleKey = 59; break;
        case 89: scrambleKey = 215; break;
        case 90: scrambleKey = 132; break;
        case 91: scrambleKey = 242; break;
        case 92: scrambleKey = 231; break;
        case 93: scrambleKey = 103; break;
        case 94: scrambleKey = 69; break;
        case 95: scrambleKey = 239; break;
        case 96: scrambleKey = 117; break;
        case 97: scrambleKey = 30; break;
        case 98: scrambleKey = 21; break;
        case 99: scrambleKey = 123; break;
        case 100: scrambleKey = 107; break;
        case 101: scrambleKey = 14; break;
        case 102: scrambleKey = 79; break;
        case 103: scrambleKey = 115; break;
        case 104: scrambleKey = 189; break;
        case 105: scrambleKey = 151; break;
        case 106: scrambleKey = 127; break;
        case 107: scrambleKey = 105; break;
        case 108: scrambleKey = 62; break;
        case 109: scrambleKey = 0; break;
        case 110: scrambleKey = 149; break;
        case 111: scrambleKey = 206; break;
        case 112: scrambleKey = 7; break;
        case 113: scrambleKey = 159; break;
        case 114: scrambleKey = 15; break;
        case 115: scrambleKey = 81; break;
        case 116: scrambleKey = 100; break;
        case 117: scrambleKey = 130; break;
        case 118: scrambleKey = 211; break;
        case 119: scrambleKey = 248; break;
        case 120: scrambleKey = 2; break;
        case 121: scrambleKey = 237; break;
        case 122: scrambleKey = 25; break;
        case 123: scrambleKey = 52; break;
        case 124: scrambleKey = 163; break;
        case 125: scrambleKey = 32; break;
        case 126: scrambleKey = 128; break;
        case 127: scrambleKey = 85; break;
        case 128: scrambleKey = 111; break;
        case 129: scrambleKey = 10; break;
        case 130: scrambleKey = 112; break;
        case 131: scrambleKey = 93; break;
        case 132: scrambleKey = 223; break;
        case 133: scrambleKey = 13; break;
        case 134: scrambleKey = 252; break;
        case 135: scrambleKey = 208; break;
        case 136: scrambleKey = 113; break;
        case 137: scrambleKey = 96; break;
        case 138: scrambleKey = 75; break;
        case 139: scrambleKey = 119; break;
        case 140: scrambleKey = 24; break;
        case 141: scrambleKey = 89; break;
        case 142: scrambleKey = 162; break;
        case 143: scrambleKey = 63; break;
        case 144: scrambleKey = 190; break;
        case 145: scrambleKey = 90; break;
        case 146: scrambleKey = 166; break;
        case 147: scrambleKey = 175; break;
        case 148: scrambleKey = 232; break;
        case 149: scrambleKey = 158; break;
        case 150: scrambleKey = 157; break;
        case 151: scrambleKey = 97; break;
        case 152: scrambleKey = 34; break;
        case 153: scrambleKey = 218; break;
        case 154: scrambleKey = 185; break;
        case 155: scrambleKey = 72; break;
        case 156: scrambleKey = 23; break;
        case 157: scrambleKey = 224; break;
        case 158: scrambleKey = 241; break;
        case 159: scrambleKey = 236; break;
        case 160: scrambleKey = 182; break;
        case 161: scrambleKey = 148; break;
        case 162: scrambleKey = 183; break;
        case 163: scrambleKey = 133; break;
        case 164: scrambleKey = 207; break;
        case 165: scrambleKey = 203; break;
        case 166: scrambleKey = 64; break;
        case 167: scrambleKey = 120; break;
        case 168: scrambleKey = 253; break;
        case 169: scrambleKey = 251; break;
        case 170: scrambleKey = 205; break;
        case 171: scrambleKey = 234; break;
        case 172: scrambleKey = 22; break;
        case 173: scrambleKey = 94; break;
        case 174: scrambleKey = 98; break;
        case 175: scrambleKey = 71; break;
        case 176: scrambleKey = 125; break;
        case 177: scrambleKey = 197; break;
        case 178: scrambleKey = 184; break;
        case 179: scrambleKey = 3; break;
        case 180: scrambleKey = 233; break;
        case 181: scrambleKey = 156; break;
        case 182: scrambleKey = 101; break;
        case 183: scrambleKey = 194; break;
        case 184: scrambleKey = 146; break;
        case 185: scrambleKey = 152; break;
        case 186: scrambleKey = 227; break;
        case 187: scrambleKey = 165; break;
        case 188: scrambleKey = 114; break;
        case 189: scrambleKey = 173; break;
        case 190: scrambleKey = 202; break;
        case 191: scrambleKey = 254; break;
        case 192: scrambleKey = 16; break;
        case 193: scrambleKey = 172; break;
        case 194: scrambleKey = 37; break;
        case 195: scrambleKey = 191; break;
        case 196: scrambleKey = 209; break;
        case 197: scrambleKey = 143; break;
        case 198: scrambleKey = 187; break;
        case 199: scrambleKey = 42; break;
        case 200: scrambleKey = 50; break;
        case 201: scrambleKey = 41; break;
        case 202: scrambleKey = 51; break;
        case 203: scrambleKey = 83; break;
        case 204: scrambleKey = 56; break;
        case 205: scrambleKey = 171; break;
        case 206: scrambleKey = 53; break;
        case 207: scrambleKey = 91; break;
        case 208: scrambleKey = 55; break;
        case 209: scrambleKey = 137; break;
        case 210: scrambleKey = 179; break;
        case 211: scrambleKey = 11; break;
        case 212: scrambleKey = 160; break;
        case 213: scrambleKey = 19; break;
        case 214: scrambleKey = 122; break;
        case 215: scrambleKey = 168; break;
        case 216: scrambleKey = 220; break;
        case 217: scrambleKey = 198; break;
        case 218: scrambleKey = 108; break;
        case 219: scrambleKey = 226; break;
        case 220: scrambleKey = 238; break;
        case 221: scrambleKey = 255; break;
        case 222: scrambleKey = 177; break;
        case 223: scrambleKey = 167; break;
        case 224: scrambleKey = 195; break;
        case 225: scrambleKey = 121; break;
        case 226: scrambleKey = 217; break;
        case 227: scrambleKey = 12; break;
        case 228: scrambleKey = 176; break;
        case 229: scrambleKey = 92; break;
        case 230: scrambleKey = 174; break;
        case 231: scrambleKey = 8; break;
        case 232: scrambleKey = 118; break;
        case 233: scrambleKey = 102; break;
        case 234: scrambleKey = 58; break;
        case 235: scrambleKey = 169; break;
        case 236: scrambleKey = 245; break;
        case 237: scrambleKey = 124; break;
        case 238: scrambleKey = 200; break;
        case 239: scrambleKey = 70; break;
        case 240: scrambleKey = 66; break;
        case 241: scrambleKey = 136; break;
        case 242: scrambleKey = 212; break;
        case 243: scrambleKey = 80; break;
        case 244: scrambleKey = 28; break;
        case 245: scrambleKey = 186; break;
        case 246: scrambleKey = 78; break;
        case 247: scrambleKey = 229; break;
        case 248: scrambleKey = 126; break;
        case 249: scrambleKey = 144; break;
        case 250: scrambleKey = 57; break;
        case 251: scrambleKey = 33; break;
        case 252: scrambleKey = 140; break;
        case 253: scrambleKey = 219; break;
        case 254: scrambleKey = 9; break;
        default: scrambleKey = 44;
      }

      int key = scrambleKey;
      int seed = maxIndex ^ identifier;
      int byteKey = (seed & 255) - key;
      if (byteKey < 0) {
        byteKey += 256;
      }

      int wKey = ((seed & '\uffff') >>> 8) - key;
      if (wKey < 0) {
        wKey += 256;
      }

      for(int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] ^= (char)byteKey;
          byteKey = (byteKey >>> 3 | byteKey << 5) & 255;
          byteKey ^= chars[i] & 255;
        } else {
          chars[i] ^= (char)wKey;
          wKey = (wKey >>> 3 | wKey << 5) & 255;
          wKey ^= chars[i] & 255;
        }
      }

      cache[current] = (new String(chars)).intern();
    }

    return cache[current];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
