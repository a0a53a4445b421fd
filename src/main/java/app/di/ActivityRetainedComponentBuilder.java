/*
 * Builder that Hilt calls to create the activity-retained component from the singleton component.
 * Hilt passes a SavedStateHandleHolder through savedStateHandleHolder before it calls build.
 */
package app.di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component that Hilt's ActivityRetainedComponentManager keeps in
 * each activity's retained view model.
 */
public final class ActivityRetainedComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final SingletonComponent singletonComponent;

  /**
   * Null until savedStateHandleHolder is called.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = holder;
    // Returns this same builder so calls can be chained.
    return this;
  }

  // Nothing binds the activity-retained SavedStateHandle, so the holder is not handed on.
  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
