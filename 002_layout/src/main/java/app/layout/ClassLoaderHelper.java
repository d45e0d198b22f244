package app.layout;

/**
 * A layout context with an active component set. The static fields cache the component types,
 * loaded by name.
 */
abstract class ClassLoaderHelper {
  static Class nodeLabelerClass, portHandlerClass, labelHandlerClass, edgeLabelerClass,
      orienterClass, pathCalculatorClass, gridClass, spacingHandlerClass, nodeSizerClass,
      bendSpacerClass, bendHandlerClass, edgeMapperClass, throttleHandlerClass, routerClass,
      sorterClass, calculatorClass;

  private RegistryEntry active;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static RegistryEntry getActive(ClassLoaderHelper context) {
    return context.active;
  }

  static void setActive(ClassLoaderHelper context, RegistryEntry entry) {
    context.active = entry;
  }

  /**
   * Reloads this context after its active set changed.
   */
  abstract void reload();
}
