package app.di;

/**
 * Marker base gathering the interfaces ActivityRetainedComponent implements; declares nothing
 * itself.
 */
public abstract class ActivityRetainedComponentBase implements pe.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ve.a_2 {
}
