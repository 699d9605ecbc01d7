// Stand-in for AppCompat's delegate and its stored app locales, under their shortened names.
package androidx.appcompat.app

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

abstract class e_2 {
    abstract fun f(): Context?

    companion object {
        /** The live delegates. */
        val g = ArrayList<WeakReference<e_2>>()

        /** The requested app locales, kept here below SDK 33. */
        var c: F.e_2? = null

        /** Set once the stored app locales have been handed to the system. */
        var f = false
    }

    object a_2 {
        fun a(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
    }

    object b_2 {
        fun a(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

        fun b(localeManager: Any, locales: LocaleList) {
            (localeManager as LocaleManager).applicationLocales = locales
        }
    }
}

object n_2 {
    /** The app's own file that holds its app locales as language tags. */
    const val FILE = "application_locales_record_file"

    /** The stored app locales as language tags, "" when none are stored. */
    fun b(context: Context): String = try {
        // Reads the file as plain language tags, while AppCompat's own helper keeps them there as
        // XML.
        context.openFileInput(FILE).reader().use { it.readText().trim() }
    } catch (e: FileNotFoundException) {
        ""
    }
}
