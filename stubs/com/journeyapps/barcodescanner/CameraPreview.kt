// Stand-in for the barcode scanner's camera preview; the camera is not rebuilt.
package com.journeyapps.barcodescanner

class CameraPreview {
    /** How often the preview was restarted. */
    var restarts = 0

    class c(val `this$0`: CameraPreview)

    companion object {
        fun a(preview: CameraPreview) {
            preview.restarts++
        }
    }
}
