/*
 * Builds the app-wide SingletonComponent through ApplicationComponentManager, and injects the
 * application the first time onCreate runs, before the framework's onCreate. generatedComponent()
 * delegates to the manager, so all callers receive the component it holds.
 */
package app.di;

import android.app.Application;

import com.evnerio.timestamp.MyApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for the application that injects it on creation.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        // Built once, on the first generatedComponent(), around this application's context.
        @Override
        public Object get() {
          return new SingletonComponent(new ApplicationContextModule(HiltApplication.this));
        }
      });

  /**
   * Guards onCreate so the injection step runs at most once, even if onCreate is called again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
  if (!injected) {
    injected = true;
    // The cast works because SingletonComponent implements AppInjector through
    // SingletonComponentBase.
    AppInjector injector = (AppInjector) generatedComponent();
    // Throws ClassCastException unless the concrete application class is a MyApp.
    MyApp app = (MyApp) this;
    injector.injectMyApp();
  }
    super.onCreate();
  }
}
