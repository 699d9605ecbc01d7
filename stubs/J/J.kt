// Stand-in for AndroidX core's content payload and view compat; the platform ContentInfo does the work.
package J

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

class c_2(val a: ContentInfo) {
    interface b_2 {
        fun b(linkUri: Uri?)
        fun setExtras(extras: Bundle?)
        fun a(): c_2
    }

    class a_2(clip: ClipData, source: Int) : b_2 {
        private val builder = ContentInfo.Builder(clip, source)

        override fun b(linkUri: Uri?) {
            builder.setLinkUri(linkUri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun a() = c_2(builder.build())
    }

    class c_3 : b_2 {
        var a: ClipData? = null
        var b = 0
        private var linkUri: Uri? = null
        private var extras: Bundle? = null

        override fun b(linkUri: Uri?) {
            this.linkUri = linkUri
        }

        override fun setExtras(extras: Bundle?) {
            this.extras = extras
        }

        /**
         * Builds a platform ContentInfo, which needs API 31; AndroidX's own pre-31 builder uses no
         * platform class.
         */
        override fun a() = a_2(a!!, b).also { it.b(linkUri); it.setExtras(extras) }.a()
    }
}

object D_2 {
    /** Hands [payload] to [view]; returns what the view did not take, null when it took all. */
    fun g(view: View, payload: c_2): c_2? = view.performReceiveContent(payload.a)?.let { c_2(it) }
}
