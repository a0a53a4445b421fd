/*
 * View helpers for hiding a view, loading a rounded image with Glide, and sharing a file through
 * the app's FileProvider with a chooser.
 */
package utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evnerio.timestamp.R
import java.io.File

/** [ViewUtils.hide] as an extension, the form some callers use. */
fun View.hide() = ViewUtils.hide(this)

object ViewUtils {

    @JvmStatic
    fun hide(view: View) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.visibility = View.INVISIBLE
    }

    /** A thumbnail that does not load (a clip Glide gets no frame of) shows the placeholder; no model shows nothing. */
    @JvmStatic
    fun loadRoundedImage(imageView: ImageView, model: Any?, radius: Int) {
        // Glide's RoundedCorners rejects a radius of zero or less, so a radius of 0 becomes 1.
        Glide.with(imageView).load(model).transform(RoundedCorners(radius.coerceAtLeast(1)))
            .error(R.drawable.library_placeholder).fallback(android.R.color.transparent).into(imageView)
    }

    fun sharePhoto(context: Context, file: File) = shareFile(context, file, "image/*")

    // Offers the file to other apps through the app's FileProvider.
    fun shareFile(context: Context, file: File, type: String = "video/*") {
        // getUriForFile throws unless the authority matches the provider declared for the app and
        // the file lies within its configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The NEW_TASK flag lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
