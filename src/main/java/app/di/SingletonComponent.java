/*
 * Defines the application-wide dependency graph. The constructor takes the application context
 * module, and initialize() wraps one SwitchingProvider per binding in DoubleCheck.provider, so
 * each binding is built on its first get() and reused after that. SwitchingProvider.get() chooses
 * what to construct by its integer id and pulls dependencies from the other provider fields, so
 * the database, Retrofit client and weather API are shared by whatever needs them. The component
 * also starts activity-retained component builders and reports an empty set for the fragment
 * getContext flag.
 */
package app.di;

import android.content.Context;

import com.evnerio.timestamp.data.local.AppDatabase;

import androidx.room.Room;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.home.AlbumCache;
import app.home.AlbumNavigator;
import app.home.HomeRepository;
import app.home.LibraryRepository;
import app.home.PreviewCameraRepository;
import app.home.StampRepository;
import app.home.TemperatureSource;
import settings.IntroSettings;
import weather.WeatherBaseUrlKt;
import weather.WeatherApi;

public final class SingletonComponent extends SingletonComponentBase {
  public final ApplicationContextModule applicationModule;

  /**
   * Self-reference passed to every SwitchingProvider and to each retained component builder.
   */
  public final SingletonComponent singletonComponent = this;

  public Provider<AppDatabase> databaseProvider;

  public Provider<HomeRepository> homeRepositoryProvider;

  public Provider<IntroSettings> introSettingsProvider;

  public Provider<LibraryRepository> libraryRepositoryProvider;

  public Provider<TemperatureSource> temperatureSourceProvider;

  public Provider<WeatherApi> weatherServiceProvider;

  public Provider<AlbumCache> albumCacheProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<PreviewCameraRepository> previewCameraRepositoryProvider;

  public Provider<AlbumNavigator> albumNavigatorProvider;

  public Provider<StampRepository> stampRepositoryProvider;

  public SingletonComponent(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    // The providers must be assigned here, before any get(), because SwitchingProvider cases read
    // sibling provider fields directly.
    initialize();
  }

  /**
   * Empty body, so injecting the application sets nothing.
   */
  @Override
  public final void injectMyApp() {
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder tied to this component.
    return new ActivityRetainedComponentBuilder(singletonComponent);
  }

  /**
   * Assignment order does not matter because nothing is built here; each id only has to match its
   * SwitchingProvider.get() case. For example, id 6 builds Retrofit, id 5 turns that into
   * WeatherApi, and id 4 wraps that in TemperatureSource.
   */
  private void initialize() {
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonComponent, 1));
    this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(singletonComponent, 0));
    this.introSettingsProvider = DoubleCheck.provider(new SwitchingProvider<IntroSettings>(singletonComponent, 2));
    this.libraryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LibraryRepository>(singletonComponent, 3));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 6));
    this.weatherServiceProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApi>(singletonComponent, 5));
    this.temperatureSourceProvider = DoubleCheck.provider(new SwitchingProvider<TemperatureSource>(singletonComponent, 4));
    this.albumCacheProvider = DoubleCheck.provider(new SwitchingProvider<AlbumCache>(singletonComponent, 7));
    this.previewCameraRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreviewCameraRepository>(singletonComponent, 8));
    this.albumNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<AlbumNavigator>(singletonComponent, 9));
    this.stampRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StampRepository>(singletonComponent, 10));
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set, so no value is contributed for this flag.
    return ImmutableSet.of();
  }

  /**
   * One provider class serves every singleton binding here; the id chosen in initialize() selects
   * the object it builds.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonComponent;

    public final int id;

    public SwitchingProvider(SingletonComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final T get() {
      // An id with no case reaches the default branch and throws AssertionError carrying that id.
      switch (id) {
        case 0: // HomeRepository
        {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
        loading.ConnectivityMonitor connectivityMonitor = new loading.ConnectivityMonitor(context);
        // Goes through the cached provider, so HomeRepository reuses the single AppDatabase
        // instead of opening another one.
        AppDatabase database = singletonComponent.databaseProvider.get();
        return (T) new HomeRepository(connectivityMonitor, database);
        }

        case 1: // AppDatabase
        {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
        // Opens the database file named stamps. fallbackToDestructiveMigration lets Room drop and
        // recreate the tables when no migration covers a schema version change, and the stored
        // rows are lost.
        return (T) Room.databaseBuilder(context, AppDatabase.class, "stamps").fallbackToDestructiveMigration().build();
        }

        case 2: // IntroSettings
        {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
        return (T) new IntroSettings(context);
        }

        case 3: // LibraryRepository
        {
        return (T) new LibraryRepository();
        }

        case 4: // TemperatureSource
        {
        // The first call to weatherServiceProvider can in turn build Retrofit through case 6.
        return (T) new TemperatureSource(singletonComponent.weatherServiceProvider.get());
        }

        case 5: // WeatherApi
        {
        return (T) singletonComponent.retrofitProvider.get().create(WeatherApi.class);
        }

        case 6: // Retrofit
        {
        // A new OkHttpClient and Gson are created here, but because this binding is cached they
        // are made once per component.
        return (T) new Retrofit.Builder().baseUrl(WeatherBaseUrlKt.weatherBaseUrl()).client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        }

        case 7: // AlbumCache
        {
        return (T) new AlbumCache();
        }

        case 8: // PreviewCameraRepository
        {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
        // Cases 0 and 8 each build their own tracker around the application context but share the
        // database from databaseProvider.
        loading.ConnectivityMonitor connectivityMonitor = new loading.ConnectivityMonitor(context);
        AppDatabase database = singletonComponent.databaseProvider.get();
        return (T) new PreviewCameraRepository(connectivityMonitor, database);
        }

        case 9: // AlbumNavigator
        {
        // Returns the existing singleton object instead of constructing one.
        return (T) AlbumNavigator.INSTANCE;
        }

        case 10: // StampRepository
        {
        // Gets the same cached AppDatabase that cases 0 and 8 use.
        return (T) new StampRepository(singletonComponent.databaseProvider.get());
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
