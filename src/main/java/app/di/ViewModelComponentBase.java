package app.di;

/**
 * Marker base gathering the interfaces ViewModelComponentBuilder implements; declares no members.
 */
public abstract class ViewModelComponentBase implements pd.j_2, se.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, ve.a_2 {
}
