/*
 * Shows a paged list of featured users for the collection passed in the launch intent. page holds
 * the next page to request: pull-to-refresh resets it to 1 so the results replace the list,
 * load-more appends the next page, and -1 marks the end. Loading more is only enabled for VIP
 * users. For non-VIP users, tapping the last row opens the membership dialog instead of a profile.
 * A profile-change event rebinds the list once the current user is VIP.
 */
package com.rentalia.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.CollectAnchorData
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.AnchorSpecialityCollectActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import callback.RequestCallback

class UcomiAnchorSpecialityCollectActivity : UcomiActivity() {

    private lateinit var binding: AnchorSpecialityCollectActivityBinding
    private lateinit var adapter: UserGridAdapter
    /**
     * Read from the intent before setupViews and loadData, which use its name and id.
     */
    private lateinit var collectData: CollectAnchorData;
    /**
     * The next page to request: 1 for a fresh load, or -1 once the server reports no more pages.
     */
    private var page = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnchorSpecialityCollectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This order is required, because setupViews and loadData both read collectData, and
        // loadData needs the adapter that setupViews creates.
        readIntentData()
        setupViews()
        loadData()
    }

    private fun readIntentData() {
        // The !! throws if the intent carries no filter data under this key.
        collectData = intent.getParcelableExtra<Parcelable>("anchor_speciality_collect_activity_filter_data")!! as CollectAnchorData
    }

    private fun setupViews() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.title.text = collectData.name

        adapter = UserGridAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.itemCallback = { position: Int, clickedItem: Any ->
            handleItemClick(position, clickedItem)
        }
        // Load-more starts enabled only for VIP users. onEnd turns it off later when the list is
        // empty or the last page is reached.
        binding.refreshLayout.setEnableLoadMore(isVip2())
        binding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes onSuccess replace the list instead of appending to it.
            page = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener { loadData() }
    }

    private fun isVip2(): Boolean = UcomiApplication.getInstance().currentUser.isVip

    private fun handleItemClick(position: Int, data: Any?) {
        // For non-VIP users, the last row acts as a membership prompt. Every other row opens the
        // profile when its data is a User.
        if (position == adapter.itemCount - 1 && !isVip2()) {
            GetMemberShipDialogActivity.start(this)
        } else {
            if (data is User) {
                UcomiPageRouter.openProfileDetail(this, data.uid)
            }
        }
    }

    private fun loadData() {
        // Requests 20 users per page.
        val observable = UcomiApplication.getApplication()
            .apiService.listFeaturedUsers(collectData.id, page, 20)
        // A page of -1 means there is nothing more to load.
        if (page == -1) {
            return
        }

        // The request runs on the IO scheduler and its results arrive on the main thread.
        // addDisposable ties the subscription to this activity.
        addDisposable(
            observable.observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        // A null response or a non-zero code leaves the list and page unchanged.
                        if (rsp != null && rsp.code == 0) {
                            if (page == 1) {
                                adapter.replaceUsers(rsp.data.records)
                            } else {
                                adapter.appendUsers(rsp.data.records)
                            }
                            // The next page comes from the server's page number. A response for
                            // page 2 with has_more gives page 3, and no more pages gives -1.
                            if (rsp.data.has_more) {
                                page = rsp.data.page + 1;
                            } else {
                                page = -1;
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()

                        // Both indicators are finished, whichever one started this request.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        // An empty result turns off load-more and shows the empty view, while a
                        // non-empty list removes it.
                        if (adapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showEmptyView(binding.emptyContainer, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                        } else {
                            removeEmptyView()
                            if (page == -1 ) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
                }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventProfileUserInfoChanged) {
        if (UcomiApplication.getInstance().currentUser.isVip) {
            // Need to refresh the list.
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
