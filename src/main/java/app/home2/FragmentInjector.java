/*
 * Injection callback that HiltBindingFragment's component is cast to for HomeFragment.
 */
package app.home2;

import com.evnerio.timestamp.ui.home.HomeFragment;

public interface FragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
