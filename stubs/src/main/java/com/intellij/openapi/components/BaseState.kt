// Stand-in for the host platform: a persisted state object whose delegated properties know their defaults.
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface StoredProperty<T> {
  val name: String?
  fun isEqualToDefault(): Boolean
}

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  fun __getProperties(): List<StoredProperty<Any>> = properties

  protected fun <T> property(defaultValue: T): PropertyDelegateProvider<BaseState, ReadWriteProperty<BaseState, T>> =
    PropertyDelegateProvider { _, property -> register(ValueStoredProperty(property.name, defaultValue)) }

  protected fun <T : BaseState> property(state: T): PropertyDelegateProvider<BaseState, ReadWriteProperty<BaseState, T>> =
    PropertyDelegateProvider { _, property -> register(StateStoredProperty(property.name, state)) }

  @Suppress("UNCHECKED_CAST")
  private fun <T, P> register(stored: P): P where P : StoredProperty<T>, P : ReadWriteProperty<BaseState, T> {
    properties.add(stored as StoredProperty<Any>)
    return stored
  }

  fun isEqualToDefault(): Boolean = properties.all { it.isEqualToDefault() }

  private class ValueStoredProperty<T>(override val name: String, private val defaultValue: T) :
    StoredProperty<T>, ReadWriteProperty<BaseState, T> {
    private var value = defaultValue
    override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value
    override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) { this.value = value }
    override fun isEqualToDefault(): Boolean = value == defaultValue
  }

  private class StateStoredProperty<T : BaseState>(override val name: String, private val state: T) :
    StoredProperty<T>, ReadWriteProperty<BaseState, T> {
    override fun getValue(thisRef: BaseState, property: KProperty<*>): T = state
    /**
     * Assigning a nested state throws in this stub, unlike the platform, whose state property
     * accepts a new object.
     */
    override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) = error("A nested state is not replaced")
    override fun isEqualToDefault(): Boolean = state.isEqualToDefault()
  }
}
