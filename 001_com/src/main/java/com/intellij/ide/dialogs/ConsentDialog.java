/*
 * A modal IDE dialog that shows a HostParticipant panel tied to a ClientSession2. It has one
 * visible OK button, because the cancel button is disabled and hidden, and a south strip holding a
 * proxy-settings link and a grey hint label. Almost every step reaches its real target through
 * ArgPacker: a long id plus a key resolves to a Field or Method, which the private invoke helper
 * calls reflectively. Keys pass between methods either as one long or split into a short and two
 * ints, then rebuilt with the same shifts. Label text comes from decryptString, which lazily fills
 * a cache beside the table built by the static initializer, and any throwable is rethrown
 * unchecked through sneakyThrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.consent.support.Handle;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ConsentDialog extends DialogWrapper implements ClientParticipant {
  private final HostParticipant centerPanel;
  private final ClientSession2 presenter;
  private final JLabel hintLabel;
  private boolean dirty;
  private boolean accepted;

  /**
   * strings holds the segments decoded by the static block, and decodedStrings caches what
   * decryptString derives from them. Both have 8 slots, and a cache slot stays null until its
   * first request.
   */
  private static final String[] strings;
  private static final String[] decodedStrings;

  static {
    // count advances once per decoded segment, so at most 8 segments fit.
    String[] decoded = new String[8];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char segmentLength = '\f';
    // Starting at -1 works because the loop increments before reading: the first segment starts at
    // 0, and each later pass steps over the length char that precedes its segment.
    int position = -1;
    int key = 50;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        // The mask cycles with period seven over the char index, so index 9 uses case 2 and mask
        // 36.
        int mask = switch (index % 7) {
          case 0 -> 45;
          case 1 -> 43;
          case 2 -> 36;
          case 3 -> 25;
          case 4 -> 11;
          case 5 -> 81;
          default -> 84;
        };
        // Each char is XORed with key ^ mask; for index 9 in the first block that is 50 ^ 36 = 22.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      // A following segment exists only while position is still inside data; the char there gives
      // that segment's length.
      if (position < dataLength) {
        // each segment is prefixed by its length
        segmentLength = data.charAt(position);
        continue;
      }
      // The first exhausted block switches to a second block; the second one ends the loop.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      // The second block starts with a segment length of 18 and uses key 34 instead of 50.
      segmentLength = '\u0012';
      position = -1;
      key = 34;
      lastBlock = true;
    }
    strings = decoded;
    decodedStrings = new String[8];
  }

  /**
   * The constructor runs with no parent project, allows the dialog to be a parent, and uses
   * IDE-wide modality. Everything the later init() call builds must exist before that call.
   */
  ConsentDialog(long key, ClientSession2 presenter) {
    super(null, true, IdeModalityType.IDE);
    try {
      // panelKey is split into its top 16 bits, middle 32 bits and low 16 bits. For
      // 0x0001000000020003 that gives 1, 2 and 3, and the recombination used in resolveAction
      // rebuilds the same long from them.
      long panelKey = key ^ 0x36eccf36bf02L;
      int panelKey1 = (int) (panelKey >>> 48);
      int panelKey2 = (int) (panelKey << 16 >>> 32);
      int panelKey3 = (int) (panelKey << 48 >>> 48);
      long messageKey = key ^ 0x512c9075a10aL;
      long textKey = key ^ 0x60f2f555729fL;
      // The two flag fields resolved here get their starting values before anything reads them.
      ArgPacker.resolveField(-2592730117016969483L, key).setBoolean(this, true);
      ArgPacker.resolveField(-2592767240556381280L, key).setBoolean(this, false);
      this.hintLabel = new JLabel();
      hintLabel.setForeground(JBColor.GRAY);
      this.presenter = presenter;
      centerPanel = new HostParticipant(presenter, (short) panelKey1, this, panelKey2, panelKey3);
      centerPanel.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      // The flag set just above, found by the same id, picks how the OK label is built: from a
      // decrypted string with messageKey, or from another field's value with textKey.
      if (ArgPacker.resolveField(-2592730117016969483L, key).getBoolean(this)) {
        okText = (String) invoke(ArgPacker.resolveMethod(-2379538671954554532L, key), null,
                                 ArgPacker.packArgs(decryptString(1022346000 + (char) -24015, 1022346000 + (char) -28450, (int) key),
                                                       messageKey, new Object[0]));
      }
      else {
        okText = (String) invoke(ArgPacker.resolveMethod(-2590790018930502035L, key), null,
                                 ArgPacker.packArgs(ArgPacker.resolveField(-2590704347687962915L, key).get(this), textKey));
      }
      setOKButtonText(okText);
      // Disabling the cancel action before init means the cancel button is built already disabled.
      getCancelAction().setEnabled(false);
      init();
      // The cancel button only exists once init() has built the south panel, so hiding it must
      // come after init.
      getButton(getCancelAction()).setVisible(false);
      // centerPanel is disposed together with the dialog's disposable.
      Disposer.register(getDisposable(), centerPanel);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  ActionResult resolveAction(short key, int key2, ClientId2 id, int key3) {
    try {
      // The short goes to bits 48–63, key2 to bits 16–47 and the low 16 bits of key3 to bits 0–15.
      // This undoes the split done by callers, and the shift on the short drops its sign
      // extension.
      long combinedKey = (long) key << 48 | (long) key2 << 32 >>> 16 | (long) key3 << 48 >>> 48;
      long resolveKey = combinedKey ^ 0x43ddf1132feaL;
      int resolveKey1 = (int) (resolveKey >>> 48);
      int resolveKey2 = (int) (resolveKey << 16 >>> 32);
      int resolveKey3 = (int) (resolveKey << 48 >>> 48);
      // The target object comes from a field of this dialog, and the resolved method is called on
      // it with the client id and a re-split key.
      Object target = ArgPacker.resolveField(1718258811414366221L, combinedKey).get(this);
      return (ActionResult) invoke(ArgPacker.resolveMethod(1718819503123969033L, combinedKey), target,
                                   ArgPacker.packArgs(id, (short) resolveKey1, resolveKey2, resolveKey3));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long key = 51064276884702L;
      long focusKey = key ^ 0x3b174be8e354L;
      Object target = ArgPacker.resolveField(-6956241565674225501L, key).get(this);
      JComponent component = (JComponent) invoke(ArgPacker.resolveMethod(-6956752109306385805L, key), target,
                                                 ArgPacker.packArgs(focusKey));
      // When the resolved call yields no component, focus falls back to the wrapper's default
      // choice.
      return component != null ? component : super.getPreferredFocusedComponent();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    // DialogWrapper calls this during init(), which is why the constructor assigns centerPanel
    // first.
    return centerPanel;
  }

  private JComponent createLink(short key, int key2, int key3) {
    try {
      // The link label is decrypted and resolved with a key derived from the recombined long.
      // Clicking the link runs onProxySettingsClicked.
      long combinedKey = (long) key << 48 | (long) key2 << 32 >>> 16 | (long) key3 << 48 >>> 48;
      String text = (String) invoke(ArgPacker.resolveMethod(-8383629297914592255L, combinedKey), null,
                                    ArgPacker.packArgs(decryptString(1024836330 + 27955, -1024836330 + -(char) -19569, (int) combinedKey),
                                                          combinedKey ^ 0x22919193f457L, new Object[0]));
      return new ActionLink(text, this::onProxySettingsClicked);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    // The content pane gets no border; the south panel receives the default border instead.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent panel = super.createSouthPanel();
    panel.setBorder(createDefaultBorder());
    return panel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // This runs after the default actions exist, so it overrides whatever auto-adjust setting they
    // left.
    setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    // Cancel requests routed through this listener, such as Escape, reach onCancelClicked rather
    // than closing the dialog directly.
    return this::onCancelClicked;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 15167199887650L;
      // Closing the window is redirected to a resolved method on this and does not cancel. Any
      // other event source cancels normally.
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        invoke(ArgPacker.resolveMethod(-4428965976739238547L, key), this, ArgPacker.packArgs());
        return;
      }
      super.doCancelAction(source);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 104161989656307L;
      // This overload never calls super, so the dialog closes only if the resolved method closes
      // it.
      invoke(ArgPacker.resolveMethod(9032098380930683580L, key), this, ArgPacker.packArgs());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 92903469305606L;
      long validateKey = key ^ 0x7393cddba371L;
      int validateKey1 = (int) (validateKey >>> 48);
      int validateKey2 = (int) (validateKey << 16 >>> 32);
      int validateKey3 = (int) (validateKey << 48 >>> 48);
      long handleKey = key ^ 0x303b1af09751L;
      long acceptedKey = key ^ 0xe9b73f5991cL;
      long declinedKey = key ^ 0x4f1da11cbceeL;
      int declinedKey1 = (int) (declinedKey >>> 48);
      int declinedKey2 = (int) (declinedKey << 16 >>> 32);
      int declinedKey3 = (int) (declinedKey << 48 >>> 48);
      long applyKey = key ^ 0x11d114039307L;
      long finishKey = key ^ 0x162289a180acL;
      long resultKey = key ^ 0x6d0dfa2a3bbL;

      // If the flag is already set, validation is skipped. Otherwise a static check over the
      // content pane must pass, or the dialog stays open.
      boolean valid = ArgPacker.resolveField(5521941523152342608L, key).getBoolean(this);
      if (!valid) {
        valid = (Boolean) invoke(ArgPacker.resolveMethod(5525773530385171951L, key), null,
                                 ArgPacker.packArgs((short) validateKey1, validateKey2, validateKey3, getContentPane()));
        if (!valid) {
          return;
        }
      }
      try {
        Handle handle = (Handle) invoke(ArgPacker.resolveMethod(5660965919341256768L, key), null,
                                        ArgPacker.packArgs(handleKey));
        // The flag is read again here instead of reusing valid, because valid may hold the
        // validator's result. It selects one of two static calls, each passed the presenter and a
        // static field's value.
        if (ArgPacker.resolveField(5521941523152342608L, key).getBoolean(this)) {
          invoke(ArgPacker.resolveMethod(5569082217041890404L, key), null,
                 ArgPacker.packArgs(presenter, ArgPacker.resolveField(5660911595023659510L, key).get(null), acceptedKey, null));
        }
        else {
          invoke(ArgPacker.resolveMethod(5569001703850581635L, key), null,
                 ArgPacker.packArgs((short) declinedKey1, declinedKey2, presenter, declinedKey3,
                                       ArgPacker.resolveField(5660911595023659510L, key).get(null)));
        }
        // After the branch, a static call receives the presenter, then a method is invoked on the
        // handle. Only then does super.doOKAction close the dialog.
        invoke(ArgPacker.resolveMethod(5525638224287307808L, key), null, ArgPacker.packArgs(presenter, applyKey));
        invoke(ArgPacker.resolveMethod(5681774827283179101L, key), handle, ArgPacker.packArgs(finishKey));
        super.doOKAction();
      }
      finally {
        // This runs even when a step above throws, so the presenter always gets the negated flag.
        boolean notAccepted = !ArgPacker.resolveField(5521941523152342608L, key).getBoolean(this);
        invoke(ArgPacker.resolveMethod(5592478334653264505L, key), presenter, ArgPacker.packArgs(resultKey, notAccepted));
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long showKey = key ^ 0xee7b08a56efL;
      int showKey1 = (int) (showKey >>> 48);
      int showKey2 = (int) (showKey << 16 >>> 32);
      int showKey3 = (int) (showKey << 48 >>> 48);
      // The splash is hidden first so it cannot cover the modal dialog. For a modal dialog, show()
      // returns only once the dialog closes.
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      invoke(ArgPacker.resolveMethod(-2655175049523777045L, key), null,
             ArgPacker.packArgs((short) showKey1, ArgPacker.resolveField(-2655829548208508430L, key).get(this), showKey2, showKey3));
      show();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void setAccepted(short key, int key2, boolean accepted, int key3) {
    try {
      long combinedKey = (long) key << 48 | (long) key2 << 32 >>> 16 | (long) key3 << 48 >>> 48;
      long updateKey = combinedKey ^ 0x5c4e1f62dabL;
      // The accepted value is stored in one field. Passing false also sets a second flag to true,
      // which is never reset here.
      ArgPacker.resolveField(3965290416687674870L, combinedKey).setBoolean(this, accepted);
      if (!accepted) {
        ArgPacker.resolveField(3965398321267151011L, combinedKey).setBoolean(this, true);
      }
      // The dialog then calls one of its own methods through reflection, using updateKey.
      invoke(ArgPacker.resolveMethod(3965854132256107040L, combinedKey), this, ArgPacker.packArgs(updateKey));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateOkButtonText(long key) {
    try {
      long messageKey = key ^ 0x1bc584d167a2L;
      long textKey = key ^ 0x2a1be1f1b437L;
      String okText;
      // Three outcomes are possible: two decrypted strings chosen by a second flag, both passed
      // through the same resolved method, or a label built from a field's value.
      if (ArgPacker.resolveField(1922068762456741981L, key).getBoolean(this)) {
        if (ArgPacker.resolveField(1922167359904759048L, key).getBoolean(this)) {
          okText = (String) invoke(ArgPacker.resolveMethod(1752574008655402996L, key), null,
                                   ArgPacker.packArgs(decryptString(676583340 + (char) -13249, -676583340 + -(char) -1697, (int) key),
                                                         messageKey, new Object[0]));
        }
        else {
          okText = (String) invoke(ArgPacker.resolveMethod(1752574008655402996L, key), null,
                                   ArgPacker.packArgs(decryptString(676583340 + (char) -13250, 676583340 + (char) -11869, (int) key),
                                                         messageKey, new Object[0]));
        }
      }
      else {
        okText = (String) invoke(ArgPacker.resolveMethod(1919625107167367365L, key), null,
                                 ArgPacker.packArgs(ArgPacker.resolveField(1919574636381302901L, key).get(this), textKey));
      }
      setOKButtonText(okText);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void setHintText(@Nullable String hintText, long key) {
    // A null hint clears the label.
    hintLabel.setText(hintText == null ? "" : hintText);
  }

  @Override
  public JButton getOkButton() {
    return getButton(getOKAction());
  }

  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      long key = 10719278191481L;
      long linkKey = key ^ 0xb41042d5987L;
      int linkKey1 = (int) (linkKey >>> 48);
      int linkKey2 = (int) (linkKey << 16 >>> 32);
      int linkKey3 = (int) (linkKey << 48 >>> 48);
      // The south strip holds, in order, the link, a 20-pixel gap and the hint label.
      JPanel panel = new JPanel(new FlowLayout());
      JComponent link = (JComponent) invoke(ArgPacker.resolveMethod(-3399316068497490444L, key), this,
                                            ArgPacker.packArgs((short) linkKey1, linkKey2, linkKey3));
      panel.add(link);
      panel.add(Box.createHorizontalStrut(20));
      panel.add(hintLabel);
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onCancelClicked(ActionEvent event) {
    try {
      long key = 109710263713866L;
      // Cancel clicks are forwarded to a resolved method on this, with no arguments.
      invoke(ArgPacker.resolveMethod(279584797589335045L, key), this, ArgPacker.packArgs());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onProxySettingsClicked(ActionEvent event) {
    try {
      long key = 93876466284106L;
      long serviceKey = key ^ 0x31248dd52e1dL;
      long logKey = key ^ 0x32fa2bc1ed02L;
      int logKey1 = (int) (logKey >>> 48);
      int logKey2 = (int) (logKey << 16 >>> 32);
      int logKey3 = (int) (logKey << 48 >>> 48);
      // A static call returns a service object, and a resolved method is called on it with a
      // static field and a split key. After that, the HTTP proxy settings editor opens, parented
      // to the content panel.
      Object service = invoke(ArgPacker.resolveMethod(-593406850095376116L, key), null, ArgPacker.packArgs(serviceKey));
      invoke(ArgPacker.resolveMethod(-797878229675540084L, key), service,
             ArgPacker.packArgs(ArgPacker.resolveField(-593463575395972934L, key).get(null), (short) logKey1, logKey2, logKey3));
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Invokes a method and rethrows the exception thrown by the invoked method itself
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // A null target only works for static methods. Access errors from Method.invoke pass through
      // unchanged.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decryptString(int codeNum1, int codeNum2, int seed) {
    // Only the low 16 bits of the XOR form the index, and only indexes 0 to 7 exist in the tables.
    int index = (codeNum1 ^ seed ^ 0xffffbae2) & 0xffff;
    // The first request decodes the entry and caches it interned; later requests with the same
    // index return the cached string regardless of codeNum2.
    if (decodedStrings[index] == null) {
      char[] string = strings[index].toCharArray();
      // The low byte of the stored string's first char picks an entry from this 256-entry table.
      int scramble = (new int[]{
        197, 92, 79, 223, 164, 154, 191, 232, 179, 134, 177, 170, 188, 152, 221, 57,
        253, 13, 180, 80, 182, 239, 215, 199, 135, 192, 17, 214, 224, 50, 96, 186,
        172, 236, 209, 81, 62, 33, 158, 132, 175, 202, 104, 245, 137, 87, 15, 36,
        35, 163, 167, 37, 45, 5, 130, 70, 248, 19, 133, 91, 85, 225, 233, 159,
        203, 117, 60, 146, 9, 55, 52, 174, 58, 246, 208, 205, 206, 242, 141, 3,
        12, 183, 76, 94, 162, 185, 128, 176, 41, 139, 65, 106, 21, 173, 187, 23,
        155, 109, 138, 24, 49, 98, 249, 25, 229, 166, 198, 194, 61, 217, 29, 181,
        34, 6, 226, 69, 131, 63, 30, 150, 88, 103, 189, 237, 140, 120, 66, 171,
        147, 216, 31, 71, 251, 39, 161, 86, 121, 40, 142, 32, 8, 129, 119, 123,
        51, 254, 72, 90, 252, 7, 77, 102, 27, 235, 145, 149, 178, 124, 210, 89,
        227, 48, 160, 10, 207, 56, 42, 20, 122, 2, 59, 193, 38, 241, 125, 44,
        115, 153, 116, 222, 136, 247, 14, 110, 68, 211, 157, 238, 143, 230, 255, 28,
        169, 148, 83, 95, 126, 64, 74, 53, 212, 105, 11, 4, 111, 156, 190, 112,
        219, 100, 165, 82, 213, 18, 204, 113, 46, 73, 184, 144, 108, 67, 107, 16,
        240, 118, 195, 84, 196, 78, 220, 47, 22, 231, 201, 75, 243, 43, 200, 99,
        114, 234, 93, 228, 250, 101, 54, 1, 127, 244, 218, 0, 168, 97, 26, 151})[string[0] & 0xff];
      // Two running bytes start from the low and high bytes of codeNum2 ^ seed, each reduced by
      // the table entry modulo 256. For example, a low byte of 10 and an entry of 30 give 236.
      int first = ((codeNum2 ^ seed) & 255);
      first -= scramble; if (first < 0) first += 256;
      int second = ((((codeNum2 ^ seed) & 65535) >>> 8));
      second -= scramble; if (second < 0) second += 256;
      for (int i = 0; i < string.length; i++) {
        // Even positions use the first running byte and odd positions the second. After each char,
        // that byte becomes its right-rotated-by-three value XOR the new char, kept to 8 bits.
        if ((i % 2) == 0) {
          string[i] = (char) (string[i] ^ first);
          first = ((first >>> 3 | first << 5) ^ string[i]) & 255;
        } else {
          string[i] = (char) (string[i] ^ second);
          second = ((second >>> 3 | second << 5) ^ string[i]) & 255;
        }
      }
      decodedStrings[index] = new String(string).intern();
    }
    return decodedStrings[index];
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Callers write throw sneakyThrow(t) so the compiler sees the path end. The unchecked cast is
    // erased at runtime, so the original throwable propagates without being wrapped.
    throw (T) thrown;
  }
}
