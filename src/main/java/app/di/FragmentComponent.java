/*
 * Per-fragment component: it sets injected fields on fragments and passes view model factory
 * requests on to its activity component.
 */
package app.di;

import app.ui.adapters.IconAdapter;

import com.evnerio.timestamp.ui.intro.IntroFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A fragment's component: injects the fragment's fields and hands its view models the activity's
 * factory.
 */
public final class FragmentComponent extends FragmentComponentBase {
  public final ActivityComponent activityComponent;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  // HomeFragment has no injected fields.
  @Override
  public final void injectHomeFragment(com.evnerio.timestamp.ui.home.HomeFragment fragment) {
  }

  public final void injectIntroFragment(IntroFragment fragment) {
    // Each injection creates a new IconAdapter, so two fragments never share an adapter.
    fragment.introAdapter = new IconAdapter();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating keeps fragment view models on the same key set and builder as the activity's.
    return activityComponent.getHiltInternalFactoryFactory();
  }
}
