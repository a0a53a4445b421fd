/*
 * Declares the one injection hook for the application object.
 */
package app.di;

/**
 * Implemented by the application's component; HiltApplication calls it once, on create.
 */
public interface AppInjector {
  void injectMyApp();
}
