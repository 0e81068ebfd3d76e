/*
 * Shows a tab per topic category, each tab backed by its own list page. loadData asks the view
 * model for data. When its tagList LiveData delivers a non-empty list, initViewModel builds the
 * tab navigator, and setupTabs fills a pager adapter with one HotContentRvFragment per category,
 * passing the category id under TAB_ID. Tab clicks switch the pager and are tracked. refresh
 * forwards to the visible page, and a bus event triggers a reload.
 */
package com.lanvovo.dashi.fm.main.topic

import com.lanvovo.dashi.fm.FmStatistics
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.tab.CategoryTitleNavigator
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel
import com.lanvovo.dashi.fm.main.viewmodel.HotTopicViewModel
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentStateAdapter
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelFragment
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelRvFragment
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class ArticleListFragment : BaseViewModelFragment<HotTopicViewModel>() {
    /**
     * Stays null until the first non-empty list arrives, so refresh does nothing before then; each
     * later non-empty list replaces it with a new adapter.
     */
    var adapter: BaseFragmentStateAdapter? = null
    private fun setupTabs() {
        // Does nothing if tagList has no value; in practice it is only called from the observer
        // after a non-empty list.
        viewModel.tagList.value?.run {
            adapter = BaseFragmentStateAdapter(childFragmentManager, activity)
            for (i in this.indices) {
                val fragmentClassName: String = HotContentRvFragment::class.java.name
                val category = this[i]
                val bundle = Bundle().apply {
                    putString(TAB_ID, category.id)
                }
                // Each page's name is built from the tab layout's id and the position i, so page 0
                // always gets the same name for the same layout.
                adapter?.addTab(
                    BaseFragmentStateAdapter.makeFragmentName(
                        requireView().findViewById<ControllerTab>(R.id.tabLayout)!!.id,
                        i.toLong(),
                    ),
                    fragmentClassName,
                    bundle,
                    category.name
                )
            }
            requireView().findViewById<ControllerViewPager>(R.id.viewPager)!!.adapter = adapter
            // Links the indicator and the pager so that swiping the pager also moves the
            // highlighted tab.
            ViewPagerHelper.bind(
                requireView().findViewById<ControllerTab>(R.id.tabLayout)!!,
                requireView().findViewById<ControllerViewPager>(R.id.viewPager)!!
            )
        }
    }

    override fun initViewModel() {
        viewModel.tagList.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                statusView?.showContent()
                val navigator = CategoryTitleNavigator(context)
                val article = CategoryTitleTagModel().apply {
                    categories = list
                }
                navigator.setCategoryTitles(
                    article,
                    object : Callback<Int> {
                        override fun onItemSelected(position: Int) {
                            // The navigator is updated first so the tab highlight changes at once;
                            // passing false to setCurrentItem jumps to the page with no scroll
                            // animation.
                            navigator.onPageSelected(position)
                            requireView().findViewById<ControllerViewPager>(R.id.viewPager)!!
                                .setCurrentItem(
                                    position,
                                    false
                                )
                            // position indexes the same list given to the navigator, so the
                            // tracked name matches the clicked tab.
                            FmStatistics.trackTabClick(list[position].name)
                        }
                    })
                navigator.isAdjustMode = false
                val indicator: MagicIndicator = requireView().findViewById<ControllerTab>(R.id.tabLayout)!!
                indicator.navigator = navigator
                setupTabs()
            }
        })
    }

    override fun refresh() {
        // The lookup uses the pager's current index. Only a BaseViewModelRvFragment page is
        // refreshed; any other result, including null, is ignored.
        val fragment = adapter?.findFragment(requireView().findViewById<ControllerViewPager>(R.id.viewPager)!!.currentItem)
        if (fragment is BaseViewModelRvFragment<*>) {
            fragment.refresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_topic_fragment
    }

    override fun createViewModel(): HotTopicViewModel {
        return ViewModelProvider(this).get(HotTopicViewModel::class.java)
    }

    override fun loadData() {
        viewModel.getData()
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // Reload the data whenever a station data reload event is posted
        RxBus.getInstance()
            .toObservable(
                "reloadBroadCastStationData",
                String::class.java
            )
            .compose(SchedulerUtils.applySchedulers())
            .`as`(
                AutoDisposeUtils.autoDispose(
                    getLifecycleOwner()
                )
            )
            .subscribe(Consumer<String> {
                // The posted string is ignored; any event on this key reloads the data. The
                // subscription is disposed through the lifecycle owner, so no reload runs after
                // that point.
                loadData()
            })
        FmStatistics
            .trackEvent(
                "discover_content_uv",
                "发现_精选内容tab_uv"
            )
    }

    companion object {
        const val TAB_ID = "TAB_ID"
    }
}
