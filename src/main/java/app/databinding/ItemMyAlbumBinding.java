/*
 * Holds the album item and listener that the album row binding reads when it rebinds its views and
 * when it dispatches clicks.
 */
package app.databinding;

import android.view.View;

import listener.AlbumItemListener;
import app.model.MyAlbum;

public abstract class ItemMyAlbumBinding extends androidx.databinding.ViewDataBinding {
  public MyAlbum item;

  public AlbumItemListener listener;

  public ItemMyAlbumBinding(View _root, Object _bindingComponent) {
    // No observed-field slots. Item and listener are plain variables here, not watched.
    super(_bindingComponent, _root, 0);
  }
}
