/*
 * Opens the configured customer service URL with an ACTION_VIEW intent, then runs the caller's
 * block right after.
 */
package com.tellerel.core.helpers

import android.app.Activity
import android.content.*
import android.net.Uri
import com.tellerel.core.data.local.settings.SettingsConfig

object CustomerServiceHelper {
    fun open(activity: Activity, context: Context, block: () -> Unit) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SettingsConfig.getServiceUrl())))
        block()
    }
}
