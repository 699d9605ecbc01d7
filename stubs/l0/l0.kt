// Stand-in for an EXIF reader under its shortened name; the platform ExifInterface does the work.
package l0

import android.media.ExifInterface
import java.io.InputStream

class a_2(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The rotation in degrees that the EXIF orientation asks for. */
    fun n() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
