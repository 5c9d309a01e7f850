// Stand-in for Anko's Fragment.startActivity (no registry serves Anko): starts activity T.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Unlike Anko's version, this takes no extra pairs.
 */
inline fun <reified T : Activity> Fragment.startActivity() = startActivity(Intent(requireContext(), T::class.java))
