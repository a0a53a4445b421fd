/*
 * Reads the current surface's pixels back through GL and compresses them into a byte stream.
 * writeBitmap first checks that this core's context and surface are current. It then sizes the
 * read from the stored width and height, or from EGL when they are negative, and copies the pixels
 * into a bitmap to encode it.
 */
package egl2

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo
import egl.EglConstants
import egl.EglContext
import egl.EglSurface
import eglcore.EglEnvironment
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class GlReadbackSurface(environment: EglEnvironment, surface: EglSurface) : EglCore(environment, surface) {
    public fun writeBitmap(stream: ByteArrayOutputStream, format: Bitmap.CompressFormat) {
        val screen = surface

        val oldContext = EGL14.eglGetCurrentContext()
        val currentGLContext = environment.context == EglContext(oldContext)
        val currentGLSurface = currentGLContext &&
                screen == EglSurface(EGL14.eglGetCurrentSurface(EglConstants.DRAW))
        if (!(currentGLContext && currentGLSurface)) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }
        var wScreen = width;
        if (wScreen < 0) {
            wScreen = IntArray(1).also {
                EGL14.eglQuerySurface(environment.display.display, surface.surface, EglConstants.WIDTH, it, 0)
            }[0];
        }
        var hScreen = height
        if (hScreen < 0) {
            hScreen = IntArray(1).also {
                EGL14.eglQuerySurface(environment.display.display, surface.surface, EglConstants.HEIGHT, it, 0)
            }[0];
        }

        // Four bytes per RGBA pixel, so a 640x480 surface needs 1,228,800 bytes.
        val buf: ByteBuffer = ByteBuffer.allocateDirect(wScreen * hScreen * 4)
        buf.order(ByteOrder.LITTLE_ENDIAN)

        GLES20.glReadPixels(0, 0, wScreen, hScreen,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
        Egloo.checkGlError("glReadPixels");
        // Sets the position back to zero, where copyPixelsFromBuffer starts reading.
        buf.rewind();

        val bmp = Bitmap.createBitmap(wScreen, hScreen, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);
        // Encodes at quality 90; the bitmap is recycled once encoded, since nothing else holds it.
        bmp.compress(format, 90, stream)
        bmp.recycle()
    }

}
