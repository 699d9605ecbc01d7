// Stand-in for the media player library's error path: o_2.b.this$0.t takes the error.
package C0

class o_2(val b: b_2) {
    class b_2(val `this$0`: a_2)

    class a_2(val t: s_2)

    fun interface s_2 {
        fun s(error: Exception)
    }
}
