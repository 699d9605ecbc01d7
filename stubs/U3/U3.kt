// Stand-in for the image compress plugin's output formats, each encoding through platform Bitmap.
package U3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.IOException
import java.io.OutputStream

class Format(private val format: Bitmap.CompressFormat) {
    /**
     * Decodes [bytes], drops [cropLeft] columns from the left, turns the rest by [rotation] degrees,
     * scales it to [width] x [height] and writes it to [stream] in this format, or as JPEG when this
     * format fails and [fallbackToJpg] is set.
     */
    fun a(
        context: Context, bytes: ByteArray, stream: OutputStream, width: Int, height: Int,
        cropLeft: Int, rotation: Int, fallbackToJpg: Boolean, jpgQuality: Int
    ) {
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Not an image")
        val turn = Matrix().apply { postRotate(rotation.toFloat()) }
        val turned = Bitmap.createBitmap(source, cropLeft, 0, source.width - cropLeft, source.height, turn, true)
        val scaled = Bitmap.createScaledBitmap(turned, width, height, true)
        if (!scaled.compress(format, jpgQuality, stream) &&
            !(fallbackToJpg && scaled.compress(Bitmap.CompressFormat.JPEG, jpgQuality, stream))
        ) throw IOException("Cannot encode as $format")
    }
}

object a_2 {
    /** The formats by index. */
    val a = mapOf(0 to Format(Bitmap.CompressFormat.JPEG), 1 to Format(Bitmap.CompressFormat.PNG))
}
