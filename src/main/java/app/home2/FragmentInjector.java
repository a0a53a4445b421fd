package app.home2;

/**
 * Implemented by the fragment's component and called once, on first attach.
 */
public interface FragmentInjector {
    void inject();
}
