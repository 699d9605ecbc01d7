// Stand-in for a dependency-injection factory under its shortened name.
package A5

fun interface j_2<T> {
    fun f(): T
}
