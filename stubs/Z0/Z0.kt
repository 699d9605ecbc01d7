// Stand-in for the media player library's caption output helper under its shortened name.
package Z0

object f_2 {
    /** Hands [buffer], at [timeUs], to each caption output. */
    fun a(timeUs: Long, buffer: w0.s_2, outputs: Array<x0.i_2.b_2>) {
        for (output in outputs) output.c(timeUs, buffer)
    }
}
