/*
 * Shapes of the JSON replies for Gson: every reply wraps its payload in data, and a game page
 * wraps its games in list.
 */
package com.tellerel.core.http.bean

class BaseBean<T>(val data: T)

class PageBean<T>(val list: ArrayList<T>)

/**
 * gameIcon and gameLabels may be null; the other fields are declared non-null.
 */
class AccountListBeanItem(
    val gameName: String, val gameIcon: String?, val account: String, val password: String,
    val gameLabels: ArrayList<String>?, val giftbags: ArrayList<Giftbag>, val androidPath: String
)

class Giftbag(val giftbagName: String, val giftbagCode: String)

class GameLeftBeanItem(val id: String, val classifyName: String)

class GameDetailBean(val id: String, val gameIcon: String?, val gameName: String, val genreNameFirst: String, val genreNameSencord: String)
