// Stand-in for a result callback under its shortened name.
package R

fun interface f_2 {
    fun invoke(value: Any?)
}
