/*
 * Handles what follows a license ticket request. It reads an incoming error, may ask the owning
 * ticket client for a new license descriptor, and turns the error into a user message. It then
 * applies or installs the license, posts or matches notifications, or passes a title and message
 * to an ExecutionGuard for display. Whether ExecutionGuard.state() returns null chooses between
 * two paths through activate. Fields and methods are reached through ArgPacker ids plus a
 * per-method seed, and each reflective call goes through invokeUnwrapped. onResult repeats only
 * the final step of copying two values from a stored descriptor onto a target.
 */
package com.intellij.ide.session;

import com.intellij.ide.licensing.LicenseHolder;
import com.intellij.ide.licensing.LicenseState;
import com.intellij.ide.dialogs.Callback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.shared.util.ValuePair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Created with its owning client and four captured values; the two Refs carry the incoming error
 * and receive the requested descriptor, and the boolean and URL are kept for the request step.
 */
class LicenseTicketRequest implements Callback {
   final Ref val$errorRef;
   final boolean val$allowOldTicketReuse;
   final String val$serverUrl;
   final Ref val$newLicenseRef;
   final AbstractTicketClient this$0;
   /**
    * Filled once by the static initializer, one entry per packed chunk; entries stay encoded until
    * decodeString reads them by slot.
    */
   private static final String[] encodedStrings;
   /**
    * Cache parallel to encodedStrings and indexed by the same slot; a null entry means that slot
    * has not been decoded yet.
    */
   private static final String[] decodedStrings;

   // Builds the encoded string table; entries are decoded lazily by decodeString.
   static {
      // Room for three entries; count advances once per chunk, so the packed data may hold at most
      // three chunks before the array overflows.
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk's length is the char 'P', that is 80; each later length is read from the
      // char just after the previous chunk.
      char chunkLength = 'P';
      int offset = -1;
      while (true) {
         // Steps over the length char read at the end of the previous pass; on the first pass it
         // moves from -1 to 0.
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int position = 0;
         do {
            int mask;
            // The mask cycles with period 7 over the chunk and is XORed with 8 before use, so
            // position 0 uses 95 ^ 8 = 87 and position 7 uses the same mask again.
            switch (position % 7) {
               case 0:
                  mask = 95;
                  break;
               case 1:
                  mask = 4;
                  break;
               case 2:
                  mask = 98;
                  break;
               case 3:
                  mask = 95;
                  break;
               case 4:
                  mask = 106;
                  break;
               case 5:
                  mask = 67;
                  break;
               default:
                  mask = 46;
                  break;
            }
            chars[position] = (char) (chars[position] ^ (8 ^ mask));
            position++;
         } while (position < chars.length);
         decoded[count++] = new String(chars).intern();
         // Ends once the offset reaches the packed length; otherwise the char at the new offset
         // gives the length of the next chunk.
         if ((offset += chunkLength) >= packedLength) {
            break;
         }
         chunkLength = packed.charAt(offset);
      }
      encodedStrings = decoded;
      // Starts all null; decodeString fills each slot on first use.
      decodedStrings = new String[3];
   }

   /**
    * Stores the owning client and the captured values without checking them.
    */
   LicenseTicketRequest(AbstractTicketClient owner, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
      this.this$0 = owner;
      this.val$errorRef = errorRef;
      this.val$allowOldTicketReuse = allowOldTicketReuse;
      this.val$serverUrl = serverUrl;
      this.val$newLicenseRef = newLicenseRef;
   }

   /**
    * With no guard state, a license may be requested, a message is built only if that request
    * fails, the result is shown through the client's guard, and the descriptor's values are stored
    * on the owner. With a guard state, the request is limited to ticket or conflict errors and a
    * message is chosen by error type. A client check then decides between applying and showing the
    * result, which ends the method, and skipping straight to the store step.
    */
   @Override
   public void activate(Application application) {
      try {
         // Each key below is this seed XORed with its own constant and is passed as an extra
         // argument to the matching reflective call.
         long seed = 21924806603455L;
         long requestKey = seed ^ 0x3716aa8f78c6L;
         long describeKey = seed ^ 0x60aed8f78ffL;
         long bundleKey = seed ^ 0x339f97354c16L;
         long conflictDetailsKey = seed ^ 0x22343fbae7c9L;
         long conflictMessageKey = seed ^ 0x1055f8b9a51eL;
         // Splits the 64-bit key into three parts: >>> 48 keeps bits 48-63, << 16 >>> 32 keeps
         // bits 16-47, and << 48 >>> 48 keeps bits 0-15; onResult shows the matching reassembly.
         int conflictMessageHigh = (int) (conflictMessageKey >>> 48);
         int conflictMessageMid = (int) (conflictMessageKey << 16 >>> 32);
         int conflictMessageLow = (int) (conflictMessageKey << 48 >>> 48);
         long checkKey = seed ^ 0x412ec32d755fL;
         long applyKey = seed ^ 0x1f3caae4122bL;
         long prepareKey = seed ^ 0x314366541c63L;
         long installKey = seed ^ 0x10a5e6d65c31L;
         long notifyKey = seed ^ 0x74d26a5e5a9dL;
         long expireKey = seed ^ 0x3eebd844c386L;
         int expireHigh = (int) (expireKey >>> 48);
         int expireMid = (int) (expireKey << 16 >>> 32);
         int expireLow = (int) (expireKey << 48 >>> 48);
         long holderCheckKey = seed ^ 0x26e6e6825905L;
         int holderCheckHigh = (int) (holderCheckKey >>> 48);
         int holderCheckMid = (int) (holderCheckKey << 16 >>> 32);
         int holderCheckLow = (int) (holderCheckKey << 48 >>> 48);
         long stateKey = seed ^ 0x4d48f64ab5ecL;
         int stateHigh = (int) (stateKey >>> 48);
         int stateMid = (int) (stateKey << 16 >>> 32);
         int stateLow = (int) (stateKey << 48 >>> 48);
         long showKey = seed ^ 0x25b595e10f13L;
         int showHigh = (int) (showKey >>> 48);
         int showMid = (int) (showKey << 16 >>> 32);
         int showLow = (int) (showKey << 48 >>> 48);
         long firstValueKey = seed ^ 0x41cb479ac56cL;
         long secondValueKey = seed ^ 0x53f37b5f7fc1L;
         long storeKey = seed ^ 0x79880d31ed1cL;
         // Only tested against null below; that test selects the path through the rest of the
         // method, and the array's contents are not read here.
         int[] flags = ExecutionGuard.state();
         Object owner = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
         Object ownerPart = ArgPacker.resolveField(3504585633273786462L, seed).get(owner);
         // Calls a method with false on a part of the owner before any other work; onResult starts
         // with the same kind of call.
         invokeUnwrapped(ArgPacker.resolveMethod(3729079169365268556L, seed), ownerPart, ArgPacker.packArgs(false));
         // The error may be null, in which case every instanceof test below is false and only the
         // notification branch treats it specially.
         GuardException error = (GuardException) ((Ref) ArgPacker.resolveField(3539175134381241198L, seed).get(this)).get();
         String message = null;

         // Without a guard state this boolean field alone decides whether to request; with one,
         // the error must also be a TicketException or a TicketConflictException.
         boolean requestLicense = ArgPacker.resolveField(3539206013104138290L, seed).getBoolean(this);
         if (flags != null) {
            requestLicense = requestLicense && (error instanceof TicketException || error instanceof TicketConflictException);
         }

         if (requestLicense) {
            DescriptorRecord requested = null;
            String failure = null;
            try {
               Object client = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
               Object[] requestArgs = ArgPacker.packArgs(ArgPacker.resolveField(3538717048078941965L, seed).get(this), requestKey);
               // Asks the owning client for a descriptor, passing another captured field and
               // requestKey; a normal return may still yield null.
               requested = (DescriptorRecord) invokeUnwrapped(ArgPacker.resolveMethod(3503893277507971798L, seed), client, requestArgs);
            } catch (ServerRequestException e) {
               // A request failure takes its text from a method on the exception; either failure
               // leaves requested null and keeps the flow going.
               failure = (String) invokeUnwrapped(ArgPacker.resolveMethod(3538788754134977456L, seed), e, ArgPacker.packArgs());
            } catch (ServerResponseException e) {
               // A response failure uses the exception's own message as the failure text.
               failure = e.getMessage();
            }
            ((Ref) ArgPacker.resolveField(3538879400681509839L, seed).get(this)).set(requested);
            // Without a guard state any failed request gets a message here; with one, only a
            // TicketException does, leaving conflicts to the per-type handling below.
            if (requested == null && (flags == null || error instanceof TicketException)) {
               message = (String) invokeUnwrapped(ArgPacker.resolveMethod(3503986235714961467L, seed), null,
                     ArgPacker.packArgs(error, describeKey, failure));
            }
         }

         Object licenseValue = message;
         if (flags != null) {
            // Runs only when no message exists yet; an error of another type, or a null error,
            // leaves the message null.
            if (message == null) {
               // A TicketException gets the general description with no failure detail.
               if (error instanceof TicketException) {
                  message = (String) invokeUnwrapped(ArgPacker.resolveMethod(3503986235714961467L, seed), null,
                        ArgPacker.packArgs(error, describeKey, null));
               } else if (error instanceof TicketRequestException) {
                  // Request and parse errors first fetch a resource-bundle text under a key from
                  // the decoded table and pass it as the detail.
                  Object detail = invokeUnwrapped(ArgPacker.resolveMethod(3739760775348681792L, seed), null,
                        ArgPacker.packArgs(decodeString(1001374800 + (char) -6502, 1001505870 - (char) -11248, (int) seed), bundleKey, new Object[0]));
                  message = (String) invokeUnwrapped(ArgPacker.resolveMethod(3503986235714961467L, seed), null,
                        ArgPacker.packArgs(error, describeKey, detail));
               } else if (error instanceof TicketParseException) {
                  Object detail = invokeUnwrapped(ArgPacker.resolveMethod(3739760775348681792L, seed), null,
                        ArgPacker.packArgs(decodeString(1001374800 + (char) -6501, -1001374800 + -(char) -11366, (int) seed), bundleKey, new Object[0]));
                  message = (String) invokeUnwrapped(ArgPacker.resolveMethod(3503986235714961467L, seed), null,
                        ArgPacker.packArgs(error, describeKey, detail));
               } else if (error instanceof TicketConflictException) {
                  // A conflict is formatted by a separate method that takes its key in three
                  // parts, the exception's message and details read from the exception.
                  TicketConflictException conflict = (TicketConflictException) error;
                  String conflictText = conflict.getMessage();
                  short conflictHigh = (short) conflictMessageHigh;
                  Object details = invokeUnwrapped(ArgPacker.resolveMethod(3504204115972616352L, seed), conflict,
                        ArgPacker.packArgs(conflictDetailsKey));
                  message = (String) invokeUnwrapped(ArgPacker.resolveMethod(3538924519870385058L, seed), null,
                        ArgPacker.packArgs(conflictHigh, conflictMessageMid, conflictMessageLow, conflictText, details));
               }
            }
            // On this path the license is read back from the Ref, so when no request was made this
            // run, whatever the Ref already held is used.
            licenseValue = ((Ref) ArgPacker.resolveField(3538879400681509839L, seed).get(this)).get();
         }
         DescriptorRecord license = (DescriptorRecord) licenseValue;

         boolean showResult = true;
         AbstractTicketClient client = (AbstractTicketClient) ArgPacker.resolveField(3539086967826171861L, seed).get(this);
         if (flags != null) {
            // A false answer skips the whole display block and goes straight to the final store
            // step.
            boolean accepted = (Boolean) invokeUnwrapped(ArgPacker.resolveMethod(3538479077114137499L, seed), client,
                  ArgPacker.packArgs(checkKey));
            if (accepted) {
               owner = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
               // Applies the license, which may be null, to the owner before any display, then
               // re-reads the client for the guard lookup.
               invokeUnwrapped(ArgPacker.resolveMethod(3692848561845755330L, seed), owner, ArgPacker.packArgs(license, applyKey));
               client = (AbstractTicketClient) ArgPacker.resolveField(3539086967826171861L, seed).get(this);
            } else {
               showResult = false;
            }
         }

         if (showResult) {
            // Prepares the client's guard before the title is fetched from the resource bundle.
            Object guard = ArgPacker.resolveField(3505545194229875571L, seed).get(client);
            invokeUnwrapped(ArgPacker.resolveMethod(3701405586671114809L, seed), guard, ArgPacker.packArgs(prepareKey));
            String title = (String) invokeUnwrapped(ArgPacker.resolveMethod(3739760775348681792L, seed), null,
                  ArgPacker.packArgs(decodeString(1001374800 + (char) -6504, 1001505870 - (char) -13621, (int) seed), bundleKey, new Object[0]));

            boolean finished = false;
            // Runs with no guard state, or with a guard state and a descriptor; with a guard state
            // and no descriptor it falls through to the holder and result display.
            if (flags == null || license != null) {
               if (flags != null) {
                  owner = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
                  invokeUnwrapped(ArgPacker.resolveMethod(3502738754029792167L, seed), owner, ArgPacker.packArgs(installKey, license));
               }
               NotificationType type = NotificationType.ERROR;
               // An ERROR notification is posted only with a guard state, a message and a
               // non-conflict error; otherwise, if there was no error at all, a method receives a
               // predicate matching notifications of the same type and title.
               if (message != null && flags != null && !(error instanceof TicketConflictException)) {
                  invokeUnwrapped(ArgPacker.resolveMethod(3485639071764441486L, seed), null,
                        ArgPacker.packArgs(notifyKey, title, message, type));
               } else if (error == null) {
                  invokeUnwrapped(ArgPacker.resolveMethod(3527732439619033345L, seed), null,
                        ArgPacker.packArgs((short) expireHigh,
                              (Predicate<Notification>) notification -> isSameNotification(type, title, notification),
                              expireMid, expireLow));
               }
               // Without a guard state the result display below still runs; with one, the work
               // ends here.
               finished = flags != null;
            }

            if (!finished) {
               AbstractTicketClient current = (AbstractTicketClient) ArgPacker.resolveField(3539086967826171861L, seed).get(this);
               boolean handled = false;
               if (flags != null) {
                  // With a guard state, a LicenseHolder on the client may handle the outcome
                  // itself, and a true answer skips the result display.
                  if (ArgPacker.resolveField(3506002001520446762L, seed).get(current) instanceof LicenseHolder) {
                     current = (AbstractTicketClient) ArgPacker.resolveField(3539086967826171861L, seed).get(this);
                     LicenseHolder holder = (LicenseHolder) ArgPacker.resolveField(3506002001520446762L, seed).get(current);
                     handled = (Boolean) invokeUnwrapped(ArgPacker.resolveMethod(3538519802443673080L, seed), holder,
                           ArgPacker.packArgs((short) holderCheckHigh, holderCheckMid, holderCheckLow));
                  }
                  if (!handled) {
                     current = (AbstractTicketClient) ArgPacker.resolveField(3539086967826171861L, seed).get(this);
                  }
               }
               if (!handled) {
                  // Shows the result through the client's guard with the application and the
                  // holder's LicenseState.
                  ExecutionGuard resultGuard = (ExecutionGuard) ArgPacker.resolveField(3505545194229875571L, seed).get(current);
                  owner = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
                  Object holderValue = ArgPacker.resolveField(3506002001520446762L, seed).get(owner);
                  LicenseState state = (LicenseState) invokeUnwrapped(ArgPacker.resolveMethod(3676970443830199937L, seed), holderValue,
                        ArgPacker.packArgs((short) stateHigh, stateMid, stateLow));
                  // The title and message pair is null when there is no message, so the guard
                  // receives no error text.
                  ValuePair result = message != null ? new ValuePair<>(title, message) : null;
                  invokeUnwrapped(ArgPacker.resolveMethod(3512299948743209093L, seed), resultGuard,
                        ArgPacker.packArgs((short) showHigh, application, showMid, state, showLow, result));
               }
            }

            // With a guard state the method ends here, so the store step below runs only on the
            // other path or after a failed client check.
            if (flags != null) {
               return;
            }
         }

         // Nothing is stored when there is no descriptor.
         if (license == null) {
            return;
         }
         owner = ArgPacker.resolveField(3539086967826171861L, seed).get(this);
         // Copies two values from the descriptor onto the owner, each read and the store call
         // using its own key.
         Object firstValue = invokeUnwrapped(ArgPacker.resolveMethod(3503644722251751068L, seed), license,
               ArgPacker.packArgs(firstValueKey));
         Object secondValue = invokeUnwrapped(ArgPacker.resolveMethod(3503705308222746274L, seed), license,
               ArgPacker.packArgs(secondValueKey));
         invokeUnwrapped(ArgPacker.resolveMethod(3502264027353689872L, seed), owner,
               ArgPacker.packArgs(firstValue, secondValue, storeKey));
      } catch (Throwable thrown) {
         // Rethrows any failure unchanged, checked exceptions included, so the caller sees the
         // original throwable.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rebuilds the seed from a key passed in three parts and repeats the first call of activate
    * with false. It then writes two values from the stored descriptor to a target, which is the
    * descriptor itself or the owner.
    */
   @Override
   public void onResult(short keyHigh, int keyMid, int keyLow) {
      try {
         // The short goes to bits 48-63 and its sign-extension bits fall off the top, keyMid << 32
         // >>> 16 lands in bits 16-47, and keyLow keeps only its low 16 bits. For example, high 1,
         // mid 2 and low 3 give 0x0001_0000_0002_0003.
         long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
         long firstValueKey = seed ^ 0x482569abca5aL;
         long secondValueKey = seed ^ 0x5a1d556e70f7L;
         long storeKey = seed ^ 0x70662300e22aL;
         Object owner = ArgPacker.resolveField(4479767946986473699L, seed).get(this);
         Object ownerPart = ArgPacker.resolveField(4581502219081858920L, seed).get(owner);
         invokeUnwrapped(ArgPacker.resolveMethod(4392786795694282618L, seed), ownerPart, ArgPacker.packArgs(false));
         DescriptorRecord license = (DescriptorRecord) ((Ref) ArgPacker.resolveField(4479579689951730937L, seed).get(this)).get();
         Object target = license;
         // A positive keyMid makes the owner the target and returns early when no descriptor is
         // stored; otherwise the descriptor itself is the target.
         if (keyMid > 0) {
            if (target == null) {
               return;
            }
            target = ArgPacker.resolveField(4479767946986473699L, seed).get(this);
         }
         // Each value is read from the descriptor with its own key before both are written to the
         // target with storeKey.
         Object firstValue = invokeUnwrapped(ArgPacker.resolveMethod(4587333631148413354L, seed), license,
               ArgPacker.packArgs(firstValueKey));
         Object secondValue = invokeUnwrapped(ArgPacker.resolveMethod(4587374185196904852L, seed), license,
               ArgPacker.packArgs(secondValueKey));
         invokeUnwrapped(ArgPacker.resolveMethod(4588186695731159078L, seed), target,
               ArgPacker.packArgs(firstValue, secondValue, storeKey));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Serves as the predicate built in activate; a type mismatch returns false before any title
    * comparison, and titles are compared by a static method.
    */
   private static boolean isSameNotification(NotificationType type, String title, Notification notification) {
      try {
         long seed = 103185292110238L;
         if (type != notification.getType()) {
            return false;
         }
         return (Boolean) invokeUnwrapped(ArgPacker.resolveMethod(-6333304357460784344L, seed), null,
               ArgPacker.packArgs(title, notification.getTitle()));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Invokes reflectively and rethrows the exception thrown by the invoked method itself.
   private static Object invokeUnwrapped(Method method, Object target, Object[] arguments) throws Throwable {
      try {
         return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Without this unwrapping, activate's catch clauses for the request and response
         // exceptions would see InvocationTargetException instead.
         throw e.getTargetException();
      }
   }

   // Decodes an entry of the encoded string table, caching the result.
   private static String decodeString(int id, int mix, int seed) {
      // Only the low 16 bits pick the slot, so different id and seed pairs may share a slot and
      // its cached text; the slot must fall inside the three-entry table.
      int slot = (id ^ seed ^ 0xffff9855) & 0xffff;
      // Decodes once per slot; later calls return the cached text regardless of the mix passed.
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         // The low byte of the raw first char selects a shift from this 256-entry table; the first
         // char is then decoded like the rest.
         switch (chars[0] & 0xff) {
            case 0: shift = 138; break;
            case 1: shift = 207; break;
            case 2: shift = 164; break;
            case 3: shift = 29; break;
            case 4: shift = 55; break;
            case 5: shift = 19; break;
            case 6: shift = 94; break;
            case 7: shift = 101; break;
            case 8: shift = 118; break;
            case 9: shift = 150; break;
            case 10: shift = 216; break;
            case 11: shift = 165; break;
            case 12: shift = 161; break;
            case 13: shift = 26; break;
            case 14: shift = 74; break;
            case 15: shift = 198; break;
            case 16: shift = 15; break;
            case 17: shift = 219; break;
            case 18: shift = 202; break;
            case 19: shift = 18; break;
            case 20: shift = 116; break;
            case 21: shift = 103; break;
            case 22: shift = 131; break;
            case 23: shift = 212; break;
            case 24: shift = 151; break;
            case 25: shift = 226; break;
            case 26: shift = 137; break;
            case 27: shift = 178; break;
            case 28: shift = 195; break;
            case 29: shift = 215; break;
            case 30: shift = 129; break;
            case 31: shift = 32; break;
            case 32: shift = 142; break;
            case 33: shift = 43; break;
            case 34: shift = 88; break;
            case 35: shift = 110; break;
            case 36: shift = 152; break;
            case 37: shift = 182; break;
            case 38: shift = 232; break;
            case 39: shift = 193; break;
            case 40: shift = 158; break;
            case 41: shift = 159; break;
            case 42: shift = 210; break;
            case 43: shift = 146; break;
            case 44: shift = 60; break;
            case 45: shift = 44; break;
            case 46: shift = 3; break;
            case 47: shift = 169; break;
            case 48: shift = 245; break;
            case 49: shift = 57; break;
            case 50: shift = 5; break;
            case 51: shift = 162; break;
            case 52: shift = 120; break;
            case 53: shift = 183; break;
            case 54: shift = 50; break;
            case 55: shift = 112; break;
            case 56: shift = 84; break;
            case 57: shift = 144; break;
            case 58: shift = 6; break;
            case 59: shift = 248; break;
            case 60: shift = 133; break;
            case 61: shift = 153; break;
            case 62: shift = 77; break;
            case 63: shift = 24; break;
            case 64: shift = 239; break;
            case 65: shift = 99; break;
            case 66: shift = 111; break;
            case 67: shift = 241; break;
            case 68: shift = 251; break;
            case 69: shift = 200; break;
            case 70: shift = 177; break;
            case 71: shift = 117; break;
            case 72: shift = 62; break;
            case 73: shift = 80; break;
            case 74: shift = 254; break;
            case 75: shift = 95; break;
            case 76: shift = 8; break;
            case 77: shift = 39; break;
            case 78: shift = 217; break;
            case 79: shift = 156; break;
            case 80: shift = 48; break;
            case 81: shift = 106; break;
            case 82: shift = 213; break;
            case 83: shift = 126; break;
            case 84: shift = 105; break;
            case 85: shift = 223; break;
            case 86: shift = 192; break;
            case 87: shift = 236; break;
            case 88: shift = 253; break;
            case 89: shift = 128; break;
            case 90: shift = 41; break;
            case 91: shift = 113; break;
            case 92: shift = 66; break;
            case 93: shift = 222; break;
            case 94: shift = 45; break;
            case 95: shift = 71; break;
            case 96: shift = 246; break;
            case 97: shift = 69; break;
            case 98: shift = 7; break;
            case 99: shift = 63; break;
            case 100: shift = 40; break;
            case 101: shift = 249; break;
            case 102: shift = 11; break;
            case 103: shift = 155; break;
            case 104: shift = 61; break;
            case 105: shift = 170; break;
            case 106: shift = 243; break;
            case 107: shift = 136; break;
            case 108: shift = 205; break;
            case 109: shift = 225; break;
            case 110: shift = 208; break;
            case 111: shift = 168; break;
            case 112: shift = 42; break;
            case 113: shift = 97; break;
            case 114: shift = 9; break;
            case 115: shift = 209; break;
            case 116: shift = 229; break;
            case 117: shift = 20; break;
            case 118: shift = 87; break;
            case 119: shift = 231; break;
            case 120: shift = 75; break;
            case 121: shift = 203; break;
            case 122: shift = 59; break;
            case 123: shift = 67; break;
            case 124: shift = 72; break;
            case 125: shift = 34; break;
            case 126: shift = 220; break;
            case 127: shift = 37; break;
            case 128: shift = 122; break;
            case 129: shift = 14; break;
            case 130: shift = 30; break;
            case 131: shift = 89; break;
            case 132: shift = 109; break;
            case 133: shift = 85; break;
            case 134: shift = 148; break;
            case 135: shift = 130; break;
            case 136: shift = 143; break;
            case 137: shift = 135; break;
            case 138: shift = 255; break;
            case 139: shift = 31; break;
            case 140: shift = 98; break;
            case 141: shift = 139; break;
            case 142: shift = 244; break;
            case 143: shift = 173; break;
            case 144: shift = 79; break;
            case 145: shift = 185; break;
            case 146: shift = 47; break;
            case 147: shift = 187; break;
            case 148: shift = 184; break;
            case 149: shift = 86; break;
            case 150: shift = 176; break;
            case 151: shift = 93; break;
            case 152: shift = 194; break;
            case 153: shift = 125; break;
            case 154: shift = 53; break;
            case 155: shift = 154; break;
            case 156: shift = 172; break;
            case 157: shift = 25; break;
            case 158: shift = 13; break;
            case 159: shift = 235; break;
            case 160: shift = 234; break;
            case 161: shift = 141; break;
            case 162: shift = 134; break;
            case 163: shift = 121; break;
            case 164: shift = 107; break;
            case 165: shift = 233; break;
            case 166: shift = 27; break;
            case 167: shift = 204; break;
            case 168: shift = 115; break;
            case 169: shift = 65; break;
            case 170: shift = 201; break;
            case 171: shift = 52; break;
            case 172: shift = 247; break;
            case 173: shift = 96; break;
            case 174: shift = 228; break;
            case 175: shift = 4; break;
            case 176: shift = 127; break;
            case 177: shift = 230; break;
            case 178: shift = 46; break;
            case 179: shift = 147; break;
            case 180: shift = 188; break;
            case 181: shift = 163; break;
            case 182: shift = 92; break;
            case 183: shift = 196; break;
            case 184: shift = 140; break;
            case 185: shift = 242; break;
            case 186: shift = 181; break;
            case 187: shift = 252; break;
            case 188: shift = 197; break;
            case 189: shift = 90; break;
            case 190: shift = 33; break;
            case 191: shift = 70; break;
            case 192: shift = 211; break;
            case 193: shift = 175; break;
            case 194: shift = 224; break;
            case 195: shift = 100; break;
            case 196: shift = 83; break;
            case 197: shift = 54; break;
            case 198: shift = 166; break;
            case 199: shift = 145; break;
            case 200: shift = 36; break;
            case 201: shift = 0; break;
            case 202: shift = 56; break;
            case 203: shift = 199; break;
            case 204: shift = 119; break;
            case 205: shift = 51; break;
            case 206: shift = 123; break;
            case 207: shift = 16; break;
            case 208: shift = 238; break;
            case 209: shift = 23; break;
            case 210: shift = 21; break;
            case 211: shift = 68; break;
            case 212: shift = 81; break;
            case 213: shift = 64; break;
            case 214: shift = 167; break;
            case 215: shift = 124; break;
            case 216: shift = 237; break;
            case 217: shift = 104; break;
            case 218: shift = 1; break;
            case 219: shift = 171; break;
            case 220: shift = 28; break;
            case 221: shift = 160; break;
            case 222: shift = 10; break;
            case 223: shift = 38; break;
            case 224: shift = 206; break;
            case 225: shift = 73; break;
            case 226: shift = 22; break;
            case 227: shift = 78; break;
            case 228: shift = 218; break;
            case 229: shift = 102; break;
            case 230: shift = 214; break;
            case 231: shift = 179; break;
            case 232: shift = 174; break;
            case 233: shift = 108; break;
            case 234: shift = 149; break;
            case 235: shift = 250; break;
            case 236: shift = 49; break;
            case 237: shift = 2; break;
            case 238: shift = 240; break;
            case 239: shift = 191; break;
            case 240: shift = 157; break;
            case 241: shift = 189; break;
            case 242: shift = 17; break;
            case 243: shift = 58; break;
            case 244: shift = 91; break;
            case 245: shift = 114; break;
            case 246: shift = 76; break;
            case 247: shift = 227; break;
            case 248: shift = 82; break;
            case 249: shift = 186; break;
            case 250: shift = 132; break;
            case 251: shift = 221; break;
            case 252: shift = 180; break;
            case 253: shift = 12; break;
            case 254: shift = 35; break;
            default: shift = 190; break;
         }
         // The low byte of mix ^ seed starts the mask for even positions and the next byte the
         // mask for odd ones, each reduced by shift modulo 256. For example, a byte of 10 with
         // shift 20 gives -10 + 256 = 246.
         int mixed = mix ^ seed;
         int evenMask = (mixed & 0xff) - shift;
         if (evenMask < 0) {
            evenMask += 256;
         }
         int oddMask = ((mixed & 0xffff) >>> 8) - shift;
         if (oddMask < 0) {
            oddMask += 256;
         }
         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenMask);
               // Rotates the mask right by 3 within 8 bits and XORs in the char just decoded, so
               // each char depends on the earlier ones of the same parity; 0x01 rotates to 0x20.
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
            }
         }
         // Interned so repeated lookups of a slot return the same instance.
         decodedStrings[slot] = new String(chars).intern();
      }
      return decodedStrings[slot];
   }

   /**
    * The cast to T is erased at run time, so any Throwable, checked or not, leaves unchanged; the
    * RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
