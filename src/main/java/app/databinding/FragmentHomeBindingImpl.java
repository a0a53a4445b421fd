/*
 * Pushes HomeViewModel state flows onto the camera screen's views and nested bindings. The
 * constructor maps the inflated layout into 22 slots, wires two click callbacks and forces a full
 * rebind. Each flow is registered under a numbered slot. onFieldChange and the onChange helpers
 * turn a slot's change into a dirty bit under the instance lock, and setViewModel sets a model
 * bit. executeBindings snapshots the bits, reads only the flows their masks name, and derives
 * visibilities through a chain of branch bits. It then writes the affected views and finally
 * flushes every included binding. Later steps rely on branch bits set by earlier ones, so the
 * steps must keep their order.
 */
package app.databinding;

import com.evnerio.timestamp.R;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home2.HomeUiState;
import app.home2.PermissionStage;
import app.model.StampDetail;
import app.model.StyleStamp;
import callback.ClickHandler;
import com.otaliastudios.cameraview.CameraView;
import com.evnerio.timestamp.library.android.widgets.RippleImageView;
import com.evnerio.timestamp.library.android.widgets.indicator.IndicatorView;
import com.evnerio.timestamp.ui.home.HomeViewModel;
import indicator.IndicatorItem;
import indicator.ZoomInUpdateListener;
import indicator.ZoomOutUpdateListener;
import styles.AppStyles;
import utils.ViewUtils;

import java.util.ArrayList;

/**
 * Binds HomeViewModel flows to the camera screen: bar and button visibility, the indicator dots
 * and the photo thumbnail. dirtyFlags bits drive the work, so a pass touches only what changed.
 */
public final class FragmentHomeBindingImpl extends FragmentHomeBinding
  implements ClickHandler.Listener {
  /**
   * Built once in the static block and shared by all instances. mapBindings reads it to inflate
   * each included layout into its slot.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Ids of views that have no binding expressions but still need a slot so mapBindings can find
   * them.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  // Bits of not yet applied changes; -1 until the first full bind
  public long dirtyFlags;
  /**
   * Calls back into _internalCallbackOnClick with id 1. It is attached to cancelButton only in the
   * full-rebind step.
   */
  @Nullable
  public final ClickHandler cancelButtonClickListener;
  /**
   * Calls back with id 2 and is attached to albumButton in the same step.
   */
  @Nullable
  public final ClickHandler albumButtonClickListener;
  
  static
  {
    // This 22 must equal the slot count passed to mapBindings in the constructor.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
    sIncludes = includedLayouts;
    // Layouts included inside the view at slot 1 take slots 9 to 16 in the order given. The three
    // arrays must keep the same length and order.
    includedLayouts.setIncludes(1, new String[] { "stamp_preview", "content_stamp_camera", "content_top_camera", "content_bottom_camera", "content_capture_camera", "content_location_permission", "content_request_permission", "content_no_internet" }, new int[] { 9, 10, 11, 12, 13, 14, 15, 16 }, new int[] { R.layout.stamp_preview, R.layout.content_stamp_camera, R.layout.content_top_camera, R.layout.content_bottom_camera, R.layout.content_capture_camera, R.layout.content_location_permission, R.layout.content_request_permission, R.layout.content_no_internet });
    // The one layout included inside the view at slot 8 takes slot 17.
    sIncludes.setIncludes(8, new String[] { "content_select_stamp" }, new int[] { 17 }, new int[] { R.layout.content_select_stamp });
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Views needed only by id take slots 18 to 21, after every included binding.
    viewsWithIds.put(R.id.guidelineHome, 18);
    // Slot 18 is not kept as a field. Slots 19, 20 and 21 become topDivider, cameraView and frame.
    sViewsWithIds.put(R.id.viewDivider, 19);
    sViewsWithIds.put(R.id.cameraView, 20);
    sViewsWithIds.put(R.id.timerFrame, 21);
  }
  
  /**
   * Inflation calls this constructor, which maps the root view into the slot array and hands the
   * array to the private constructor.
   */
  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 22 slots: the root, the bound views, eight included layouts in slots 9 to 16, one in slot
    // 17, and the id-only views in 18 to 21. The indexes passed to super must match these slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  
  /**
   * Casts each slot to the type the base constructor expects. Slot 0 is the CoordinatorLayout root
   * and is not kept as a field.
   */
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 1 is rootLayout and slot 2 is bottomDivider. Slots 3 to 8 are indicator, countdownText,
    // cancelButton, albumButton, timer and overlay.
    super(bindingComponent, root, (ContentBottomCameraBinding)bindings[12], (CameraView)bindings[20], (ContentCaptureCameraBinding)bindings[13], (Chronometer)bindings[7], (ContentStampCameraBinding)bindings[10], (FrameLayout)bindings[8], (IndicatorView)bindings[3], (RippleImageView)bindings[6], (RippleImageView)bindings[5], (StampPreviewBinding)bindings[9], (ContentLocationPermissionBinding)bindings[14], (ContentNoInternetBinding)bindings[16], (ContentRequestPermissionBinding)bindings[15], (ConstraintLayout)bindings[1], (ContentSelectStampBinding)bindings[17], (ContentTopCameraBinding)bindings[11], (FrameLayout)bindings[21], (TextView)bindings[4], (View)bindings[19], (View)bindings[2]);
    this.dirtyFlags = -1L;
    // Routes each included binding's rebind requests through this binding, so the children are
    // executed by the flush at the end of executeBindings.
    setContainedBinding(this.contentBottomCamera);
    setContainedBinding(this.contentCaptureCamera);
    // Clears the tags that mapBindings used to locate the bound views.
    this.timer.setTag(null);
    setContainedBinding(this.contentStamp);
    this.overlay.setTag(null);
    this.indicator.setTag(null);
    this.albumButton.setTag(null);
    this.cancelButton.setTag(null);
    setContainedBinding(this.stampPreview);
    setContainedBinding(this.contentLocationPermission);
    ((CoordinatorLayout)bindings[0]).setTag(null);
    setContainedBinding(this.contentNoInternet);
    setContainedBinding(this.contentRequestPermission);
    this.rootLayout.setTag(null);
    setContainedBinding(this.contentSelectStamp);
    setContainedBinding(this.contentTopCamera);
    this.countdownText.setTag(null);
    this.bottomDivider.setTag(null);
    // Keeps this binding reachable from the root view under that tag id.
    root.setTag(R.id.dataBinding, this);
    // Callback ids 1 and 2 are the ids onCallbackClick switches on.
    this.cancelButtonClickListener = new ClickHandler(this, 1);
    this.albumButtonClickListener = new ClickHandler(this, 2);
    // Replaces the -1 with the single full-rebind bit 0x80000, which every mask below includes.
    invalidateAll();
  }
  
  /**
   * Runs one binding pass. The instance lock is held only for the snapshot, so onFieldChange calls
   * made meanwhile can still set bits while the views are being written.
   */
  @Override
  public final void executeBindings()
  {
    long dirty;
    // Snapshot and clear under the lock. A change reported during this pass then sets fresh bits
    // for the next pass instead of being wiped.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once after the snapshot. A setViewModel during the pass sets 0x40000 again, so a later
    // pass picks up the new model.
    HomeViewModel model = this.viewModel;
    // The not-countdown branch bit. The location step swaps in 0x20000000000 when a countdown
    // runs.
    long countdownFlag = 1099511627776L;
    // View.GONE. The other visibility literals are 0 for VISIBLE and 4 for INVISIBLE.
    int gone = 8;
    // Each else branch gives these locals a default of false, 0 or null. A default is written to a
    // view only under the same mask that would have computed the real value, so a skipped step's
    // default never reaches a view.
    boolean online;
    int locationStage;
    StampDetail stampDetail;
    int noInternetVisibility;
    int countdownVisibility;
    StyleStamp styleStamp;
    int indicatorPosition;
    String thumbnailPath;
    int stampPreviewVisibility;
    int timerVisibility;
    kotlinx.coroutines.flow.StateFlow permissionStageFlow;
    boolean recording;
    PermissionStage permissionStage;
    HomeUiState uiState;
    boolean countdown;
    kotlinx.coroutines.flow.StateFlow uiStateFlow;
    String countdownString;
    // Each low bit n (0x1 up to 0x20000) is set when registration slot n reports a change. 0x40000
    // marks a new view model and 0x80000 a full rebind. Every block below tests a mask of the bits
    // it reads. For example, 0xc0005 runs on a new model, a full rebind, slot 0 or slot 2. 0xcc4b7
    // is the union of every flow slot read in this block plus those two bits.
    if ((0xcc4b7L & dirty) != 0L) {
      // Bit 0x1 is slot 0 and 0x4 is slot 2, the permission stage. Both feed the label bar, so
      // either one re-reads connectivity.
      long onlineDirty = dirty & 0xc0005L;
      if (onlineDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow onlineFlow;
        if (model != null) {
          onlineFlow = model.isConnected;
        } else {
          onlineFlow = null;
        }
        // Slot 0 and slot 14 both watch isConnected. Slot 0 sets 0x1 and feeds the label bar; slot
        // 14 sets 0x4000 and feeds the mode bar. Each one therefore updates only its own views.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, onlineFlow);
        // safeUnbox turns a missing flow or a null value into false, so offline is the default.
        online = ViewDataBinding.safeUnbox(onlineFlow != null ? (Boolean) onlineFlow.getValue() : null);
        if (onlineDirty != 0L) {
          if (online) {
            // Bits from 0x100000 upward are never set by listeners. They record which branch of a
            // condition this pass took, so later steps read a value only when that branch needs
            // it. Here 0x200000000000 marks online, which gates the camera-stage check below.
            dirty |= 0x200000000000L;
          } else {
            dirty |= 0x100000000000L;
          }
        }
      } else {
        online = false;
      }
      // Slot 1 watches thumbnailPath. Its value is used only by the album-button step near the end
      // of the pass.
      if ((dirty & 0xc0002L) != 0L) {
        kotlinx.coroutines.flow.StateFlow thumbnailFlow;
        if (model != null) {
          thumbnailFlow = model.thumbnailPath;
        } else {
          thumbnailFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, thumbnailFlow);
        if (thumbnailFlow != null) {
          thumbnailPath = (String) thumbnailFlow.getValue();
        } else {
          thumbnailPath = null;
        }
      } else {
        thumbnailPath = null;
      }
      // 0x4 is slot 2 and 0x80 is slot 7, uiState. The location prompt needs both the stage and
      // the countdown flag, so a change to either one recomputes locationStage.
      long stageDirty = dirty & 0xc0084L;
      if (stageDirty != 0L) {
        if (model != null) {
          permissionStageFlow = model.permissionStage;
        } else {
          permissionStageFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, permissionStageFlow);
        if (permissionStageFlow != null) {
          permissionStage = (PermissionStage) permissionStageFlow.getValue();
        } else {
          permissionStage = null;
        }
        if (permissionStage == PermissionStage.LOCATION) {
          locationStage = 1;
        } else {
          locationStage = 0;
        }
        if (stageDirty != 0L) {
          if (locationStage != 0) {
            // 0x2000000 marks the LOCATION stage and gates the countdown re-read in the second
            // stage. 0x1000000 marks any other stage.
            dirty |= 0x2000000L;
          } else {
            dirty |= 0x1000000L;
          }
        }
      } else {
        locationStage = 0;
        permissionStageFlow = null;
        permissionStage = null;
      }
      if ((dirty & 0xc0010L) != 0L) {
        kotlinx.coroutines.flow.StateFlow countdownFlow;
        if (model != null) {
          countdownFlow = model.countdownValue;
        } else {
          countdownFlow = null;
        }
        // Slot 4 watches countdownValue. String.valueOf receives an Integer, so a value of 3
        // becomes "3", while a missing flow or null value becomes the four-letter text null.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, countdownFlow);
        countdownString = "" + String.valueOf(countdownFlow != null ? (Integer) countdownFlow.getValue() : null);
      } else {
        countdownString = null;
      }
      if ((dirty & 0xc0020L) != 0L) {
        kotlinx.coroutines.flow.StateFlow stampDetailFlow;
        if (model != null) {
          stampDetailFlow = model.stampDetail;
        } else {
          stampDetailFlow = null;
        }
        // Slot 5 watches stampDetail, which is given to both contentStamp and stampPreview.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stampDetailFlow);
        if (stampDetailFlow != null) {
          stampDetail = (StampDetail) stampDetailFlow.getValue();
        } else {
          stampDetail = null;
        }
      } else {
        stampDetail = null;
      }
      long uiStateDirty = dirty & 0xc0080L;
      if (uiStateDirty != 0L) {
        if (model != null) {
          uiStateFlow = model.uiState;
        } else {
          uiStateFlow = null;
        }
        // Slot 7 watches uiState. Countdown and recording both come from this one HomeUiState
        // value, and a null state counts as neither.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, uiStateFlow);
        if (uiStateFlow != null) {
          uiState = (HomeUiState) uiStateFlow.getValue();
        } else {
          uiState = null;
        }
        if (uiState != null) {
          countdown = uiState.countdown;
          recording = uiState.recording;
        } else {
          countdown = false;
          recording = false;
        }
        if (uiStateDirty != 0L) {
          if (countdown) {
            // 0x800000 with 0x20000000000 marks a running countdown, and 0x400000 with
            // 0x10000000000 marks its absence. 0x400000 later lets the dragging step run.
            dirty = dirty | 0x800000L | 0x20000000000L;
          } else {
            dirty = dirty | 0x400000L | 0x10000000000L;
          }
        }
        if ((dirty & 0xc0080L) != 0L) {
          // 549755813888 is 0x8000000000 for recording, and 274877906944 is 0x4000000000 for not
          // recording.
          dirty |= recording ? 549755813888L : 274877906944L;
        }
        // The cancel button and countdown text show only during a countdown; the timer shows only while
        // recording.
        countdownVisibility = countdown ? 0 : 8;
        if (!recording) {
          timerVisibility = 8;
        } else {
          timerVisibility = 0;
        }
      } else {
        uiStateFlow = null;
        uiState = null;
        countdown = false;
        countdownVisibility = 0;
        recording = false;
        timerVisibility = 0;
      }
      long styleDirty = dirty & 0xc0400L;
      if (styleDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow styleFlow;
        if (model != null) {
          styleFlow = model.styleStamp;
        } else {
          styleFlow = null;
        }
        // Slot 10 watches styleStamp. It decides stampPreview's visibility and is also handed to
        // stampPreview as its style.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 10, styleFlow);
        if (styleFlow != null) {
          styleStamp = (StyleStamp) styleFlow.getValue();
        } else {
          styleStamp = null;
        }
        int hasStyle;
        // A null style counts as position 0, so the bottom bar stays gone until a style with a
        // position above 0 arrives.
        if ((styleStamp != null ? styleStamp.id : 0) > 0) {
          hasStyle = 1;
        } else {
          hasStyle = 0;
        }
        if (styleDirty != 0L) {
          // 34359738368 is 0x800000000 for a style with id above 0, and 17179869184 is 0x400000000
          // otherwise.
          dirty |= hasStyle != 0 ? 34359738368L : 17179869184L;
        }
        if (hasStyle == 0) {
          stampPreviewVisibility = 8;
        } else {
          stampPreviewVisibility = 0;
        }
      } else {
        styleStamp = null;
        stampPreviewVisibility = 0;
      }
      // Reads isConnected again instead of reusing online. online is computed only when 0xc0005
      // matched, which a change on slot 14 alone does not satisfy.
      long noInternetDirty = dirty & 0xc4000L;
      if (noInternetDirty != 0L) {
        kotlinx.coroutines.flow.StateFlow connectedFlow;
        if (model != null) {
          connectedFlow = model.isConnected;
        } else {
          connectedFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 14, connectedFlow);
        boolean connected = ViewDataBinding.safeUnbox(connectedFlow != null ? (Boolean) connectedFlow.getValue() : null);
        if (noInternetDirty != 0L) {
          // 134217728 is 0x8000000 for connected, and 67108864 is 0x4000000 for offline.
          dirty |= connected ? 134217728L : 67108864L;
        }
        // The mode bar shows only while not connected.
        if (connected) {
          noInternetVisibility = 8;
        } else {
          noInternetVisibility = 0;
        }
      } else {
        noInternetVisibility = 0;
      }
      // Slot 15 watches currentStyleStamp. Its id becomes the indicator position used by the dot
      // animation further down.
      if ((dirty & 0xc8000L) != 0L) {
        kotlinx.coroutines.flow.StateFlow currentStyleFlow;
        if (model != null) {
          currentStyleFlow = model.currentStyleStamp;
        } else {
          currentStyleFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 15, currentStyleFlow);
        StyleStamp currentStyle;
        if (currentStyleFlow != null) {
          currentStyle = (StyleStamp) currentStyleFlow.getValue();
        } else {
          currentStyle = null;
        }
        if (currentStyle != null) {
          // Position is 1-based here. 0, including when there is no current style, hides the
          // indicator.
          indicatorPosition = currentStyle.id;
        } else {
          indicatorPosition = 0;
        }
      } else {
        indicatorPosition = 0;
      }
    } else {
      styleStamp = null;
      noInternetVisibility = 0;
      stampPreviewVisibility = 0;
      thumbnailPath = null;
      countdownString = null;
      locationStage = 0;
      timerVisibility = 0;
      online = false;
      countdownVisibility = 0;
      stampDetail = null;
      countdown = false;
      recording = false;
      permissionStageFlow = null;
      permissionStage = null;
      uiStateFlow = null;
      uiState = null;
      indicatorPosition = 0;
    }
    int cameraStage;
    boolean locationPrompt;
    // Runs only for the online branch or the LOCATION stage. Camera stage is read only when
    // online, because it feeds only the label bar, which is hidden offline. Countdown is re-read
    // only for the location prompt.
    if ((dirty & 0x200002000000L) != 0L) {
      // The online branch is the only place this bit is set, so the CAMERA check below runs only
      // when connectivity was read this pass and came back true.
      long cameraDirty = dirty & 0x200000000000L;
      if (cameraDirty != 0L) {
        // Reads the flow again because the first step reads it only under 0xc0084, and the online
        // bit can come from slot 0 alone. With no model, permissionStageFlow keeps the null it got
        // earlier.
        if (model != null) {
          permissionStageFlow = model.permissionStage;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, permissionStageFlow);
        if (permissionStageFlow != null) {
          permissionStage = (PermissionStage) permissionStageFlow.getValue();
        }
        if (permissionStage == PermissionStage.CAMERA) {
          cameraStage = 1;
        } else {
          cameraStage = 0;
        }
        if (cameraDirty != 0L) {
          if (cameraStage != 0) {
            // 0x80000000 marks CAMERA. 0x40000000 marks online but not CAMERA, and the MICROPHONE
            // check depends on it.
            dirty |= 0x80000000L;
          } else {
            dirty |= 0x40000000L;
          }
        }
      } else {
        cameraStage = 0;
      }
      // Runs only for the LOCATION stage. It reads countdown again because the first step reads
      // uiState only under 0xc0080.
      if ((dirty & 0x2000000L) != 0L) {
        if (model != null) {
          uiStateFlow = model.uiState;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, uiStateFlow);
        if (uiStateFlow != null) {
          uiState = (HomeUiState) uiStateFlow.getValue();
        }
        if (uiState != null) {
          countdown = uiState.countdown;
        }
        if ((dirty & 0xc0080L) != 0L) {
          long flagged;
          if (countdown) {
            flagged = dirty | 0x800000L;
            countdownFlag = 2199023255552L;
          } else {
            flagged = dirty | 0x400000L;
          }
          // countdownFlag adds 0x20000000000 during a countdown and otherwise keeps 0x10000000000,
          // matching the bits the first step would set.
          dirty = flagged | countdownFlag;
        }
        locationPrompt = !countdown;
      } else {
        locationPrompt = false;
      }
    } else {
      locationPrompt = false;
      cameraStage = 0;
    }
    // After this step, locationPrompt holds only when the stage is LOCATION and no countdown runs.
    long promptDirty = dirty & 0xc0084L;
    if (promptDirty != 0L) {
      if (locationStage == 0) {
        locationPrompt = false;
      }
      if (promptDirty != 0L) {
        if (locationPrompt) {
          dirty |= 0x2000000000000L;
        } else {
          dirty |= 0x1000000000000L;
        }
      }
    } else {
      locationPrompt = false;
    }
    int requestStage;
    // 0x40000000 is the not-CAMERA branch bit. Together with the online checks below, the label
    // bar shows only when online and the stage is CAMERA or MICROPHONE.
    if ((dirty & 0x40000000L) != 0L && permissionStage == PermissionStage.MICROPHONE) {
      // MICROPHONE counts only after the online, not-CAMERA branch was taken.
      requestStage = 1;
    } else {
      requestStage = 0;
    }
    boolean dragging;
    boolean notDragging;
    // 0x2000000000000 is the location prompt and 0x400000 means no countdown. Dragging is read
    // only in those cases; in every other case it stays false.
    if ((0x2000000400000L & dirty) != 0L) {
      if (model != null) {
        uiStateFlow = model.uiState;
      }
      ViewDataBindingKtx.updateStateFlowRegistration(this, 7, uiStateFlow);
      // Falls back to the state read earlier when the view model has no flow.
      HomeUiState state = uiStateFlow != null ? (HomeUiState) uiStateFlow.getValue() : uiState;
      if (state != null) {
        dragging = state.dragging;
      } else {
        dragging = false;
      }
      // notDragging is computed only when the location prompt holds. Otherwise it stays false, and
      // the location panel is hidden.
      if ((dirty & 0x2000000000000L) != 0L) {
        notDragging = !dragging;
      } else {
        notDragging = false;
      }
    } else {
      dragging = false;
      notDragging = false;
    }
    long draggingDirty = dirty & 0xc0080L;
    int contentCaptureCameraVisibility;
    if (draggingDirty != 0L) {
      // From here on, dragging also covers a countdown. A countdown therefore hides the shutter
      // bar and also counts as busy below.
      if (countdown) {
        // Example: countdown true with dragging false makes dragging true here, so
        // contentCaptureCamera becomes GONE (8).
        dragging = true;
      }
      if (draggingDirty != 0L) {
        long flagged;
        long extra;
        if (dragging) {
          flagged = dirty | 0x200000L;
          // 8589934592 is 0x200000000 and 4294967296 is 0x100000000. They pair with 0x200000 and
          // 0x100000 for the dragging and not-dragging branches.
          extra = 8589934592L;
        } else {
          flagged = dirty | 0x100000L;
          extra = 4294967296L;
        }
        dirty = flagged | extra;
      }
      contentCaptureCameraVisibility = dragging ? 8 : 0;
    } else {
      contentCaptureCameraVisibility = 0;
      dragging = false;
    }
    // Example: online with stage CAMERA sets requestStage to 1 here, and online with MICROPHONE
    // already set it. Without the online bit it is cleared.
    if ((dirty & 0x200000000000L) != 0L) {
      if (cameraStage != 0) {
        requestStage = 1;
      }
    } else {
      requestStage = 0;
    }
    long zoomDirty = dirty & 0xc0084L;
    int contentLocationPermissionVisibility;
    if (zoomDirty != 0L) {
      // The zoom controls show only when the location prompt holds and the state is not dragging.
      if (!locationPrompt) {
        notDragging = false;
      }
      if (zoomDirty != 0L) {
        // 140737488355328 is 0x800000000000 for a shown location panel, and 70368744177664 is
        // 0x400000000000 for a hidden one.
        dirty |= notDragging ? 140737488355328L : 70368744177664L;
      }
      // Example: stage LOCATION, no countdown and not dragging leave notDragging true, so
      // contentLocationPermission is VISIBLE (0). If any one of those fails, it is GONE (8).
      if (!notDragging) {
        contentLocationPermissionVisibility = 8;
      } else {
        contentLocationPermissionVisibility = 0;
      }
    } else {
      contentLocationPermissionVisibility = 0;
    }
    long labelDirty = dirty & 0xc0005L;
    int contentRequestPermissionVisibility;
    if (labelDirty != 0L) {
      // Under this mask, being offline hides the request panel even for a CAMERA or MICROPHONE
      // stage.
      if (!online) {
        requestStage = 0;
      }
      if (labelDirty != 0L) {
        // 536870912 is 0x20000000 for a shown request panel, and 268435456 is 0x10000000 for a
        // hidden one.
        dirty |= requestStage != 0 ? 536870912L : 268435456L;
      }
      if (requestStage == 0) {
        contentRequestPermissionVisibility = 8;
      } else {
        contentRequestPermissionVisibility = 0;
      }
    } else {
      contentRequestPermissionVisibility = 0;
    }
    long busyDirty = dirty & 0xc0080L;
    int busyVisibility;
    int contentBottomCameraVisibility;
    if (busyDirty != 0L) {
      // Busy means recording, dragging or counting down. It removes the indicator, album button
      // and side bar (8, GONE) but only hides the contentBottomCamera (4, INVISIBLE), so the contentBottomCamera keeps its
      // layout space.
      if (dragging) {
        // Example: not recording but dragging makes recording true here. The indicator, album
        // button and contentTopCamera then go GONE (8), and contentBottomCamera goes INVISIBLE
        // (4).
        recording = true;
      }
      if (busyDirty != 0L) {
        long flagged;
        long extra;
        if (recording) {
          flagged = dirty | 0x2000000000L;
          // 8796093022208 is 0x80000000000 for busy, and 4398046511104 is 0x40000000000 for idle.
          extra = 8796093022208L;
        } else {
          flagged = dirty | 0x1000000000L;
          extra = 4398046511104L;
        }
        dirty = flagged | extra;
      }
      busyVisibility = !recording ? 0 : gone;
      contentBottomCameraVisibility = recording ? 4 : 0;
    } else {
      busyVisibility = 0;
      contentBottomCameraVisibility = 0;
    }
    // All these visibilities derive from uiState, so they share its mask.
    if ((dirty & 0xc0080L) != 0L) {
      this.contentBottomCamera.getRoot().setVisibility(contentBottomCameraVisibility);
      contentCaptureCamera.getRoot().setVisibility(contentCaptureCameraVisibility);
      this.timer.setVisibility(timerVisibility);
      indicator.setVisibility(busyVisibility);
      albumButton.setVisibility(busyVisibility);
      cancelButton.setVisibility(countdownVisibility);
      contentTopCamera.getRoot().setVisibility(busyVisibility);
      countdownText.setVisibility(countdownVisibility);
    }
    // 0xc0000 holds only the new-model and full-rebind bits. Each included binding receives the
    // same model and registers its own flows from it.
    if ((0xc0000L & dirty) != 0L) {
      this.contentBottomCamera.setViewModel(model);
      contentCaptureCamera.setViewModel(model);
      contentLocationPermission.setViewModel(model);
      contentRequestPermission.setViewModel(model);
      contentSelectStamp.setViewModel(model);
      contentTopCamera.setViewModel(model);
    }
    // Both stamp views take the same StampDetail, which may be null.
    if ((dirty & 0xc0020L) != 0L) {
      contentStamp.setStampDetail(stampDetail);
      stampPreview.setStampDetail(stampDetail);
    }
    // Runs on a new model, a full rebind or a change on slot 15.
    if ((0xc8000L & dirty) != 0L) {
      IndicatorView view = indicator;
      if (indicatorPosition == 0) {
        ViewUtils.hide(view);
      } else {
        view.setVisibility(0);
        // Example: position 1 becomes index 0 here before the wrap below.
        indicatorPosition--;
        ArrayList<IndicatorItem> items = view.indicators;
        // Converts the 1-based position to a 0-based index and wraps it. This needs at least one
        // indicator item. Example: position 5 with 3 items gives 4 % 3 = 1.
        int selected = indicatorPosition % items.size();
        if (selected == items.size()) {
          selected--;
        }
        // Shifts the old currentPosition into previousPosition before the new index is stored.
        int previous = view.previousPosition = view.currentPosition;
        view.currentPosition = selected;
        if (previous == selected) {
          // Keeps previous and current apart when the same dot is selected again.
          view.previousPosition = selected + 1;
        }
        // Grow the selected dot and shrink the previous one together
        AnimatorSet set = new AnimatorSet();
        // Both animators use the view's animationDuration and are stored on the view, replacing
        // whatever pair it held before.
        set.setDuration(view.animationDuration);
        ValueAnimator zoomIn = ValueAnimator.ofInt(view.radiusUnSelected, view.radiusSelected);
        view.animatorZoomIn = zoomIn;
        zoomIn.addUpdateListener(new ZoomInUpdateListener(view));
        ValueAnimator zoomOut = ValueAnimator.ofInt(view.radiusSelected, view.radiusUnSelected);
        view.animatorZoomOut = zoomOut;
        zoomOut.addUpdateListener(new ZoomOutUpdateListener(view));
        AnimatorSet.Builder builder = set.play(view.animatorZoomIn);
        builder.with(view.animatorZoomOut);
        set.start();
      }
    }
    // Slot 1's bit 0x2 drives this step, together with the model and full-rebind bits.
    if ((dirty & 0xc0002L) != 0L) {
      RippleImageView button = albumButton;
      // A null or empty path shows the fixed placeholder image with no background. Otherwise the
      // thumbnail loads at that dimension's size and a background is set.
      if (thumbnailPath == null || thumbnailPath.length() == 0) {
        button.setImageResource(R.drawable.ic_placeholder);
        button.setBackground(null);
      } else {
        // The dimension is truncated to whole pixels before loading; for example, 48.7 becomes 48.
        ViewUtils.loadRoundedImage(button, thumbnailPath, (int) button.getResources().getDimension(R.dimen.photo_button_size));
        button.setBackgroundResource(R.drawable.bg_photo_button);
      }
    }
    // Click listeners and corner rounding do not depend on data, so they run only on a full
    // rebind.
    if ((0x80000L & dirty) != 0L) {
      albumButton.setOnClickListener(albumButtonClickListener);
      View cancel = cancelButton;
      AppStyles.roundCorners(cancel, cancel.getResources().getDimension(R.dimen.corner_radius_8));
      cancelButton.setOnClickListener(cancelButtonClickListener);
      View divider = bottomDivider;
      AppStyles.roundTopCorners(divider, divider.getResources().getDimension(R.dimen.corner_radius_8));
    }
    // Visibility and the style itself share the 0xc0400 mask, so both update in the same pass.
    if ((0xc0400L & dirty) != 0L) {
      stampPreview.getRoot().setVisibility(stampPreviewVisibility);
      stampPreview.setStyleStamp(styleStamp);
    }
    // Uses the mask that computed locationStage and locationPrompt.
    if ((dirty & 0xc0084L) != 0L) {
      contentLocationPermission.getRoot().setVisibility(contentLocationPermissionVisibility);
    }
    // Among the flow slots, only slot 14 triggers this step; slot 0 does not.
    if ((0xc4000L & dirty) != 0L) {
      contentNoInternet.getRoot().setVisibility(noInternetVisibility);
    }
    // A change on slot 0 (0x1) or slot 2 (0x4) refreshes the request panel.
    if ((dirty & 0xc0005L) != 0L) {
      contentRequestPermission.getRoot().setVisibility(contentRequestPermissionVisibility);
    }
    // countdownText takes its text from slot 4 here and its visibility from uiState in the earlier
    // step.
    if ((dirty & 0xc0010L) != 0L) {
      TextViewBindingAdapter.setText(countdownText, countdownString);
    }
    // Included bindings are flushed on every pass, even when nothing here changed, so their own
    // pending changes apply together with the parent.
    executeBindingsOn(stampPreview);
    executeBindingsOn(contentStamp);
    executeBindingsOn(contentTopCamera);
    executeBindingsOn(this.contentBottomCamera);
    executeBindingsOn(contentCaptureCamera);
    executeBindingsOn(contentLocationPermission);
    executeBindingsOn(contentRequestPermission);
    executeBindingsOn(contentNoInternet);
    executeBindingsOn(contentSelectStamp);
  }
  
  /**
   * Reports true if this binding or any included binding has unapplied changes. The lock is
   * released before the children are asked.
   */
  @Override
  public final boolean hasPendingBindings()
  {
    // Checks its own bits first under the lock, then each included binding.
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.stampPreview.hasPendingBindings()) {
      return true;
    }
    if (this.contentStamp.hasPendingBindings()) {
      return true;
    }
    if (this.contentTopCamera.hasPendingBindings()) {
      return true;
    }
    if (this.contentBottomCamera.hasPendingBindings()) {
      return true;
    }
    if (this.contentCaptureCamera.hasPendingBindings()) {
      return true;
    }
    if (this.contentLocationPermission.hasPendingBindings()) {
      return true;
    }
    if (this.contentRequestPermission.hasPendingBindings()) {
      return true;
    }
    if (this.contentNoInternet.hasPendingBindings()) {
      return true;
    }
    if (this.contentSelectStamp.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * Sets only the full-rebind bit 0x80000 (524288), which every mask includes, so the next pass
   * re-reads every flow. It also invalidates each included binding and requests one rebind.
   */
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      this.dirtyFlags = 524288L;
    }
    this.stampPreview.invalidateAll();
    this.contentStamp.invalidateAll();
    this.contentTopCamera.invalidateAll();
    this.contentBottomCamera.invalidateAll();
    this.contentCaptureCamera.invalidateAll();
    this.contentLocationPermission.invalidateAll();
    this.contentRequestPermission.invalidateAll();
    this.contentNoInternet.invalidateAll();
    this.contentSelectStamp.invalidateAll();
    requestRebind();
  }
  
  /**
   * Sends a change on registration slot localFieldId to a helper that sets bit 1<<n for slot n;
   * for example, slot 7 sets 0x80 and slot 15 sets 0x8000. The return value says whether anything
   * was marked, and an id outside 0 to 17 returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    switch (localFieldId) {
      case 0: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        // Only fieldId 0 marks the slot. Any other fieldId leaves dirtyFlags unchanged and returns
        // false.
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 1L;
            changed = true;
          }
        }
        return changed;
      }
      case 1: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        // Slot 1 is the thumbnailPath flow registered in executeBindings.
        return onChangeRecordingFlag(fieldId);
      }
      case 2: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangeNetworkState(fieldId);
      }
      // Slots 3, 6, 8, 9, 11, 12, 13, 16 and 17 are cast to included binding types and set their
      // bits the same way.
      case 3: {
        ContentStampCameraBinding binding = (ContentStampCameraBinding) object;
        return onChangeLocationSwitch(fieldId);
      }
      case 4: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangeStampFlag(fieldId);
      }
      case 5: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangeCameraReady(fieldId);
      }
      case 6: {
        ContentSelectStampBinding binding = (ContentSelectStampBinding) object;
        return onChangeStampPreview(fieldId);
      }
      case 7: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        // Slot 7 is uiState. Its bit 0x80 feeds most of the visibility steps.
        return onChangeCaptureState(fieldId);
      }
      case 8: {
        ContentCaptureCameraBinding binding = (ContentCaptureCameraBinding) object;
        return onChangeFragmentState(fieldId);
      }
      case 9: {
        ContentTopCameraBinding binding = (ContentTopCameraBinding) object;
        return onChangeStampLabel(fieldId);
      }
      case 10: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangeLocationText(fieldId);
      }
      case 11: {
        ContentBottomCameraBinding binding = (ContentBottomCameraBinding) object;
        return onChangeCaptureTimer(fieldId);
      }
      case 12: {
        StampPreviewBinding binding = (StampPreviewBinding) object;
        return onChangeMicrophoneState(fieldId);
      }
      case 13: {
        ContentLocationPermissionBinding binding = (ContentLocationPermissionBinding) object;
        return onChangeFlashMode(fieldId);
      }
      case 14: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangePermissionState(fieldId);
      }
      case 15: {
        kotlinx.coroutines.flow.StateFlow flow = (kotlinx.coroutines.flow.StateFlow) object;
        return onChangeTimerVisible(fieldId);
      }
      case 16: {
        ContentNoInternetBinding binding = (ContentNoInternetBinding) object;
        return onChangeCameraSwitch(fieldId);
      }
      case 17: {
        ContentRequestPermissionBinding binding = (ContentRequestPermissionBinding) object;
        return onChangeIndicatorState(fieldId);
      }
      default:
        return false;
    }
  }
  
  /**
   * Passes the owner to the base class and to every included binding, so all their flow
   * registrations collect under the same lifecycle.
   */
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner owner)
  {
    super.setLifecycleOwner(owner);
    stampPreview.setLifecycleOwner(owner);
    contentStamp.setLifecycleOwner(owner);
    contentTopCamera.setLifecycleOwner(owner);
    contentBottomCamera.setLifecycleOwner(owner);
    contentCaptureCamera.setLifecycleOwner(owner);
    contentLocationPermission.setLifecycleOwner(owner);
    contentRequestPermission.setLifecycleOwner(owner);
    contentNoInternet.setLifecycleOwner(owner);
    contentSelectStamp.setLifecycleOwner(owner);
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable id 9 is the view model; any other id is rejected with false.
    if (9 == variableId) {
      setViewModel((HomeViewModel)variable);
    } else {
      return false;
    }
    return true;
  }
  
  /**
   * Sets slot 11's bit 0x800 for fieldId 0. The lock keeps the bit from being lost against the
   * snapshot in executeBindings.
   */
  public final boolean onChangeCaptureTimer(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 8's bit 0x100 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeFragmentState(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 3's bit 0x8 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeLocationSwitch(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 12's bit 0x1000 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeMicrophoneState(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 13's bit 0x2000 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeFlashMode(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 16's bit 0x10000 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeCameraSwitch(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 17's bit 0x20000 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeIndicatorState(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 6's bit 0x40 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeStampPreview(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 9's bit 0x200 for fieldId 0 and otherwise returns false.
   */
  public final boolean onChangeStampLabel(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 1's bit 0x2, which makes the next pass reload the album thumbnail.
   */
  public final boolean onChangeRecordingFlag(int id) {
    if (id == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * The ids come from the ClickHandlers made in the constructor: 1 for cancelButton and 2 for
   * albumButton. Any other id does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int id, View view) {
    // Both callbacks forward to the same model handler; with no model the click is dropped.
    if (id != 1) {
      if (id == 2)
      {
        HomeViewModel model = this.viewModel;
        if (model != null) {
          model.onClick(view);
        }
      }
    }
    else
    {
      HomeViewModel model = this.viewModel;
      if (model != null) {
        model.onClick(view);
      }
    }
  }
  
  /**
   * Sets slot 14's bit 0x4000, which refreshes only the no-internet bar.
   */
  public final boolean onChangePermissionState(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 2's bit 0x4, which recomputes the stage-based request and location panels.
   */
  public final boolean onChangeNetworkState(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 5's bit 0x20, which pushes the stamp detail to both stamp views again.
   */
  public final boolean onChangeCameraReady(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 15's bit 0x8000, which re-runs the indicator step and its animation.
   */
  public final boolean onChangeTimerVisible(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8000L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 10's bit 0x400, which refreshes stampPreview's style and visibility.
   */
  public final boolean onChangeLocationText(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 4's bit 0x10, which refreshes the countdown text.
   */
  public final boolean onChangeStampFlag(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets slot 7's bit 0x80, the uiState bit behind most visibility steps.
   */
  public final boolean onChangeCaptureState(int id)
  {
    if (id == 0) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * The field is written before the lock is taken. With a null model, the next pass treats every
   * flow as missing: offline, no stage, null thumbnail and position 0.
   */
  @Override
  public final void setViewModel(@Nullable HomeViewModel model)
  {
    this.viewModel = model;
    synchronized (this) {
      // 0x40000 is in every mask that reads the model, so a new model re-reads and re-registers
      // every flow.
      dirtyFlags |= 0x40000L;
    }
    // Notifies property-change listeners of this binding that variable id 9 changed.
    notifyPropertyChanged(9);
    requestRebind();
  }
}
