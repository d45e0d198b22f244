package app.layout;

import c.n.*;

/**
 * A named set of realizer configuration objects, one per configuration type.
 */
final class RealizerConfiguration {
  final String name;
  w1 configA;
  G1 configB;
  nm configC;
  lf configD;
  kr configE;
  ZP configF;
  lt configG;
  JT configH;
  Gs configI;
  nD configJ;
  Gb configK;
  c.n.c.v configL;
  MM configM;
  GH configN;
  Q configO;
  wB configP;
  wy configQ;

  RealizerConfiguration(String name) {
    this.name = name;
  }
}
