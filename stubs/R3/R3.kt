// Stand-in for the image compress plugin's call handler under its shortened name.
package R3

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class b_2(val e: MethodCall, private val result: MethodChannel.Result) {
    /** Answers the call with the encoded bytes, or null. */
    fun a(bytes: ByteArray?) = result.success(bytes)
}
