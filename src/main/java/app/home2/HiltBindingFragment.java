/*
 * Gives a data-binding fragment a lazily built dependency component, wraps its context and layout
 * inflater in that component's context, and injects the fragment once. Either onAttach overload
 * first wraps the context through injectContext, then builds the component through
 * generatedComponent and passes this fragment, cast to HomeFragment, to FragmentInjector.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so later lookups go through the
 * component.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import binding.BindingFragment;
import com.evnerio.timestamp.ui.home.HomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A Fragment that knows how to do Hilt injection.
 */
public abstract class HiltBindingFragment<BD extends ViewDataBinding> extends BindingFragment<BD>
        implements GeneratedComponentManager<Object> {
    // Wrapped context handed out by getContext().
    public FragmentContextWrapper componentContextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    public boolean contextInjected;

    // Lazily initialized.
    public volatile FragmentComponentManager generatedComponentManager;

    // Used to ensure thread safety of componentManager lazy initialization.
    public final Object componentLock = new Object();

    /**
     * Makes injection run on the first onAttach only; later calls from either overload skip it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside it stops two threads from each building a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContextWrapper;

        // A wrapper kept from an earlier attach must belong to the same activity, so a reattach to
        // a different activity fails here instead of reusing a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        injectContext();
        if (!injected) {
            injected = true;
            // This cast fails unless the component implements FragmentInjector, and the next one
            // fails unless this instance is a HomeFragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.injectHomeFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.injectHomeFragment(fragment);
        }
    }

    // Null while there is no base context and contextInjected is unset; otherwise the wrapped context.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return componentContextWrapper;
    }

    public final void injectContext() {
        // Built only once; every later call reuses the same wrapper, which the activity check in
        // onAttach relies on.
        if (componentContextWrapper == null) {
            componentContextWrapper =
                    (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Clones the inflater into the fragment's component context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
