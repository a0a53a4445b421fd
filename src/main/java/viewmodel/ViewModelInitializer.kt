package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Used in [InitializerViewModelFactory] to describe a ViewModel and how to initialize it.
 */
class ViewModelInitializer<VM : ViewModel>(
    val viewModelClass: Class<VM>,
    val initializer: (CreationExtras) -> VM
)
