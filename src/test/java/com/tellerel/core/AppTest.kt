/*
 * Drives MainActivity under Robolectric against a loopback ApiServer, checks the screen as
 * flattened text, and polls because data arrives on a background thread.
 */
package com.tellerel.core

import android.content.*
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.*
import com.google.gson.JsonArray
import com.tellerel.core.activities.*
import com.tellerel.core.youxiaoke.fragment.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A fresh server on a free port for each test; stop closes it afterward.
     */
    private val server = ApiServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same file SettingsConfig reads, so writes here change the URLs the app requests.
     */
    private val prefs = app.getSharedPreferences("settings", 0)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * Expected flattened text: each visible TextView adds its text and a semicolon, in layout
     * order.
     */
    private val games = "RPG;Sky;RPG·MMO;Orc;RPG·War;Puzzle;Gem;Puzzle·Match;"
    private val accounts = "Sky;RPG;MMO;sky1;复制;pw1;复制;复制链接;VIP:;V26;复制;Gem;gem2;复制;pw2;复制;复制链接;"

    @After fun stop() = server.stop()

    private fun setBaseUrl(url: String) = prefs.edit().putString("base_url", url).commit()

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper so posted callbacks run,
     * which allows about five seconds before failing.
     */
    private fun waitFor(check: () -> Boolean) =
        assertTrue((1..500).any { Thread.sleep(10); shadowOf(getMainLooper()).idle(); check() })

    private fun view(id: Int): View = controller.get().findViewById(id)!!

    /**
     * A view that is not visible contributes nothing, and neither do its children.
     */
    private fun View.shown(): String = if (visibility != View.VISIBLE) "" else when (this) {
        is TextView -> "$text;"
        is ViewGroup -> (0 until childCount).joinToString("") { getChildAt(it).shown() }
        else -> ""
    }

    private fun started() = shadowOf(app).nextStartedActivity

    @Test fun start() {
        setBaseUrl(server.url)
        controller.setup()
        waitFor { view(R.id.rightRv).shown() == games && view(R.id.accRv).shown() == accounts }
    }

    @Test fun accountsReloadOnResumeAndMayBeEmpty() {
        start()
        ((view(R.id.accRv) as RecyclerView).adapter as AccountFragment.AccountAdapter).run { setList(List(2) { data[0] }) }
        // substringBefore("Gem") keeps the first account's text, which shows twice once the list
        // holds two copies of it.
        waitFor { view(R.id.accRv).shown() == accounts.substringBefore("Gem").repeat(2) }
        server.data.add("accountList", JsonArray())
        // Pausing and resuming fetches the account list again, which the server now returns empty.
        controller.pause().resume()
        waitFor { view(R.id.accRv).shown() == "暂无账号;" }
    }

    @Test fun copyActionsFillTheClipboard() {
        start()
        for ((id, text) in mapOf(R.id.copy1 to "sky1", R.id.copy2 to "pw1", R.id.copyurl to "http://localhost/1.apk", R.id.copy to "V26")) {
            view(id).performClick()
            assertEquals(text, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        }
        // One toast for each copy click.
        assertEquals(4, ShadowToast.shownToastCount())
        prefs.edit().putBoolean("copy_url", false).commit()
        controller.pause().resume()
        // With copy_url off, the copy-link control is hidden, so its text drops out of every
        // account.
        waitFor { view(R.id.accRv).shown() == accounts.replace("复制链接;", "") }
    }

    @Test fun customerServiceOpensItsAddress() {
        start()
        view(R.id.customerService).performClick()
        assertEquals(Intent.ACTION_VIEW to server.url + "service", started().run { action to dataString })
    }

    @Test fun gamesShowInThreeColumnsUnderTheTitleBar() {
        start()
        // 44dp and the 24dp status bar, at xhdpi
        assertEquals(136, view(R.id.titleView).height)
        assertEquals(3, ((view(R.id.botRv) as RecyclerView).layoutManager as GridLayoutManager).spanCount)
    }

    @Test fun tappingTheLoadingViewRetries() {
        // A request to port 1 is expected to fail, which leaves the loading view showing.
        setBaseUrl("http://127.0.0.1:1/")
        controller.setup()
        // Lets the failed request finish before the URL is switched to the server.
        Thread.sleep(300)
        setBaseUrl(server.url)
        (view(R.id.root) as ViewGroup).getChildAt(0).performClick()
        // Tapping runs the refresh block, which now reaches the server.
        waitFor { view(R.id.root).shown() == games }
    }

    @Test fun searchOpensSearchActivity() {
        start()
        view(R.id.search).performClick()
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
    }

    @Test fun tappingAGameOpensItsDetail() {
        start()
        (view(R.id.botRv) as ViewGroup).getChildAt(0).performClick()
        assertEquals(GameDetailActivity::class.java.name to "11", started().run { component!!.className to getStringExtra("id") })
    }
}
