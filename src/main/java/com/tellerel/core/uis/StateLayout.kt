package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.*

// Shows a loading view, which refreshes when tapped, or its content.
class StateLayout(context: Context, attrs: AttributeSet?) : ViewAnimator(context, attrs) {
    private var refresh = {}

    init {
        addView(TextView(context).apply {
            text = "加载中，点击刷新"
            setOnClickListener { V(true) }
        })
    }

    // Sets what a refresh runs.
    fun E(block: () -> Unit) {
        refresh = block
    }

    // Shows the loading view; with refresh true, runs the refresh too.
    fun V(refresh: Boolean) {
        displayedChild = 0
        if (refresh) this.refresh()
    }

    // Shows the content.
    fun x() {
        displayedChild = 1
    }
}
