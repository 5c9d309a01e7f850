/*
 * Hosts the main screen, inflated from the activity_main layout.
 */
package com.tellerel.core

import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity(R.layout.activity_main)
