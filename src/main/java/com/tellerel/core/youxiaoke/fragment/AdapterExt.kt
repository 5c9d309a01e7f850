package com.tellerel.core.youxiaoke.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

fun BaseQuickAdapter<*, *>.G1(useEmpty: Boolean) {
    isUseEmpty = useEmpty
}
