package app.di;

import androidx.fragment.app.Fragment;

/**
 * Builds a fragment's component from the activity's components and the fragment.
 */
public final class ViewModelComponent implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public final ViewModelComponentBuilder viewModelComponentBuilder;

  public Fragment fragment;

  public ViewModelComponent(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.viewModelComponentBuilder = viewModelComponentBuilder;
  }

  @Override
  public ViewModelComponent fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new FragmentComponent(viewModelComponentBuilder);
  }
}
