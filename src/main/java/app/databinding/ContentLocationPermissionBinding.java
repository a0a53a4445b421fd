/*
 * Keeps the one text view and the current HomeViewModel for the implementing binding, which reads
 * the model in its click handler and writes it in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnerio.timestamp.library.android.widgets.AlphaTextView;
import com.evnerio.timestamp.ui.home.HomeViewModel;

/**
 * Base for a single text view bound to HomeViewModel. Subclasses decide in setViewModel how a
 * change triggers a rebind.
 */
public abstract class ContentLocationPermissionBinding extends ViewDataBinding {

  @NonNull
  public final AlphaTextView textView;

  /**
   * Public and not final, because the implementing class replaces it on every setViewModel call.
   */
  public HomeViewModel homeViewModel;

  public ContentLocationPermissionBinding(Object bindingComponent, View root, AlphaTextView textView) {
    // The 0 reserves no observable slots, so there is nothing to register.
    super(bindingComponent, root, 0);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel homeViewModel);
}
