/*
 * Sorts requested permissions and reports each outcome through the request's PermissionCallback2.
 * It requests at runtime only the permissions that still need asking, and when a target is given
 * it can open the permission guide screen. Each permission is first checked against the app's
 * declared permissions from PermissionUtils.getPermissions(); undeclared ones are missing at once.
 * Declared ones are split into granted, retry (denied within the time window), rationale and
 * still-to-request groups. Callbacks fire in order: onGranted, onRetry, onRequest, then onResult.
 * The method returns early with a failed result whenever nothing is left to request.
 */
package com.xm.wifi.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.calvevan.major.base.utils.CommonApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCallback2;
import unnamed.PermissionManager;
import unnamed.PermissionRequest;
import unnamed.StringDecoder;
import unnamed.UiScheduler;

public class PermissionGuideOverrideActivity extends PermissionGuideActivity {
    public static final String extraKey = StringDecoder.decode("");

    /**
     * Nothing is reported when the activity is finishing or destroyed, so the callback may never
     * fire.
     */
    public static void requestPermissionsWithGuide(FragmentActivity activity, PermissionRequest permissionRequest) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        PermissionCallback2 callback = permissionRequest.callback;
        long timeBoundaryMs = permissionRequest.timeoutMillis;
        String[] permissions = permissionRequest.requestedPermissions;

        List<String> subNeededNonSystemGranted = new ArrayList<>();
        List<String> subNeedRequest = new ArrayList<>();
        List<String> subNeedRetry = new ArrayList<>();
        List<String> simpleGrantResult = new ArrayList<>();
        List<String> permissionMissingInSystem = new ArrayList<>();
        List<String> permissionDeniedShouldShowRationale = new ArrayList<>();


        List<String> systemGranted = PermissionUtils.getPermissions();
        List<String> nonSystemGrantedThatNeedRequest = new ArrayList<>();


        // find out all non system granted
        for (String perm : permissions) {
            boolean systemPermissionGranted = systemGranted.contains(perm);
            if (systemPermissionGranted) {
                // Despite the list's name, it collects the permissions that are declared and so go
                // on to the runtime checks.
                nonSystemGrantedThatNeedRequest.add(perm);
            }
            if (!systemPermissionGranted) {
                permissionMissingInSystem.add(perm);
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + perm + StringDecoder.decode("");
            }
        }
        // 1. 系统权限是否已经通过
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, runtime permissions are granted at install, so every declared
            // permission counts as granted. Example: request A and B with only A declared gives
            // onResult(false, [A], [B], []).
            simpleGrantResult.addAll(nonSystemGrantedThatNeedRequest);
            // callback
            if (callback != null) {
                callback.onResult(
                        permissionMissingInSystem.size() == 0,
                        simpleGrantResult,
                        permissionMissingInSystem,
                        permissionDeniedShouldShowRationale
                );
            }
            return;
        }

        // A timeoutMillis of zero or less turns off the retry window, so each denied permission
        // goes to the rationale or request group.
        boolean isNeedVerifyTime = timeBoundaryMs > 0;
        for (String perm : nonSystemGrantedThatNeedRequest) {
            if (!PermissionManager.isGranted(CommonApp.getInstance().getContext(), perm)) {
                // 不授权
                if (isNeedVerifyTime && PermissionHelper.isWithinWindow(perm, timeBoundaryMs)) {
                    // 需要二次请求
                    subNeedRetry.add(perm);
                } else if (PermissionHelper.needsRationale(activity, perm)) {
                    // 需要弹窗提示解释原因
                    permissionDeniedShouldShowRationale.add(perm);
                } else {
                    // 需要请求
                    subNeedRequest.add(perm);
                }
            } else {
                // 无需授权
                subNeededNonSystemGranted.add(perm);
            }
        }

        // Holds everything not granted except the permissions about to be requested; those are
        // reported later by the request callback.
        List<String> permissionMissing = new ArrayList<>();
        permissionMissing.addAll(permissionMissingInSystem);
        permissionMissing.addAll(subNeedRetry);
        permissionMissing.addAll(permissionDeniedShouldShowRationale);

        // Stays empty, so early results carry no granted list; granted permissions were already
        // passed to onGranted.
        List<String> simpleGrant = new ArrayList<>();
        if (subNeededNonSystemGranted.size() > 0) {
            if (callback != null) {
                callback.onGranted(subNeededNonSystemGranted);
            }

            // When all declared permissions are already granted, onResult fires only if something
            // is missing. Example: request only A, already granted, gives onGranted([A]) and no
            // onResult.
            if (subNeedRequest.size() == 0 && subNeedRetry.size() == 0) {
                // no need request
                if (callback != null && permissionMissing.size() > 0) {
                    callback.onResult(false, simpleGrant, permissionMissing, permissionDeniedShouldShowRationale);
                }
                return;
            }
        }

        // Retry permissions are only reported through onRetry and are never passed to the runtime
        // request.
        if (subNeedRetry.size() > 0) {
            if (callback != null) {
                callback.onRetry(subNeedRetry);
            }
            if (subNeedRequest.size() == 0) {
                if (callback != null) {
                    callback.onResult(false, simpleGrant, permissionMissing, permissionDeniedShouldShowRationale);
                }
                return;
            }
        }

        // Only rationale cases remain, so the caller is told they failed and can show its
        // explanation.
        if (permissionDeniedShouldShowRationale.size() > 0 && subNeedRequest.size() == 0) {
            if (callback != null) {
                callback.onResult(false, simpleGrant, permissionMissing, permissionDeniedShouldShowRationale);
            }
            return;
        }

        // This point is also reached with an empty request list, for example when no requested
        // permission is declared, and then onRequest is skipped.
        if (callback != null && subNeedRequest.size() > 0) {
            callback.onRequest(subNeedRequest);
        }

        // This result covers only the requested group; undeclared, retry and rationale permissions
        // do not appear in it.
        PermissionManager.request(activity).permissions(subNeedRequest).callback((allGranted, grantedList, deniedList) -> {
            // all granted
            // partial granted
            // all denied
            if (callback != null) {
                List<String> restricted = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String s : deniedList) {
                        // A denied permission that no longer asks for a rationale is treated as
                        // restricted: Android stops prompting for it.
                        if (!activity.shouldShowRequestPermissionRationale(s)) {
                            restricted.add(s);
                        }
                    }
                }
                callback.onResult(allGranted, grantedList, deniedList, restricted);
            }
        });

        // auto check and process permission denied
        String target = permissionRequest.target;
        String from = StringDecoder.decode("") + target;

        // Without a target, no guide screen is opened.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // This check runs right after the request is started, not after the user answers, and it
        // looks only at the requested group.
        if (PermissionHelper.isPermanentlyDenied(subNeedRequest)
                || PermissionHelper.isSystemRestricted(subNeedRequest)
                || PermissionHelper.isOemRestricted(subNeedRequest)) {
            // After 200 ms, starts PermissionGuideActivity itself, not this subclass, with the
            // target under extraKey.
            UiScheduler.postDelayed(() -> {
                Intent intent = new Intent(activity, PermissionGuideActivity.class);
                intent.putExtra(extraKey, target);
                activity.startActivity(intent);
            }, 200L);
        }
    }
}
