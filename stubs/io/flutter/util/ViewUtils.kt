// Stand-in for the Flutter engine's view helpers.
package io.flutter.util

import android.view.View

object ViewUtils {
    fun interface ViewVisitor {
        fun run(view: View): Boolean
    }

    /** Whether [view] is an instance of one of [classes]. */
    fun b(classes: Array<Class<*>>, view: View) = classes.any { it.isInstance(view) }
}
