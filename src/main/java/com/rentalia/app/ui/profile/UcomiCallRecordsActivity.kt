/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more. Loading starts
 * from onResume rather than onCreate, so every return to the screen resets page to 1 and replaces
 * the list. The page field acts as a cursor: each successful response sets it to the next page, or
 * to -1 when no records remain, after which loadPage only closes the load-more spinner. After a
 * first-page load, the empty view is shown or removed depending on whether the adapter holds any
 * records.
 */
package com.rentalia.app.ui.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.CallRecord
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.ui.profile.adapter.CallRecordAdapter
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.CallRecordsListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 通话记录列表。 */
class UcomiCallRecordsActivity : UcomiActivity() {
    companion object

    /**
     * Next page to fetch. A value of -1 means the server reported no more records.
     */
    private var page: Int = 1
    private lateinit var binding: CallRecordsListBinding
    lateinit var mAdapter: CallRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallRecordsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mAdapter = CallRecordAdapter(this)
        binding.callList.layoutManager = LinearLayoutManager(this)
        binding.callList.adapter = mAdapter
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { onRefresh2(this) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(this) }
        binding.backButton.setOnClickListener { onBackClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        resetAndLoad()
    }

    /**
     * Pull-to-refresh also goes through here, so refresh and onResume share one reset path.
     */
    private fun resetAndLoad() { page = 1; loadPage() }

    private fun loadPage() {
        // Kept so that onEnd branches on the page this request was for, since onSuccess may
        // already have advanced page.
        val requestPage = page
        if (requestPage == -1) { binding.refreshLayout.finishLoadMore(); return }
        addDisposable(UcomiApplication.getInstance().apiService.listCallRecords(page, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<RspRecordsParams<CallRecord>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<CallRecord>>?) {
                    if (rsp != null && rsp.code == 0) {
                        if (page == 1) mAdapter.setRecords(rsp.data.records) else mAdapter.addRecords(rsp.data.records)
                        // For example, a reply for page 1 with has_more true sets page to 2, while
                        // has_more false sets it to -1.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }
                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishRefresh(); binding.refreshLayout.finishLoadMore()
                    if (requestPage == 1) {
                        // An empty first page disables both refresh and load-more and shows the
                        // empty view in empty_container.
                        if (mAdapter.isEmpty()) { binding.refreshLayout.setEnableLoadMore(false); binding.refreshLayout.setEnableRefresh(false); showEmptyView(this@UcomiCallRecordsActivity, R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data)) }
                        else showEmptyOrFinish(this@UcomiCallRecordsActivity)
                    } else binding.refreshLayout.finishLoadMore()
                }
            })
        )
    }
    private fun onRefresh2(activity: UcomiCallRecordsActivity) { activity.resetAndLoad() }
    private fun onLoadMore(activity: UcomiCallRecordsActivity) { activity.loadPage() }
    /**
     * Back finishes the activity directly instead of going through onBackPressed.
     */
    private fun onBackClick(activity: UcomiCallRecordsActivity, v: View) { activity.finish() }
    private fun showEmptyView(activity: UcomiCallRecordsActivity, resId: Int, iconRes: Int, text: CharSequence) = activity.showEmptyViewById(resId, iconRes, text)
    private fun showEmptyOrFinish(activity: UcomiCallRecordsActivity) { activity.removeEmptyView() }
}
