package app.layout;

/**
 * A realizer driven by a {@link RealizerConfiguration}. The static fields cache the configuration
 * types, loaded by name.
 */
abstract class RealizerRegistry {
  static Class classConfigA, classConfigB, classConfigC, classConfigD, classConfigE, classConfigF,
      classConfigG, classConfigH, classConfigI, classConfigJ, classConfigK, classConfigL,
      classConfigM, classConfigN, classConfigO, classConfigP, classConfigQ;

  RealizerConfiguration configuration;

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  abstract void reset();

  abstract void refresh();
}
