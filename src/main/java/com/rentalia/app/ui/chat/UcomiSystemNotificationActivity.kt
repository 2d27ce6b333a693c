/*
 * Shows system notifications as a chat-style list of snaps that is paged from the server and kept
 * up to date. onCreate loads page 1, pulling to refresh fetches older records, and a SysNotify
 * event fetches newer ones or reloads page 1 when the list is empty. Each response is mapped from
 * UserSysnotify records to Snap objects by toSnapList and handed to the shared ChatSnapAdapter.
 * Every request's onEnd stops the refresh spinner and calls onReady. ChatSnapSender callbacks keep
 * the adapter in step with local snap creation, completion, failure and deletion. On finish the
 * typed draft is saved and the unread count is cleared and announced on the event bus.
 */
package com.rentalia.app.ui.chat

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RequestCallback
import com.auvchat.proto.club9.Club9Object
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.RspRecordsParams
import com.rentalia.app.data.Snap
import com.rentalia.app.data.UserSysnotify
import com.rentalia.app.data.event.UcomiEventChatSnapUnreadCountChanged
import com.rentalia.app.push.PushNotificationHandler
import com.rentalia.app.ui.chat.adapter.ChatSnapAdapter
import com.rentalia.http.rsp.CommonRsp
import com.google.gson.Gson
import app.ui.binding.SystemNotificationBinding
import keyboard.KeyboardVisibilityListener
import app.scheduler.MainThreadSchedulers
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

class UcomiSystemNotificationActivity : UcomiActivity() {

    companion object {}

    /**
     * Created in setupRecyclerView. Any read before that throws
     * UninitializedPropertyAccessException, so onCreate must run setupRecyclerView before
     * loadFirstPage.
     */
    lateinit var mChatContentAdapter: ChatSnapAdapter
    lateinit var mChatManager: ChatSnapSender
    private lateinit var binding: SystemNotificationBinding
    /**
     * Starts at 0. onToggleClick, onModeClick and the editingCover tap handler each branch on its
     * value of 0, 1 or 2.
     */
    private var mode = 0

    /**
     * Fetches up to 20 records older than the adapter's smallest pending snap id and appends them.
     * An empty adapter has no id to page from, so the method only stops the refresh spinner.
     */
    private fun loadOlderPage() {
        if (mChatContentAdapter.isEmpty()) {
            binding.refreshLayout.finishRefresh()
            return
        }

        val minPendingId = mChatContentAdapter.getMinPendingSnapId()
        // Index of the current oldest snap, scrolled back into view once older ones are added
        var anchor = -1
        // anchor stays -1 when minPendingId is null or no snap has that id. Because the scroll
        // below needs anchor > 0, a match at index 0 also leaves the list where it is.
        for ((i, snap) in mChatContentAdapter.dataList.withIndex()) {
            if (minPendingId != null && snap.id == minPendingId) {
                anchor = i
                break
            }
        }

        addDisposable(
            UcomiApplication.getApplication().apiService.listSysNotifications(minPendingId!!, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object :
                    RequestCallback<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                    override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                        data.data.records?.let {
                            val snaps = toSnapList(it)
                            mChatContentAdapter.appendSnaps(snaps)
                            if (anchor > 0) scrollToPosition(anchor)
                        }
                        // The server's has_more flag decides whether load-more stays enabled after
                        // this page.
                        binding.refreshLayout.setEnableLoadMore(data.data.has_more)
                    }
                    override fun onEnd() {
                        super.onEnd()
                        // Runs on success and failure alike, so the refresh and load-more
                        // spinners always stop.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        onReady()
                    }
                })
        )
    }

    /**
     * Fetches records newer than the adapter's largest pending snap id and appends them. With an
     * empty adapter there is no such id, so it falls back to loadFirstPage.
     */
    private fun resumeAndLoad() {
        if (mChatContentAdapter.isEmpty()) {
            loadFirstPage()
            return
        }
        val maxPendingId = mChatContentAdapter.getMaxPendingSnapId()
        addDisposable(
            UcomiApplication.getApplication().apiService.listSysNotificationsByMaxId(maxPendingId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object :
                    RequestCallback<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                    override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                        data.data.records?.let {
                            val snaps = toSnapList(it)
                            mChatContentAdapter.appendSnaps(snaps)
                        }
                        binding.refreshLayout.setEnableLoadMore(data.data.has_more)
                    }
                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        onReady()
                        // This check runs in onEnd, so a failed request that leaves the list empty
                        // still shows the empty view. Otherwise the list jumps to the newest item.
                        if (mChatContentAdapter.itemCount == 0) {
                            showEmptyView(
                                binding.noDataFrame,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_notify)
                            )
                        } else {
                            scrollToBottom()
                        }
                    }
                })
        )
    }

    /**
     * Requests page 1 with 20 records. setDataList replaces the current contents rather than
     * appending, so any snaps already shown are dropped on success.
     */
    private fun loadFirstPage() {
        addDisposable(
            UcomiApplication.getApplication().apiService.listSysNotificationsByPage(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object :
                    RequestCallback<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                    override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                        data.data.records?.let {
                            val snaps = toSnapList(it)
                            mChatContentAdapter.setDataList(snaps)
                        }
                        binding.refreshLayout.setEnableLoadMore(data.data.has_more)
                    }
                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        onReady()
                        if (mChatContentAdapter.itemCount == 0) {
                            showEmptyView(
                                binding.noDataFrame,
                                R.drawable.ucomi_drawable_ic_empty_common,
                                getString(R.string.ucomi_string_no_notify)
                            )
                        } else {
                            scrollToBottom()
                        }
                    }
                })
        )
    }

    /**
     * Needs binding and mChatManager to be assigned first, which onCreate does before calling it.
     */
    private fun initChat() {
        setupInput()
        registerChatCallbacks()
    }

    /**
     * Maps each record through toSnap and keeps server order. An empty input gives an empty list,
     * so the adapter then receives no new snaps.
     */
    private fun toSnapList(records: List<UserSysnotify>): List<Snap> {
        val result = mutableListOf<Snap>()
        if (records.isEmpty()) {
            return result
        }
        records.forEach { data ->
            val snap = data.toSnap()
            result.add(snap)
        }
        return result
    }

    /**
     * Connects sender events to the adapter. A locally created snap is updated in place and the
     * list scrolls to itemCount - 1, so with 5 items it scrolls to index 4. A finished send
     * deletes the start..end range, a failure deletes the snap by id, and a local delete removes
     * the snap object.
     */
    private fun registerChatCallbacks() {
        mChatManager.setCreateLocalSnap { snap ->
            mChatContentAdapter.updateSnap(snap)
            scrollToPosition(mChatContentAdapter.itemCount - 1)
        }
        mChatManager.setCreateSnapFinished { userId, start, end ->
            mChatContentAdapter.deleteSnapRange(start,end)
        }
        mChatManager.setCreateSnapFail { userId, snapId ->
            mChatContentAdapter.deleteSnapById(snapId)
        }
        mChatManager.setDeleteLocalSnap { snap ->
            mChatContentAdapter.removeSnap(snap)
        }
    }

    /**
     * Clears the default padding and background so the field shows only its text. It is also
     * called from setupRecyclerView, and a second call just reapplies the same values.
     */
    private fun setupInput() {
        binding.editInput.textSize = 16f
        binding.editInput.setTextColor(getColor(R.color.ucomi_color_1A1A1A))
        binding.editInput.setHintTextColor(getColor(R.color.ucomi_color_B7B7B7))

        binding.editInput.setPadding(0, 0, 0, 0)
        binding.editInput.setBackgroundResource(0)
        binding.editInput.isCursorVisible = true


    }

    /**
     * Mode 0 animates the panel open, mode 1 hides it, and mode 2 calls onPanelOpened directly.
     */
    private fun onToggleClick(closeEmoji: Boolean) {
        when (mode) {
            0 -> expandInputPanel()

            1 -> {
                hidePanel(closeEmoji)

            }

            2 -> {
                onPanelOpened()
            }
        }
    }

    /**
     * Called when expandInputPanel's animation reaches full height, and by onToggleClick in mode
     * 2.
     */
    open fun onPanelOpened() {

    }

    /**
     * Gives the emoji row a horizontal LinearLayoutManager.
     */
    private fun setupLayoutManager() {
        val layoutChatEmoji = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.chatEmojiLayout.layoutManager = layoutChatEmoji

    }

    /**
     * Called with the RecyclerView whenever ChatLinearLayoutManager sees its items change. It
     * defaults to a no-op, and only this class can replace it.
     */
    protected var onItemsChangedCallback: (RecyclerView) -> Unit = {}
        private set

    /**
     * Declared inner so that each onItemsChanged call reads the activity's current
     * onItemsChangedCallback.
     */
    inner class ChatLinearLayoutManager(
        context: Context
    ) : LinearLayoutManager(context) {

        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            onItemsChangedCallback(recyclerView)
        }

    }

    /**
     * A long press passes the snap to prepareAndSend. A tap first removes the snap from the
     * adapter and then asks the sender for its status.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = ChatLinearLayoutManager(this)
        mChatContentAdapter = ChatSnapAdapter(this, 0)
        mChatContentAdapter.setOnSnapLongClick {
            dispatchSnap(it)
        }
        mChatContentAdapter.setOnSnapClick {
            mChatContentAdapter.removeSnap(it)
            sendSnap(it)
        }
        binding.recyclerView.adapter = mChatContentAdapter
        // Adds bottom space under the last item only, sized by toPixelSize(20f), so the newest
        // snap does not sit flush against the input bar.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == mChatContentAdapter.itemCount - 1) {
                    outRect.bottom = toPixelSize(20f)
                }
            }
        })
        // With automatic load-more off, history is fetched only when the user pulls to refresh,
        // which calls loadOlderPage.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadOlderPage()
        }

        setupInput()
        binding.funcLayoutVoice.setOnClickListener {
            showPanel(true)
        }
        // The voice progress bar runs from 0 to 60, and showPanel resets it to 0 each time it
        // opens.
        binding.voiceProgressbar.max = 60
        binding.funcLayoutEmoji.setOnClickListener {
            onToggleClick(true)
        }

        binding.funcLayoutMoreImage.setOnClickListener {
            onModeClick(true)
        }
        // The cover is visible only while the keyboard is up. A tap on it closes the panel when
        // mode is not 0, and otherwise dismisses the keyboard.
        binding.editingCover.setOnClickListener {
            if (mode != 0) {
                hidePanel(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        }
        // When the keyboard opens, the list scrolls to the last item so the newest snap stays in
        // view above it.
        KeyboardVisibilityListener.observe(this) {
            if (it) {
                scrollToBottom()
                binding.editingCover.visibility = View.VISIBLE
            } else {
                binding.editingCover.visibility = View.GONE
            }
        }
        setupLayoutManager()
    }

    /**
     * Closes the voice UI if it is showing and hides the keyboard. It then grows
     * funcLayoutMoreLayout from height 0 to toPixelSize(160f) over 200 ms, requesting layout on
     * every frame. onPanelOpened runs on the frame whose value equals the target height.
     */
    private fun expandInputPanel() {
        if (binding.voiceTitle.visibility == View.VISIBLE) {
            hidePanel(false)
        }
        hideKeyboard(binding.editInput.windowToken)

        val animator = ValueAnimator.ofInt(0, toPixelSize(160f))
        animator.duration = 200L
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = animatedValue
            binding.funcLayoutMoreLayout.requestLayout()
            if (animatedValue == toPixelSize(160f)) {
                onPanelOpened()
            }
        }
        animator.start()
    }

    /**
     * Runs the same 200 ms height animation as expandInputPanel, but calls onPanelShown when the
     * final height is reached.
     */
    private fun expandPanelAnimated() {
        if (binding.voiceTitle.visibility == View.VISIBLE) {
            hidePanel(false)
        }
        hideKeyboard(binding.editInput.windowToken)

        val animator = ValueAnimator.ofInt(0, toPixelSize(160f))
        animator.duration = 200L
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = animatedValue
            binding.funcLayoutMoreLayout.requestLayout()
            if (animatedValue == toPixelSize(160f)) {
                onPanelShown()
            }
        }
        animator.start()
    }

    private fun onPanelShown() {

    }

    /**
     * Mode 0 animates the panel open, mode 1 calls onPanelShown, and mode 2 hides the panel.
     */
    private fun onModeClick(closeEmoji: Boolean) {
        when (mode) {
            0 -> expandPanelAnimated()
            1 -> {
                onPanelShown()
            }
            2 -> {
                hidePanel(closeEmoji)
            }
        }
    }

    private fun hidePanel(closeEmoji: Boolean) {

    }

    /**
     * If the voice title is hidden, switches to the voice state. It leaves mode 1 first, hides the
     * keyboard, makes the text field INVISIBLE so its space is kept, and shows the progress bar at
     * 0 together with the title. If the title is already visible, it hides the panel instead.
     */
    private fun showPanel(hideKeyboard: Boolean) {
            if (binding.voiceTitle.visibility != View.VISIBLE) {
            if (mode == 1) {
                hidePanel(false)
            }
            hideKeyboard(binding.editInput.windowToken)

            binding.editInput.visibility = View.INVISIBLE
            binding.voiceProgressbar.visibility = View.VISIBLE
            binding.voiceProgressbar.progress = 0
            binding.voiceTitle.visibility = View.VISIBLE

        }
        else {
            hidePanel(hideKeyboard)

        }
    }


    /**
     * scrollToPositionWithOffset with offset 0 aligns the target item's top with the list's top.
     * With 10 items it targets index 9.
     */
    fun scrollToBottom() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    private fun sendSnap(snap: Snap) {
        mChatManager.fetchSnapStatus(snap)
    }

    private fun dispatchSnap(snap: Snap) {
        mChatManager.prepareAndSend(snap)
    }


    /**
     * Runs super.finish first and then saves state. A non-empty draft is stored and the field
     * cleared, the stored unread count is reset, and a UcomiEventChatSnapUnreadCountChanged is
     * posted on the application event bus.
     */
    override fun finish() {
        super.finish()

        val text = binding.editInput.text.toString()
        if (!TextUtils.isEmpty(text)) {
            UcomiSharedPreferences.saveImDraft(text)
            binding.editInput.setText("")
        }

        UcomiSharedPreferences.clearUnreadNotifyCount()

        val unreadCount = UcomiEventChatSnapUnreadCountChanged()
        UcomiApplication.getEventBus().post(unreadCount)
    }

    /**
     * Order matters here: binding is inflated before anything touches views, and mChatManager is
     * created before initChat registers its callbacks. setupRecyclerView creates the adapter
     * before loadFirstPage fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = SystemNotificationBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        mChatManager = ChatSnapSender()
        initChat()
        binding.toolbar.setNavigationOnClickListener { finish() }
        setupRecyclerView()
        loadFirstPage()

    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Each SysNotify triggers an
     * incremental fetch through resumeAndLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify) {
        "NovaObject.SysNotify:${
            Gson().toJson(sysNotify)
        }"
        resumeAndLoad()
    }

    /**
     * Releases the sender after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mChatManager.release()
    }

    /**
     * Clears pending push notifications through PushNotificationHandler with the argument 4 each
     * time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        PushNotificationHandler.removeNotifications(4)
    }


    /**
     * A null intent starts nothing.
     */
    override fun startActivity(intent: Intent?) {
        intent?.let {
            // Links opened from this screen only go through when they lead to a user profile
            if (Intent.ACTION_VIEW == it.action) {
                val packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
                // The filter applies only when Browser.EXTRA_APPLICATION_ID equals this app's
                // package. Such a link is dropped when its data URI has a host other than
                // "user-profile", but one with no data URI still starts. For example, a link whose
                // host is "user-profile" starts normally.
                if (TextUtils.equals(packageName, getPackageName())) {
                    val uri = intent.data
                    if (uri != null && !TextUtils.equals(uri.host, "user-profile")) {
                        return
                    }
                    super.startActivity(intent)
                } else {
                    super.startActivity(intent)
                }
            } else {
                super.startActivity(intent)
            }
        }
    }

}
