// Stand-in for the host platform: the rd id of an open project and its lookup.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
