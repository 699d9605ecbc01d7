// Stand-in for the transport runtime's critical section under its shortened name.
package B4

fun interface d_2 {
    fun b(): Any?
}
