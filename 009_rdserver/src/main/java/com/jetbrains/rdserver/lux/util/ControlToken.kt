package com.jetbrains.rdserver.lux.util

import com.jetbrains.rdserver.lux.services.LuxHostConnection

// The controller's connection, when there is one
internal fun controlToken(): LuxHostConnection? = LuxHostConnection.controllerInstance
