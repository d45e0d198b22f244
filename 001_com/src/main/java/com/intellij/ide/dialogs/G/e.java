package com.intellij.ide.dialogs.G;

import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgPacker;

class e extends E<com.intellij.ide.c.l.c.x> {

  private final @NotNull com.intellij.ide.dialogs.Formatter settings;
  private final @NotNull com.intellij.ide.session.core.Connector2 handler;
  private static final String[] encryptedStrings;
  private static final String[] stringCache;

  static {
    String[] strings = new String[12];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\r';
    int offset = -1;
    outer:
    while (true) {
      int salt = 4;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int unusedMode = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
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
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int finalLimit = limit;
              switch (currentMode) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encryptedStrings = strings;
                  stringCache = new String[12];
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              salt = 43;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyPart = saltCopy;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] targetCopy = target;
            int indexCopy = targetIndex;
            int keyCopy = keyPart;
            char original = target[targetIndex];
            int mask;
            switch (position % 7) {
              case 0:
                mask = 58;
                break;
              case 1:
                mask = 33;
                break;
              case 2:
                mask = 46;
                break;
              case 3:
                mask = 101;
                break;
              case 4:
                mask = 108;
                break;
              case 5:
                mask = 98;
                break;
              default:
                mask = 25;
                break;
            }
            targetCopy[indexCopy] = (char) (original ^ (keyCopy ^ mask));
            position++;
            if (saltCopy != 0) {
              decoding = 1;
              break;
            }
            keyPart = saltCopy;
            target = buffer;
            targetIndex = saltCopy;
          }
        }
      }
    }
  }

  e(@NotNull com.intellij.ide.c.l.c.x model, @NotNull long key, @NotNull com.intellij.ide.dialogs.Formatter settings) {
    super(key ^ 0x356cdbdca4d8L, requireArguments(model, settings));
    long handlerKey = key ^ 0x4de46f1f6fddL;
    int handlerKeyHigh = (int) (handlerKey >>> 48);
    int handlerKeyMiddle = (int) (handlerKey << 16 >>> 32);
    int handlerKeyLow = (int) (handlerKey << 48 >>> 48);
    long lookupKey = key ^ 0x2a3bf6a58eeeL;
    try {
      this.settings = settings;
      Object[] ownerArgs = ArgPacker.packArgs((short) handlerKeyHigh, handlerKeyMiddle, handlerKeyLow);
      Method ownerGetter = ArgPacker.resolveMethod(-3354397137055303640L, key);
      Object owner;
      try {
        owner = ownerGetter.invoke(null, ownerArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Object[] handlerArgs = ArgPacker.packArgs(lookupKey);
      Method handlerGetter = ArgPacker.resolveMethod(-3354413311002128588L, key);
      com.intellij.ide.session.core.Connector2 result;
      try {
        result = (com.intellij.ide.session.core.Connector2) handlerGetter.invoke(owner, handlerArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      handler = result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Null checks of the constructor arguments, run before the superclass constructor.
  private static com.intellij.ide.c.l.c.x requireArguments(com.intellij.ide.c.l.c.x model, com.intellij.ide.dialogs.Formatter settings) {
    if (model == null) {
      $_fail(0);
    }
    if (settings == null) {
      $_fail(1);
    }
    return model;
  }

  @Override
  @NotNull
  JPanel G_7(short keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long panelKey = key ^ 0x2419a52809e8L;
      long listenerKey = key ^ 0x19a0510c0fa2L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method panelFactory = ArgPacker.resolveMethod(-4712449355319250344L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      try {
        com.intellij.ide.c.l.c.x stateModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-4711120314002224591L,
            key).get(this);
        Object[] stateListenerArgs = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMiddle, listenerKeyLow,
            ArgPacker.resolveField(-4702878176364736252L, key).get(null),
            (Consumer<com.intellij.ide.about.LafState>) state -> {
              try {
                long lambdaKey = 114624519034171L;
                Object[] rebuildArgs = ArgPacker.packArgs(lambdaKey ^ 0x3e76524db65bL, panel);
                Method rebuild = ArgPacker.resolveMethod(6235075893947936753L, lambdaKey);
                try {
                  rebuild.invoke(this, rebuildArgs);
                  return;
                } catch (InvocationTargetException invocationException) {
                  throw invocationException.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
        Method addStateListener = ArgPacker.resolveMethod(-4704758999190124658L, key);
        try {
          addStateListener.invoke(stateModel, stateListenerArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        com.intellij.ide.c.l.c.x clientModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-4711120314002224591L,
            key).get(this);
        Object[] clientListenerArgs = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMiddle, listenerKeyLow,
            ArgPacker.resolveField(-4718900597647852930L, key).get(null),
            (Consumer<com.intellij.ide.session.core.ClientId2>) clientId -> {
              try {
                long lambdaKey = 59253771370138L;
                Object[] rebuildArgs = ArgPacker.packArgs(lambdaKey ^ 0x63d25c0e9dfaL, panel);
                Method rebuild = ArgPacker.resolveMethod(9017945716304970832L, lambdaKey);
                try {
                  rebuild.invoke(this, rebuildArgs);
                  return;
                } catch (InvocationTargetException invocationException) {
                  throw invocationException.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
        Method addClientListener = ArgPacker.resolveMethod(-4704758999190124658L, key);
        try {
          addClientListener.invoke(clientModel, clientListenerArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        com.intellij.ide.c.l.c.x visibleModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-4711120314002224591L,
            key).get(this);
        Object[] visibleListenerArgs = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMiddle, listenerKeyLow,
            ArgPacker.resolveField(-4663274184703339830L, key).get(null),
            (Consumer<Boolean>) visible -> {
              try {
                long lambdaKey = 82711517871582L;
                Object[] rebuildArgs = ArgPacker.packArgs(lambdaKey ^ 0x1d0f8d54debeL, panel);
                Method rebuild = ArgPacker.resolveMethod(4495246655809341204L, lambdaKey);
                try {
                  rebuild.invoke(this, rebuildArgs);
                  return;
                } catch (InvocationTargetException invocationException) {
                  throw invocationException.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
        Method addVisibleListener = ArgPacker.resolveMethod(-4704758999190124658L, key);
        try {
          addVisibleListener.invoke(visibleModel, visibleListenerArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        if (keyMiddle > 0 && panel == null) {
          Object[] failArgs = ArgPacker.packArgs(2);
          Method fail = ArgPacker.resolveMethod(-4657053373088714944L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void buildControls(@NotNull long key, @NotNull JPanel panel) {
    try {
      long valueKey = key ^ 0x2b59a1403a71L;
      long contextKey = key ^ 0x3816fb7454caL;
      long builderKey = key ^ 0x207a4b2a7a6dL;
      int builderKeyHigh = (int) (builderKey >>> 48);
      int builderKeyMiddle = (int) (builderKey << 16 >>> 32);
      int builderKeyLow = (int) (builderKey << 48 >>> 48);
      long entryClientKey = key ^ 0x6f79a2730c6cL;
      long fontKey = key ^ 0x5a9bf75f1b0eL;
      int fontKeyHigh = (int) (fontKey >>> 48);
      int fontKeyMiddle = (int) (fontKey << 16 >>> 32);
      int fontKeyLow = (int) (fontKey << 48 >>> 48);
      long firstStepKey = key ^ 0x55bbed64b334L;
      long secondStepKey = key ^ 0x574882ae2009L;
      long entryKey = key ^ 0x4b2993b1a47cL;
      long linkTextKey = key ^ 0x6d889db5df95L;
      int linkTextKeyHigh = (int) (linkTextKey >>> 48);
      int linkTextKeyMiddle = (int) (linkTextKey << 16 >>> 32);
      int linkTextKeyLow = (int) (linkTextKey << 48 >>> 48);
      long buttonKey = key ^ 0x51eb614c7f60L;
      long clipboardTextKey = key ^ 0x5cb113715126L;
      int[] flags = t.G();
      Object stateValue;
      stateResolved:
      {
        panelChecked:
        {
          IllegalArgumentException failure;
          try {
            stateValue = panel;
            if (flags != null) {
              break stateResolved;
            }
            if (stateValue != null) {
              break panelChecked;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] failArgs = ArgPacker.packArgs(3);
            Method fail = ArgPacker.resolveMethod(-2244552279243984697L, key);
            try {
              fail.invoke(null, failArgs);
              break panelChecked;
            } catch (InvocationTargetException invocationException) {
              throw invocationException.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        com.intellij.ide.c.l.c.x stateModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-2226519629955066442L,
            key).get(this);
        Object[] stateArgs = ArgPacker.packArgs(valueKey,
            ArgPacker.resolveField(-2217063979307856253L, key).get(null));
        Method getState = ArgPacker.resolveMethod(-2220181514833912872L, key);
        try {
          stateValue = getState.invoke(stateModel, stateArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
      }
      com.intellij.ide.about.LafState state = (com.intellij.ide.about.LafState) stateValue;
      com.intellij.ide.c.l.c.x clientModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-2226519629955066442L,
          key).get(this);
      Object[] clientArgs = ArgPacker.packArgs(valueKey,
          ArgPacker.resolveField(-2232529974692190727L, key).get(null));
      Method getClient = ArgPacker.resolveMethod(-2220181514833912872L, key);
      Object clientValue;
      try {
        clientValue = getClient.invoke(clientModel, clientArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      com.intellij.ide.session.core.ClientId2 clientId = (com.intellij.ide.session.core.ClientId2) clientValue;
      com.intellij.ide.c.l.c.x visibleModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-2226519629955066442L,
          key).get(this);
      Object[] visibleArgs = ArgPacker.packArgs(valueKey,
          ArgPacker.resolveField(-2247342464205632179L, key).get(null));
      Method getVisible = ArgPacker.resolveMethod(-2220181514833912872L, key);
      Object visibleValue;
      try {
        visibleValue = getVisible.invoke(visibleModel, visibleArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Boolean visible = (Boolean) visibleValue;
      Object[] contextArgs = ArgPacker.packArgs(contextKey);
      Method getContext = ArgPacker.resolveMethod(-2217155263219876090L, key);
      Object contextValue;
      try {
        contextValue = getContext.invoke(state, contextArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      com.intellij.client.context.ClientContext context = (com.intellij.client.context.ClientContext) contextValue;
      contextChecked:
      {
        contextPresent:
        {
          IllegalArgumentException failure;
          try {
            if (flags != null) {
              break contextChecked;
            }
            if (context != null) {
              break contextPresent;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            return;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      n entryBuilder = new n((short) builderKeyHigh, builderKeyMiddle, builderKeyLow,
          (com.intellij.ide.dialogs.Formatter) ArgPacker.resolveField(-2244247684645721682L, key).get(this));
      Object[] entryClientArgs = ArgPacker.packArgs(entryClientKey, clientId);
      Method withClient = ArgPacker.resolveMethod(-2182150370394104401L, key);
      Object builderWithClient;
      try {
        builderWithClient = withClient.invoke(entryBuilder, entryClientArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Object[] fontArgs = ArgPacker.packArgs((short) fontKeyHigh, fontKeyMiddle, fontKeyLow, JBFont.regular().biggerOn(7.0F));
      Method withFont = ArgPacker.resolveMethod(-2244277461212186218L, key);
      Object builderWithFont;
      try {
        builderWithFont = withFont.invoke(builderWithClient, fontArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Object[] firstStepArgs = ArgPacker.packArgs(firstStepKey);
      Method firstStep = ArgPacker.resolveMethod(-2244090090554086910L, key);
      Object afterFirstStep;
      try {
        afterFirstStep = firstStep.invoke(builderWithFont, firstStepArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Object[] secondStepArgs = ArgPacker.packArgs(secondStepKey);
      Method secondStep = ArgPacker.resolveMethod(-2244181367654618785L, key);
      Object afterSecondStep;
      try {
        afterSecondStep = secondStep.invoke(afterFirstStep, secondStepArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      Object[] entryArgs = ArgPacker.packArgs(entryKey, context);
      Method buildEntry = ArgPacker.resolveMethod(-2182364815872056659L, key);
      JComponent entry;
      try {
        entry = (JComponent) buildEntry.invoke(afterSecondStep, entryArgs);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
      buttonsAdded:
      {
        try {
          horizontalGroup.addComponent(entry);
          verticalGroup.addComponent(entry).addGap(JBUI.scale(18));
          if (flags != null) {
            return;
          }
          if (!visible) {
            break buttonsAdded;
          }
        } catch (IllegalArgumentException caught) {
          throw passThrough(caught);
        }
        Object handlerRef = ArgPacker.resolveField(-2244388318504611554L, key).get(this);
        Object[] linkTextArgs = ArgPacker.packArgs((short) linkTextKeyHigh, linkTextKeyMiddle, linkTextKeyLow, clientId);
        Method getLinkText = ArgPacker.resolveMethod(-2201790014272121091L, key);
        Object linkText;
        try {
          linkText = getLinkText.invoke(handlerRef, linkTextArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        Object[] linkArgs = ArgPacker.packArgs(linkText, buttonKey);
        Method createLink = ArgPacker.resolveMethod(-2182738879899514035L, key);
        JButton createdLink;
        try {
          createdLink = (JButton) createLink.invoke(this, linkArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        JButton link = createdLink;
        link.addActionListener(event -> {
          try {
            long lambdaKey = 102004430119719L;
            long actionKey = lambdaKey ^ 0x5fed27ec1ed2L;
            com.intellij.ide.c.l.c.x actionModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-6818772254852491791L,
                lambdaKey).get(this);
            Object[] actionArgs = ArgPacker.packArgs(actionKey);
            Method action = ArgPacker.resolveMethod(-6873401117750806632L, lambdaKey);
            try {
              action.invoke(actionModel, actionArgs);
              return;
            } catch (InvocationTargetException invocationException) {
              throw invocationException.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Object clipboardHandlerRef = ArgPacker.resolveField(-2244388318504611554L, key).get(this);
        Object[] clipboardTextArgs = ArgPacker.packArgs(clipboardTextKey, clientId);
        Method getClipboardText = ArgPacker.resolveMethod(-2201677815552267238L, key);
        Object clipboardText;
        try {
          clipboardText = getClipboardText.invoke(clipboardHandlerRef, clipboardTextArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        Object[] clipboardLinkArgs = ArgPacker.packArgs(clipboardText, buttonKey);
        Method createClipboardLink = ArgPacker.resolveMethod(-2182738879899514035L, key);
        JButton createdLinkFromClipboard;
        try {
          createdLinkFromClipboard = (JButton) createClipboardLink.invoke(this, clipboardLinkArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
        JButton linkFromClipboard = createdLinkFromClipboard;
        linkFromClipboard.addActionListener(event -> {
          try {
            long lambdaKey = 34633733134741L;
            Object[] confirmArgs = ArgPacker.packArgs(ArgPacker.resolveField(6498586332185383771L,
                lambdaKey).get(this), clientId, lambdaKey ^ 0x2f3592b3f7eeL);
            Method confirm = ArgPacker.resolveMethod(6498350384568260757L, lambdaKey);
            try {
              confirm.invoke(this, confirmArgs);
              return;
            } catch (InvocationTargetException invocationException) {
              throw invocationException.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(link).addGap(JBUI.scale(16))
            .addComponent(linkFromClipboard));
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(link)
            .addComponent(linkFromClipboard));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void confirmAction(@NotNull com.intellij.ide.dialogs.Formatter settings, @Nullable com.intellij.ide.session.core.ClientId2 clientId, long key) {
    try {
      long valueKey = key ^ 0x4d25b35f776aL;
      long titleKey = key ^ 0x19296892ac7fL;
      long messageKey = key ^ 0x44715a7b7b1dL;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 32);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long bundleKey = key ^ 0x3d7caafd11beL;
      int bundleKeyHigh = (int) (bundleKey >>> 48);
      int bundleKeyMiddle = (int) (bundleKey << 16 >>> 32);
      int bundleKeyLow = (int) (bundleKey << 48 >>> 48);
      long bundleStepKey = key ^ 0x5aa33347f08dL;
      long yesTextKey = key ^ 0x3acd016e1c3dL;
      long noTextKey = key ^ 0x10250a95d0d2L;
      long actionKey = key ^ 0x71e02c89ffdaL;
      int[] flags = t.G();
      Object value;
      valueResolved:
      {
        settingsChecked:
        {
          IllegalArgumentException failure;
          try {
            value = settings;
            if (flags != null) {
              break valueResolved;
            }
            if (value != null) {
              break settingsChecked;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] failArgs = ArgPacker.packArgs(4);
            Method fail = ArgPacker.resolveMethod(-5925934586226721316L, key);
            try {
              fail.invoke(null, failArgs);
              break settingsChecked;
            } catch (InvocationTargetException invocationException) {
              throw invocationException.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        com.intellij.ide.c.l.c.x valueModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-6052074505775916883L,
            key).get(this);
        Object[] valueArgs = ArgPacker.packArgs(valueKey,
            ArgPacker.resolveField(-6052409036958455375L, key).get(null));
        Method getValue = ArgPacker.resolveMethod(-6040678602806077757L, key);
        try {
          value = getValue.invoke(valueModel, valueArgs);
        } catch (InvocationTargetException invocationException) {
          throw invocationException.getTargetException();
        }
      }
      String modelText = (String) value;
      e target;
      targetChosen:
      {
        IllegalArgumentException failure;
        try {
          target = this;
          if (key < 0L) {
            return;
          }
          if (flags != null) {
            break targetChosen;
          }
          Object titleOwner = ArgPacker.resolveField(-5926399786589594619L, key).get(target);
          Object[] titleArgs = ArgPacker.packArgs(titleKey, clientId);
          Method getTitle = ArgPacker.resolveMethod(-6023087325008700838L, key);
          String title;
          try {
            title = (String) getTitle.invoke(titleOwner, titleArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          Object messageOwner = ArgPacker.resolveField(-5926399786589594619L, key).get(this);
          Object[] messageArgs = ArgPacker.packArgs((short) messageKeyHigh, clientId, messageKeyMiddle, modelText, messageKeyLow);
          Method getMessage = ArgPacker.resolveMethod(-6023025150196413934L, key);
          String message;
          try {
            message = (String) getMessage.invoke(messageOwner, messageArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
          Object[] bundleArgs = ArgPacker.packArgs((short) bundleKeyHigh, bundleKeyMiddle, bundleKeyLow);
          Method getBundleOwner = ArgPacker.resolveMethod(-5831676584366881205L, key);
          Object bundleOwner;
          try {
            bundleOwner = getBundleOwner.invoke(null, bundleArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          Object[] bundleStepArgs = ArgPacker.packArgs(bundleStepKey);
          Method getBundle = ArgPacker.resolveMethod(-5831657642853781161L, key);
          Object bundle;
          try {
            bundle = getBundle.invoke(bundleOwner, bundleStepArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          Object[] yesTextArgs = ArgPacker.packArgs(yesTextKey, clientId);
          Method getYesText = ArgPacker.resolveMethod(-6023151304208457471L, key);
          String yesText;
          try {
            yesText = (String) getYesText.invoke(bundle, yesTextArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          MessageDialogBuilder.YesNo dialogWithYes = dialog.yesText(yesText);
          Object[] noTextArgs = ArgPacker.packArgs(decryptString(-1508877840 - -5149, 1508877840 + 4835,
              (int) key), noTextKey, new Object[0]);
          Method getNoText = ArgPacker.resolveMethod(-5826972754800779132L, key);
          String noText;
          try {
            noText = (String) getNoText.invoke(null, noTextArgs);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
          if (!dialogWithYes.noText(noText).ask(this)) {
            return;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          target = this;
          break targetChosen;
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      com.intellij.ide.c.l.c.x actionModel = (com.intellij.ide.c.l.c.x) ArgPacker.resolveField(-6052074505775916883L,
          key).get(target);
      Object[] actionArgs = ArgPacker.packArgs(actionKey);
      Method action = ArgPacker.resolveMethod(-5926357577461149438L, key);
      try {
        action.invoke(actionModel, actionArgs);
        return;
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void $_fail(int $_flag) {
    long key = 107782825473580L;
    int[] flags = t.G();
    String format;
    formatChosen:
    {
      try {
        switch ($_flag) {
          case 2:
            break;
          default:
            format = decryptString(-621140730 - 28331, 621140730 + (char) -25494, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      format = decryptString(-621140730 - 28334, 621140730 + (char) -28795, (int) key);
    }
    int argumentCount;
    countChosen:
    {
      IllegalArgumentException failure;
      try {
        argumentCount = $_flag;
        if (flags != null) {
          break countChosen;
        }
        switch (argumentCount) {
          case 2:
            argumentCount = 2;
            break countChosen;
          default:
            break;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw passThrough(caught);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw passThrough(failure);
        }
      }
      try {
        argumentCount = 3;
        break countChosen;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    Object[] formatArgs;
    firstArgument:
    {
      IllegalArgumentException failure1;
      firstArgumentCase3:
      {
        IllegalArgumentException failure2;
        firstArgumentFailed2:
        {
          firstArgumentCase2:
          {
            IllegalArgumentException failure3;
            firstArgumentFailed3:
            {
              firstArgumentCase1:
              {
                IllegalArgumentException failure4;
                firstArgumentFailed4:
                {
                  try {
                    formatArgs = new Object[argumentCount];
                    if (flags != null) {
                      break firstArgument;
                    }
                    switch ($_flag) {
                      case 1:
                      case 4:
                        break firstArgumentCase1;
                      case 2:
                        break firstArgumentCase2;
                      case 3:
                        break firstArgumentCase3;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      failure4 = rethrown;
                      break firstArgumentFailed4;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decryptString(-621140730 - 28333, 621140730 + (char) -23807, (int) key);
                      if (flags != null) {
                        break firstArgumentCase1;
                      }
                      break firstArgument;
                    } catch (IllegalArgumentException caught) {
                      failure4 = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure3 = caught;
                    break firstArgumentFailed3;
                  }
                }
                try {
                  throw passThrough(failure4);
                } catch (IllegalArgumentException caught) {
                  failure3 = caught;
                  break firstArgumentFailed3;
                }
              }
              try {
                try {
                  formatArgs[0] = decryptString(-621140730 - 28328, -621140730 - 15960, (int) key);
                  if (flags != null) {
                    break firstArgumentCase2;
                  }
                  break firstArgument;
                } catch (IllegalArgumentException caught) {
                  failure3 = caught;
                }
              } catch (IllegalArgumentException caught) {
                failure2 = caught;
                break firstArgumentFailed2;
              }
            }
            try {
              throw passThrough(failure3);
            } catch (IllegalArgumentException caught) {
              failure2 = caught;
              break firstArgumentFailed2;
            }
          }
          try {
            try {
              formatArgs[0] = decryptString(-621140730 - 28327, 621140730 + (char) -28118, (int) key);
              if (flags != null) {
                break firstArgumentCase3;
              }
              break firstArgument;
            } catch (IllegalArgumentException caught) {
              failure2 = caught;
            }
          } catch (IllegalArgumentException caught) {
            failure1 = caught;
            throw passThrough(failure1);
          }
        }
        try {
          throw passThrough(failure2);
        } catch (IllegalArgumentException caught) {
          failure1 = caught;
          throw passThrough(failure1);
        }
      }
      try {
        formatArgs[0] = decryptString(-621140730 - 28330, 621140730 + (char) -26498, (int) key);
        break firstArgument;
      } catch (IllegalArgumentException caught) {
        failure1 = caught;
      }
      throw passThrough(failure1);
    }
    secondArgument:
    {
      IllegalArgumentException failure;
      try {
        switch ($_flag) {
          case 2:
            break;
          default:
            formatArgs[1] = decryptString(-621140730 - 28329, -621140730 + -(char) -32271, (int) key);
            if (flags != null) {
              break;
            }
            break secondArgument;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw passThrough(caught);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw passThrough(failure);
        }
      }
      try {
        formatArgs[1] = decryptString(-621140730 - 28340, -621140730 + -(char) -23964, (int) key);
        break secondArgument;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    thirdArgument:
    {
      IllegalArgumentException failure1;
      thirdArgumentCase4:
      {
        IllegalArgumentException failure2;
        thirdArgumentFailed2:
        {
          thirdArgumentCase3:
          {
            IllegalArgumentException failure3;
            thirdArgumentFailed3:
            {
              try {
                switch ($_flag) {
                  case 2:
                    break;
                  case 3:
                    break thirdArgumentCase3;
                  case 4:
                    break thirdArgumentCase4;
                  default:
                    formatArgs[2] = decryptString(-621140730 - 28339, -621140730 - 13890, (int) key);
                    if (flags != null) {
                      break;
                    }
                    break thirdArgument;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure3 = rethrown;
                  break thirdArgumentFailed3;
                }
              }
              try {
                try {
                  if (flags != null) {
                    break thirdArgumentCase3;
                  }
                  break thirdArgument;
                } catch (IllegalArgumentException caught) {
                  failure3 = caught;
                }
              } catch (IllegalArgumentException caught) {
                failure2 = caught;
                break thirdArgumentFailed2;
              }
            }
            try {
              throw passThrough(failure3);
            } catch (IllegalArgumentException caught) {
              failure2 = caught;
              break thirdArgumentFailed2;
            }
          }
          try {
            try {
              formatArgs[2] = decryptString(-621140730 - 28342, -621140730 - 20652, (int) key);
              if (flags != null) {
                break thirdArgumentCase4;
              }
              break thirdArgument;
            } catch (IllegalArgumentException caught) {
              failure2 = caught;
            }
          } catch (IllegalArgumentException caught) {
            failure1 = caught;
            throw passThrough(failure1);
          }
        }
        try {
          throw passThrough(failure2);
        } catch (IllegalArgumentException caught) {
          failure1 = caught;
          throw passThrough(failure1);
        }
      }
      try {
        formatArgs[2] = decryptString(-621140730 - 28341, -621140730 - 18015, (int) key);
        break thirdArgument;
      } catch (IllegalArgumentException caught) {
        failure1 = caught;
      }
      throw passThrough(failure1);
    }
    RuntimeException exception;
    exceptionChosen:
    {
      String message;
      try {
        message = String.format(format, formatArgs);
        switch ($_flag) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break exceptionChosen;
        }
      } catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffc076) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 162;
          break;
        case 1:
          shift = 234;
          break;
        case 2:
          shift = 142;
          break;
        case 3:
          shift = 32;
          break;
        case 4:
          shift = 144;
          break;
        case 5:
          shift = 63;
          break;
        case 6:
          shift = 237;
          break;
        case 7:
          shift = 232;
          break;
        case 8:
          shift = 35;
          break;
        case 9:
          shift = 12;
          break;
        case 10:
          shift = 29;
          break;
        case 11:
          shift = 148;
          break;
        case 12:
          shift = 7;
          break;
        case 13:
          shift = 223;
          break;
        case 14:
          shift = 195;
          break;
        case 15:
          shift = 199;
          break;
        case 16:
          shift = 109;
          break;
        case 17:
          shift = 52;
          break;
        case 18:
          shift = 185;
          break;
        case 19:
          shift = 147;
          break;
        case 20:
          shift = 26;
          break;
        case 21:
          shift = 143;
          break;
        case 22:
          shift = 141;
          break;
        case 23:
          shift = 190;
          break;
        case 24:
          shift = 219;
          break;
        case 25:
          shift = 125;
          break;
        case 26:
          shift = 105;
          break;
        case 27:
          shift = 193;
          break;
        case 28:
          shift = 200;
          break;
        case 29:
          shift = 15;
          break;
        case 30:
          shift = 158;
          break;
        case 31:
          shift = 85;
          break;
        case 32:
          shift = 61;
          break;
        case 33:
          shift = 182;
          break;
        case 34:
          shift = 45;
          break;
        case 35:
          shift = 25;
          break;
        case 36:
          shift = 42;
          break;
        case 37:
          shift = 228;
          break;
        case 38:
          shift = 135;
          break;
        case 39:
          shift = 121;
          break;
        case 40:
          shift = 189;
          break;
        case 41:
          shift = 167;
          break;
        case 42:
          shift = 201;
          break;
        case 43:
          shift = 14;
          break;
        case 44:
          shift = 22;
          break;
        case 45:
          shift = 238;
          break;
        case 46:
          shift = 233;
          break;
        case 47:
          shift = 168;
          break;
        case 48:
          shift = 227;
          break;
        case 49:
          shift = 140;
          break;
        case 50:
          shift = 86;
          break;
        case 51:
          shift = 76;
          break;
        case 52:
          shift = 247;
          break;
        case 53:
          shift = 229;
          break;
        case 54:
          shift = 206;
          break;
        case 55:
          shift = 62;
          break;
        case 56:
          shift = 246;
          break;
        case 57:
          shift = 81;
          break;
        case 58:
          shift = 65;
          break;
        case 59:
          shift = 104;
          break;
        case 60:
          shift = 33;
          break;
        case 61:
          shift = 20;
          break;
        case 62:
          shift = 157;
          break;
        case 63:
          shift = 177;
          break;
        case 64:
          shift = 36;
          break;
        case 65:
          shift = 225;
          break;
        case 66:
          shift = 198;
          break;
        case 67:
          shift = 134;
          break;
        case 68:
          shift = 92;
          break;
        case 69:
          shift = 34;
          break;
        case 70:
          shift = 176;
          break;
        case 71:
          shift = 192;
          break;
        case 72:
          shift = 99;
          break;
        case 73:
          shift = 87;
          break;
        case 74:
          shift = 239;
          break;
        case 75:
          shift = 40;
          break;
        case 76:
          shift = 56;
          break;
        case 77:
          shift = 102;
          break;
        case 78:
          shift = 243;
          break;
        case 79:
          shift = 44;
          break;
        case 80:
          shift = 160;
          break;
        case 81:
          shift = 191;
          break;
        case 82:
          shift = 96;
          break;
        case 83:
          shift = 216;
          break;
        case 84:
          shift = 128;
          break;
        case 85:
          shift = 252;
          break;
        case 86:
          shift = 254;
          break;
        case 87:
          shift = 146;
          break;
        case 88:
          shift = 151;
          break;
        case 89:
          shift = 24;
          break;
        case 90:
          shift = 116;
          break;
        case 91:
          shift = 23;
          break;
        case 92:
          shift = 138;
          break;
        case 93:
          shift = 112;
          break;
        case 94:
          shift = 0;
          break;
        case 95:
          shift = 60;
          break;
        case 96:
          shift = 27;
          break;
        case 97:
          shift = 205;
          break;
        case 98:
          shift = 68;
          break;
        case 99:
          shift = 166;
          break;
        case 100:
          shift = 224;
          break;
        case 101:
          shift = 244;
          break;
        case 102:
          shift = 49;
          break;
        case 103:
          shift = 70;
          break;
        case 104:
          shift = 30;
          break;
        case 105:
          shift = 101;
          break;
        case 106:
          shift = 114;
          break;
        case 107:
          shift = 103;
          break;
        case 108:
          shift = 106;
          break;
        case 109:
          shift = 75;
          break;
        case 110:
          shift = 124;
          break;
        case 111:
          shift = 117;
          break;
        case 112:
          shift = 2;
          break;
        case 113:
          shift = 111;
          break;
        case 114:
          shift = 95;
          break;
        case 115:
          shift = 119;
          break;
        case 116:
          shift = 152;
          break;
        case 117:
          shift = 19;
          break;
        case 118:
          shift = 202;
          break;
        case 119:
          shift = 249;
          break;
        case 120:
          shift = 255;
          break;
        case 121:
          shift = 37;
          break;
        case 122:
          shift = 67;
          break;
        case 123:
          shift = 248;
          break;
        case 124:
          shift = 196;
          break;
        case 125:
          shift = 122;
          break;
        case 126:
          shift = 72;
          break;
        case 127:
          shift = 209;
          break;
        case 128:
          shift = 50;
          break;
        case 129:
          shift = 215;
          break;
        case 130:
          shift = 231;
          break;
        case 131:
          shift = 73;
          break;
        case 132:
          shift = 123;
          break;
        case 133:
          shift = 180;
          break;
        case 134:
          shift = 241;
          break;
        case 135:
          shift = 226;
          break;
        case 136:
          shift = 161;
          break;
        case 137:
          shift = 51;
          break;
        case 138:
          shift = 74;
          break;
        case 139:
          shift = 169;
          break;
        case 140:
          shift = 181;
          break;
        case 141:
          shift = 235;
          break;
        case 142:
          shift = 164;
          break;
        case 143:
          shift = 179;
          break;
        case 144:
          shift = 41;
          break;
        case 145:
          shift = 9;
          break;
        case 146:
          shift = 90;
          break;
        case 147:
          shift = 79;
          break;
        case 148:
          shift = 251;
          break;
        case 149:
          shift = 188;
          break;
        case 150:
          shift = 136;
          break;
        case 151:
          shift = 204;
          break;
        case 152:
          shift = 126;
          break;
        case 153:
          shift = 133;
          break;
        case 154:
          shift = 127;
          break;
        case 155:
          shift = 210;
          break;
        case 156:
          shift = 118;
          break;
        case 157:
          shift = 240;
          break;
        case 158:
          shift = 13;
          break;
        case 159:
          shift = 113;
          break;
        case 160:
          shift = 221;
          break;
        case 161:
          shift = 214;
          break;
        case 162:
          shift = 71;
          break;
        case 163:
          shift = 186;
          break;
        case 164:
          shift = 175;
          break;
        case 165:
          shift = 137;
          break;
        case 166:
          shift = 97;
          break;
        case 167:
          shift = 170;
          break;
        case 168:
          shift = 66;
          break;
        case 169:
          shift = 38;
          break;
        case 170:
          shift = 83;
          break;
        case 171:
          shift = 5;
          break;
        case 172:
          shift = 187;
          break;
        case 173:
          shift = 48;
          break;
        case 174:
          shift = 155;
          break;
        case 175:
          shift = 132;
          break;
        case 176:
          shift = 108;
          break;
        case 177:
          shift = 59;
          break;
        case 178:
          shift = 110;
          break;
        case 179:
          shift = 130;
          break;
        case 180:
          shift = 46;
          break;
        case 181:
          shift = 17;
          break;
        case 182:
          shift = 21;
          break;
        case 183:
          shift = 53;
          break;
        case 184:
          shift = 220;
          break;
        case 185:
          shift = 6;
          break;
        case 186:
          shift = 3;
          break;
        case 187:
          shift = 16;
          break;
        case 188:
          shift = 88;
          break;
        case 189:
          shift = 107;
          break;
        case 190:
          shift = 150;
          break;
        case 191:
          shift = 184;
          break;
        case 192:
          shift = 31;
          break;
        case 193:
          shift = 203;
          break;
        case 194:
          shift = 194;
          break;
        case 195:
          shift = 10;
          break;
        case 196:
          shift = 165;
          break;
        case 197:
          shift = 100;
          break;
        case 198:
          shift = 18;
          break;
        case 199:
          shift = 1;
          break;
        case 200:
          shift = 8;
          break;
        case 201:
          shift = 242;
          break;
        case 202:
          shift = 230;
          break;
        case 203:
          shift = 89;
          break;
        case 204:
          shift = 207;
          break;
        case 205:
          shift = 129;
          break;
        case 206:
          shift = 93;
          break;
        case 207:
          shift = 55;
          break;
        case 208:
          shift = 149;
          break;
        case 209:
          shift = 172;
          break;
        case 210:
          shift = 217;
          break;
        case 211:
          shift = 236;
          break;
        case 212:
          shift = 159;
          break;
        case 213:
          shift = 145;
          break;
        case 214:
          shift = 171;
          break;
        case 215:
          shift = 58;
          break;
        case 216:
          shift = 174;
          break;
        case 217:
          shift = 120;
          break;
        case 218:
          shift = 4;
          break;
        case 219:
          shift = 211;
          break;
        case 220:
          shift = 218;
          break;
        case 221:
          shift = 39;
          break;
        case 222:
          shift = 94;
          break;
        case 223:
          shift = 77;
          break;
        case 224:
          shift = 57;
          break;
        case 225:
          shift = 11;
          break;
        case 226:
          shift = 222;
          break;
        case 227:
          shift = 163;
          break;
        case 228:
          shift = 47;
          break;
        case 229:
          shift = 69;
          break;
        case 230:
          shift = 212;
          break;
        case 231:
          shift = 28;
          break;
        case 232:
          shift = 250;
          break;
        case 233:
          shift = 183;
          break;
        case 234:
          shift = 91;
          break;
        case 235:
          shift = 54;
          break;
        case 236:
          shift = 173;
          break;
        case 237:
          shift = 178;
          break;
        case 238:
          shift = 213;
          break;
        case 239:
          shift = 197;
          break;
        case 240:
          shift = 208;
          break;
        case 241:
          shift = 131;
          break;
        case 242:
          shift = 64;
          break;
        case 243:
          shift = 43;
          break;
        case 244:
          shift = 80;
          break;
        case 245:
          shift = 84;
          break;
        case 246:
          shift = 156;
          break;
        case 247:
          shift = 154;
          break;
        case 248:
          shift = 139;
          break;
        case 249:
          shift = 245;
          break;
        case 250:
          shift = 82;
          break;
        case 251:
          shift = 153;
          break;
        case 252:
          shift = 78;
          break;
        case 253:
          shift = 253;
          break;
        case 254:
          shift = 115;
          break;
        default:
          shift = 98;
          break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int current = position;
        char ch = chars[current];
        if (parity == 0) {
          chars[current] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[current] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
