// Stand-in for the media player library's format, location callback, metadata owner and release event.
package A0

import android.location.Location

class h_2

fun interface C_2 {
    fun b(location: Location?)
}

class W_2(val R: t0.p_2) {
    class b_2(val `this$0`: W_2)
}

class f_2(eventTime: B0.b_2.a_2)
