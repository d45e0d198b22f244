// Stand-in for the host platform: a subscription to a message bus, ended by disposing it.
package com.intellij.util.messages

import com.intellij.openapi.Disposable

interface MessageBusConnection : Disposable {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L)
}
