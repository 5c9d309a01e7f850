/*
 * Reads settings from the private "settings" preferences file, with defaults for absent keys; init
 * must run first, since prefs is lateinit. The service URL defaults to the base URL plus
 * "service".
 */
package com.tellerel.core.data.local.settings

import android.content.Context
import android.content.SharedPreferences

object SettingsConfig {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    fun isCopyUrlEnabled() = prefs.getBoolean("copy_url", true)

    fun getBaseUrl() = prefs.getString("base_url", "http://localhost:8080/")!!

    fun getServiceUrl() = prefs.getString("service_url", getBaseUrl() + "service")!!
}
