/*
 * Hosts a one-to-one chat screen: it looks up a cached chat box by the id in the intent, shows a
 * PrivateChatFragment for it, and offers a toolbar menu to follow, block or report the other
 * participant. Each apiService request runs on the io scheduler, delivers its result on the main
 * thread and is registered with addDisposable; success handlers update the cached User and post
 * event-bus notices. Opening the chat, going back and receiving synced snaps while in front all
 * mark the chat read. Key presses reach the fragment first. Methods that touch chatBox or fragment
 * rely on onCreate having found the chat box.
 */
package com.rentalia.app.ui.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bigkoo.alertview.AlertView as ActionSheetDialog
import app.chatcache.ChatBoxCache
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatBox
import com.rentalia.app.data.ChatJsonMessage
import com.rentalia.app.data.FollowResp
import com.rentalia.app.data.Snap
import com.rentalia.app.data.User
import com.rentalia.app.data.event.ChatBoxRemoveEvent
import com.rentalia.app.data.event.UcomiEventChatDisplayNameChanged
import com.rentalia.app.data.event.UcomiEventChatSnapUnreadCountChanged
import com.rentalia.app.data.event.UcomiEventProfileFollowedChanged
import com.rentalia.app.push.PushNotificationHandler
import com.rentalia.app.socket.OnlineStatusManager
import com.rentalia.app.socket.SocketMessageSender
import com.rentalia.app.socket.model.SnapSyncDone
import com.rentalia.app.ui.call.UcomiGiftPlayerActivity
import com.rentalia.base.dlg.FcCommonDlg
import com.rentalia.base.dlg.FcRCDlg
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.PrivateChatBinding
import dialog.ConfirmDialog
import app.scheduler.MainThreadSchedulers
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarHelper
import utils.JsonUtils
import utils.LogoutObserver

class UcomiPrivateChatActivity : UcomiActivity() {
    private lateinit var binding: PrivateChatBinding
    private lateinit var chatBox: ChatBox
    /**
     * Chat box id taken from the intent; it stays 0 if the extra is missing, and is also the key
     * used to clear this chat's notifications.
     */
    private var chatBoxKey: Long = 0L
    /**
     * Block-confirmation dialog, created on first use, reused afterwards and cancelled in
     * onDestroy.
     */
    private var cancelDialog: ConfirmDialog? = null
    /**
     * Assigned in onCreate only after the chat box is found; onKeyDown reads it without a check.
     */
    private lateinit var fragment: PrivateChatFragment
    /**
     * The chat's single user as returned by getSingleUser, or null; menu and event handlers skip
     * user-specific work when it is null.
     */
    private var user: User? = null

    companion object

    /**
     * Asks the server to blacklist the user; on code 0 the cached user is marked blocked and no
     * longer followed. The activity finishes in onEnd, so the screen closes once the request ends,
     * whatever the response code.
     */
    private fun blockUser(userId: Long) {
        val eventBus = UcomiApplication.eventBus
        // Posted before the request is made, so the removal event goes out regardless of the
        // server's answer.
        eventBus.post(ChatBoxRemoveEvent(this.chatBox))
        addDisposable(UcomiApplication.getApplication().apiService.addToBlacklist(userId).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<Map<String, Int>>>() {
            override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                // Only code 0 counts as success; any other code leaves the cached user as it was.
                if (resp.code == 0) {
                    val user: User? = this@UcomiPrivateChatActivity.user
                    if (user != null) {
                        user.blockManualy(true)
                    }
                    val user2: User? = this@UcomiPrivateChatActivity.user
                    if (user2 != null) {
                        user2.setFollowed(false)
                    }
                }
            }

            override fun onEnd() {
                super.onEnd()
                this@UcomiPrivateChatActivity.finish()
            }

            override fun onFailure(msg: String) {
            }
        }))
    }

    /**
     * Followed users must confirm before being unfollowed; anyone else is followed at once, and
     * the server's follow flag (1 meaning followed) is written to the cached user.
     */
    private fun toggleFollow(user: User) {
        if (user.isBuddyOfMe()) {
            confirmUnfollow(user)
        } else {
            addDisposable(UcomiApplication.getApplication().apiService.followUser(user.getUid()).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<FollowResp>>() {
                override fun onSuccess(resp: CommonRsp<FollowResp>) {
                    // A non-zero code or missing data returns early, skipping the user update, the
                    // profile refresh, the event and the recharge dialog.
                    if (resp.code != 0 || resp.data == null) {
                        return
                    }
                    val user2: User? = this@UcomiPrivateChatActivity.user
                    if (user2 != null) {
                        user2.setFollowed(resp.data!!.follow == 1)
                    }
                    UcomiApplication.getInstance().refreshUserInfo()
                    UcomiApplication.eventBus.post(UcomiEventProfileFollowedChanged())
                    this@UcomiPrivateChatActivity.showRechargeDialog("cne_follow")
                }

                override fun onEnd() {
                    super.onEnd()
                }

                override fun onFailure(msg: String) {
                }
            }))
        }
    }

    /**
     * Sends a spam report with the reason index passed through CommonUtils.nextStep plus optional
     * text. When the request ends, blockUser runs, so a report also blocks the user and, through
     * blockUser's onEnd, closes the screen.
     */
    private fun reportUser(userId: Long, reason: Int, content: String) {
        addDisposable(UcomiApplication.getApplication().apiService.reportSpam(userId, CommonUtils.nextStep(reason), content).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeWith(object : RequestCallback<CommonRsp<*>>() {
            override fun onSuccess(resp: CommonRsp<*>) {
                checkResponse(resp)
            }

            override fun onEnd() {
                super.onEnd()
                this@UcomiPrivateChatActivity.blockUser(userId)
            }
        }))
    }

    /**
     * Creates the shared dialog once, then re-applies message, button text and listener on each
     * call so the listener acts on the userId of this call.
     */
    private fun showBlockConfirm(userId: Long) {
        if (cancelDialog == null) {
            cancelDialog = ConfirmDialog(this)
        }
        // dlg and confirmDialog point to the same dialog object, once typed as FcCommonDlg and
        // once as ConfirmDialog.
        val dlg: FcCommonDlg? = cancelDialog
        val confirmDialog: ConfirmDialog? = cancelDialog
        confirmDialog!!.setMessage(getString(R.string.ucomi_string_block_confirm))
        confirmDialog!!.setConfirmText(getString(R.string.ucomi_string_ok))
        confirmDialog!!.setOnConfirmListener {
            cancelDialog!!.dismiss()
            // Dismisses before blocking, since blockUser ends by finishing the activity.
            blockUser(userId)
        }
        dlg!!.show()
    }

    /**
     * Builds the menu labels and a position-to-handler map in step, so each handler is keyed by
     * the index its label gets: 0 follow or unfollow, 1 block or unblock, 2 report. Labels reflect
     * the user's current follow and block state; with no user, the sheet gets no entries.
     */
    private fun showMoreMenu() {
        val menuItems: ArrayList<String> = ArrayList()
        val menuClickHandler: HashMap<Int, View.OnClickListener> = HashMap()
        val user: User? = this.user
        if (user != null) {
            menuItems.add(if (user.isBuddyOfMe()) getString(R.string.ucomi_string_un_follow) else getString(R.string.ucomi_string_follow))
            // menuItems.size - 1 is the index of the label just added, e.g. 0 for the first entry.
            menuClickHandler.put(menuItems.size - 1, View.OnClickListener {
                toggleFollow(user)
            })
            menuItems.add(if (user.isBuddyBlocked()) getString(R.string.ucomi_string_move_out_black_list) else getString(R.string.ucomi_string_block))
            menuClickHandler.put(menuItems.size - 1, View.OnClickListener {
                toggleBlock(user)
            })
            menuItems.add(getString(R.string.ucomi_string_report))
            menuClickHandler.put(menuItems.size - 1, View.OnClickListener {
                showReportMenu(user.getUid())
            })
        }
        ActionSheetDialog(null, null, getString(R.string.ucomi_string_cancel), menuItems.toTypedArray(), null, this, ActionSheetDialog.Style.ActionSheet) { _, i ->
            val listener = menuClickHandler[i]
            if (listener != null) {
                listener.onClick(null)
            }
        }.show()
    }

    private fun showReportMenu(userId: Long) {
        val data: Array<String> = arrayOf(getString(R.string.ucomi_string_report_saorao), getString(R.string.ucomi_string_report_cheat), getString(R.string.ucomi_string_report_sex), getString(R.string.ucomi_string_report_iligal), getString(R.string.ucomi_string_report_other))
        ActionSheetDialog(null, null, getString(R.string.ucomi_string_cancel), data, null, this, ActionSheetDialog.Style.ActionSheet) { _, i ->
            // The first four entries are fixed reasons, the last one asks for a free-text reason
            if (i in 0..3) {
                // The tapped index doubles as the reason code, e.g. the third entry sends reason 2
                // with empty text.
                reportUser(userId, i, "")
            } else if (i == 4) {
                showReportReasonDialog(userId)
            }
        }.show()
    }

    /**
     * Collects a free-text reason and sends it with reason code 4, the index of the last entry in
     * the report menu.
     */
    private fun showReportReasonDialog(userId: Long) {
        val reportReasonDialog: FcRCDlg = FcRCDlg(this)
        reportReasonDialog.setTitleText(getString(R.string.ucomi_string_report_reason))
        reportReasonDialog.setCanCancel(true)
        reportReasonDialog.setSubmitButton(getString(R.string.ucomi_string_submit)) {
            val reason = reportReasonDialog.getInputText()
            // Empty input leaves the lambda only, so the dialog stays open for another try.
            if (TextUtils.isEmpty(reason)) {
                return@setSubmitButton
            }
            reportReasonDialog.dismiss()
            reportUser(userId, 4, reason)
        }
        reportReasonDialog.show()
    }

    /**
     * Creates a new dialog per call and hands it to unfollowUser, which dismisses it when the
     * request ends.
     */
    private fun confirmUnfollow(user: User) {
        val v: ConfirmDialog = ConfirmDialog(this)
        v.setMessage(getString(R.string.ucomi_string_confirm_unfollow))
        v.setConfirmText(getString(R.string.ucomi_string_ok))
        v.setOnConfirmListener {
            unfollowUser(user, v)
        }
        v.show()
    }

    /**
     * When the device has a navigation bar, its height is added to the root's existing bottom
     * margin, e.g. a margin of 16 and a bar of 48 give 64. The cast requires the root's layout
     * params to be MarginLayoutParams.
     */
    private fun initView() {
        val navBarHelper: NavBarHelper = NavBarHelper
        if (navBarHelper.hasNavBar(this)) {
            val bottomNavigationBarHeight: Int = navBarHelper.getNavBarHeight(this)
            (this.binding.root.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin = bottomNavigationBarHeight +
                (this.binding.root.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin
        }
    }

    /**
     * Unblocks without confirmation and keeps the activity open, unlike blockUser; on code 0 the
     * cached user is marked as not blocked.
     */
    private fun unblockUser(userId: Long) {
        addDisposable(UcomiApplication.getApplication().apiService.unblockUser(userId).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<Map<String, Int>>>() {
            override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                if (resp.code == 0) {
                    val user: User? = this@UcomiPrivateChatActivity.user
                    if (user != null) {
                        user.blockManualy(false)
                    }
                }
            }

            override fun onEnd() {
                super.onEnd()
            }

            override fun onFailure(msg: String) {
            }
        }))
    }

    /**
     * Writes the server's follow flag to the cached user and posts a follow change; unlike
     * toggleFollow it does not refresh user info or show a recharge dialog. The dialog is
     * dismissed in onEnd, so it stays up while the request runs.
     */
    private fun unfollowUser(user: User, dialog: ConfirmDialog) {
        addDisposable(UcomiApplication.getApplication().apiService.unfollowUser(user.getUid()).observeOn(MainThreadSchedulers.getMainScheduler()).subscribeOn(Schedulers.io()).subscribeWith(object : RequestCallback<CommonRsp<FollowResp>>() {
            override fun onSuccess(rsp: CommonRsp<FollowResp>) {
                if (rsp.code != 0 || rsp.data == null) {
                    return
                }
                val user2: User? = this@UcomiPrivateChatActivity.user
                if (user2 != null) {
                    user2.setFollowed(rsp.data!!.follow == 1)
                }
                UcomiApplication.eventBus.post(UcomiEventProfileFollowedChanged())
            }

            override fun onEnd() {
                super.onEnd()
                dialog.dismiss()
            }

            override fun onFailure(msg: String) {
            }
        }))
    }

    /**
     * Unblocking happens at once; blocking first needs confirmation because it also closes the
     * chat.
     */
    fun toggleBlock(user: User) {
        if (user.isBuddyBlocked()) {
            unblockUser(user.getUid())
        } else {
            showBlockConfirm(user.getUid())
        }
    }

    fun updateTitle(user: User) {
        this.binding.commonToolbarTitle.setText(user.getDisplayNameOrNickName())
    }

    /**
     * Calls incrementUnread with 0 for this chat, posts an unread-count change, then sends a read
     * acknowledgment over the socket on the io scheduler with a LogoutObserver as subscriber.
     */
    fun markChatRead() {
        ChatBoxCache.getInstance().incrementUnread(this.chatBox.getId(), 0)
        UcomiApplication.eventBus.post(UcomiEventChatSnapUnreadCountChanged())
        addDisposable(SocketMessageSender.sendReadAck(this.chatBox.getId()).subscribeOn(Schedulers.io()).subscribeWith(LogoutObserver()))
    }

    /**
     * Runs the default back handling, then marks the chat read; the toolbar's back button also
     * comes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        markChatRead()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before initView and the toolbar
        // listeners use its views.
        this.binding = PrivateChatBinding.inflateDetached(getLayoutInflater())
        setContentView(this.binding.root)
        // FLAG_SECURE: keeps the chat out of screenshots and recordings
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Routed through onBackPressed so that leaving by the toolbar also marks the chat read.
        this.binding.commonToolbarLeft.setOnClickListener {
            onBackPressed()
        }
        initView()
        // A missing extra gives 0, which is then looked up like any other id.
        this.chatBoxKey = getIntent().getLongExtra("get_chatbox_key", 0L)
        val chatBox: ChatBox? = ChatBoxCache.getInstance().findChatBoxById(this.chatBoxKey)
        // With an unknown key, the activity closes and setup stops here, leaving chatBox and
        // fragment uninitialized.
        if (chatBox == null) {
            finish()
            return
        }
        this.chatBox = chatBox
        // Passes the current user's id; the result may be null, which later handlers allow for.
        this.user = chatBox.getSingleUser(UcomiApplication.getApplication().getCurrentUid())
        // With a snap in the intent, the fragment is built with newInstanceAtSnap for that snap;
        // without one, newInstance is used.
        val snap: Snap? = getIntent().getParcelableExtra("goto_snap_key")
        if (snap == null) {
            fragment = PrivateChatFragment.newInstance(chatBox)
        } else {
            fragment = PrivateChatFragment.newInstanceAtSnap(chatBox, snap)
        }

        // Any failure while committing the fragment transaction is swallowed and setup carries on.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit()
        } catch (th: Throwable) {
        }

        this.binding.commonToolbarTitle.setOnClickListener {
        }
        this.binding.commonToolbarRightView.setOnClickListener {
            showMoreMenu()
        }
        // Opening the chat counts as reading it.
        markChatRead()
        StatusBarHelper.fitStatusBar(this, this.binding.toolbar)
    }

    /**
     * Cancels the block dialog if one was created and clears the field, so no dialog window stays
     * attached to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cancelDialog != null) {
            cancelDialog!!.cancel()
        }
        cancelDialog = null
    }

    /**
     * Applies a name change only when it is for this chat's user and has change type 0; the cached
     * User is updated as well, so later title reads see the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventChatDisplayNameChanged) {
        val user: User? = this.user
        if (user != null && user.getUid() == event.uid && event.changeType == 0) {
            user.setDisplay_name(event.newDisplayName)
            this.binding.commonToolbarTitle.setText(user.getDisplayNameOrNickName())
        }
    }

    /**
     * The fragment may consume any key; only keys it does not handle reach the default handling,
     * such as back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (this.fragment.handleKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * On every resume the user is re-added to online-status tracking and this chat's push
     * notifications are removed, using chatBoxKey and the value 2.
     */
    override fun onResume() {
        super.onResume()
        val user: User? = this.user
        if (user != null) {
            OnlineStatusManager.instance.addUserId(user.getUid())
        }
        PushNotificationHandler.removeNotifications(2, this.chatBoxKey)
    }

    /**
     * Acts only while this activity is in front and the sync added snaps to this chat; then it
     * marks the chat read and checks each new snap for a gift animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapSyncDone) {
        if (!isActivityFront()) {
            return
        }
        val addList: List<Snap> = event.getAddList(this.chatBox.getId())
        if (addList.isEmpty()) {
            return
        }
        markChatRead()
        for (snap in addList) {
            // Only snaps of type 6 have their JSON content parsed into a ChatJsonMessage.
            if (snap.getType() == 6) {
                val chatJsonMsg = JsonUtils.fromJson(snap.getJson_content(), ChatJsonMessage::class.java)
                // Gift messages with an animation are played right away
                if (chatJsonMsg.category == 8 && !TextUtils.isEmpty(chatJsonMsg.animation_url)) {
                    UcomiGiftPlayerActivity.start(this, chatJsonMsg.animation_url)
                }
            }
        }
    }
}
