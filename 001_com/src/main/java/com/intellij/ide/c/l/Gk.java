/*
 * Shows a DialogWrapper dialog whose title, button text, panels and actions come from methods and
 * fields that ArgPacker looks up at run time by numeric id, each call getting a long key derived
 * from a per-method seed by XOR with a constant. The constructor sets the title and stores a
 * context, a session and a formatter. init then lets DialogWrapper build the center and south
 * panels and subscribes G(Boolean), so that a later boolean resets the OK button text.
 * createSouthPanel replaces the default button row with a component from a reflective call, the
 * right-side buttons and a HintPanel. OK and cancel pass exit code 0 or 1 into a reflective (int,
 * long) call shaped like G(int, long), which may confirm, apply or report before it finishes and
 * closes; string arguments come from a static table that is decoded on first use and cached per
 * slot.
 */
package com.intellij.ide.c.l;

import com.intellij.ide.dialogs.ClientSession;
import com.intellij.ide.dialogs.Formatter;
import com.intellij.ide.dialogs.G.m;
import com.intellij.ide.dialogs.Gh;
import com.intellij.ide.dialogs.HintPanel;
import com.intellij.ide.dialogs.RemoteFormatter;
import com.intellij.ide.about.ClientContext;
import com.intellij.ide.statistics.log.ComponentStyle;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgPacker;

/**
 * Every reflective call in this class has the same shape. packArgs builds the argument array,
 * resolveMethod or resolveField finds the target from an id and the method's seed, and an
 * InvocationTargetException is unwrapped so the caller sees the callee's own exception. The outer
 * catch then passes any throwable through rethrow, so checked exceptions leave without being
 * declared.
 */
public class Gk extends DialogWrapper {
  /**
   * Context, session and formatter from the constructor; being final, each is set exactly once,
   * after the title is computed and before the reflective call that ends the constructor.
   */
  private final ClientContext c;
  private final ClientSession G;
  private final Formatter Z;
  // Encoded string table and its lazily decoded counterpart.
  private static final String[] a;
  /**
   * Starts with twelve null slots; a(...) fills a slot on its first request, and later requests
   * return the same interned instance.
   */
  private static final String[] b;

  static {
    // Sized to match b, so a slot index chosen in a(...) addresses both tables alike.
    String[] decoded = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk. After each chunk, the character that follows it gives the next
    // chunk's length, and the offset++ at the top of the loop steps over that length character
    // before the next substring is taken.
    char chunkLength = '\u001c';
    int offset = -1;
    // Per-section mask. Each character is XORed with mask ^ salt; for example, mask 57 at position
    // 0 uses 57 ^ 124 = 69.
    int mask = 57;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt repeats every seven characters, so positions 0, 7, 14 and so on share one
        // value.
        switch (index % 7) {
          case 0: salt = 124; break;
          case 1: salt = 65; break;
          case 2: salt = 93; break;
          case 3: salt = 78; break;
          case 4: salt = 17; break;
          case 5: salt = 56; break;
          default: salt = 54; break;
        }
        // XOR is its own inverse, so applying the same mask ^ salt to a stored character yields
        // the original character.
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded strings share a single instance.
      decoded[count++] = new String(chars).intern();
      // More chunks remain in this section while the advanced offset is still inside the packed
      // text.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // lastPart becomes true only when the second section starts, so the loop reads exactly two
      // sections and then exits.
      if (lastPart) {
        break;
      }
      // Switch to the second packed section.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0010';
      offset = -1;
      mask = 41;
      lastPart = true;
    }
    // a keeps the chunk-decoded strings; b has the same size but stays empty until a(...) applies
    // the second, key-dependent layer.
    a = decoded;
    b = new String[12];
  }

  public Gk(ClientContext participant, ClientSession settings, long seed) {
    // Two different XOR constants give the dialog and the RemoteFormatter separate seeds, while
    // both receive the same settings reference.
    this(participant, seed ^ 0x763d1b86caa0L, settings, new RemoteFormatter(seed ^ 0x130f635a11d8L, settings));
  }

  Gk(ClientContext participant, long seed, ClientSession settings, Formatter presenter) {
    // DialogWrapper(boolean canBeParent) with true allows this dialog to act as parent of dialogs
    // opened from it.
    super(true);
    long titleKey = seed ^ 0x40e6e06004adL;
    try {
      // Arguments are a string decoded from a slot chosen by arithmetic on the seed, the derived
      // titleKey and an empty varargs array. The static method resolved next returns the title.
      Object[] titleArgs = ArgPacker.packArgs(a(-1290122010 - 6210, 1290122010 - 11709, (int) seed), titleKey, new Object[0]);
      Method titleMethod = ArgPacker.resolveMethod(8889331492695422203L, seed);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The title is set before the fields are assigned; this works because the title call is
      // static (null target) and reads no instance state.
      setTitle(title);

      this.c = participant;
      this.G = settings;
      this.Z = presenter;

      // Only the action is disabled here; init later hides its button as well, once DialogWrapper
      // has created that button.
      getCancelAction().setEnabled(false);
      // A no-argument instance call on this is the last step, placed after all three fields are
      // assigned so that anything it reaches through them sees their final values.
      Object[] initArgs = ArgPacker.packArgs();
      Method initMethod = ArgPacker.resolveMethod(8667715087247792721L, seed);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor with its own type through rethrow.
      throw rethrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long seed = 53938600235919L;
      long listenerKey = seed ^ 0x13a1133ae0caL;
      // The 64-bit key is split into a 16-bit high part, a 32-bit middle part and a 16-bit low
      // part. For example, 0x0001_2345_6789_ABCD gives 0x0001, 0x23456789 and 0xABCD. The high
      // part is then cast to short, which keeps all 16 of its bits.
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMid = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      // super.init() is where DialogWrapper builds the content by calling createCenterPanel and
      // createSouthPanel, so the field read and the button lookup below must come after it.
      super.init();
      Object target = ArgPacker.resolveField(5891816591859908263L, seed).get(this);
      // The Consumer<Boolean> cast selects the G(Boolean) overload, so each boolean the target
      // delivers reruns the OK-text choice.
      Object[] args = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMid, listenerKeyLow,
                          ArgPacker.resolveField(5890948321764639228L, seed).get(null), (Consumer<Boolean>) this::G);
      Method method = ArgPacker.resolveMethod(5898972915118221542L, seed);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getButton finds the button only after init has built the south panel, so this line must
      // stay after super.init().
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long seed = 68304281881254L;
      // The static call receives a derived key and an instance field value; it runs before
      // super.show(), so its effect is in place when the dialog appears.
      Object[] args = ArgPacker.packArgs(seed ^ 0x5fc9214fe125L, ArgPacker.resolveField(5253504579762866061L, seed).get(this));
      Method method = ArgPacker.resolveMethod(5257627480151736658L, seed);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // Returning null removes DialogWrapper's default content-pane border; createSouthPanel sets
    // its own border on the rebuilt button row.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long seed = 11895224900835L;
      // 1 is the value of DialogWrapper.CANCEL_EXIT_CODE. The exit code and key fit the (int,
      // long) shape of G(int, long), and no close happens here, so any closing is left to the
      // invoked method.
      Object[] args = ArgPacker.packArgs(1, seed ^ 0x272ac96cbe62L);
      Method method = ArgPacker.resolveMethod(-7012060435387139137L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long seed = 84798745421774L;
      // 0 is the value of DialogWrapper.OK_EXIT_CODE. Unlike the inherited doOKAction, this method
      // does not close the dialog itself.
      Object[] args = ArgPacker.packArgs(0, seed ^ 0x60e4e4d2054fL);
      Method method = ArgPacker.resolveMethod(2710445564257042578L, seed);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftSideButtons, @NotNull List<? extends JButton> rightSideButtons,
                                    boolean hasHelpAction) {
    try {
      long seed = 45353651341905L;
      long inputKey = seed ^ 0x653c391794d3L;
      long hintKey = seed ^ 0x19970689d869L;
      // Only whether this result is null matters below.
      String flowGuard = Ga.G();

      // The super panel is built from both button lists, but it is emptied and refilled below, so
      // its left-side buttons are not put back.
      JPanel panel = super.createSouthPanel(leftSideButtons, rightSideButtons, hasHelpAction);
      JBBox buttonsPanel = JBBox.createHorizontalBox();
      Object[] inputArgs = ArgPacker.packArgs(inputKey);
      Method inputMethod = ArgPacker.resolveMethod(584460077628290031L, seed);
      JComponent inputPanel;
      try {
        // The single long argument and the JComponent result fit G(long), whose component leads
        // the row.
        inputPanel = (JComponent) inputMethod.invoke(this, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttonsPanel.add(inputPanel);
      // Leaves a 20-pixel gap between the leading component and the buttons.
      buttonsPanel.add(Box.createHorizontalStrut(20));

      Object[] iteratorArgs = ArgPacker.packArgs();
      Method iteratorMethod = ArgPacker.resolveMethod(794571619244684389L, seed);
      Iterator iterator;
      try {
        // iterator, hasNext and next are reached through resolved methods; each pass adds one
        // right-side button to the box, in list order.
        iterator = (Iterator) iteratorMethod.invoke(rightSideButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ArgPacker.packArgs();
        Method hasNextMethod = ArgPacker.resolveMethod(793575443494670297L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The rebuild runs only once the iterator is exhausted. With an empty button list, the box
        // holds just the leading component and the gap.
        if (!hasNext) {
          panel.removeAll();
          // HintPanel gets hintKey and an instance field cast to ClientContext. Both children are
          // added under layout constraints decoded by a(...), so the layout manager left on the
          // panel by super decides where they go.
          panel.add(new HintPanel(hintKey, (ClientContext) ArgPacker.resolveField(584895966752253817L, seed).get(this)),
                    a(-1203353670 - -(char) -714, 1203353670 - (char) -9390, (int) seed));
          panel.add(buttonsPanel, a(-1203353670 - -(char) -711, 1203353670 - (char) -3523, (int) seed));
          panel.setBorder(createDefaultBorder());
          break;
        }
        Object[] nextArgs = ArgPacker.packArgs();
        Method nextMethod = ArgPacker.resolveMethod(793629852887604838L, seed);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JButton button = (JButton) next;
        buttonsPanel.add(button);
        if (flowGuard == null) {
          break;
        }
      }

      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long seed = 54252859390039L;
      // Three instance fields and a derived key go to a static factory, and the JPanel it returns
      // becomes the center content.
      Object[] args = ArgPacker.packArgs(ArgPacker.resolveField(8798889769267221887L, seed).get(this),
                          ArgPacker.resolveField(8798131363501536636L, seed).get(this),
                          ArgPacker.resolveField(8792631751274973132L, seed).get(this), seed ^ 0x3cd70365a7dbL);
      Method method = ArgPacker.resolveMethod(8792653356984221465L, seed);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent G(long seed) {
    try {
      long createKey = seed ^ 0x316c6be04793L;
      long actionKey = seed ^ 0x1ba2470ff68bL;
      // Of the four derived keys, the panel and listener keys are split into 16/32/16-bit parts,
      // as in init.
      long panelKey = seed ^ 0x59d0c5ab8e0bL;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMid = (int) (panelKey << 16 >>> 32);
      int panelKeyLow = (int) (panelKey << 48 >>> 48);
      long listenerKey = seed ^ 0x20cdf0b62621L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMid = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);

      Object source = ArgPacker.resolveField(-7147613980548910166L, seed).get(this);
      Object[] createArgs = ArgPacker.packArgs(createKey, ArgPacker.resolveField(-7146244328000438545L, seed).get(null));
      Method createMethod = ArgPacker.resolveMethod(-7146563239280646598L, seed);
      Object created;
      try {
        // The source is an instance field. Calling the resolved method on it with createKey and a
        // static field value produces the Gh used below.
        created = createMethod.invoke(source, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Gh gh = (Gh) created;

      // The Supplier<Runnable> cast selects the no-argument G(), so gh can ask for a new Runnable
      // each time it needs one.
      Object[] actionArgs = ArgPacker.packArgs(actionKey, ArgPacker.resolveField(-7146342989047322552L, seed).get(null), (Supplier<Runnable>) this::G);
      Method actionMethod = ArgPacker.resolveMethod(-7146113427498477748L, seed);
      try {
        actionMethod.invoke(gh, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] panelArgs = ArgPacker.packArgs((short) panelKeyHigh, panelKeyMid, gh, panelKeyLow);
      Method panelMethod = ArgPacker.resolveMethod(-7146206447250455428L, seed);
      m panel;
      try {
        // The static call wraps gh in an m; the interleaved key parts and gh follow the argument
        // order the resolved method takes.
        panel = (m) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The Runnable cast selects c(), so whatever the panel triggers stores a value derived from
      // an instance field.
      Object[] listenerArgs = ArgPacker.packArgs((short) listenerKeyHigh, listenerKeyMid, listenerKeyLow, (Runnable) this::c);
      Method listenerMethod = ArgPacker.resolveMethod(-7147115366519132990L, seed);
      try {
        listenerMethod.invoke(panel, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void G(int exitCode, long seed) {
    try {
      long optionKey = seed ^ 0x5094b17bfb90L;
      long confirmKey = seed ^ 0x2e34032a822eL;
      int confirmKeyHigh = (int) (confirmKey >>> 48);
      int confirmKeyMid = (int) (confirmKey << 16 >>> 32);
      int confirmKeyLow = (int) (confirmKey << 48 >>> 48);
      long reportKey = seed ^ 0x771eee77f49bL;
      long applyKey = seed ^ 0x36983c9ed169L;
      int applyKeyHigh = (int) (applyKey >>> 48);
      int applyKeyMid = (int) (applyKey << 16 >>> 32);
      int applyKeyLow = (int) (applyKey << 48 >>> 48);
      long finishKey = seed ^ 0x2e94e9a33132L;
      String flowGuard = Ga.G();

      // A set option skips the confirmation and goes straight to reporting.
      boolean report;
      // A null guard forces the reporting path and skips the presenter query.
      if (flowGuard == null) {
        report = true;
      } else {
        // With a non-null guard, the decision is the boolean the presenter field returns for a
        // static option field.
        Object presenter = ArgPacker.resolveField(2363812614642831273L, seed).get(this);
        Object[] optionArgs = ArgPacker.packArgs(optionKey, ArgPacker.resolveField(2364045367993397490L, seed).get(null));
        Method optionMethod = ArgPacker.resolveMethod(2364723376482966073L, seed);
        Object option;
        try {
          option = optionMethod.invoke(presenter, optionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        report = (Boolean) option;
      }

      if (!report) {
        // Confirmation is a static call that gets the session field, a split key and the root
        // pane. A false answer returns before the finish step and close, so the dialog stays open.
        Object[] confirmArgs = ArgPacker.packArgs((short) confirmKeyHigh, ArgPacker.resolveField(2364145097284071338L, seed).get(this),
                                   confirmKeyMid, confirmKeyLow, getRootPane());
        Method confirmMethod = ArgPacker.resolveMethod(2364764854346873178L, seed);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirmMethod.invoke(null, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!confirmed) {
          return;
        }

        ClientSession settings = (ClientSession) ArgPacker.resolveField(2364145097284071338L, seed).get(this);
        Object mode = flowGuard;
        // Only a positive seed asks the session whether reporting is enabled. When it is not, the
        // session is read again and mode becomes a static field value instead of the guard string.
        if (seed > 0L) {
          Object[] enabledArgs = ArgPacker.packArgs();
          Method enabledMethod = ArgPacker.resolveMethod(2364001821494439625L, seed);
          try {
            report = (Boolean) enabledMethod.invoke(settings, enabledArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!report) {
            settings = (ClientSession) ArgPacker.resolveField(2364145097284071338L, seed).get(this);
            mode = ArgPacker.resolveField(2524514568064212081L, seed).get(null);
          }
        }

        if (!report) {
          com.intellij.ide.c.w.k applyMode = (com.intellij.ide.c.w.k) mode;
          Object[] applyArgs = ArgPacker.packArgs((short) applyKeyHigh, applyKeyMid, settings, applyKeyLow, applyMode);
          Method applyMethod = ArgPacker.resolveMethod(2363941266607928068L, seed);
          try {
            applyMethod.invoke(null, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A negative seed closes right after applying and skips the finish step; other seeds
          // fall through to finish and close.
          if (seed < 0L) {
            close(exitCode);
            return;
          }
        }
      }

      if (report) {
        // Reporting passes the session, a static source, reportKey and the ComponentStyle that the
        // presenter returns for a second static option field to a static call.
        Object settingsValue = ArgPacker.resolveField(2364145097284071338L, seed).get(this);
        Object reportSource = ArgPacker.resolveField(2524514568064212081L, seed).get(null);
        Object presenter = ArgPacker.resolveField(2363812614642831273L, seed).get(this);
        Object[] optionArgs = ArgPacker.packArgs(optionKey, ArgPacker.resolveField(2364864288439815080L, seed).get(null));
        Method optionMethod = ArgPacker.resolveMethod(2364723376482966073L, seed);
        Object option;
        try {
          option = optionMethod.invoke(presenter, optionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] reportArgs = ArgPacker.packArgs(settingsValue, reportSource, reportKey, (ComponentStyle) option);
        Method reportMethod = ArgPacker.resolveMethod(2363865615325225443L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Every path that gets this far runs the finish call with the session field. close(exitCode)
      // then ends the dialog with the code that was passed in.
      Object[] finishArgs = ArgPacker.packArgs(ArgPacker.resolveField(2364145097284071338L, seed).get(this), finishKey);
      Method finishMethod = ArgPacker.resolveMethod(2364356754831593875L, seed);
      try {
        finishMethod.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void c() {
    try {
      long seed = 33718638091689L;
      // Three keys are derived from one seed, one for each reflective step below.
      long storeKey = seed ^ 0x7aef67cbc5feL;
      long valueKey = seed ^ 0x541282f05bbdL;
      long saveKey = seed ^ 0x7ba88a5907a0L;
      Object[] storeArgs = ArgPacker.packArgs(storeKey);
      Method storeMethod = ArgPacker.resolveMethod(2026760942642459375L, seed);
      Object store;
      try {
        // The store comes from a static call and must exist before the save call, which is invoked
        // on it.
        store = storeMethod.invoke(null, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object property = ArgPacker.resolveField(2026852714763068249L, seed).get(null);
      // The value is computed by a static call from an instance field. It is then saved on the
      // store under a property taken from a static field, together with saveKey.
      Object[] valueArgs = ArgPacker.packArgs(ArgPacker.resolveField(2298454692317278337L, seed).get(this), valueKey);
      Method valueMethod = ArgPacker.resolveMethod(2298898457562641579L, seed);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] saveArgs = ArgPacker.packArgs(property, value, saveKey);
      Method saveMethod = ArgPacker.resolveMethod(2298960352554052724L, seed);
      try {
        saveMethod.invoke(store, saveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private Runnable G() {
    // Each call returns a new lambda. When run, it invokes an (int, long) method on this with 0,
    // the OK exit code value, and its own key; its method id differs from the one doOKAction uses.
    return () -> {
      try {
        long seed = 137835921612276L;
        Object[] args = ArgPacker.packArgs(0, seed ^ 0x50a736ee3f75L);
        Method method = ArgPacker.resolveMethod(2280896887868308136L, seed);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  private void G(Boolean isEnabled) {
    try {
      long seed = 136554437895071L;
      long enabledKey = seed ^ 0x5c5d5db91d36L;
      long defaultKey = seed ^ 0xe39cf5554c9L;
      String text;
      // Unboxing a null argument throws NullPointerException. True takes its text from a decoded
      // string and enabledKey; false takes it from a static call with defaultKey and an instance
      // field.
      if (isEnabled) {
        Object[] args = ArgPacker.packArgs(a(247722300 - (char) -15360, -247722300 - -(char) -27604, (int) seed), enabledKey, new Object[0]);
        Method method = ArgPacker.resolveMethod(7117415150509141344L, seed);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] args = ArgPacker.packArgs(defaultKey, ArgPacker.resolveField(7048538835509145268L, seed).get(this));
        Method method = ArgPacker.resolveMethod(7048890348434096496L, seed);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The OK button text is replaced each time the subscribed target delivers a value.
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes and caches the string stored at the slot selected by the arguments.
  private static String a(int slotBits, int cipherBits, int seed) {
    // The low 16 bits select the slot, which must be below 12 because both tables hold twelve
    // entries.
    int slot = (slotBits ^ seed ^ 0x4ea0) & 0xffff;
    if (b[slot] == null) {
      char[] chars = a[slot].toCharArray();
      int shift;
      // The low byte of the first stored character selects one of 256 shift values; the default
      // branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 78; break;
        case 1: shift = 167; break;
        case 2: shift = 66; break;
        case 3: shift = 6; break;
        case 4: shift = 126; break;
        case 5: shift = 191; break;
        case 6: shift = 144; break;
        case 7: shift = 102; break;
        case 8: shift = 96; break;
        case 9: shift = 194; break;
        case 10: shift = 26; break;
        case 11: shift = 35; break;
        case 12: shift = 32; break;
        case 13: shift = 254; break;
        case 14: shift = 223; break;
        case 15: shift = 166; break;
        case 16: shift = 9; break;
        case 17: shift = 160; break;
        case 18: shift = 100; break;
        case 19: shift = 227; break;
        case 20: shift = 88; break;
        case 21: shift = 97; break;
        case 22: shift = 193; break;
        case 23: shift = 190; break;
        case 24: shift = 143; break;
        case 25: shift = 240; break;
        case 26: shift = 115; break;
        case 27: shift = 52; break;
        case 28: shift = 177; break;
        case 29: shift = 57; break;
        case 30: shift = 161; break;
        case 31: shift = 180; break;
        case 32: shift = 107; break;
        case 33: shift = 128; break;
        case 34: shift = 7; break;
        case 35: shift = 60; break;
        case 36: shift = 164; break;
        case 37: shift = 226; break;
        case 38: shift = 59; break;
        case 39: shift = 219; break;
        case 40: shift = 235; break;
        case 41: shift = 105; break;
        case 42: shift = 231; break;
        case 43: shift = 249; break;
        case 44: shift = 208; break;
        case 45: shift = 65; break;
        case 46: shift = 199; break;
        case 47: shift = 234; break;
        case 48: shift = 155; break;
        case 49: shift = 187; break;
        case 50: shift = 81; break;
        case 51: shift = 55; break;
        case 52: shift = 27; break;
        case 53: shift = 138; break;
        case 54: shift = 203; break;
        case 55: shift = 157; break;
        case 56: shift = 228; break;
        case 57: shift = 123; break;
        case 58: shift = 106; break;
        case 59: shift = 125; break;
        case 60: shift = 153; break;
        case 61: shift = 13; break;
        case 62: shift = 217; break;
        case 63: shift = 205; break;
        case 64: shift = 244; break;
        case 65: shift = 147; break;
        case 66: shift = 130; break;
        case 67: shift = 163; break;
        case 68: shift = 159; break;
        case 69: shift = 152; break;
        case 70: shift = 247; break;
        case 71: shift = 176; break;
        case 72: shift = 92; break;
        case 73: shift = 20; break;
        case 74: shift = 255; break;
        case 75: shift = 25; break;
        case 76: shift = 140; break;
        case 77: shift = 43; break;
        case 78: shift = 211; break;
        case 79: shift = 137; break;
        case 80: shift = 68; break;
        case 81: shift = 5; break;
        case 82: shift = 76; break;
        case 83: shift = 114; break;
        case 84: shift = 239; break;
        case 85: shift = 83; break;
        case 86: shift = 19; break;
        case 87: shift = 174; break;
        case 88: shift = 172; break;
        case 89: shift = 224; break;
        case 90: shift = 149; break;
        case 91: shift = 48; break;
        case 92: shift = 185; break;
        case 93: shift = 129; break;
        case 94: shift = 30; break;
        case 95: shift = 209; break;
        case 96: shift = 201; break;
        case 97: shift = 108; break;
        case 98: shift = 4; break;
        case 99: shift = 94; break;
        case 100: shift = 40; break;
        case 101: shift = 50; break;
        case 102: shift = 204; break;
        case 103: shift = 33; break;
        case 104: shift = 49; break;
        case 105: shift = 141; break;
        case 106: shift = 156; break;
        case 107: shift = 179; break;
        case 108: shift = 82; break;
        case 109: shift = 45; break;
        case 110: shift = 63; break;
        case 111: shift = 170; break;
        case 112: shift = 8; break;
        case 113: shift = 54; break;
        case 114: shift = 41; break;
        case 115: shift = 64; break;
        case 116: shift = 120; break;
        case 117: shift = 80; break;
        case 118: shift = 29; break;
        case 119: shift = 113; break;
        case 120: shift = 213; break;
        case 121: shift = 99; break;
        case 122: shift = 229; break;
        case 123: shift = 136; break;
        case 124: shift = 121; break;
        case 125: shift = 154; break;
        case 126: shift = 236; break;
        case 127: shift = 237; break;
        case 128: shift = 148; break;
        case 129: shift = 198; break;
        case 130: shift = 77; break;
        case 131: shift = 222; break;
        case 132: shift = 110; break;
        case 133: shift = 215; break;
        case 134: shift = 71; break;
        case 135: shift = 232; break;
        case 136: shift = 206; break;
        case 137: shift = 95; break;
        case 138: shift = 245; break;
        case 139: shift = 79; break;
        case 140: shift = 145; break;
        case 141: shift = 197; break;
        case 142: shift = 188; break;
        case 143: shift = 218; break;
        case 144: shift = 12; break;
        case 145: shift = 61; break;
        case 146: shift = 93; break;
        case 147: shift = 135; break;
        case 148: shift = 250; break;
        case 149: shift = 1; break;
        case 150: shift = 169; break;
        case 151: shift = 75; break;
        case 152: shift = 70; break;
        case 153: shift = 178; break;
        case 154: shift = 10; break;
        case 155: shift = 53; break;
        case 156: shift = 84; break;
        case 157: shift = 74; break;
        case 158: shift = 47; break;
        case 159: shift = 86; break;
        case 160: shift = 14; break;
        case 161: shift = 37; break;
        case 162: shift = 134; break;
        case 163: shift = 62; break;
        case 164: shift = 104; break;
        case 165: shift = 131; break;
        case 166: shift = 146; break;
        case 167: shift = 183; break;
        case 168: shift = 98; break;
        case 169: shift = 212; break;
        case 170: shift = 118; break;
        case 171: shift = 56; break;
        case 172: shift = 133; break;
        case 173: shift = 109; break;
        case 174: shift = 142; break;
        case 175: shift = 34; break;
        case 176: shift = 171; break;
        case 177: shift = 162; break;
        case 178: shift = 175; break;
        case 179: shift = 202; break;
        case 180: shift = 42; break;
        case 181: shift = 192; break;
        case 182: shift = 196; break;
        case 183: shift = 91; break;
        case 184: shift = 246; break;
        case 185: shift = 210; break;
        case 186: shift = 127; break;
        case 187: shift = 112; break;
        case 188: shift = 101; break;
        case 189: shift = 90; break;
        case 190: shift = 28; break;
        case 191: shift = 251; break;
        case 192: shift = 248; break;
        case 193: shift = 207; break;
        case 194: shift = 189; break;
        case 195: shift = 117; break;
        case 196: shift = 225; break;
        case 197: shift = 233; break;
        case 198: shift = 195; break;
        case 199: shift = 238; break;
        case 200: shift = 85; break;
        case 201: shift = 139; break;
        case 202: shift = 243; break;
        case 203: shift = 181; break;
        case 204: shift = 51; break;
        case 205: shift = 173; break;
        case 206: shift = 11; break;
        case 207: shift = 3; break;
        case 208: shift = 39; break;
        case 209: shift = 252; break;
        case 210: shift = 230; break;
        case 211: shift = 89; break;
        case 212: shift = 24; break;
        case 213: shift = 182; break;
        case 214: shift = 241; break;
        case 215: shift = 214; break;
        case 216: shift = 17; break;
        case 217: shift = 44; break;
        case 218: shift = 36; break;
        case 219: shift = 150; break;
        case 220: shift = 87; break;
        case 221: shift = 132; break;
        case 222: shift = 165; break;
        case 223: shift = 0; break;
        case 224: shift = 221; break;
        case 225: shift = 16; break;
        case 226: shift = 31; break;
        case 227: shift = 158; break;
        case 228: shift = 46; break;
        case 229: shift = 216; break;
        case 230: shift = 21; break;
        case 231: shift = 72; break;
        case 232: shift = 38; break;
        case 233: shift = 111; break;
        case 234: shift = 23; break;
        case 235: shift = 18; break;
        case 236: shift = 103; break;
        case 237: shift = 184; break;
        case 238: shift = 200; break;
        case 239: shift = 253; break;
        case 240: shift = 15; break;
        case 241: shift = 220; break;
        case 242: shift = 122; break;
        case 243: shift = 168; break;
        case 244: shift = 116; break;
        case 245: shift = 186; break;
        case 246: shift = 124; break;
        case 247: shift = 119; break;
        case 248: shift = 73; break;
        case 249: shift = 58; break;
        case 250: shift = 67; break;
        case 251: shift = 242; break;
        case 252: shift = 2; break;
        case 253: shift = 69; break;
        case 254: shift = 22; break;
        default: shift = 151; break;
      }
      // Each key byte has the shift subtracted, wrapping into 0..255. For example, a low byte of
      // 16 with shift 26 gives 16 - 26 = -10, which becomes 246.
      int keyBits = cipherBits ^ seed;
      int evenKey = (keyBits & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((keyBits & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between two key streams. After each one is decoded, its stream's key
      // is rotated right by three bits within a byte and XORed with the decoded character, so each
      // key depends on all earlier output of its stream.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char) (chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Cached and interned, so later requests for this slot skip decoding entirely.
      b[slot] = new String(chars).intern();
    }
    return b[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Type erasure makes the cast unchecked, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw rethrow(...); the method never
    // returns normally.
    throw (T) thrown;
  }
}
