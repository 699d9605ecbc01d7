// Stand-in for the media player library's metadata and player listener.
package t0

class p_2

interface v_2 {
    fun interface c_2 {
        fun onMediaMetadataChanged(metadata: p_2?)
    }
}
