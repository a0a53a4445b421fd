/*
 * Tests VideoTranscoder's track choice, frame timing, stamp drawing and audio pass-through under
 * Robolectric. Shadow classes stand in for the codecs, the GL surface, EGL, the extractor and the
 * muxer. When the decoder renders a frame, the captured frame listener fires. The transcoder's EGL
 * presentation call then queues a one-byte frame into the encoder at that time. Recorded draws,
 * presented times and muxer writes go to companion lists that the test then compares.
 */
package app.transcode

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import app.overlay.StampOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMuxer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.Buffer
import java.nio.FloatBuffer

/**
 * The transcoder's track, frame and timing rules. The device's part (codecs, GL surface, the
 * extractor's sample times, the muxer) is played by the shadows below: frames drawn are recorded
 * and handed to the encoder at the time the transcoder presents them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoTranscoderTest.Codec::class, VideoTranscoderTest.Texture::class, VideoTranscoderTest.Egl::class,
    VideoTranscoderTest.Gl::class, VideoTranscoderTest.Extractor::class, VideoTranscoderTest.Muxer::class])
class VideoTranscoderTest {

    /**
     * Registers each format as a 16-byte track of the extractor's data source for this path and
     * returns the path, so the clip can be passed straight to the transcoder.
     */
    private fun clip(path: String, vararg formats: MediaFormat) = path.also {
        formats.forEach { f -> ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), f, ByteArray(16)) }
    }

    @Test
    fun aClipWithoutVideoIsRefusedAndAudioMayFollowTheVideo() {
        val audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2)
        val video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240)
        // A clip with only an audio track is refused at prepare().
        assertThrows(IllegalArgumentException::class.java) { VideoTranscoder(clip("/sdcard/voice.m4a", audio)).prepare() }
        // The audio track found first does not hide the video after it.
        VideoTranscoder(clip("/sdcard/clip.mp4", audio, video)).prepare()
    }

    @Test
    fun eachFrameKeepsItsTimeAndGetsTheStampTurnedBackByTheRotationAndTheAudioFollows() {
        val audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2).apply {
            // A 4-byte maximum input size makes the 16-byte audio track arrive as four 4-byte
            // samples.
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLE)
        }
        val video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240).apply {
            setInteger("rotation-degrees", 90)
        }
        // The same 4-byte pass-through codec serves as decoder and encoder, copying each input
        // buffer to its output unchanged.
        val pass = ShadowMediaCodec.CodecConfig(SAMPLE, SAMPLE) { input, output -> output.put(input) }
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, pass)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, pass)
        val transcoder = VideoTranscoder(clip("/sdcard/turned.mp4", audio, video))
        transcoder.prepare()
        val stamp = StampOverlay(ApplicationProvider.getApplicationContext(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        transcoder.getRenderer().insert(0, stamp)
        transcoder.transcode(File.createTempFile("stamped", ".mp4").path)

        // Each track is 4 samples of 4 bytes, timed by their byte position in ms (Extractor below).
        val times = listOf(0L, 4000L, 8000L, 12000L)
        // Presentation times go to EGL in nanoseconds, 1000 times each sample's microsecond time,
        // so 4000 µs is presented as 4,000,000 ns.
        assertEquals(times.map { it * 1000 }, presented)
        // All four video samples reach the muxer before the audio ones, each keeping its time.
        assertEquals(times.map { VIDEO to it } + times.map { AUDIO to it }, written.map { it.first to it.second })
        // Only the first audio sample keeps the sync flag (1) that the extractor reports at
        // position 0.
        assertEquals(listOf(1, 0, 0, 0), written.drop(4).map { it.third })
        // Per frame: the decoded frame, then the stamp. A player turns the stored picture 90° clockwise,
        // so the stored corner (x, y) shows at (1 - y, x) of the upright stamp.
        assertEquals(8, draws.size)
        // The first frame's draws bind the external OES texture for the decoded picture, then a 2D
        // texture for the stamp.
        assertEquals(listOf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_2D), draws.take(2).map { it.first })
        val corners = listOf(0f to 1f, 1f to 1f, 0f to 0f, 1f to 0f)
        // Worked corners: (0,1) maps to (0,0), (1,1) to (0,1), (0,0) to (1,0) and (1,0) to (1,1).
        assertEquals(corners.flatMap { (x, y) -> listOf(1 - y, x) }, draws[1].second)
    }

    @Implements(MediaCodec::class)
    class Codec : ShadowMediaCodec() {
        @RealObject lateinit var codec: MediaCodec

        @Implementation
        fun createInputSurface(): Surface = Surface().also { encoder = codec }

        @Implementation
        fun signalEndOfInputStream() {
            // The shadow codec has no real input surface, so end of stream is signalled by queuing
            // an empty buffer with the end-of-stream flag.
            codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        }

        @Implementation
        override fun releaseOutputBuffer(index: Int, render: Boolean) {
            super.releaseOutputBuffer(index, render)
            // A decoder output released to its surface stands for a frame reaching the
            // SurfaceTexture, so the transcoder's frame listener is called.
            if (render) frameListener?.onFrameAvailable(null)
        }
    }

    @Implements(SurfaceTexture::class)
    class Texture {
        @Implementation
        fun setOnFrameAvailableListener(listener: SurfaceTexture.OnFrameAvailableListener?, handler: android.os.Handler?) {
            // Captured so the codec shadow can fire the transcoder's listener.
            frameListener = listener
        }
    }

    @Implements(EGLExt::class)
    class Egl {
        companion object {
            @JvmStatic @Implementation
            fun eglPresentationTimeANDROID(display: EGLDisplay, surface: EGLSurface, time: Long): Boolean {
                // Presenting a frame records its time and queues one byte into the encoder at the
                // same time in microseconds, as the surface would pass the drawn frame on.
                presented += time
                val index = encoder.dequeueInputBuffer(0)
                encoder.getInputBuffer(index)!!.put(1)
                encoder.queueInputBuffer(index, 0, 1, time / 1000, 0)
                return true
            }
        }
    }

    @Implements(GLES20::class)
    class Gl {
        companion object {
            private var target = 0
            private var coords = emptyList<Float>()

            @JvmStatic @Implementation
            fun glBindTexture(target: Int, texture: Int) { this.target = target }

            @JvmStatic @Implementation
            fun glVertexAttribPointer(index: Int, size: Int, type: Int, normalized: Boolean, stride: Int, values: Buffer) {
                val floats = values as FloatBuffer
                // Copies from the buffer's position by index, leaving the position where the
                // transcoder set it.
                coords = List(floats.remaining()) { floats[floats.position() + it] }
            }

            @JvmStatic @Implementation
            fun glDrawArrays(mode: Int, first: Int, count: Int) { draws += target to coords }
        }
    }

    @Implements(MediaExtractor::class)
    class Extractor : ShadowMediaExtractor() {
        /**
         * Reads the shadow's private read positions by reflection; the selected track's value is
         * the byte offset of the next sample.
         */
        private fun position(): Int = ReflectionHelpers.getField<IntArray>(this, "trackSampleReadPositions")[ReflectionHelpers.getField(this, "selectedTrackIndex")]

        // A device's extractor writes each sample from the buffer's start, as the muxer reads it.
        @Implementation
        override fun readSampleData(buffer: java.nio.ByteBuffer, offset: Int): Int = super.readSampleData(buffer.clear(), offset)

        @Implementation
        fun getSampleTime(): Long = position() * 1000L

        @Implementation
        fun getSampleFlags(): Int = if (position() == 0) MediaExtractor.SAMPLE_FLAG_SYNC else 0
    }

    @Implements(android.media.MediaMuxer::class)
    class Muxer : ShadowMediaMuxer() {
        @Implementation
        fun writeSampleData(track: Int, data: java.nio.ByteBuffer, info: MediaCodec.BufferInfo) {
            // Records track, time and flags only; the sample bytes are not kept.
            written += Triple(track, info.presentationTimeUs, info.flags)
        }
    }

    companion object {
        const val SAMPLE = 4
        const val VIDEO = 0
        const val AUDIO = 1
        /**
         * Set in createInputSurface; the EGL shadow uses it to feed presented frames into the
         * encoder.
         */
        lateinit var encoder: MediaCodec
        var frameListener: SurfaceTexture.OnFrameAvailableListener? = null
        /**
         * Shared between the shadows and the test because the shadows are built by Robolectric,
         * not by the test.
         */
        val presented = mutableListOf<Long>()
        val written = mutableListOf<Triple<Int, Long, Int>>()
        val draws = mutableListOf<Pair<Int, List<Float>>>()
    }
}
