// Stand-in for the host platform: the rd model of drag-and-drop kinds in the project view.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, Ordered }
