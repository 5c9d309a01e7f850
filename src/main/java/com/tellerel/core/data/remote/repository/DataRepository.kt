/*
 * Fetches API data in the background: each call appends its path to the configured base URL,
 * parses the reply into BaseBean<T> with Gson, and posts the callback to the main thread.
 */
package com.tellerel.core.data.remote.repository

import android.os.*
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellerel.core.data.local.settings.SettingsConfig
import com.tellerel.core.http.bean.*
import java.net.URL
import kotlin.concurrent.thread

object DataRepository {
    fun getAccountList(block: BaseBean<ArrayList<AccountListBeanItem>>.() -> Unit) = get("accountList", block)

    fun getSortList(block: BaseBean<ArrayList<GameLeftBeanItem>>.() -> Unit) = get("sortList", block)

    fun getGameList(id: String, page: Int, block: BaseBean<PageBean<GameDetailBean>>.() -> Unit) =
        get("gameList?id=$id&page=$page", block)

    private inline fun <reified T> get(path: String, noinline block: BaseBean<T>.() -> Unit) {
        // Reified T lets the TypeToken keep the full generic type, so Gson builds the nested lists
        // and beans.
        val type = object : TypeToken<BaseBean<T>>() {}.type
        thread {
            // Any network or parse failure is swallowed by runCatching, so the callback never
            // runs.
            runCatching { Gson().fromJson<BaseBean<T>>(URL(SettingsConfig.getBaseUrl() + path).readText(), type) }
                .onSuccess { Handler(Looper.getMainLooper()).post { it.block() } }
        }
    }
}
