package com.jetbrains.crypt;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TicketRpcStub extends RpcStubBase {
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  static {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = 'K';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      // each character is xored with 25 and a key that cycles every 7 positions
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 98;
            break;
          case 1:
            mask = 72;
            break;
          case 2:
            mask = 7;
            break;
          case 3:
            mask = 6;
            break;
          case 4:
            mask = 99;
            break;
          case 5:
            mask = 82;
            break;
          default:
            mask = 47;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ (25 ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    encryptedStrings = decoded;
    decodedStrings = new String[3];
  }

  public static PingResponse ping(String endpoint, short keyHigh, int keyMid,
                                  String clientName, int keyLow, Map params)
    throws CryptoException, IOException {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long dataKey = key ^ 0x1c2125c3fad9L, extraKey = key ^ 0x6f2133b1a524L,
        infoKey = key ^ 0x33382a20f1c5L, stampKey = key ^ 0x4dc5cb037dabL,
        sendKey = key ^ 0x27e986e208e6L;
      int infoHigh = (int)(infoKey >>> 48), infoMid = (int)(infoKey << 16 >>> 32), infoLow
        = (int)(infoKey << 48 >>> 48);
      int sendHigh = (int)(sendKey >>> 48), sendMid = (int)(sendKey << 16 >>> 32), sendLow
        = (int)(sendKey << 48 >>> 48);

      PingRequest req = new PingRequest();
      Object value = ArgPacker
        .resolveMethod(1395627389515818787L, key)
        .invoke(null, ArgPacker.packArgs(dataKey, clientName));
      ArgPacker.resolveMethod(1331981138751658564L, key)
        .invoke(req, ArgPacker.packArgs(value));
      value = ArgPacker
        .resolveMethod(1332157099643558316L, key)
        .invoke(null, ArgPacker.packArgs(extraKey));
      ArgPacker.resolveMethod(1332098263787298807L, key)
        .invoke(req, ArgPacker.packArgs(value));
      value = ArgPacker
        .resolveMethod(1332337616145349668L, key)
        .invoke(null, ArgPacker.packArgs((short)infoHigh, infoMid, infoLow));
      ArgPacker.resolveMethod(1332268038404713680L, key)
        .invoke(req, ArgPacker.packArgs(value));
      ArgPacker.resolveMethod(1332499874128726055L, key)
        .invoke(req, ArgPacker.packArgs(clientName));
      value = ArgPacker
        .resolveMethod(1332365664346932927L, key)
        .invoke(null, ArgPacker.packArgs(stampKey));
      ArgPacker.resolveMethod(1331475530259296878L, key)
        .invoke(req, ArgPacker.packArgs(value));
      Long now = (Long)ArgPacker
        .resolveMethod(1202353156050597816L, key)
        .invoke(null, ArgPacker.packArgs());
      ArgPacker.resolveMethod(1331395823506510067L, key)
        .invoke(req, ArgPacker.packArgs((long)now));
      ArgPacker.resolveMethod(1331628510552277586L, key)
        .invoke(req, ArgPacker.packArgs(params));
      value = ArgPacker
        .resolveMethod(1331562930972377002L, key)
        .invoke(null,
                ArgPacker.packArgs((short)sendHigh, sendMid, sendLow, endpoint, req)
        );
      return (PingResponse)value;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static ObtainTicketResponse obtainTicket(String endpoint, String clientName, int version,
                                                  long key, int build, boolean enabled,
                                                  Map params)
    throws CryptoException, IOException {
    try {
      long dataKey = key ^ 0x51110dc5e763L, infoKey = key ^ 0x7e080226ec7fL,
        extraKey = key ^ 0x22111bb7b89eL, detailKey = key ^ 0x327e53bd53c6L,
        stampKey = key ^ 0xf5e3056011L, sendKey = key ^ 0x6ad9aee4155cL;
      int infoHigh = (int)(infoKey >>> 48), infoMid = (int)(infoKey << 16 >>> 32), infoLow
        = (int)(infoKey << 48 >>> 48);
      int sendHigh = (int)(sendKey >>> 48), sendMid = (int)(sendKey << 16 >>> 32), sendLow
        = (int)(sendKey << 48 >>> 48);
      Long now = (Long)ArgPacker
        .resolveMethod(942889370664380930L, key)
        .invoke(null, ArgPacker.packArgs());
      String clientText = (String)ArgPacker
        .resolveMethod(1072998585527925401L, key)
        .invoke(null, ArgPacker.packArgs(dataKey, clientName));
      String infoText = (String)ArgPacker
        .resolveMethod(1136920520516559262L, key)
        .invoke(null, ArgPacker.packArgs((short)infoHigh, infoMid,
                                              infoLow
                                             ));
      String extraText = (String)ArgPacker
        .resolveMethod(1136746463913755670L, key)
        .invoke(null, ArgPacker.packArgs(extraKey));
      String detailText = (String)ArgPacker
        .resolveMethod(1135218049434825428L, key)
        .invoke(null, ArgPacker.packArgs(detailKey));
      ObtainTicketRequest req = new ObtainTicketRequest(
        (long)now,
        clientName, version, build,
        enabled,
        clientText,
        infoText,
        extraText,
        detailText
      );
      Object value = ArgPacker
        .resolveMethod(1137104699637734149L, key)
        .invoke(null, ArgPacker.packArgs(stampKey));
      ArgPacker.resolveMethod(1134929923383554004L, key)
        .invoke(req, ArgPacker.packArgs(value));
      ArgPacker.resolveMethod(1135091974647734248L, key)
        .invoke(req, ArgPacker.packArgs(params));
      value = ArgPacker
        .resolveMethod(1135158200097153552L, key)
        .invoke(null,
                ArgPacker
                  .packArgs((short)sendHigh, sendMid, sendLow, endpoint, req)
        )
        ;
      return (ObtainTicketResponse)value;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static ProlongTicketResponse prolongTicket(String endpoint, String ticketId,
                                                    String clientName, long key,
                                                    Map params)
    throws CryptoException, IOException {
    try {
      long dataKey = key ^ 0x10f624043148L, infoKey = key ^ 0x3fef2be73a54L,
        extraKey = key ^ 0x63f632766eb5L, detailKey = key ^ 0x73997a7c85edL,
        stampKey = key ^ 0x4112cac4b63aL, sendKey = key ^ 0x2b3e8725c377L;
      int infoHigh = (int)(infoKey >>> 48), infoMid = (int)(infoKey << 16 >>> 32), infoLow
        = (int)(infoKey << 48 >>> 48);
      int sendHigh = (int)(sendKey >>> 48), sendMid = (int)(sendKey << 16 >>> 32), sendLow
        = (int)(sendKey << 48 >>> 48);
      Long now = (Long)ArgPacker
        .resolveMethod(-2648520083521864663L, key)
        .invoke(null, ArgPacker.packArgs());
      String clientText = (String)ArgPacker
        .resolveMethod(-2823951165872231246L, key)
        .invoke(null, ArgPacker.packArgs(dataKey, clientName));
      String infoText = (String)ArgPacker
        .resolveMethod(-2743704996234381387L, key)
        .invoke(null, ArgPacker.packArgs((short)infoHigh, infoMid,
                                              infoLow
                                             ));
      String extraText = (String)ArgPacker
        .resolveMethod(-2743315570584513987L, key)
        .invoke(null, ArgPacker.packArgs(extraKey));
      String detailText = (String)ArgPacker
        .resolveMethod(-2744280786798811905L, key)
        .invoke(null, ArgPacker.packArgs(detailKey));
      ProlongTicketRequest req = new ProlongTicketRequest(
        (long)now,
        ticketId,
        clientName,
        clientText,
        infoText,
        extraText,
        detailText
      );
      Object value = ArgPacker
        .resolveMethod(-2743660481102983890L, key)
        .invoke(null, ArgPacker.packArgs(stampKey));
      ArgPacker.resolveMethod(-2744005918839719425L, key)
        .invoke(req, ArgPacker.packArgs(value));
      ArgPacker.resolveMethod(-2743842518964139581L, key)
        .invoke(req, ArgPacker.packArgs(params));
      value = ArgPacker
        .resolveMethod(-2743917332733070277L, key)
        .invoke(null,
                ArgPacker
                  .packArgs((short)sendHigh, sendMid, sendLow, endpoint, req)
        );
      return (ProlongTicketResponse)value;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static ReleaseTicketResponse releaseTicket(String endpoint, String ticketId,
                                                    long key, String clientName,
                                                    Map params)
    throws CryptoException, IOException {
    try {
      long dataKey = key ^ 0x1d99c97681d7L, infoKey = key ^ 0x3280c6958acbL,
        extraKey = key ^ 0x6e99df04de2aL, detailKey = key ^ 0x7ef6970e3572L,
        stampKey = key ^ 0x4c7d27b606a5L, sendKey = key ^ 0x26516a5773e8L;
      int infoHigh = (int)(infoKey >>> 48), infoMid = (int)(infoKey << 16 >>> 32), infoLow
        = (int)(infoKey << 48 >>> 48);
      int sendHigh = (int)(sendKey >>> 48), sendMid = (int)(sendKey << 16 >>> 32), sendLow
        = (int)(sendKey << 48 >>> 48);
      Long now = (Long)ArgPacker
        .resolveMethod(7755652020245253302L, key)
        .invoke(null, ArgPacker.packArgs());
      String clientText = (String)ArgPacker
        .resolveMethod(7516580412593806381L, key)
        .invoke(null, ArgPacker.packArgs(dataKey, clientName));
      String infoText = (String)ArgPacker
        .resolveMethod(7598535435791271722L, key)
        .invoke(null, ArgPacker.packArgs((short)infoHigh, infoMid,
                                              infoLow
                                             ));
      String extraText = (String)ArgPacker
        .resolveMethod(7598351481308291746L, key)
        .invoke(null, ArgPacker.packArgs(extraKey));
      String detailText = (String)ArgPacker
        .resolveMethod(7599074804496323680L, key)
        .invoke(null, ArgPacker.packArgs(detailKey));
      ReleaseTicketRequest req = new ReleaseTicketRequest(
        (long)now,
        clientName,
        ticketId,
        clientText,
        infoText,
        extraText,
        detailText
      );
      Object value = ArgPacker
        .resolveMethod(7598560189891411377L, key)
        .invoke(null, ArgPacker.packArgs(stampKey));
      ArgPacker.resolveMethod(7598795538960451936L, key)
        .invoke(req, ArgPacker.packArgs(value));
      ArgPacker.resolveMethod(7598949897944250716L, key)
        .invoke(req, ArgPacker.packArgs(params));
      value = ArgPacker
        .resolveMethod(7598884111110554788L, key)
        .invoke(null,
                ArgPacker
                  .packArgs((short)sendHigh, sendMid, sendLow, endpoint, req)
        );
      return (ReleaseTicketResponse)value;
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  @NotNull
  public static AbstractFloatingResponse invokeFloating(short keyHigh, int keyMid,
                                                        int keyLow, String endpoint,
                                                        AbstractRequest request)
    throws CryptoException, IOException {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long sendKey = key ^ 0x4bfc0cb58472L, verifyKey = key ^ 0x883098a16acL;
      String tag = CryptoException.tag();
      Object reply = ArgPacker
        .resolveMethod(1917712048647832819L, key)
        .invoke(null, ArgPacker.packArgs(endpoint, request, sendKey));
      AbstractFloatingResponse response = (AbstractFloatingResponse)ArgPacker
        .resolveField(1743634053928875208L, key)
        .get(reply);
      if (tag == null) {
        return response;
      }
      if (response.getResponseCode() != ResponseCode.OK) {
        return response;
      }
      String signed = (String)ArgPacker
        .resolveMethod(1917955584081523362L, key)
        .invoke(response, ArgPacker.packArgs());
      if (tag != null) {
        if (signed == null) {
          throw new CryptoException(decodeString(-1084598366,
                                                 1084607319, (int)key
                                                ));
        }
        Object payload = ArgPacker
          .resolveMethod(1917881239304356583L, key)
          .invoke(response, ArgPacker.packArgs());
        SecurityProvider[] providers = new SecurityProvider[] {};
        ArgPacker
          .resolveMethod(1759591460428129874L, key)
          .invoke(null,
                  ArgPacker.packArgs(signed, verifyKey, payload, providers)
          );
      }
      // the signed value starts with a timestamp followed by ':'
      long stamp = Long.parseLong(signed.substring(0, signed.indexOf(':')));
      Long now = (Long)ArgPacker
        .resolveMethod(1750134691670081374L, key)
        .invoke(null, ArgPacker.packArgs());
      if (stamp < now) {
        throw new CryptoException(decodeString(-1084598365,
                                               -1084610522,
                                               (int)key
                                              ));
      }
      if (tag != null) {
        return response;
      }
      throw new CryptoException(decodeString(-1084598366,
                                             1084607319, (int)key
                                            ));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  public static String verifyAndFetch(long key, String name) {
    try {
      long matchKey = key ^ 0x418329b95210L, otherKey = key ^ 0x440f267494e1L;
      String tag = CryptoException.tag();
      String expected = decodeString(477881220 - 15846, -477881220 - -23781, (int)key);
      if (tag == null) {
        return expected;
      }
      if (expected.equals(name)) {
        return (String)ArgPacker
          .resolveMethod(-1683818115325030937L, key)
          .invoke(null, ArgPacker.packArgs(matchKey));
      }
      return (String)ArgPacker
        .resolveMethod(-1684014807104487122L, key)
        .invoke(null, ArgPacker.packArgs(otherKey));
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  private static Exception wrapException(Exception p) {
    return p;
  }
  private static String decodeString(int p1, int p2, int p3) {
    int key = (p1 ^ p3 ^ 20003) & 0xFFFF;
    if (decodedStrings[key] == null) {
      char[] data = encryptedStrings[key].toCharArray();
      int hash;
      switch (data[0] & 0xFF) {
        case 0x00:hash = 0x98;
          break;
        case 0x01:hash = 0x32;
          break;
        case 0x02:hash = 0x3e;
          break;
        case 0x03:hash = 0x63;
          break;
        case 0x04:hash = 0xe7;
          break;
        case 0x05:hash = 0x51;
          break;
        case 0x06:hash = 0xf8;
          break;
        case 0x07:hash = 0x22;
          break;
        case 0x08:hash = 0xa0;
          break;
        case 0x09:hash = 0x6f;
          break;
        case 0x0a:hash = 0xd8;
          break;
        case 0x0b:hash = 0xfb;
          break;
        case 0x0c:hash = 0x35;
          break;
        case 0x0d:hash = 0x52;
          break;
        case 0x0e:hash = 0xae;
          break;
        case 0x0f:hash = 0x16;
          break;
        case 0x10:hash = 0xbc;
          break;
        case 0x11:hash = 0x7d;
          break;
        case 0x12:hash = 0x5b;
          break;
        case 0x13:hash = 0x09;
          break;
        case 0x14:hash = 0x00;
          break;
        case 0x15:hash = 0xd4;
          break;
        case 0x16:hash = 0x57;
          break;
        case 0x17:hash = 0xea;
          break;
        case 0x18:hash = 0x56;
          break;
        case 0x19:hash = 0xed;
          break;
        case 0x1a:hash = 0xa6;
          break;
        case 0x1b:hash = 0xe5;
          break;
        case 0x1c:hash = 0x54;
          break;
        case 0x1d:hash = 0xcb;
          break;
        case 0x1e:hash = 0x8d;
          break;
        case 0x1f:hash = 0xc2;
          break;
        case 0x20:hash = 0x6e;
          break;
        case 0x21:hash = 0xc3;
          break;
        case 0x22:hash = 0x71;
          break;
        case 0x23:hash = 0x81;
          break;
        case 0x24:hash = 0x38;
          break;
        case 0x25:hash = 0xe3;
          break;
        case 0x26:hash = 0xc6;
          break;
        case 0x27:hash = 0xfe;
          break;
        case 0x28:hash = 0xac;
          break;
        case 0x29:hash = 0x1b;
          break;
        case 0x2a:hash = 0xcf;
          break;
        case 0x2b:hash = 0xdc;
          break;
        case 0x2c:hash = 0xe1;
          break;
        case 0x2d:hash = 0x7f;
          break;
        case 0x2e:hash = 0x2f;
          break;
        case 0x2f:hash = 0xb2;
          break;
        case 0x30:hash = 0x85;
          break;
        case 0x31:hash = 0xa9;
          break;
        case 0x32:hash = 0xdb;
          break;
        case 0x33:hash = 0x37;
          break;
        case 0x34:hash = 0x03;
          break;
        case 0x35:hash = 0x4c;
          break;
        case 0x36:hash = 0x72;
          break;
        case 0x37:hash = 0x78;
          break;
        case 0x38:hash = 0x97;
          break;
        case 0x39:hash = 0x89;
          break;
        case 0x3a:hash = 0xfd;
          break;
        case 0x3b:hash = 0x9b;
          break;
        case 0x3c:hash = 0xeb;
          break;
        case 0x3d:hash = 0x0b;
          break;
        case 0x3e:hash = 0x88;
          break;
        case 0x3f:hash = 0x0e;
          break;
        case 0x40:hash = 0xbb;
          break;
        case 0x41:hash = 0x13;
          break;
        case 0x42:hash = 0x4d;
          break;
        case 0x43:hash = 0x31;
          break;
        case 0x44:hash = 0xe6;
          break;
        case 0x45:hash = 0x6c;
          break;
        case 0x46:hash = 0x33;
          break;
        case 0x47:hash = 0x48;
          break;
        case 0x48:hash = 0xd2;
          break;
        case 0x49:hash = 0x3f;
          break;
        case 0x4a:hash = 0x07;
          break;
        case 0x4b:hash = 0x0f;
          break;
        case 0x4c:hash = 0x8f;
          break;
        case 0x4d:hash = 0xb5;
          break;
        case 0x4e:hash = 0x83;
          break;
        case 0x4f:hash = 0x42;
          break;
        case 0x50:hash = 0x2a;
          break;
        case 0x51:hash = 0x40;
          break;
        case 0x52:hash = 0x95;
          break;
        case 0x53:hash = 0x18;
          break;
        case 0x54:hash = 0x76;
          break;
        case 0x55:hash = 0x1e;
          break;
        case 0x56:hash = 0x15;
          break;
        case 0x57:hash = 0xec;
          break;
        case 0x58:hash = 0xfc;
          break;
        case 0x59:hash = 0xd9;
          break;
        case 0x5a:hash = 0x8a;
          break;
        case 0x5b:hash = 0x67;
          break;
        case 0x5c:hash = 0xb8;
          break;
        case 0x5d:hash = 0xb7;
          break;
        case 0x5e:hash = 0x93;
          break;
        case 0x5f:hash = 0xf7;
          break;
        case 0x60:hash = 0x49;
          break;
        case 0x61:hash = 0x68;
          break;
        case 0x62:hash = 0x6d;
          break;
        case 0x63:hash = 0x3c;
          break;
        case 0x64:hash = 0x23;
          break;
        case 0x65:hash = 0xc8;
          break;
        case 0x66:hash = 0x65;
          break;
        case 0x67:hash = 0xda;
          break;
        case 0x68:hash = 0xf9;
          break;
        case 0x69:hash = 0x87;
          break;
        case 0x6a:hash = 0x44;
          break;
        case 0x6b:hash = 0xe4;
          break;
        case 0x6c:hash = 0x47;
          break;
        case 0x6d:hash = 0xff;
          break;
        case 0x6e:hash = 0x4e;
          break;
        case 0x6f:hash = 0xbd;
          break;
        case 0x70:hash = 0xc7;
          break;
        case 0x71:hash = 0x60;
          break;
        case 0x72:hash = 0x82;
          break;
        case 0x73:hash = 0x9c;
          break;
        case 0x74:hash = 0xc4;
          break;
        case 0x75:hash = 0x06;
          break;
        case 0x76:hash = 0x9e;
          break;
        case 0x77:hash = 0x2d;
          break;
        case 0x78:hash = 0xef;
          break;
        case 0x79:hash = 0xee;
          break;
        case 0x7a:hash = 0x94;
          break;
        case 0x7b:hash = 0x1a;
          break;
        case 0x7c:hash = 0xd6;
          break;
        case 0x7d:hash = 0x90;
          break;
        case 0x7e:hash = 0xd3;
          break;
        case 0x7f:hash = 0xf2;
          break;
        case 0x80:hash = 0x5f;
          break;
        case 0x81:hash = 0x0d;
          break;
        case 0x82:hash = 0xad;
          break;
        case 0x83:hash = 0x7e;
          break;
        case 0x84:hash = 0xe8;
          break;
        case 0x85:hash = 0x24;
          break;
        case 0x86:hash = 0x74;
          break;
        case 0x87:hash = 0x25;
          break;
        case 0x88:hash = 0xd1;
          break;
        case 0x89:hash = 0xb0;
          break;
        case 0x8a:hash = 0xaf;
          break;
        case 0x8b:hash = 0x58;
          break;
        case 0x8c:hash = 0x20;
          break;
        case 0x8d:hash = 0x7a;
          break;
        case 0x8e:hash = 0x5c;
          break;
        case 0x8f:hash = 0x19;
          break;
        case 0x90:hash = 0x27;
          break;
        case 0x91:hash = 0xfa;
          break;
        case 0x92:hash = 0x62;
          break;
        case 0x93:hash = 0xca;
          break;
        case 0x94:hash = 0xb9;
          break;
        case 0x95:hash = 0x2c;
          break;
        case 0x96:hash = 0x4a;
          break;
        case 0x97:hash = 0xc5;
          break;
        case 0x98:hash = 0x3a;
          break;
        case 0x99:hash = 0xf1;
          break;
        case 0x9a:hash = 0xd5;
          break;
        case 0x9b:hash = 0x30;
          break;
        case 0x9c:hash = 0x9d;
          break;
        case 0x9d:hash = 0xf3;
          break;
        case 0x9e:hash = 0xbf;
          break;
        case 0x9f:hash = 0x39;
          break;
        case 0xa0:hash = 0xa4;
          break;
        case 0xa1:hash = 0x50;
          break;
        case 0xa2:hash = 0xb1;
          break;
        case 0xa3:hash = 0x17;
          break;
        case 0xa4:hash = 0xdd;
          break;
        case 0xa5:hash = 0xb4;
          break;
        case 0xa6:hash = 0xce;
          break;
        case 0xa7:hash = 0x11;
          break;
        case 0xa8:hash = 0xa3;
          break;
        case 0xa9:hash = 0xcd;
          break;
        case 0xaa:hash = 0x14;
          break;
        case 0xab:hash = 0x46;
          break;
        case 0xac:hash = 0xb6;
          break;
        case 0xad:hash = 0x7b;
          break;
        case 0xae:hash = 0x69;
          break;
        case 0xaf:hash = 0xe2;
          break;
        case 0xb0:hash = 0x1d;
          break;
        case 0xb1:hash = 0x2b;
          break;
        case 0xb2:hash = 0x55;
          break;
        case 0xb3:hash = 0x77;
          break;
        case 0xb4:hash = 0x8e;
          break;
        case 0xb5:hash = 0xa2;
          break;
        case 0xb6:hash = 0xc9;
          break;
        case 0xb7:hash = 0x9a;
          break;
        case 0xb8:hash = 0x5a;
          break;
        case 0xb9:hash = 0xf5;
          break;
        case 0xba:hash = 0x99;
          break;
        case 0xbb:hash = 0xe9;
          break;
        case 0xbc:hash = 0x79;
          break;
        case 0xbd:hash = 0xf4;
          break;
        case 0xbe:hash = 0xab;
          break;
        case 0xbf:hash = 0xc1;
          break;
        case 0xc0:hash = 0x5e;
          break;
        case 0xc1:hash = 0xaa;
          break;
        case 0xc2:hash = 0x61;
          break;
        case 0xc3:hash = 0xc0;
          break;
        case 0xc4:hash = 0x4f;
          break;
        case 0xc5:hash = 0x70;
          break;
        case 0xc6:hash = 0x28;
          break;
        case 0xc7:hash = 0x6b;
          break;
        case 0xc8:hash = 0xd0;
          break;
        case 0xc9:hash = 0xbe;
          break;
        case 0xca:hash = 0xf6;
          break;
        case 0xcb:hash = 0x4b;
          break;
        case 0xcc:hash = 0x26;
          break;
        case 0xcd:hash = 0xd7;
          break;
        case 0xce:hash = 0x04;
          break;
        case 0xcf:hash = 0x3d;
          break;
        case 0xd0:hash = 0x6a;
          break;
        case 0xd1:hash = 0x7c;
          break;
        case 0xd2:hash = 0x5d;
          break;
        case 0xd3:hash = 0xa8;
          break;
        case 0xd4:hash = 0x21;
          break;
        case 0xd5:hash = 0x29;
          break;
        case 0xd6:hash = 0xe0;
          break;
        case 0xd7:hash = 0x36;
          break;
        case 0xd8:hash = 0x12;
          break;
        case 0xd9:hash = 0x0c;
          break;
        case 0xda:hash = 0xa7;
          break;
        case 0xdb:hash = 0x1f;
          break;
        case 0xdc:hash = 0x96;
          break;
        case 0xdd:hash = 0xba;
          break;
        case 0xde:hash = 0xdf;
          break;
        case 0xdf:hash = 0x10;
          break;
        case 0xe0:hash = 0x1c;
          break;
        case 0xe1:hash = 0x0a;
          break;
        case 0xe2:hash = 0x43;
          break;
        case 0xe3:hash = 0x80;
          break;
        case 0xe4:hash = 0xa1;
          break;
        case 0xe5:hash = 0x3b;
          break;
        case 0xe6:hash = 0x9f;
          break;
        case 0xe7:hash = 0xcc;
          break;
        case 0xe8:hash = 0xa5;
          break;
        case 0xe9:hash = 0x01;
          break;
        case 0xea:hash = 0x64;
          break;
        case 0xeb:hash = 0xf0;
          break;
        case 0xec:hash = 0x45;
          break;
        case 0xed:hash = 0x75;
          break;
        case 0xee:hash = 0x84;
          break;
        case 0xef:hash = 0x73;
          break;
        case 0xf0:hash = 0x41;
          break;
        case 0xf1:hash = 0x86;
          break;
        case 0xf2:hash = 0x05;
          break;
        case 0xf3:hash = 0x59;
          break;
        case 0xf4:hash = 0x02;
          break;
        case 0xf5:hash = 0x8b;
          break;
        case 0xf6:hash = 0xde;
          break;
        case 0xf7:hash = 0x08;
          break;
        case 0xf8:hash = 0x53;
          break;
        case 0xf9:hash = 0xb3;
          break;
        case 0xfa:hash = 0x92;
          break;
        case 0xfb:hash = 0x91;
          break;
        case 0xfc:hash = 0x2e;
          break;
        case 0xfd:hash = 0x66;
          break;
        case 0xfe:hash = 0x34;
          break;
        default:hash = 0x8c;
          break;
      }
      int keyHi = (p2 ^ p3) & 0xFF;
      int keyHiD = ((keyHi - hash) & 0xFF);
      if (keyHiD < 0) {
        keyHiD = (keyHiD + 0x100);
      }
      int keyLo = ((p2 ^ p3) & 0xFFFF) >>> 8;
      int keyLoD = ((keyLo - hash) & 0xFF);
      if (keyLoD < 0) {
        keyLoD = (keyLoD + 0x100);
      }
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] = (char)(keyHiD ^ data[i]);
          keyHiD = ((keyHiD >>> 3 | keyHiD << 5) ^ data[i]) & 0xFF;
        } else {
          data[i] = (char)(keyLoD ^ data[i]);
          keyLoD = ((keyLoD >>> 3 | keyLoD << 5) ^ data[i]) & 0xFF;
        }
      }
      decodedStrings[key] = new String(data).intern();
    }
    return decodedStrings[key];
  }
  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
