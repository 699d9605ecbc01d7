// Stand-in for AndroidX core's locale list compat under its shortened names.
package F

import android.os.Build
import android.os.LocaleList

object a_2 {
    /** Whether the system keeps the app locales itself. */
    fun a() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

class e_2(val a: g_2) {
    companion object {
        val b = e_2(g_2(LocaleList.getEmptyLocaleList()))
    }
}

class g_2(val a: LocaleList)
