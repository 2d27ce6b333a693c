/*
 * Lists the users who visited the current user's profile in a two-column staggered grid, fetching
 * 20 at a time from listProfileVisitors. onCreate inflates the binding and calls initContent,
 * which wires the toolbar, adapter, refresh layout and cover before loading page 1. The page field
 * is shared between loadVisitors and its callback. It holds the next page to request, or -1 once
 * the server reports no more, which stops further requests. Non-VIP users see the coverBg overlay
 * and can open only the first visitor; other taps open the membership dialog.
 */
package com.rentalia.app.ui.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.data.UserVisitor
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.home.view.SpaceItemDecoration
import com.rentalia.app.ui.profile.adapter.UserVisitorAdapter
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.UserVisitorsActivityBinding
import org.greenrobot.eventbus.Subscribe
import app.scheduler.MainThreadSchedulers
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers

class UcomiUserVisitorsActivity : UcomiActivity() {
    companion object

    private lateinit var binding: UserVisitorsActivityBinding
    private lateinit var adapter: UserVisitorAdapter

    private fun initView() {}
    private fun initContent() {
        binding.toolbarBack.setOnClickListener {
            onBackClick(it)
        }
        // The first title uses the count passed in the intent, defaulting to 0; a later response
        // with a positive total overwrites it.
        binding.toolbarTitle.text = getString(
            R.string.ucomi_string_likes_you_count,
            intent.getIntExtra("visitor_count", 0)
        )
        adapter = UserVisitorAdapter(this)
        binding.coverBg.setOnClickListener { onMembershipClick(it) }
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Gap strategy 0 is GAP_HANDLING_NONE, so the manager does not move items to fill gaps
        // between columns.
        layoutManager.setGapStrategy(0)
        binding.visitorList.setLayoutManager(layoutManager)
        binding.visitorList.adapter = adapter
        binding.visitorList.addItemDecoration(
            SpaceItemDecoration(
                this,
                8f,
                2
            )
        )
        adapter.itemCallback = { position, user ->
            onUserItemClick(position, user)
        }
        // Pull-to-refresh is disabled here, so further requests come from load-more; onRefresh
        // still resets to page 1 if it is invoked.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(
                it
            )
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(
                it
            )
        }
        page = 1
        loadVisitors()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onMembershipClick(v: View) {
        GetMemberShipDialogActivity.start(this, 9)
    }

    private fun onRefresh(event: RefreshLayout) {
        // Resetting to 1 makes the response replace the adapter's users instead of appending to
        // them.
        page = 1
        loadVisitors()
    }

    private fun onLoadMore(event: RefreshLayout) {
        loadVisitors()
    }

    private val isVip: Boolean
        get() = UcomiApplication.instance.currentUser.isVip
    private var page = 1
    private fun loadVisitors() {
        // -1 means an earlier response had has_more false, so the load-more spinner is closed
        // without a request.
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // page can be reassigned in onSuccess, so onEnd checks this captured p to know whether the
        // request was for the first page.
        val p = page
        addDisposable(UcomiApplication.getApplication().apiService.listProfileVisitors(p, 20)
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<UserVisitor>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserVisitor>>?) {
                    if (rsp != null && rsp.code == 0) {
                        if (rsp.data.total > 0) {
                            binding.toolbarTitle.text =
                                getString(R.string.ucomi_string_likes_you_count, rsp.data.total)
                        }
                        // This check runs before page is advanced below. For example, has_more
                        // true with data.page 1 sets page to 2 for the next load; has_more false
                        // sets -1.
                        if (page == 1) {
                            adapter.setUsers(rsp.data.records)
                        } else {
                            adapter.addUsers(rsp.data.records)
                        }
                        page = if (rsp.data.has_more) {
                            rsp.data.page + 1
                        } else {
                            -1
                        }
                    }
                }

                // Both spinners are stopped here, and load-more is disabled once page is -1. For
                // the first page only, an empty adapter shows the empty view and hides the cover.
                // Otherwise the cover is shown only to non-VIP users.
                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    if (page == -1) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                    if (p == 1) {
                        if (adapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_data)
                            )
                            binding.coverBg.visibility = View.GONE
                        } else {
                            removeEmptyView()
                            binding.coverBg.visibility = if (isVip) View.GONE else View.VISIBLE
                        }
                    }
                }
            })
        )
    }

    private fun onUserItemClick(position: Int, item: Any?) {
        // Position 0 opens for everyone, while any other position needs VIP. Anything that fails
        // this check, including an item that is not a User, opens the membership dialog with 9.
        if (item is User && (UcomiApplication.instance.currentUser.isVip || position == 0)) {
            UcomiPageRouter.openProfileDetail(this, (item as User).uid)
        } else {
            GetMemberShipDialogActivity.start(this, 9)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserVisitorsActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initView()
        initContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: UcomiEventProfileUserInfoChanged?) {
        adapter.notifyDataSetChanged()
        binding.coverBg.visibility = if (isVip) View.GONE else View.VISIBLE
    }
}
