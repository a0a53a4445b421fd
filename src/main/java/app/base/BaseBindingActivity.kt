/*
 * Base activity for screens that use data binding: each subclass supplies a layout id, and once
 * that layout is bound this class calls the onBindingReady hook. Before that, it keeps text at its
 * default size whatever the system font size is, and it hides the keyboard when the user taps
 * outside the focused text field. In onCreate, a MainActivity that is not the root of its task is
 * finished. Otherwise the light theme is forced and then the hook runs.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.evnerio.timestamp.ui.activity.MainActivity

abstract class BaseBindingActivity<BD : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: BD

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    final override fun attachBaseContext(newBase: Context?) {
        // The configuration is copied so the font scale can be pinned to 1.0 without changing the
        // incoming context's own configuration; it is applied before super.attachBaseContext runs.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the start of a gesture is checked. The event is still passed on to super, so views
        // get the touch as usual.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Hide the keyboard when touching outside the focused input
            if (v is EditText && !Rect().also { v.getGlobalVisibleRect(it) }.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                val token = v.windowToken
                // A null token means the field is not attached to a window, so there is no
                // keyboard to hide.
                if (token != null) {
                    v.clearFocus()
                    ContextCompat.getSystemService(this, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(token, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        // The lifecycle owner lets LiveData expressions in the layout observe changes and update
        // the views.
        binding.lifecycleOwner = this

        // A second MainActivity opened on top of an existing task closes itself and skips
        // onBindingReady. The layout has already been set by then.
        val isNotRoot = (this is MainActivity) && !isTaskRoot
        if (isNotRoot) {
            finish()
        } else {
            // Always use the light theme
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            onBindingReady()
        }
    }

    /**
     * Called once per onCreate, after binding exists and the night mode is set; override it to set
     * up views.
     */
    open fun onBindingReady() {
    }
}
