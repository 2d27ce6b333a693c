/*
 * Shows a sorted list of country regions from the API and returns the tapped region's id to the
 * caller as an activity result. start opens the screen for a result with request code 1009, and
 * onCreate builds the views before loading data. The loaded list is cleared, refilled, sorted with
 * a shared RegionComparator, and given to both a RegionDecoration and the RegionAdapter. A letter
 * side bar scrolls to the position the adapter reports for a section. When the request ends, an
 * empty view appears if the adapter holds nothing.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ProfileRegion
import com.rentalia.app.ui.profile.adapter.RegionAdapter
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.RegionListActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import region.RegionComparator
import region.RegionDecoration
import java.util.Collections

class UcomiRegionListActivity : UcomiActivity() {

    private lateinit var binding: RegionListActivityBinding
    lateinit var dataList: ArrayList<ProfileRegion>
    lateinit var mAdapter: RegionAdapter

    companion object {
        /**
         * Kept in the companion so every sort uses this one comparator instance.
         */
        val regionComparator = RegionComparator()
        /**
         * A null activity is ignored. The caller gets the region id in onActivityResult under
         * request code 1009, using the extra key set in finishWithRegion.
         */
        fun start(activity: Activity?) {
            if (activity == null) return
            val intent = Intent(activity, UcomiRegionListActivity::class.java)
            activity.startActivityForResult(intent, 1009)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RegionListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        initData()
    }

    private fun setupViews() {
        dataList = ArrayList()
        val layoutManager = LinearLayoutManager(this)
        binding.regionBar.setOnTouchLetterChangeListener {
            // A position of -1 is skipped and the list stays where it is; any other position is
            // scrolled to the top with zero offset.
            val position = mAdapter.getPositionForSection(it)
            if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        mAdapter = RegionAdapter(this)
        // The position argument is unused, and only the item data is passed on.
        mAdapter.setOnItemClickListener { position, data -> onRegionSelected(data) }
        binding.regionList.layoutManager = layoutManager
        binding.regionList.adapter = mAdapter

        binding.backButton.setOnClickListener { onBackPressed() }
    }

    private fun initData() {
        loadRegionData()
    }

    private fun loadRegionData() {
        addDisposable(UcomiApplication.getApplication().apiService.getCountryRegions(UcomiApplication.getInstance().currentUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(
                object : RequestCallback<CommonRsp<Map<String, List<ProfileRegion>>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileRegion>>>?) {
                        // A null response or a nonzero code leaves dataList and the adapter as
                        // they were.
                        if (rsp != null && rsp.code == 0) {
                            // The regions come from the "countryRegions" key of the data map. A
                            // missing key gives null, which empties dataList without updating the
                            // adapter.
                            val list =
                                rsp.data["countryRegions"]
                            StringBuilder().append(javaClass.name).append("  loadRegionData ").append(list?.size)
                            dataList.clear()
                            list?.let {
                                dataList.addAll(it)
                                // Sorted before the decoration and adapter receive it, so both see
                                // the same order.
                                Collections.sort(dataList, regionComparator)
                                binding.regionList.addItemDecoration(RegionDecoration(this@UcomiRegionListActivity, dataList))
                                mAdapter.setRegions(dataList)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Based on the adapter rather than the response, so the empty view
                        // reflects whatever the adapter holds when the request ends, from this
                        // load or an earlier one.
                        if (mAdapter.isEmpty) {
                            showEmptyViewById(R.id.empty_container, R.drawable.ucomi_drawable_ic_empty_common,  getString(R.string.ucomi_string_no_data))
                        } else {
                            removeEmptyView()
                        }
                    }
                }
            )
        )
    }

    private fun onRegionSelected(data: Any?) {
        // Data that is not a ProfileRegion is ignored, and the screen stays open.
        if (data is ProfileRegion) {
            finishWithRegion(data.id)
        }
    }

    private fun finishWithRegion(value: Long) {
        val intent = Intent()
        intent.putExtra("regionlistactivity_country_region_id", value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
