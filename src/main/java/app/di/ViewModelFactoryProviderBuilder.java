/*
 * Builder that Hilt's view model factory fills in for each view model it creates: it sets the
 * SavedStateHandle and ViewModelLifecycle and then calls build. ActivityComponent creates a fresh
 * builder each time, carrying the singleton and activity-retained components into every provider
 * it builds.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Holds both components and builds each view model's component from them.
 */
public final class ViewModelFactoryProviderBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Null until savedStateHandle is called; build passes on whatever value is current at that
   * moment.
   */
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelFactoryProviderBuilder(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelFactoryProviderBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelFactoryProviderBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = lifecycle;
    return this;
  }

  // Each view model component gets the SavedStateHandle of the view model being created.
  @Override
  public ViewModelFactoryProvider build() {
    // Fields are not reset after build, so a second build gives another provider with the same
    // handle.
    return new ViewModelFactoryProvider(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
