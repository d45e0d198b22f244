package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.session.ConsentFuture;
import com.intellij.ide.session.ProjectHandle;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.session.ClientSettings;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.crypt.ConfigItem;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.ide.codewithme.dialogs.DialogHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientSessionBridge implements ConsentHandler {
  final Collection<Listener> entries = new ArrayList<>();
  final Collection<Callback> handlers = new ArrayList<>();
  private final SessionContext session;
  private RemoteBase delegate;
  private final ClientSettings settings;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table read by decodeString.
  static {
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '*';
    int position = -1;
    int key = 125;
    boolean secondPass = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 71; break;
          case 1: mask = 6; break;
          case 2: mask = 111; break;
          case 3: mask = 29; break;
          case 4: mask = 75; break;
          case 5: mask = 38; break;
          default: mask = 110; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u001b';
      position = -1;
      key = 89;
      secondPass = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[4];
  }

  public ClientSessionBridge(SessionContext session, ClientSettings settings) {
    this.session = session;
    this.settings = settings;
  }

  @Override
  @NotNull
  public CompletableFuture requestAsync(short pluginId, int requestId, int callbackId) {
    try {
      long entryKey = ((long) pluginId << 48) | (((long) requestId << 32) >>> 16) | (((long) callbackId << 48) >>> 48);
      long seed = entryKey ^ 0x7a2433b87346L;
      try {
        Object handle = ArgPacker.resolveField(6716189575087809333L, entryKey).get(this);
        Object[] arguments = ArgPacker.packArgs(seed);
        Method method = ArgPacker.resolveMethod(6714449589348138475L, entryKey);
        CompletableFuture future;
        try {
          future = (CompletableFuture) method.invoke(handle, arguments);
        } catch (InvocationTargetException exception) {
          Throwable target = exception.getTargetException();
          throw sneakyThrow(target);
        }
        if (requestId >= 0 && future == null) {
          Object[] argumentsOne = ArgPacker.packArgs(0);
          Method methodOne = ArgPacker.resolveMethod(6715922148222791827L, entryKey);
          try {
            methodOne.invoke(null, argumentsOne);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
        }
        return future;
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setUpSession(long requestInfo, ConfigItem item) {
    try {
      long cause = requestInfo ^ 0x59455425dd18L;
      long sender = requestInfo ^ 0x4e0b688df6dcL;
      long connectionId = requestInfo ^ 0x1a449727bcffL;
      long payload = requestInfo ^ 0x5a1c1d64481cL;
      boolean allowZeroClient = CardId.isEnabled();
      Object[] arguments = ArgPacker.packArgs(cause);
      Method method = ArgPacker.resolveMethod(-4776461494279834381L, requestInfo);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      Object source = item;
      String portForward;
      try {
        if (requestInfo > 0L && !allowZeroClient && source == null) {
          portForward = null;
        } else {
          if (requestInfo > 0L) {
            Object[] argumentsOne = ArgPacker.packArgs(sender);
            Method methodOne = ArgPacker.resolveMethod(-4777538240978716950L, requestInfo);
            try {
              source = methodOne.invoke(source, argumentsOne);
            } catch (InvocationTargetException exception) {
              Throwable target = exception.getTargetException();
              throw sneakyThrow(target);
            }
          }
          portForward = (String) source;
        }
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
      Object context = ArgPacker.resolveField(-4776126804577320010L, requestInfo).get(this);
      Object config = ArgPacker.resolveField(-4776149353396892376L, requestInfo).get(this);
      Object[] argumentsTwo = ArgPacker.packArgs();
      Method methodTwo = ArgPacker.resolveMethod(-4776303583122060586L, requestInfo);
      Object current;
      try {
        current = methodTwo.invoke(null, argumentsTwo);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      Object[] argumentsThree = ArgPacker.packArgs(portForward, config, connectionId, current);
      Method methodThree = ArgPacker.resolveMethod(-4777584335821542811L, requestInfo);
      ConsentFuture newClient;
      try {
        newClient = (ConsentFuture) methodThree.invoke(context, argumentsThree);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      FutureHolder wrapper = new FutureHolder(this, newClient);
      ArgPacker.resolveField(-4777383819507047448L, requestInfo).set(this, wrapper);
      Object holder = ArgPacker.resolveField(-4777383819507047448L, requestInfo).get(this);
      Object resultSink = ArgPacker.resolveField(-4777740030713801319L, requestInfo).get(holder);
      Object[] argumentsFour = ArgPacker.packArgs(ArgPacker.resolveField(-4776570797438308226L,
          requestInfo).get(this));
      Method methodFour = ArgPacker.resolveMethod(-4777434981708553073L, requestInfo);
      try {
        methodFour.invoke(resultSink, argumentsFour);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      Object holderOne = ArgPacker.resolveField(-4777383819507047448L, requestInfo).get(this);
      Object exceptionSink = ArgPacker.resolveField(-4777668890982433633L, requestInfo).get(holderOne);
      Object[] argumentsFive = ArgPacker.packArgs(ArgPacker.resolveField(-4776521092981589053L,
          requestInfo).get(this));
      Method methodFive = ArgPacker.resolveMethod(-4777434981708553073L, requestInfo);
      try {
        methodFive.invoke(exceptionSink, argumentsFive);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      Object holderTwo = ArgPacker.resolveField(-4777383819507047448L, requestInfo).get(this);
      Object[] argumentsSix = ArgPacker.packArgs(payload);
      Method methodSix = ArgPacker.resolveMethod(-4777205163321868980L, requestInfo);
      try {
        methodSix.invoke(holderTwo, argumentsSix);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void startDeferredConnect(long port, @Nullable boolean privileged, @Nullable String bridge) {
    try {
      Object[] arguments = ArgPacker.packArgs(port ^ 0x2fb33d1cd989L);
      Method method = ArgPacker.resolveMethod(-5104848433128705950L, port);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] argumentsOne = ArgPacker.packArgs((Runnable) () -> {
        try {
          long portOne = 49532157796987L;
          long seedOne = portOne ^ 0x2cbf09d142c7L;
          int pluginPart = (int) (seedOne >>> 48);
          int requestId = (int) (seedOne << 16 >>> 32);
          int callbackId = (int) (seedOne << 48 >>> 48);
          Object context = ArgPacker.resolveField(-6687664929231954639L, portOne).get(this);
          short pluginId = (short) pluginPart;
          Object config = ArgPacker.resolveField(-6687607248662228049L, portOne).get(this);
          Object[] argumentsTwo = ArgPacker.packArgs();
          Method methodTwo = ArgPacker.resolveMethod(-6687769690364865455L, portOne);
          Object current;
          try {
            current = methodTwo.invoke(null, argumentsTwo);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          Object[] argumentsThree = ArgPacker.packArgs(pluginId, null, config, requestId, callbackId, current);
          Method methodThree = ArgPacker.resolveMethod(-6685813822704096845L, portOne);
          ConsentFuture request;
          try {
            request = (ConsentFuture) methodThree.invoke(context, argumentsThree);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          Object[] argumentsFour = ArgPacker.packArgs(1000L, TimeUnit.MILLISECONDS);
          Method methodFour = ArgPacker.resolveMethod(-6687844182746490139L, portOne);
          Object result;
          try {
            result = methodFour.invoke(request, argumentsFour);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          ProjectHandle projectHandle = (ProjectHandle) result;
          SwingUtilities.invokeLater(() -> {
            try {
              long portTwo = 88975757896880L;
              long handleKey = portTwo ^ 0x3479c52991d1L;
              long showKey = portTwo ^ 0x4a28d9069850L;
              long startKey = portTwo ^ 0x29b032eb5a55L;
              RemoteHandle handle = new RemoteHandle(this, projectHandle, privileged, handleKey, bridge);
              Object firstSink = ArgPacker.resolveField(7925806434858632661L, portTwo).get(handle);
              Object[] argumentsFive = ArgPacker.packArgs(ArgPacker.resolveField(7924688404641325106L,
                  portTwo).get(this));
              Method methodFive = ArgPacker.resolveMethod(7926111073694807235L, portTwo);
              try {
                methodFive.invoke(firstSink, argumentsFive);
              } catch (InvocationTargetException exception) {
                Throwable target = exception.getTargetException();
                throw sneakyThrow(target);
              }
              Object secondSink = ArgPacker.resolveField(7925877123622661331L, portTwo).get(handle);
              Object[] argumentsSix = ArgPacker.packArgs(ArgPacker.resolveField(7924773400844249999L,
                  portTwo).get(this));
              Method methodSix = ArgPacker.resolveMethod(7926111073694807235L, portTwo);
              try {
                methodSix.invoke(secondSink, argumentsSix);
              } catch (InvocationTargetException exception) {
                Throwable target = exception.getTargetException();
                throw sneakyThrow(target);
              }
              Object[] argumentsSeven = ArgPacker.packArgs(showKey);
              Method methodSeven = ArgPacker.resolveMethod(7917550097020306187L, portTwo);
              try {
                methodSeven.invoke(handle, argumentsSeven);
              } catch (InvocationTargetException exception) {
                Throwable target = exception.getTargetException();
                throw sneakyThrow(target);
              }
              Object[] argumentsEight = ArgPacker.packArgs(startKey);
              Method methodEight = ArgPacker.resolveMethod(7917526582579944180L, portTwo);
              try {
                methodEight.invoke(handle, argumentsEight);
              } catch (InvocationTargetException exception) {
                Throwable target = exception.getTargetException();
                throw sneakyThrow(target);
              }
              ArgPacker.resolveField(7926127049380967332L, portTwo).set(this, handle);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method methodOne = ArgPacker.resolveMethod(-5104930822554242009L, port);
      try {
        methodOne.invoke(executor, argumentsOne);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void flushPending(long bridge) {
    try {
      long port = bridge ^ 0x5fd426094436L;
      long encoding = bridge ^ 0x67eb913df285L;
      boolean allowZeroClient = CardId.isVisible();
      RemoteBase replica;
      try {
        replica = (RemoteBase) ArgPacker.resolveField(6965674438615416560L, bridge).get(this);
        if (allowZeroClient) {
          if (replica == null) {
            return;
          }
          Object current = ArgPacker.resolveField(6965674438615416560L, bridge).get(this);
          Object firstSink = ArgPacker.resolveField(6965475998733568129L, bridge).get(current);
          Object[] arguments = ArgPacker.packArgs(ArgPacker.resolveField(6966628198570962278L,
              bridge).get(this));
          Method method = ArgPacker.resolveMethod(6965927672315586106L, bridge);
          try {
            method.invoke(firstSink, arguments);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          Object currentOne = ArgPacker.resolveField(6965674438615416560L, bridge).get(this);
          Object secondSink = ArgPacker.resolveField(6965404176187351431L, bridge).get(currentOne);
          Object[] argumentsOne = ArgPacker.packArgs(ArgPacker.resolveField(6966569557646255835L,
              bridge).get(this));
          Method methodOne = ArgPacker.resolveMethod(6965927672315586106L, bridge);
          try {
            methodOne.invoke(secondSink, argumentsOne);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          replica = (RemoteBase) ArgPacker.resolveField(6965674438615416560L, bridge).get(this);
        }
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
      try {
        if (bridge < 0L) {
          return;
        }
        if (allowZeroClient) {
          Object[] arguments = ArgPacker.packArgs(port);
          Method method = ArgPacker.resolveMethod(6968221926571606900L, bridge);
          boolean connected;
          try {
            connected = (Boolean) method.invoke(replica, arguments);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
          if (connected) {
            return;
          }
          replica = (RemoteBase) ArgPacker.resolveField(6965674438615416560L, bridge).get(this);
        }
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
      Object[] argumentsTwo = ArgPacker.packArgs(encoding);
      Method methodTwo = ArgPacker.resolveMethod(6968331711444875395L, bridge);
      try {
        methodTwo.invoke(replica, argumentsTwo);
      } catch (InvocationTargetException exception) {
        Throwable target = exception.getTargetException();
        throw sneakyThrow(target);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void notifyHandlers(long state) {
    try {
      long bridge = state ^ 0x16ed50c55e50L;
      Object target = ArgPacker.resolveField(9154605025054179594L, state).get(this);
      Object[] arguments = ArgPacker.packArgs(bridge);
      Method method = ArgPacker.resolveMethod(9155209595706056932L, state);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException exception) {
        Throwable cause = exception.getTargetException();
        throw sneakyThrow(cause);
      }
      ((Collection) ArgPacker.resolveField(9154216154087142082L, state).get(this))
          .forEach((Consumer<Callback>) handler -> {
        try {
          long stateOne = 89024591021082L;
          long seed = stateOne ^ 0x7799e1bb307aL;
          Object[] argumentsOne = ArgPacker.packArgs((short) (int) (seed >>> 48),
              (int) (seed << 16 >>> 32), (int) (seed << 48 >>> 48));
          Method methodOne = ArgPacker.resolveMethod(-4230227701562416258L, stateOne);
          Object future;
          try {
            future = methodOne.invoke(this, argumentsOne);
          } catch (InvocationTargetException exception) {
            Throwable cause = exception.getTargetException();
            throw sneakyThrow(cause);
          }
          Object[] argumentsTwo = ArgPacker.packArgs(future);
          Method methodTwo = ArgPacker.resolveMethod(-4230203929048360945L, stateOne);
          try {
            methodTwo.invoke(handler, argumentsTwo);
          } catch (InvocationTargetException exception) {
            Throwable cause = exception.getTargetException();
            throw sneakyThrow(cause);
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CardId resolveTarget(short guestId, int hostId, int localId) {
    try {
      long handle = ((long) guestId << 48) | (((long) hostId << 32) >>> 16) | (((long) localId << 48) >>> 48);
      long transport = handle ^ 0x23bb5d3e197cL;
      try {
        Object[] argumentsOne = ArgPacker.packArgs(transport);
        Method methodOne = ArgPacker.resolveMethod(-779946896455868969L, handle);
        Object gate;
        try {
          gate = methodOne.invoke(this, argumentsOne);
        } catch (InvocationTargetException exception) {
          Throwable target = exception.getTargetException();
          throw sneakyThrow(target);
        }
        Object[] argumentsTwo = ArgPacker.packArgs();
        Method methodTwo = ArgPacker.resolveMethod(-780007476180436322L, handle);
        String mailboxId;
        try {
          mailboxId = (String) methodTwo.invoke(gate, argumentsTwo);
        } catch (InvocationTargetException exception) {
          Throwable target = exception.getTargetException();
          throw sneakyThrow(target);
        }
        if (mailboxId == null) {
          return (CardId) ArgPacker.resolveField(-779856199940821874L, handle).get(null);
        }
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
      return (CardId) ArgPacker.resolveField(-779792482450588173L, handle).get(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public DialogHandle fetchStatus(long requestId) {
    try {
      long seed = requestId ^ 0x7445aca46e31L;
      try {
        Object owner = ArgPacker.resolveField(-1416507476567928234L, requestId).get(this);
        Object[] arguments = ArgPacker.packArgs(seed);
        Method method = ArgPacker.resolveMethod(-1418526845486864994L, requestId);
        DialogHandle response;
        try {
          response = (DialogHandle) method.invoke(owner, arguments);
        } catch (InvocationTargetException exception) {
          Throwable target = exception.getTargetException();
          throw sneakyThrow(target);
        }
        if (requestId > 0L && response == null) {
          Object[] argumentsOne = ArgPacker.packArgs(1);
          Method methodOne = ArgPacker.resolveMethod(-1418492330535632400L, requestId);
          try {
            methodOne.invoke(null, argumentsOne);
          } catch (InvocationTargetException exception) {
            Throwable target = exception.getTargetException();
            throw sneakyThrow(target);
          }
        }
        return response;
      } catch (IllegalStateException exception) {
        throw passThrough(exception);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addEntry(Listener kind, long callbackId) {
    try {
      Object target = ArgPacker.resolveField(-366074196189791074L, callbackId).get(this);
      Object[] arguments = ArgPacker.packArgs(kind);
      Method method = ArgPacker.resolveMethod(-366851707753372054L, callbackId);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException exception) {
        Throwable cause = exception.getTargetException();
        throw sneakyThrow(cause);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeEntry(Listener callbackId, short callbackOne, int callbackTwo, int cb) {
    try {
      long token = (((long) callbackOne << 48) | (((long) callbackTwo << 32) >>> 16) | (((long) cb << 48) >>> 48));
      Object target = ArgPacker.resolveField(-5421740254084140361L, token).get(this);
      Object[] arguments = ArgPacker.packArgs(callbackId);
      Method method = ArgPacker.resolveMethod(-5415049587014740706L, token);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException exception) {
        Throwable cause = exception.getTargetException();
        throw sneakyThrow(cause);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addHandler(long callbackId, Callback key) {
    try {
      Object target = ArgPacker.resolveField(-4215562988089112393L, callbackId).get(this);
      Object[] arguments = ArgPacker.packArgs(key);
      Method method = ArgPacker.resolveMethod(-4216277876739646978L, callbackId);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException exception) {
        Throwable cause = exception.getTargetException();
        throw sneakyThrow(cause);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeHandler(short keyHigh, int keyMiddle, Callback handler, int keyLow) {
    try {
      long token = (((long) keyHigh << 48) | (((long) keyMiddle << 32) >>> 16) | (((long) keyLow << 48) >>> 48));
      Object target = ArgPacker.resolveField(-4882675570271620619L, token).get(this);
      Object[] arguments = ArgPacker.packArgs(handler);
      Method method = ArgPacker.resolveMethod(-4888956581476868639L, token);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException exception) {
        Throwable cause = exception.getTargetException();
        throw sneakyThrow(cause);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void failWithMessage(int port) {
    long identity = 91402247624141L;
    boolean allowZeroClient = CardId.isEnabled();
    String format = decodeString(-1048560000 + -(char) -26978, 1048560000 + 30393, (int) identity);
    Object[] arguments = new Object[2];
    arguments[0] = decodeString(-1048560000 + -(char) -26979, 1048560000 + 27688, (int) identity);
    if (!allowZeroClient) {
      switch (port) {
        case 1:
          arguments[1] = decodeString(-1048560000 + -(char) -26977, 1048560000 + (char) -24400, (int) identity);
          break;
        default:
          arguments[1] = decodeString(-1048560000 + -(char) -26976, 1048560000 + 16265, (int) identity);
          break;
      }
    }
    throw new IllegalStateException(String.format(format, arguments));
  }

  private static IllegalStateException passThrough(IllegalStateException exception) {
    return exception;
  }

  private static String decodeString(int encoded, int cipherShift3, int cipherShift4) {
    int index = (encoded ^ cipherShift4 ^ 0xfffff22f) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] encodedChars = encodedStrings[index].toCharArray();
      int xorBase;
      switch (encodedChars[0] & 0xff) {
        case 0: xorBase = 27; break;
        case 1: xorBase = 191; break;
        case 2: xorBase = 227; break;
        case 3: xorBase = 64; break;
        case 4: xorBase = 0; break;
        case 5: xorBase = 55; break;
        case 6: xorBase = 184; break;
        case 7: xorBase = 216; break;
        case 8: xorBase = 101; break;
        case 9: xorBase = 241; break;
        case 10: xorBase = 213; break;
        case 11: xorBase = 99; break;
        case 12: xorBase = 219; break;
        case 13: xorBase = 145; break;
        case 14: xorBase = 142; break;
        case 15: xorBase = 70; break;
        case 16: xorBase = 190; break;
        case 17: xorBase = 138; break;
        case 18: xorBase = 71; break;
        case 19: xorBase = 175; break;
        case 20: xorBase = 66; break;
        case 21: xorBase = 38; break;
        case 22: xorBase = 60; break;
        case 23: xorBase = 127; break;
        case 24: xorBase = 5; break;
        case 25: xorBase = 96; break;
        case 26: xorBase = 255; break;
        case 27: xorBase = 117; break;
        case 28: xorBase = 187; break;
        case 29: xorBase = 121; break;
        case 30: xorBase = 43; break;
        case 31: xorBase = 87; break;
        case 32: xorBase = 46; break;
        case 33: xorBase = 223; break;
        case 34: xorBase = 144; break;
        case 35: xorBase = 157; break;
        case 36: xorBase = 147; break;
        case 37: xorBase = 97; break;
        case 38: xorBase = 108; break;
        case 39: xorBase = 30; break;
        case 40: xorBase = 80; break;
        case 41: xorBase = 153; break;
        case 42: xorBase = 102; break;
        case 43: xorBase = 233; break;
        case 44: xorBase = 81; break;
        case 45: xorBase = 41; break;
        case 46: xorBase = 207; break;
        case 47: xorBase = 100; break;
        case 48: xorBase = 53; break;
        case 49: xorBase = 215; break;
        case 50: xorBase = 211; break;
        case 51: xorBase = 245; break;
        case 52: xorBase = 185; break;
        case 53: xorBase = 226; break;
        case 54: xorBase = 197; break;
        case 55: xorBase = 124; break;
        case 56: xorBase = 82; break;
        case 57: xorBase = 169; break;
        case 58: xorBase = 21; break;
        case 59: xorBase = 167; break;
        case 60: xorBase = 98; break;
        case 61: xorBase = 107; break;
        case 62: xorBase = 123; break;
        case 63: xorBase = 230; break;
        case 64: xorBase = 105; break;
        case 65: xorBase = 143; break;
        case 66: xorBase = 37; break;
        case 67: xorBase = 221; break;
        case 68: xorBase = 160; break;
        case 69: xorBase = 208; break;
        case 70: xorBase = 45; break;
        case 71: xorBase = 106; break;
        case 72: xorBase = 148; break;
        case 73: xorBase = 202; break;
        case 74: xorBase = 231; break;
        case 75: xorBase = 189; break;
        case 76: xorBase = 40; break;
        case 77: xorBase = 206; break;
        case 78: xorBase = 20; break;
        case 79: xorBase = 11; break;
        case 80: xorBase = 161; break;
        case 81: xorBase = 154; break;
        case 82: xorBase = 200; break;
        case 83: xorBase = 225; break;
        case 84: xorBase = 248; break;
        case 85: xorBase = 14; break;
        case 86: xorBase = 50; break;
        case 87: xorBase = 114; break;
        case 88: xorBase = 47; break;
        case 89: xorBase = 118; break;
        case 90: xorBase = 132; break;
        case 91: xorBase = 137; break;
        case 92: xorBase = 249; break;
        case 93: xorBase = 186; break;
        case 94: xorBase = 24; break;
        case 95: xorBase = 252; break;
        case 96: xorBase = 152; break;
        case 97: xorBase = 198; break;
        case 98: xorBase = 173; break;
        case 99: xorBase = 63; break;
        case 100: xorBase = 78; break;
        case 101: xorBase = 229; break;
        case 102: xorBase = 28; break;
        case 103: xorBase = 177; break;
        case 104: xorBase = 69; break;
        case 105: xorBase = 151; break;
        case 106: xorBase = 1; break;
        case 107: xorBase = 62; break;
        case 108: xorBase = 133; break;
        case 109: xorBase = 68; break;
        case 110: xorBase = 135; break;
        case 111: xorBase = 33; break;
        case 112: xorBase = 176; break;
        case 113: xorBase = 129; break;
        case 114: xorBase = 85; break;
        case 115: xorBase = 188; break;
        case 116: xorBase = 228; break;
        case 117: xorBase = 178; break;
        case 118: xorBase = 136; break;
        case 119: xorBase = 254; break;
        case 120: xorBase = 54; break;
        case 121: xorBase = 31; break;
        case 122: xorBase = 111; break;
        case 123: xorBase = 115; break;
        case 124: xorBase = 29; break;
        case 125: xorBase = 19; break;
        case 126: xorBase = 56; break;
        case 127: xorBase = 234; break;
        case 128: xorBase = 3; break;
        case 129: xorBase = 120; break;
        case 130: xorBase = 246; break;
        case 131: xorBase = 232; break;
        case 132: xorBase = 180; break;
        case 133: xorBase = 162; break;
        case 134: xorBase = 59; break;
        case 135: xorBase = 110; break;
        case 136: xorBase = 35; break;
        case 137: xorBase = 15; break;
        case 138: xorBase = 9; break;
        case 139: xorBase = 130; break;
        case 140: xorBase = 22; break;
        case 141: xorBase = 6; break;
        case 142: xorBase = 150; break;
        case 143: xorBase = 253; break;
        case 144: xorBase = 204; break;
        case 145: xorBase = 165; break;
        case 146: xorBase = 134; break;
        case 147: xorBase = 4; break;
        case 148: xorBase = 146; break;
        case 149: xorBase = 73; break;
        case 150: xorBase = 103; break;
        case 151: xorBase = 91; break;
        case 152: xorBase = 76; break;
        case 153: xorBase = 251; break;
        case 154: xorBase = 25; break;
        case 155: xorBase = 65; break;
        case 156: xorBase = 83; break;
        case 157: xorBase = 171; break;
        case 158: xorBase = 239; break;
        case 159: xorBase = 159; break;
        case 160: xorBase = 36; break;
        case 161: xorBase = 116; break;
        case 162: xorBase = 84; break;
        case 163: xorBase = 210; break;
        case 164: xorBase = 113; break;
        case 165: xorBase = 75; break;
        case 166: xorBase = 92; break;
        case 167: xorBase = 95; break;
        case 168: xorBase = 242; break;
        case 169: xorBase = 72; break;
        case 170: xorBase = 243; break;
        case 171: xorBase = 18; break;
        case 172: xorBase = 201; break;
        case 173: xorBase = 26; break;
        case 174: xorBase = 90; break;
        case 175: xorBase = 149; break;
        case 176: xorBase = 166; break;
        case 177: xorBase = 192; break;
        case 178: xorBase = 174; break;
        case 179: xorBase = 74; break;
        case 180: xorBase = 119; break;
        case 181: xorBase = 220; break;
        case 182: xorBase = 125; break;
        case 183: xorBase = 10; break;
        case 184: xorBase = 155; break;
        case 185: xorBase = 179; break;
        case 186: xorBase = 128; break;
        case 187: xorBase = 212; break;
        case 188: xorBase = 49; break;
        case 189: xorBase = 8; break;
        case 190: xorBase = 164; break;
        case 191: xorBase = 172; break;
        case 192: xorBase = 244; break;
        case 193: xorBase = 23; break;
        case 194: xorBase = 196; break;
        case 195: xorBase = 222; break;
        case 196: xorBase = 39; break;
        case 197: xorBase = 7; break;
        case 198: xorBase = 236; break;
        case 199: xorBase = 199; break;
        case 200: xorBase = 17; break;
        case 201: xorBase = 89; break;
        case 202: xorBase = 16; break;
        case 203: xorBase = 247; break;
        case 204: xorBase = 217; break;
        case 205: xorBase = 93; break;
        case 206: xorBase = 34; break;
        case 207: xorBase = 214; break;
        case 208: xorBase = 122; break;
        case 209: xorBase = 79; break;
        case 210: xorBase = 240; break;
        case 211: xorBase = 112; break;
        case 212: xorBase = 126; break;
        case 213: xorBase = 250; break;
        case 214: xorBase = 141; break;
        case 215: xorBase = 94; break;
        case 216: xorBase = 61; break;
        case 217: xorBase = 104; break;
        case 218: xorBase = 237; break;
        case 219: xorBase = 158; break;
        case 220: xorBase = 170; break;
        case 221: xorBase = 195; break;
        case 222: xorBase = 235; break;
        case 223: xorBase = 238; break;
        case 224: xorBase = 183; break;
        case 225: xorBase = 224; break;
        case 226: xorBase = 205; break;
        case 227: xorBase = 58; break;
        case 228: xorBase = 218; break;
        case 229: xorBase = 156; break;
        case 230: xorBase = 86; break;
        case 231: xorBase = 42; break;
        case 232: xorBase = 181; break;
        case 233: xorBase = 44; break;
        case 234: xorBase = 67; break;
        case 235: xorBase = 48; break;
        case 236: xorBase = 209; break;
        case 237: xorBase = 12; break;
        case 238: xorBase = 2; break;
        case 239: xorBase = 163; break;
        case 240: xorBase = 193; break;
        case 241: xorBase = 51; break;
        case 242: xorBase = 77; break;
        case 243: xorBase = 57; break;
        case 244: xorBase = 88; break;
        case 245: xorBase = 182; break;
        case 246: xorBase = 13; break;
        case 247: xorBase = 139; break;
        case 248: xorBase = 194; break;
        case 249: xorBase = 203; break;
        case 250: xorBase = 140; break;
        case 251: xorBase = 52; break;
        case 252: xorBase = 168; break;
        case 253: xorBase = 32; break;
        case 254: xorBase = 109; break;
        default: xorBase = 131; break;
      }
      int mixed = cipherShift3 ^ cipherShift4;
      int xorLow = (mixed & 0xff) - xorBase;
      if (xorLow < 0) {
        xorLow += 256;
      }
      int xorHigh = ((mixed & 0xffff) >>> 8) - xorBase;
      if (xorHigh < 0) {
        xorHigh += 256;
      }
      for (int position = 0; position < encodedChars.length; position++) {
        if (position % 2 == 0) {
          encodedChars[position] = (char) (encodedChars[position] ^ xorLow);
          xorLow = ((xorLow >>> 3 | xorLow << 5) ^ encodedChars[position]) & 0xff;
        } else {
          encodedChars[position] = (char) (encodedChars[position] ^ xorHigh);
          xorHigh = ((xorHigh >>> 3 | xorHigh << 5) ^ encodedChars[position]) & 0xff;
        }
      }

      decodedStrings[index] = (new String(encodedChars)).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Rethrows any checked exception as unchecked, bypassing the compiler.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
