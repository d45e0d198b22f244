package com.jetbrains.thinclient.unattendedHost.controlCenter

/** A new state of the host label's status: how it shows ([kind]) and what it says ([text]). */
data class StatusLabelUpdate(val kind: StatusLabelKind, val text: String)

enum class StatusLabelKind { INFO, WARNING, ERROR }
