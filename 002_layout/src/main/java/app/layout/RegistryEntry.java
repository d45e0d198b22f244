package app.layout;

import c.n.*;

/**
 * A named set of layout components, one per component type.
 */
final class RegistryEntry {
  final String name;
  he nodeLabeler;
  rF portHandler;
  nI labelHandler;
  _k edgeLabeler;
  lY orienter;
  nt pathCalculator;
  Gm grid;
  w5 spacingHandler;
  kI nodeSizer;
  ME bendSpacer;
  nC bendHandler;
  hb edgeMapper;
  w0 throttleHandler;
  GV router;
  cr sorter;
  _1 calculator;

  RegistryEntry(String name) {
    this.name = name;
  }
}
