/*
 * Shows another user's profile: a horizontally paged photo and video list, name, height and
 * weight, country, signature, received gifts, follower count and chat price, with actions to chat,
 * call, follow or unfollow, block or unblock, and report. The launching intent carries either the
 * whole user as JSON or only a uid, and initData picks either a quick bind plus fetchUserInfo
 * refresh or a full fetchUserDetail load. The fields user and userId are the shared state: network
 * callbacks replace or change user on the main thread and then call bindUser or updateFollowState
 * to redraw. onCreate must run setupPhotoList before initData, because the media path writes into
 * mPhotosAdapter. EventBus subscribers refetch the detail or refresh online status when other
 * screens post changes.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.image.ImageUrls
import app.ui.binding.ActivityProfileDetailBinding
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import dialog.ConfirmDialog
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.FollowResp
import com.rentalia.app.data.OnlineStatus
import com.rentalia.app.data.User
import com.rentalia.app.data.UserDiscover
import com.rentalia.app.data.UserDiscoverResp
import com.rentalia.app.data.UserGift
import com.rentalia.app.data.UserProfileMedia
import com.rentalia.app.data.event.UcomiEventBlockSync
import com.rentalia.app.data.event.UcomiEventGetVipRecharge
import com.rentalia.app.data.event.UcomiEventOnlineStatusSync
import com.rentalia.app.data.event.UcomiEventProfileFollowedChanged
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.socket.OnlineStatusManager
import com.rentalia.app.ui.profile.adapter.GiftReceivedAdapter
import com.rentalia.app.ui.profile.adapter.ProfileMediaAdapter
import com.rentalia.base.dlg.FcRCDlg
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.JsonUtils
import com.bigkoo.alertview.AlertView
import callback.RequestCallback
import navbar.NavBarHelper
import statusbar.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UcomiProfileDetailActivity : UcomiActivity() {
	/**
	 * Created in setupPhotoList; setPhotos, openPhotoViewer and the VIP event all read it, so any
	 * use before setupPhotoList throws for an uninitialized lateinit.
	 */
	private lateinit var mPhotosAdapter: ProfileMediaAdapter
	/**
	 * Built on the first showGifts call, so the layout manager and item decoration are attached
	 * only once, however often bindUser runs.
	 */
	private var giftAdapter: GiftReceivedAdapter? = null
	private lateinit var binding: ActivityProfileDetailBinding
	/**
	 * The profile on screen. It is null until the intent JSON parses or a fetch returns.
	 * fetchUserDetail and fetchUserInfo replace it, and the block, unblock and follow callbacks
	 * change it in place.
	 */
	private var user: User? = null
	/**
	 * The block confirmation dialog, kept so repeated block attempts reuse one instance; onDestroy
	 * cancels it.
	 */
	private var dialog: ConfirmDialog? = null
	/**
	 * Set in initData. A value of 0 or below means no known user, and both fetch methods then
	 * return without a request.
	 */
	private var userId: Long = 0L

	/**
	 * Sends the blacklist request. On code 0 it marks the user blocked and clears follow. In onEnd
	 * it closes this screen and posts UcomiEventBlockSync to subscribers.
	 */
	private fun blockUser(userId: Long) {
		addDisposable(
			UcomiApplication.getApplication().getApiService().addToBlacklist(userId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(object :
					RequestCallback<CommonRsp<Map<String, Int>>>() {
					override fun onFailure(msg: String) {}
					override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
						// A code of 0 is treated as success by every response handler in this
						// class.
						if (resp.code == 0) {
							val realUser = user
							realUser?.blockManualy(true)
							realUser?.follow = 0
						}
					}


					override fun onEnd() {
						super.onEnd()
						finish()
						val blockUser = UcomiEventBlockSync()
						UcomiApplication.getEventBus().post(blockUser)
					}
				})
		)
	}


	/**
	 * Copies every field of user into the views and returns at once when user is null. It runs
	 * after each fetch, so each optional section sets both its shown and hidden state; a rebind
	 * with less data therefore hides what an earlier bind showed.
	 */
	private fun bindUser() {
		val detail = user ?: return
		binding.nameText.text = detail.nick_name
		detail.onlineStatus?.let { updateOnlineStatus(it) }
		// Needs both values nonzero. For example, height 170 with weight 0 hides the row.
		if (detail.height != 0 && detail.weight != 0) {
			binding.hegihtWeightView.visibility = View.VISIBLE
			binding.hegihtWeightView.text =
				getString(R.string.ucomi_string_height_weight_plus, detail.height, detail.weight)
		} else {
			binding.hegihtWeightView.visibility = View.GONE
		}
		binding.ucodeView.text = getString(R.string.ucomi_string_ucode_str, detail.ucode)
		detail.onlineStatus?.let { binding.onlineView.setProfileStatus(it) }
		// Hidden first and shown only when country is non-null, so a later bind without a country
		// hides a flag shown earlier.
		binding.countryLayout.visibility = View.GONE
		val country = detail.country

		if (country != null) {
			binding.countryLayout.visibility = View.VISIBLE
			ImageUrls.displaySized(
				country.icon,
				binding.countryView,
				toPixelSize(16f),
				toPixelSize(16f)
			)
			binding.countryText.text = country.name
		}
		if (TextUtils.isEmpty(detail.signature)) {
			binding.signatureView.visibility = View.GONE
		} else {
			binding.signatureView.visibility = View.VISIBLE
			binding.signatureView.text = detail.signature
		}
		val gifts = detail.gifts
		// The gift row appears only for a non-null, non-empty list.
		if (gifts != null && !gifts.isEmpty()) {
			binding.giftLayout.visibility = View.VISIBLE
			showGifts(gifts)
		} else {
			binding.giftLayout.visibility = View.GONE
		}
		updateFollowState()
		val application = UcomiApplication.getApplication()
		val chatPrice = detail.chatPrice
		// The application decides from chatPrice whether the price row shows.
		if (application.shouldShowChatPrice(chatPrice)) {
			binding.priceLayout.visibility = View.VISIBLE
			binding.price.text = chatPrice.toString()
		} else {
			binding.priceLayout.visibility = View.GONE
		}
	}

	/**
	 * Stores the status on user and redraws the indicator. Both bindUser and the online-status
	 * sync event use it.
	 */
	private fun updateOnlineStatus(status: OnlineStatus) {
		user?.setOnlineStatus(status)
		binding.onlineView.setProfileStatus(status)
	}

	/**
	 * An already blocked user is unblocked straight away. Blocking goes through a confirmation
	 * dialog first.
	 */
	private fun onBlockToggle(realUser: User) {
		if (realUser.isBuddyBlocked) {
			unblockUser(realUser.uid)
		} else {
			showBlockConfirm(realUser.uid)
		}
	}

	/**
	 * Following sends the request at once behind the loading state, while unfollowing asks for
	 * confirmation first. On success the follow value comes from the server response rather than
	 * from flipping the local flag; then the button is redrawn and the current user's info is
	 * refreshed. onEnd clears the loading state.
	 */
	private fun toggleFollow(realUser: User) {
		val isFollow = realUser.isFollowed
		if (isFollow) {
			showUnfollowConfirm(realUser)
		} else {
			showLoading()
			addDisposable(
				UcomiApplication.getApplication().getApiService().followUser(realUser.uid)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribeWith(object :
						RequestCallback<CommonRsp<FollowResp>>() {
						override fun onFailure(msg: String) {}
						override fun onSuccess(rsp: CommonRsp<FollowResp>) {
							if (rsp.code == 0 && rsp.data != null) {
								user?.follow = rsp.data.follow
								updateFollowState()
								UcomiApplication.getInstance().refreshUserInfo()
							}
						}


						override fun onEnd() {
							super.onEnd()
							onReady()
						}
					})
			)
		}
	}

	/**
	 * When the intent JSON gives a user with non-empty userMedias, photos show at once and
	 * fetchUserInfo refreshes the profile. Otherwise fetchUserDetail loads both. For example,
	 * launchById(context, 42) leaves user null, sets userId to 42 and calls fetchUserDetail.
	 */
	private fun initData() {
		val userJsonString = intent.getStringExtra(KEY_USER_JSON)
		if (!TextUtils.isEmpty(userJsonString)) {
			user = JsonUtils.fromJson(
				userJsonString,
				User::class.java
			)
		}
		val realUser = user
		if (realUser == null || realUser.userMedias == null || realUser.userMedias.isEmpty()) {

			// A parsed user without media still supplies its uid. Otherwise the uid extra is used,
			// and its default of 0 makes fetchUserDetail return early.
			userId = user?.uid ?: intent.getLongExtra(KEY_USER_UID, 0)
			fetchUserDetail()
		} else {
			userId = realUser.uid
			setPhotos(UserDiscover.getUserProfileMediaList(realUser.userMedias))
			fetchUserInfo()
		}
		// On your own profile bottomLayout is hidden.
		if (userId == UcomiApplication.getInstance().getCurrentUid()) {
			binding.bottomLayout.visibility = View.GONE
		}
		// Chat opens only once userId is known (above 0).
		binding.chatToLayout.setOnClickListener { v: View? ->
			if (userId > 0) {
				UcomiPageRouter.openChatWithUserFromActivity(this, userId)
			}
		}
		binding.videoLayout.setOnClickListener { v: View? ->
			val realUser = user
			if (realUser != null) {
				// Needs the whole user object, so the click does nothing until one is loaded.
				UcomiPageRouter.callUser(
					this@UcomiProfileDetailActivity,
					realUser,
					2,
					1
				)
			}
		}

		binding.toolbarBack.setOnClickListener {
			finish()
		}
		// One toolbar button does two jobs: it opens profile editing for the current user and the
		// block and report menu for anyone else.
		binding.toolbarEdit.setOnClickListener {
			if (userId == UcomiApplication.getInstance().getCurrentUid()) {
				UcomiEditProfileActivity.start(this)
			} else {
				showMoreMenu()
			}
		}
	}

	/**
	 * The first call sets the horizontal layout, the spacing and the adapter. Later calls only
	 * swap the list, so repeated binds do not stack decorations.
	 */
	private fun showGifts(gifts: List<UserGift>) {
		if (giftAdapter == null) {
			giftAdapter = GiftReceivedAdapter(this)
			binding.giftGroup.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
			binding.giftGroup.addItemDecoration(object : RecyclerView.ItemDecoration() {
				override fun getItemOffsets(
					outRect: Rect,
					view: View,
					parent: RecyclerView,
					state: RecyclerView.State
				) {
					super.getItemOffsets(outRect, view, parent, state)
					// Each gift gets 16 of right spacing, and the first also gets 24 of left
					// spacing.
					outRect.right = toPixelSize(16f)
					if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) {
						outRect.left = toPixelSize(24f)
					}
				}
			})
			binding.giftGroup.adapter = giftAdapter
		}
		giftAdapter?.setGifts(gifts)
	}

	/**
	 * When a navigation bar exists, its height is added to the root's bottom margin. The toolbar
	 * is fitted below the status bar, the follow click is wired, and the horizontal photo pager is
	 * built.
	 */
	private fun setupPhotoList() {
		if (NavBarHelper.hasNavBar(this)) {
			val navBarHeight = NavBarHelper.getNavBarHeight(this)
			val layoutParams =
				binding.root.layoutParams as ViewGroup.MarginLayoutParams
			layoutParams.bottomMargin = layoutParams.bottomMargin + navBarHeight
		}
		StatusBarHelper.fitStatusBar(this, binding.toolbar)
		onReady()
		binding.followLayout.setOnClickListener { v: View? ->
			val realUser = user
			if (realUser != null) {
				toggleFollow(realUser)
			}
		}
		val layoutManager = LinearLayoutManager(this)
		layoutManager.orientation = RecyclerView.HORIZONTAL
		binding.photosGroup.layoutManager = layoutManager
		mPhotosAdapter = ProfileMediaAdapter(this, userId)
		binding.photosGroup.adapter = mPhotosAdapter
		// With three photos: item 0 gets left 24 and right 40, item 1 gets left 0 and right 40,
		// and item 2 gets left 0 and right 64. A single photo gets left 24 and right 64.
		binding.photosGroup.addItemDecoration(object : RecyclerView.ItemDecoration() {
			override fun getItemOffsets(
				outRect: Rect,
				view: View,
				parent: RecyclerView,
				state: RecyclerView.State
			) {
				super.getItemOffsets(outRect, view, parent, state)
				val i = parent.getChildAdapterPosition(view)
				outRect.left = toPixelSize(0f)
				if (i == 0) {
					outRect.left = toPixelSize(24f)
				}
				outRect.right = toPixelSize(40f)
				if (i == mPhotosAdapter.getItemCount() - 1) {
					outRect.right = toPixelSize(64f)
				}
			}
		})
		// Makes a swipe settle on exactly one photo at a time.
		val pagerSnapHelper: SnapHelper = PagerSnapHelper()
		pagerSnapHelper.attachToRecyclerView(binding.photosGroup)
		val adapter = mPhotosAdapter
		// A tap on a media item opens the full viewer at that position.
		adapter.itemCallback = { position, clickedItem ->
			openPhotoViewer(position, clickedItem)
		}
	}

	/**
	 * Passes the adapter's image list and the loaded user to the viewer. The !! throws if user is
	 * still null.
	 */
	private fun openPhotoViewer(position: Int, item: Any?) {
		val list = mPhotosAdapter.buildImageBeans()
		UcomiWallMediaActivity.start(this, user!!, list, position)
	}

	/**
	 * The chosen menu index goes through CommonUtils.nextStep before being sent with the free
	 * text. When the request ends, the reported user is blocked, and blockUser then closes the
	 * screen.
	 */
	private fun reportUser(userId: Long, type: Int, additional: String) {
		addDisposable(
			UcomiApplication.getApplication().getApiService().reportSpam(
				userId, CommonUtils.nextStep(type), additional
			).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : RequestCallback<CommonRsp<*>>() {
					override fun onSuccess(commonRsp: CommonRsp<*>) {
						checkResponse(commonRsp)
					}

					override fun onEnd() {
						super.onEnd()
						user?.let {
							blockUser(it.uid)
						}
					}
				})
		)
	}

	/**
	 * Binds the user fields first. A null or empty media list leaves the adapter's current list in
	 * place.
	 */
	private fun setPhotos(userProfileMedia: List<UserProfileMedia>?) {
		bindUser()
		if (userProfileMedia != null && !userProfileMedia.isEmpty()) {
			mPhotosAdapter.setMediaList(userProfileMedia)
		}
	}

	/**
	 * Full load of the user and their media. It also runs when the profile-changed or
	 * followed-changed events arrive.
	 */
	private fun fetchUserDetail() {
		if (userId <= 0) {
			return
		}
		addDisposable(
			UcomiApplication.getApplication().getApiService().getUserDiscoverDetail(userId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(object : RequestCallback<CommonRsp<UserDiscoverResp>>() {
					override fun onSuccess(commonRsp: CommonRsp<UserDiscoverResp>) {
						if (commonRsp.code == 0) {
							val userDiscoverResp = commonRsp.data
							val discoverResp = userDiscoverResp.discover_detail
							// A response without discover_detail leaves the current user and
							// photos as they are.
							if (discoverResp != null) {
								user = discoverResp.user
								setPhotos(discoverResp.pic_video_list)
							}
						}
					}
				})
		)
	}

	/**
	 * Lighter refresh that replaces only the user fields and leaves the photo list alone.
	 */
	private fun fetchUserInfo() {
		if (userId <= 0) {
			return
		}
		addDisposable(
			UcomiApplication.getApplication().getApiService().getUserInfo(userId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData>>() {
					override fun onSuccess(resp: CommonRsp<CommonLoginData>) {
						if (resp.code == 0) {
							val data = resp.data
							val user = data?.user
							if (user != null) {
								// The qualified this is needed because the local val user hides
								// the field.
								this@UcomiProfileDetailActivity.user = User(user)
								bindUser()
							}
						}
					}

				})
		)
	}

	/**
	 * The listener is set again on every call, so the reused dialog always blocks the latest
	 * userId.
	 */
	private fun showBlockConfirm(userId: Long) {
		var confirmDialog = dialog
		if (confirmDialog == null) {
			confirmDialog = ConfirmDialog(this)
			dialog = confirmDialog
		}
		confirmDialog.setMessage(getString(R.string.ucomi_string_block_confirm))
		confirmDialog.setConfirmText(getString(R.string.ucomi_string_ok))
		confirmDialog.setOnConfirmListener { _ ->
			dialog!!.dismiss()
			blockUser(userId)
		}
		confirmDialog.show()
	}

	/**
	 * Labels and actions are built side by side, and each action is keyed by the index of its
	 * label just added. With a loaded user, index 0 is block or unblock and index 1 is report. A
	 * tapped index with no entry in the map does nothing.
	 */
	private fun showMoreMenu() {
		val menuLabels = ArrayList<String>()
		val menuActions: MutableMap<Int, View.OnClickListener> = HashMap()
		val realUser = user
		if (realUser != null) {
			menuLabels.add(
				getString(
					if (realUser.isBuddyBlocked) R.string.ucomi_string_move_out_black_list else R.string.ucomi_string_block
				)
			)
			menuActions[menuLabels.size - 1] =
				View.OnClickListener { onBlockToggle(realUser) }
			menuLabels.add(getString(R.string.ucomi_string_report))
			menuActions[menuLabels.size - 1] =
				View.OnClickListener { showReportMenu(realUser.uid) }
		}
		val sheetDialog = AlertView(null,
			null,
			getString(R.string.ucomi_string_cancel),
			menuLabels.toTypedArray<String>(),
			null,
			this,
			AlertView.Style.ActionSheet,
			{ _, which: Int ->
				val listener = menuActions[which]
				listener?.onClick(null)
			})
		sheetDialog.show()
	}

	/**
	 * Options 0 to 3 send a report at once with empty text. Option 4 opens a dialog asking for a
	 * reason.
	 */
	private fun showReportMenu(userId: Long) {
		val sheetDialog = AlertView(null,
			null,
			getString(R.string.ucomi_string_cancel),
			arrayOf(
				getString(R.string.ucomi_string_report_saorao),
				getString(R.string.ucomi_string_report_cheat),
				getString(R.string.ucomi_string_report_sex),
				getString(R.string.ucomi_string_report_iligal),
				getString(R.string.ucomi_string_report_other)
			),
			null,
			this,
			AlertView.Style.ActionSheet,
			{ _, which: Int ->
				if (which in 0..3) {
					reportUser(userId, which, "")
				} else if (which == 4) {
					showReportReasonDialog(userId)
				}
			})
		sheetDialog.show()
	}


	/**
	 * Submitting with empty input leaves the dialog open and sends nothing.
	 */
	private fun showReportReasonDialog(userId: Long) {
		val dlg = FcRCDlg(this)
		dlg.setTitleText(getString(R.string.ucomi_string_report_reason))
		dlg.setInputVisible(true)
		dlg.setSubmitButton(getString(R.string.ucomi_string_submit)) { _ ->
			val reason = dlg.getInputText()
			if (!TextUtils.isEmpty(reason)) {
				dlg.dismiss()
				reportUser(userId, 4, reason)
			}
		}
		dlg.show()
	}

	/**
	 * A new dialog each time. unfollowUser dismisses it in onEnd.
	 */
	private fun showUnfollowConfirm(realUser: User) {
		val confirmDialog = ConfirmDialog(this)
		confirmDialog.setMessage(getString(R.string.ucomi_string_confirm_unfollow))
		confirmDialog.setConfirmText(getString(R.string.ucomi_string_ok))
		confirmDialog.setOnConfirmListener { _ ->
			unfollowUser(
				realUser,
				confirmDialog
			)
		}
		confirmDialog.show()
	}

	/**
	 * Unlike blockUser, this keeps the screen open and only clears the loading state.
	 */
	private fun unblockUser(userId: Long) {
		showLoading()
		addDisposable(
			UcomiApplication.getApplication().getApiService().unblockUser(userId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(object :
					RequestCallback<CommonRsp<Map<String, Int>>>() {
					override fun onFailure(msg: String) {}
					override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
						if (resp.code == 0) {
							user?.blockManualy(false)
						}
					}


					override fun onEnd() {
						super.onEnd()
						onReady()
					}
				})
		)
	}


	/**
	 * On success it redraws the follow state, refreshes the current user and passes the literal
	 * tag to showRechargeDialog. onEnd also closes the confirmation dialog.
	 */
	private fun unfollowUser(realUser: User, confirmDialog: ConfirmDialog) {
		showLoading()
		addDisposable(
			UcomiApplication.getApplication().getApiService().unfollowUser(realUser.uid)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(object :
					RequestCallback<CommonRsp<FollowResp>>() {
					override fun onFailure(msg: String) {}
					override fun onSuccess(rsp: CommonRsp<FollowResp>) {
						if (rsp.code == 0 && rsp.data != null) {
							user?.follow = rsp.data.follow
							updateFollowState()
							UcomiApplication.getInstance().refreshUserInfo()
							showRechargeDialog("cne_follow")
						}
					}

					override fun onEnd() {
						super.onEnd()
						onReady()
						confirmDialog.dismiss()
					}
				})
		)
	}

	/**
	 * Hides the follow button on your own profile. The count shown is folloedCount, and the
	 * layout, text and icon share one selected state, which drives the followed styling.
	 */
	private fun updateFollowState() {
		val realUser = user ?: return
		if (realUser.uid == UcomiApplication.getInstance().getCurrentUid()) {
			binding.followLayout.visibility = View.GONE
		} else {
			binding.followLayout.visibility = View.VISIBLE
		}
		binding.followText.text = realUser.folloedCount.toString()
		if (realUser.isFollowed) {
			binding.followLayout.isSelected = true
			binding.followText.isSelected = true
			binding.followIcon.isSelected = true
		} else {
			binding.followLayout.isSelected = false
			binding.followIcon.isSelected = false
			binding.followText.isSelected = false
		}
	}

	/**
	 * FLAG_SECURE stops screenshots and screen recording of this window.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityProfileDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)
		setupPhotoList()
		initData()
	}

	/**
	 * Cancels the cached block dialog so it does not outlive the activity.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (dialog != null) {
			dialog!!.cancel()
			dialog = null
		}
	}

	/**
	 * A VIP recharge rebinds every photo item.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: UcomiEventGetVipRecharge?) {
		mPhotosAdapter.notifyDataSetChanged()
	}


	/**
	 * Adds userId to the online-status tracker on each resume. initData has already set userId by
	 * the first onResume.
	 */
	override fun onResume() {
		super.onResume()
		OnlineStatusManager.instance.addUserId(userId)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: UcomiEventProfileUserInfoChanged?) {
		fetchUserDetail()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: UcomiEventProfileFollowedChanged?) {
		fetchUserDetail()
	}

	/**
	 * Skipped while finishing. Otherwise it reads the cached status for userId and applies it if
	 * one exists.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: UcomiEventOnlineStatusSync?) {
		if (isFinishing()) {
			return
		}
		val onlineStatus = UcomiApplication.getInstance().getOnlineStatus(userId)
		if (onlineStatus != null) {
			updateOnlineStatus(onlineStatus)
		}
	}

	/**
	 * Two launch paths, by uid only or with a full user. Both turn off the opening transition when
	 * started from an Activity.
	 */
	companion object {
		private val KEY_USER_UID = "profile_user_id"
		private val KEY_USER_JSON = "profile_user_json"

		fun launchById(context: Context, userId: Long) {
			val intent = Intent(context, UcomiProfileDetailActivity::class.java)
			intent.putExtra(KEY_USER_UID, userId)
			context.startActivity(intent)
			if (context is Activity) {
				context.overridePendingTransition(0, 0)
			}
		}

		/**
		 * The whole user is sent as JSON, and initData parses it back with JsonUtils.
		 */
		fun launchWithUser(context: Context, data: User) {
			val intent = Intent(context, UcomiProfileDetailActivity::class.java)
			intent.putExtra(KEY_USER_JSON, JsonUtils.toJson(data))
			context.startActivity(intent)
			if (context is Activity) {
				context.overridePendingTransition(0, 0)
			}
		}
	}
}
