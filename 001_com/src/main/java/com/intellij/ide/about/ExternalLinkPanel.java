package com.intellij.ide.about;

import com.intellij.icons.AllIcons;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.codewithme.bridge.ConsentHandler;
import com.intellij.ide.dialogs.ClientSession2;
import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.dialogs.RemoteProxy;
import com.intellij.service.remote.RemoteServiceResult;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class ExternalLinkPanel extends BaseSession implements ComponentRole {

  @NotNull
  private final Executor executor;
  @NotNull
  private RemoteProxy worker;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Builds the encrypted string table used by decrypt().
  static {
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0019';
    int offset = -1;
    nextChunk: while (true) {
      int salt = 20;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int section = -1;
      while (true) {
        int sectionSwitch = section;
        int sectionCopy = section;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltCopy = salt;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int saltValue = saltCopy;
            limit = limitCopy;
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              switch (sectionSwitch) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encryptedStrings = decoded;
                  decryptedStrings = new String[12];
                  break nextChunk;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue nextChunk;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              salt = 14;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              section = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyValue = saltCopy;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] output = target;
            int outputIndex = position;
            int outputKey = keyValue;
            char current = target[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 84;
                break;
              case 1:
                mask = 98;
                break;
              case 2:
                mask = 50;
                break;
              case 3:
                mask = 18;
                break;
              case 4:
                mask = 49;
                break;
              case 5:
                mask = 24;
                break;
              default:
                mask = 35;
                break;
            }
            output[outputIndex] = (char) (current ^ (outputKey ^ mask));
            index++;
            if (saltCopy != 0) {
              decoding = 1;
              break;
            }
            keyValue = saltCopy;
            target = buffer;
            position = saltCopy;
          }
        }
      }
    }
  }

  public ExternalLinkPanel(@NotNull ClientId2 clientId,
                           @NotNull ClientSession2 clientSession,
                           @NotNull long key,
                           @NotNull ConsentHandler consentHandler,
                           @NotNull Executor executor,
                           @NotNull PanelContext panelContext) {
    super((short) ((key ^ 0x5bd317773b28L) >>> 48), (int) ((key ^ 0x5bd317773b28L) << 16 >>> 32),
          (int) ((key ^ 0x5bd317773b28L) << 48 >>> 48), clientId, clientSession, consentHandler, panelContext);
    long proxyKey = key ^ 0x46f83dac408eL;
    int proxyKeyHigh = (int) (proxyKey >>> 48);
    int proxyKeyMid = (int) (proxyKey << 16 >>> 32);
    int proxyKeyLow = (int) (proxyKey << 48 >>> 48);
    long initKey = key ^ 0x26cde9b049deL;
    int initKeyHigh = (int) (initKey >>> 48);
    int initKeyMid = (int) (initKey << 16 >>> 32);
    int initKeyLow = (int) (initKey << 48 >>> 48);
    try {
      this.executor = executor;
      RemoteProxy proxy = new RemoteProxy(consentHandler, clientSession, (short) proxyKeyHigh, proxyKeyMid, proxyKeyLow, clientId);
      ArgPacker.resolveField(7800426877985490725L, key).set(this, proxy);
      Object[] initArgs = ArgPacker.packArgs((short) initKeyHigh, initKeyMid, initKeyLow);
      Method init = ArgPacker.resolveMethod(7800646854311800861L, key);
      try {
        init.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void addLinkItems(short keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long setKey = key ^ 0x10f2068c57caL;
      long lookupKey = key ^ 0x2ea1a8a26c04L;
      long messageKey = key ^ 0x379c55c5885L;
      long itemKey = key ^ 0x1bc0af80d9ceL;
      int itemKeyHigh = (int) (itemKey >>> 48);
      int itemKeyMid = (int) (itemKey << 16 >>> 32);
      int itemKeyLow = (int) (itemKey << 48 >>> 48);
      long checkKey = key ^ 0x2a851e2e0fbcL;
      int flag = Environment.linkFlag();
      Object[] hideArgs = ArgPacker.packArgs(ArgPacker.resolveField(2710385076466495839L,
          key).get(null), Boolean.valueOf(false), setKey);
      Method hide = ArgPacker.resolveMethod(2842652648775898111L, key);
      try {
        hide.invoke(this, hideArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int savedFlag = flag;
      Object proxy = ArgPacker.resolveField(2625621643733125576L, key).get(this);
      Object[] lookupArgs = ArgPacker.packArgs(lookupKey);
      Method lookup = ArgPacker.resolveMethod(2710428695190935178L, key);
      Object found;
      try {
        found = lookup.invoke(proxy, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ArgPacker.packArgs(found);
      Method wrap = ArgPacker.resolveMethod(2863176623142971082L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.packArgs((Function<ErrorContext, String>) ErrorContext::getPrimaryLink);
      Method map = ArgPacker.resolveMethod(2863293204768440832L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.packArgs("");
      Method orElse = ArgPacker.resolveMethod(2633631128308899685L, key);
      Object linkValue;
      try {
        linkValue = orElse.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String link = (String) linkValue;
      addItems: {
        IllegalArgumentException failure;
        try {
          Object firstItemKey = ArgPacker.resolveField(2710486780201505169L, key).get(null);
          Object[] firstTitleArgs = ArgPacker.packArgs(decrypt(1775867430 + 25573, 1775867430 + 5355, (int) key),
              messageKey, new Object[0]);
          Method firstMessage = ArgPacker.resolveMethod(2843315604221454547L, key);
          String firstTitle;
          try {
            firstTitle = (String) firstMessage.invoke(null, firstTitleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] firstItemArgs = ArgPacker.packArgs(firstItemKey,
              new LinkItem(firstTitle, AllIcons.Ide.External_link_arrow, link, (short) itemKeyHigh, itemKeyMid, itemKeyLow), setKey);
          Method putFirst = ArgPacker.resolveMethod(2842652648775898111L, key);
          try {
            putFirst.invoke(this, firstItemArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondItemKey = ArgPacker.resolveField(2710590293550367535L, key).get(null);
          Object[] secondTitleArgs = ArgPacker.packArgs(decrypt(1775867430 + 25572, 1775867430 + 24559,
              (int) key), messageKey, new Object[0]);
          Method secondMessage = ArgPacker.resolveMethod(2843315604221454547L, key);
          String secondTitle;
          try {
            secondTitle = (String) secondMessage.invoke(null, secondTitleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondItemArgs = ArgPacker.packArgs(secondItemKey,
              new LinkItem(secondTitle, AllIcons.Ide.External_link_arrow, link, (short) itemKeyHigh, itemKeyMid, itemKeyLow), setKey);
          Method putSecond = ArgPacker.resolveMethod(2842652648775898111L, key);
          try {
            putSecond.invoke(this, secondItemArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] disableArgs = ArgPacker.packArgs(ArgPacker.resolveField(2710661303900416838L,
              key).get(null), Boolean.valueOf(false), setKey);
          Method disable = ArgPacker.resolveMethod(2842652648775898111L, key);
          try {
            disable.invoke(this, disableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] clearArgs = ArgPacker.packArgs(ArgPacker.resolveField(2710732809689874309L,
              key).get(null), null, setKey);
          Method clear = ArgPacker.resolveMethod(2842652648775898111L, key);
          try {
            clear.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          int enabled = savedFlag;
          if (keyMid >= 0) {
            if (enabled == 0) {
              break addItems;
            }
            Object[] checkArgs = ArgPacker.packArgs(checkKey);
            Method check = ArgPacker.resolveMethod(2834616865947188870L, key);
            try {
              enabled = ((Boolean) check.invoke(null, checkArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (enabled == 0) {
            return;
          }
        } catch (IllegalArgumentException ex) {
          try {
            throw passThrough(ex);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          Object[] enableArgs = ArgPacker.packArgs(ArgPacker.resolveField(2710661303900416838L,
              key).get(null), Boolean.valueOf(true), setKey);
          Method enable = ArgPacker.resolveMethod(2842652648775898111L, key);
          try {
            enable.invoke(this, enableArgs);
            break addItems;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException ex) {
          failure = ex;
        }
        throw passThrough(failure);
      }
      Object extraItemKey = ArgPacker.resolveField(2710732809689874309L, key).get(null);
      Object[] extraTitleArgs = ArgPacker.packArgs(decrypt(1775867430 + 25571, -1775867430 - 14545, (int) key), messageKey,
          new Object[0]);
      Method extraMessage = ArgPacker.resolveMethod(2843315604221454547L, key);
      String extraTitle;
      try {
        extraTitle = (String) extraMessage.invoke(null, extraTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      Object extraProxy = ArgPacker.resolveField(2625621643733125576L, key).get(this);
      Object[] extraLookupArgs = ArgPacker.packArgs(lookupKey);
      Method extraLookup = ArgPacker.resolveMethod(2710428695190935178L, key);
      Object extraFound;
      try {
        extraFound = extraLookup.invoke(extraProxy, extraLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraWrapArgs = ArgPacker.packArgs(extraFound);
      Method extraWrap = ArgPacker.resolveMethod(2863176623142971082L, key);
      Object extraWrapped;
      try {
        extraWrapped = extraWrap.invoke(null, extraWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraMapArgs = ArgPacker.packArgs((Function<ErrorContext, String>) ErrorContext::getSecondaryLink);
      Method extraMap = ArgPacker.resolveMethod(2863293204768440832L, key);
      Object extraMapped;
      try {
        extraMapped = extraMap.invoke(extraWrapped, extraMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraFallbackArgs = ArgPacker.packArgs("");
      Method extraOrElse = ArgPacker.resolveMethod(2633631128308899685L, key);
      Object extraLink;
      try {
        extraLink = extraOrElse.invoke(extraMapped, extraFallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraItemArgs = ArgPacker.packArgs(extraItemKey, new LinkItem(extraTitle, icon, (String) extraLink, (short) itemKeyHigh, itemKeyMid, itemKeyLow),
          setKey);
      Method putExtra = ArgPacker.resolveMethod(2842652648775898111L, key);
      try {
        putExtra.invoke(this, extraItemArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void updateItems() {
    try {
      long key = 119288150756277L;
      long optionKey = key ^ 0x1112056ad2a4L;
      long applyKey = key ^ 0x834b88a3979L;
      int applyKeyHigh = (int) (applyKey >>> 48);
      int applyKeyMid = (int) (applyKey << 16 >>> 32);
      int applyKeyLow = (int) (applyKey << 48 >>> 48);
      long updateKey = key ^ 0x5f997f707a53L;
      long requestKey = key ^ 0x1625458d01ffL;
      List items;
      chooseItems: {
        try {
          Object[] optionArgs = ArgPacker.packArgs(optionKey,
              ArgPacker.resolveField(577718278440492230L, key).get(null));
          Method optionGetter = ArgPacker.resolveMethod(735887384962267162L, key);
          Object optionValue;
          try {
            optionValue = optionGetter.invoke(this, optionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) optionValue) {
            Object[] listArgs = ArgPacker.packArgs(decrypt(270921690 - 6217, 270921690 - 1831,
                (int) key));
            Method listFactory = ArgPacker.resolveMethod(775649328411597872L, key);
            try {
              items = (List) listFactory.invoke(null, listArgs);
              break chooseItems;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] emptyListArgs = ArgPacker.packArgs();
        Method emptyListFactory = ArgPacker.resolveMethod(735408902372066439L, key);
        try {
          items = (List) emptyListFactory.invoke(null, emptyListArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List selectedItems = items;
      Object[] flagArgs = ArgPacker.packArgs(optionKey,
          ArgPacker.resolveField(578566812679898847L, key).get(null));
      Method flagGetter = ArgPacker.resolveMethod(735887384962267162L, key);
      Object flagValue;
      try {
        flagValue = flagGetter.invoke(this, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = ArgPacker.packArgs((short) applyKeyHigh, applyKeyMid, applyKeyLow, (Boolean) flagValue);
      Method applyMethod = ArgPacker.resolveMethod(730020582450983683L, key);
      try {
        applyMethod.invoke(null, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object state = ArgPacker.resolveField(715599847257826902L, key).get(null);
      Object[] noArgs = ArgPacker.packArgs();
      Method stateValueFactory = ArgPacker.resolveMethod(709255381728347158L, key);
      Object stateValue;
      try {
        stateValue = stateValueFactory.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = ArgPacker.packArgs(state, stateValue, updateKey);
      Method updateMethod = ArgPacker.resolveMethod(786563056093134438L, key);
      try {
        updateMethod.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      synchronized ((ClientSession2) ArgPacker.resolveField(714202699422655569L, key)
          .get(this)) {
        Object proxy = ArgPacker.resolveField(578650207830434658L, key).get(this);
        Object[] requestArgs = ArgPacker.packArgs(selectedItems, requestKey);
        Method requestMethod = ArgPacker.resolveMethod(578595279613844325L, key);
        Object future;
        try {
          future = requestMethod.invoke(proxy, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callbackArgs = ArgPacker.packArgs((BiConsumer<RemoteServiceResult, Throwable>) (result, error) -> {
          try {
            long callbackKey = 83592895457385L;
            long callbackOptionKey = callbackKey ^ 0x56abaf25ad7fL;
            long callbackStateKey = callbackKey ^ 0x7fe26c7c998fL;
            long callbackApplyKey = callbackKey ^ 0x79dcdd748d6dL;
            int callbackApplyHigh = (int) (callbackApplyKey >>> 48);
            int callbackApplyMid = (int) (callbackApplyKey << 16 >>> 32);
            int callbackApplyLow = (int) (callbackApplyKey << 48 >>> 48);
            long callbackErrorKey = callbackKey ^ 0x2a8431258f22L;
            int skip = Environment.skipFlag();
            reportError: {
              IllegalArgumentException failure;
              reportEmpty: {
                IllegalArgumentException pending;
                rethrow: {
                  try {
                    if (skip != 0) {
                      break reportError;
                    }
                    if (error != null) {
                      break reportEmpty;
                    }
                  } catch (IllegalArgumentException ex) {
                    try {
                      throw passThrough(ex);
                    } catch (IllegalArgumentException rethrown) {
                      pending = rethrown;
                      break rethrow;
                    }
                  }
                  try {
                    try {
                      Object[] resetArgs = ArgPacker.packArgs(callbackOptionKey,
                          ArgPacker.resolveField(-1580812856548301863L, callbackKey)
                          .get(null));
                      Method reset = ArgPacker.resolveMethod(-1581344533306494356L,
                          callbackKey);
                      try {
                        reset.invoke(this, resetArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object resultState = ArgPacker.resolveField(-1571067708946217590L, callbackKey)
                          .get(null);
                      Object[] wrapResultArgs = ArgPacker.packArgs(result);
                      Method wrapResult = ArgPacker.resolveMethod(-1570335430459962753L,
                          callbackKey);
                      Object wrappedResult;
                      try {
                        wrappedResult = wrapResult.invoke(null, wrapResultArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] resultStateArgs = ArgPacker.packArgs(resultState, wrappedResult, callbackStateKey);
                      Method setResultState = ArgPacker.resolveMethod(-1642038609908556358L,
                          callbackKey);
                      try {
                        setResultState.invoke(this, resultStateArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] finishArgs = ArgPacker.packArgs((short) callbackApplyHigh, callbackApplyMid, callbackApplyLow,
                          ArgPacker.resolveField(-1582932841323377737L, callbackKey)
                          .get(null), null);
                      Method finish = ArgPacker.resolveMethod(-1581780557842466664L,
                          callbackKey);
                      try {
                        finish.invoke(this, finishArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (skip != 0) {
                        break reportEmpty;
                      }
                      return;
                    } catch (IllegalArgumentException ex) {
                      pending = ex;
                    }
                  } catch (IllegalArgumentException ex) {
                    failure = ex;
                    throw passThrough(failure);
                  }
                }
                try {
                  throw passThrough(pending);
                } catch (IllegalArgumentException ex) {
                  failure = ex;
                  throw passThrough(failure);
                }
              }
              try {
                Object emptyState = ArgPacker.resolveField(-1571067708946217590L, callbackKey).get(null);
                Object[] nullResultArgs = ArgPacker.packArgs(null);
                Method wrapNullResult = ArgPacker.resolveMethod(-1570335430459962753L, callbackKey);
                Object wrappedNull;
                try {
                  wrappedNull = wrapNullResult.invoke(null, nullResultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] emptyStateArgs = ArgPacker.packArgs(emptyState, wrappedNull, callbackStateKey);
                Method setEmptyState = ArgPacker.resolveMethod(-1642038609908556358L, callbackKey);
                try {
                  setEmptyState.invoke(this, emptyStateArgs);
                  break reportError;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                failure = ex;
              }
              throw passThrough(failure);
            }
            Object errorState = ArgPacker.resolveField(-1582932841323377737L, callbackKey).get(null);
            Object[] errorArgs = ArgPacker.packArgs(error, callbackErrorKey);
            Method describeError = ArgPacker.resolveMethod(-1581436362726158462L, callbackKey);
            Object errorValue;
            try {
              errorValue = describeError.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorStateArgs = ArgPacker.packArgs(errorState, errorValue, callbackStateKey);
            Method setErrorState = ArgPacker.resolveMethod(-1642038609908556358L, callbackKey);
            try {
              setErrorState.invoke(this, errorStateArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, ArgPacker.resolveField(578224709797925295L, key).get(this));
        Method whenComplete = ArgPacker.resolveMethod(708868283163919725L, key);
        try {
          whenComplete.invoke(future, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException ex) {
    return ex;
  }

  // Decrypts and caches an entry of the string table.
  private static String decrypt(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffffdc27) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 82;
          break;
        case 1:
          shift = 194;
          break;
        case 2:
          shift = 125;
          break;
        case 3:
          shift = 145;
          break;
        case 4:
          shift = 120;
          break;
        case 5:
          shift = 173;
          break;
        case 6:
          shift = 71;
          break;
        case 7:
          shift = 130;
          break;
        case 8:
          shift = 182;
          break;
        case 9:
          shift = 161;
          break;
        case 10:
          shift = 162;
          break;
        case 11:
          shift = 34;
          break;
        case 12:
          shift = 142;
          break;
        case 13:
          shift = 39;
          break;
        case 14:
          shift = 190;
          break;
        case 15:
          shift = 19;
          break;
        case 16:
          shift = 246;
          break;
        case 17:
          shift = 80;
          break;
        case 18:
          shift = 253;
          break;
        case 19:
          shift = 115;
          break;
        case 20:
          shift = 11;
          break;
        case 21:
          shift = 249;
          break;
        case 22:
          shift = 88;
          break;
        case 23:
          shift = 136;
          break;
        case 24:
          shift = 178;
          break;
        case 25:
          shift = 76;
          break;
        case 26:
          shift = 251;
          break;
        case 27:
          shift = 25;
          break;
        case 28:
          shift = 247;
          break;
        case 29:
          shift = 92;
          break;
        case 30:
          shift = 212;
          break;
        case 31:
          shift = 46;
          break;
        case 32:
          shift = 254;
          break;
        case 33:
          shift = 44;
          break;
        case 34:
          shift = 105;
          break;
        case 35:
          shift = 217;
          break;
        case 36:
          shift = 255;
          break;
        case 37:
          shift = 117;
          break;
        case 38:
          shift = 180;
          break;
        case 39:
          shift = 43;
          break;
        case 40:
          shift = 241;
          break;
        case 41:
          shift = 69;
          break;
        case 42:
          shift = 49;
          break;
        case 43:
          shift = 62;
          break;
        case 44:
          shift = 244;
          break;
        case 45:
          shift = 183;
          break;
        case 46:
          shift = 204;
          break;
        case 47:
          shift = 15;
          break;
        case 48:
          shift = 14;
          break;
        case 49:
          shift = 48;
          break;
        case 50:
          shift = 181;
          break;
        case 51:
          shift = 250;
          break;
        case 52:
          shift = 91;
          break;
        case 53:
          shift = 24;
          break;
        case 54:
          shift = 60;
          break;
        case 55:
          shift = 175;
          break;
        case 56:
          shift = 143;
          break;
        case 57:
          shift = 152;
          break;
        case 58:
          shift = 135;
          break;
        case 59:
          shift = 9;
          break;
        case 60:
          shift = 4;
          break;
        case 61:
          shift = 231;
          break;
        case 62:
          shift = 116;
          break;
        case 63:
          shift = 47;
          break;
        case 64:
          shift = 122;
          break;
        case 65:
          shift = 54;
          break;
        case 66:
          shift = 95;
          break;
        case 67:
          shift = 170;
          break;
        case 68:
          shift = 85;
          break;
        case 69:
          shift = 165;
          break;
        case 70:
          shift = 124;
          break;
        case 71:
          shift = 185;
          break;
        case 72:
          shift = 53;
          break;
        case 73:
          shift = 140;
          break;
        case 74:
          shift = 174;
          break;
        case 75:
          shift = 129;
          break;
        case 76:
          shift = 147;
          break;
        case 77:
          shift = 3;
          break;
        case 78:
          shift = 113;
          break;
        case 79:
          shift = 29;
          break;
        case 80:
          shift = 153;
          break;
        case 81:
          shift = 111;
          break;
        case 82:
          shift = 200;
          break;
        case 83:
          shift = 168;
          break;
        case 84:
          shift = 30;
          break;
        case 85:
          shift = 8;
          break;
        case 86:
          shift = 239;
          break;
        case 87:
          shift = 156;
          break;
        case 88:
          shift = 234;
          break;
        case 89:
          shift = 89;
          break;
        case 90:
          shift = 222;
          break;
        case 91:
          shift = 139;
          break;
        case 92:
          shift = 169;
          break;
        case 93:
          shift = 163;
          break;
        case 94:
          shift = 227;
          break;
        case 95:
          shift = 103;
          break;
        case 96:
          shift = 197;
          break;
        case 97:
          shift = 101;
          break;
        case 98:
          shift = 223;
          break;
        case 99:
          shift = 196;
          break;
        case 100:
          shift = 27;
          break;
        case 101:
          shift = 216;
          break;
        case 102:
          shift = 10;
          break;
        case 103:
          shift = 191;
          break;
        case 104:
          shift = 134;
          break;
        case 105:
          shift = 94;
          break;
        case 106:
          shift = 137;
          break;
        case 107:
          shift = 86;
          break;
        case 108:
          shift = 155;
          break;
        case 109:
          shift = 213;
          break;
        case 110:
          shift = 118;
          break;
        case 111:
          shift = 99;
          break;
        case 112:
          shift = 32;
          break;
        case 113:
          shift = 128;
          break;
        case 114:
          shift = 232;
          break;
        case 115:
          shift = 83;
          break;
        case 116:
          shift = 119;
          break;
        case 117:
          shift = 221;
          break;
        case 118:
          shift = 13;
          break;
        case 119:
          shift = 7;
          break;
        case 120:
          shift = 16;
          break;
        case 121:
          shift = 6;
          break;
        case 122:
          shift = 52;
          break;
        case 123:
          shift = 96;
          break;
        case 124:
          shift = 160;
          break;
        case 125:
          shift = 186;
          break;
        case 126:
          shift = 252;
          break;
        case 127:
          shift = 40;
          break;
        case 128:
          shift = 35;
          break;
        case 129:
          shift = 202;
          break;
        case 130:
          shift = 218;
          break;
        case 131:
          shift = 225;
          break;
        case 132:
          shift = 23;
          break;
        case 133:
          shift = 242;
          break;
        case 134:
          shift = 240;
          break;
        case 135:
          shift = 167;
          break;
        case 136:
          shift = 41;
          break;
        case 137:
          shift = 214;
          break;
        case 138:
          shift = 148;
          break;
        case 139:
          shift = 209;
          break;
        case 140:
          shift = 207;
          break;
        case 141:
          shift = 70;
          break;
        case 142:
          shift = 20;
          break;
        case 143:
          shift = 78;
          break;
        case 144:
          shift = 106;
          break;
        case 145:
          shift = 26;
          break;
        case 146:
          shift = 126;
          break;
        case 147:
          shift = 138;
          break;
        case 148:
          shift = 158;
          break;
        case 149:
          shift = 172;
          break;
        case 150:
          shift = 63;
          break;
        case 151:
          shift = 79;
          break;
        case 152:
          shift = 5;
          break;
        case 153:
          shift = 203;
          break;
        case 154:
          shift = 215;
          break;
        case 155:
          shift = 199;
          break;
        case 156:
          shift = 100;
          break;
        case 157:
          shift = 37;
          break;
        case 158:
          shift = 187;
          break;
        case 159:
          shift = 12;
          break;
        case 160:
          shift = 188;
          break;
        case 161:
          shift = 59;
          break;
        case 162:
          shift = 65;
          break;
        case 163:
          shift = 121;
          break;
        case 164:
          shift = 109;
          break;
        case 165:
          shift = 166;
          break;
        case 166:
          shift = 150;
          break;
        case 167:
          shift = 195;
          break;
        case 168:
          shift = 72;
          break;
        case 169:
          shift = 243;
          break;
        case 170:
          shift = 192;
          break;
        case 171:
          shift = 50;
          break;
        case 172:
          shift = 112;
          break;
        case 173:
          shift = 17;
          break;
        case 174:
          shift = 245;
          break;
        case 175:
          shift = 74;
          break;
        case 176:
          shift = 206;
          break;
        case 177:
          shift = 61;
          break;
        case 178:
          shift = 66;
          break;
        case 179:
          shift = 157;
          break;
        case 180:
          shift = 127;
          break;
        case 181:
          shift = 45;
          break;
        case 182:
          shift = 236;
          break;
        case 183:
          shift = 55;
          break;
        case 184:
          shift = 205;
          break;
        case 185:
          shift = 184;
          break;
        case 186:
          shift = 97;
          break;
        case 187:
          shift = 33;
          break;
        case 188:
          shift = 238;
          break;
        case 189:
          shift = 220;
          break;
        case 190:
          shift = 36;
          break;
        case 191:
          shift = 229;
          break;
        case 192:
          shift = 73;
          break;
        case 193:
          shift = 226;
          break;
        case 194:
          shift = 198;
          break;
        case 195:
          shift = 177;
          break;
        case 196:
          shift = 28;
          break;
        case 197:
          shift = 110;
          break;
        case 198:
          shift = 22;
          break;
        case 199:
          shift = 107;
          break;
        case 200:
          shift = 68;
          break;
        case 201:
          shift = 208;
          break;
        case 202:
          shift = 144;
          break;
        case 203:
          shift = 164;
          break;
        case 204:
          shift = 38;
          break;
        case 205:
          shift = 93;
          break;
        case 206:
          shift = 104;
          break;
        case 207:
          shift = 67;
          break;
        case 208:
          shift = 235;
          break;
        case 209:
          shift = 21;
          break;
        case 210:
          shift = 211;
          break;
        case 211:
          shift = 193;
          break;
        case 212:
          shift = 133;
          break;
        case 213:
          shift = 154;
          break;
        case 214:
          shift = 81;
          break;
        case 215:
          shift = 219;
          break;
        case 216:
          shift = 56;
          break;
        case 217:
          shift = 210;
          break;
        case 218:
          shift = 248;
          break;
        case 219:
          shift = 228;
          break;
        case 220:
          shift = 230;
          break;
        case 221:
          shift = 75;
          break;
        case 222:
          shift = 90;
          break;
        case 223:
          shift = 189;
          break;
        case 224:
          shift = 2;
          break;
        case 225:
          shift = 84;
          break;
        case 226:
          shift = 151;
          break;
        case 227:
          shift = 132;
          break;
        case 228:
          shift = 18;
          break;
        case 229:
          shift = 87;
          break;
        case 230:
          shift = 1;
          break;
        case 231:
          shift = 171;
          break;
        case 232:
          shift = 108;
          break;
        case 233:
          shift = 224;
          break;
        case 234:
          shift = 131;
          break;
        case 235:
          shift = 51;
          break;
        case 236:
          shift = 42;
          break;
        case 237:
          shift = 176;
          break;
        case 238:
          shift = 179;
          break;
        case 239:
          shift = 149;
          break;
        case 240:
          shift = 233;
          break;
        case 241:
          shift = 201;
          break;
        case 242:
          shift = 64;
          break;
        case 243:
          shift = 141;
          break;
        case 244:
          shift = 159;
          break;
        case 245:
          shift = 31;
          break;
        case 246:
          shift = 146;
          break;
        case 247:
          shift = 237;
          break;
        case 248:
          shift = 77;
          break;
        case 249:
          shift = 123;
          break;
        case 250:
          shift = 58;
          break;
        case 251:
          shift = 114;
          break;
        case 252:
          shift = 57;
          break;
        case 253:
          shift = 98;
          break;
        case 254:
          shift = 102;
          break;
        default:
          shift = 0;
          break;
      }
      int offsetValue = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offsetValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offsetValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int index = i;
        char current = chars[index];
        if (parity == 0) {
          chars[index] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[index] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
