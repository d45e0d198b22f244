/*
 * Streams JSON bytes through a Jackson JsonParser and reports what it meets to a JsonVisitor:
 * parseInto opens the parser, and object, field, value and array readers call the visitor at each
 * object or array start and end and at each scalar. The readers never call each other directly;
 * each step goes through a Method from ArgPacker.resolveMethod, given a constant and a 64-bit
 * seed, and the packed arguments match the parameters of the reader that fits the current token. A
 * visitor callback that returns false throws StopSignal, and parseInto catches StopSignal and
 * still returns the visitor. Each value reader leaves the parser on the token after the value it
 * handled, and the field and element loops depend on that. readNamedString and readByPath build a
 * visitor, run it through a resolved call shaped like parseInto and read the result from it, while
 * decryptString turns entries of a table unpacked once at class load into strings that are
 * prefixed to token names.
 */
package com.intellij.ide.session.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * All members are static, so the two string arrays below are shared by every call and are set up
 * by the static initializer before any method runs.
 */
@ApiStatus.Internal
public final class SessionJsonReader
{
  /**
   * Entries unpacked by the static initializer, indexed by the slot that decryptString computes;
   * each stays in its scrambled form until it is first requested.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null entry means the slot has not been decoded yet,
   * and decryptString stores the interned result here so later calls for the same slot return the
   * stored string.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table chunk by chunk.
  static {
    // Receives the unpacked chunks in order, one entry per chunk, since index grows by one each
    // time a chunk is finished.
    String[] strings = new String[2];
    int index = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // The packed text is a run of chunks; the first chunk length is fixed here, and each later
    // length is the char stored right after the previous chunk.
    char chunkLength = '\u0011';
    // Starts at -1 because the loop increments offset before reading, so the first chunk begins at
    // 0 and each later chunk begins just past its length char.
    int offset = -1;
    decode: while (true) {
      offset++;
      // substring takes exactly chunkLength chars starting at offset, and the resulting char array
      // is rewritten in place.
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int pos = 0;
      int remaining = chunkSize;
      char[] buffer = chunk;
      // A fixed value that is mixed into every per-character key together with the salt chosen by
      // position.
      int mask = 30;
      int state;
      // A chunk of at most one char starts in the XOR state; a longer chunk first passes the end
      // test, which fails while pos is below its length, and then switches to XOR. Either way each
      // char of the chunk is XORed once.
      if (chunkSize <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      // state 0 XORs the char at pos and moves to state 1; state 1 tests whether the chunk is
      // finished and, if not, goes back to state 0.
      while (true) {
        if (state == 0) {
          int maskCopy = mask;
          char[] target = buffer;
          int targetPos = pos;
          while (true) {
            char[] out = target;
            int outPos = targetPos;
            int outMask = maskCopy;
            char original = target[targetPos];
            int salt;
            // The salt cycles with period seven over the position in the chunk, so position 7 uses
            // the same salt as position 0.
            switch (pos % 7) {
              case 0:
                salt = 45;
                break;
              case 1:
                salt = 83;
                break;
              case 2:
                salt = 81;
                break;
              case 3:
                salt = 21;
                break;
              case 4:
                salt = 76;
                break;
              case 5:
                salt = 62;
                break;
              default:
                salt = 81;
                break;
            }
            // Each char is XORed with the fixed mask and the positional salt; XOR is its own
            // inverse, so the same step both scrambles and restores a char.
            out[outPos] = (char) (original ^ (outMask ^ salt));
            pos++;
            // mask is set to 30 and never changed, so this test always exits the inner loop after
            // one char and control returns to the end-of-chunk test.
            if (mask != 0) {
              break;
            }
            maskCopy = mask;
            target = buffer;
            targetPos = mask;
          }
          state = 1;
          continue;
        }
        // When every char is done, the chunk is interned and stored; if packed text remains, the
        // next length char is read and the outer loop starts the next chunk, otherwise both arrays
        // are published and the block ends.
        if (remaining <= pos) {
          String decoded = new String(buffer).intern();
          strings[index++] = decoded;
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          encodedStrings = strings;
          // The cache starts with every entry null, so decryptString decodes each slot on its
          // first use.
          decodedStrings = new String[2];
          break decode;
        }
        // Not at the end of the chunk yet, so the next pass XORs the char at pos.
        state = 0;
      }
    }
  }

  /**
   * Rejoins three key parts into one 64-bit seed: keyHigh fills the top 16 bits, keyMid the middle
   * 32 and keyLow the low 16. For example keyHigh 1, keyMid 2 and keyLow 3 give
   * 0x0001000000020003. The packed arguments go to the resolved static method, and its return
   * value is handed back as it is.
   */
  public static Object readString(short keyHigh, byte[] data, int keyMid, int keyLow, JsonKey key) throws Throwable {
    // The shifts drop each part's sign extension: keyMid << 32 >>> 16 puts its 32 bits at
    // positions 16 to 47, and keyLow << 48 >>> 48 keeps only its low 16 bits.
    long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    Object[] args = ArgPacker.packArgs(data, key, seed ^ 0x127012111572L, null);
    Method method = ArgPacker.resolveMethod(44959157453749295L, seed);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Builds a StringValueVisitor for name and runs it through a resolved static call whose
   * arguments (long, bytes, visitor) have the same shape as parseInto. It then reads a field of
   * the returned visitor, located by ArgPacker.resolveField, and returns it as a String.
   */
  public static Object readNamedString(byte[] data, JsonKey key, long seed, String name) throws Throwable {
    // The visitor key is split into a 16-bit top, a 32-bit middle and a 16-bit low part by the
    // reverse of the shifts in readString; for instance 0x0001000000020003 gives 1 from >>> 48, 2
    // from << 16 >>> 32 and 3 from << 48 >>> 48.
    long visitorKey = seed ^ 0x6ed549329670L;
    Object[] args = ArgPacker.packArgs(seed ^ 0x55f9a8079f68L, data,
        new StringValueVisitor(name, (short) (visitorKey >>> 48), (int) (visitorKey << 16 >>> 32), key, (int) (visitorKey << 48 >>> 48)));
    Method method = ArgPacker.resolveMethod(1367283409002619638L, seed);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The cast requires the resolved call to return a StringValueVisitor; parseInto, for example,
    // returns the visitor it was given, and any other result fails here with ClassCastException.
    StringValueVisitor visitor = (StringValueVisitor) result;
    return (String) ArgPacker.resolveField(1367336298311340061L, seed).get(visitor);
  }

  /**
   * Runs a KeyPathVisitor built from path and key through a resolved call shaped like parseInto,
   * then invokes a resolved instance method on the returned visitor with a second split key and
   * returns that method's result. Every derived key is the seed XORed with its own constant, so
   * one seed always yields the same keys.
   */
  public static Object readByPath(long seed, byte[] data, JsonKey key, JsonKey... path) throws Throwable {
    long visitorKey = seed ^ 0x54c35566536bL;
    int visitorHigh = (int) (visitorKey >>> 48);
    int visitorMid = (int) (visitorKey << 16 >>> 32);
    int visitorLow = (int) (visitorKey << 48 >>> 48);
    // parseKey is passed whole as the first argument, the position where parseInto takes its long
    // seed.
    long parseKey = seed ^ 0x7a983427ea91L;
    long resultKey = seed ^ 0x2dd2eb5d0e0cL;
    int resultHigh = (int) (resultKey >>> 48);
    int resultMid = (int) (resultKey << 16 >>> 32);
    int resultLow = (int) (resultKey << 48 >>> 48);
    Object[] args = ArgPacker.packArgs(parseKey, data, new KeyPathVisitor((short) visitorHigh, path, key, visitorMid, visitorLow));
    Method method = ArgPacker.resolveMethod(7422141529873094415L, seed);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // As in readNamedString, the first call must hand back a KeyPathVisitor for this cast to
    // succeed.
    KeyPathVisitor visitor = (KeyPathVisitor) result;
    Object[] resultArgs = ArgPacker.packArgs((short) resultHigh, resultMid, resultLow);
    Method resultMethod = ArgPacker.resolveMethod(7423969432221099768L, seed);
    try {
      // With a non-null target, invoke calls an instance method on the visitor rather than a
      // static one.
      return resultMethod.invoke(visitor, resultArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Opens a Jackson parser over data, reads the first token and, if there is one, passes the
   * parser and visitor to a resolved static call whose arguments follow readObject's parameter
   * order. The parser is closed on both the normal and the failing path, and a StopSignal from
   * inside is swallowed. Empty input gives a null first token, so nothing is visited and the
   * visitor comes back as it was passed in.
   */
  public static JsonVisitor parseInto(long seed, byte[] data, JsonVisitor visitor) throws Throwable {
    // The object key is split into the three parts that readObject rejoins into its own seed.
    long objectKey = seed ^ 0x789d098ca737L;
    int objectHigh = (int) (objectKey >>> 48);
    int objectMid = (int) (objectKey << 16 >>> 32);
    int objectLow = (int) (objectKey << 48 >>> 48);
    // When FlowState.current() returns null, the block below exits before any token is read and
    // the parser is only closed.
    int[] flow = FlowState.current();
    try {
      JsonParser parser = new JsonFactory().createParser(data);
      JsonParser current;
      parsed: {
        read: {
          try {
            Throwable e;
            try {
              current = parser;
              if (flow == null) {
                break parsed;
              }
              try {
                // Jackson returns a null first token when the input has no content.
                if (current.nextToken() != null) {
                  Object[] args = ArgPacker.packArgs((short) objectHigh, objectMid, null, objectLow, parser,
                      visitor);
                  Method method = ArgPacker.resolveMethod(-8244384762959473355L, seed);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException e1) {
                    throw e1.getTargetException();
                  }
                }
                // Normal completion leaves the read block, and the parser is then closed after the
                // labelled blocks.
                break read;
              } catch (Throwable e1) {
                e = e1;
              }
            } catch (Throwable e1) {
              try {
                throw unwrap(e1);
              } catch (Throwable e2) {
                e = e2;
              }
            }
            // unwrap returns its argument, so these catch-and-rethrow steps pass the same
            // throwable outward unchanged.
            throw unwrap(e);
          } catch (Throwable e) {
            // Close the parser and keep a close failure as suppressed.
            closing: {
              Throwable closeError;
              suppress: {
                JsonParser toClose;
                close: {
                  try {
                    // A negative seed skips the closing step and rethrows the error at once.
                    if (seed < 0L) {
                      break closing;
                    }
                    toClose = parser;
                    if (flow == null) {
                      break close;
                    }
                    // With no parser to close, the original error is rethrown on its own.
                    if (toClose == null) {
                      break closing;
                    }
                  } catch (Throwable e2) {
                    throw unwrap(e2);
                  }
                  try {
                    toClose = parser;
                  } catch (Throwable e2) {
                    closeError = e2;
                    break suppress;
                  }
                }
                try {
                  toClose.close();
                  break closing;
                } catch (Throwable e2) {
                  closeError = e2;
                }
              }
              e.addSuppressed(closeError);
            }
            // The error that ended parsing is thrown after cleanup; a StopSignal among these
            // reaches the outermost catch and becomes a normal return.
            throw e;
          }
        }
        current = parser;
      }
      try {
        if (flow != null) {
          if (current == null) {
            return visitor;
          }
          current = parser;
        }
      } catch (Throwable e) {
        throw unwrap(e);
      }
      // On the normal path the parser is closed here; a close failure on this path is not attached
      // to anything and goes to the caller.
      current.close();
    } catch (StopSignal ignored) {
    }
    // Reached after a normal close or a StopSignal, so a visitor that stopped the walk early still
    // comes back to the caller in the state it reached.
    return visitor;
  }

  /**
   * Handles one JSON object at the current token. It expects START_OBJECT and asks the visitor,
   * through a resolved instance method given startKey and name, whether to enter it. If the
   * visitor agrees, the fields are read by a resolved static call shaped like readFields; if it
   * refuses, skipChildren skips the whole object. Then END_OBJECT is checked and reported to the
   * visitor. Wrong start or end tokens go to a resolved call shaped like unexpectedToken, and on
   * success the parser is left on the token after END_OBJECT.
   */
  private static void readObject(short keyHigh, int keyMid, String name, int keyLow, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      // Same three-part rejoin as readString; the four keys below are this seed XORed with fixed
      // constants, one for each callback or error call.
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long startKey = seed ^ 0x4961a2e44703L;
      long fieldsKey = seed ^ 0xba4b2dcd1f4L;
      long endKey = seed ^ 0x4b45a1b5d7d3L;
      long errorKey = seed ^ 0x71ded54034eeL;
      // The later null tests on flowCheck choose alternate exits; the reading steps below run only
      // when FlowState.current() returned non-null.
      int[] flow = FlowState.current();
      JsonToken token = parser.currentToken();
      int[] flowCheck = flow;
      JsonToken startToken;
      unexpected: {
        IOException e;
        notObject: {
          IOException e1;
          IOException e2;
          rethrowOuter: {
            IOException e3;
            rethrowInner: {
              try {
                // The throw that never runs keeps the following catch of IOException legal Java,
                // because a catch for a checked exception needs a try body that can throw it.
                if (false) {
                  throw (IOException) null;
                }
                startToken = token;
                if (flowCheck == null) {
                  break unexpected;
                }
                // Any start token other than START_OBJECT is sent to the unexpected-token call
                // further down.
                if (startToken != JsonToken.START_OBJECT) {
                  break notObject;
                }
              } catch (IOException e4) {
                try {
                  throw unwrap(e4);
                } catch (IOException e5) {
                  e3 = e5;
                  break rethrowInner;
                }
              }
              afterBody: {
                skip: {
                  try {
                    try {
                      Object[] args = ArgPacker.packArgs(startKey, name);
                      Method method = ArgPacker.resolveMethod(3071563221800921538L, seed);
                      boolean accepted;
                      try {
                        // The visitor answers with a Boolean; false means skip this object's
                        // contents, but its end is still checked and reported below.
                        accepted = (Boolean) method.invoke(visitor, args);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                      if (!accepted) {
                        break skip;
                      }
                    } catch (IOException e4) {
                      e3 = e4;
                      break rethrowInner;
                    }
                    // Moves off START_OBJECT onto the first FIELD_NAME, or onto END_OBJECT for an
                    // empty object, which is where the field loop expects to start.
                    parser.nextToken();
                    // fieldsKey is passed whole, matching the long seed parameter that readFields
                    // takes in second place.
                    Object[] args = ArgPacker.packArgs(parser, fieldsKey, visitor);
                    Method method = ArgPacker.resolveMethod(3071648159901751607L, seed);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException e4) {
                      throw e4.getTargetException();
                    }
                    if (flowCheck != null) {
                      break afterBody;
                    }
                  } catch (IOException e4) {
                    e1 = e4;
                    break rethrowOuter;
                  }
                }
                try {
                  // On START_OBJECT, skipChildren moves to the matching END_OBJECT, so a skipped
                  // object also passes the end check below.
                  parser.skipChildren();
                } catch (IOException e4) {
                  e2 = e4;
                  throw unwrap(e2);
                }
              }
              // This is the token the field loop stopped on, or the END_OBJECT that skipChildren
              // reached.
              token = parser.currentToken();
              done: {
                JsonToken endToken;
                report: {
                  notEnd: {
                    IOException e4;
                    IOException e5;
                    rethrowEnd: {
                      IOException e6;
                      rethrowCheck: {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          endToken = token;
                          // A negative keyHigh leaves without checking the closing token or
                          // calling the end callback.
                          if (keyHigh < 0) {
                            break done;
                          }
                          if (flowCheck == null) {
                            break report;
                          }
                          if (endToken != JsonToken.END_OBJECT) {
                            break notEnd;
                          }
                        } catch (IOException e7) {
                          try {
                            throw unwrap(e7);
                          } catch (IOException e8) {
                            e6 = e8;
                            break rethrowCheck;
                          }
                        }
                        rejected: {
                          try {
                            try {
                              Object[] args = ArgPacker.packArgs(name, endKey);
                              Method method = ArgPacker.resolveMethod(3071680547569848907L,
                                  seed);
                              boolean accepted;
                              try {
                                // A false answer from the end callback ends the whole walk through
                                // the StopSignal thrown below.
                                accepted = (Boolean) method.invoke(visitor, args);
                              } catch (InvocationTargetException e7) {
                                throw e7.getTargetException();
                              }
                              if (!accepted) {
                                break rejected;
                              }
                            } catch (IOException e7) {
                              e6 = e7;
                              break rethrowCheck;
                            }
                            // Steps past END_OBJECT so the caller's loop sees the token that
                            // follows this object.
                            parser.nextToken();
                            if (flowCheck != null) {
                              return;
                            }
                          } catch (IOException e7) {
                            e4 = e7;
                            break rethrowEnd;
                          }
                        }
                        try {
                          // StopSignal leaves this method unchanged, since the catch below only
                          // rethrows it.
                          throw new StopSignal();
                        } catch (IOException e7) {
                          e5 = e7;
                          throw unwrap(e5);
                        }
                      }
                      try {
                        throw unwrap(e6);
                      } catch (IOException e7) {
                        e4 = e7;
                      }
                    }
                    try {
                      throw unwrap(e4);
                    } catch (IOException e6) {
                      e5 = e6;
                    }
                    // Each catch in this chain rethrows the very exception it caught, because
                    // unwrap returns its argument.
                    throw unwrap(e5);
                  }
                  endToken = token;
                }
                try {
                  // A closing token other than END_OBJECT is reported with errorKey as the long
                  // argument.
                  Object[] args = ArgPacker.packArgs(errorKey, endToken);
                  Method method = ArgPacker.resolveMethod(3072299695511954098L, seed);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                } catch (IOException e4) {
                  e = e4;
                  throw unwrap(e);
                }
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                if (flowCheck == null) {
                  break notObject;
                }
                return;
              } catch (IOException e4) {
                e = e4;
                throw unwrap(e);
              }
            }
            try {
              throw unwrap(e3);
            } catch (IOException e4) {
              e1 = e4;
            }
          }
          try {
            throw unwrap(e1);
          } catch (IOException e3) {
            e2 = e3;
          }
          throw unwrap(e2);
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          startToken = token;
          break unexpected;
        } catch (IOException e1) {
          e = e1;
        }
        throw unwrap(e);
      }
      // Reached for a start token that is not START_OBJECT, or when FlowState.current() returned
      // null; the token is reported through the same resolved call as a wrong closing token.
      Object[] args = ArgPacker.packArgs(errorKey, startToken);
      Method method = ArgPacker.resolveMethod(3072299695511954098L, seed);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Reflection hands back Throwables that this method does not declare; sneakyThrow lets them
      // leave unchanged through a method declared only with IOException.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Loops over the fields of an object that readObject has just entered. On each FIELD_NAME it
   * reads the name, advances onto the value and passes name, the split valueKey, parser and
   * visitor to a resolved static call shaped like readValue. With FlowState.current() non-null the
   * loop returns on END_OBJECT, and for a positive seed also on END_ARRAY; any other token goes
   * with errorKey to a resolved call shaped like unexpectedToken. The loop moves forward only
   * because each value reader leaves the parser on the token after its value.
   */
  private static void readFields(JsonParser parser, long seed, JsonVisitor visitor) throws IOException {
    try {
      long valueKey = seed ^ 0x4559d75459f0L;
      int valueHigh = (int) (valueKey >>> 48);
      int valueMid = (int) (valueKey << 16 >>> 32);
      int valueLow = (int) (valueKey << 48 >>> 48);
      long errorKey = seed ^ 0x7a7a679ce51aL;
      int[] flow = FlowState.current();
      int[] flowCheck;
      do {
        JsonToken token = parser.currentToken();
        next: {
          IOException e;
          IOException e1;
          rethrowA: {
            IOException e2;
            rethrowB: {
              IOException e3;
              rethrowC: {
                if (token == JsonToken.FIELD_NAME) {
                  // Read while the parser still sits on FIELD_NAME, before nextToken moves it onto
                  // the value.
                  String currentName = parser.getCurrentName();
                  try {
                    parser.nextToken();
                    // The argument order matches readValue's parameters: name, top key part,
                    // parser, middle and low key parts, visitor.
                    Object[] args = ArgPacker.packArgs(currentName, (short) valueHigh, parser,
                        valueMid, valueLow, visitor);
                    Method method = ArgPacker.resolveMethod(-335659155131131570L, seed);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException e4) {
                      throw e4.getTargetException();
                    }
                    flowCheck = flow;
                    // These sign and null tests only choose how control gets back to the loop
                    // condition, which repeats while FlowState.current() returned non-null.
                    if (seed > 0L) {
                      if (flowCheck == null) {
                        return;
                      }
                      flowCheck = flow;
                    }
                    if (seed < 0L) {
                      continue;
                    }
                    if (flowCheck != null) {
                      break next;
                    }
                  } catch (IOException e4) {
                    try {
                      throw unwrap(e4);
                    } catch (IOException e5) {
                      e3 = e5;
                      break rethrowC;
                    }
                  }
                }
                JsonToken token1;
                report: {
                  JsonToken token2;
                  compare: {
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        token1 = token;
                        token2 = JsonToken.END_OBJECT;
                        if (seed <= 0L || flow == null) {
                          break compare;
                        }
                      } catch (IOException e4) {
                        e3 = e4;
                        break rethrowC;
                      }
                      // END_OBJECT closes the object; readObject then examines that same token
                      // before calling the end callback.
                      if (token1 == token2) {
                        return;
                      }
                    } catch (IOException e4) {
                      e2 = e4;
                      break rethrowB;
                    }
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        token1 = token;
                        if (seed <= 0L) {
                          break next;
                        }
                        if (flow == null) {
                          break report;
                        }
                      } catch (IOException e4) {
                        e = e4;
                        break rethrowA;
                      }
                      // With a positive seed END_ARRAY is compared next and also ends the loop.
                      token2 = JsonToken.END_ARRAY;
                    } catch (IOException e4) {
                      e1 = e4;
                      throw unwrap(e1);
                    }
                  }
                  try {
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      if (token1 == token2 && flow != null) {
                        return;
                      }
                    } catch (IOException e4) {
                      throw unwrap(e4);
                    }
                    token1 = token;
                  } catch (IOException e4) {
                    throw unwrap(e4);
                  }
                }
                // Any other token is reported here; the loop goes on only if that call returns
                // instead of throwing.
                Object[] args = ArgPacker.packArgs(errorKey, token1);
                Method method = ArgPacker.resolveMethod(-335786525413657786L, seed);
                try {
                  method.invoke(null, args);
                  break next;
                } catch (InvocationTargetException e4) {
                  throw e4.getTargetException();
                }
              }
              try {
                throw unwrap(e3);
              } catch (IOException e4) {
                e2 = e4;
              }
            }
            try {
              throw unwrap(e2);
            } catch (IOException e3) {
              e = e3;
            }
          }
          try {
            throw unwrap(e);
          } catch (IOException e2) {
            e1 = e2;
          }
          throw unwrap(e1);
        }
        // The loop repeats while FlowState.current() returned non-null, and the token is read
        // afresh at the top of each pass.
        flowCheck = flow;
      } while (flowCheck != null);
    } catch (Throwable thrown) {
      // As in the other readers, undeclared Throwables from the reflective calls leave through
      // sneakyThrow unchanged.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Dispatches on the token at the start of a value. A scalar is offered to the visitor with the
   * field name and the parser's text, then the parser advances; START_OBJECT and START_ARRAY go to
   * resolved static calls whose arguments follow readObject and readArray. Any other token has its
   * name appended to a string from decryptString and passed to a resolved call taking one String,
   * the shape of fail. readArray passes null as the name for array elements.
   */
  private static void readValue(String name, short keyHigh, JsonParser parser, int keyMid, int keyLow, JsonVisitor visitor) throws IOException {
    try {
      // Three keys derived here feed the scalar, object and array branches, each split into top
      // 16, middle 32 and low 16 bits; a key of 0x0001000000020003, for instance, splits into 1, 2
      // and 3.
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long scalarKey = seed ^ 0x47efd832d792L;
      int scalarHigh = (int) (scalarKey >>> 48);
      int scalarMid = (int) (scalarKey << 16 >>> 32);
      int scalarLow = (int) (scalarKey << 48 >>> 48);
      long objectKey = seed ^ 0x4efd65888804L;
      int objectHigh = (int) (objectKey >>> 48);
      int objectMid = (int) (objectKey << 16 >>> 32);
      int objectLow = (int) (objectKey << 48 >>> 48);
      long arrayKey = seed ^ 0x3f59a4a67aa7L;
      int arrayHigh = (int) (arrayKey >>> 48);
      int arrayMid = (int) (arrayKey << 16 >>> 32);
      int arrayLow = (int) (arrayKey << 48 >>> 48);
      int[] flow = FlowState.current();
      JsonToken token = parser.currentToken();
      int[] flowCheck = flow;
      JsonToken token1;
      nonScalar: {
        notScalar: {
          IOException e;
          IOException e1;
          rethrowA: {
            IOException e2;
            rethrowB: {
              try {
                if (false) {
                  throw (IOException) null;
                }
                token1 = token;
                if (flowCheck == null) {
                  break nonScalar;
                }
                // isScalarValue is true for strings, numbers, booleans and JSON null, so a null
                // value is offered to the visitor as text too.
                if (!token1.isScalarValue()) {
                  break notScalar;
                }
              } catch (IOException e3) {
                try {
                  throw unwrap(e3);
                } catch (IOException e4) {
                  e2 = e4;
                  break rethrowB;
                }
              }
              rejected: {
                try {
                  try {
                    Object[] args = ArgPacker.packArgs(name, (short) scalarHigh,
                        parser.getText(), scalarMid, scalarLow);
                    Method method = ArgPacker.resolveMethod(-6726720937932541519L, seed);
                    boolean accepted;
                    try {
                      // The visitor gets the field name and the textual form of the value, which
                      // getText supplies for numbers and booleans as well as strings.
                      accepted = (Boolean) method.invoke(visitor, args);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    if (!accepted) {
                      break rejected;
                    }
                  } catch (IOException e3) {
                    e2 = e3;
                    break rethrowB;
                  }
                  // Moves past the scalar so the enclosing loop sees the next field name, the next
                  // element or the closing token.
                  parser.nextToken();
                  if (flowCheck != null) {
                    return;
                  }
                } catch (IOException e3) {
                  e = e3;
                  break rethrowA;
                }
              }
              try {
                // A refused scalar ends the whole walk, and StopSignal leaves this method as it
                // is.
                throw new StopSignal();
              } catch (IOException e3) {
                e1 = e3;
                throw unwrap(e1);
              }
            }
            try {
              throw unwrap(e2);
            } catch (IOException e3) {
              e = e3;
            }
          }
          try {
            throw unwrap(e);
          } catch (IOException e2) {
            e1 = e2;
          }
          throw unwrap(e1);
        }
        token1 = token;
      }
      unexpected: {
        JsonToken token2;
        compareArray: {
          IOException e;
          IOException e1;
          rethrowA: {
            notObject: {
              IOException e2;
              rethrowB: {
                try {
                  if (false) {
                    throw (IOException) null;
                  }
                  token2 = JsonToken.START_OBJECT;
                  if (keyMid < 0 || flowCheck == null) {
                    break compareArray;
                  }
                  // START_OBJECT is tested first; a token that is not START_OBJECT falls through
                  // to the START_ARRAY test below.
                  if (token1 != token2) {
                    break notObject;
                  }
                } catch (IOException e3) {
                  try {
                    throw unwrap(e3);
                  } catch (IOException e4) {
                    e2 = e4;
                    break rethrowB;
                  }
                }
                try {
                  try {
                    // Arguments follow readObject's parameter order: top key part, middle part,
                    // name, low part, parser, visitor.
                    Object[] args = ArgPacker.packArgs((short) objectHigh, objectMid, name, objectLow, parser,
                        visitor);
                    Method method = ArgPacker.resolveMethod(-6726906845175449082L, seed);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    if (flowCheck == null) {
                      break notObject;
                    }
                    return;
                  } catch (IOException e3) {
                    e2 = e3;
                  }
                } catch (IOException e3) {
                  e = e3;
                  break rethrowA;
                }
              }
              try {
                throw unwrap(e2);
              } catch (IOException e3) {
                e = e3;
                break rethrowA;
              }
            }
            try {
              if (false) {
                throw (IOException) null;
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                token1 = token;
                if (keyMid < 0) {
                  return;
                }
                if (flowCheck == null) {
                  break unexpected;
                }
              } catch (IOException e2) {
                e = e2;
                break rethrowA;
              }
              token2 = JsonToken.START_ARRAY;
              break compareArray;
            } catch (IOException e2) {
              e1 = e2;
              throw unwrap(e1);
            }
          }
          try {
            throw unwrap(e);
          } catch (IOException e2) {
            e1 = e2;
          }
          throw unwrap(e1);
        }
        IOException e;
        try {
          // START_ARRAY goes to the array reader, with the name passed on together with the parser
          // and visitor.
          if (token1 == token2) {
            Object[] args = ArgPacker.packArgs((short) arrayHigh, arrayMid, name, arrayLow, parser, visitor);
            Method method = ArgPacker.resolveMethod(-6726825719595801278L, seed);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            if (flowCheck != null) {
              return;
            }
          }
        } catch (IOException e1) {
          try {
            throw unwrap(e1);
          } catch (IOException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          token1 = token;
          break unexpected;
        } catch (IOException e1) {
          e = e1;
        }
        throw unwrap(e);
      }
      // Reached for a token that is neither a scalar nor the start of an object or array, for
      // example END_OBJECT or FIELD_NAME where a value should be; the decoded prefix and the token
      // name form the single String argument.
      String tokenName = token1.name();
      // decryptString gets fixed index and key values and the low 32 bits of seed, so a given seed
      // always yields the same prefix.
      Object[] args = ArgPacker.packArgs(decryptString(1635098250 - 7398, -1635098250 - 19776, (int) seed) + tokenName);
      Method method = ArgPacker.resolveMethod(-6727143099885533777L, seed);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles one JSON array at the current token. It expects START_ARRAY and asks the visitor, with
   * name and startKey, whether to enter; if it agrees, each element up to END_ARRAY goes with a
   * null name to a resolved call shaped like readValue, and if it refuses the array is skipped
   * with skipChildren. Then END_ARRAY is checked, and the visitor's end callback decides between
   * advancing past it and throwing StopSignal. Wrong start or end tokens go to a resolved call
   * shaped like unexpectedToken.
   */
  private static void readArray(short keyHigh, int keyMid, String name, int keyLow, JsonParser parser, JsonVisitor visitor) throws IOException {
    try {
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long startKey = seed ^ 0x3e2e7d9cd166L;
      // Each key is the seed XORed with its own constant; the element and end keys are split into
      // three parts because the calls that take them expect a short and two ints.
      long elementKey = seed ^ 0x3f59a4a67aa7L;
      int elementHigh = (int) (elementKey >>> 48);
      int elementMid = (int) (elementKey << 16 >>> 32);
      int elementLow = (int) (elementKey << 48 >>> 48);
      long endKey = seed ^ 0x5ca95101c829L;
      int endHigh = (int) (endKey >>> 48);
      int endMid = (int) (endKey << 16 >>> 32);
      int endLow = (int) (endKey << 48 >>> 48);
      long errorKey = seed ^ 0x7a146ec64dL;
      int[] flow = FlowState.current();
      JsonToken token = parser.currentToken();
      int[] flowCheck = flow;
      JsonToken startToken;
      unexpected: {
        IOException e;
        notArray: {
          IOException e1;
          IOException e2;
          rethrowStart: {
            try {
              if (false) {
                throw (IOException) null;
              }
              startToken = token;
              if (flowCheck == null) {
                break unexpected;
              }
              if (startToken != JsonToken.START_ARRAY) {
                break notArray;
              }
            } catch (IOException e3) {
              try {
                throw unwrap(e3);
              } catch (IOException e4) {
                e1 = e4;
                break rethrowStart;
              }
            }
            body: {
              elements: {
                skip: {
                  try {
                    try {
                      Object[] args = ArgPacker.packArgs(name, startKey);
                      Method method = ArgPacker.resolveMethod(-2882075505285822918L, seed);
                      boolean accepted;
                      try {
                        accepted = (Boolean) method.invoke(visitor, args);
                      } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                      }
                      if (!accepted) {
                        break skip;
                      }
                    } catch (IOException e3) {
                      e1 = e3;
                      break rethrowStart;
                    }
                    // Moves onto the first element, or straight onto END_ARRAY for an empty array,
                    // in which case the element loop body never runs.
                    parser.nextToken();
                  } catch (IOException e3) {
                    e2 = e3;
                    throw unwrap(e2);
                  }
                  elementLoop: while (true) {
                    // The loop ends when an element reader leaves the parser on END_ARRAY; if an
                    // element reader did not move past its value, this test would see the same
                    // token again.
                    if (parser.currentToken() != JsonToken.END_ARRAY) {
                      IOException e3;
                      try {
                        Object[] args = ArgPacker.packArgs(null, (short) elementHigh,
                            parser, elementMid, elementLow, visitor);
                        Method method = ArgPacker.resolveMethod(-2882297410615297511L,
                            seed);
                        try {
                          method.invoke(null, args);
                        } catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                      } catch (IOException e4) {
                        e3 = e4;
                        throw unwrap(e3);
                      }
                      while (true) {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          // These tests normally jump back to the END_ARRAY check for the next
                          // element; the other exits depend on the signs of keyMid and keyHigh and
                          // on the FlowState result.
                          int[] loopCheck = flowCheck;
                          if (keyMid > 0) {
                            if (loopCheck == null) {
                              break body;
                            }
                            loopCheck = flowCheck;
                          }
                          if (loopCheck != null) {
                            continue elementLoop;
                          }
                        } catch (IOException e4) {
                          e3 = e4;
                          break;
                        }
                        if (keyHigh >= 0) {
                          break elementLoop;
                        }
                      }
                      throw unwrap(e3);
                    }
                    break elements;
                  }
                }
                // On START_ARRAY, skipChildren moves to the matching END_ARRAY, so a refused array
                // still reaches the end check.
                parser.skipChildren();
              }
              // After the element loop or skipChildren this is the END_ARRAY that closed the
              // array.
              token = parser.currentToken();
            }
            finish: {
              JsonToken endToken;
              report: {
                notEnd: {
                  IOException e3;
                  IOException e4;
                  rethrowEnd: {
                    IOException e5;
                    rethrowCheck: {
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        endToken = token;
                        // A negative keyMid leaves without checking END_ARRAY or calling the end
                        // callback.
                        if (keyMid < 0) {
                          break finish;
                        }
                        if (flowCheck == null) {
                          break report;
                        }
                        if (endToken != JsonToken.END_ARRAY) {
                          break notEnd;
                        }
                      } catch (IOException e6) {
                        try {
                          throw unwrap(e6);
                        } catch (IOException e7) {
                          e5 = e7;
                          break rethrowCheck;
                        }
                      }
                      rejected: {
                        try {
                          try {
                            // Unlike the object end callback, this one takes the end key as three
                            // parts placed around name.
                            Object[] args = ArgPacker.packArgs((short) endHigh, endMid,
                                name, endLow);
                            Method method = ArgPacker.resolveMethod(-2882099729056092564L,
                                seed);
                            boolean accepted;
                            try {
                              accepted = (Boolean) method.invoke(visitor, args);
                            } catch (InvocationTargetException e6) {
                              throw e6.getTargetException();
                            }
                            if (!accepted) {
                              break rejected;
                            }
                          } catch (IOException e6) {
                            e5 = e6;
                            break rethrowCheck;
                          }
                          // Steps past END_ARRAY so the caller sees the token after this array.
                          parser.nextToken();
                          if (flowCheck != null) {
                            return;
                          }
                        } catch (IOException e6) {
                          e3 = e6;
                          break rethrowEnd;
                        }
                      }
                      try {
                        // A refused end stops the whole walk through StopSignal.
                        throw new StopSignal();
                      } catch (IOException e6) {
                        e4 = e6;
                        throw unwrap(e4);
                      }
                    }
                    try {
                      throw unwrap(e5);
                    } catch (IOException e6) {
                      e3 = e6;
                    }
                  }
                  try {
                    throw unwrap(e3);
                  } catch (IOException e5) {
                    e4 = e5;
                  }
                  throw unwrap(e4);
                }
                endToken = token;
              }
              try {
                // A closing token other than END_ARRAY is reported with errorKey as the long
                // argument.
                Object[] args = ArgPacker.packArgs(errorKey, endToken);
                Method method = ArgPacker.resolveMethod(-2882178488668188655L, seed);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
              } catch (IOException e3) {
                e = e3;
                throw unwrap(e);
              }
            }
            try {
              if (false) {
                throw (IOException) null;
              }
              if (flowCheck == null) {
                break notArray;
              }
              return;
            } catch (IOException e3) {
              e = e3;
              throw unwrap(e);
            }
          }
          try {
            throw unwrap(e1);
          } catch (IOException e3) {
            e2 = e3;
          }
          throw unwrap(e2);
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          startToken = token;
          break unexpected;
        } catch (IOException e1) {
          e = e1;
        }
        throw unwrap(e);
      }
      // A start token other than START_ARRAY, or a null FlowState result, is reported the same
      // way.
      Object[] args = ArgPacker.packArgs(errorKey, startToken);
      Method method = ArgPacker.resolveMethod(-2882178488668188655L, seed);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Undeclared Throwables from the reflective calls leave through sneakyThrow unchanged.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Appends the token's name to a string from decryptString and passes the result as the only
   * argument to a resolved static call, the String-only shape that fail takes. The readers' error
   * calls pack a long and a JsonToken, matching this signature.
   */
  private static void unexpectedToken(long seed, JsonToken token) throws IOException {
    try {
      String tokenName = token.name();
      // The int arguments are fixed expressions, so only seed varies the slot, and through the &
      // 65535 in decryptString only its low 16 bits do.
      Object[] args = ArgPacker.packArgs(decryptString(-776065470 + -(char) -3853, -776196540 - -(char) -10087,
          (int) seed) + tokenName);
      Method method = ArgPacker.resolveMethod(2183786075956377925L, seed);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws; it must be called where a statement is allowed, and JsonFailure has to be an
   * IOException or an unchecked exception for this throws clause to compile.
   */
  private static void fail(String message) throws IOException {
    throw new JsonFailure(message);
  }

  /**
   * Returns its argument unchanged, so each throw unwrap(e) rethrows e itself with its original
   * stack trace.
   */
  private static Throwable unwrap(Throwable th) {
    return th;
  }

  /**
   * Decodes the table entry chosen by index and seed and caches it. The entry's first char, read
   * before decoding, picks a shift from the table below; the two low bytes of key ^ seed, each
   * minus that shift mod 256, start one rolling key for even positions and one for odd positions.
   * The result is interned and stored, so later calls for the same slot skip the work.
   */
  private static String decryptString(int index, int key, int seed) {
    int mixed = index ^ seed;
    // The mask keeps the slot within 0 to 65535 whatever the signs of index and seed.
    int slot = (mixed ^ 10053) & 65535;
    if (decodedStrings[slot] == null) {
      char[] charArray = encodedStrings[slot].toCharArray();
      // Only the low byte of the scrambled first char picks the shift; cases cover 0 to 254, so a
      // byte of 255 keeps the default 108.
      int lead = charArray[0] & 255;
      int shift = 108;
      switch (lead) {
        case 0:
          shift = 240;
          break;
        case 1:
          shift = 145;
          break;
        case 2:
          shift = 109;
          break;
        case 3:
          shift = 220;
          break;
        case 4:
          shift = 137;
          break;
        case 5:
          shift = 127;
          break;
        case 6:
          shift = 22;
          break;
        case 7:
          shift = 105;
          break;
        case 8:
          shift = 25;
          break;
        case 9:
          shift = 234;
          break;
        case 10:
          shift = 69;
          break;
        case 11:
          shift = 180;
          break;
        case 12:
          shift = 129;
          break;
        case 13:
          shift = 68;
          break;
        case 14:
          shift = 37;
          break;
        case 15:
          shift = 150;
          break;
        case 16:
          shift = 132;
          break;
        case 17:
          shift = 163;
          break;
        case 18:
          shift = 43;
          break;
        case 19:
          shift = 26;
          break;
        case 20:
          shift = 211;
          break;
        case 21:
          shift = 179;
          break;
        case 22:
          shift = 138;
          break;
        case 23:
          shift = 122;
          break;
        case 24:
          shift = 143;
          break;
        case 25:
          shift = 249;
          break;
        case 26:
          shift = 159;
          break;
        case 27:
          shift = 222;
          break;
        case 28:
          shift = 40;
          break;
        case 29:
          shift = 90;
          break;
        case 30:
          shift = 253;
          break;
        case 31:
          shift = 42;
          break;
        case 32:
          shift = 24;
          break;
        case 33:
          shift = 241;
          break;
        case 34:
          shift = 72;
          break;
        case 35:
          shift = 223;
          break;
        case 36:
          shift = 67;
          break;
        case 37:
          shift = 88;
          break;
        case 38:
          shift = 58;
          break;
        case 39:
          shift = 56;
          break;
        case 40:
          shift = 10;
          break;
        case 41:
          shift = 79;
          break;
        case 42:
          shift = 0;
          break;
        case 43:
          shift = 197;
          break;
        case 44:
          shift = 221;
          break;
        case 45:
          shift = 104;
          break;
        case 46:
          shift = 148;
          break;
        case 47:
          shift = 255;
          break;
        case 48:
          shift = 205;
          break;
        case 49:
          shift = 91;
          break;
        case 50:
          shift = 239;
          break;
        case 51:
          shift = 175;
          break;
        case 52:
          shift = 238;
          break;
        case 53:
          shift = 35;
          break;
        case 54:
          shift = 192;
          break;
        case 55:
          shift = 254;
          break;
        case 56:
          shift = 174;
          break;
        case 57:
          shift = 74;
          break;
        case 58:
          shift = 186;
          break;
        case 59:
          shift = 71;
          break;
        case 60:
          shift = 123;
          break;
        case 61:
          shift = 226;
          break;
        case 62:
          shift = 66;
          break;
        case 63:
          shift = 2;
          break;
        case 64:
          shift = 125;
          break;
        case 65:
          shift = 214;
          break;
        case 66:
          shift = 124;
          break;
        case 67:
          shift = 15;
          break;
        case 68:
          shift = 210;
          break;
        case 69:
          shift = 154;
          break;
        case 70:
          shift = 242;
          break;
        case 71:
          shift = 200;
          break;
        case 72:
          shift = 130;
          break;
        case 73:
          shift = 8;
          break;
        case 74:
          shift = 98;
          break;
        case 75:
          shift = 115;
          break;
        case 76:
          shift = 110;
          break;
        case 77:
          shift = 106;
          break;
        case 78:
          shift = 248;
          break;
        case 79:
          shift = 16;
          break;
        case 80:
          shift = 146;
          break;
        case 81:
          shift = 77;
          break;
        case 82:
          shift = 201;
          break;
        case 83:
          shift = 21;
          break;
        case 84:
          shift = 151;
          break;
        case 85:
          shift = 246;
          break;
        case 86:
          shift = 171;
          break;
        case 87:
          shift = 70;
          break;
        case 88:
          shift = 195;
          break;
        case 89:
          shift = 191;
          break;
        case 90:
          shift = 134;
          break;
        case 91:
          shift = 225;
          break;
        case 92:
          shift = 46;
          break;
        case 93:
          shift = 14;
          break;
        case 94:
          shift = 182;
          break;
        case 95:
          shift = 94;
          break;
        case 96:
          shift = 168;
          break;
        case 97:
          shift = 32;
          break;
        case 98:
          shift = 204;
          break;
        case 99:
          shift = 5;
          break;
        case 100:
          shift = 17;
          break;
        case 101:
          shift = 224;
          break;
        case 102:
          shift = 232;
          break;
        case 103:
          shift = 52;
          break;
        case 104:
          shift = 18;
          break;
        case 105:
          shift = 103;
          break;
        case 106:
          shift = 3;
          break;
        case 107:
          shift = 38;
          break;
        case 108:
          shift = 75;
          break;
        case 109:
          shift = 50;
          break;
        case 110:
          shift = 198;
          break;
        case 111:
          shift = 156;
          break;
        case 112:
          shift = 167;
          break;
        case 113:
          shift = 95;
          break;
        case 114:
          shift = 218;
          break;
        case 115:
          shift = 193;
          break;
        case 116:
          shift = 12;
          break;
        case 117:
          shift = 107;
          break;
        case 118:
          shift = 136;
          break;
        case 119:
          shift = 87;
          break;
        case 120:
          shift = 215;
          break;
        case 121:
          shift = 250;
          break;
        case 122:
          shift = 19;
          break;
        case 123:
          shift = 65;
          break;
        case 124:
          shift = 209;
          break;
        case 125:
          shift = 112;
          break;
        case 126:
          shift = 11;
          break;
        case 127:
          shift = 99;
          break;
        case 128:
          shift = 217;
          break;
        case 129:
          shift = 153;
          break;
        case 130:
          shift = 73;
          break;
        case 131:
          shift = 216;
          break;
        case 132:
          shift = 135;
          break;
        case 133:
          shift = 48;
          break;
        case 134:
          shift = 41;
          break;
        case 135:
          shift = 161;
          break;
        case 136:
          shift = 89;
          break;
        case 137:
          shift = 219;
          break;
        case 138:
          shift = 49;
          break;
        case 139:
          shift = 84;
          break;
        case 140:
          shift = 243;
          break;
        case 141:
          shift = 169;
          break;
        case 142:
          shift = 237;
          break;
        case 143:
          shift = 185;
          break;
        case 144:
          shift = 147;
          break;
        case 145:
          shift = 39;
          break;
        case 146:
          shift = 101;
          break;
        case 147:
          shift = 114;
          break;
        case 148:
          shift = 60;
          break;
        case 149:
          shift = 36;
          break;
        case 150:
          shift = 45;
          break;
        case 151:
          shift = 121;
          break;
        case 152:
          shift = 252;
          break;
        case 153:
          shift = 141;
          break;
        case 154:
          shift = 9;
          break;
        case 155:
          shift = 139;
          break;
        case 156:
          shift = 157;
          break;
        case 157:
          shift = 63;
          break;
        case 158:
          shift = 176;
          break;
        case 159:
          shift = 85;
          break;
        case 160:
          shift = 189;
          break;
        case 161:
          shift = 92;
          break;
        case 162:
          shift = 155;
          break;
        case 163:
          shift = 206;
          break;
        case 164:
          shift = 6;
          break;
        case 165:
          shift = 196;
          break;
        case 166:
          shift = 116;
          break;
        case 167:
          shift = 202;
          break;
        case 168:
          shift = 133;
          break;
        case 169:
          shift = 30;
          break;
        case 170:
          shift = 245;
          break;
        case 171:
          shift = 184;
          break;
        case 172:
          shift = 172;
          break;
        case 173:
          shift = 233;
          break;
        case 174:
          shift = 118;
          break;
        case 175:
          shift = 228;
          break;
        case 176:
          shift = 57;
          break;
        case 177:
          shift = 152;
          break;
        case 178:
          shift = 53;
          break;
        case 179:
          shift = 54;
          break;
        case 180:
          shift = 120;
          break;
        case 181:
          shift = 247;
          break;
        case 182:
          shift = 126;
          break;
        case 183:
          shift = 162;
          break;
        case 184:
          shift = 177;
          break;
        case 185:
          shift = 28;
          break;
        case 186:
          shift = 82;
          break;
        case 187:
          shift = 227;
          break;
        case 188:
          shift = 158;
          break;
        case 189:
          shift = 47;
          break;
        case 190:
          shift = 170;
          break;
        case 191:
          shift = 59;
          break;
        case 192:
          shift = 128;
          break;
        case 193:
          shift = 149;
          break;
        case 194:
          shift = 131;
          break;
        case 195:
          shift = 199;
          break;
        case 196:
          shift = 164;
          break;
        case 197:
          shift = 29;
          break;
        case 198:
          shift = 208;
          break;
        case 199:
          shift = 160;
          break;
        case 200:
          shift = 64;
          break;
        case 201:
          shift = 165;
          break;
        case 202:
          shift = 20;
          break;
        case 203:
          shift = 13;
          break;
        case 204:
          shift = 236;
          break;
        case 205:
          shift = 111;
          break;
        case 206:
          shift = 183;
          break;
        case 207:
          shift = 117;
          break;
        case 208:
          shift = 102;
          break;
        case 209:
          shift = 86;
          break;
        case 210:
          shift = 203;
          break;
        case 211:
          shift = 81;
          break;
        case 212:
          shift = 23;
          break;
        case 213:
          shift = 119;
          break;
        case 214:
          shift = 51;
          break;
        case 215:
          shift = 100;
          break;
        case 216:
          shift = 34;
          break;
        case 217:
          shift = 190;
          break;
        case 218:
          shift = 83;
          break;
        case 219:
          shift = 93;
          break;
        case 220:
          shift = 251;
          break;
        case 221:
          shift = 96;
          break;
        case 222:
          shift = 166;
          break;
        case 223:
          shift = 207;
          break;
        case 224:
          shift = 244;
          break;
        case 225:
          shift = 213;
          break;
        case 226:
          shift = 212;
          break;
        case 227:
          shift = 80;
          break;
        case 228:
          shift = 178;
          break;
        case 229:
          shift = 113;
          break;
        case 230:
          shift = 31;
          break;
        case 231:
          shift = 27;
          break;
        case 232:
          shift = 61;
          break;
        case 233:
          shift = 7;
          break;
        case 234:
          shift = 33;
          break;
        case 235:
          shift = 44;
          break;
        case 236:
          shift = 229;
          break;
        case 237:
          shift = 173;
          break;
        case 238:
          shift = 230;
          break;
        case 239:
          shift = 231;
          break;
        case 240:
          shift = 194;
          break;
        case 241:
          shift = 188;
          break;
        case 242:
          shift = 187;
          break;
        case 243:
          shift = 1;
          break;
        case 244:
          shift = 78;
          break;
        case 245:
          shift = 142;
          break;
        case 246:
          shift = 97;
          break;
        case 247:
          shift = 140;
          break;
        case 248:
          shift = 62;
          break;
        case 249:
          shift = 144;
          break;
        case 250:
          shift = 76;
          break;
        case 251:
          shift = 181;
          break;
        case 252:
          shift = 55;
          break;
        case 253:
          shift = 235;
          break;
        case 254:
          shift = 4;
          break;
      }
      // For example, if the low byte of key ^ seed is 16 and shift is 108, evenKey is 16 - 108 +
      // 256 = 164; oddKey is found the same way from the next byte up.
      int keyBits = key ^ seed;
      int evenKey = (keyBits & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // (keyBits & 65535) >>> 8 isolates bits 8 to 15, the second byte of the combined key.
      int oddKey = ((keyBits & 65535) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int pos = 0; pos < charArray.length; pos++) {
        if ((pos % 2) == 0) {
          charArray[pos] = (char) (charArray[pos] ^ evenKey);
          int decoded = charArray[pos];
          // The key rotates left by five within eight bits and is then mixed with the char just
          // decoded, so each char depends on every earlier char of the same parity; for a key of
          // 164 the rotation gives 148 before the XOR.
          evenKey = ((evenKey << 5) | (evenKey >>> 3)) ^ decoded;
          evenKey &= 255;
        } else {
          charArray[pos] = (char) (charArray[pos] ^ oddKey);
          int decoded = charArray[pos];
          oddKey = ((oddKey << 5) | (oddKey >>> 3)) ^ decoded;
          oddKey &= 255;
        }
      }
      // Interning makes equal decoded strings share one instance, as the static initializer does
      // for the table entries.
      decodedStrings[slot] = new String(charArray).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type erasure makes the cast to T unchecked at run time, so the original throwable is thrown
    // as it is; the RuntimeException return type lets callers write throw sneakyThrow(e) to end a
    // path, though no value ever comes back.
    throw (T) thrown;
  }
}
