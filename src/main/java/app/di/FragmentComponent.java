package app.di;

import app.ui.adapters.IconAdapter;

import com.evnerio.timestamp.ui.intro.IntroFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A fragment's component: injects the fragment's fields and hands its view models the activity's
 * factory.
 */
public final class FragmentComponent extends ComponentBase {
  public final ViewModelComponentBuilder viewModelComponentBuilder;

  public FragmentComponent(ViewModelComponentBuilder viewModelComponentBuilder) {
    this.viewModelComponentBuilder = viewModelComponentBuilder;
  }

  // HomeFragment has no injected fields.
  @Override
  public final void injectHomeFragment(com.evnerio.timestamp.ui.home.HomeFragment fragment) {
  }

  public final void injectIntroFragment(IntroFragment fragment) {
    fragment.introAdapter = new IconAdapter();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelComponentBuilder.getHiltInternalFactoryFactory();
  }
}
