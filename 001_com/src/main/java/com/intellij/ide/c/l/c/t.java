package com.intellij.ide.c.l.c;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.dialogs.G2;
import com.intellij.ide.dialogs.GC;
import com.intellij.ide.dialogs.GN;
import com.intellij.ide.dialogs.Gh;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class t extends a implements j {
  private static final Logger J;

  private final List<GC> h;
  private final GN n;
  private final Executor S;
  private static final String[] m;
  private static final String[] o;

  // Unpacks the encoded string table read by e(...): two packed blobs, each a run of length-prefixed chunks.
  static {
    String[] decoded = new String[21];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u001b';
    int position = -1;
    int key = 88;
    boolean lastBlob = false;
    while (true) {
      String chunk = blob.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 44; break;
          case 1: mask = 44; break;
          case 2: mask = 7; break;
          case 3: mask = 27; break;
          case 4: mask = 38; break;
          case 5: mask = 59; break;
          default: mask = 110; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
      } while (++index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 19;
      lastBlob = true;
    }
    m = decoded;
    o = new String[21];
    J = Logger.getInstance(t.class);
  }

  public t(@NotNull com.intellij.ide.session.core.ClientId2 clientId,
           @NotNull com.intellij.ide.dialogs.GC currentSession,
           @NotNull com.intellij.ide.session.core.G.h consentHandler,
           @NotNull z applicationRole,
           @NotNull List otherSessions,
           @NotNull long hostId,
           @NotNull Executor executor) throws IllegalAccessException {
    super((short) ((hostId ^ 0x1da770dee97aL) >>> 48), (int) ((hostId ^ 0x1da770dee97aL) << 16 >>> 32),
          (int) ((hostId ^ 0x1da770dee97aL) << 48 >>> 48), clientId, currentSession, consentHandler,
          (G2) ArgPacker.resolveField(-4625574498072605108L, hostId).get(null));
    try {
      // All reflective lookups are keyed by values derived from hostId.
      long checkKey = hostId ^ 0x69d16f7d147dL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long registerKey = hostId ^ 0x6100841e0ee5L;
      int registerHigh = (int) (registerKey >>> 48);
      int registerMid = (int) (registerKey << 16 >>> 32);
      int registerLow = (int) (registerKey << 48 >>> 48);
      long nodeKey = hostId ^ 0x8c5a0592dcL;
      int nodeHigh = (int) (nodeKey >>> 48);
      int nodeMid = (int) (nodeKey << 16 >>> 32);
      int nodeLow = (int) (nodeKey << 48 >>> 48);
      long sessionKey = hostId ^ 0x180e7135443bL;
      int flowFlag = K.G();

      S = executor;
      Object[] checkArgs = ArgPacker.packArgs((short) checkHigh, otherSessions, checkMid, checkLow);
      Method checkCall = ArgPacker.resolveMethod(-4625057514357117664L, hostId);
      try {
        checkCall.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      h = new ArrayList<>();

      Object[] roleListenerArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
          ArgPacker.resolveField(-4625309685142050201L, hostId).get(null), (Consumer<V>) value -> {
        try {
          long callbackKey = 42889215055454L;
          Object[] callbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7768148648751464039L, callbackKey).get(null), value,
              callbackKey ^ 0x14e57cc7e7b8L);
          Method callback = ArgPacker.resolveMethod(-7778309635006649804L, callbackKey);
          try {
            callback.invoke(applicationRole, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Method roleListenerCall = ArgPacker.resolveMethod(-4838673921203143982L, hostId);
      try {
        roleListenerCall.invoke(this, roleListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] ownListenerArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
          ArgPacker.resolveField(-4625309685142050201L, hostId).get(null), (Consumer<V>) value -> {
        try {
          long callbackKey = 34040930919553L;
          Object[] callbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(7417081150088737606L, callbackKey).get(null), value,
              callbackKey ^ 0x2d1155321567L);
          Method callback = ArgPacker.resolveMethod(7340335670120026450L, callbackKey);
          try {
            callback.invoke(this, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Method ownListenerCall = ArgPacker.resolveMethod(-4615575827795327287L, hostId);
      try {
        ownListenerCall.invoke(applicationRole, ownListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object roleRegistry = ArgPacker.resolveField(-4625196181886115459L, hostId).get(this);
      Object[] roleRegistryArgs = ArgPacker.packArgs(applicationRole);
      Method roleRegistryCall = ArgPacker.resolveMethod(-4829345698536125413L, hostId);
      try {
        roleRegistryCall.invoke(roleRegistry, roleRegistryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object sessionRegistry = ArgPacker.resolveField(-4625196181886115459L, hostId).get(this);
      Object[] sessionRegistryArgs = ArgPacker.packArgs(otherSessions);
      Method sessionRegistryCall = ArgPacker.resolveMethod(-4633160069250333902L, hostId);
      try {
        sessionRegistryCall.invoke(sessionRegistry, sessionRegistryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      n = new GN(consentHandler, currentSession, (short) nodeHigh, nodeMid, nodeLow, clientId);
      Object[] clientArgs = ArgPacker.packArgs(clientId, sessionKey);
      Method clientCall = ArgPacker.resolveMethod(-4624979673373382835L, hostId);
      try {
        clientCall.invoke(this, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] iteratorArgs = ArgPacker.packArgs();
      Method iteratorCall = ArgPacker.resolveMethod(-4830242279055228012L, hostId);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorCall.invoke(otherSessions, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int result;
      finish:
      {
        boolean registerActionBar = true;
        while (true) {
          Object[] hasNextArgs = ArgPacker.packArgs();
          Method hasNextCall = ArgPacker.resolveMethod(-4831744225869449176L, hostId);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextCall.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!hasNext) {
            break;
          }
          Object[] nextArgs = ArgPacker.packArgs();
          Method nextCall = ArgPacker.resolveMethod(-4831552378581128809L, hostId);
          Object next;
          try {
            next = nextCall.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          GC otherSession = (GC) next;

          Object[] stateListenerArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
              ArgPacker.resolveField(-4612955301543030717L, hostId).get(null), (Consumer<S>) state -> {
            try {
              long callbackKey = 73754407866778L;
              Object[] callbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(1423556588105530489L, callbackKey).get(null), state,
                  callbackKey ^ 0x70f0d9e2607cL);
              Method callback = ArgPacker.resolveMethod(1208444124059034697L, callbackKey);
              try {
                callback.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
          Method stateListenerCall = ArgPacker.resolveMethod(-4615575827795327287L, hostId);
          try {
            stateListenerCall.invoke(otherSession, stateListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] valueListenerArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
              ArgPacker.resolveField(-4625309685142050201L, hostId).get(null), (Consumer<V>) value -> {
            try {
              long callbackKey = 138335101113928L;
              Object[] callbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(-3159372826182467185L, callbackKey).get(null), value,
                  callbackKey ^ 0x4e343625a7aeL);
              Method callback = ArgPacker.resolveMethod(-2947747501748935781L, callbackKey);
              try {
                callback.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
          Method valueListenerCall = ArgPacker.resolveMethod(-4615575827795327287L, hostId);
          try {
            valueListenerCall.invoke(otherSession, valueListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] styleListenerArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
              ArgPacker.resolveField(-4615976458064309111L, hostId).get(null), (Consumer<com.intellij.ide.statistics.log.ComponentStyle>) style -> {
            try {
              long callbackKey = 130438504194961L;
              Object[] callbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(2432494461386246840L, callbackKey).get(null), style,
                  callbackKey ^ 0x4546841f5277L);
              Method callback = ArgPacker.resolveMethod(2508069797981279810L, callbackKey);
              try {
                callback.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
          Method styleListenerCall = ArgPacker.resolveMethod(-4615575827795327287L, hostId);
          try {
            styleListenerCall.invoke(otherSession, styleListenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          result = flowFlag;
          if (hostId <= 0L) {
            break finish;
          }
          if (result != 0) {
            registerActionBar = false;
            break;
          }
        }
        if (registerActionBar) {
          Object[] actionBarArgs = ArgPacker.packArgs((short) registerHigh, registerMid, registerLow,
              ArgPacker.resolveField(-4615768462184342067L, hostId).get(null), (Consumer<Gh>) actionBar -> {
            try {
              long callbackKey = 40595658739898L;
              long contextKey = callbackKey ^ 0x734a2f8ef8b3L;
              long roleKey = callbackKey ^ 0x170f797be15cL;
              Object[] contextArgs = ArgPacker.packArgs(contextKey, ArgPacker.resolveField(-7868207462023982833L, callbackKey).get(null),
                  (Supplier<G2>) () -> {
                try {
                  return (G2) ArgPacker.resolveField(7501776483028900249L, 73496942635637L).get(null);
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              });
              Method contextCall = ArgPacker.resolveMethod(-7860031101932349068L, callbackKey);
              try {
                contextCall.invoke(actionBar, contextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] actionBarRoleArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7860162005386972969L, callbackKey).get(null), actionBar,
                  roleKey);
              Method actionBarRoleCall = ArgPacker.resolveMethod(-7860497192923812656L, callbackKey);
              try {
                actionBarRoleCall.invoke(applicationRole, actionBarRoleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              otherSessions.forEach((Consumer<GC>) session -> {
                try {
                  long sessionCallbackKey = 59146972610703L;
                  Object[] sessionCallbackArgs = ArgPacker.packArgs(ArgPacker.resolveField(-4405073018066804510L, sessionCallbackKey).get(null),
                      actionBar, sessionCallbackKey ^ 0x62faae0b169L);
                  Method sessionCallback = ArgPacker.resolveMethod(-4405375495067566875L, sessionCallbackKey);
                  try {
                    sessionCallback.invoke(session, sessionCallbackArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              });
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
          Method actionBarCall = ArgPacker.resolveMethod(-4838673921203143982L, hostId);
          try {
            actionBarCall.invoke(this, actionBarArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        result = com.intellij.ide.c.p.r() ? 1 : 0;
      }
      if (hostId >= 0L) {
        if (result != 0) {
          return;
        }
        flowFlag++;
        result = flowFlag;
      }
      K.G(result);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static void G(short keyHigh, List sessions, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      int flowFlag = K.G();
      Object[] checkArgs = ArgPacker.packArgs();
      Method checkCall = ArgPacker.resolveMethod(-6300548001970481781L, key);
      boolean listCheck;
      try {
        listCheck = (Boolean) checkCall.invoke(sessions, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowFlag == 0) {
        if (listCheck) {
          throw new IllegalArgumentException(e(2000783550 + (char) -1940, -2000914620 - -(char) -20619, (int) key));
        }
        listCheck = ContainerUtil.exists(sessions, session -> session instanceof I);
      }
      if (!listCheck) {
        throw new IllegalStateException(e(2000783550 + (char) -1939, 2000914620 - (char) -97, (int) key));
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void G(com.intellij.ide.session.core.ClientId2 otherHostId, long innerHostId) {
    try {
      long factoryKey = innerHostId ^ 0x423e63c1f657L;
      long clientKey = innerHostId ^ 0x6845f9a0887dL;
      Object[] factoryArgs = ArgPacker.packArgs(factoryKey, ArgPacker.resolveField(-292956594273109672L, innerHostId).get(null),
          ArgPacker.resolveField(-294216244350026134L, innerHostId).get(null), (Function<GC, Runnable>) session -> {
        if (session instanceof z) {
          return null;
        }
        return () -> {
          try {
            long actionKey = 33201819418557L;
            Object[] actionArgs = ArgPacker.packArgs(ArgPacker.resolveField(-158472123500595124L, actionKey).get(null),
                (GC) ContainerUtil.find((List) ArgPacker.resolveField(-158368094816427168L, actionKey).get(this),
                    candidate -> candidate instanceof z), actionKey ^ 0x2dd6f60c8e5bL);
            Method action = ArgPacker.resolveMethod(-80470365144577426L, actionKey);
            try {
              action.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        };
      });
      Method factoryCall = ArgPacker.resolveMethod(-292920365364066065L, innerHostId);
      try {
        factoryCall.invoke(this, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ArgPacker.packArgs(ArgPacker.resolveField(-288379608431755518L, innerHostId).get(null), otherHostId, clientKey);
      Method clientCall = ArgPacker.resolveMethod(-521193585162286008L, innerHostId);
      try {
        clientCall.invoke(this, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] roleArgs = ArgPacker.packArgs(ArgPacker.resolveField(-294216244350026134L, innerHostId).get(null),
          (GC) ContainerUtil.find((List) ArgPacker.resolveField(-294114285874174650L, innerHostId).get(this),
              candidate -> candidate instanceof z), clientKey);
      Method roleCall = ArgPacker.resolveMethod(-521193585162286008L, innerHostId);
      try {
        roleCall.invoke(this, roleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  static List G(@NotNull j owner, long outerHostId, List otherSessions) {
    try {
      long nameKey = outerHostId ^ 0x773e271ddc7eL;
      long bindingKey = outerHostId ^ 0x55dcf2efba14L;
      int bindingHigh = (int) (bindingKey >>> 48);
      int bindingMid = (int) (bindingKey << 16 >>> 32);
      int bindingLow = (int) (bindingKey << 48 >>> 48);
      int flowFlag = K.c();
      ArrayList roles = new ArrayList<>();
      Object[] iteratorArgs = ArgPacker.packArgs();
      Method iteratorCall = ArgPacker.resolveMethod(-6665155086008771357L, outerHostId);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorCall.invoke(otherSessions, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ArgPacker.packArgs();
        Method hasNextCall = ArgPacker.resolveMethod(-6663877435205245089L, outerHostId);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextCall.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object element = null;
        boolean exhausted;
        if (hasNext) {
          Object[] nextArgs = ArgPacker.packArgs();
          Method nextCall = ArgPacker.resolveMethod(-6663651467634510112L, outerHostId);
          try {
            element = nextCall.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          exhausted = false;
        } else {
          exhausted = true;
        }
        while (true) {
          if (exhausted) {
            element = roles;
            if (outerHostId > 0L) {
              return roles;
            }
            exhausted = false;
          }
          GC session = (GC) element;
          boolean matches = session instanceof i;
          if (outerHostId > 0L) {
            if (flowFlag != 0) {
              if (matches) {
                Object[] nameArgs = ArgPacker.packArgs(e(1952943000 - 374, -1952943000 - 22531, (int) outerHostId), nameKey,
                    new Object[0]);
                Method nameCall = ArgPacker.resolveMethod(-6661377736995476440L, outerHostId);
                Object name;
                try {
                  name = nameCall.invoke(null, nameArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] bindingArgs = ArgPacker.packArgs((short) bindingHigh, name, (Supplier<CompletionStage>) owner::Z,
                    bindingMid, bindingLow);
                Method bindingCall = ArgPacker.resolveMethod(-6870773488747337836L, outerHostId);
                Object binding;
                try {
                  binding = bindingCall.invoke(null, bindingArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] addArgs = ArgPacker.packArgs(binding);
                Method addCall = ArgPacker.resolveMethod(-6661488697044003988L, outerHostId);
                try {
                  addCall.invoke(roles, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              matches = session instanceof y;
            }
            if (flowFlag != 0) {
              if (matches) {
                Object[] nameArgs = ArgPacker.packArgs(e(1952943000 - 373, -1952943000 - -2529, (int) outerHostId), nameKey,
                    new Object[0]);
                Method nameCall = ArgPacker.resolveMethod(-6661377736995476440L, outerHostId);
                Object name;
                try {
                  name = nameCall.invoke(null, nameArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] descriptionArgs = ArgPacker.packArgs(e(1952943000 - 372, 1952943000 + 25820, (int) outerHostId), nameKey,
                    new Object[0]);
                Method descriptionCall = ArgPacker.resolveMethod(-6661377736995476440L, outerHostId);
                Object description;
                try {
                  description = descriptionCall.invoke(null, descriptionArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] bindingArgs = ArgPacker.packArgs(name, description, (Supplier<CompletionStage>) owner::c);
                Method bindingCall = ArgPacker.resolveMethod(-6870533500015517682L, outerHostId);
                Object binding;
                try {
                  binding = bindingCall.invoke(null, bindingArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] addArgs = ArgPacker.packArgs(binding);
                Method addCall = ArgPacker.resolveMethod(-6661488697044003988L, outerHostId);
                try {
                  addCall.invoke(roles, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              matches = session instanceof I;
            }
          }
          if (flowFlag != 0 && matches) {
            Object[] nameArgs = ArgPacker.packArgs(e(1952943000 - 371, 1952943000 + 3480, (int) outerHostId), nameKey,
                new Object[0]);
            Method nameCall = ArgPacker.resolveMethod(-6661377736995476440L, outerHostId);
            Object name;
            try {
              name = nameCall.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] bindingArgs = ArgPacker.packArgs((short) bindingHigh, name, (Supplier<CompletionStage>) owner::w,
                bindingMid, bindingLow);
            Method bindingCall = ArgPacker.resolveMethod(-6870773488747337836L, outerHostId);
            Object binding;
            try {
              binding = bindingCall.invoke(null, bindingArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] addArgs = ArgPacker.packArgs(binding);
            Method addCall = ArgPacker.resolveMethod(-6661488697044003988L, outerHostId);
            try {
              addCall.invoke(roles, addArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (flowFlag == 0) {
            exhausted = true;
            continue;
          }
          break;
        }
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public CompletionStage<Void> w() {
    try {
      long key = 134609815106309L;
      long notifyKey = key ^ 0x4989da9c02e3L;
      long stateKey = key ^ 0x702a086aa14L;
      long statusKey = key ^ 0x144dfab2c4afL;
      long startKey = key ^ 0x7ba8e11d9e3cL;
      int startHigh = (int) (startKey >>> 48);
      int startMid = (int) (startKey << 16 >>> 32);
      int startLow = (int) (startKey << 48 >>> 48);
      int flowFlag = K.G();
      I role = (I) ContainerUtil.find((List) ArgPacker.resolveField(8175503721303027672L, key).get(this),
          session -> session instanceof I);
      Object[] notifyArgs = ArgPacker.packArgs(ArgPacker.resolveField(8175328747409470708L, key).get(null), role, notifyKey);
      Method notifyCall = ArgPacker.resolveMethod(8240031501518636758L, key);
      try {
        notifyCall.invoke(this, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean start = true;
      if (flowFlag == 0) {
        Object[] stateArgs = ArgPacker.packArgs(stateKey, ArgPacker.resolveField(8173194988206951613L, key).get(null));
        Method stateCall = ArgPacker.resolveMethod(8166566505294138301L, key);
        Object state;
        try {
          state = stateCall.invoke(role, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        S roleState = (S) state;
        Object[] statusArgs = ArgPacker.packArgs(statusKey);
        Method statusCall = ArgPacker.resolveMethod(8169029806938304355L, key);
        Object status;
        try {
          status = statusCall.invoke(roleState, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        start = status == (com.intellij.ide.session.core.G.X) ArgPacker.resolveField(8235047274373298838L, key).get(null);
      }
      if (start) {
        Object[] startArgs = ArgPacker.packArgs((short) startHigh, startMid, startLow);
        Method startCall = ArgPacker.resolveMethod(8176083023763699877L, key);
        try {
          startCall.invoke(role, startArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] doneArgs = ArgPacker.packArgs((Object) null);
      Method doneCall = ArgPacker.resolveMethod(8160482415766567839L, key);
      try {
        return (CompletableFuture) doneCall.invoke(null, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public CompletionStage<Void> Z() {
    try {
      long key = 13624031328014L;
      long messageKey = key ^ 0x2c0b44f649a7L;
      long reportKey = key ^ 0x12c697592d8aL;
      int reportHigh = (int) (reportKey >>> 48);
      int reportMid = (int) (reportKey << 16 >>> 32);
      int reportLow = (int) (reportKey << 48 >>> 48);
      long notifyKey = key ^ 0x3f80872646e8L;
      int flowFlag = K.G();
      GC role = (GC) ContainerUtil.find((List) ArgPacker.resolveField(3854605574706359251L, key).get(this),
          session -> session instanceof i);
      if (flowFlag == 0) {
        if (role == null) {
          Object[] messageArgs = ArgPacker.packArgs(e(395044980 + 14219, -395044980 - 18340, (int) key), messageKey,
              new Object[0]);
          Method messageCall = ArgPacker.resolveMethod(3915689698006923761L, key);
          String text;
          try {
            text = (String) messageCall.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] reportArgs = ArgPacker.packArgs(ArgPacker.resolveField(3850307843014268112L, key).get(null), text, (short) reportHigh, reportMid,
              reportLow, new U[0]);
          Method reportCall = ArgPacker.resolveMethod(3850559526913446480L, key);
          try {
            reportCall.invoke(this, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failedArgs = ArgPacker.packArgs(new IllegalArgumentException(text));
          Method failedCall = ArgPacker.resolveMethod(3854050584554645726L, key);
          try {
            return (CompletableFuture) failedCall.invoke(null, failedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] notifyArgs = ArgPacker.packArgs(ArgPacker.resolveField(3855059458482450687L, key).get(null), role, notifyKey);
        Method notifyCall = ArgPacker.resolveMethod(3913926006921380573L, key);
        try {
          notifyCall.invoke(this, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] doneArgs = ArgPacker.packArgs((Object) null);
      Method doneCall = ArgPacker.resolveMethod(3833880000649248660L, key);
      try {
        return (CompletableFuture) doneCall.invoke(null, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public CompletionStage<Void> c() {
    try {
      long key = 124488323170292L;
      long surveyKey = key ^ 0x65981abbe841L;
      long reportKey = key ^ 0x42dc22ed8e12L;
      long stateKey = key ^ 0xc5758f726e5L;
      long statusKey = key ^ 0x1f1802c3485eL;
      long dialogKey = key ^ 0x7c1f13e0c336L;
      int dialogHigh = (int) (dialogKey >>> 48);
      int dialogMid = (int) (dialogKey << 16 >>> 32);
      int dialogLow = (int) (dialogKey << 48 >>> 48);
      long fallbackKey = key ^ 0x4b6e1dff330eL;
      int flowFlag = K.G();
      Object status;
      readStatus:
      {
        if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
          Object[] surveyArgs = ArgPacker.packArgs(surveyKey);
          Method surveyCall = ArgPacker.resolveMethod(-178226061582663085L, key);
          try {
            status = (G2) surveyCall.invoke(this, surveyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flowFlag != 0) {
            break readStatus;
          }
          if (status == (G2) ArgPacker.resolveField(-172656208061232104L, key).get(null)) {
            y target = (y) ContainerUtil.find((List) ArgPacker.resolveField(-178963090944613591L, key).get(this),
                session -> session instanceof y);
            Object[] reportArgs = ArgPacker.packArgs(ArgPacker.resolveField(-178576649807136763L, key).get(null), target, reportKey);
            Method reportCall = ArgPacker.resolveMethod(-95855785518724569L, key);
            try {
              reportCall.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] doneArgs = ArgPacker.packArgs((Object) null);
            Method doneCall = ArgPacker.resolveMethod(-157959342523943058L, key);
            try {
              return (CompletableFuture) doneCall.invoke(null, doneArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        Object[] stateArgs = ArgPacker.packArgs(stateKey, ArgPacker.resolveField(-172246347013586868L, key).get(null));
        Method stateCall = ArgPacker.resolveMethod(-110486727436530597L, key);
        Object state;
        try {
          state = stateCall.invoke(this, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        S currentState = (S) state;
        Object[] statusArgs = ArgPacker.packArgs(statusKey);
        Method statusCall = ArgPacker.resolveMethod(-166859659799223406L, key);
        try {
          status = statusCall.invoke(currentState, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean accepted = status == (com.intellij.ide.session.core.G.X) ArgPacker.resolveField(-91821828495886745L, key).get(null);
      CompletableFuture future;
      if (flowFlag == 0) {
        Object reportField = ArgPacker.resolveField(-166827798349114857L, key).get(null);
        Object[] valueArgs = ArgPacker.packArgs();
        Method valueCall = ArgPacker.resolveMethod(-173717037515919273L, key);
        Object value;
        try {
          value = valueCall.invoke(null, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] reportArgs = ArgPacker.packArgs(reportField, value, reportKey);
        Method reportCall = ArgPacker.resolveMethod(-95855785518724569L, key);
        try {
          reportCall.invoke(this, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flowFlag == 0 && accepted) {
        Object dialogs = ArgPacker.resolveField(-178305585542687049L, key).get(this);
        Object[] optionArgs = ArgPacker.packArgs();
        Method optionCall = ArgPacker.resolveMethod(-110989353897824058L, key);
        Object option;
        try {
          option = optionCall.invoke(null, optionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] dialogArgs = ArgPacker.packArgs((short) dialogHigh, option, dialogMid, dialogLow);
        Method dialogCall = ArgPacker.resolveMethod(-178088480856560909L, key);
        try {
          future = (CompletableFuture) dialogCall.invoke(dialogs, dialogArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object dialogs = ArgPacker.resolveField(-178305585542687049L, key).get(this);
        Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey);
        Method fallbackCall = ArgPacker.resolveMethod(-178104855196430129L, key);
        try {
          future = (CompletableFuture) fallbackCall.invoke(dialogs, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] handlerArgs = ArgPacker.packArgs((BiFunction<com.intellij.client.context.ClientContext, Throwable, Void>) (outcomeResult, error) -> {
        try {
          long callbackKey = 70949095103134L;
          long callbackOutcomeKey = callbackKey ^ 0x5a2a4c6f1f88L;
          long callbackReportKey = callbackKey ^ 0x73638f362b78L;
          long callbackResetKey = callbackKey ^ 0x755d3e3e3f9aL;
          int callbackResetHigh = (int) (callbackResetKey >>> 48);
          int callbackResetMid = (int) (callbackResetKey << 16 >>> 32);
          int callbackResetLow = (int) (callbackResetKey << 48 >>> 48);
          long callbackErrorKey = callbackKey ^ 0x2605d26f3dd5L;
          int callbackFlag = K.c();
          if (callbackFlag != 0) {
            if (error == null) {
              com.intellij.ide.statistics.log.ComponentStyle outcome;
              if (accepted) {
                outcome = (com.intellij.ide.statistics.log.ComponentStyle) ArgPacker.resolveField(6411119900577485102L, callbackKey).get(null);
              } else {
                outcome = (com.intellij.ide.statistics.log.ComponentStyle) ArgPacker.resolveField(6407987505120190745L, callbackKey).get(null);
              }
              Object[] callbackOutcomeArgs = ArgPacker.packArgs(callbackOutcomeKey, outcome);
              Method callbackOutcomeCall = ArgPacker.resolveMethod(6411686641328980123L, callbackKey);
              try {
                callbackOutcomeCall.invoke(this, callbackOutcomeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object callbackStatusField = ArgPacker.resolveField(6396658208737736573L, callbackKey).get(null);
              Object[] callbackWrapArgs = ArgPacker.packArgs(outcomeResult);
              Method callbackWrapCall = ArgPacker.resolveMethod(6395675241602087048L, callbackKey);
              Object callbackWrapped;
              try {
                callbackWrapped = callbackWrapCall.invoke(null, callbackWrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] callbackStatusArgs = ArgPacker.packArgs(callbackStatusField, callbackWrapped, callbackReportKey);
              Method callbackStatusCall = ArgPacker.resolveMethod(6611638383496539981L, callbackKey);
              try {
                callbackStatusCall.invoke(this, callbackStatusArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] callbackResetArgs = ArgPacker.packArgs((short) callbackResetHigh, callbackResetMid, callbackResetLow,
                  ArgPacker.resolveField(6412921868408617280L, callbackKey).get(null), (Object) null);
              Method callbackResetCall = ArgPacker.resolveMethod(6411839953925605999L, callbackKey);
              try {
                callbackResetCall.invoke(this, callbackResetArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return null;
            }
            Object callbackStatusField = ArgPacker.resolveField(6396658208737736573L, callbackKey).get(null);
            Object[] callbackWrapArgs = ArgPacker.packArgs((Object) null);
            Method callbackWrapCall = ArgPacker.resolveMethod(6395675241602087048L, callbackKey);
            Object callbackWrapped;
            try {
              callbackWrapped = callbackWrapCall.invoke(null, callbackWrapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] callbackStatusArgs = ArgPacker.packArgs(callbackStatusField, callbackWrapped, callbackReportKey);
            Method callbackStatusCall = ArgPacker.resolveMethod(6611638383496539981L, callbackKey);
            try {
              callbackStatusCall.invoke(this, callbackStatusArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object callbackErrorField = ArgPacker.resolveField(6412921868408617280L, callbackKey).get(null);
          Object[] callbackErrorArgs = ArgPacker.packArgs(error, callbackErrorKey);
          Method callbackErrorCall = ArgPacker.resolveMethod(6411595899609873781L, callbackKey);
          Object callbackWrappedError;
          try {
            callbackWrappedError = callbackErrorCall.invoke(null, callbackErrorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] callbackErrorReportArgs = ArgPacker.packArgs(callbackErrorField, callbackWrappedError, callbackReportKey);
          Method callbackErrorReportCall = ArgPacker.resolveMethod(6611638383496539981L, callbackKey);
          try {
            callbackErrorReportCall.invoke(this, callbackErrorReportArgs);
            return null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, ArgPacker.resolveField(-177913722145434963L, key).get(this));
      Method handleCall = ArgPacker.resolveMethod(-173937691585485604L, key);
      try {
        return (CompletableFuture) handleCall.invoke(future, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @NotNull
  private static b G(short keyHigh, String name, Supplier ractive, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] bindingArgs = ArgPacker.packArgs(name, name, ractive);
      Method bindingCall = ArgPacker.resolveMethod(1923780250631199258L, key);
      b binding;
      try {
        binding = (b) bindingCall.invoke(null, bindingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return binding;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static b G(String systrayAction, String clientId, Supplier<CompletionStage<Void>> ractive) {
    return new T(ractive, systrayAction, clientId);
  }

  @Override
  public void k(long process) {
    try {
      long serviceKey = process ^ 0x7399ee627260L;
      int serviceHigh = (int) (serviceKey >>> 48);
      int serviceMid = (int) (serviceKey << 16 >>> 32);
      int serviceLow = (int) (serviceKey << 48 >>> 48);
      long connectorKey = process ^ 0x144677d89353L;
      long clientKey = process ^ 0x3c0f7c014b4L;
      long urlKey = process ^ 0xbb081db0f8bL;
      Object[] serviceArgs = ArgPacker.packArgs((short) serviceHigh, serviceMid, serviceLow);
      Method serviceCall = ArgPacker.resolveMethod(-3688456968163940971L, process);
      Object service;
      try {
        service = serviceCall.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] connectorArgs = ArgPacker.packArgs(connectorKey);
      Method connectorCall = ArgPacker.resolveMethod(-3688583746147233143L, process);
      com.intellij.ide.session.core.Connector2 connector;
      try {
        connector = (com.intellij.ide.session.core.Connector2) connectorCall.invoke(service, connectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ArgPacker.packArgs(clientKey, ArgPacker.resolveField(-3476394872149161156L, process).get(null));
      Method clientCall = ArgPacker.resolveMethod(-3736167451130905078L, process);
      Object client;
      try {
        client = clientCall.invoke(this, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ArgPacker.packArgs((com.intellij.ide.session.core.ClientId2) client, urlKey, false);
      Method urlCall = ArgPacker.resolveMethod(-3688929979004345357L, process);
      String url;
      try {
        url = (String) urlCall.invoke(connector, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Lazily decodes and caches an entry of the string table.
  private static String e(int slot, int seed, int salt) {
    int index = (slot ^ salt ^ 0x28f7) & 0xffff;
    if (o[index] == null) {
      char[] data = m[index].toCharArray();
      int v;
      switch (data[0] & 0xFF) {
        case 0:     v = 36; break;
        case 1:     v = 10; break;
        case 2:     v = 172; break;
        case 3:     v = 27; break;
        case 4:     v = 225; break;
        case 5:     v = 21; break;
        case 6:     v = 39; break;
        case 7:     v = 91; break;
        case 8:     v = 111; break;
        case 9:     v = 235; break;
        case 10:    v = 159; break;
        case 11:    v = 152; break;
        case 12:    v = 251; break;
        case 13:    v = 177; break;
        case 14:    v = 35; break;
        case 15:    v = 163; break;
        case 16:    v = 199; break;
        case 17:    v = 142; break;
        case 18:    v = 250; break;
        case 19:    v = 215; break;
        case 20:    v = 57; break;
        case 21:    v = 97; break;
        case 22:    v = 169; break;
        case 23:    v = 243; break;
        case 24:    v = 122; break;
        case 25:    v = 115; break;
        case 26:    v = 53; break;
        case 27:    v = 145; break;
        case 28:    v = 62; break;
        case 29:    v = 168; break;
        case 30:    v = 20; break;
        case 31:    v = 165; break;
        case 32:    v = 149; break;
        case 33:    v = 205; break;
        case 34:    v = 6; break;
        case 35:    v = 188; break;
        case 36:    v = 129; break;
        case 37:    v = 158; break;
        case 38:    v = 182; break;
        case 39:    v = 7; break;
        case 40:    v = 195; break;
        case 41:    v = 213; break;
        case 42:    v = 186; break;
        case 43:    v = 179; break;
        case 44:    v = 209; break;
        case 45:    v = 22; break;
        case 46:    v = 121; break;
        case 47:    v = 3; break;
        case 48:    v = 132; break;
        case 49:    v = 166; break;
        case 50:    v = 126; break;
        case 51:    v = 58; break;
        case 52:    v = 245; break;
        case 53:    v = 59; break;
        case 54:    v = 79; break;
        case 55:    v = 80; break;
        case 56:    v = 68; break;
        case 57:    v = 123; break;
        case 58:    v = 47; break;
        case 59:    v = 50; break;
        case 60:    v = 220; break;
        case 61:    v = 73; break;
        case 62:    v = 150; break;
        case 63:    v = 87; break;
        case 64:    v = 40; break;
        case 65:    v = 66; break;
        case 66:    v = 254; break;
        case 67:    v = 51; break;
        case 68:    v = 167; break;
        case 69:    v = 60; break;
        case 70:    v = 78; break;
        case 71:    v = 44; break;
        case 72:    v = 15; break;
        case 73:    v = 227; break;
        case 74:    v = 157; break;
        case 75:    v = 185; break;
        case 76:    v = 99; break;
        case 77:    v = 198; break;
        case 78:    v = 71; break;
        case 79:    v = 212; break;
        case 80:    v = 12; break;
        case 81:    v = 216; break;
        case 82:    v = 65; break;
        case 83:    v = 231; break;
        case 84:    v = 116; break;
        case 85:    v = 192; break;
        case 86:    v = 184; break;
        case 87:    v = 153; break;
        case 88:    v = 141; break;
        case 89:    v = 131; break;
        case 90:    v = 119; break;
        case 91:    v = 200; break;
        case 92:    v = 210; break;
        case 93:    v = 63; break;
        case 94:    v = 246; break;
        case 95:    v = 176; break;
        case 96:    v = 201; break;
        case 97:    v = 194; break;
        case 98:    v = 64; break;
        case 99:    v = 113; break;
        case 100:   v = 61; break;
        case 101:   v = 75; break;
        case 102:   v = 128; break;
        case 103:   v = 108; break;
        case 104:   v = 217; break;
        case 105:   v = 196; break;
        case 106:   v = 41; break;
        case 107:   v = 13; break;
        case 108:   v = 173; break;
        case 109:   v = 55; break;
        case 110:   v = 96; break;
        case 111:   v = 77; break;
        case 112:   v = 136; break;
        case 113:   v = 89; break;
        case 114:   v = 252; break;
        case 115:   v = 18; break;
        case 116:   v = 93; break;
        case 117:   v = 226; break;
        case 118:   v = 211; break;
        case 119:   v = 52; break;
        case 120:   v = 28; break;
        case 121:   v = 174; break;
        case 122:   v = 8; break;
        case 123:   v = 70; break;
        case 124:   v = 143; break;
        case 125:   v = 30; break;
        case 126:   v = 2; break;
        case 127:   v = 76; break;
        case 128:   v = 151; break;
        case 129:   v = 5; break;
        case 130:   v = 223; break;
        case 131:   v = 181; break;
        case 132:   v = 156; break;
        case 133:   v = 180; break;
        case 134:   v = 104; break;
        case 135:   v = 190; break;
        case 136:   v = 85; break;
        case 137:   v = 249; break;
        case 138:   v = 33; break;
        case 139:   v = 90; break;
        case 140:   v = 112; break;
        case 141:   v = 244; break;
        case 142:   v = 98; break;
        case 143:   v = 31; break;
        case 144:   v = 178; break;
        case 145:   v = 236; break;
        case 146:   v = 103; break;
        case 147:   v = 229; break;
        case 148:   v = 37; break;
        case 149:   v = 114; break;
        case 150:   v = 248; break;
        case 151:   v = 125; break;
        case 152:   v = 67; break;
        case 153:   v = 14; break;
        case 154:   v = 105; break;
        case 155:   v = 1; break;
        case 156:   v = 191; break;
        case 157:   v = 46; break;
        case 158:   v = 81; break;
        case 159:   v = 233; break;
        case 160:   v = 106; break;
        case 161:   v = 38; break;
        case 162:   v = 189; break;
        case 163:   v = 45; break;
        case 164:   v = 49; break;
        case 165:   v = 135; break;
        case 166:   v = 134; break;
        case 167:   v = 48; break;
        case 168:   v = 16; break;
        case 169:   v = 11; break;
        case 170:   v = 203; break;
        case 171:   v = 54; break;
        case 172:   v = 193; break;
        case 173:   v = 133; break;
        case 174:   v = 139; break;
        case 175:   v = 127; break;
        case 176:   v = 56; break;
        case 177:   v = 110; break;
        case 178:   v = 175; break;
        case 179:   v = 137; break;
        case 180:   v = 202; break;
        case 181:   v = 107; break;
        case 182:   v = 34; break;
        case 183:   v = 170; break;
        case 184:   v = 83; break;
        case 185:   v = 117; break;
        case 186:   v = 155; break;
        case 187:   v = 69; break;
        case 188:   v = 183; break;
        case 189:   v = 24; break;
        case 190:   v = 164; break;
        case 191:   v = 146; break;
        case 192:   v = 43; break;
        case 193:   v = 147; break;
        case 194:   v = 238; break;
        case 195:   v = 228; break;
        case 196:   v = 206; break;
        case 197:   v = 140; break;
        case 198:   v = 160; break;
        case 199:   v = 74; break;
        case 200:   v = 162; break;
        case 201:   v = 109; break;
        case 202:   v = 138; break;
        case 203:   v = 25; break;
        case 204:   v = 94; break;
        case 205:   v = 171; break;
        case 206:   v = 207; break;
        case 207:   v = 42; break;
        case 208:   v = 154; break;
        case 209:   v = 221; break;
        case 210:   v = 120; break;
        case 211:   v = 84; break;
        case 212:   v = 29; break;
        case 213:   v = 118; break;
        case 214:   v = 208; break;
        case 215:   v = 9; break;
        case 216:   v = 72; break;
        case 217:   v = 82; break;
        case 218:   v = 88; break;
        case 219:   v = 230; break;
        case 220:   v = 124; break;
        case 221:   v = 92; break;
        case 222:   v = 23; break;
        case 223:   v = 241; break;
        case 224:   v = 242; break;
        case 225:   v = 32; break;
        case 226:   v = 222; break;
        case 227:   v = 219; break;
        case 228:   v = 86; break;
        case 229:   v = 232; break;
        case 230:   v = 161; break;
        case 231:   v = 4; break;
        case 232:   v = 95; break;
        case 233:   v = 197; break;
        case 234:   v = 17; break;
        case 235:   v = 26; break;
        case 236:   v = 255; break;
        case 237:   v = 224; break;
        case 238:   v = 214; break;
        case 239:   v = 187; break;
        case 240:   v = 0; break;
        case 241:   v = 144; break;
        case 242:   v = 148; break;
        case 243:   v = 102; break;
        case 244:   v = 218; break;
        case 245:   v = 240; break;
        case 246:   v = 204; break;
        case 247:   v = 253; break;
        case 248:   v = 237; break;
        case 249:   v = 19; break;
        case 250:   v = 234; break;
        case 251:   v = 239; break;
        case 252:   v = 130; break;
        case 253:   v = 101; break;
        case 254:   v = 247; break;
        default:    v = 100;
      }
      int mixed = seed ^ salt;
      int x0 = (mixed & 0xFF) - v;
      if (x0 < 0) x0 += 256;
      int x1 = ((mixed & 0xFFFF) >>> 8) - v;
      if (x1 < 0) x1 += 256;
      for (int x2 = 0; x2 < data.length; ++x2) {
        if (x2 % 2 == 0) {
          data[x2] ^= x0;
          x0 = ((x0 >>> 3 | x0 << 5) ^ data[x2]) & 0xFF;
        } else {
          data[x2] ^= x1;
          x1 = ((x1 >>> 3 | x1 << 5) ^ data[x2]) & 0xFF;
        }
      }
      o[index] = new String(data).intern();
    }
    return o[index];
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
