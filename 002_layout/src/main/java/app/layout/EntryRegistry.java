package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import c.n.*;

/**
 * A registry of named component sets. Each set holds the component
 * implementations that are used together, keyed by their component type.
 */
public final class EntryRegistry {

  /**
   * Holds only a bend handler and a path calculator. It is never put into entries, so lookup and
   * activate by the name "DEFAULT" do not reach it unless a set is registered under that name.
   */
  private final RegistryEntry defaultEntry; // default component set
  Map entries; // name -> <builtin components set>
  Set entryNames; // <names of registered sets>

  EntryRegistry() {
    defaultEntry = new RegistryEntry("DEFAULT"); //$NON-NLS-1$
    defaultEntry.bendHandler = new DefaultBendHandler();
    defaultEntry.pathCalculator = new DefaultPathCalculator();

    // create map of names to factory sets
    entries = new HashMap();
    // A live read-only view of the key set. It follows later register and remove calls, but it is
    // tied to this map instance, so reassigning entries would leave it showing the old names.
    entryNames = Collections.unmodifiableSet(entries.keySet());
  } 

  /**
   * Creates a map that maps component types to default implementations. It
   * contains an entry for {@link nC} with a {@link DefaultBendHandler} and one
   * for {@link nt} with a {@link DefaultPathCalculator}.
   */
  public Map buildHandlers() {
    // Builds a fresh map with fresh instances on every call, so sets built from separate calls
    // share no handler objects. The map holds both components that register requires.
    Map result = new HashMap();

    // The component type is loaded once and cached in the static field, and later calls reuse that
    // Class object. lookup compares keys with ==, so keys must be this same object.
    result.put(ClassLoaderHelper.bendHandlerClass != null ? ClassLoaderHelper.bendHandlerClass : 
      (ClassLoaderHelper.bendHandlerClass = ClassLoaderHelper.loadClass("c.n.nC")) // $NON-NLS-1$
    , new DefaultBendHandler());

    result.put(ClassLoaderHelper.pathCalculatorClass != null ? ClassLoaderHelper.pathCalculatorClass : 
      (ClassLoaderHelper.pathCalculatorClass = ClassLoaderHelper.loadClass("c.n.nt")) // $NON-NLS-1$
    , new DefaultPathCalculator());

    return result;
  }

  /**
   * Registers the components of <code>instantiationInfo</code> as a set under
   * <code>name</code>, replacing any set registered under that name.
   *
   * @param name
   *            the name of the entry
   * @param instantiationInfo
   *            maps component types to their implementations
   * @throws IllegalArgumentException
   *             if the path calculator or the bend handler is missing
   */
  public void register(String name, Map instantiationInfo) {
    // Each type is read from the map, and a type with no key leaves its field null. Only the path
    // calculator and bend handler are required. A null map throws NullPointerException at the
    // first get, and a value of the wrong type throws ClassCastException.
    RegistryEntry entry = new RegistryEntry(name);

    entry.nodeLabeler = (he)instantiationInfo.get(ClassLoaderHelper.nodeLabelerClass != null ? ClassLoaderHelper.nodeLabelerClass : 
      (ClassLoaderHelper.nodeLabelerClass = ClassLoaderHelper.loadClass("c.n.he")) // $NON-NLS-1$
    );

    entry.portHandler = (rF)instantiationInfo.get(ClassLoaderHelper.portHandlerClass != null ? ClassLoaderHelper.portHandlerClass : 
      (ClassLoaderHelper.portHandlerClass = ClassLoaderHelper.loadClass("c.n.rF")) // $NON-NLS-1$
    );

    entry.labelHandler = (nI)instantiationInfo.get( ClassLoaderHelper.labelHandlerClass != null ? ClassLoaderHelper.labelHandlerClass : 
      (ClassLoaderHelper.labelHandlerClass = ClassLoaderHelper.loadClass("c.n.nI")) // $NON-NLS-1$
    );

    entry.edgeLabeler = (_k)instantiationInfo.get( ClassLoaderHelper.edgeLabelerClass != null ? ClassLoaderHelper.edgeLabelerClass : 
      (ClassLoaderHelper.edgeLabelerClass = ClassLoaderHelper.loadClass("c.n._k")) // $NON-NLS-1$
    );

    entry.orienter = (lY)instantiationInfo.get( ClassLoaderHelper.orienterClass != null ? ClassLoaderHelper.orienterClass : 
      (ClassLoaderHelper.orienterClass = ClassLoaderHelper.loadClass("c.n.lY")) // $NON-NLS-1$
    );

    entry.pathCalculator = (nt)instantiationInfo.get( ClassLoaderHelper.pathCalculatorClass != null ? ClassLoaderHelper.pathCalculatorClass : 
      (ClassLoaderHelper.pathCalculatorClass = ClassLoaderHelper.loadClass("c.n.nt")) // $NON-NLS-1$
    );
    entry.grid = (Gm)instantiationInfo.get( ClassLoaderHelper.gridClass != null ? ClassLoaderHelper.gridClass : 
      (ClassLoaderHelper.gridClass = ClassLoaderHelper.loadClass("c.n.Gm")) // $NON-NLS-1$
    );
    entry.spacingHandler = (w5)instantiationInfo
      .get(ClassLoaderHelper.spacingHandlerClass != null ? ClassLoaderHelper.spacingHandlerClass : 
        (ClassLoaderHelper.spacingHandlerClass = ClassLoaderHelper.loadClass("c.n.w5")) // $NON-NLS-1$
      );
    entry.nodeSizer = (kI)instantiationInfo.get(ClassLoaderHelper.nodeSizerClass != null ? ClassLoaderHelper.nodeSizerClass : 
      (ClassLoaderHelper.nodeSizerClass = ClassLoaderHelper.loadClass("c.n.kI")) // $NON-NLS-1$
    );
    entry.bendSpacer = (ME)instantiationInfo.get( ClassLoaderHelper.bendSpacerClass != null ? ClassLoaderHelper.bendSpacerClass : 
      (ClassLoaderHelper.bendSpacerClass = ClassLoaderHelper.loadClass("c.n.ME")) // $NON-NLS-1$
    );
    entry
      .bendHandler = (nC)instantiationInfo.get(ClassLoaderHelper.bendHandlerClass != null ? ClassLoaderHelper.bendHandlerClass :
      (ClassLoaderHelper.bendHandlerClass = ClassLoaderHelper.loadClass("c.n.nC")) // $NON-NLS-1$
    );
    entry.edgeMapper = (hb)instantiationInfo.get(ClassLoaderHelper.edgeMapperClass != null ? ClassLoaderHelper.edgeMapperClass : 
      (ClassLoaderHelper.edgeMapperClass = ClassLoaderHelper.loadClass("c.n.hb")) // $NON-NLS-1$
    );
    entry.throttleHandler = (w0)instantiationInfo
      .get(ClassLoaderHelper.throttleHandlerClass != null ? ClassLoaderHelper.throttleHandlerClass : 
        (ClassLoaderHelper.throttleHandlerClass = ClassLoaderHelper.loadClass("c.n.w0")) // $NON-NLS-1$
      );
    entry.router = (GV)instantiationInfo.get(ClassLoaderHelper.routerClass != null ? ClassLoaderHelper.routerClass : 
      (ClassLoaderHelper.routerClass = ClassLoaderHelper.loadClass("c.n.GV")) // $NON-NLS-1$
    );
    entry.sorter = (cr)instantiationInfo.get( ClassLoaderHelper.sorterClass != null ? ClassLoaderHelper.sorterClass : 
      (ClassLoaderHelper.sorterClass = ClassLoaderHelper.loadClass("c.n.cr")) // $NON-NLS-1$
    );
    entry.calculator = (_1)instantiationInfo.get(ClassLoaderHelper.calculatorClass != null ? ClassLoaderHelper.calculatorClass : 
      (ClassLoaderHelper.calculatorClass = ClassLoaderHelper.loadClass("c.n._1")) // $NON-NLS-1$
    );

    // a path calculator is mandatory
    if (entry.pathCalculator == null) {
      throw new IllegalArgumentException("Need PathCalculator instance!"); //$NON-NLS-1$
    }

    // a bend handler is mandatory
    if (entry.bendHandler == null) {
      throw new IllegalArgumentException("Need BendHandler instance!"); //$NON-NLS-1$
    }

    // Stored only after both checks pass, so a rejected map leaves any earlier set under this name
    // in place. A replacement is a new object, so activate on a context holding the old set
    // switches to it and reloads.
    entries.put(name, entry);
  } 

  /**
   * Returns the instance of the given key for the factory specified by name.
   * Returns <code>null</code> when no such factory exists or when there is no
   * corresponding entry for "key".
   */
  public Object lookup(String factoryName, Class key) {
    // An unknown name returns null. This includes null, unless a set was registered under null.
    RegistryEntry entry = (RegistryEntry)entries.get(factoryName);
    if (entry == null) {
      return null;
    }

    // Keys match by identity, so a subtype or an equal-named class from another loader finds
    // nothing.
    if (key == (ClassLoaderHelper.nodeLabelerClass != null ? ClassLoaderHelper.nodeLabelerClass : 
      (ClassLoaderHelper.nodeLabelerClass = ClassLoaderHelper.loadClass("c.n.he")) //$NON-NLS-1$
    )) {
      return entry.nodeLabeler;
    }

    if (key == (ClassLoaderHelper.portHandlerClass != null ? ClassLoaderHelper.portHandlerClass : 
      (ClassLoaderHelper.portHandlerClass = ClassLoaderHelper.loadClass("c.n.rF")) //$NON-NLS-1$
    )) {
      return entry.portHandler;
    }

    if (key == (ClassLoaderHelper.labelHandlerClass != null ? ClassLoaderHelper.labelHandlerClass : 
        (ClassLoaderHelper.labelHandlerClass = ClassLoaderHelper.loadClass("c.n.nI")) //$NON-NLS-1$
        )) {
      return entry.labelHandler;
    }

    if (key == (ClassLoaderHelper.edgeLabelerClass != null ? ClassLoaderHelper.edgeLabelerClass : 
      (ClassLoaderHelper.edgeLabelerClass = ClassLoaderHelper.loadClass("c.n._k")) //$NON-NLS-1$
    )) {
      return entry.edgeLabeler;
    }

    if (key == (ClassLoaderHelper.orienterClass != null ? ClassLoaderHelper.orienterClass : 
      (ClassLoaderHelper.orienterClass = ClassLoaderHelper.loadClass("c.n.lY")) //$NON-NLS-1$
    )) {
      return entry.orienter;
    }

    if (key == (ClassLoaderHelper.pathCalculatorClass != null ? ClassLoaderHelper.pathCalculatorClass : 
      (ClassLoaderHelper.pathCalculatorClass = ClassLoaderHelper.loadClass("c.n.nt")) //$NON-NLS-1$
    )) {
      return entry.pathCalculator;
    }
    if (key == (ClassLoaderHelper.gridClass != null ? ClassLoaderHelper.gridClass : 
      (ClassLoaderHelper.gridClass = ClassLoaderHelper.loadClass("c.n.Gm")) //$NON-NLS-1$
    )) {
      return entry.grid;
    }
    if (key == (ClassLoaderHelper.spacingHandlerClass != null ? ClassLoaderHelper.spacingHandlerClass : 
      (ClassLoaderHelper.spacingHandlerClass = ClassLoaderHelper.loadClass("c.n.w5")) //$NON-NLS-1$
    )) {
      return entry.spacingHandler;
    }
    if (key == (ClassLoaderHelper.nodeSizerClass != null ? ClassLoaderHelper.nodeSizerClass : 
      (ClassLoaderHelper.nodeSizerClass = ClassLoaderHelper.loadClass("c.n.kI")) //$NON-NLS-1$
    )) {
      return entry.nodeSizer;
    }
    if (key == (ClassLoaderHelper.bendSpacerClass != null ? ClassLoaderHelper.bendSpacerClass : 
      (ClassLoaderHelper.bendSpacerClass = ClassLoaderHelper.loadClass("c.n.ME")) //$NON-NLS-1$
    )) {
      return entry.bendSpacer;
    }
    if (key == (ClassLoaderHelper.bendHandlerClass != null ? ClassLoaderHelper.bendHandlerClass : 
      (ClassLoaderHelper.bendHandlerClass = ClassLoaderHelper.loadClass("c.n.nC")) //$NON-NLS-1$
    )) {
      return entry.bendHandler;
    }
    if (key == (ClassLoaderHelper.edgeMapperClass != null ? ClassLoaderHelper.edgeMapperClass : 
      (ClassLoaderHelper.edgeMapperClass = ClassLoaderHelper.loadClass("c.n.hb")) //$NON-NLS-1$
    )) {
      return entry.edgeMapper;
    }
    if (key == (ClassLoaderHelper.throttleHandlerClass != null ? ClassLoaderHelper.throttleHandlerClass : 
      (ClassLoaderHelper.throttleHandlerClass = ClassLoaderHelper.loadClass("c.n.w0")) //$NON-NLS-1$
    )) {
      return entry.throttleHandler;
    }
    if (key == (ClassLoaderHelper.routerClass != null ? ClassLoaderHelper.routerClass : 
      (ClassLoaderHelper.routerClass = ClassLoaderHelper.loadClass("c.n.GV")) //$NON-NLS-1$
    )) {
      return entry.router;
    }
    if (key == (ClassLoaderHelper.sorterClass != null ? ClassLoaderHelper.sorterClass : 
      (ClassLoaderHelper.sorterClass = ClassLoaderHelper.loadClass("c.n.cr")) //$NON-NLS-1$
    )) {
      return entry.sorter;
    }
    if (key == (ClassLoaderHelper.calculatorClass != null ? ClassLoaderHelper.calculatorClass : 
      (ClassLoaderHelper.calculatorClass = ClassLoaderHelper.loadClass("c.n._1")) //$NON-NLS-1$
    )) {
      return entry.calculator;
    }
    // A type outside this list also returns null, the same as a known type whose component was not
    // supplied.
    return null;
  }

  /**
   * The default registry entry. It contains only these component
   * implementations: <br>
   * <ul>
   * <li>bendHandler = new {@link DefaultBendHandler}()</li> <li>pathCalculator = new
   * {@link DefaultPathCalculator}()</li>
   * </ul>
   */
  RegistryEntry getDefaultEntry() {
    // Returns the shared instance, so changes made through it are seen by every caller.
    return defaultEntry;
  } 

  /**
   * Makes the set registered under <code>factoryName</code> the active one of
   * <code>context</code>. When it was not active yet, its router is attached to
   * the context and the context is reloaded.
   *
   * @param factoryName
   *            the name of the registered factory
   * @throws IllegalArgumentException
   *             if no set is registered under <code>factoryName</code>
   */
  public void activate(ClassLoaderHelper context, String factoryName) {
    RegistryEntry nameEntry = (RegistryEntry)entries.get(factoryName);
    if (nameEntry == null) {
      throw new IllegalArgumentException();
    }
    // Compared by identity. Activating the set that is already active does nothing: no router
    // attach and no reload.
    if (ClassLoaderHelper.getActive(context) != nameEntry) {
      // change the active set
      ClassLoaderHelper.setActive(context, nameEntry);
      // activate the router
      if (ClassLoaderHelper.getActive(context).router != null) {
        // The router is optional, and without one the context is still reloaded. The reload runs
        // only after the new set is active and its router is attached.
        ClassLoaderHelper.getActive(context).router.attach(context);
      }
      // reload the context
      context.reload();
    }
  }

  /**
   * Returns an unmodifiable Set of all registered names.
   */
  public Set getEntryNames() {
    // Returns the same view on every call. Iterating it while register or remove run can throw
    // ConcurrentModificationException.
    return entryNames;
  } 

  /**
   * Removes the set registered under <code>name</code>.
   */
  public void remove(String name) {
    // An unknown name is ignored. Contexts are not touched here.
    entries.remove(name);
  }

}
