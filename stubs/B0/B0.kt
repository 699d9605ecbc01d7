// Stand-in for the media player library's analytics listener, event time, collector and session.
package B0

import android.media.metrics.PlaybackSession

interface b_2 {
    fun a(format: A0.h_2?)
    fun b(loadData: R0.t_2?)

    class a_2
}

abstract class f_2(val f: w0.l_2) {
    abstract fun H(): b_2.a_2
    abstract fun M(eventTime: b_2.a_2, eventId: Int, event: Any)
}

class n_2(val d: PlaybackSession)
