/*
 * Shows a short text toast from a string resource, keeping the last toast in a shared static field
 * that every call reads and replaces.
 */
package app.util

import android.os.Build
import android.annotation.SuppressLint
import android.widget.Toast
import androidx.annotation.StringRes
import android.content.Context
import util.FileUtils

object ToastUtils {
    @JvmField
    var toast: Toast? = null

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) {
        val text = context.getString(resId)
        // On R and later every call makes a new toast and overwrites the field.
        if (FileUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        } else {
            // reuse the previous toast while it still has a view
            if (toast == null) toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            else if (toast?.view == null) toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            else toast?.setText(text)
        }
        // Shows whichever toast the branch left in the field, whether it is new or reused.
        toast?.show()
    }
}
