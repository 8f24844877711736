package com.calvevan.major.business.flow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import unnamed.PermissionChecker
import unnamed.StringDecoder

class OverlayPermissionContract : ActivityResultContract<Void?, Boolean>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + context.packageName))
        } else {
            Intent()
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return PermissionChecker.isGranted()
    }
}
