/*
 * Converts between XML text and Java bean objects, and pulls single tagged values out of raw
 * response XML. Parsing goes through invokeParsedXml: it leases a cached DocumentBuilder, parses
 * the text and hands the root element to a recursive deserializer that maps element names to
 * classes and child elements to bean properties. Serialization walks bean properties the other
 * way, writing each accepted, non-null value as a nested element and recursing for collections and
 * non-simple types. Most internal calls are resolved reflectively through ArgPacker with keys
 * derived from the caller's packedClassLoaderId. Text constants come from a 13-entry string table
 * that the static initializer fills and that is decoded lazily.
 */
package com.jetbrains.crypt;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.DateFormatProvider;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.beans.PropertyDescriptor;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlResponseCodec {
  /**
   * Built once in the static initializer around a DocumentBuilderSupplier; invokeParsedXml reaches
   * a cache object through a resolved static field and leases builders from it rather than
   * creating one per parse.
   */
  private static final LazyFunction<DocumentBuilder> documentBuilderCache;
  /**
   * Maps the simple name of each of 16 classes to the class: String, Date, and the primitive and
   * boxed forms of long, int, short, float, double, byte and boolean. char and Character are not
   * among them.
   */
  private static final Map<String, Class<?>> simpleNameToClass;
  /**
   * Holds the 13 entries produced by the static initializer; decryptString indexes it with the
   * decoded string id.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; slot k stays null until decryptString first decodes entry k,
   * after which the interned result is reused.
   */
  private static final String[] decodedStrings;

  static {
    long key = 0x6ca4c2e1a01dL ^ 0x28ef3b04d79cL;
    String[] table = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Length of the first chunk; each later chunk length is read from the blob character that
    // follows the previous chunk.
    char chunkLength = '\u001a';
    int pos = -1;
    int xorBase = 5;
    // Marks that the second blob is being read, so the loop ends after its last chunk instead of
    // switching again.
    boolean secondBlob = false;
    // Two blobs of length-prefixed chunks, each chunk XOR-ed with its own base
    while (true) {
      // Steps past the length character, or from -1 to 0 for the very first chunk.
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        // The mask cycles with period 7 over the chunk position, and each character is XOR-ed with
        // xorBase ^ mask; position 8, for example, uses the mask for 8 % 7 = 1.
        int mask = switch (j % 7) {
          case 0 -> 101;
          case 1 -> 33;
          case 2 -> 12;
          case 3 -> 49;
          case 4 -> 85;
          case 5 -> 3;
          default -> 78;
        };
        chars[j] = (char) (chars[j] ^ (xorBase ^ mask));
        j++;
      } while (j < chars.length);
      // Interning makes equal chunks share one instance; count grows by one per chunk across both
      // blobs and must stay below the table's 13 slots.
      table[count++] = new String(chars).intern();
      // pos now points at the character after the chunk; if that is still inside the blob it holds
      // the next chunk's length.
      if ((pos += chunkLength) < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      secondBlob = true;
      blob = "";
      blobLength = "".length();
      // Resets the walk for the second blob with its own first chunk length and XOR base 82.
      chunkLength = '4';
      pos = -1;
      xorBase = 82;
    }
    encodedStrings = table;
    decodedStrings = new String[13];
    documentBuilderCache = new LazyFunction<>(key, 1, new DocumentBuilderSupplier());
    // Collectors.toMap throws on duplicate keys; the 16 simple names here are all distinct (int
    // versus Integer, boolean versus Boolean), so the map builds.
    simpleNameToClass = Stream.of(new Class<?>[] {
      String.class,
      long.class, Long.class,
      int.class, Integer.class,
      short.class, Short.class,
      float.class, Float.class,
      double.class, Double.class,
      byte.class, Byte.class,
      boolean.class, Boolean.class,
      Date.class
    }).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /**
   * The packed arguments (key, xml, decoded string) have the parameter shape of invokeParsedXml.
   * The key is XOR-ed with a constant below 2^48, so the top 16 bits of packedClassLoaderId pass
   * through unchanged. The target exception is unwrapped so the callee's own exception reaches the
   * caller, and sneakyThrow rethrows checked ones without declaring them.
   */
  public static Object invokeStatic(String xml, long packedClassLoaderId) {
    try {
      Object[] os = ArgPacker.packArgs(packedClassLoaderId ^ 0x268b5de267d8L, xml,
        decryptString(-2082702300 - -10204, 2082702300 - 30832, (int) packedClassLoaderId));
      Method method = ArgPacker.resolveMethod(-4155443400405912139L, packedClassLoaderId);
      try {
        return method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static Object invokeParsedXml(long packedClassLoaderId, String xml, String packageName) {
    try {
      // Each derived key XORs packedClassLoaderId with a constant below 2^48, so only the low 48
      // bits change; the four keys feed the acquire, builder, release and deserialize steps in
      // that order.
      long acquireKey = packedClassLoaderId ^ 0x4c332813b1d8L;
      long builderKey = packedClassLoaderId ^ 0x6fdec880986bL;
      long releaseKey = packedClassLoaderId ^ 0x371ac6e4c84dL;
      long deserializeKey = packedClassLoaderId ^ 0x1c78d112b399L;
      try {
        // Reads a static field and invokes a resolved method on it to obtain the Lease that holds
        // a DocumentBuilder for this parse.
        Object cache = ArgPacker.resolveField(-6805743718684454951L, packedClassLoaderId).get(null);
        Object[] os = ArgPacker.packArgs(acquireKey);
        Method method = ArgPacker.resolveMethod(-6805697106460816094L, packedClassLoaderId);
        Lease lease;
        try {
          lease = (Lease) method.invoke(cache, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Document document;
        try {
          os = ArgPacker.packArgs(builderKey);
          method = ArgPacker.resolveMethod(-6805588928805102096L, packedClassLoaderId);
          Object documentBuilder;
          try {
            documentBuilder = method.invoke(lease, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Parses from an in-memory reader; malformed XML throws SAXException, which the catch
          // further down wraps in RuntimeException.
          document = ((DocumentBuilder) documentBuilder).parse(new InputSource(new StringReader(xml)));
        } finally {
          Object[] releaseArgs = ArgPacker.packArgs(releaseKey);
          Method release = ArgPacker.resolveMethod(-6805563457195400140L, packedClassLoaderId);
          try {
            release.invoke(lease, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Only the root element continues; the packed (element, package name, key) shape matches
        // deserializeElement's parameters.
        os = ArgPacker.packArgs(document.getDocumentElement(), packageName, deserializeKey);
        method = ArgPacker.resolveMethod(-6809249168057986986L, packedClassLoaderId);
        try {
          return method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Rebuilds an object graph from an element: the element's node name picks the class, and each
   * bean property is matched against the first child element whose name equals the property name.
   * Simple types are parsed from text content. Collections become ArrayLists of recursively
   * deserialized child elements, and other property types recurse into the property element's
   * first child.
   */
  private static Object deserializeElement(Element element, String packageName, long packedClassLoaderId) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
    try {
      long simpleTypeKey = packedClassLoaderId ^ 0x2ab61115ef66L;
      long textKey = packedClassLoaderId ^ 0x53ae14c525bfL;
      long parseKey = packedClassLoaderId ^ 0x660a34bb327cL;
      // Splits parseKey into its top 16 bits, middle 32 bits and low 16 bits; for
      // 0x0001000000020003 this gives 1, 2 and 3, which parseValue reassembles into one long.
      int parseKeyHigh = (int) (parseKey >>> 48);
      int parseKeyMid = (int) (parseKey << 16 >>> 32);
      int parseKeyLow = (int) (parseKey << 48 >>> 48);
      long propertiesKey = packedClassLoaderId ^ 0x7d8a15ff78a9L;
      long nameKey = packedClassLoaderId ^ 0x7c8efe886ceeL;
      long collectionKey = packedClassLoaderId ^ 0xa8242bcaba2L;
      long nestedKey = packedClassLoaderId ^ 0L;
      long typeKey = packedClassLoaderId ^ 0x4ea79ebb513eL;
      int typeKeyHigh = (int) (typeKey >>> 48);
      int typeKeyMid = (int) (typeKey << 16 >>> 32);
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      long setterKey = packedClassLoaderId ^ 0x2298bd2ce0c1L;
      // The tag name itself, not an attribute, selects the type.
      final String typeAttr = element.getNodeName();
      Object[] os;
      Method method;
      Map map = (Map) ArgPacker.resolveField(1304306247761470169L, packedClassLoaderId).get(null);
      Class type;
      // A name found in the map resolves without Class.forName, which cannot load primitive types
      // such as int by name.
      if (map.containsKey(typeAttr)) {
        type = (Class) map.get(typeAttr);
      }
      else {
        // Otherwise the tag name and packageName are turned into a class name by a resolved
        // method, and Class.forName throws ClassNotFoundException if nothing loads under it.
        os = ArgPacker.packArgs(typeAttr, packageName);
        method = ArgPacker.resolveMethod(1303853797365937532L, packedClassLoaderId);
        String className;
        try {
          className = (String) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        type = Class.forName(className);
      }
      os = ArgPacker.packArgs(simpleTypeKey, type);
      method = ArgPacker.resolveMethod(1303921812270062713L, packedClassLoaderId);
      boolean isSimple;
      try {
        isSimple = (Boolean) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Simple values end the recursion: the text content goes through the resolved text call and
      // then through a call shaped like parseValue, which receives the split parse key.
      if (isSimple) {
        os = ArgPacker.packArgs(element.getTextContent(), textKey);
        method = ArgPacker.resolveMethod(1303970017267346174L, packedClassLoaderId);
        Object text;
        try {
          text = method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        os = ArgPacker.packArgs(text, (short) parseKeyHigh, type, parseKeyMid, parseKeyLow);
        method = ArgPacker.resolveMethod(1304057812638904095L, packedClassLoaderId);
        try {
          return method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Class.newInstance needs an accessible no-argument constructor; otherwise
      // InstantiationException or IllegalAccessException propagates to the caller.
      final Object object = type.newInstance();
      os = ArgPacker.packArgs(propertiesKey, type);
      method = ArgPacker.resolveMethod(1542635398667254250L, packedClassLoaderId);
      List properties;
      try {
        properties = (List) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Iterator iter = properties.iterator();
      while (iter.hasNext()) {
        PropertyDescriptor property = (PropertyDescriptor) iter.next();
        Node node = null;
        // Linear scan of the direct children; only the first child with a matching name counts,
        // and later ones with the same name are ignored.
        Node child = element.getFirstChild();
        while (child != null) {
          String childName = child.getNodeName();
          os = ArgPacker.packArgs(nameKey);
          method = ArgPacker.resolveMethod(1542721741309669453L, packedClassLoaderId);
          String propertyName;
          try {
            propertyName = (String) method.invoke(property, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (childName.equals(propertyName)) {
            node = child;
            break;
          }
          child = child.getNextSibling();
        }
        // A property with no matching child is skipped and keeps whatever value the constructor
        // gave it.
        if (node == null) {
          continue;
        }
        os = ArgPacker.packArgs(property, collectionKey);
        method = ArgPacker.resolveMethod(1304668497360505662L, packedClassLoaderId);
        boolean isCollection;
        try {
          isCollection = (Boolean) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object value;
        // Collection properties always receive an ArrayList, whatever collection type the property
        // declares.
        if (isCollection) {
          ArrayList<Object> out = new ArrayList<>();
          Node item = node.getFirstChild();
          while (item != null) {
            // Text and comment nodes between items, such as indentation whitespace, are skipped;
            // each Element child is deserialized on its own, so its tag chooses its class.
            if (item instanceof Element) {
              os = ArgPacker.packArgs((Element) item, packageName, nestedKey);
              method = ArgPacker.resolveMethod(1304270988356428751L, packedClassLoaderId);
              Object entry;
              try {
                entry = method.invoke(null, os);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              out.add(entry);
            }
            item = item.getNextSibling();
          }
          value = out;
        }
        else {
          // The split type key is passed to a method on the descriptor; its result is then checked
          // with the same simple-type test used for the element itself.
          os = ArgPacker.packArgs((short) typeKeyHigh, typeKeyMid, typeKeyLow);
          method = ArgPacker.resolveMethod(1304713681803935422L, packedClassLoaderId);
          Object propertyType;
          try {
            propertyType = method.invoke(property, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          os = ArgPacker.packArgs(simpleTypeKey, propertyType);
          method = ArgPacker.resolveMethod(1303921812270062713L, packedClassLoaderId);
          boolean isSimpleProperty;
          try {
            isSimpleProperty = (Boolean) method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Simple property types read the property element's own text, unlike nested objects,
          // which are read from a child element.
          if (isSimpleProperty) {
            os = ArgPacker.packArgs(node.getTextContent(), textKey);
            method = ArgPacker.resolveMethod(1303970017267346174L, packedClassLoaderId);
            String text;
            try {
              text = (String) method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            os = ArgPacker.packArgs((short) typeKeyHigh, typeKeyMid, typeKeyLow);
            method = ArgPacker.resolveMethod(1304713681803935422L, packedClassLoaderId);
            Object valueType;
            try {
              valueType = method.invoke(property, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            os = ArgPacker.packArgs(text, (short) parseKeyHigh, valueType, parseKeyMid, parseKeyLow);
            method = ArgPacker.resolveMethod(1304057812638904095L, packedClassLoaderId);
            try {
              value = method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else {
            // A non-simple property element must contain a child; an empty one fails with a
            // message that includes the node.
            if (node.getChildNodes().item(0) == null) {
              throw new RuntimeException(decryptString(254537940 + 32620, -254537940 - 10567, (int) packedClassLoaderId) + node);
            }
            // Only the first child node is used, with its tag choosing the nested class.
            os = ArgPacker.packArgs((Element) node.getChildNodes().item(0), packageName, nestedKey);
            method = ArgPacker.resolveMethod(1304270988356428751L, packedClassLoaderId);
            try {
              value = method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // A resolved method on the descriptor yields the setter that is then invoked with the new
        // object as target.
        os = ArgPacker.packArgs(setterKey);
        method = ArgPacker.resolveMethod(1304837446563916782L, packedClassLoaderId);
        Object setter;
        try {
          setter = method.invoke(property, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        os = ArgPacker.packArgs(object, new Object[] {});
        method = ArgPacker.resolveMethod(1452813799627569549L, packedClassLoaderId);
        try {
          method.invoke(setter, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Properties were handled in the order of the list returned for the type.
      return object;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static String stringify(long packedClassLoaderId, Object object) {
    try {
      // Uses the filter stored in a resolved static field; the packed (object, filter, key) shape
      // matches the three-argument stringify below.
      Object[] os = ArgPacker.packArgs(object,
        ArgPacker.resolveField(3947522805257829799L, packedClassLoaderId).get(null), packedClassLoaderId ^ 0x75ef58b331ceL);
      Method method = ArgPacker.resolveMethod(3947447034276151643L, packedClassLoaderId);
      try {
        return (String) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static String stringify(Object object, PropertyFilter filter, long packedClassLoaderId) {
    try {
      long serializeKey = packedClassLoaderId ^ 0x7e2fc69daf6aL;
      // Splits the key into a short top part and two ints and passes them, with the filter fourth,
      // in the parameter order of serializeObject, which reassembles the 64-bit key; key
      // 0x0001000000020003 goes out as 1, 2 and 3.
      Object[] os = ArgPacker.packArgs(object, (short) (int) (serializeKey >>> 48), (int) (serializeKey << 16 >>> 32), filter,
        (int) (serializeKey << 48 >>> 48));
      Method method = ArgPacker.resolveMethod(507497961633152505L, packedClassLoaderId);
      try {
        return (String) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Writes the object as an element named after its class, holding either its escaped text (simple
   * types) or one element per accepted property. Nested objects and collection items recurse with
   * the same filter, and each call builds its result in one StringBuilder.
   */
  private static String serializeObject(Object object, short classLoaderRefLength, int classLoaderRefOffset, PropertyFilter filter, int packedClassLoaderId) {
    try {
      // Reassembles the key that stringify split. The short fills bits 48 to 63, and the middle
      // int is shifted into bits 16 to 47, with the <<32 >>>16 pair dropping its sign extension.
      // The low 16 bits come from the last int. With 1, 2 and 3 this gives (1<<48) | (2<<16) | 3.
      long longClassLoaderRefOffsetAndLength = (long) classLoaderRefLength << 48 | (long) classLoaderRefOffset << 32 >>> 16 | (long) packedClassLoaderId << 48 >>> 48;
      long simpleTypeKey = longClassLoaderRefOffsetAndLength ^ 0x53d9943c551dL;
      long textKey = longClassLoaderRefOffsetAndLength ^ 0x2d687743fc75L;
      long escapeKey = longClassLoaderRefOffsetAndLength ^ 0x6f81b83215b6L;
      int escapeKeyHigh = (int) (escapeKey >>> 48);
      int escapeKeyMid = (int) (escapeKey << 16 >>> 32);
      int escapeKeyLow = (int) (escapeKey << 48 >>> 48);
      long propertiesKey = longClassLoaderRefOffsetAndLength ^ 0x4e590d6c2d2L;
      long getterKey = longClassLoaderRefOffsetAndLength ^ 0xddfb2b7fa38L;
      long nameKey = longClassLoaderRefOffsetAndLength ^ 0x5e17ba1d695L;
      long collectionKey = longClassLoaderRefOffsetAndLength ^ 0x73edc79511d9L;
      long nestedKey = longClassLoaderRefOffsetAndLength ^ 0L;
      int nestedKeyHigh = (int) (nestedKey >>> 48);
      int nestedKeyMid = (int) (nestedKey << 16 >>> 32);
      int nestedKeyLow = (int) (nestedKey << 48 >>> 48);
      long typeKey = longClassLoaderRefOffsetAndLength ^ 0x37c81b92eb45L;
      int typeKeyHigh = (int) (typeKey >>> 48);
      int typeKeyMid = (int) (typeKey << 16 >>> 32);
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      try {
        StringBuilder output = new StringBuilder();
        Class objectClass = object.getClass();
        Object[] os = ArgPacker.packArgs(objectClass.getName());
        // The class name is mapped to the element name by a resolved method, and the same name
        // both opens and closes the element.
        Method method = ArgPacker.resolveMethod(-6313686940938658024L, longClassLoaderRefOffsetAndLength);
        String typeAttr;
        try {
          typeAttr = (String) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        output.append("").append(typeAttr).append("");
        os = ArgPacker.packArgs(simpleTypeKey, object.getClass());
        method = ArgPacker.resolveMethod(-6313188417109481982L, longClassLoaderRefOffsetAndLength);
        boolean isSimple;
        try {
          isSimple = (Boolean) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Values passing the simple-type test become text through a (value, key) call and are
        // escaped before being appended.
        if (isSimple) {
          os = ArgPacker.packArgs(object, textKey);
          method = ArgPacker.resolveMethod(-6313700811345164481L, longClassLoaderRefOffsetAndLength);
          Object text;
          try {
            text = method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          os = ArgPacker.packArgs(text, (short) escapeKeyHigh, escapeKeyMid, escapeKeyLow);
          method = ArgPacker.resolveMethod(-6313523902885947927L, longClassLoaderRefOffsetAndLength);
          String escaped;
          try {
            escaped = (String) method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          output.append(escaped);
        }
        else {
          os = ArgPacker.packArgs(propertiesKey, objectClass);
          method = ArgPacker.resolveMethod(-5831048986451475567L, longClassLoaderRefOffsetAndLength);
          List properties;
          try {
            properties = (List) method.invoke(null, os);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Each property first passes through the filter, invoked on the filter object itself;
          // rejected properties write nothing at all.
          for (PropertyDescriptor property : (List<PropertyDescriptor>) properties) {
            os = ArgPacker.packArgs(property);
            method = ArgPacker.resolveMethod(-6313571114911192917L, longClassLoaderRefOffsetAndLength);
            boolean accepted;
            try {
              accepted = (Boolean) method.invoke(filter, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!accepted) {
              continue;
            }
            os = ArgPacker.packArgs(getterKey);
            method = ArgPacker.resolveMethod(-5832030142671163204L, longClassLoaderRefOffsetAndLength);
            Object getter;
            try {
              getter = method.invoke(property, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            os = ArgPacker.packArgs(object, new Object[0]);
            method = ArgPacker.resolveMethod(-5885616355759127562L, longClassLoaderRefOffsetAndLength);
            Object value;
            try {
              value = method.invoke(getter, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Null and Class values are left out
            if (value == null || value instanceof Class) {
              // Skipping before any output means an absent value produces no property element; on
              // reading, the missing child leaves that property at its constructed default.
              continue;
            }
            output.append("");
            os = ArgPacker.packArgs(nameKey);
            method = ArgPacker.resolveMethod(-5831140966523647434L, longClassLoaderRefOffsetAndLength);
            String name;
            try {
              name = (String) method.invoke(property, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            output.append(name).append("");
            os = ArgPacker.packArgs(property, collectionKey);
            method = ArgPacker.resolveMethod(-6313936200344702651L, longClassLoaderRefOffsetAndLength);
            boolean isCollection;
            try {
              isCollection = (Boolean) method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Each collection item is written as its own complete element inside the property
            // element, one child per item as deserializeElement's collection branch expects; an
            // empty collection yields an empty property element.
            if (isCollection) {
              for (Object v : (Collection) value) {
                os = ArgPacker.packArgs(v, (short) nestedKeyHigh, nestedKeyMid, filter, nestedKeyLow);
                method = ArgPacker.resolveMethod(-6313905275271294317L, longClassLoaderRefOffsetAndLength);
                String nested;
                try {
                  nested = (String) method.invoke(null, os);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                output.append(nested);
              }
            }
            else {
              // The declared property type, not the runtime class of the value, decides between
              // text and nested output here.
              os = ArgPacker.packArgs((short) typeKeyHigh, typeKeyMid, typeKeyLow);
              method = ArgPacker.resolveMethod(-6313977125600082747L, longClassLoaderRefOffsetAndLength);
              Object propertyType;
              try {
                propertyType = method.invoke(property, os);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              os = ArgPacker.packArgs(simpleTypeKey, propertyType);
              method = ArgPacker.resolveMethod(-6313188417109481982L, longClassLoaderRefOffsetAndLength);
              boolean isSimpleType;
              try {
                isSimpleType = (Boolean) method.invoke(null, os);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (isSimpleType) {
                os = ArgPacker.packArgs(value, textKey);
                method = ArgPacker.resolveMethod(-6313700811345164481L, longClassLoaderRefOffsetAndLength);
                Object text;
                try {
                  text = method.invoke(null, os);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                os = ArgPacker.packArgs(text, (short) escapeKeyHigh, escapeKeyMid, escapeKeyLow);
                method = ArgPacker.resolveMethod(-6313523902885947927L, longClassLoaderRefOffsetAndLength);
                String escaped;
                try {
                  escaped = (String) method.invoke(null, os);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                output.append(escaped);
              }
              else {
                // Non-simple values recurse with the same split nested key and the same filter.
                os = ArgPacker.packArgs(value, (short) nestedKeyHigh, nestedKeyMid, filter, nestedKeyLow);
                method = ArgPacker.resolveMethod(-6313905275271294317L, longClassLoaderRefOffsetAndLength);
                String nested;
                try {
                  nested = (String) method.invoke(null, os);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                output.append(nested);
              }
            }
            // Closes the property element, fetching the property name again for the closing tag.
            output.append(decryptString(-1979288070 + -(char) -21566, 1979288070 + (char) -24847, (int) longClassLoaderRefOffsetAndLength));
            os = ArgPacker.packArgs(nameKey);
            method = ArgPacker.resolveMethod(-5831140966523647434L, longClassLoaderRefOffsetAndLength);
            try {
              name = (String) method.invoke(property, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            output.append(name).append("");
          }
        }
        // Closes the object's element with the same typeAttr used to open it.
        output.append(decryptString(-1979288070 + -(char) -21567, 1979288070 + (char) -19687, (int) longClassLoaderRefOffsetAndLength)).append(typeAttr).append("");
        return output.toString();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Decides from the declared property type: any type assignable to Collection, such as List or
   * Set, counts, while arrays and Map do not.
   */
  private static boolean isCollectionType(PropertyDescriptor property, long packedClassLoaderId) {
    try {
      long typeKey = packedClassLoaderId ^ 0x4425dc07fa9cL;
      int typeKeyHigh = (int) (typeKey >>> 48);
      int typeKeyMid = (int) (typeKey << 16 >>> 32);
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      final var collectionClass = Collection.class;
      Object[] os = ArgPacker.packArgs((short) typeKeyHigh, typeKeyMid, typeKeyLow);
      Method method = ArgPacker.resolveMethod(-5063932004060408548L, packedClassLoaderId);
      Class propertyType;
      try {
        propertyType = (Class) method.invoke(property, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return collectionClass.isAssignableFrom(propertyType);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String simpleName(String fullyQualified) {
    return fullyQualified.substring(fullyQualified.lastIndexOf("") + 1);
  }

  private static String concatWith(String list, String element) {
    return element + "" + list;
  }

  private static boolean isSimpleType(long packedClassLoaderId, Class valueClass) {
    try {
      // Enums count as simple because parseValue handles them with Enum.valueOf. Any other class
      // must be one of the values in the map read from a resolved static field: Integer.class in
      // the 16-class map gives true, while a bean class gives false and its caller recurses.
      if (valueClass.isEnum()) {
        return true;
      }
      return ((Map) ArgPacker.resolveField(-180151505025708609L, packedClassLoaderId).get(null)).containsValue(valueClass);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String valueToString(@NotNull Object value, long packedClassLoaderId) {
    // Dates use the shared DateFormatProvider format, so parseValue can read them back with the
    // same pattern. Everything else relies on toString; the default enum toString gives the
    // constant name, which Enum.valueOf accepts.
    if (value instanceof Date) {
      return DateFormatProvider.getFormat().format(value);
    }
    else {
      return value.toString();
    }
  }

  public static Object parseValue(String value, short keyLength, Class c, int classLoaderRefOffset, int packedClassLoaderId) {
    // The three trailing parameters only feed the decoded error messages below. String is tested
    // first, so text is returned unchanged, and enums are tested before the primitive and boxed
    // pairs.
    long longKeyAndValueOffsets = (long) keyLength << 48 | (long) classLoaderRefOffset << 32 >>> 16 | (long) packedClassLoaderId << 48 >>> 48;
    boolean isString = String.class.equals(c);
    if (isString) {
      return value;
    }
    else if (c.isEnum()) {
      // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for
      // anything else.
      return Enum.valueOf(c, value);
    }
    else if (long.class.equals(c) || Long.class.equals(c)) { // long
      // Number parsing throws NumberFormatException on malformed or out-of-range text, such as
      // "12a", or "9223372036854775808" for long.
      return Long.parseLong(value);
    }
    else if (int.class.equals(c) || Integer.class.equals(c)) { // int
      return Integer.parseInt(value);
    }
    else if (short.class.equals(c) || Short.class.equals(c)) { // short
      return Short.parseShort(value);
    }
    else if (float.class.equals(c) || Float.class.equals(c)) { // float
      return Float.parseFloat(value);
    }
    else if (double.class.equals(c) || Double.class.equals(c)) { // double
      return Double.parseDouble(value);
    }
    else if (byte.class.equals(c) || Byte.class.equals(c)) { // byte
      // Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException.
      return Byte.parseByte(value);
    }
    else if (boolean.class.equals(c) || Boolean.class.equals(c)) { // boolean
      // Boolean.parseBoolean never throws: only "true" in any letter case gives true, so "yes" or
      // "1" silently becomes false.
      return Boolean.parseBoolean(value);
    }
    else if (Date.class.equals(c)) {
      try {
        // Uses the same format as valueToString; a parse failure falls through to the exception
        // below, which carries the offending text.
        return DateFormatProvider.getFormat().parse(value);
      } catch (ParseException e) {
        // reported by the exception below
      }
      throw new RuntimeException(
        decryptString(999801960 - (char) -32209, 999801960 - 26329, (int) longKeyAndValueOffsets)
          + value + "");
    }
    else {
      // Any other class, char and Character included, is rejected with its name and the value in
      // the message.
      throw new RuntimeException(
        decryptString(999801960 - (char) -32208, -999801960 - -19665, (int) longKeyAndValueOffsets)
          + c.getName() +
        decryptString(999801960 - (char) -32211, -999801960 - -29412, (int) longKeyAndValueOffsets)
          + value);
    }
  }

  private static String decodeText(String s, short packedClassLoaderRef, int secretId, int packedClassLoaderId) {
    try {
      // Rebuilds the 64-bit key from its three parts, with the same bit layout as in
      // serializeObject.
      long classLabelOffset = ((long) packedClassLoaderRef << 48) |
                             ((long) secretId << 32 >>> 16) |
                             ((long) packedClassLoaderId << 48 >>> 48);
      long textKey = classLabelOffset ^ 0x398ff5684f0dL;
      // Null input returns null before the resolved field is touched; otherwise a resolved method
      // of a static function object is applied to the key and the text.
      if (s == null) return null;
      Object toStringFunctor = ArgPacker.resolveField(-4766990816756965407L, classLabelOffset).get(null);
      Object[] os = ArgPacker.packArgs(textKey, s);
      Method method = ArgPacker.resolveMethod(-4766973831718514467L, classLabelOffset);
      try {
        return (String) method.invoke(toStringFunctor, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static String escapeText(String viaToString, long packedClassLoaderId) {
    try {
      long textKey = packedClassLoaderId ^ 0x641f34fd6294L;
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMid = (int) (textKey << 16 >>> 32);
      int textKeyLow = (int) (textKey << 48 >>> 48);
      // Null in gives null out; otherwise the text and the key, split into three parts, go to a
      // method on a function object read from a static field.
      if (viaToString == null) return null;
      Object toStringFunctor = ArgPacker.resolveField(4011152953656759699L, packedClassLoaderId).get(null);
      Object[] os = ArgPacker.packArgs((short) textKeyHigh, textKeyMid, textKeyLow, viaToString);
      Method method = ArgPacker.resolveMethod(4011240254758835341L, packedClassLoaderId);
      try {
        return (String) method.invoke(toStringFunctor, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Falls back to the String field declared in AbstractResponse; more than one such field yields null.
   */
  public static String findResponseFieldName(long packedClassLoaderId, String xmlName) {
    try {
      long extractKey = packedClassLoaderId ^ 0x24fc9f0b84ffL;
      // The first attempt looks for a fixed, decoded tag name in the XML through a (xml, tag, key)
      // call, the shape of extractBetween.
      Object[] os = ArgPacker.packArgs(xmlName, decryptString(-70515660 - 31130, -70515660 - 14500, (int) packedClassLoaderId), extractKey);
      Method method = ArgPacker.resolveMethod(-1673830938576184685L, packedClassLoaderId);
      String result;
      try {
        result = (String) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A found value wins; the field scan below runs only when the fixed tag is missing.
      if (result != null) {
        return result;
      }
      String tagName = null;
      // Only fields declared directly in AbstractResponse are scanned, not inherited ones. The
      // order of getDeclaredFields does not matter here, since two String fields end in null
      // anyway.
      for (Field field : AbstractResponse.class.getDeclaredFields()) {
        os = ArgPacker.packArgs();
        method = ArgPacker.resolveMethod(-1275009646220540661L, packedClassLoaderId);
        Class fieldType;
        try {
          fieldType = (Class) method.invoke(field, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!String.class.equals(fieldType)) {
          continue;
        }
        if (tagName != null) return null;
        os = ArgPacker.packArgs();
        method = ArgPacker.resolveMethod(-1674557894619005911L, packedClassLoaderId);
        try {
          tagName = (String) method.invoke(field, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (tagName == null) {
        return null;
      }
      // The string returned by a no-argument call on the single String-typed field becomes the tag
      // to extract.
      os = ArgPacker.packArgs(xmlName, tagName, extractKey);
      method = ArgPacker.resolveMethod(-1673830938576184685L, packedClassLoaderId);
      try {
        return (String) method.invoke(null, os);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public static ResponseCode findResponseCode(String responseType, long packedClassLoaderId) {
    // Scans AbstractResponse's declared fields for the first one whose type is ResponseCode. It
    // reads the text between tags named by a no-argument call on that field and converts that text
    // to a ResponseCode. Only that first matching field is tried: a missing tag returns null
    // without checking later fields.
    long extractKey = packedClassLoaderId ^ 0x276ae2e1b46fL;
    try {
      for (Field field : AbstractResponse.class.getDeclaredFields()) {
        Object[] os = ArgPacker.packArgs();
        Method method = ArgPacker.resolveMethod(-2387397166344817253L, packedClassLoaderId);
        Class fieldType;
        try {
          fieldType = (Class) method.invoke(field, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!ResponseCode.class.equals(fieldType)) {
          continue;
        }
        os = ArgPacker.packArgs();
        method = ArgPacker.resolveMethod(-2859005239199904583L, packedClassLoaderId);
        Object tag;
        try {
          tag = method.invoke(field, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        os = ArgPacker.packArgs(responseType, tag, extractKey);
        method = ArgPacker.resolveMethod(-2858281394009691645L, packedClassLoaderId);
        String text;
        try {
          text = (String) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (text == null) return null;
        os = ArgPacker.packArgs(text);
        method = ArgPacker.resolveMethod(-2858322124001340985L, packedClassLoaderId);
        try {
          return (ResponseCode) method.invoke(null, os);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable e) {
      // Every failure, including any exception from the conversion, becomes null, so callers see a
      // malformed response the same way as a missing code.
      return null;
    }
  }

  private static DocumentBuilder createDocumentBuilder(long packedClassLoaderId) {
    // Builds a parser that drops comments and, by factory default, is not namespace-aware.
    // setIgnoringElementContentWhitespace only takes effect when the parser validates, so
    // whitespace text nodes can still appear; the collection branch of deserializeElement skips
    // them.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);
    try {
      // Five parser features are set from decoded names; setFeature throws
      // ParserConfigurationException when the implementation does not support one, and that
      // becomes IllegalStateException below.
      factory.setFeature(decryptString(-165672480 - 13673, -165672480 - 14684, (int) packedClassLoaderId), true);
      factory.setFeature(decryptString(-165672480 - 13674, 165672480 + 15813, (int) packedClassLoaderId), false);
      factory.setFeature(decryptString(-165672480 - 13675, 165672480 + 4924, (int) packedClassLoaderId), false);
      factory.setFeature(decryptString(-165672480 - 13676, -165672480 - 29538, (int) packedClassLoaderId), true);
      factory.setFeature(decryptString(-165672480 - 13677, 165672480 + 9437, (int) packedClassLoaderId), false);
      // XInclude processing and entity-reference expansion are also switched off explicitly.
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String extractBetween(String xml, String tag, long shiftAndMask) {
    String openTag = "" + tag + "";
    // Returns the text between the first opening tag and the first closing tag after it, or null
    // if either is absent.
    int start = xml.indexOf(openTag);
    if (start < 0) return null;
    String closeTag = decryptString(1690278720 + 29473, -1690278720 - 27513, (int) shiftAndMask) + tag + "";
    // The search starts after the opening tag, so a closing tag appearing earlier is ignored. end
    // is then either -1 or past start, so the next check only catches a missing closing tag. An
    // opening tag of length 5 at index 10 with the closing tag at 20 yields substring(15, 20),
    // five characters.
    int end = xml.indexOf(closeTag, start + openTag.length());
    if (end <= start) return null;
    return xml.substring(start + openTag.length(), end);
  }

  /**
   * Decodes entry k of encodedStrings once and caches the interned result in decodedStrings. k is
   * the low 16 bits of the first argument XOR packedClassLoaderId XOR 0x665C and must be below 13.
   * The second argument, XOR-ed with packedClassLoaderId, supplies the two starting keys: its low
   * byte for even positions and the byte above it for odd ones.
   */
  private static String decryptString(int stringIndexAndLoaderId, int offsetAndKey, int packedClassLoaderId) {
    // Decode string id from obfuscated representation (XOR with 0x665C)
    int decodedStringId = (stringIndexAndLoaderId ^ packedClassLoaderId ^ 0x665C) & 0xFFFF;

    // Decrypt on first use and cache the result
    if (decodedStrings[decodedStringId] == null) {
      // Get the encoded string data corresponding to the string id
      String encodedString = encodedStrings[decodedStringId];
      // The first character's low 8 bits pick the seed from a fixed 256-way mapping (cases 0 to
      // 254 plus the default), and that character is decoded along with the rest.
      char[] encryptedChars = encodedString.toCharArray();

      // Get salt value for XOR decryption
      int literalSeed = switch (encryptedChars[0] & 255) {
        case 0 -> 75;
        case 1 -> 42;
        case 2 -> 174;
        case 3 -> 123;
        case 4 -> 241;
        case 5 -> 0;
        case 6 -> 50;
        case 7 -> 164;
        case 8 -> 154;
        case 9 -> 239;
        case 10 -> 109;
        case 11 -> 172;
        case 12 -> 36;
        case 13 -> 104;
        case 14 -> 178;
        case 15 -> 190;
        case 16 -> 230;
        case 17 -> 143;
        case 18 -> 87;
        case 19 -> 125;
        case 20 -> 12;
        case 21 -> 72;
        case 22 -> 215;
        case 23 -> 202;
        case 24 -> 18;
        case 25 -> 185;
        case 26 -> 169;
        case 27 -> 45;
        case 28 -> 79;
        case 29 -> 70;
        case 30 -> 27;
        case 31 -> 205;
        case 32 -> 237;
        case 33 -> 216;
        case 34 -> 62;
        case 35 -> 47;
        case 36 -> 21;
        case 37 -> 231;
        case 38 -> 115;
        case 39 -> 119;
        case 40 -> 7;
        case 41 -> 157;
        case 42 -> 166;
        case 43 -> 26;
        case 44 -> 252;
        case 45 -> 25;
        case 46 -> 135;
        case 47 -> 139;
        case 48 -> 15;
        case 49 -> 29;
        case 50 -> 124;
        case 51 -> 163;
        case 52 -> 249;
        case 53 -> 71;
        case 54 -> 105;
        case 55 -> 142;
        case 56 -> 228;
        case 57 -> 181;
        case 58 -> 113;
        case 59 -> 57;
        case 60 -> 131;
        case 61 -> 180;
        case 62 -> 46;
        case 63 -> 193;
        case 64 -> 233;
        case 65 -> 234;
        case 66 -> 236;
        case 67 -> 91;
        case 68 -> 103;
        case 69 -> 196;
        case 70 -> 138;
        case 71 -> 99;
        case 72 -> 192;
        case 73 -> 73;
        case 74 -> 171;
        case 75 -> 31;
        case 76 -> 107;
        case 77 -> 20;
        case 78 -> 150;
        case 79 -> 80;
        case 80 -> 111;
        case 81 -> 160;
        case 82 -> 120;
        case 83 -> 116;
        case 84 -> 24;
        case 85 -> 214;
        case 86 -> 65;
        case 87 -> 212;
        case 88 -> 9;
        case 89 -> 5;
        case 90 -> 223;
        case 91 -> 197;
        case 92 -> 226;
        case 93 -> 194;
        case 94 -> 89;
        case 95 -> 151;
        case 96 -> 229;
        case 97 -> 152;
        case 98 -> 251;
        case 99 -> 13;
        case 100 -> 6;
        case 101 -> 101;
        case 102 -> 81;
        case 103 -> 63;
        case 104 -> 37;
        case 105 -> 117;
        case 106 -> 30;
        case 107 -> 132;
        case 108 -> 225;
        case 109 -> 189;
        case 110 -> 95;
        case 111 -> 77;
        case 112 -> 186;
        case 113 -> 209;
        case 114 -> 155;
        case 115 -> 200;
        case 116 -> 140;
        case 117 -> 134;
        case 118 -> 4;
        case 119 -> 48;
        case 120 -> 128;
        case 121 -> 3;
        case 122 -> 137;
        case 123 -> 94;
        case 124 -> 184;
        case 125 -> 254;
        case 126 -> 53;
        case 127 -> 206;
        case 128 -> 19;
        case 129 -> 207;
        case 130 -> 244;
        case 131 -> 64;
        case 132 -> 217;
        case 133 -> 156;
        case 134 -> 213;
        case 135 -> 201;
        case 136 -> 56;
        case 137 -> 76;
        case 138 -> 130;
        case 139 -> 221;
        case 140 -> 83;
        case 141 -> 2;
        case 142 -> 61;
        case 143 -> 176;
        case 144 -> 141;
        case 145 -> 219;
        case 146 -> 49;
        case 147 -> 165;
        case 148 -> 28;
        case 149 -> 60;
        case 150 -> 82;
        case 151 -> 68;
        case 152 -> 187;
        case 153 -> 188;
        case 154 -> 148;
        case 155 -> 247;
        case 156 -> 175;
        case 157 -> 162;
        case 158 -> 240;
        case 159 -> 179;
        case 160 -> 100;
        case 161 -> 35;
        case 162 -> 248;
        case 163 -> 208;
        case 164 -> 177;
        case 165 -> 224;
        case 166 -> 182;
        case 167 -> 153;
        case 168 -> 55;
        case 169 -> 84;
        case 170 -> 159;
        case 171 -> 147;
        case 172 -> 44;
        case 173 -> 67;
        case 174 -> 227;
        case 175 -> 106;
        case 176 -> 23;
        case 177 -> 232;
        case 178 -> 52;
        case 179 -> 93;
        case 180 -> 245;
        case 181 -> 122;
        case 182 -> 51;
        case 183 -> 146;
        case 184 -> 108;
        case 185 -> 210;
        case 186 -> 235;
        case 187 -> 136;
        case 188 -> 133;
        case 189 -> 1;
        case 190 -> 191;
        case 191 -> 211;
        case 192 -> 114;
        case 193 -> 158;
        case 194 -> 17;
        case 195 -> 90;
        case 196 -> 170;
        case 197 -> 242;
        case 198 -> 243;
        case 199 -> 220;
        case 200 -> 78;
        case 201 -> 10;
        case 202 -> 126;
        case 203 -> 88;
        case 204 -> 145;
        case 205 -> 121;
        case 206 -> 22;
        case 207 -> 144;
        case 208 -> 246;
        case 209 -> 39;
        case 210 -> 34;
        case 211 -> 32;
        case 212 -> 43;
        case 213 -> 92;
        case 214 -> 41;
        case 215 -> 167;
        case 216 -> 58;
        case 217 -> 14;
        case 218 -> 102;
        case 219 -> 33;
        case 220 -> 161;
        case 221 -> 59;
        case 222 -> 222;
        case 223 -> 204;
        case 224 -> 11;
        case 225 -> 168;
        case 226 -> 8;
        case 227 -> 218;
        case 228 -> 195;
        case 229 -> 110;
        case 230 -> 238;
        case 231 -> 86;
        case 232 -> 255;
        case 233 -> 129;
        case 234 -> 198;
        case 235 -> 40;
        case 236 -> 183;
        case 237 -> 98;
        case 238 -> 69;
        case 239 -> 118;
        case 240 -> 54;
        case 241 -> 199;
        case 242 -> 38;
        case 243 -> 253;
        case 244 -> 149;
        case 245 -> 203;
        case 246 -> 66;
        case 247 -> 127;
        case 248 -> 96;
        case 249 -> 85;
        case 250 -> 97;
        case 251 -> 250;
        case 252 -> 74;
        case 253 -> 16;
        case 254 -> 173;
        default -> 112;
      };
      int byteSeed = literalSeed;

      // XOR key for even positions
      int keepBytes = ((offsetAndKey ^ packedClassLoaderId) & 0xFF) - byteSeed;
      // Both starting keys are reduced into 0..255 after subtracting the seed; a low byte of 0x10
      // with seed 0x20 gives -16, corrected to 240.
      if (keepBytes < 0) {
        keepBytes += 256;
      }

      // XOR key for odd positions
      int i = ((offsetAndKey ^ packedClassLoaderId) & 0xFFFF) >>> 8;
      i -= byteSeed;
      if (i < 0) {
        i += 256;
      }

      // Even and odd positions use separate running keys, so each key depends only on the decoded
      // characters at its own parity.
      for (int idx = 0; idx < encryptedChars.length; idx++) {
        int startPos = idx % 2; // 0 for even positions, 1 for odd ones
        char ch = encryptedChars[idx]; // Get the current character

        if (startPos == 0) {
          encryptedChars[idx] = (char)(ch ^ keepBytes); // Decrypt the character
          keepBytes = (keepBytes << 5 | keepBytes >>> 3) ^ encryptedChars[idx]; // Update the XOR key
          // The shift pair rotates the 8-bit key left by 5 before mixing in the decoded character:
          // key 0x81 becomes 0x1030, and after the XOR the mask leaves 0x30 XOR the character's
          // low byte.
          keepBytes = 0xFF & keepBytes;
        }
        else {
          encryptedChars[idx] = (char) (ch ^ i);
          i = (i << 5 | i >>> 3) ^ encryptedChars[idx];
          i = 0xFF & i;
        }
      }
      // Interning means repeated lookups of the same id return one shared instance.
      decodedStrings[decodedStringId] = new String(encryptedChars).intern();
    }
    return decodedStrings[decodedStringId];
  }

  /**
   * The unchecked cast to the inferred type variable lets any Throwable, checked or not, leave
   * without being declared. Callers write throw sneakyThrow(...) so the compiler sees the branch
   * end, although this method itself never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
