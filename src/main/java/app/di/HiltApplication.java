package app.di;

import com.evnerio.timestamp.MyApp;

/**
 * Base class for the application that injects it on creation.
 */
public abstract class HiltApplication extends ed.a_2 implements ve.b_2 {
  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  public boolean injected = false;

  @Override
  public final Object m() {
    return componentManager.m();
  }

  @Override
  public void onCreate() {
  // Injection runs at most once, before super.onCreate(). The casts require the component to be an
  // AppInjector and this to be a MyApp.
  if (!injected) {
    injected = true;
    AppInjector injector = (AppInjector) m();
    MyApp app = (MyApp) this;
    injector.injectMyApp();
  }
    super.onCreate();
  }
}
