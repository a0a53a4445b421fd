/*
 * Adapts one object to several callback interfaces: each method casts the stored target to the
 * type it expects, and the permission-result and player-event methods pick a branch by the integer
 * kind. Permission results either probe whether a rationale should be shown or set a home
 * permission stage, which may open the camera and request location data. Task success forwards the
 * result to a function, and task completion counts down a latch.
 */
package com.applovin.exoplayer2.i;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evnerio.timestamp.ui.activity.MainActivity;
import com.evnerio.timestamp.ui.home.HomeFragment;
import com.evnerio.timestamp.ui.home.HomeViewModel;

import util.FileUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import com.google.android.exoplayer2.Player;

import org.json.JSONArray;
import org.json.JSONException;

import app.home2.HomeUiState;
import app.home2.PermissionStage;

import app.base.BaseBindingActivity;

import app.ads.EventViewModel;

import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.Tracks;

public final class CallbackDispatcher implements ListenerSet.Event, Continuation, androidx.activity.result.ActivityResultCallback, OnSuccessListener {
    /**
     * Selects the branch in onActivityResult and invoke; onSuccess and then ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen branch casts to, or a ClassCastException
     * follows.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        // Starts true and, in kind 6, becomes the last rationale answer, so once it turns false no
        // later permission is queried.
        boolean z = true;
        Object target = this.target;
        switch (kind) {
            case 6:
                BaseBindingActivity baseBindingActivity = (BaseBindingActivity) target;
                Map grants = (Map) result;
                Intrinsics.checkNotNullParameter(baseBindingActivity, "this$0");
                Set<Map.Entry> entrySet = grants.entrySet();
                for (Map.Entry entry : entrySet) {
                    // A denied WRITE_EXTERNAL_STORAGE is skipped only when
                    // FileUtils.isSdkAtLeast(29) is true; any other denied permission is checked.
                    if (!((Boolean) entry.getValue()).booleanValue()
                            && (!Intrinsics.areEqual(entry.getKey(), "android.permission.WRITE_EXTERNAL_STORAGE") || !FileUtils.isSdkAtLeast(29))
                            && z) {
                        z = baseBindingActivity.shouldShowRequestPermissionRationale((String) entry.getKey());
                    }
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                Map<String, Boolean> permissions = (Map) result;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(permissions, "permissions");
                Boolean missing = Boolean.FALSE;
                // A permission missing from the result map counts as not granted.
                boolean cameraGranted = permissions.getOrDefault("android.permission.CAMERA", missing).booleanValue();
                boolean audioGranted = permissions.getOrDefault("android.permission.RECORD_AUDIO", missing).booleanValue();
                // Either fine or coarse location is enough to keep z true.
                if (!permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", missing).booleanValue() && !permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", missing).booleanValue()) {
                    z = false;
                }
                PermissionStage locationStage = PermissionStage.LOCATION;
                PermissionStage grantedStage = PermissionStage.GRANTED;
                // The first missing permission wins, in order camera, microphone, location; for
                // example, camera and audio granted with only coarse location gives GRANTED, while
                // a denied camera gives CAMERA whatever else was granted.
                PermissionStage stage = !cameraGranted ? PermissionStage.CAMERA : !audioGranted ? PermissionStage.MICROPHONE : !z ? locationStage : grantedStage;
                HomeViewModel homeViewModel = homeFragment.getViewModel();
                homeViewModel.getClass();
                homeViewModel.permissionStageState.setValue(stage);
                // Camera and microphone being granted is enough to open the camera, since the
                // LOCATION stage also passes, so missing location does not block it.
                if (stage == grantedStage || (stage != PermissionStage.INITIATION && stage == locationStage)) {
                    EventViewModel.sendEvent(homeViewModel, new HomeViewModel.UiEvent.OpenCamera((HomeUiState) homeViewModel.uiState.getValue()));
                }
                // Location data is requested only when at least one location permission was
                // granted.
                if (z) {
                    homeFragment.getMainViewModel().requireLocationData();
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 2 holds a Tracks target; every other kind holds a cue list.
        switch (kind) {
            case 2:
                Tracks trackInfo = (Tracks) target;
                Player.Listener playerListener = (Player.Listener) listener;
                playerListener.onTracksChanged(trackInfo);
                return;
            default:
                ((Player.Listener) listener).onCues((List) target);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // Forwards the successful value unchanged to the stored function.
        Function1 callback = (Function1) this.target;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Every kind counts the latch down once and returns null, ignoring the task's result.
        switch (this.kind) {
            default:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return null;
        }
    }
}
