/*
 * Declares the album screen's shared view references and view-model field.
 * FragmentMyAlbumBindingImpl passes five mapped views into the constructor, then keeps further
 * views, seven click handlers and its flow observation itself. This class only stores what it is
 * given; all binding logic is in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.my_album.MyAlbumViewModel;

/**
 * Holds the views a subclass binds. The viewModel field is written only through the subclass's
 * setViewModel.
 */
public abstract class FragmentMyAlbumBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; executeBindings and the click handler both read it and treat
     * null as having no data.
     */
    public MyAlbumViewModel viewModel;
    @NonNull
    public final RippleImageView albumImage;
    @NonNull
    public final RippleImageView coverImage;
    @NonNull
    public final RippleTextView titleText;
    @NonNull
    public final RippleTextView descriptionText;
    @NonNull
    public final RecyclerView photoList;

    public FragmentMyAlbumBinding(Object obj, View view,
                            RippleImageView albumImage,
                            RippleImageView coverImage,
                            RippleTextView titleText,
                            RippleTextView descriptionText,
                            RecyclerView photoList) {
        // The 3 matches the three flow slots, 0 to 2, that FragmentMyAlbumBindingImpl registers in executeBindings() and
        // handles in onFieldChange().
        super(obj, view, 3);

        this.albumImage = albumImage;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.photoList = photoList;
    }

    /**
     * The implementation writes the field, sets bit 3 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MyAlbumViewModel viewModel);
}
