// Stand-in for the host platform: subscribing to a message bus topic for a lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, handler: L) {
  connect(lifetime.createNestedDisposable()).subscribe(topic, handler)
}
