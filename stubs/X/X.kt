// Stand-in for a callback and a credential request holder under their shortened names.
package X

fun interface c_2 {
    fun invoke(value: Any?)
}

fun interface e_2 {
    fun g(): M.j_2<Any?, Any>
}
