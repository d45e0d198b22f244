package com.jetbrains.rd.platform.codeWithMe.transport

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

// a named shared flow: what is emitted reaches every collector
internal class SignalFlow<T>(private val name: String, private val flow: MutableSharedFlow<T>) {
  fun name(): String = name

  suspend fun emit(value: T) = flow.emit(value)

  suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)
}
