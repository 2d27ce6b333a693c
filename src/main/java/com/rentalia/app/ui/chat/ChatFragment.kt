/*
 * Builds the chat list from a local query and a server call and keeps it current through bus
 * events. loadChatBoxes reads ChatBoxCache's database on an I/O thread and hands the list to the
 * adapter; loadSysNotifyInfo fetches the latest system notice and stores it as JSON in
 * preferences, from which row 0 is bound. The adapter puts the system row first, a VIP row second
 * for non-VIP users and the boxes after, so every box index is shifted by those rows. Resuming,
 * refreshing and the unread, connection, notice and VIP events each rerun the matching load or
 * redraw.
 */
package com.rentalia.app.ui.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatcache.ChatBoxCache
import app.image.ImageUrls
import app.ui.binding.DialogueFragmentBinding
import app.ui.binding.DialogueMessageItemBinding
import app.ui.binding.VipMessageItemBinding
import callback.RequestCallback
import com.auvchat.proto.club9.Club9Object
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.BaseUcomiActivity
import com.rentalia.app.base.ucomi.NotifyGuide
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.ChatBox
import com.rentalia.app.data.SysNotifyLatestInfo
import com.rentalia.app.data.event.UcomiEventChatSnapUnreadCountChanged
import com.rentalia.app.data.event.UcomiEventVIPSuccess
import com.rentalia.app.greendao.ChatBoxDao
import com.rentalia.app.socket.ConnectionState
import com.rentalia.app.socket.SocketManager
import com.rentalia.app.ui.profile.GetMemberShipDialogActivity
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.JsonUtils

/**
 * The chats tab: the system-notification entry, a VIP strip for non-VIP users, then the private
 * chat boxes from ChatBoxCache, newest first, each with its last message and unread count. Shows
 * the socket's connection state and a prompt when notifications are off.
 */
class ChatFragment : BaseUcomiActivity() {
    private lateinit var binding: DialogueFragmentBinding
    /**
     * Made with the screen and reused; its box list is replaced whole on each load.
     */
    private val adapter = DialogueAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogueFragmentBinding.inflate(inflater, container, false)
        binding.dialogueListRecycler.layoutManager = LinearLayoutManager(context)
        binding.dialogueListRecycler.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadChatBoxes()
            loadSysNotifyInfo()
            // The refresh spinner stops at once; the loads finish on their own.
            binding.refreshLayout.finishRefresh()
        }
        binding.dialogueNoticeLayout.visibility = View.GONE
        binding.enableNotifyLayout.setOnClickListener { NotifyGuide.openSettings(requireActivity()) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the settings screen hides or shows the
        // prompt.
        binding.enableNotifyLayout.visibility = if (NotifyGuide.isEnabled()) View.GONE else View.VISIBLE
        showConnectionState(SocketManager.getInstance().state)
        loadChatBoxes()
        loadSysNotifyInfo()
    }

    private fun showConnectionState(state: ConnectionState?) {
        // Only CONNECTED hides the status; a failed connect reads as a timeout, and any other or
        // null state as still connecting.
        if (state?.state == ConnectionState.State.CONNECTED) {
            binding.connectionStatus.visibility = View.GONE
        } else {
            binding.connectionStatus.visibility = View.VISIBLE
            binding.connectionStatus.setText(
                if (state?.state == ConnectionState.State.CONNECT_FAILED) R.string.ucomi_string_connecting_timeout
                else R.string.ucomi_string_connecting3
            )
        }
    }

    /** Private chat boxes that are not hidden (weight -1), pinned ones first, then by last update. */
    private fun loadChatBoxes() {
        // The query and setLastInfoData run on the I/O scheduler, so rows are ready before they
        // reach the main thread; an error leaves the current list in place.
        addDisposable(Observable.fromCallable {
            val boxes = ChatBoxCache.getInstance().daoSession.chatBoxDao.queryBuilder()
                .where(ChatBoxDao.Properties.Weight.gt(-1), ChatBoxDao.Properties.Type.eq(0))
                .orderDesc(ChatBoxDao.Properties.Weight).orderDesc(ChatBoxDao.Properties.Update_time).list()
            boxes.forEach { it.setLastInfoData() }
            boxes
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ boxes ->
            adapter.chatBoxes = boxes
            // An empty list shows the empty view, while the system and VIP rows still show.
            binding.dialogueEmptyView.visibility = if (boxes.isEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }, { }))
    }

    private fun loadSysNotifyInfo() {
        addDisposable(UcomiApplication.getApplication().apiService.getLatestSysNotifyInfo()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RequestCallback<CommonRsp<SysNotifyLatestInfo>>() {
                override fun onSuccess(rsp: CommonRsp<SysNotifyLatestInfo>) {
                    if (rsp.code == 0 && rsp.data != null) {
                        // Saved so row 0 reads it back when bound, then only that row is redrawn.
                        UcomiSharedPreferences.saveSysNotifyInfo(JsonUtils.toJson(rsp.data))
                        adapter.notifyItemChanged(0)
                    }
                }
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventChatSnapUnreadCountChanged) {
        // Unread counts live in the boxes, so the whole list is reloaded.
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(state: ConnectionState) {
        showConnectionState(state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify) {
        // A new system notice refreshes row 0 from the server.
        loadSysNotifyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(vipSuccess: UcomiEventVIPSuccess) {
        // Becoming VIP drops the VIP row and shifts every position, so everything is redrawn.
        adapter.notifyDataSetChanged()
    }

    private class RowHolder(val binding: DialogueMessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class VipHolder(val binding: VipMessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class DialogueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var chatBoxes: List<ChatBox> = ArrayList()

        /**
         * One extra row for a non-VIP user, none for a VIP.
         */
        private fun vipRows() = if (UcomiApplication.getApplication().currentUser.isVip) 0 else 1

        /**
         * A non-VIP user with 3 boxes gets 1 + 1 + 3 = 5 rows; a VIP gets 4.
         */
        override fun getItemCount() = 1 + vipRows() + chatBoxes.size

        /**
         * Type 1 only at position 1 and only while the VIP row exists.
         */
        override fun getItemViewType(position: Int) = if (position == 1 && vipRows() == 1) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) VipHolder(VipMessageItemBinding.inflate(inflater, parent, false))
            else RowHolder(DialogueMessageItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VipHolder) {
                holder.binding.root.setOnClickListener { GetMemberShipDialogActivity.start(requireActivity(), 11, 3) }
                return
            }
            val row = (holder as RowHolder).binding
            // Rows are reused, so each branch sets every view the two share.
            row.heartView.visibility = View.GONE
            if (position == 0) {
                // Null until the first notice is saved; the text, time and badge are then blank.
                val info = UcomiSharedPreferences.getSysNotifyLatestInfo()
                ImageUrls.displayResource(R.drawable.ucomi_drawable_ic_system_notify, row.head)
                row.nameText.setText(R.string.ucomi_string_system_notification)
                row.messageText.text = info?.content
                row.timeText.text = if (info == null) "" else CommonUtils.formatMessageTime(info.publish_time, requireContext())
                // The count decides visibility and the text is shown as it is.
                showUnread(row, info?.unread_count ?: 0, if (info == null) "" else "" + info.unread_count)
                row.onlineView.visibility = View.GONE
                row.systemNotifyDivider.visibility = View.VISIBLE
                row.root.setOnClickListener {
                    startActivity(Intent(requireContext(), UcomiSystemNotificationActivity::class.java))
                }
                return
            }
            // Skips the system row and the VIP row: a non-VIP at position 2 gets chatBoxes[0], and
            // so does a VIP at position 1.
            val chatBox = chatBoxes[position - 1 - vipRows()]
            val uid = UcomiApplication.getApplication().currentUid
            val other = chatBox.getSingleUser(uid)
            ImageUrls.displaySized(other?.avatar_url, row.head, 48, 48)
            row.nameText.text = chatBox.getChatboxName(uid)
            row.messageText.text = chatBox.latestMsg
            row.timeText.text = CommonUtils.formatMessageTime(chatBox.update_time, requireContext())
            showUnread(row, chatBox.unread_count, chatBox.unreadStr)
            // A live status from the application wins over the one stored with the user; with
            // neither the dot is hidden.
            val online = UcomiApplication.getApplication().getOnlineStatus(other?.uid ?: 0) ?: other?.onlineStatus
            row.onlineView.visibility = if (online != null && online.isOnline) View.VISIBLE else View.GONE
            row.systemNotifyDivider.visibility = View.GONE
            row.root.setOnClickListener { UcomiPageRouter.openPrivateChat(requireContext(), chatBox) }
        }

        private fun showUnread(row: DialogueMessageItemBinding, count: Int, text: String) {
            row.unreadNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
            row.unreadNumber.text = text
        }
    }
}
