/*
 * Implements an action handler whose show method runs a modal session dialog. It gets a provider
 * and a main dialog through lookups, may run an options dialog, then either hands a choice to the
 * session's items or reads a selected client, may show a message dialog, and closes the main
 * dialog on several of its exits. Every call to another member goes through invokeMethod, which
 * resolves a Method from a numeric id plus a long key, and most methods split or rebuild that key
 * as 16-, 32- and 16-bit pieces. Constant strings come from a table built once in the static
 * initializer and decoded lazily by decodeString into a parallel cache. Checked failures are
 * rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.c.l;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Carries no instance state: show works only from its key and session argument, and every other
 * member is static.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class l implements com.intellij.ide.dialogs.ActionHandler
{
  /**
   * Raw entries filled once by the static initializer, one per chunk of the packed data;
   * decodeString reads them by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null slot means not yet decoded, and decodeString
   * fills each slot on first use.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table from two packed data strings
  static
  {
    // Nine slots, and count advances once per chunk, so the chunk total across both passes must
    // not exceed nine.
    String[] strings = new String[9];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The first chunk length comes from this constant; each later length is read from the data
    // character that follows the previous chunk.
    char partLength = '\u0015';
    int position = -1;
    decode:
    while (true)
    {
      int mask = 101;
      // The pre-increment steps past the length character, so the substring starts just after it
      // and spans partLength characters.
      String part = data.substring(++position, position + partLength);
      int stage = -1;
      while (true)
      {
        char[] chars = part.toCharArray();
        int index = 0;
        do
        {
          int salt;
          // The salt cycles with period seven over the character index, and each character is
          // XORed with mask ^ salt; with mask 101 at index 0 the factor is 101 ^ 123 = 30.
          switch (index % 7)
          {
            case 0:
              salt = 123;
              break;
            case 1:
              salt = 73;
              break;
            case 2:
              salt = 18;
              break;
            case 3:
              salt = 123;
              break;
            case 4:
              salt = 125;
              break;
            case 5:
              salt = 36;
              break;
            default:
              salt = 57;
              break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        }
        while (index < chars.length);
        // Interning shares the instance with any equal string already in the JVM pool.
        strings[count++] = new String(chars).intern();
        // stage tracks the pass: -1 while reading the first data string, 0 while reading the
        // second. Reaching the end of the first switches to the second data string with a starting
        // length of 19; reaching the end of the second leaves the loop.
        if ((position += partLength) < dataLength)
        {
          partLength = data.charAt(position);
          if (stage != 0)
          {
            continue decode;
          }
        }
        else if (stage == 0)
        {
          break decode;
        }
        else
        {
          data = "";
          dataLength = data.length();
          partLength = '\u0013';
          position = -1;
        }
        // Only the second pass gets here. It keeps mask 63 for every chunk and stays in the inner
        // loop instead of restarting the outer one, which would reset the mask to 101.
        mask = 63;
        part = data.substring(++position, position + partLength);
        stage = 0;
      }
    }
    // Both tables have the same length, so decodeString can use one slot number for both.
    encodedStrings = strings;
    decodedStrings = new String[9];
  }

  @Override
  public void show(long key, com.intellij.ide.dialogs.ClientSession context)
  {
    try
    {
      // Each derived key is the incoming key XOR a fixed constant, so every lookup gets its own
      // key. Keys passed as three pieces are split into the top 16 bits, the middle 32 bits (bits
      // 16 to 47) and the low 16 bits; for 0x0001_00000002_0003 the pieces are 1, 2 and 3.
      long providerKey = key ^ 0x7676cee7fb4fL;
      int providerHigh = (int) (providerKey >>> 48);
      int providerMid = (int) (providerKey << 16 >>> 32);
      int providerLow = (int) (providerKey << 48 >>> 48);
      long dialogKey = key ^ 0x6f56f76d7a3aL;
      long checkKey = key ^ 0x2cff1e3861ddL;
      long closeKey = key ^ 0x6b04100e9c06L;
      long fallbackKey = key ^ 0x6735faf1be13L;
      long optionsDialogKey = key ^ 0x6c91d2d5dc73L;
      long showKey = key ^ 0xaab912e2e10L;
      long itemsCheckKey = key ^ 0x13fd63634641L;
      int itemsCheckHigh = (int) (itemsCheckKey >>> 48);
      int itemsCheckMid = (int) (itemsCheckKey << 16 >>> 32);
      int itemsCheckLow = (int) (itemsCheckKey << 48 >>> 48);
      long resultKey = key ^ 0x509641980851L;
      long itemsKey = key ^ 0xab8eb347bb9L;
      long confirmKey = key ^ 0x285b47b9f69dL;
      long messageKey = key ^ 0x1843932a27b7L;
      long notificationKey = key ^ 0x2f71c3b03c50L;

      // The provider, the main dialog and the first check are fetched before any branching, so the
      // dialog exists on every later path.
      com.intellij.ide.c.p provider = (com.intellij.ide.c.p) invokeMethod(null,
        com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) providerHigh, providerMid, providerLow), 5035290470109129914L, key);
      // flag selects between two behaviours throughout: with a non-null value an accepted first
      // check closes the dialog at once, and otherwise a second check decides.
      String flag = Ga.G();
      GU dialog = (GU) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(dialogKey, context), 5129555272802497643L, key);

      boolean accepted = (Boolean) invokeMethod(provider, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(checkKey), 4974853086445231427L, key);
      if (flag != null)
      {
        if (accepted)
        {
          invokeMethod(dialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(closeKey), 5129493197867564266L, key);
          return;
        }
        // Reached only when the first check failed and flag is non-null; its result replaces
        // accepted.
        accepted = (Boolean) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(fallbackKey), 5049643237995258597L, key);
      }

      Object selection;
      if (accepted)
      {
        // The options dialog is built and shown first, then the same three-piece check used later
        // at the notification step is run against the session.
        K optionsDialog = (K) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(context, optionsDialogKey), 5128553078150636778L, key);
        invokeMethod(optionsDialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(showKey), 5128539686437873654L, key);
        boolean hasItems = (Boolean) invokeMethod(null,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) itemsCheckHigh, itemsCheckMid, itemsCheckLow, context), 5128691727528380728L, key);

        Object result;
        if (flag == null)
        {
          // Without a flag the dialog result is read unconditionally. With one, a positive item
          // check or an exit code of 3 returns early without closing the main dialog, and a
          // non-positive key skips the result read and uses the dialog object itself.
          result = invokeMethod(optionsDialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(resultKey), 5128653560260775284L, key);
        }
        else
        {
          if (hasItems)
          {
            return;
          }
          if (key <= 0L)
          {
            result = optionsDialog;
          }
          else
          {
            if (optionsDialog.getExitCode() == 3)
            {
              return;
            }
            result = invokeMethod(optionsDialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(resultKey), 5128653560260775284L, key);
          }
        }
        // The cast happens only here, after every branch that continues has set result.
        GT choice = (GT) result;

        // A non-positive key makes the flag string itself the selection, bypassing the session
        // lookup.
        if (key <= 0L)
        {
          selection = flag;
        }
        else if (flag != null)
        {
          // With a flag and a non-null choice, the session's items go through a wrapping call, a
          // mapping call given a function built on the main dialog, and a consuming call given the
          // choice. This path closes the dialog and returns before the notification step, whether
          // or not a choice exists.
          if (choice != null)
          {
            Object items = invokeMethod(context, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(itemsKey), 5036987887363502368L, key);
            Object optional = invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(items), 4979384347559773292L, key);
            Object mapped = invokeMethod(optional, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.session.core.ClientId2, A>) item ->
            {
              try
              {
                // The lambda uses its own constant key rather than the enclosing one, and splits a
                // derived key into three pieces the same way show does.
                long lambdaKey = 126804982831360L;
                long argKey = lambdaKey ^ 0x514a9d470d70L;
                return (A) invokeMethod(dialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (int) (argKey >>> 48),
                  (int) (argKey << 16 >>> 32), item, (int) (argKey << 48 >>> 48)), 1920541196152208106L, lambdaKey);
              }
              catch (Throwable t)
              {
                // Lambda bodies cannot throw checked exceptions, so sneakyThrow passes any failure
                // on unchanged.
                throw sneakyThrow(t);
              }
            }), 4979342543995019430L, key);
            invokeMethod(mapped, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Consumer<A>) entry ->
            {
              try
              {
                long lambdaKey = 121526986537367L;
                invokeMethod(entry, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(choice, lambdaKey ^ 0x2b4f5780b78bL), -418710751352509526L, lambdaKey);
              }
              catch (Throwable t)
              {
                throw sneakyThrow(t);
              }
            }), 4979558156226228122L, key);
          }
          invokeMethod(dialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(closeKey), 5129493197867564266L, key);
          return;
        }
        else
        {
          // Without a flag, the selection is the session's item value, the same lookup used when
          // no check accepted.
          selection = invokeMethod(context, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(itemsKey), 5036987887363502368L, key);
        }
      }
      else
      {
        selection = invokeMethod(context, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(itemsKey), 5036987887363502368L, key);
      }

      com.intellij.ide.session.core.ClientId2 selected = (com.intellij.ide.session.core.ClientId2) selection;
      // Without a flag the notification depends only on this check. With one, it shows only when
      // the check is false and the confirm call for the selected client returns true.
      boolean showNotification = (Boolean) invokeMethod(null,
        com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) itemsCheckHigh, itemsCheckMid, itemsCheckLow, context), 5128691727528380728L, key);
      if (flag != null)
      {
        showNotification = !showNotification
          && (Boolean) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(selected, confirmKey), 5049524590015755893L, key);
      }
      if (showNotification)
      {
        // The session builds the message text for the selected client, and the message dialog is
        // shown before the main dialog closes.
        String message = (String) invokeMethod(context, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(selected, messageKey), 5037647414663572255L, key);
        new com.intellij.ide.dialogs.MessageDialog(message, notificationKey).show();
      }
      // Every path that reaches the notification step ends by closing the main dialog here.
      invokeMethod(dialog, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(closeKey), 5129493197867564266L, key);
    }
    catch (Throwable t)
    {
      // Any failure, including target exceptions unwrapped by invokeMethod, leaves show as is,
      // without a wrapping exception.
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds a 64-bit key from its three pieces and runs a chain of lookups on the session.
   * Entries are fetched and wrapped, mapped through the session to N values, mapped again to
   * client contexts, turned into a Boolean per context, and finally read with false as the only
   * argument.
   */
  private static boolean G(short keyHigh, int keyMid, int keyLow, com.intellij.ide.dialogs.ClientSession context)
  {
    try
    {
      // Reassembly reverses the split in show. The short fills bits 48 to 63; the int is shifted
      // to drop its sign extension and placed at bits 16 to 47; the low short is masked to 16
      // bits. Pieces 1, 2 and 3 give 0x0001_00000002_0003.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object entries = invokeMethod(context, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x194588573df8L), 263436623144580961L, key);
      Object optional = invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(entries), 241857733560861229L, key);
      Object resolved = invokeMethod(optional, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.session.core.ClientId2, com.intellij.ide.session.core.N>) item ->
      {
        try
        {
          long lambdaKey = 40725638356471L;
          return (com.intellij.ide.session.core.N) invokeMethod(context,
            com.jetbrains.codeWithMe.model.ArgPacker.packArgs(item, lambdaKey ^ 0x79e56dfe8bb9L), 2051114967655555822L, lambdaKey);
        }
        catch (Throwable t)
        {
          throw sneakyThrow(t);
        }
      }), 241855536007702247L, key);
      Object details = invokeMethod(resolved, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.session.core.N, com.intellij.client.context.ClientContext>) entry ->
      {
        try
        {
          long lambdaKey = 3653486305302L;
          long argKey = lambdaKey ^ 0x15a5b5a515eaL;
          return (com.intellij.client.context.ClientContext) invokeMethod(entry, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (int) (argKey >>> 48),
            (int) (argKey << 16 >>> 32), (int) (argKey << 48 >>> 48)), -2191100957375079330L, lambdaKey);
        }
        catch (Throwable t)
        {
          throw sneakyThrow(t);
        }
      }), 241855536007702247L, key);
      Object checked = invokeMethod(details, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.client.context.ClientContext, Boolean>) detail ->
      {
        try
        {
          long lambdaKey = 78939383286998L;
          long argKey = lambdaKey ^ 0x234c53fe55a5L;
          // flag is read inside the lambda on each call, and a non-null value inverts the
          // per-context result.
          String flag = Ga.G();
          boolean value = (Boolean) invokeMethod(detail, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(argKey), 5596509136227710342L, lambdaKey);
          if (flag != null)
          {
            value = !value;
          }
          return value;
        }
        catch (Throwable t)
        {
          throw sneakyThrow(t);
        }
      }), 241855536007702247L, key);
      // The outcome is unboxed, so a null result from the last call would throw
      // NullPointerException here.
      Object value = invokeMethod(checked, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(Boolean.valueOf(false)), 30331286827793282L, key);
      return (Boolean) value;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the options dialog. After pack it widens the window to at least 670 pixels, so a packed
   * width of 500 becomes 670 while 900 stays. It keeps the packed height and makes the dialog
   * modal and fixed in size.
   */
  private static K G(com.intellij.ide.dialogs.ClientSession context, long key)
  {
    K dialog = new K(context, key ^ 0x18c0dfed6afeL);
    // pack must come before getSize so the size reflects the laid-out contents.
    dialog.pack();
    Dimension size = dialog.getSize();
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  @NotNull
  private static GU G_3(long key, com.intellij.ide.dialogs.ClientSession context)
  {
    try
    {
      long dialogKey = key ^ 0x65550997e113L;
      long titleKey = key ^ 0x347999e24019L;
      GU dialog = new GU(dialogKey, context);
      dialog.setModal(true);
      String title = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(decodeString(895994520 - 3697, -895994520 - -1701, (int) key),
        titleKey, new Object[0]), 4605295082953764943L, key);
      dialog.setTitle(title);
      String flag = Ga.G();
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
      // JBUI.scale adjusts both floors for the screen scale, so at scale 2 the width floor is
      // 1600.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      // A non-positive key returns the packed dialog without applying the computed size.
      if (key <= 0L)
      {
        return dialog;
      }
      int width = preferredSize.width;
      // With a flag, the size and a JBDimension minimum are set on the dialog directly; otherwise
      // only the width goes to a further lookup.
      if (flag != null)
      {
        dialog.setSize(width, preferredSize.height);
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        if (dialog != null)
        {
          return dialog;
        }
        width = 0;
      }
      invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(width), 4401501665981077083L, key);
      return dialog;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  @Nls
  @NotNull
  static String G_4(com.intellij.ide.dialogs.ClientSession context, long key)
  {
    try
    {
      long textKey = key ^ 0x63baf7cc9a6aL;
      String text = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(textKey, context), -5804614422252892205L, key);
      if (key >= 0L && text == null)
      {
        invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(1), -5865582452938570281L, key);
      }
      return text;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Asks a two-button question in a message dialog parented to component and returns true only
   * when the confirm button's text comes back.
   */
  private static boolean G(short keyHigh, int keyMid, int keyLow, Component component)
  {
    try
    {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long messageKey = key ^ 0x78258e892deL;
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      // All four texts use the same derived key and an empty argument array, and differ only in
      // the decoded string passed first.
      String message = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(decodeString(-194114670 + -(char) -25423,
        -194114670 + -(char) -6608, (int) key), messageKey, new Object[0]), -1356013939656940920L, key);
      String title = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(decodeString(-194114670 + -(char) -25424,
        194114670 + (char) -22599, (int) key), messageKey, new Object[]{}), -1356013939656940920L, key);
      String confirmText = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(decodeString(-194114670 + -(char) -25425,
        -194245740 - -(char) -1531, (int) key), messageKey, new Object[0]), -1356013939656940920L, key);
      String cancelText = (String) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(decodeString(-194114670 + -(char) -25426,
        194114670 + (char) -11687, (int) key), messageKey, new Object[0]), -1356013939656940920L, key);
      // Buttons are listed cancel first, confirm second. show gets no project and component as
      // parent, and its returned button text is compared with confirmText to produce the boolean.
      return confirmText.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{cancelText, confirmText})
        .show(null, component));
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the key from its pieces and returns the object produced by a lookup given a derived
   * key and the session.
   */
  static com.intellij.ide.c.w.n G(com.intellij.ide.dialogs.ClientSession context, short keyHigh, int keyMid, int keyLow)
  {
    try
    {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      return (com.intellij.ide.c.w.n) invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0xf928a24bca3L, context),
        -3535606160740966942L, key);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same key reassembly, with the session as second parameter; the lookup's result is discarded.
   */
  static void Z(short keyHigh, com.intellij.ide.dialogs.ClientSession context, int keyMid, int keyLow)
  {
    try
    {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x7f75e84b25e0L, context), -8344051998487607913L, key);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes the session and a derived key to a lookup, session first, and returns nothing.
   */
  static void c(com.intellij.ide.dialogs.ClientSession context, long key)
  {
    try
    {
      invokeMethod(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(context, key ^ 0x46c06022cfb2L), -2427570330092851437L, key);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Never returns: it formats a message from decoded strings and throws IllegalStateException. The
   * second format argument is set only when flag is non-null, and then depends on whether index is
   * 1.
   */
  private static void G(int index)
  {
    // The key is a fixed constant, so each decoded string here depends only on the two numeric
    // arguments of its call.
    long key = 90728170051176L;
    String flag = Ga.G();
    String format = decodeString(-1280816040 + -(char) -2210, -1280947110 - -(char) -13252, (int) key);
    Object[] args = new Object[2];
    args[0] = decodeString(-1280816040 + -(char) -2209, 1280947110 - (char) -8162, (int) key);
    if (flag != null)
    {
      if (index == 1)
      {
        args[1] = decodeString(-1280816040 + -(char) -2207, 1280947110 - (char) -2890, (int) key);
      }
      else
      {
        args[1] = decodeString(-1280816040 + -(char) -2208, -1280816040 + -(char) -11588, (int) key);
      }
    }
    throw new IllegalStateException(String.format(format, args));
  }

  // Resolves the method through the model lookup and rethrows what the target threw
  private static Object invokeMethod(Object target, Object[] args, long methodId, long key) throws Throwable
  {
    // Method.invoke takes a null target for static methods, and the packed args must match the
    // resolved parameters in count, order and type, or invoke throws IllegalArgumentException.
    Method method = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(methodId, key);
    try
    {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      // Unwrapping lets callers see the target's own exception instead of
      // InvocationTargetException; access and argument errors from invoke pass through unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Returns the decoded string for a table slot, decoding it on first request and serving the
   * cached value afterwards.
   */
  private static String decodeString(int indexKey, int seedKey, int key)
  {
    // Only the low 16 bits pick the slot, and the result must fall within the nine table entries.
    int index = (indexKey ^ key ^ 0xffff8297) & 0xffff;
    if (decodedStrings[index] == null)
    {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the first character picks a seed from a fixed 256-entry table, and that
      // first character is then decoded like the rest.
      int seed = switch (chars[0] & 0xff)
      {
        case 0 -> 239;
        case 1 -> 88;
        case 2 -> 165;
        case 3 -> 86;
        case 4 -> 177;
        case 5 -> 238;
        case 6 -> 157;
        case 7 -> 204;
        case 8 -> 52;
        case 9 -> 92;
        case 10 -> 107;
        case 11 -> 133;
        case 12 -> 16;
        case 13 -> 142;
        case 14 -> 18;
        case 15 -> 159;
        case 16 -> 37;
        case 17 -> 171;
        case 18 -> 137;
        case 19 -> 195;
        case 20 -> 178;
        case 21 -> 198;
        case 22 -> 203;
        case 23 -> 190;
        case 24 -> 188;
        case 25 -> 156;
        case 26 -> 39;
        case 27 -> 158;
        case 28 -> 91;
        case 29 -> 214;
        case 30 -> 197;
        case 31 -> 62;
        case 32 -> 64;
        case 33 -> 85;
        case 34 -> 99;
        case 35 -> 128;
        case 36 -> 73;
        case 37 -> 30;
        case 38 -> 12;
        case 39 -> 0;
        case 40 -> 11;
        case 41 -> 55;
        case 42 -> 24;
        case 43 -> 96;
        case 44 -> 191;
        case 45 -> 61;
        case 46 -> 58;
        case 47 -> 226;
        case 48 -> 135;
        case 49 -> 201;
        case 50 -> 241;
        case 51 -> 113;
        case 52 -> 114;
        case 53 -> 103;
        case 54 -> 38;
        case 55 -> 110;
        case 56 -> 33;
        case 57 -> 219;
        case 58 -> 149;
        case 59 -> 187;
        case 60 -> 119;
        case 61 -> 202;
        case 62 -> 67;
        case 63 -> 65;
        case 64 -> 50;
        case 65 -> 112;
        case 66 -> 35;
        case 67 -> 225;
        case 68 -> 48;
        case 69 -> 170;
        case 70 -> 90;
        case 71 -> 125;
        case 72 -> 218;
        case 73 -> 152;
        case 74 -> 254;
        case 75 -> 70;
        case 76 -> 66;
        case 77 -> 216;
        case 78 -> 102;
        case 79 -> 80;
        case 80 -> 82;
        case 81 -> 233;
        case 82 -> 60;
        case 83 -> 217;
        case 84 -> 205;
        case 85 -> 245;
        case 86 -> 123;
        case 87 -> 234;
        case 88 -> 144;
        case 89 -> 166;
        case 90 -> 153;
        case 91 -> 236;
        case 92 -> 21;
        case 93 -> 151;
        case 94 -> 179;
        case 95 -> 168;
        case 96 -> 23;
        case 97 -> 5;
        case 98 -> 46;
        case 99 -> 74;
        case 100 -> 189;
        case 101 -> 129;
        case 102 -> 184;
        case 103 -> 186;
        case 104 -> 94;
        case 105 -> 126;
        case 106 -> 81;
        case 107 -> 243;
        case 108 -> 122;
        case 109 -> 200;
        case 110 -> 154;
        case 111 -> 53;
        case 112 -> 108;
        case 113 -> 44;
        case 114 -> 148;
        case 115 -> 229;
        case 116 -> 31;
        case 117 -> 212;
        case 118 -> 235;
        case 119 -> 28;
        case 120 -> 248;
        case 121 -> 115;
        case 122 -> 141;
        case 123 -> 143;
        case 124 -> 237;
        case 125 -> 42;
        case 126 -> 9;
        case 127 -> 182;
        case 128 -> 68;
        case 129 -> 185;
        case 130 -> 134;
        case 131 -> 7;
        case 132 -> 72;
        case 133 -> 164;
        case 134 -> 75;
        case 135 -> 27;
        case 136 -> 180;
        case 137 -> 163;
        case 138 -> 132;
        case 139 -> 54;
        case 140 -> 131;
        case 141 -> 116;
        case 142 -> 172;
        case 143 -> 10;
        case 144 -> 244;
        case 145 -> 228;
        case 146 -> 76;
        case 147 -> 2;
        case 148 -> 140;
        case 149 -> 155;
        case 150 -> 242;
        case 151 -> 111;
        case 152 -> 139;
        case 153 -> 105;
        case 154 -> 25;
        case 155 -> 121;
        case 156 -> 231;
        case 157 -> 40;
        case 158 -> 77;
        case 159 -> 83;
        case 160 -> 169;
        case 161 -> 196;
        case 162 -> 215;
        case 163 -> 127;
        case 164 -> 207;
        case 165 -> 84;
        case 166 -> 101;
        case 167 -> 176;
        case 168 -> 130;
        case 169 -> 223;
        case 170 -> 252;
        case 171 -> 19;
        case 172 -> 69;
        case 173 -> 183;
        case 174 -> 118;
        case 175 -> 117;
        case 176 -> 224;
        case 177 -> 240;
        case 178 -> 174;
        case 179 -> 230;
        case 180 -> 89;
        case 181 -> 194;
        case 182 -> 227;
        case 183 -> 47;
        case 184 -> 192;
        case 185 -> 136;
        case 186 -> 45;
        case 187 -> 199;
        case 188 -> 1;
        case 189 -> 78;
        case 190 -> 106;
        case 191 -> 209;
        case 192 -> 14;
        case 193 -> 41;
        case 194 -> 232;
        case 195 -> 4;
        case 196 -> 220;
        case 197 -> 36;
        case 198 -> 161;
        case 199 -> 34;
        case 200 -> 22;
        case 201 -> 6;
        case 202 -> 146;
        case 203 -> 59;
        case 204 -> 255;
        case 205 -> 87;
        case 206 -> 213;
        case 207 -> 3;
        case 208 -> 253;
        case 209 -> 32;
        case 210 -> 247;
        case 211 -> 162;
        case 212 -> 251;
        case 213 -> 210;
        case 214 -> 124;
        case 215 -> 145;
        case 216 -> 100;
        case 217 -> 147;
        case 218 -> 222;
        case 219 -> 17;
        case 220 -> 221;
        case 221 -> 138;
        case 222 -> 246;
        case 223 -> 173;
        case 224 -> 206;
        case 225 -> 104;
        case 226 -> 57;
        case 227 -> 109;
        case 228 -> 150;
        case 229 -> 208;
        case 230 -> 15;
        case 231 -> 249;
        case 232 -> 175;
        case 233 -> 167;
        case 234 -> 181;
        case 235 -> 211;
        case 236 -> 95;
        case 237 -> 13;
        case 238 -> 49;
        case 239 -> 63;
        case 240 -> 97;
        case 241 -> 29;
        case 242 -> 160;
        case 243 -> 56;
        case 244 -> 43;
        case 245 -> 26;
        case 246 -> 98;
        case 247 -> 8;
        case 248 -> 20;
        case 249 -> 51;
        case 250 -> 79;
        case 251 -> 120;
        case 252 -> 71;
        case 253 -> 250;
        case 254 -> 193;
        default -> 93;
      };
      int mixed = seedKey ^ key;
      // Each key byte has the seed subtracted, wrapping into 0 to 255: a byte of 16 with seed 40
      // gives -24, corrected to 232.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0)
      {
        evenKey += 256;
      }
      // The second byte of mixed feeds the key for odd positions, so even and odd characters use
      // separate key streams.
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0)
      {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++)
      {
        if (i % 2 == 0)
        {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character its stream key is rotated right by three bits within a byte and
          // XORed with the decoded character, so each output depends on every earlier one in its
          // stream; a key of 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else
        {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The cache is unsynchronized: concurrent first calls may both decode a slot, and both store
      // equal interned strings.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Rethrows any throwable without a checked-exception declaration, because the cast to T is
   * erased and checks nothing at run time. The RuntimeException return type lets callers write
   * throw sneakyThrow(t), which tells the compiler that path ends.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
