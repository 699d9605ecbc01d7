// Stand-in for the media player library's caption sink under its shortened name.
package x0

class i_2 {
    fun interface b_2 {
        fun c(presentationTimeUs: Long, buffer: w0.s_2)
    }
}
