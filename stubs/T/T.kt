// Stand-in for a credential request holder under its shortened name.
package T

fun interface g_2 {
    fun h(): M.j_2<Any?, Any>
}
