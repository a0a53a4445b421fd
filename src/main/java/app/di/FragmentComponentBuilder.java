/*
 * Builder for a fragment's component, made new on every call to
 * ActivityComponent.fragmentComponentBuilder with the activity's three components.
 */
package app.di;

import androidx.fragment.app.Fragment;

/**
 * Builds a fragment's component from the activity's components and the fragment.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public final ActivityComponent activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilder(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent,
      ActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    // Returns this same builder so build can be chained after it.
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Only the activity component is passed on; the fragment component reaches the singleton and
    // retained components through its public fields.
    return new FragmentComponent(activityComponent);
  }
}
