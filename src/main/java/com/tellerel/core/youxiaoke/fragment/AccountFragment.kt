/*
 * Shows the user's game accounts as a list, each row with the game's icon, name, account,
 * password, labels and gift codes, plus buttons that put the account, password, download path or a
 * gift code on the clipboard. The fragment fetches the list through DataRepository.getAccountList
 * when its view is created and again on every resume, and each result gets a new AccountAdapter.
 * AccountAdapter binds one account per row and builds a nested GiftAdapter for that account's gift
 * bags.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.adapters.LabelAdapter
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.data.local.settings.SettingsConfig
import com.tellerel.core.data.remote.repository.DataRepository
import com.tellerel.core.helpers.CustomerServiceHelper
import com.tellerel.core.http.bean.AccountListBeanItem
import com.tellerel.core.http.bean.Giftbag
import com.tellerel.core.uis.ClickListener
import kotlinx.android.synthetic.main.fragment_account_ke.*

class AccountFragment: BaseFragment() {
    // Set in onCreateView from requireActivity(), so reading it earlier throws
    // UninitializedPropertyAccessException; the nested adapter classes cannot reach it.
    lateinit var context: Activity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = requireActivity()
        return inflater.inflate(R.layout.fragment_account_ke, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Each return to the foreground fetches the list again and replaces the adapter.
        loadAccounts()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAccounts()

        customerService.setOnClickListener {
            CustomerServiceHelper.open(context, context) { }
        }
    }
    // The callback builds a new layout manager and AccountAdapter over the returned data every
    // time, so a reload discards the old adapter instead of updating it.
    private fun loadAccounts(){
        DataRepository.getAccountList {
            // The response can arrive after the view is destroyed, and without this check the
            // accRv lookup would find no view.
            view ?: return@getAccountList
            accRv.layoutManager= LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = AccountAdapter(R.layout.item_account_list, this.data)
            accRv.adapter = adapter
            // With isUseEmpty on, the adapter shows the R.layout.empty view in place of rows when
            // the data list has no items.
            adapter.isUseEmpty = true
            adapter.setEmptyView(R.layout.empty)
        }
    }

    // Showing or hiding the fragment triggers no reload; only onViewCreated and onResume fetch the
    // list.
    override fun onHiddenChanged(hidden: Boolean) {

    }

    // A nested, not inner, class: context inside convert and the click handlers is the adapter's
    // own context, not the fragment's field.
    class AccountAdapter(layoutResId: Int, data: ArrayList<AccountListBeanItem>) :
        BaseQuickAdapter<AccountListBeanItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Every setting here is made on each bind, in both branches, because a recycled holder
         * still carries the previous row's adapters, visibility and listeners.
         */
        override fun convert(helper: BaseViewHolder, item: AccountListBeanItem) {
            helper.setText(R.id.game_name,item.gameName)
            Glide.with(context).load(item.gameIcon).into(helper.getView<ImageView>(R.id.icon_img))
            helper.setText(R.id.gamename,item.account)
            helper.setText(R.id.adminname,item.password)
            // The labels list gets an adapter only when there is a label, else none.
            if(!item.gameLabels.isNullOrEmpty()) {
                val bq = helper.getView<RecyclerView>(R.id.bqRv)
                val adapter = LabelAdapter(R.layout.item_game_labels,item.gameLabels)
                bq.adapter = adapter
            } else helper.getView<RecyclerView>(R.id.bqRv).adapter = null
            helper.getView<RecyclerView>(R.id.giftRv).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val giftAdapter =
                GiftAdapter(R.layout.item_account_gift, item.giftbags)
            // An empty gift list hides giftRv, and giftAdapter is then never attached.
            helper.setVisible(R.id.giftRv, true)
            if(item.giftbags.isNotEmpty())helper.getView<RecyclerView>(R.id.giftRv).adapter = giftAdapter
            else helper.getView<RecyclerView>(R.id.giftRv).visibility=View.GONE


            // The copy-path row follows the setting on each bind; its click listener is attached
            // either way but can only be tapped while the row is visible.
            if(SettingsConfig.isCopyUrlEnabled())
                helper.getView<LinearLayout>(R.id.copyurl).visibility=View.VISIBLE
            else
                helper.getView<LinearLayout>(R.id.copyurl).visibility=View.GONE

            // Each listener captures the item bound now, so a recycled row copies its current
            // account's values, not the previous account's.
            helper.getView<LinearLayout>(R.id.copyurl).setOnClickListener(object :ClickListener{
                override fun onClicked(v: View?) {
                    val cmb =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("androidPath", item.androidPath)
                    cmb.setPrimaryClip(myClip)
                    ToastUtils.showToast("已复制请到浏览器下载游戏")
                }
            })

            helper.getView<TextView>(R.id.copy1).setOnClickListener(object :ClickListener{
                override fun onClicked(v: View?) {
                    val cmb =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("account", item.account)
                    cmb.setPrimaryClip(myClip)
                    ToastUtils.showToast("已复制请到浏览器下载游戏")
                }
            })
            helper.getView<TextView>(R.id.copy2).setOnClickListener(object :ClickListener{
                override fun onClicked(v: View?) {
                    val cmb =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("account", item.password)
                    cmb.setPrimaryClip(myClip)
                    ToastUtils.showToast("已复制请到浏览器下载游戏")
                }
            })
        }
    }

    // Binds one gift bag: the name gets a colon appended, so a name Starter shows as "Starter:",
    // next to its code, and the copy button puts that code on the clipboard.
    class GiftAdapter(layoutResId: Int, data: ArrayList<Giftbag>) :
        BaseQuickAdapter<Giftbag, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Giftbag) {
            helper.setText(R.id.giftName,item.giftbagName+":")
                .setText(R.id.giftContent,item.giftbagCode)


            helper.getView<TextView>(R.id.copy).setOnClickListener(object :ClickListener{
                override fun onClicked(v: View?) {
                    val cmb =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("giftbagCode", item.giftbagCode)
                    cmb.setPrimaryClip(myClip)
                    ToastUtils.showToast("已复制请到浏览器下载游戏")
                }
            })
        }
    }
}
