/*
 * Converts dp to pixels and opens a game's detail screen, passing its id as the "id" extra.
 */
package com.tellerel.core.utils

import android.content.*
import androidx.fragment.app.Fragment
import com.tellerel.core.activities.GameDetailActivity

object DensityUtils {
    /**
     * Adding 0.5 rounds to nearest: 44dp at density 2 gives 88 pixels.
     */
    fun dip(fragment: Fragment, dp: Int) = (dp * fragment.resources.displayMetrics.density + 0.5f).toInt()
}

object GameNavigator {
    fun openGameDetail(context: Context, id: String) =
        context.startActivity(Intent(context, GameDetailActivity::class.java).putExtra("id", id))
}
