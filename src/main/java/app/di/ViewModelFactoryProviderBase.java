/*
 * Abstract base that combines Hilt's view-model component and factory entry-point interfaces, and
 * declares no members.
 */
package app.di;

public abstract class ViewModelFactoryProviderBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
