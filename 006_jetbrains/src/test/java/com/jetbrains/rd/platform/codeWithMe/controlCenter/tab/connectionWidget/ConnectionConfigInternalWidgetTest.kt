/*
 * Tests the connection config widget with minimal subclasses: a project without services, zero
 * pings, no wire storage and no-op drop actions. The service must report itself available, while
 * constructing either the model or the tab fails in static initialisation with a
 * StringIndexOutOfBoundsException as the cause.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.codeWithMe.wire.storage.entries.WireStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionConfigInternalWidgetTest {
  /**
   * getService returns null for every class, so nothing can obtain a service from this project.
   */
  private val project = object : Project {
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  private class Model(lifetime: Lifetime, project: Project) : ConnectionConfigInternalWidgetModel(lifetime, project) {
    override val componentState get() = ConnectionConfigurationWidgetState()
    override fun getUiPings(project: Project): IPropertyView<Int> = Property(0)
    override fun getDirectPings(project: Project): IPropertyView<Int> = Property(0)
    /**
     * error() throws IllegalStateException if the model ever asks for wire storage.
     */
    override fun getWireStorage(): WireStorage = error("no wires")
  }

  private class Tab : ConnectionConfigInternalWidgetTab() {
    override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel = Model(lifetime, project)
    override fun dropWire(project: Project) {}
    override fun dropTransport(project: Project) {}
  }

  // The widget's service comes from the part's descriptor; the model and the tab have empty encoded string
  // tables in the first commit (see README), so both fail at load before the tab is built.
  @Test
  fun widgetModelAndTabFailAtLoadOnTheirEmptyStringTables() {
    assertTrue(service<ConnectionConfigurationWidgetService>().isAvailable())
    val lifetime = LifetimeDefinition()
    // ExceptionInInitializerError means a static initializer threw, and its cause carries the
    // original exception.
    val modelError = assertThrows<ExceptionInInitializerError> { Model(lifetime, project) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, modelError.cause)
    val tabError = assertThrows<ExceptionInInitializerError> { Tab() }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, tabError.cause)
    // Ends the lifetime that was handed to the model.
    lifetime.terminate()
  }
}
