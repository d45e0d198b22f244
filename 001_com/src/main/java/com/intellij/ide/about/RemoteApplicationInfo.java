/*
 * Keeps a set of named true/false settings for one client of a shared session and starts a session
 * launch from them. The constructor compares the client with the session's current one and asks
 * the session whether it is the host. It then builds the setting items, enters each item's name as
 * false, reads an enabled flag and finally runs a refresh step. reloadAsync rejects a busy state,
 * collects the names set to true and updates a status. Under a lock on the session object it
 * starts a launch and attaches a handler that records either the result or an error description.
 * Collaborators are reached through ArgPacker lookups keyed by a long id and a key, and text comes
 * from decodeString, which fills its cache lazily from a static table.
 */
package com.intellij.ide.about;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.codewithme.bridge.ConsentHandler;
import com.intellij.ide.collab.access.AccessLevel;
import com.intellij.ide.dialogs.RemoteProxy;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.dialogs.ClientSession2;
import com.intellij.ide.collab.status.SessionStatus;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remoting.model.SessionResult;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Every member calls out the same way: ArgPacker turns a long id plus a key into a Method or
 * Field, packArgs boxes the arguments, and an InvocationTargetException is unwrapped so the
 * callee's own exception propagates. Keys handed to callees are the caller's key XORed with fixed
 * constants, so each callee receives a value that depends on both.
 */
public class RemoteApplicationInfo extends BaseSession implements ModuleRole {

  private static final Logger LOG = Logger.getInstance(RemoteApplicationInfo.class);
  /**
   * True when clientId equals the ClientId2 that the session lookup in the constructor returns; it
   * is fixed for the object's life.
   */
  private final boolean isSameUser;
  /**
   * Taken from the Boolean that the host check on sessionService returns for clientId; it is set
   * once in the constructor.
   */
  private final boolean isHost;
  @NotNull private final Executor executor;

  @NotNull private RemoteProxy sessionHelper;
  @NotNull private final ApplicationInfoEx appInfo;
  private final boolean isEnabled;
  /**
   * A LinkedHashMap, so iteration follows the order in which names were first put. Putting an
   * existing name again replaces its value but keeps its position.
   */
  private final Map<String, Boolean> settings = new LinkedHashMap<>();
  /**
   * Holds the List returned by the items builder that the constructor invokes; it is assigned once
   * and never replaced.
   */
  private final List<SettingItem> items;
  /**
   * Filled once by the static block with 21 encoded strings; decodeString reads it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel cache of the same size; a slot stays null until its first decode, after which the
   * interned result is returned directly.
   */
  private static final String[] decodedStrings;

  // Fills the encoded string table read by decodeString.
  static {
    // Each finished chunk is stored at table[count++], so count is always the next free slot.
    String[] table = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The chunk length is itself a char, so '5' is used as the number 53; later lengths are read
    // from the packed text, one char before each chunk.
    char chunkLength = '5';
    // pos starts at -1 and is incremented before each substring, so the chunk starts just after
    // the length char.
    int pos = -1;
    outer: while (true) {
      // The seed is the XOR key for this group of chunks; the second group switches it to 6.
      int seed = 52;
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      int phase = -1;
      while (true) {
        int mode = phase;
        int modeCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int idx = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int pending;
        // pending alternates between the end check and transforming the next char. A chunk of one
        // char skips the check and is transformed first. Because both seeds are nonzero, each char
        // up to limit is transformed once before the string is stored.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            // When idx reaches limit, the whole chunk has been transformed, so it is interned and
            // stored.
            if (limitCopy <= idx) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              // phase -1 marks the first packed string and 0 the second. In the default branch,
              // more chunks continue the outer loop. Once the first string is used up, the state
              // is reset to the second packed string with chunk length 21 and seed 6.
              switch (mode) {
                case 0:
                  table[count++] = value;
                  // In the second group, a remaining chunk leaves the switch and is loaded by the
                  // steps below, while the end of the text leaves the outer loop and finishes the
                  // table.
                  if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    break;
                  }
                  break outer;
                default:
                  table[count++] = value;
                  if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0015';
                  pos = -1;
                  break;
              }
              // This setup is shared by both ways into the second group: the switch from the first
              // packed string and each further chunk of the second.
              seed = 6;
              pos++;
              chunk = packed.substring(pos, pos + chunkLength);
              phase = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorKey = key;
          char[] target = buffer;
          int at = idx;
          while (true) {
            char[] dest = target;
            int slot = at;
            int keyValue = xorKey;
            char ch = target[at];
            int salt;
            // The salt cycles through seven values by position. For example, with seed 52 at
            // position 1 the salt is 52, so 52 ^ 52 is 0 and that char stays unchanged.
            switch (idx % 7) {
              case 0:
                salt = 51;
                break;
              case 1:
                salt = 52;
                break;
              case 2:
                salt = 60;
                break;
              case 3:
                salt = 79;
                break;
              case 4:
                salt = 63;
                break;
              case 5:
                salt = 50;
                break;
              default:
                salt = 68;
                break;
            }
            // A char is restored by XOR with both the seed and its position salt; applying the
            // same XOR again would reverse it.
            dest[slot] = (char) (ch ^ (keyValue ^ salt));
            idx++;
            // A nonzero key sends control back to the end check after every char.
            if (key != 0) {
              pending = 1;
              break;
            }
            xorKey = key;
            target = buffer;
            at = key;
          }
        }
      }
    }
    // Assigned only after the loop ends, so the finals are set once with the complete table.
    encodedStrings = table;
    decodedStrings = new String[21];
  }

  /**
   * Public entry point. It derives one key for the application info lookup and another that is
   * split into three parts for the package-private constructor. For example, a selfKey of
   * 0x0001000000020003 gives high 1, middle 2 and low 3.
   */
  public RemoteApplicationInfo(@NotNull ClientId2 clientId, @NotNull ClientSession2 sessionService, @NotNull long key,
                               @NotNull ConsentHandler consent, @NotNull Executor executor, @NotNull PanelContext panel) {
    long infoKey = key ^ 0xbb8b8738c7dL;
    long selfKey = key ^ 0x732b91d34e63L;
    // The top 16 bits, bits 16 to 47 and the low 16 bits of selfKey, which the other constructor
    // puts back together.
    int high = (int) (selfKey >>> 48);
    int middle = (int) (selfKey << 16 >>> 32);
    int low = (int) (selfKey << 48 >>> 48);
    this((short) high, clientId, sessionService, middle, consent, executor, getApplicationInfo(infoKey), panel, low);
  }
  /**
   * Receives the key in three parts and rebuilds it, then derives one key for each step by XOR
   * with a fixed constant.
   */
  RemoteApplicationInfo(@NotNull short keyHigh, @NotNull ClientId2 clientId, @NotNull ClientSession2 sessionService,
                        @NotNull int muxNakedId, @NotNull ConsentHandler consent, @NotNull Executor executor,
                        @NotNull ApplicationInfoEx appInfo, @NotNull PanelContext panel, int sharedAccessId) {
    // Reverses the split: high goes into bits 48 to 63, muxNakedId into bits 16 to 47 (the shift
    // left by 32 drops its sign extension) and the low 16 bits of sharedAccessId into bits 0 to
    // 15. For example, 1, 2 and 3 rebuild 0x0001000000020003.
    long key = (long) keyHigh << 48 | (long) muxNakedId << 32 >>> 16 | (long) sharedAccessId << 48 >>> 48;
    long superKey = key ^ 0x2c7851767aa7L;
    // superKey is split the same way, because BaseSession's constructor takes the key as a short,
    // an int and an int.
    int superHigh = (int) (superKey >>> 48);
    int superMid = (int) (superKey << 16 >>> 32);
    int superLow = (int) (superKey << 48 >>> 48);
    long sessionKey = key ^ 0x388ef56114eL;
    long hostKey = key ^ 0x6614d5d9d418L;
    long helperKey = key ^ 0x31537bad0101L;
    int helperHigh = (int) (helperKey >>> 48);
    int helperMid = (int) (helperKey << 16 >>> 32);
    int helperLow = (int) (helperKey << 48 >>> 48);
    long itemsKey = key ^ 0x2005fc083351L;
    long enabledKey = key ^ 0x18defeff3e90L;
    long refreshKey = key ^ 0x18f82d5e15d8L;
    // The base part gets clientId, sessionService, consent and panel along with its own derived
    // key parts.
    super((short) superHigh, superMid, superLow, clientId, sessionService, consent, panel);
    try {
      Object[] sessionArgs = ArgPacker.packArgs(sessionKey);
      // The Method is chosen by the id together with this constructor's key, so a different key
      // passed in leads to a different lookup.
      Method sessionGetter = ArgPacker.resolveMethod(3391756958978366423L, key);
      ClientId2 current;
      try {
        current = (ClientId2) sessionGetter.invoke(sessionService, sessionArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping means the caller sees the exception the callee threw rather than the
        // reflection wrapper; the outer catch passes it on unchanged.
        throw e.getTargetException();
      }
      isSameUser = clientId.equals(current);
      Object[] hostArgs = ArgPacker.packArgs(clientId, hostKey);
      // The host check is called on sessionService with clientId, and its Boolean result is
      // unboxed into isHost.
      Method hostCheck = ArgPacker.resolveMethod(3234014152918290590L, key);
      boolean host;
      try {
        host = (Boolean) hostCheck.invoke(sessionService, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      isHost = host;

      this.executor = executor;
      // The helper gets its own key, split into three parts, together with consent, sessionService
      // and clientId.
      RemoteProxy helper = new RemoteProxy(consent, sessionService, (short) helperHigh, helperMid, helperLow, clientId);
      // The helper is stored on this through a Field resolved by ArgPacker rather than by direct
      // assignment.
      ArgPacker.resolveField(3231051771315704088L, key).set(this, helper);

      this.appInfo = appInfo;
      Object[] itemsArgs = ArgPacker.packArgs(clientId, sessionService, itemsKey);
      // This call has the same argument shape as buildItems (client, session, long key) and is
      // invoked on this; its List becomes items.
      Method itemsBuilder = ArgPacker.resolveMethod(3229377184829860742L, key);
      List builtItems;
      try {
        builtItems = (List) itemsBuilder.invoke(this, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      items = builtItems;
      // Every item starts switched off.
      ((List) ArgPacker.resolveField(3231014382378478265L, key).get(this)).forEach((Consumer<SettingItem>) item -> {
        try {
          // The lambda uses its own fixed key instead of the constructor's, so these lookups do
          // not depend on the key passed in.
          long itemKey = 38035987431507L;
          Object settingsTarget = ArgPacker.resolveField(214433221633528326L, itemKey).get(this);
          Object[] nameArgs = ArgPacker.packArgs();
          Method nameGetter = ArgPacker.resolveMethod(214015713735278420L, itemKey);
          Object name;
          try {
            name = nameGetter.invoke(item, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Every name is paired with Boolean false, so reloadAsync reports none of them until a
          // setting is changed.
          Object[] putArgs = ArgPacker.packArgs(name, Boolean.valueOf(false));
          Method put = ArgPacker.resolveMethod(129618512797467732L, itemKey);
          try {
            put.invoke(settingsTarget, putArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });

      Object[] enabledArgs = ArgPacker.packArgs(enabledKey, clientId, sessionService);
      // The target is null, so this is a static call taking enabledKey, clientId and
      // sessionService; its Boolean result sets isEnabled.
      Method enabledCheck = ArgPacker.resolveMethod(3391490327135555242L, key);
      boolean enabled;
      try {
        enabled = (Boolean) enabledCheck.invoke(null, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isEnabled = enabled;

      // This runs last, after every final field is assigned, so the invoked step can read
      // isSameUser, isHost, items and isEnabled.
      Object[] refreshArgs = ArgPacker.packArgs(refreshKey);
      Method refresh = ArgPacker.resolveMethod(3229607598442310299L, key);
      try {
        refresh.invoke(this, refreshArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Pushes three values, each paired with a static setting constant and setKey, through the same
   * resolved update method on this. The order is the lookup value, then preserveVisibility, then
   * the visibility flag.
   */
  private void refreshState(long muxNakedId) {
    try {
      long setKey = muxNakedId ^ 0x596c84634a43L;
      // SettingKey.variant() picks how the second and third values below are derived.
      int depth = SettingKey.variant();
      Object soleSetting = ArgPacker.resolveField(4111427110936865544L, muxNakedId).get(null);
      Object[] lookupArgs = ArgPacker.packArgs(ArgPacker.resolveField(4111441824642957153L, muxNakedId)
        .get(this));
      Method lookup = ArgPacker.resolveMethod(4120984209392976550L, muxNakedId);
      Object soleValue;
      try {
        // This static lookup takes the value of an instance field, and its result is the first
        // value sent.
        soleValue = lookup.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] soleArgs = ArgPacker.packArgs(soleSetting, soleValue, setKey);
      Method refreshLabel = ArgPacker.resolveMethod(4249823665244556918L, muxNakedId);
      try {
        refreshLabel.invoke(this, soleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SettingKey subscriptionItem = (SettingKey) ArgPacker.resolveField(4117692339222158732L, muxNakedId).get(null);
      // The same boolean field is read here and again for the third value; it is turned into 1 or
      // 0.
      int coldSleep = ArgPacker.resolveField(4110725867618639996L, muxNakedId).getBoolean(this) ? 1 : 0;
      Integer preserveVisibility;
      // With a nonzero variant the value is that 1 or 0. With variant 0, true gives 30 and false
      // gives null. For example, variant 0 and a true flag send 30.
      if (depth != 0) {
        preserveVisibility = coldSleep;
      } else if (coldSleep == 0) {
        preserveVisibility = null;
      } else {
        preserveVisibility = 30;
      }
      Object[] subscriptionArgs = ArgPacker.packArgs(subscriptionItem, preserveVisibility, setKey);
      Method refreshSubscription = ArgPacker.resolveMethod(4249823665244556918L, muxNakedId);
      try {
        refreshSubscription.invoke(this, subscriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SettingKey feedbackAction = (SettingKey) ArgPacker.resolveField(4109953373342347978L, muxNakedId).get(null);
      boolean visible = ArgPacker.resolveField(4110725867618639996L, muxNakedId).getBoolean(this);
      // With variant 0 a false flag falls back to a second boolean field, so either field being
      // true makes the value true. With another variant only the first field counts.
      if (depth == 0 && !visible) {
        visible = ArgPacker.resolveField(4110886806946306688L, muxNakedId).getBoolean(this);
      }
      Object[] feedbackArgs = ArgPacker.packArgs(feedbackAction, Boolean.valueOf(visible), setKey);
      Method refreshFeedback = ArgPacker.resolveMethod(4249823665244556918L, muxNakedId);
      try {
        refreshFeedback.invoke(this, feedbackArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Runs synchronously up to starting the launch, then returns the future produced by attaching
   * the completion handler. A busy state throws before any status or launch step.
   */
  @Override
  public CompletionStage<Void> reloadAsync() {
    try {
      // A fixed key is used because this method takes no key parameter; every local key is derived
      // from it.
      long key = 118627399275732L;
      long stateKey = key ^ 0x168bfd4e4dc5L;
      long busyKey = key ^ 0x1fa79646746eL;
      long statusKey = key ^ 0x58008754e532L;
      long levelKey = key ^ 0x5c4a77a237eL;
      long startKey = key ^ 0x51b2b846582eL;
      long launchKey = key ^ 0x66c3b659a816L;
      // The launch key is split into a short and two ints to match the full-start call below.
      int launchHigh = (int) (launchKey >>> 48);
      int launchMiddle = (int) (launchKey << 16 >>> 32);
      int launchLow = (int) (launchKey << 48 >>> 48);
      Object[] stateArgs = ArgPacker.packArgs(stateKey,
        ArgPacker.resolveField(-7585165679786136724L, key).get(null));
      Method stateGetter = ArgPacker.resolveMethod(-7685566261333760133L, key);
      Object stateValue;
      try {
        stateValue = stateGetter.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionState state = (SessionState) stateValue;
      Object[] busyArgs = ArgPacker.packArgs(busyKey);
      Method busyCheck = ArgPacker.resolveMethod(-7599591009607661123L, key);
      boolean busy;
      try {
        busy = (Boolean) busyCheck.invoke(state, busyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The message is logged through a Logger read from a static field and then thrown, so a busy
      // state fails the call instead of returning a failed future.
      if (busy) {
        String message = decodeString(402515970 + (char) -1184, 402515970 + (char) -4458, (int) key);
        ((Logger) ArgPacker.resolveField(-7602418794454363582L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }

      // Names of the settings that are switched on.
      Object settingsMap = ArgPacker.resolveField(-7602471364263819647L, key).get(this);
      Object[] entrySetArgs = ArgPacker.packArgs();
      Method entrySet = ArgPacker.resolveMethod(-7689879934407487332L, key);
      Object entries;
      try {
        entries = entrySet.invoke(settingsMap, entrySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ArgPacker.packArgs();
      Method stream = ArgPacker.resolveMethod(-7598758230054919935L, key);
      Object entryStream;
      try {
        entryStream = stream.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps entries whose value is Boolean true. For example, entries a=false and b=true leave
      // only b, and names keep the map's iteration order.
      Object[] filterArgs = ArgPacker.packArgs((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 4929510391025L;
          Object[] valueArgs = ArgPacker.packArgs();
          Method valueGetter = ArgPacker.resolveMethod(4426421980332953851L, entryKey);
          Object value;
          try {
            value = valueGetter.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) value;
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method filter = ArgPacker.resolveMethod(-7578893605053289666L, key);
      Object enabledEntries;
      try {
        enabledEntries = filter.invoke(entryStream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each kept entry into its key String through the resolved getter.
      Object[] mapArgs = ArgPacker.packArgs((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 50467097274540L;
          Object[] nameArgs = ArgPacker.packArgs();
          Method nameGetter = ArgPacker.resolveMethod(-1643149189264348809L, entryKey);
          Object name;
          try {
            name = nameGetter.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) name;
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method map = ArgPacker.resolveMethod(-7697408483572969400L, key);
      Object names;
      try {
        names = map.invoke(enabledEntries, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ArgPacker.packArgs();
      Method collect = ArgPacker.resolveMethod(-7578618948128723616L, key);
      List enabledNames;
      try {
        // The result is cast to List and passed as-is to the full start when access is not
        // limited.
        enabledNames = (List) collect.invoke(names, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A static setting constant and a value from a static lookup are sent through update with
      // statusKey before the launch starts.
      Object statusField = ArgPacker.resolveField(-7597759638925936329L, key).get(null);
      Object[] currentStatusArgs = ArgPacker.packArgs();
      Method currentStatus = ArgPacker.resolveMethod(-7586648257852908681L, key);
      Object statusValue;
      try {
        statusValue = currentStatus.invoke(null, currentStatusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ArgPacker.packArgs(statusField, statusValue, statusKey);
      Method update = ArgPacker.resolveMethod(-7670921578732527353L, key);
      try {
        update.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] levelArgs = ArgPacker.packArgs(levelKey);
      Method levelGetter = ArgPacker.resolveMethod(-7597809126765606734L, key);
      Object level;
      try {
        level = levelGetter.invoke(state, levelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This is a reference comparison with a static AccessLevel value, and it decides which start
      // call is used and which status is reported on success.
      boolean limitedAccess = level == (AccessLevel) ArgPacker.resolveField(-7667052492135445446L, key)
        .get(null);

      CompletableFuture future;
      // Locks the ClientSession2 held by this. Starting and attaching the handler happen under the
      // lock, so two reloads sharing that object do not interleave those steps; the wait for
      // completion is not covered by the lock.
      synchronized ((ClientSession2) ArgPacker.resolveField(-7599723165441131728L, key)
        .get(this)) {
        CompletableFuture started;
        // With limited access the start gets only startKey; the collected names are not passed.
        if (limitedAccess) {
          Object launcher = ArgPacker.resolveField(-7602610655148708943L, key).get(this);
          Object[] startArgs = ArgPacker.packArgs(startKey);
          Method start = ArgPacker.resolveMethod(-7591058723971793937L, key);
          try {
            started = (CompletableFuture) start.invoke(launcher, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object launcher = ArgPacker.resolveField(-7602610655148708943L, key).get(this);
          // The full start receives the split launch key around the list of enabled names.
          Object[] startArgs = ArgPacker.packArgs((short) launchHigh, enabledNames, launchMiddle, launchLow);
          Method start = ArgPacker.resolveMethod(-7591002280824028717L, key);
          try {
            started = (CompletableFuture) start.invoke(launcher, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        CompletableFuture startFuture = started;
        // Runs when the start future completes and returns null as its Void result. It reads its
        // own fixed key, so its lookups do not depend on the caller's.
        Object[] handleArgs = ArgPacker.packArgs((BiFunction<SessionResult, Throwable, Void>) (result, error) -> {
          try {
            long handlerKey = 115139407584600L;
            long reportKey = handlerKey ^ 0x721aa88e584eL;
            long setKey = handlerKey ^ 0x5b536bd76cbeL;
            long notifyKey = handlerKey ^ 0x5d6ddadf785cL;
            int notifyHigh = (int) (notifyKey >>> 48);
            int notifyMiddle = (int) (notifyKey << 16 >>> 32);
            int notifyLow = (int) (notifyKey << 48 >>> 48);
            long errorKey = handlerKey ^ 0xe35368e7a13L;
            // The success path and clearing the result are taken only when the variant is 0.
            int mode = SettingKey.variant();
            if (mode == 0 && error == null) {
              SessionStatus sessionStatus;
              // The status reported on success depends on the limitedAccess value captured when
              // the launch started.
              if (limitedAccess) {
                sessionStatus = (SessionStatus) ArgPacker.resolveField(2246054451824944863L, handlerKey).get(null);
              } else {
                sessionStatus = (SessionStatus) ArgPacker.resolveField(2251509147926959848L, handlerKey).get(null);
              }
              Object[] reportArgs = ArgPacker.packArgs(reportKey, sessionStatus);
              Method report = ArgPacker.resolveMethod(2250897352999651165L, handlerKey);
              try {
                report.invoke(this, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The result is passed through a static wrapper before it is stored under a static
              // result slot using setKey.
              Object resultField = ArgPacker.resolveField(2234725012781625531L, handlerKey).get(null);
              Object[] wrapArgs = ArgPacker.packArgs(result);
              Method wrap = ArgPacker.resolveMethod(2234955913999073102L, handlerKey);
              Object wrapped;
              try {
                wrapped = wrap.invoke(null, wrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] setArgs = ArgPacker.packArgs(resultField, wrapped, setKey);
              Method set = ArgPacker.resolveMethod(2019699663087036555L, handlerKey);
              try {
                set.invoke(this, setArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The notifier gets the split notify key, the same static field that the error path
              // uses as errorField, and null.
              Object[] notifyArgs = ArgPacker.packArgs((short) notifyHigh, notifyMiddle, notifyLow,
                ArgPacker.resolveField(2249950738831982214L, handlerKey).get(null), null);
              Method notifier = ArgPacker.resolveMethod(2251032662171307433L, handlerKey);
              try {
                notifier.invoke(this, notifyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return null;
            }
            // With a nonzero variant nothing is cleared, and control goes straight to recording
            // the error description.
            if (mode == 0) {
              // Failed start: the result is cleared before the error is recorded.
              Object resultField = ArgPacker.resolveField(2234725012781625531L, handlerKey).get(null);
              Object[] wrapArgs = ArgPacker.packArgs(null);
              Method wrap = ArgPacker.resolveMethod(2234955913999073102L, handlerKey);
              Object wrapped;
              try {
                wrapped = wrap.invoke(null, wrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] setArgs = ArgPacker.packArgs(resultField, wrapped, setKey);
              Method set = ArgPacker.resolveMethod(2019699663087036555L, handlerKey);
              try {
                set.invoke(this, setArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached on failure with variant 0, and with any other variant even when error is
            // null. The description comes from a static call with error and errorKey and is stored
            // under errorField.
            Object errorField = ArgPacker.resolveField(2249950738831982214L, handlerKey).get(null);
            Object[] describeArgs = ArgPacker.packArgs(error, errorKey);
            Method describe = ArgPacker.resolveMethod(2250876983111695027L, handlerKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorSetArgs = ArgPacker.packArgs(errorField, description, setKey);
            Method errorSet = ArgPacker.resolveMethod(2019699663087036555L, handlerKey);
            try {
              errorSet.invoke(this, errorSetArgs);
              return null;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }, ArgPacker.resolveField(-7602275978020621819L, key).get(this));
        Method handle = ArgPacker.resolveMethod(-7586852006950105092L, key);
        try {
          future = (CompletableFuture) handle.invoke(startFuture, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The caller receives the future returned by the attach call, not startFuture itself.
      return future;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The key argument chooses the target object through a Field lookup. The resolved method is
   * invoked on it with the setting name and the boxed value.
   */
  @Override
  public void setSetting(String setting, long setupCardVersion, boolean value) {
    try {
      Object timestamp = ArgPacker.resolveField(267292686390154058L, setupCardVersion).get(this);
      Object[] putArgs = ArgPacker.packArgs(setting, Boolean.valueOf(value));
      Method put = ArgPacker.resolveMethod(36085907052397848L, setupCardVersion);
      try {
        put.invoke(timestamp, putArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Calling equals on Boolean.TRUE means a null, missing or false value all give false without
   * unboxing. For example, a stored Boolean.TRUE gives true and null gives false.
   */
  @Override
  public boolean getBooleanSetting(final String branch, long key) {
    try {
      Boolean expected = Boolean.TRUE;
      // The object searched is read from the Field that the key selects, and the branch name is
      // the only argument passed to the lookup.
      Object typeClassName = ArgPacker.resolveField(-1644987088733095468L, key).get(this);
      Object[] getArgs = ArgPacker.packArgs(branch);
      Method get = ArgPacker.resolveMethod(-1573676667514045695L, key);
      Object active;
      try {
        active = get.invoke(typeClassName, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(active);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns the boolean field of this that the given key selects; nothing else is checked.
   */
  @Override
  public boolean isSubscribed(long numLongs) {
    try {
      final boolean cardIsInEdtMode = ArgPacker.resolveField(-5981091433189617519L, numLongs).getBoolean(this);
      return cardIsInEdtMode;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Builds two SettingItems, remote and mine, then picks a result by variant, two boolean fields,
   * the sign of key and the application info. For example, with variant 0, a true first field, a
   * positive key and a non-null form id, the result is [remote, mine], or [mine] when subscription
   * tips are unavailable.
   */
  @NotNull
  private List buildItems(@NotNull ClientId2 clientId, @NotNull ClientSession2 shareService, long key) {
    try {
      long userKey = key ^ 0x31766b407e11L;
      long messageKey = key ^ 0x721a96e56385L;
      int depth = SettingKey.variant();
      String message = decodeString(-979355040 + -(char) -12347, 979355040 + (char) -5804, (int) key);
      String text = decodeString(-979355040 + -(char) -12344, 979355040 + (char) -11760, (int) key);
      Object[] params = new Object[1];
      // The user name for clientId comes from the share service and is placed into params for
      // formatting into remote's text.
      Object[] userArgs = ArgPacker.packArgs(clientId, userKey);
      Method userGetter = ArgPacker.resolveMethod(2039981750297670329L, key);
      String user;
      try {
        user = (String) userGetter.invoke(shareService, userArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      params[0] = user;
      Object[] formatArgs = ArgPacker.packArgs(text, messageKey, params);
      Method format = ArgPacker.resolveMethod(2050559608212739027L, key);
      String myUserName;
      try {
        myUserName = (String) format.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SettingItem remote = new SettingItem(message, myUserName);
      String message2 = decodeString(-979355040 + -(char) -12345, -979486110 - -(char) -13356, (int) key);
      // mine's text is formatted with an empty argument array and the same messageKey as remote's.
      Object[] mineFormatArgs = ArgPacker.packArgs(decodeString(-979355040 + -(char) -12350, 979355040 + (char) -13548,
        (int) key), messageKey, new Object[0]);
      Method mineFormat = ArgPacker.resolveMethod(2050559608212739027L, key);
      String mineText;
      try {
        mineText = (String) mineFormat.invoke(null, mineFormatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SettingItem mine = new SettingItem(message2, mineText);

      // shown starts as the first boolean field, and primary records whether the later lookup path
      // is taken.
      boolean shown = ArgPacker.resolveField(2271225540415129333L, key).getBoolean(this);
      boolean primary;
      // With a nonzero variant primary is false, and the first field alone decides between the
      // pair and the lookup below.
      if (depth != 0) {
        primary = false;
      } else if (shown) {
        primary = true;
      } else {
        // With variant 0 and a false first field, the second field is read. A positive key with
        // both fields false returns the empty list from the static no-argument call.
        shown = ArgPacker.resolveField(2271491211947277321L, key).getBoolean(this);
        if (key <= 0L) {
          primary = false;
        } else if (shown) {
          primary = true;
        } else {
          Object[] emptyArgs = ArgPacker.packArgs();
          Method empty = ArgPacker.resolveMethod(2066462320796176926L, key);
          List list;
          try {
            list = (List) empty.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return list;
        }
      }

      Object owner = this;
      boolean skipLookup = false;
      // Under primary, a negative key skips the lookup and a zero or positive key reads the first
      // field again. For example, a true second field but a false first field then returns the
      // pair.
      if (primary) {
        if (key < 0L) {
          skipLookup = true;
        } else {
          shown = ArgPacker.resolveField(2271225540415129333L, key).getBoolean(owner);
        }
      }
      // A false shown returns the two items as a pair; otherwise owner becomes the object in the
      // third field, which is then read as ApplicationInfoEx.
      if (!skipLookup) {
        if (!shown) {
          Object[] pairArgs = ArgPacker.packArgs(remote, mine);
          Method pair = ArgPacker.resolveMethod(2271326605792029803L, key);
          List list;
          try {
            list = (List) pair.invoke(null, pairArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return list;
        }
        owner = ArgPacker.resolveField(2271637263225844424L, key).get(owner);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) owner).getSubscriptionFormId();
      // With a positive key, a null subscription form id returns an empty list; a non-positive key
      // returns the form id value cast to List.
      if (key > 0L) {
        if (subscriptionFormId == null) {
          Object[] emptyArgs = ArgPacker.packArgs();
          Method empty = ArgPacker.resolveMethod(2066462320796176926L, key);
          try {
            subscriptionFormId = empty.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (List) subscriptionFormId;
        }
      } else {
        return (List) subscriptionFormId;
      }

      ArrayList list = new ArrayList<>();
      boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) ArgPacker.resolveField(2271637263225844424L,
        key).get(this)).areSubscriptionTipsAvailable();
      // Items are added only for a positive key with variant 0, remote first when subscription
      // tips are available and mine always. Any other variant returns the empty list created
      // above.
      if (key > 0L && depth == 0) {
        if (areSubscriptionTipsAvailable) {
          Object[] addArgs = ArgPacker.packArgs(remote);
          Method add = ArgPacker.resolveMethod(2051009707267665047L, key);
          try {
            add.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addMineArgs = ArgPacker.packArgs(mine);
        Method addMine = ArgPacker.resolveMethod(2051009707267665047L, key);
        try {
          ((Boolean) addMine.invoke(list, addMineArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return list;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

    /**
     * With variant 0 the result falls back to ApplicationInfoImpl.getShadowInstance() when no
     * application exists or getInstance gives null; with any other variant it returns appInfo,
     * which may be null.
     */
    private static ApplicationInfoEx getApplicationInfo(long key) {
        int depth = SettingKey.variant();
        ApplicationInfo appInfo = null;
        int depth2 = depth;

        // ApplicationInfo.getInstance is asked only when an application exists.
        if (ApplicationManager.getApplication() != null) {
            appInfo = ApplicationInfo.getInstance();
        }
        return (ApplicationInfoEx) ((depth == 0) ?
                ((appInfo != null) ?
                        appInfo : ApplicationInfoImpl.getShadowInstance())
                : (Object) appInfo);
    }

  /**
   * The slot comes from high, key2 and a fixed mask, and decoding happens once per slot. byteCount
   * and key2 give the two starting keys, the first char picks an offset from a fixed table, and
   * the result is interned and cached.
   */
  private static String decodeString(int high, int byteCount, int key2) {
    // Masking to 16 bits keeps the value non-negative; it must then fall within the 21 table
    // slots.
    int slot = (high ^ key2 ^ 30646) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // Only the low byte of the first char is used, so the switch below covers 0 to 255 with the
      // default taking 255.
      int key = 255 & chars[0];
      int k1;
      switch (key) {
        case 0 :
          k1 = 208;
          break;
        case 1 :
          k1 = 167;
          break;
        case 2 :
          k1 = 17;
          break;
        case 3 :
          k1 = 222;
          break;
        case 4 :
          k1 = 139;
          break;
        case 5 :
          k1 = 129;
          break;
        case 6 :
          k1 = 63;
          break;
        case 7 :
          k1 = 179;
          break;
        case 8 :
          k1 = 99;
          break;
        case 9 :
          k1 = 226;
          break;
        case 10 :
          k1 = 43;
          break;
        case 11 :
          k1 = 57;
          break;
        case 12 :
          k1 = 19;
          break;
        case 13 :
          k1 = 16;
          break;
        case 14 :
          k1 = 91;
          break;
        case 15 :
          k1 = 130;
          break;
        case 16 :
          k1 = 44;
          break;
        case 17 :
          k1 = 215;
          break;
        case 18 :
          k1 = 154;
          break;
        case 19 :
          k1 = 1;
          break;
        case 20 :
          k1 = 51;
          break;
        case 21 :
          k1 = 100;
          break;
        case 22 :
          k1 = 131;
          break;
        case 23 :
          k1 = 69;
          break;
        case 24 :
          k1 = 169;
          break;
        case 25 :
          k1 = 65;
          break;
        case 26 :
          k1 = 249;
          break;
        case 27 :
          k1 = 183;
          break;
        case 28 :
          k1 = 163;
          break;
        case 29 :
          k1 = 121;
          break;
        case 30 :
          k1 = 26;
          break;
        case 31 :
          k1 = 81;
          break;
        case 32 :
          k1 = 62;
          break;
        case 33 :
          k1 = 214;
          break;
        case 34 :
          k1 = 170;
          break;
        case 35 :
          k1 = 153;
          break;
        case 36 :
          k1 = 246;
          break;
        case 37 :
          k1 = 200;
          break;
        case 38 :
          k1 = 198;
          break;
        case 39 :
          k1 = 73;
          break;
        case 40 :
          k1 = 32;
          break;
        case 41 :
          k1 = 78;
          break;
        case 42 :
          k1 = 156;
          break;
        case 43 :
          k1 = 209;
          break;
        case 44 :
          k1 = 218;
          break;
        case 45 :
          k1 = 224;
          break;
        case 46 :
          k1 = 187;
          break;
        case 47 :
          k1 = 101;
          break;
        case 48 :
          k1 = 104;
          break;
        case 49 :
          k1 = 112;
          break;
        case 50 :
          k1 = 217;
          break;
        case 51 :
          k1 = 165;
          break;
        case 52 :
          k1 = 171;
          break;
        case 53 :
          k1 = 33;
          break;
        case 54 :
          k1 = 144;
          break;
        case 55 :
          k1 = 70;
          break;
        case 56 :
          k1 = 192;
          break;
        case 57 :
          k1 = 242;
          break;
        case 58 :
          k1 = 151;
          break;
        case 59 :
          k1 = 67;
          break;
        case 60 :
          k1 = 223;
          break;
        case 61 :
          k1 = 189;
          break;
        case 62 :
          k1 = 107;
          break;
        case 63 :
          k1 = 119;
          break;
        case 64 :
          k1 = 193;
          break;
        case 65 :
          k1 = 3;
          break;
        case 66 :
          k1 = 60;
          break;
        case 67 :
          k1 = 149;
          break;
        case 68 :
          k1 = 240;
          break;
        case 69 :
          k1 = 66;
          break;
        case 70 :
          k1 = 225;
          break;
        case 71 :
          k1 = 30;
          break;
        case 72 :
          k1 = 241;
          break;
        case 73 :
          k1 = 47;
          break;
        case 74 :
          k1 = 175;
          break;
        case 75 :
          k1 = 35;
          break;
        case 76 :
          k1 = 232;
          break;
        case 77 :
          k1 = 140;
          break;
        case 78 :
          k1 = 152;
          break;
        case 79 :
          k1 = 55;
          break;
        case 80 :
          k1 = 123;
          break;
        case 81 :
          k1 = 195;
          break;
        case 82 :
          k1 = 28;
          break;
        case 83 :
          k1 = 68;
          break;
        case 84 :
          k1 = 0;
          break;
        case 85 :
          k1 = 212;
          break;
        case 86 :
          k1 = 23;
          break;
        case 87 :
          k1 = 71;
          break;
        case 88 :
          k1 = 210;
          break;
        case 89 :
          k1 = 253;
          break;
        case 90 :
          k1 = 227;
          break;
        case 91 :
          k1 = 184;
          break;
        case 92 :
          k1 = 94;
          break;
        case 93 :
          k1 = 203;
          break;
        case 94 :
          k1 = 127;
          break;
        case 95 :
          k1 = 92;
          break;
        case 96 :
          k1 = 88;
          break;
        case 97 :
          k1 = 178;
          break;
        case 98 :
          k1 = 97;
          break;
        case 99 :
          k1 = 176;
          break;
        case 100 :
          k1 = 126;
          break;
        case 101 :
          k1 = 37;
          break;
        case 102 :
          k1 = 115;
          break;
        case 103 :
          k1 = 116;
          break;
        case 104 :
          k1 = 145;
          break;
        case 105 :
          k1 = 172;
          break;
        case 106 :
          k1 = 75;
          break;
        case 107 :
          k1 = 49;
          break;
        case 108 :
          k1 = 89;
          break;
        case 109 :
          k1 = 10;
          break;
        case 110 :
          k1 = 76;
          break;
        case 111 :
          k1 = 243;
          break;
        case 112 :
          k1 = 87;
          break;
        case 113 :
          k1 = 14;
          break;
        case 114 :
          k1 = 22;
          break;
        case 115 :
          k1 = 204;
          break;
        case 116 :
          k1 = 124;
          break;
        case 117 :
          k1 = 143;
          break;
        case 118 :
          k1 = 4;
          break;
        case 119 :
          k1 = 147;
          break;
        case 120 :
          k1 = 12;
          break;
        case 121 :
          k1 = 48;
          break;
        case 122 :
          k1 = 95;
          break;
        case 123 :
          k1 = 61;
          break;
        case 124 :
          k1 = 247;
          break;
        case 125 :
          k1 = 38;
          break;
        case 126 :
          k1 = 166;
          break;
        case 127 :
          k1 = 21;
          break;
        case 128 :
          k1 = 90;
          break;
        case 129 :
          k1 = 205;
          break;
        case 130 :
          k1 = 142;
          break;
        case 131 :
          k1 = 41;
          break;
        case 132 :
          k1 = 93;
          break;
        case 133 :
          k1 = 254;
          break;
        case 134 :
          k1 = 111;
          break;
        case 135 :
          k1 = 25;
          break;
        case 136 :
          k1 = 164;
          break;
        case 137 :
          k1 = 24;
          break;
        case 138 :
          k1 = 86;
          break;
        case 139 :
          k1 = 82;
          break;
        case 140 :
          k1 = 134;
          break;
        case 141 :
          k1 = 105;
          break;
        case 142 :
          k1 = 46;
          break;
        case 143 :
          k1 = 220;
          break;
        case 144 :
          k1 = 201;
          break;
        case 145 :
          k1 = 182;
          break;
        case 146 :
          k1 = 219;
          break;
        case 147 :
          k1 = 252;
          break;
        case 148 :
          k1 = 216;
          break;
        case 149 :
          k1 = 202;
          break;
        case 150 :
          k1 = 211;
          break;
        case 151 :
          k1 = 108;
          break;
        case 152 :
          k1 = 6;
          break;
        case 153 :
          k1 = 190;
          break;
        case 154 :
          k1 = 5;
          break;
        case 155 :
          k1 = 9;
          break;
        case 156 :
          k1 = 45;
          break;
        case 157 :
          k1 = 185;
          break;
        case 158 :
          k1 = 174;
          break;
        case 159 :
          k1 = 7;
          break;
        case 160 :
          k1 = 137;
          break;
        case 161 :
          k1 = 158;
          break;
        case 162 :
          k1 = 250;
          break;
        case 163 :
          k1 = 168;
          break;
        case 164 :
          k1 = 31;
          break;
        case 165 :
          k1 = 207;
          break;
        case 166 :
          k1 = 77;
          break;
        case 167 :
          k1 = 83;
          break;
        case 168 :
          k1 = 102;
          break;
        case 169 :
          k1 = 114;
          break;
        case 170 :
          k1 = 234;
          break;
        case 171 :
          k1 = 84;
          break;
        case 172 :
          k1 = 122;
          break;
        case 173 :
          k1 = 20;
          break;
        case 174 :
          k1 = 197;
          break;
        case 175 :
          k1 = 98;
          break;
        case 176 :
          k1 = 188;
          break;
        case 177 :
          k1 = 161;
          break;
        case 178 :
          k1 = 133;
          break;
        case 179 :
          k1 = 148;
          break;
        case 180 :
          k1 = 29;
          break;
        case 181 :
          k1 = 58;
          break;
        case 182 :
          k1 = 106;
          break;
        case 183 :
          k1 = 8;
          break;
        case 184 :
          k1 = 128;
          break;
        case 185 :
          k1 = 59;
          break;
        case 186 :
          k1 = 54;
          break;
        case 187 :
          k1 = 34;
          break;
        case 188 :
          k1 = 237;
          break;
        case 189 :
          k1 = 117;
          break;
        case 190 :
          k1 = 221;
          break;
        case 191 :
          k1 = 125;
          break;
        case 192 :
          k1 = 238;
          break;
        case 193 :
          k1 = 235;
          break;
        case 194 :
          k1 = 80;
          break;
        case 195 :
          k1 = 74;
          break;
        case 196 :
          k1 = 56;
          break;
        case 197 :
          k1 = 146;
          break;
        case 198 :
          k1 = 213;
          break;
        case 199 :
          k1 = 120;
          break;
        case 200 :
          k1 = 132;
          break;
        case 201 :
          k1 = 96;
          break;
        case 202 :
          k1 = 39;
          break;
        case 203 :
          k1 = 18;
          break;
        case 204 :
          k1 = 72;
          break;
        case 205 :
          k1 = 11;
          break;
        case 206 :
          k1 = 110;
          break;
        case 207 :
          k1 = 231;
          break;
        case 208 :
          k1 = 248;
          break;
        case 209 :
          k1 = 229;
          break;
        case 210 :
          k1 = 15;
          break;
        case 211 :
          k1 = 64;
          break;
        case 212 :
          k1 = 206;
          break;
        case 213 :
          k1 = 199;
          break;
        case 214 :
          k1 = 42;
          break;
        case 215 :
          k1 = 53;
          break;
        case 216 :
          k1 = 230;
          break;
        case 217 :
          k1 = 228;
          break;
        case 218 :
          k1 = 255;
          break;
        case 219 :
          k1 = 103;
          break;
        case 220 :
          k1 = 233;
          break;
        case 221 :
          k1 = 141;
          break;
        case 222 :
          k1 = 251;
          break;
        case 223 :
          k1 = 194;
          break;
        case 224 :
          k1 = 40;
          break;
        case 225 :
          k1 = 186;
          break;
        case 226 :
          k1 = 79;
          break;
        case 227 :
          k1 = 50;
          break;
        case 228 :
          k1 = 236;
          break;
        case 229 :
          k1 = 36;
          break;
        case 230 :
          k1 = 196;
          break;
        case 231 :
          k1 = 180;
          break;
        case 232 :
          k1 = 13;
          break;
        case 233 :
          k1 = 244;
          break;
        case 234 :
          k1 = 135;
          break;
        case 235 :
          k1 = 245;
          break;
        case 236 :
          k1 = 2;
          break;
        case 237 :
          k1 = 160;
          break;
        case 238 :
          k1 = 136;
          break;
        case 239 :
          k1 = 52;
          break;
        case 240 :
          k1 = 118;
          break;
        case 241 :
          k1 = 155;
          break;
        case 242 :
          k1 = 173;
          break;
        case 243 :
          k1 = 162;
          break;
        case 244 :
          k1 = 113;
          break;
        case 245 :
          k1 = 138;
          break;
        case 246 :
          k1 = 150;
          break;
        case 247 :
          k1 = 191;
          break;
        case 248 :
          k1 = 157;
          break;
        case 249 :
          k1 = 181;
          break;
        case 250 :
          k1 = 159;
          break;
        case 251 :
          k1 = 85;
          break;
        case 252 :
          k1 = 109;
          break;
        case 253 :
          k1 = 177;
          break;
        case 254 :
          k1 = 239;
          break;
        default :
          k1 = 27;
          break;
      }
      // The low byte of mixed minus k1 seeds the even positions and the second byte minus k1 seeds
      // the odd ones, each wrapped into 0 to 255. For example, a low byte of 16 with k1 20 gives
      // -4 + 256 = 252.
      int mixed = byteCount ^ key2;
      int lowKey = (mixed & 0xff) - k1;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((mixed & 0xffff) >>> 8) - k1;
      if (highKey < 0) {
        highKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int idx = 0; idx < chars.length; idx++) {
        if (idx % 2 == 0) {
          chars[idx] = (char) (chars[idx] ^ lowKey);
          // The key is rotated right by 3 within 8 bits and then XORed with the decoded char. For
          // example, key 1 becomes 32 before the XOR, so each output char depends on the ones
          // before it at the same parity.
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[idx]) & 0xff;
        } else {
          chars[idx] = (char) (chars[idx] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[idx]) & 0xff;
        }
      }
      // Interning makes repeated decodes of one slot return the same String instance as the cache.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at call sites, so the compiler needs no throws clause. The
   * cast is erased at run time, so the original Throwable, checked or not, propagates as is. The
   * RuntimeException return type lets callers write throw rethrow$(e) so the compiler sees that
   * path end.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
