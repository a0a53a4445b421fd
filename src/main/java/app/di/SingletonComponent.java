package app.di;

import android.content.Context;

import com.evnerio.timestamp.data.local.AppDatabase;

import f8.x_2;

import ig.b0_2;
import ig.c0_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import p8.i0_2;

import wf.v_2;

import app.home.AlbumCache;
import app.home.AlbumNavigator;
import app.home.HomeRepository;
import app.home.LibraryState;
import app.home.PreviewCameraRepository;
import app.home.StampRepository;
import app.home.TemperatureSource;
import settings.IntroSettings;
import weather.WeatherService;

/**
 * Application-wide component; every provider is created in initialize() and resolves its own
 * dependencies only when get() runs.
 */
public final class SingletonComponent extends SingletonComponentBase {
  public final te.a_2 applicationModule;

  public final SingletonComponent singletonComponent = this;

  public xe.a_2<AppDatabase> databaseProvider;

  public xe.a_2<HomeRepository> stampRepositoryProvider;

  public xe.a_2<IntroSettings> preferenceStoreProvider;

  public xe.a_2<LibraryState> sourceProvider;

  public xe.a_2<TemperatureSource> weatherRepositoryProvider;

  public xe.a_2<WeatherService> weatherServiceProvider;

  public xe.a_2<AlbumCache> settingsProvider;

  public xe.a_2<c0_2> retrofitProvider;

  public xe.a_2<PreviewCameraRepository> photoRepositoryProvider;

  public xe.a_2<AlbumNavigator> albumProvider;

  public xe.a_2<StampRepository> memoRepositoryProvider;

  public SingletonComponent(te.a_2 applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize();
  }

  @Override
  public final void injectMyApp() {
  }

  @Override
  public final ActivityRetainedComponentBuilder c() {
    return new ActivityRetainedComponentBuilder(singletonComponent);
  }

  /**
   * Assignment order here is free because SwitchingProvider reads sibling provider fields at get()
   * time. Every field only has to be set before the first get().
   */
  private void initialize() {
    this.databaseProvider = we.a_2.a(new SwitchingProvider<AppDatabase>(singletonComponent, 1));
    this.stampRepositoryProvider = we.a_2.a(new SwitchingProvider<HomeRepository>(singletonComponent, 0));
    this.preferenceStoreProvider = we.a_2.a(new SwitchingProvider<IntroSettings>(singletonComponent, 2));
    this.sourceProvider = we.a_2.a(new SwitchingProvider<LibraryState>(singletonComponent, 3));
    this.retrofitProvider = we.a_2.a(new SwitchingProvider<c0_2>(singletonComponent, 6));
    this.weatherServiceProvider = we.a_2.a(new SwitchingProvider<WeatherService>(singletonComponent, 5));
    this.weatherRepositoryProvider = we.a_2.a(new SwitchingProvider<TemperatureSource>(singletonComponent, 4));
    this.settingsProvider = we.a_2.a(new SwitchingProvider<AlbumCache>(singletonComponent, 7));
    this.photoRepositoryProvider = we.a_2.a(new SwitchingProvider<PreviewCameraRepository>(singletonComponent, 8));
    this.albumProvider = we.a_2.a(new SwitchingProvider<AlbumNavigator>(singletonComponent, 9));
    this.memoRepositoryProvider = we.a_2.a(new SwitchingProvider<StampRepository>(singletonComponent, 10));
  }

  @Override
  public final i0_2 b() {
    return i0_2.l;
  }

  /**
   * One class serves every singleton binding. The id picks the case in get(), so each id passed in
   * initialize() must match its case label.
   */
  public static final class SwitchingProvider<T> implements xe.a_2<T> {
    public final SingletonComponent singletonComponent;

    public final int id;

    public SwitchingProvider(SingletonComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final T get() {
      switch (id) {
        case 0: // HomeRepository
        {
        Context context = singletonComponent.applicationModule.a;
        x_2.f(context);
        me.a_2 storage = new me.a_2(context);
        AppDatabase database = singletonComponent.databaseProvider.get();
        return (T) new HomeRepository(storage, database);
        }

        case 1: // AppDatabase
        {
        Context context = singletonComponent.applicationModule.a;
        x_2.f(context);
        i1.r_2.a_2 builder = ad.f_2.e(context, AppDatabase.class, "stamps");
        builder.l = false;
        builder.m = true;
        return (T) builder.b();
        }

        case 2: // IntroSettings
        {
        Context context = singletonComponent.applicationModule.a;
        x_2.f(context);
        return (T) new IntroSettings(context);
        }

        case 3: // LibraryState
        {
        return (T) new LibraryState();
        }

        case 4: // TemperatureSource
        {
        return (T) new TemperatureSource(singletonComponent.weatherServiceProvider.get());
        }

        case 5: // WeatherService
        {
        c0_2 retrofit = singletonComponent.retrofitProvider.get();
        // validates the service interface before creating its proxy
        if (!WeatherService.class.isInterface()) {
          throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks WeatherService and all its super-interfaces breadth-first. A type parameter on any
        // of them is rejected, for example "Type parameters are unsupported on X which is an
        // interface of WeatherService".
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(WeatherService.class);
        while (!deque.isEmpty()) {
          Class<?> candidate = deque.removeFirst();
          if (candidate.getTypeParameters().length != 0) {
            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
            builder.append(candidate.getName());
            if (candidate != WeatherService.class) {
              builder.append(" which is an interface of ");
              builder.append(WeatherService.class.getName());
            }
            throw new IllegalArgumentException(builder.toString());
          }
          Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.g is set, declared methods go through retrofit.b before the proxy exists.
        // Static methods are skipped, and default methods too when platform.a is set.
        if (retrofit.g) {
          ig.x_2 platform = ig.x_2.c;
          for (Method method : WeatherService.class.getDeclaredMethods()) {
            if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
              retrofit.b(method);
            }
          }
        }
        // Every call on the returned WeatherService is dispatched through a b0_2 built around the
        // same c0_2.
        Object service = Proxy.newProxyInstance(WeatherService.class.getClassLoader(),
            new Class[] {WeatherService.class}, new b0_2(retrofit));
        return (T) service;
        }

        case 6: // c0_2
        {
        x_2.f(singletonComponent.applicationModule.a);
        ig.x_2 platform = ig.x_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        wf.r_2.a_2 urlBuilder = new wf.r_2.a_2();
        urlBuilder.b(null, "https://api.openweathermap.org/data/2.5/");
        wf.r_2 baseUrl = urlBuilder.a();
        List<String> segments = baseUrl.f;
        // A base ending in a slash has an empty last path segment. One ending in "2.5" without the
        // slash has "2.5" last and is rejected here.
        if (!"".equals(segments.get(segments.size() - 1))) {
          throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        fa.h_2 gson = new fa.h_2();
        converterFactories.add(new jg.a_2(gson));
        v_2 client = new v_2();
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        ig.h_2 defaultAdapterFactory = new ig.h_2(executor);
        int platformFlag = platform.a ? 1 : 0;
        // Adapter order is any caller factories (none here), then ig.e_2.a only when platform.a is
        // set, then the executor-based default.
        adapterFactories.addAll(platformFlag != 0
            ? Arrays.asList(new ig.c_2.a_2[] {ig.e_2.a, defaultAdapterFactory})
            : Collections.singletonList(defaultAdapterFactory));
        // Capacity fits exactly the leading ig.a_2, the added converters and the optional
        // ig.t_2.a: 1 + 1 + 1 = 3 when platform.a is set, otherwise 2.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + platformFlag);
        allConverterFactories.add(new ig.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platformFlag != 0 ? Collections.singletonList(ig.t_2.a) : Collections.emptyList());
        // Both lists are wrapped read-only, so c0_2 receives them in exactly this order.
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(adapterFactories);
        return (T) new c0_2(client, baseUrl, converters, adapters, executor);
        }

        case 7: // AlbumCache
        {
        return (T) new AlbumCache();
        }

        case 8: // PreviewCameraRepository
        {
        Context context = singletonComponent.applicationModule.a;
        x_2.f(context);
        // Cases 0 and 8 each build their own me.a_2 around the application context but share the
        // database from databaseProvider.
        me.a_2 storage = new me.a_2(context);
        AppDatabase database = singletonComponent.databaseProvider.get();
        return (T) new PreviewCameraRepository(storage, database);
        }

        case 9: // AlbumNavigator
        {
        return (T) new AlbumNavigator();
        }

        case 10: // StampRepository
        {
        return (T) new StampRepository(singletonComponent.databaseProvider.get());
        }

        // An id outside 0 to 10 means initialize() and this switch disagree.
        default: throw new AssertionError(id);
      }
    }
  }
}
