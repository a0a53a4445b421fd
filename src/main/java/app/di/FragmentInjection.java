/*
 * Static helper that injects a fragment by its type. An IntroFragment gets its component through
 * FragmentComponentManager and then receives its fields; any other fragment is left as it is.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.evnerio.timestamp.ui.intro.IntroFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Field injection for the fragments that have no Hilt_ base class; BindingFragment calls it from
 * onAttach. The fragment's component comes from its activity's, through Hilt's
 * FragmentComponentManager.
 */
public final class FragmentInjection {
  private FragmentInjection() {
  }

  public static void inject(Fragment fragment) {
    if (fragment instanceof IntroFragment) {
      // The cast holds only while the manager returns this package's FragmentComponent; any other
      // type throws ClassCastException.
      FragmentComponent component = (FragmentComponent) new FragmentComponentManager(fragment).generatedComponent();
      component.injectIntroFragment((IntroFragment) fragment);
    }
  }
}
