// Stand-in for a sign-in callback under its shortened name.
package L7

fun interface l_2 {
    fun invoke(value: Any?)
}
