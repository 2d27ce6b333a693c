/*
 * Shows the user's block list as a paged, pull-to-refresh list in which tapping a row unblocks
 * that user. onCreate sets up the RecyclerView, the adapter's click listener and the refresh
 * layout, then loads page 1. Refresh resets page to 1, while load-more asks for whatever page
 * currently holds. The page field is the shared cursor: each successful response sets it to the
 * next page or to -1 when the server reports no more records, and loadPage stops at -1. A tapped
 * row leaves the adapter at once, then the unblock request runs, and afterwards the empty view is
 * shown or removed.
 */
package com.rentalia.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.CommonEmptyView
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.ui.profile.adapter.BlockListUserAdapter
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.BlockListActivityBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 黑名单列表。 */
class UcomiBlockListActivity : UcomiActivity() {
    companion object {
        /**
         * A null context is ignored. Otherwise the screen is launched with a plain intent that
         * carries no extras.
         */
        fun start(context: Context?) {
            if (context == null) return
            val starter = Intent(context, UcomiBlockListActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var binding: BlockListActivityBinding
    /**
     * Next page to request, starting at 1. It becomes -1 once the server says no records remain,
     * and loadPage then only closes the load-more spinner.
     */
    private var page = 1
    lateinit var blockedUserAdapter: BlockListUserAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        blockedUserAdapter = BlockListUserAdapter(this)
        binding.blockingList.layoutManager = LinearLayoutManager(this)
        binding.blockingList.adapter = blockedUserAdapter
        // Adds a 17 dp gap below every row, turned into pixels through toPixelSize.
        binding.blockingList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = dpToPx(this@UcomiBlockListActivity, 17f)
            }
        })
        // The row is removed from the adapter before the unblock request is sent, so the list
        // changes without waiting for the server.
        blockedUserAdapter.setListener(object : BlockListUserAdapter.OnUserClickListener {
            override fun onUserClick(position: Int, user: User) {
                blockedUserAdapter.removeUser(position)
                unblockUser(this@UcomiBlockListActivity, user)
            }
        })
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> onRefresh(this, refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> onLoadMore(this, refreshLayout) }
        // The first load runs with page still 1, so its records replace the adapter contents.
        loadPage()

        binding.backButton.setOnClickListener { view: View -> onBackClick(this, view) }
    }

    private fun loadPage() {
        // Captured before the request so that onEnd can tell a first-page load from a load-more,
        // even after onSuccess has moved page on.
        val requestPage = page
        if (requestPage == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        addDisposable(
            UcomiApplication.getInstance().apiService.listBlacklist(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<User>>?>() {
                    override fun onSuccess(resp: CommonRsp<RspRecordsParams<User>>?) {
                        // A null response or a non-zero code leaves both the adapter and page
                        // unchanged, so the next load asks for the same page again.
                        if (resp != null && resp.code == 0) {
                            if (page == 1) {
                                blockedUserAdapter.replaceUsers(resp.data.records)
                            } else {
                                blockedUserAdapter.appendUsers(resp.data.records)
                            }
                            // For example, a reply for page 2 with has_more true sets page to 3.
                            // With has_more false it sets page to -1.
                            page = if (resp.data.has_more) resp.data.page + 1 else -1
                        }
                    }

                    // Clears both the refresh and load-more spinners. If the first page came back
                    // empty, both gestures are turned off and the empty view is shown in
                    // empty_container; otherwise any earlier empty view is removed.
                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (requestPage == 1) {
                            if (blockedUserAdapter.isEmpty()) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                binding.refreshLayout.setEnableRefresh(false)
                                showEmptyView(this@UcomiBlockListActivity, R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                            } else {
                                showEmptyOrFinish(this@UcomiBlockListActivity)
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                })
        )
    }

    /**
     * The context argument is not used; this only forwards to requestUnblock.
     */
    private fun unblockUser(context: Context, user: User) {
        requestUnblock(user)
    }

    private fun requestUnblock(user: User) {
        addDisposable(
            UcomiApplication.getInstance().apiService.removeFromBlacklist(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<*>>() {
                    // The response is not inspected, because the click handler has already updated
                    // the adapter.
                    override fun onSuccess(resp: CommonRsp<*>) {
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Checked once the request ends, so unblocking the last remaining row
                        // brings up the empty view.
                        if (blockedUserAdapter.isEmpty()) {
                            showEmptyView(this@UcomiBlockListActivity, R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                        } else {
                            showEmptyOrFinish(this@UcomiBlockListActivity)
                        }
                    }
                })
        )
    }

    private fun onBackClick(activity: UcomiBlockListActivity, v: View) {
        onBackPressed()
    }

    private fun onRefresh(activity: UcomiBlockListActivity, refreshLayout: RefreshLayout) {
        page = 1
        loadPage()
    }

    private fun onLoadMore(activity: UcomiBlockListActivity, refreshLayout: RefreshLayout) {
        loadPage()
    }

    private fun showEmptyView(activity: UcomiBlockListActivity, containerResId: Int, iconResId: Int, text: CharSequence): CommonEmptyView {
        return activity.showEmptyViewById(containerResId, iconResId, text)
    }

    private fun showEmptyOrFinish(activity: UcomiBlockListActivity) {
        activity.removeEmptyView()
    }

    private fun dpToPx(activity: UcomiBlockListActivity, dp: Float): Int {
        return activity.toPixelSize(dp)
    }
}
