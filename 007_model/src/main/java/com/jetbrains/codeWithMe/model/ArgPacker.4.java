package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves reflection handles from numbered entries and caches them, and boxes call arguments into
 * Object arrays. cache and lookupNames share one index: a slot holds a String until its first
 * lookup, then the resolved Class, Field or Method, which later calls return directly.
 */
public class ArgPacker {
  /**
   * A String in a slot means the entry is not resolved yet. Any other value is the finished
   * handle. Writes are not synchronized, so two threads may both resolve an entry and store their
   * own result.
   */
  private static final Object[] cache;
  private static final String[] lookupNames;
  private static final String[] classNames;
  private static final String[] decodedCache;

  /**
   * The index comes from decodeString and must fall inside both cache and lookupNames. Only a
   * String slot triggers Class.forName. A slot already holding a Class skips the lookup and the
   * exception handling.
   */
  private static Class resolveClass(long long1, long long2) {
    final int idx = decodeString(long1, long2);
    Object res = cache[idx];
    try {
      if (res instanceof String) {
        res = Class.forName(lookupNames[idx]);
        cache[idx] = res;
      }
    }
    catch (final Exception e) {
      // Only the exception's text travels in the new RuntimeException, so a caller cannot catch
      // ClassNotFoundException here.
      throw new RuntimeException(e.toString());
    }
    return (Class) res;
  }

  /**
   * Both name and type must match, and the type must be exactly the same Class. A field with the
   * right name but a subclass or boxed type is skipped. Returns null when nothing matches.
   */
  private static Field findDeclaredField(final Class<?> cls, final String name, final Class<?> type) {
    for (final Field f : cls.getDeclaredFields()) {
      if (f.getName().equals(name) && f.getType() == type) {
        return f;
      }
    }
    return null;
  }

  /**
   * Depth-first: the class's own fields first, then each interface in declaration order, searched
   * recursively. The first match wins. Returns null when nothing matches.
   */
  private static Field findField(final Class<?> cls, final String name, final Class<?> type) {
    Field f = findDeclaredField(cls, name, type);
    if (null != f) {
      return f;
    }
    final Class<?>[] ifaces = cls.getInterfaces();
    if (null != ifaces) {
      for (int i = 0; i < ifaces.length; i++) {
        f = findField(ifaces[i], name, type);
        if (null != f) {
          return f;
        }
      }
    }
    return null;
  }

  // Entry layout: owner class id, field name, field type id; separated by char 8, ids in base 36.
  public static Field resolveField(final long long1, final long long2) {
    // Example entry: an owner id, char 8, the name, char 8, a type id. Each id is parsed in base
    // 36, so "1a" becomes 46. Unlike method entries, the type id runs to the end of the string and
    // needs no trailing separator.
    final int idx = decodeString(long1, long2);
    final Object res = cache[idx];
    if (res instanceof String) {
      final String info = lookupNames[idx];
      // With no char 8 in the entry, indexOf yields -1 and substring throws before any lookup.
      int sep = info.indexOf(8);
      // The second argument 0 is passed for every id parsed from an entry. Owner and type come
      // from the same table, so they are cached in it too.
      final Class cls = resolveClass(Long.parseLong(info.substring(0, sep), 36), 0);
      final int sep2 = info.indexOf(8, ++sep);
      final String name = info.substring(sep, sep2);
      sep = sep2 + 1;
      final Class type = resolveClass(Long.parseLong(info.substring(sep), 36), 0);
      // Each level is searched first for its own declared fields, then for fields of its
      // interfaces. Only after that does the walk move to the superclass, so a superclass field is
      // found only when no interface at this level has a match.
      for (Class<?> c = cls;;) {
        final Field res2 = findDeclaredField(c, name, type);
        if (null != res2) {
          cache[idx] = res2;
          return res2;
        }
        // Search in superinterfaces recursively, as the
        // chaining of superclasses below does not search
        // them.
        final Class<?>[] ifaces = c.getInterfaces();
        if (null != ifaces) {
          for (int i = 0; i < ifaces.length; i++) {
            final Field f = findField(ifaces[i], name, type);
            if (null != f) {
              cache[idx] = f;
              return f;
            }
          }
        }
        // The walk stops after java.lang.Object has been searched. The message names the owner,
        // the type and the field, in that order.
        if (c.getName().equals("java.lang.Object")) {
          final StringBuffer buf = new StringBuffer();
          buf.append("NoSuchFieldException in ").append(cls.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(buf.toString());
        }
        c = c.getSuperclass();
        // getSuperclass gives null for interfaces and primitives. The walk then continues from the
        // class resolved for the fixed id instead of stopping on null.
        if (null == c) {
          c = resolveClass(117689485303613L, 0);
        }
      }
    }
    else {
      return (Field) res;
    }
  }

  /**
   * The name, the exact return type and the parameter types, compared by identity in order, must
   * all match. noArgs must not exceed params.length, or the comparison can index past the array.
   */
  private static Method findDeclaredMethod(final Class<?> cls, final String meth, final Class<?> ret, final int noArgs, final Class<?>[] params) {
    for (final Method m : cls.getDeclaredMethods()) {
      if (m.getName().equals(meth) && m.getReturnType() == ret) {
        final Class<?>[] args = m.getParameterTypes();
        if (args.length == noArgs) {
          boolean found = true;
          for (int j = 0; j < noArgs; j++) {
            if (args[j] != params[j]) {
              found = false;
              break;
            }
          }
          if (found) {
            return m;
          }
        }
      }
    }
    return null;
  }

  /**
   * Own declared methods first, then interfaces depth-first in declaration order. Returns null
   * when nothing matches.
   */
  private static Method findMethod(final Class<?> cls, final String meth, final Class<?> ret, final int noArgs, final Class<?>[] params) {
    Method m = findDeclaredMethod(cls, meth, ret, noArgs, params);
    if (null != m) {
      return m;
    }
    final Class<?>[] ifaces = cls.getInterfaces();
    if (null != ifaces) {
      for (int i = 0; i < ifaces.length; i++) {
        m = findMethod(ifaces[i], meth, ret, noArgs, params);
        if (null != m) {
          return m;
        }
      }
    }
    return null;
  }

  // Entry layout: owner class id, method name, parameter type ids, then return type id;
  // separated by char 8, ids in base 36.
  public static Method resolveMethod(final long long1, final long long2) {
    final int idx = decodeString(long1, long2);
    final Object res = cache[idx];
    if (res instanceof String) {
      final String info = lookupNames[idx];
      // Every id after the name must be followed by char 8, including the last one. For
      // "C\bm\bR\b", one separator follows the name, so noArgs is 1, paramCount is 0, and R is the
      // return type. For "C\bm\bP\bR\b", noArgs is 2 and P is the single parameter.
      int sep = info.indexOf(8);
      final Class cls = resolveClass(Long.parseLong(info.substring(0, sep), 36), 0);
      final int sep2 = info.indexOf(8, ++sep);
      final String meth = info.substring(sep, sep2);
      int noArgs = -1;
      sep = sep2;
      // Counts the separators after the name. The loop starts from the name's closing separator
      // and adds one for each further char 8 it finds.
      do {
        ++noArgs;
        ++sep;
      }
      while ((sep = info.indexOf(8, sep)) > -1);
      // The last id is the return type, so the parameter count is one less than the id count.
      final int paramCount = noArgs - 1;
      final Class<?>[] args = new Class<?>[paramCount];
      Class ret = null;
      sep = sep2 + 1;
      for (int i = 0; i < noArgs; i++) {
        final int sep3 = info.indexOf(8, sep);
        // Every id is resolved, but only the first paramCount land in args. ret keeps the last
        // one, the return type.
        ret = resolveClass(Long.parseLong(info.substring(sep, sep3), 36), 0);
        if (i < paramCount) {
          args[i] = ret;
        }
        sep = sep3 + 1;
      }
      // The first pass walks the superclass chain looking only at declared methods. A method on
      // the class or a superclass therefore wins over a matching interface method found in the
      // second pass.
      for (Class<?> c = cls;;) {
        final Method m = findDeclaredMethod(c, meth, ret, paramCount, args);
        if (null != m) {
          cache[idx] = m;
          return m;
        }
        if (c.getName().equals("java.lang.Object")) {
          break;
        }
        c = c.getSuperclass();
        // This pass stops here when the superclass is null. The second pass below continues from
        // the fixed id instead.
        if (null == c) {
          resolveClass(117689485303613L, 0);
          break;
        }
      }
      // The second pass starts again at cls and searches the interfaces of each level, recursing
      // into superinterfaces, walking up to java.lang.Object.
      for (Class<?> c = cls;;) {
        final Class<?>[] ifaces = c.getInterfaces();
        if (null != ifaces) {
          for (int i = 0; i < ifaces.length; i++) {
            final Method m = findMethod(ifaces[i], meth, ret, paramCount, args);
            if (null != m) {
              cache[idx] = m;
              return m;
            }
          }
        }
        if (c.getName().equals("java.lang.Object")) {
          break;
        }
        c = c.getSuperclass();
        if (null == c) {
          c = resolveClass(117689485303613L, 0);
        }
      }
      // Reached only when neither pass found a match. The message lists the owner, the return
      // type, the name and the parameter types, joined with ", ".
      final StringBuffer buf = new StringBuffer();
      buf.append("NoSuchMethodException in ").append(cls.getName()).append(' ').append(ret.getName()).append(' ').append(meth).append('(');
      for (int i = 0; i < paramCount;) {
        buf.append(args[i].getName());
        if (++i < paramCount) {
          buf.append(", ");
        }
      }
      buf.append(')');
      throw new RuntimeException(buf.toString());
    }
    else {
      return (Method) res;
    }
  }

  /**
   * Each overload boxes its arguments in the declared order, and the declared type picks the box:
   * a short becomes a Short, an int an Integer, a long a Long. To keep the boxed types a target
   * method expects, callers must use the overload whose primitive types match that method's
   * parameters.
   */
  public static Object[] packArgs(final Object p0) {
    return new Object[] { p0 };
  }

  public static Object[] packArgs(final long p0) {
    return new Object[] { p0 };
  }

  public static Object[] packArgs(final long p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  /**
   * Returns a new zero-length array on each call, for methods that take no arguments.
   */
  public static Object[] packArgs() {
    return new Object[0];
  }

  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final int p0) {
    return new Object[] { p0 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final boolean p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final boolean p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final int p1, final boolean p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final short p4, final int p5, final boolean p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final int p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final boolean p0) {
    return new Object[] { p0 };
  }

  public static Object[] packArgs(final int p0, final int p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final boolean p0, final boolean p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final boolean p0, final long p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final boolean p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final Object p3, final int p4, final int p5, final Object p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final long p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final Object p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final long p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final int p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final long p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final short p2, final int p3, final boolean p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final Object p4, final Object p5, final int p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final boolean p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final boolean p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final short p0, final int p1, final Object p2, final int p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final long p4, final Object p5, final Object p6, final long p7, final boolean p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final int p3, final Object p4, final long p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final int p2, final Object p3, final long p4, final Object p5, final Object p6, final long p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final int p3, final int p4, final int p5, final Object p6, final long p7, final int p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4, final int p5, final Object p6, final long p7, final Object p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final int p3, final Object p4, final int p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final short p0, final int p1, final Object p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final int p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final int p2, final Object p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final short p0, final boolean p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final boolean p0, final boolean p1, final boolean p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final Object p3, final long p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final long p3, final long p4, final int p5, final Object p6, final int p7, final Object p8, final Object p9) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final long p2, final Object p3, final int p4, final Object p5, final int p6, final Object p7, final int p8, final Object p9, final Object p10) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final int p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final long p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final short p2, final Object p3, final Object p4, final int p5, final int p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2, final long p3, final Object p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final long p0, final boolean p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final boolean p2, final int p3, final int p4, final Object p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final int p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final int p2, final short p3, final boolean p4, final boolean p5, final int p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final short p0, final int p1, final int p2, final long p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final Object p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final int p0, final Object p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final int p0, final long p1) {
    return new Object[] { p0, p1 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final Object p3, final int p4, final int p5, final boolean p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final boolean p4, final long p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final boolean p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final long p1, final int p2, final int p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final long p0, final long p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final short p4, final int p5, final int p6, final Object p7, final Object p8) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final Object p4, final int p5, final Object p6, final long p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final boolean p0, final boolean p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final boolean p0, final short p1, final Object p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final boolean p0, final Object p1, final long p2, final Object p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final short p2, final int p3, final int p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final boolean p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final boolean p0, final short p1, final int p2, final int p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final long p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final int p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final Object p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final Object p3, final short p4, final int p5, final boolean p6, final Object p7, final Object p8, final Object p9, final int p10, final Object p11, final Object p12) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final long p2, final boolean p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final int p2) {
    return new Object[] { p0, p1, p2 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final int p2, final Object p3, final int p4, final Object p5) {
    return new Object[] { p0, p1, p2, p3, p4, p5 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final Object p2, final boolean p3, final Object p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final long p3, final boolean p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final Object p2, final Object p3, final int p4, final Object p5, final int p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final Object p0, final short p1, final Object p2, final boolean p3, final Object p4, final int p5, final Object p6, final int p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final short p0, final Object p1, final int p2, final int p3, final boolean p4, final Object p5, final boolean p6, final Object p7) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
  }

  public static Object[] packArgs(final Object p0, final boolean p1, final Object p2, final long p3) {
    return new Object[] { p0, p1, p2, p3 };
  }

  public static Object[] packArgs(final Object p0, final long p1, final boolean p2, final Object p3, final Object p4, final boolean p5, final Object p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final Object p0, final Object p1, final Object p2, final int p3, final Object p4, final long p5, final long p6) {
    return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
  }

  public static Object[] packArgs(final long p0, final Object p1, final int p2, final Object p3, final long p4) {
    return new Object[] { p0, p1, p2, p3, p4 };
  }

  public static Object[] packArgs(final long p0, final boolean p1, final Object p2, final Object p3) {
    return new Object[] { p0, p1, p2, p3 };
  }
}
