// Stand-in for the host platform: the status of an unattended-host metric.
package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics

enum class MetricsStatus { NORMAL, WARNING, DANGER }
