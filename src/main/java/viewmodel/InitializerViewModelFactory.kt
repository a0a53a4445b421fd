/*
 * Builds ViewModels from ViewModelInitializer entries: create with CreationExtras picks the entry
 * registered for the requested class and runs its lambda on the extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    /**
     * Only the overload that takes CreationExtras works, so this one always throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The last initializer registered for the class wins
        for (initializer in initializers) {
            // Matching uses exact class equality, so a subclass's initializer never answers for
            // its parent. With no match, an IllegalArgumentException is thrown.
            if (initializer.viewModelClass == modelClass) {
                val getViewModel = initializer.initializer.invoke(extras)

                viewModel = getViewModel as? ViewModel
            }
        }
        return viewModel?.let { it as T }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
