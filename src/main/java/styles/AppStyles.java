/*
 * Rounds view corners by installing an outline provider and turning on outline clipping. The
 * outline is recomputed from the view's current size whenever the platform asks for it.
 */
package styles;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Corner rounding the bindings apply to views (FragmentHomeBindingImpl, FragmentPreviewPhotoLibraryBindingImpl). */
public final class AppStyles {
    private AppStyles() {
    }

    /** Clips the view to a rectangle with all four corners rounded by radius pixels. */
    public static void roundCorners(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without outline clipping, the outline only shapes shadows and the content is not
        // clipped.
        view.setClipToOutline(true);
    }

    /** Clips the view with only its top corners rounded: the rounded rectangle runs past the bottom. */
    public static void roundTopCorners(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // A height of 100 and a radius of 16 give a rectangle ending at 116, so the bottom
                // corners lie outside the view.
                outline.setRoundRect(0, 0, v.getWidth(), (int) (v.getHeight() + radius), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
