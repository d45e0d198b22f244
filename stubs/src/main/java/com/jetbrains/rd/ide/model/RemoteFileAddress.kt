// Stand-in for the host platform: the rd model of a file path on one side of a split IDE.
package com.jetbrains.rd.ide.model

enum class SplitIde {
  Host,
  Client
}

data class RemoteFileAddress(val path: String, val origin: SplitIde)
