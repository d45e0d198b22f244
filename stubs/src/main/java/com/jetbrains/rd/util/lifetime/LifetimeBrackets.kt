// Stand-in for the host platform: rd brackets that open something for a lifetime and close it when the lifetime ends.
package com.jetbrains.rd.util.lifetime

/** Runs [opening] if the lifetime is alive and [terminationAction] on its result when the lifetime ends. */
fun <T> Lifetime.bracketIfAliveEx(opening: () -> T, terminationAction: (T) -> Unit): T? {
  if (!alive) return null
  val result = opening()
  if (!onTerminationIfAlive { terminationAction(result) }) terminationAction(result)
  return result
}

/** Like [bracketIfAliveEx], but fails if the lifetime has already ended. */
fun <T> Lifetime.bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T =
  bracketIfAliveEx(opening) { terminationAction() } ?: throw kotlinx.coroutines.CancellationException("Lifetime is terminated")
