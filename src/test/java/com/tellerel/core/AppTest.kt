package com.tellerel.core

import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer

// MainActivity against the API stand-in, on the screen robolectric.properties sets.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val server = ApiServer()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", 0)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val games = "RPG;Sky;RPG·MMO;Orc;RPG·War;Puzzle;Gem;Puzzle·Match;"
    private val accounts = "Sky;RPG;MMO;sky1;复制;pw1;复制;复制链接;VIP:;V26;复制;Gem;gem2;复制;pw2;复制;复制链接;"

    @After fun stop() = server.stop()

    private fun setBaseUrl(url: String) = prefs.edit().putString("base_url", url).commit()

    private fun waitFor(check: () -> Boolean) =
        assertTrue((1..200).any { Thread.sleep(10); shadowOf(getMainLooper()).idle(); check() })

    // In a list, the first row's.
    private fun view(id: Int): View = controller.get().findViewById(id)!!

    // The texts that a user sees in this view, each followed by ";".
    private fun View.shown(): String = if (visibility != View.VISIBLE) "" else when (this) {
        is TextView -> "$text;"
        is ViewGroup -> (0 until childCount).joinToString("") { getChildAt(it).shown() }
        else -> ""
    }

    @Test fun start() {
        setBaseUrl(server.url)
        controller.setup()
        waitFor { view(R.id.rightRv).shown() == games && view(R.id.accRv).shown() == accounts }
    }
}
