// Stand-in for a credential request holder under its shortened name.
package Y

fun interface c_2 {
    fun i(): M.j_2<Any?, Any>
}
