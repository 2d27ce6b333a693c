/*
 * Shows the user's liked webcasters in a two-column grid with pull-to-refresh and paged loading. A
 * shared page counter drives loadData. A value of 1 starts over and replaces the list, a higher
 * number appends, and -1 means the server reported no more pages, so no request is made. onRefresh
 * and onResume reset the counter to 1, while onLoadMore fetches whatever page is next. After each
 * request, onEnd finishes the refresh and load-more animations and switches between the empty view
 * and the list.
 */
package com.rentalia.app.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.LikedFragmentBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.CollectAnchorData
import com.rentalia.app.data.DiscoverData
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.ui.home.DiscoverAdapter
import com.rentalia.http.rsp.CommonRsp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import decoration.ItemSpacingDecoration

class LikedFragment : BaseUcomiActivity() {

    private lateinit var likedBinding: LikedFragmentBinding

    /**
     * Next page to request. A value of 1 replaces the list, any other positive value appends, and
     * -1 is the no-more-data sentinel. The counter is read and written by loadData, onRefresh,
     * onResume and the response callback.
     */
    var page = 1

    lateinit var mAdapter: DiscoverAdapter

    private fun onItemClicked(obj: Any?) {
        when (obj) {
            is User -> {
                UcomiPageRouter.showUserProfile(context, obj)
            }
            is CollectAnchorData -> {
                activity ?: return
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        // Load-more is turned back on here because onEnd disables it after the last page or when
        // the list is empty.
        likedBinding.refreshLayout.setEnableRefresh(true)
        likedBinding.refreshLayout.setEnableLoadMore(true)
        page = 1
        loadData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadData()
    }

    private fun loadData() {
        // Once the -1 sentinel is set, further load-more calls return without making a request.
        if (page == -1) return
        // Each request asks for 20 items and is registered via addDisposable. The call runs on the
        // io scheduler and results arrive on the main thread, so the callbacks can touch views.
        addDisposable(
            UcomiApplication.getApplication().getApiService()
                .listLikedWebcasters(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        // Only code 0 is treated as success. Any other code or a null response
                        // leaves both the list and the page counter unchanged.
                        if (rsp != null && rsp.code == 0) {
                            val data: ArrayList<DiscoverData> = ArrayList()
                            val records: List<User>? = rsp.data.records
                            // A null records list produces an empty batch, and on page 1 that
                            // empty batch still replaces the list.
                            if (records != null) {
                                for (item in records) {
                                    data.add(DiscoverData(item))
                                }
                            }

                            // Replacing on page 1 keeps a refresh or resume from duplicating
                            // entries. Later pages are appended.
                            if (page == 1) {
                                mAdapter.setItems(data)
                            } else {
                                mAdapter.addItems(data)
                            }

                            // The next page is derived from the server's page number, not the
                            // local counter. For example, a response with page 2 and has_more true
                            // sets page to 3, and has_more false sets it to -1.
                            page = if (rsp.data.has_more) {
                                rsp.data.page + 1
                            } else {
                                -1
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        likedBinding.refreshLayout.finishRefresh()
                        likedBinding.refreshLayout.finishLoadMore()
                        // With no items, load-more is disabled and the empty view is shown.
                        // Otherwise the empty view is removed, and load-more stays enabled until
                        // the counter reaches -1.
                        if (mAdapter.isEmpty()) {
                            likedBinding.refreshLayout.setEnableLoadMore(false)
                            showCommonEmptyView(
                                likedBinding.emptyContainer,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_data)
                            )
                        } else {
                            removeEmptyView()
                            if (page == -1) {
                                likedBinding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
                })
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        likedBinding = LikedFragmentBinding.inflate(inflater, container, false)
        mAdapter = DiscoverAdapter(requireActivity(), true)

        // Two columns, with 8dp and 10dp spacing converted to pixels for the decoration.
        val gridLayoutManager = GridLayoutManager(context, 2)
        likedBinding.recyclerView.layoutManager = gridLayoutManager
        likedBinding.recyclerView.setItemViewCacheSize(20)
        likedBinding.recyclerView.adapter = mAdapter
        likedBinding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                requireContext(),
                dpToPx(8f),
                dpToPx(10f)
            )
        )

        mAdapter.itemCallback = { _, clickedItem -> onItemClicked(clickedItem) }
        mAdapter.itemCallback = { _, clickedItem -> onItemClicked(clickedItem) }
        mAdapter.itemCallback = { _, clickedItem -> onItemClicked(clickedItem) }

        likedBinding.refreshLayout.setEnableRefresh(true)
        //refresh
        likedBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        //load more
        likedBinding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        return likedBinding.rootView
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads from page 1 and replaces the list shown.
        page = 1
        loadData()
    }
}
