/*
 * Two empty activities that other code starts by class as navigation targets.
 */
package com.tellerel.core.activities

import android.app.Activity

class SearchActivity : Activity()

class GameDetailActivity : Activity()
