/*
 * Holds the singleton and retained components and accepts the activity, as Hilt's activity
 * component builder contract requires. build() then creates an ActivityComponent from the two
 * components, and activity(...) returns this so the calls can be chained.
 */
package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Set by activity() and null until then; build() does not read it.
   */
  public Activity activity;

  public ActivityComponentBuilder(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  // The activity component binds nothing from the activity, so it is not handed on.
  @Override
  public ActivityComponent build() {
    return new ActivityComponent(singletonComponent, activityRetainedComponent);
  }
}
