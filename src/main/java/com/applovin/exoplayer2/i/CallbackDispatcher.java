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

/**
 * One class serves several callback interfaces. The kind value picks which branch runs, and target
 * holds the object that branch casts to, so a mismatched pair fails with a ClassCastException only
 * when the callback fires.
 */
public final class CallbackDispatcher implements ListenerSet.Event, Continuation, androidx.activity.result.ActivityResultCallback, OnSuccessListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        boolean z = true;
        Object obj2 = this.target;
        switch (i) {
            case 6:
                BaseBindingActivity baseBindingActivity = (BaseBindingActivity) obj2;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(baseBindingActivity, "this$0");
                Set<Map.Entry> entrySet = map.entrySet();
                for (Map.Entry entry : entrySet) {
                    // A denied WRITE_EXTERNAL_STORAGE entry is skipped on API 29 and above. Once
                    // one rationale check returns false, later denied entries are not checked.
                    if (!((Boolean) entry.getValue()).booleanValue()
                            && (!Intrinsics.areEqual(entry.getKey(), "android.permission.WRITE_EXTERNAL_STORAGE") || !FileUtils.isSdkAtLeast(29))
                            && z) {
                        z = baseBindingActivity.shouldShowRequestPermissionRationale((String) entry.getKey());
                    }
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj2;
                Map<String, Boolean> map2 = (Map) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(map2, "permissions");
                Boolean bool = Boolean.FALSE;
                boolean booleanValue = map2.getOrDefault("android.permission.CAMERA", bool).booleanValue();
                boolean booleanValue2 = map2.getOrDefault("android.permission.RECORD_AUDIO", bool).booleanValue();
                // Either fine or coarse location counts as granted. A key absent from the result
                // map counts as denied.
                if (!map2.getOrDefault("android.permission.ACCESS_FINE_LOCATION", bool).booleanValue() && !map2.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", bool).booleanValue()) {
                    z = false;
                }
                PermissionStage permissionStage = PermissionStage.LOCATION;
                PermissionStage permissionStage2 = PermissionStage.GRANTED;
                // Stages are checked in the order camera, microphone, location. For example, if
                // camera and location are granted but microphone is denied, the result is
                // MICROPHONE whatever location says.
                PermissionStage permissionStage3 = !booleanValue ? PermissionStage.CAMERA : !booleanValue2 ? PermissionStage.MICROPHONE : !z ? permissionStage : permissionStage2;
                HomeViewModel homeViewModel = homeFragment.getViewModel();
                homeViewModel.getClass();
                homeViewModel.cameraMode.setValue(permissionStage3);
                // The camera opens when everything is granted or when only location is missing, so
                // a location denial never blocks it.
                if (permissionStage3 == permissionStage2 || (permissionStage3 != PermissionStage.INITIATION && permissionStage3 == permissionStage)) {
                    EventViewModel.sendEvent(homeViewModel, new HomeViewModel.UiEvent.OpenCamera((HomeUiState) homeViewModel.uiState.getValue()));
                }
                // Location tracking starts only when a location permission was granted,
                // independent of the camera and microphone results.
                if (z) {
                    homeFragment.getMainViewModel().requireLocationData();
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 2:
                Tracks trackInfo = (Tracks) obj2;
                Player.Listener playerListener = (Player.Listener) obj;
                playerListener.onTracksChanged(trackInfo);
                return;
            // Any kind other than 2 treats target as the cue list.
            default:
                ((Player.Listener) obj).onCues((List) obj2);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Function1 function1 = (Function1) this.target;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            default:
                // This only releases the latch and ignores the task's result or failure, so
                // waiters resume either way.
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return null;
        }
    }
}
