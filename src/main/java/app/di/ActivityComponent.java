/*
 * Holds the singleton and activity-retained components for one activity and passes them on to the
 * fragment and view-model builders it creates on request. getHiltInternalFactoryFactory pairs the
 * set of view model class names from getViewModelKeys with a fresh
 * ViewModelFactoryProviderBuilder. Hilt's default view model factories use that pair to decide
 * which view models they build and how. Nothing is injected into the activity itself, so
 * injectMainActivity is empty.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Builds view-model-scoped components; it serves as the builder reference passed into each
 * FragmentComponentBuilder it creates.
 */
public final class ActivityComponent extends ActivityComponentBase {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Self-reference, so fragmentComponentBuilder can hand this same instance to every fragment
   * component it leads to.
   */
  public final ActivityComponent activityComponent = this;

  /**
   * Both parents are stored as given and shared, not copied, with every builder made here.
   */
  public ActivityComponent(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call creates a new FragmentComponentBuilder; nothing is cached here.
    return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new key map and a new builder, so nothing from an earlier call is reused.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // The count 21 is the number of names, and each name must match a key in
    // ViewModelFactoryProvider.getHiltViewModelMap(); adding a view model means 22 here plus a matching entry there.
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(21);
    // Every name maps to true, so the set of keys is what the map really carries.
    for (String name : new String[] {"com.evnerio.timestamp.ui.dialogs.date.DateViewModel", "com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel", "com.evnerio.timestamp.ui.guide.GuideViewModel", "com.evnerio.timestamp.ui.home.HomeViewModel", "com.evnerio.timestamp.ui.intro.IntroViewModel", "com.evnerio.timestamp.ui.library.LibraryViewModel", "com.evnerio.timestamp.ui.activity.MainViewModel", "com.evnerio.timestamp.ui.more.MoreViewModel", "com.evnerio.timestamp.ui.my_album.MyAlbumViewModel", "com.evnerio.timestamp.ui.dialogs.note.NoteViewModel", "com.evnerio.timestamp.ui.permissions.PermissionViewModel", "com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel", "com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel", "com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel", "com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel", "com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel", "com.evnerio.timestamp.ui.splash.SplashViewModel", "com.evnerio.timestamp.ui.stamp.StampViewModel", "com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel", "com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel", "com.evnerio.timestamp.ui.dialogs.time.TimeViewModel"}) {
      keys.put(name, true);
    }
    // LazyClassKeyMap presents the name-keyed map as the Class-keyed map the return type requires.
    return LazyClassKeyMap.of(keys.build());
  }

  @Override
  public final ViewModelFactoryProviderBuilder getViewModelComponentBuilder() {
    // A new builder per call; it holds no SavedStateHandle until the view model factory sets one.
    return new ViewModelFactoryProviderBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final void injectMainActivity() {
  }
}
