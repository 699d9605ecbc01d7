// Stand-in for the transport runtime's synchronization guard under its shortened name.
package C4

interface b_2 {
    fun interface a_2<T> {
        fun e(): T
    }
}
