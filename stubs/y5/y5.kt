// Stand-in for a JSON library's object factory and its exception under shortened names.
package y5

fun interface h_2 {
    fun a(): Any?
}

class l_2(message: String?) : RuntimeException(message)
