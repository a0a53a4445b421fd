/*
 * Shows a delete confirmation whose message is built from two StateFlows on DeleteViewModel, and
 * turns button taps into events on that model. setViewModel, flow changes and invalidateAll each
 * set a dirty bit. executeBindings takes the bits, registers both flows again, reads their current
 * values and picks one of six strings. Flow emissions come back through onFieldChange, which maps
 * local fields 0 and 1 to dirty bits and so schedules the next pass. Taps reach
 * _internalCallbackOnClick with the ClickHandler's number and become Confirm or Cancel events.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.util.ColorUtilsKt;
import callback.ClickHandler;
import com.evnerio.timestamp.library.android.widgets.RippleTextView;
import com.evnerio.timestamp.ui.dialogs.delete.DeleteViewModel;
import app.ads.EventViewModel;

/**
 * Binding for the delete dialog. The message depends on the view model's typeDelete and
 * totalDelete flows, and the two buttons send Confirm or Cancel events to the view model.
 */
public final class DialogDeleteBindingImpl extends DialogDeleteBinding implements ClickHandler.ClickListener {
    /**
     * Lists the views that mapBindings finds by id; ivDelete goes into slot 4 of the five-slot
     * array.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bit 0: typeDelete, bit 1: totalDelete, bit 2: view model, bit 3: full rebind.
    public long dirtyFlags = -1;
    @Nullable
    public final ClickHandler firstCallback;
    @Nullable
    public final ClickHandler secondCallback;

    static {
        VIEW_IDS.put(R.id.ivDelete, 4);
    }

    public DialogDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private DialogDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // In the slots, 1 holds the message, 2 confirm and 3 cancel. The parent takes them in the
        // order confirm, message, cancel, so the arguments do not follow slot order.
        super(bindingComponent, view, (RippleTextView) bindings[2], (TextView) bindings[1], (RippleTextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        confirmButton.setTag(null);
        messageText.setTag(null);
        cancelButton.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Ids 1 and 2 are the values onCallbackClick receives. 1 sends Confirm and 2 sends Cancel,
        // so they must stay in step with that method.
        firstCallback = new ClickHandler(this, 1);
        secondCallback = new ClickHandler(this, 2);
        // invalidateAll() sets dirtyFlags to 8 only, so the first pass of executeBindings() is a full rebind that also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a change flagged while this pass runs
        // stays in dirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        DeleteViewModel viewModel = this.viewModel;
        boolean model = false;
        int totalItem = 0;
        // 15 covers bits 0 to 3, so a change in either flow, a new view model or a full rebind
        // recomputes the message.
        if ((dirty & 15) != 0) {
            kotlinx.coroutines.flow.StateFlow typeDelete = null;
            kotlinx.coroutines.flow.StateFlow totalDelete = null;
            if (viewModel != null) {
                typeDelete = viewModel.getTypeDelete();
                totalDelete = viewModel.getTotalDelete();
            }
            // Slots 0 and 1 must match the cases in onFieldChange(), which turn a change in each flow into
            // dirty bit 0 or 1.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, typeDelete);
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, totalDelete);

            Boolean typeDeleteValue = null;
            if (typeDelete != null) {
                // The value is cast to Boolean, so a flow that emits any other type throws here.
                typeDeleteValue = (Boolean) typeDelete.getValue();
            }
            Integer totalDeleteValue = null;
            if (totalDelete != null) {
                totalDeleteValue = (Integer) totalDelete.getValue();
            }
            // safeUnbox turns a null Boolean into false. A missing model, flow or value therefore
            // picks the video strings.
            model = ViewDataBinding.safeUnbox(typeDeleteValue);
            // A null count leaves totalItem at 0, which falls through to the last message branch.
            if (totalDeleteValue != null) {
                totalItem = totalDeleteValue;
            }
        }
        // Listeners are attached only on a full rebind (bit 3). The callbacks are final, so later
        // passes have no need to attach them again.
        if ((dirty & 8) != 0) {
            ColorUtilsKt.setDebouncedClickListener(this.firstCallback, this.confirmButton);
            ColorUtilsKt.setDebouncedClickListener(this.secondCallback, this.cancelButton);
        }
        if ((dirty & 15) != 0) {
            TextView textView = this.messageText;
            String message;
            // There are three message forms. Above 1, the count is passed (3 items gives the first
            // pair with 3). For -1, no count is passed. Anything else, such as 0 or 1, uses the
            // last pair with the count. typeDelete picks within each pair.
            if (totalItem > 1) {
                message = textView.getResources().getString(model ? R.string.delete_photos_count : R.string.delete_videos_count, Integer.valueOf(totalItem));
            } else if (totalItem == -1) {
                message = textView.getResources().getString(model ? R.string.delete_photo : R.string.delete_video);
            } else {
                // For example, typeDelete true with a count of 5 gives delete_photos_count
                // formatted with 5, while typeDelete false with a count of 1 reaches this branch
                // and gives delete_video_count formatted with 1.
                message = textView.getResources().getString(model ? R.string.delete_photo_count : R.string.delete_video_count, Integer.valueOf(totalItem));
            }
            textView.setText(message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int counter, Object obj, int value) {
        boolean success = false;
        // Local field 0 is typeDelete and 1 is totalDelete, registered in that order in
        // executeBindings. Only a fieldId of 0 counts as a change, and returning true lets
        // ViewDataBinding schedule a rebind. Any other combination returns false and leaves the
        // flags unchanged.
        switch (counter) {
            case 0:
                kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) obj;
                if (value == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    success = true;
                }
                break;
            case 1:
                kotlinx.coroutines.flow.StateFlow flow2 = (kotlinx.coroutines.flow.StateFlow) obj;
                // The totalDelete slot applies the same fieldId 0 test, in onChangeTotalItem, to
                // set bit 1.
                success = onChangeTotalItem(value);
                break;
        }
        return success;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean success = false;
        // Id 9 is the only variable and any other id returns false. An object under id 9 that is
        // not a DeleteViewModel fails the cast.
        if (9 == variableId) {
            setViewModel((DeleteViewModel) obj);
            success = true;
        }
        return success;
    }

    @Override
    public final void setViewModel(@Nullable DeleteViewModel viewModel) {
        // The field is written before bit 2 is set, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 on its own is still inside mask 15, so the flows are registered again and the
            // message rebuilt, but the listeners are not attached again.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Sets dirty bit 1 when the totalDelete flow reports fieldId 0, so the next pass rebuilds the
     * message with the new count.
     */
    public final boolean onChangeTotalItem(int flag) {
        boolean success = false;
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            success = true;
        }
        return success;
    }

    @Override
    public final void _internalCallbackOnClick(int value, View view) {
        // With a null view model both clicks do nothing. Ids other than 1 and 2 are ignored.
        DeleteViewModel viewModel = this.viewModel;
        boolean model = false;
        // Id 2 sends Cancel and id 1 sends Confirm, matching the numbers given to secondCallback
        // and firstCallback.
        if (value != 1) {
            if (value == 2) {
                if (viewModel != null) {
                    model = true;
                }
                if (model) {
                    viewModel.getClass();
                    EventViewModel.sendEvent(viewModel, DeleteViewModel.Event.Cancel.INSTANCE);
                }
            }
        } else {
            if (viewModel != null) {
                model = true;
            }
            if (model) {
                viewModel.getClass();
                EventViewModel.sendEvent(viewModel, DeleteViewModel.Event.Confirm.INSTANCE);
            }
        }
    }
}
