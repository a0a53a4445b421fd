/*
 * Abstract base that joins FragmentInjector with Hilt's fragment component and entry-point
 * interfaces, and declares no members of its own.
 */
package app.di;

import app.home2.FragmentInjector;

public abstract class FragmentComponentBase implements FragmentInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
