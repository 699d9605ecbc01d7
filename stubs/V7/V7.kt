// Stand-in for coroutine builders under shortened names; hands on to kotlinx.coroutines.
package V7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object K_2 {
    /** Launches [block] in [scope] on [context]; [defaults] marks the start mode as the default one. */
    fun c(scope: CoroutineScope, context: CoroutineContext, block: suspend (CoroutineScope) -> Unit, defaults: Int) =
        scope.launch(context) { block(this) }
}
