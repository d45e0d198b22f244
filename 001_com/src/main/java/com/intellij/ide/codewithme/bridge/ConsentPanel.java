package com.intellij.ide.codewithme.bridge;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.session.core.AbstractService;
import com.intellij.ide.dialogs.HintPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypt.ConfigItem;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ConsentHandler host;
  private RemoteHandle presenter;
  private SessionModel model;
  private final String title;
  private final Runnable callback;
  @Nullable
  private final ConsentNotice consentPanel;
  private static final String[] STRINGS;
  private static final String[] STRING_CACHE;

  // Unpacks the string table used by decrypt().
  static {
    String[] decoded = new String[39];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\r';
    int position = -1;
    chunks:
    while (true) {
      int seed = 97;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int xorSeed = seed;
        int checkDone;
        if (charCount <= 1) {
          checkDone = 0;
        }
        else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = xorSeed;
            limit = limitCopy;
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int lastLimit = limit;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue chunks;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 35;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int keyValue = xorSeed;
          char[] target = buffer;
          int offset = index;
          while (true) {
            char[] targetChars = target;
            int targetOffset = offset;
            int targetKey = keyValue;
            char current = target[offset];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 96;
                break;
              case 1:
                salt = 118;
                break;
              case 2:
                salt = 49;
                break;
              case 3:
                salt = 72;
                break;
              case 4:
                salt = 97;
                break;
              case 5:
                salt = 103;
                break;
              default:
                salt = 47;
                break;
            }
            targetChars[targetOffset] = (char) (current ^ (targetKey ^ salt));
            index++;
            if (xorSeed != 0) {
              checkDone = 1;
              break;
            }
            keyValue = xorSeed;
            target = buffer;
            offset = xorSeed;
          }
        }
      }
    }
    STRINGS = decoded;
    STRING_CACHE = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull ConsentHandler host,
                      @NotNull Runnable callback,
                      PanelMode mode,
                      @NotNull @NlsSafe long key,
                      @NotNull @NlsSafe String title) {
    // Call keys are derived from the key passed in.
    long consentKey = key ^ 0x7830a25a9f59L;
    long noticeKey = key ^ 0x7ea1a664b45fL;
    long listenerKey = key ^ 0x209b75f58dc0L;
    long layoutKey = key ^ 0x3a02bf11ed5fL;
    int layoutHigh = (int) (layoutKey >>> 48);
    int layoutMid = (int) (layoutKey << 16 >>> 32);
    int layoutLow = (int) (layoutKey << 48 >>> 48);
    boolean active = CardId.isActive();
    try {
      this.title = title;
      this.host = host;
      this.callback = callback;
      Object consentSource = mode;
      Consent consent;
      if (key >= 0L && consentSource == (PanelMode) ArgPacker.resolveField(8405345992924999936L, key).get(null)) {
        consent = null;
      }
      else {
        if (key >= 0L) {
          Object[] consentArgs = ArgPacker.packArgs(consentKey);
          Method consentMethod = ArgPacker.resolveMethod(8384594248084009361L, key);
          try {
            consentSource = consentMethod.invoke(null, consentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        consent = (Consent) consentSource;
      }
      ConsentNotice notice = consent != null ? new ConsentNotice(consent, noticeKey) : null;
      consentPanel = notice;
      Object listenerTarget = ArgPacker.resolveField(8421220947425685619L, key).get(this);
      Object[] panelListenerArgs = ArgPacker.packArgs(new PanelListener(this), listenerKey);
      Method panelListenerMethod = ArgPacker.resolveMethod(8580657654057165192L, key);
      try {
        panelListenerMethod.invoke(listenerTarget, panelListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] layoutArgs = ArgPacker.packArgs((short) layoutHigh, layoutMid, mode, layoutLow);
      Method layoutMethod = ArgPacker.resolveMethod(8405265542798071205L, key);
      try {
        layoutMethod.invoke(this, layoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());
      Object[] hostListenerArgs = ArgPacker.packArgs(new HostListener(this), listenerKey);
      Method hostListenerMethod = ArgPacker.resolveMethod(8580657654057165192L, key);
      try {
        hostListenerMethod.invoke(host, hostListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean checked = AbstractService.check();
      if (key > 0L) {
        if (!checked) {
          return;
        }
        checked = active;
      }
      CardId.setActive(!checked);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 57328821838655L;
      long aliveKey = key ^ 0x17bb1b788a5aL;
      long stopKey = key ^ 0x4a55a104305eL;
      long disposeKey = key ^ 0x4a55a104305eL;
      boolean active = CardId.isActive();
      Object[] aliveArgs = ArgPacker.packArgs(ArgPacker.resolveField(-6773643984905791670L, key).get(this), aliveKey);
      Method aliveMethod = ArgPacker.resolveMethod(-6809144304626670406L, key);
      boolean alive;
      try {
        alive = (Boolean) aliveMethod.invoke(null, aliveArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (active) {
        if (alive) {
          Object session = ArgPacker.resolveField(-6773643984905791670L, key).get(this);
          Object[] stopArgs = ArgPacker.packArgs(stopKey);
          Method stopMethod = ArgPacker.resolveMethod(-6773604396888465966L, key);
          try {
            stopMethod.invoke(session, stopArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        RemoteHandle current = (RemoteHandle) ArgPacker.resolveField(-6809074149790680551L, key).get(this);
        Object[] handleArgs = ArgPacker.packArgs(current, aliveKey);
        Method handleAliveMethod = ArgPacker.resolveMethod(-6809144304626670406L, key);
        try {
          alive = (Boolean) handleAliveMethod.invoke(null, handleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!alive) {
        return;
      }
      RemoteHandle handle = (RemoteHandle) ArgPacker.resolveField(-6809074149790680551L, key).get(this);
      Object[] disposeArgs = ArgPacker.packArgs(disposeKey);
      Method disposeMethod = ArgPacker.resolveMethod(-6775363271302734934L, key);
      try {
        disposeMethod.invoke(handle, disposeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildLayout(short keyHigh, int keyMid, PanelMode mode, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long linkRowKey = key ^ 0x147885065378L;
      int linkRowHigh = (int) (linkRowKey >>> 48);
      int linkRowMid = (int) (linkRowKey << 16 >>> 32);
      int linkRowLow = (int) (linkRowKey << 48 >>> 48);
      long titleKey = key ^ 0x67c8a3400a8fL;
      long cardListenerKey = key ^ 0x71552a615f0bL;
      long infoKey = key ^ 0x6d1149aca33cL;
      int infoHigh = (int) (infoKey >>> 48);
      int infoMid = (int) (infoKey << 16 >>> 32);
      int infoLow = (int) (infoKey << 48 >>> 48);
      long buttonPanelKey = key ^ 0x6de094c2bf93L;
      long inputPanelKey = key ^ 0x29b9dc248f86L;
      long cardNameKey = key ^ 0x4c7473da1a4L;
      long modeListenerKey = key ^ 0x1a99cae4609fL;

      setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = 0;
      gc.gridy = 0;
      gc.fill = GridBagConstraints.NONE;
      gc.anchor = GridBagConstraints.CENTER;
      gc.weightx = 1.0;
      gc.insets = JBInsets.emptyInsets();
      boolean active = CardId.isActive();
      gc.fill = GridBagConstraints.HORIZONTAL;
      Object[] linkRowArgs = ArgPacker.packArgs((short) linkRowHigh, linkRowMid, linkRowLow);
      Method linkRowMethod = ArgPacker.resolveMethod(-7350133759191356683L, key);
      JComponent linkRow;
      try {
        linkRow = (JComponent) linkRowMethod.invoke(this, linkRowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(linkRow, gc);
      gc.fill = GridBagConstraints.NONE;
      Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon success = AllIcons.General.SuccessLogin;
      JLabel iconLabel = new JLabel();
      if (active) {
        if (icon != null) {
          gc.gridy++;
          gc.insets = JBUI.insetsBottom(24);
          iconLabel.setIcon(icon);
          add(iconLabel, gc);
        }
        gc.gridy++;
        gc.insets = JBInsets.emptyInsets();
      }
      Object[] titleArgs = ArgPacker.packArgs(titleKey, ArgPacker.resolveField(-7349916294748557689L, key).get(this));
      Method titleMethod = ArgPacker.resolveMethod(-7350020647643994062L, key);
      String reasonText;
      try {
        reasonText = (String) titleMethod.invoke(mode, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String reason = reasonText;
      JLabel label = new JLabel(reason);
      label.setFont(JBFont.h1());
      add(label, gc);
      Object cardSource = ArgPacker.resolveField(-7385597899852014292L, key).get(this);
      Object[] cardListenerArgs = ArgPacker.packArgs(cardListenerKey, (CardListener) card -> {
        try {
          long cardKey = 69165386237843L;
          Icon readyIcon = card == (CardId) ArgPacker.resolveField(494981820847279616L, cardKey).get(null) ? success : icon;
          iconLabel.setIcon(readyIcon);
          String text = card == (CardId) ArgPacker.resolveField(494981820847279616L, cardKey).get(null)
                        ? IdeBundle.message(decrypt(-767152710 - -(char) -9358, 767021640 + (char) -19641, (int) cardKey),
                                            new Object[]{(String) ArgPacker.resolveField(383558716745101866L, cardKey).get(this)})
                        : reason;
          label.setText(text);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method cardListenerMethod = ArgPacker.resolveMethod(-7325727694019470815L, key);
      try {
        cardListenerMethod.invoke(cardSource, cardListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] infoArgs = ArgPacker.packArgs((short) infoHigh, infoMid, infoLow);
      Method infoMethod = ArgPacker.resolveMethod(-7349976935051529480L, key);
      JComponent infoCard;
      try {
        infoCard = (JComponent) infoMethod.invoke(this, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonPanelArgs = ArgPacker.packArgs(buttonPanelKey);
      Method buttonPanelMethod = ArgPacker.resolveMethod(-7350890900297954805L, key);
      JComponent buttonCard;
      try {
        buttonCard = (JComponent) buttonPanelMethod.invoke(this, buttonPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputPanelArgs = ArgPacker.packArgs(inputPanelKey);
      Method inputPanelMethod = ArgPacker.resolveMethod(-7350966272174814900L, key);
      JComponent inputCard;
      try {
        inputCard = (JComponent) inputPanelMethod.invoke(this, inputPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CardLayout cardLayout = new CardLayout();
      JPanel cardsPanel = new JPanel(cardLayout);
      cardsPanel.setOpaque(false);
      cardsPanel.add(((CardId) ArgPacker.resolveField(-7317491851727518768L, key).get(null)).name(), infoCard);
      cardsPanel.add(((CardId) ArgPacker.resolveField(-7317239045081247059L, key).get(null)).name(), buttonCard);
      cardsPanel.add(decrypt(2130149640 + 5265, 2130149640 + 38, (int) key), inputCard);
      Object[] cardNameArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7385597899852014292L, key).get(this), cardNameKey);
      Method cardNameMethod = ArgPacker.resolveMethod(-7350734754722325963L, key);
      String cardName;
      try {
        cardName = (String) cardNameMethod.invoke(mode, cardNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cardLayout.show(cardsPanel, cardName);

      boolean needsSwitcher = !active;
      if (keyLow > 0 && active) {
        if (mode != (PanelMode) ArgPacker.resolveField(-7421212835731440181L, key).get(null)) {
          needsSwitcher = true;
        }
        else {
          Object modeSource = ArgPacker.resolveField(-7385597899852014292L, key).get(this);
          Object[] modeListenerArgs = ArgPacker.packArgs(new ModeListener(this), modeListenerKey);
          Method modeListenerMethod = ArgPacker.resolveMethod(-7328582900608037673L, key);
          try {
            modeListenerMethod.invoke(modeSource, modeListenerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (needsSwitcher) {
        CardSwitcher switcher = new CardSwitcher(this, cardLayout, cardsPanel);
        Object switcherSource = ArgPacker.resolveField(-7385597899852014292L, key).get(this);
        Object[] switcherArgs = ArgPacker.packArgs(switcher, modeListenerKey);
        Method switcherMethod = ArgPacker.resolveMethod(-7328582900608037673L, key);
        try {
          switcherMethod.invoke(switcherSource, switcherArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object cardsSource = ArgPacker.resolveField(-7385597899852014292L, key).get(this);
        Object[] cardsArgs = ArgPacker.packArgs(cardListenerKey, switcher);
        Method cardsMethod = ArgPacker.resolveMethod(-7325727694019470815L, key);
        try {
          cardsMethod.invoke(cardsSource, cardsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      gc.gridy++;
      gc.fill = GridBagConstraints.BOTH;
      gc.weighty = 1.0;
      add(cardsPanel, gc);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createLinkRow(short keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long listenerKey = key ^ 0xee14fe233e7L;

      JBBox linkRow = JBBox.createHorizontalBox();
      linkRow.setMinimumSize(new Dimension(0, 75));
      linkRow.setPreferredSize(new Dimension(0, 75));
      linkRow.setOpaque(false);
      ActionLink disposeLink = new ActionLink(IdeBundle.message(decrypt(-68025330 - 15662, 68025330 + 27126, (int) key),
                                                                new Object[0]), event -> {
        try {
          long eventKey = 66441668943927L;
          long aliveKey = eventKey ^ 0x1ff55b644952L;
          long closeKey = eventKey ^ 0x421be118f356L;
          boolean active = CardId.isActive();
          RemoteHandle handle = (RemoteHandle) ArgPacker.resolveField(7100284822151674129L, eventKey).get(this);
          if (active) {
            Object[] aliveArgs = ArgPacker.packArgs(handle, aliveKey);
            Method aliveMethod = ArgPacker.resolveMethod(7100214098230945714L, eventKey);
            boolean alive;
            try {
              alive = (Boolean) aliveMethod.invoke(null, aliveArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!alive) {
              return;
            }
            handle = (RemoteHandle) ArgPacker.resolveField(7100284822151674129L, eventKey).get(this);
          }
          Object[] closeArgs = ArgPacker.packArgs(closeKey);
          Method closeMethod = ArgPacker.resolveMethod(7129509710379178146L, eventKey);
          try {
            closeMethod.invoke(handle, closeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      disposeLink.setVisible(false);
      disposeLink.setBorder(JBUI.Borders.empty(12));
      disposeLink.setAlignmentX(0.0f);
      disposeLink.setAlignmentY(0.0f);

      Object listenerTarget = ArgPacker.resolveField(-3821020954755772844L, key).get(this);
      Object[] listenerArgs = ArgPacker.packArgs(new LinkVisibilityListener(this, disposeLink), listenerKey);
      Method listenerMethod = ArgPacker.resolveMethod(-3948618012230688849L, key);
      try {
        listenerMethod.invoke(listenerTarget, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      linkRow.add(disposeLink);

      return linkRow;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long buttonKey = key ^ 0x3ccac57f0699L;
      long hintKey = key ^ 0x35e5896d296bL;
      int hintHigh = (int) (hintKey >>> 48);
      int hintMid = (int) (hintKey << 16 >>> 32);
      int hintLow = (int) (hintKey << 48 >>> 48);
      JPanel panel = new JPanel(new GridBagLayout());
      int active = CardId.isActive() ? 1 : 0;
      panel.setOpaque(false);
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = 0;
      gc.gridy = 0;
      gc.fill = GridBagConstraints.NONE;
      gc.anchor = GridBagConstraints.CENTER;
      gc.weightx = 1.0;
      gc.insets = JBUI.insetsTop(22);
      int messageKey = active;
      boolean keepLayout = false;
      if (active != 0 && (ConsentNotice) ArgPacker.resolveField(2769157791519624163L, key).get(this) != null) {
        panel.add((ConsentNotice) ArgPacker.resolveField(2769157791519624163L, key).get(this), gc);
        keepLayout = key < 0L;
      }
      else {
        JPanel strutTarget = active == 0 ? this : panel;
        strutTarget.add(Box.createVerticalStrut(40), gc);
      }
      if (!keepLayout) {
        gc.gridy++;
        messageKey = -365554230 + -(char) -5182;
        gc.insets = JBUI.insetsTop(26);
      }
      Object[] buttonArgs = ArgPacker.packArgs(IdeBundle.message(decrypt(messageKey, -365554230 + -(char) -25725, (int) key),
                                                                    new Object[0]), (ActionListener) event -> {
        try {
          long eventKey = 10683617477112L;
          Object[] callbackArgs = ArgPacker.packArgs(eventKey ^ 0x7260ae68f9aL);
          Method callbackMethod = ArgPacker.resolveMethod(-8993494502983209842L, eventKey);
          try {
            callbackMethod.invoke(this, callbackArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, buttonKey);
      Method buttonMethod = ArgPacker.resolveMethod(2769709905458385863L, key);
      JButton acceptButton;
      try {
        acceptButton = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      acceptButton.setPreferredSize(new JBDimension(121, 38));
      acceptButton.setMinimumSize(new JBDimension(121, 38));
      panel.add(acceptButton, gc);
      gc.gridy++;
      gc.weighty = 1.0;
      gc.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), gc);
      gc.gridy++;
      gc.weighty = 0.0;
      gc.anchor = GridBagConstraints.WEST;
      gc.insets = JBUI.insets(0, 20, 20, 0);
      HintPanel hintPanel = new HintPanel((short) hintHigh, hintMid, hintLow,
                                          (ConsentHandler) ArgPacker.resolveField(2743387303353361087L, key).get(this));
      hintPanel.setOpaque(false);
      panel.add(hintPanel, gc);
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void runCallback(long key) {
    try {
      long noticeKey = key ^ 0x759f7b95c022L;
      int noticeHigh = (int) (noticeKey >>> 48);
      int noticeMid = (int) (noticeKey << 16 >>> 32);
      int noticeLow = (int) (noticeKey << 48 >>> 48);
      boolean active = CardId.isActive();
      if (active && (ConsentNotice) ArgPacker.resolveField(910058405813707052L, key).get(this) != null) {
        Object notice = ArgPacker.resolveField(910058405813707052L, key).get(this);
        Object[] noticeArgs = ArgPacker.packArgs((short) noticeHigh, noticeMid, noticeLow);
        Method noticeMethod = ArgPacker.resolveMethod(911461638230738687L, key);
        try {
          noticeMethod.invoke(notice, noticeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((Runnable) ArgPacker.resolveField(911538943790850665L, key).get(this)).run();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createInputPanel(long key) {
    try {
      long buttonKey = key ^ 0x78938d99368cL;
      long listenerKey = key ^ 0x332016c0ef19L;
      JPanel inputPanel = new JPanel(new GridBagLayout());
      inputPanel.setOpaque(false);
      GridBag bag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0)
        .setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane textPane = new JEditorPane();
      textPane.setEditable(false);
      textPane.setContentType(decrypt(-1563271890 - -(char) -17170, 1563271890 - (char) -10048, (int) key));
      textPane.setOpaque(false);
      textPane.addHyperlinkListener(new HyperlinkHandler(this, textPane));
      textPane.setAlignmentX(0.5F);
      JBTextField codeField = new JBTextField();
      Object[] fieldArgs = ArgPacker.packArgs(codeField);
      Method fieldMethod = ArgPacker.resolveMethod(1619901819575550869L, key);
      try {
        fieldMethod.invoke(null, fieldArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      codeField.setAlignmentX(0.5F);
      codeField.getEmptyText()
        .setText(IdeBundle.message(decrypt(-1563271890 - -(char) -17171, 1563140820 + (char) -7813, (int) key),
                                   new Object[0]));
      codeField.setOpaque(false);
      codeField.addKeyListener(new FieldKeyListener(this, codeField));
      codeField.getDocument().addDocumentListener(new FieldDocumentListener(this, codeField));
      Object[] buttonArgs = ArgPacker.packArgs(IdeBundle.message(decrypt(-1563271890 - -(char) -17172,
                                                                            -1563271890 - -(char) -8434, (int) key),
                                                                    new Object[0]), (ActionListener) event -> {
        try {
          long eventKey = 72694313449174L;
          Object[] submitArgs = ArgPacker.packArgs(codeField, eventKey ^ 0x4f844f942349L);
          Method submitMethod = ArgPacker.resolveMethod(-856217924059459775L, eventKey);
          try {
            submitMethod.invoke(this, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, buttonKey);
      Method buttonMethod = ArgPacker.resolveMethod(1619809486344315858L, key);
      JButton connectButton;
      try {
        connectButton = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      connectButton.setPreferredSize(new JBDimension(121, 38));
      connectButton.setMinimumSize(new JBDimension(121, 38));
      Object stateTarget = ArgPacker.resolveField(1587303840730288810L, key).get(this);
      Object[] stateArgs = ArgPacker.packArgs(new InputStateListener(this, textPane, codeField, connectButton), listenerKey);
      Method stateMethod = ArgPacker.resolveMethod(1571066979012641617L, key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object resetTarget = ArgPacker.resolveField(1587303840730288810L, key).get(this);
      Object[] resetArgs = ArgPacker.packArgs(new FieldResetListener(this, codeField), listenerKey);
      Method resetMethod = ArgPacker.resolveMethod(1571066979012641617L, key);
      try {
        resetMethod.invoke(resetTarget, resetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      inputPanel.add(textPane, bag.nextLine().next().insets(20, 120, 0, 120));
      inputPanel.add(codeField, bag.nextLine().next().insets(22, 150, 0, 150));
      inputPanel.add(connectButton, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
      inputPanel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
      return inputPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onSubmitText(JTextComponent component, long key) {
    try {
      long aliveKey = key ^ 0x2e01ca59fcfaL;
      long errorKey = key ^ 0x11b3cf39da2L;
      long remoteIdKey = key ^ 0x79bf0d5ff5f8L;
      long starterKey = key ^ 0x69dce5970dc8L;
      long startKey = key ^ 0x341342a27d61L;
      int startHigh = (int) (startKey >>> 48);
      int startMid = (int) (startKey << 16 >>> 32);
      int startLow = (int) (startKey << 48 >>> 48);
      boolean inactive = CardId.isInactive();
      RemoteHandle handle = (RemoteHandle) ArgPacker.resolveField(-2944942278242792263L, key).get(this);
      if (!inactive) {
        Object[] aliveArgs = ArgPacker.packArgs(handle, aliveKey);
        Method aliveMethod = ArgPacker.resolveMethod(-2945012285435080166L, key);
        boolean alive;
        try {
          alive = (Boolean) aliveMethod.invoke(null, aliveArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!alive) {
          Object[] errorArgs = ArgPacker.packArgs(component, errorKey,
                                                     IdeBundle.message(decrypt(959432400 - (char) -5230, -959432400 - -(char) -14546, (int) key),
                                                                       new Object[0]));
          Method errorMethod = ArgPacker.resolveMethod(-2944895856814394980L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        handle = (RemoteHandle) ArgPacker.resolveField(-2944942278242792263L, key).get(this);
      }
      Object[] remoteIdArgs = ArgPacker.packArgs(component.getText().trim(), remoteIdKey);
      Method remoteIdMethod = ArgPacker.resolveMethod(-2944845691841109800L, key);
      try {
        remoteIdMethod.invoke(handle, remoteIdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] starterArgs = ArgPacker.packArgs(starterKey);
      Method starterMethod = ArgPacker.resolveMethod(-3164179624896087335L, key);
      Object starter;
      try {
        starter = starterMethod.invoke(null, starterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = ArgPacker.packArgs((short) startHigh, startMid, startLow);
      Method startMethod = ArgPacker.resolveMethod(-2945338403486713966L, key);
      try {
        startMethod.invoke(starter, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void setClientProperties(JComponent component,
                                          @Nls @Nullable long key,
                                          @Nls @Nullable String error) {
    boolean active = CardId.isActive();
    String property = decrypt(98433570 - (char) -19579, -98433570 - -(char) -12502, (int) key);
    String content = error;
    if (active) {
      content = content != null ? decrypt(98433570 - (char) -19568, -98433570 - -(char) -16728, (int) key) : null;
    }
    component.putClientProperty(property, content);
    component.putClientProperty(decrypt(98433570 - (char) -19569, 98433570 - (char) -25017, (int) key), error);
  }

  private JComponent createInfoPanel(short keyHigh, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long listKey = key ^ 0x2c4949c0ce59L;
      long boxListenerKey = key ^ 0x77888348c3a3L;

      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag bag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);
      Object[] listArgs = ArgPacker.packArgs(listKey);
      Method listMethod = ArgPacker.resolveMethod(4234176719547496493L, key);
      JComponent listPanel;
      try {
        listPanel = (JComponent) listMethod.invoke(this, listArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel hintLabel = new JLabel(IdeBundle.message(decrypt(928762020 - (char) -28171, 928762020 - 23061, (int) key),
                                                      new Object[0]));
      hintLabel.setForeground((Color) ArgPacker.resolveField(4234146444658638940L, key).get(null));
      ActionLink hintLink = new ActionLink(IdeBundle.message(decrypt(928762020 - (char) -28170, 928762020 - 19566, (int) key),
                                                             new Object[0]), event -> {
        try {
          long eventKey = 123425253971055L;
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          Object[] submitArgs = ArgPacker.packArgs((Runnable) () -> {
            try {
              long taskKey = 71429765130051L;
              long urlKey = taskKey ^ 0x72466563d78cL;
              try {
                Object[] urlArgs = ArgPacker.packArgs(urlKey);
                Method urlMethod = ArgPacker.resolveMethod(-1815877076698506564L, taskKey);
                String url;
                try {
                  url = (String) urlMethod.invoke(null, urlArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              }
              catch (IOException e) {
                ((Logger) ArgPacker.resolveField(-1908390665073730353L, taskKey).get(null))
                  .error(decrypt(163968570 + (char) -3143, 163968570 + (char) -20833, (int) taskKey), e);
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
          Method submitMethod = ArgPacker.resolveMethod(6135558664598575141L, eventKey);
          try {
            submitMethod.invoke(executor, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      ActionLink helpLink = new ActionLink(IdeBundle.message(decrypt(928762020 - (char) -28165, -928762020 - -22265,
                                                                     (int) key), new Object[0]),
                                           event -> BrowserUtil.browse(decrypt(1412017110 + 14584, -1412017110 - 3223, (int) 68609219619455L)));
      JLabel progressLabel = new JLabel(IdeBundle.message(decrypt(928762020 - (char) -28164, 928762020 - (char) -16137,
                                                                  (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE,
                                        SwingConstants.LEADING);
      ActionLink cancelLink = new ActionLink(IdeBundle.message(decrypt(928762020 - (char) -28167, 928762020 - (char) -28540,
                                                                       (int) key), new Object[0]), event -> {
        try {
          long eventKey = 54066272604928L;
          long aliveKey = eventKey ^ 0x12b4bb8e3a65L;
          long stopKey = eventKey ^ 0x4f5a01f28061L;
          long stateKey = eventKey ^ 0x55699440cb57L;
          long resetKey = eventKey ^ 0xcbfeedcd295L;
          long showKey = eventKey ^ 0x702add3ab6dL;
          boolean inactive = CardId.isInactive();
          if (!inactive) {
            Object[] aliveArgs = ArgPacker.packArgs(ArgPacker.resolveField(1279070263527090037L, eventKey).get(this), aliveKey);
            Method aliveMethod = ArgPacker.resolveMethod(1278470732102030469L, eventKey);
            boolean alive;
            try {
              alive = (Boolean) aliveMethod.invoke(null, aliveArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (alive) {
              Object session = ArgPacker.resolveField(1279070263527090037L, eventKey).get(this);
              Object[] stopArgs = ArgPacker.packArgs(stopKey);
              Method stopMethod = ArgPacker.resolveMethod(1279118775421431277L, eventKey);
              try {
                stopMethod.invoke(session, stopArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] stateArgs = ArgPacker.packArgs(stateKey);
            Method stateMethod = ArgPacker.resolveMethod(1335792073409690694L, eventKey);
            Object state;
            try {
              state = stateMethod.invoke(null, stateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resetArgs = ArgPacker.packArgs(resetKey);
            Method resetMethod = ArgPacker.resolveMethod(1336512199663170359L, eventKey);
            try {
              resetMethod.invoke(state, resetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object cards = ArgPacker.resolveField(1278860184986162450L, eventKey).get(this);
          Object[] showArgs = ArgPacker.packArgs(showKey, true, null);
          Method showMethod = ArgPacker.resolveMethod(1242160534790426670L, eventKey);
          try {
            showMethod.invoke(cards, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      JBBox progressBox = JBBox.createHorizontalBox();
      progressBox.add(progressLabel);
      progressBox.add(Box.createHorizontalStrut(5));
      progressBox.add(cancelLink);
      progressBox.setVisible(false);

      Object boxListenerTarget = ArgPacker.resolveField(4232672018692029968L, key).get(this);
      Object[] boxListenerArgs = ArgPacker.packArgs(new BoxVisibilityListener(this, progressBox), boxListenerKey);
      Method boxListenerMethod = ArgPacker.resolveMethod(4141000206309994475L, key);
      try {
        boxListenerMethod.invoke(boxListenerTarget, boxListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox hintBox = JBBox.createHorizontalBox();
      hintBox.add(hintLabel);
      hintBox.add(Box.createHorizontalStrut(5));
      hintBox.add(hintLink);
      hintBox.setBorder(JBUI.Borders.empty());
      panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
      panel.add(listPanel, bag.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), bag.next());
      panel.add(hintBox, bag.nextLine().next().coverLine(3).insetTop(22));
      panel.add(progressBox, bag.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0));
      panel.add(helpLink, bag.nextLine().next().coverLine(3).insetBottom(16));

      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isAccepted(Lifecycle target, long key) {
    try {
      long stateKey = key ^ 0x65d10d480cb7L;
      boolean active = CardId.isActive();
      if (active && target == null) {
        return false;
      }
      Object[] stateArgs = ArgPacker.packArgs(stateKey);
      Method stateMethod = ArgPacker.resolveMethod(2897260321051954165L, key);
      boolean state;
      try {
        state = (Boolean) stateMethod.invoke(target, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!active) {
        return state;
      }
      return !state;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createListPanel(long key) {
    try {
      long buttonKey = key ^ 0x107251d1d46fL;
      long imagesKey = key ^ 0x116ba228c036L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag bag = new GridBag()
        .setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());
      Object[] buttonArgs = ArgPacker.packArgs(IdeBundle.message(decrypt(2124120420 + 30607, 2124120420 + 28141,
                                                                            (int) key), new Object[0]), (ActionListener) event -> {
        try {
          long eventKey = 16239168873171L;
          long logKey = eventKey ^ 0x1ac23972c30fL;
          Object[] logArgs = ArgPacker.packArgs(null, (short) (int) (logKey >>> 48), event,
                                                   (int) (logKey << 16 >>> 32), (int) (logKey << 48 >>> 48));
          Method logMethod = ArgPacker.resolveMethod(6923417794293109004L, eventKey);
          try {
            logMethod.invoke(this, logArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, buttonKey);
      Method buttonMethod = ArgPacker.resolveMethod(-821395914352197327L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(230, 38));
      button.setMinimumSize(new JBDimension(230, 38));
      panel.add(button, bag.nextLine().next());
      Object[] imagesArgs = ArgPacker.packArgs(imagesKey, (Consumer<List>) providers -> {
        try {
          long listKey = 68366216094407L;
          long separatorKey = listKey ^ 0x34f2143c8694L;
          long boxKey = listKey ^ 0x15e942344070L;
          Object[] emptyArgs = ArgPacker.packArgs();
          Method emptyMethod = ArgPacker.resolveMethod(7175888605842529937L, listKey);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(providers, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            Object[] separatorArgs = ArgPacker.packArgs(separatorKey);
            Method separatorMethod = ArgPacker.resolveMethod(6952075092000290013L, listKey);
            JComponent separator;
            try {
              separator = (JComponent) separatorMethod.invoke(null, separatorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panel.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
            Object[] boxArgs = ArgPacker.packArgs(boxKey);
            Method boxMethod = ArgPacker.resolveMethod(6952100163491923135L, listKey);
            JBBox createdBox;
            try {
              createdBox = (JBBox) boxMethod.invoke(null, boxArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JBBox boxes = createdBox;
            providers.forEach((Consumer<Pair>) pair -> {
              try {
                long pairKey = 108148413224806L;
                long iconButtonKey = pairKey ^ 0x23fa0164fb24L;
                boolean active = CardId.isActive();
                if (!active) {
                  return;
                }
                if (boxes.getComponentCount() > 0) {
                  boxes.add(Box.createHorizontalGlue());
                }
                Object[] iconArgs = ArgPacker.packArgs(iconButtonKey, (ConfigItem) pair.first, (Image) pair.second);
                Method iconMethod = ArgPacker.resolveMethod(-3049404847834315435L, pairKey);
                JComponent iconButton;
                try {
                  iconButton = (JComponent) iconMethod.invoke(this, iconArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                boxes.add(iconButton);
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            panel.add(boxes, bag.nextLine().next());
            revalidate();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method imagesMethod = ArgPacker.resolveMethod(-821755446292402124L, key);
      try {
        imagesMethod.invoke(this, imagesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBBox createBox(long key) {
    ProviderBox box = new ProviderBox(0);
    return box;
  }

  private JComponent createIconButton(long key, ConfigItem item, Image image) {
    try {
      long nameKey = key ^ 0x44614ff56a02L;
      JButton button = new ProviderButton(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      Object[] nameArgs = ArgPacker.packArgs(nameKey);
      Method nameMethod = ArgPacker.resolveMethod(3352060293081537804L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(item, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(name);
      Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> {
        try {
          long eventKey = 99473627912721L;
          long logKey = eventKey ^ 0x4e7e42d73bcdL;
          Object[] logArgs = ArgPacker.packArgs(item, (short) (int) (logKey >>> 48), event,
                                                   (int) (logKey << 16 >>> 32), (int) (logKey << 48 >>> 48));
          Method logMethod = ArgPacker.resolveMethod(-7433543642074027570L, eventKey);
          try {
            logMethod.invoke(this, logArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      Dimension dimension = button.getPreferredSize();
      dimension.width = 30;
      button.setPreferredSize(dimension);
      return button;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void loadImages(long key, Consumer consumer) {
    try {
      long requestKey = key ^ 0x23ac11186a12L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      Object source = ArgPacker.resolveField(3806181483173359743L, key).get(this);
      Object[] requestArgs = ArgPacker.packArgs((short) requestHigh, requestMid, requestLow);
      Method requestMethod = ArgPacker.resolveMethod(3794339458480711024L, key);
      Object request;
      try {
        request = requestMethod.invoke(source, requestArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ArgPacker.packArgs(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ArgPacker.resolveMethod(3794374597205081978L, key);
      Object timed;
      try {
        timed = timeoutMethod.invoke(request, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.packArgs((Function<Throwable, List>) error -> {
        try {
          long fallbackKey = 106460336624337L;
          Object[] emptyArgs = ArgPacker.packArgs();
          Method emptyMethod = ArgPacker.resolveMethod(1391821392921107939L, fallbackKey);
          try {
            return (List) emptyMethod.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fallbackMethod = ArgPacker.resolveMethod(3794483462386014908L, key);
      Object withFallback;
      try {
        withFallback = fallbackMethod.invoke(timed, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.packArgs((Function<List, List>) providers -> ContainerUtil.map(providers, item -> {
        try {
          ConfigItem provider = (ConfigItem) item;
          long itemKey = 97521922791400L;
          Object[] iconArgs = ArgPacker.packArgs(itemKey ^ 0x5529ff02db56L, provider);
          Method iconMethod = ArgPacker.resolveMethod(-3084974411450466318L, itemKey);
          Image image;
          try {
            image = (Image) iconMethod.invoke(null, iconArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new Pair(provider, image);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }), AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ArgPacker.resolveMethod(3794545665294860347L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(withFallback, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consumeArgs = ArgPacker.packArgs(consumer, EdtExecutorService.getInstance());
      Method consumeMethod = ArgPacker.resolveMethod(3763515788566414267L, key);
      try {
        consumeMethod.invoke(mapped, consumeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadIcon(long key, ConfigItem item) {
    try {
      long darkKey = key ^ 0x6d49421d72dL;
      long lightKey = key ^ 0x1df4d50341d2L;
      int lightHigh = (int) (lightKey >>> 48);
      int lightMid = (int) (lightKey << 16 >>> 32);
      int lightLow = (int) (lightKey << 48 >>> 48);
      int active = CardId.isActive() ? 1 : 0;
      boolean underDarcula = UIUtil.isUnderDarcula();
      String url;
      if (underDarcula) {
        Object[] darkArgs = ArgPacker.packArgs(darkKey);
        Method darkMethod = ArgPacker.resolveMethod(1042838186699293945L, key);
        try {
          url = (String) darkMethod.invoke(item, darkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] lightArgs = ArgPacker.packArgs((short) lightHigh, lightMid, lightLow);
        Method lightMethod = ArgPacker.resolveMethod(1042911809317467162L, key);
        try {
          url = (String) lightMethod.invoke(item, lightArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        String source = url;
        int stringKey = active;
        if (key < 0L || stringKey != 0) {
          if (key >= 0L) {
            stringKey = -393078930 - 5477;
          }
          if (!source.equals(decrypt(stringKey, 393078930 - 26210, (int) key))) {
            return SVGLoader.load(new URL(url), 1.0F);
          }
          source = decrypt(-393078930 - 5478, 393078930 - 3533, (int) key);
        }
        return SVGLoader.load(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      catch (IOException e) {
        ((Logger) ArgPacker.resolveField(1042941350712915762L, key).get(null))
          .warn(decrypt(-393078930 - 5475, -393078930 - -25057, (int) key) + url, e);
      }
      catch (Exception e) {
        ((Logger) ArgPacker.resolveField(1042941350712915762L, key).get(null))
          .error(decrypt(-393078930 - 5476, -393078930 - 4291, (int) key), e);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void logEvent(ConfigItem item, short keyHigh, ActionEvent event, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long usageKey = key ^ 0x54de4c851d20L;
      long idKey = key ^ 0x1ad52408ebfcL;
      long loggerKey = key ^ 0x70431c2f798bL;
      long eventKey = key ^ 0x4bc7ad165c18L;
      boolean active = CardId.isActive();
      Object usage = ArgPacker.resolveField(-6673409157286975538L, key).get(this);
      Object[] usageArgs = ArgPacker.packArgs(usageKey, item);
      Method usageMethod = ArgPacker.resolveMethod(-6893150839398872074L, key);
      try {
        usageMethod.invoke(usage, usageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object idSource = item;
      String itemId;
      if (keyMid >= 0 && active && idSource == null) {
        itemId = decrypt(-1063895190 - -28677, 1063895190 - (char) -20211, (int) key);
      }
      else {
        if (keyMid >= 0) {
          Object[] idArgs = ArgPacker.packArgs(idKey);
          Method idMethod = ArgPacker.resolveMethod(-6876272507945784374L, key);
          try {
            idSource = idMethod.invoke(idSource, idArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        itemId = (String) idSource;
      }
      Object[] loggerArgs = ArgPacker.packArgs(loggerKey);
      Method loggerMethod = ArgPacker.resolveMethod(-6893450845234245990L, key);
      Object logger;
      try {
        logger = loggerMethod.invoke(null, loggerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ArgPacker.packArgs(ArgPacker.resolveField(-6673314736842301845L, key).get(null),
                                               ArgPacker.resolveField(-6673239028226292612L, key).get(null), itemId,
                                               FusInputEvent.from(event), eventKey);
      Method logMethod = ArgPacker.resolveMethod(-6893093333567649012L, key);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    try {
      boolean inactive = CardId.isInactive();
      SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decrypt(-734385210 - -(char) -16613, 734385210 - (char) -16975, (int) key),
                                             new Object[0]));
      if (key <= 0L) {
        return separator;
      }
      int flag = 1;
      if (!inactive) {
        separator.setCaptionCentered(flag != 0);
        separator.setFont(JBFont.regular());
        return separator;
      }
      Object[] flagArgs = ArgPacker.packArgs(flag);
      Method flagMethod = ArgPacker.resolveMethod(-1832712482901481179L, key);
      try {
        flagMethod.invoke(null, flagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return separator;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void showPopup(@NotNull @Nls String s,
                         @NotNull JComponent c,
                         long key) {
    try {
      JPanel panel = new JPanel();
      panel.add(new JLabel(s));
      panel.setBackground(JBColor.background());
      panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] popupArgs = ArgPacker.packArgs(c, panel);
      Method popupMethod = ArgPacker.resolveMethod(7561338163725094514L, key);
      Popup created;
      try {
        created = (Popup) popupMethod.invoke(null, popupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup popup = created;
      popup.show();
      new Alarm(this).addRequest(() -> popup.hide(), 3000);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Popup createPopup(JComponent anchorComponent,
                                   JComponent content) {
    Dimension prefSize = content.getPreferredSize();
    int anchorCenter = anchorComponent.getSize().width / 2;
    int cx = anchorCenter - prefSize.width / 2;
    int cy = -prefSize.height - 5;

    Point location = new Point(cx, cy);
    SwingUtilities.convertPointToScreen(location, anchorComponent);

    var popupFactory = PopupFactory.getSharedInstance();
    return popupFactory.getPopup(anchorComponent, content, location.x, location.y);
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xea7) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = STRINGS[slot].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0: mask = 249; break;
        case 1: mask = 101; break;
        case 2: mask = 238; break;
        case 3: mask = 107; break;
        case 4: mask = 81; break;
        case 5: mask = 36; break;
        case 6: mask = 8; break;
        case 7: mask = 136; break;
        case 8: mask = 88; break;
        case 9: mask = 183; break;
        case 10: mask = 181; break;
        case 11: mask = 2; break;
        case 12: mask = 79; break;
        case 13: mask = 17; break;
        case 14: mask = 163; break;
        case 15: mask = 208; break;
        case 16: mask = 34; break;
        case 17: mask = 209; break;
        case 18: mask = 3; break;
        case 19: mask = 237; break;
        case 20: mask = 179; break;
        case 21: mask = 54; break;
        case 22: mask = 92; break;
        case 23: mask = 31; break;
        case 24: mask = 121; break;
        case 25: mask = 9; break;
        case 26: mask = 182; break;
        case 27: mask = 178; break;
        case 28: mask = 108; break;
        case 29: mask = 66; break;
        case 30: mask = 60; break;
        case 31: mask = 193; break;
        case 32: mask = 85; break;
        case 33: mask = 19; break;
        case 34: mask = 20; break;
        case 35: mask = 128; break;
        case 36: mask = 59; break;
        case 37: mask = 203; break;
        case 38: mask = 86; break;
        case 39: mask = 220; break;
        case 40: mask = 73; break;
        case 41: mask = 67; break;
        case 42: mask = 96; break;
        case 43: mask = 75; break;
        case 44: mask = 32; break;
        case 45: mask = 49; break;
        case 46: mask = 171; break;
        case 47: mask = 200; break;
        case 48: mask = 222; break;
        case 49: mask = 106; break;
        case 50: mask = 173; break;
        case 51: mask = 30; break;
        case 52: mask = 89; break;
        case 53: mask = 119; break;
        case 54: mask = 144; break;
        case 55: mask = 11; break;
        case 56: mask = 235; break;
        case 57: mask = 112; break;
        case 58: mask = 234; break;
        case 59: mask = 57; break;
        case 60: mask = 224; break;
        case 61: mask = 245; break;
        case 62: mask = 1; break;
        case 63: mask = 5; break;
        case 64: mask = 56; break;
        case 65: mask = 211; break;
        case 66: mask = 129; break;
        case 67: mask = 196; break;
        case 68: mask = 148; break;
        case 69: mask = 142; break;
        case 70: mask = 27; break;
        case 71: mask = 194; break;
        case 72: mask = 93; break;
        case 73: mask = 62; break;
        case 74: mask = 55; break;
        case 75: mask = 254; break;
        case 76: mask = 46; break;
        case 77: mask = 123; break;
        case 78: mask = 80; break;
        case 79: mask = 135; break;
        case 80: mask = 51; break;
        case 81: mask = 212; break;
        case 82: mask = 63; break;
        case 83: mask = 149; break;
        case 84: mask = 151; break;
        case 85: mask = 251; break;
        case 86: mask = 68; break;
        case 87: mask = 116; break;
        case 88: mask = 158; break;
        case 89: mask = 4; break;
        case 90: mask = 72; break;
        case 91: mask = 192; break;
        case 92: mask = 243; break;
        case 93: mask = 127; break;
        case 94: mask = 25; break;
        case 95: mask = 74; break;
        case 96: mask = 228; break;
        case 97: mask = 14; break;
        case 98: mask = 160; break;
        case 99: mask = 146; break;
        case 100: mask = 124; break;
        case 101: mask = 104; break;
        case 102: mask = 109; break;
        case 103: mask = 118; break;
        case 104: mask = 35; break;
        case 105: mask = 13; break;
        case 106: mask = 16; break;
        case 107: mask = 130; break;
        case 108: mask = 37; break;
        case 109: mask = 139; break;
        case 110: mask = 6; break;
        case 111: mask = 44; break;
        case 112: mask = 102; break;
        case 113: mask = 242; break;
        case 114: mask = 0; break;
        case 115: mask = 229; break;
        case 116: mask = 170; break;
        case 117: mask = 166; break;
        case 118: mask = 26; break;
        case 119: mask = 236; break;
        case 120: mask = 70; break;
        case 121: mask = 23; break;
        case 122: mask = 246; break;
        case 123: mask = 223; break;
        case 124: mask = 131; break;
        case 125: mask = 132; break;
        case 126: mask = 202; break;
        case 127: mask = 174; break;
        case 128: mask = 117; break;
        case 129: mask = 164; break;
        case 130: mask = 154; break;
        case 131: mask = 76; break;
        case 132: mask = 216; break;
        case 133: mask = 219; break;
        case 134: mask = 126; break;
        case 135: mask = 77; break;
        case 136: mask = 180; break;
        case 137: mask = 91; break;
        case 138: mask = 137; break;
        case 139: mask = 94; break;
        case 140: mask = 198; break;
        case 141: mask = 169; break;
        case 142: mask = 157; break;
        case 143: mask = 156; break;
        case 144: mask = 172; break;
        case 145: mask = 90; break;
        case 146: mask = 176; break;
        case 147: mask = 40; break;
        case 148: mask = 105; break;
        case 149: mask = 15; break;
        case 150: mask = 42; break;
        case 151: mask = 125; break;
        case 152: mask = 147; break;
        case 153: mask = 138; break;
        case 154: mask = 165; break;
        case 155: mask = 39; break;
        case 156: mask = 110; break;
        case 157: mask = 43; break;
        case 158: mask = 114; break;
        case 159: mask = 187; break;
        case 160: mask = 53; break;
        case 161: mask = 197; break;
        case 162: mask = 98; break;
        case 163: mask = 155; break;
        case 164: mask = 168; break;
        case 165: mask = 111; break;
        case 166: mask = 83; break;
        case 167: mask = 120; break;
        case 168: mask = 64; break;
        case 169: mask = 115; break;
        case 170: mask = 233; break;
        case 171: mask = 210; break;
        case 172: mask = 244; break;
        case 173: mask = 255; break;
        case 174: mask = 100; break;
        case 175: mask = 230; break;
        case 176: mask = 33; break;
        case 177: mask = 21; break;
        case 178: mask = 65; break;
        case 179: mask = 143; break;
        case 180: mask = 204; break;
        case 181: mask = 241; break;
        case 182: mask = 162; break;
        case 183: mask = 141; break;
        case 184: mask = 122; break;
        case 185: mask = 113; break;
        case 186: mask = 175; break;
        case 187: mask = 213; break;
        case 188: mask = 248; break;
        case 189: mask = 231; break;
        case 190: mask = 195; break;
        case 191: mask = 153; break;
        case 192: mask = 240; break;
        case 193: mask = 253; break;
        case 194: mask = 150; break;
        case 195: mask = 41; break;
        case 196: mask = 205; break;
        case 197: mask = 24; break;
        case 198: mask = 78; break;
        case 199: mask = 69; break;
        case 200: mask = 214; break;
        case 201: mask = 186; break;
        case 202: mask = 82; break;
        case 203: mask = 99; break;
        case 204: mask = 52; break;
        case 205: mask = 22; break;
        case 206: mask = 38; break;
        case 207: mask = 239; break;
        case 208: mask = 221; break;
        case 209: mask = 227; break;
        case 210: mask = 159; break;
        case 211: mask = 140; break;
        case 212: mask = 225; break;
        case 213: mask = 28; break;
        case 214: mask = 48; break;
        case 215: mask = 103; break;
        case 216: mask = 185; break;
        case 217: mask = 188; break;
        case 218: mask = 247; break;
        case 219: mask = 58; break;
        case 220: mask = 10; break;
        case 221: mask = 189; break;
        case 222: mask = 134; break;
        case 223: mask = 95; break;
        case 224: mask = 252; break;
        case 225: mask = 250; break;
        case 226: mask = 207; break;
        case 227: mask = 152; break;
        case 228: mask = 177; break;
        case 229: mask = 191; break;
        case 230: mask = 29; break;
        case 231: mask = 218; break;
        case 232: mask = 215; break;
        case 233: mask = 184; break;
        case 234: mask = 7; break;
        case 235: mask = 161; break;
        case 236: mask = 190; break;
        case 237: mask = 97; break;
        case 238: mask = 133; break;
        case 239: mask = 87; break;
        case 240: mask = 84; break;
        case 241: mask = 18; break;
        case 242: mask = 232; break;
        case 243: mask = 71; break;
        case 244: mask = 167; break;
        case 245: mask = 12; break;
        case 246: mask = 226; break;
        case 247: mask = 206; break;
        case 248: mask = 145; break;
        case 249: mask = 199; break;
        case 250: mask = 47; break;
        case 251: mask = 45; break;
        case 252: mask = 61; break;
        case 253: mask = 50; break;
        case 254: mask = 217; break;
        default: mask = 201; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
