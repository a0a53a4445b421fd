/*
 * One-method hook that lets HiltMainActivity inject without knowing the component's concrete
 * class.
 */
package app.di;

/**
 * Implemented by the activity's component; HiltMainActivity calls it once, when its context is
 * available.
 */
public interface MainActivityInjector {
  void injectMainActivity();
}
