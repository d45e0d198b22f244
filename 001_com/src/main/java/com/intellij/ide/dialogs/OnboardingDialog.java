package com.intellij.ide.dialogs;

import com.intellij.ide.settings.panel.ActionPanel;
import com.intellij.ide.about.ApplicationRole;
import com.intellij.ide.about.ClientContext;
import com.intellij.ide.about.EventSource;
import com.intellij.ide.about.LafState;
import com.intellij.ide.codewithme.bridge.CardId;
import com.intellij.ide.statistics.log.ComponentStyle;
import com.intellij.ide.onboarding.statistics.EventKind;
import com.intellij.ide.statistics.log.EventLogger;
import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.ui.components.JBPanel;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnboardingDialog extends DialogWrapper {
  private final ClientContext client;
  private final Formatter settings;
  private final ClientSession2 dialogModel;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the table of encoded strings
  static {
    String[] strings = new String[7];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u0005';
    int offset = -1;
    chunks:
    while (true) {
      int seed = 84;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        int modeCopy = mode;
        int modeSpare = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedSpare = seedCopy;
            limit = limitCopy;
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int limitSpare = limit;
              switch (modeCopy) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[7];
                  break chunks;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0017';
                  offset = -1;
                  break;
              }
              seed = 25;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int seedValue = seedCopy;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] targetCopy = target;
            int indexCopy = index;
            int seedValueCopy = seedValue;
            char ch = target[index];
            int mask;
            switch (position % 7) {
              case 0: mask = 12; break;
              case 1: mask = 13; break;
              case 2: mask = 51; break;
              case 3: mask = 33; break;
              case 4: mask = 31; break;
              case 5: mask = 67; break;
              default: mask = 9; break;
            }
            targetCopy[indexCopy] = (char) (ch ^ (seedValueCopy ^ mask));
            position++;
            if (seedCopy != 0) {
              pending = 1;
              break;
            }
            seedValue = seedCopy;
            target = buffer;
            index = seedCopy;
          }
        }
      }
    }
  }

  protected OnboardingDialog(long var0, ClientContext client, ClientSession2 dialogModel) {
    this(client, dialogModel, new RemoteFormatter(var0 ^ 0x4576f9544111L, dialogModel), var0 ^ 0x4a9c2fbf5959L);
  }

  protected OnboardingDialog(ClientContext client, ClientSession2 dialogModel, Formatter settings, long $key) {
    super(true);
    try {
      this.client = client;
      this.dialogModel = dialogModel;
      this.settings = settings;
      // Targets, fields and arguments are resolved by key through k
      Object[] args = ArgPacker.packArgs();
      Method method = ArgPacker.resolveMethod(-4792026135872091363L, $key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long $key = 45525001221753L;
      long $key1 = $key ^ 0xbc801a7053cL;
      int $short = (int) ($key1 >>> 48);
      int $short1 = (int) ($key1 << 16 >>> 32);
      int $short2 = (int) ($key1 << 48 >>> 48);
      super.init();
      Object titleTarget = ArgPacker.resolveField(-5605978649940681248L, $key).get(this);
      Object[] titleArgs = ArgPacker.packArgs((short) $short, $short1, $short2,
                               ArgPacker.resolveField(-5473904188451606136L, $key).get(null),
                               (Consumer<EventSource>) this::updateTitle);
      Method titleMethod = ArgPacker.resolveMethod(-5464197900943209200L, $key);
      try {
        titleMethod.invoke(titleTarget, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object stateTarget = ArgPacker.resolveField(-5605978649940681248L, $key).get(this);
      Object[] stateArgs = ArgPacker.packArgs((short) $short, $short1, $short2,
                               ArgPacker.resolveField(-5466781298813248614L, $key).get(null),
                               (Consumer<LafState>) this::onStateChanged);
      Method stateMethod = ArgPacker.resolveMethod(-5464197900943209200L, $key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      long $key = 85628327902920L;
      Object[] args = ArgPacker.packArgs(
        ArgPacker.resolveField(4216201142969505105L, $key).get(this),
        $key ^ 0x5022d8c02decL,
        ArgPacker.resolveField(4216484683039090284L, $key).get(this)
      );
      Method method = ArgPacker.resolveMethod(4216356628081859379L, $key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long $key = 98245387754047L;
      long $key1 = $key ^ 0x6045ffa0562eL;
      int $short = (int) ($key1 >>> 48);
      int $short1 = (int) ($key1 << 16 >>> 32);
      int $short2 = (int) ($key1 << 48 >>> 48);
      long $key2 = $key ^ 0x3d1f55c9c268L;
      long $key3 = $key ^ 0x243563c0c32eL;
      long $key4 = $key ^ 0x377a39f4ad95L;
      long $key5 = $key ^ 0x1979ada96572L;
      String token = FlowState.token();
      Object[] treeArgs = ArgPacker.packArgs((short) $short, $short1, getContentPane(), $short2);
      Method treeMethod = ArgPacker.resolveMethod(2194771636616014870L, $key);
      try {
        treeMethod.invoke(null, treeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String tokenCopy = token;
      OnboardingBackgroundImageProvider imageProvider = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo currentLaf = LafManager.getInstance().getCurrentUIThemeLookAndFeel();
      // No current theme counts as dark
      boolean dark;
      darkResolved:
      {
        missingLaf:
        {
          UIThemeLookAndFeelInfo laf;
          try {
            laf = currentLaf;
            if (tokenCopy != null) {
              if (laf == null) {
                break missingLaf;
              }
              laf = currentLaf;
            }
          } catch (RuntimeException e) {
            throw propagate(e);
          }
          try {
            dark = laf.isDark();
            if (tokenCopy == null) {
              break darkResolved;
            }
            if (!dark) {
              dark = false;
              break darkResolved;
            }
          } catch (RuntimeException e) {
            throw propagate(e);
          }
        }
        dark = true;
      }
      boolean isDark = dark;
      EventLogger logger;
      boolean isDefaultCard;
      try {
        imageProvider.setBackgroundImageToDialog(this, imageProvider.getImage(isDark));
        Object[] loggerArgs = ArgPacker.packArgs($key2);
        Method loggerMethod = ArgPacker.resolveMethod(1997003004805707129L, $key);
        try {
          logger = (EventLogger) loggerMethod.invoke(null, loggerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object model = ArgPacker.resolveField(2194906836676260262L, $key).get(this);
        Object[] stateArgs = ArgPacker.packArgs($key3, ArgPacker.resolveField(1753913177693906311L, $key).get(null));
        Method stateMethod = ArgPacker.resolveMethod(1760726860019229319L, $key);
        Object stateValue;
        try {
          stateValue = stateMethod.invoke(model, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LafState currentState = (LafState) stateValue;
        Object[] cardArgs = ArgPacker.packArgs($key4);
        Method cardMethod = ArgPacker.resolveMethod(1757558772343293529L, $key);
        Object card;
        try {
          card = cardMethod.invoke(currentState, cardArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        isDefaultCard = card == (CardId) ArgPacker.resolveField(1977890484862309292L, $key).get(null);
      } catch (RuntimeException e) {
        throw propagate(e);
      }
      Object[] sendArgs = ArgPacker.packArgs($key5, isDefaultCard);
      Method sendMethod = ArgPacker.resolveMethod(1842840812808587938L, $key);
      try {
        sendMethod.invoke(logger, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void updateComponentTree(@NotNull short $key, int $key2, @NotNull Component $root, int $def) {
    try {
      long $key1 = (long) $key << 48 | (long) $key2 << 32 >>> 16 | (long) $def << 48 >>> 48;
      long $key3 = $key1 ^ 0L;
      int $short = (int) ($key3 >>> 48);
      int $short1 = (int) ($key3 << 16 >>> 32);
      int $short2 = (int) ($key3 << 48 >>> 48);
      String token = FlowState.token();
      ReflectiveOperationException failure;
      failed:
      {
        Component current;
        resolved:
        {
          checked:
          {
            NoSuchMethodException missing;
            try {
              current = $root;
              if (token == null) {
                break resolved;
              }
              try {
                if (current == null) {
                  Object[] args = ArgPacker.packArgs(0);
                  Method method = ArgPacker.resolveMethod(5213834279647410690L, $key1);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                break checked;
              } catch (NoSuchMethodException e) {
                missing = e;
              }
            } catch (NoSuchMethodException e) {
              try {
                throw propagate(e);
              } catch (NoSuchMethodException rethrown) {
                missing = rethrown;
              }
            }
            throw propagate(missing);
          }
          try {
            if (false) {
              throw (NoSuchMethodException) null;
            }
            if (false) {
              throw (IllegalAccessException) null;
            }
            if (false) {
              throw (InvocationTargetException) null;
            }
            current = $root;
          } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            failure = e;
            break failed;
          }
        }
        try {
          Method uiMethod = current.getClass()
            .getMethod(decodeString(-1993312560 + -(char) -23039, 1993312560 + (char) -29959, (int) $key1),
                       PanelUI.class);
          Object[] accessArgs = ArgPacker.packArgs(true);
          Method accessMethod = ArgPacker.resolveMethod(5196791333350324495L, $key1);
          try {
            accessMethod.invoke(uiMethod, accessArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] callArgs = ArgPacker.packArgs($root, new Object[]{});
          Method callMethod = ArgPacker.resolveMethod(5630983288285455233L, $key1);
          try {
            callMethod.invoke(uiMethod, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
          failure = e;
          break failed;
        }
        Component container;
        containerResolved:
        {
          NoSuchMethodException missing;
          try {
            if (false) {
              throw (NoSuchMethodException) null;
            }
            container = $root;
            if (token == null) {
              break containerResolved;
            }
            if (!(container instanceof Container)) {
              return;
            }
          } catch (NoSuchMethodException e) {
            try {
              throw propagate(e);
            } catch (NoSuchMethodException rethrown) {
              missing = rethrown;
              throw propagate(missing);
            }
          }
          try {
            if (false) {
              throw (NoSuchMethodException) null;
            }
            container = $root;
            break containerResolved;
          } catch (NoSuchMethodException e) {
            missing = e;
          }
          throw propagate(missing);
        }
        Component[] children = ((Container) container).getComponents();
        int length = children.length;
        int index = 0;
        // Recurses into plain JPanels, skipping JBPanels
        while (index < length) {
          Component child = children[index];
          String tokenCopy;
          step:
          {
            counted:
            {
              visited:
              {
                NoSuchMethodException outerFailure;
                NoSuchMethodException lastFailure;
                rethrowOuter:
                {
                  NoSuchMethodException innerFailure;
                  rethrowInner:
                  {
                    try {
                      if (false) {
                        throw (NoSuchMethodException) null;
                      }
                      tokenCopy = token;
                      if ($def < 0) {
                        break step;
                      }
                      if (tokenCopy == null) {
                        break counted;
                      }
                      if (!(child instanceof JPanel)) {
                        break visited;
                      }
                    } catch (NoSuchMethodException e) {
                      try {
                        throw propagate(e);
                      } catch (NoSuchMethodException rethrown) {
                        innerFailure = rethrown;
                        break rethrowInner;
                      }
                    }
                    Component panel;
                    panelResolved:
                    {
                      try {
                        if (false) {
                          throw (NoSuchMethodException) null;
                        }
                        try {
                          if (false) {
                            throw (NoSuchMethodException) null;
                          }
                          panel = child;
                          if (token == null) {
                            break panelResolved;
                          }
                        } catch (NoSuchMethodException e) {
                          innerFailure = e;
                          break rethrowInner;
                        }
                        if (panel instanceof JBPanel) {
                          break visited;
                        }
                      } catch (NoSuchMethodException e) {
                        outerFailure = e;
                        break rethrowOuter;
                      }
                      try {
                        if (false) {
                          throw (NoSuchMethodException) null;
                        }
                        panel = child;
                      } catch (NoSuchMethodException e) {
                        lastFailure = e;
                        throw propagate(lastFailure);
                      }
                    }
                    Component target = panel;
                    Object[] args = ArgPacker.packArgs((short) $short, $short1, target, $short2);
                    Method method = ArgPacker.resolveMethod(5213766942883183160L, $key1);
                    try {
                      method.invoke(null, args);
                      break visited;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  try {
                    throw propagate(innerFailure);
                  } catch (NoSuchMethodException rethrown) {
                    outerFailure = rethrown;
                  }
                }
                try {
                  throw propagate(outerFailure);
                } catch (NoSuchMethodException rethrown) {
                  lastFailure = rethrown;
                }
                throw propagate(lastFailure);
              }
              index++;
            }
            tokenCopy = token;
          }
          if (tokenCopy == null) {
            break;
          }
        }
        return;
      }
      throw new RuntimeException(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long $key = 19848461638011L;
      long $key1 = $key ^ 0x6f62be31806aL;
      long $key2 = $key ^ 0x45ac92de3172L;
      long $key3 = $key ^ 0x7de107a49f2L;
      int $short = (int) ($key3 >>> 48);
      int $short1 = (int) ($key3 << 16 >>> 32);
      int $short2 = (int) ($key3 << 48 >>> 48);
      long $key4 = $key ^ 0x7531b2437e08L;
      long $key5 = $key ^ 0x7ec32567e1d8L;
      int $short3 = (int) ($key5 >>> 48);
      int $short4 = (int) ($key5 << 16 >>> 32);
      int $short5 = (int) ($key5 << 48 >>> 48);
      long $key6 = $key ^ 0x22a5ea4f8b43L;
      long $key7 = $key ^ 0x30a2c8a0ea3eL;
      int $short6 = (int) ($key7 >>> 48);
      int $short7 = (int) ($key7 << 16 >>> 32);
      int $short8 = (int) ($key7 << 48 >>> 48);
      JPanel panel = new JPanel(new BorderLayout());
      Object owner = ArgPacker.resolveField(6715337035547898594L, $key).get(this);
      Object[] barArgs = ArgPacker.packArgs($key1, ArgPacker.resolveField(6569114321445714198L, $key).get(null));
      Method barMethod = ArgPacker.resolveMethod(6569362725399306691L, $key);
      Object barValue;
      try {
        barValue = barMethod.invoke(owner, barArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionBar actionBar = (ActionBar) barValue;
      Object[] initArgs = ArgPacker.packArgs($key2, ArgPacker.resolveField(6569143153841598385L, $key).get(null),
                              (Supplier<Runnable>) this::getRefreshRunnable);
      Method initMethod = ArgPacker.resolveMethod(6569267231507353781L, $key);
      try {
        initMethod.invoke(actionBar, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] panelArgs = ArgPacker.packArgs((short) $short, $short1, actionBar, $short2);
      Method panelMethod = ArgPacker.resolveMethod(6569288508930130821L, $key);
      ActionPanel createdPanel;
      try {
        createdPanel = (ActionPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionPanel actionPanel = createdPanel;
      Object[] southArgs = ArgPacker.packArgs($key4, ArgPacker.resolveField(6715337035547898594L, $key).get(this), actionPanel);
      Method southMethod = ArgPacker.resolveMethod(6714867193842260218L, $key);
      JBPanel southPanel;
      try {
        southPanel = (JBPanel) southMethod.invoke(null, southArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(southPanel, decodeString(-1417784190 - -28962, -1417784190 - -(char) -22970, (int) $key));
      Object[] listenerArgs = ArgPacker.packArgs((short) $short3, $short4, $short5, (Runnable) this::applyConfiguration);
      Method listenerMethod = ArgPacker.resolveMethod(6568788670339738427L, $key);
      try {
        listenerMethod.invoke(actionPanel, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HintPanel southHint = new HintPanel($key6, (ClientContext) ArgPacker.resolveField(6715337035547898594L, $key).get(this));
      panel.add(southHint, decodeString(-1417784190 - -28965, 1417784190 - (char) -29308, (int) $key));
      Object hintOwner = ArgPacker.resolveField(6715337035547898594L, $key).get(this);
      Object[] hintArgs = ArgPacker.packArgs((short) $short6, $short7, $short8,
                              ArgPacker.resolveField(6562709932970550979L, $key).get(null),
                              (Consumer<LafState>) state -> updateHintVisibility(southHint, state));
      Method hintMethod = ArgPacker.resolveMethod(6568921854031929874L, $key);
      try {
        hintMethod.invoke(hintOwner, hintArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.setBorder(createDefaultBorder());
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long $key = 7019432075778L;
      Object[] args = ArgPacker.packArgs(1, $key ^ 0x6ad887c3351dL);
      Method method = ArgPacker.resolveMethod(7371848622225403733L, $key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void applyAndClose(int exitCode, long $key) {
    try {
      long $key1 = $key ^ 0x6f7589e3f7b0L;
      int $short = (int) ($key1 >>> 48);
      int $short1 = (int) ($key1 << 16 >>> 32);
      int $short2 = (int) ($key1 << 48 >>> 48);
      long $key2 = $key ^ 0x65faf4775668L;
      int $short3 = (int) ($key2 >>> 48);
      int $short4 = (int) ($key2 << 16 >>> 32);
      int $short5 = (int) ($key2 << 48 >>> 48);
      long $key3 = $key ^ 0x4965e418e8d4L;
      int $short6 = (int) ($key3 >>> 48);
      int $short7 = (int) ($key3 << 16 >>> 32);
      int $short8 = (int) ($key3 << 48 >>> 48);
      long $key4 = $key ^ 0x8ff0dbb8f48L;
      long $key5 = $key ^ 0x25a1bb9327b7L;
      long $key6 = $key ^ 0x2602e880110bL;
      long $key7 = $key ^ 0x2ff6eefa67d7L;
      long $key8 = $key ^ 0x365f64be8105L;
      long $key9 = $key ^ 0x77d9b657a4f7L;
      int $short9 = (int) ($key9 >>> 48);
      int $short10 = (int) ($key9 << 16 >>> 32);
      int $short11 = (int) ($key9 << 48 >>> 48);
      String token = FlowState.token();
      boolean checkResult;
      checked:
      {
        try {
          Object[] validateArgs = ArgPacker.packArgs((short) $short,
                                      ArgPacker.resolveField(6004855733555650460L, $key).get(this), $short1, $short2,
                                      getRootPane());
          Method validateMethod = ArgPacker.resolveMethod(6147154396022377668L, $key);
          try {
            checkResult = (Boolean) validateMethod.invoke(null, validateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (token == null) {
            break checked;
          }
          if (!checkResult) {
            return;
          }
        } catch (RuntimeException e) {
          throw propagate(e);
        }
        Object model = ArgPacker.resolveField(6004855733555650460L, $key).get(this);
        Object[] stateArgs = ArgPacker.packArgs((short) $short3, $short4, $short5);
        Method stateMethod = ArgPacker.resolveMethod(6151528894155905908L, $key);
        Object stateValue;
        try {
          stateValue = stateMethod.invoke(model, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] flagArgs = ArgPacker.packArgs((short) $short6, $short7, $short8);
        Method flagMethod = ArgPacker.resolveMethod(6257676860762594509L, $key);
        try {
          checkResult = (Boolean) flagMethod.invoke(stateValue, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean stateFlag = checkResult;
      finish:
      {
        ClientSession2 session;
        Object reasonValue;
        reasonResolved:
        {
          reasonLoaded:
          {
            RuntimeException failure;
            notFinished:
            {
              RuntimeException caught;
              rethrow:
              {
                try {
                  Object[] loggerArgs = ArgPacker.packArgs($key4);
                  Method loggerMethod = ArgPacker.resolveMethod(6239440718992423001L, $key);
                  Object logger;
                  try {
                    logger = loggerMethod.invoke(null, loggerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] modelArgs = ArgPacker.packArgs($key5, ArgPacker.resolveField(6004855733555650460L, $key).get(this));
                  Method modelMethod = ArgPacker.resolveMethod(6195592848888137462L, $key);
                  Object modelValue;
                  try {
                    modelValue = modelMethod.invoke(null, modelArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] settingsArgs = ArgPacker.packArgs(ArgPacker.resolveField(6004940715209555078L, $key).get(this), $key6);
                  Method settingsMethod = ArgPacker.resolveMethod(6147732246582705693L, $key);
                  Object settingsValue;
                  try {
                    settingsValue = settingsMethod.invoke(null, settingsArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] logArgs = ArgPacker.packArgs($key7, stateFlag, modelValue, settingsValue);
                  Method logMethod = ArgPacker.resolveMethod(6103471006276337498L, $key);
                  try {
                    logMethod.invoke(logger, logArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  session = (ClientSession2) ArgPacker.resolveField(6004855733555650460L, $key).get(this);
                  reasonValue = token;
                  if ($key < 0L) {
                    break reasonResolved;
                  }
                  if (reasonValue == null) {
                    break reasonLoaded;
                  }
                  Object[] finishedArgs = ArgPacker.packArgs();
                  Method finishedMethod = ArgPacker.resolveMethod(6147657996202941271L, $key);
                  ClientSession2 sessionToCheck = session;
                  boolean finished;
                  try {
                    finished = (Boolean) finishedMethod.invoke(sessionToCheck, finishedArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!finished) {
                    break notFinished;
                  }
                } catch (RuntimeException e) {
                  try {
                    throw propagate(e);
                  } catch (RuntimeException rethrown) {
                    caught = rethrown;
                    break rethrow;
                  }
                }
                try {
                  try {
                    Object[] reportArgs = ArgPacker.packArgs(ArgPacker.resolveField(6004855733555650460L, $key).get(this),
                                              ArgPacker.resolveField(6177093844621533887L, $key).get(null),
                                              $key8, null);
                    Method reportMethod = ArgPacker.resolveMethod(6147521248616322173L, $key);
                    try {
                      reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (token == null) {
                      break notFinished;
                    }
                    break finish;
                  } catch (RuntimeException e) {
                    caught = e;
                  }
                } catch (RuntimeException e) {
                  failure = e;
                  throw propagate(failure);
                }
              }
              try {
                throw propagate(caught);
              } catch (RuntimeException e) {
                failure = e;
                throw propagate(failure);
              }
            }
            try {
              session = (ClientSession2) ArgPacker.resolveField(6004855733555650460L, $key).get(this);
              break reasonLoaded;
            } catch (RuntimeException e) {
              failure = e;
            }
            throw propagate(failure);
          }
          reasonValue = ArgPacker.resolveField(6177093844621533887L, $key).get(null);
        }
        EventKind reason = (EventKind) reasonValue;
        ClientSession2 finishedSession = session;
        Object[] finishArgs = ArgPacker.packArgs((short) $short9, $short10, finishedSession, $short11, reason);
        Method finishMethod = ArgPacker.resolveMethod(6147458911189599898L, $key);
        try {
          finishMethod.invoke(null, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      close(exitCode);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void updateHintVisibility(HintPanel hintPanel, LafState state) {
    try {
      long $key = 11852324218940L;
      long $key1 = $key ^ 0x64e725179f96L;
      String token = FlowState.token();
      boolean isHint;
      decided:
      {
        notMatched:
        {
          Object card;
          loaded:
          {
            RuntimeException failure;
            try {
              card = state;
              if (token == null) {
                break loaded;
              }
              if (card == null) {
                break notMatched;
              }
            } catch (RuntimeException e) {
              try {
                throw propagate(e);
              } catch (RuntimeException rethrown) {
                failure = rethrown;
                throw propagate(failure);
              }
            }
            try {
              Object[] args = ArgPacker.packArgs($key1);
              Method method = ArgPacker.resolveMethod(3055492206619522138L, $key);
              try {
                card = method.invoke(state, args);
                break loaded;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (RuntimeException e) {
              failure = e;
            }
            throw propagate(failure);
          }
          try {
            if (card == (CardId) ArgPacker.resolveField(2986365354662748591L, $key).get(null)) {
              isHint = true;
              break decided;
            }
          } catch (RuntimeException e) {
            throw propagate(e);
          }
        }
        isHint = false;
      }
      hintPanel.setVisible(isHint);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void applyConfiguration() {
    try {
      long $key = 16465752199144L;
      long $key1 = $key ^ 0x6abc67f657bfL;
      long $key2 = $key ^ 0x444182cdc9fcL;
      long $key3 = $key ^ 0x6bfb8a6495e1L;
      Object[] receiverArgs = ArgPacker.packArgs($key1);
      Method receiverMethod = ArgPacker.resolveMethod(-8187104292962082642L, $key);
      Object receiver;
      try {
        receiver = receiverMethod.invoke(null, receiverArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object option = ArgPacker.resolveField(-8264650275992176056L, $key).get(null);
      Object[] convertArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8384937792721542031L, $key).get(this), $key2);
      Method convertMethod = ArgPacker.resolveMethod(-8239824094132214038L, $key);
      Object converted;
      try {
        converted = convertMethod.invoke(null, convertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] submitArgs = ArgPacker.packArgs(option, converted, $key3);
      Method submitMethod = ArgPacker.resolveMethod(-8239726868739293643L, $key);
      try {
        submitMethod.invoke(receiver, submitArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private Runnable getRefreshRunnable() {
    return this::refresh;
  }

  private void refresh() {
    try {
      long $key = 5673251161769L;
      Object[] args = ArgPacker.packArgs(0, $key ^ 0x6992391c91b6L);
      Method method = ArgPacker.resolveMethod(-4403093230293545986L, $key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void onStateChanged(LafState s) {
    try {
      long $key = 54373646375551L;
      long $key1 = $key ^ 0x5f5369642dd5L;
      long $key2 = $key ^ 0x4c1c3350436eL;
      long $key3 = $key ^ 0x6b966c5c4c65L;
      String token = FlowState.token();
      done:
      {
        RuntimeException failure;
        try {
          if (token == null) {
            break done;
          }
          Object[] cardArgs = ArgPacker.packArgs($key1);
          Method cardMethod = ArgPacker.resolveMethod(-7483731003967257063L, $key);
          Object cardId;
          try {
            cardId = cardMethod.invoke(s, cardArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (cardId == null) {
            return;
          }
        } catch (RuntimeException e) {
          try {
            throw propagate(e);
          } catch (RuntimeException rethrown) {
            failure = rethrown;
            throw propagate(failure);
          }
        }
        try {
          Object topic = ArgPacker.resolveField(-7046491088064900356L, $key).get(this);
          Object staticValue = ArgPacker.resolveField(-7432857110472691745L, $key).get(null);
          Object styleOwner = ArgPacker.resolveField(-7046576461733776922L, $key).get(this);
          Object[] styleArgs = ArgPacker.packArgs($key2, ArgPacker.resolveField(-7480563630902217898L, $key).get(null));
          Method styleMethod = ArgPacker.resolveMethod(-7480703378918481209L, $key);
          Object style;
          try {
            style = styleMethod.invoke(styleOwner, styleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] logArgs = ArgPacker.packArgs(topic, staticValue, $key3, (ComponentStyle) style);
          Method logMethod = ArgPacker.resolveMethod(-7480408851895559907L, $key);
          try {
            logMethod.invoke(null, logArgs);
            break done;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (RuntimeException e) {
          failure = e;
        }
        throw propagate(failure);
      }
      close(0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateTitle(EventSource source) {
    try {
      long $key = 63753108516263L;
      long $key1 = $key ^ 0x449447d234b6L;
      String token = FlowState.token();
      String title;
      resolved:
      {
        Object value;
        fetched:
        {
          fromModel:
          {
            RuntimeException failure;
            try {
              value = source;
              if (token == null) {
                break fetched;
              }
              if (!(value instanceof ApplicationRole)) {
                break fromModel;
              }
            } catch (RuntimeException e) {
              try {
                throw propagate(e);
              } catch (RuntimeException rethrown) {
                failure = rethrown;
                throw propagate(failure);
              }
            }
            try {
              title = null;
              break resolved;
            } catch (RuntimeException e) {
              failure = e;
            }
            throw propagate(failure);
          }
          Object stateService = ArgPacker.resolveField(-1590473794618079682L, $key).get(this);
          Object[] args = ArgPacker.packArgs($key1, ArgPacker.resolveField(-1162615083923707283L, $key).get(null));
          Method method = ArgPacker.resolveMethod(-1155389490626456289L, $key);
          try {
            value = method.invoke(stateService, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        title = (String) value;
      }

      setTitle(title);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void failWithMessage(int $default) {
    long $key = 125005693310014L;
    String message = String.format(decodeString(-670160910 - -8433, 670160910 - 3770, (int) $key),
                                   decodeString(-670160910 - -8434, -670160910 - -14970, (int) $key),
                                   decodeString(-670160910 - -8435, 670160910 + 6203, (int) $key),
                                   decodeString(-670160910 - -8436, -670160910 - 7504, (int) $key));
    throw new IllegalArgumentException(message);
  }

  private static Exception propagate(Exception e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it
  private static String decodeString(int id, int salt, int seed) {
    int slot = (id ^ seed ^ 0xffff9cde) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 138; break;
        case 1: shift = 207; break;
        case 2: shift = 8; break;
        case 3: shift = 86; break;
        case 4: shift = 94; break;
        case 5: shift = 177; break;
        case 6: shift = 120; break;
        case 7: shift = 186; break;
        case 8: shift = 197; break;
        case 9: shift = 82; break;
        case 10: shift = 161; break;
        case 11: shift = 216; break;
        case 12: shift = 199; break;
        case 13: shift = 217; break;
        case 14: shift = 88; break;
        case 15: shift = 37; break;
        case 16: shift = 30; break;
        case 17: shift = 212; break;
        case 18: shift = 22; break;
        case 19: shift = 231; break;
        case 20: shift = 73; break;
        case 21: shift = 136; break;
        case 22: shift = 105; break;
        case 23: shift = 5; break;
        case 24: shift = 117; break;
        case 25: shift = 25; break;
        case 26: shift = 250; break;
        case 27: shift = 195; break;
        case 28: shift = 211; break;
        case 29: shift = 125; break;
        case 30: shift = 36; break;
        case 31: shift = 131; break;
        case 32: shift = 169; break;
        case 33: shift = 163; break;
        case 34: shift = 68; break;
        case 35: shift = 155; break;
        case 36: shift = 43; break;
        case 37: shift = 235; break;
        case 38: shift = 1; break;
        case 39: shift = 84; break;
        case 40: shift = 16; break;
        case 41: shift = 202; break;
        case 42: shift = 176; break;
        case 43: shift = 210; break;
        case 44: shift = 76; break;
        case 45: shift = 108; break;
        case 46: shift = 52; break;
        case 47: shift = 229; break;
        case 48: shift = 247; break;
        case 49: shift = 184; break;
        case 50: shift = 62; break;
        case 51: shift = 41; break;
        case 52: shift = 69; break;
        case 53: shift = 121; break;
        case 54: shift = 118; break;
        case 55: shift = 38; break;
        case 56: shift = 254; break;
        case 57: shift = 171; break;
        case 58: shift = 116; break;
        case 59: shift = 126; break;
        case 60: shift = 17; break;
        case 61: shift = 135; break;
        case 62: shift = 24; break;
        case 63: shift = 106; break;
        case 64: shift = 190; break;
        case 65: shift = 2; break;
        case 66: shift = 77; break;
        case 67: shift = 152; break;
        case 68: shift = 143; break;
        case 69: shift = 244; break;
        case 70: shift = 92; break;
        case 71: shift = 67; break;
        case 72: shift = 0; break;
        case 73: shift = 179; break;
        case 74: shift = 148; break;
        case 75: shift = 181; break;
        case 76: shift = 21; break;
        case 77: shift = 48; break;
        case 78: shift = 145; break;
        case 79: shift = 45; break;
        case 80: shift = 153; break;
        case 81: shift = 102; break;
        case 82: shift = 201; break;
        case 83: shift = 233; break;
        case 84: shift = 110; break;
        case 85: shift = 209; break;
        case 86: shift = 53; break;
        case 87: shift = 255; break;
        case 88: shift = 165; break;
        case 89: shift = 141; break;
        case 90: shift = 72; break;
        case 91: shift = 173; break;
        case 92: shift = 28; break;
        case 93: shift = 128; break;
        case 94: shift = 63; break;
        case 95: shift = 237; break;
        case 96: shift = 142; break;
        case 97: shift = 74; break;
        case 98: shift = 104; break;
        case 99: shift = 196; break;
        case 100: shift = 20; break;
        case 101: shift = 6; break;
        case 102: shift = 81; break;
        case 103: shift = 223; break;
        case 104: shift = 91; break;
        case 105: shift = 205; break;
        case 106: shift = 65; break;
        case 107: shift = 27; break;
        case 108: shift = 39; break;
        case 109: shift = 198; break;
        case 110: shift = 55; break;
        case 111: shift = 208; break;
        case 112: shift = 95; break;
        case 113: shift = 70; break;
        case 114: shift = 249; break;
        case 115: shift = 99; break;
        case 116: shift = 159; break;
        case 117: shift = 130; break;
        case 118: shift = 157; break;
        case 119: shift = 14; break;
        case 120: shift = 253; break;
        case 121: shift = 97; break;
        case 122: shift = 168; break;
        case 123: shift = 32; break;
        case 124: shift = 93; break;
        case 125: shift = 239; break;
        case 126: shift = 87; break;
        case 127: shift = 9; break;
        case 128: shift = 193; break;
        case 129: shift = 219; break;
        case 130: shift = 151; break;
        case 131: shift = 133; break;
        case 132: shift = 167; break;
        case 133: shift = 188; break;
        case 134: shift = 180; break;
        case 135: shift = 124; break;
        case 136: shift = 191; break;
        case 137: shift = 192; break;
        case 138: shift = 113; break;
        case 139: shift = 129; break;
        case 140: shift = 71; break;
        case 141: shift = 7; break;
        case 142: shift = 101; break;
        case 143: shift = 54; break;
        case 144: shift = 204; break;
        case 145: shift = 225; break;
        case 146: shift = 35; break;
        case 147: shift = 112; break;
        case 148: shift = 222; break;
        case 149: shift = 140; break;
        case 150: shift = 19; break;
        case 151: shift = 29; break;
        case 152: shift = 42; break;
        case 153: shift = 58; break;
        case 154: shift = 137; break;
        case 155: shift = 98; break;
        case 156: shift = 214; break;
        case 157: shift = 114; break;
        case 158: shift = 245; break;
        case 159: shift = 66; break;
        case 160: shift = 13; break;
        case 161: shift = 150; break;
        case 162: shift = 103; break;
        case 163: shift = 10; break;
        case 164: shift = 160; break;
        case 165: shift = 57; break;
        case 166: shift = 234; break;
        case 167: shift = 56; break;
        case 168: shift = 248; break;
        case 169: shift = 119; break;
        case 170: shift = 146; break;
        case 171: shift = 228; break;
        case 172: shift = 64; break;
        case 173: shift = 96; break;
        case 174: shift = 122; break;
        case 175: shift = 164; break;
        case 176: shift = 170; break;
        case 177: shift = 85; break;
        case 178: shift = 83; break;
        case 179: shift = 111; break;
        case 180: shift = 203; break;
        case 181: shift = 162; break;
        case 182: shift = 243; break;
        case 183: shift = 61; break;
        case 184: shift = 139; break;
        case 185: shift = 144; break;
        case 186: shift = 252; break;
        case 187: shift = 78; break;
        case 188: shift = 90; break;
        case 189: shift = 123; break;
        case 190: shift = 194; break;
        case 191: shift = 172; break;
        case 192: shift = 213; break;
        case 193: shift = 109; break;
        case 194: shift = 4; break;
        case 195: shift = 31; break;
        case 196: shift = 26; break;
        case 197: shift = 3; break;
        case 198: shift = 80; break;
        case 199: shift = 100; break;
        case 200: shift = 215; break;
        case 201: shift = 240; break;
        case 202: shift = 149; break;
        case 203: shift = 218; break;
        case 204: shift = 79; break;
        case 205: shift = 224; break;
        case 206: shift = 238; break;
        case 207: shift = 185; break;
        case 208: shift = 232; break;
        case 209: shift = 166; break;
        case 210: shift = 147; break;
        case 211: shift = 60; break;
        case 212: shift = 251; break;
        case 213: shift = 241; break;
        case 214: shift = 46; break;
        case 215: shift = 51; break;
        case 216: shift = 47; break;
        case 217: shift = 182; break;
        case 218: shift = 200; break;
        case 219: shift = 23; break;
        case 220: shift = 175; break;
        case 221: shift = 33; break;
        case 222: shift = 34; break;
        case 223: shift = 242; break;
        case 224: shift = 189; break;
        case 225: shift = 187; break;
        case 226: shift = 221; break;
        case 227: shift = 230; break;
        case 228: shift = 127; break;
        case 229: shift = 11; break;
        case 230: shift = 15; break;
        case 231: shift = 115; break;
        case 232: shift = 18; break;
        case 233: shift = 220; break;
        case 234: shift = 158; break;
        case 235: shift = 44; break;
        case 236: shift = 134; break;
        case 237: shift = 59; break;
        case 238: shift = 75; break;
        case 239: shift = 246; break;
        case 240: shift = 236; break;
        case 241: shift = 40; break;
        case 242: shift = 107; break;
        case 243: shift = 132; break;
        case 244: shift = 89; break;
        case 245: shift = 206; break;
        case 246: shift = 49; break;
        case 247: shift = 227; break;
        case 248: shift = 12; break;
        case 249: shift = 174; break;
        case 250: shift = 156; break;
        case 251: shift = 50; break;
        case 252: shift = 154; break;
        case 253: shift = 178; break;
        case 254: shift = 226; break;
        default: shift = 183; break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
