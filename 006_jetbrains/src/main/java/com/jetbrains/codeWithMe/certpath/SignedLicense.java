/*
 * Turns a signed token into a parsed JSON object of license fields and reads typed values from
 * that object. The constructor sends three token parts and a flag to a reflectively resolved
 * method, parses the returned text as JSON, and keeps the object in fields. verifyPayload checks a
 * signature over a payload with a key taken from a validated certificate path before it returns
 * the payload as text. The static initializer fills the string table that decode reads, then
 * builds two CertPathFactory values and the per-field extractor functions; the getters later fetch
 * these back through read. Every reflective call goes through invoke or read, which resolve a
 * member from a numeric key and seed through ArgPacker and rethrow any failure unchecked.
 */
package com.jetbrains.codeWithMe.certpath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import com.jetbrains.codeWithMe.model.ArgPacker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SignedLicense {
  /**
   * Both factories are assigned once during class initialization from argument-less reflective
   * calls; verifyPayload reads one of them back through read, depending on its flag.
   */
  private static final CertPathFactory primaryFactory;
  private static final CertPathFactory fallbackFactory;

  /**
   * Each extractor maps the parsed fields object to one typed value. All are built once at class
   * load by passing a decoded name to a resolved factory method. Because they are static, getters
   * read them with a null target.
   */
  private static final Function<Map<String, JsonElement>, String> stringExtractor1;
  private static final Function<Map<String, JsonElement>, String> stringExtractor2;
  private static final Function<Map<String, JsonElement>, String> stringExtractor3;
  private static final Function<Map<String, JsonElement>, String> stringExtractor4;
  private static final Function<Map<String, JsonElement>, String> stringExtractor5;
  private static final Function<Map<String, JsonElement>, Boolean> booleanExtractor1;
  private static final Function<Map<String, JsonElement>, String> stringExtractor6;
  private static final Function<Map<String, JsonElement>, String> stringExtractor7;
  private static final Function<Map<String, JsonElement>, Integer> integerExtractor;
  private static final Function<Map<String, JsonElement>, Boolean> booleanExtractor2;
  private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> iterableExtractor;
  private static final Function<Map<String, JsonElement>, String> stringExtractor8;
  private static final Function<Map<String, JsonElement>, LocalDate> dateExtractor1;
  private static final Function<Map<String, JsonElement>, LocalDate> dateExtractor2;
  private static final Function<Map<String, JsonElement>, Boolean> booleanExtractor3;
  private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> mapExtractor;
  private static final Function<Map<String, JsonElement>, String> stringExtractor9;
  private static final Function<Map<String, JsonElement>, String> stringExtractor10;
  private static final Function<Map<String, JsonElement>, String> stringExtractor11;

  /**
   * The whole token exactly as given to the constructor, before the part-count check.
   */
  private final String token;
  /**
   * The parsed JSON object that every extractor is applied to; it is left null on the path where
   * CertPath.controlMarkers() returns non-null.
   */
  private final Map<String, JsonElement> fields;

  // encrypted string table and the cache of its decoded entries
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // Passed as the seed with every member key resolved below, and cast to int as the seed
    // argument of each decode call.
    long seed = 61434271726696L;
    // the string table is stored as length-prefixed segments in two blobs
    String[] table = new String[24];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // The first segment has a fixed length; each later length is read from the character that
    // follows the previous segment.
    int partLength = 21;
    int index = -1;
    while (true) {
      // Starting at -1 and stepping by one before each substring skips the length character. For
      // example, the first pass reads 0 to 21 and then reads the next length at index 21, so the
      // second segment starts at 22.
      index++;
      // Segments from this first blob use key 58 and segments from the second use 65, so each blob
      // decrypts with its own key.
      table[count++] = decryptPart(blob.substring(index, index + partLength), 58);
      if ((index += partLength) >= blobLength) {
        break;
      }
      partLength = blob.charAt(index);
    }
    blob = "";
    blobLength = blob.length();
    partLength = 11;
    index = -1;
    while (true) {
      index++;
      table[count++] = decryptPart(blob.substring(index, index + partLength), 65);
      if ((index += partLength) >= blobLength) {
        break;
      }
      partLength = blob.charAt(index);
    }
    // The table and cache are assigned before the first decode call below, because decode indexes
    // both arrays.
    encodedStrings = table;
    // The cache has the same size as the table, and its slots stay null until decode first fills
    // them.
    decodedStrings = new String[24];

    // The two factories come from different resolved methods, each called with no arguments.
    primaryFactory = (CertPathFactory) invoke(9177004837257193288L, seed, null, ArgPacker.packArgs());
    fallbackFactory = (CertPathFactory) invoke(9177075464308521109L, seed, null, ArgPacker.packArgs());
    // Every string extractor uses the same resolved factory key and differs only in the decoded
    // name it receives. In each decode call, the first argument selects the table slot and the
    // second feeds the decryption key.
    stringExtractor1 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14959, 940558320 - (char) -549, (int) seed)));
    stringExtractor2 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14958, 940427250 + (char) -16425, (int) seed)));
    stringExtractor3 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14949, -940427250 + -(char) -5612, (int) seed)));
    stringExtractor4 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14948, -940427250 + -(char) -15690, (int) seed)));
    stringExtractor5 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14947, 940558320 - (char) -4420, (int) seed)));
    // The boolean extractors share a factory key of their own, which differs from the string
    // factory key.
    booleanExtractor1 = (Function) invoke(9177183898736016153L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14946, -940558320 - -(char) -14252, (int) seed)));
    stringExtractor6 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14953, -940427250 + -(char) -2261, (int) seed)));
    stringExtractor7 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14952, -940558320 - -(char) -7240, (int) seed)));
    // The integer extractor is built by a separate factory, under a key used by no other field.
    integerExtractor = (Function) invoke(9177236590468007205L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14951, -940427250 + -(char) -5361, (int) seed)));
    booleanExtractor2 = (Function) invoke(9177183898736016153L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14950, 940427250 + (char) -15049, (int) seed)));
    // This extractor yields the list of records that findEntry scans.
    iterableExtractor = (Function) invoke(9177289819398734844L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14941, 940427250 + (char) -15862, (int) seed)));
    stringExtractor8 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14940, 940558320 - (char) -12501, (int) seed)));
    // The two date extractors share one factory key and differ only in the decoded name.
    dateExtractor1 = (Function) invoke(9177395683684849830L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14939, -940558320 - -(char) -6744, (int) seed)));
    dateExtractor2 = (Function) invoke(9177395683684849830L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14938, 940558320 - (char) -709, (int) seed)));
    booleanExtractor3 = (Function) invoke(9177183898736016153L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14945, -940558320 - -(char) -1361, (int) seed)));
    // Unlike the others, this factory also receives an element mapper, which turns a JSON value
    // into a map.
    mapExtractor = (Function) invoke(9176953650947991052L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14944, -940558320 - -(char) -7898, (int) seed),
        (Function<JsonElement, Map<String, JsonElement>>) element -> {
          // When CertPath.controlMarkers() returns null, any element that is not a JsonObject
          // gives an empty map instead of null. This includes a null element, because null
          // instanceof JsonObject is false.
          String[] markers = CertPath.controlMarkers();
          if (markers != null || element instanceof JsonObject) {
            return (JsonObject) element;
          }
          return Collections.emptyMap();
        }));
    stringExtractor9 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14961, -940558320 - -(char) -8799, (int) seed)));
    stringExtractor10 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14943, -940558320 - -(char) -7516, (int) seed)));
    stringExtractor11 = (Function) invoke(9176854909040069406L, seed, null,
      ArgPacker.packArgs(decode(-940427250 + -(char) -14942, -940427250 + -(char) -12386, (int) seed)));
  }

  /**
   * Uses the non-fallback path, so the factory chosen in verifyPayload is the default one.
   */
  public SignedLicense(String token) throws Exception {
    this(token, false);
  }

  public SignedLicense(String token, boolean withFallback) throws Exception {
    long seed = 16424228761912L;
    String[] markers = CertPath.controlMarkers();
    this.token = token;
    String[] parts = token.split("");
    // Exactly four parts are required; any other count throws before any signature work happens.
    if (parts.length != 4) {
      throw new CertPathException(decode(273805230 + 20349, 273805230 + 21866, (int) seed));
    }
    // Parts 1 to 3 and the flag go to a resolved static method, whose String result is treated as
    // JSON text. Any exception thrown there reaches the caller unchanged through invoke.
    String payload = (String) invoke(3608335959247598369L, seed, null,
      ArgPacker.packArgs(parts[1], parts[2], parts[3], withFallback));
    // parseToJsonElement throws on malformed JSON, so a payload that is not JSON fails
    // construction.
    JsonElement root = Json.Default.parseToJsonElement(payload);
    boolean valid;
    // On this path fields stays null, and the only check is that the root is a JSON object.
    if (markers != null) {
      fields = null;
      valid = root instanceof JsonObject;
    } else {
      // A root that is valid JSON but not an object, such as an array, is rejected here.
      if (!(root instanceof JsonObject)) {
        throw new CertPathException(decode(273805230 + 20348, 273805230 + 23217, (int) seed));
      }
      fields = (JsonObject) root;
      // This runs after fields is assigned, so the argument-less call on this can already see the
      // parsed object. parts[0] must equal its result.
      valid = parts[0].equals((String) invoke(3608435531595993565L, seed, this, ArgPacker.packArgs()));
    }
    // A failed check throws CertPathException with a decoded message, so a constructed instance
    // has always passed it.
    if (!valid) {
      throw new CertPathException(decode(273805230 + 20347, -273805230 - 28169, (int) seed));
    }
  }

  /**
   * Never throws: any exception from building the set, constructing the license or reading its
   * codes is caught and turned into null.
   */
  public static SignedLicense findMatching(String force, Iterable<String> productCodes) {
    long seed = 52321428645641L;
    String[] markers = CertPath.controlMarkers();
    try {
      // A null force token returns null without any parsing.
      if (force != null) {
        // The given product codes are collected by a resolved method into a fresh HashSet, which
        // allows fast contains checks below.
        HashSet codes = (HashSet) invoke(2603895071509906651L, seed, null,
          ArgPacker.packArgs(productCodes, new HashSet<>()));
        // An empty set returns null before the token is parsed, so no verification cost is paid.
        if (!codes.isEmpty()) {
          // The single-argument constructor is used, so verification takes the non-fallback path.
          SignedLicense candidate = new SignedLicense(force);
          Iterable candidateCodes = (Iterable) invoke(2604551914204933659L, seed, candidate, ArgPacker.packArgs());
          Iterator iterator = candidateCodes.iterator();
          while (iterator.hasNext()) {
            String code = (String) iterator.next();
            // When CertPath.controlMarkers() returns non-null, the first code ends the search with
            // null.
            if (markers != null) {
              return null;
            }
            // The first of the license's codes found in the set returns the license. Duplicates do
            // not matter, because only membership is tested.
            if (codes.contains(code)) {
              return candidate;
            }
          }
          // The license parsed and verified but shares no code with the requested set.
          return null;
        }
      }
      return null;
    } catch (Exception ignored) {
      return null;
    }
  }

  public String getToken() {
    // Reads an instance field by key with this as the target.
    return (String) read(-7693436561979551576L, 43020242294295L, this);
  }

  @Nullable
  public String getStringField1() {
    // Reads a static extractor with a null target and the instance's fields map with this, then
    // applies one to the other. The result is null whenever the extractor finds no matching value.
    long seed = 49434948344962L;
    return (String) ((Function) read(2282956726729784219L, seed, null))
      .apply((Map) read(2283031028035380958L, seed, this));
  }

  @Nullable
  public String getStringField2() {
    // Same read-and-apply pattern as the other string getters, with its own pair of field keys.
    long seed = 5451854134146L;
    return (String) ((Function) read(4084550835724629935L, seed, null))
      .apply((Map) read(4084444488039350750L, seed, this));
  }

  @Nullable
  public String getStringField3() {
    // Only the field keys differ from the neighbouring getters; the value comes from whichever
    // extractor the first key resolves to.
    long seed = 116134395142459L;
    return (String) ((Function) read(7067883129734561075L, seed, null))
      .apply((Map) read(7068313809779759975L, seed, this));
  }

  @Nullable
  public String getStringField4() {
    // A null return means the extractor found no usable string in the fields map.
    long seed = 131394705004007L;
    return (String) ((Function) read(-7581004394172715898L, seed, null))
      .apply((Map) read(-7580772124113965125L, seed, this));
  }

  @Nullable
  public String getStringField5() {
    // Applies the stored extractor to the parsed fields and returns its result unchanged.
    long seed = 26852356106965L;
    return (String) ((Function) read(-6198975183096892759L, seed, null))
      .apply((Map) read(-6198712278878859127L, seed, this));
  }

  public boolean isFlagSet1() {
    // Boolean.TRUE.equals turns both a null and a false extractor result into false, so a missing
    // flag reads as unset.
    long seed = 47315689867304L;
    return Boolean.TRUE.equals(((Function) read(794378751892273846L, seed, null))
      .apply((Map) read(794027040034812532L, seed, this)));
  }

  public boolean isFlagSet2() {
    // Same null-to-false handling as isFlagSet1, but with a different extractor.
    long seed = 136852244040432L;
    return Boolean.TRUE.equals(((Function) read(-8512302047474095017L, seed, null))
      .apply((Map) read(-8512748750625312596L, seed, this)));
  }

  @Nullable
  public String getStringField6() {
    // Same pattern as the other string getters, with its own pair of field keys.
    long seed = 60562260240368L;
    return (String) ((Function) read(2656741751145058017L, seed, null))
      .apply((Map) read(2656261206929923500L, seed, this));
  }

  @Nullable
  public String getStringField7() {
    // The result is passed through unchanged, so it may be null.
    long seed = 84958971777144L;
    return (String) ((Function) read(6005173050632184219L, seed, null))
      .apply((Map) read(6004588233510496804L, seed, this));
  }

  public int getIntField() {
    long seed = 72974075635622L;
    String[] markers = CertPath.controlMarkers();
    // The extractor result is boxed, so it can be null when the value is missing or not an
    // integer.
    Integer value = (Integer) ((Function) read(2632758782386603529L, seed, null))
      .apply((Map) read(2633086483978542586L, seed, this));
    // When CertPath.controlMarkers() returns null, a missing value is reported as 0 instead of
    // being unboxed.
    if (markers == null && value == null) {
      return 0;
    }
    return value;
  }

  @NotNull
  public Iterable<String> getStrings() {
    long seed = 92756245085117L;
    // The record iterable from the fields map is handed, together with a function read from a
    // static field, to a resolved mapping method.
    Object mapped = invoke(-535196235268827963L, seed, null, ArgPacker.packArgs(
      (Iterable) ((Function) read(-535319519024264873L, seed, null)).apply((Map) read(-535492716138692127L, seed, this)),
      read(-535124255215969718L, seed, null)));
    // The mapped result goes to a second resolved method along with a non-null predicate.
    return (Iterable) invoke(-536690347976429855L, seed, null,
      ArgPacker.packArgs(mapped, (Predicate<String>) Objects::nonNull));
  }

  @Nullable
  public LocalDate getDate(String fieldName) {
    long seed = 136597622024360L;
    // The extractor comes from a static field, but the map it is applied to comes from an instance
    // call that takes fieldName, not from the whole fields object.
    Function function = (Function) read(-1470412145433134852L, seed, null);
    Map entry = (Map) invoke(-1470211469574934289L, seed, this, ArgPacker.packArgs(fieldName));
    return (LocalDate) function.apply(entry);
  }

  @Nullable
  public LocalDate getOtherDate(String fieldName) {
    long seed = 24157981657221L;
    // Same two-step lookup as getDate, with its own extractor and entry method keys.
    Function function = (Function) read(5455503027792504192L, seed, null);
    Map entry = (Map) invoke(5455455302743838914L, seed, this, ArgPacker.packArgs(fieldName));
    return (LocalDate) function.apply(entry);
  }

  public boolean isEnabled(String bundle) {
    long seed = 126063732210396L;
    Boolean expected = Boolean.TRUE;
    Function function = (Function) read(4174079191242971580L, seed, null);
    Map entry = (Map) invoke(4173936278716359323L, seed, this, ArgPacker.packArgs(bundle));
    // Only an extractor result equal to Boolean.TRUE yields true; null and false both yield false.
    return expected.equals(function.apply(entry));
  }

  public boolean isExpired(String bundle) {
    long seed = 14784825213204L;
    String[] markers = CertPath.controlMarkers();
    // The entry for the bundle is looked up through a resolved instance method.
    Map entry = (Map) invoke(4766131373725079891L, seed, this, ArgPacker.packArgs(bundle));
    Object value = entry;
    if (markers == null) {
      // With CertPath.controlMarkers() null, a bundle that has no entry counts as expired.
      if (entry.isEmpty()) {
        return true;
      }
      value = ((Function) read(4766162538096815121L, seed, null)).apply(entry);
    }
    LocalDate date = (LocalDate) value;
    LocalDate now = date;
    if (markers == null) {
      // An entry with no usable date counts as not expired.
      if (date == null) {
        return false;
      }
      now = LocalDate.now();
    }
    boolean expired = date.isBefore(now);
    if (markers != null) {
      return expired;
    }
    // A date that is today or later is never expired, so no grace period is looked up.
    if (!expired) {
      return false;
    }
    // The extra day count comes from an argument-less call on this. It is unboxed, so that call
    // must not return null.
    int extraDays = (Integer) invoke(4766321158417797317L, seed, this, ArgPacker.packArgs());
    // A past date is only expired once date plus one day plus extraDays falls before today. With
    // extraDays 0, a date of yesterday gives today, which is not before today, so it is not yet
    // expired; a date two days ago gives yesterday, which is expired.
    return date.plusDays(1 + extraDays).isBefore(now);
  }

  public int getIntValue(String name) {
    long seed = 44264052245433L;
    String[] markers = CertPath.controlMarkers();
    try {
      // A resolved instance method looks up name, with a decoded second string as its other
      // argument.
      String property = (String) invoke(4651039614208580112L, seed, this,
        ArgPacker.packArgs(name, decode(119273700 + 21701, 119273700 + 12920, (int) seed)));
      // A missing property gives -1. Integer.parseInt also throws NumberFormatException on null,
      // so the other path gives -1 as well.
      if (markers == null && property == null) {
        return -1;
      }
      // Non-numeric or out-of-range text is caught below and gives -1. For example, "12" gives 12
      // and "12a" gives -1.
      return Integer.parseInt(property);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  @Nullable
  public Boolean getBoolean(String name) {
    long seed = 97945031633474L;
    // The entry for name is found first and then reshaped by two static functions, first into a
    // map and then into a string.
    Map entry = (Map) invoke(7598389911119098373L, seed, this, ArgPacker.packArgs(name));
    String[] markers = CertPath.controlMarkers();
    Map extended = (Map) ((Function) read(7598666128474915660L, seed, null)).apply(entry);
    String parsable = (String) ((Function) read(7598621844548361109L, seed, null)).apply(extended);
    // A missing value gives null rather than false, so callers can tell absent from false when
    // CertPath.controlMarkers() is null.
    if (markers == null && parsable == null) {
      return null;
    }
    // Boolean.parseBoolean returns true only for "true" in any letter case; any other text, such
    // as "yes", gives false.
    return Boolean.parseBoolean(parsable);
  }

  public @Nullable String getStringByKey(String key) {
    long seed = 62798289160639L;
    // Same entry, map and string chain as getBoolean, but the string is returned without parsing.
    Map entry = (Map) invoke(-3850710359479627272L, seed, this, ArgPacker.packArgs(key));
    Map extended = (Map) ((Function) read(-3850997023252881231L, seed, null)).apply(entry);
    return (String) ((Function) read(-3851372892002755792L, seed, null)).apply(extended);
  }

  public @Nullable String lookupString(String bundle, String property) {
    long seed = 104514288820638L;
    String[] markers = CertPath.controlMarkers();
    Function causeMapper;
    // This decoded name selects a prebuilt extractor, so that this case needs no new function.
    String fieldName = decode(554688240 - (char) -20633, 554688240 - (char) -26967, (int) seed);
    // A property equal to the decoded name reuses the static extractor. Any other property has a
    // fresh extractor built for it by a resolved factory method.
    if (markers == null && fieldName.equals(property)) {
      causeMapper = (Function) read(2498389314806302417L, seed, null);
    } else {
      if (markers == null) {
        // When CertPath.controlMarkers() is non-null, fieldName keeps the decoded value, and the
        // factory is built from that value rather than from property.
        fieldName = property;
      }
      causeMapper = (Function) invoke(2498605242453350120L, seed, null, ArgPacker.packArgs(fieldName));
    }
    Function entryMapper = (Function) read(2499467621604526224L, seed, null);
    Map entry = (Map) invoke(2499182538412800473L, seed, this, ArgPacker.packArgs(bundle));
    // The bundle's entry is reshaped into a map by entryMapper, and causeMapper then reads the
    // string from that map.
    return (String) causeMapper.apply((Map) entryMapper.apply(entry));
  }

  /**
   * Never returns null, because a missing match falls back to an immutable empty map. Callers such
   * as isExpired depend on this when they call isEmpty.
   */
  private @NotNull Map<String, JsonElement> findEntry(String type) {
    long seed = 78588212869358L;
    String[] markers = CertPath.controlMarkers();
    // The records come from the static iterable extractor applied to the fields map.
    Iterator iterator = ((Iterable) ((Function) read(-305898849091532284L, seed, null))
      .apply((Map) read(-305506916539989326L, seed, this))).iterator();
    while (iterator.hasNext()) {
      Map record = (Map) iterator.next();
      if (markers != null) {
        // When CertPath.controlMarkers() is non-null, the first record is returned without any
        // comparison.
        return record;
      }
      // type must be non-null, since equals is called on it. If several records share a type, the
      // first one in iteration order wins.
      if (type.equals(((Function) read(-305742886381348583L, seed, null)).apply(record))) {
        return record;
      }
    }
    return Collections.emptyMap();
  }

  private static String verifyPayload(String payload,
                                      String signature, String certificate, boolean withFallback) throws Exception {
    long seed = 86838668909977L;
    String[] markers = CertPath.controlMarkers();
    // A fresh Verifier is made for each call, so no verification state carries over between
    // tokens.
    final Verifier verifier = new Verifier();
    CertPathFactory factory;
    // With the flag set, the factory is read from a different static field unless
    // CertPath.controlMarkers() is non-null. In that case, as without the flag, the default field
    // is used.
    if (withFallback) {
      factory = (CertPathFactory) read(6823225585690689967L, seed, null);
      if (markers != null) {
        factory = (CertPathFactory) read(6823130380110252119L, seed, null);
      }
    } else {
      factory = (CertPathFactory) read(6823130380110252119L, seed, null);
    }
    // One resolved static method turns the certificate, the payload and the signature into bytes,
    // since all three calls use the same key.
    byte[] certificateBytes = (byte[]) invoke(6823870887681313775L, seed, null, ArgPacker.packArgs(certificate));
    // The path is validated with an empty set and false as extra arguments, and any failure
    // propagates as an exception.
    ValidatedCertPath certPath = (ValidatedCertPath) invoke(6873547305714213310L, seed, factory,
      ArgPacker.packArgs(certificateBytes, Collections.emptySet(), false));
    Object validated = invoke(6872516432532597468L, seed, certPath, ArgPacker.packArgs());
    Object verificationKey = invoke(6823826759797539648L, seed, validated, ArgPacker.packArgs());
    // The verifier gets its key from the validated path before update and verify, which both need
    // that key.
    invoke(6824044791703615189L, seed, verifier, ArgPacker.packArgs(verificationKey));
    byte[] decodedPayload = (byte[]) invoke(6823870887681313775L, seed, null, ArgPacker.packArgs(payload));
    // The whole decoded payload is fed in, from offset 0 to its full length, so every byte is
    // covered by the check.
    invoke(6824003456916802087L, seed, verifier, ArgPacker.packArgs(decodedPayload, 0, decodedPayload.length));
    byte[] signatureBytes = (byte[]) invoke(6823870887681313775L, seed, null, ArgPacker.packArgs(signature));
    boolean verified = (Boolean) invoke(6823606149815925614L, seed, verifier, ArgPacker.packArgs(signatureBytes));
    // Only a verified payload is returned, decoded as UTF-8 text; a failed check throws
    // CertPathException.
    if (verified) {
      return new String(decodedPayload, StandardCharsets.UTF_8);
    }
    throw new CertPathException(decode(-1274786820 + -(char) -1939, -1274786820 + -(char) -2835, (int) seed));
  }

  private static Function<Map<String, JsonElement>, Integer> integerField(String fd) {
    long seed = 108772070341373L;
    return (Function) invoke(4165340973596336281L, seed, null, ArgPacker.packArgs(fd,
      (Function<JsonElement, Integer>) element -> {
        String[] markers = CertPath.controlMarkers();
        if (markers == null && !(element instanceof JsonPrimitive)) {
          return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        int value = primitive.isString() ? 1 : 0;
        if (markers == null) {
          if (value != 0) {
            return null;
          }
          try {
            value = Integer.parseInt(primitive.getContent());
          } catch (NumberFormatException ignored) {
            return null;
          }
        }
        return value;
      }));
  }

  private static Function<Map<String, JsonElement>, String> stringField(String prop) {
    long seed = 12003316734102L;
    return (Function) invoke(1992046291255149298L, seed, null, ArgPacker.packArgs(prop,
      (Function<JsonElement, String>) element -> {
        String[] markers = CertPath.controlMarkers();
        boolean matches = element instanceof JsonPrimitive;
        if (markers == null) {
          if (!matches) {
            return null;
          }
          matches = ((JsonPrimitive) element).isString();
        }
        if (!matches) {
          return null;
        }
        return ((JsonPrimitive) element).getContent();
      }));
  }

  private static Function<Map<String, JsonElement>, Boolean> booleanField(String fd) {
    long seed = 27444732092612L;
    return (Function) invoke(-2020082602541958496L, seed, null, ArgPacker.packArgs(fd,
      (Function<JsonElement, Boolean>) element -> {
        String[] markers = CertPath.controlMarkers();
        if (markers == null && !(element instanceof JsonPrimitive)) {
          return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        boolean value = primitive.isString();
        if (markers == null) {
          if (value) {
            return null;
          }
          value = Boolean.parseBoolean(primitive.getContent());
        }
        return value;
      }));
  }

  private static Function<Map<String, JsonElement>, LocalDate> dateField(String fd) {
    long seed = 36403366428557L;
    return (Function) invoke(8988622444268004841L, seed, null, ArgPacker.packArgs(fd,
      (Function<JsonElement, LocalDate>) element -> {
        long elementSeed = 19264072714281L;
        String[] markers = CertPath.controlMarkers();
        boolean matches = element instanceof JsonPrimitive;
        if (markers == null) {
          if (!matches) {
            return null;
          }
          matches = ((JsonPrimitive) element).isString();
        }
        if (!matches) {
          return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        return (LocalDate) invoke(801042968745220892L, elementSeed, null,
          ArgPacker.packArgs(primitive.getContent()));
      }));
  }

  /**
   * Accepts only ISO year-month-day text. Text in another layout, or naming an impossible day,
   * gives null instead of throwing.
   */
  @Nullable
  public static LocalDate parseDate(@NotNull String dateString) {
    try {
      return LocalDate.parse(dateString);
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> iterableField(String fd) {
    long seed = 75268910264143L;
    return (Function) invoke(-6017823872015698645L, seed, null, ArgPacker.packArgs(fd,
      (Function<JsonElement, Iterable<Map<String, JsonElement>>>) element -> {
        long elementSeed = 5730632121919L;
        String[] markers = CertPath.controlMarkers();
        if (markers == null && !(element instanceof JsonArray)) {
          return Collections.emptyList();
        }
        Object mapped = invoke(-4823134516016082617L, elementSeed, null, ArgPacker.packArgs((JsonArray) element,
          (Function<JsonElement, JsonObject>) item -> {
            String[] itemMarkers = CertPath.controlMarkers();
            if (itemMarkers == null && !(item instanceof JsonObject)) {
              return null;
            }
            return (JsonObject) item;
          }));
        // The mapped items go to a resolved method together with a non-null predicate.
        return (Iterable) invoke(-4823606358031422621L, elementSeed, null,
          ArgPacker.packArgs(mapped, (Predicate<Map<String, JsonElement>>) Objects::nonNull));
      }));
  }

  /**
   * Builds a function that looks up prop in the map and applies keyMapper to the result; a missing
   * key passes null to keyMapper.
   */
  private static <T> Function<Map<String, JsonElement>, T> field(String prop, Function<JsonElement, T> keyMapper) {
    return map -> keyMapper.apply(map.get(prop));
  }

  // decrypts one segment of the string table with a repeating 7-byte mask
  private static String decryptPart(String part, int key) {
    // Each character is XORed with key ^ mask, where mask cycles with index % 7; for example,
    // character 8 uses the same mask as character 1. Because XOR undoes itself, the same routine
    // also turns plain text into this form.
    char[] chars = part.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0 -> mask = 21;
        case 1 -> mask = 123;
        case 2 -> mask = 105;
        case 3 -> mask = 99;
        case 4 -> mask = 77;
        case 5 -> mask = 70;
        default -> mask = 59;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  // reads a field resolved by key, rethrowing any failure unchanged
  private static Object read(long fieldKey, long seed, Object target) {
    try {
      // A null target reads a static field, and this reads an instance field.
      return ArgPacker.resolveField(fieldKey, seed).get(target);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // invokes a method resolved by key, rethrowing the target's exception unchanged
  private static Object invoke(long methodKey, long seed, Object target, Object[] arguments) {
    try {
      Method method = ArgPacker.resolveMethod(methodKey, seed);
      try {
        return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException lets callers see the exception the target threw,
        // rather than the reflection wrapper.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decode(int id, int key, int seed) {
    // The slot is fixed by id and seed, so every call with the same pair reuses one cached string.
    int slot = (id ^ seed ^ 0xe13) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();

      int shift;
      // The starting key offset is looked up from a 256-entry table, using the low byte of the
      // first encrypted character.
      switch (chars[0] & 0xff) {
        case 0 -> shift = 157;
        case 1 -> shift = 79;
        case 2 -> shift = 60;
        case 3 -> shift = 80;
        case 4 -> shift = 135;
        case 5 -> shift = 254;
        case 6 -> shift = 72;
        case 7 -> shift = 246;
        case 8 -> shift = 146;
        case 9 -> shift = 102;
        case 10 -> shift = 69;
        case 11 -> shift = 14;
        case 12 -> shift = 38;
        case 13 -> shift = 101;
        case 14 -> shift = 229;
        case 15 -> shift = 161;
        case 16 -> shift = 180;
        case 17 -> shift = 2;
        case 18 -> shift = 211;
        case 19 -> shift = 9;
        case 20 -> shift = 115;
        case 21 -> shift = 193;
        case 22 -> shift = 130;
        case 23 -> shift = 185;
        case 24 -> shift = 235;
        case 25 -> shift = 89;
        case 26 -> shift = 147;
        case 27 -> shift = 183;
        case 28 -> shift = 57;
        case 29 -> shift = 148;
        case 30 -> shift = 182;
        case 31 -> shift = 215;
        case 32 -> shift = 181;
        case 33 -> shift = 233;
        case 34 -> shift = 23;
        case 35 -> shift = 209;
        case 36 -> shift = 186;
        case 37 -> shift = 25;
        case 38 -> shift = 86;
        case 39 -> shift = 134;
        case 40 -> shift = 113;
        case 41 -> shift = 104;
        case 42 -> shift = 34;
        case 43 -> shift = 164;
        case 44 -> shift = 99;
        case 45 -> shift = 83;
        case 46 -> shift = 15;
        case 47 -> shift = 176;
        case 48 -> shift = 98;
        case 49 -> shift = 52;
        case 50 -> shift = 248;
        case 51 -> shift = 253;
        case 52 -> shift = 33;
        case 53 -> shift = 242;
        case 54 -> shift = 77;
        case 55 -> shift = 50;
        case 56 -> shift = 240;
        case 57 -> shift = 221;
        case 58 -> shift = 61;
        case 59 -> shift = 231;
        case 60 -> shift = 46;
        case 61 -> shift = 107;
        case 62 -> shift = 252;
        case 63 -> shift = 145;
        case 64 -> shift = 29;
        case 65 -> shift = 39;
        case 66 -> shift = 219;
        case 67 -> shift = 247;
        case 68 -> shift = 92;
        case 69 -> shift = 36;
        case 70 -> shift = 71;
        case 71 -> shift = 13;
        case 72 -> shift = 187;
        case 73 -> shift = 30;
        case 74 -> shift = 218;
        case 75 -> shift = 227;
        case 76 -> shift = 27;
        case 77 -> shift = 198;
        case 78 -> shift = 244;
        case 79 -> shift = 200;
        case 80 -> shift = 178;
        case 81 -> shift = 225;
        case 82 -> shift = 120;
        case 83 -> shift = 226;
        case 84 -> shift = 100;
        case 85 -> shift = 31;
        case 86 -> shift = 103;
        case 87 -> shift = 165;
        case 88 -> shift = 238;
        case 89 -> shift = 169;
        case 90 -> shift = 42;
        case 91 -> shift = 156;
        case 92 -> shift = 47;
        case 93 -> shift = 245;
        case 94 -> shift = 224;
        case 95 -> shift = 175;
        case 96 -> shift = 124;
        case 97 -> shift = 140;
        case 98 -> shift = 137;
        case 99 -> shift = 172;
        case 100 -> shift = 59;
        case 101 -> shift = 249;
        case 102 -> shift = 110;
        case 103 -> shift = 37;
        case 104 -> shift = 234;
        case 105 -> shift = 136;
        case 106 -> shift = 54;
        case 107 -> shift = 64;
        case 108 -> shift = 206;
        case 109 -> shift = 189;
        case 110 -> shift = 68;
        case 111 -> shift = 122;
        case 112 -> shift = 3;
        case 113 -> shift = 32;
        case 114 -> shift = 195;
        case 115 -> shift = 196;
        case 116 -> shift = 118;
        case 117 -> shift = 94;
        case 118 -> shift = 5;
        case 119 -> shift = 85;
        case 120 -> shift = 154;
        case 121 -> shift = 7;
        case 122 -> shift = 162;
        case 123 -> shift = 220;
        case 124 -> shift = 123;
        case 125 -> shift = 184;
        case 126 -> shift = 0;
        case 127 -> shift = 151;
        case 128 -> shift = 171;
        case 129 -> shift = 112;
        case 130 -> shift = 138;
        case 131 -> shift = 117;
        case 132 -> shift = 11;
        case 133 -> shift = 26;
        case 134 -> shift = 149;
        case 135 -> shift = 87;
        case 136 -> shift = 236;
        case 137 -> shift = 19;
        case 138 -> shift = 108;
        case 139 -> shift = 150;
        case 140 -> shift = 106;
        case 141 -> shift = 88;
        case 142 -> shift = 90;
        case 143 -> shift = 177;
        case 144 -> shift = 111;
        case 145 -> shift = 251;
        case 146 -> shift = 75;
        case 147 -> shift = 58;
        case 148 -> shift = 65;
        case 149 -> shift = 96;
        case 150 -> shift = 174;
        case 151 -> shift = 16;
        case 152 -> shift = 243;
        case 153 -> shift = 197;
        case 154 -> shift = 1;
        case 155 -> shift = 144;
        case 156 -> shift = 223;
        case 157 -> shift = 129;
        case 158 -> shift = 166;
        case 159 -> shift = 73;
        case 160 -> shift = 62;
        case 161 -> shift = 199;
        case 162 -> shift = 17;
        case 163 -> shift = 208;
        case 164 -> shift = 201;
        case 165 -> shift = 142;
        case 166 -> shift = 210;
        case 167 -> shift = 126;
        case 168 -> shift = 192;
        case 169 -> shift = 143;
        case 170 -> shift = 114;
        case 171 -> shift = 152;
        case 172 -> shift = 170;
        case 173 -> shift = 97;
        case 174 -> shift = 131;
        case 175 -> shift = 28;
        case 176 -> shift = 41;
        case 177 -> shift = 18;
        case 178 -> shift = 49;
        case 179 -> shift = 158;
        case 180 -> shift = 214;
        case 181 -> shift = 84;
        case 182 -> shift = 74;
        case 183 -> shift = 167;
        case 184 -> shift = 24;
        case 185 -> shift = 188;
        case 186 -> shift = 190;
        case 187 -> shift = 202;
        case 188 -> shift = 232;
        case 189 -> shift = 116;
        case 190 -> shift = 93;
        case 191 -> shift = 191;
        case 192 -> shift = 91;
        case 193 -> shift = 21;
        case 194 -> shift = 82;
        case 195 -> shift = 128;
        case 196 -> shift = 179;
        case 197 -> shift = 55;
        case 198 -> shift = 35;
        case 199 -> shift = 159;
        case 200 -> shift = 250;
        case 201 -> shift = 216;
        case 202 -> shift = 141;
        case 203 -> shift = 153;
        case 204 -> shift = 51;
        case 205 -> shift = 173;
        case 206 -> shift = 139;
        case 207 -> shift = 105;
        case 208 -> shift = 155;
        case 209 -> shift = 44;
        case 210 -> shift = 67;
        case 211 -> shift = 119;
        case 212 -> shift = 217;
        case 213 -> shift = 239;
        case 214 -> shift = 70;
        case 215 -> shift = 237;
        case 216 -> shift = 8;
        case 217 -> shift = 6;
        case 218 -> shift = 22;
        case 219 -> shift = 76;
        case 220 -> shift = 63;
        case 221 -> shift = 4;
        case 222 -> shift = 163;
        case 223 -> shift = 48;
        case 224 -> shift = 204;
        case 225 -> shift = 45;
        case 226 -> shift = 43;
        case 227 -> shift = 228;
        case 228 -> shift = 241;
        case 229 -> shift = 212;
        case 230 -> shift = 133;
        case 231 -> shift = 53;
        case 232 -> shift = 194;
        case 233 -> shift = 255;
        case 234 -> shift = 160;
        case 235 -> shift = 168;
        case 236 -> shift = 10;
        case 237 -> shift = 132;
        case 238 -> shift = 78;
        case 239 -> shift = 56;
        case 240 -> shift = 121;
        case 241 -> shift = 109;
        case 242 -> shift = 95;
        case 243 -> shift = 203;
        case 244 -> shift = 127;
        case 245 -> shift = 205;
        case 246 -> shift = 20;
        case 247 -> shift = 230;
        case 248 -> shift = 40;
        case 249 -> shift = 213;
        case 250 -> shift = 81;
        case 251 -> shift = 207;
        case 252 -> shift = 125;
        case 253 -> shift = 222;
        case 254 -> shift = 66;
        default -> shift = 12;
      }

      // Even-index characters start from the low byte of key ^ seed and odd-index characters from
      // its second byte. Each start is reduced by shift.
      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      // This wraps the start back into 0 to 255; for example, a byte of 10 with shift 20 gives
      // -10, which becomes 246.
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character, its running key is rotated right by 3 within 8 bits and mixed
          // with the decoded character; for example, 1 rotates to 32. Each character therefore
          // depends on the earlier characters of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interning lets identical decoded strings share one instance, and caching means each slot
      // is decrypted at most once.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
}
