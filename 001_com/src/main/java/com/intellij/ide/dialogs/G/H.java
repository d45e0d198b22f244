package com.intellij.ide.dialogs.G;

import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class H extends E<com.intellij.ide.c.l.c.i> {

  private static final String[] decodedStrings2;
  private static final String[] decodeCache;

  H(@NotNull long tag, @NotNull com.intellij.ide.c.l.c.i componentRole) {
    super(componentRole, tag ^ 0x1e6a235b0f17L, com.intellij.ide.session.SessionBundle.message(decodeString2(1933806780 - 21049, 1933806780 - 17059, (int) tag), tag ^ 0x206fdfc6b89cL, new Object[0]));
  }

  @Override
  @NotNull
  JPanel G_7(short variant, int tag, int operation) {
    try {
      long key = (long) variant << 48 | (long) tag << 32 >>> 16 | (long) operation << 48 >>> 48;
      long panelKey = key ^ 0x296debcd14e7L;
      long messageKey = key ^ 0x1b609e57c24eL;
      long buttonKey = key ^ 0x6b547c7af416L;
      long listenerKey = key ^ 0x19a0510c0fa2L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      long secondButtonKey = key ^ 0x10479109dd5fL;
      long buttonRowKey = key ^ 0x2636f78ced79L;
      long stackKey = key ^ 0x12fca915ec37L;
      long optionsKey = key ^ 0x1856f9f753acL;
      long sectionKey = key ^ 0x4c514368dde9L;
      int sectionKeyHigh = (int) (sectionKey >>> 48);
      int sectionKeyMiddle = (int) (sectionKey << 16 >>> 32);
      int sectionKeyLow = (int) (sectionKey << 48 >>> 48);
      long statusKey = key ^ 0x193a1ea42620L;
      long outerSectionKey = key ^ 0x28f73965bf0cL;

      Object[] panelArgs = ArgPacker.packArgs(new GridBagLayout(), panelKey);
      Method createPanel = ArgPacker.resolveMethod(-4711213071871391070L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);

      Object[] buttonTextArgs = ArgPacker.packArgs(decodeString2(852610350 + 29474, -852610350 - 20980, (int) key), messageKey, new Object[0]);
      Method buttonTextMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMessage.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.c.l.c.i componentRole = (com.intellij.ide.c.l.c.i) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      Object[] buttonArgs = ArgPacker.packArgs(buttonKey, buttonText, (Runnable) componentRole::z);
      Method createButton = ArgPacker.resolveMethod(-4741629373035646409L, key);
      JButton button;
      try {
        button = (JButton) createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(852610350 + 29477, -852610350 + -(char) -20120, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString2(852610350 + 29476, -852610350 - 16216, (int) key)));
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] descriptionArgs = ArgPacker.packArgs(decodeString2(852610350 + 29479, -852610350 - 28524, (int) key), messageKey, new Object[0]);
      Method descriptionMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);
      String description;
      try {
        description = (String) descriptionMessage.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.setText(description);

      Object[] progressArgs = ArgPacker.packArgs(decodeString2(852610350 + 29478, 852610350 + (char) -26718, (int) key), messageKey, new Object[0]);
      Method progressMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);
      String progressText;
      try {
        progressText = (String) progressMessage.invoke(null, progressArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel progressLabel = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, 10);
      progressLabel.setBorder(JBUI.Borders.emptyTop(14));
      progressLabel.setVisible(false);

      // The progress label is shown only while the observed state reports activity.
      com.intellij.ide.c.l.c.i listenedRole = (com.intellij.ide.c.l.c.i) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      Object[] listenerArgs = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMiddle, listenerKeyLow,
          ArgPacker.resolveField(-4702878176364736252L, key).get(null),
          (Consumer<com.intellij.ide.about.LafState>) state -> {
            try {
              long lambdaKey = 78455835713564L;
              long flagKey = lambdaKey ^ 0x33196d8f00a6L;
              boolean visible;
              if (state == null) {
                visible = false;
              } else {
                Object[] flagArgs = ArgPacker.packArgs(flagKey);
                Method readFlag = ArgPacker.resolveMethod(-2143440179998999179L, lambdaKey);
                try {
                  visible = (Boolean) readFlag.invoke(state, flagArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              progressLabel.setVisible(visible);
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
      Method addListener = ArgPacker.resolveMethod(-4704758999190124658L, key);
      try {
        addListener.invoke(listenedRole, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JComponent[] buttons = new JComponent[2];
      buttons[0] = button;
      Object[] secondButtonArgs = ArgPacker.packArgs(secondButtonKey);
      Method createSecondButton = ArgPacker.resolveMethod(-4740513715055677945L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      Object[] buttonRowArgs = ArgPacker.packArgs(buttonRowKey, buttons);
      Method createButtonRow = ArgPacker.resolveMethod(-4740322878144422521L, key);
      Object buttonRow;
      try {
        buttonRow = createButtonRow.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stackArgs = ArgPacker.packArgs(stackKey, buttonRow, progressLabel);
      Method stack = ArgPacker.resolveMethod(-4674037407367414849L, key);
      JPanel buttonPanel;
      try {
        buttonPanel = (JPanel) stack.invoke(null, stackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object owner = ArgPacker.resolveField(-4711817093841914231L, key).get(this);
      Object sectionModelValue = ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      short sectionKeyShort = (short) sectionKeyHigh;
      com.intellij.ide.c.l.c.s sectionModel = (com.intellij.ide.c.l.c.s) sectionModelValue;
      JBPanel sectionPanel = new JBPanel();
      Object[] optionsArgs = ArgPacker.packArgs(optionsKey,
          (com.intellij.ide.c.l.c.i) ArgPacker.resolveField(-4711120314002224591L, key).get(this), button);
      Method createOptions = ArgPacker.resolveMethod(-4674025498576436371L, key);
      Object options;
      try {
        options = createOptions.invoke(this, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sectionArgs = ArgPacker.packArgs(owner, sectionKeyShort, sectionKeyMiddle, sectionModel, sectionPanel, options, sectionKeyLow, null, null, false);
      Method createSection = ArgPacker.resolveMethod(-4661104184595329680L, key);
      Y section;
      try {
        section = (Y) createSection.invoke(null, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(pane, bag.nextLine().next().coverLine());
      Object[] statusArgs = ArgPacker.packArgs((com.intellij.ide.c.l.c.i) ArgPacker.resolveField(-4711120314002224591L, key).get(this), statusKey);
      Method createStatus = ArgPacker.resolveMethod(-4673919436592352519L, key);
      JComponent status;
      try {
        status = (JComponent) createStatus.invoke(null, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(status, bag.nextLine().next());
      panel.add(section, bag.nextLine().next());
      com.intellij.ide.c.l.c.s outerModel = (com.intellij.ide.c.l.c.s) ArgPacker.resolveField(-4711120314002224591L, key).get(this);
      Object[] titleArgs = ArgPacker.packArgs(decodeString2(852610350 + 29481, 852610350 + (char) -29773, (int) key), messageKey, new Object[0]);
      Method titleMessage = ArgPacker.resolveMethod(-4774268176873917928L, key);
      Object title;
      try {
        title = titleMessage.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] outerSectionArgs = ArgPacker.packArgs(outerModel, buttonPanel, title, null, false, outerSectionKey);
      Method createOuterSection = ArgPacker.resolveMethod(-4712155386120780213L, key);
      Y outerSection;
      try {
        outerSection = (Y) createOuterSection.invoke(this, outerSectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(outerSection, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JPanel G(@NotNull long displayField, @NotNull JComponent operator, @NotNull JComponent literal) {
    try {
      long panelKey = displayField ^ 0x36e50c3de5dfL;
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(5957442877770997359L, displayField);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(operator).addComponent(literal);
      verticalGroup.addComponent(operator).addComponent(literal).addGap(0, 0, 32767);
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JComponent G(@NotNull com.intellij.ide.c.l.c.i componentRole, long key) {
    try {
      long linkKey = key ^ 0x5f5a393943d6L;
      long hintKey = key ^ 0x4b6816ec2f6L;
      Object[] linkArgs = ArgPacker.packArgs(linkKey, ArgPacker.resolveField(-7388554865944679046L, key).get(null));
      Method getLink = ArgPacker.resolveMethod(-7451451121277148545L, key);
      Object link;
      try {
        link = getLink.invoke(componentRole, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new com.intellij.ide.c.l.t((com.intellij.ide.c.l.c.h) link, hintKey);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private JComponent G(@NotNull long key, @NotNull com.intellij.ide.c.l.c.i componentRole, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x3c4f5cdf5a44L;
      long enabledKey = key ^ 0x1f6a8fb5c0eL;
      int enabledKeyHigh = (int) (enabledKey >>> 48);
      int enabledKeyMiddle = (int) (enabledKey << 16 >>> 32);
      int enabledKeyLow = (int) (enabledKey << 48 >>> 48);
      long optionKey = key ^ 0x7429308b44b1L;
      long linkKey = key ^ 0x5e36de6a365aL;
      long extraOptionKey = key ^ 0x1eb78b574a74L;
      int extraOptionKeyHigh = (int) (extraOptionKey >>> 48);
      int extraOptionKeyMiddle = (int) (extraOptionKey << 16 >>> 32);
      int extraOptionKeyLow = (int) (extraOptionKey << 48 >>> 48);

      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(-1353863776157687308L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      // The button follows the enabled state of the role.
      Object[] enabledArgs = ArgPacker.packArgs((short) enabledKeyHigh, enabledKeyMiddle, enabledKeyLow,
          ArgPacker.resolveField(-1370720935695157192L, key).get(null),
          (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method bindEnabled = ArgPacker.resolveMethod(-1361970778475326430L, key);
      try {
        bindEnabled.invoke(componentRole, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] optionArgs = ArgPacker.packArgs(componentRole, optionKey, layout, horizontalGroup, verticalGroup);
      Method addOption = ArgPacker.resolveMethod(-1401297496057459360L, key);
      try {
        addOption.invoke(this, optionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgPacker.packArgs(linkKey, ArgPacker.resolveField(-1370935489934952734L, key).get(null));
      Method getLink = ArgPacker.resolveMethod(-1361457338258188301L, key);
      Object link;
      try {
        link = getLink.invoke(componentRole, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.c.l.c.h extraLink = (com.intellij.ide.c.l.c.h) link;
      if (extraLink != null) {
        Object[] extraOptionArgs = ArgPacker.packArgs(componentRole, layout, (short) extraOptionKeyHigh, extraOptionKeyMiddle,
            horizontalGroup, extraOptionKeyLow, verticalGroup, extraLink);
        Method addExtraOption = ArgPacker.resolveMethod(-1401232753111997863L, key);
        try {
          addExtraOption.invoke(null, extraOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void G(@NotNull com.intellij.ide.c.l.c.i componentRole, @NotNull long key, @NotNull GroupLayout layout,
      @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long messageKey = key ^ 0x771f572bd553L;
      long checkBoxKey = key ^ 0x7a0a3dd16776L;
      long selectedKey = key ^ 0x75df987018bfL;
      int selectedKeyHigh = (int) (selectedKey >>> 48);
      int selectedKeyMiddle = (int) (selectedKey << 16 >>> 32);
      int selectedKeyLow = (int) (selectedKey << 48 >>> 48);
      long registerKey = key ^ 0x3b665f34a088L;
      long commentKey = key ^ 0x22ec3866064bL;
      long linkKey = key ^ 0x2a1feee172ebL;
      long hintKey = key ^ 0x71f356b6f3cbL;
      long indentKey = key ^ 0x556a713dd130L;

      Object[] textArgs = ArgPacker.packArgs(decodeString2(-72481710 - -21241, -72481710 - -26708, (int) key), messageKey, new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-6151063746761038587L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = ArgPacker.packArgs(text + "", checkBoxKey);
      Method createCheckBox = ArgPacker.resolveMethod(-6259239758866506586L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectedArgs = ArgPacker.packArgs((short) selectedKeyHigh, selectedKeyMiddle, selectedKeyLow,
          ArgPacker.resolveField(-6319873284075045751L, key).get(null),
          (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method bindSelected = ArgPacker.resolveMethod(-6221658142035455853L, key);
      try {
        bindSelected.invoke(componentRole, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 82979450160603L;
          Object[] updateArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8761101393859800408L, listenerKey).get(null),
              Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x789cb80cf43dL);
          Method update = ArgPacker.resolveMethod(-8680537782333654607L, listenerKey);
          try {
            update.invoke(componentRole, updateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Object[] registerArgs = ArgPacker.packArgs(registerKey, checkBox);
      Method register = ArgPacker.resolveMethod(-6255820815094353281L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] commentTextArgs = ArgPacker.packArgs(decodeString2(-72481710 - -21234, 72481710 - 29084, (int) key), messageKey, new Object[0]);
      Method commentMessage = ArgPacker.resolveMethod(-6151063746761038587L, key);
      Object commentText;
      try {
        commentText = commentMessage.invoke(null, commentTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] commentArgs = ArgPacker.packArgs(commentText, JBFont.medium(), commentKey);
      Method createComment = ArgPacker.resolveMethod(-6259072150201595596L, key);
      JEditorPane comment;
      try {
        comment = (JEditorPane) createComment.invoke(null, commentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      comment.addHyperlinkListener(new BrowserHyperlinkListener());
      Object[] linkArgs = ArgPacker.packArgs(linkKey, ArgPacker.resolveField(-6319808238077964551L, key).get(null));
      Method getLink = ArgPacker.resolveMethod(-6221065469318737086L, key);
      Object link;
      try {
        link = getLink.invoke(componentRole, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.c.l.t hint = new com.intellij.ide.c.l.t((com.intellij.ide.c.l.c.h) link, hintKey);
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox)
          .addComponent(hint));
      GroupLayout.SequentialGroup commentGroup = layout.createSequentialGroup();
      Object[] indentArgs = ArgPacker.packArgs(indentKey, checkBox);
      Method textIndent = ArgPacker.resolveMethod(-6324118683131611856L, key);
      int indent;
      try {
        indent = (Integer) textIndent.invoke(null, indentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Aligns the comment with the check box text.
      rowGroup.addGroup(commentGroup.addGap(JBUI.scale(indent) - comment.getInsets().left).addComponent(comment));
      verticalGroup.addGap(JBUI.scale(14))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
          .addComponent(hint)).addGap(JBUI.scale(1)).addComponent(comment);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static int G(@NotNull long key, @NotNull JCheckBox checkBox) {
    ButtonUI ui = checkBox.getUI();
    if (!(ui instanceof DarculaCheckBoxUI)) {
      return 28;
    }
    return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
  }

  private static void G(@NotNull com.intellij.ide.c.l.c.i componentRole, @NotNull GroupLayout layout, @NotNull short keyHigh,
      @NotNull int keyMiddle, @NotNull GroupLayout.ParallelGroup horizontalGroup, int keyLow,
      @NotNull GroupLayout.SequentialGroup verticalGroup, @NotNull com.intellij.ide.c.l.c.h link) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long messageKey = key ^ 0x1d81ecf7db96L;
      long checkBoxKey = key ^ 0x1094860d69b3L;
      long selectedKey = key ^ 0x1f4123ac167aL;
      int selectedKeyHigh = (int) (selectedKey >>> 48);
      int selectedKeyMiddle = (int) (selectedKey << 16 >>> 32);
      int selectedKeyLow = (int) (selectedKey << 48 >>> 48);
      long hintKey = key ^ 0x1b6ded6afd0eL;

      Object[] textArgs = ArgPacker.packArgs(decodeString2(1081196430 + (char) -26126,
          -1081196430 + -(char) -32086, (int) key), messageKey, new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-6600479893038142528L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = ArgPacker.packArgs(text + "", checkBoxKey);
      Method createCheckBox = ArgPacker.resolveMethod(-6347863237549190557L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectedArgs = ArgPacker.packArgs((short) selectedKeyHigh, selectedKeyMiddle, selectedKeyLow,
          ArgPacker.resolveField(-6445448349250607019L, key).get(null),
          (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method bindSelected = ArgPacker.resolveMethod(-6382356601095627178L, key);
      try {
        bindSelected.invoke(componentRole, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 115450935848818L;
          Object[] updateArgs = ArgPacker.packArgs(ArgPacker.resolveField(3224715932047942168L, listenerKey).get(null),
              Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x5ae414af5e94L);
          Method update = ArgPacker.resolveMethod(3252067977025458968L, listenerKey);
          try {
            update.invoke(componentRole, updateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      com.intellij.ide.c.l.t hint = new com.intellij.ide.c.l.t(link, hintKey);
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(hint));
      verticalGroup.addGap(JBUI.scale(3))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
          .addComponent(hint));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decrypts an encrypted string constant on first use and caches it.
  private static String decodeString2(int hashSeed, int keyHint, int constantKey) {
    int index = (hashSeed ^ constantKey ^ 0xfffffcb6) & 0xffff;
    if (decodeCache[index] == null) {
      char[] chars = decodedStrings2[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 235;
          break;
        case 1:
          offset = 105;
          break;
        case 2:
          offset = 163;
          break;
        case 3:
          offset = 125;
          break;
        case 4:
          offset = 42;
          break;
        case 5:
          offset = 124;
          break;
        case 6:
          offset = 211;
          break;
        case 7:
          offset = 224;
          break;
        case 8:
          offset = 93;
          break;
        case 9:
          offset = 77;
          break;
        case 10:
          offset = 99;
          break;
        case 11:
          offset = 9;
          break;
        case 12:
          offset = 171;
          break;
        case 13:
          offset = 63;
          break;
        case 14:
          offset = 5;
          break;
        case 15:
          offset = 49;
          break;
        case 16:
          offset = 254;
          break;
        case 17:
          offset = 34;
          break;
        case 18:
          offset = 128;
          break;
        case 19:
          offset = 166;
          break;
        case 20:
          offset = 210;
          break;
        case 21:
          offset = 25;
          break;
        case 22:
          offset = 130;
          break;
        case 23:
          offset = 48;
          break;
        case 24:
          offset = 217;
          break;
        case 25:
          offset = 172;
          break;
        case 26:
          offset = 225;
          break;
        case 27:
          offset = 152;
          break;
        case 28:
          offset = 199;
          break;
        case 29:
          offset = 12;
          break;
        case 30:
          offset = 36;
          break;
        case 31:
          offset = 248;
          break;
        case 32:
          offset = 108;
          break;
        case 33:
          offset = 109;
          break;
        case 34:
          offset = 28;
          break;
        case 35:
          offset = 241;
          break;
        case 36:
          offset = 115;
          break;
        case 37:
          offset = 79;
          break;
        case 38:
          offset = 61;
          break;
        case 39:
          offset = 229;
          break;
        case 40:
          offset = 17;
          break;
        case 41:
          offset = 140;
          break;
        case 42:
          offset = 74;
          break;
        case 43:
          offset = 27;
          break;
        case 44:
          offset = 205;
          break;
        case 45:
          offset = 243;
          break;
        case 46:
          offset = 88;
          break;
        case 47:
          offset = 101;
          break;
        case 48:
          offset = 197;
          break;
        case 49:
          offset = 131;
          break;
        case 50:
          offset = 39;
          break;
        case 51:
          offset = 8;
          break;
        case 52:
          offset = 47;
          break;
        case 53:
          offset = 168;
          break;
        case 54:
          offset = 148;
          break;
        case 55:
          offset = 186;
          break;
        case 56:
          offset = 162;
          break;
        case 57:
          offset = 2;
          break;
        case 58:
          offset = 142;
          break;
        case 59:
          offset = 174;
          break;
        case 60:
          offset = 209;
          break;
        case 61:
          offset = 26;
          break;
        case 62:
          offset = 221;
          break;
        case 63:
          offset = 118;
          break;
        case 64:
          offset = 150;
          break;
        case 65:
          offset = 22;
          break;
        case 66:
          offset = 50;
          break;
        case 67:
          offset = 201;
          break;
        case 68:
          offset = 123;
          break;
        case 69:
          offset = 181;
          break;
        case 70:
          offset = 85;
          break;
        case 71:
          offset = 46;
          break;
        case 72:
          offset = 103;
          break;
        case 73:
          offset = 164;
          break;
        case 74:
          offset = 81;
          break;
        case 75:
          offset = 207;
          break;
        case 76:
          offset = 236;
          break;
        case 77:
          offset = 70;
          break;
        case 78:
          offset = 175;
          break;
        case 79:
          offset = 96;
          break;
        case 80:
          offset = 240;
          break;
        case 81:
          offset = 111;
          break;
        case 82:
          offset = 104;
          break;
        case 83:
          offset = 132;
          break;
        case 84:
          offset = 185;
          break;
        case 85:
          offset = 215;
          break;
        case 86:
          offset = 64;
          break;
        case 87:
          offset = 114;
          break;
        case 88:
          offset = 24;
          break;
        case 89:
          offset = 92;
          break;
        case 90:
          offset = 10;
          break;
        case 91:
          offset = 195;
          break;
        case 92:
          offset = 251;
          break;
        case 93:
          offset = 219;
          break;
        case 94:
          offset = 94;
          break;
        case 95:
          offset = 250;
          break;
        case 96:
          offset = 145;
          break;
        case 97:
          offset = 173;
          break;
        case 98:
          offset = 198;
          break;
        case 99:
          offset = 97;
          break;
        case 100:
          offset = 165;
          break;
        case 101:
          offset = 35;
          break;
        case 102:
          offset = 19;
          break;
        case 103:
          offset = 122;
          break;
        case 104:
          offset = 69;
          break;
        case 105:
          offset = 71;
          break;
        case 106:
          offset = 214;
          break;
        case 107:
          offset = 23;
          break;
        case 108:
          offset = 65;
          break;
        case 109:
          offset = 249;
          break;
        case 110:
          offset = 84;
          break;
        case 111:
          offset = 55;
          break;
        case 112:
          offset = 188;
          break;
        case 113:
          offset = 119;
          break;
        case 114:
          offset = 52;
          break;
        case 115:
          offset = 157;
          break;
        case 116:
          offset = 245;
          break;
        case 117:
          offset = 193;
          break;
        case 118:
          offset = 53;
          break;
        case 119:
          offset = 141;
          break;
        case 120:
          offset = 38;
          break;
        case 121:
          offset = 20;
          break;
        case 122:
          offset = 167;
          break;
        case 123:
          offset = 37;
          break;
        case 124:
          offset = 200;
          break;
        case 125:
          offset = 62;
          break;
        case 126:
          offset = 58;
          break;
        case 127:
          offset = 21;
          break;
        case 128:
          offset = 14;
          break;
        case 129:
          offset = 75;
          break;
        case 130:
          offset = 59;
          break;
        case 131:
          offset = 112;
          break;
        case 132:
          offset = 156;
          break;
        case 133:
          offset = 66;
          break;
        case 134:
          offset = 202;
          break;
        case 135:
          offset = 149;
          break;
        case 136:
          offset = 90;
          break;
        case 137:
          offset = 161;
          break;
        case 138:
          offset = 32;
          break;
        case 139:
          offset = 182;
          break;
        case 140:
          offset = 60;
          break;
        case 141:
          offset = 139;
          break;
        case 142:
          offset = 13;
          break;
        case 143:
          offset = 91;
          break;
        case 144:
          offset = 133;
          break;
        case 145:
          offset = 102;
          break;
        case 146:
          offset = 117;
          break;
        case 147:
          offset = 15;
          break;
        case 148:
          offset = 120;
          break;
        case 149:
          offset = 206;
          break;
        case 150:
          offset = 252;
          break;
        case 151:
          offset = 169;
          break;
        case 152:
          offset = 158;
          break;
        case 153:
          offset = 40;
          break;
        case 154:
          offset = 18;
          break;
        case 155:
          offset = 160;
          break;
        case 156:
          offset = 30;
          break;
        case 157:
          offset = 87;
          break;
        case 158:
          offset = 189;
          break;
        case 159:
          offset = 127;
          break;
        case 160:
          offset = 178;
          break;
        case 161:
          offset = 68;
          break;
        case 162:
          offset = 72;
          break;
        case 163:
          offset = 80;
          break;
        case 164:
          offset = 135;
          break;
        case 165:
          offset = 56;
          break;
        case 166:
          offset = 0;
          break;
        case 167:
          offset = 213;
          break;
        case 168:
          offset = 237;
          break;
        case 169:
          offset = 7;
          break;
        case 170:
          offset = 228;
          break;
        case 171:
          offset = 227;
          break;
        case 172:
          offset = 67;
          break;
        case 173:
          offset = 222;
          break;
        case 174:
          offset = 83;
          break;
        case 175:
          offset = 238;
          break;
        case 176:
          offset = 146;
          break;
        case 177:
          offset = 154;
          break;
        case 178:
          offset = 51;
          break;
        case 179:
          offset = 187;
          break;
        case 180:
          offset = 6;
          break;
        case 181:
          offset = 218;
          break;
        case 182:
          offset = 212;
          break;
        case 183:
          offset = 126;
          break;
        case 184:
          offset = 54;
          break;
        case 185:
          offset = 134;
          break;
        case 186:
          offset = 16;
          break;
        case 187:
          offset = 138;
          break;
        case 188:
          offset = 33;
          break;
        case 189:
          offset = 177;
          break;
        case 190:
          offset = 147;
          break;
        case 191:
          offset = 129;
          break;
        case 192:
          offset = 43;
          break;
        case 193:
          offset = 95;
          break;
        case 194:
          offset = 107;
          break;
        case 195:
          offset = 45;
          break;
        case 196:
          offset = 183;
          break;
        case 197:
          offset = 137;
          break;
        case 198:
          offset = 151;
          break;
        case 199:
          offset = 239;
          break;
        case 200:
          offset = 100;
          break;
        case 201:
          offset = 194;
          break;
        case 202:
          offset = 180;
          break;
        case 203:
          offset = 11;
          break;
        case 204:
          offset = 78;
          break;
        case 205:
          offset = 170;
          break;
        case 206:
          offset = 89;
          break;
        case 207:
          offset = 255;
          break;
        case 208:
          offset = 113;
          break;
        case 209:
          offset = 204;
          break;
        case 210:
          offset = 144;
          break;
        case 211:
          offset = 155;
          break;
        case 212:
          offset = 253;
          break;
        case 213:
          offset = 203;
          break;
        case 214:
          offset = 29;
          break;
        case 215:
          offset = 3;
          break;
        case 216:
          offset = 190;
          break;
        case 217:
          offset = 4;
          break;
        case 218:
          offset = 110;
          break;
        case 219:
          offset = 230;
          break;
        case 220:
          offset = 234;
          break;
        case 221:
          offset = 223;
          break;
        case 222:
          offset = 82;
          break;
        case 223:
          offset = 121;
          break;
        case 224:
          offset = 176;
          break;
        case 225:
          offset = 242;
          break;
        case 226:
          offset = 31;
          break;
        case 227:
          offset = 98;
          break;
        case 228:
          offset = 179;
          break;
        case 229:
          offset = 208;
          break;
        case 230:
          offset = 231;
          break;
        case 231:
          offset = 44;
          break;
        case 232:
          offset = 1;
          break;
        case 233:
          offset = 184;
          break;
        case 234:
          offset = 41;
          break;
        case 235:
          offset = 136;
          break;
        case 236:
          offset = 86;
          break;
        case 237:
          offset = 57;
          break;
        case 238:
          offset = 220;
          break;
        case 239:
          offset = 216;
          break;
        case 240:
          offset = 196;
          break;
        case 241:
          offset = 233;
          break;
        case 242:
          offset = 106;
          break;
        case 243:
          offset = 76;
          break;
        case 244:
          offset = 116;
          break;
        case 245:
          offset = 73;
          break;
        case 246:
          offset = 246;
          break;
        case 247:
          offset = 226;
          break;
        case 248:
          offset = 232;
          break;
        case 249:
          offset = 247;
          break;
        case 250:
          offset = 244;
          break;
        case 251:
          offset = 143;
          break;
        case 252:
          offset = 153;
          break;
        case 253:
          offset = 191;
          break;
        case 254:
          offset = 192;
          break;
        default:
          offset = 159;
          break;
      }

      int key = keyHint ^ constantKey;
      int evenKey = (key & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((key & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      decodeCache[index] = new String(chars).intern();
    }

    return decodeCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the length-prefixed encrypted string table: two blocks, XOR-keyed with 50 and 84.
  static {
    String[] strings = new String[33];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001b';
    int position = -1;
    int key = 50;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 28;
            break;
          case 1:
            salt = 68;
            break;
          case 2:
            salt = 71;
            break;
          case 3:
            salt = 29;
            break;
          case 4:
            salt = 12;
            break;
          case 5:
            salt = 59;
            break;
          default:
            salt = 108;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ salt));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
      } else if (lastBlock) {
        break;
      } else {
        data = "";
        dataLength = "".length();
        chunkLength = '\u0013';
        position = -1;
        key = 84;
        lastBlock = true;
      }
    }
    decodedStrings2 = strings;
    decodeCache = new String[33];
  }
}
