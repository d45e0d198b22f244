package com.intellij.ide.dialogs.G;

import com.intellij.ide.session.core.G.X;
import com.intellij.ide.about.LafState;
import com.intellij.ide.about.s;
import com.intellij.ide.about.y;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"SameParameterValue", "unchecked", "CodeBlock2Expr", "RedundantSuppression", "ResultOfMethodCallIgnored", "SwitchStatementWithTooFewBranches"})
class A extends E<y> {
  private JButton n;

  //<editor-fold desc="Encrypted strings">
  private static final String[] strings;
  private static final String[] cache;

  static {
    String[] decoded = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000f';
    int position = -1;

    outer:
    while (true) {
      int seed = 89;
      ++position;
      String chunk = packed.substring(position, position + chunkLength);
      int phase = -1;

      while (true) {
        int currentPhase = phase;
        char[] chars = chunk.toCharArray();
        int index = 0;
        int limit = chars.length;
        int key = seed;
        int pending = chars.length <= 1 ? 0 : 1;

        while (true) {
          if (pending != 0) {
            if (limit <= index) {
              String value = new String(chars).intern();
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  strings = decoded;
                  cache = new String[15];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  // Second block of packed strings
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }

              seed = 40;
              ++position;
              chunk = packed.substring(position, position + chunkLength);
              phase = 0;
              break;
            }

            pending = 0;
            continue;
          }

          int xorKey = key;
          int target = index;

          while (true) {
            char original = chars[target];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 69;
                break;
              case 1:
                mask = 34;
                break;
              case 2:
                mask = 119;
                break;
              case 3:
                mask = 50;
                break;
              case 4:
                mask = 92;
                break;
              case 5:
                mask = 126;
                break;
              default:
                mask = 54;
                break;
            }

            chars[target] = (char) (original ^ (xorKey ^ mask));
            ++index;
            if (key != 0) {
              pending = 1;
              break;
            }

            xorKey = key;
            target = key;
          }
        }
      }
    }
  }
  //</editor-fold>

  A(@NotNull final short keyHigh, @NotNull final y role, final int keyMiddle, final int keyLow) {
    super(((long) keyHigh << 48
            | (long) keyMiddle << 32 >>> 16
            | (long) keyLow << 48 >>> 48)
            ^ 0xda3825ade6aL,
            checkRole(role));
  }

  @NotNull
  @Override
  JPanel G_7(final short keyHigh, final int keyMiddle, final int keyLow) {
    //noinspection ConstantConditions,RedundantSuppression
    try {
      // The three key parts are packed into one 48-bit key
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long layoutKey = key ^ 0x296debcd14e7L;
      long htmlKey = key ^ 0x123288f6ee0aL;
      long messageKey = key ^ 0x1b609e57c24eL;
      long linkKey = key ^ 0x1e2663f7bebcL;
      int linkHigh = (int) (linkKey >>> 48);
      int linkMiddle = (int) (linkKey << 16 >>> 32);
      int linkLow = (int) (linkKey << 48 >>> 48);
      long bannerKey = key ^ 0x3a944815da83L;
      long bindKey = key ^ 0x31dad32e306aL;
      long listenerKey = key ^ 0x2a80945ae626L;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerLow = (int) (listenerKey << 48 >>> 48);
      long extraButtonKey = key ^ 0x10479109dd5fL;
      long rowKey = key ^ 0x2636f78ced79L;
      long checkKey = key ^ 0x17c7446012b5L;
      long dialogKey = key ^ 0x28f73965bf0cL;
      long contentKey = key ^ 0x51a6002d9d98L;
      int contentHigh = (int) (contentKey >>> 48);
      int contentMiddle = (int) (contentKey << 16 >>> 32);
      int contentLow = (int) (contentKey << 48 >>> 48);
      long wrapperKey = key ^ 0x4c514368dde9L;
      int wrapperHigh = (int) (wrapperKey >>> 48);
      int wrapperMiddle = (int) (wrapperKey << 16 >>> 32);
      int wrapperLow = (int) (wrapperKey << 48 >>> 48);

      Object[] layoutArgs = ArgPacker.packArgs(new GridBagLayout(), layoutKey);
      Method createPanel = ArgPacker.resolveMethod(-4711213071871391070L, key);

      JBPanel created;
      try {
        created = (JBPanel) createPanel.invoke(null, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JBPanel panel = created;
      GridBag grid = new GridBag()
              .setDefaultFill(1)
              .setDefaultAnchor(18)
              .setDefaultWeightX(1.0D);
      int[] flags = t.G();
      Object[] htmlArgs = ArgPacker.packArgs(htmlKey);
      Method createHtml = ArgPacker.resolveMethod(-4738227639057104511L, key);

      JPanel createdHtml;
      try {
        createdHtml = (JPanel) createHtml.invoke(this, htmlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JPanel linePanel = createdHtml;
      Object[] titleArgs = ArgPacker.packArgs(
              decryptString(-852610350 - 28760, 852610350 + (char) -28391, (int) key),
              messageKey,
              new Object[0]
      );
      Method message = ArgPacker.resolveMethod(-4774268176873917928L, key);

      Object title;
      try {
        title = message.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      short linkKeyHigh = (short) linkHigh;
      Object[] linkTextArgs = ArgPacker.packArgs(
              decryptString(-852610350 - 28759, -852610350 - 15360, (int) key),
              messageKey,
              new Object[0]
      );
      Method linkMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);

      Object linkText;
      try {
        linkText = linkMessage.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      y role = (y) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      Object[] prepareArgs = ArgPacker.packArgs(role);
      Method prepare = ArgPacker.resolveMethod(-4713076711673030682L, key);
      try {
        prepare.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonArgs = ArgPacker.packArgs(
              linkKeyHigh,
              title,
              linkText,
              (Supplier<CompletionStage>) () -> role.r(),
              linkMiddle,
              linkLow
      );
      Method createButton = ArgPacker.resolveMethod(-4660302413170536099L, key);

      Object createdButton;
      try {
        createdButton = createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ArgPacker.resolveField(-4738138679427417714L, key).set(this, createdButton);

      I banner = new I(
              this,
              bannerKey,
              (y) ArgPacker.resolveField(-4711120314002224591L, key).get(this)
      );
      Object[] bindArgs = ArgPacker.packArgs(
              bindKey,
              (y) ArgPacker.resolveField(-4711120314002224591L, key).get(this),
              ArgPacker.resolveField(-4738138679427417714L, key).get(this)
      );
      Method bind = ArgPacker.resolveMethod(-4670294563897475743L, key);
      try {
        bind.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] wrapperArgs = ArgPacker.packArgs(new BorderLayout(), layoutKey);
      Method createWrapper = ArgPacker.resolveMethod(-4711213071871391070L, key);

      JBPanel createdWrapper;
      try {
        createdWrapper = (JBPanel) createWrapper.invoke(null, wrapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JBPanel uiPanel = createdWrapper;
      panel.add(uiPanel, grid.nextLine());

      y listenerOwner = (y) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      Object[] listenerArgs = ArgPacker.packArgs(
              ArgPacker.resolveField(-4715474507264965793L, key).get(null),
              ArgPacker.resolveField(-4734640733366405752L, key).get(null),
              (short) listenerHigh,
              listenerMiddle,
              listenerLow,
              (Consumer<Pair>) pair -> {
                //noinspection ConstantConditions,RedundantSuppression
                try {
                  long lambdaKey = 137209671001878L;
                  long stateKey = lambdaKey ^ 0x12ea2d3790bcL;
                  int[] lambdaFlags = t.G();
                  uiPanel.removeAll();
                  LafState lafState = (LafState) pair.first;
                  Boolean isRebuild = (Boolean) pair.second;
                  Object[] stateArgs = ArgPacker.packArgs(stateKey);
                  Method stateLookup = ArgPacker.resolveMethod(2687874870580607856L, lambdaKey);

                  Object state;
                  try {
                    state = stateLookup.invoke(lafState, stateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  X id = (X) state;
                  show:
                  {
                    if (lambdaFlags != null) {
                      return;
                    }
                    if (id == null) {
                      break show;
                    }

                    JPanel content;
                    choose:
                    {
                      if (id == (X) ArgPacker.resolveField(2764019927287656069L, lambdaKey).get(null)) {
                        content = banner;
                        if (lambdaFlags == null) {
                          break choose;
                        }
                      }

                      content = isRebuild.booleanValue() ? linePanel : null;
                    }

                    JPanel container = content;
                    if (lambdaFlags == null) {
                      if (container == null) {
                        break show;
                      }

                      container = uiPanel;
                    }

                    container.add(content, decryptString(-1649253810 - -(char) -2239, -1649253810 - -(char) -11943, (int) lambdaKey));
                  }

                  revalidate();
                  repaint();
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              }
      );
      Method listen = ArgPacker.resolveMethod(-4711334523931716375L, key);
      try {
        listen.invoke(listenerOwner, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JComponent[] linkAndBorderPanels = new JComponent[2];
      linkAndBorderPanels[0] = (JButton) ArgPacker.resolveField(-4738138679427417714L, key).get(this);
      Object[] extraButtonArgs = ArgPacker.packArgs(extraButtonKey);
      Method createExtraButton = ArgPacker.resolveMethod(-4740513715055677945L, key);

      JButton extraButton;
      try {
        extraButton = (JButton) createExtraButton.invoke(this, extraButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      linkAndBorderPanels[1] = extraButton;
      Object[] rowArgs = ArgPacker.packArgs(rowKey, linkAndBorderPanels);
      Method createRow = ArgPacker.resolveMethod(-4740322878144422521L, key);

      JComponent row;
      try {
        row = (JComponent) createRow.invoke(null, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(row, grid.nextLine()
              .insetTop(22));
      panel.add(Box.createVerticalGlue(), grid.nextLine()
              .weighty(1.0D)
              .fillCell());

      Object owner;
      Object source;
      resolved:
      {
        fallback:
        {
          ownerFromThis:
          {
            owner = this;
            source = flags;
            if (keyMiddle < 0) {
              break resolved;
            }
            if (source != null) {
              break fallback;
            }

            y roleState = (y) ArgPacker.resolveField(-4711120314002224591L, key).get(owner);
            Object[] checkArgs = ArgPacker.packArgs(checkKey);
            Method check = ArgPacker.resolveMethod(-4670338732077443223L, key);

            boolean enabled;
            try {
              enabled = (Boolean) check.invoke(roleState, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (!enabled) {
              break ownerFromThis;
            }

            s dialogTarget = (s) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
            Object[] dialogTitleArgs = ArgPacker.packArgs(
                    decryptString(-852610350 - 28762, 852610350 + (char) -31279, (int) key),
                    messageKey,
                    new Object[0]
            );
            Method dialogMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);

            Object dialogTitle;
            try {
              dialogTitle = dialogMessage.invoke(null, dialogTitleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] dialogArgs = ArgPacker.packArgs(dialogTarget, panel, dialogTitle, null, true, dialogKey);
            Method createDialog = ArgPacker.resolveMethod(-4712155386120780213L, key);

            Y dialogPanel;
            try {
              dialogPanel = (Y) createDialog.invoke(this, dialogArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (dialogPanel != null) {
              return dialogPanel;
            }

            // Reports the missing result
            Object[] failureArgs = ArgPacker.packArgs(1);
            Method failure = ArgPacker.resolveMethod(-4670745834455291702L, key);
            try {
              failure.invoke(null, failureArgs);
              return dialogPanel;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          owner = this;
        }

        owner = ArgPacker.resolveField(-4711817093841914231L, key).get(owner);
        source = ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      }

      short wrapperKeyHigh = (short) wrapperHigh;
      s ownerState = (s) source;
      Object[] contentArgs = ArgPacker.packArgs(
              (short) contentHigh,
              (y) ArgPacker.resolveField(-4711120314002224591L, key).get(this),
              contentMiddle,
              contentLow
      );
      Method createContent = ArgPacker.resolveMethod(-4670703938352102606L, key);

      Object contentState;
      try {
        contentState = createContent.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] switchableArgs = ArgPacker.packArgs(owner, wrapperKeyHigh, wrapperMiddle, ownerState, panel, panel, wrapperLow, contentState, null, false);
      Method createSwitchable = ArgPacker.resolveMethod(-4661104184595329680L, key);

      Y result;
      try {
        result = (Y) createSwitchable.invoke(null, switchableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (keyMiddle >= 0 && result == null) {
        // Reports the missing result
        Object[] nullResultArgs = ArgPacker.packArgs(2);
        Method nullResult = ArgPacker.resolveMethod(-4670745834455291702L, key);
        try {
          nullResult.invoke(null, nullResultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JComponent G(@NotNull final short keyHigh, @NotNull final y role, final int keyMiddle, final int keyLow) {
    //noinspection ConstantConditions,RedundantSuppression
    try {
      long key = (long) keyHigh << 48
              | (long) keyMiddle << 32 >>> 16
              | (long) keyLow << 48 >>> 48;
      long panelKey = key ^ 0x75bfa5059470L;
      long bannerKey = key ^ 0x4cdd73608313L;

      try {
        if (role == null) {
          Object[] failureArgs = ArgPacker.packArgs(3);
          Method failure = ArgPacker.resolveMethod(2501323871635223890L, key);
          try {
            failure.invoke(null, failureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }

      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(2522673167915347904L, key);

      JBPanel created;
      try {
        created = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JBPanel panel = created;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horSeq = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verSeq = layout.createSequentialGroup();
      layout.setHorizontalGroup(horSeq);
      layout.setVerticalGroup(verSeq);
      Object[] bannerArgs = ArgPacker.packArgs(bannerKey, role);
      Method createBanner = ArgPacker.resolveMethod(2501475503565178257L, key);

      JComponent banner;
      try {
        banner = (JComponent) createBanner.invoke(null, bannerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        horSeq.addComponent(banner, -1, -1, -2)
                .addGap(0, 0, 32767);
        verSeq.addComponent(banner, -1, -1, -2)
                .addGap(0, 0, 32767);

        if (keyHigh >= 0 && panel == null) {
          Object[] failureArgs = ArgPacker.packArgs(4);
          Method failure = ArgPacker.resolveMethod(2501323871635223890L, key);
          try {
            failure.invoke(null, failureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return panel;
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private JPanel c(final long key) {
    //noinspection ConstantConditions,RedundantSuppression
    try {
      long layoutKey = key ^ 0x3b5f633bfaedL;
      long contentKey = key ^ 0xb92d9fae1a8L;
      int contentHigh = (int) (contentKey >>> 48);
      int contentMiddle = (int) (contentKey << 16 >>> 32);
      int contentLow = (int) (contentKey << 48 >>> 48);
      Object[] layoutArgs = ArgPacker.packArgs(new BorderLayout(), layoutKey);
      Method createPanel = ArgPacker.resolveMethod(5806400641246635176L, key);

      JPanel created;
      try {
        created = (JBPanel) createPanel.invoke(null, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JPanel panel = created;
      JEditorPane html = (new SwingHelper.HtmlViewerBuilder()).create();
      try {
        y role = (y) ArgPacker.resolveField(5806458485330912315L, key).get(this);
        Object[] listenArgs = ArgPacker.packArgs(
                (short) contentHigh,
                contentMiddle,
                contentLow,
                ArgPacker.resolveField(5807285596633093415L, key).get(null),
                (Consumer<String>) text -> {
                  //noinspection ConstantConditions
                  try {
                    long lambdaKey = 34631494703108L;
                    long formatterKey = lambdaKey ^ 0x1249b6e227c1L;
                    int formatterHigh = (int) (formatterKey >>> 48);
                    int formatterMiddle = (int) (formatterKey << 16 >>> 32);
                    int formatterLow = (int) (formatterKey << 48 >>> 48);
                    long rendererKey = lambdaKey ^ 0x75962f58c6f2L;
                    long textKey = lambdaKey ^ 0x6e9f75a9b710L;
                    Object[] factoryArgs = ArgPacker.packArgs((short) formatterHigh, formatterMiddle, formatterLow);
                    Method factory = ArgPacker.resolveMethod(-7390804743896534988L, lambdaKey);

                    Object factoryResult;
                    try {
                      factoryResult = factory.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    Object[] rendererArgs = ArgPacker.packArgs(rendererKey);
                    Method rendererLookup = ArgPacker.resolveMethod(-7390717667421911256L, lambdaKey);

                    Object renderer;
                    try {
                      renderer = rendererLookup.invoke(factoryResult, rendererArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    Object[] renderArgs = ArgPacker.packArgs(text, textKey);
                    Method render = ArgPacker.resolveMethod(-7219911640220564382L, lambdaKey);

                    String rendered;
                    try {
                      rendered = (String) render.invoke(renderer, renderArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }

                    html.setText(rendered);
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                }
        );
        Method listen = ArgPacker.resolveMethod(5818444763934075268L, key);
        try {
          listen.invoke(role, listenArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        panel.add(html, decryptString(1172027940 - (char) -29263, -1172027940 - -15086, (int) key));

        if (key >= 0L && panel == null) {
          Object[] failureArgs = ArgPacker.packArgs(5);
          Method failure = ArgPacker.resolveMethod(5846867878688507584L, key);
          try {
            failure.invoke(null, failureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return panel;
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void w(final int code) {
    final long seed = 101589781686970L;
    int[] flags = t.G();

    String format;
    switch (code) {
      case 1:
      case 2:
      case 4:
      case 5:
        format = decryptString(920242470 + 2811, -920242470 - 941, (int) seed);
        break;
      default:
        format = decryptString(920242470 + 2812, 920242470 - 15902, (int) seed);
        break;
    }

    int size = code;
    if (flags == null) {
      switch (code) {
        case 1:
        case 2:
        case 4:
        case 5:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    if (flags == null) {
      switch (code) {
        case 1:
        case 2:
        case 4:
        case 5:
          args[0] = decryptString(920242470 + 2825, -920242470 - 8539, (int) seed);
          break;
        default:
          args[0] = decryptString(920242470 + 2810, 920242470 - 3069, (int) seed);
          break;
      }
    }

    switch (code) {
      default:
        args[1] = decryptString(920242470 + 2824, 920242470 - 8102, (int) seed);
        if (flags == null) {
          break;
        }
        // fall through
      case 1:
      case 2:
        args[1] = decryptString(920242470 + 2823, 920242470 + 300, (int) seed);
        if (flags == null) {
          break;
        }
        // fall through
      case 4:
        args[1] = decryptString(920242470 + 2822, 920242470 - 9254, (int) seed);
        if (flags == null) {
          break;
        }
        // fall through
      case 5:
        args[1] = decryptString(920242470 + 2821, 920242470 - 10547, (int) seed);
        break;
    }

    switch (code) {
      default:
        args[2] = decryptString(920242470 + 2820, 920242470 - 3391, (int) seed);
        // fall through
      case 1:
      case 2:
      case 4:
      case 5:
        if (flags == null) {
          break;
        }
        // fall through
      case 3:
        args[2] = decryptString(920242470 + 2819, -920242470 - -17177, (int) seed);
        break;
    }

    String message = String.format(format, args);
    switch (code) {
      case 1:
      case 2:
      case 4:
      case 5:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  //<editor-fold desc="Helper methods">
  private static y checkRole(final y role) {
    if (role == null) {
      w(0);
    }
    return role;
  }

  private static IllegalArgumentException wrap(final IllegalArgumentException any) {
    return any;
  }

  private static String decryptString(final int index, final int salt, final int key) {
    final int slot = (index ^ key ^ 0x7e9d) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 111;
          break;
        case 1:
          shift = 180;
          break;
        case 2:
          shift = 130;
          break;
        case 3:
          shift = 190;
          break;
        case 4:
          shift = 87;
          break;
        case 5:
          shift = 194;
          break;
        case 6:
          shift = 192;
          break;
        case 7:
          shift = 159;
          break;
        case 8:
          shift = 138;
          break;
        case 9:
          shift = 116;
          break;
        case 10:
          shift = 77;
          break;
        case 11:
          shift = 105;
          break;
        case 12:
          shift = 129;
          break;
        case 13:
          shift = 143;
          break;
        case 14:
          shift = 201;
          break;
        case 15:
          shift = 154;
          break;
        case 16:
          shift = 198;
          break;
        case 17:
          shift = 46;
          break;
        case 18:
          shift = 202;
          break;
        case 19:
          shift = 164;
          break;
        case 20:
          shift = 21;
          break;
        case 21:
          shift = 242;
          break;
        case 22:
          shift = 220;
          break;
        case 23:
          shift = 104;
          break;
        case 24:
          shift = 65;
          break;
        case 25:
          shift = 24;
          break;
        case 26:
          shift = 33;
          break;
        case 27:
          shift = 193;
          break;
        case 28:
          shift = 95;
          break;
        case 29:
          shift = 54;
          break;
        case 30:
          shift = 0;
          break;
        case 31:
          shift = 56;
          break;
        case 32:
          shift = 75;
          break;
        case 33:
          shift = 131;
          break;
        case 34:
          shift = 181;
          break;
        case 35:
          shift = 53;
          break;
        case 36:
          shift = 151;
          break;
        case 37:
          shift = 57;
          break;
        case 38:
          shift = 174;
          break;
        case 39:
          shift = 226;
          break;
        case 40:
          shift = 227;
          break;
        case 41:
          shift = 250;
          break;
        case 42:
          shift = 209;
          break;
        case 43:
          shift = 246;
          break;
        case 44:
          shift = 67;
          break;
        case 45:
          shift = 42;
          break;
        case 46:
          shift = 6;
          break;
        case 47:
          shift = 82;
          break;
        case 48:
          shift = 66;
          break;
        case 49:
          shift = 229;
          break;
        case 50:
          shift = 166;
          break;
        case 51:
          shift = 189;
          break;
        case 52:
          shift = 195;
          break;
        case 53:
          shift = 20;
          break;
        case 54:
          shift = 191;
          break;
        case 55:
          shift = 238;
          break;
        case 56:
          shift = 107;
          break;
        case 57:
          shift = 133;
          break;
        case 58:
          shift = 204;
          break;
        case 59:
          shift = 188;
          break;
        case 60:
          shift = 137;
          break;
        case 61:
          shift = 64;
          break;
        case 62:
          shift = 44;
          break;
        case 63:
          shift = 62;
          break;
        case 64:
          shift = 91;
          break;
        case 65:
          shift = 17;
          break;
        case 66:
          shift = 51;
          break;
        case 67:
          shift = 106;
          break;
        case 68:
          shift = 22;
          break;
        case 69:
          shift = 200;
          break;
        case 70:
          shift = 120;
          break;
        case 71:
          shift = 149;
          break;
        case 72:
          shift = 112;
          break;
        case 73:
          shift = 168;
          break;
        case 74:
          shift = 239;
          break;
        case 75:
          shift = 36;
          break;
        case 76:
          shift = 217;
          break;
        case 77:
          shift = 225;
          break;
        case 78:
          shift = 144;
          break;
        case 79:
          shift = 28;
          break;
        case 80:
          shift = 94;
          break;
        case 81:
          shift = 1;
          break;
        case 82:
          shift = 234;
          break;
        case 83:
          shift = 78;
          break;
        case 84:
          shift = 183;
          break;
        case 85:
          shift = 121;
          break;
        case 86:
          shift = 84;
          break;
        case 87:
          shift = 153;
          break;
        case 88:
          shift = 207;
          break;
        case 89:
          shift = 60;
          break;
        case 90:
          shift = 99;
          break;
        case 91:
          shift = 76;
          break;
        case 92:
          shift = 230;
          break;
        case 93:
          shift = 172;
          break;
        case 94:
          shift = 171;
          break;
        case 95:
          shift = 80;
          break;
        case 96:
          shift = 98;
          break;
        case 97:
          shift = 252;
          break;
        case 98:
          shift = 212;
          break;
        case 99:
          shift = 92;
          break;
        case 100:
          shift = 244;
          break;
        case 101:
          shift = 158;
          break;
        case 102:
          shift = 233;
          break;
        case 103:
          shift = 61;
          break;
        case 104:
          shift = 167;
          break;
        case 105:
          shift = 8;
          break;
        case 106:
          shift = 152;
          break;
        case 107:
          shift = 30;
          break;
        case 108:
          shift = 96;
          break;
        case 109:
          shift = 224;
          break;
        case 110:
          shift = 206;
          break;
        case 111:
          shift = 157;
          break;
        case 112:
          shift = 29;
          break;
        case 113:
          shift = 115;
          break;
        case 114:
          shift = 23;
          break;
        case 115:
          shift = 69;
          break;
        case 116:
          shift = 25;
          break;
        case 117:
          shift = 7;
          break;
        case 118:
          shift = 2;
          break;
        case 119:
          shift = 79;
          break;
        case 120:
          shift = 254;
          break;
        case 121:
          shift = 74;
          break;
        case 122:
          shift = 216;
          break;
        case 123:
          shift = 255;
          break;
        case 124:
          shift = 178;
          break;
        case 125:
          shift = 68;
          break;
        case 126:
          shift = 235;
          break;
        case 127:
          shift = 73;
          break;
        case 128:
          shift = 126;
          break;
        case 129:
          shift = 18;
          break;
        case 130:
          shift = 81;
          break;
        case 131:
          shift = 251;
          break;
        case 132:
          shift = 101;
          break;
        case 133:
          shift = 205;
          break;
        case 134:
          shift = 50;
          break;
        case 135:
          shift = 228;
          break;
        case 136:
          shift = 34;
          break;
        case 137:
          shift = 135;
          break;
        case 138:
          shift = 160;
          break;
        case 139:
          shift = 86;
          break;
        case 140:
          shift = 49;
          break;
        case 141:
          shift = 45;
          break;
        case 142:
          shift = 114;
          break;
        case 143:
          shift = 85;
          break;
        case 144:
          shift = 247;
          break;
        case 145:
          shift = 72;
          break;
        case 146:
          shift = 90;
          break;
        case 147:
          shift = 176;
          break;
        case 148:
          shift = 139;
          break;
        case 149:
          shift = 240;
          break;
        case 150:
          shift = 197;
          break;
        case 151:
          shift = 11;
          break;
        case 152:
          shift = 243;
          break;
        case 153:
          shift = 248;
          break;
        case 154:
          shift = 156;
          break;
        case 155:
          shift = 10;
          break;
        case 156:
          shift = 125;
          break;
        case 157:
          shift = 38;
          break;
        case 158:
          shift = 173;
          break;
        case 159:
          shift = 241;
          break;
        case 160:
          shift = 253;
          break;
        case 161:
          shift = 110;
          break;
        case 162:
          shift = 147;
          break;
        case 163:
          shift = 89;
          break;
        case 164:
          shift = 232;
          break;
        case 165:
          shift = 35;
          break;
        case 166:
          shift = 175;
          break;
        case 167:
          shift = 19;
          break;
        case 168:
          shift = 141;
          break;
        case 169:
          shift = 119;
          break;
        case 170:
          shift = 14;
          break;
        case 171:
          shift = 215;
          break;
        case 172:
          shift = 40;
          break;
        case 173:
          shift = 118;
          break;
        case 174:
          shift = 47;
          break;
        case 175:
          shift = 37;
          break;
        case 176:
          shift = 4;
          break;
        case 177:
          shift = 100;
          break;
        case 178:
          shift = 219;
          break;
        case 179:
          shift = 123;
          break;
        case 180:
          shift = 108;
          break;
        case 181:
          shift = 127;
          break;
        case 182:
          shift = 203;
          break;
        case 183:
          shift = 31;
          break;
        case 184:
          shift = 13;
          break;
        case 185:
          shift = 16;
          break;
        case 186:
          shift = 177;
          break;
        case 187:
          shift = 43;
          break;
        case 188:
          shift = 63;
          break;
        case 189:
          shift = 12;
          break;
        case 190:
          shift = 223;
          break;
        case 191:
          shift = 218;
          break;
        case 192:
          shift = 48;
          break;
        case 193:
          shift = 128;
          break;
        case 194:
          shift = 83;
          break;
        case 195:
          shift = 169;
          break;
        case 196:
          shift = 27;
          break;
        case 197:
          shift = 196;
          break;
        case 198:
          shift = 170;
          break;
        case 199:
          shift = 165;
          break;
        case 200:
          shift = 71;
          break;
        case 201:
          shift = 59;
          break;
        case 202:
          shift = 113;
          break;
        case 203:
          shift = 124;
          break;
        case 204:
          shift = 58;
          break;
        case 205:
          shift = 52;
          break;
        case 206:
          shift = 186;
          break;
        case 207:
          shift = 162;
          break;
        case 208:
          shift = 15;
          break;
        case 209:
          shift = 5;
          break;
        case 210:
          shift = 41;
          break;
        case 211:
          shift = 163;
          break;
        case 212:
          shift = 88;
          break;
        case 213:
          shift = 55;
          break;
        case 214:
          shift = 222;
          break;
        case 215:
          shift = 102;
          break;
        case 216:
          shift = 109;
          break;
        case 217:
          shift = 26;
          break;
        case 218:
          shift = 140;
          break;
        case 219:
          shift = 132;
          break;
        case 220:
          shift = 237;
          break;
        case 221:
          shift = 214;
          break;
        case 222:
          shift = 150;
          break;
        case 223:
          shift = 70;
          break;
        case 224:
          shift = 179;
          break;
        case 225:
          shift = 182;
          break;
        case 226:
          shift = 134;
          break;
        case 227:
          shift = 155;
          break;
        case 228:
          shift = 208;
          break;
        case 229:
          shift = 145;
          break;
        case 230:
          shift = 93;
          break;
        case 231:
          shift = 9;
          break;
        case 232:
          shift = 210;
          break;
        case 233:
          shift = 142;
          break;
        case 234:
          shift = 103;
          break;
        case 235:
          shift = 211;
          break;
        case 236:
          shift = 199;
          break;
        case 237:
          shift = 117;
          break;
        case 238:
          shift = 148;
          break;
        case 239:
          shift = 136;
          break;
        case 240:
          shift = 185;
          break;
        case 241:
          shift = 184;
          break;
        case 242:
          shift = 32;
          break;
        case 243:
          shift = 122;
          break;
        case 244:
          shift = 231;
          break;
        case 245:
          shift = 245;
          break;
        case 246:
          shift = 146;
          break;
        case 247:
          shift = 221;
          break;
        case 248:
          shift = 97;
          break;
        case 249:
          shift = 39;
          break;
        case 250:
          shift = 161;
          break;
        case 251:
          shift = 249;
          break;
        case 252:
          shift = 213;
          break;
        case 253:
          shift = 236;
          break;
        case 254:
          shift = 187;
          break;
        default:
          shift = 3;
          break;
      }

      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys
      for (int position = 0; position < chars.length; position++) {
        char original = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      cache[slot] = new String(chars).intern();
    }

    return cache[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
  //</editor-fold>
}
