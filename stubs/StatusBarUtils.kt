// Stand-in for gushenge's StatusBarUtils, which no registry serves.
package com.gushenge.atools.util

import android.app.Activity
import android.view.View

object StatusBarUtils {
    fun setHeight(view: View, height: Int) {
        view.layoutParams.height = height
    }

    fun getStatusBarHeight(activity: Activity) =
        activity.resources.run { getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android")) }
}
