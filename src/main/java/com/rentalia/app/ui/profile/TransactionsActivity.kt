/*
 * Shows one month's account transactions in a pull-to-refresh list that pages through the server
 * with a cursor. lastId holds the id of the last record received. When it is 0, loadRecords
 * fetches a first page and replaces the list; any other value appends the next page after that id.
 * Pull-to-refresh and picking a new month both reset lastId to 0 before reloading, while load-more
 * keeps it. Each request remembers the cursor it started with, so onSuccess can drop answers
 * overtaken by a reset and onEnd can close the matching indicator.
 */
package com.rentalia.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.RspRecordsBillParams
import com.rentalia.app.data.TransType
import com.rentalia.app.data.UserAccountTrans
import com.rentalia.app.ui.profile.adapter.EarningsAdapter
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import app.ui.binding.TransactionsBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TransactionsActivity : UcomiActivity() {
    private lateinit var earningsAdapter: EarningsAdapter
    private var userId: Long = 0

    private lateinit var binding: TransactionsBinding

    /**
     * Cursor for the next page: the id of the last record of the most recent accepted page, or 0
     * before any page of the current list has arrived.
     */
    private var lastId: Long = 0L

    companion object {
        fun start(context: Context?) {
            if (context == null) return
            val intent = Intent(context, TransactionsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Selected month as yyyy-MM text, sent with every request and shown on btnMonth; onCreate sets
     * it to the current month.
     */
    private var month: String = ""

    private var pageSize: Int = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        earningsAdapter = EarningsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = earningsAdapter
        binding.refreshLayout.setEnableRefresh(true)
        // Refresh starts over from the first page, so the cursor must be cleared before loading.
        binding.refreshLayout.setOnRefreshListener {
            lastId = 0L
            loadRecords()
        }
        // Load-more keeps lastId, so the request continues after the last record already shown.
        binding.refreshLayout.setOnLoadMoreListener {
            loadRecords()
        }

        binding.transBack.setOnClickListener {
            onBackPressed()
        }

        binding.layoutMonth.setOnClickListener {
            showDatePicker()
        }

        // Formatted with Locale.US so the text sent to the server does not depend on the device
        // language.
        month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        binding.btnMonth.setText(month)
        loadRecords()
    }

    private fun loadRecords() {
        // lastId at request time: 0 means this request refreshes the first page
        val startId = lastId
        addDisposable(UcomiApplication.getApplication().getApiService().getBill(
            1, userId, month, lastId, pageSize,
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>>() {
            override fun onSuccess(rsp: CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?) {
                if (rsp != null && rsp.code == 0 && lastId == startId) {
                    // A response whose cursor no longer matches lastId was overtaken by a refresh
                    // or a month change and is dropped; otherwise 0 means a first page (initial
                    // load, pull-to-refresh or a new month) and the list is replaced rather than appended.
                    if (startId == 0L) {
                        earningsAdapter.replaceTransactions(rsp.data.records)
                    } else {
                        earningsAdapter.appendTransactions(rsp.data.records)
                    }

                    // An empty page leaves lastId unchanged, so a later load-more sends the same
                    // cursor again.
                    if (rsp.data.records.size > 0)
                        lastId = rsp.data.records.last().id
                }
            }

            // Runs once the request ends, whether it succeeded or not, and startId tells which
            // indicator this request opened. For a first-page request, an empty adapter turns
            // load-more off and shows the empty view; otherwise load-more is enabled and the empty
            // view removed.
            override fun onEnd() {
                super.onEnd()
                if (startId == 0L) {
                    binding.refreshLayout.finishRefresh()
                    if (earningsAdapter.itemCount == 0) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showEmptyViewById(R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common, getString(R.string.ucomi_string_no_data))
                    } else {
                        binding.refreshLayout.setEnableLoadMore(true)
                        removeEmptyView()
                    }
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }))
    }

    /**
     * Opens a year-and-month wheel picker preset to the shown month; confirming a choice reloads
     * the list from its first page.
     */
    private fun showDatePicker() {

        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        val sdf = SimpleDateFormat("yyyy-MM", Locale.US)

        sdf.parse(month)?.apply {
            selectedDate.time = this
        }

        // The selectable range runs from January 2010 (month index 0) up to now, since endDate
        // keeps the current time.
        startDate.set(2010, 0, 1)

        val pvTime = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            val text =
                SimpleDateFormat("yyyy-MM", Locale.US).format(date)
            month = text
            binding.btnMonth.text = month
            // A new month invalidates the old cursor, so the list is fetched from the first page
            // and replaced.
            lastId = 0L
            loadRecords()
        }
            .setCancelText(getString(R.string.ucomi_string_cancel))
            .setSubmitText(getString(R.string.ucomi_string_confirm))
            .setTitleSize(16).setCancelColor(Color.BLACK)
            .setSubmitColor(-0x7d990c)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setTextColorCenter(Color.BLACK).setTextColorOut(-0x666667)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            ).build()

        pvTime.show()
    }
}
