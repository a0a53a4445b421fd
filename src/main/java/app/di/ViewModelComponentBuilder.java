package app.di;

import p8.u_2;

/**
 * Builds view-model-scoped components; it serves as the builder reference passed into each
 * ViewModelComponent it creates.
 */
public final class ViewModelComponentBuilder extends ViewModelComponentBase {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public final ViewModelComponentBuilder viewModelComponentBuilder = this;

  public ViewModelComponentBuilder(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final ViewModelComponent c() {
    // Each call creates a new ViewModelComponent; nothing is cached here.
    return new ViewModelComponent(singletonComponent, activityRetainedComponent, viewModelComponentBuilder);
  }

  @Override
  public final se.a_2.c_2 a() {
    // The count 21 must equal the number of names, and each name must match a key in
    // ViewModelFactoryProvider.a(); adding a view model means 22 here plus a matching entry there.
    return new se.a_2.c_2(u_2.t(21, new Object[] {"com.evnerio.timestamp.ui.dialogs.date.DateViewModel", "com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel", "com.evnerio.timestamp.ui.guide.GuideViewModel", "com.evnerio.timestamp.ui.home.HomeViewModel", "com.evnerio.timestamp.ui.intro.IntroViewModel", "com.evnerio.timestamp.ui.library.LibraryViewModel", "com.evnerio.timestamp.ui.activity.MainViewModel", "com.evnerio.timestamp.ui.more.MoreViewModel", "com.evnerio.timestamp.ui.my_album.MyAlbumViewModel", "com.evnerio.timestamp.ui.dialogs.note.NoteViewModel", "com.evnerio.timestamp.ui.permissions.PermissionViewModel", "com.evnerio.timestamp.ui.library.preview.PreviewLibraryViewModel", "com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel", "com.evnerio.timestamp.ui.my_album.preview.photo.PreviewPhotoViewModel", "com.evnerio.timestamp.ui.preview.single.PreviewSingleViewModel", "com.evnerio.timestamp.ui.my_album.preview.video.PreviewVideoViewModel", "com.evnerio.timestamp.ui.splash.SplashViewModel", "com.evnerio.timestamp.ui.stamp.StampViewModel", "com.evnerio.timestamp.ui.dialogs.subject.SubjectViewModel", "com.evnerio.timestamp.ui.dialogs.temperature.TemperatureViewModel", "com.evnerio.timestamp.ui.dialogs.time.TimeViewModel"}), new ViewModelFactoryModule(singletonComponent, activityRetainedComponent));
  }

  @Override
  public final void b() {
  }
}
