// Stand-in for the host platform: marks a coroutine whose rpc calls carry no causality clock.
package fleet.util

import kotlin.coroutines.CoroutineContext

object WithoutCausalityContextElement : CoroutineContext.Element, CoroutineContext.Key<WithoutCausalityContextElement> {
  override val key: CoroutineContext.Key<*> get() = this
}
