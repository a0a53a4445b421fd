/*
 * Builds view models for one view-model scope. The constructor keeps the SavedStateHandle and
 * creates one SwitchingProvider per view model, each holding this instance and the singleton
 * component. getHiltViewModelMap gives Hilt a class-to-provider map, and each provider's get()
 * builds a new view model by its id. It takes cached singletons such as repositories from
 * SingletonComponent and per-scope state from savedStateHandle. The assisted map is empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evnerio.timestamp.ui.activity.MainViewModel;
import com.evnerio.timestamp.ui.dialogs.date.DateViewModel;
import com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel;
import com.evnerio.timestamp.ui.dialogs.note.NoteViewModel;
import com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel;
import com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel;
import com.evnerio.timestamp.ui.dialogs.time.TimeViewModel;
import com.evnerio.timestamp.ui.guide.GuideViewModel;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import com.evnerio.timestamp.ui.intro.IntroViewModel;
import com.evnerio.timestamp.ui.library.LibraryViewModel;
import com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel;
import com.evnerio.timestamp.ui.more.MoreViewModel;
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel;
import com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel;
import com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel;
import com.evnerio.timestamp.ui.permissions.PermissionViewModel;
import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel;
import com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel;
import com.evnerio.timestamp.ui.splash.SplashViewModel;
import com.evnerio.timestamp.ui.stamp.StampViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Supplies one provider per view model, keyed by fully qualified class name. savedStateHandle is
 * handed to every view model that takes it.
 */
public final class ViewModelFactoryProvider extends ViewModelFactoryProviderBase {
  /**
   * Final and set once in the constructor, so every provider of this instance reads the same
   * handle.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Raw SwitchingProvider fields, one per view model, each with the id assigned in initialize().
   */
  public SwitchingProvider dateProvider;

  public SwitchingProvider deleteProvider;

  public SwitchingProvider guideProvider;

  public SwitchingProvider homeProvider;

  public SwitchingProvider introProvider;

  public SwitchingProvider libraryProvider;

  public SwitchingProvider mainProvider;

  public SwitchingProvider moreProvider;

  public SwitchingProvider myAlbumProvider;

  public SwitchingProvider noteProvider;

  public SwitchingProvider permissionProvider;

  public SwitchingProvider previewLibraryProvider;

  public SwitchingProvider previewMultipleProvider;

  public SwitchingProvider previewPhotoProvider;

  public SwitchingProvider previewSingleProvider;

  public SwitchingProvider previewVideoProvider;

  public SwitchingProvider splashProvider;

  public SwitchingProvider stampProvider;

  public SwitchingProvider subjectProvider;

  public SwitchingProvider temperatureProvider;

  public SwitchingProvider timeProvider;

  public ViewModelFactoryProvider(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
    this.savedStateHandle = savedStateHandleParam;
    // Runs after savedStateHandle is assigned. The providers read the handle later, in get(),
    // through this instance.
    initialize(singletonComponent);
  }

  @SuppressWarnings("unchecked")
  private void initialize(SingletonComponent singletonComponent) {
    // Ids 0 to 20 follow the alphabetical order of the view model simple names, the same order as
    // the name list in ActivityComponent.getViewModelKeys(). Each id must match its case in
    // SwitchingProvider.get().
    this.dateProvider = new SwitchingProvider<>(singletonComponent, this, 0);
    this.deleteProvider = new SwitchingProvider<>(singletonComponent, this, 1);
    this.guideProvider = new SwitchingProvider<>(singletonComponent, this, 2);
    this.homeProvider = new SwitchingProvider<>(singletonComponent, this, 3);
    this.introProvider = new SwitchingProvider<>(singletonComponent, this, 4);
    this.libraryProvider = new SwitchingProvider<>(singletonComponent, this, 5);
    this.mainProvider = new SwitchingProvider<>(singletonComponent, this, 6);
    this.moreProvider = new SwitchingProvider<>(singletonComponent, this, 7);
    this.myAlbumProvider = new SwitchingProvider<>(singletonComponent, this, 8);
    this.noteProvider = new SwitchingProvider<>(singletonComponent, this, 9);
    this.permissionProvider = new SwitchingProvider<>(singletonComponent, this, 10);
    this.previewLibraryProvider = new SwitchingProvider<>(singletonComponent, this, 11);
    this.previewMultipleProvider = new SwitchingProvider<>(singletonComponent, this, 12);
    this.previewPhotoProvider = new SwitchingProvider<>(singletonComponent, this, 13);
    this.previewSingleProvider = new SwitchingProvider<>(singletonComponent, this, 14);
    this.previewVideoProvider = new SwitchingProvider<>(singletonComponent, this, 15);
    this.splashProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    this.stampProvider = new SwitchingProvider<>(singletonComponent, this, 17);
    this.subjectProvider = new SwitchingProvider<>(singletonComponent, this, 18);
    this.temperatureProvider = new SwitchingProvider<>(singletonComponent, this, 19);
    this.timeProvider = new SwitchingProvider<>(singletonComponent, this, 20);
  }

  /**
   * Builds a new map on every call, but the provider objects inside it are the same fields each
   * time.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The expected size 21 must match the entries added below and the count in
    // ActivityComponent.getViewModelKeys(). Keys must be the same class names listed there.
    ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(21);
    // Entries follow the id order, sorted by simple name rather than by package: MainViewModel is
    // seventh because Main sorts between Library and More. A repeated key would make
    // builder.build() throw IllegalArgumentException.
    builder.put("com.evnerio.timestamp.ui.dialogs.date.DateViewModel", dateProvider);
    builder.put("com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel", deleteProvider);
    builder.put("com.evnerio.timestamp.ui.guide.GuideViewModel", guideProvider);
    builder.put("com.evnerio.timestamp.ui.home.HomeViewModel", homeProvider);
    builder.put("com.evnerio.timestamp.ui.intro.IntroViewModel", introProvider);
    builder.put("com.evnerio.timestamp.ui.library.LibraryViewModel", libraryProvider);
    builder.put("com.evnerio.timestamp.ui.activity.MainViewModel", mainProvider);
    builder.put("com.evnerio.timestamp.ui.more.MoreViewModel", moreProvider);
    builder.put("com.evnerio.timestamp.ui.my_album.MyAlbumViewModel", myAlbumProvider);
    builder.put("com.evnerio.timestamp.ui.dialogs.note.NoteViewModel", noteProvider);
    builder.put("com.evnerio.timestamp.ui.permissions.PermissionViewModel", permissionProvider);
    builder.put("com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel", previewLibraryProvider);
    builder.put("com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel", previewMultipleProvider);
    builder.put("com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel", previewPhotoProvider);
    builder.put("com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel", previewSingleProvider);
    builder.put("com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel", previewVideoProvider);
    builder.put("com.evnerio.timestamp.ui.splash.SplashViewModel", splashProvider);
    builder.put("com.evnerio.timestamp.ui.stamp.StampViewModel", stampProvider);
    builder.put("com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel", subjectProvider);
    builder.put("com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel", temperatureProvider);
    builder.put("com.evnerio.timestamp.ui.dialogs.time.TimeViewModel", timeProvider);
    // LazyClassKeyMap presents the string-keyed map as the Map<Class<?>, Provider<ViewModel>> this
    // method must return, and it matches a requested class by its name.
    return LazyClassKeyMap.of(builder.build());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty, so no view model here is created through an assisted factory.
    return ImmutableMap.of();
  }

  /**
   * One provider class serves all view models. Unlike SingletonComponent's providers, these are
   * not wrapped in DoubleCheck, so each get() constructs a new view model.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonComponent;

    /**
     * Gives get() access to the savedStateHandle of the instance that owns this provider.
     */
    public final ViewModelFactoryProvider viewModelComponent;

    public final int id;

    public SwitchingProvider(SingletonComponent singletonComponent, ViewModelFactoryProvider viewModelComponent,
        int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Any id outside 0 to 20 falls through to default and throws AssertionError with that id.
      switch (id) {
        case 0: // DateViewModel
        {
        // Depends only on savedStateHandle; cases 1, 9, 11, 19 and 20 have the same shape.
        return (T) new DateViewModel(viewModelComponent.savedStateHandle);
        }

        case 1: // DeleteViewModel
        {
        return (T) new DeleteViewModel(viewModelComponent.savedStateHandle);
        }

        case 2: // GuideViewModel
        {
        // Takes no arguments, like cases 7 and 10.
        return (T) new GuideViewModel();
        }

        case 3: // HomeViewModel
        {
        // homeRepositoryProvider yields a HomeRepository, built by case 0 in SingletonComponent.
        return (T) new HomeViewModel(singletonComponent.homeRepositoryProvider.get());
        }

        case 4: // IntroViewModel
        {
        // IntroSettings is cached in SingletonComponent, so this view model and SplashViewModel in
        // case 16 share one instance.
        return (T) new IntroViewModel(singletonComponent.introSettingsProvider.get());
        }

        case 5: // LibraryViewModel
        {
        // provideApplication supplies the Application held by the context module; cases 5, 6, 8,
        // 13, 15, 17 and 18 all pass it.
        return (T) new LibraryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), singletonComponent.libraryRepositoryProvider.get());
        }

        case 6: // MainViewModel
        {
        // The first time MainViewModel is created, temperatureSourceProvider.get() can build
        // TemperatureSource, WeatherApi and Retrofit in that chain.
        return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), singletonComponent.temperatureSourceProvider.get());
        }

        case 7: // MoreViewModel
        {
        return (T) new MoreViewModel();
        }

        case 8: // MyAlbumViewModel
        {
        // AlbumCache is a cached singleton, so every MyAlbumViewModel shares one cache.
        return (T) new MyAlbumViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), singletonComponent.albumCacheProvider.get());
        }

        case 9: // NoteViewModel
        {
        return (T) new NoteViewModel(viewModelComponent.savedStateHandle);
        }

        case 10: // PermissionViewModel
        {
        return (T) new PermissionViewModel();
        }

        case 11: // PreviewLibraryViewModel
        {
        return (T) new PreviewLibraryViewModel(viewModelComponent.savedStateHandle);
        }

        case 12: // PreviewMultipleViewModel
        {
        // PreviewMultipleViewModel and PreviewSingleViewModel share previewCameraRepositoryProvider, while
        // PreviewPhoto and PreviewVideo share albumNavigatorProvider.
        return (T) new PreviewMultipleViewModel(singletonComponent.previewCameraRepositoryProvider.get(), viewModelComponent.savedStateHandle);
        }

        case 13: // PreviewPhotoViewModel
        {
        // Arguments go navigator, then application, then saved state; case 15 uses the same order.
        return (T) new PreviewPhotoViewModel(singletonComponent.albumNavigatorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), viewModelComponent.savedStateHandle);
        }

        case 14: // PreviewSingleViewModel
        {
        // Receives the same PreviewCameraRepository object as case 12 because that singleton
        // provider is cached.
        return (T) new PreviewSingleViewModel(singletonComponent.previewCameraRepositoryProvider.get(), viewModelComponent.savedStateHandle);
        }

        case 15: // PreviewVideoViewModel
        {
        // Gets AlbumNavigator.INSTANCE through singleton case 9, the same object case 13 receives.
        return (T) new PreviewVideoViewModel(singletonComponent.albumNavigatorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), viewModelComponent.savedStateHandle);
        }

        case 16: // SplashViewModel
        {
        // The SplashViewModel side of the IntroSettings sharing noted at case 4.
        return (T) new SplashViewModel(singletonComponent.introSettingsProvider.get());
        }

        case 17: // StampViewModel
        {
        // stampRepositoryProvider yields a StampRepository built on the shared AppDatabase.
        return (T) new StampViewModel(singletonComponent.stampRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), viewModelComponent.savedStateHandle);
        }

        case 18: // SubjectViewModel
        {
        // Argument order differs from the neighbouring cases, with savedStateHandle first here.
        return (T) new SubjectViewModel(viewModelComponent.savedStateHandle, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule));
        }

        case 19: // TemperatureViewModel
        {
        return (T) new TemperatureViewModel(viewModelComponent.savedStateHandle);
        }

        case 20: // TimeViewModel
        {
        return (T) new TimeViewModel(viewModelComponent.savedStateHandle);
        }

        // Reached only by an id that no case above handles.
        default: throw new AssertionError(id);
      }
    }
  }
}
