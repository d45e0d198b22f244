package com.intellij.ide.settings.panel;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.dialogs.ClientSession2;
import com.intellij.ide.dialogs.Formatter;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.about.LicenseModel;
import com.intellij.ide.settings.license.model.SelectedLicense;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends ModelBoundPanel<LicenseModel> implements Refreshable {
  private final @NotNull Formatter presenter;
  private final @NotNull DefaultListModel<ClientId2> items = new DefaultListModel<>();
  private final @NotNull LicenseList list;
  private final @NotNull JPanel myPanel;
  private final @NotNull Disposable myDisposable;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Builds the encoded string table read by decode.
  static {
    String[] table = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '"';
    int position = -1;
    decoding:
    while (true) {
      int mask = 8;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkMask = mask;
        int checkDone;
        if (charCount <= 1) {
          checkDone = 0;
        }
        else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            if (limit <= charIndex) {
              String decoded = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encryptedStrings = table;
                  decryptedStrings = new String[9];
                  break decoding;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue decoding;
                  }
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              mask = 43;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int keyPart = chunkMask;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char current = target[targetIndex];
            int salt;
            switch (charIndex % 7) {
              case 0:
                salt = 47;
                break;
              case 1:
                salt = 82;
                break;
              case 2:
                salt = 93;
                break;
              case 3:
                salt = 124;
                break;
              case 4:
                salt = 67;
                break;
              case 5:
                salt = 5;
                break;
              default:
                salt = 70;
                break;
            }
            target[targetIndex] = (char)(current ^ (keyPart ^ salt));
            charIndex++;
            if (chunkMask != 0) {
              checkDone = 1;
              break;
            }
            keyPart = chunkMask;
            target = buffer;
            targetIndex = chunkMask;
          }
        }
      }
    }
  }

  LicenseListPanel(@NotNull LicenseModel model, @NotNull long key, @NotNull ClientSession2 session, @NotNull Formatter formatter)
    throws IllegalAccessException {
    super(key ^ 0x3e271590981eL, (PanelContext)ArgPacker.resolveField(-4885903359721337738L, key).get(null), model);
    long panelKey = key ^ 0x479405a30b54L;
    long listKey = key ^ 0x23e639a3ad4fL;
    int listKeyHigh = (int)(listKey >>> 48);
    int listKeyMiddle = (int)(listKey << 16 >>> 32);
    int listKeyLow = (int)(listKey << 48 >>> 48);
    long installKey = key ^ 0x1747dfe8d240L;
    long nameKey = key ^ 0x78ed3edcc0f2L;
    long scrollKey = key ^ 0x653d6d20138cL;
    long observeKey = key ^ 0x7a2df1870d1eL;
    int observeKeyHigh = (int)(observeKey >>> 48);
    int observeKeyMiddle = (int)(observeKey << 16 >>> 32);
    int observeKeyLow = (int)(observeKey << 48 >>> 48);
    try {
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(-4889106224783134492L, key);
      JBPanel panel;
      try {
        panel = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      myPanel = panel;
      myDisposable = Disposer.newDisposable();
      presenter = formatter;

      list = new LicenseList((short)listKeyHigh, listKeyMiddle,
                             (DefaultListModel)ArgPacker.resolveField(-4857236899889644881L, key).get(this), listKeyLow, session);
      Object[] installArgs = ArgPacker.packArgs(ArgPacker.resolveField(-4857569275837535446L, key).get(this), installKey);
      Method install = ArgPacker.resolveMethod(-4888700914311871258L, key);
      try {
        install.invoke(null, installArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((LicenseList)ArgPacker.resolveField(-4857569275837535446L, key).get(this)).setSelectionMode(0);
      ((LicenseList)ArgPacker.resolveField(-4857569275837535446L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext =
        ((LicenseList)ArgPacker.resolveField(-4857569275837535446L, key).get(this)).getAccessibleContext();
      Object[] nameArgs = ArgPacker.packArgs(decode(-1839698520 - -(char)-6828, -1839698520 - -(char)-3041, (int)key), nameKey,
                                                new Object[0]);
      Method message = ArgPacker.resolveMethod(-4683171940398960476L, key);
      String accessibleName;
      try {
        accessibleName = (String)message.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);

      Object[] scrollArgs = ArgPacker.packArgs(ArgPacker.resolveField(-4857569275837535446L, key).get(this), scrollKey);
      Method createScrollPane = ArgPacker.resolveMethod(-4857523246541991251L, key);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane)createScrollPane.invoke(null, scrollArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
        JBUI.Borders.emptyTop(4))
      );
      ((JPanel)ArgPacker.resolveField(-4857884744302960942L, key).get(this)).setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
        JBUI.Borders.emptyRight(20))
      );

      GroupLayout group = new GroupLayout(this);
      setLayout(group);

      GroupLayout.SequentialGroup horizontalGroup = group.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = group.createParallelGroup(GroupLayout.Alignment.LEADING);
      group.setHorizontalGroup(horizontalGroup);
      group.setVerticalGroup(verticalGroup);

      horizontalGroup.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel)ArgPacker.resolveField(-4857884744302960942L, key).get(this));
      verticalGroup.addComponent(scrollPane)
        .addComponent((JPanel)ArgPacker.resolveField(-4857884744302960942L, key).get(this));

      ((LicenseList)ArgPacker.resolveField(-4857569275837535446L, key).get(this)).getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long lambdaKey = 122313421433003L;
            Object[] selectArgs = ArgPacker.packArgs(ArgPacker.resolveField(3053854502910019361L, lambdaKey).get(null),
                                                        (ClientId2)((LicenseList)ArgPacker.resolveField(3055206117487787482L, lambdaKey)
                                                          .get(this)).getSelectedValue(), lambdaKey ^ 0x5cdac0a3594dL);
            Method select = ArgPacker.resolveMethod(3096414575332594881L, lambdaKey);
            try {
              select.invoke(model, selectArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });

      Object[] itemsObserverArgs = ArgPacker.packArgs((short)observeKeyHigh, observeKeyMiddle, observeKeyLow,
                                                         ArgPacker.resolveField(-4858821599323773638L, key).get(null),
                                                         (Consumer<List>)data -> {
        try {
          long lambdaKey = 97429302022240L;
          long itemsKey = lambdaKey ^ 0x563caeda9c69L;
          int itemsKeyHigh = (int)(itemsKey >>> 48);
          int itemsKeyMiddle = (int)(itemsKey << 16 >>> 32);
          int itemsKeyLow = (int)(itemsKey << 48 >>> 48);
          int[] flags = CardPanelBase.flags();
          List newItems;
          resolved: {
            present: {
              try {
                newItems = data;
                if (flags != null) {
                  break resolved;
                }
                if (newItems != null) {
                  break present;
                }
              }
              catch (IllegalArgumentException e) {
                throw sameException(e);
              }
              Object[] emptyArgs = ArgPacker.packArgs();
              Method emptyList = ArgPacker.resolveMethod(1273777396544642417L, lambdaKey);
              try {
                newItems = (List)emptyList.invoke(null, emptyArgs);
                break resolved;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            newItems = data;
          }
          Object[] setItemsArgs = ArgPacker.packArgs((short)itemsKeyHigh, itemsKeyMiddle, newItems, itemsKeyLow);
          Method setItems = ArgPacker.resolveMethod(1346032983281425552L, lambdaKey);
          try {
            setItems.invoke(this, setItemsArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method observeItems = ArgPacker.resolveMethod(-4897324775409957582L, key);
      try {
        observeItems.invoke(model, itemsObserverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectionObserverArgs = ArgPacker.packArgs((short)observeKeyHigh, observeKeyMiddle, observeKeyLow,
                                                             ArgPacker.resolveField(-4859014829588721199L, key).get(null),
                                                             (Consumer<ClientId2>)item -> {
        try {
          long lambdaKey = 107756570984867L;
          long selectKey = lambdaKey ^ 0x682443870ff1L;
          Object[] selectArgs = ArgPacker.packArgs((short)(int)(selectKey >>> 48),
                                                      (int)(selectKey << 16 >>> 32), item, (int)(selectKey << 48 >>> 48));
          Method selectItem = ArgPacker.resolveMethod(-4364876826535758627L, lambdaKey);
          try {
            selectItem.invoke(this, selectArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method observeSelection = ArgPacker.resolveMethod(-4897324775409957582L, key);
      try {
        observeSelection.invoke(model, selectionObserverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] licenseObserverArgs = ArgPacker.packArgs((short)observeKeyHigh, observeKeyMiddle, observeKeyLow,
                                                           ArgPacker.resolveField(-4858630992347404857L, key).get(null),
                                                           (Consumer<SelectedLicense>)license -> {
        try {
          long lambdaKey = 80605781430155L;
          long layoutKey = lambdaKey ^ 0x7791a7fe566aL;
          Object[] layoutArgs = ArgPacker.packArgs((short)(int)(layoutKey >>> 48), license,
                                                      (int)(layoutKey << 16 >>> 32), (int)(layoutKey << 48 >>> 48));
          Method rebuildLayout = ArgPacker.resolveMethod(955916161484093058L, lambdaKey);
          try {
            rebuildLayout.invoke(this, layoutArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method observeLicense = ArgPacker.resolveMethod(-4897324775409957582L, key);
      try {
        observeLicense.invoke(model, licenseObserverArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void reset(short keyHigh, int keyMiddle, int keyLow) {}

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable)ArgPacker.resolveField(-2553089559504213721L, 136703180332639L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long refreshKey = key ^ 0x1c17db0b61c6L;
      LicenseModel model = (LicenseModel)ArgPacker.resolveField(-8839208081723330053L, key).get(this);
      Object[] refreshArgs = ArgPacker.packArgs(refreshKey);
      Method refreshModel = ArgPacker.resolveMethod(-8798908494651432622L, key);
      try {
        refreshModel.invoke(model, refreshArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setItems(@NotNull short keyHigh, int keyMiddle, @NotNull List list, int keyLow) {
    try {
      // The key arrives split into three parts.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long selectionKey = key ^ 0x73cfc29a5518L;
      long updateKey = key ^ 0x3b286f105defL;
      int[] flags = CardPanelBase.flags();
      Object current;
      found: {
        nonNull: {
          IllegalArgumentException error;
          try {
            current = list;
            if (flags != null) {
              break found;
            }
            if (current != null) {
              break nonNull;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw sameException(e);
            }
            catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw sameException(error);
            }
          }
          try {
            Object[] reportArgs = ArgPacker.packArgs(3);
            Method report = ArgPacker.resolveMethod(-8159277654875924055L, key);
            try {
              report.invoke(null, reportArgs);
              break nonNull;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (IllegalArgumentException e) {
            error = e;
          }
          throw sameException(error);
        }
        LicenseModel model = (LicenseModel)ArgPacker.resolveField(-8182890271810094369L, key).get(this);
        Object[] selectionArgs = ArgPacker.packArgs(selectionKey,
                                                       ArgPacker.resolveField(-8159649633064295549L, key).get(null));
        Method getSelection = ArgPacker.resolveMethod(-8189501000982858575L, key);
        try {
          current = getSelection.invoke(model, selectionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientId2 selected = (ClientId2)current;
      boolean contained;
      decided: {
        InvocationTargetException invocationError;
        IllegalArgumentException argumentError;
        invokeFailed: {
          Object result;
          skipCheck: {
            notFound: {
              IllegalArgumentException selectError;
              selectFailed: {
                IllegalArgumentException updateError;
                updateFailed: {
                  try {
                    ((DefaultListModel)ArgPacker.resolveField(-8158843688690890499L, key).get(this)).clear();
                    ((DefaultListModel)ArgPacker.resolveField(-8158843688690890499L, key).get(this)).addAll(list);
                    Object listView = ArgPacker.resolveField(-8159356661621450376L, key).get(this);
                    Object[] updateArgs = ArgPacker.packArgs(updateKey);
                    Method update = ArgPacker.resolveMethod(-8159186646403087199L, key);
                    try {
                      update.invoke(listView, updateArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    result = selected;
                    if (keyMiddle < 0) {
                      break skipCheck;
                    }
                    if (result == null) {
                      break notFound;
                    }
                    Object[] containsArgs = ArgPacker.packArgs(selected);
                    Method contains = ArgPacker.resolveMethod(-8168349745205835651L, key);
                    try {
                      contained = (Boolean)contains.invoke(list, containsArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (flags != null || keyMiddle < 0) {
                      break decided;
                    }
                  }
                  catch (IllegalArgumentException e) {
                    try {
                      throw sameException(e);
                    }
                    catch (IllegalArgumentException inner) {
                      updateError = inner;
                      break updateFailed;
                    }
                  }
                  try {
                    try {
                      if (!contained) {
                        break notFound;
                      }
                    }
                    catch (IllegalArgumentException e) {
                      updateError = e;
                      break updateFailed;
                    }
                    ((LicenseList)ArgPacker.resolveField(-8159356661621450376L, key).get(this)).setSelectedValue(selected, true);
                    if (flags != null) {
                      break notFound;
                    }
                    return;
                  }
                  catch (IllegalArgumentException e) {
                    selectError = e;
                    break selectFailed;
                  }
                }
                try {
                  throw sameException(updateError);
                }
                catch (IllegalArgumentException e) {
                  selectError = e;
                }
              }
              try {
                throw sameException(selectError);
              }
              catch (IllegalArgumentException e) {
                argumentError = e;
                throw sameException(argumentError);
              }
            }
            try {
              Object[] checkArgs = ArgPacker.packArgs();
              Method listCheck = ArgPacker.resolveMethod(-8260780225371525025L, key);
              try {
                result = listCheck.invoke(list, checkArgs);
              }
              catch (InvocationTargetException e) {
                invocationError = e;
                break invokeFailed;
              }
            }
            catch (IllegalArgumentException e) {
              argumentError = e;
              throw sameException(argumentError);
            }
          }
          try {
            try {
              if (false) {
                throw (InvocationTargetException)null;
              }
              contained = (Boolean)result;
              break decided;
            }
            catch (InvocationTargetException e) {
              invocationError = e;
            }
          }
          catch (IllegalArgumentException e) {
            argumentError = e;
            throw sameException(argumentError);
          }
        }
        try {
          throw invocationError.getTargetException();
        }
        catch (IllegalArgumentException e) {
          argumentError = e;
        }
        throw sameException(argumentError);
      }
      try {
        if (!contained) {
          ((LicenseList)ArgPacker.resolveField(-8159356661621450376L, key).get(this)).setSelectedIndex(0);
        }
        return;
      }
      catch (IllegalArgumentException e) {
        throw sameException(e);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItem(@Nullable short keyHigh, int keyMiddle, @Nullable ClientId2 id, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      try {
        if (id != null) {
          ((LicenseList)ArgPacker.resolveField(-3702204231628268765L, key).get(this))
            .setSelectedValue(id, true);
        }
        return;
      }
      catch (IllegalArgumentException e) {
        throw sameException(e);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildLayout(@Nullable short keyHigh, @Nullable SelectedLicense license, int keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long cardKey = key ^ 0x6f443a5d0b32L;
      ((JPanel)ArgPacker.resolveField(6570529533872093544L, key).get(this)).removeAll();

      GroupLayout group = new GroupLayout((JPanel)ArgPacker.resolveField(6570529533872093544L, key).get(this));
      ((JPanel)ArgPacker.resolveField(6570529533872093544L, key).get(this)).setLayout(group);

      GroupLayout.SequentialGroup h = group.createSequentialGroup();
      GroupLayout.SequentialGroup v = group.createSequentialGroup();
      int[] flags = CardPanelBase.flags();
      group.setHorizontalGroup(h);
      Object target;
      done: {
        noCard: {
          try {
            group.setVerticalGroup(v);
            h.addGap(JBUI.scale(20));
            v.addGap(JBUI.scale(20));
            if (flags != null) {
              return;
            }
            target = license;
            if (keyMiddle < 0) {
              break done;
            }
            if (target == null) {
              break noCard;
            }
          }
          catch (IllegalArgumentException e) {
            throw sameException(e);
          }
          Object[] cardArgs = ArgPacker.packArgs(license,
                                                    ArgPacker.resolveField(6570251652197509056L, key).get(this),
                                                    ArgPacker.resolveField(6570707982780771993L, key).get(this), cardKey);
          Method createCard = ArgPacker.resolveMethod(6579905562899597734L, key);
          CardPanelBase panel;
          try {
            panel = (CardPanelBase)createCard.invoke(null, cardArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          h.addComponent(panel);
          v.addComponent(panel);
        }
        v.addGap(JBUI.scale(8));
        ((JPanel)ArgPacker.resolveField(6570529533872093544L, key).get(this)).revalidate();
        target = ArgPacker.resolveField(6570529533872093544L, key).get(this);
      }
      ((JPanel)target).repaint();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void checkArguments(int index) {
    long key = 74768679673083L;
    int[] flags = CardPanelBase.flags();
    String format;
    Object[] formatArgs;
    firstArgument: {
      IllegalArgumentException lastError;
      caseThree: {
        IllegalArgumentException caseTwoError;
        caseTwoFailed: {
          caseTwo: {
            IllegalArgumentException caseOneError;
            caseOneFailed: {
              caseOne: {
                IllegalArgumentException defaultError;
                defaultFailed: {
                  try {
                    format = decode(-1888980840 - 59, -1888980840 - 27371, (int)key);
                    formatArgs = new Object[3];
                    if (flags != null) {
                      break firstArgument;
                    }
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  }
                  catch (IllegalArgumentException e) {
                    try {
                      throw sameException(e);
                    }
                    catch (IllegalArgumentException rethrown) {
                      defaultError = rethrown;
                      break defaultFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decode(-1888980840 - 58, 1888980840 + 24712, (int)key);
                      if (flags != null) {
                        break caseOne;
                      }
                      break firstArgument;
                    }
                    catch (IllegalArgumentException e) {
                      defaultError = e;
                    }
                  }
                  catch (IllegalArgumentException e) {
                    caseOneError = e;
                    break caseOneFailed;
                  }
                }
                try {
                  throw sameException(defaultError);
                }
                catch (IllegalArgumentException e) {
                  caseOneError = e;
                  break caseOneFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = decode(-1888980840 - 57, -1888980840 - 23050, (int)key);
                  if (flags != null) {
                    break caseTwo;
                  }
                  break firstArgument;
                }
                catch (IllegalArgumentException e) {
                  caseOneError = e;
                }
              }
              catch (IllegalArgumentException e) {
                caseTwoError = e;
                break caseTwoFailed;
              }
            }
            try {
              throw sameException(caseOneError);
            }
            catch (IllegalArgumentException e) {
              caseTwoError = e;
              break caseTwoFailed;
            }
          }
          try {
            try {
              formatArgs[0] = decode(-1888980840 - 64, 1888980840 + 27662, (int)key);
              if (flags != null) {
                break caseThree;
              }
              break firstArgument;
            }
            catch (IllegalArgumentException e) {
              caseTwoError = e;
            }
          }
          catch (IllegalArgumentException e) {
            lastError = e;
            throw sameException(lastError);
          }
        }
        try {
          throw sameException(caseTwoError);
        }
        catch (IllegalArgumentException e) {
          lastError = e;
          throw sameException(lastError);
        }
      }
      try {
        formatArgs[0] = decode(-1888980840 - 63, 1888980840 + 24506, (int)key);
        break firstArgument;
      }
      catch (IllegalArgumentException e) {
        lastError = e;
      }
      throw sameException(lastError);
    }
    secondArgument: {
      IllegalArgumentException lastError;
      caseThree: {
        IllegalArgumentException defaultError;
        defaultFailed: {
          try {
            formatArgs[1] = decode(-1888980840 - 62, 1888980840 - 1209, (int)key);
            if (flags != null) {
              break secondArgument;
            }
            switch (index) {
              case 3:
                break caseThree;
              default:
                break;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw sameException(e);
            }
            catch (IllegalArgumentException rethrown) {
              defaultError = rethrown;
              break defaultFailed;
            }
          }
          try {
            try {
              formatArgs[2] = decode(-1888980840 - 61, 1888980840 + 10749, (int)key);
              if (flags != null) {
                break caseThree;
              }
              break secondArgument;
            }
            catch (IllegalArgumentException e) {
              defaultError = e;
            }
          }
          catch (IllegalArgumentException e) {
            lastError = e;
            throw sameException(lastError);
          }
        }
        try {
          throw sameException(defaultError);
        }
        catch (IllegalArgumentException e) {
          lastError = e;
          throw sameException(lastError);
        }
      }
      try {
        formatArgs[2] = decode(-1888980840 - 68, -1888980840 - 9839, (int)key);
        break secondArgument;
      }
      catch (IllegalArgumentException e) {
        lastError = e;
      }
      throw sameException(lastError);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  // Returns the given exception unchanged.
  private static IllegalArgumentException sameException(IllegalArgumentException e) {
    return e;
  }

  // Decodes the table entry picked by id and key, caching the result.
  private static String decode(int id, int salt, int key) {
    int slot = (id ^ key ^ 0xffffeca7) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 174;
          break;
        case 1:
          seed = 154;
          break;
        case 2:
          seed = 159;
          break;
        case 3:
          seed = 58;
          break;
        case 4:
          seed = 210;
          break;
        case 5:
          seed = 183;
          break;
        case 6:
          seed = 150;
          break;
        case 7:
          seed = 87;
          break;
        case 8:
          seed = 113;
          break;
        case 9:
          seed = 177;
          break;
        case 10:
          seed = 187;
          break;
        case 11:
          seed = 173;
          break;
        case 12:
          seed = 231;
          break;
        case 13:
          seed = 199;
          break;
        case 14:
          seed = 158;
          break;
        case 15:
          seed = 66;
          break;
        case 16:
          seed = 79;
          break;
        case 17:
          seed = 36;
          break;
        case 18:
          seed = 54;
          break;
        case 19:
          seed = 237;
          break;
        case 20:
          seed = 45;
          break;
        case 21:
          seed = 202;
          break;
        case 22:
          seed = 96;
          break;
        case 23:
          seed = 42;
          break;
        case 24:
          seed = 21;
          break;
        case 25:
          seed = 216;
          break;
        case 26:
          seed = 83;
          break;
        case 27:
          seed = 88;
          break;
        case 28:
          seed = 171;
          break;
        case 29:
          seed = 104;
          break;
        case 30:
          seed = 75;
          break;
        case 31:
          seed = 64;
          break;
        case 32:
          seed = 19;
          break;
        case 33:
          seed = 139;
          break;
        case 34:
          seed = 72;
          break;
        case 35:
          seed = 39;
          break;
        case 36:
          seed = 166;
          break;
        case 37:
          seed = 98;
          break;
        case 38:
          seed = 28;
          break;
        case 39:
          seed = 65;
          break;
        case 40:
          seed = 71;
          break;
        case 41:
          seed = 168;
          break;
        case 42:
          seed = 196;
          break;
        case 43:
          seed = 112;
          break;
        case 44:
          seed = 238;
          break;
        case 45:
          seed = 101;
          break;
        case 46:
          seed = 172;
          break;
        case 47:
          seed = 189;
          break;
        case 48:
          seed = 161;
          break;
        case 49:
          seed = 186;
          break;
        case 50:
          seed = 229;
          break;
        case 51:
          seed = 46;
          break;
        case 52:
          seed = 59;
          break;
        case 53:
          seed = 215;
          break;
        case 54:
          seed = 12;
          break;
        case 55:
          seed = 228;
          break;
        case 56:
          seed = 151;
          break;
        case 57:
          seed = 91;
          break;
        case 58:
          seed = 182;
          break;
        case 59:
          seed = 205;
          break;
        case 60:
          seed = 4;
          break;
        case 61:
          seed = 127;
          break;
        case 62:
          seed = 110;
          break;
        case 63:
          seed = 86;
          break;
        case 64:
          seed = 204;
          break;
        case 65:
          seed = 69;
          break;
        case 66:
          seed = 233;
          break;
        case 67:
          seed = 30;
          break;
        case 68:
          seed = 200;
          break;
        case 69:
          seed = 141;
          break;
        case 70:
          seed = 148;
          break;
        case 71:
          seed = 97;
          break;
        case 72:
          seed = 85;
          break;
        case 73:
          seed = 193;
          break;
        case 74:
          seed = 157;
          break;
        case 75:
          seed = 25;
          break;
        case 76:
          seed = 52;
          break;
        case 77:
          seed = 146;
          break;
        case 78:
          seed = 203;
          break;
        case 79:
          seed = 117;
          break;
        case 80:
          seed = 16;
          break;
        case 81:
          seed = 31;
          break;
        case 82:
          seed = 60;
          break;
        case 83:
          seed = 144;
          break;
        case 84:
          seed = 29;
          break;
        case 85:
          seed = 241;
          break;
        case 86:
          seed = 246;
          break;
        case 87:
          seed = 7;
          break;
        case 88:
          seed = 24;
          break;
        case 89:
          seed = 94;
          break;
        case 90:
          seed = 26;
          break;
        case 91:
          seed = 124;
          break;
        case 92:
          seed = 108;
          break;
        case 93:
          seed = 61;
          break;
        case 94:
          seed = 3;
          break;
        case 95:
          seed = 219;
          break;
        case 96:
          seed = 235;
          break;
        case 97:
          seed = 73;
          break;
        case 98:
          seed = 84;
          break;
        case 99:
          seed = 118;
          break;
        case 100:
          seed = 179;
          break;
        case 101:
          seed = 169;
          break;
        case 102:
          seed = 50;
          break;
        case 103:
          seed = 209;
          break;
        case 104:
          seed = 107;
          break;
        case 105:
          seed = 248;
          break;
        case 106:
          seed = 32;
          break;
        case 107:
          seed = 34;
          break;
        case 108:
          seed = 162;
          break;
        case 109:
          seed = 140;
          break;
        case 110:
          seed = 132;
          break;
        case 111:
          seed = 251;
          break;
        case 112:
          seed = 68;
          break;
        case 113:
          seed = 134;
          break;
        case 114:
          seed = 121;
          break;
        case 115:
          seed = 217;
          break;
        case 116:
          seed = 119;
          break;
        case 117:
          seed = 80;
          break;
        case 118:
          seed = 48;
          break;
        case 119:
          seed = 194;
          break;
        case 120:
          seed = 14;
          break;
        case 121:
          seed = 114;
          break;
        case 122:
          seed = 167;
          break;
        case 123:
          seed = 234;
          break;
        case 124:
          seed = 129;
          break;
        case 125:
          seed = 207;
          break;
        case 126:
          seed = 37;
          break;
        case 127:
          seed = 152;
          break;
        case 128:
          seed = 125;
          break;
        case 129:
          seed = 239;
          break;
        case 130:
          seed = 170;
          break;
        case 131:
          seed = 15;
          break;
        case 132:
          seed = 181;
          break;
        case 133:
          seed = 236;
          break;
        case 134:
          seed = 133;
          break;
        case 135:
          seed = 105;
          break;
        case 136:
          seed = 190;
          break;
        case 137:
          seed = 149;
          break;
        case 138:
          seed = 18;
          break;
        case 139:
          seed = 142;
          break;
        case 140:
          seed = 115;
          break;
        case 141:
          seed = 123;
          break;
        case 142:
          seed = 253;
          break;
        case 143:
          seed = 165;
          break;
        case 144:
          seed = 13;
          break;
        case 145:
          seed = 176;
          break;
        case 146:
          seed = 40;
          break;
        case 147:
          seed = 130;
          break;
        case 148:
          seed = 230;
          break;
        case 149:
          seed = 244;
          break;
        case 150:
          seed = 1;
          break;
        case 151:
          seed = 220;
          break;
        case 152:
          seed = 250;
          break;
        case 153:
          seed = 2;
          break;
        case 154:
          seed = 227;
          break;
        case 155:
          seed = 74;
          break;
        case 156:
          seed = 153;
          break;
        case 157:
          seed = 55;
          break;
        case 158:
          seed = 198;
          break;
        case 159:
          seed = 100;
          break;
        case 160:
          seed = 0;
          break;
        case 161:
          seed = 106;
          break;
        case 162:
          seed = 175;
          break;
        case 163:
          seed = 249;
          break;
        case 164:
          seed = 164;
          break;
        case 165:
          seed = 242;
          break;
        case 166:
          seed = 224;
          break;
        case 167:
          seed = 109;
          break;
        case 168:
          seed = 56;
          break;
        case 169:
          seed = 89;
          break;
        case 170:
          seed = 197;
          break;
        case 171:
          seed = 137;
          break;
        case 172:
          seed = 78;
          break;
        case 173:
          seed = 17;
          break;
        case 174:
          seed = 240;
          break;
        case 175:
          seed = 27;
          break;
        case 176:
          seed = 206;
          break;
        case 177:
          seed = 99;
          break;
        case 178:
          seed = 214;
          break;
        case 179:
          seed = 95;
          break;
        case 180:
          seed = 38;
          break;
        case 181:
          seed = 81;
          break;
        case 182:
          seed = 252;
          break;
        case 183:
          seed = 145;
          break;
        case 184:
          seed = 247;
          break;
        case 185:
          seed = 103;
          break;
        case 186:
          seed = 222;
          break;
        case 187:
          seed = 51;
          break;
        case 188:
          seed = 23;
          break;
        case 189:
          seed = 90;
          break;
        case 190:
          seed = 143;
          break;
        case 191:
          seed = 226;
          break;
        case 192:
          seed = 192;
          break;
        case 193:
          seed = 44;
          break;
        case 194:
          seed = 212;
          break;
        case 195:
          seed = 53;
          break;
        case 196:
          seed = 122;
          break;
        case 197:
          seed = 49;
          break;
        case 198:
          seed = 22;
          break;
        case 199:
          seed = 116;
          break;
        case 200:
          seed = 57;
          break;
        case 201:
          seed = 8;
          break;
        case 202:
          seed = 163;
          break;
        case 203:
          seed = 245;
          break;
        case 204:
          seed = 218;
          break;
        case 205:
          seed = 5;
          break;
        case 206:
          seed = 223;
          break;
        case 207:
          seed = 131;
          break;
        case 208:
          seed = 211;
          break;
        case 209:
          seed = 111;
          break;
        case 210:
          seed = 9;
          break;
        case 211:
          seed = 138;
          break;
        case 212:
          seed = 82;
          break;
        case 213:
          seed = 232;
          break;
        case 214:
          seed = 221;
          break;
        case 215:
          seed = 76;
          break;
        case 216:
          seed = 135;
          break;
        case 217:
          seed = 120;
          break;
        case 218:
          seed = 128;
          break;
        case 219:
          seed = 62;
          break;
        case 220:
          seed = 102;
          break;
        case 221:
          seed = 184;
          break;
        case 222:
          seed = 10;
          break;
        case 223:
          seed = 188;
          break;
        case 224:
          seed = 41;
          break;
        case 225:
          seed = 254;
          break;
        case 226:
          seed = 20;
          break;
        case 227:
          seed = 243;
          break;
        case 228:
          seed = 208;
          break;
        case 229:
          seed = 47;
          break;
        case 230:
          seed = 92;
          break;
        case 231:
          seed = 11;
          break;
        case 232:
          seed = 43;
          break;
        case 233:
          seed = 126;
          break;
        case 234:
          seed = 255;
          break;
        case 235:
          seed = 93;
          break;
        case 236:
          seed = 35;
          break;
        case 237:
          seed = 195;
          break;
        case 238:
          seed = 185;
          break;
        case 239:
          seed = 178;
          break;
        case 240:
          seed = 6;
          break;
        case 241:
          seed = 33;
          break;
        case 242:
          seed = 77;
          break;
        case 243:
          seed = 156;
          break;
        case 244:
          seed = 201;
          break;
        case 245:
          seed = 160;
          break;
        case 246:
          seed = 63;
          break;
        case 247:
          seed = 213;
          break;
        case 248:
          seed = 147;
          break;
        case 249:
          seed = 180;
          break;
        case 250:
          seed = 67;
          break;
        case 251:
          seed = 225;
          break;
        case 252:
          seed = 191;
          break;
        case 253:
          seed = 155;
          break;
        case 254:
          seed = 136;
          break;
        default:
          seed = 70;
          break;
      }
      int mixed;
      int evenKey = ((mixed = salt ^ key) & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
