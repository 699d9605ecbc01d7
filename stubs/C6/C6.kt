// Stand-in for a push plugin's channel owner, its listener and its message map.
package C6

import io.flutter.plugin.common.MethodChannel

class b_2(val a: MethodChannel) {
    class b_3(val `this$0`: b_2)
}

class d_2 : HashMap<String, Any?>()
