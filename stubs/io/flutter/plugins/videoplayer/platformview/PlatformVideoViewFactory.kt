// Stand-in for the video player Flutter plugin's platform view factory.
package io.flutter.plugins.videoplayer.platformview

import io.flutter.plugins.videoplayer.VideoPlayer

class PlatformVideoViewFactory {
    fun interface VideoPlayerProvider {
        fun getVideoPlayer(playerId: Long): VideoPlayer?
    }
}
