package app.transcode

import android.media.MediaFormat
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/** The transcoder's track rule, with the tracks a device's extractor would report. */
@RunWith(RobolectricTestRunner::class)
class VideoTranscoderTest {

    private fun clip(path: String, vararg formats: MediaFormat) = path.also {
        formats.forEach { f -> ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), f, ByteArray(16)) }
    }

    @Test
    fun aClipWithoutVideoIsRefusedAndAudioMayFollowTheVideo() {
        val audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2)
        val video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240)
        assertThrows(IllegalArgumentException::class.java) { VideoTranscoder(clip("/sdcard/voice.m4a", audio)).prepare() }
        // The audio track found first does not hide the video after it.
        VideoTranscoder(clip("/sdcard/clip.mp4", audio, video)).prepare()
    }
}
