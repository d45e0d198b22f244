// Stand-in for the host platform: the tabs of the editors.
package com.intellij.ui.tabs.impl

open class JBEditorTabs : JBTabsImpl()
