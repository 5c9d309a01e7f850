package com.tellerel.core.youxiaoke.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

// Switches the empty view (see setEmptyView) on or off.
fun BaseQuickAdapter<*, *>.G1(useEmpty: Boolean) {
    isUseEmpty = useEmpty
}
