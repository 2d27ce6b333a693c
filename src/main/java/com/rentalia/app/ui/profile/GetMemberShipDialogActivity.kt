/*
 * Shows a centered membership panel with a horizontal list of VIP coin packages and hands a chosen
 * package to UcomiPayHandlerActivity. start launches it for a result with fromType and
 * selectHeadIndex, and onCreate reads those and shows the panel at once. When the panel's content
 * is set, the options come from the stored allPayOptions if that already has a vip list, otherwise
 * from the API. Picking a package opens the pay screen and dismisses the panel, and any dismissal
 * finishes the activity.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MembershipActivityBinding
import app.ui.binding.PanelGetMembershipDialogBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.AllPayOptions
import com.rentalia.app.data.CoinChargeData
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.adapter.CoinChargeAdapter
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

class GetMemberShipDialogActivity : UcomiActivity() {

    companion object {
        /**
         * Both extras default to 0, and request code 100 is what the caller sees in its
         * activity-result callback.
         */
        fun start(act: Activity, fromType: Int = 0, selectHeadIndex: Int = 0) {
            val i = Intent(act, GetMemberShipDialogActivity::class.java)
            i.putExtra("fromType", fromType)
            i.putExtra("selectHeadIndex", selectHeadIndex)
            act.startActivityForResult(i, 100)
            // Opens with no animation, while finish slides the screen out to the bottom.
            act.overridePendingTransition(0, 0)
        }
    }

    private lateinit var binding: MembershipActivityBinding
    private lateinit var dialogViewBinding: PanelGetMembershipDialogBinding
    private lateinit var showPanel: BasePanel
    private var from = 0
    private var headIndex = 0
    private var timerDisposable: DisposableSubscriber<Long>? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.ucomi_anim_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MembershipActivityBinding.inflate(layoutInflater)
        dialogViewBinding = PanelGetMembershipDialogBinding.inflate(layoutInflater)
        from = intent.getIntExtra("fromType", 0)
        headIndex = intent.getIntExtra("selectHeadIndex", 0)
        setContentView(binding.root)
        showMembershipPanel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops any timer subscription held in this field once the activity is
        // gone.
        timerDisposable?.dispose()
        timerDisposable = null
    }

    private fun setupCoinList(data: List<CoinChargeData>, panel: BasePanel) {
        val adapter = CoinChargeAdapter(this, 200)
        dialogViewBinding.vipLayout.run {
            layoutManager = LinearLayoutManager(this@GetMemberShipDialogActivity, LinearLayoutManager.HORIZONTAL, false)
            setAdapter(adapter)
            // Only CoinChargeData items react. The package and the from value go to the pay
            // screen, and dismissing the panel then finishes this activity through
            // onDismissListener.
            adapter.itemCallback = { _, item ->
                if (item is CoinChargeData) {
                    UcomiPayHandlerActivity.start(this@GetMemberShipDialogActivity, item, from)
                    panel.dismiss()
                }
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Items get no right offset, and only the item at layout position 0 gets a
                    // 12dp left inset, so the row starts indented with no extra gaps between
                    // items.
                    outRect.right = 0
                    if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) {
                        outRect.left = dpToPx(12f).toInt()
                    }
                }
            })
        }
        adapter.setItems(data)
    }

    private fun loadPayOptions(l: (AllPayOptions) -> Unit) {
        // Reading the property once into a local lets the null checks and the call use the same
        // value.
        val allPay = allPayOptions
        // The stored value is reused only when its vip list is present; otherwise the options are
        // requested again even if an object is stored.
        if (allPay?.vip != null) {
            l.invoke(allPay)
        } else {
            // The request runs on the io scheduler and delivers on the main thread, so the
            // callback can build the list's views.
            addDisposable(
                UcomiApplication.application
                    .getApiService().getAllPayOptions().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<AllPayOptions>>() {
                        override fun onSuccess(resp: CommonRsp<AllPayOptions>) {
                            // A non-zero code or null data stores nothing and never calls the
                            // callback, which leaves the panel with an empty list.
                            if (resp.code == 0) {
                                val data = resp.data
                                if (data != null) {
                                    allPayOptions = data
                                    l.invoke(data)
                                }
                            }
                        }
                    })
            )
        }
    }

    private fun showMembershipPanel() {
        val panel = BasePanel(this, R.layout.ucomi_layout_panel_common_center)
        // Cancel and package selection both dismiss the panel, so both end the activity here.
        panel.onDismissListener = { finish() }

        showPanel = panel
        // The lambda's own panel parameter shadows the outer one, and that is the panel
        // setupCoinList will dismiss.
        panel.setContent(dialogViewBinding.root) { _, panel ->
            loadPayOptions {
                val vipList = it.vip
                // Without a vip list, no adapter is attached and the panel shows only its static
                // content.
                if (vipList != null) {
                    setupCoinList(vipList, panel)
                }
            }
            dialogViewBinding.cancel.setOnClickListener { panel.dismiss() }
        }
        showPanel.show()
    }
}
