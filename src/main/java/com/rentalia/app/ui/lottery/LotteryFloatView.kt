/*
 * A draggable floating entry that shows either a lottery promotion or a first-charge promotion,
 * depending on the operational activity bound to it, and opens the matching full-screen panel.
 * bindOperationalActivity must run first, because it sets the lateinit activity that the click,
 * view-update and panel methods all read. Binding switches the visible layout and starts the
 * per-second countdown for that kind. It dismisses any open panel of the other kind and can show
 * the right panel automatically. Touch handling moves the inner root view inside this frame, snaps
 * it to the nearest side on release, and lets a click through only when the finger barely moved.
 * The countdown subscriptions and panels live in fields, and releaseResources tears them down.
 */
package com.rentalia.app.ui.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.github.florent37.viewanimator.ViewAnimator
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.FirstChargeActivityVO
import com.rentalia.app.data.OperationalActivityVo
import com.rentalia.app.data.event.UcomiEventLotteryActivityChange
import com.rentalia.base.BaseApplication
import com.rentalia.base.ui.BaseActivity
import app.ui.binding.LotteryFloatBinding
import app.ui.binding.LotteryViewPanelBinding
import app.ui.binding.PanelFirstChargeBinding
import app.ui.common.DurationFormatter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import screen.ScreenUtils
import utils.DensityUtils

class LotteryFloatView(context: Context, attrs: AttributeSet?,
                       defStyleAttr: Int
)  : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    // 需要使用自动生成的 Binding 类
    private val binding = LotteryFloatBinding.inflate(LayoutInflater.from(context), this, false)

    // 动画帧列表
    private val animationFrames = arrayListOf<Int>().apply {
        for (i in 1..12) {
            add(
                BaseApplication.getInstance().getResources().getIdentifier(
                    "ucomi_drawable_lottery_floating_bg_animation_" + i.toString(),
                    "drawable",
                    BaseApplication.getInstance().getPackageName()
                )
            )
        }
    }
    /**
     * The panel currently opened for each kind, kept so that a rebind can refresh it, dismiss it
     * or avoid opening it twice.
     */
    var lotteryPanel: BasePanel? = null
    var firstChargePanel: BasePanel? = null
    /**
     * Set only by bindOperationalActivity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currOperationalActivity: OperationalActivityVo
    /**
     * Raw position at the previous touch event, used to move the view by the step since the last
     * event.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Raw position at ACTION_DOWN, used on release to measure total travel for the 10px
     * click-versus-drag test.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Stay 0 until the first layout pass, which uses them as a one-time flag for placing the entry
     * in its start corner.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * Subscriptions for the two one-second countdowns; each start method disposes the previous one
     * before replacing it.
     */
    var startCountDownObserver: Disposable? = null
    var firstChargeCountDownObserver: Disposable? = null

    private var edgeMarginX: Float = 0f
    private var edgeMarginY: Float = 0f

    init {
        // 将布局添加到根视图中
        addView(binding.root, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ))

        // 设置拖动事件
        setupDragListener()
        // Horizontal inset for clamping and snapping; vertical inset keeps the entry 100dp clear
        // of the top and bottom edges.
        edgeMarginX = DensityUtils.dpToPx(BaseApplication.getAppContext(), 0f).toFloat() // 左右贴边距离
        edgeMarginY = DensityUtils.dpToPx(BaseApplication.getAppContext(), 100f).toFloat() // 顶部和底部避让距离
    }

    private fun updateFirstChargeView() {
        // Does nothing when the activity has no first-charge data; otherwise restarts the
        // countdown and shows the layout at 60% scale.
        currOperationalActivity.first_charge?.let { firstCharge ->
            startFirstChargeCountDown()
            binding.firstChargeLayout.scaleX = 0.6f
            binding.firstChargeLayout.scaleY = 0.6f
        }
    }


    private fun updateLotteryView() {
        currOperationalActivity.lottery?.let { lottery ->
            // 根据活动状态显示不同内容
            if (lottery.participated) {
                binding.lotteryCountDown.visibility = GONE
                binding.lotterySloganText.visibility = VISIBLE
            } else {
                binding.lotteryCountDown.visibility = VISIBLE
                binding.lotterySloganText.visibility = GONE
                startLotteryCountDown(lottery.getRemainDisplayTime())
            }

            // 启动动画
            binding.lotteryBackground.stopFrames()
            binding.lotteryBackground.setFrames(animationFrames,200)
            binding.lotteryBackground.playFrames(true)

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragListener() {
        // The listener is set on the inner root, so the view it moves is that root, positioned
        // inside this full-size frame.
        binding.rootView.setOnTouchListener { v, event ->
            onDragTouch(this, v, event)
        }
    }


    /**
     * Returns false for DOWN and MOVE so that the root's normal touch handling still tracks the
     * press. On UP it returns true only after a drag, which consumes the release so the click
     * listener set in bindOperationalActivity does not fire.
     */
    private fun onDragTouch(
        lotteryView: LotteryFloatView,
        view: View,
        event: MotionEvent
    ): Boolean {
        var isDragging = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lotteryView.lastRawX = event.rawX
                lotteryView.lastRawY = event.rawY
                lotteryView.downRawX = event.rawX
                lotteryView.downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas come from raw screen coordinates, so moving the view under the finger
                // does not feed back into the next step.
                val deltaX = event.rawX - lotteryView.lastRawX
                val deltaY = event.rawY - lotteryView.lastRawY

                // X轴边界约束
                var newX = view.x + deltaX
                if (newX < lotteryView.edgeMarginX) {
                    newX = lotteryView.edgeMarginX
                }
                // The clamp is measured against this frame's own size. For example, with a height
                // of 2000 and an edgeMarginY of 300px, y stays within 300..1700.
                val maxX = lotteryView.width - DensityUtils.dpToPx(
                    lotteryView.context,
                    0f
                ) - lotteryView.edgeMarginX
                view.x = if (newX > maxX) maxX else newX

                // Y轴边界约束
                var newY = view.y + deltaY
                if (newY < lotteryView.edgeMarginY) {
                    newY = lotteryView.edgeMarginY
                }
                val maxY = lotteryView.height - DensityUtils.dpToPx(
                    lotteryView.context,
                    0f
                ) - lotteryView.edgeMarginY
                view.y = if (newY > maxY) maxY else newY
                lotteryView.lastRawX = event.rawX
                lotteryView.lastRawY = event.rawY

                // 判断是否超过拖动阈值
                isDragging = abs(deltaX) > 10 || abs(deltaY) > 10

            }

            MotionEvent.ACTION_UP -> {
                // 自动吸附逻辑
                if (view.x < (width / 2)) {
                    view.x = edgeMarginX
                } else {
                    // The right-side position subtracts a fixed 100dp as the entry's width, not
                    // the measured width of the root.
                    view.x =
                        (width - DensityUtils.dpToPx(context, 100f) - edgeMarginX)
                }

                // Judged by the total travel since DOWN, so a slow drag made of many small steps
                // still counts as a drag.
                if (abs(event.rawX - lotteryView.downRawX) > 10 || abs(event.rawY - lotteryView.downRawY) > 10) {
                    isDragging = true
                }
            }
        }
        return if (event.action == MotionEvent.ACTION_UP) {
            isDragging
        } else {
            false
        }

    }

    private fun onEntryClick(lotteryView: LotteryFloatView, view: View) {
        // Lottery is checked first, so if both checks held the lottery panel would open; each
        // branch also logs its own analytics event.
        if (lotteryView.currOperationalActivity.isLottery()) {
            lotteryView.showLotteryPanel()
            UcomiApplication.getApplication().trackEventWithValue("click_on_lottery_entry", 1)
        } else if (lotteryView.currOperationalActivity.isFirstCharge()) {
            lotteryView.showFirstChargePanel()
            UcomiApplication.getApplication()
                .trackEventWithValue("click_on_first_recharge_video", 1)
        }
    }

    /**
     * Runs from a delayed post, so it checks again that the host activity is a BaseActivity that
     * is still active and not finishing before it opens a panel.
     */
    private fun tryShowFirstChargePanel(lotteryView: LotteryFloatView) {
        val context = lotteryView.context
        if (context is BaseActivity) {
            val baseActivity = context as BaseActivity
            if (!baseActivity.isFinishing() && baseActivity.isActive()) {
                lotteryView.showFirstChargePanel()
            }
        }
    }

    private fun showFirstChargePanel() {
        // Returns without showing anything if the bound activity carries no first-charge data.
        val fistCharge = this.currOperationalActivity.first_charge ?: return

        val panelBinding = PanelFirstChargeBinding.inflate(LayoutInflater.from(context), this, false)
        val panel = BasePanel(context)

        // The content callback wires the close button to dismiss this same panel, binds the data,
        // and darkens the panel's outer container to 60% black.
        val commPanel = panel.setContent(panelBinding.container) { root, auvCommonPanel ->
            panelBinding.firstChargeView.setCloseEvent(View.OnClickListener { v -> auvCommonPanel.dismiss() })
            panelBinding.firstChargeView.bindData(fistCharge)

            val outmostContainer = auvCommonPanel.getPanelView().findViewById<View>(R.id.outmost_container)
            outmostContainer.setBackgroundColor(BaseApplication.getAppColor(R.color.black_60p))
        }

        commPanel.setOnShow {
            // On show, the container is stretched to the full screen height.
            panelBinding.container.layoutParams.height = ScreenUtils.getScreenHeight()
            Unit
        }
        commPanel.setOnDismiss {
            // The first-charge view holds a player, which is released whenever the panel closes,
            // whether by the close button or by releaseResources.
            panelBinding.firstChargeView.releasePlayer()
            Unit
        }

        commPanel.enterAnimation = (
            AnimationUtils.loadAnimation(
                context,
                R.anim.ucomi_anim_slide_in_bottom_right
            )
        )
        commPanel.exitAnimation = (
            AnimationUtils.loadAnimation(
                context,
                R.anim.ucomi_anim_slide_out_bottom_right
            )
        )
        firstChargePanel = commPanel.show()
    }

    private fun updateViewsForActivity() {
        // Anything that is not a lottery falls through to the first-charge layout, so only one of
        // the two layouts is ever visible.
        if (this.currOperationalActivity.isLottery()) {
            binding.firstChargeLayout.visibility = GONE
            binding.lotteryLayout.visibility = VISIBLE
            this.updateLotteryView()
            return
        }
        binding.firstChargeLayout.visibility = VISIBLE
        binding.lotteryLayout.visibility = GONE
        this.updateFirstChargeView()
    }

    /**
     * Can be called again with fresh data. The click listener is reset each time, and the visible
     * layout, countdowns and open panels are brought in line with the new activity.
     */
    fun bindOperationalActivity(lotteryActivityVO: OperationalActivityVo, autoShow: Boolean) {
        this.currOperationalActivity = lotteryActivityVO
        binding.rootView.setOnClickListener { v -> onEntryClick(this, v) }

        updateViewsForActivity()

        // Switching kinds closes the panel of the previous kind and clears its field, so that
        // later checks see it as not showing.
        if (currOperationalActivity.isFirstCharge()) {
            if (lotteryPanel != null) {
                lotteryPanel?.let {
                    it.dismiss()
                    lotteryPanel = null
                }
            }
        }

        if (currOperationalActivity.isLottery()) {
            if (firstChargePanel != null) {
                firstChargePanel?.let {
                    it.dismiss()
                    firstChargePanel = null
                }
            }
        }

        // An already-open lottery panel is refreshed in place with the new lottery data rather
        // than being reopened.
        lotteryPanel?.let {
            if (it.isShowing()) {
                currOperationalActivity.lottery?.let { lottery ->
                    val lotteryView = it.getPanelView().findViewById<LotteryView>(R.id.lottery_view)
                    lotteryView.setLotteryActivity(lottery)
                }
            }
        }

        // With autoShow set, the lottery panel opens at once unless one is already showing.
        if (currOperationalActivity.isLottery()
            && !(lotteryPanel != null
                    && lotteryPanel!!.isShowing())
            && autoShow
        ) {
            this.showLotteryPanel()
        }


        if (currOperationalActivity.isFirstCharge()
            && !(firstChargePanel != null
                    && firstChargePanel!!.isShowing())
            && autoShow
        ) {
            // The first-charge panel opens after a 1000ms delay; tryShowFirstChargePanel checks
            // the host activity again at that point.
            this.postDelayed( { this.tryShowFirstChargePanel(this) }, 1000)
        }
    }

    /**
     * Dismisses both panels and disposes both countdowns. The subscription fields are cleared, but
     * the panel fields keep their last reference.
     */
    fun releaseResources() {
        lotteryPanel?.dismiss()
        DurationFormatter.dispose(startCountDownObserver)
        startCountDownObserver = null

        firstChargePanel?.dismiss()
        DurationFormatter.dispose(firstChargeCountDownObserver)
        firstChargeCountDownObserver = null
    }

    fun showLotteryPanel() {
        val lottery = this.currOperationalActivity.lottery ?: return
        // This local binding shadows the entry's own binding, so every binding reference in this
        // method refers to the panel layout.
        val binding = LotteryViewPanelBinding.inflate(LayoutInflater.from(context), this, false)
        val panel = BasePanel(context)
        val commPanel = panel.setContent(binding.lotteryContainer) { _, auvCommonPanel ->
            binding.lotteryView.setCloseEvent { v -> auvCommonPanel.dismiss() }
            binding.lotteryView.setLotteryActivity(lottery)
            val outmostContainer = auvCommonPanel.getPanelView().findViewById<View>(R.id.outmost_container)
            outmostContainer.setBackgroundColor(BaseApplication.getAppColor(R.color.black_80p))
        }
        // Records, by lottery id, that this lottery's panel has been shown, each time it appears.
        commPanel.setOnShow { v ->
            UcomiSharedPreferences.saveLotteryAcShowed(lottery.id, true)
        }
        commPanel.setOnDismiss { binding.lotteryView.onDismiss() }

        commPanel.enterAnimation = (
            AnimationUtils.loadAnimation(
                context,
                R.anim.ucomi_anim_slide_in_bottom_right
            )
        )
        commPanel.exitAnimation = (
            AnimationUtils.loadAnimation(
                context,
                R.anim.ucomi_anim_slide_out_bottom_right
            )
        )
        lotteryPanel = commPanel.show()
    }

    // 计算首充悬浮剩余倒计时
    fun startFirstChargeCountDown() {
        // 开启倒计时
        DurationFormatter.dispose(firstChargeCountDownObserver)
        // interval(0, 1s) emits 0 at once and then 1, 2, and so on each second. Each tick re-reads
        // the remaining time from FirstChargeActivityVO rather than counting down from a fixed
        // start.
        firstChargeCountDownObserver = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                fun onTick(aLong: Long) {
                    // 倒计时首充入口剩余显示时间
                    val tmpDuration = FirstChargeActivityVO.getCountDownDuration()
                    binding.firstChargeCountDown
                        .setText(DurationFormatter.formatSeconds(tmpDuration / 1000))

                    // 每6s 执行一次抖动
                    if (aLong % 6 == 0L) {
                        // 再添加动画
                        ViewAnimator.animate(binding.firstChargeImage)
                            .scale(1f, 1.3f, 1f)
                            .duration(1500)
                            .start()
                    }
                }

                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                }

                override fun onNext(aLong: Long) {
                    onTick(aLong)
                }
            })
        // The subscription is handed to DurationFormatter together with this view's context.
        DurationFormatter.bindDisposable(context, firstChargeCountDownObserver)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs only on the first layout that has a non-zero size; later layouts keep whatever
        // position the user dragged the entry to.
        if (layoutHeight == 0 || layoutWidth == 0) {
            "LotteryFloatView onLayout width:${width} == height:${height}"
            layoutHeight = this.height
            layoutWidth = this.width

            // 初始位置设置为右下角
            val initialY = bottom - binding.rootView.height
            val initialX = right - binding.rootView.width

            binding.rootView.x = initialX.toFloat()
            binding.rootView.y = initialY.toFloat()
        }
    }

    // 计算活动剩余倒计时
    fun startLotteryCountDown(remainDisplayTime: Long) {
        DurationFormatter.dispose(startCountDownObserver)
        // Counts down from the value given at start. For example, with 3500ms the ticks show 3, 2,
        // 1 and then 0 seconds (the division drops the remainder). At tick 4 the value is -500, so
        // the subscription is disposed and a lottery-change event is posted.
        startCountDownObserver = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
                fun onTick(aLong: Long) {
                    // 倒计时剩余显示时间 单位毫秒
                    val tmpRemainDisplayTime = remainDisplayTime - aLong * 1000
                    if (tmpRemainDisplayTime <= 0) {
                        // Disposing inside the tick stops further ticks, so the change event is
                        // posted once for each countdown.
                        DurationFormatter.dispose(startCountDownObserver)
                        startCountDownObserver = null
                        // 倒计时结束，通知刷新活动
                        UcomiApplication.getEventBus()
                            .post(UcomiEventLotteryActivityChange())
                    } else {
                        val countDown = DurationFormatter.formatSeconds(tmpRemainDisplayTime / 1000)
                        binding.lotteryCountDown.setText(countDown)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(t: Throwable) {
                }

                override fun onNext(aLong: Long) {
                    onTick(aLong)
                }
            })
        // Handed to DurationFormatter together with the context, in the same way as the
        // first-charge countdown.
        DurationFormatter.bindDisposable(context, startCountDownObserver)
    }
}
