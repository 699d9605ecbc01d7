// Stand-in for AndroidX credentials' outcome receiver under its shortened name.
package M

fun interface j_2<R, E> {
    fun onError(e: E)
}
