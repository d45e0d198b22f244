// Stand-in for the host platform: whether an rd scheduler runs its actions in order.
package com.jetbrains.rd.util.reactive

enum class ExecutionOrder { Sequential, OutOfOrder, Unknown }
