/*
 * Bridges View.OnLongClickListener to the binding's own callback interface. It forwards the
 * pressed view and returns the binding's answer unchanged.
 */
package app.binding.util;

import android.view.View;

/** The long-click listener data binding generates: hands each long click on to its binding. */
public final class LongClickHandler implements View.OnLongClickListener {

    final OnLongClickListener mListener;

    public LongClickHandler(OnLongClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        // Returning true consumes the long press, so the view then skips its normal click.
        return mListener._internalCallbackOnLongClick(callbackArg_0);
    }

    public interface OnLongClickListener {
        boolean _internalCallbackOnLongClick(View callbackArg_0);
    }
}
