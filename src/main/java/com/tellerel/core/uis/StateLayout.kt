package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.*

// Shows a loading view, which runs E's block when tapped or when V is asked to, or the content.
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
