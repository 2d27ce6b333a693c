/*
 * Shows a paged list of hot users for the current user's region, with pull-to-refresh and
 * load-more. `page` drives the paging: refresh and `onResume` reset it to 1, and each successful
 * reply either advances it or sets it to -1. The first page replaces the adapter contents and
 * later pages are appended. After each request the refresh and load-more indicators are stopped,
 * and the empty view or load-more state is updated.
 */
package com.rentalia.app.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.BaseUcomiFragment
import com.rentalia.app.data.CollectAnchorData
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.ui.home.UserListAdapter
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback
import app.scheduler.MainThreadSchedulers
import app.ui.binding.HotFragmentBinding as FragmentHotBinding
import decoration.ItemSpacingDecoration
import io.reactivex.schedulers.Schedulers

class HotListFragment : BaseUcomiFragment() {

    private lateinit var hotBinding: FragmentHotBinding
    lateinit var mAdapter: UserListAdapter

    // Next page to request; -1 once the server reports no more pages
    var page = 1

    private fun handleItemClick(o: Any?) {
        // A tapped `User` opens that user's profile.
        if (o is User) {
            UcomiPageRouter.showUserProfile(context, o)
        } else if (o is CollectAnchorData) {
            val act = activity
        }
    }

    private fun loadPage() {
        // Once the last page has arrived, load-more requests do nothing until a refresh or resume
        // resets `page`.
        if (page == -1) return

        // Requests 20 records per page, filtered by the current user's region code.
        val disposable = UcomiApplication.getApplication().getApiService()
            .listHotWebcasters(page, 20, UcomiApplication.getInstance().getCurrentUser().getRegionCode())
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<User>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    if (rsp != null && rsp.code == 0) {
                        // Page 1 replaces the list so a refresh does not stack duplicates; later
                        // pages append.
                        if (page == 1) {
                            mAdapter.replaceUsers(rsp.data.records)
                        } else {
                            mAdapter.appendUsers(rsp.data.records)
                        }
                        // The next page is taken from the server's page number, not the local
                        // counter: a reply for page 3 with `has_more` set gives 4, and without it
                        // gives -1.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }

                // Both indicators are stopped on every request end, because either a refresh or a
                // load-more may have started it.
                override fun onEnd() {
                    super.onEnd()
                    hotBinding.refreshLayout.finishRefresh()
                    hotBinding.refreshLayout.finishLoadMore()
                    if (mAdapter.isEmpty()) {
                        // With nothing to show, load-more is turned off and the shared empty view
                        // is placed in `emptyContainer`.
                        hotBinding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(hotBinding.emptyContainer, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                    } else {
                        removeEmptyView()
                        // Load-more is turned off only after the last page has been reached.
                        if (page == -1) hotBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
            })

        addDisposable(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hotBinding = FragmentHotBinding.inflate(inflater, container, false)
        mAdapter = UserListAdapter(requireActivity())
        hotBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        hotBinding.recyclerView.adapter = mAdapter
        hotBinding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(requireContext(), dpToPx(0F), dpToPx(100F))
        )

        mAdapter.itemCallback = { _, clickedItem ->
            handleItemClick(clickedItem)
        }

        hotBinding.refreshLayout.setEnableRefresh(true)
        hotBinding.refreshLayout.setOnRefreshListener {
            hotBinding.refreshLayout.setEnableRefresh(true)
            // Load-more is re-enabled because an earlier empty or last-page result may have turned
            // it off.
            hotBinding.refreshLayout.setEnableLoadMore(true)
            page = 1
            loadPage()
        }
        hotBinding.refreshLayout.setOnLoadMoreListener {
            loadPage()
        }
        return hotBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, so returning to this tab refreshes the list.
        page = 1
        loadPage()
    }
}
