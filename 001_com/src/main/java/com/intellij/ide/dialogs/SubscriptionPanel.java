/*
 * Builds a Swing panel offering a tips checkbox, a subscribe checkbox and a collapsible terms area
 * whose arrow shows or hides a description pane. The constructor decides whether anything is
 * shown. For the local client it needs application info with a subscription form id, and for any
 * other client it needs session.isDark to report true; otherwise it returns early and leaves the
 * panel empty. collectTips later reads the checkbox states, each guarded by a flag that records
 * whether that row was added, and turns them into a list of strings. Labels, a color key and a tag
 * name come from a string table that the static initializer fills and decryptString decodes per
 * entry on first use, caching the results.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.subscription.ClientId;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps three flags that record how far construction got, so the getters and collectTips ignore
 * checkboxes that were created but never added to the panel.
 */
class SubscriptionPanel extends JPanel {
  private final JCheckBox tipsCheckBox;
  private final JCheckBox subscribeCheckBox;
  /**
   * Set to true only when the tips row is added, which needs the subscription section to be built
   * and tips to be available.
   */
  private boolean tipsVisible;
  /**
   * Set to true once the subscribe checkbox is added to the layout; it records visibility, not the
   * user's selection.
   */
  private boolean optionChecked;
  /**
   * Becomes true only after the early-return checks in the constructor pass; while false,
   * collectTips returns null.
   */
  private boolean subscriptionAvailable;

  /**
   * Runs in registration order each time the expansion arrow is clicked; nothing removes entries.
   */
  private final List<Runnable> listeners = new ArrayList<>();

  // Encrypted string table and the lazily filled cache of decoded strings
  private static final String[] encryptedStrings;
  /**
   * Indexed by the same slot as encryptedStrings; a null entry means decryptString has not yet
   * decoded that slot.
   */
  private static final String[] decryptedStrings;

  static {
    // Entries are filled in order through count, one per chunk read from the data strings below.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Only the first chunk of each part has a fixed length; every later length is read from the
    // character just before that chunk.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments position before reading, so the first substring
    // begins at index 0.
    int position = -1;
    // Each of the two parts uses its own key, which is combined with a 7-step mask cycle.
    int key = 124;
    boolean secondPart = false;
    while (true) {
      position++;
      // Trace for the first part: position 0 reads 21 chars, position += 21 gives 21, charAt(21)
      // becomes the next length, and the next pass increments to 22, which skips that length
      // character.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask depends on the character's index modulo 7, so indexes 0 and 7 share the mask
        // 94.
        switch (index % 7) {
          case 0:
            mask = 94;
            break;
          case 1:
            mask = 75;
            break;
          case 2:
            mask = 11;
            break;
          case 3:
            mask = 112;
            break;
          case 4:
            mask = 20;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 22;
            break;
        }
        // XOR with key ^ mask; for the first part at index 0 this is 124 ^ 94 = 34, and applying
        // the same XOR again would restore the input.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // While data remains, the character at position holds the length of the next chunk.
      if (position < dataLength) {
        // each chunk is prefixed by its length
        chunkLength = data.charAt(position);
        continue;
      }
      // Stops after the second part is used up; after the first part, execution falls through to
      // switch parts.
      if (secondPart) {
        break;
      }
      // Switches to the second data part with a 22-char first chunk and key 102, and resets
      // position so the next increment lands on 0.
      data = "";
      dataLength = data.length();
      chunkLength = '\u0016';
      position = -1;
      key = 102;
      secondPart = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[11];
  }

  /**
   * Looks up a themed color by a decoded key name and falls back to 0x2470B3 in light themes and
   * DarculaColors.BLUE in dark ones; the low 32 bits of key act as the decode salt.
   */
  private static @NotNull JBColor namedColor(long key) {
    return JBColor.namedColor(decryptString(1340452890 - 3280, -1340452890 - 1087, (int) key),
                              new JBColor(new Color(0x2470B3), DarculaColors.BLUE));
  }

  /**
   * Derives a separate key for each helper by XORing the incoming key with fixed constants. It may
   * return early at either availability check, which leaves an empty panel and all three flags
   * false.
   */
  SubscriptionPanel(ClientSession session, long key, ClientId clientId) {
    // GridBagLayout is required because every add below passes GridBag constraints.
    super(new GridBagLayout());
    long nameKey = key ^ 0x67cc21bb4abcL;
    long messageKey = key ^ 0x24a0dc1e5728L;
    long localIdKey = key ^ 0x753759a516b2L;
    long infoKey = key ^ 0x1c7e64ec236dL;
    long availabilityKey = key ^ 0x10ab632ad3e4L;
    long paneKey = key ^ 0x10f5cd51c14eL;
    long actionKey = key ^ 0x504c0b890121L;
    tipsVisible = false;
    optionChecked = false;
    subscriptionAvailable = false;
    // Both checkboxes are created before any early return, so the final fields are assigned on
    // every path and the getters never dereference null. The subscribe label embeds the
    // application name that the session reports for clientId.
    subscribeCheckBox = new JCheckBox(EditorsBundle.message(decryptString(1889242980 + 27499, -1889242980 - 21299, (int) key), messageKey,
                                                            session.getApplicationName(clientId, nameKey)));
    tipsCheckBox = new JCheckBox(EditorsBundle.message(decryptString(1889242980 + 27496, -1889242980 - 18720, (int) key), messageKey));
    boolean tipsAvailable = true;
    // Only the local client is checked against application info; other clients are checked against
    // the session.
    if (clientId.equals(session.getLocalId(localIdKey))) {
      // Splits infoKey into 16, 32 and 16 bits. For example, 0x1122334455667788 becomes 0x1122,
      // 0x33445566 and 0x7788; collectTips shows the matching reassembly.
      ApplicationInfoEx info = getApplicationInfo((short) (infoKey >>> 48), (int) (infoKey << 16 >>> 32), (int) (infoKey << 48 >>> 48));
      // A missing subscription form id means no subscription section, so the panel stays empty.
      if (info.getSubscriptionFormId() == null) {
        return;
      }
      tipsAvailable = info.areSubscriptionTipsAvailable();
    } else if (!session.isDark(clientId, availabilityKey)) {
      return;
    }
    // From here on collectTips returns a list instead of null.
    subscriptionAvailable = true;
    // Every row is anchored NORTHWEST, takes full weightx and fills horizontally, so the text
    // panes wrap to the panel width.
    GridBag gridBag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL);

    // The tips row is added, with a 15px bottom gap, only when tips are available; otherwise
    // tipsVisible stays false and isTipsChecked reports false.
    if (tipsAvailable) {
      add(tipsCheckBox, gridBag.nextLine().insetBottom(15));
      tipsVisible = true;
    }
    // Within this branch the subscribe row is always added, which is why optionChecked is set
    // without a further condition.
    add(subscribeCheckBox, gridBag.nextLine());
    optionChecked = true;
    // The description starts hidden and appears only through the expansion toggle; its links are
    // handed to BrowserHyperlinkListener.
    JEditorPane descriptionLabel = createHtmlPane(paneKey, EditorsBundle.message(decryptString(1889242980 + 27497, -1889242980 - 4232, (int) key), messageKey));
    descriptionLabel.addHyperlinkListener(new BrowserHyperlinkListener());
    descriptionLabel.setVisible(false);
    // A mutable holder is needed because the lambda below and HyperlinkHandler both read and
    // change the expanded state, and captured locals must be effectively final.
    AtomicBoolean subscriptionInfoExpanded = new AtomicBoolean(false);
    JEditorPane termsAndPrivacy = createHtmlPane(paneKey, EditorsBundle.message(decryptString(1889242980 + 27494, -1889242980 - 18469, (int) key), messageKey));
    // HyperlinkHandler receives the same flag and description pane, so it shares the expansion
    // state with the arrow.
    termsAndPrivacy.addHyperlinkListener(new HyperlinkHandler(this, subscriptionInfoExpanded, descriptionLabel));
    termsAndPrivacy.setFont(JBUI.Fonts.smallFont());
    // Each click flips the flag, matches the description's visibility to it and then runs every
    // registered change listener.
    HostComponent expansionIcon = HostComponent.createAction(null, AllIcons.General.ArrowDown, actionKey, () -> {
      subscriptionInfoExpanded.set(!subscriptionInfoExpanded.get());
      descriptionLabel.setVisible(subscriptionInfoExpanded.get());
      listeners.forEach(Runnable::run);
    });
    // The horizontal box places the arrow to the left of the terms text on a single row.
    Box termsAndPrivacyPanel = JBBox.createHorizontalBox();
    termsAndPrivacyPanel.add(expansionIcon);
    termsAndPrivacyPanel.add(termsAndPrivacy);
    // The terms row sits below the checkboxes with a 15px top gap, and the description is added
    // after it so it appears beneath.
    add(termsAndPrivacyPanel, gridBag.nextLine().insetTop(15));
    add(descriptionLabel, gridBag.nextLine().insetTop(10));
  }

  /**
   * Returns false whenever the tips row was never added, even though the hidden checkbox still
   * exists.
   */
  boolean isTipsChecked(long key) {
    return tipsVisible && tipsCheckBox.isSelected();
  }

  /**
   * Returns false when construction returned before adding the subscribe checkbox.
   */
  boolean isSubscribeChecked(long key) {
    return optionChecked && subscribeCheckBox.isSelected();
  }

  /**
   * Appends without any duplicate check, so a listener added twice runs twice on each toggle.
   */
  void addChangeListener(short keyHigh, int keyMiddle, int keyLow, Runnable action) {
    listeners.add(action);
  }

  /**
   * Returns null when the subscription section was not built. Otherwise it returns a new list,
   * possibly empty, with the subscribe entry before the tips entry.
   */
  @Nullable List collectTips(short keyHigh, int keyMiddle, int keyLow) {
    // Reverses the split done in the constructor: 0x1122, 0x33445566 and 0x7788 rebuild
    // 0x1122334455667788. The shifts discard sign extension, so negative short or int parts still
    // round-trip.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    if (!subscriptionAvailable) return null;
    List<String> tipsPtr = new ArrayList<>();

    // Each getter gets its own key derived by XOR, and each selected option adds one decoded
    // string.
    if (isSubscribeChecked(key ^ 0x4440f34c3899L)) {
      tipsPtr.add(decryptString(100399620 - (char) -30615, -100399620 - -(char) -1701, (int) key));
    }
    if (isTipsChecked(key ^ 0x283ebd40af66L)) {
      tipsPtr.add(decryptString(100399620 - (char) -30612, 100399620 - (char) -27239, (int) key));
    }
    return tipsPtr;
  }

  /**
   * Wraps the given markup, inserted raw and not escaped, in an html document. The document starts
   * with a decoded tag holding a CSS font declaration built from the small font, the disabled
   * label color and the link color.
   */
  private static @NotNull JEditorPane createHtmlPane(long key, @NlsContexts.DetailedDescription String html) {
    long colorKey = key ^ 0xbf4f22f98caL;
    // HtmlViewerBuilder supplies a pane configured to display HTML; only its text is set here.
    JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
    HtmlBuilder bodyBuilder = new HtmlBuilder();
    HtmlChunk.Element styleSheet = HtmlChunk.tag(decryptString(-1110818250 - 1711, 1110818250 + 3679, (int) key));
    JBFont font = JBUI.Fonts.smallFont();
    Color foregroundColor = UIUtil.getLabelDisabledForeground();
    // The link color comes from namedColor, so themes can override it while the fallback pair
    // still applies.
    JBColor linkColor = namedColor(colorKey);
    String fontStyle = UIUtil.getCssFontDeclaration(font, foregroundColor, linkColor, null);
    bodyBuilder.append(styleSheet.addRaw(fontStyle));
    bodyBuilder.append(HtmlChunk.raw(html).wrapWith(HtmlChunk.body()));

    // The head chunk and the body are wrapped together in a single html element before being set
    // as the pane text.
    pane.setText(bodyBuilder.wrapWith(HtmlChunk.html()).toString());
    return pane;
  }

  @NotNull
  private static ApplicationInfoEx getApplicationInfo(short keyHigh, int keyMiddle, int keyLow) {
    ApplicationInfo instance = null;
    if (ApplicationManager.getApplication() != null) {
      instance = ApplicationInfo.getInstance();
    }
    if (instance == null) {
      instance = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) instance;
  }

  /**
   * Maps index and salt to a table slot, decodes that entry on first use and afterwards returns
   * the cached string. The slot is the low 16 bits of index ^ salt ^ 0xffffd34f and must fall
   * within 0..10, or the array access throws.
   */
  private static String decryptString(int index, int key, int salt) {
    int slot = (index ^ salt ^ 0xffffd34f) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] string = encryptedStrings[slot].toCharArray();
      int mask;
      // The mask is chosen by the low byte of the still-encoded first character through a
      // 256-entry table.
      switch (string[0] & 0xff) {
        case 0:
          mask = 248;
          break;
        case 1:
          mask = 82;
          break;
        case 2:
          mask = 236;
          break;
        case 3:
          mask = 167;
          break;
        case 4:
          mask = 214;
          break;
        case 5:
          mask = 121;
          break;
        case 6:
          mask = 226;
          break;
        case 7:
          mask = 142;
          break;
        case 8:
          mask = 124;
          break;
        case 9:
          mask = 175;
          break;
        case 10:
          mask = 220;
          break;
        case 11:
          mask = 29;
          break;
        case 12:
          mask = 130;
          break;
        case 13:
          mask = 134;
          break;
        case 14:
          mask = 180;
          break;
        case 15:
          mask = 231;
          break;
        case 16:
          mask = 93;
          break;
        case 17:
          mask = 71;
          break;
        case 18:
          mask = 9;
          break;
        case 19:
          mask = 183;
          break;
        case 20:
          mask = 135;
          break;
        case 21:
          mask = 104;
          break;
        case 22:
          mask = 61;
          break;
        case 23:
          mask = 18;
          break;
        case 24:
          mask = 201;
          break;
        case 25:
          mask = 138;
          break;
        case 26:
          mask = 77;
          break;
        case 27:
          mask = 194;
          break;
        case 28:
          mask = 75;
          break;
        case 29:
          mask = 185;
          break;
        case 30:
          mask = 210;
          break;
        case 31:
          mask = 37;
          break;
        case 32:
          mask = 46;
          break;
        case 33:
          mask = 205;
          break;
        case 34:
          mask = 86;
          break;
        case 35:
          mask = 212;
          break;
        case 36:
          mask = 243;
          break;
        case 37:
          mask = 92;
          break;
        case 38:
          mask = 53;
          break;
        case 39:
          mask = 31;
          break;
        case 40:
          mask = 62;
          break;
        case 41:
          mask = 239;
          break;
        case 42:
          mask = 116;
          break;
        case 43:
          mask = 64;
          break;
        case 44:
          mask = 100;
          break;
        case 45:
          mask = 199;
          break;
        case 46:
          mask = 254;
          break;
        case 47:
          mask = 1;
          break;
        case 48:
          mask = 244;
          break;
        case 49:
          mask = 79;
          break;
        case 50:
          mask = 200;
          break;
        case 51:
          mask = 33;
          break;
        case 52:
          mask = 193;
          break;
        case 53:
          mask = 145;
          break;
        case 54:
          mask = 179;
          break;
        case 55:
          mask = 234;
          break;
        case 56:
          mask = 128;
          break;
        case 57:
          mask = 59;
          break;
        case 58:
          mask = 241;
          break;
        case 59:
          mask = 41;
          break;
        case 60:
          mask = 216;
          break;
        case 61:
          mask = 22;
          break;
        case 62:
          mask = 225;
          break;
        case 63:
          mask = 224;
          break;
        case 64:
          mask = 166;
          break;
        case 65:
          mask = 63;
          break;
        case 66:
          mask = 149;
          break;
        case 67:
          mask = 51;
          break;
        case 68:
          mask = 4;
          break;
        case 69:
          mask = 143;
          break;
        case 70:
          mask = 49;
          break;
        case 71:
          mask = 196;
          break;
        case 72:
          mask = 2;
          break;
        case 73:
          mask = 247;
          break;
        case 74:
          mask = 45;
          break;
        case 75:
          mask = 169;
          break;
        case 76:
          mask = 108;
          break;
        case 77:
          mask = 253;
          break;
        case 78:
          mask = 192;
          break;
        case 79:
          mask = 0;
          break;
        case 80:
          mask = 78;
          break;
        case 81:
          mask = 221;
          break;
        case 82:
          mask = 57;
          break;
        case 83:
          mask = 23;
          break;
        case 84:
          mask = 170;
          break;
        case 85:
          mask = 229;
          break;
        case 86:
          mask = 91;
          break;
        case 87:
          mask = 141;
          break;
        case 88:
          mask = 3;
          break;
        case 89:
          mask = 101;
          break;
        case 90:
          mask = 54;
          break;
        case 91:
          mask = 215;
          break;
        case 92:
          mask = 181;
          break;
        case 93:
          mask = 13;
          break;
        case 94:
          mask = 133;
          break;
        case 95:
          mask = 250;
          break;
        case 96:
          mask = 102;
          break;
        case 97:
          mask = 213;
          break;
        case 98:
          mask = 198;
          break;
        case 99:
          mask = 58;
          break;
        case 100:
          mask = 112;
          break;
        case 101:
          mask = 8;
          break;
        case 102:
          mask = 218;
          break;
        case 103:
          mask = 140;
          break;
        case 104:
          mask = 36;
          break;
        case 105:
          mask = 30;
          break;
        case 106:
          mask = 11;
          break;
        case 107:
          mask = 56;
          break;
        case 108:
          mask = 40;
          break;
        case 109:
          mask = 16;
          break;
        case 110:
          mask = 15;
          break;
        case 111:
          mask = 150;
          break;
        case 112:
          mask = 228;
          break;
        case 113:
          mask = 132;
          break;
        case 114:
          mask = 235;
          break;
        case 115:
          mask = 204;
          break;
        case 116:
          mask = 219;
          break;
        case 117:
          mask = 55;
          break;
        case 118:
          mask = 94;
          break;
        case 119:
          mask = 98;
          break;
        case 120:
          mask = 14;
          break;
        case 121:
          mask = 163;
          break;
        case 122:
          mask = 24;
          break;
        case 123:
          mask = 159;
          break;
        case 124:
          mask = 85;
          break;
        case 125:
          mask = 19;
          break;
        case 126:
          mask = 146;
          break;
        case 127:
          mask = 118;
          break;
        case 128:
          mask = 137;
          break;
        case 129:
          mask = 238;
          break;
        case 130:
          mask = 25;
          break;
        case 131:
          mask = 113;
          break;
        case 132:
          mask = 151;
          break;
        case 133:
          mask = 184;
          break;
        case 134:
          mask = 38;
          break;
        case 135:
          mask = 32;
          break;
        case 136:
          mask = 95;
          break;
        case 137:
          mask = 83;
          break;
        case 138:
          mask = 165;
          break;
        case 139:
          mask = 162;
          break;
        case 140:
          mask = 106;
          break;
        case 141:
          mask = 164;
          break;
        case 142:
          mask = 208;
          break;
        case 143:
          mask = 44;
          break;
        case 144:
          mask = 127;
          break;
        case 145:
          mask = 187;
          break;
        case 146:
          mask = 66;
          break;
        case 147:
          mask = 115;
          break;
        case 148:
          mask = 173;
          break;
        case 149:
          mask = 126;
          break;
        case 150:
          mask = 69;
          break;
        case 151:
          mask = 245;
          break;
        case 152:
          mask = 103;
          break;
        case 153:
          mask = 48;
          break;
        case 154:
          mask = 20;
          break;
        case 155:
          mask = 186;
          break;
        case 156:
          mask = 5;
          break;
        case 157:
          mask = 222;
          break;
        case 158:
          mask = 172;
          break;
        case 159:
          mask = 155;
          break;
        case 160:
          mask = 12;
          break;
        case 161:
          mask = 90;
          break;
        case 162:
          mask = 203;
          break;
        case 163:
          mask = 160;
          break;
        case 164:
          mask = 168;
          break;
        case 165:
          mask = 156;
          break;
        case 166:
          mask = 240;
          break;
        case 167:
          mask = 117;
          break;
        case 168:
          mask = 206;
          break;
        case 169:
          mask = 255;
          break;
        case 170:
          mask = 195;
          break;
        case 171:
          mask = 207;
          break;
        case 172:
          mask = 144;
          break;
        case 173:
          mask = 120;
          break;
        case 174:
          mask = 154;
          break;
        case 175:
          mask = 161;
          break;
        case 176:
          mask = 10;
          break;
        case 177:
          mask = 242;
          break;
        case 178:
          mask = 107;
          break;
        case 179:
          mask = 110;
          break;
        case 180:
          mask = 6;
          break;
        case 181:
          mask = 136;
          break;
        case 182:
          mask = 72;
          break;
        case 183:
          mask = 73;
          break;
        case 184:
          mask = 131;
          break;
        case 185:
          mask = 182;
          break;
        case 186:
          mask = 47;
          break;
        case 187:
          mask = 60;
          break;
        case 188:
          mask = 52;
          break;
        case 189:
          mask = 129;
          break;
        case 190:
          mask = 217;
          break;
        case 191:
          mask = 70;
          break;
        case 192:
          mask = 111;
          break;
        case 193:
          mask = 21;
          break;
        case 194:
          mask = 237;
          break;
        case 195:
          mask = 197;
          break;
        case 196:
          mask = 50;
          break;
        case 197:
          mask = 34;
          break;
        case 198:
          mask = 65;
          break;
        case 199:
          mask = 84;
          break;
        case 200:
          mask = 246;
          break;
        case 201:
          mask = 114;
          break;
        case 202:
          mask = 105;
          break;
        case 203:
          mask = 26;
          break;
        case 204:
          mask = 191;
          break;
        case 205:
          mask = 251;
          break;
        case 206:
          mask = 202;
          break;
        case 207:
          mask = 177;
          break;
        case 208:
          mask = 39;
          break;
        case 209:
          mask = 125;
          break;
        case 210:
          mask = 35;
          break;
        case 211:
          mask = 211;
          break;
        case 212:
          mask = 109;
          break;
        case 213:
          mask = 99;
          break;
        case 214:
          mask = 249;
          break;
        case 215:
          mask = 157;
          break;
        case 216:
          mask = 188;
          break;
        case 217:
          mask = 233;
          break;
        case 218:
          mask = 68;
          break;
        case 219:
          mask = 153;
          break;
        case 220:
          mask = 89;
          break;
        case 221:
          mask = 178;
          break;
        case 222:
          mask = 88;
          break;
        case 223:
          mask = 42;
          break;
        case 224:
          mask = 87;
          break;
        case 225:
          mask = 27;
          break;
        case 226:
          mask = 147;
          break;
        case 227:
          mask = 76;
          break;
        case 228:
          mask = 227;
          break;
        case 229:
          mask = 80;
          break;
        case 230:
          mask = 176;
          break;
        case 231:
          mask = 43;
          break;
        case 232:
          mask = 7;
          break;
        case 233:
          mask = 17;
          break;
        case 234:
          mask = 123;
          break;
        case 235:
          mask = 97;
          break;
        case 236:
          mask = 67;
          break;
        case 237:
          mask = 122;
          break;
        case 238:
          mask = 158;
          break;
        case 239:
          mask = 119;
          break;
        case 240:
          mask = 28;
          break;
        case 241:
          mask = 209;
          break;
        case 242:
          mask = 171;
          break;
        case 243:
          mask = 174;
          break;
        case 244:
          mask = 139;
          break;
        case 245:
          mask = 232;
          break;
        case 246:
          mask = 230;
          break;
        case 247:
          mask = 190;
          break;
        case 248:
          mask = 152;
          break;
        case 249:
          mask = 223;
          break;
        case 250:
          mask = 252;
          break;
        case 251:
          mask = 96;
          break;
        case 252:
          mask = 189;
          break;
        case 253:
          mask = 148;
          break;
        case 254:
          mask = 74;
          break;
        default:
          mask = 81;
          break;
      }
      // The low byte of key ^ salt seeds the key for even positions and the next byte seeds the
      // key for odd positions.
      int combined = key ^ salt;
      // Subtraction is wrapped into 0..255; for example, a low byte of 16 with mask 248 gives -232
      // + 256 = 24.
      int evenKey = (combined & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < string.length; i++) {
        if (i % 2 == 0) {
          string[i] = (char) (string[i] ^ evenKey);
          // After each character the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character. For example, 24 rotates to 3, so every position depends on all
          // earlier characters of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ string[i]) & 0xff;
        } else {
          string[i] = (char) (string[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ string[i]) & 0xff;
        }
      }
      // The interned result fills the cache, so later calls for this slot skip decoding.
      decryptedStrings[slot] = new String(string).intern();
    }
    return decryptedStrings[slot];
  }
}
