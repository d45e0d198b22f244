// Stand-in for the host platform: the message bus; a publisher hands each message to the connected handlers and to the listeners the descriptors register on the topic.
package com.intellij.util.messages

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus(private val listenersSection: String, private vararg val listenerArguments: Any) {
  private val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()
  private val registered = HashMap<Topic<*>, List<Any>>()

  fun connect(): MessageBusConnection = object : MessageBusConnection {
    private val own = ArrayList<Pair<Topic<*>, Any>>()

    override fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
      val pair = topic to handler
      synchronized(own) { own.add(pair) }
      handlers.add(pair)
    }

    override fun dispose() {
      handlers.removeAll(synchronized(own) { own.toList().also { own.clear() } }.toSet())
    }
  }

  fun connect(parentDisposable: Disposable): MessageBusConnection = connect().also { Disposer.register(parentDisposable, it) }

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val publisher = Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      when {
        method.declaringClass == Any::class.java -> when (method.name) {
          "equals" -> proxy === args?.get(0)
          "hashCode" -> System.identityHashCode(proxy)
          else -> "publisher of $topic"
        }
        else -> {
          // Listeners created from the descriptors run first and connected handlers after them,
          // and the first exception thrown by any receiver ends delivery to the rest; the platform
          // bus instead keeps delivering and rethrows the collected exceptions afterwards.
          for (receiver in registeredListeners(topic) + handlers.filter { it.first == topic }.map { it.second }) {
            try {
              method.invoke(receiver, *(args ?: emptyArray()))
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
          }
          null
        }
      }
    }
    return topic.listenerClass.cast(publisher)
  }

  private fun registeredListeners(topic: Topic<*>): List<Any> = synchronized(registered) {
    registered.getOrPut(topic) {
      PluginDescriptors.listeners[listenersSection].orEmpty().filter { it["topic"] == topic.listenerClass.name }
        .map { PluginDescriptors.instantiate(it.loadClass(it["class"]!!), *listenerArguments) }
    }
  }
}
