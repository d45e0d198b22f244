package com.intellij.ide.agreement;

import com.intellij.ide.session.core.AbstractService;
import com.intellij.ide.session.core.Callback;
import com.intellij.ide.session.LicensedAsset;
import com.intellij.licensing.model.ClientContext;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypt.CryptoException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EulaUpdater {
  private static final Logger logger;
  private static final String decodedValue;

  @NotNull private final String           productCode;
  @NotNull private final String           agreementName;
  private final          long             buildDate;
  private final          boolean          eap;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table from the packed chunks, then initializes the dependent statics.
  static {
    long key = 7160787428131L;
    String[] strings = new String[23];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\b';
    int offset = -1;
    outer:
    while (true) {
      int xorKey = 117;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 105;
              break;
            case 1:
              mask = 36;
              break;
            case 2:
              mask = 83;
              break;
            case 3:
              mask = 46;
              break;
            case 4:
              mask = 52;
              break;
            case 5:
              mask = 124;
              break;
            default:
              mask = 1;
              break;
          }
          chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
          index++;
        }
        while (index < chars.length);
        String decoded = new String(chars).intern();
        switch (mode) {
          case 0:
            strings[count++] = decoded;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              break;
            }
            encodedStrings = strings;
            decodedStrings = new String[23];
            decodedValue = decodeString(-1076941499, -1076932014, (int)key);
            logger = Logger.getInstance(decodeString(-1077002190 - -(char) -4826, -1076871120 + -(char) -9666, (int)key));
            break outer;
          default:
            strings[count++] = decoded;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              continue outer;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u000f';
            offset = -1;
            break;
        }
        xorKey = 120;
        offset++;
        chunk = data.substring(offset, offset + chunkLength);
        mode = 0;
      }
    }
  }


  public EulaUpdater(@NotNull final String productCode, @NotNull final String agreementName) {
    long seed = 36813977306916L;
    final String token = FlowGuard.token();

    this.productCode = productCode;
    this.agreementName = agreementName;

    final ApplicationInfoEx applicationInfo = ApplicationInfoImpl.getShadowInstance();
    final boolean state;
    try {
      this.buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-1812567030 + -(char) -7498, 1812567030 + (char) -12171, (int)seed), Locale.US).format(applicationInfo.getMajorReleaseBuildDate().getTime()));
      this.eap = applicationInfo.isEAP();
      if (token != null) {
        return;
      }
      state = AbstractService.getState();
    }
    catch (IllegalArgumentException e) {
      throw wrapThrowable(e);
    }
    AbstractService.setState(state);
  }

  @NotNull
  private Version getAcceptedVersion() {
    final Version version = EndUserAgreement.getAcceptedVersion(agreementName);
    return version;
  }

  public void updateAgreement() {
    long seed = 11455634563340L;
    long serviceKey = seed ^ 0x75dca15dec9L;
    int serviceKey0 = (int)(serviceKey >>> 48);
    int serviceKey1 = (int)(serviceKey << 16 >>> 32);
    int serviceKey2 = (int)(serviceKey << 48 >>> 48);
    long callbackKey = seed ^ 0x7c38dc2e9766L;
    long contextKey = seed ^ 0x1c9c286294f0L;
    int contextKey0 = (int)(contextKey >>> 48);
    int contextKey1 = (int)(contextKey << 16 >>> 32);
    int contextKey2 = (int)(contextKey << 48 >>> 48);
    long providerKey = seed ^ 0x23f69ce0755L;
    long sourceKey = seed ^ 0x7afb8e39e221L;
    long fallbackKey = seed ^ 0x24b9cb062702L;
    long machineKey = seed ^ 0x1cf30e37a17eL;
    final String token = FlowGuard.token();
    final Version acceptedVersion = getAcceptedVersion();
    if (token != null) {
      if (acceptedVersion.isUnknown()) return;
      logger.info(decodeString(-956811000 - -30325, 956811000 - (char) -24997, (int)seed) + agreementName
                  + decodeString(-956811000 - -30326, -956811000 - -(char) -31506, (int)seed));
    }

    try {
      // All calls below are resolved reflectively by key.
      final Object[] serviceArgs = ArgPacker.packArgs((short)serviceKey0, serviceKey1, serviceKey2);
      final Method serviceGetter = ArgPacker.resolveMethod(6946383692334991676L, seed);
      final AbstractService service;
      try {
        service = (AbstractService)serviceGetter.invoke(null, serviceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
      final Method callbackGetter = ArgPacker.resolveMethod(6967358296632205831L, seed);
      final Callback callback;
      try {
        callback = (Callback)callbackGetter.invoke(service, callbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final Object[] contextArgs = ArgPacker.packArgs((short)contextKey0, contextKey1, contextKey2);
      final Method contextGetter = ArgPacker.resolveMethod(6957406597826239812L, seed);
      final ClientContext context;
      try {
        context = (ClientContext)contextGetter.invoke(callback, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final Object[] providerArgs = ArgPacker.packArgs(providerKey);
      final Method providerGetter = ArgPacker.resolveMethod(7137344967300579682L, seed);
      final Object provider;
      try {
        provider = providerGetter.invoke(null, providerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
      final Method sourceGetter = ArgPacker.resolveMethod(6935666466846665102L, seed);
      final Object source;
      try {
        source = sourceGetter.invoke(provider, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final Object[] nameArgs = ArgPacker.packArgs();
      final Method nameGetter = ArgPacker.resolveMethod(6935814250610700274L, seed);
      String licenseName;
      try {
        licenseName = (String)nameGetter.invoke(source, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String forMachine = null;
      if (token == null || context instanceof LicensedAsset) {
        final LicensedAsset licensedAsset = (LicensedAsset)context;
        if (token == null) {
          forMachine = licenseName;
        }
        else {
          if (licenseName == null) {
            final Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey);
            final Method fallbackGetter = ArgPacker.resolveMethod(6986078653769477927L, seed);
            try {
              licenseName = (String)fallbackGetter.invoke(licensedAsset, fallbackArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          final Object[] machineArgs = ArgPacker.packArgs(machineKey);
          final Method machineGetter = ArgPacker.resolveMethod(6953838431798388353L, seed);
          try {
            forMachine = (String)machineGetter.invoke(licensedAsset, machineArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }


        fetchAgreement(acceptedVersion, forMachine, licenseName);

    }
    catch (Throwable ignore) {
    }
  }

  private void fetchAgreement(@NotNull final Version version, @Nullable final String forMachine, @Nullable final String licenseName) throws IOException, CryptoException {
    long seed = 88539290056854L;
    long requestKey = seed ^ 0x44d7f1150db0L;
    final String token = FlowGuard.token();
    String updateInfoParam = null;
    try {
      try {
        final Object[] requestArgs = ArgPacker.packArgs(productCode, agreementName, version.toString(), forMachine, requestKey, licenseName, null, buildDate, eap);
        final Method obtain = ArgPacker.resolveMethod(-5080913972468882191L, seed);
        final ObtainAgreementResponse resp;
        try {
          resp = (ObtainAgreementResponse)obtain.invoke(null, requestArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        boolean accepted = false;
        if (token != null) {
          final Object[] codeArgs = ArgPacker.packArgs();
          final Method codeGetter = ArgPacker.resolveMethod(-4943104495022594392L, seed);
          final ResponseCode code;
          try {
            code = (ResponseCode)codeGetter.invoke(resp, codeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          accepted = code == ResponseCode.OK;
        }

        if (accepted) {
          final Object[] contentArgs = ArgPacker.packArgs();
          final Method contentGetter = ArgPacker.resolveMethod(-4942968298827926337L, seed);
          final String content;
          try {
            content = (String)contentGetter.invoke(resp, contentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (content != null && !content.isEmpty()) {
            logger.info(decodeString(1460775150 - 12809, -1460775150 - -17209, (int)seed) + agreementName
                        + decodeString(1460775150 - 12812, 1460775150 - 21941, (int)seed));
            EndUserAgreement.updateContent(agreementName, content);
          }
          else {
            logger.info(decodeString(1460775150 - 12811, -1460775150 - -(char) -29178, (int)seed) + agreementName
                        + decodeString(1460775150 - 12814, 1460775150 - 17460, (int)seed));
          }
        }
        else {
          final Object[] messageArgs = ArgPacker.packArgs();
          final Method messageGetter = ArgPacker.resolveMethod(-4942895232348404756L, seed);
          try {
            updateInfoParam = (String)messageGetter.invoke(resp, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IOException | CryptoException e) {
        updateInfoParam = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (updateInfoParam != null) {
        logger.info(decodeString(1460775150 - 12799, 1460775150 - 30517, (int)seed) + agreementName
                    + decodeString(1460775150 - 12802, -1460775150 - -30402, (int)seed) + updateInfoParam);
      }
      throw sneakyThrow(e);
    }
    if (updateInfoParam != null) {
      logger.info(decodeString(1460775150 - 12813, 1460775150 - 22461, (int)seed) + agreementName
                  + decodeString(1460775150 - 12800, 1460775150 - (char) -25548, (int)seed) + updateInfoParam);
    }
  }

  private static <T extends Throwable> T wrapThrowable(T t) {
    return t;
  }

  // Decodes the table entry selected by indexKey and caches the result.
  private static String decodeString(int indexKey, int xorKey, int key) {
    int index = (indexKey ^ key ^ 0xFFFFCE70) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] temp = encodedStrings[index].toCharArray();
      int v;
      switch (temp[0] & 0xFF) {
        case 0:
          v = 218;
          break;
        case 1:
          v = 202;
          break;
        case 2:
          v = 215;
          break;
        case 3:
          v = 208;
          break;
        case 4:
          v = 146;
          break;
        case 5:
          v = 79;
          break;
        case 6:
          v = 88;
          break;
        case 7:
          v = 91;
          break;
        case 8:
          v = 181;
          break;
        case 9:
          v = 19;
          break;
        case 10:
          v = 84;
          break;
        case 11:
          v = 196;
          break;
        case 12:
          v = 139;
          break;
        case 13:
          v = 150;
          break;
        case 14:
          v = 116;
          break;
        case 15:
          v = 144;
          break;
        case 16:
          v = 182;
          break;
        case 17:
          v = 107;
          break;
        case 18:
          v = 194;
          break;
        case 19:
          v = 210;
          break;
        case 20:
          v = 162;
          break;
        case 21:
          v = 127;
          break;
        case 22:
          v = 158;
          break;
        case 23:
          v = 245;
          break;
        case 24:
          v = 30;
          break;
        case 25:
          v = 147;
          break;
        case 26:
          v = 223;
          break;
        case 27:
          v = 7;
          break;
        case 28:
          v = 129;
          break;
        case 29:
          v = 232;
          break;
        case 30:
          v = 214;
          break;
        case 31:
          v = 3;
          break;
        case 32:
          v = 119;
          break;
        case 33:
          v = 28;
          break;
        case 34:
          v = 67;
          break;
        case 35:
          v = 97;
          break;
        case 36:
          v = 108;
          break;
        case 37:
          v = 141;
          break;
        case 38:
          v = 36;
          break;
        case 39:
          v = 109;
          break;
        case 40:
          v = 57;
          break;
        case 41:
          v = 70;
          break;
        case 42:
          v = 113;
          break;
        case 43:
          v = 169;
          break;
        case 44:
          v = 130;
          break;
        case 45:
          v = 131;
          break;
        case 46:
          v = 45;
          break;
        case 47:
          v = 42;
          break;
        case 48:
          v = 16;
          break;
        case 49:
          v = 0;
          break;
        case 50:
          v = 102;
          break;
        case 51:
          v = 154;
          break;
        case 52:
          v = 123;
          break;
        case 53:
          v = 47;
          break;
        case 54:
          v = 101;
          break;
        case 55:
          v = 61;
          break;
        case 56:
          v = 250;
          break;
        case 57:
          v = 230;
          break;
        case 58:
          v = 18;
          break;
        case 59:
          v = 254;
          break;
        case 60:
          v = 82;
          break;
        case 61:
          v = 166;
          break;
        case 62:
          v = 251;
          break;
        case 63:
          v = 9;
          break;
        case 64:
          v = 21;
          break;
        case 65:
          v = 99;
          break;
        case 66:
          v = 74;
          break;
        case 67:
          v = 177;
          break;
        case 68:
          v = 179;
          break;
        case 69:
          v = 63;
          break;
        case 70:
          v = 224;
          break;
        case 71:
          v = 51;
          break;
        case 72:
          v = 66;
          break;
        case 73:
          v = 189;
          break;
        case 74:
          v = 32;
          break;
        case 75:
          v = 110;
          break;
        case 76:
          v = 183;
          break;
        case 77:
          v = 58;
          break;
        case 78:
          v = 48;
          break;
        case 79:
          v = 192;
          break;
        case 80:
          v = 80;
          break;
        case 81:
          v = 219;
          break;
        case 82:
          v = 246;
          break;
        case 83:
          v = 213;
          break;
        case 84:
          v = 125;
          break;
        case 85:
          v = 86;
          break;
        case 86:
          v = 22;
          break;
        case 87:
          v = 95;
          break;
        case 88:
          v = 81;
          break;
        case 89:
          v = 124;
          break;
        case 90:
          v = 78;
          break;
        case 91:
          v = 153;
          break;
        case 92:
          v = 247;
          break;
        case 93:
          v = 197;
          break;
        case 94:
          v = 69;
          break;
        case 95:
          v = 55;
          break;
        case 96:
          v = 93;
          break;
        case 97:
          v = 112;
          break;
        case 98:
          v = 59;
          break;
        case 99:
          v = 187;
          break;
        case 100:
          v = 149;
          break;
        case 101:
          v = 73;
          break;
        case 102:
          v = 89;
          break;
        case 103:
          v = 24;
          break;
        case 104:
          v = 31;
          break;
        case 105:
          v = 161;
          break;
        case 106:
          v = 133;
          break;
        case 107:
          v = 180;
          break;
        case 108:
          v = 83;
          break;
        case 109:
          v = 44;
          break;
        case 110:
          v = 94;
          break;
        case 111:
          v = 229;
          break;
        case 112:
          v = 157;
          break;
        case 113:
          v = 140;
          break;
        case 114:
          v = 111;
          break;
        case 115:
          v = 249;
          break;
        case 116:
          v = 46;
          break;
        case 117:
          v = 64;
          break;
        case 118:
          v = 184;
          break;
        case 119:
          v = 225;
          break;
        case 120:
          v = 199;
          break;
        case 121:
          v = 233;
          break;
        case 122:
          v = 104;
          break;
        case 123:
          v = 135;
          break;
        case 124:
          v = 168;
          break;
        case 125:
          v = 206;
          break;
        case 126:
          v = 152;
          break;
        case 127:
          v = 92;
          break;
        case 128:
          v = 76;
          break;
        case 129:
          v = 41;
          break;
        case 130:
          v = 190;
          break;
        case 131:
          v = 12;
          break;
        case 132:
          v = 40;
          break;
        case 133:
          v = 25;
          break;
        case 134:
          v = 220;
          break;
        case 135:
          v = 13;
          break;
        case 136:
          v = 176;
          break;
        case 137:
          v = 241;
          break;
        case 138:
          v = 71;
          break;
        case 139:
          v = 200;
          break;
        case 140:
          v = 243;
          break;
        case 141:
          v = 193;
          break;
        case 142:
          v = 138;
          break;
        case 143:
          v = 1;
          break;
        case 144:
          v = 186;
          break;
        case 145:
          v = 145;
          break;
        case 146:
          v = 236;
          break;
        case 147:
          v = 164;
          break;
        case 148:
          v = 221;
          break;
        case 149:
          v = 120;
          break;
        case 150:
          v = 85;
          break;
        case 151:
          v = 237;
          break;
        case 152:
          v = 15;
          break;
        case 153:
          v = 117;
          break;
        case 154:
          v = 14;
          break;
        case 155:
          v = 185;
          break;
        case 156:
          v = 171;
          break;
        case 157:
          v = 143;
          break;
        case 158:
          v = 222;
          break;
        case 159:
          v = 137;
          break;
        case 160:
          v = 43;
          break;
        case 161:
          v = 52;
          break;
        case 162:
          v = 163;
          break;
        case 163:
          v = 172;
          break;
        case 164:
          v = 4;
          break;
        case 165:
          v = 136;
          break;
        case 166:
          v = 8;
          break;
        case 167:
          v = 103;
          break;
        case 168:
          v = 38;
          break;
        case 169:
          v = 56;
          break;
        case 170:
          v = 239;
          break;
        case 171:
          v = 242;
          break;
        case 172:
          v = 191;
          break;
        case 173:
          v = 151;
          break;
        case 174:
          v = 205;
          break;
        case 175:
          v = 26;
          break;
        case 176:
          v = 33;
          break;
        case 177:
          v = 238;
          break;
        case 178:
          v = 77;
          break;
        case 179:
          v = 216;
          break;
        case 180:
          v = 252;
          break;
        case 181:
          v = 211;
          break;
        case 182:
          v = 115;
          break;
        case 183:
          v = 100;
          break;
        case 184:
          v = 255;
          break;
        case 185:
          v = 227;
          break;
        case 186:
          v = 128;
          break;
        case 187:
          v = 62;
          break;
        case 188:
          v = 114;
          break;
        case 189:
          v = 121;
          break;
        case 190:
          v = 159;
          break;
        case 191:
          v = 39;
          break;
        case 192:
          v = 235;
          break;
        case 193:
          v = 173;
          break;
        case 194:
          v = 240;
          break;
        case 195:
          v = 231;
          break;
        case 196:
          v = 203;
          break;
        case 197:
          v = 72;
          break;
        case 198:
          v = 175;
          break;
        case 199:
          v = 122;
          break;
        case 200:
          v = 34;
          break;
        case 201:
          v = 253;
          break;
        case 202:
          v = 155;
          break;
        case 203:
          v = 226;
          break;
        case 204:
          v = 65;
          break;
        case 205:
          v = 248;
          break;
        case 206:
          v = 207;
          break;
        case 207:
          v = 195;
          break;
        case 208:
          v = 10;
          break;
        case 209:
          v = 174;
          break;
        case 210:
          v = 178;
          break;
        case 211:
          v = 156;
          break;
        case 212:
          v = 212;
          break;
        case 213:
          v = 204;
          break;
        case 214:
          v = 118;
          break;
        case 215:
          v = 37;
          break;
        case 216:
          v = 49;
          break;
        case 217:
          v = 11;
          break;
        case 218:
          v = 244;
          break;
        case 219:
          v = 201;
          break;
        case 220:
          v = 170;
          break;
        case 221:
          v = 142;
          break;
        case 222:
          v = 54;
          break;
        case 223:
          v = 98;
          break;
        case 224:
          v = 134;
          break;
        case 225:
          v = 165;
          break;
        case 226:
          v = 20;
          break;
        case 227:
          v = 17;
          break;
        case 228:
          v = 90;
          break;
        case 229:
          v = 217;
          break;
        case 230:
          v = 27;
          break;
        case 231:
          v = 96;
          break;
        case 232:
          v = 209;
          break;
        case 233:
          v = 188;
          break;
        case 234:
          v = 50;
          break;
        case 235:
          v = 29;
          break;
        case 236:
          v = 198;
          break;
        case 237:
          v = 105;
          break;
        case 238:
          v = 68;
          break;
        case 239:
          v = 87;
          break;
        case 240:
          v = 234;
          break;
        case 241:
          v = 132;
          break;
        case 242:
          v = 23;
          break;
        case 243:
          v = 2;
          break;
        case 244:
          v = 5;
          break;
        case 245:
          v = 60;
          break;
        case 246:
          v = 228;
          break;
        case 247:
          v = 160;
          break;
        case 248:
          v = 148;
          break;
        case 249:
          v = 126;
          break;
        case 250:
          v = 167;
          break;
        case 251:
          v = 35;
          break;
        case 252:
          v = 6;
          break;
        case 253:
          v = 75;
          break;
        case 254:
          v = 53;
          break;
        default:
          v = 106;
          break;
      }
      int mixedKey = xorKey ^ key;
      int evenKey = (mixedKey & 0xFF) - v;
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }
      int oddKey = ((mixedKey & 0xFFFF) >>> 8) - v;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }
      for (int i = 0; i < temp.length; i++) {
        if (i % 2 == 0) {
          temp[i] = (char)(temp[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ temp[i]) & 0xFF;
        }
        else {
          temp[i] = (char)(temp[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ temp[i]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(temp).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
