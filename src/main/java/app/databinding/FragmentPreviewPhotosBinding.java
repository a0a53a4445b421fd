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
 * Nine observable field slots are reserved. header and footer are nested bindings, and divider is
 * a plain View. Arguments must follow the order header, icon, footer, recyclerView, titleText,
 * divider, because each one is stored positionally.
 */
public abstract class FragmentPreviewPhotosBinding extends ViewDataBinding {
    public PreviewMultipleViewModel viewModel;

    @NonNull
    public final ContentStampCameraBinding header;
    /** The name the Kotlin code uses for header. */
    public final ContentStampCameraBinding contentStamp;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final StampPreviewBinding footer;
    /** The name the Kotlin code uses for footer. */
    public final StampPreviewBinding layoutStamp;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    public FragmentPreviewPhotosBinding(Object obj, View view, ContentStampCameraBinding contentStampCameraBinding,
                                  AppCompatImageView appCompatImageView, StampPreviewBinding bottomBarBinding,
                                  RecyclerView recyclerView, TextView textView, View view2) {
        super(obj, view, 9);
        this.header = contentStampCameraBinding;
        this.contentStamp = contentStampCameraBinding;
        this.icon = appCompatImageView;
        this.footer = bottomBarBinding;
        this.layoutStamp = bottomBarBinding;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.divider = view2;
    }

    public abstract void setViewModel(@Nullable PreviewMultipleViewModel viewModel);
}
