package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JComponent
import javax.swing.JLabel

class ThinClientCompositeConfigurableWrapperTest {
    private class Page(private val name: String, var modified: Boolean = false) : HierarchicalConfigurable {
        val applied = mutableListOf<String>()
        override fun getDisplayName() = name
        override fun getParentId(): String? = null
        override fun addChild(configurable: Configurable?): HierarchicalConfigurable = this
        override fun createComponent(): JComponent = JLabel(name)
        override fun isModified() = modified
        override fun apply() { applied.add(name); modified = false }
    }

    // A local page added under a remote one is shown below it and applied together with it
    @Test
    fun childPageIsShownAndAppliedWithItsParent() {
        val remote = Page("remote")
        val local = Page("local", modified = true)
        val composite = ThinClientCompositeConfigurableWrapper(remote, local)

        val shown = composite.createComponent().components.map { (it as JLabel).text }
        assertEquals(listOf("remote", "local"), shown)
        assertTrue(composite.isModified)
        composite.apply()
        assertEquals(listOf("remote"), remote.applied)
        assertEquals(listOf("local"), local.applied)
        assertEquals(false, composite.isModified)
    }
}
