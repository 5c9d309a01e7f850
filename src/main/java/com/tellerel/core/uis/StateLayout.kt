/*
 * A ViewAnimator that keeps a tap-to-refresh placeholder at child 0, added in init before any
 * inflated children, so showContent shows the first child added after it.
 */
package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.*

// Shows the content or a loading view, which runs onRefresh's block when tapped or on
// showLoading(true).
class StateLayout(context: Context, attrs: AttributeSet?) : ViewAnimator(context, attrs) {
    // Defaults to a no-op, so refreshing before onRefresh is called does nothing.
    private var refresh = {}

    init {
        addView(TextView(context).apply {
            text = "加载中，点击刷新"
            setOnClickListener { showLoading(true) }
        })
    }

    fun onRefresh(block: () -> Unit) {
        refresh = block
    }

    fun showLoading(refresh: Boolean) {
        displayedChild = 0
        // this.refresh is the stored block; the parameter of the same name shadows it.
        if (refresh) this.refresh()
    }

    fun showContent() {
        displayedChild = 1
    }
}
