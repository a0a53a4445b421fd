package app.di;

/**
 * Marker base; through AppInjector it requires injectMyApp(), which SingletonComponent implements.
 */
public abstract class SingletonComponentBase implements AppInjector, qe.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, ve.a_2 {
}
