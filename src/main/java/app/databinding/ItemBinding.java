package app.databinding;

import android.view.View;

import sc.ItemViewModel;
import app.model.MyAlbum;

public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {
  public MyAlbum item;

  public ItemViewModel itemViewModel;

  public ItemBinding(View _root, Object _bindingComponent) {
    // No observed-field slots. Item and view model are plain variables here, not watched.
    super(_bindingComponent, _root, 0);
  }
}
