package app.di;

/**
 * Keeps only the builder; the two parent components passed in are not stored.
 */
public final class ViewModelComponent {
  public final ViewModelComponentBuilder viewModelComponentBuilder;

  public ViewModelComponent(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    this.viewModelComponentBuilder = viewModelComponentBuilder;
  }
}
