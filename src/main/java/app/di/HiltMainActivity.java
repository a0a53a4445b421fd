/*
 * Base activity that creates one ActivityComponentManager on first use, exposes the component that
 * manager holds, and runs injection the first time the activity's context becomes available. The
 * manager keeps the activity-retained component across configuration changes. View models
 * requested by the activity are routed through Hilt's factory.
 */
package app.di;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's base for MainActivity: the activity's component comes from Hilt's
 * ActivityComponentManager (activity-retained component kept across configuration changes), the
 * activity is injected once its context is available, and its view models get Hilt's factory.
 */
public abstract class HiltMainActivity<BD extends ViewDataBinding> extends BaseBindingActivity<BD>
    implements GeneratedComponentManagerHolder {
  // Lazily initialized.
  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock, so the creation below does not synchronize on the activity object itself.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when inject is called again.
   */
  private boolean injected = false;

  protected HiltMainActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call during injection returns at once.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it knows and passes the rest to the platform default
    // given here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
