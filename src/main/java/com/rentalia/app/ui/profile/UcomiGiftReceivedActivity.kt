/*
 * Shows the gifts a user has received as a three-column grid. onCreate reads the user id from the
 * "uid" extra, which defaults to 0. It builds the adapter and grid, then calls loadGifts. The
 * adapter must be set before loadGifts, because both callbacks read it. loadGifts fetches a map
 * from the API on the io scheduler, takes its "gifts" entry and converts each ProfileGift into a
 * UserGift for the adapter. onEnd then shows or removes the empty view based on what the adapter
 * holds.
 */
package com.rentalia.app.ui.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ProfileGift
import com.rentalia.app.data.UserGift
import com.rentalia.app.ui.profile.adapter.GiftReceivedAdapter
import com.rentalia.http.rsp.CommonRsp

import app.ui.binding.GiftReceivedActivityBinding
import callback.RequestCallback
import app.scheduler.MainThreadSchedulers
import statusbar.StatusBarHelper
import io.reactivex.schedulers.Schedulers

class UcomiGiftReceivedActivity : UcomiActivity() {

    private var userId = 0L
    lateinit var giftReceivedAdapter: GiftReceivedAdapter
    private lateinit var binding: GiftReceivedActivityBinding

    private fun loadGifts() {
        addDisposable(
            UcomiApplication.getApplication().getApiService().getProfileGifts(
                userId
            ).observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<Map<String, List<ProfileGift>>>>() {
                    // The gifts entry is handed to the adapter as UserGift rows.
                    override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileGift>>>?) {
                        if (rsp != null && rsp.code == 0) {
                            // A missing "gifts" key gives null, and null is passed to setGifts
                            // unchanged. Only gift_id, name, icon and total_count are copied into
                            // each UserGift.
                            val gifts = rsp.data["gifts"]
                            giftReceivedAdapter.setGifts(gifts?.map { g -> UserGift().apply { gift_id = g.gift_id; name = g.name; icon = g.icon; total_count = g.total_count } })
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // The check reads the adapter's contents, not the response. So a rejected
                        // response shows the empty view only when the adapter had no items before.
                        if (giftReceivedAdapter.isEmpty()) {
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_data)
                            )
                        } else {
                            removeEmptyView()
                        }

                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftReceivedActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarHelper.setTransparent(this)
        StatusBarHelper.fitStatusBar(this, binding.toolbar)

        userId = intent.getLongExtra("uid", 0L)

        giftReceivedAdapter = GiftReceivedAdapter(this)
        binding.giftList.layoutManager = GridLayoutManager(this, 3)
        binding.giftList.adapter = giftReceivedAdapter
        binding.giftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each cell gets the same top and left offset and no right or bottom offset.
                outRect.top = toPixelSize(8f)
                outRect.left = toPixelSize(8f)
            }
        })
        binding.back.setOnClickListener { onBackPressed() }
        loadGifts()
    }

    companion object
}
