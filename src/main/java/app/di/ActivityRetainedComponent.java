/*
 * Represents one activity-retained scope and hands out builders for activity components that share
 * this scope and the singleton component. The constructor stores the singleton component and wraps
 * a factory in DoubleCheck.provider. As a result, getActivityRetainedLifecycle() creates one
 * RetainedLifecycleImpl on its first call and returns that same object on every later call to this
 * instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final SingletonComponent singletonComponent;

  /**
   * Self-reference that is handed to each ActivityComponentBuilder as its retained component.
   */
  public final ActivityRetainedComponent activityRetainedComponent = this;

  public Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // initialize() runs inside the constructor, so getActivityRetainedLifecycle() never sees a null provider.
    initialize();
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder tied to this scope.
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return retainedLifecycleProvider.get();
  }

  private void initialize() {
    this.retainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedFactory<ActivityRetainedLifecycle>());
  }

  public static final class ActivityRetainedFactory<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each get() builds a new RetainedLifecycleImpl; any sharing across calls depends on the wrapper from
      // DoubleCheck.provider.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
