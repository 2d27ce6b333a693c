/*
 * Abstract base for a chat screen that binds the message list, text input, emoji panel and
 * toolbar, and leaves loading and sending messages to subclasses through abstract methods.
 * onCreate reads the arguments and creates a ChatSnapManager, and onCreateView inflates the
 * binding. onActivityCreated then builds the list (initAdapter, then setupInput, which restores a
 * saved draft), pipes manager updates into the adapter, calls loadMessages and starts tracking
 * keyboard height. panelState switches between keyboard and emoji panel. A per-owner cache
 * supplies names, avatars and roles to the adapter. onDestroyView sends any leftover input and
 * clears state.
 */
package com.rentalia.app.ui.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnovo.`fun`.emojilibs.EmojiconGridFragment
import com.ralnovo.`fun`.emojilibs.EmojiconsFragment
import com.ralnovo.`fun`.emojilibs.emoji.Emojicon
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ImagePicker
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.data.ChatBox
import com.rentalia.app.data.ChatGiftSnap
import com.rentalia.app.data.ChatJsonMessage
import com.rentalia.app.data.Gift
import com.rentalia.app.data.Location
import com.rentalia.app.data.OnlineStatus
import com.rentalia.app.data.Snap
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventIMFreeUpdate
import com.rentalia.app.data.event.UcomiEventNeedVip
import com.rentalia.app.data.event.UcomiEventOnlineStatusSync
import com.rentalia.app.data.event.UcomiEventPaySuccess
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.call.UcomiGiftSelectActivity
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.chat.adapter.ChatBaseRecylerAdapter
import com.rentalia.app.ui.profile.AppBarStateListener
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.JsonUtils
import utils.ToastUtils
import app.chatcache.ChatBoxCache
import app.ui.binding.ChatFragmentBinding
import app.ui.binding.EmojiViewBinding
import keyboard.KeyboardHelper
import views.ViewUtils
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must assign mChatContentAdapter inside initAdapter, because setupRecyclerView
 * registers callbacks on it right after that call and onActivityCreated uses it next; a missing
 * assignment throws when the lateinit field is read.
 */
abstract class BaseChatFragment : BaseUcomiActivity(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconSendClickedListener {
    abstract fun sendTypedText(str: String)
    /**
     * These notNull delegates are only assigned in onCreate when arguments is non-null, so reading
     * any of them on a fragment created without arguments throws IllegalStateException.
     */
    var spaceId: Long by Delegates.notNull()
    var channelId: Long by Delegates.notNull()
    var targetSnapID: Long by Delegates.notNull()

    /**
     * Show and hide timestamps are kept apart so each direction of the keyboard callback is
     * throttled on its own by scrollThrottleMs.
     */
    private var lastHideTime: Long = 0
    /**
     * Written by the keyboard height listener: true after a throttled show, false after a
     * throttled hide.
     */
    private var keyboardShown = false

    /**
     * chatBinding is assigned in onCreateView, and mChatManager and chatBox in onCreate, with
     * chatBox set only when arguments exist; the adapter is assigned by the subclass in
     * initAdapter.
     */
    lateinit var chatBinding: ChatFragmentBinding
    lateinit var chatBox: ChatBox
    lateinit var mChatContentAdapter: ChatBaseRecylerAdapter
    lateinit var mChatManager: ChatSnapManager
    /**
     * chatManager and chatContentAdapter only forward to the lateinit backing fields, so they
     * throw if read before those fields are assigned.
     */
    val chatManager: ChatSnapManager
        get() = mChatManager
    var chatContentAdapter: ChatBaseRecylerAdapter
        get() = mChatContentAdapter
        set(value) {
            mChatContentAdapter = value
        }

    protected var chatJsonMessageValue: ChatJsonMessage? = null
    private var keyboardHelper: KeyboardHelper? = null
    var user: User? = null
    private var onlineStatus: OnlineStatus? = null
    protected var chatType: Int = 0
    protected var lastSnapId: Long = 0


    protected var disposable: Disposable? = null


    /**
     * Holds PANEL_KEYBOARD or PANEL_EMOJI. It turns to PANEL_EMOJI only in onPanelOpened, once the
     * open animation reaches full height, and back to PANEL_KEYBOARD only in hidePanel, so during
     * the 200 ms animation the state still reads as keyboard.
     */
    private var panelState = PANEL_KEYBOARD
    private var lastShowTime: Long = 0   // 마지막 show 시간

    /**
     * Window in milliseconds for both keyboard timestamps. Example: show reports at t, t+200 and
     * t+700 ms; the first passes, the second is dropped because 200 is not above 500, and the
     * third passes because 700 is above 500 measured from t.
     */
    private var scrollThrottleMs = 500L
    private var pendingTask: Runnable = Runnable { runDelayedUpdate() }
    private fun runDelayedUpdate() {

    }


    /** 대화 중 id <-> nick 캐시 */
    private val ownerInfoCache = LongSparseArray<CachedUserInfo>()
    /**
     * Invoked by ChatLinearLayoutManager on every onItemsChanged; defaults to a no-op and
     * subclasses can replace it.
     */
    protected var onRecyclerLayout: (RecyclerView) -> Unit = {}


    /**
     * Mutable so updateOwnerInfo can edit entries in place; id holds the snap id that last
     * refreshed the entry, not the user id, which is the map key.
     */
    class CachedUserInfo(
        var id: Long,
        var nickname: String,
        var headUrl: String,
        var highestRoleType: Int,
    )

    /**
     * Runs the draft query on Schedulers.io() and delivers results on
     * AndroidSchedulers.mainThread(). The observer touches views, so delivery must stay on the UI thread.
     */
    private fun loadDraft(chatBox: ChatBox) {
        /**
         * DraftSnapObserver fills the input with each draft snap it receives and, once the stream
         * completes, pushes the chat box's last snap time into ChatBoxCache.
         */
        addDisposable(
            mChatManager.observeDraftSnap(chatBox.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DraftSnapObserver(chatBox))
        )
    }

    /**
     * Returns true for a VIP user; otherwise opens the membership dialog with source 4 and returns
     * false, so every caller that gates on it skips its action.
     */
    private fun ensureVip(): Boolean {
        if (UcomiApplication.app.getCurrentUser().isVip()) {
            return true
        }
        GetMemberShipDialogActivity.start(requireActivity(), 4)
        return false
    }

    private fun sendTypedTextFromInput() {
        // Empty text shows a toast and sends nothing; clearing the field triggers the TextWatcher
        // in setupInput, which disables the send button again.
        val text = chatBinding.editInput.text.toString()

        if (text.isEmpty()) {
            ToastUtils.show(R.string.ucomi_string_please_enter_the_text_to_be_sent)
            return
        }
        chatBinding.editInput.setText("")

        // text was captured before the field was cleared, so the posted send still receives the
        // original string.
        CommonUtils.subscribeOnMainThread {
            sendTypedText(text)
        }
    }

    // 화면을 떠날 때 입력창에 남은 글을 넘김
    private fun flushInput() {
        // Called from onDestroyView. Leftover input goes out through sendTextMessage rather than
        // sendTypedText, and empty input does nothing at all.
        val text = chatBinding.editInput.text.toString()
        if (TextUtils.isEmpty(text)) {
            return
        }
        // The stored draft for this chat box is dropped because its text is being sent now and
        // should not be restored on the next open.
        ChatBoxCache.getInstance().clearDraft(chatBox.id)
        chatBinding.editInput.setText("")

        CommonUtils.subscribeOnMainThread {
            sendTextMessage(text)
        }
    }

    /**
     * Inner class so it reads the current onRecyclerLayout on every change, picking up a lambda a
     * subclass sets later; the hook runs after LinearLayoutManager's own handling.
     */
    inner class ChatLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            onRecyclerLayout.invoke(recyclerView)
        }
    }

    /**
     * VIP 혜택 알림 UI 갱신
     */
    private fun updateVipBanner() {
        // Called from setupInput and after UcomiEventPaySuccess: the inputMaster banner is hidden
        // for VIP users and shown for everyone else.
        if (UcomiApplication.app.getCurrentUser().isVip()) {
            chatBinding.inputMaster.visibility = View.GONE
        } else {
            chatBinding.inputMaster.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(endorseQueueResult: UcomiEventNeedVip) {
        // ensureVip's result is ignored here; it is called only for its side effect of opening the
        // membership dialog for non-VIP users.
        ensureVip()
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventPaySuccess) {
        updateVipBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bus: UcomiEventProfileUserInfoChanged) {
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(update: UcomiEventIMFreeUpdate) {
        updateInputHint()
    }

    abstract fun loadMessages()

    private fun startCall() {
        // With no user loaded, the other member is taken from chatBox.getSingleUser(currentUid)
        // and the call activity is started directly. Otherwise the call goes through
        // UcomiPageRouter, and in a UcomiPrivateChatActivity host the status last cached by
        // updateUserOnlineStatus is copied onto user first; a null cached status leaves user
        // unchanged.
        if (user == null) {
            val target = chatBox.getSingleUser(UcomiApplication.app.currentUid)
            UcomiPhoneCallActivity.start(
                requireActivity(),
                UcomiPhoneCallActivity.CallParam(target, true, 6)
            )
        } else {
            if (activity is UcomiPrivateChatActivity) {
                val invitedStatus = onlineStatus
                if (invitedStatus != null) {
                    user?.setOnlineStatus(invitedStatus)
                }
            }
            UcomiPageRouter.startCall(
                requireActivity(), user, 6,
                2
            )
        }
    }

    /**
     * Dedupes by snap id across every list, with a later list's snap replacing an earlier one with
     * the same id, then sorts by create_time ascending. Example: [A(id 1, t 5)] and [A'(id 1, t
     * 5), B(id 2, t 3)] give [B, A']. HashMap iteration order is unspecified, so snaps with equal
     * create_time come out in no fixed order.
     */
    protected fun mergeSnaps(vararg lists: List<Snap>): List<Snap> {
        val merged = HashMap<Long, Snap>()
        for (l in lists.toList()) {
            for (s in l) merged[s.id] = s
        }
        val out = ArrayList<Snap>(merged.size)
        for ((_, value) in merged) out.add(value)
        out.sortWith(CreateTimeComparator())
        return out
    }

    private class CreateTimeComparator : Comparator<Snap> {
        override fun compare(o1: Snap, o2: Snap): Int {
            // compareValues gives ascending order by create_time.
            return compareValues(o1.create_time, o2.create_time)
        }
    }

    abstract fun sendTextMessage(str: String)
    abstract fun sendImageFiles(arrayList: ArrayList<String>)
    abstract fun sendVideoFile(str: String)
    abstract fun sendLocation(location: Location)

    fun scrollToBottom() {
        // The app bar is collapsed first so the list gets the full height, then the last item is
        // placed with offset 0. The !! casts require setupRecyclerView to have set the layout
        // manager.
        chatBinding.appBar.setExpanded(false)
        val lm = (chatBinding.recyclerView!!.layoutManager as LinearLayoutManager?)!!
        lm.scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    fun scrollToPosition(position: Int) {
        // Used by the adapter's page-selected callback and puts the given position at the top with
        // no offset.
        val layoutManager = chatBinding.recyclerView!!.layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(position, 0)
    }


    open fun onPanelOpened() {
        // Subclass overrides must call this implementation to keep panelState in sync with the
        // visible panel.
        panelState = PANEL_EMOJI
        showEmojiPanel()
        chatBinding.chatEmojiView.isSelected = true
        chatBinding.overlayView.visibility = View.VISIBLE

        // 채팅 밀어올리기
        val lp = chatBinding.chatMain.layoutParams as RelativeLayout.LayoutParams
        // The margin grows by EMOJI_SPACE_HEIGHT dp on every call, while hidePanel sets it back to
        // an absolute 100 dp. Example: 100 dp becomes 260 dp after opening and returns to 100 dp
        // on hide.
        lp.bottomMargin += dpToPx(EMOJI_SPACE_HEIGHT.toFloat() )
        scrollToBottom()

    }

    private fun hidePanel(showKeyboard: Boolean) {
        // Callers pass true when the user switches back to typing (emoji button, keyboard shown)
        // and false for the back key and overlay taps, which only close the panel.
        panelState = PANEL_KEYBOARD

        chatBinding.chatEmojiView.isSelected = false
        chatBinding.emojiPanel.visibility = View.GONE
        // Height is zeroed as well as GONE so the next open animation starts from 0 and not from
        // the previous full height.
        chatBinding.emojiPanel.layoutParams.height = 0
        chatBinding.emojiPanel.requestLayout()

        // 오버레이 숨기기
        chatBinding.overlayView.visibility = View.GONE

        // 채팅 되돌리기
        val lp = chatBinding.chatMain.layoutParams as RelativeLayout.LayoutParams
        lp.bottomMargin = dpToPx(100f)

        if (showKeyboard) {
            showKeyboard(chatBinding.editInput)
        }
    }

    abstract fun onSnapClick(snap: Snap)

    abstract fun onSnapLongPress(snap: Snap)

    abstract fun initAdapter()

    private fun showEmojiPanel() {
        // Every open clears the panel, inflates a fresh emoji layout and replaces the container
        // with a new EmojiconsFragment. Any Throwable is swallowed, so a failure can leave the
        // panel visible but empty.
        try {
            // 기존 뷰 삭제
            chatBinding.emojiPanel.removeAllViews()

            // 패널 보이기
            chatBinding.emojiPanel.visibility = View.VISIBLE

            // include된 레이아웃 inflate
            EmojiViewBinding.inflate(layoutInflater, chatBinding.emojiPanel, true)

            // Emoji Fragment 생성
            val emojiFragment = EmojiconsFragment.newInstance(false)

            // include된 FrameLayout에 Fragment 붙이기
            childFragmentManager.beginTransaction()
                .replace(R.id.chatbox_room_emoji_group, emojiFragment)
                .commit()

        } catch (ignored: Throwable) {
        }
    }

    protected fun getFirstVisiblePosition(): Int {
        val lm = chatBinding.recyclerView!!.layoutManager as LinearLayoutManager?
        var first = lm!!.findFirstCompletelyVisibleItemPosition()
        if (first < 0) {
            first = lm.findFirstVisibleItemPosition()
        }
        return first
    }

    // 사용자 ID에 해당하는 프로필 URL을 가져옴
    private fun resolveAvatarUrl(userId: Long, defaultUrl: String): String {
        // Lookup order: the current user's own avatar, then the cached headUrl, then the loaded
        // user's avatar_url, then defaultUrl; the elvis also turns a null field into defaultUrl.
        // Example: an unknown id 42 with user set returns user's avatar_url even though user may
        // be someone else.
        if (userId == UcomiApplication.application.getCurrentUid() ) {
            return UcomiApplication.application.getCurrentUser().avatar_url
        }
        val cached = this.ownerInfoCache.get(userId)
        return (if (cached != null) cached.headUrl else if (user != null) user!!.avatar_url else defaultUrl) ?: defaultUrl
    }


    // 사용자 ID에 해당하는 역할 타입을 가져옴
    private fun resolveRoleType(userId: Long, defaultType: Int): Int {
        // Unlike the name and avatar lookups there is no current-user or user fallback: only a
        // cache hit overrides defaultType.
        val cached = ownerInfoCache.get(userId)
        return (if (cached != null) cached.highestRoleType else defaultType)
    }

    // 사용자 ID에 해당하는 닉네임을 가져옴
    protected fun resolveNickname(userId: Long, defaultNickname: String): String {
        // Same order as resolveAvatarUrl: the current user's display name or nickname, then the
        // cache, then the loaded user's nick_name, then defaultNickname.
        if (userId == UcomiApplication.application.getCurrentUid()) {
            return UcomiApplication.application.getCurrentUser().getDisplayNameOrNickName()
        }
        val cached = this.ownerInfoCache.get(userId)
        return (if (cached != null) cached.nickname else if (user != null) user!!.nick_name else defaultNickname) ?: defaultNickname
    }

    /**
     * Synchronized on the fragment instance. Returns true when any entry is added or changed, so
     * callers can refresh the list.
     */
    @Synchronized
    protected fun updateOwnerInfo(vararg lists: List<Snap>): Boolean {
        var updated = false
        val merged = lists.toList().flatten()
        val count = merged.size
        var i = 0
        // Later lists are flattened after earlier ones and handled in that order, so for one owner
        // the first snap seen creates the entry.
        while (i < count) {
            val snap = merged[i]
            val ownerId = snap.ownerId
            var cache = ownerInfoCache.get(ownerId)
            if (cache == null) {
                ownerInfoCache.put(
                    ownerId,
                    CachedUserInfo(
                        snap.id,
                        snap.owner_name,
                        snap.owner_head,
                        snap.getHighest_role_type()
                    )
                )
                updated = true
            } else if (snap.id > cache.id) {
                // At most one field changes per snap: a new non-empty nickname takes priority over
                // a new non-empty avatar, which takes priority over a role change. Example: entry
                // {id 10, "a", role 1} and snap {id 12, "b", role 2} give nickname "b", role still
                // 1, id 12.
                if (!TextUtils.equals(snap.owner_name, cache.nickname) && !TextUtils.isEmpty(
                        snap.owner_name
                    )
                ) {
                    cache.nickname = snap.owner_name
                    updated = true
                } else if (!TextUtils.equals(snap.owner_head, cache.headUrl) && !TextUtils.isEmpty(
                        snap.owner_head
                    )
                ) {
                    cache.headUrl = snap.owner_head
                    updated = true
                } else if (snap.getHighest_role_type() != cache.highestRoleType) {
                    cache.highestRoleType = snap.getHighest_role_type()
                    updated = true
                }
                // id advances even when no field changed, so older snaps processed later cannot
                // overwrite newer data.
                cache.id = snap.id
            }
            i++
        }
        return updated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing long keys read as 0, and a missing CHAT_BOX parcel falls back to an empty
        // ChatBox().
        arguments?.let {
            spaceId = it.getLong("SPACE_ID")
            channelId = it.getLong("CHANNEL_ID")
            chatBox = it.getParcelable<ChatBox>("CHAT_BOX") ?: ChatBox()
            targetSnapID = it.getLong("TARGET_SNAP_ID")
        }
        mChatManager = ChatSnapManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        chatBinding = ChatFragmentBinding.inflate(inflater, container, false)
        // The call button and center layout in the toolbar show only when the app bar is collapsed
        // and hide when it is expanded; intermediate states leave them as they are.
        chatBinding.appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {
                when (state) {
                    AppBarStateListener.State.COLLAPSED -> {
                        chatBinding.toolbarCallView.visibility = View.VISIBLE
                        chatBinding.toolbarCenterLay.visibility = View.VISIBLE
                    }
                    AppBarStateListener.State.EXPANDED -> {
                        chatBinding.toolbarCallView.visibility = View.GONE
                        chatBinding.toolbarCenterLay.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        })
        // Does nothing until user has been loaded.
        chatBinding.userinfoLayout.setOnClickListener { view: View? ->
            user?.let { UcomiPageRouter.showUserProfile(requireContext(), it) }
        }
        return chatBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run first: it calls initAdapter, which assigns mChatContentAdapter, used on the
        // next lines.
        setupRecyclerView()
        mChatManager.setOnDataUpdateListener { snap ->
            mChatContentAdapter.addSnap(snap)
            // Type 8 is also the type of the gift snap built in setupRecyclerView; such snaps
            // trigger a full adapter refresh after being added.
            if (snap.type == 8) {
                mChatContentAdapter.refresh()
            }
        }
        mChatContentAdapter.setOnPageSelected { position ->
            scrollToPosition(position)
        }
        // Called once the adapter and its listeners are in place.
        loadMessages()
        keyboardHelper = KeyboardHelper(requireActivity()).also { helper ->
            helper.setOnHeightChangedListener { height, _ ->
                if (height > 0) {
                    if (System.currentTimeMillis() - lastShowTime > scrollThrottleMs) {
                        lastShowTime = System.currentTimeMillis()
                        scrollToBottom()
                        chatBinding.overlayView.visibility = View.VISIBLE
                        ViewUtils.setBottomOffset(chatBinding.adjustSizeLayout, height)
                        ViewUtils.setBottomOffset(chatBinding.inputMain, height)
                        keyboardShown = true
                    }
                } else if (System.currentTimeMillis() - lastHideTime > scrollThrottleMs) {
                    lastHideTime = System.currentTimeMillis()
                    chatBinding.overlayView.visibility = View.GONE
                    ViewUtils.setBottomOffset(chatBinding.adjustSizeLayout, 0)
                    ViewUtils.setBottomOffset(chatBinding.inputMain, 0)
                    keyboardShown = false
                }
            }
        }
        // Starting is posted to the view's queue so it runs after the current setup, once the
        // layout has been attached.
        chatBinding.adjustSizeLayout.post {
            keyboardHelper?.start()
        }
        chatBinding.toolbarBack.setOnClickListener { view: View? ->
            val activity = requireActivity()
            // Only a UcomiPrivateChatActivity host is finished; in other hosts the button does
            // nothing.
            if (activity is UcomiPrivateChatActivity) {
                activity.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled pickers leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3012 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val type = data!!.getIntExtra("SELECTED_TYPE_PARAM", 0)
                        val path = data.getStringExtra("SELECTED_FILE_PATH_PARAM")
                        if (path != null) {
                            // Type 1 is sent as a one-item image list and type 2 as a video; any
                            // other type, or a null path, is dropped.
                            if (type == 1) {
                                val list = ArrayList<String>()
                                list.add(path)
                                sendImageFiles(list)
                            } else if (type == 2) {
                                sendVideoFile(path)
                            }
                        }
                    }
                }
                // 3013 is the request code the gallery button passes to ImagePicker.pickMedia.
                // With the video flag only the first path is sent; otherwise every path, even an
                // empty list, goes to sendImageFiles.
                3013 -> {
                    if (data != null) {
                        val videoSelected = data.getBooleanExtra("select_result_video_selected", false)
                        val selectPath = data.getStringArrayListExtra("select_result")
                        if (selectPath != null) {
                            if (videoSelected) {
                                if (selectPath.isNotEmpty()) {
                                    sendVideoFile(selectPath[0])
                                }
                            } else {
                                sendImageFiles(selectPath)
                            }
                        }
                    }
                }
                12121 -> {
                    // 12121 carries a Location parcel; a missing one sends nothing.
                    val location = data?.getParcelableExtra<Location>("Location")
                    if (location != null) {
                        sendLocation(location)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Selection is cleared whenever the screen pauses, and again in onDestroyView.
        mChatContentAdapter.clearSelection()
    }

    override fun onDestroyView() {
        // flushInput runs first, while chatBinding and chatBox are still readable; the owner cache
        // is cleared last so a recreated view rebuilds it from fresh snaps.
        flushInput()
        mChatManager.reset()
        mChatContentAdapter.clearSelection()
        keyboardHelper?.release()
        ownerInfoCache.clear()
        super.onDestroyView()
    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        if (emojicon != null) {
            // One specific emoji, matched by its string, acts as a delete key and removes a
            // character; every other emoji is inserted into the input. Null clicks are ignored.
            if (emojicon.emoji == Emojicon.fromCodePoint(129742).emoji) {
                EmojiconsFragment.backspace(chatBinding.editInput)
            } else {
                EmojiconsFragment.input(chatBinding.editInput, emojicon)
            }
        }
    }

    override fun onEmojiconSendClicked(view: View?) {
    }


    /** 뒤로가기(패널 닫힘 우선 처리) */
    override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        // Back closes an open emoji panel without showing the keyboard and consumes the key; in
        // keyboard state the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && panelState != PANEL_KEYBOARD) {
            hidePanel(false)
            return true
        }
        return super.handleKeyDown(keyCode, event)
    }

    /* ===================== 키보드/패널 ===================== */

    private fun hideKeyboard(token: IBinder?) {
        // Returns silently when the fragment is detached or the view has no window token yet.
        val activity = getActivity() ?: return
        token ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showKeyboard(edit: EditText) {
        // Focus is requested even when detached; only the IME call needs the activity.
        edit.requestFocus()
        val activity = getActivity() ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edit, 0)
    }

    fun updateUserOnlineStatus() {
        if (user != null) {
            // The app-wide status for the uid wins over the status stored on user. The result is
            // cached for startCall, and nothing happens while user is null.
            val onlineStatus: OnlineStatus? = UcomiApplication.app.getOnlineStatus(user!!.uid)
                ?: user!!.onlineStatus
            this@BaseChatFragment.onlineStatus = onlineStatus
            if (onlineStatus == null) {
                chatBinding.statusText.visibility = View.GONE
            } else {
                chatBinding.statusText.visibility = View.VISIBLE
            }
            if (onlineStatus != null) {
                chatBinding.onlineView.setProfileStatus(onlineStatus)

                // Busy is checked before online, so a status that is both shows as busy.
                if (onlineStatus.isBusy()) {
                    chatBinding.statusText.setText(
                        R.string.ucomi_string_busy
                    )
                    chatBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ucomi_drawable_ic_chat_detail_status_busy,
                        0,
                        0,
                        0
                    )
                }
                else if (onlineStatus.isOnline()) {
                    chatBinding.statusText.setText(
                        R.string.ucomi_string_online
                    )
                    chatBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ucomi_drawable_ic_chat_detail_status_online,
                        0,
                        0,
                        0
                    )
                }
                else {
                    // For offline the label is hidden, but its text and icon are still set for the
                    // next time it becomes visible.
                    chatBinding.statusText.visibility = View.GONE
                    chatBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ucomi_drawable_ic_chat_detail_status_offline,
                        0,
                        0,
                        0
                    )
                    chatBinding.statusText.setText(
                        R.string.ucomi_string_off_line
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: UcomiEventOnlineStatusSync) {
        // Skipped while the host activity is finishing.
        if (!requireActivity().isFinishing) {
            updateUserOnlineStatus()
        }
    }


    /**
     * Receives draft snaps for one chat box on the main thread, as set up by loadDraft.
     */
    private inner class DraftSnapObserver(
        private val mChatBox: ChatBox
    ) : DisposableObserver<Snap>() {

        override fun onNext(snap: Snap) {
            chatBinding.editInput.setText(snap.text_content)
            chatBinding.editInput.setSelection(snap.text_content.length)
            // The draft row is deleted once it is restored, so the same text is not restored again
            // on the next open.
            ChatBoxCache.getInstance().getDaoSession().getSnapDao().deleteByKey(snap.id)
            showKeyboard(chatBinding.editInput)
        }

        override fun onComplete() {
            // On completion the chat box's update time is set from its last snap's create_time; a
            // missing snap or a time of 0 leaves it unchanged.
            val snap = mChatBox.loadLastSnapData()
            val updateTime = snap?.create_time ?: 0L
            if (updateTime > 0) {
                ChatBoxCache.getInstance().updateUpdateTime(mChatBox.id, updateTime)
            }
        }

        /**
         * Errors are swallowed, so a failed draft query leaves the input empty without notice.
         */
        override fun onError(th: Throwable) {
        }
    }


    private fun openEmojiPanel() {
        // The keyboard is hidden first so it and the panel are not shown together.
        hideKeyboard(chatBinding.editInput.windowToken)

        // Height animates from 0 to the dp-to-px value of EMOJI_SPACE_HEIGHT over 200 ms;
        // panelState changes only when the final frame lands.
        val animator = ValueAnimator.ofInt(0, dpToPx(EMOJI_SPACE_HEIGHT.toFloat()))

        animator.duration = 200

        animator.addUpdateListener { animation ->
            onPanelAnimationUpdate(animation)
        }
        animator.start()

    }

    private fun onPanelAnimationUpdate(animator: ValueAnimator) {

        // Fragment가 이미 죽었으면 UI 작업 스킵
        val activity = getActivity()
        // Frames after the fragment is detached or the activity is finishing are skipped, so the
        // animation can finish without touching dead views.
        if (activity == null || activity.isFinishing || !isAdded()) {
            return
        }

        val value = animator.getAnimatedValue() as Int
        chatBinding.emojiPanel.getLayoutParams().height = value
        chatBinding.emojiPanel.requestLayout()

        // ValueAnimator.ofInt ends exactly on its end value, so onPanelOpened runs once, on the
        // last frame.
        if (value == dpToPx(EMOJI_SPACE_HEIGHT.toFloat())) {
            onPanelOpened()
        }
    }

    private fun setupInput() {
        // 입력창
        chatBinding.editInput.setTextColor(requireContext().getColor(R.color.white))
        // The hint depends on VIP state and is refreshed again by the event handlers.
        updateInputHint()
        chatBinding.editInput.setHintTextColor(requireContext().getColor(R.color.ucomi_color_B7B7B7))
        chatBinding.editInput.setCursorVisible(true)

        // VIP 배너 초기 상태
        updateVipBanner()
        // 배너 클릭 → VIP 페이지 이동
        chatBinding.inputMaster.setOnClickListener({ v: android.view.View? ->
            GetMemberShipDialogActivity.start(requireActivity(), 4)
        })

        // 전송 버튼
        chatBinding.sendMsg.setEnabled(false)
        // The send button is disabled above and enabled only while the input is non-empty, so
        // clearing the field after a send disables it again.
        chatBinding.editInput.addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable?) {
                chatBinding.sendMsg.setEnabled(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Runs last so restored draft text passes through the TextWatcher and enables the send
        // button.
        loadDraft(chatBox)
    }

    private fun setupRecyclerView() {

        // The layout manager is set before initAdapter so the adapter is attached to a list that
        // already has one.
        chatBinding.recyclerView.setLayoutManager(ChatLinearLayoutManager(getContext()))

        initAdapter()
        mChatContentAdapter.setOnSnapLongClick { snap ->
            onSnapClick(snap)
        }
        mChatContentAdapter.setOnClearListener {
            startCall()
        }
        mChatContentAdapter.setOnSnapClick { snap ->
            onSnapLongPress(snap)
        }
        // Name, avatar and role lookups are routed through the resolve methods, so the adapter
        // sees the owner cache and the current user's own data.
        mChatContentAdapter.setOnNameChanged { id, nickname ->
            resolveNickname(id, nickname)
        }
        mChatContentAdapter.setOnRemarkChanged { id, headUrl ->
            resolveAvatarUrl(id, headUrl)
        }
        mChatContentAdapter.setOnCountChanged { id, type ->
            resolveRoleType(id, type)
        }

        chatBinding.recyclerView.setAdapter(mChatContentAdapter)

        // 마지막 아이템 하단에 여백 추가
        val h = dpToPx(100f)
        // Adds 100 dp below the item in the adapter's last position only.
        chatBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == mChatContentAdapter.itemCount - 1) {
                    outRect.bottom = h
                }
            }
        })


        // Called after the adapter is attached, so loadDraft and the input hint run against a
        // fully built list.
        setupInput()
        // 전송  (VIP 혜택 먼저)

        chatBinding.sendMsg.setOnClickListener { v -> if (ensureVip()) sendTypedTextFromInput() }
        // Gallery picks use request code 3013, which onActivityResult handles; non-VIP users get
        // the membership dialog instead.
        chatBinding.chatToolGallery.setOnClickListener { v -> if (ensureVip()) ImagePicker.pickMedia(this, 3013, 1, true) }

        chatBinding.chatToolGift.setOnClickListener(
            { v: View? ->
                UcomiApplication.application.trackEventWithValue("click_on_im_gift", 1)

                // The result callback returns true; a gift is sent only for RESULT_OK with a
                // non-null gift extra.
                UcomiGiftSelectActivity.launch(
                    requireActivity(),
                     this@BaseChatFragment.chatBox.id
                ) { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val gift = data.getParcelableExtra<Gift?>("gift")
                        if (gift != null) {
                            val owner = this@BaseChatFragment.chatBox.getSingleUser(
                                UcomiApplication.app.getCurrentUid()
                            )
                            if (owner != null) {
                                // Builds a gift snap of type 8, the same type that triggers
                                // the adapter's refresh. It is skipped when the chat box has no single
                                // other member.
                                val chatJson = ChatGiftSnap(
                                    8, gift.id, owner.uid, 1,
                                    gift.min_duration,
                                    gift.max_duration, gift.name, gift.icon,
                                    gift.animation_type, gift.animation_url,
                                    gift.price, gift.value)
                                // The gift JSON is sent as a reply snap on this chat box with type
                                // 6 and no text.
                                mChatManager.sendSnapReply(
                                    this@BaseChatFragment.chatBox.id,
                                    6,
                                    null,
                                    JsonUtils.toJson(chatJson)
                                )
                            }
                        }
                    }
                    true
                }

            }
        )


        // 이모지 패널 열기/닫기
        chatBinding.chatEmojiView.setOnClickListener { v ->  if (ensureVip()){
            // VIP-gated toggle: an open panel closes and brings the keyboard back, otherwise the
            // panel starts its open animation.
            if (this@BaseChatFragment.panelState == PANEL_EMOJI) {
                hidePanel(true)
            } else {
                openEmojiPanel()
            }
        }
        }


        chatBinding.callView.setOnClickListener { view: View? ->
            UcomiApplication.application.trackEventWithValue("click_on_im_make_call", 1)
            // The body-level call button and the toolbar call button below log the same event and
            // share startCall.
            startCall()
        }



        chatBinding.toolbarCallView.setOnClickListener { view: View? ->
            UcomiApplication.application.trackEventWithValue("click_on_im_make_call", 1)

            startCall()
        }


        // overlay 클릭 → 패널 or 키보드 닫기
        chatBinding.overlayView.setOnClickListener { view ->
            if (this@BaseChatFragment.panelState != PANEL_KEYBOARD) {
                // An open panel is closed without reopening the keyboard; otherwise the tap only
                // hides the keyboard.
                hidePanel(false)
            } else {
                hideKeyboard(chatBinding.editInput.windowToken)
            }
        }




        // Second keyboard signal next to KeyboardHelper: when the keyboard shows, any emoji panel
        // is closed (hidePanel(true) also asks for the keyboard) and the list scrolls to the
        // bottom.
        chatBinding.adjustSizeLayout.setOnKeyboardChangeListener { isShow, height ->
            if (isShow) {
                hidePanel(true)
                scrollToBottom()
                chatBinding.overlayView.visibility = View.VISIBLE
            } else {
                chatBinding.overlayView.visibility = View.GONE
            }

        }
    }


    private fun updateInputHint() {
        // VIP users get an empty hint; others get the string resource hint.
        if (UcomiApplication.app.getCurrentUser().isVip()) {
            chatBinding.editInput.hint = ""
        } else {
            chatBinding.editInput.setHint(getString(R.string.ucomi_string_im_input_hint))
        }
    }

    /**
     * PANEL_KEYBOARD and PANEL_EMOJI are the only values panelState takes. EMOJI_SPACE_HEIGHT is
     * in dp and goes through dpToPx both as the open animation's end value and as the extra margin
     * added in onPanelOpened.
     */
    companion object {
        /** 패널 하나만 열기 위한 상태 */
        private const val PANEL_KEYBOARD = 0
        private const val PANEL_EMOJI    = 1

        private const val EMOJI_SPACE_HEIGHT = 160

    }

}
