/*
 * Base binding for a layout whose one exposed view is the image held in icon; a subclass maps the
 * views and passes that image in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSplashBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    public FragmentSplashBinding(Object _bindingComponent, View _root, AppCompatImageView icon) {
        // 0 observed fields, so subclasses have nothing to register or react to.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }
}
