// Stand-in for the transport backend, its request and its response, under shortened names.
package s4

import com.google.firebase.encoders.DataEncoder
import java.net.URL

/** A backend with its payload encoder [a] and read timeout [g] in millis. */
class b_2(val a: DataEncoder, val g: Int) {
    /** A request to URL [a] with payload [b] and API key [c]. */
    class a_2(val a: URL, val b: Any, val c: String?)

    /** A response with status [a], redirect URL [b] and the wait [c] in millis before the next request. */
    class b_3(val a: Int, val b: URL?, val c: Long)
}
