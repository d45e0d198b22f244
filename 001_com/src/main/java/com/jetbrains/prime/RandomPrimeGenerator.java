/*
 * Runs a keyed round test on a BigInteger. generate first merges three caller key parts into one
 * long and checks its arguments. It can return early on several conditions; otherwise it derives
 * helper values from the number and loops once per requested round. Each round takes a value drawn
 * with the SecureRandom through a power step and a repeated-squaring chain, and the deciding
 * branch returns a PrimeResult. Every arithmetic step is a Method or Field that ArgPacker looks up
 * from a numeric hash plus the combined key, and PrimeResult.getTag and the signs of the key parts
 * choose among branches throughout. The static initializer must finish first: it fills the
 * four-entry ENCRYPTED_STRINGS table and the three constants, while decryptString fills
 * DECRYPTED_STRINGS lazily for exception messages.
 */
package com.jetbrains.prime;

import com.intellij.ide.session.core.AbstractService;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Only static members are declared, so no instance is ever needed despite the abstract modifier;
 * generate is the single public entry point.
 */
public abstract class RandomPrimeGenerator {
    /**
     * ONE, TWO and THREE are filled in that order by the initializer, each from one reflective
     * call with 1L, 2L and 3L respectively; being static final they cannot change afterwards.
     */
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;
    /**
     * Four encoded entries built by the initializer; decryptString picks one by slot and reads its
     * first character to choose an offset.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Lazily filled cache parallel to ENCRYPTED_STRINGS; a null cell means that slot has not been
     * decoded yet.
     */
    private static final String[] DECRYPTED_STRINGS;

    static {
        try {
            // Combined key used only for the three constant lookups below; generate builds its own
            // key from its arguments instead.
            long key = 125711775588270L;
            String[] strings = new String[4];
            int count = 0;
            String data = "";
            int dataLength = ""
                    .length();
            // Length of the first chunk only; every later length is read from the data itself,
            // from the character just after the previous chunk.
            char chunkLength = '\t';
            // Starts at -1 because the loop pre-increments it before each substring, and that same
            // increment steps over the length character between chunks.
            int position = -1;
            // Combined by XOR with the per-index mask; the second pass switches it to 125, so
            // equal chunks decode differently in the two passes.
            int salt = 116;
            // Tells the loop whether it is already in the second pass, after which running out of
            // data ends the loop instead of loading more.
            boolean lastPart = false;
            // the data is split into length-prefixed chunks, each one xor-decoded into a table entry
            while (true) {
                position++;
                // The chunk must lie wholly within data or substring throws, and that exception is
                // rethrown from the initializer by the outer catch.
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask repeats every seven characters, so index 9 uses the same mask as
                    // index 2 (48); with salt 116 the value XORed there is 116 ^ 48 = 68.
                    switch (index % 7) {
                        case 0:
                            mask = 123;
                            break;
                        case 1:
                            mask = 120;
                            break;
                        case 2:
                            mask = 48;
                            break;
                        case 3:
                            mask = 90;
                            break;
                        case 4:
                            mask = 14;
                            break;
                        case 5:
                            mask = 127;
                            break;
                        default:
                            mask = 122;
                            break;
                    }
                    // Each character is XORed with salt ^ mask rather than with the mask alone,
                    // which ties the result to the pass as well as to the position.
                    chars[index] = (char) (chars[index] ^ (salt ^ mask));
                    index++;
                } while (index < chars.length);
                // Entries are stored in decoding order across both passes; the array has four
                // cells, so both passes together must yield at most four chunks or the store
                // throws.
                strings[count++] = new String(chars).intern();
                // Advances past the chunk; if data remains, the character there gives the next
                // chunk length and the next pre-increment skips over it.
                if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue;
                }
                // Reached once the current data is used up: the first time it sets up the second
                // pass, the second time it ends the loop.
                if (lastPart) {
                    break;
                }
                // Second pass setup: new data, a first chunk length of 24, salt 125, and position
                // reset to -1 for the same pre-increment as before.
                data = "";
                dataLength = ""
                        .length();
                chunkLength = '\u0018';
                position = -1;
                salt = 125;
                lastPart = true;
            }
            // Assigned only after both passes have finished, so the field holds either nothing or
            // the complete table.
            ENCRYPTED_STRINGS = strings;
            // Same length as the encoded table so every slot has a cache cell; all cells start
            // null until decryptString fills them.
            DECRYPTED_STRINGS = new String[4];
            // packArgs receives a single long, so the resolved static method is called with one
            // argument; its return is cast to BigInteger, and any other type fails with
            // ClassCastException inside the outer try.
            Object[] oneArguments = ArgPacker.packArgs(1L);
            Method oneMethod = ArgPacker.resolveMethod(6671003494841022954L, key);
            BigInteger one;
            try {
                // A static method is invoked, so the receiver is null.
                one = (BigInteger) oneMethod.invoke(null, oneArguments);
            } catch (InvocationTargetException e) {
                // Method.invoke wraps whatever the callee throws in InvocationTargetException;
                // rethrowing the target hands the original exception to the outer catch.
                throw e.getTargetException();
            }
            ONE = one;
            // Looked up with the same hash and key as for ONE; only the packed argument differs.
            Object[] twoArguments = ArgPacker.packArgs(2L);
            Method twoMethod = ArgPacker.resolveMethod(6671003494841022954L, key);
            BigInteger two;
            try {
                two = (BigInteger) twoMethod.invoke(null, twoArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TWO = two;
            // Same lookup again, this time with 3L as the argument.
            Object[] threeArguments = ArgPacker.packArgs(3L);
            Method threeMethod = ArgPacker.resolveMethod(6671003494841022954L, key);
            BigInteger three;
            try {
                three = (BigInteger) threeMethod.invoke(null, threeArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            THREE = three;
        } catch (Throwable thrown) {
            // A static initializer cannot throw checked exceptions, so sneakyThrow rethrows any
            // Throwable unchanged; the JVM then reports a non-Error as ExceptionInInitializerError
            // and the class stays unusable afterwards.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a PrimeResult for number after at most rounds random rounds; keyHigh, keyMid and
     * keyLow are merged into the key passed to every reflective lookup, and random must be
     * non-null. Argument problems surface as IllegalArgumentException, while exceptions from
     * invoked methods are rethrown unwrapped.
     */
    public static PrimeResult generate(BigInteger number, short keyHigh, SecureRandom random, int rounds, int keyMid,
                                       int keyLow) throws Throwable {
        // Packs keyHigh into bits 48-63, the 32 bits of keyMid into bits 16-47 and the low 16 bits
        // of keyLow into bits 0-15; the shift pairs drop sign-extension bits. For keyHigh 1,
        // keyMid 2, keyLow 3 the key is 0x0001000000020003, and any higher bits of keyLow are
        // lost.
        long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        // XOR with a 48-bit constant leaves the top 16 bits untouched, so validationKey is
        // negative exactly when keyHigh is.
        long validationKey = key ^ 0x4d14386684d7L;
        // Built the same way as validationKey and so also keeps keyHigh's sign; it is handed to
        // the candidate method in every round.
        long randomKey = key ^ 0x7333e005ec41L;
        // Read once and reused; many branches below take a different path when this tag is
        // non-null.
        String flag = PrimeResult.getTag();
        try {
            // The first reflective call gets validationKey, the number and a message decoded with
            // the key; its return value is ignored, so its only effect here is any exception it
            // throws.
            Object[] arguments = ArgPacker.packArgs(validationKey, number,
                    decryptString(66976770 + 18373, -66976770 - 7549, (int) key));
            Method target = ArgPacker.resolveMethod(-4763905580442674746L, key);
            try {
                target.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // random is checked only after that call, so a problem reported by the call wins over
            // a null random.
            if (random == null) {
                throw new IllegalArgumentException(decryptString(66976770 + 18372, -66976770 - 3731, (int) key));
            }
        } catch (IllegalArgumentException e) {
            // passThrough returns its argument unchanged, so an IllegalArgumentException from
            // either check reaches the caller exactly as thrown.
            throw passThrough(e);
        }
        Object current;
        resolveModulus: {
            int check;
            checkResolved: {
                int expected;
                compareSize: {
                    roundsChecked: {
                        IllegalArgumentException pending;
                        try {
                            // check and expected are shared by the labelled blocks below: they
                            // hold rounds and 1 here, then an int read from number and 2, or a 0/1
                            // flag tested against 0.
                            check = rounds;
                            expected = 1;
                            // A negative keyMid or a non-null tag skips the rounds check and goes
                            // straight to the check == expected test, comparing rounds with 1.
                            if (keyMid < 0 || flag != null) {
                                break compareSize;
                            }
                            // With keyMid non-negative and no tag, rounds must be at least 1; a
                            // value of 0 or below reaches the throw just after.
                            if (check >= expected) {
                                break roundsChecked;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw passThrough(e);
                            } catch (IllegalArgumentException rethrown) {
                                pending = rethrown;
                                throw passThrough(pending);
                            }
                        }
                        try {
                            // The error message is decoded from the table with the key's low 32
                            // bits.
                            throw new IllegalArgumentException(decryptString(66976770 + 18371, -66976770 - 19559, (int) key));
                        } catch (IllegalArgumentException e) {
                            pending = e;
                        }
                        throw passThrough(pending);
                    }
                    try {
                        Object[] arguments = ArgPacker.packArgs();
                        Method target = ArgPacker.resolveMethod(-5014118311446115739L, key);
                        try {
                            // An int-valued no-argument method resolved for number; its result
                            // replaces rounds in check.
                            check = (Integer) target.invoke(number, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // With a tag present, this int is treated as the 0/1 flag tested at check
                        // == 0.
                        if (flag != null) {
                            break checkResolved;
                        }
                        expected = 2;
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                }
                try {
                    // When check equals expected (2 on the normal path) the answer is decided
                    // without any rounds, by the same no-argument static method the round loop
                    // uses once all rounds have passed.
                    if (check == expected) {
                        Object[] arguments = ArgPacker.packArgs();
                        Method target = ArgPacker.resolveMethod(-4763863668913514392L, key);
                        try {
                            return (PrimeResult) target.invoke(null, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                try {
                    current = number;
                    // With keyHigh non-negative and no tag, a method resolved for number is called
                    // with int 0, and its Boolean result becomes check as 1 or 0.
                    if (keyHigh >= 0) {
                        if (flag != null) {
                            break resolveModulus;
                        }
                        Object[] arguments = ArgPacker.packArgs(0);
                        Method target = ArgPacker.resolveMethod(-5013771907558676846L, key);
                        Object receiver = current;
                        try {
                            current = target.invoke(receiver, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    check = ((Boolean) current).booleanValue() ? 1 : 0;
                    break checkResolved;
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
            }
            try {
                // A false result (check 0) ends the call early with a PrimeResult built from the
                // value of field ...553574; the same one-argument builder wraps values at the
                // other early exits.
                if (check == 0) {
                    Object[] arguments = ArgPacker.packArgs(ArgPacker.resolveField(-4763791323203553574L, key).get(null));
                    Method target = ArgPacker.resolveMethod(-4763743571997048823L, key);
                    try {
                        return (PrimeResult) target.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            // Any other outcome falls through to here, and number itself becomes the modulus used
            // by every later reduction and power step.
            current = number;
        }
        Object modulus = current;
        // adjusted comes from a two-argument instance method of number given field ...108715;
        // bound below uses the same method with field ...553574 instead, so the two differ only in
        // that argument.
        Object[] adjustArguments = ArgPacker.packArgs(ArgPacker.resolveField(-4764231098335108715L, key).get(null));
        Method adjustMethod = ArgPacker.resolveMethod(-4813852526977108372L, key);
        BigInteger adjusted;
        try {
            adjusted = (BigInteger) adjustMethod.invoke(number, adjustArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] boundArguments = ArgPacker.packArgs(ArgPacker.resolveField(-4763791323203553574L, key).get(null));
        Method boundMethod = ArgPacker.resolveMethod(-4813852526977108372L, key);
        BigInteger bound;
        try {
            bound = (BigInteger) boundMethod.invoke(number, boundArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] shiftArguments = ArgPacker.packArgs();
        Method shiftMethod = ArgPacker.resolveMethod(-4764156382579163692L, key);
        int shiftCount;
        try {
            // shiftCount is an int read from adjusted; it caps the squaring chain, which produces
            // new values only while step is below it.
            shiftCount = (Integer) shiftMethod.invoke(adjusted, shiftArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] oddArguments = ArgPacker.packArgs(shiftCount);
        Method oddMethod = ArgPacker.resolveMethod(-5014166172035009178L, key);
        BigInteger oddPart;
        int round;
        try {
            // oddPart is derived from adjusted and shiftCount and is used only as the exponent
            // argument of each round's power step.
            oddPart = (BigInteger) oddMethod.invoke(adjusted, oddArguments);
            round = 0;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        InvocationTargetException failure;
        // Each pass is one round; round starts at 0 and grows only when a round passes, and once
        // it reaches rounds the finished branch produces the result.
        roundLoop: while (true) {
            Object candidate = null;
            int finished;
            // While rounds remain, a static method receives field ...553574, randomKey, bound and
            // random and returns this round's candidate value.
            if (round < rounds) {
                Object[] witnessArguments = ArgPacker.packArgs(ArgPacker.resolveField(-4763791323203553574L, key).get(null),
                        randomKey, bound, random);
                Method witnessMethod = ArgPacker.resolveMethod(-4814339850782569308L, key);
                try {
                    candidate = witnessMethod.invoke(null, witnessArguments);
                } catch (InvocationTargetException e) {
                    failure = e;
                    // A failure inside the candidate method leaves the loop, and its original
                    // exception is thrown by the statement after the loop.
                    break roundLoop;
                }
                finished = 0;
            } else {
                finished = 1;
            }
            while (true) {
                // finished is set when rounds are exhausted, or when a round ends with a tag
                // present; the result then comes from the same no-argument method as the check ==
                // expected shortcut.
                if (finished != 0) {
                    Object[] resultArguments = ArgPacker.packArgs();
                    Method resultMethod = ArgPacker.resolveMethod(-4763863668913514392L, key);
                    try {
                        candidate = (PrimeResult) resultMethod.invoke(null, resultArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The finished result is returned only for positive keyMid.
                    if (keyMid > 0) {
                        return (PrimeResult) candidate;
                    }
                    finished = 0;
                    continue;
                }
                // From here the candidate is used as a BigInteger; it is first reduced against the
                // modulus with a one-argument instance method.
                BigInteger witness = (BigInteger) candidate;
                Object[] remainderArguments = ArgPacker.packArgs(modulus);
                Method remainderMethod = ArgPacker.resolveMethod(-4764083622301383311L, key);
                BigInteger remainder;
                try {
                    remainder = (BigInteger) remainderMethod.invoke(witness, remainderArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger value;
                powerReady: {
                    BigInteger exponent;
                    useExponent: {
                        exponentChosen: {
                            IllegalArgumentException pending;
                            try {
                                value = remainder;
                                // A negative keyHigh skips the power step and keeps the reduced
                                // value as it is.
                                if (keyHigh < 0) {
                                    break powerReady;
                                }
                                exponent = (BigInteger) ArgPacker.resolveField(-4764231098335108715L, key).get(null);
                                // With a tag, the reduced value goes to the three-argument method
                                // at powerReady together with field ...108715 and the modulus,
                                // instead of the candidate with oddPart.
                                if (flag != null) {
                                    break useExponent;
                                }
                                Object[] compareArguments = ArgPacker.packArgs(exponent);
                                Method compareMethod = ArgPacker.resolveMethod(-5013792854621491209L, key);
                                BigInteger receiver = value;
                                int comparison;
                                try {
                                    comparison = (Integer) compareMethod.invoke(receiver, compareArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // An int comparison of the reduced value with field ...108715:
                                // zero or below continues with the candidate and oddPart, while
                                // anything above ends the whole call by wrapping the reduced value
                                // in a PrimeResult.
                                if (comparison <= 0) {
                                    break exponentChosen;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw passThrough(e);
                                } catch (IllegalArgumentException rethrown) {
                                    pending = rethrown;
                                    throw passThrough(pending);
                                }
                            }
                            try {
                                Object[] resultArguments = ArgPacker.packArgs(remainder);
                                Method resultMethod = ArgPacker.resolveMethod(-4763743571997048823L, key);
                                try {
                                    return (PrimeResult) resultMethod.invoke(null, resultArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                pending = e;
                            }
                            throw passThrough(pending);
                        }
                        // On the normal path the original candidate, not its reduced form, is the
                        // receiver, with oddPart as the first argument and the modulus as the
                        // second.
                        value = witness;
                        exponent = oddPart;
                    }
                    // The same three-argument method is used later for every squaring step, with
                    // field ...553574 in place of the exponent.
                    Object[] powerArguments = ArgPacker.packArgs(exponent, modulus);
                    Method powerMethod = ArgPacker.resolveMethod(-5013929065695802284L, key);
                    BigInteger receiver = value;
                    try {
                        value = (BigInteger) powerMethod.invoke(receiver, powerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // accumulator holds the round's running value; the chain below replaces it in
                // place, and previous trails it by one step.
                BigInteger accumulator = value;
                String roundFlag;
                skipRound: {
                    finishRound: {
                        roundPassed: {
                            IllegalArgumentException pending;
                            IllegalArgumentException secondary;
                            roundFailed: {
                                try {
                                    roundFlag = flag;
                                    if (keyHigh < 0) {
                                        break skipRound;
                                    }
                                    // With a tag the round ends here and control moves to the
                                    // finished branch.
                                    if (roundFlag != null) {
                                        break finishRound;
                                    }
                                    BigInteger receiver = accumulator;
                                    Object[] compareArguments = ArgPacker.packArgs(
                                            ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                    Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                    boolean matchesOne;
                                    try {
                                        matchesOne = (Boolean) compareMethod.invoke(receiver, compareArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // If the running value matches field ...108715 under the
                                    // resolved Boolean method, the round passes at once and round
                                    // is increased.
                                    if (matchesOne) {
                                        break roundPassed;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw passThrough(e);
                                    } catch (IllegalArgumentException rethrown) {
                                        pending = rethrown;
                                        break roundFailed;
                                    }
                                }
                                int matchesAdjusted;
                                matchKnown: {
                                    try {
                                        try {
                                            BigInteger receiver = accumulator;
                                            Object[] compareArguments = ArgPacker.packArgs(adjusted);
                                            Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                            try {
                                                // Same Boolean method as above, now tested against
                                                // adjusted.
                                                matchesAdjusted = ((Boolean) compareMethod.invoke(receiver, compareArguments))
                                                        .booleanValue() ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (flag != null) {
                                                break matchKnown;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            pending = e;
                                            break roundFailed;
                                        }
                                        // A match with adjusted passes the round directly only
                                        // when keyMid is positive; otherwise the match is reset to
                                        // 0 and the chain below decides.
                                        if (matchesAdjusted != 0 && keyMid > 0) {
                                            break roundPassed;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        secondary = e;
                                        throw passThrough(secondary);
                                    }
                                    matchesAdjusted = 0;
                                }
                                // passed starts from the adjusted match and is set to 1 later when
                                // a chain value matches adjusted with keyLow positive.
                                int passed = matchesAdjusted;
                                BigInteger previous = accumulator;
                                // step counts the values already produced; with shiftCount 3 new
                                // values are made at step 1 and step 2, so at most two, and
                                // shiftCount 1 allows none.
                                int step = 1;
                                while (true) {
                                    int done;
                                    if (step < shiftCount) {
                                        BigInteger receiver = accumulator;
                                        Object[] squareArguments = ArgPacker.packArgs(
                                                ArgPacker.resolveField(-4763791323203553574L, key).get(null), modulus);
                                        Method squareMethod = ArgPacker.resolveMethod(-5013929065695802284L, key);
                                        try {
                                            // Each step replaces accumulator with the
                                            // three-argument method applied to itself, field
                                            // ...553574 and the modulus.
                                            accumulator = (BigInteger) squareMethod.invoke(receiver, squareArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        done = 0;
                                    } else {
                                        done = 1;
                                    }
                                    while (true) {
                                        IllegalArgumentException failed;
                                        IllegalArgumentException failedAgain;
                                        squareFailed: {
                                            int matches;
                                            String stepFlag;
                                            stateRead: {
                                                stateReady: {
                                                    // done 0 means a new value was just produced and
                                                    // must be tested; done 1 means the chain has ended
                                                    // and the round outcome is settled further down.
                                                    if (done == 0) {
                                                        squareDone: {
                                                            BigInteger squared;
                                                            squareKept: {
                                                                compareDone: {
                                                                    IllegalArgumentException stepFailure;
                                                                    try {
                                                                        BigInteger receiver = accumulator;
                                                                        Object[] compareArguments = ArgPacker.packArgs(adjusted);
                                                                        Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                                                        try {
                                                                            matches = ((Boolean) compareMethod.invoke(receiver,
                                                                                    compareArguments)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException e) {
                                                                            throw e.getTargetException();
                                                                        }
                                                                        stepFlag = flag;
                                                                        if (keyHigh < 0) {
                                                                            break stateRead;
                                                                        }
                                                                        if (stepFlag != null) {
                                                                            break stateReady;
                                                                        }
                                                                        if (flag != null) {
                                                                            break compareDone;
                                                                        }
                                                                    } catch (IllegalArgumentException e) {
                                                                        try {
                                                                            throw passThrough(e);
                                                                        } catch (IllegalArgumentException rethrown) {
                                                                            stepFailure = rethrown;
                                                                            throw passThrough(stepFailure);
                                                                        }
                                                                    }
                                                                    markerSet: {
                                                                        try {
                                                                            // A value that does not match adjusted goes straight
                                                                            // to the test against field ...108715.
                                                                            if (matches == 0) {
                                                                                break markerSet;
                                                                            }
                                                                        } catch (IllegalArgumentException e) {
                                                                            stepFailure = e;
                                                                            throw passThrough(stepFailure);
                                                                        }
                                                                        int marker = 1;
                                                                        // For positive keyLow a match with adjusted marks
                                                                        // the round as passed and ends the chain; for other
                                                                        // keyLow the match is only recorded through
                                                                        // AbstractService.setMarked(true) and the chain goes
                                                                        // on.
                                                                        if (keyLow > 0) {
                                                                            passed = marker;
                                                                            try {
                                                                                if (flag == null) {
                                                                                    done = 1;
                                                                                    continue;
                                                                                }
                                                                                marker = AbstractService.isMarked() ? 1 : 0;
                                                                            } catch (IllegalArgumentException e) {
                                                                                try {
                                                                                    throw passThrough(e);
                                                                                } catch (IllegalArgumentException rethrown) {
                                                                                    throw passThrough(rethrown);
                                                                                }
                                                                            }
                                                                        }
                                                                        AbstractService.setMarked(marker != 0);
                                                                    }
                                                                    try {
                                                                        // A match with field ...108715 here ends the chain
                                                                        // with passed unchanged; otherwise previous takes
                                                                        // the current value, step advances and the outer
                                                                        // loop produces the next one.
                                                                        if (keyHigh >= 0) {
                                                                            squared = accumulator;
                                                                            if (flag == null) {
                                                                                Object[] compareArguments = ArgPacker.packArgs(
                                                                                        ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                                                                Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                                                                BigInteger receiver = squared;
                                                                                try {
                                                                                    matches = ((Boolean) compareMethod.invoke(receiver,
                                                                                            compareArguments)).booleanValue() ? 1 : 0;
                                                                                    break compareDone;
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                            }
                                                                            break squareKept;
                                                                        }
                                                                        break squareDone;
                                                                    } catch (IllegalArgumentException e) {
                                                                        throw passThrough(e);
                                                                    }
                                                                }
                                                                // When the chain stops on a match with field
                                                                // ...108715, previous still holds the value from the
                                                                // step before, which is the value the difference
                                                                // step uses.
                                                                if (matches != 0) {
                                                                    done = 1;
                                                                    continue;
                                                                }
                                                                squared = accumulator;
                                                            }
                                                            previous = squared;
                                                            step++;
                                                        }
                                                        // break leaves only the inner loop, returning to the
                                                        // outer loop to produce the next value or to end the
                                                        // chain.
                                                        if (flag != null) {
                                                            done = 1;
                                                            continue;
                                                        }
                                                        break;
                                                    }
                                                    // On the settled path the outcome starts from
                                                    // passed, which is 1 only after a match with
                                                    // adjusted.
                                                    if (keyMid < 0) {
                                                        done = 0;
                                                        continue;
                                                    }
                                                    matches = passed;
                                                }
                                                try {
                                                    stepFlag = flag;
                                                } catch (IllegalArgumentException e) {
                                                    failed = e;
                                                    break squareFailed;
                                                }
                                            }
                                            IllegalArgumentException checkFailure;
                                            checkDone: {
                                                checkReady: {
                                                    try {
                                                        if (keyMid < 0) {
                                                            break checkDone;
                                                        }
                                                        if (stepFlag != null) {
                                                            break checkReady;
                                                        }
                                                        // A passed round returns to the round loop through
                                                        // round++; otherwise the last value is tested once
                                                        // more against field ...108715.
                                                        if (matches != 0) {
                                                            break roundPassed;
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        failed = e;
                                                        break squareFailed;
                                                    }
                                                    try {
                                                        BigInteger receiver = accumulator;
                                                        Object[] compareArguments = ArgPacker.packArgs(
                                                                ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                                        Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                                        try {
                                                            matches = ((Boolean) compareMethod.invoke(receiver, compareArguments))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        failedAgain = e;
                                                        throw passThrough(failedAgain);
                                                    }
                                                }
                                                try {
                                                    stepFlag = flag;
                                                } catch (IllegalArgumentException e) {
                                                    checkFailure = e;
                                                    throw passThrough(checkFailure);
                                                }
                                            }
                                            Object result;
                                            resultReady: {
                                                wrapResult: {
                                                    compareResult: {
                                                        squareAgain: {
                                                            try {
                                                                // matches now says whether the last value equals
                                                                // field ...108715; if it does, previous already
                                                                // holds the value before it and no further step is
                                                                // needed.
                                                                if (stepFlag != null) {
                                                                    break compareResult;
                                                                }
                                                                if (matches != 0) {
                                                                    break squareAgain;
                                                                }
                                                            } catch (IllegalArgumentException e) {
                                                                checkFailure = e;
                                                                throw passThrough(checkFailure);
                                                            }
                                                            // Otherwise the chain ended without either match, so
                                                            // one more step is computed; previous keeps the old
                                                            // value, or takes the new one when that also misses
                                                            // field ...108715.
                                                            previous = accumulator;
                                                            BigInteger receiver = accumulator;
                                                            Object[] squareArguments = ArgPacker.packArgs(
                                                                    ArgPacker.resolveField(-4763791323203553574L, key).get(null), modulus);
                                                            Method squareMethod = ArgPacker.resolveMethod(-5013929065695802284L, key);
                                                            BigInteger next;
                                                            try {
                                                                next = (BigInteger) squareMethod.invoke(receiver, squareArguments);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            try {
                                                                Object[] compareArguments = ArgPacker.packArgs(
                                                                        ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                                                Method compareMethod = ArgPacker.resolveMethod(-5014578975718276644L, key);
                                                                try {
                                                                    matches = ((Boolean) compareMethod.invoke(next, compareArguments))
                                                                            .booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException e) {
                                                                    throw e.getTargetException();
                                                                }
                                                                if (flag != null) {
                                                                    break compareResult;
                                                                }
                                                                if (matches == 0) {
                                                                    previous = next;
                                                                }
                                                            } catch (IllegalArgumentException e) {
                                                                throw passThrough(e);
                                                            }
                                                        }
                                                        // The difference step reuses the method that
                                                        // produced adjusted, applied to previous with field
                                                        // ...108715, then reduces the outcome with the same
                                                        // modulus method used on each candidate.
                                                        BigInteger receiver = previous;
                                                        Object[] differenceArguments = ArgPacker.packArgs(
                                                                ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                                        Method differenceMethod = ArgPacker.resolveMethod(-4813852526977108372L, key);
                                                        Object difference;
                                                        try {
                                                            difference = differenceMethod.invoke(receiver, differenceArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        Object[] reduceArguments = ArgPacker.packArgs(modulus);
                                                        Method reduceMethod = ArgPacker.resolveMethod(-4764083622301383311L, key);
                                                        try {
                                                            remainder = (BigInteger) reduceMethod.invoke(difference, reduceArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        try {
                                                            result = remainder;
                                                            if (keyLow < 0) {
                                                                break resultReady;
                                                            }
                                                            if (flag != null) {
                                                                break wrapResult;
                                                            }
                                                            Object[] compareArguments = ArgPacker.packArgs(
                                                                    ArgPacker.resolveField(-4764231098335108715L, key).get(null));
                                                            Method compareMethod = ArgPacker.resolveMethod(-5013792854621491209L, key);
                                                            Object compared = result;
                                                            try {
                                                                matches = (Integer) compareMethod.invoke(compared, compareArguments);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException e) {
                                                            throw passThrough(e);
                                                        }
                                                    }
                                                    // A result comparing at or below field ...108715
                                                    // yields the no-argument outcome from hash
                                                    // ...052016; anything larger is wrapped by the same
                                                    // builder as the early exits.
                                                    if (matches <= 0) {
                                                        Object[] outcomeArguments = ArgPacker.packArgs();
                                                        Method outcomeMethod = ArgPacker.resolveMethod(-4763971211578052016L, key);
                                                        try {
                                                            return (PrimeResult) outcomeMethod.invoke(null, outcomeArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    result = remainder;
                                                }
                                                Object[] wrapArguments = ArgPacker.packArgs(result);
                                                Method wrapMethod = ArgPacker.resolveMethod(-4763743571997048823L, key);
                                                try {
                                                    result = wrapMethod.invoke(null, wrapArguments);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            return (PrimeResult) result;
                                        }
                                        try {
                                            // Reached only from the IllegalArgumentException
                                            // catches inside the chain; the exception is rethrown
                                            // unchanged.
                                            throw passThrough(failed);
                                        } catch (IllegalArgumentException e) {
                                            failedAgain = e;
                                        }
                                        throw passThrough(failedAgain);
                                    }
                                }
                            }
                            try {
                                // Rethrows an IllegalArgumentException caught during the first
                                // checks of the round.
                                throw passThrough(pending);
                            } catch (IllegalArgumentException e) {
                                secondary = e;
                            }
                            throw passThrough(secondary);
                        }
                        // Only a passed round increases the counter; with no tag the loop then
                        // draws the next candidate.
                        round++;
                    }
                    roundFlag = flag;
                }
                // No tag means the next round; with a tag the finished branch supplies the result
                // instead.
                if (roundFlag == null) {
                    continue roundLoop;
                }
                finished = 1;
            }
        }
        // Reached only through the break after the candidate method failed; the callee's own
        // exception is thrown, not the reflective wrapper.
        throw failure.getTargetException();
    }

    /**
     * Rejects number by throwing IllegalArgumentException whose message begins with name, and
     * returns normally otherwise. With a positive key and no tag, number must be non-null, a first
     * int-valued method on it must give at least 1 and a second at least 2; with key 0 only the
     * first value is checked.
     */
    private static void validate(long key, BigInteger number, String name) throws Throwable {
        String flag = PrimeResult.getTag();
        IllegalArgumentException failure;
        invalid: {
            IllegalArgumentException pending;
            IllegalArgumentException rethrown;
            wrapped: {
                InvocationTargetException invocationFailure;
                invocationFailed: {
                    Object current;
                    sizeRead: {
                        try {
                            current = number;
                            if (key < 0L) {
                                break sizeRead;
                            }
                            // Null is rejected only when no tag is set; with a tag the method call
                            // below runs on number as it is.
                            if (flag == null) {
                                if (current == null) {
                                    break invalid;
                                }
                                current = number;
                            }
                        } catch (IllegalArgumentException e) {
                            throw passThrough(e);
                        }
                        try {
                            Object[] arguments = ArgPacker.packArgs();
                            // A failure inside this call is kept and rethrown unwrapped after the
                            // blocks; an IllegalArgumentException from it takes the same rethrow
                            // path as the other argument errors.
                            Method target = ArgPacker.resolveMethod(4170718931012976718L, key);
                            Object receiver = current;
                            try {
                                current = target.invoke(receiver, arguments);
                            } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                break invocationFailed;
                            }
                        } catch (IllegalArgumentException e) {
                            pending = e;
                            break wrapped;
                        }
                    }
                    int size;
                    int minimum;
                    sizeChecked: {
                        try {
                            size = (Integer) current;
                            minimum = 1;
                            // For a zero key or with a tag, only the first value is checked
                            // against 1 and the second method is never called.
                            if (key <= 0L || flag != null) {
                                break sizeChecked;
                            }
                            if (size < minimum) {
                                break invalid;
                            }
                        } catch (IllegalArgumentException e) {
                            pending = e;
                            break wrapped;
                        }
                        try {
                            Object[] arguments = ArgPacker.packArgs();
                            // Second int-valued method on number, now held to a minimum of 2.
                            Method target = ArgPacker.resolveMethod(4520779367841762994L, key);
                            try {
                                size = (Integer) target.invoke(number, arguments);
                                minimum = 2;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            rethrown = e;
                            throw passThrough(rethrown);
                        }
                    }
                    try {
                        // The one test shared by both paths: minimum is 1 or 2 depending on which
                        // value size holds.
                        if (size < minimum) {
                            break invalid;
                        }
                        return;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw passThrough(failure);
                    }
                }
                try {
                    throw invocationFailure.getTargetException();
                } catch (IllegalArgumentException e) {
                    pending = e;
                }
            }
            try {
                throw passThrough(pending);
            } catch (IllegalArgumentException e) {
                rethrown = e;
            }
            throw passThrough(rethrown);
        }
        try {
            // String concatenation turns a null name into the text null; the rest of the message
            // is decoded with the key's low 32 bits.
            throw new IllegalArgumentException("" + name + decryptString(999933030 - (char) -685, -999801960 + -(char) -8705, (int) key));
        } catch (IllegalArgumentException e) {
            failure = e;
        }
        throw passThrough(failure);
    }

    // returns the exception unchanged so that callers can rethrow it
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        // Because callers write throw passThrough(e), the compiler sees a throw statement, so the
        // enclosing labelled block needs no further return or break.
        return e;
    }

    // decodes the table entry selected by index and key once and caches the result
    private static String decryptString(int index, int seed, int key) {
        // Folds index and the key's low 32 bits into a 16-bit slot; the slot must land in 0..3 to
        // fit the four-entry tables, so each index works only with matching keys.
        int slot = (index ^ key ^ 0xfffffaca) & 0xffff;
        // The cache is keyed by slot alone, so once a slot is decoded, later calls return that
        // string even with a different seed or key.
        if (DECRYPTED_STRINGS[slot] == null) {
            char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
            int offset;
            // The low byte of the entry's first encoded character picks the offset from this fixed
            // table; a character above 0xff selects by its low byte only.
            switch (chars[0] & 0xff) {
                case 0: offset = 27; break;
                case 1: offset = 108; break;
                case 2: offset = 98; break;
                case 3: offset = 153; break;
                case 4: offset = 177; break;
                case 5: offset = 5; break;
                case 6: offset = 45; break;
                case 7: offset = 178; break;
                case 8: offset = 42; break;
                case 9: offset = 96; break;
                case 10: offset = 46; break;
                case 11: offset = 242; break;
                case 12: offset = 117; break;
                case 13: offset = 197; break;
                case 14: offset = 107; break;
                case 15: offset = 188; break;
                case 16: offset = 222; break;
                case 17: offset = 245; break;
                case 18: offset = 137; break;
                case 19: offset = 173; break;
                case 20: offset = 115; break;
                case 21: offset = 206; break;
                case 22: offset = 127; break;
                case 23: offset = 20; break;
                case 24: offset = 143; break;
                case 25: offset = 21; break;
                case 26: offset = 50; break;
                case 27: offset = 35; break;
                case 28: offset = 217; break;
                case 29: offset = 233; break;
                case 30: offset = 203; break;
                case 31: offset = 31; break;
                case 32: offset = 252; break;
                case 33: offset = 78; break;
                case 34: offset = 102; break;
                case 35: offset = 227; break;
                case 36: offset = 64; break;
                case 37: offset = 181; break;
                case 38: offset = 147; break;
                case 39: offset = 149; break;
                case 40: offset = 171; break;
                case 41: offset = 235; break;
                case 42: offset = 196; break;
                case 43: offset = 109; break;
                case 44: offset = 207; break;
                case 45: offset = 36; break;
                case 46: offset = 167; break;
                case 47: offset = 194; break;
                case 48: offset = 24; break;
                case 49: offset = 32; break;
                case 50: offset = 248; break;
                case 51: offset = 13; break;
                case 52: offset = 198; break;
                case 53: offset = 94; break;
                case 54: offset = 69; break;
                case 55: offset = 87; break;
                case 56: offset = 62; break;
                case 57: offset = 175; break;
                case 58: offset = 124; break;
                case 59: offset = 141; break;
                case 60: offset = 247; break;
                case 61: offset = 55; break;
                case 62: offset = 28; break;
                case 63: offset = 12; break;
                case 64: offset = 79; break;
                case 65: offset = 243; break;
                case 66: offset = 179; break;
                case 67: offset = 7; break;
                case 68: offset = 125; break;
                case 69: offset = 234; break;
                case 70: offset = 53; break;
                case 71: offset = 52; break;
                case 72: offset = 192; break;
                case 73: offset = 155; break;
                case 74: offset = 34; break;
                case 75: offset = 139; break;
                case 76: offset = 182; break;
                case 77: offset = 160; break;
                case 78: offset = 100; break;
                case 79: offset = 118; break;
                case 80: offset = 22; break;
                case 81: offset = 6; break;
                case 82: offset = 164; break;
                case 83: offset = 190; break;
                case 84: offset = 216; break;
                case 85: offset = 184; break;
                case 86: offset = 104; break;
                case 87: offset = 71; break;
                case 88: offset = 66; break;
                case 89: offset = 68; break;
                case 90: offset = 168; break;
                case 91: offset = 237; break;
                case 92: offset = 129; break;
                case 93: offset = 80; break;
                case 94: offset = 84; break;
                case 95: offset = 51; break;
                case 96: offset = 195; break;
                case 97: offset = 10; break;
                case 98: offset = 54; break;
                case 99: offset = 122; break;
                case 100: offset = 9; break;
                case 101: offset = 19; break;
                case 102: offset = 130; break;
                case 103: offset = 135; break;
                case 104: offset = 60; break;
                case 105: offset = 39; break;
                case 106: offset = 187; break;
                case 107: offset = 193; break;
                case 108: offset = 172; break;
                case 109: offset = 240; break;
                case 110: offset = 136; break;
                case 111: offset = 205; break;
                case 112: offset = 23; break;
                case 113: offset = 220; break;
                case 114: offset = 250; break;
                case 115: offset = 112; break;
                case 116: offset = 76; break;
                case 117: offset = 0; break;
                case 118: offset = 48; break;
                case 119: offset = 72; break;
                case 120: offset = 165; break;
                case 121: offset = 232; break;
                case 122: offset = 61; break;
                case 123: offset = 186; break;
                case 124: offset = 249; break;
                case 125: offset = 86; break;
                case 126: offset = 176; break;
                case 127: offset = 128; break;
                case 128: offset = 56; break;
                case 129: offset = 43; break;
                case 130: offset = 18; break;
                case 131: offset = 191; break;
                case 132: offset = 41; break;
                case 133: offset = 251; break;
                case 134: offset = 210; break;
                case 135: offset = 121; break;
                case 136: offset = 146; break;
                case 137: offset = 38; break;
                case 138: offset = 201; break;
                case 139: offset = 213; break;
                case 140: offset = 110; break;
                case 141: offset = 33; break;
                case 142: offset = 152; break;
                case 143: offset = 26; break;
                case 144: offset = 255; break;
                case 145: offset = 73; break;
                case 146: offset = 63; break;
                case 147: offset = 120; break;
                case 148: offset = 132; break;
                case 149: offset = 70; break;
                case 150: offset = 106; break;
                case 151: offset = 83; break;
                case 152: offset = 142; break;
                case 153: offset = 253; break;
                case 154: offset = 199; break;
                case 155: offset = 219; break;
                case 156: offset = 93; break;
                case 157: offset = 3; break;
                case 158: offset = 114; break;
                case 159: offset = 103; break;
                case 160: offset = 44; break;
                case 161: offset = 244; break;
                case 162: offset = 88; break;
                case 163: offset = 154; break;
                case 164: offset = 91; break;
                case 165: offset = 116; break;
                case 166: offset = 81; break;
                case 167: offset = 58; break;
                case 168: offset = 238; break;
                case 169: offset = 200; break;
                case 170: offset = 170; break;
                case 171: offset = 225; break;
                case 172: offset = 99; break;
                case 173: offset = 49; break;
                case 174: offset = 119; break;
                case 175: offset = 90; break;
                case 176: offset = 185; break;
                case 177: offset = 208; break;
                case 178: offset = 67; break;
                case 179: offset = 228; break;
                case 180: offset = 2; break;
                case 181: offset = 111; break;
                case 182: offset = 180; break;
                case 183: offset = 37; break;
                case 184: offset = 226; break;
                case 185: offset = 157; break;
                case 186: offset = 82; break;
                case 187: offset = 209; break;
                case 188: offset = 214; break;
                case 189: offset = 65; break;
                case 190: offset = 159; break;
                case 191: offset = 150; break;
                case 192: offset = 29; break;
                case 193: offset = 229; break;
                case 194: offset = 75; break;
                case 195: offset = 77; break;
                case 196: offset = 161; break;
                case 197: offset = 113; break;
                case 198: offset = 131; break;
                case 199: offset = 40; break;
                case 200: offset = 221; break;
                case 201: offset = 89; break;
                case 202: offset = 254; break;
                case 203: offset = 169; break;
                case 204: offset = 241; break;
                case 205: offset = 101; break;
                case 206: offset = 95; break;
                case 207: offset = 215; break;
                case 208: offset = 162; break;
                case 209: offset = 134; break;
                case 210: offset = 231; break;
                case 211: offset = 133; break;
                case 212: offset = 138; break;
                case 213: offset = 14; break;
                case 214: offset = 47; break;
                case 215: offset = 145; break;
                case 216: offset = 212; break;
                case 217: offset = 105; break;
                case 218: offset = 1; break;
                case 219: offset = 8; break;
                case 220: offset = 236; break;
                case 221: offset = 57; break;
                case 222: offset = 230; break;
                case 223: offset = 97; break;
                case 224: offset = 85; break;
                case 225: offset = 151; break;
                case 226: offset = 158; break;
                case 227: offset = 183; break;
                case 228: offset = 204; break;
                case 229: offset = 11; break;
                case 230: offset = 148; break;
                case 231: offset = 30; break;
                case 232: offset = 223; break;
                case 233: offset = 211; break;
                case 234: offset = 74; break;
                case 235: offset = 126; break;
                case 236: offset = 17; break;
                case 237: offset = 202; break;
                case 238: offset = 4; break;
                case 239: offset = 140; break;
                case 240: offset = 246; break;
                case 241: offset = 16; break;
                case 242: offset = 123; break;
                case 243: offset = 166; break;
                case 244: offset = 189; break;
                case 245: offset = 224; break;
                case 246: offset = 92; break;
                case 247: offset = 59; break;
                case 248: offset = 156; break;
                case 249: offset = 239; break;
                case 250: offset = 15; break;
                case 251: offset = 174; break;
                case 252: offset = 218; break;
                case 253: offset = 25; break;
                case 254: offset = 144; break;
                default: offset = 163; break;
            }
            // mixed combines seed and key; its low byte seeds evenKey and its second byte seeds
            // oddKey, each minus the offset modulo 256. For a low byte of 16 and an offset of 27,
            // evenKey is 16 - 27 + 256 = 245.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, so each key evolves only from its
            // own half of the characters.
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char c = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    // After each use the key is rotated right by 3 within 8 bits and XORed with
                    // the decoded character, so 245 (11110101) rotates to 190 (10111110) before
                    // that XOR; the decoded value is used because chars[position] was already
                    // overwritten.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned like the initializer's entries, so equal messages share one String
            // instance.
            DECRYPTED_STRINGS[slot] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[slot];
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type parameter is unchecked and erased, so no check happens and the
        // original throwable propagates; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
