// Stand-in for a task dispatcher under its shortened name.
package i7

class d_2 {
    /** Queued tasks, head first. */
    val f = ArrayList<Any?>()

    /** Stop marker: the queue stops running once this is set. */
    var l: Any? = null
}
