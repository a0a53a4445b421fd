package app.binding.util;

import android.view.View;

/**
 * The long-click listener data binding generates: hands each long click on to its binding. A
 * binding without a long-click handler leaves the click unconsumed.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    final OnLongClickListener mListener;
    final int mSourceId;

    public LongClickHandler(OnLongClickListener listener) {
        this(listener, 0);
    }

    public LongClickHandler(OnLongClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return mListener._internalCallbackOnLongClick(mSourceId, view);
    }

    public interface OnLongClickListener {
        default boolean _internalCallbackOnLongClick(int sourceId, View view) {
            return false;
        }
    }
}
