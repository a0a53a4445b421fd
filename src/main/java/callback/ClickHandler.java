/*
 * Adapts View.OnClickListener to a callback that also receives an integer source id fixed at
 * construction. One Listener can therefore serve many views and tell them apart. ClickListener
 * implementers override only onClick(int, View), and the inherited default routes the callback to
 * it.
 */
package callback;

import android.view.View;

/** The click listener data binding generates: hands each click on to its binding with the view's source id. */
public final class ClickHandler implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id passed on is the one given to the constructor, not the clicked view's getId().
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** A listener that handles its clicks under either name: onClick(int, View) or _internalCallbackOnClick. */
    public interface ClickListener extends Listener {
        /**
         * Does nothing unless overridden.
         */
        default void onClick(int sourceId, View view) {
        }

        @Override
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }
    }
}
