/*
 * Runs a one-to-one chat screen: loadMessages wires chatManager callbacks into the snap adapter,
 * loads a first page of snaps sized from the unread count or a target snap, then fetches the other
 * user's profile from the API. Pulling to refresh pages in older snaps through loadOlderSnaps and
 * merges them while keeping the visible top row in place. EventBus subscribers on the main thread
 * apply sync diffs, reload after a clear and retitle the screen on display-name changes. The
 * onRecyclerLayout hook, disposable and chatType are shared by loadInitialSnaps, updateUnreadCount
 * and onDestroyView.
 */
package com.rentalia.app.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatcache.ChatBoxCache
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatBox
import com.rentalia.app.data.ChatImageMessage
import com.rentalia.app.data.ChatVideoMessage
import com.rentalia.app.data.Location
import com.rentalia.app.data.Snap
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventChatDisplayNameChanged
import com.rentalia.app.greendao.SnapDao
import com.rentalia.app.socket.model.SnapClearSyncDone
import com.rentalia.app.socket.model.SnapSyncDone
import com.rentalia.app.ui.chat.adapter.ChatSnapAdapter
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import app.image.ImageUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import utils.JsonUtils
import io.reactivex.Flowable
import org.greenrobot.eventbus.ThreadMode
import callback.RequestCallback
import org.greenrobot.eventbus.Subscribe

class PrivateChatFragment : BaseChatFragment() {

    /**
     * Set by refreshSingleUser from the chat box, and read by the sync handler when it rebuilds
     * the title.
     */
    private var otherUser: User? = null

    /**
     * Called before and after each send in the location, typed text, image and video methods; both
     * bodies are empty.
     */
    private fun onMessageSending() {
        // no-op
    }

    private fun onMessageSent() {
        // no-op
    }

    /**
     * Sends the JSON through sendSnapReply with code 6 and a null third argument; loadMessages
     * uses it for a pending chatJsonMessageValue.
     */
    fun sendJsonMessage(json: String) {
        chatManager.sendSnapReply(chatBox.id, 6, null, json)
    }

    fun loadUserFromServer() {
        // Returns without a request when the chat box has no single user for the current uid.
        val singleUser = chatBox.getSingleUser(UcomiApplication.getDataManager().getCurrentUid()) ?: return

        val disposable = UcomiApplication.getDataManager().getApiService()
            .getUserInfo(singleUser.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData>>() {

                // Failures are ignored, so the header keeps whatever was bound before.
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                    // Only code 0 is accepted; the new user is bound to the header and written to
                    // ChatBoxCache.
                    if (rsp.code == 0) {
                        user = User(rsp.data.user)
                        bindUserProfile()
                        ChatBoxCache.getInstance().updateUserInfo(user)
                    }
                }
            })

        addDisposable(disposable)
    }

    /**
     * A pending JSON message is sent first and then cleared, so a second call does not send it
     * again.
     */
    override fun loadMessages() {
        chatJsonMessageValue?.let {
            val json = JsonUtils.toJson(it)
            sendJsonMessage(json)
            chatJsonMessageValue = null
        }

        // A locally created snap shows at once and the list scrolls to the last item.
        chatManager.setCreateLocalSnapListener { snap ->
            chatContentAdapter.updateSnap(snap)
            scrollToPosition(chatContentAdapter.itemCount - 1)
        }

        // After a send finishes, the snap range is dropped from the adapter and the recharge
        // dialog opens. requireActivity throws if the fragment is detached, and the dialog is
        // skipped while the activity is finishing.
        chatManager.setCreateSnapFinishedListener { _, groupId, snapId ->
            chatContentAdapter.deleteSnapRange(groupId, snapId)

            val activity = requireActivity()
            if (activity is UcomiActivity && !activity.isFinishing) {
                activity.showRechargeDialog("cne_send_msg")
            }
        }

        chatManager.setCreateSnapFailListener { _, id ->
            chatContentAdapter.deleteSnapById(id)
        }

        chatManager.setDeleteLocalSnapListener { snap ->
            chatContentAdapter.removeSnap(snap)
        }

        chatContentAdapter.setOnDataEmpty {
            this@PrivateChatFragment.scrollToBottom()
        }

        // Load-more is turned off; the refresh gesture is what pages in older snaps.
        chatBinding.refreshLayout.setEnableLoadMore(false)
        chatBinding.refreshLayout.setOnRefreshListener {
            loadOlderSnaps()
        }
        // ChatScrollListener only calls super, so it changes no behaviour.
        chatBinding.recyclerView.addOnScrollListener(ChatScrollListener())

        refreshSingleUser()
        // chatType starts at the unread count, and updateUnreadCount later subtracts from it.
        chatType = chatBox.unread_count
        loadInitialSnaps(chatBox.unread_count)
        loadUserFromServer()
    }

    private fun refreshSingleUser() {
        otherUser = chatBox.getSingleUser(UcomiApplication.getInstance().getCurrentUser().uid)
        otherUser?.let { user ->
            val activityObj = context
            if (activityObj is UcomiPrivateChatActivity) {
                activityObj.updateTitle(user)
            }
        }
    }

    /**
     * Sizes the first page. With a target snap, it counts this chat box's snaps with id at or
     * above the target, so 35 gives a page of 35 that holds the target, while 12 is raised to 20.
     * Without a target, 50 unread gives 50 and 5 unread stays 20.
     */
    private fun loadInitialSnaps(unreadCount: Int) {
        var pageSize = 20

        if (targetSnapID > 0) {
            pageSize = ChatBoxCache.getInstance().getDaoSession().getSnapDao()
                .queryBuilder()
                .where(
                    SnapDao.Properties.Chatbox_id.eq(chatBox.id),
                    SnapDao.Properties.Id.ge(targetSnapID)
                )
                .buildCount().count().toInt()

            if (pageSize <= 20) {
                pageSize = 20
            }
        } else if (unreadCount > 20) {
            pageSize = unreadCount
        }

        val targetCount = pageSize

        // Long.MAX_VALUE is the same start value loadOlderSnaps passes when the adapter has no
        // latestSnapId.
        chatManager.loadSnapsPage(
            chatBox.id,
            Long.MAX_VALUE,
            targetCount
        ) { snaps ->
            if (snaps != null && !snaps.isEmpty()) {
                // Pull-to-refresh stays on only when the page came back full; a shorter page turns
                // it off.
                chatBinding.refreshLayout.setEnableRefresh(snaps.size == targetCount)

                if (unreadCount > 0) {
                    lastSnapId = snaps[0].id
                    // Once the list is laid out, recount unread snaps after a short delay
                    onRecyclerLayout = { _ ->
                        disposable = Flowable.just(0)
                            .delay(200L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                updateUnreadCount()
                                onRecyclerLayout = { }
                                CommonUtils.disposeQuietly(disposable)
                                disposable = null
                            }
                    }
                }

                chatContentAdapter.setDataList(snaps)

                if (targetSnapID > 0) {
                    // If the target snap is not in the page, no scroll happens.
                    val index = snaps.indexOfFirst { it.id == targetSnapID }
                    if (index >= 0) {
                        scrollToPosition(index)
                    }
                } else {
                    scrollToPosition(snaps.size - 1)
                }
            } else {
                // A null or empty result clears the adapter.
                chatContentAdapter.clearAll()
            }
        }
    }

    /**
     * Counts rows from the first visible one to the end as read. With 30 rows, first visible 10
     * and chatType 50, readSize is 20 and chatType becomes 30. A negative position (nothing
     * visible) is treated as 0, and the cast throws if the layout manager is not a
     * LinearLayoutManager.
     */
    private fun updateUnreadCount() {
        val layoutManager = chatBinding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val startPos = if (firstVisible < 0) 0 else firstVisible
        val readSize = chatContentAdapter.dataList.size - startPos
        chatType = chatType - readSize
    }

    /**
     * Does nothing while user is null; the same avatar URL is drawn at two sizes, for the
     * background and the head view.
     */
    private fun bindUserProfile() {
        user?.let { user ->
            ImageUrls.displaySized(
                user.avatar_url,
                chatBinding.headBackground,
                dpToPx(400.0f),
                dpToPx(220.0f)
            )

            ImageUrls.displaySized(
                user.avatar_url,
                chatBinding.headView,
                dpToPx(100.0f),
                dpToPx(142.0f)
            )

            chatBinding.nameText.text = user.nick_name
            chatBinding.toolbarTitle.text = user.nick_name

            user.onlineStatus?.let {
                chatBinding.onlineView.setProfileStatus(it)
            }

            // The country row is hidden first, so a user without a country does not keep an
            // earlier flag on screen.
            chatBinding.countryLayout.visibility = View.GONE
            user.country?.let { country ->
                chatBinding.countryLayout.visibility = View.VISIBLE
                ImageUrls.displaySized(
                    country.icon,
                    chatBinding.countryView,
                    dpToPx(16.0f),
                    dpToPx(16.0f)
                )
            }

            // The price row shows only when shouldShowChatPrice accepts the user's chatPrice.
            if (UcomiApplication.getInstance().shouldShowChatPrice(user.chatPrice)) {
                chatBinding.priceLay.visibility = View.VISIBLE
                chatBinding.price.text = user.chatPrice.toString()
            } else {
                chatBinding.priceLay.visibility = View.GONE
            }

            updateUserOnlineStatus()
        }
    }

    override fun initAdapter() {
        chatContentAdapter = ChatSnapAdapter(
            requireActivity(),
            0
        )
    }

    /**
     * Each list is filtered to this chat box. When owner info changed, the title is rebuilt from a
     * throwaway User that carries only the resolved nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        val addList = snapSyncDone.getAddList(chatBox.id)
        val updateList = snapSyncDone.getUpdateList(chatBox.id)
        val deleteList = snapSyncDone.getDeleteList(chatBox.id)

        val ownerChanged = updateOwnerInfo(addList, updateList)

        if (ownerChanged) {
            otherUser?.let { user ->
                (context as UcomiPrivateChatActivity).updateTitle(
                    User().also {
                        it.nick_name = resolveNickname(
                            user.uid,
                            user.displayNameOrNickName
                        )
                    }
                )
            }
        }

        // Deleted snaps are passed by id only, as a set.
        chatContentAdapter.diffAndUpdate(
            addList,
            updateList,
            deleteList.map { it.id }.toSet(),
            ownerChanged
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapClearSyncDone?) {
        // Reloads with an unread count of 0, so no unread hook is installed.
        if (event == null) return
        loadInitialSnaps(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventChatDisplayNameChanged?) {
        if (event == null) return
        refreshSingleUser()
    }

    class ChatScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * Starts from the adapter's latestSnapId, or Long.MAX_VALUE when it has none, with a fixed
     * page of 20.
     */
    private fun loadOlderSnaps() {
        val latestSnapId = chatContentAdapter.latestSnapId
        val startSnapId = latestSnapId ?: Long.MAX_VALUE

        chatManager.loadSnapsPage(
            chatBox.id,
            startSnapId,
            20
        ) { snapList ->
            if (snapList != null) {
                chatBinding.refreshLayout.setEnableRefresh(snapList.size == 20)

                // The snap at the top of the screen is remembered before merging; 0 means there
                // was none.
                val oldTopSnap = chatContentAdapter.dataList.getOrNull(getFirstVisiblePosition())
                val oldTopSnapId = oldTopSnap?.id ?: 0L

                chatContentAdapter.setDataList(
                    mergeSnaps(chatContentAdapter.dataList, snapList)
                )

                // After the merge, the list scrolls back to that snap so the view does not jump
                // when older rows are inserted.
                if (oldTopSnapId > 0) {
                    val pos = chatContentAdapter.dataList
                        .indexOfFirst { it.id == oldTopSnapId }
                    scrollToPosition(pos)
                }
            }

            // Runs even when snapList is null, so the refresh spinner always stops.
            chatBinding.refreshLayout.finishRefresh()
        }
    }

    override fun sendLocation(location: Location) {
        onMessageSending()
        // Location goes through sendSnapReply with code 10.
        chatManager.sendSnapReply(chatBox.id, 10, null, location)
        onMessageSent()
    }

    override fun sendTypedText(text: String) {
        onMessageSending()
        chatManager.sendSnapReply(chatBox.id, 1, null, text)
        onMessageSent()
    }

    override fun sendImageFiles(paths: ArrayList<String>) {
        onMessageSending()
        chatManager.sendImageMessage(ChatImageMessage(chatBox.id, paths))
        onMessageSent()
    }

    override fun onDestroyView() {
        // Disposes the pending 200 ms unread-count timer so it cannot touch the binding after the
        // view is gone.
        disposable?.let { CommonUtils.disposeQuietly(it) }
        super.onDestroyView()
    }

    override fun onSnapClick(snap: Snap) {
        // Tapping a snap asks chatManager to upload its media and then send it.
        chatManager.uploadMediaThenSend(snap)
    }

    override fun sendVideoFile(path: String) {
        onMessageSending()
        chatManager.sendVideoMessage(ChatVideoMessage(chatBox.id, path))
        onMessageSent()
    }

    override fun onSnapLongPress(snap: Snap) {
        // A long press deletes the snap; the adapter row is removed by the delete-local-snap
        // listener.
        chatManager.deleteSnap(snap)
    }

    override fun sendTextMessage(text: String) {
        // Uses sendNewSnap with code 1, while sendTypedText uses sendSnapReply with the same code.
        chatManager.sendNewSnap(chatBox.id, 1, text)
    }

    companion object {
        /**
         * The chat box goes into arguments under "CHAT_BOX"; newInstanceAtSnap also stores the
         * snap id under "TARGET_SNAP_ID".
         */
        fun newInstance(chatBox: ChatBox): PrivateChatFragment {
            return PrivateChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CHAT_BOX", chatBox)
                }
            }
        }

        fun newInstanceAtSnap(chatBox: ChatBox, snap: Snap): PrivateChatFragment {
            return PrivateChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CHAT_BOX", chatBox)
                    putLong("TARGET_SNAP_ID", snap.id)
                }
            }
        }
    }
}
