// Stand-in for a media player component under its shortened name.
package G0

fun interface m_2 {
    fun F()
}
