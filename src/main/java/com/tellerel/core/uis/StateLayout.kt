package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.*

// Shows a loading view, which refreshes when tapped, or its content: E sets what a refresh
// runs, V shows the loading view (and refreshes when asked), x shows the content.
class StateLayout(context: Context, attrs: AttributeSet?) : ViewAnimator(context, attrs) {
    private var refresh = {}

    init {
        addView(TextView(context).apply {
            text = "加载中，点击刷新"
            setOnClickListener { V(true) }
        })
    }

    fun E(block: () -> Unit) {
        refresh = block
    }

    fun V(refresh: Boolean) {
        displayedChild = 0
        if (refresh) this.refresh()
    }

    fun x() {
        displayedChild = 1
    }
}
