/*
 * Runtime-permission helpers: one checks that every requested permission is already granted, and
 * the other shows a short toast after a refusal.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.evnerio.timestamp.R

/**
 * all is true for an empty list, so asking about no permissions counts as granted.
 */
fun hasPermissions(context: Context, permissions: List<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

// Tells the user that a permission was refused and where to grant it.
fun showPermissionDeniedHint(context: Context) {
    Toast.makeText(context, R.string.permission_denied_hint, Toast.LENGTH_SHORT).show()
}
