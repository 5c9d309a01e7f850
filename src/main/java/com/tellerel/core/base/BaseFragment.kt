/*
 * An open Fragment subclass for screens to extend; it adds nothing.
 */
package com.tellerel.core.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
