// Stand-in for AndroidX core's font callback under its shortened name.
package A

import android.graphics.Typeface

class f_2 {
    fun interface c_2 {
        fun b(typeface: Typeface)
    }
}
