package binding

import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding

// Data Binding Callback for System Back Press
class BackPressCallback(private val fragment: BindingFragment<ViewDataBinding>): OnBackPressedCallback(true) {
    /**
     * Built enabled, so every back press reaches the fragment's onBackPressed.
     */
    override fun handleOnBackPressed() { fragment.onBackPressed() }
}
