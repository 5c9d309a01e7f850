/*
 * Shows game categories, each with a grid of its games. The fragment sets the title bar height,
 * puts root into its loading state and calls loadSortList, which fetches the categories, shows the
 * content and attaches a SortAdapter; a refresh repeats that fetch. SortAdapter requests page 1 of
 * a category's games each time a row is bound. GameAdapter fills that row's grid, and a tap on a
 * game opens its detail page.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.StatusBarUtils
import com.tellerel.core.R
import com.tellerel.core.activities.SearchActivity
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.data.remote.repository.DataRepository
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.http.bean.GameLeftBeanItem
import com.tellerel.core.uis.ClickListener
import com.tellerel.core.utils.DensityUtils
import com.tellerel.core.utils.GameNavigator
import kotlinx.android.synthetic.main.fragment_game_ke.*
import org.jetbrains.anko.support.v4.startActivity

class GameFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; loadSortList's callback uses it for the list's layout manager.
     */
    lateinit var context: Activity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = requireActivity()
        return inflater.inflate(R.layout.fragment_game_ke, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Title bar height: 44dp plus the status bar
        StatusBarUtils.setHeight(
            titleView,
            DensityUtils.dip(this, 44) + StatusBarUtils.getStatusBarHeight(requireActivity())
        )

        // The block passed to onRefresh calls loadSortList again.
        root.onRefresh{
            loadSortList()
        }
        search.setOnClickListener(object : ClickListener {
            override fun onClicked(v: View?) {
                startActivity<SearchActivity>()
            }
        })
        // showLoading(false) runs before the first load, and showContent() runs once the sort list
        // arrives.
        root.showLoading(false)
        loadSortList()

    }
    /**
     * Each result replaces rightRv's layout manager and adapter, and a response that lands after
     * the view is gone is dropped.
     */
    private fun loadSortList() {
        DataRepository.getSortList {
            view ?: return@getSortList
            root.showContent()
            rightRv. layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = SortAdapter(R.layout.item_sort_top, this.data)
            rightRv.adapter = adapter
        }

    }

    class SortAdapter(layoutResId: Int, data: ArrayList<GameLeftBeanItem>) :
        BaseQuickAdapter<GameLeftBeanItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GameLeftBeanItem) {
            helper.setText(R.id.text,item.classifyName)
            // The row is tagged with the item it now shows before the asynchronous fetch, so the
            // callback can tell whether the holder has been rebound since.
            helper.itemView.tag = item
            DataRepository.getGameList(item.id,1){
                // Compared with equals: if the holder was rebound, say from category A to B,
                // before A's games return, the tag is B and A's result is dropped instead of
                // filling B's grid.
                if (helper.itemView.tag != item) return@getGameList
                helper.getView<RecyclerView>(R.id.botRv). layoutManager =
                    GridLayoutManager(context, 3)
                val gameAdapter = GameAdapter(R.layout.item_good_game_child, this.data.list)
                helper.getView<RecyclerView>(R.id.botRv). adapter = gameAdapter
            }
        }
    }


    class GameAdapter(layoutResId: Int, data: ArrayList<GameDetailBean>) :
        BaseQuickAdapter<GameDetailBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GameDetailBean) {
            // Replaced on each bind and capturing this item, so a tap opens the game the row shows
            // now.
            helper.itemView.setOnClickListener(object : ClickListener {
                override fun onClicked(v: View?) {
                    GameNavigator.openGameDetail(context, item.id)
                }
            })
            Glide.with(context).load(item.gameIcon).into(helper.getView<ImageView>(R.id.gameIcon))
            helper.setText(R.id.gameName,item.gameName)
            // Joins the two genre names with a middle dot, e.g. RPG and Strategy give
            // "RPG·Strategy".
            helper.setText(R.id.gameType,item.genreNameFirst +"·"+item.genreNameSencord  )

        }
    }



}
