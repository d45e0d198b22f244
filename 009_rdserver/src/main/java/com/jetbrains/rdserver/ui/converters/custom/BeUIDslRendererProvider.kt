/*
 * Picks the renderer for UI DSL list rows: non-local clients get a BeUIDslListRowRenderer, and the
 * local client gets the default provider's renderer.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.dsl.listCellRenderer.LcrRow
import com.intellij.ui.dsl.listCellRenderer.impl.DefaultUiDslRendererProvider
import javax.swing.ListCellRenderer

class BeUIDslRendererProvider : DefaultUiDslRendererProvider() {
    /**
     * This is checked on each getLcrRenderer call, so the ClientId current at that moment decides
     * the renderer.
     */
    private fun isApplicable() =
        !ClientId.isCurrentlyUnderLocalId()

    override fun <T> getLcrRenderer(renderContent: (LcrRow<T>) -> Unit): ListCellRenderer<T> =
        if (isApplicable()) BeUIDslListRowRenderer(renderContent)
        else super.getLcrRenderer(renderContent)
}
