/*
 * Hosts the four-tab main screen. onCreate sends a logged-out session to the profile screen and
 * stops there; otherwise it wires the pager and bars, applies the launching intent, fills the
 * chats unread tip, and starts the sign-in fetch and the lottery request. launchMain turns a push
 * type into a tab index and an optional chat box id, carried as extras. handleIntent applies them
 * in onCreate or, for a running instance, in onNewIntent. The companion holds the shared visible
 * flag and the last fetched signInData, and EventBus events refresh the unread tip and the lottery
 * float on the main thread.
 */
package com.rentalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.chatcache.ChatBoxCache
import app.scheduler.MainThreadSchedulers
import app.ui.binding.ActivityMainBinding
import callback.RequestCallback
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.SignInListData
import com.rentalia.app.data.SignInListResp
import com.rentalia.app.data.event.UcomiEventChatSnapUnreadCountChanged
import com.rentalia.app.data.event.UcomiEventLotteryActivityChange
import com.rentalia.app.ui.home.HomePagerAdapter
import com.rentalia.app.ui.home.view.SignInRewardDialog
import com.rentalia.app.ui.login.UcomiFillProfileActivity
import com.rentalia.app.ui.lottery.LotteryActivityManager
import com.rentalia.base.BaseApplication
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.TimeZone

/**
 * The main screen: four tabs (match, discover, chats, me) in mainViewPager, switched by the
 * bottom bar, with the chats tab's unread tip, the daily sign-in entry and the lottery float.
 */
class UcomiMainActivity : UcomiActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Stays -1 until setFloatCount stores a position.
     */
    private var floatCount = -1

    /** True while the lottery panel of the float view is open. */
    val isLotteryShowing: Boolean
        get() = binding.lotteryLay.lotteryPanel?.isShowing() == true

    companion object {
        private const val KEY_TAB = "main_tab"
        private const val KEY_CHATBOX_ID = "main_chatbox_id"

        /** Whether the main screen is in front; the application clears it in the background. */
        var visible = false

        /**
         * Renaming the getter to currentSignInData keeps it from clashing on the JVM with the
         * explicit getSignInData below, which has the same name and signature.
         */
        @get:JvmName("currentSignInData")
        var signInData: SignInListData? = null

        /** Day of the last sign-in shown; -1 after a purchase so the next list is reloaded. */
        var lastSignInDay = -1

        @JvmStatic
        fun getSignInData(): SignInListData? = signInData

        /** Loads the sign-in list into signInData, then calls onDone (also on failure). */
        @JvmStatic
        fun fetchSignInData(onDone: () -> Unit) {
            // Sends the default time zone id with the request. The call runs on io, and the
            // callback is observed on the main scheduler.
            UcomiApplication.getApplication().apiService.listSignIns(TimeZone.getDefault().id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribe(object : RequestCallback<CommonRsp<SignInListResp>>() {
                    override fun onSuccess(rsp: CommonRsp<SignInListResp>) {
                        // Only a response with code 0 replaces signInData. Any other code, or a
                        // failure, keeps the earlier value, which may still be null.
                        if (rsp.code == 0) {
                            signInData = rsp.data.sign_in
                        }
                    }

                    override fun onFailure(msg: String) {
                    }

                    // onDone runs from onEnd, after the base class's own handling, not from
                    // onSuccess, so it does not depend on the response code.
                    override fun onEnd() {
                        super.onEnd()
                        onDone()
                    }
                })
        }

        /**
         * Brings the main screen forward from a push: 1 chat list, 2 one chat box (chatboxId),
         * 3 online anchors (discover), 4 system messages (chat list), 5 free card (match).
         */
        @JvmStatic
        @JvmOverloads
        fun launchMain(type: Int, chatboxId: Long = 0) {
            val context = BaseApplication.getAppContext()
            val intent = Intent(context, UcomiMainActivity::class.java)
            // The application context is not an activity, so NEW_TASK is needed. CLEAR_TOP with
            // SINGLE_TOP reuses a running main screen, which gets the extras in onNewIntent
            // instead of being created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // For example, type 3 opens tab 1, and type 5 or any unknown type opens tab 0.
            intent.putExtra(KEY_TAB, when (type) {
                1, 2, 4 -> 2
                3 -> 1
                else -> 0
            })
            // Only type 2 carries the id; type 1 with chatboxId 42 still sends 0, so no chat box
            // opens.
            intent.putExtra(KEY_CHATBOX_ID, if (type == 2) chatboxId else 0L)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A session whose user has not finished the profile (status 0 or below) fills it first.
        if (!UcomiApplication.getApplication().isLoggedIn) {
            UcomiPageRouter.startActivityOfClass(this, UcomiFillProfileActivity::class.java)
            finish()
            // Returning here skips all the setup below, so no listeners, fetches or lottery
            // requests start for this instance.
            return
        }
        binding.mainViewPager.adapter = HomePagerAdapter(this)
        // Swiping is off, so pages change only through selectTab.
        binding.mainViewPager.isUserInputEnabled = false
        listOf(binding.homeBar, binding.feedBar, binding.msgBar, binding.profileBar).forEachIndexed { index, bar ->
            bar.setOnClickListener { selectTab(index) }
        }
        binding.signUpBar.setOnClickListener { SignInRewardDialog(this).show() }
        // Stays hidden until fetchSignInData completes and updateSignInEntry finds data.
        binding.signUpBar.visibility = View.GONE
        // Runs after the adapter is set, so the tab it selects has pages to show.
        handleIntent(intent)
        updateUnreadTips()
        fetchSignInData { updateSignInEntry() }
        LotteryActivityManager.getInstance().requestActivities(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the push that brought the screen forward
        // rather than the first launch.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        visible = true
    }

    override fun onStop() {
        super.onStop()
        visible = false
    }

    private fun handleIntent(intent: Intent) {
        // Without a tab extra, as in a normal launch, the current page is kept.
        selectTab(intent.getIntExtra(KEY_TAB, binding.mainViewPager.currentItem))
        val chatboxId = intent.getLongExtra(KEY_CHATBOX_ID, 0L)
        // Only positive ids open a chat box; 0 means none.
        if (chatboxId > 0) {
            UcomiPageRouter.openChatboxById(this, chatboxId)
        }
    }

    private fun selectTab(index: Int) {
        // Passing false jumps without the swipe animation. Each bar is then marked selected only
        // for its own index.
        binding.mainViewPager.setCurrentItem(index, false)
        binding.homeBar.isSelected = index == 0
        binding.feedBar.isSelected = index == 1
        binding.msgBar.isSelected = index == 2
        binding.profileBar.isSelected = index == 3
    }

    /** Region position chosen on the discover tab, kept for the float views. */
    fun setFloatCount(position: Int) {
        floatCount = position
    }

    fun updateSignInEntry() {
        val data = signInData
        binding.signUpBar.visibility = if (data != null) View.VISIBLE else View.GONE
        // signUpFree shows only when rewardful is true; null data or false hides it.
        binding.signUpFree.visibility = if (data?.rewardful == true) View.VISIBLE else View.GONE
    }

    /** The chats tab's tip: unread snaps of the stored chat boxes plus unread system notices. */
    private fun updateUnreadTips() {
        var unread = UcomiSharedPreferences.getUnreadNotifyCount()
        // Adds every stored chat box's unread count to the unread notice count.
        ChatBoxCache.getInstance().daoSession.chatBoxDao.loadAll().forEach { unread += it.unread_count }
        binding.msgTips.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // Caps the label: 5 notices plus boxes with 40 and 60 unread give 105, shown as "99+".
        binding.msgTips.text = if (unread > 99) "99+" else unread.toString()
        binding.profileTips.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventChatSnapUnreadCountChanged?) {
        updateUnreadTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventLotteryActivityChange?) {
        val activity = LotteryActivityManager.getInstance().getActiveActivity()
        // With no active lottery the float is hidden and nothing is bound.
        binding.lotteryLay.visibility = if (activity != null) View.VISIBLE else View.GONE
        activity?.let { binding.lotteryLay.bindOperationalActivity(it, false) }
    }
}
