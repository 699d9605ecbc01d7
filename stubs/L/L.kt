// Stand-in for AndroidX core's input content info; the platform InputContentInfo does the work.
package L

import android.view.inputmethod.InputContentInfo

class f_2(val a: Impl) {
    open class Impl(private val info: InputContentInfo) {
        open fun a() = info.contentUri
        open fun b() = info.requestPermission()
        open fun c() = info.linkUri
        open fun d(): Any = info
        open fun getDescription() = info.description
    }
}
