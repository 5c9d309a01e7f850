/*
 * Implementers write onClicked, and onClick forwards every click to it.
 */
package com.tellerel.core.uis

import android.view.View

interface ClickListener : View.OnClickListener {
    fun onClicked(v: View?)

    override fun onClick(v: View?) = onClicked(v)
}
