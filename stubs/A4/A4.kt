// Stand-in for the transport runtime's upload rescheduler under its shortened name.
package A4

class q_2(val b: Store, val c: Scheduler) {
    fun interface Store {
        fun h(): Iterable<Any?>
    }

    fun interface Scheduler {
        fun b(context: Any?, attempt: Int)
    }
}
