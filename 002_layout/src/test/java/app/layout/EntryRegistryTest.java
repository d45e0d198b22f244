/*
 * Tests EntryRegistry: building default handler maps, registering named sets, looking up by type,
 * activating a set on a context, and removing a set. A counting context records reloads, so the
 * tests can check that activation reloads only when the active set changes.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import c.n.GV;
import c.n.nC;
import c.n.nt;

class EntryRegistryTest {

  /**
   * Minimal context whose reload only counts calls, so a test can assert how often activation
   * reloaded.
   */
  static final class CountingContext extends ClassLoaderHelper {
    int reloads;

    void reload() {
      reloads++;
    }
  }

  @Test
  void buildHandlersMapsBothRequiredTypesToFreshDefaults() {
    EntryRegistry registry = new EntryRegistry();
    Map first = registry.buildHandlers();
    Map second = registry.buildHandlers();

    // There are exactly two entries. assertNotSame proves that each call builds new handler
    // instances rather than reusing old ones.
    assertEquals(2, first.size());
    assertInstanceOf(DefaultBendHandler.class, first.get(nC.class));
    assertInstanceOf(DefaultPathCalculator.class, first.get(nt.class));
    assertNotSame(first.get(nC.class), second.get(nC.class));
  }

  @Test
  void registeredSetIsFoundByNameAndType() {
    EntryRegistry registry = new EntryRegistry();
    Map handlers = registry.buildHandlers();
    registry.register("tree", handlers);

    assertSame(handlers.get(nC.class), registry.lookup("tree", nC.class));
    assertSame(handlers.get(nt.class), registry.lookup("tree", nt.class));
    // A type missing from the set and an unknown name both give null instead of throwing.
    assertNull(registry.lookup("tree", GV.class));
    assertNull(registry.lookup("unknown", nC.class));
    assertEquals(java.util.Set.of("tree"), registry.getEntryNames());
  }

  @Test
  void registerRejectsSetWithoutPathCalculatorAndKeepsOldSet() {
    EntryRegistry registry = new EntryRegistry();
    Map handlers = registry.buildHandlers();
    registry.register("tree", handlers);
    Map incomplete = registry.buildHandlers();
    // Removing the path calculator makes the set incomplete, and register must refuse it.
    incomplete.remove(nt.class);

    assertThrows(IllegalArgumentException.class, () -> registry.register("tree", incomplete));
    // The refused register leaves the earlier set in place.
    assertSame(handlers.get(nC.class), registry.lookup("tree", nC.class));
  }

  @Test
  void activateAttachesRouterAndReloadsOnlyOnChange() {
    EntryRegistry registry = new EntryRegistry();
    List attached = new ArrayList();
    Map handlers = registry.buildHandlers();
    // The router lambda records each context it is attached to, so the test can count attachments.
    handlers.put(GV.class, (GV) attached::add);
    registry.register("routed", handlers);
    CountingContext context = new CountingContext();

    registry.activate(context, "routed");
    // Activating the same name a second time must neither attach the router again nor reload.
    registry.activate(context, "routed");

    assertEquals(List.of(context), attached);
    assertEquals(1, context.reloads);
    assertSame(handlers.get(nC.class), ClassLoaderHelper.getActive(context).bendHandler);
    assertThrows(IllegalArgumentException.class, () -> registry.activate(context, "missing"));
  }

  @Test
  void removeDropsSetFromLookupAndNames() {
    EntryRegistry registry = new EntryRegistry();
    registry.register("tree", registry.buildHandlers());

    registry.remove("tree");

    assertNull(registry.lookup("tree", nC.class));
    assertTrue(registry.getEntryNames().isEmpty());
    // Once a name is removed, it can no longer be activated.
    assertThrows(IllegalArgumentException.class,
        () -> registry.activate(new CountingContext(), "tree"));
  }
}
