/*
 * Initializes SettingsConfig before anything reads it, and gives ToastUtils the application
 * context.
 */
package com.tellerel.core

import android.app.Application
import com.gushenge.core.ToastUtils
import com.tellerel.core.data.local.settings.SettingsConfig

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SettingsConfig.init(this)
        ToastUtils.context = this
    }
}
