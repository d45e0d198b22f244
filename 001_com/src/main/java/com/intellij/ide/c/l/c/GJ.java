package com.intellij.ide.c.l.c;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.session.core.Z.GB;
import com.intellij.ide.session.core.Z.Gw;
import com.intellij.ide.session.core.Z.Zx;
import com.intellij.ide.session.core.Z.c5;
import com.intellij.ide.session.core.Z.cJ;
import com.intellij.ide.session.core.Z.cX;
import com.intellij.ide.session.core.Z.cu;
import com.intellij.ide.dialogs.GT;
import com.intellij.ide.statistics.log.G;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GJ {
  private static final Logger r;
  private final List<Consumer<String>> Z;
  @NotNull
  private final com.intellij.ide.dialogs.GC G;
  @NotNull
  private final com.intellij.ide.c.G.h l;
  @NotNull
  private final com.intellij.ide.c.w.h k_2;
  @NotNull
  private final Runnable c;
  @Nullable
  private GT w;
  private static final String[] a;
  private static final String[] b;

  // Decrypts the string table; each block is a run of length-prefixed chunks.
  static {
    long key = 56340794799663L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = '\u0018';
    int index = -1;
    int seed = 101;
    boolean lastBlock = false;
    while (true) {
      index++;
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 83;
            break;
          case 1:
            mask = 25;
            break;
          case 2:
            mask = 60;
            break;
          case 3:
            mask = 68;
            break;
          case 4:
            mask = 50;
            break;
          case 5:
            mask = 51;
            break;
          default:
            mask = 23;
            break;
        }
        chars[position] = (char) (chars[position] ^ (seed ^ mask));
        position++;
      } while (position < chars.length);
      strings[count++] = new String(chars).intern();
      if ((index += chunkLength) < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u000f';
      index = -1;
      seed = 42;
      lastBlock = true;
    }
    a = strings;
    b = new String[20];
    r = Logger.getInstance(a(586145040 + (char) -9267, -586145040 + -(char) -3782, (int) key));
  }

  public GJ(@NotNull com.intellij.ide.dialogs.GC controller, @NotNull com.intellij.ide.c.w.h handler, @NotNull long key,
      @NotNull Runnable onClose) {
    try {
      long sessionKey = key ^ 0x4e89811c17a2L;
      Z = new ArrayList<>();
      G = controller;
      Zx session = (Zx) invoke(controller,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (sessionKey >>> 48), (int) (sessionKey << 16 >>> 32),
              (int) (sessionKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1483009861428812478L, key));
      this.l = new com.intellij.ide.c.G.J(session,
          (cu) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1483098535915994833L, key).get(null));
      this.c = onClose;
      this.k_2 = handler;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public GT G(long key) {
    try {
      return (GT) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8874167594253500725L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsSafe
  @NotNull
  public String c(short keyHigh, int keyMid, int keyLow) {
    String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();

    return fullApplicationName;
  }

  @NotNull
  public String G_3(long key) {
    String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();

    return versionName;
  }

  public List G_4(long key) {
    try {
      long bundleKey = key ^ 0x5508e4668c23L;
      String yTitle = (String) invoke(null,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(a(1222883100 - 31403, 1222883100 - (char) -18878, (int) key), bundleKey,
              new Object[0]),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-877311275191026571L, key));
      AbstractAction yAction = new Y(this, yTitle);
      int flag = K.G();
      String gxTitle = (String) invoke(null,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(a(1222883100 - 31404, -1222883100 - -(char) -24250, (int) key),
              bundleKey, new Object[0]),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-877311275191026571L, key));
      Gx gxAction = new Gx(this, gxTitle);
      String format = a(1222883100 - 31401, -1222883100 - -20977, (int) key);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = (String) invoke(this, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x2930eb0311fdL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1141471535879070933L, key));
      String pTitle = (String) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(format, bundleKey, formatArgs),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-877311275191026571L, key));
      AbstractAction pAction = new P(this, pTitle);
      Object session = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1141299639248767297L, key).get(this);
      com.intellij.ide.session.core.ClientId2 client = (com.intellij.ide.session.core.ClientId2) invoke(session,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x49f61ddcdb9L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-871736883005716704L, key));

      if (flag == 0) {
        if (client != null && ((Boolean) invoke(client, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x3db5207b6a52L),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-932969054450742643L, key))).booleanValue()) {
          pAction.putValue(a(1222883100 - 31402, -1222883100 - -18194, (int) key), true);
          return (List) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(new Action[]{}),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1099196971896949159L, key));
        }
        yAction.putValue(a(1222883100 - 31399, 1222883100 - 23657, (int) key), true);
      }

      Action[] actions = new Action[2];
      actions[0] = yAction;
      actions[1] = gxAction;
      return (List) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(actions),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1099196971896949159L, key));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void c(long key) {
    try {
      long sourceKey = key ^ 0x4e85a9467eb9L;
      Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4333932936417948302L, key).get(this);
      invoke(target, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x7f4080c8aa8cL,
              com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4334049341049293604L, key).get(null),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4334248609134114341L, key).get(null)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4334095663438262945L, key));
      Object source = invoke(null,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (sourceKey >>> 48), (int) (sourceKey << 16 >>> 32),
              (int) (sourceKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4605270427061573300L, key));
      com.intellij.ide.session.core.Connector2 link = (com.intellij.ide.session.core.Connector2) invoke(source,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x295a30fc9f8aL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4605289349926789552L, key));
      Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-4332607072823442103L, key).get(this);
      Object value = invoke(holder, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x324b8c95fe4fL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4606969970329471786L, key));
      String url = (String) invoke(link, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(value, key ^ 0x36acc6ff0352L, false),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4605083833907531990L, key));

      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void G(Runnable onStart, long key, Runnable onCompleted) {
    try {
      Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5428582564049896959L, key).get(this);
      invoke(target, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x353e3740427dL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5428891563452248997L, key));

      onStart.run();

      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(
          (Callable<k>) () -> {
            try {
              long lambdaKey = 61580126965937L;
              long connectKey = lambdaKey ^ 0x269967788cdaL;
              return (k) invoke(this,
                  com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (connectKey >>> 48), (int) (connectKey << 16 >>> 32),
                      (int) (connectKey << 48 >>> 48)),
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3307338717894070536L, lambdaKey));
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          },
          (Consumer<k>) result -> {
            try {
              long lambdaKey = 80974507160318L;
              long notifyKey = lambdaKey ^ 0x57d043fda61aL;
              short notifyHigh = (short) (notifyKey >>> 48);
              int notifyMid = (int) (notifyKey << 16 >>> 32);
              int notifyLow = (int) (notifyKey << 48 >>> 48);
              if (K.c() == 0) {
                return;
              }

              if ((com.intellij.client.context.ClientContext) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484272930741386640L, lambdaKey)
                  .get(result) == null) {
                ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484150739879642814L, lambdaKey).get(null))
                    .error(a(-1488693060 - 23738, 1488693060 + 26439, (int) lambdaKey));
                Object message = invoke(null,
                    com.jetbrains.codeWithMe.model.ArgPacker.packArgs(
                        a(-1488693060 - 23727, -1488693060 + -(char) -25536, (int) lambdaKey),
                        lambdaKey ^ 0x69ca0bc64c57L, new Object[0]),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3721968673673182209L, lambdaKey));
                invoke(this, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(notifyHigh, message,
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484192611455029511L, lambdaKey).get(null), notifyMid,
                        notifyLow),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3484326585691019711L, lambdaKey));
                return;
              }

              try {
                Object model = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3485072273187763915L, lambdaKey).get(this);
                Object sameModel = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3485072273187763915L, lambdaKey).get(this);
                Object dialog = invoke(sameModel, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(lambdaKey ^ 0x385d8e7d0dcdL),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3716256043135027028L, lambdaKey));
                invoke(model, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(dialog, lambdaKey ^ 0x7f227419c8ecL,
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484496147821710811L, lambdaKey).get(result)),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3707007373302461343L, lambdaKey));

                ((Runnable) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484381026641967312L, lambdaKey).get(this)).run();

                invoke(this, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(lambdaKey ^ 0x1671ca82b128L),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3484596665634570337L, lambdaKey));
                Object lastModel = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3485072273187763915L, lambdaKey).get(this);
                invoke(lastModel, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(lambdaKey ^ 0x1b0b4157de43L, false),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3487022726519328641L, lambdaKey));
              } catch (Exception ex) {
                ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484150739879642814L, lambdaKey).get(null)).error(ex);
                invoke(this, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(notifyHigh, ex.getMessage(),
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3484192611455029511L, lambdaKey).get(null), notifyMid,
                        notifyLow),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3484326585691019711L, lambdaKey));
              } finally {
                onCompleted.run();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          },
          key ^ 0x4d5216c64729L,
          (Consumer<Exception>) ex -> {
            try {
              long lambdaKey = 101483851657193L;
              long detailKey = lambdaKey ^ 0x5ff951a8a5ecL;
              long notifyKey = lambdaKey ^ 0x423997ac3b0dL;
              int flag = K.G();
              ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5959065729798939735L, lambdaKey).get(null)).error(ex);

              String message = ex.getMessage();
              boolean rejected;
              if (flag != 0) {
                rejected = ex instanceof com.intellij.ide.session.core.SessionException;
              }
              else {
                if (ex instanceof com.intellij.ide.session.core.SessionException) {
                  com.intellij.ide.session.core.SessionException sessionError = (com.intellij.ide.session.core.SessionException) ex;
                  String detail = (String) invoke(sessionError, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(detailKey),
                      com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5857503802629218344L, lambdaKey));
                  if (!StringUtil.isEmpty(detail)) {
                    message = (String) invoke(sessionError, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(detailKey),
                        com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5857503802629218344L, lambdaKey));
                  }
                }
                rejected = ex instanceof G0;
              }

              G status = rejected
                  ? (G) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5958371497540822619L, lambdaKey).get(null)
                  : (G) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5959032714580407280L, lambdaKey).get(null);

              invoke(this, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (notifyKey >>> 48), message, status,
                      (int) (notifyKey << 16 >>> 32), (int) (notifyKey << 48 >>> 48)),
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5958889610846042968L, lambdaKey));

              onCompleted.run();
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      invoke(null, args, com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5429291912959921602L, key));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void G_5(long key) {
    try {
      long sourceKey = key ^ 0x52e2612c3c13L;
      long numberKey = key ^ 0x66b89f00adafL;
      long clientKey = key ^ 0x61623b3abeffL;
      long urlKey = key ^ 0x3788bad83e86L;
      int flag = K.G();

      com.intellij.ide.c.p source = (com.intellij.ide.c.p) invoke(null,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (sourceKey >>> 48), (int) (sourceKey << 16 >>> 32),
              (int) (sourceKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9026103615369483290L, key));
      Object numberSource = invoke(source,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (numberKey >>> 48), (int) (numberKey << 16 >>> 32),
              (int) (numberKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9051767476100675639L, key));
      int number = (Integer) invoke(numberSource, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x6d430281f24eL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9055869254820591042L, key));
      String numberText = Integer.toString(number);

      Object session = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-9118275538938902557L, key).get(this);
      com.intellij.ide.session.core.ClientId2 client = (com.intellij.ide.session.core.ClientId2) invoke(session,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x2e2c44ffbce5L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9026659101744761220L, key));

      String clientText;
      if (key > 0L && flag == 0 && client == null) {
        clientText = null;
      }
      else {
        int clientHigh = key <= 0L ? flag : (short) (clientKey >>> 48);
        clientText = (String) invoke(client,
            com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) clientHigh, (int) (clientKey << 16 >>> 32),
                (int) (clientKey << 48 >>> 48)),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9055981549871669325L, key));
      }

      Object holder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-9118328403883479089L, key).get(this);
      Object holderValue = invoke(holder, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x5b0189a46ecaL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9040909766596723421L, key));
      String holderText = (String) invoke(holderValue, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x4258b0810069L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9087333175805910516L, key));

      Object linkSource = invoke(source, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x353df896dd20L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9026157190023275270L, key));
      Object link = invoke(linkSource, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x540955eb660aL),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9026025582079288025L, key));
      String url = (String) invoke(link,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs(clientText, (short) (urlKey >>> 48), (int) (urlKey << 16 >>> 32),
              (int) (urlKey << 48 >>> 48), numberText, holderText),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-9055626784651792815L, key));

      if (flag == 0 && url == null) {
        return;
      }

      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void G(long key, JComponent component) {
    try {
      long settingsKey = key ^ 0x3560d6239d6eL;
      Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8898875660514424280L, key).get(this);
      invoke(target, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(
              com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8899028893895756922L, key).get(null),
              (short) (settingsKey >>> 48), (int) (settingsKey << 16 >>> 32), (int) (settingsKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8898732016991833632L, key));
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void G(Consumer consumer, long key) {
    try {
      Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3098657975779379887L, key).get(this);
      invoke(target, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(consumer),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-2952211960050030618L, key));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private k c_3(short keyHigh, int keyMid, int keyLow) throws com.intellij.ide.session.core.SessionException {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long modeKey = key ^ 0x39f69c4ba80bL;
      long bundleKey = key ^ 0x3ef7899522c2L;
      long errorKey = key ^ 0x15406ca905deL;
      long attachKey = key ^ 0x4408958270e8L;
      int flag = K.G();

      if (flag == 0) {
        Object connection = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6829834097191972978L, key).get(this);
        com.intellij.ide.c.G.X mode = (com.intellij.ide.c.G.X) invoke(connection,
            com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (modeKey >>> 48), (int) (modeKey << 16 >>> 32),
                (int) (modeKey << 48 >>> 48)),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6768693935401869893L, key));

        if (mode == (com.intellij.ide.c.G.X) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6712236089065117176L, key)
            .get(null)) {
          GB gb = (GB) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x248c51fbafa8L,
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6829746188400990302L, key).get(this)),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6829895667055414203L, key));

          if (gb == null) {
            String message = (String) invoke(null,
                com.jetbrains.codeWithMe.model.ArgPacker.packArgs(a(621796080 + (char) -18523, 621796080 + (char) -9018, (int) key),
                    bundleKey, new Object[0]),
                com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6715502512490189460L, key));
            throw new G0(message, errorKey);
          }

          Object sameConnection = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6829834097191972978L, key).get(this);
          com.intellij.ide.dialogs.R state = (com.intellij.ide.dialogs.R) invoke(sameConnection,
              com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x1a4dc175b177L),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6716412114257683102L, key));
          cX option = (cX) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6766933917770012547L, key).get(null);
          List entries = (List) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6767432930701169497L, key));
          invoke(gb, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (attachKey >>> 48), (int) (attachKey << 16 >>> 32),
                  (int) (attachKey << 48 >>> 48), new cJ(state, option, entries, key ^ 0x321083b6ae2aL)),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6766530974518965129L, key));
          c5 content = (c5) invoke(gb, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x38b82a70dd2L),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6767081297114833897L, key));

          return new k(gb, content);
        }
      }

      Gw gw = (Gw) invoke(null, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(
              com.jetbrains.codeWithMe.model.ArgPacker.resolveField(6829746188400990302L, key).get(this), key ^ 0x25e248744f9L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6829964745070211931L, key));

      Object result = gw;
      if (keyHigh >= 0) {
        if (flag == 0) {
          if (gw == null) {
            String message = (String) invoke(null,
                com.jetbrains.codeWithMe.model.ArgPacker.packArgs(a(621796080 + (char) -18522, 621796080 + (char) -4049, (int) key),
                    bundleKey, new Object[0]),
                com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6715502512490189460L, key));
            throw new G0(message, errorKey);
          }
          Object value = invoke(gw, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x5ab4cc94e2c8L),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6765065556377636332L, key));
          invoke(gw, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x6783912c20c6L, value),
              com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6709700478202836847L, key));
        }
        result = invoke(gw, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
            com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6766835808078028265L, key));
      }

      return new k(gw, (com.intellij.client.context.ClientContext) result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void G(short keyHigh, String message, G status, int keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long notifyKey = key ^ 0x619630523167L;
      Object target = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7619356977866204950L, key).get(this);
      invoke(target, com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) (notifyKey >>> 48), (int) (notifyKey << 16 >>> 32),
              (int) (notifyKey << 48 >>> 48), status),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7616602645601637576L, key));
      ((List) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-7618381555903465496L, key).get(this))
          .forEach((Consumer<Consumer>) consumer -> {
            try {
              long lambdaKey = 33078408010040L;
              invoke(consumer, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(message),
                  com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6361092581110731599L, lambdaKey));
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static GB G(long key, com.intellij.ide.dialogs.GC controller) {
    try {
      long cardKey = key ^ 0x26ddb2d4186aL;
      Object connection = invoke(controller, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x4bec5dd5ccf0L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-959345201177000343L, key));
      Object card = invoke(controller, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(connection, (short) (cardKey >>> 48),
              (int) (cardKey << 16 >>> 32), (int) (cardKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-966456670056424910L, key));
      Object items = invoke(card, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1025161637302281985L, key));
      Object filtered = invoke(items,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Predicate<com.intellij.ide.c.m>) item -> item instanceof GB),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1025398379230016471L, key));
      Object mapped = invoke(filtered,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.c.m, GB>) item -> (GB) item),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-992447555681618081L, key));
      Object first = invoke(mapped, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1053483328690231334L, key));
      Object found = invoke(first, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(null),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1052838953189537142L, key));

      return (GB) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Gw G(com.intellij.ide.dialogs.GC controller, long key) {
    try {
      long cardKey = key ^ 0xfc7a8f33bL;
      Object connection = invoke(controller, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(key ^ 0x6d3e28a927a1L),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1873108549247331640L, key));
      Object card = invoke(controller, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(connection, (short) (cardKey >>> 48),
              (int) (cardKey << 16 >>> 32), (int) (cardKey << 48 >>> 48)),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1857543621579256163L, key));
      Object items = invoke(card, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1915369314530210734L, key));
      Object filtered = invoke(items,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Predicate<com.intellij.ide.c.m>) item -> item instanceof Gw),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1915203334772828024L, key));
      Object mapped = invoke(filtered,
          com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.c.m, Gw>) item -> (Gw) item),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1831620236702948366L, key));
      Object first = invoke(mapped, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1887114539844209803L, key));
      Object found = invoke(first, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(null),
          com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1887771711484289499L, key));

      return (Gw) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void G(Callable action, Consumer onSuccess, long key, Consumer handleError) {
    try {
      Application application = ApplicationManager.getApplication();

      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Runnable) () -> {
        try {
          long lambdaKey = 11467480009916L;
          try {
            Object result = invoke(action, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(),
                com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8208753794632366183L, lambdaKey));

            SwingUtilities.invokeLater(() -> {
              try {
                long successKey = 88907792958343L;
                invoke(onSuccess, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(result),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4397647620851185168L, successKey));
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
          catch (Exception ex) {
            SwingUtilities.invokeLater(() -> {
              try {
                long errorKey = 30382479086127L;
                invoke(handleError, com.jetbrains.codeWithMe.model.ArgPacker.packArgs(ex),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7831722693636941736L, errorKey));
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      invoke(application, args, com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-899436123390314700L, key));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Returns the decrypted table string selected by the key parts, caching the result.
  private static String a(int indexKey, int cipherKey, int key) {
    int index = (indexKey ^ key ^ 0xffffcefb) & 0xffff;
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int[] table = {
          22, 76, 198, 131, 223, 85, 52, 39, 195, 184, 9, 11, 29, 13, 226, 235,
          16, 42, 237, 199, 159, 93, 234, 101, 58, 32, 91, 220, 151, 73, 206, 222,
          173, 48, 84, 202, 208, 182, 253, 116, 213, 140, 88, 118, 55, 207, 125, 92,
          41, 155, 166, 119, 215, 53, 193, 54, 247, 81, 18, 47, 240, 44, 137, 77,
          134, 106, 205, 239, 43, 90, 187, 186, 197, 72, 248, 252, 210, 167, 228, 188,
          124, 181, 157, 126, 246, 4, 20, 80, 175, 161, 121, 120, 6, 133, 14, 172,
          135, 147, 25, 23, 86, 183, 100, 214, 254, 129, 38, 37, 87, 127, 113, 244,
          7, 94, 174, 82, 156, 144, 26, 75, 79, 28, 192, 68, 243, 139, 177, 69,
          112, 67, 221, 74, 185, 232, 15, 111, 27, 154, 64, 200, 152, 33, 231, 250,
          10, 103, 104, 56, 224, 65, 0, 169, 249, 176, 242, 102, 83, 158, 1, 70,
          216, 49, 163, 130, 109, 229, 164, 219, 24, 60, 89, 180, 165, 99, 8, 5,
          108, 212, 46, 241, 57, 115, 105, 225, 40, 59, 122, 141, 178, 162, 150, 17,
          143, 218, 132, 30, 95, 50, 146, 217, 245, 238, 51, 255, 196, 63, 123, 230,
          136, 189, 142, 98, 34, 170, 61, 191, 251, 3, 201, 21, 227, 148, 71, 97,
          78, 31, 117, 236, 128, 45, 190, 204, 12, 171, 153, 36, 62, 66, 145, 203,
          233, 194, 96, 35, 114, 209, 211, 168, 179, 110, 149, 2, 138, 160, 107, 19
      };
      int shift = table[chars[0] & 0xff];
      int mixed = cipherKey ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  // Invokes the method, rethrowing the exception raised by the invoked code itself.
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
