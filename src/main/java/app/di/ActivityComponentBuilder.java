package app.di;

import android.app.Activity;

/**
 * Carries both parent components to the activity level; activity stays null until something
 * assigns it.
 */
public final class ActivityComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
