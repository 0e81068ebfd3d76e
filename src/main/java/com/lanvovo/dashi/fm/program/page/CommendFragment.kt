/*
 * Shows a paged list of comments for one album and lets the user toggle a like on a comment.
 * onBindView reads the album id from the arguments, reload resets to page one, and loadData
 * fetches the current page through the API. Each reply goes through the base class's
 * handleListResponse. If the list is still empty afterwards, a single placeholder row replaces it
 * and refresh and load-more are turned off. A like toggle calls the server first and changes the
 * local count and flag only after a successful reply.
 */
package com.lanvovo.dashi.fm.program.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanvovo.dashi.fm.FmApi
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.live.commend.CommendCallback
import com.lanvovo.dashi.fm.live.model.CommentListItemModel
import com.lanvovo.dashi.fm.program.page.item.CommendViewBinder
import com.lanvovo.dashi.fm.program.page.item.EmptyViewBinder
import com.lanvovo.dashi.fm.program.page.model.EmptyModel
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils
import com.talvavan.lingjidashi.base.lib.utils.RxViews
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils
import io.reactivex.functions.Consumer

class CommendFragment : BaseRvFragment(), CommendCallback, EmptyViewBinder.Callback {
    /**
     * Stays "0" when the fragment has no arguments, because onBindView then skips the assignment.
     */
    var albumId: String = "0"

    companion object {
        const val TAG = "CommendFragment"

        fun newInstance(bundle: Bundle?): CommendFragment {
            val commendFragment = CommendFragment()
            commendFragment.arguments = bundle

            return commendFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_program_commend_fragment
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        arguments?.apply {
            // Throws if arguments exist but lack this key or hold null for it.
            albumId = getString("key_album_id")!!
        }

    }

    override fun reload() {
        // Clearing the rows and resetting the page makes the next fetch rebuild the list from page
        // one instead of appending.
        items.clear()
        currentPage = 1
        statusView.showLoading()
        loadData()
    }

    override fun loadData() {
        loadComments(albumId, currentPage)
    }

    override fun bindAdapter(adapter: RAdapter) {
        adapter.register(
            CommentListItemModel::class.java,
            CommendViewBinder(true, listener)
        )
        adapter.register(
            EmptyModel::class.java,
            EmptyViewBinder(this, getString(R.string.fm_program_no_comment))
        )
    }

    private fun loadComments(albumId: String, nextPage: Int) {
        FmApi.getAlbumComments(getHostContext(), TAG, albumId, nextPage.toString())
            .compose(SchedulerUtils.applySchedulers())
            .`as`(AutoDisposeUtils.bindLifecycle(this))
            .subscribe(
                Consumer<HttpModel<HttpListModel<CommentListItemModel>>> { httpModel ->
                    handleListResponse(httpModel)
                    // The title header is visible only while at least one row exists after
                    // handleListResponse.
                    if (items.size > 0) {
                        view!!.findViewById<TextView>(R.id.title)!!.visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<TextView>(R.id.title)!!.visibility = View.GONE
                        statusView.showContent()
                        items.add(EmptyModel())
                        adapter.notifyDataSetChanged()
                        // With both gestures off, the placeholder screen cannot be pulled to
                        // refresh or paged further.
                        refreshLayout.setEnableRefresh(false)
                        refreshLayout.setEnableLoadMore(false)

                    }

                },
                Consumer<Throwable> {
                    // Either spinner could have started this request, so both are stopped before
                    // showing the error state.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    statusView.showError()
                }
            )
    }


    val listener = this

    override fun toggleLike(audioId: Int, commentId: Int, position: Int) {
        FmApi.reportComment(getHostContext(), TAG, audioId.toString(), commentId.toString())
            .compose(SchedulerUtils.applySchedulers())
            .`as`(AutoDisposeUtils.bindLifecycle(this))
            .subscribe(Consumer<HttpModel<Any>> {
                if (it.success()) {
                    // position indexes items and is cast to a comment row. For example, isZan true
                    // with zanTotal 5 becomes zanTotal 4 with isZan false.
                    val model = items[position] as CommentListItemModel
                    if (model.isZan) {
                        model.zanTotal = model.zanTotal - 1
                    } else {
                        model.zanTotal = model.zanTotal + 1
                    }
                    model.isZan = !model.isZan
                    // Only the touched row is redrawn.
                    adapter.notifyItemChanged(position)
                }
            }, RxViews.errorConsumer())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
