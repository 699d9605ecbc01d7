// Stand-in for a Flutter plugin's method handler owner and its coroutine pieces under shortened names.
package l8

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

abstract class c_2(val a: CoroutineScope) {
    abstract fun globalMethodHandler(call: MethodCall, result: MethodChannel.Result)
}

/** A bound reference to the owner's globalMethodHandler. */
class `c_2$c`(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    (MethodCall, MethodChannel.Result) -> Unit {
    /**
     * Ignores owner, name and signature, which Kotlin's own function references compare for
     * equality.
     */
    override fun invoke(call: MethodCall, result: MethodChannel.Result) =
        (receiver as c_2).globalMethodHandler(call, result)
}

/** The coroutine body that calls [handler] with the call and its result. */
class d_2(
    private val handler: (MethodCall, MethodChannel.Result) -> Unit,
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler(call, result)
}
