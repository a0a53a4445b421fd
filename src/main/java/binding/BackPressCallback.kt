package binding

import androidx.activity.OnBackPressedCallback

// Data Binding Callback for System Back Press
class BackPressCallback(private val fragment: BindingFragment<*>): OnBackPressedCallback(true) {
    /**
     * Built enabled, so every back press reaches the fragment's onBackPressed.
     */
    override fun handleOnBackPressed() { fragment.onBackPressed() }
}
