package app.di;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent = this;

  public xe.a_2<oe.a_2> retainedLifecycleProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // initialize() runs inside the constructor, so b() never sees a null provider.
    initialize();
  }

  @Override
  public final ActivityComponentBuilder a() {
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final oe.a_2 b() {
    return retainedLifecycleProvider.get();
  }

  private void initialize() {
    this.retainedLifecycleProvider = we.a_2.a(new ActivityRetainedFactory<>());
  }

  public static final class ActivityRetainedFactory<T> implements xe.a_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each get() builds a new se.d_2; any sharing across calls depends on the wrapper from
      // we.a_2.a.
      return (T) new se.d_2();
    }
  }
}
