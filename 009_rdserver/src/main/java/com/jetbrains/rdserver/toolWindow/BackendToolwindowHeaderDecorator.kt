package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.wm.impl.InternalDecorator

// The panel around a backend tool window's content; its header is drawn by the client
internal class BackendToolwindowHeaderDecorator(val toolWindow: BackendToolWindow) : InternalDecorator()
