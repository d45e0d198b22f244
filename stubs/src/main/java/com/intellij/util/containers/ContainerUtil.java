// Stand-in for the host platform: collection helpers.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class ContainerUtil {
  public static <T, V> List<V> map(Collection<? extends T> collection, java.util.function.Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(collection.size());
    for (T item : collection) result.add(mapping.apply(item));
    return result;
  }

  private ContainerUtil() {
  }

  public static <T> boolean exists(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T t : iterable) {
      if (condition.test(t)) return true;
    }
    return false;
  }

  public static <T> T find(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T t : iterable) {
      if (condition.test(t)) return t;
    }
    return null;
  }

  public static <T> java.util.Set<T> createWeakSet() {
    return Collections.synchronizedSet(Collections.newSetFromMap(new java.util.WeakHashMap<>()));
  }

  public static <T> ConcurrentList<T> createConcurrentList() {
    return new LockFreeCopyOnWriteArrayList<>();
  }

  public static <T> List<T> reverse(List<? extends T> elements) {
    List<T> reversed = new ArrayList<>(elements);
    Collections.reverse(reversed);
    return reversed;
  }

  public static <T, U extends T> U findInstance(Collection<? extends T> collection, Class<? extends U> aClass) {
    for (T t : collection) {
      if (aClass.isInstance(t)) return aClass.cast(t);
    }
    return null;
  }
}
