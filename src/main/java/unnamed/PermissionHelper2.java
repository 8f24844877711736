/*
 * Requests one runtime permission through PermissionUtils and throttles repeat requests by
 * comparing the current time with two millisecond timestamps held on a shared instance.
 * requestPermission calls back to the caller and may show PermissionTipDialog, which links to the
 * app's system settings page. requestPermissionWithSdkCheck has no caller callbacks: each early
 * exit and each request result ends in PromoManager.scheduleAdChecks with 1 or 2. Before either
 * method starts a system request, it calls updateRequestTime and recordPermission, and every
 * result callback calls clearRecords.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.cyridor.yun.standard.PermissionTipDialog;

import java.util.List;

/**
 * 权限请求辅助工具类
 * 提供统一的权限请求流程，包含权限说明弹窗和频控逻辑
 */
public class PermissionHelper2 {
    public static final String label = StringDecoder.decode("");

    /**
     * Epoch milliseconds, where 0 means no value. requestPermissionWithSdkCheck checks it against
     * a 24-hour window.
     */
    public long lastRequestTime;
    /**
     * Epoch milliseconds, where 0 means no value. requestPermission checks it against a 24-hour
     * window.
     */
    public long lastDenyTime;
    public PermissionRecord permissionRecord;

    // 单例实现（双重检查锁）
    public static PermissionHelper2 instance;

    /**
     * Creates the instance lazily. The second null check inside the class lock stops two threads
     * that both passed the first check from each building one.
     */
    public static PermissionHelper2 getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper2.class) {
                if (instance == null) {
                    instance = new PermissionHelper2();
                }
            }
        }
        return instance;
    }


    /**
     * Loads both timestamps from a PreferenceStore2 on the application context, so the throttle
     * checks can see values stored before this instance existed.
     */
    public PermissionHelper2() {
        // 使用全局Context
        PreferenceStore2 preferenceStore = new PreferenceStore2(SdkConfig.getAppContext(), StringDecoder.decode(""));
        this.lastRequestTime = preferenceStore.getLong(StringDecoder.decode(""));
        this.lastDenyTime = preferenceStore.getLong(StringDecoder.decode(""));
        this.permissionRecord = new PermissionRecord();
    }

    /**
     * 请求权限（带说明弹窗和频控）
     * 
     * @param activity 当前Activity
     * @param rationaleText 权限说明文本
     * @param onGranted 权限授予回调
     * @param onDenied 权限拒绝回调（包括频控情况）
     */
    public void requestPermission(Activity activity, String rationaleText, Runnable onGranted, Runnable onDenied) {
        // 1. 检查是否已有权限
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // An already granted permission returns here without touching timestamps, the record
            // or any dialog.
            onGranted.run();
            return;
        }

    
        // 2. 如果传入的文本为空，使用默认文本
        final String tipText = TextUtils.isEmpty(rationaleText) ? StringDecoder.decode("") : rationaleText;
        
        // 3. 检查是否在24小时内拒绝过
        if (lastDenyTime != 0 && (System.currentTimeMillis() - lastDenyTime) < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            // 在24小时内拒绝过，直接显示设置对话框
            onDenied.run();
            // The caller's denial callback has already run by the time the settings dialog opens,
            // and no system prompt is made in this branch.
            showSettingsDialog(activity, tipText);
            return;
        }

        // 4. 更新请求时间并记录
        updateRequestTime(StringDecoder.decode(""));
        // The record holds the tip text only while the request is pending, because both result
        // callbacks clear it.
        recordPermission(tipText);

        // 5. 记录开始时间
        long startTime = System.currentTimeMillis();

        // 6. 请求权限
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
            .rationale(new PermissionUtils.OnRationaleListener() {
                // Calling again(true) continues straight to the system request, so the library
                // shows no rationale screen of its own.
                @Override
                public void rationale(UtilsTransActivity utilsTransActivity, ShouldRequest shouldRequest) {
                    // 直接请求权限
                    shouldRequest.again(true);
                }
            })
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // 清理记录
                    clearRecords();
                    // 权限授予成功
                    onGranted.run();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // 清理记录
                    clearRecords();

                    // Null and empty lists both count as no entries.
                    boolean hasDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                    boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;

                    // 判断是否是快速拒绝（500ms内）
                    long currentTime = System.currentTimeMillis();
                    // startTime is taken before request(), so this span covers the whole prompt.
                    // For example, start 1000 and callback 1300 gives 300, which is under 500.
                    long elapsedTime = currentTime - startTime;

                    // 同时存在永久拒绝和拒绝的权限，且是快速拒绝时，展示前往设置的弹框
                    if (hasDeniedForever && hasDenied && elapsedTime < 500) {
                        // The settings dialog appears only when both lists have entries and the
                        // result came within 500 ms. onDenied runs in either case.
                        showTipDialog(PermissionHelper2.this, activity, tipText);
                    }

                    // 权限被拒绝
                    onDenied.run();
                }
            })
            .theme(ScreenUtils::setFullScreen)
            .request();
    }

    /**
     * 显示权限说明对话框
     * 
     * @param paramObj 目标实例
     * @param activity 当前Activity
     * @param message 权限说明消息
     */
    public static void showTipDialog(PermissionHelper2 paramObj, Activity activity, String message) {
        // Forwards to the instance method, so this static entry point needs a non-null instance.
        paramObj.showSettingsDialog(activity, message);
    }

    /**
     * 显示系统设置对话框
     */
    public final void showSettingsDialog(Activity activity, String message) {
        // Shows a dialog with a title, the message, a confirm action that opens this app's
        // settings page, and a cancel action that does nothing.
        new PermissionTipDialog(activity).show(
                StringDecoder.decode(""),
                message,
                new Runnable() {
                    @Override
                    public void run() {
                        // 跳转到应用设置页
                        ToastUtils.showLong(StringDecoder.decode(""));
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // The URI's scheme-specific part is this activity's package name, so the
                        // settings screen opens for this app.
                        intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                        // Adds FLAG_ACTIVITY_NEW_TASK to the settings intent before startActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // 取消
                    }
                }
        );
    }

    /**
     * 更新请求时间
     */
    public void updateRequestTime(String permissionKey) {
        long currentTime = System.currentTimeMillis();
        // 使用全局Context
        PreferenceStore2 preferenceStore = new PreferenceStore2(SdkConfig.getAppContext(), StringDecoder.decode(""));

        // Every key is written to storage, but only the two matched keys below also update the
        // in-memory fields the throttle checks read.
        preferenceStore.putLong(permissionKey, currentTime);

        // 更新内存变量
        if (StringDecoder.decode("").equals(permissionKey)) {
            this.lastRequestTime = currentTime;
        } else if (StringDecoder.decode("").equals(permissionKey)) {
            this.lastDenyTime = currentTime;
        }
    }

    /**
     * 记录权限请求
     */
    public void recordPermission(String message) {
        // Hands the message to PermissionRecord, and clearRecords undoes it after the request
        // finishes.
        permissionRecord.record(message);
    }

    /**
     * 清理记录
     */
    public void clearRecords() {
        permissionRecord.clear();
    }

    /**
     * 使用SDK频控的权限检查方法
     *
     * @param context 上下文
     */
    public void requestPermissionWithSdkCheck(Context context) {
        // 1. 渠道与指定值相同时，不进行任何权限请求
        if (StringDecoder.decode("").equals(SdkConfig.getChannel(context))) {
            // Outcomes map to 1 or 2. It is 1 for a matching channel, API below 23, an existing
            // grant or a new grant. It is 2 for API 29 and above, the throttle or a denial.
            PromoManager.getInstance().scheduleAdChecks(1);
            return;
        }
        // 2. Android Q (API 29) 及以上版本，不请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            PromoManager.getInstance().scheduleAdChecks(2);
            return;
        }

        // 3. Android 6.0以下版本，不请求权限
        if (Build.VERSION.SDK_INT < 23) {
            StringDecoder.decode("");
            PromoManager.getInstance().scheduleAdChecks(1);
            return;
        }

        // 4. 检查是否已有权限
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            PromoManager.getInstance().scheduleAdChecks(1);
            return;
        }

        // 5. 检查频控：如果1天内已经请求过，直接返回
        if (lastRequestTime != 0 && (System.currentTimeMillis() - lastRequestTime) < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            // With lastRequestTime 1,000,000 and now 4,600,000, the difference is 3,600,000. That
            // is under 86,400,000 (which fits in an int), so no request is made.
            PromoManager.getInstance().scheduleAdChecks(2);
            return;
        }

        StringDecoder.decode("");

        // 6. 更新请求时间并记录
        updateRequestTime(StringDecoder.decode(""));
        // An empty message is recorded because this path has no rationale text.
        recordPermission("");

        // 7. 请求权限（频控已在上面检查过）
        PermissionUtils.permission(StringDecoder.decode(""))
            .rationale(new PermissionUtils.OnRationaleListener() {
                // Continues directly to the system request with no extra dialog, the same as in
                // requestPermission.
                @Override
                public void rationale(UtilsTransActivity utilsTransActivity, ShouldRequest shouldRequest) {
                    // 直接请求权限，不显示额外弹窗
                    shouldRequest.again(true);
                }
            })
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // A grant clears the record and schedules with 1, with no settings dialog.
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // 清理记录
                    clearRecords();

                    // 权限授予成功
                    PromoManager.getInstance().scheduleAdChecks(1);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // Denial is handled the same way whether or not it is permanent: the record is
                    // cleared, 2 is scheduled and no settings dialog is shown.
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // 清理记录
                    clearRecords();

                    // 权限被拒绝
                    PromoManager.getInstance().scheduleAdChecks(2);
                }
            })
            .theme(ScreenUtils::setFullScreen)
            .request();
    }
}
