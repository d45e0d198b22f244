package com.intellij.ide.about;

import com.intellij.ide.dialogs.PanelContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** Property bus of a session panel: values are stored per binding and pushed to the binding's listeners. */
public interface EventSource {
  PanelContext lookupSession(long key);

  Subscription addListener(short keyHigh, int keyMid, int keyLow, Binding binding, Consumer listener);

  Subscription addPairListener(Binding first, Binding second, short keyHigh, int keyMid, int keyLow, Consumer listener);

  void dispatch(Binding binding, Object value, long key);

  Object query(long key, Binding binding);

  Subscription link(long key, Binding binding, Binding other, Function fn);

  Subscription linkTriple(Binding binding, Binding other, Binding third, BiFunction fn, long key);
}
