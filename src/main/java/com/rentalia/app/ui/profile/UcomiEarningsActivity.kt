/*
 * Shows the wallet balance and a paged list of revenue transactions filtered by month and
 * transaction type. onCreate wires the collapsing toolbar, list, refresh layout and pickers, then
 * starts loadAccount and loadRecords together. loadRecords pages with the lastId cursor, which the
 * refresh handler and both pickers reset to 0 before reloading, so the next response replaces the
 * rows rather than extending them. The type picker reads transTypes, which is filled only from
 * records responses, so it does nothing until a page carrying types has loaded.
 */
package com.rentalia.app.ui.profile

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.RspRecordsBillParams
import com.rentalia.app.data.TransType
import com.rentalia.app.data.UserAccount
import com.rentalia.app.data.UserAccountResp
import com.rentalia.app.data.UserAccountTrans
import app.ui.binding.EarningsBinding
import com.rentalia.app.ui.profile.adapter.EarningsAdapter
import com.rentalia.http.rsp.CommonRsp
import com.google.android.material.appbar.AppBarLayout
import callback.RequestCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UcomiEarningsActivity : UcomiActivity() {

    private lateinit var binding: EarningsBinding
    private lateinit var earningsAdapter: EarningsAdapter
    /**
     * Set only by a successful account response; reading it earlier throws, which is why it is
     * read only right after assignment.
     */
    private lateinit var userAccount: UserAccount
    /**
     * 0 is what the picker's "all" entry writes; the value is sent as the type filter on every
     * records request.
     */
    private var transTypeId = 0L
    /**
     * Paging cursor; 0 requests the first page, and onEnd treats that request as a refresh.
     */
    private var lastId = 0L
    /**
     * Year and month in the yyyy-MM pattern, written in onCreate and by the date picker and parsed
     * back with the same pattern in showDatePicker.
     */
    private var selectedMonth: String = ""
    private var pageSize = 50
    /**
     * Stays empty until a records response supplies types; showTypePicker returns early while it
     * is empty.
     */
    private var transTypes: List<TransType> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EarningsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.fitStatusBar(this, binding.earningsToolbar)
        // Expanded shows white icons and text over a transparent toolbar; collapsed and every
        // other state share the black-on-white look.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        binding.earningsBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.WHITE)
                        binding.earningsWithdraw.setTextColor(Color.WHITE)
                        binding.earningsToolbar.background = null
                    }
                    State.COLLAPSED -> {
                        binding.earningsBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.BLACK)
                        binding.earningsWithdraw.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.earningsToolbar.setBackgroundColor(Color.WHITE)
                    }
                    else -> {
                        binding.earningsBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.BLACK)
                        binding.earningsWithdraw.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.earningsToolbar.setBackgroundColor(Color.WHITE)
                    }
                }
            }
        })
        earningsAdapter = EarningsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = earningsAdapter
        // Every row, the first included, gets a 17 dp gap above it.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = dpToPx(17f).toInt()
            }
        })
        binding.refreshLayout.setEnableRefresh(true)
        // Resetting the cursor first makes the reload replace the rows and end the refresh spinner
        // in onEnd.
        binding.refreshLayout.setOnRefreshListener {
            lastId = 0
            loadAccount()
            loadRecords()
        }
        // Continues from the cursor left by the previous page.
        binding.refreshLayout.setOnLoadMoreListener {
            loadRecords()
        }
        setupListeners()
        // Locale.US keeps the digits plain, so the string matches what showDatePicker parses with
        // the same pattern.
        selectedMonth = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        binding.btnMonth.text = selectedMonth
        loadAccount()
        loadRecords()
    }

    private fun loadAccount() {
        addDisposable(UcomiApplication.getApplication().getApiService().getWalletAccount(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<UserAccountResp>?>() {
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                    // On any other outcome the old balance text stays and userAccount is left as
                    // it was.
                    if (rsp?.code == 0 && rsp.data != null) {
                        userAccount = rsp.data.account
                        binding.earningsAmount.text = userAccount.getFormatAmount()
                    }
                }
            }))
    }

    private fun loadRecords() {
        // Snapshot of the cursor when the request is sent: if load-more sends 900 and a month
        // change sets lastId to 0 before the reply, 0 no longer equals 900 and the reply is
        // ignored.
        val currentLastId = lastId
        addDisposable(UcomiApplication.getApplication().getApiService()
            .getRevenueBill(3, transTypeId, selectedMonth, lastId, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object :
                RequestCallback<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?) {
                    if (rsp?.code == 0 && lastId == currentLastId) {
                        val records = rsp.data.records
                        // A response whose cursor no longer matches lastId was overtaken by a
                        // refresh, a new month or a new type and is dropped; a zero cursor means
                        // the list was reset, so the page replaces the rows instead of extending them.
                        if (currentLastId == 0L) {
                            earningsAdapter.replaceTransactions(records)
                        } else {
                            earningsAdapter.appendTransactions(records)
                        }
                        if (records.isNotEmpty()) {
                            // The next page is requested from the id of the last record in this
                            // page; an empty page leaves the cursor unchanged, so another
                            // load-more sends the same cursor.
                            lastId = records.last().id
                        }
                        // A page without types keeps the earlier list.
                        if (rsp.data.trans_types != null) {
                            transTypes = rsp.data.trans_types
                        }
                    }
                }

                // Branches on the snapshot, not on lastId, because a successful page has already
                // moved lastId forward by the time this runs.
                override fun onEnd() {
                    super.onEnd()
                    // A request for the first page ends a refresh, otherwise a load-more
                    if (currentLastId == 0L) {
                        binding.refreshLayout.finishRefresh()
                        // Counts the rows after any replacement; a dropped or failed reply leaves
                        // the older rows counted.
                        if (earningsAdapter.itemCount == 0) {
                            // With no rows, load-more is turned off so it cannot fire on an empty
                            // list.
                            binding.refreshLayout.setEnableLoadMore(false)
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_data)
                            )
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

    private fun setupListeners() {
        binding.earningsBack.setOnClickListener {
            onBackPressed()
        }
        binding.layoutMonth.setOnClickListener {
            showDatePicker()
        }
        binding.layoutTransType.setOnClickListener {
            showTypePicker()
        }
    }

    /**
     * Opens a year-and-month picker at the current selection, limited to January 2010 through the
     * present.
     */
    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM", Locale.US)
        // If parsing yields null, the picker starts at the current month.
        val parse = format.parse(selectedMonth)
        if (parse != null) {
            selectedDate.time = parse
        }
        // Calendar months are zero-based, so 0 is January.
        startDate.set(2010, 0, 1)
        // On confirm the new month is stored, shown, and the list reloads from the first page.
        TimePickerBuilder(this) { date, _ ->
            selectedMonth = format.format(date)
            binding.btnMonth.text = selectedMonth
            lastId = 0
            loadRecords()
        }
            .setCancelText(getString(R.string.ucomi_string_cancel))
            .setSubmitText(getString(R.string.ucomi_string_confirm))
            .setTitleSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(-0x7d990c)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(-0x666667)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build().show()
    }

    /**
     * Builds a single-column list with "all" at index 0 and the types at 1 to n, so a picker index
     * is one more than the index into transTypes.
     */
    private fun showTypePicker() {
        if (transTypes.isEmpty()) return
        val typesList = ArrayList<String>()
        typesList.add(getString(R.string.ucomi_string_all))
        // Example: type ids 5 and 8 with transTypeId 8 leave selectIndex at 2; transTypeId 0
        // matches no type unless one has id 0, so it stays 0, the "all" entry.
        var selectIndex = 0
        var i = 0
        for (type in transTypes) {
            typesList.add(type.type_desc)
            i++
            if (transTypeId == type.id) selectIndex = i
        }
        val pickerBuilder = OptionsPickerBuilder(this) { options1, _, _, _ ->
            // Option 0 is the "all" entry, the rest map onto transTypes
            transTypeId =
                if (options1 == 0 && transTypes.size > options1 - 1) 0 else transTypes[options1 - 1].id
            // The label comes from the same list by index, so it always matches the chosen row.
            binding.btnTransType.text = typesList[options1]
            lastId = 0
            loadRecords()
        }
        val pickerView = pickerBuilder
            .setCancelText(getString(R.string.ucomi_string_cancel))
            .setSubmitText(getString(R.string.ucomi_string_confirm))
            .setTitleSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(-0x7d990c)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(-0x666667)
            .build()
        pickerView.setPicker(typesList)
        // Opens with the current filter highlighted.
        pickerView.setSelectOptions(selectIndex)
        pickerView.show()
    }

    companion object
}
