package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A settings page that shows [parentConfigurable]'s content and then [childConfigurable]'s, and applies, resets and disposes both. */
internal class ThinClientCompositeConfigurableWrapper(
    private val parentConfigurable: HierarchicalConfigurable,
    private val childConfigurable: Configurable,
) : HierarchicalConfigurable {

    override fun getDisplayName(): String = parentConfigurable.displayName

    override fun getParentId(): String? = parentConfigurable.parentId

    override fun addChild(configurable: Configurable?): HierarchicalConfigurable = when (configurable) {
        null -> this
        else -> ThinClientCompositeConfigurableWrapper(this, configurable)
    }

    override fun createComponent(): JComponent = JPanel().apply {
        layout = BoxLayout(this, BoxLayout.Y_AXIS)
        parentConfigurable.createComponent()?.let { add(it) }
        childConfigurable.createComponent()?.let { add(it) }
    }

    override fun isModified(): Boolean = parentConfigurable.isModified || childConfigurable.isModified

    override fun apply() {
        parentConfigurable.apply()
        childConfigurable.apply()
    }

    override fun reset() {
        parentConfigurable.reset()
        childConfigurable.reset()
    }

    override fun disposeUIResources() {
        parentConfigurable.disposeUIResources()
        childConfigurable.disposeUIResources()
    }
}
