// Stand-in for AndroidX's process lifecycle owner and its lifecycle, under their shortened names.
package androidx.lifecycle

class v_2(val f: j_2) {
    var a = 0
    var b = 0
    var c = false
    var d = false
}

fun interface j_2 {
    fun f(event: a_2)

    enum class a_2 { ON_PAUSE, ON_STOP }
}
