// Stand-in for gushenge's ToastUtils, which no registry serves: shows a short toast.
package com.gushenge.core

import android.content.Context
import android.widget.Toast

object ToastUtils {
    lateinit var context: Context

    fun showToast(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
