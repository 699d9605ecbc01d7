// Stand-in for the transport backend's reply reader under its shortened name.
package t4

import org.json.JSONObject
import java.io.Reader

class n_2(val a: Long) {
    companion object {
        /** Reads the JSON reply and keeps its nextRequestWaitMillis. */
        fun a(reader: Reader) = n_2(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
