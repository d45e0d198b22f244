package com.intellij.ide.dialogs.G;

import com.intellij.ide.session.core.G.X;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.about.LafState;
import com.intellij.ide.about.s;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class Y<T extends JBPanel<?>> extends t<s> {
  private final @NotNull T n;
  private final @NotNull JComponent h;
  private final @Nullable JComponent M;
  private final @Nullable Consumer<LafState<X>> J;
  private final boolean k_2;

  @NotNull
  JBPanel G(long key) {
    try {
      try {
        JBPanel panel = (JBPanel) ArgPacker.resolveField(-1740378838076900228L, key).get(this);
        if (key >= 0L && panel == null) {
          Object[] reportArgs = ArgPacker.packArgs(4);
          Method report = ArgPacker.resolveMethod(-1738798334045702731L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  Y(@NotNull short keyHigh,
    @NotNull PanelContext context,
    @NotNull int keyMiddle,
    @NotNull s model,
    @NotNull @Nullable JBPanel mainPanel,
    @NotNull @Nullable JComponent contentPanel,
    @Nullable JComponent activeComponent,
    @Nullable Consumer listener,
    boolean showOnSwitch, int keyLow) {
    if (context == null) {
      c(0);
    }

    if (model == null) {
      c(1);
    }

    if (mainPanel == null) {
      c(2);
    }

    if (contentPanel == null) {
      c(3);
    }

    super(((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x454aef0f60dfL, model);
    this.n = (T) mainPanel;
    this.h = contentPanel;
    this.M = activeComponent;
    this.J = listener;
    this.k_2 = showOnSwitch;
  }

  @Override
  void w(short keyHigh, int keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long innerKey = key ^ 0x6d3184ed8e6aL;
      int innerHigh = (int) (innerKey >>> 48);
      int innerMiddle = (int) (innerKey << 16 >>> 32);
      int innerLow = (int) (innerKey << 48 >>> 48);
      int[] flags = t.G();
      CardLayout layout = new CardLayout();

      cards: {
        try {
          setLayout(layout);
          add(((X) ArgPacker.resolveField(4351053501653902785L, key).get(null)).name(),
              (JBPanel) ArgPacker.resolveField(4536731453988037969L, key).get(this));
          if (flags != null) {
            break cards;
          }

          // The remaining cards are only registered when cards are switched through the layout.
          if (!ArgPacker.resolveField(4536378600001418081L, key).getBoolean(this)) {
            break cards;
          }

          JComponent component = (JComponent) ArgPacker.resolveField(4536275248910336348L, key).get(this);
          if (keyHigh >= 0 && flags == null) {
            if (component != (JBPanel) ArgPacker.resolveField(4536731453988037969L, key).get(this)) {
              add(((X) ArgPacker.resolveField(4351310868419179708L, key).get(null)).name(),
                  (JComponent) ArgPacker.resolveField(4536275248910336348L, key).get(this));
            }

            if (keyLow < 0) {
              return;
            }

            if (flags != null) {
              break cards;
            }

            component = (JComponent) ArgPacker.resolveField(4536502371472587083L, key).get(this);
          }

          if (keyHigh >= 0 && component != null) {
            add(b(-416039569, 416025673, (int) key),
                (JComponent) ArgPacker.resolveField(4536502371472587083L, key).get(this));
          }
        } catch (IllegalArgumentException ex) {
          throw a(ex);
        }
      }

      s model = (s) ArgPacker.resolveField(4564056931893038073L, key).get(this);
      Object[] subscribeArgs = ArgPacker.packArgs((short) innerHigh,
                                   innerMiddle,
                                   innerLow,
                                   ArgPacker.resolveField(4559666450476712599L, key).get(null),
         (Consumer<LafState>) update -> {
            try {
               long updateKey = 12703475868422L;
               long busyKey = updateKey ^ 0x7fce439243bcL;
               long showKey = updateKey ^ 0x16f3225752aeL;
               long valueKey = updateKey ^ 0x65ad72ae14acL;
               int[] updateFlags = t.G();

               switchCard: {
                  Object value;
                  readValue: {
                     value = update;
                     if (updateFlags != null) {
                        break readValue;
                     }

                     Object[] busyArgs = ArgPacker.packArgs(busyKey);
                     Method isBusy = ArgPacker.resolveMethod(-6819940410953990545L, updateKey);
                     boolean busy;
                     try {
                        busy = (Boolean) isBusy.invoke(update, busyArgs);
                     } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                     }

                     if (busy) {
                        if (updateFlags == null && (JComponent) ArgPacker.resolveField(-6855146256320059550L, updateKey).get(this) != null) {
                           Object[] showArgs = ArgPacker.packArgs(showKey, this, layout,
                                 b(1037378375, -1037391556, (int) updateKey),
                                 ArgPacker.resolveField(-6855146256320059550L, updateKey).get(this),
                                 ArgPacker.resolveField(-6855269875068031672L, updateKey).getBoolean(this));
                           Method show = ArgPacker.resolveMethod(-6855109249191167749L, updateKey);
                           try {
                              show.invoke(null, showArgs);
                           } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                           }

                           if (updateFlags == null) {
                              break switchCard;
                           }
                        }

                        String name = ((X) ArgPacker.resolveField(-6752224014864057368L, updateKey).get(null)).name();
                        JBPanel panel = (JBPanel) ArgPacker.resolveField(-6855339364190585992L, updateKey).get(this);
                        boolean useLayout = ArgPacker.resolveField(-6855269875068031672L, updateKey).getBoolean(this);
                        Object[] showArgs = ArgPacker.packArgs(showKey, this, layout, name, panel, useLayout);
                        Method show = ArgPacker.resolveMethod(-6855109249191167749L, updateKey);
                        try {
                           show.invoke(null, showArgs);
                        } catch (InvocationTargetException ex) {
                           throw ex.getTargetException();
                        }

                        if (updateFlags == null) {
                           break switchCard;
                        }
                     }

                     Object[] valueArgs = ArgPacker.packArgs(valueKey);
                     Method getValue = ArgPacker.resolveMethod(-6819214325216018592L, updateKey);
                     try {
                        value = getValue.invoke(update, valueArgs);
                     } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                     }
                  }

                  X card = (X) value;
                  if (card == null) {
                     break switchCard;
                  }

                  switch (((int[]) ArgPacker.resolveField(-6856150458146974662L, updateKey).get(null))[card.ordinal()]) {
                     case 1: {
                        Object[] showArgs = ArgPacker.packArgs(showKey, this, layout,
                              ((X) ArgPacker.resolveField(-6752224014864057368L, updateKey).get(null)).name(),
                              ArgPacker.resolveField(-6855339364190585992L, updateKey).get(this),
                              ArgPacker.resolveField(-6855269875068031672L, updateKey).getBoolean(this));
                        Method show = ArgPacker.resolveMethod(-6855109249191167749L, updateKey);
                        try {
                           show.invoke(null, showArgs);
                        } catch (InvocationTargetException ex) {
                           throw ex.getTargetException();
                        }

                        if (updateFlags == null) {
                           break switchCard;
                        }
                     }
                     case 2: {
                        if (updateFlags == null && (JComponent) ArgPacker.resolveField(-6855232493498130571L, updateKey).get(this)
                              != (JBPanel) ArgPacker.resolveField(-6855339364190585992L, updateKey).get(this)) {
                           Object[] showArgs = ArgPacker.packArgs(showKey, this, layout,
                                 ((X) ArgPacker.resolveField(-6752107237465036139L, updateKey).get(null)).name(),
                                 ArgPacker.resolveField(-6855232493498130571L, updateKey).get(this),
                                 ArgPacker.resolveField(-6855269875068031672L, updateKey).getBoolean(this));
                           Method show = ArgPacker.resolveMethod(-6855109249191167749L, updateKey);
                           try {
                              show.invoke(null, showArgs);
                           } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                           }

                           if (updateFlags == null) {
                              break switchCard;
                           }
                        }

                        String name = ((X) ArgPacker.resolveField(-6752224014864057368L, updateKey).get(null)).name();
                        JBPanel panel = (JBPanel) ArgPacker.resolveField(-6855339364190585992L, updateKey).get(this);
                        boolean useLayout = ArgPacker.resolveField(-6855269875068031672L, updateKey).getBoolean(this);
                        Object[] showArgs = ArgPacker.packArgs(showKey, this, layout, name, panel, useLayout);
                        Method show = ArgPacker.resolveMethod(-6855109249191167749L, updateKey);
                        try {
                           show.invoke(null, showArgs);
                        } catch (InvocationTargetException ex) {
                           throw ex.getTargetException();
                        }
                        break switchCard;
                     }
                     default:
                        break switchCard;
                  }
               }

               // Forward the update to the optional listener.
               Consumer listener = (Consumer) ArgPacker.resolveField(-6856081557205344864L, updateKey).get(this);
               if (updateFlags == null) {
                  if (listener == null) {
                     return;
                  }

                  listener = (Consumer) ArgPacker.resolveField(-6856081557205344864L, updateKey).get(this);
               }

               Object[] listenerArgs = ArgPacker.packArgs(update);
               Method accept = ArgPacker.resolveMethod(-6739300836724004495L, updateKey);
               try {
                  accept.invoke(listener, listenerArgs);
               } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
               }
            } catch (Throwable thrown) {
               throw rethrow$(thrown);
            }
         });
      Method subscribe = ArgPacker.resolveMethod(4574850232194614854L, key);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static void G(@NotNull long key, @NotNull JComponent container, @NotNull CardLayout layout, @NotNull String name, @NotNull JComponent card, boolean useLayout) {
    try {
      int[] flags = t.G();

      try {
        if (key > 0L && container == null) {
          Object[] reportArgs = ArgPacker.packArgs(5);
          Method report = ArgPacker.resolveMethod(-976008631427915745L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        if (key > 0L && layout == null) {
          Object[] reportArgs = ArgPacker.packArgs(6);
          Method report = ArgPacker.resolveMethod(-976008631427915745L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        if (key > 0L && name == null) {
          Object[] reportArgs = ArgPacker.packArgs(7);
          Method report = ArgPacker.resolveMethod(-976008631427915745L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        if (key > 0L && card == null) {
          Object[] reportArgs = ArgPacker.packArgs(8);
          Method report = ArgPacker.resolveMethod(-976008631427915745L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        if (key < 0L) {
          return;
        }

        if (useLayout) {
          layout.show(container, name);
          if (flags == null) {
            return;
          }
        }

        // Without card switching the container's content is replaced.
        container.removeAll();
        container.add(name, card);
        container.revalidate();
        container.repaint();
      } catch (IllegalArgumentException ex) {
        throw a(ex);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Reports a null argument (or, for index 4, a null return value).
  private static void c(int index) {
    long key = 20071285500920L;
    int[] flags = t.G();
    String format;
    try {
      if (index == 4) {
        format = b(-903337029, -903326034, (int) key);
      } else {
        format = b(-903337030, 903327096, (int) key);
      }
    } catch (IllegalArgumentException ex) {
      throw a(ex);
    }

    int size = index;
    if (flags == null) {
      size = index == 4 ? 2 : 3;
    }

    Object[] args = new Object[size];
    if (flags == null) {
      switch (index) {
        default:
          args[0] = b(-903337028, 903318938, (int) key);
          if (flags == null) {
            break;
          }
        case 1:
          args[0] = b(-903337027, -903315880, (int) key);
          if (flags == null) {
            break;
          }
        case 2:
          args[0] = b(-903337026, 903318729, (int) key);
          if (flags == null) {
            break;
          }
        case 3:
          args[0] = b(-903337025, 903322950, (int) key);
          if (flags == null) {
            break;
          }
        case 4:
          args[0] = b(-903337040, 903324161, (int) key);
          if (flags == null) {
            break;
          }
        case 5:
          args[0] = b(-903337039, 903332626, (int) key);
          if (flags == null) {
            break;
          }
        case 6:
          args[0] = b(-903337038, 903316791, (int) key);
          if (flags == null) {
            break;
          }
        case 7:
          args[0] = b(-903337037, 903316826, (int) key);
          if (flags == null) {
            break;
          }
        case 8:
          args[0] = b(-903337036, 903324173, (int) key);
          break;
      }
    }

    switch (index) {
      default:
        args[1] = b(-903337035, 903343732, (int) key);
        if (flags == null) {
          break;
        }
      case 4:
        args[1] = b(-903337034, 903332097, (int) key);
        break;
    }

    switch (index) {
      default:
        args[2] = b(-903337033, 903337021, (int) key);
        if (flags == null) {
          break;
        }
      case 4:
        if (flags == null) {
          break;
        }
      case 5:
      case 6:
      case 7:
      case 8:
        args[2] = b(-903337048, 903324244, (int) key);
        break;
    }

    String message = String.format(format, args);
    RuntimeException error;
    if (index == 4) {
      error = new IllegalStateException(message);
    } else {
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalArgumentException a(IllegalArgumentException ex) {
    return ex;
  }

  // Decodes and caches one entry of the string table.
  private static String b(int indexCode, final int keyCode, final int seed) {
    int index = (char) ((indexCode ^ seed ^ 0xFFFF8040) & 0xFFFF);

    if (e[index] == null) {
      final char[] chars = d[index].toCharArray();
      final int shift;
      switch (chars[0] & 255) {
        case 0:
          shift = 225;
          break;
        case 1:
          shift = 222;
          break;
        case 2:
          shift = 144;
          break;
        case 3:
          shift = 150;
          break;
        case 4:
          shift = 134;
          break;
        case 5:
          shift = 198;
          break;
        case 6:
          shift = 148;
          break;
        case 7:
          shift = 85;
          break;
        case 8:
          shift = 82;
          break;
        case 9:
          shift = 104;
          break;
        case 10:
          shift = 81;
          break;
        case 11:
          shift = 14;
          break;
        case 12:
          shift = 55;
          break;
        case 13:
          shift = 199;
          break;
        case 14:
          shift = 67;
          break;
        case 15:
          shift = 27;
          break;
        case 16:
          shift = 56;
          break;
        case 17:
          shift = 69;
          break;
        case 18:
          shift = 207;
          break;
        case 19:
          shift = 128;
          break;
        case 20:
          shift = 102;
          break;
        case 21:
          shift = 245;
          break;
        case 22:
          shift = 216;
          break;
        case 23:
          shift = 234;
          break;
        case 24:
          shift = 157;
          break;
        case 25:
          shift = 64;
          break;
        case 26:
          shift = 247;
          break;
        case 27:
          shift = 133;
          break;
        case 28:
          shift = 173;
          break;
        case 29:
          shift = 143;
          break;
        case 30:
          shift = 208;
          break;
        case 31:
          shift = 146;
          break;
        case 32:
          shift = 242;
          break;
        case 33:
          shift = 183;
          break;
        case 34:
          shift = 236;
          break;
        case 35:
          shift = 26;
          break;
        case 36:
          shift = 186;
          break;
        case 37:
          shift = 87;
          break;
        case 38:
          shift = 66;
          break;
        case 39:
          shift = 172;
          break;
        case 40:
          shift = 141;
          break;
        case 41:
          shift = 21;
          break;
        case 42:
          shift = 6;
          break;
        case 43:
          shift = 47;
          break;
        case 44:
          shift = 252;
          break;
        case 45:
          shift = 59;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 54;
          break;
        case 48:
          shift = 212;
          break;
        case 49:
          shift = 231;
          break;
        case 50:
          shift = 113;
          break;
        case 51:
          shift = 196;
          break;
        case 52:
          shift = 11;
          break;
        case 53:
          shift = 37;
          break;
        case 54:
          shift = 214;
          break;
        case 55:
          shift = 240;
          break;
        case 56:
          shift = 213;
          break;
        case 57:
          shift = 155;
          break;
        case 58:
          shift = 45;
          break;
        case 59:
          shift = 138;
          break;
        case 60:
          shift = 112;
          break;
        case 61:
          shift = 201;
          break;
        case 62:
          shift = 23;
          break;
        case 63:
          shift = 158;
          break;
        case 64:
          shift = 151;
          break;
        case 65:
          shift = 229;
          break;
        case 66:
          shift = 31;
          break;
        case 67:
          shift = 184;
          break;
        case 68:
          shift = 94;
          break;
        case 69:
          shift = 24;
          break;
        case 70:
          shift = 119;
          break;
        case 71:
          shift = 49;
          break;
        case 72:
          shift = 1;
          break;
        case 73:
          shift = 120;
          break;
        case 74:
          shift = 205;
          break;
        case 75:
          shift = 154;
          break;
        case 76:
          shift = 244;
          break;
        case 77:
          shift = 99;
          break;
        case 78:
          shift = 84;
          break;
        case 79:
          shift = 88;
          break;
        case 80:
          shift = 162;
          break;
        case 81:
          shift = 187;
          break;
        case 82:
          shift = 204;
          break;
        case 83:
          shift = 152;
          break;
        case 84:
          shift = 10;
          break;
        case 85:
          shift = 203;
          break;
        case 86:
          shift = 209;
          break;
        case 87:
          shift = 4;
          break;
        case 88:
          shift = 63;
          break;
        case 89:
          shift = 137;
          break;
        case 90:
          shift = 175;
          break;
        case 91:
          shift = 243;
          break;
        case 92:
          shift = 251;
          break;
        case 93:
          shift = 73;
          break;
        case 94:
          shift = 20;
          break;
        case 95:
          shift = 200;
          break;
        case 96:
          shift = 60;
          break;
        case 97:
          shift = 135;
          break;
        case 98:
          shift = 16;
          break;
        case 99:
          shift = 57;
          break;
        case 100:
          shift = 140;
          break;
        case 101:
          shift = 227;
          break;
        case 102:
          shift = 89;
          break;
        case 103:
          shift = 108;
          break;
        case 104:
          shift = 220;
          break;
        case 105:
          shift = 178;
          break;
        case 106:
          shift = 58;
          break;
        case 107:
          shift = 193;
          break;
        case 108:
          shift = 17;
          break;
        case 109:
          shift = 34;
          break;
        case 110:
          shift = 19;
          break;
        case 111:
          shift = 189;
          break;
        case 112:
          shift = 96;
          break;
        case 113:
          shift = 101;
          break;
        case 114:
          shift = 76;
          break;
        case 115:
          shift = 124;
          break;
        case 116:
          shift = 100;
          break;
        case 117:
          shift = 165;
          break;
        case 118:
          shift = 123;
          break;
        case 119:
          shift = 241;
          break;
        case 120:
          shift = 12;
          break;
        case 121:
          shift = 0;
          break;
        case 122:
          shift = 109;
          break;
        case 123:
          shift = 180;
          break;
        case 124:
          shift = 179;
          break;
        case 125:
          shift = 218;
          break;
        case 126:
          shift = 177;
          break;
        case 127:
          shift = 224;
          break;
        case 128:
          shift = 217;
          break;
        case 129:
          shift = 93;
          break;
        case 130:
          shift = 166;
          break;
        case 131:
          shift = 80;
          break;
        case 132:
          shift = 3;
          break;
        case 133:
          shift = 168;
          break;
        case 134:
          shift = 156;
          break;
        case 135:
          shift = 46;
          break;
        case 136:
          shift = 169;
          break;
        case 137:
          shift = 86;
          break;
        case 138:
          shift = 238;
          break;
        case 139:
          shift = 117;
          break;
        case 140:
          shift = 249;
          break;
        case 141:
          shift = 62;
          break;
        case 142:
          shift = 163;
          break;
        case 143:
          shift = 211;
          break;
        case 144:
          shift = 43;
          break;
        case 145:
          shift = 228;
          break;
        case 146:
          shift = 61;
          break;
        case 147:
          shift = 160;
          break;
        case 148:
          shift = 111;
          break;
        case 149:
          shift = 44;
          break;
        case 150:
          shift = 68;
          break;
        case 151:
          shift = 30;
          break;
        case 152:
          shift = 219;
          break;
        case 153:
          shift = 253;
          break;
        case 154:
          shift = 13;
          break;
        case 155:
          shift = 114;
          break;
        case 156:
          shift = 74;
          break;
        case 157:
          shift = 98;
          break;
        case 158:
          shift = 230;
          break;
        case 159:
          shift = 223;
          break;
        case 160:
          shift = 202;
          break;
        case 161:
          shift = 48;
          break;
        case 162:
          shift = 164;
          break;
        case 163:
          shift = 65;
          break;
        case 164:
          shift = 51;
          break;
        case 165:
          shift = 239;
          break;
        case 166:
          shift = 41;
          break;
        case 167:
          shift = 255;
          break;
        case 168:
          shift = 22;
          break;
        case 169:
          shift = 52;
          break;
        case 170:
          shift = 142;
          break;
        case 171:
          shift = 191;
          break;
        case 172:
          shift = 235;
          break;
        case 173:
          shift = 181;
          break;
        case 174:
          shift = 221;
          break;
        case 175:
          shift = 121;
          break;
        case 176:
          shift = 18;
          break;
        case 177:
          shift = 167;
          break;
        case 178:
          shift = 39;
          break;
        case 179:
          shift = 254;
          break;
        case 180:
          shift = 103;
          break;
        case 181:
          shift = 35;
          break;
        case 182:
          shift = 75;
          break;
        case 183:
          shift = 8;
          break;
        case 184:
          shift = 237;
          break;
        case 185:
          shift = 78;
          break;
        case 186:
          shift = 110;
          break;
        case 187:
          shift = 192;
          break;
        case 188:
          shift = 132;
          break;
        case 189:
          shift = 50;
          break;
        case 190:
          shift = 153;
          break;
        case 191:
          shift = 125;
          break;
        case 192:
          shift = 29;
          break;
        case 193:
          shift = 250;
          break;
        case 194:
          shift = 40;
          break;
        case 195:
          shift = 246;
          break;
        case 196:
          shift = 174;
          break;
        case 197:
          shift = 91;
          break;
        case 198:
          shift = 115;
          break;
        case 199:
          shift = 42;
          break;
        case 200:
          shift = 33;
          break;
        case 201:
          shift = 92;
          break;
        case 202:
          shift = 105;
          break;
        case 203:
          shift = 122;
          break;
        case 204:
          shift = 159;
          break;
        case 205:
          shift = 226;
          break;
        case 206:
          shift = 32;
          break;
        case 207:
          shift = 149;
          break;
        case 208:
          shift = 248;
          break;
        case 209:
          shift = 7;
          break;
        case 210:
          shift = 9;
          break;
        case 211:
          shift = 145;
          break;
        case 212:
          shift = 210;
          break;
        case 213:
          shift = 53;
          break;
        case 214:
          shift = 106;
          break;
        case 215:
          shift = 70;
          break;
        case 216:
          shift = 190;
          break;
        case 217:
          shift = 83;
          break;
        case 218:
          shift = 95;
          break;
        case 219:
          shift = 195;
          break;
        case 220:
          shift = 79;
          break;
        case 221:
          shift = 233;
          break;
        case 222:
          shift = 116;
          break;
        case 223:
          shift = 38;
          break;
        case 224:
          shift = 90;
          break;
        case 225:
          shift = 130;
          break;
        case 226:
          shift = 25;
          break;
        case 227:
          shift = 28;
          break;
        case 228:
          shift = 97;
          break;
        case 229:
          shift = 171;
          break;
        case 230:
          shift = 147;
          break;
        case 231:
          shift = 136;
          break;
        case 232:
          shift = 176;
          break;
        case 233:
          shift = 194;
          break;
        case 234:
          shift = 127;
          break;
        case 235:
          shift = 215;
          break;
        case 236:
          shift = 182;
          break;
        case 237:
          shift = 72;
          break;
        case 238:
          shift = 118;
          break;
        case 239:
          shift = 2;
          break;
        case 240:
          shift = 129;
          break;
        case 241:
          shift = 107;
          break;
        case 242:
          shift = 170;
          break;
        case 243:
          shift = 185;
          break;
        case 244:
          shift = 71;
          break;
        case 245:
          shift = 126;
          break;
        case 246:
          shift = 206;
          break;
        case 247:
          shift = 131;
          break;
        case 248:
          shift = 197;
          break;
        case 249:
          shift = 5;
          break;
        case 250:
          shift = 188;
          break;
        case 251:
          shift = 139;
          break;
        case 252:
          shift = 232;
          break;
        case 253:
          shift = 36;
          break;
        case 254:
          shift = 161;
          break;
        default:
          shift = 77;
          break;
        }
      int mixed = keyCode ^ seed;
      int evenKey = (mixed & 255) - shift;

      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 65535) >>> 8) - shift;

      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] ^= evenKey;
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      e[index] = new String(chars).intern();
    }

    return e[index];
  }

  private static final String[] d;

  private static final String[] e;

  // Builds the encoded string table read by b.
  static {
    String[] table = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\n';
    int position = -1;
    int seed = 20;
    boolean secondPart = false;

    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 114;
            break;
          case 1:
            mask = 107;
            break;
          case 2:
            mask = 21;
            break;
          case 3:
            mask = 51;
            break;
          case 4:
            mask = 17;
            break;
          case 5:
            mask = 31;
            break;
          default:
            mask = 105;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);

      table[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }

      if (secondPart) {
        break;
      }

      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      seed = 82;
      secondPart = true;
    }

    d = table;

    e = new String[17];
  }
}
