package app.di;

/**
 * Marker base for ViewModelFactoryProvider's interfaces; declares no members itself.
 */
public abstract class ViewModelLifecycleBase implements se.c_2.b_2, ve.a_2 {
}
