/*
 * Implements a session connector. Its methods show error and choice dialogs on the Swing event
 * thread, open a browser at a URL picked from the user's answer, build lists of status lines from
 * a context object, and return fixed localized texts. Nearly every member access goes through
 * ArgPacker: resolveMethod or resolveField turns a numeric id plus a long key into a reflective
 * handle, and packArgs builds the argument array. The target's own exception is unwrapped from
 * InvocationTargetException and rethrown unchecked by rethrow$. Text patterns come from
 * decryptString, which reads the table built once by the static initializer and caches each
 * result. Many branches depend on the sign of the long key and on whether Ga.G() returns null, and
 * several methods receive a key split into a short and two ints that they reassemble into the same
 * 64-bit value.
 */
package com.intellij.ide.c.l;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.session.core.Z.ZJ;
import com.intellij.ide.session.core.Z.cC;
import com.intellij.ide.session.core.Z.cP;
import com.intellij.ide.session.core.Z.ca;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

// Fields and methods are looked up through k by numeric id; the long arguments are keys for that lookup.
public class Gz implements com.intellij.ide.session.core.Connector2 {
  /**
   * Context object for this connector; no code in this class writes it by name, since the
   * constructor stores its argument through a field lookup instead.
   */
  protected com.intellij.ide.dialogs.ErrorContext G;
  /**
   * Raw entries built by the static initializer, one per slot; decryptString copies an entry
   * before decoding it, so these are never changed after the initializer.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache of decoded strings, with the same 41 slots as encodedStrings; a null entry
   * means that slot has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the obfuscated string table; single entries are decrypted on demand by decryptString.
  static {
    // Receives the chunk results in the order they are read; count is the next free index.
    String[] strings = new String[41];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk is given here; each later chunk's length is read from the char
    // that sits right after the previous chunk.
    char chunkLength = '<';
    // Starts at -1 so that the increment at the top of the loop lands on index 0 for the first
    // chunk, and later steps over each length char.
    int offset = -1;
    unpack:
    while (true) {
      // Seed for chunks of the first source text; chunks of the second source are decoded with 54
      // instead, set after the switch below.
      int seed = 114;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // -1 marks the first source and 0 the second; the switch uses it to decide whether reaching
      // the end of the text moves on to the second source or finishes the table.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int xorSeed = seed;
        int transformed;
        // Chooses whether the loop begins with the end check or with decoding a char; either way
        // each char is XORed once before the chunk is stored.
        if (charCount <= 1) {
          transformed = 0;
        } else {
          transformed = 1;
        }
        // Alternates between the end check and decoding one char: a non-zero transformed means
        // test whether position has reached limit.
        while (true) {
          if (transformed != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = xorSeed;
            limit = limitCopy;
            if (limitCopy <= position) {
              // All chars of the chunk are decoded; the interned string is stored and offset moves
              // past the chunk onto the next length char.
              String value = new String(buffer).intern();
              int finalLimit = limit;
              // In the second source, running out of text completes the table; in the first source
              // it switches to the second text and resets offset and chunk length.
              switch (currentMode) {
                case 0:
                  strings[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The tables are published only after the last chunk, and break unpack leaves
                  // the initializer.
                  encodedStrings = strings;
                  decodedStrings = new String[41];
                  break unpack;
                default:
                  strings[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    // More chunks remain in the first source, so the outer loop restarts, re-seeds
                    // with 114 and steps over the length char.
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u001c';
                  offset = -1;
                  break;
              }
              // Reached when switching sources or after reading the next length in the second
              // source: re-seed with 54 and read the next chunk.
              seed = 54;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              mode = 0;
              // Leaves the per-chunk loop so the enclosing loop restarts on the new chunk with
              // mode 0.
              break;
            }
            transformed = 0;
            continue;
          }
          int xorValue = xorSeed;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] targetCopy = target;
            int indexCopy = index;
            int xorCopy = xorValue;
            char current = target[index];
            int mask;
            // The mask depends on position % 7, so positions 2 and 9 share a mask while
            // neighbouring positions differ.
            switch (position % 7) {
              case 0:
                mask = 34;
                break;
              case 1:
                mask = 20;
                break;
              case 2:
                mask = 11;
                break;
              case 3:
                mask = 4;
                break;
              case 4:
                mask = 19;
                break;
              case 5:
                mask = 83;
                break;
              default:
                mask = 68;
                break;
            }
            // Each char is XORed with seed ^ mask; XOR is its own inverse, so applying the same
            // step twice restores the input.
            targetCopy[indexCopy] = (char) (current ^ (xorCopy ^ mask));
            position++;
            // With a non-zero seed, one char is decoded per pass and control returns to the end
            // check.
            if (xorSeed != 0) {
              transformed = 1;
              break;
            }
            xorValue = xorSeed;
            target = buffer;
            index = xorSeed;
          }
        }
      }
    }
  }

  /**
   * Stores context in the instance field resolved for key; the key must resolve to a field of this
   * class that accepts an ErrorContext, or set fails and the error is rethrown unchecked.
   */
  public Gz(com.intellij.ide.dialogs.ErrorContext context, long key) {
    try {
      ArgPacker.resolveField(2990749476628552777L, key).set(this, context);
    } catch (Throwable thrown) {
      // rethrow$ throws the original Throwable itself, so callers see the reflection failure
      // unchanged; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow$(thrown);
    }
  }

  /**
   * Shows a modal error dialog whose message and title come from two reflected static calls, each
   * given a decrypted pattern, a bundle key and no format arguments. The work runs on the event
   * thread while the caller waits. The outer catch swallows any failure, including one raised
   * inside the dialog code, so this method never throws.
   */
  @Override
  public void fireEvent(com.intellij.ide.session.core.ClientId2 clientId, long key) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          // A fixed local key takes the place of the parameter; bundleKey is derived from it by
          // XOR, so both are the same on every call.
          long dialogKey = 137248775902524L;
          long bundleKey = dialogKey ^ 0x5cbcebf2eb95L;
          Frame rootFrame = JOptionPane.getRootFrame();
          Object[] messageArgs = ArgPacker.packArgs(decryptString(1199028360 - 15294, 1199028360 - 16350, (int) dialogKey),
              bundleKey, new Object[0]);
          Method messageMethod = ArgPacker.resolveMethod(-7753751879877698621L, dialogKey);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflected method's own exception so that the enclosing handler sees it,
            // not the InvocationTargetException wrapper.
            throw e.getTargetException();
          }
          Object[] titleArgs = ArgPacker.packArgs(decryptString(1199028360 - 15299, -1199028360 - -26628, (int) dialogKey),
              bundleKey, new Object[0]);
          // Same method id and key as for the message, so the title comes from the same static
          // call given a different pattern.
          Method titleMethod = ArgPacker.resolveMethod(-7753751879877698621L, dialogKey);
          String title;
          try {
            title = (String) titleMethod.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Parented to the shared Swing root frame and shown with the platform error icon.
          Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
    } catch (Throwable ignored) {
    }
  }

  /**
   * Shows an error dialog built from two reflected text lookups on the event thread, like
   * fireEvent, but without an outer catch around invokeAndWaitIfNeeded.
   */
  @Override
  public void fireEventWith(com.intellij.ide.session.core.ClientId2 clientId, long key, com.intellij.ide.session.RemoteFolder info) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long dialogKey = 56961373384493L;
        long bundleKey = dialogKey ^ 0x13a109175184L;
        // Read before the dialog is built; the message and title lookups below do not depend on
        // it.
        String guard = Ga.G();
        Throwable cause = info.getCause();
        String errorText;
        if (guard == null || cause != null) {
          errorText = cause.getMessage();
        } else {
          errorText = info.getMessage();
        }
        Frame rootFrame = JOptionPane.getRootFrame();
        Object[] messageArgs = ArgPacker.packArgs(decryptString(-1517135250 - -27755, -1517135250 - -(char) -28879,
            (int) dialogKey), bundleKey, new Object[]{});
        // The method id differs from the one in fireEvent, and dialogKey drives both this lookup
        // and decryptString.
        Method messageMethod = ArgPacker.resolveMethod(3347419870139179474L, dialogKey);
        String message;
        try {
          message = (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] titleArgs = ArgPacker.packArgs(decryptString(-1517135250 - -27756, -1517135250 - -29566,
            (int) dialogKey), bundleKey, new Object[0]);
        Method titleMethod = ArgPacker.resolveMethod(3347419870139179474L, dialogKey);
        String title;
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Same dialog form as fireEvent: root frame as parent, error icon, and the two looked-up
        // strings.
        Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    });
  }

  /**
   * Builds the lines that describe rssException's state for clientId and returns them as a List
   * produced by a reflected static call. When Ga.G() is non-null and rssException is not a ca,
   * everything is built as one string: a note or date summary, then the object's own text.
   * Otherwise rssException is cast to ca, and two queries on its checker decide a notice and a
   * status line, followed by the text. The key's sign steers many branches; the comments below
   * trace a positive key.
   */
  @Override
  public List listItems(long key, com.intellij.ide.session.core.ClientId2 clientId, com.intellij.client.context.ClientContext rssException) {
    try {
      // Each sub-key is key XOR a constant, so the caller's key fixes all of them and a different
      // key changes every lookup.
      long checkerKey = key ^ 0x6a41b14d8c2aL;
      long idKey = key ^ 0x1634217b2d27L;
      // Splits idKey into 16-, 32- and 16-bit parts, the shape the reflected methods take; for
      // example 0x0001_0000_0002_0003 gives high 1, mid 2 and low 3.
      int idHigh = (int) (idKey >>> 48);
      int idMid = (int) (idKey << 16 >>> 32);
      int idLow = (int) (idKey << 48 >>> 48);
      long dateKey = key ^ 0x48e45f43d5f9L;
      long recordKey = key ^ 0x599c7428b140L;
      long queryKey = key ^ 0x18842c32a990L;
      long messageKey = key ^ 0x8eddb056ea7L;
      long lastDateKey = key ^ 0xa6f92e5d1b6L;
      long requestKey = key ^ 0x45c0d6f3d55dL;
      long textKey = key ^ 0x44063f4e726aL;
      int textHigh = (int) (textKey >>> 48);
      int textMid = (int) (textKey << 16 >>> 32);
      int textLow = (int) (textKey << 48 >>> 48);
      long flagKey = key ^ 0x4941b7809fdeL;
      long secondFlagKey = key ^ 0x4c60ec9ad88fL;
      int secondFlagHigh = (int) (secondFlagKey >>> 48);
      int secondFlagMid = (int) (secondFlagKey << 16 >>> 32);
      int secondFlagLow = (int) (secondFlagKey << 48 >>> 48);
      long extraFlagKey = key ^ 0x56f03fb5ac7cL;
      int extraFlagHigh = (int) (extraFlagKey >>> 48);
      int extraFlagMid = (int) (extraFlagKey << 16 >>> 32);
      int extraFlagLow = (int) (extraFlagKey << 48 >>> 48);
      String guard = Ga.G();
      // Filled only on the ca path; the other path returns before adding anything to it.
      ArrayList messageList = new ArrayList<>();
      // This branch reads no ca data and builds one combined string instead of separate list
      // entries.
      if (guard != null && !(rssException instanceof ca)) {
        StringBuilder builder = new StringBuilder();
        // lastDate decides below whether any note or summary is built; a null date skips straight
        // to the third-flag check.
        Object[] lastDateArgs = ArgPacker.packArgs(lastDateKey);
        Method lastDateMethod = ArgPacker.resolveMethod(1255515459745298882L, key);
        Date lastDate;
        try {
          lastDate = (Date) lastDateMethod.invoke(rssException, lastDateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object textSource = rssException;
        textLookup: {
          fetchText: {
            extraCheck: {
              // With a positive key and a last date, at most one item goes into the builder: the
              // first note if the first flag holds, else the second note if the second flag holds,
              // else the date summary unless rssException is a cP.
              if (key > 0L && lastDate != null) {
                // The summary pattern gets one format argument, the last date turned into text by
                // a reflected static call.
                String summaryPattern = decryptString(2004977790 - (char) -29022, -2004977790 - -(char) -5524,
                    (int) key);
                Object[] summaryArgs = new Object[1];
                Object[] dateFormatArgs = ArgPacker.packArgs(lastDate);
                Method dateFormatMethod = ArgPacker.resolveMethod(1339846931614347118L, key);
                String formattedDate;
                try {
                  formattedDate = (String) dateFormatMethod.invoke(null, dateFormatArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                summaryArgs[0] = formattedDate;
                Object[] summaryMessageArgs = ArgPacker.packArgs(summaryPattern, messageKey, summaryArgs);
                Method summaryMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
                String summary;
                try {
                  summary = (String) summaryMethod.invoke(null, summaryMessageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                boolean flag;
                guardCheck: {
                  summaryDone: {
                    summaryCheck: {
                      typeCheck: {
                        secondMessage: {
                          recheck: {
                            secondFlag: {
                              Object[] flagArgs = ArgPacker.packArgs(flagKey);
                              Method flagMethod = ArgPacker.resolveMethod(1312616098587822820L, key);
                              try {
                                // First flag, read from rssException; when it is true the first
                                // note is appended and the summary is skipped.
                                flag = (Boolean) flagMethod.invoke(rssException, flagArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              if (key <= 0L) {
                                break secondMessage;
                              }
                              if (guard == null) {
                                break recheck;
                              }
                              if (!flag) {
                                break secondFlag;
                              }
                              Object[] firstNoteArgs = ArgPacker.packArgs(decryptString(2004977790 - (char) -29021,
                                  2004977790 - (char) -28678, (int) key), messageKey, new Object[]{});
                              Method firstNoteMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
                              String firstNote;
                              try {
                                firstNote = (String) firstNoteMethod.invoke(null, firstNoteArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              builder.append(firstNote);
                              if (key >= 0L) {
                                if (guard == null) {
                                  break secondFlag;
                                }
                                // Jumps past the summary, so a note and the summary are never both
                                // appended on this path.
                                break summaryDone;
                              }
                              break guardCheck;
                            }
                            // Reached when the first flag is false; a second reflected check,
                            // using the secondFlag key parts, replaces the flag.
                            Object[] secondFlagArgs = ArgPacker.packArgs((short) secondFlagHigh, secondFlagMid, secondFlagLow);
                            Method secondFlagMethod = ArgPacker.resolveMethod(1312713305918914920L, key);
                            try {
                              flag = (Boolean) secondFlagMethod.invoke(rssException, secondFlagArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          if (key <= 0L) {
                            break summaryCheck;
                          }
                        }
                        if (guard == null) {
                          break summaryCheck;
                        }
                        // Second flag also false: the code falls through to the cP test, which
                        // alone decides whether the summary is appended.
                        if (!flag) {
                          break typeCheck;
                        }
                        Object[] secondNoteArgs = ArgPacker.packArgs(decryptString(2004977790 - (char) -29020,
                            2004977790 - (char) -2882, (int) key), messageKey, new Object[]{});
                        Method secondNoteMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
                        String secondNote;
                        try {
                          secondNote = (String) secondNoteMethod.invoke(null, secondNoteArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        builder.append(secondNote);
                        if (key <= 0L) {
                          break guardCheck;
                        }
                        if (guard != null) {
                          break summaryDone;
                        }
                      }
                      // A cP gets no summary; any other type gets the summary with its formatted
                      // date.
                      flag = rssException instanceof cP;
                    }
                    if (!flag) {
                      builder.append(summary);
                    }
                  }
                  if (key < 0L) {
                    break extraCheck;
                  }
                }
                // With a last date, control jumps straight to fetching the text; the third-flag
                // check below runs only when there was no last date.
                if (guard != null) {
                  break fetchText;
                }
              }
            }
            if (key <= 0L) {
              break textLookup;
            }
            // No last date: a third flag read from rssException may add its own note before the
            // text is fetched.
            if (guard != null) {
              Object[] extraFlagArgs = ArgPacker.packArgs((short) extraFlagHigh, extraFlagMid, extraFlagLow);
              Method extraFlagMethod = ArgPacker.resolveMethod(1313256255125678337L, key);
              boolean extraFlag;
              try {
                extraFlag = (Boolean) extraFlagMethod.invoke(rssException, extraFlagArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (extraFlag) {
                Object[] extraNoteArgs = ArgPacker.packArgs(decryptString(2004977790 - (char) -29019,
                    2004977790 - (char) -29047, (int) key), messageKey, new Object[0]);
                Method extraNoteMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
                String extraNote;
                try {
                  extraNote = (String) extraNoteMethod.invoke(null, extraNoteArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                builder.append(extraNote);
              }
            }
          }
          // The object's own text, fetched by a reflected call, goes after any note or summary.
          Object[] textArgs = ArgPacker.packArgs((short) textHigh, textMid, textLow);
          Method textMethod = ArgPacker.resolveMethod(1255776839240635510L, key);
          try {
            textSource = textMethod.invoke(rssException, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // textSource holds the fetched text here, so the String cast relies on that reflected call
        // returning a String or null.
        String text = (String) textSource;
        Object result = text;
        listDone: {
          convert: {
            StringBuilder finalBuilder;
            builderReady: {
              plainBuilder: {
                if (guard == null) {
                  break convert;
                }
                // A null or empty text leaves the builder unchanged, so the result is just the
                // note or summary, possibly empty.
                if (text == null) {
                  break plainBuilder;
                }
                if (guard == null) {
                  break convert;
                }
                if (text.isEmpty()) {
                  break plainBuilder;
                }
                // separate ends up true when the builder already has content, since it is inverted
                // here for a non-null Ga.G().
                boolean separate = builder.isEmpty();
                if (guard != null) {
                  separate = !separate;
                }
                appendText: {
                  separatorDone: {
                    if (key <= 0L || guard == null) {
                      break appendText;
                    }
                    if (!separate) {
                      break separatorDone;
                    }
                    // A decrypted separator goes between existing content and the text; for
                    // example note N and text T give N, separator, T, while an empty builder gives
                    // just T.
                    builder.append(decryptString(2004977790 - (char) -29018, 2004977790 - (char) -3789, (int) key));
                  }
                  if (key > 0L) {
                    finalBuilder = builder.append(text);
                    if (guard == null) {
                      break builderReady;
                    }
                  }
                }
                if (!separate) {
                  break plainBuilder;
                }
                if (key < 0L) {
                  break listDone;
                }
                if (guard == null) {
                  break convert;
                }
                if (!text.endsWith("")) {
                  builder.append("");
                }
              }
              finalBuilder = builder;
            }
            result = finalBuilder.toString();
          }
          // The combined string goes to a reflected static call, and that call's result is
          // returned as the List.
          Object[] resultArgs = ArgPacker.packArgs(result);
          Method resultMethod = ArgPacker.resolveMethod(1259015627932911499L, key);
          try {
            result = resultMethod.invoke(null, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return (List) result;
      }
      // Reached for a ca, or for any object when Ga.G() returns null; the cast then requires a ca.
      ca details = (ca) rssException;
      Object[] checkerArgs = ArgPacker.packArgs(checkerKey);
      Method checkerMethod = ArgPacker.resolveMethod(1256461704124161761L, key);
      cC checker;
      try {
        // The checker obtained from details answers both queries below.
        checker = (cC) checkerMethod.invoke(details, checkerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean expected = Boolean.TRUE;
      Object[] idArgs = ArgPacker.packArgs((short) idHigh, idMid, idLow);
      Method idMethod = ArgPacker.resolveMethod(1264042087274892395L, key);
      String id;
      try {
        id = (String) idMethod.invoke(clientId, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dateArgs = ArgPacker.packArgs(dateKey);
      Method dateMethod = ArgPacker.resolveMethod(1282845464127240255L, key);
      Date date;
      try {
        date = (Date) dateMethod.invoke(details, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first query pairs the client's id with details' date; only a result equal to
      // Boolean.TRUE counts, so null or any other value is a no-match.
      Object[] queryArgs = ArgPacker.packArgs(new ZJ(id, date, recordKey), queryKey);
      Method queryMethod = ArgPacker.resolveMethod(1255383973880384937L, key);
      Object answer;
      try {
        answer = queryMethod.invoke(checker, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = expected.equals(answer);
      // A match adds the notice line first, so it comes before the status and text lines in the
      // list.
      if (guard != null && matches) {
        Object[] noticeArgs = ArgPacker.packArgs(decryptString(2004977790 - (char) -29025, 2004977790 - (char) -9126, (int) key),
            messageKey, new Object[0]);
        Method noticeMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
        Object notice;
        try {
          notice = noticeMethod.invoke(null, noticeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] addNoticeArgs = ArgPacker.packArgs(notice);
        Method addNoticeMethod = ArgPacker.resolveMethod(1248865443388662197L, key);
        try {
          ((Boolean) addNoticeMethod.invoke(messageList, addNoticeArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] lastDateArgs = ArgPacker.packArgs(lastDateKey);
      Method lastDateMethod = ArgPacker.resolveMethod(1255515459745298882L, key);
      Date lastDate;
      try {
        lastDate = (Date) lastDateMethod.invoke(rssException, lastDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestIdArgs = ArgPacker.packArgs((short) idHigh, idMid, idLow);
      Method requestIdMethod = ArgPacker.resolveMethod(1264042087274892395L, key);
      String requestId;
      try {
        requestId = (String) requestIdMethod.invoke(clientId, requestIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second query pairs requestKey with the client's id again; its answer is cast, so it
      // must be a Date or null.
      Object[] requestArgs = ArgPacker.packArgs(new com.intellij.ide.session.core.Z.Gv(requestKey, requestId), queryKey);
      Method requestMethod = ArgPacker.resolveMethod(1255383973880384937L, key);
      Object requestAnswer;
      try {
        requestAnswer = requestMethod.invoke(checker, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date resultDate = (Date) requestAnswer;
      Object textSource;
      textLookup: {
        fetchText: {
          // A status line needs both dates: with a positive key and non-null Ga.G(), a null
          // resultDate or a null lastDate skips it.
          textSource = resultDate;
          if (key >= 0L && guard != null) {
            if (textSource == null) {
              break fetchText;
            }
            textSource = lastDate;
          }
          if (key <= 0L) {
            break textLookup;
          }
          if (textSource == null) {
            break fetchText;
          }
          // A new Date is the receiver of the reflected comparison with resultDate, and the
          // boolean it returns picks one of two status patterns.
          Date now = new Date();
          Object[] afterArgs = ArgPacker.packArgs(resultDate);
          Method afterMethod = ArgPacker.resolveMethod(1256389530299876948L, key);
          boolean after;
          try {
            after = (Boolean) afterMethod.invoke(now, afterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String statusPattern;
          if (after) {
            statusPattern = decryptString(2004977790 - (char) -29024, -2004977790 - -(char) -23234, (int) key);
          } else {
            statusPattern = decryptString(2004977790 - (char) -29023, -2004977790 - -(char) -23156, (int) key);
          }
          Object[] statusArgs = ArgPacker.packArgs(statusPattern, messageKey, new Object[]{});
          Method statusMethod = ArgPacker.resolveMethod(1249599286302793457L, key);
          String status;
          try {
            status = (String) statusMethod.invoke(null, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addStatusArgs = ArgPacker.packArgs(status);
          Method addStatusMethod = ArgPacker.resolveMethod(1248865443388662197L, key);
          try {
            addStatusMethod.invoke(messageList, addStatusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] textArgs = ArgPacker.packArgs((short) textHigh, textMid, textLow);
        Method textMethod = ArgPacker.resolveMethod(1255776839240635510L, key);
        try {
          textSource = textMethod.invoke(rssException, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) textSource;
      Object listResult = text;
      finish: {
        addText: {
          // Text, when non-empty, is added as the last line; StringUtil.isEmpty treats null the
          // same as empty.
          if (key < 0L) {
            break finish;
          }
          if (StringUtil.isEmpty(text)) {
            break addText;
          }
          String line;
          if (guard == null || !text.endsWith("")) {
            line = text + "";
          } else {
            line = text;
          }
          Object[] addLineArgs = ArgPacker.packArgs(line);
          Method addLineMethod = ArgPacker.resolveMethod(1248865443388662197L, key);
          try {
            addLineMethod.invoke(messageList, addLineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The list is passed through a reflected static call, and that call's result, not
        // messageList itself, is returned.
        Object[] listArgs = ArgPacker.packArgs(messageList);
        Method listMethod = ArgPacker.resolveMethod(1340928404063185165L, key);
        try {
          listResult = listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (List) listResult;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Picks a URL and shows a two-option dialog on the event thread, logging withClient and
   * withVariant through an EventId2. It opens the URL in the browser when button 1 was chosen and
   * the key is not negative, then returns a RemoteResponse read from a static field. Dialog
   * failures are swallowed and leave the exit code at -1, so nothing is opened in that case.
   */
  @Override
  public com.intellij.ide.session.core.RemoteResponse callForResult(com.intellij.ide.session.core.ClientId2 clientId, boolean withClient, boolean withVariant, long key) {
    try {
      long clientPartKey = key ^ 0x74daa31806a5L;
      int clientPartHigh = (int) (clientPartKey >>> 48);
      int clientPartMid = (int) (clientPartKey << 16 >>> 32);
      int clientPartLow = (int) (clientPartKey << 48 >>> 48);
      long urlKey = key ^ 0x31d68724b923L;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 32);
      int urlLow = (int) (urlKey << 48 >>> 48);
      long defaultUrlKey = key ^ 0x4c6afb6812a9L;
      // A one-element array because the lambda may only capture effectively final locals; -1 stays
      // if the dialog never sets it.
      int[] exitCode = {-1};
      String url;
      urlChosen: {
        try {
          // withClient builds the URL from a part of clientId; otherwise the default URL is read
          // from the same source object.
          if (withClient) {
            // The source object is read from an instance field of this connector through a field
            // lookup.
            Object urlSource = ArgPacker.resolveField(4114621421479611602L, key).get(this);
            Object[] clientPartArgs = ArgPacker.packArgs((short) clientPartHigh, clientPartMid, clientPartLow);
            Method clientPartMethod = ArgPacker.resolveMethod(4181774198681298921L, key);
            Object clientPart;
            try {
              clientPart = clientPartMethod.invoke(clientId, clientPartArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] urlArgs = ArgPacker.packArgs(clientPart, (short) urlHigh, urlMid, urlLow);
            Method urlMethod = ArgPacker.resolveMethod(4114866697490754099L, key);
            try {
              url = (String) urlMethod.invoke(urlSource, urlArgs);
              // Leaving the labeled block skips the default lookup, so exactly one of the two URLs
              // is computed.
              break urlChosen;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable e) {
          // wrapThrowable returns its argument, so this rethrows e unchanged.
          throw wrapThrowable(e);
        }
        Object urlSource = ArgPacker.resolveField(4114621421479611602L, key).get(this);
        Object[] defaultUrlArgs = ArgPacker.packArgs(defaultUrlKey);
        Method defaultUrlMethod = ArgPacker.resolveMethod(4114774889032199518L, key);
        try {
          url = (String) defaultUrlMethod.invoke(urlSource, defaultUrlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        // Runs on the event thread and waits, so exitCode is set before it is read below.
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long dialogKey = 42152437905160L;
            long nameKey = dialogKey ^ 0x7966b125c2efL;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long bundleKey = dialogKey ^ 0x639326c09a1L;
            long dialogIdKey = dialogKey ^ 0x6fdf253f82fdL;
            // Read inside the lambda, separately from any value the caller holds, and used for the
            // title and message choices.
            String dialogGuard = Ga.G();
            Object[] nameArgs = ArgPacker.packArgs(clientId, (short) nameHigh, withClient, nameMid, nameLow);
            Method nameMethod = ArgPacker.resolveMethod(8475546225095133292L, dialogKey);
            String productName;
            try {
              productName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String titlePattern;
            // Four title patterns: with non-null Ga.G() and withClient, withVariant picks between
            // two; otherwise the flag used is withClient when Ga.G() is null and withVariant when
            // it is not.
            if (dialogGuard != null && withClient) {
              if (withVariant) {
                titlePattern = decryptString(-1628806890 + -(char) -15786, -1628806890 + -(char) -30244,
                    (int) dialogKey);
              } else {
                titlePattern = decryptString(-1628806890 + -(char) -15789, 1628806890 + (char) -28712,
                    (int) dialogKey);
              }
            } else {
              boolean useVariant = dialogGuard == null ? withClient : withVariant;
              if (useVariant) {
                titlePattern = decryptString(-1628806890 + -(char) -15788, 1628806890 + (char) -10910,
                    (int) dialogKey);
              } else {
                titlePattern = decryptString(-1628806890 + -(char) -15791, 1628806890 + (char) -17101,
                    (int) dialogKey);
              }
            }
            Object[] titleArgs = ArgPacker.packArgs(titlePattern, bundleKey, new Object[]{});
            Method titleMethod = ArgPacker.resolveMethod(8525728863005817335L, dialogKey);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String message;
            messageChosen: {
              // withVariant with a non-null Ga.G() keeps the variant message; every other case
              // ends with the standard message.
              if (withVariant) {
                Object[] variantArgs = ArgPacker.packArgs(decryptString(-1628806890 + -(char) -15845,
                    1628806890 + (char) -19883, (int) dialogKey), bundleKey, new Object[]{});
                Method variantMethod = ArgPacker.resolveMethod(8525728863005817335L, dialogKey);
                String variantMessage;
                try {
                  variantMessage = (String) variantMethod.invoke(null, variantArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                message = variantMessage;
                if (dialogGuard != null) {
                  break messageChosen;
                }
              }
              Object[] messageArgs = ArgPacker.packArgs(decryptString(-1628806890 + -(char) -15844,
                  -1628806890 + -(char) -32674, (int) dialogKey), bundleKey, new Object[]{});
              Method messageMethod = ArgPacker.resolveMethod(8525728863005817335L, dialogKey);
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            String[] options = new String[2];
            Object[] firstOptionArgs = ArgPacker.packArgs(decryptString(-1628806890 + -(char) -15847,
                -1628806890 + -(char) -25988, (int) dialogKey), bundleKey, new Object[0]);
            Method firstOptionMethod = ArgPacker.resolveMethod(8525728863005817335L, dialogKey);
            String firstOption;
            try {
              firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondOptionArgs = ArgPacker.packArgs(decryptString(-1628806890 + -(char) -15843,
                -1628806890 + -(char) -25155, (int) dialogKey), bundleKey, new Object[0]);
            Method secondOptionMethod = ArgPacker.resolveMethod(8525728863005817335L, dialogKey);
            String secondOption;
            try {
              secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;
            // Button 0 is the default choice, and options supplies the two button labels.
            G0 dialog = new G0(JOptionPane.getRootFrame(), message, title, dialogIdKey, options, 0,
                Messages.getErrorIcon());
            ((EventId2) ArgPacker.resolveField(8475732375033069336L, dialogKey).get(null)).log(withClient, withVariant);
            Object[] showArgs = ArgPacker.packArgs();
            Method showMethod = ArgPacker.resolveMethod(8471307093834612679L, dialogKey);
            try {
              showMethod.invoke(dialog, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The exit code mirrors the pressed button; only 1 leads to the browser below.
            exitCode[0] = dialog.getExitCode();
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        });
      } catch (Throwable ignored) {
      }
      int choice = exitCode[0];
      try {
        // Example: choice 1 with key 5 opens url; choice 0, choice -1 or a negative key open
        // nothing.
        if (key >= 0L && choice == 1) {
          BrowserUtil.browse(url);
        }
      } catch (Throwable e) {
        throw wrapThrowable(e);
      }
      return (com.intellij.ide.session.core.RemoteResponse) ArgPacker.resolveField(4112942093426080500L, key).get(null);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Asks the user through a three-option dialog on the event thread, may open a URL from inside
   * that dialog code, and returns a boolean derived from the pressed button. With non-null Ga.G(),
   * only button 1 opens a URL, and the result is true only for button 0.
   */
  @Override
  public boolean checkFlag(com.intellij.ide.session.core.ClientId2 clientId, boolean withClient, short keyHigh, int keyMid, boolean withVariant,
                   int keyLow) {
    try {
      String guard = Ga.G();
      // Ref carries the dialog answer out of the lambda, as the array does in callForResult.
      Ref result = new Ref();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long dialogKey = 116922472469380L;
            long nameKey = dialogKey ^ 0x3567f243a663L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long bundleKey = dialogKey ^ 0x4a38710a6d2dL;
            long clientPartKey = dialogKey ^ 0x54e18b742eadL;
            int clientPartHigh = (int) (clientPartKey >>> 48);
            int clientPartMid = (int) (clientPartKey << 16 >>> 32);
            int clientPartLow = (int) (clientPartKey << 48 >>> 48);
            long urlKey = dialogKey ^ 0x1778667c934eL;
            int urlHigh = (int) (urlKey >>> 48);
            int urlMid = (int) (urlKey << 16 >>> 32);
            int urlLow = (int) (urlKey << 48 >>> 48);
            long defaultUrlKey = dialogKey ^ 0x5b8e0c3633edL;
            // Read again inside the lambda; this copy decides the title, the URL step and the
            // early return.
            String dialogGuard = Ga.G();
            Object[] nameArgs = ArgPacker.packArgs(clientId, (short) nameHigh, withClient, nameMid, nameLow);
            Method nameMethod = ArgPacker.resolveMethod(1230463890720337120L, dialogKey);
            String productName;
            try {
              productName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String titlePattern;
            if (dialogGuard != null && withClient) {
              if (withVariant) {
                titlePattern = decryptString(-577756560 - 10276, -577756560 - 28346, (int) dialogKey);
              } else {
                titlePattern = decryptString(-577756560 - 10273, 577756560 + 27838, (int) dialogKey);
              }
            } else {
              boolean useVariant = dialogGuard == null ? withClient : withVariant;
              if (useVariant) {
                titlePattern = decryptString(-577756560 - 10274, 577756560 + 13104, (int) dialogKey);
              } else {
                titlePattern = decryptString(-577756560 - 10279, 577756560 + 23297, (int) dialogKey);
              }
            }
            Object[] titleArgs = ArgPacker.packArgs(titlePattern, bundleKey, new Object[]{});
            Method titleMethod = ArgPacker.resolveMethod(1359301192364580219L, dialogKey);
            String title;
            try {
              title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String messagePattern;
            if (withVariant) {
              messagePattern = decryptString(-577756560 - 10280, -577756560 - 22954, (int) dialogKey);
            } else {
              messagePattern = decryptString(-577756560 - 10277, 577756560 + 26661, (int) dialogKey);
            }
            Object[] messageArgs = ArgPacker.packArgs(messagePattern, bundleKey, new Object[]{});
            Method messageMethod = ArgPacker.resolveMethod(1359301192364580219L, dialogKey);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Frame rootFrame = JOptionPane.getRootFrame();
            // Three labels, each from a reflected text lookup; button 0 is the default.
            String[] options = new String[3];
            Object[] firstOptionArgs = ArgPacker.packArgs(decryptString(-577756560 - 10278, 577756560 + 16451, (int) dialogKey),
                bundleKey, new Object[0]);
            Method firstOptionMethod = ArgPacker.resolveMethod(1359301192364580219L, dialogKey);
            String firstOption;
            try {
              firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondOptionArgs = ArgPacker.packArgs(decryptString(-577756560 - 10235, -577756560 - 31387, (int) dialogKey),
                bundleKey, new Object[0]);
            Method secondOptionMethod = ArgPacker.resolveMethod(1359301192364580219L, dialogKey);
            String secondOption;
            try {
              secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;
            Object[] thirdOptionArgs = ArgPacker.packArgs(decryptString(-577756560 - 10236, 577756560 + 30729, (int) dialogKey),
                bundleKey, new Object[0]);
            Method thirdOptionMethod = ArgPacker.resolveMethod(1359301192364580219L, dialogKey);
            String thirdOption;
            try {
              thirdOption = (String) thirdOptionMethod.invoke(null, thirdOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[2] = thirdOption;
            // The chosen index is stored before any URL handling, so the return value reflects the
            // button even if opening the browser fails.
            result.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
            int selected = (Integer) result.get();
            // With non-null Ga.G(), any button other than 1 returns without opening a URL; for
            // button 1 the URL kind follows withClient, not the button.
            if (dialogGuard != null) {
              if (selected != 1) {
                return;
              }
              selected = withClient ? 1 : 0;
            }
            String target;
            targetChosen: {
              try {
                if (selected != 0) {
                  // this inside the lambda is the Gz instance, so the field is read from this
                  // connector.
                  Object urlSource = ArgPacker.resolveField(1230101014060557530L, dialogKey).get(this);
                  Object[] clientPartArgs = ArgPacker.packArgs((short) clientPartHigh, clientPartMid, clientPartLow);
                  Method clientPartMethod = ArgPacker.resolveMethod(1297183208565559265L, dialogKey);
                  Object clientPart;
                  try {
                    clientPart = clientPartMethod.invoke(clientId, clientPartArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] urlArgs = ArgPacker.packArgs(clientPart, (short) urlHigh, urlMid, urlLow);
                  Method urlMethod = ArgPacker.resolveMethod(1230357083834442463L, dialogKey);
                  try {
                    target = (String) urlMethod.invoke(urlSource, urlArgs);
                    break targetChosen;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (com.intellij.G.w.G.l failure) {
                throw wrapThrowable(failure);
              }
              Object urlSource = ArgPacker.resolveField(1230101014060557530L, dialogKey).get(this);
              Object[] defaultUrlArgs = ArgPacker.packArgs(defaultUrlKey);
              Method defaultUrlMethod = ArgPacker.resolveMethod(1230592309750600907L, dialogKey);
              try {
                target = (String) defaultUrlMethod.invoke(urlSource, defaultUrlArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Opened from within the event-thread code, before the caller reads the answer.
            BrowserUtil.browse(target);
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        });
      } catch (Throwable ignored) {
      }
      try {
        int answer = (Integer) result.get();
        // Inverts the answer into a 0/1 flag: button 0 becomes 1 and any other index becomes 0, so
        // button 0 returns true while buttons 1 and 2 return false.
        if (guard != null) {
          answer = answer == 0 ? 1 : 0;
        }
        // Without the inversion the low bit of the raw index decides: 1 gives true, while 0 and 2
        // give false.
        return (answer & 1) != 0;
      } catch (Throwable e) {
        throw wrapThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Shows a two-option dialog whose title and message patterns depend on withClient, withVariant,
   * the key's sign and Ga.G(), then opens a URL in the browser. With a positive key and non-null
   * Ga.G(), only button 0 leads to the browser, and the URL kind then follows withClient.
   */
  @Override
  public void sendOption(com.intellij.ide.session.core.ClientId2 clientId, boolean withClient, long key, boolean withVariant) {
    try {
      long nameKey = key ^ 0x2d77be5e840eL;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 32);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long bundleKey = key ^ 0x52283d174f40L;
      long clientPartKey = key ^ 0x4cf1c7690cc0L;
      int clientPartHigh = (int) (clientPartKey >>> 48);
      int clientPartMid = (int) (clientPartKey << 16 >>> 32);
      int clientPartLow = (int) (clientPartKey << 48 >>> 48);
      long urlKey = key ^ 0x9fde355b346L;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 32);
      int urlLow = (int) (urlKey << 48 >>> 48);
      long defaultUrlKey = key ^ 0x74419f1918ccL;
      // Read once and used for the pattern choices and for the button handling after the dialog.
      String guard = Ga.G();
      Object[] nameArgs = ArgPacker.packArgs(clientId, (short) nameHigh, withClient, nameMid, nameLow);
      Method nameMethod = ArgPacker.resolveMethod(3710513591964241549L, key);
      String productName;
      try {
        productName = (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String titlePattern;
      // For a non-negative key, non-null Ga.G() and withClient true, withVariant picks between two
      // patterns. Otherwise withVariant, or withClient when Ga.G() is null, picks between two
      // others.
      int titleIndex = withClient ? 1 : 0;
      if (key >= 0L && guard != null && titleIndex != 0) {
        int variantIndex = withVariant ? 1 : 0;
        if (key >= 0L) {
          if (variantIndex != 0) {
            titlePattern = decryptString(-1852674450 - -27074, 1852674450 - 25486, (int) key);
          } else {
            titlePattern = decryptString(-1852674450 - -27075, -1852674450 - -31385, (int) key);
          }
        } else {
          titlePattern = decryptString(variantIndex, -1852674450 - -31385, (int) key);
        }
      } else {
        if (key >= 0L && guard != null) {
          titleIndex = withVariant ? 1 : 0;
        }
        if (key > 0L && titleIndex != 0) {
          titlePattern = decryptString(-1852674450 - -27076, -1852674450 - -(char) -31654, (int) key);
        } else {
          if (key > 0L) {
            titleIndex = -1852674450 - -27077;
          }
          titlePattern = decryptString(titleIndex, 1852674450 - (char) -29354, (int) key);
        }
      }
      Object[] titleArgs = ArgPacker.packArgs(titlePattern, bundleKey, new Object[]{});
      Method titleMethod = ArgPacker.resolveMethod(3508353775745826582L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String messagePattern;
      int messageIndex = withClient ? 1 : 0;
      // The message pattern is chosen by the same rules as the title, from a second group of four.
      if (key >= 0L && guard != null && messageIndex != 0) {
        int variantIndex = withVariant ? 1 : 0;
        if (key > 0L) {
          if (variantIndex != 0) {
            messagePattern = decryptString(-1852674450 - -27078, 1852674450 - 15521, (int) key);
          } else {
            messagePattern = decryptString(-1852674450 - -27079, -1852674450 - -16604, (int) key);
          }
        } else {
          messagePattern = decryptString(variantIndex, -1852674450 - -16604, (int) key);
        }
      } else {
        if (key >= 0L && guard != null) {
          messageIndex = withVariant ? 1 : 0;
        }
        if (key >= 0L && messageIndex != 0) {
          messagePattern = decryptString(-1852674450 - -27080, 1852674450 - 6885, (int) key);
        } else {
          if (key >= 0L) {
            messageIndex = -1852674450 - -27081;
          }
          messagePattern = decryptString(messageIndex, 1852674450 - 14955, (int) key);
        }
      }
      Object[] messageArgs = ArgPacker.packArgs(messagePattern, bundleKey, new Object[]{});
      Method messageMethod = ArgPacker.resolveMethod(3508353775745826582L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Starts at 1 so that, if building or showing the dialog throws, the method acts as if
      // button 1 was pressed.
      int selected = 1;
      try {
        Frame rootFrame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstOptionArgs = ArgPacker.packArgs(decryptString(-1852674450 - -27066, 1852674450 - 26695, (int) key),
            bundleKey, new Object[0]);
        Method firstOptionMethod = ArgPacker.resolveMethod(3508353775745826582L, key);
        String firstOption;
        try {
          firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[0] = firstOption;
        Object[] secondOptionArgs = ArgPacker.packArgs(decryptString(-1852674450 - -27067, -1852674450 - -(char) -32032,
            (int) key), bundleKey, new Object[0]);
        Method secondOptionMethod = ArgPacker.resolveMethod(3508353775745826582L, key);
        String secondOption;
        try {
          secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[1] = secondOption;
        // Exceptions from here are swallowed, so selected keeps its starting value when the dialog
        // cannot be shown.
        selected = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
      } catch (Throwable ignored) {
      }
      int openIndex;
      try {
        openIndex = selected;
        // Example with a positive key and non-null Ga.G(): button 0 continues with openIndex set
        // from withClient, while button 1 or a failed dialog returns without opening anything.
        if (key > 0L && guard != null) {
          if (openIndex != 0) {
            return;
          }
          openIndex = withClient ? 1 : 0;
        }
      } catch (Throwable e) {
        throw wrapThrowable(e);
      }
      String url;
      urlChosen: {
        try {
          // A non-zero openIndex builds the URL from clientId's part; zero uses the default URL.
          if (openIndex != 0) {
            Object urlSource = ArgPacker.resolveField(3710731117724190391L, key).get(this);
            Object[] clientPartArgs = ArgPacker.packArgs((short) clientPartHigh, clientPartMid, clientPartLow);
            Method clientPartMethod = ArgPacker.resolveMethod(3489618258292370828L, key);
            Object clientPart;
            try {
              clientPart = clientPartMethod.invoke(clientId, clientPartArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] urlArgs = ArgPacker.packArgs(clientPart, (short) urlHigh, urlMid, urlLow);
            Method urlMethod = ArgPacker.resolveMethod(3710906027272855638L, key);
            try {
              url = (String) urlMethod.invoke(urlSource, urlArgs);
              break urlChosen;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable e) {
          throw wrapThrowable(e);
        }
        Object urlSource = ArgPacker.resolveField(3710731117724190391L, key).get(this);
        Object[] defaultUrlArgs = ArgPacker.packArgs(defaultUrlKey);
        Method defaultUrlMethod = ArgPacker.resolveMethod(3710866993076184891L, key);
        try {
          url = (String) defaultUrlMethod.invoke(urlSource, defaultUrlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs on the calling thread, after the dialog has closed.
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns a reflected text lookup. When detailed is true, it is a pattern formatted with one
   * argument, a name from a reflected static call given clientId and withClient false; otherwise
   * it is a fixed text with no arguments.
   */
  @Override
  public String describe(com.intellij.ide.session.core.ClientId2 clientId, long key, boolean detailed) {
    try {
      long nameKey = key ^ 0x3ac304b25f33L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 32);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long bundleKey = key ^ 0x459c87fb947dL;
      try {
        if (detailed) {
          String pattern = decryptString(729666690 + 11925, 729666690 + 11595, (int) key);
          Object[] formatArgs = new Object[1];
          Object[] nameArgs = ArgPacker.packArgs(clientId, (short) nameHigh, false, nameMid, nameLow);
          Method nameMethod = ArgPacker.resolveMethod(-1710396133363853904L, key);
          String productName;
          try {
            productName = (String) nameMethod.invoke(null, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          formatArgs[0] = productName;
          Object[] textArgs = ArgPacker.packArgs(pattern, bundleKey, formatArgs);
          Method textMethod = ArgPacker.resolveMethod(-1473457046369721301L, key);
          try {
            return (String) textMethod.invoke(null, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (com.intellij.G.w.G.l failure) {
        // The catch names one failure type and passes it on unchanged through wrapThrowable.
        throw wrapThrowable(failure);
      }
      Object[] textArgs = ArgPacker.packArgs(decryptString(729666690 + 11924, -729666690 - 25569, (int) key), bundleKey,
          new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(-1473457046369721301L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Formats date with style 1, DateFormat.LONG, and the English locale whatever the user's locale
   * is, so the month is written out in words.
   */
  private static String G(Date date) {
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }

  /**
   * Returns a string read from the object in an instance field, built from a part of clientId when
   * withClient is true and the default one otherwise. The same two-way choice appears in
   * callForResult, which passes its result to BrowserUtil.browse.
   */
  @Override
  public String resolveName(com.intellij.ide.session.core.ClientId2 clientId, long key, boolean withClient) {
    try {
      long clientPartKey = key ^ 0x4ba935afff07L;
      int clientPartHigh = (int) (clientPartKey >>> 48);
      int clientPartMid = (int) (clientPartKey << 16 >>> 32);
      int clientPartLow = (int) (clientPartKey << 48 >>> 48);
      long urlKey = key ^ 0xea511934081L;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 32);
      int urlLow = (int) (urlKey << 48 >>> 48);
      long defaultUrlKey = key ^ 0x73196ddfeb0bL;
      try {
        // Mirrors the URL choice in the dialog methods, but returns the string instead of opening
        // it.
        if (withClient) {
          Object urlSource = ArgPacker.resolveField(-4559845065732213392L, key).get(this);
          Object[] clientPartArgs = ArgPacker.packArgs((short) clientPartHigh, clientPartMid, clientPartLow);
          Method clientPartMethod = ArgPacker.resolveMethod(-4347493123103056309L, key);
          Object clientPart;
          try {
            clientPart = clientPartMethod.invoke(clientId, clientPartArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] urlArgs = ArgPacker.packArgs(clientPart, (short) urlHigh, urlMid, urlLow);
          Method urlMethod = ArgPacker.resolveMethod(-4559668096797600879L, key);
          try {
            return (String) urlMethod.invoke(urlSource, urlArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (com.intellij.G.w.G.l failure) {
        throw wrapThrowable(failure);
      }
      Object urlSource = ArgPacker.resolveField(-4559845065732213392L, key).get(this);
      Object[] defaultUrlArgs = ArgPacker.packArgs(defaultUrlKey);
      Method defaultUrlMethod = ArgPacker.resolveMethod(-4559715924394781444L, key);
      try {
        return (String) defaultUrlMethod.invoke(urlSource, defaultUrlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns the instance field selected by key, cast to ErrorContext; a key that resolves to a
   * field of another type makes the cast throw.
   */
  @Override
  public com.intellij.ide.dialogs.ErrorContext getHandler(long key) {
    try {
      return (com.intellij.ide.dialogs.ErrorContext) ArgPacker.resolveField(-1780518548892249470L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Reassembles the split key, then returns a name: from a reflected call on clientId when
   * withClient is true, otherwise the IDE's full product name from ApplicationNamesInfo. If Ga.G()
   * is non-null and that gives null, it retries the call on clientId.
   */
  private static String Z(com.intellij.ide.session.core.ClientId2 clientId, short keyHigh, boolean withClient, int keyMid, int keyLow) {
    try {
      // Inverse of the splitting used elsewhere: high goes to bits 48 to 63, mid's 32 bits to 16
      // to 47, and low's 16 bits to 0 to 15; for example 1, 2 and 3 give 0x0001_0000_0002_0003.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long nameKey = key ^ 0x69eace3d7cbeL;
      String guard = Ga.G();
      String productName;
      named: {
        try {
          if (withClient) {
            Object[] nameArgs = ArgPacker.packArgs(nameKey);
            Method nameMethod = ArgPacker.resolveMethod(-5432743876709255445L, key);
            try {
              productName = (String) nameMethod.invoke(clientId, nameArgs);
              break named;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (com.intellij.G.w.G.l failure) {
          throw wrapThrowable(failure);
        }
        // Reached when withClient is false; the platform's product name is the fallback.
        productName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      // Returns at once unless Ga.G() is non-null and the name came back null; in that case the
      // reflected call is made whatever withClient was.
      if (guard == null || productName != null) {
        return productName;
      }
      Object[] nameArgs = ArgPacker.packArgs(nameKey);
      Method nameMethod = ArgPacker.resolveMethod(-5432743876709255445L, key);
      try {
        return (String) nameMethod.invoke(clientId, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Reassembles the key and returns a fixed text from a reflected static call, given a decrypted
   * pattern, a bundle key derived by XOR and no format arguments.
   */
  @Override
  public String getLabel(short keyHigh, int keyMid, int keyLow, com.intellij.ide.session.core.ClientId2 clientId) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] textArgs = ArgPacker.packArgs(decryptString(700044870 + (char) -278, 700044870 + (char) -17775, (int) key),
          key ^ 0x1bd1853f425cL, new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(4444037787520528906L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Same shape as getLabel, but takes the long key whole and uses its own pattern and lookup id.
   */
  @Override
  public String readText(long key, com.intellij.ide.session.core.ClientId2 clientId) {
    try {
      Object[] textArgs = ArgPacker.packArgs(decryptString(-1484892030 - -768, 1484892030 + 6095, (int) key),
          key ^ 0x2ae80bfbccefL, new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(-5539614544754213703L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Same shape as readText, with its own pattern, bundle-key constant and lookup id.
   */
  @Override
  public String readPath(long key, com.intellij.ide.session.core.ClientId2 clientId) {
    try {
      Object[] textArgs = ArgPacker.packArgs(decryptString(-830328450 - -(char) -17851, 830328450 - (char) -30508, (int) key),
          key ^ 0x90c62077cadL, new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(242479764339346683L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Reassembles the key from its three parts, which arrive interleaved with the other parameters,
   * then returns a fixed text from a reflected static lookup with no format arguments.
   */
  @Override
  public String formatMessage(short keyHigh, com.intellij.ide.session.core.ClientId2 clientId, int keyMid, String text, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object[] textArgs = ArgPacker.packArgs(decryptString(-60030060 + -(char) -14604, -60030060 + -(char) -19236, (int) key),
          key ^ 0x545450eeabcfL, new Object[]{});
      Method textMethod = ArgPacker.resolveMethod(-3152753558650938471L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns a fixed text through a reflected static lookup; the long key selects the pattern, the
   * bundle key and the method.
   */
  @Override
  public String lookupText(String text, long key) {
    try {
      Object[] textArgs = ArgPacker.packArgs(decryptString(-811192230 - -(char) -27005, 811192230 - 26076, (int) key),
          key ^ 0x518f632351bdL, new Object[]{});
      Method textMethod = ArgPacker.resolveMethod(3336374080391537131L, key);
      try {
        return (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Identity hook: it returns the throwable unchanged, so throw wrapThrowable(e) rethrows e
   * itself.
   */
  private static Throwable wrapThrowable(Throwable thrown) {
    return thrown;
  }

  // Decrypts one entry of the string table and caches the result.
  private static String decryptString(int index, int seed, int key) {
    // The slot comes from index and key together; callers must choose index so the slot lands in 0
    // to 40, since the tables have 41 entries, or the array access throws.
    int slot = (index ^ key ^ 0xffffe9d1) & 0xffff;
    if (decodedStrings[slot] == null) {
      // toCharArray returns a fresh array, so the stored entry stays intact while the copy is
      // decoded in place.
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The first char's low byte selects a shift between 0 and 255 from this table.
      switch (chars[0] & 0xff) {
        case 0: shift = 14; break;
        case 1: shift = 117; break;
        case 2: shift = 95; break;
        case 3: shift = 155; break;
        case 4: shift = 33; break;
        case 5: shift = 185; break;
        case 6: shift = 231; break;
        case 7: shift = 225; break;
        case 8: shift = 0; break;
        case 9: shift = 5; break;
        case 10: shift = 180; break;
        case 11: shift = 254; break;
        case 12: shift = 175; break;
        case 13: shift = 35; break;
        case 14: shift = 192; break;
        case 15: shift = 233; break;
        case 16: shift = 82; break;
        case 17: shift = 193; break;
        case 18: shift = 208; break;
        case 19: shift = 232; break;
        case 20: shift = 235; break;
        case 21: shift = 83; break;
        case 22: shift = 143; break;
        case 23: shift = 73; break;
        case 24: shift = 196; break;
        case 25: shift = 197; break;
        case 26: shift = 217; break;
        case 27: shift = 113; break;
        case 28: shift = 216; break;
        case 29: shift = 29; break;
        case 30: shift = 42; break;
        case 31: shift = 241; break;
        case 32: shift = 129; break;
        case 33: shift = 163; break;
        case 34: shift = 245; break;
        case 35: shift = 159; break;
        case 36: shift = 70; break;
        case 37: shift = 166; break;
        case 38: shift = 78; break;
        case 39: shift = 103; break;
        case 40: shift = 187; break;
        case 41: shift = 100; break;
        case 42: shift = 181; break;
        case 43: shift = 234; break;
        case 44: shift = 108; break;
        case 45: shift = 18; break;
        case 46: shift = 71; break;
        case 47: shift = 75; break;
        case 48: shift = 224; break;
        case 49: shift = 191; break;
        case 50: shift = 6; break;
        case 51: shift = 63; break;
        case 52: shift = 98; break;
        case 53: shift = 202; break;
        case 54: shift = 137; break;
        case 55: shift = 118; break;
        case 56: shift = 136; break;
        case 57: shift = 146; break;
        case 58: shift = 106; break;
        case 59: shift = 251; break;
        case 60: shift = 112; break;
        case 61: shift = 144; break;
        case 62: shift = 161; break;
        case 63: shift = 226; break;
        case 64: shift = 219; break;
        case 65: shift = 86; break;
        case 66: shift = 1; break;
        case 67: shift = 253; break;
        case 68: shift = 169; break;
        case 69: shift = 132; break;
        case 70: shift = 126; break;
        case 71: shift = 205; break;
        case 72: shift = 120; break;
        case 73: shift = 10; break;
        case 74: shift = 242; break;
        case 75: shift = 184; break;
        case 76: shift = 140; break;
        case 77: shift = 81; break;
        case 78: shift = 20; break;
        case 79: shift = 183; break;
        case 80: shift = 246; break;
        case 81: shift = 199; break;
        case 82: shift = 91; break;
        case 83: shift = 58; break;
        case 84: shift = 90; break;
        case 85: shift = 101; break;
        case 86: shift = 230; break;
        case 87: shift = 17; break;
        case 88: shift = 25; break;
        case 89: shift = 176; break;
        case 90: shift = 188; break;
        case 91: shift = 11; break;
        case 92: shift = 12; break;
        case 93: shift = 43; break;
        case 94: shift = 138; break;
        case 95: shift = 23; break;
        case 96: shift = 44; break;
        case 97: shift = 96; break;
        case 98: shift = 93; break;
        case 99: shift = 133; break;
        case 100: shift = 76; break;
        case 101: shift = 69; break;
        case 102: shift = 167; break;
        case 103: shift = 198; break;
        case 104: shift = 158; break;
        case 105: shift = 110; break;
        case 106: shift = 227; break;
        case 107: shift = 30; break;
        case 108: shift = 244; break;
        case 109: shift = 79; break;
        case 110: shift = 74; break;
        case 111: shift = 41; break;
        case 112: shift = 201; break;
        case 113: shift = 178; break;
        case 114: shift = 4; break;
        case 115: shift = 88; break;
        case 116: shift = 34; break;
        case 117: shift = 165; break;
        case 118: shift = 127; break;
        case 119: shift = 56; break;
        case 120: shift = 172; break;
        case 121: shift = 51; break;
        case 122: shift = 65; break;
        case 123: shift = 9; break;
        case 124: shift = 26; break;
        case 125: shift = 168; break;
        case 126: shift = 131; break;
        case 127: shift = 135; break;
        case 128: shift = 111; break;
        case 129: shift = 77; break;
        case 130: shift = 164; break;
        case 131: shift = 152; break;
        case 132: shift = 66; break;
        case 133: shift = 154; break;
        case 134: shift = 149; break;
        case 135: shift = 200; break;
        case 136: shift = 160; break;
        case 137: shift = 61; break;
        case 138: shift = 72; break;
        case 139: shift = 121; break;
        case 140: shift = 105; break;
        case 141: shift = 28; break;
        case 142: shift = 170; break;
        case 143: shift = 13; break;
        case 144: shift = 237; break;
        case 145: shift = 114; break;
        case 146: shift = 85; break;
        case 147: shift = 24; break;
        case 148: shift = 238; break;
        case 149: shift = 130; break;
        case 150: shift = 97; break;
        case 151: shift = 145; break;
        case 152: shift = 210; break;
        case 153: shift = 182; break;
        case 154: shift = 223; break;
        case 155: shift = 124; break;
        case 156: shift = 212; break;
        case 157: shift = 123; break;
        case 158: shift = 171; break;
        case 159: shift = 22; break;
        case 160: shift = 89; break;
        case 161: shift = 157; break;
        case 162: shift = 57; break;
        case 163: shift = 186; break;
        case 164: shift = 102; break;
        case 165: shift = 125; break;
        case 166: shift = 21; break;
        case 167: shift = 209; break;
        case 168: shift = 150; break;
        case 169: shift = 228; break;
        case 170: shift = 128; break;
        case 171: shift = 174; break;
        case 172: shift = 36; break;
        case 173: shift = 60; break;
        case 174: shift = 31; break;
        case 175: shift = 8; break;
        case 176: shift = 252; break;
        case 177: shift = 40; break;
        case 178: shift = 195; break;
        case 179: shift = 139; break;
        case 180: shift = 206; break;
        case 181: shift = 249; break;
        case 182: shift = 173; break;
        case 183: shift = 48; break;
        case 184: shift = 239; break;
        case 185: shift = 207; break;
        case 186: shift = 15; break;
        case 187: shift = 218; break;
        case 188: shift = 243; break;
        case 189: shift = 247; break;
        case 190: shift = 94; break;
        case 191: shift = 214; break;
        case 192: shift = 84; break;
        case 193: shift = 45; break;
        case 194: shift = 179; break;
        case 195: shift = 87; break;
        case 196: shift = 250; break;
        case 197: shift = 142; break;
        case 198: shift = 38; break;
        case 199: shift = 16; break;
        case 200: shift = 115; break;
        case 201: shift = 2; break;
        case 202: shift = 189; break;
        case 203: shift = 220; break;
        case 204: shift = 151; break;
        case 205: shift = 107; break;
        case 206: shift = 156; break;
        case 207: shift = 37; break;
        case 208: shift = 46; break;
        case 209: shift = 119; break;
        case 210: shift = 3; break;
        case 211: shift = 64; break;
        case 212: shift = 248; break;
        case 213: shift = 122; break;
        case 214: shift = 62; break;
        case 215: shift = 153; break;
        case 216: shift = 141; break;
        case 217: shift = 222; break;
        case 218: shift = 236; break;
        case 219: shift = 7; break;
        case 220: shift = 229; break;
        case 221: shift = 39; break;
        case 222: shift = 213; break;
        case 223: shift = 104; break;
        case 224: shift = 211; break;
        case 225: shift = 148; break;
        case 226: shift = 194; break;
        case 227: shift = 68; break;
        case 228: shift = 92; break;
        case 229: shift = 215; break;
        case 230: shift = 190; break;
        case 231: shift = 177; break;
        case 232: shift = 47; break;
        case 233: shift = 27; break;
        case 234: shift = 116; break;
        case 235: shift = 203; break;
        case 236: shift = 109; break;
        case 237: shift = 54; break;
        case 238: shift = 67; break;
        case 239: shift = 50; break;
        case 240: shift = 52; break;
        case 241: shift = 255; break;
        case 242: shift = 19; break;
        case 243: shift = 240; break;
        case 244: shift = 53; break;
        case 245: shift = 221; break;
        case 246: shift = 162; break;
        case 247: shift = 49; break;
        case 248: shift = 80; break;
        case 249: shift = 204; break;
        case 250: shift = 147; break;
        case 251: shift = 59; break;
        case 252: shift = 134; break;
        case 253: shift = 32; break;
        case 254: shift = 55; break;
        default: shift = 99; break;
      }
      // The low byte of seed ^ key starts the even-position key and the next byte the odd one,
      // each minus shift and wrapped into 0 to 255; for example a low byte of 16 with shift 30
      // gives 16 - 30 = -14, plus 256 = 242.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each char its key is rotated right
      // by 3 within 8 bits and XORed with the decoded char, so each output depends on the earlier
      // ones at the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        char current = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The first decode of a slot is cached and interned, so later calls for that slot return the
      // same instance without decoding, whatever seed or key they pass.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable without declaring it: T is inferred as RuntimeException at the call
   * sites and the cast is erased, so checked exceptions pass through unchanged. The
   * RuntimeException return type lets callers write throw rethrow$(e), and the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
