package com.intellij.ide.session;

import com.intellij.ide.Prefs;
import com.intellij.ide.session.core.AbstractService;
import com.intellij.ide.session.data.DataRecord;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypt.ConfigSection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionContext {
  private static final Charset charset = StandardCharsets.UTF_8;
  private static final byte[] keyBytes;
  private @NotNull
  final AccountSession session;
  private @NotNull
  final Map<@NotNull String, @NotNull String> settings;

  private volatile @NotNull DataRecord record;
  private static final String[] stringTable;
  private static final String[] stringCache;

  static {
    try {
      long key = 118045590668519L;
      // The packed table is split into chunks; each chunk is XOR-decrypted on its own.
      String[] table = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0007';
      int index = -1;
      int chunkKey = 124;
      boolean lastPass = false;
      while (true) {
        index++;
        char[] chars = packed.substring(index, index + chunkLength).toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0:
              mask = 124;
              break;
            case 1:
              mask = 72;
              break;
            case 2:
              mask = 3;
              break;
            case 3:
              mask = 76;
              break;
            case 4:
              mask = 34;
              break;
            case 5:
              mask = 45;
              break;
            default:
              mask = 66;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ (chunkKey ^ mask));
          pos++;
        }
        while (pos < chars.length);
        table[count++] = new String(chars).intern();
        if ((index += chunkLength) < packedLength) {
          chunkLength = packed.charAt(index);
          continue;
        }
        if (lastPass) {
          break;
        }
        lastPass = true;
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0019';
        index = -1;
        chunkKey = 89;
      }
      stringTable = table;
      stringCache = new String[25];
      keyBytes = decodeString(1585474116, -1585463660, (int) key)
        .getBytes((Charset) ArgPacker.resolveField(-4046204154689617757L, key).get(null));
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public SessionContext(@NotNull AccountSession session, long l) {
    try {
      long l2 = l ^ 0x7510fe3bfc21L;
      int i2 = (int) (l2 >>> 48);
      int i3 = (int) (l2 << 16 >>> 32);
      int i4 = (int) (l2 << 48 >>> 48);
      if (session == null) {
        failWithCode(0);
      }
      Object data = ArgPacker.resolveField(-9193083643891896452L, l).get(null);
      ArgPacker.resolveField(-9192308470967339615L, l).set(this, data);
      this.session = session;
      BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] settingsArgs = ArgPacker.packArgs(decodeString(120532360, -120551284, (int) l), build.getProductCode(),
                                                    decodeString(120532361, -120528927, (int) l),
                                                    build.asStringWithoutProductCodeAndSnapshot());
      Method settingsMethod = ArgPacker.resolveMethod(-9192978700380471385L, l);
      Map settingsMap;
      try {
        settingsMap = (Map) settingsMethod.invoke(null, settingsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      settings = settingsMap;
      Object[] recordArgs =
        ArgPacker.packArgs(
          (short) i2, i3, i4);
      Method recordMethod = ArgPacker.resolveMethod(-9194049671159574890L, l);
      Object initialRecord;
      try {
        initialRecord = recordMethod.invoke(null, recordArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArgPacker.resolveField(-9192308470967339615L, l).set(this, initialRecord);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private static DataRecord createRecord(short s, int i, int i0) {
    try {
      long l0 = (long) s << 48 | (long) i << 32 >>> 16 | (long) i0 << 48 >>> 48;
      long l = l0 ^ 0x130963cf7ca9L;
      long l2 = l0 ^ 0x229a3be58be6L;
      int i3 = (int) (l2 >>> 48);
      int i4 = (int) (l2 << 16 >>> 32);
      int i5 = (int) (l2 << 48 >>> 48);
      long l6 = l0 ^ 0x5df213144a33L;
      long l7 = l0 ^ 0x3122c768a057L;
      int i8 = (int) (l7 >>> 48);
      int i9 = (int) (l7 << 16 >>> 32);
      int i10 = (int) (l7 << 48 >>> 48);
      long l11 = l0 ^ 0x28917bd00ceL;
      long l12 = l0 ^ 0x24c75b4e7ad9L;
      Object[] nameArgs = ArgPacker.packArgs(l);
      Method nameMethod = ArgPacker.resolveMethod(8955572617458390354L, l0);
      String name;
      try {
        name = (String) nameMethod.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object value = name;

      resolve:
      {
        if (s >= 0) {
          if (value != null) {
            Object[] parseArgs =
              ArgPacker.packArgs((short) i3, i4, name, i5);
            Method parseMethod = ArgPacker.resolveMethod(9077099963137893012L, l0);
            DataRecord parsed;
            try {
              parsed = (DataRecord) parseMethod.invoke(null, parseArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            value = parsed;
            if (i <= 0) {
              break resolve;
            }
            if (value != null) {
              return new DelegatingRecord(l6, parsed);
            }
          }
          Object[] defaultArgs = ArgPacker.packArgs((short) i8, i9,
                                                       i10);
          Method defaultMethod = ArgPacker.resolveMethod(8955232944649426735L, l0);
          try {
            value = defaultMethod.invoke(null, defaultArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object source = value;
      Object[] contextArgs =
        ArgPacker.packArgs(l11);
      Method contextMethod = ArgPacker.resolveMethod(8955168779665163871L, l0);
      Object context;
      try {
        context = contextMethod.invoke(null, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] createArgs =
        ArgPacker.packArgs(l12, source, context);
      Method createMethod = ArgPacker.resolveMethod(8955360569140925442L, l0);
      DataRecord created;
      try {
        created = (DataRecord) createMethod.invoke(null, createArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ((i0 > 0) &&
          (created == null)) {
        Object[] reportArgs = ArgPacker.packArgs(1);
        Method reportMethod = ArgPacker.resolveMethod(8957471859199617553L, l0);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return created;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  public AccountSession getSession(long l) {
    try {
      AccountSession current;
      Object stored;
      try {
        stored = ArgPacker.resolveField(-2956300463590768412L, l).get(this);
      }
      catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }
      current = (AccountSession) stored;
      if ((l > 0L) &&
          (current == null)) {
        Object[] reportArgs = ArgPacker.packArgs(2);
        Method reportMethod = ArgPacker.resolveMethod(-2956522403274227546L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return current;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public boolean hasValue(short s, int i, int i2) {
    try {
      Object owner =
        ArgPacker.resolveField(-4860673116127934140L, (long) s << 48 |
                                                      (long) i << 32
                                                        >>> 16 |
                                                      (long) i2 << 48
                                                        >>> 48).get(this);
      Object[] valueArgs = ArgPacker.packArgs();

      Method valueMethod = ArgPacker.resolveMethod(-4717562510438043339L, (long) s << 48 | (long) i << 32 >>> 16 | (long) i2 << 48 >>> 48);
      try {
        return (String) valueMethod.invoke(owner, valueArgs) != null;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  public DataRecord getRecord(long l) {
    try {
      Object stored;
      try {
        stored = ArgPacker.resolveField(-9192622260278299230L, l).get(this);
      }
      catch (IllegalArgumentException e) {
        throw unwrapError(e);
      }

      DataRecord current = (DataRecord) stored;
      if ((l > 0L) &&
          (current == null)) {
        Object[] reportArgs = ArgPacker.packArgs(3);
        Method reportMethod = ArgPacker.resolveMethod(-9192617842783857101L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return current;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void setRecord(@NotNull long l, @NotNull DataRecord newRecord) {
    try {
      long l1 = l ^ 0x2989a447ac1dL;
      long l2 = l ^ 0x3c7446c7c719L;
      int[] state = ExecutionGuard.getState();
      if (state != null) {
        if (newRecord == null) {
          Object[] reportArgs = ArgPacker.packArgs(4);
          Method reportMethod = ArgPacker.resolveMethod(-6762363540715703175L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ArgPacker.resolveField(-6762367919316379672L, l).set(this, newRecord);
      }
      Object[] accountArgs = ArgPacker.packArgs(l1, newRecord);
      Method accountMethod = ArgPacker.resolveMethod(-6764393556546224785L, l);
      JBAccountInfoService.JBAData accountData;
      try {
        accountData = (JBAccountInfoService.JBAData) accountMethod.invoke(null, accountArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] publishArgs = ArgPacker.packArgs(l2, accountData);
      Method publishMethod = ArgPacker.resolveMethod(-6764165051214599928L, l);
      try {
        publishMethod.invoke(null, publishArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public @NotNull
  CompletableFuture fetchListAsync(long key) {
    try {
      Object[] supplierArgs = ArgPacker.packArgs((Supplier<List>) () -> {
        try {
          long key1 = 59702156168182L;
          long key2 = key1 ^ 0x34f671915d7bL;
          long key3 = key1 ^ 0xbdf4779b88dL;
          try {
            Object[] sourceArgs = ArgPacker.packArgs(key2);
            Method sourceMethod = ArgPacker.resolveMethod(-8592801838664821591L, key1);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] listArgs = ArgPacker.packArgs(key3);
            Method listMethod = ArgPacker.resolveMethod(-8595436297658752733L, key1);
            try {
              return (List) listMethod.invoke(source, listArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable failure) {
            Object[] emptyArgs =
              ArgPacker.packArgs();
            Method emptyMethod = ArgPacker.resolveMethod(-8469044725115419452L, key1);
            try {
              return (List) emptyMethod.invoke(null, emptyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ArgPacker.resolveMethod(3357072763183756796L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplierArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ((key > 0L) &&
          (future == null)) {
        Object[] reportArgs = ArgPacker.packArgs(5);
        Method reportMethod = ArgPacker.resolveMethod(3204719631459613223L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return future;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public @NotNull
  ConsentFuture loadEntity(long l) {
    try {
      long l2 = l ^ 0x249bcdcdae9aL;
      long l10 = l ^ 0x2d07214c5121L;
      Object owner =
        ArgPacker.resolveField(3493978489609176498L, l).get(this);
      Object[] tokenArgs = ArgPacker.packArgs(l2);
      Method tokenMethod = ArgPacker.resolveMethod(3461179103072901918L, l);
      String token;
      try {
        token = (String) tokenMethod.invoke(owner, tokenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object pending = token;
      if (l > 0L) {
        if (token == null) {
          Object[] emptyArgs = ArgPacker.packArgs(null);
          Method emptyMethod = ArgPacker.resolveMethod(3642708096665784246L, l);
          ConsentFuture empty;
          try {
            empty = (ConsentFuture) emptyMethod.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty != null) {
            return empty;
          }
          Object[] reportArgs = ArgPacker.packArgs(6);
          Method reportMethod = ArgPacker.resolveMethod(3494062033319683619L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return empty;
        }
        Object[] asyncArgs = ArgPacker.packArgs((Supplier<ConsentFuture>) () -> {
          try {
            long key1 = 59984988834808L;
            long key2 = key1 ^ 0x70cc207792deL;
            int i = (int) (key2 >>> 48);
            int i1 = (int) (key2 << 16 >>> 32);
            int i2 = (int) (key2 << 48 >>> 48);
            long key3 = key1 ^ 0x5abbddd6017aL;
            try {
              Object client = ArgPacker.resolveField(-8594756819006726492L, key1).get(this);
              Object[] clientArgs = ArgPacker.packArgs((short) i, i1, i2);
              Method clientMethod = ArgPacker.resolveMethod(-8594648761398401210L, key1);
              Object clientResult;
              try {
                clientResult = clientMethod.invoke(null, clientArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] fetchArgs =
                ArgPacker.packArgs(key3, clientResult, token);
              Method fetchMethod = ArgPacker.resolveMethod(-8593731241415501024L, key1);
              try {
                return (ConsentFuture) fetchMethod.invoke(client, fetchArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable failure) {
              Object[] nullArgs = ArgPacker.packArgs(null);
              Method nullMethod = ArgPacker.resolveMethod(-8482497433413568653L, key1);
              try {
                return (ConsentFuture) nullMethod.invoke(null, nullArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method asyncMethod = ArgPacker.resolveMethod(3644153764574194168L, l);
        try {
          pending = asyncMethod.invoke(null, asyncArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future = (CompletableFuture) pending;

      Object[] resultArgs =
        ArgPacker.packArgs(future, l10, (Supplier<String>) () -> null);
      Method resultMethod = ArgPacker.resolveMethod(3494160573392582534L, l);
      ConsentFuture result;
      try {
        result = (ConsentFuture) resultMethod.invoke(null, resultArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if ((l >= 0L) &&
          (result ==
           null)) {
        Object[] reportArgs = ArgPacker.packArgs(7);
        Method reportMethod = ArgPacker.resolveMethod(3494062033319683619L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public @NotNull
  ConsentFuture resolveEntity(@Nullable String s, @NotNull ClientSettings c, long l, Map map) {
    try {
      long l2 = l ^ 0x23256e87621fL;
      if (c == null) {
        Object[] reportArgs = ArgPacker.packArgs(8);
        Method reportMethod = ArgPacker.resolveMethod(235146823973066013L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] supplierArgs = ArgPacker.packArgs((Supplier<ProjectHandle>) () -> {
        try {
          long key2 = 25621797232274L;
          long key3 = key2 ^ 0x15f78641881fL;
          long key4 = key2 ^ 0x510ffd9b47b4L;
          int i = (int) (key4 >>> 48);
          int i1 = (int) (key4 << 16 >>> 32);
          int i2 = (int) (key4 << 48 >>> 48);
          long key5 = key2 ^ 0x7961ab8b61dfL;
          long key6 = key2 ^ 0x1e3da2058cL;
          long key7 = key2 ^ 0x6b21b5a00746L;
          int i7 = (int) (key7 >>> 48);
          int i8 = (int) (key7 << 16 >>> 32);
          int i9 = (int) (key7 << 48 >>> 48);
          long key10 = key2 ^ 0x32be249f207aL;
          int i10 = (int) (key10 >>> 48);
          int i11 = (int) (key10 << 16 >>> 32);
          int i12 = (int) (key10 << 48 >>> 48);
          long key13 = key2 ^ 0x46d4b881c4f8L;
          int i13 = (int) (key13 >>> 48);
          int i14 = (int) (key13 << 16 >>> 32);
          int i15 = (int) (key13 << 48 >>> 48);
          long key16 = key2 ^ 0x7d87a21c38e8L;
          int i16 = (int) (key16 >>> 48);
          int i17 = (int) (key16 << 16 >>> 32);
          int i18 = (int) (key16 << 48 >>> 48);
          long key19 = key2 ^ 0x2e37bf599493L;
          long key20 = key2 ^ 0x6a87e9727581L;
          long key21 = key2 ^ 0x492b9e393beaL;
          try {
            Object[] sectionArgs = ArgPacker.packArgs(key3);
            Method sectionMethod = ArgPacker.resolveMethod(6747550306363474381L, key2);
            ConfigSection loaded;
            try {
              loaded = (ConfigSection) sectionMethod.invoke(null, sectionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ConfigSection section = loaded;
            Object factory =
              ArgPacker.resolveField(6760866170285329358L, key2).get(this);
            Object[] baseArgs = ArgPacker.packArgs(
              (short) i, i1, i2);
            Method baseMethod = ArgPacker.resolveMethod(6760903318072209964L, key2);
            Object baseValue;
            try {
              baseValue = baseMethod.invoke(null, baseArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] headArgs = ArgPacker.packArgs(key5);
            Method headMethod = ArgPacker.resolveMethod(6760978699281940518L, key2);
            Object sectionHead;
            try {
              sectionHead = headMethod.invoke(section, headArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] bodyArgs = ArgPacker.packArgs(key6);
            Method bodyMethod = ArgPacker.resolveMethod(6747657456828186837L, key2);
            Object sectionBody;
            try {
              sectionBody = bodyMethod.invoke(section, bodyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] tailArgs = ArgPacker.packArgs(
              (short) i7, i8, i9);
            Method tailMethod = ArgPacker.resolveMethod(6759927967825303589L, key2);
            Object sectionTail;
            try {
              sectionTail = tailMethod.invoke(section, tailArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            short s23 = (short) i16;
            Object[] extraArgs = ArgPacker.packArgs((short) i10, i11, i12);
            Method extraMethod = ArgPacker.resolveMethod(6760000813598489223L, key2);
            Object sectionExtra;
            try {
              sectionExtra = extraMethod.invoke(section, extraArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<SessionSettings>) this::applyUpdate;
            Object[] mergeArgs = ArgPacker.packArgs(map, (short) i13, i14, i15);
            Method mergeMethod = ArgPacker.resolveMethod(6760065365162328882L, key2);
            Object mergedSettings;
            try {
              mergedSettings = mergeMethod.invoke(this, mergeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] handleArgs =
              ArgPacker.packArgs(baseValue, sectionHead, sectionBody, sectionTail, s23, i17, true, sectionExtra, s, consumer, i18, c,
                                    mergedSettings);
            Method handleMethod = ArgPacker.resolveMethod(6760127337072164226L, key2);
            ProjectHandle created;
            try {
              created = (ProjectHandle) handleMethod.invoke(factory, handleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ProjectHandle handle = created;
            Object[] startArgs =
              ArgPacker.packArgs(key19);
            Method startMethod =
              ArgPacker.resolveMethod(6760323230440811457L, key2);
            try {
              startMethod.invoke(handle, startArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return handle;
          }
          catch (Throwable failure) {
            Object[] failureArgs =
              ArgPacker.packArgs(key20,
                                    failure);
            Method failureMethod = ArgPacker.resolveMethod(6760788512265028116L, key2);

            ConsentResult failed;
            try {
              failed = (ConsentResult) failureMethod.invoke(null, failureArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new ProjectHandle<>(failed, null, key21);
          }
        }
        catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ArgPacker.resolveMethod(120661131270544070L, l);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplierArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }


      Object[] timeoutArgs = ArgPacker.packArgs(future,
                                                   l2,
                                                   (Supplier<ConsentResult>) ConsentResult::loadEntity);
      Method timeoutMethod = ArgPacker.resolveMethod(235258814070670520L, l);
      Object consent;
      try {
        consent = timeoutMethod.invoke(null, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs =
        ArgPacker.packArgs(consent, (Function<ConsentResult, ConsentResult>) result -> {
          try {
            long mapKey = 66038550287521L;
            Object[] recordArgs = ArgPacker.packArgs((Function<SessionSettings, DataRecord>) gx -> {
              try {
                long key3 = 105829146702153L;
                long key4 = key3 ^ 0xa8109726f9eL;
                int[] state = ExecutionGuard.getState();
                if (state != null) {
                  if (gx == null) {
                    return null;
                  }
                }
                Object[] getArgs = ArgPacker.packArgs(key4);
                Method getMethod = ArgPacker.resolveMethod(3603367804963239413L, key3);
                try {
                  return (DataRecord) getMethod.invoke(gx, getArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable undeclared) {
                throw rethrow(undeclared);
              }
            }, mapKey ^ 0x5fdc79fca13aL);
            Method applyMethod = ArgPacker.resolveMethod(-2890536907739623448L, mapKey);
            try {
              return (ConsentResult) applyMethod.invoke(result, recordArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
      Method wrapMethod = ArgPacker.resolveMethod(124710615176545791L, l);
      ConsentFuture wrapped;
      try {
        wrapped = (ConsentFuture) wrapMethod.invoke(null, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ((l > 0L) &&
          (wrapped == null)) {
        Object[] reportArgs = ArgPacker.packArgs(9);
        Method reportMethod = ArgPacker.resolveMethod(235146823973066013L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return wrapped;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public @NotNull
  ConsentFuture resolveNamedEntity(@Nullable short s, @Nullable @NotNull String name, @NotNull ClientSettings c, int i, int i2, Map map) {
    try {
      long l = (long) s << 48 | (long) i << 32 >>> 16 | (long) i2 << 48 >>> 48;
      long l2 = l ^ 0x3ac70163f200L;
      int keyHigh = (int) (l2 >>> 48);
      int keyMid = (int) (l2 << 16 >>> 32);
      int keyLow = (int) (l2 << 48 >>> 48);
      if (c == null) {
        Object[] reportArgs = ArgPacker.packArgs(10);
        Method reportMethod = ArgPacker.resolveMethod(-2018681470423976542L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] supplierArgs =
        ArgPacker.packArgs((Supplier<ProjectHandle>) () -> {
          try {
            long key2 = 3499298916780L;
            long key3 = key2 ^ 0x194b226df21L;
            long key4 = key2 ^ 0x456cc9fc108aL;
            int i5 = (int) (key4 >>> 48);
            int i6 = (int) (key4 << 16 >>> 32);
            int i7 = (int) (key4 << 48 >>> 48);
            long key5 = key2 ^ 0x6d029fec36e1L;
            long key6 = key2 ^ 0x147d09c552b2L;
            long key7 = key2 ^ 0x7f4281c75078L;
            int i8 = (int) (key7 >>> 48);
            int i9 = (int) (key7 << 16 >>> 32);
            int i10 = (int) (key7 << 48 >>> 48);
            long key10 = key2 ^ 0x26dd10f87744L;
            int i11 = (int) (key10 >>> 48);
            int i12 = (int) (key10 << 16 >>> 32);
            int i13 = (int) (key10 << 48 >>> 48);
            long key13 = key2 ^ 0x52b78ce693c6L;
            int i14 = (int) (key13 >>> 48);
            int i15 = (int) (key13 << 16 >>> 32);
            int i16 = (int) (key13 << 48 >>> 48);
            long key16 = key2 ^ 0x69e4967b6fd6L;
            int i17 = (int) (key16 >>> 48);
            int i18 = (int) (key16 << 16 >>> 32);
            int i19 = (int) (key16 << 48 >>> 48);
            long key19 = key2 ^ 0x5fdd6fd57603L;
            int i20 = (int) (key19 >>> 48);
            int i21 = (int) (key19 << 16 >>> 32);
            int i22 = (int) (key19 << 48 >>> 48);
            long key22 = key2 ^ 0x7ee4dd1522bfL;
            long key23 = key2 ^ 0x5d48aa5e6cd4L;
            try {
              Object[] sectionArgs = ArgPacker.packArgs(key3);
              Method sectionMethod = ArgPacker.resolveMethod(763933136457881331L, key2);
              ConfigSection loaded;
              try {
                loaded = (ConfigSection) sectionMethod.invoke(null, sectionArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ConfigSection section = loaded;
              Object factory = ArgPacker.resolveField(787425788352224496L, key2).get(this);
              Object[] baseArgs = ArgPacker.packArgs(
                (short) i5, i6, i7);
              Method baseMethod = ArgPacker.resolveMethod(787454680267711762L, key2);
              Object baseValue;
              try {
                baseValue = baseMethod.invoke(null, baseArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] headArgs = ArgPacker.packArgs(key5);
              Method headMethod = ArgPacker.resolveMethod(787503408529119000L, key2);
              Object sectionHead;
              try {
                sectionHead = headMethod.invoke(section, headArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] bodyArgs = ArgPacker.packArgs(key6);
              Method bodyMethod = ArgPacker.resolveMethod(764040562203809771L, key2);
              Object sectionBody;
              try {
                sectionBody = bodyMethod.invoke(section, bodyArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] tailArgs = ArgPacker.packArgs(
                (short) i8, i9, i10);
              Method tailMethod = ArgPacker.resolveMethod(787570047031955227L, key2);
              Object sectionTail;
              try {
                sectionTail = tailMethod.invoke(section, tailArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              short s29 = (short) i17;
              Object[] extraArgs = ArgPacker.packArgs((short) i11, i12, i13);
              Method extraMethod = ArgPacker.resolveMethod(787651164912283065L, key2);
              Object sectionExtra;
              try {
                sectionExtra = extraMethod.invoke(section, extraArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Consumer consumer = (Consumer<SessionSettings>) this::applyUpdate;
              Object[] mergeArgs = ArgPacker.packArgs(map, (short) i14, i15, i16);
              Method mergeMethod = ArgPacker.resolveMethod(787716248515073036L, key2);
              Object mergedSettings;
              try {
                mergedSettings = mergeMethod.invoke(this, mergeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] builderArgs = ArgPacker.packArgs(baseValue, sectionHead, sectionBody, sectionTail, s29, i18, false, sectionExtra,
                                                           name, consumer, i19, c, mergedSettings);
              Method builderMethod = ArgPacker.resolveMethod(787812846597614268L, key2);

              Object builder;
              try {
                builder = builderMethod.invoke(factory, builderArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] buildArgs =
                ArgPacker.packArgs((short) i20, i21, (Function<SessionSettings, DataRecord>) gx -> {
                  try {
                    long key24 = 58664254959659L;
                    long key25 = key24 ^ 0x5f9b9bd3aefcL;
                    int[] state = ExecutionGuard.getState();
                    if (state != null) {
                      if (gx == null) {
                        return null;
                      }
                    }
                    Object[] getArgs = ArgPacker.packArgs(key25);
                    Method getMethod = ArgPacker.resolveMethod(-908619951763852137L, key24);
                    try {
                      return (DataRecord) getMethod.invoke(gx, getArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                  }
                }, i22);
              Method buildMethod = ArgPacker.resolveMethod(787848745254671084L, key2);
              try {
                return (ProjectHandle) buildMethod.invoke(builder, buildArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable failure) {
              Object[] failureArgs = ArgPacker.packArgs(key22,
                                                           failure);

              Method failureMethod = ArgPacker.resolveMethod(787339625902249258L, key2);
              ConsentResult failed;
              try {
                failed = (ConsentResult) failureMethod.invoke(null, failureArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return new ProjectHandle<>(failed, null, key23);
            }
          }
          catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ArgPacker.resolveMethod(-2228165230018610567L, l);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplierArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] timeoutArgs = ArgPacker.packArgs((short) keyHigh, keyMid,
                                                   future,
                                                   keyLow,
                                                   (Supplier<ProjectHandle>) () -> {
                                                     try {
                                                       long key2 = 3880555010398L;
                                                       long key3 = key2 ^ 0x5de1973c3c26L;
                                                       Object[] emptyArgs = ArgPacker.packArgs();
                                                       Method emptyMethod = ArgPacker.resolveMethod(6514127929384645342L, key2);
                                                       ConsentResult empty;
                                                       try {
                                                         empty = (ConsentResult) emptyMethod.invoke(null, emptyArgs);
                                                       }
                                                       catch (InvocationTargetException e) {
                                                         throw e.getTargetException();
                                                       }
                                                       return new ProjectHandle<>(empty, null, key3);
                                                     }
                                                     catch (Throwable undeclared) {
                                                       throw rethrow(undeclared);
                                                     }
                                                   });
      Method timeoutMethod = ArgPacker.resolveMethod(-2227517189041364256L, l);
      ConsentFuture result;
      try {
        result = (ConsentFuture) timeoutMethod.invoke(null, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ((i2 > 0) &&
          (result == null)) {
        Object[] reportArgs = ArgPacker.packArgs(11);
        Method reportMethod = ArgPacker.resolveMethod(-2018681470423976542L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void applyUpdate(SessionSettings gx) {
    try {
      long l0 = 38894855932187L;
      long l = l0 ^ 0x499ea7d217ccL;
      long l2 = l0 ^ 0x2eb15020d03dL;
      if (gx != null) {
        Object[] recordArgs = ArgPacker.packArgs(l);
        Method recordMethod = ArgPacker.resolveMethod(5355898104288234919L, l0);
        Object updated;
        try {
          updated = recordMethod.invoke(gx, recordArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] setArgs =
          ArgPacker.packArgs(updated,
                                l2);

        Method setMethod = ArgPacker.resolveMethod(5355347599395933614L, l0);
        try {
          setMethod.invoke(this, setArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public void storeRecord(final DataRecord newRecord, long l) {
    try {
      long l1 = l ^ 0x7d88f0693841L;
      long l2 = l ^ 0x16326d041d7bL;
      int i = (int) (l2 >>> 48);
      int i1 = (int) (l2 << 16 >>> 32);
      int i2 = (int) (l2 << 48 >>> 48);
      long l3 = l ^ 0x7dcb23000481L;
      long l4 = l ^ 0x5935b59cfc3L;
      long l5 = l ^ 0x6e647f793e1dL;
      long l6 = l ^ 0xd8492026e3L;
      int i3 = (int) (l6 >>> 48);
      int i4 = (int) (l6 << 16 >>> 32);
      int i5 = (int) (l6 << 48 >>> 48);
      long l7 = l ^ 0x2f5d1829b7faL;
      int[] state = ExecutionGuard.getState();
      if (state != null) {
        if (newRecord == null) {
          return;
        }
        Object[] setArgs = ArgPacker.packArgs(l1, newRecord);
        Method setMethod = ArgPacker.resolveMethod(-7322176370184454253L, l);
        try {
          setMethod.invoke(this, setArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] idArgs =
        ArgPacker.packArgs();
      Method idMethod = ArgPacker.resolveMethod(-7463887532186675240L, l);
      Object id;
      try {
        id = idMethod.invoke(newRecord, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ArgPacker.packArgs((short) i,
                                                i1, i2);
      Method nameMethod = ArgPacker.resolveMethod(-7459399336656060814L, l);
      Object name;
      try {
        name = nameMethod.invoke(newRecord, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs =
        ArgPacker.packArgs(l3);
      Method detailMethod = ArgPacker.resolveMethod(-7344300760740925179L, l);
      Object detail;
      try {
        detail = detailMethod.invoke(newRecord, detailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] writeArgs =
        ArgPacker.packArgs(id, l4,
                              name, detail);
      Method writeMethod = ArgPacker.resolveMethod(-7322112722524977171L, l);
      try {
        writeMethod.invoke(null, writeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] enabledArgs =
        ArgPacker.packArgs(l5);
      Method enabledMethod = ArgPacker.resolveMethod(-7207428739700638129L, l);
      boolean enabled;
      try {
        enabled = ((Boolean) enabledMethod.invoke(null, enabledArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enabled) {
        Object[] serviceArgs = ArgPacker.packArgs(
          (short) i3, i4, i5);
        Method serviceMethod = ArgPacker.resolveMethod(-7472451791808597738L, l);
        AbstractService service;
        try {
          service = (AbstractService) serviceMethod.invoke(null, serviceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (l <= 0L) {
          return;
        }
        if (state != null) {
          if (service == null) {
            return;
          }
        }
        Object[] notifyArgs = ArgPacker.packArgs(
          l7);
        Method notifyMethod = ArgPacker.resolveMethod(-7437951128294116960L, l);
        try {
          notifyMethod.invoke(service, notifyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public void clearPreferences(long l) {
    try {
      long l1 = l ^ 0x5f2dce4abdb7L;
      long l2 = l ^ 0x5f6e1d238177L;
      long l3 = l ^ 0xd4299513628L;
      long l4 = l ^ 0x46cb6e11b450L;
      int i = (int) (l4 >>> 48);
      int i1 = (int) (l4 << 16 >>> 32);
      int i2 = (int) (l4 << 48 >>> 48);
      long l5 = l ^ 0x5cbef95a77faL;
      long l6 = l ^ 0x68c5098923e1L;
      Object owner =
        ArgPacker.resolveField(2544640831416293023L, l).get(this);
      Object[] currentArgs = ArgPacker.packArgs(l1);
      Method currentMethod = ArgPacker.resolveMethod(2532693940582041651L, l);
      String current;
      try {
        current = (String) currentMethod.invoke(owner, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] resetArgs = ArgPacker.packArgs(l2,
                                                 ArgPacker.resolveField(2546124089839717442L, l).get(null));
      Method resetMethod = ArgPacker.resolveMethod(2545736123233060517L, l);
      try {
        resetMethod.invoke(this, resetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstKeyArgs = ArgPacker.packArgs(l3);
      Method firstKeyMethod = ArgPacker.resolveMethod(2546333346296110411L, l);
      String firstKey;
      try {
        firstKey = (String) firstKeyMethod.invoke(null, firstKeyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.remove(firstKey);
      Object[] secondKeyArgs = ArgPacker.packArgs((short) i,
                                                     i1, i2);
      Method secondKeyMethod =
        ArgPacker.resolveMethod(2546416810174206836L, l);
      String secondKey;
      try {
        secondKey = (String) secondKeyMethod.invoke(null, secondKeyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(secondKey);
      Object[] thirdKeyArgs = ArgPacker.packArgs(l5);
      Method thirdKeyMethod = ArgPacker.resolveMethod(2546437990623810304L, l);
      String thirdKey;
      try {
        thirdKey = (String) thirdKeyMethod.invoke(null, thirdKeyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.remove(thirdKey);
      Object listener = ArgPacker.resolveField(2544907296072758604L, l).get(this);
      Object[] notifyArgs = ArgPacker.packArgs(l6, current);
      Method notifyMethod = ArgPacker.resolveMethod(2546556953209238400L, l);
      try {
        notifyMethod.invoke(listener, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Nullable
  private static String readPreference(short s, int i, int i2) {
    try {
      long l = (long) s << 48 | (long) i << 32 >>> 16 | (long) i2 << 48 >>> 48;
      long l2 = l ^ 0x3f85f8ea4b18L;
      int i3 = (int) (l2 >>> 48);
      int i4 = (int) (l2 << 16 >>> 32);
      int i5 = (int) (l2 << 48 >>> 48);
      long l6 = l ^ 0x3dfdb273798bL;
      Object[] keyArgs = ArgPacker.packArgs((short) i3, i4, i5);
      Method keyMethod = ArgPacker.resolveMethod(-2585407213048714180L, l);
      String key;
      try {
        key = (String) keyMethod.invoke(null, keyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ArgPacker.packArgs(Prefs.get(key, null), l6);
      Method decodeMethod = ArgPacker.resolveMethod(-2589236348942848989L, l);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Nullable
  private static String readStoredString(long l) {
    try {
      long l2 = l ^ 0x47a7df7f69f9L;
      long l3 = l ^ 0xe5662a6d912L;
      Object[] keyArgs = ArgPacker.packArgs(l2);
      Method keyMethod = ArgPacker.resolveMethod(8973191681135887002L, l);
      String s;
      try {
        s = (String) keyMethod.invoke(null, keyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] decodeArgs = ArgPacker.packArgs(Prefs.get(s, null), l3);
      Method decodeMethod = ArgPacker.resolveMethod(8973454047229955258L, l);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Nullable
  private static String readSavedValue(long l) {
    try {
      long l2 = l ^ 0x7dbcb06544cL;
      long l3 = l ^ 0x1fd616d4a575L;
      Object[] keyArgs = ArgPacker.packArgs(l2);
      Method keyMethod = ArgPacker.resolveMethod(63218316527612086L, l);
      String s;
      try {
        s = (String) keyMethod.invoke(null, keyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs =
        ArgPacker.packArgs(Prefs.get(s, null), l3);
      Method decodeMethod = ArgPacker.resolveMethod(67287267967545565L, l);
      try {
        return (String) decodeMethod.invoke(null, decodeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void writePreference(String s, long l, String s2, String s3) {
    try {
      long l5 = l ^ 0x2a372f4240ddL;
      long l6 = l ^ 0x18857bbdff35L;
      long l7 = l ^ 0x61bed802c2a5L;
      int i = (int) (l7 >>> 48);
      int i8 = (int) (l7 << 16 >>> 32);
      int i9 = (int) (l7 << 48 >>> 48);
      long l10 = l ^ 0x7bcb4f49010fL;
      int[] state =
        ExecutionGuard.getState();
      Object[] mainKeyArgs = ArgPacker.packArgs(l5);
      Method mainKeyMethod = ArgPacker.resolveMethod(6170850519345884094L, l);
      String mainKey;
      try {
        mainKey = (String) mainKeyMethod.invoke(null, mainKeyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mainValueArgs =
        ArgPacker.packArgs(l6, s);
      Method mainValueMethod = ArgPacker.resolveMethod(6173498932700772772L, l);
      String mainValue;
      try {
        mainValue = (String) mainValueMethod.invoke(null, mainValueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.put(mainKey, mainValue);
      String current = s2;
      if ((l >= 0L) &&
          (state != null)) {
        if (s2 != null) {
          Object[] secondKeyArgs = ArgPacker.packArgs((short) i, i8, i9);
          Method secondKeyMethod = ArgPacker.resolveMethod(6170942960110609793L, l);
          String secondKey;
          try {
            secondKey = (String) secondKeyMethod.invoke(null, secondKeyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondValueArgs =
            ArgPacker.packArgs(l6, s2);
          Method secondValueMethod = ArgPacker.resolveMethod(6173498932700772772L, l);
          String secondValue;
          try {
            secondValue = (String) secondValueMethod.invoke(null, secondValueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Prefs.put(secondKey, secondValue);
        }
        current = s3;
      }
      if (state == null) {
        Prefs.remove(current);
        return;
      }
      if (current != null) {
        Object[] thirdKeyArgs = ArgPacker.packArgs(l10);
        Method thirdKeyMethod = ArgPacker.resolveMethod(6171027332546061813L, l);
        String thirdKey;
        try {
          thirdKey = (String) thirdKeyMethod.invoke(null, thirdKeyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] thirdValueArgs =
          ArgPacker.packArgs(l6, s3);
        Method thirdValueMethod = ArgPacker.resolveMethod(6173498932700772772L, l);
        String thirdValue;
        try {
          thirdValue = (String) thirdValueMethod.invoke(null, thirdValueArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Prefs.put(thirdKey, thirdValue);
        return;
      }
      Object[] removeKeyArgs = ArgPacker.packArgs(l10);
      Method removeKeyMethod = ArgPacker.resolveMethod(6171027332546061813L, l);
      try {
        current = (String) removeKeyMethod.invoke(null, removeKeyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(current);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static String lookupName(long key) {
    return decodeString(836155548, -836164834, (int) key);
  }

  private static String lookupTitle(short s, int i, int i2) {
    return decodeString(-963233051, 963245449, (int) ((long) s << 48 |
                                                      (long) i << 32
                                                        >>> 16 |
                                                      (long) i2 << 48
                                                        >>> 48));
  }

  private static String lookupText(long key) {
    return decodeString(1373501768, -1373496057, (int) key);
  }

  private static String transformString(long l, String s) {
    try {
      long l2 = l ^ 0x6a9fc66dc21fL;
      int[] state = ExecutionGuard.getState();
      if (state == null) {
        return s;
      }
      if (s == null) {
        return null;
      }
      Object[] cipherArgs = ArgPacker.packArgs();
      Method cipherMethod = ArgPacker.resolveMethod(-6154926591729230731L, l);
      Object cipher;
      try {
        cipher = cipherMethod.invoke(null, cipherArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] maskArgs = ArgPacker.packArgs(s.getBytes((Charset) ArgPacker.resolveField(-6129533892737274476L, l).get(null)),
                                                l2);
      Method maskMethod = ArgPacker.resolveMethod(-6129414553560422044L, l);
      byte[] masked;
      try {
        masked = (byte[]) maskMethod.invoke(null, maskArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] processArgs =
        ArgPacker.packArgs(masked);
      Method processMethod = ArgPacker.resolveMethod(-6154981472408758974L, l);
      byte[] processed;
      try {
        processed = (byte[]) processMethod.invoke(cipher, processArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new String(processed, (Charset) ArgPacker.resolveField(-6129533892737274476L, l).get(null));
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  static String encodeString(String source, long key) {
    try {
      long key2 = key ^ 0x11dc2f4bcd1cL;
      if (source != null) {
        Object[] cipherArgs = ArgPacker.packArgs();
        Method cipherMethod = ArgPacker.resolveMethod(-6617745428697992801L, key);
        Object cipher;
        try {
          cipher = cipherMethod.invoke(null, cipherArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] processArgs = ArgPacker.packArgs(source.getBytes((Charset) ArgPacker.resolveField(-6490533525437324649L, key).get(null)));
        Method processMethod = ArgPacker.resolveMethod(-6385050643308510053L, key);
        byte[] processed;
        try {
          processed = (byte[]) processMethod.invoke(cipher, processArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] maskArgs = ArgPacker.packArgs(processed, key2);
        Method maskMethod = ArgPacker.resolveMethod(-6490660458644773273L, key);
        byte[] masked;
        try {
          masked = (byte[]) maskMethod.invoke(null, maskArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new String(masked, (Charset) ArgPacker.resolveField(-6490533525437324649L, key).get(null));
      }
      return null;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static byte[] xorBytes(byte[] bytes, long key) {
    try {
      byte[] mask = (byte[]) ArgPacker.resolveField(7531858308255824265L, key).get(null);
      int index = 0;
      while (index < bytes.length) {
        if (key < 0L) {
          return bytes;
        }
        int maskIndex = index % mask.length;
        byte current = bytes[index];
        bytes[index] = (byte) (current ^ mask[maskIndex]);
        index++;
      }
      return bytes;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  @SuppressWarnings("unchecked")
  private Map ensureMutableMap(Map map, short s, int i, int i2) {
    try {
      long l = (long) s << 48 | (long) i << 32 >>> 16 | (long) i2 << 48 >>> 48;
      int[] state = ExecutionGuard.getState();
      Map result = map;
      if (state != null) {
        Object[] checkArgs = ArgPacker.packArgs();
        Method checkMethod = ArgPacker.resolveMethod(-7208240033100383252L, l);
        boolean useDefaults;
        try {
          useDefaults = (Boolean) checkMethod.invoke(map, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!useDefaults) {
          HashMap copy = new HashMap<>(map);
          Object[] mergeArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7410245083525468280L, l).get(this));
          Method mergeMethod = ArgPacker.resolveMethod(-7408901659039033080L, l);
          try {
            mergeMethod.invoke(copy, mergeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] wrapArgs = ArgPacker.packArgs(copy);
          Method wrapMethod = ArgPacker.resolveMethod(-7467323276877527555L, l);
          Map wrapped;
          try {
            wrapped = (Map) wrapMethod.invoke(null, wrapArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((i >= 0) &&
              wrapped == null) {
            Object[] reportArgs = ArgPacker.packArgs(13);
            Method reportMethod = ArgPacker.resolveMethod(-7410000494945153164L, l);
            try {
              reportMethod.invoke(null, reportArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return wrapped;
        }
        result = (Map) ArgPacker.resolveField(-7410245083525468280L, l).get(this);
      }
      if ((i2 >= 0) &&
          result == null) {
        Object[] reportArgs = ArgPacker.packArgs(12);
        Method reportMethod = ArgPacker.resolveMethod(-7410000494945153164L, l);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static IllegalArgumentException unwrapError(IllegalArgumentException e) {
    return e;
  }

  private static void failWithCode(int i) {
    long key = 24299629336428L;
    String format;
    try {
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 12:
        case 13:
          format = decodeString(1295645133, -1295628397, (int) key);
          break;
        default:
          format = decodeString(1295645132, -1295646317, (int) key);
          break;
      }
    }
    catch (IllegalArgumentException e) {
      throw unwrapError(e);
    }
    int arraySize;
    try {
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 12:
        case 13:
          arraySize = 2;
          break;
        default:
          arraySize = 3;
          break;
      }
    }
    catch (IllegalArgumentException e) {
      throw unwrapError(e);
    }
    Object[] objArray;
    try {
      objArray = new Object[arraySize];
    }
    catch (IllegalArgumentException e) {
      throw unwrapError(e);
    }
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        objArray[0] = decodeString(1295645123, -1295620818, (int) key);
        break;
      case 4:
        objArray[0] = decodeString(1295645120, -1295624492, (int) key);
        break;
      case 8:
      case 10:
        objArray[0] = decodeString(1295645121, 1295622653, (int) key);
        break;
      default:
        objArray[0] = decodeString(1295645122, -1295619849, (int) key);
        break;
    }
    switch (i) {
      case 1:
        objArray[1] = decodeString(1295645127, 1295632025, (int) key);
        break;
      case 2:
        objArray[1] = decodeString(1295645124, -1295618622, (int) key);
        break;
      case 3:
        objArray[1] = decodeString(1295645125, -1295632902, (int) key);
        break;
      case 5:
        objArray[1] = decodeString(1295645146, 1295637474, (int) key);
        break;
      case 6:
      case 7:
        objArray[1] = decodeString(1295645147, 1295617617, (int) key);
        break;
      case 9:
        objArray[1] = decodeString(1295645144, 1295636428, (int) key);
        break;
      case 11:
        objArray[1] = decodeString(1295645145, -1295618541, (int) key);
        break;
      case 12:
      case 13:
        objArray[1] = decodeString(1295645150, 1295626882, (int) key);
        break;
      default:
        objArray[1] = decodeString(1295645126, -1295643556, (int) key);
        break;
    }
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        break;
      case 4:
        objArray[2] = decodeString(1295645148, 1295616399, (int) key);
        break;
      case 8:
        objArray[2] = decodeString(1295645149, 1295640256, (int) key);
        break;
      case 10:
        objArray[2] = decodeString(1295645138, 1295621482, (int) key);
        break;
      default:
        objArray[2] = decodeString(1295645151, 1295628755, (int) key);
        break;
    }
    String formatted = String.format(format, objArray);
    RuntimeException e;
    try {
      switch (i) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 12:
        case 13:
          e = new IllegalStateException(formatted);
          break;
        default:
          e = new IllegalArgumentException(formatted);
          break;
      }
    }
    catch (IllegalArgumentException e2) {
      throw unwrapError(e2);
    }
    throw e;
  }

  private static String decodeString(int prefix, int suffix, int hash) {
    int index = (prefix ^ hash ^ 0xffffaea6) & '\uFFFF';
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int sum = getCipherStart(chars[0] & 255);
      int mixed = suffix ^ hash;
      int byte1 = (mixed & 255) - sum;
      if (byte1 < 0) {
        byte1 += 256;
      }
      int byte0 = ((mixed & '\uFFFF') >>> 8) - sum;
      if (byte0 < 0) {
        byte0 += 256;
      }

      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] ^= byte1;
          byte1 = (chars[pos] ^ (byte1 >>> 3 | byte1 << 5)) & 255;
        }
        else {
          chars[pos] ^= byte0;
          byte0 = (chars[pos] ^ (byte0 >>> 3 | byte0 << 5)) & 255;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  private static int getCipherStart(int hash) {
    switch (hash) {
      case 0x00:
        return 214;
      case 0x01:
        return 40;
      case 0x02:
        return 174;
      case 0x03:
        return 44;
      case 0x04:
        return 102;
      case 0x05:
        return 109;
      case 0x06:
        return 117;
      case 0x07:
        return 10;
      case 0x08:
        return 153;
      case 0x09:
        return 26;
      case 0x0A:
        return 11;
      case 0x0B:
        return 249;
      case 0x0C:
        return 105;
      case 0x0D:
        return 111;
      case 0x0E:
        return 138;
      case 0x0F:
        return 30;
      case 0x10:
        return 21;
      case 0x11:
        return 31;
      case 0x12:
        return 139;
      case 0x13:
        return 118;
      case 0x14:
        return 194;
      case 0x15:
        return 87;
      case 0x16:
        return 100;
      case 0x17:
        return 86;
      case 0x18:
        return 128;
      case 0x19:
        return 166;
      case 0x1A:
        return 157;
      case 0x1B:
        return 35;
      case 0x1C:
        return 91;
      case 0x1D:
        return 239;
      case 0x1E:
        return 193;
      case 0x1F:
        return 46;
      case 0x20:
        return 110;
      case 0x21:
        return 151;
      case 0x22:
        return 80;
      case 0x23:
        return 33;
      case 0x24:
        return 147;
      case 0x25:
        return 116;
      case 0x26:
        return 195;
      case 0x27:
        return 169;
      case 0x28:
        return 187;
      case 0x29:
        return 183;
      case 0x2A:
        return 204;
      case 0x2B:
        return 173;
      case 0x2C:
        return 75;
      case 0x2D:
        return 205;
      case 0x2E:
        return 38;
      case 0x2F:
        return 162;
      case 0x30:
        return 226;
      case 0x31:
        return 149;
      case 0x32:
        return 201;
      case 0x33:
        return 233;
      case 0x34:
        return 150;
      case 0x35:
        return 178;
      case 0x36:
        return 181;
      case 0x37:
        return 164;
      case 0x38:
        return 70;
      case 0x39:
        return 113;
      case 0x3A:
        return 248;
      case 0x3B:
        return 56;
      case 0x3C:
        return 227;
      case 0x3D:
        return 90;
      case 0x3E:
        return 236;
      case 0x3F:
        return 119;
      case 0x40:
        return 83;
      case 0x41:
        return 121;
      case 0x42:
        return 158;
      case 0x43:
        return 177;
      case 0x44:
        return 9;
      case 0x45:
        return 96;
      case 0x46:
        return 22;
      case 0x47:
        return 167;
      case 0x48:
        return 114;
      case 0x49:
        return 182;
      case 0x4A:
        return 155;
      case 0x4B:
        return 255;
      case 0x4C:
        return 211;
      case 0x4D:
        return 67;
      case 0x4E:
        return 242;
      case 0x4F:
        return 137;
      case 0x50:
        return 85;
      case 0x51:
        return 152;
      case 0x52:
        return 133;
      case 0x53:
        return 212;
      case 0x54:
        return 134;
      case 0x55:
        return 25;
      case 0x56:
        return 8;
      case 0x57:
        return 1;
      case 0x58:
        return 77;
      case 0x59:
        return 130;
      case 0x5A:
        return 39;
      case 0x5B:
        return 18;
      case 0x5C:
        return 141;
      case 0x5D:
        return 180;
      case 0x5E:
        return 120;
      case 0x5F:
        return 224;
      case 0x60:
        return 156;
      case 0x61:
        return 4;
      case 0x62:
        return 78;
      case 0x63:
        return 218;
      case 0x64:
        return 228;
      case 0x65:
        return 191;
      case 0x66:
        return 62;
      case 0x67:
        return 206;
      case 0x68:
        return 88;
      case 0x69:
        return 104;
      case 0x6A:
        return 76;
      case 0x6B:
        return 168;
      case 0x6C:
        return 131;
      case 0x6D:
        return 47;
      case 0x6E:
        return 43;
      case 0x6F:
        return 99;
      case 0x70:
        return 186;
      case 0x71:
        return 196;
      case 0x72:
        return 60;
      case 0x73:
        return 32;
      case 0x74:
        return 129;
      case 0x75:
        return 29;
      case 0x76:
        return 53;
      case 0x77:
        return 222;
      case 0x78:
        return 176;
      case 0x79:
        return 45;
      case 0x7A:
        return 15;
      case 0x7B:
        return 12;
      case 0x7C:
        return 188;
      case 0x7D:
        return 95;
      case 0x7E:
        return 160;
      case 0x7F:
        return 51;
      case 0x80:
        return 159;
      case 0x81:
        return 61;
      case 0x82:
        return 126;
      case 0x83:
        return 59;
      case 0x84:
        return 93;
      case 0x85:
        return 36;
      case 0x86:
        return 237;
      case 0x87:
        return 175;
      case 0x88:
        return 73;
      case 0x89:
        return 13;
      case 0x8A:
        return 171;
      case 0x8B:
        return 142;
      case 0x8C:
        return 140;
      case 0x8D:
        return 27;
      case 0x8E:
        return 135;
      case 0x8F:
        return 213;
      case 0x90:
        return 0;
      case 0x91:
        return 200;
      case 0x92:
        return 244;
      case 0x93:
        return 221;
      case 0x94:
        return 55;
      case 0x95:
        return 72;
      case 0x96:
        return 202;
      case 0x97:
        return 57;
      case 0x98:
        return 189;
      case 0x99:
        return 74;
      case 0x9A:
        return 229;
      case 0x9B:
        return 172;
      case 0x9C:
        return 197;
      case 0x9D:
        return 199;
      case 0x9E:
        return 20;
      case 0x9F:
        return 215;
      case 0xA0:
        return 122;
      case 0xA1:
        return 146;
      case 0xA2:
        return 165;
      case 0xA3:
        return 208;
      case 0xA4:
        return 145;
      case 0xA5:
        return 136;
      case 0xA6:
        return 170;
      case 0xA7:
        return 5;
      case 0xA8:
        return 209;
      case 0xA9:
        return 247;
      case 0xAA:
        return 210;
      case 0xAB:
        return 42;
      case 0xAC:
        return 240;
      case 0xAD:
        return 106;
      case 0xAE:
        return 163;
      case 0xAF:
        return 65;
      case 0xB0:
        return 251;
      case 0xB1:
        return 207;
      case 0xB2:
        return 63;
      case 0xB3:
        return 231;
      case 0xB4:
        return 28;
      case 0xB5:
        return 144;
      case 0xB6:
        return 125;
      case 0xB7:
        return 84;
      case 0xB8:
        return 132;
      case 0xB9:
        return 179;
      case 0xBA:
        return 48;
      case 0xBB:
        return 54;
      case 0xBC:
        return 190;
      case 0xBD:
        return 115;
      case 0xBE:
        return 185;
      case 0xBF:
        return 123;
      case 0xC0:
        return 112;
      case 0xC1:
        return 250;
      case 0xC2:
        return 81;
      case 0xC3:
        return 223;
      case 0xC4:
        return 216;
      case 0xC5:
        return 220;
      case 0xC6:
        return 245;
      case 0xC7:
        return 82;
      case 0xC8:
        return 79;
      case 0xC9:
        return 217;
      case 0xCA:
        return 203;
      case 0xCB:
        return 241;
      case 0xCC:
        return 3;
      case 0xCD:
        return 107;
      case 0xCE:
        return 34;
      case 0xCF:
        return 161;
      case 0xD0:
        return 219;
      case 0xD1:
        return 127;
      case 0xD2:
        return 108;
      case 0xD3:
        return 98;
      case 0xD4:
        return 198;
      case 0xD5:
        return 69;
      case 0xD6:
        return 71;
      case 0xD7:
        return 143;
      case 0xD8:
        return 49;
      case 0xD9:
        return 101;
      case 0xDA:
        return 103;
      case 0xDB:
        return 253;
      case 0xDC:
        return 2;
      case 0xDD:
        return 24;
      case 0xDE:
        return 232;
      case 0xDF:
        return 50;
      case 0xE0:
        return 234;
      case 0xE1:
        return 14;
      case 0xE2:
        return 124;
      case 0xE3:
        return 246;
      case 0xE4:
        return 68;
      case 0xE5:
        return 243;
      case 0xE6:
        return 252;
      case 0xE7:
        return 94;
      case 0xE8:
        return 41;
      case 0xE9:
        return 184;
      case 0xEA:
        return 230;
      case 0xEB:
        return 6;
      case 0xEC:
        return 97;
      case 0xED:
        return 64;
      case 0xEE:
        return 235;
      case 0xEF:
        return 225;
      case 0xF0:
        return 254;
      case 0xF1:
        return 148;
      case 0xF2:
        return 37;
      case 0xF3:
        return 16;
      case 0xF4:
        return 17;
      case 0xF5:
        return 92;
      case 0xF6:
        return 19;
      case 0xF7:
        return 238;
      case 0xF8:
        return 89;
      case 0xF9:
        return 66;
      case 0xFA:
        return 154;
      case 0xFB:
        return 23;
      case 0xFC:
        return 7;
      case 0xFD:
        return 52;
      case 0xFE:
        return 192;
    }
    return 58;
  }

  // Lets checked exceptions pass through methods that do not declare them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
