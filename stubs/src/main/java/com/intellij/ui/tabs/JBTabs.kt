// Stand-in for the host platform: a tabbed component.
package com.intellij.ui.tabs

interface JBTabs
