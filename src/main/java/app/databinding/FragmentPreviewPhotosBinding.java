/*
 * Holds the references shared by the multi-page preview binding: the current view model plus six
 * child views and nested bindings, all stored once at construction. The concrete subclass
 * implements setViewModel, tracks its nine observed slots, and reads viewModel when it binds
 * values and handles clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerio.timestamp.ui.preview.multiples.PreviewMultipleViewModel;

/**
 * Nine observable field slots are reserved. contentStamp and stampPreview are nested bindings, and divider is
 * a plain View. Arguments must follow the order contentStamp, icon, stampPreview, recyclerView, titleText,
 * divider, because each one is stored positionally.
 */
public abstract class FragmentPreviewPhotosBinding extends ViewDataBinding {
    /**
     * This field is not final because the subclass's setViewModel assigns it. The click handler
     * rereads it on every tap, so while it is null, taps do nothing.
     */
    public PreviewMultipleViewModel viewModel;

    @NonNull
    public final ContentStampCameraBinding contentStamp;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final StampPreviewBinding stampPreview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    public FragmentPreviewPhotosBinding(Object obj, View view, ContentStampCameraBinding contentStamp,
                                  AppCompatImageView appCompatImageView, StampPreviewBinding stampPreview,
                                  RecyclerView recyclerView, TextView textView, View view2) {
        super(obj, view, 9);
        this.contentStamp = contentStamp;
        this.icon = appCompatImageView;
        this.stampPreview = stampPreview;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.divider = view2;
    }

    /**
     * The implementation stores the model, sets dirty bit 0x200 so that every value driven by the
     * view model is recomputed, and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PreviewMultipleViewModel viewModel);
}
