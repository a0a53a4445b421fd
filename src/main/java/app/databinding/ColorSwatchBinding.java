package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import app.model.LibraryBucket;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.AlphaConstraintLayout;
import app.selection.LibrarySelectionHandler;

/**
 * Binds one library bucket to a swatch row. Bit 0x1 marks a new view model, 0x2 a new handler and
 * 0x4 a full rebind.
 */
public final class ColorSwatchBinding
    extends ItemHeaderBindingBase
    implements ClickHandler.ClickListener {

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final AlphaConstraintLayout root;

  @Nullable
  public final ClickHandler clickListener;

  public ColorSwatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  // The views are mapped once and handed on to this constructor.
  private ColorSwatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slots are not passed in index order: slot 4 becomes the title and slot 3 the subtitle.
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
    super.iconLeft.setTag(null);
    super.iconRight.setTag(null);
    super.titleText.setTag(null);
    this.root = (AlphaConstraintLayout) bindings[0];
    this.root.setTag(null);
    super.subtitleText.setTag(null);
    root.setTag(2131362070, this);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change made during binding sets a bit again and
      // brings another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LibraryBucket viewModel = this.viewModel;
    String viewModelName = null;
    Uri viewModelFirstMedia = null;
    String textViewModelTotalMedia = null;
    boolean viewModelSelected = false;
    int rootBackgroundColor = 0;
    int viewModelSelectedViewInt0ViewInt8 = 0;

    // A null view model binds no thumbnail or name, the count "0", a hidden icon and the
    // unselected background.
    if ((dirtyFlags & 0x5L) != 0) {
        int viewModelTotalMedia = 0;
        if (viewModel != null) {
          viewModelFirstMedia = viewModel.firstMedia;
          viewModelSelected = viewModel.selected;
          viewModelName = viewModel.name;
          viewModelTotalMedia = viewModel.totalMedia;
        }
    if((dirtyFlags & 0x5L) != 0) {
        if(viewModelSelected) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
    }

        // INVISIBLE keeps the icon's space in the layout when it is not selected.
        viewModelSelectedViewInt0ViewInt8 = viewModelSelected ? View.VISIBLE : View.INVISIBLE;
        rootBackgroundColor = ViewDataBinding.getColorFromResource(this.root, viewModelSelected ? 2131100420 : 2131100489);
        // A total of 12 shows as "12".
        textViewModelTotalMedia = String.valueOf(viewModelTotalMedia);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ColorUtilsKt.loadWithRadius(this.iconLeft, viewModelFirstMedia, this.iconLeft.getResources().getDimension(2131165676));
        this.iconRight.setVisibility(viewModelSelectedViewInt0ViewInt8);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textViewModelTotalMedia);
        this.root.setBackground(new ColorDrawable(rootBackgroundColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelName);
    }
    // The handler is read at click time, so a new handler (bit 0x2) needs no rebinding.
    if ((dirtyFlags & 0x4L) != 0) {
        ColorUtilsKt.setDebouncedClickListener(this.clickListener, this.root);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
        this.viewModel = (LibraryBucket) variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    else if (3 == variableId) {
        this.setHandler((LibrarySelectionHandler) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public final void setHandler(@Nullable LibrarySelectionHandler Handler) {
    this.itemModel = Handler;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    LibraryBucket viewModel = this.viewModel;
    LibrarySelectionHandler handler = this.itemModel;
    boolean handlerJavaLangObjectNull = false;
    handlerJavaLangObjectNull = (handler) != (null);
    // Clicks before a handler is set are dropped; a null view model is still passed to select.
    if (handlerJavaLangObjectNull) {
        handler.select(viewModel);
    }
  }
}
