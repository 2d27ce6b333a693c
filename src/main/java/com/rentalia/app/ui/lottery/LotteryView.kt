package com.rentalia.app.ui.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.scheduler.MainThreadSchedulers
import app.ui.binding.LotteryViewBinding
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.LotteryActivityVO
import com.rentalia.app.data.LotteryPrizeItem
import com.rentalia.app.data.LotteryUserResultVO
import com.rentalia.app.ui.lottery.adapter.LotteryPrizeAdapter
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import utils.ToastUtils

/**
 * The lottery panel's body: eight prizes around a start cell. Start buys a draw with the
 * lottery's pay option; once a draw has won a prize, the prize is highlighted and start collects
 * it (lottery/confirmUserWonItem).
 */
class LotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LotteryViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = LotteryPrizeAdapter(context, resources.displayMetrics.widthPixels)
    private val disposables = CompositeDisposable()
    private var lottery: LotteryActivityVO? = null
    private var cells: List<LotteryPrizeItem> = emptyList()

    init {
        binding.lotteryPrizeGrid.layoutManager = GridLayoutManager(context, 3)
        binding.lotteryPrizeGrid.adapter = adapter
        adapter.onStartClick = { onStartClick() }
    }

    fun setCloseEvent(onClose: (View) -> Unit) {
        binding.lotteryNormalClose.setOnClickListener(onClose)
    }

    fun setLotteryActivity(lottery: LotteryActivityVO) {
        this.lottery = lottery
        binding.lotteryPrizeTitle.text = lottery.name
        val prizes = lottery.items.orEmpty()
        cells = (0 until 8).map { prizes.getOrNull(it) ?: LotteryPrizeItem(type = LotteryPrizeItem.TYPE_LOCAL_EMPTY) }
            .toMutableList().apply { add(4, LotteryPrizeItem(type = LotteryPrizeItem.TYPE_LOCAL_START)) }
        val prize = wonItem()?.let { won -> cells.firstOrNull { it.id == won.won_lottery_item_id } }
        adapter.selectedPosition = if (prize == null) -1 else cells.indexOf(prize)
        adapter.setItems(cells)
        adapter.setStartText(prize?.title ?: context.getString(R.string.ucomi_string_lottery_start))
    }

    private fun wonItem(): LotteryUserResultVO? = lottery?.won_items?.firstOrNull()

    private fun onStartClick() {
        val lottery = lottery ?: return
        val won = wonItem()
        if (won != null) {
            confirmUserWonItem(lottery, won)
        } else {
            lottery.payment_option_vo?.let { UcomiPayHandlerActivity.start(context, it, 0) }
        }
    }

    /** Collects a won prize; the server credits it once, then the activity state is reloaded. */
    fun confirmUserWonItem(lottery: LotteryActivityVO, won: LotteryUserResultVO) {
        disposables.add(
            UcomiApplication.getInstance().apiService.confirmLotteryWonItem(lottery.id, won.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object : RequestCallback<CommonRsp<*>>() {
                    override fun onSuccess(rsp: CommonRsp<*>?) {
                        if (rsp == null || rsp.code != 0) {
                            ToastUtils.show(rsp?.msg)
                            return
                        }
                        lottery.won_items?.remove(won)
                        cells.firstOrNull { it.id == won.won_lottery_item_id }?.let { ToastUtils.show(it.title) }
                        setLotteryActivity(lottery)
                        UcomiApplication.getInstance().refreshUserInfo()
                        LotteryActivityManager.getInstance().requestActivities(true)
                    }
                })
        )
    }

    fun onDismiss() {
        disposables.clear()
    }
}
