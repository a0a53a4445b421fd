/*
 * Abstract base that gathers AppInjector and the Hilt entry points for the fragment getContext
 * flag and the retained component builder, with no members.
 */
package app.di;

public abstract class SingletonComponentBase implements AppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
