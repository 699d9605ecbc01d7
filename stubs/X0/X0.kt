// Stand-in for media player components under their shortened names.
package X0

class d_2(val h: Handler) {
    fun interface Handler {
        fun a()
    }
}

class w_2 {
    fun interface a_2 {
        fun d()
    }
}
