/*
 * Lets the signed-in user change their avatar, photo wall and profile rows. onCreate wires each
 * row to one of three things: another screen, a result-returning screen or picker whose answer
 * lands in onActivityResult, or an in-place picker. bindUser fills the views from
 * UcomiApplication's current user, and loadMedia fetches the photo wall. Images pass through
 * upload first, and the id it yields is then sent as the avatar or appended to the photo wall.
 * Field changes go through updateUser, which swaps the app's current user, while the rows redraw
 * only when UcomiEventProfileUserInfoChanged is delivered.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUrls
import app.ui.binding.EditProfileBinding
import app.ui.binding.UserProfileBinding
import callback.RequestCallback
import com.bigkoo.alertview.AlertView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ImagePicker
import com.rentalia.app.base.QiniuUploader
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.CommonUserResp
import com.rentalia.app.data.ImageInfo
import com.rentalia.app.data.UserMediasResp
import com.rentalia.app.data.UserProfileMedia
import com.rentalia.app.data.event.UcomiEventProfileUserInfoChanged
import com.rentalia.app.ui.profile.adapter.ProfileMediaAdapter
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import upload.UploadCallback
import upload.UploadEvent
import utils.JsonUtils
import utils.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Edits the signed-in user's profile: avatar, photo wall, and the rows of UserProfileBinding
 * (nickname, signature, voice, gender, country, birthday, ucode copy). Each change goes to the
 * server and the answered user becomes the app's current user.
 */
class UcomiEditProfileActivity : UcomiActivity() {

    /**
     * Codes that onActivityResult routes on; each must differ from the others, or the when branch
     * would send a result to the wrong handler.
     */
    companion object {
        private const val REQUEST_AVATAR_CAMERA = 3012
        private const val REQUEST_AVATAR_ALBUM = 3013
        private const val REQUEST_PHOTO_WALL = 3014
        private const val REQUEST_GENDER = 3016
        private const val REQUEST_REGION = 1009

        /**
         * open uses the default transition, and start calls overridePendingTransition(0, 0) right
         * after startActivity so the screen appears with no animation; the call must follow
         * startActivity to apply.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, UcomiEditProfileActivity::class.java))
        }

        fun start(activity: Activity) {
            open(activity)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Both bindings are set at the top of onCreate, before any listener, bindUser or
     * setupPhotoWall touches them.
     */
    private lateinit var binding: EditProfileBinding
    private lateinit var userBinding: UserProfileBinding
    private lateinit var mediaAdapter: ProfileMediaAdapter
    /**
     * Mirrors the last list the server returned; removals and additions work on copies, so this
     * list changes only inside loadMedia.
     */
    private val mediaList = ArrayList<UserProfileMedia>()
    /**
     * The file the camera was told to write into; onActivityResult falls back to its path when the
     * camera result carries none.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The profile rows live in the included editGroup layout, so they get their own binding
        // over that view.
        userBinding = UserProfileBinding.bind(binding.editGroup)
        binding.back.setOnClickListener { finish() }
        binding.head.setOnClickListener { showAvatarSheet() }
        binding.headCarmera.setOnClickListener { showAvatarSheet() }
        // Nickname and signature open the same editor, told apart only by the number passed to
        // start.
        userBinding.nicknameLayout.setOnClickListener { UcomiEditUserIntroActivity.start(this, 10003) }
        userBinding.signatureLayout.setOnClickListener { UcomiEditUserIntroActivity.start(this, 10005) }
        userBinding.voiceLayout.setOnClickListener { UcomiEditVoiceActivity.start(this) }
        userBinding.genderLayout.setOnClickListener {
            startActivityForResult(Intent(this, GenderSectionActivity::class.java), REQUEST_GENDER)
        }
        userBinding.countryLayout.setOnClickListener { UcomiRegionListActivity.start(this) }
        userBinding.ageLayout.setOnClickListener { showBirthdayPicker() }
        userBinding.ucodeCopy.setOnClickListener { copyUcode() }
        // setupPhotoWall must run before loadMedia, because loadMedia's callback calls
        // setMediaList on the adapter created there.
        setupPhotoWall()
        bindUser()
        loadMedia()
    }

    private fun bindUser() {
        // With no current user the views keep their layout defaults.
        val user = UcomiApplication.getInstance().currentUser ?: return
        ImageUrls.displaySized(user.avatar_url, binding.head, toPixelSize(80f), toPixelSize(80f))
        userBinding.nicknameText.text = user.nick_name
        userBinding.signatureText.text = user.signature
        userBinding.ucodeText.text = user.ucode
        // A positive age wins: age 25 shows "25", while age 0 shows the birthday text as stored.
        userBinding.ageText.text = if (user.age > 0) user.age.toString() else user.birthday
        // Only codes 1 and 2 have labels; 0 or any other value leaves the row blank.
        userBinding.genderText.text = when (user.gender) {
            1 -> "Male"
            2 -> "Female"
            else -> ""
        }
        val country = user.country
        userBinding.countryText.text = country?.name ?: ""
        if (country != null) {
            ImageUrls.displaySized(country.icon, userBinding.countryView, toPixelSize(16f), toPixelSize(16f))
        }
        // Shows the duration followed by a double-quote mark, e.g. duration 15 shows 15"; a user
        // without voice gets a blank row.
        userBinding.voiceText.text = user.voice?.let { "${it.duration}\"" } ?: ""
    }

    private fun setupPhotoWall() {
        mediaAdapter = ProfileMediaAdapter(this)
        // The list is built in code and added to photoWallGroup together with the "+" tile.
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.adapter = mediaAdapter
        // Tapping an item offers to remove it at that position; the callback's second argument is
        // ignored.
        mediaAdapter.itemCallback = { position, _ -> showRemoveMedia(position) }
        val add = TextView(this)
        add.text = "+"
        add.textSize = 28f
        // Asks the picker for a single image, answered under REQUEST_PHOTO_WALL.
        add.setOnClickListener { ImagePicker.pickActivityImages(this, REQUEST_PHOTO_WALL, 1, false) }
        binding.photoWallGroup.addView(add, ViewGroup.LayoutParams(toPixelSize(64f), toPixelSize(64f)))
        binding.photoWallGroup.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPixelSize(64f)))
        // The tile is 64 wide and the list is shifted by 72, leaving a gap of 8 between them, in
        // the units toPixelSize converts.
        list.translationX = toPixelSize(72f).toFloat()
    }

    private fun loadMedia() {
        addDisposable(
            UcomiApplication.getApplication().apiService.listProfileMedia()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<UserMediasResp>>() {
                    override fun onSuccess(rsp: CommonRsp<UserMediasResp>) {
                        // A nonzero code leaves the list and the adapter untouched, with no
                        // message; code 0 with no data or no pic_video_list clears the wall.
                        if (rsp.code == 0) {
                            mediaList.clear()
                            rsp.data?.pic_video_list?.let { mediaList.addAll(it) }
                            // The adapter is handed the same mediaList instance on every load.
                            mediaAdapter.setMediaList(mediaList)
                        }
                    }
                })
        )
    }

    private fun showRemoveMedia(position: Int) {
        AlertView(
            null, null, getString(R.string.ucomi_string_cancel), arrayOf(getString(R.string.ucomi_string_remove)), null,
            this, AlertView.Style.ActionSheet
        ) { _, which ->
            if (which == 0 && position in mediaList.indices) {
                // A copy is edited so that mediaList keeps matching the server until the save
                // succeeds and loadMedia refetches.
                val media = ArrayList(mediaList)
                media.removeAt(position)
                saveMedia(media)
            }
        }.show()
    }

    /** Sends the whole photo wall as pic_videos, a JSON list of {id, type}. */
    private fun saveMedia(media: List<UserProfileMedia>) {
        // For example, two photos with ids 7 and 9 and type 1 become a JSON list of two objects,
        // {id 7, type 1} and {id 9, type 1}; an empty list sends an empty JSON list.
        val picVideos = media.map { mapOf("id" to it.getMediaId(), "type" to it.type) }
        addDisposable(
            UcomiApplication.getApplication().apiService.updateProfileMedia(JsonUtils.toJson(picVideos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<*>>() {
                    override fun onSuccess(rsp: CommonRsp<*>) {
                        if (rsp.code == 0) {
                            // After a successful save the wall is refetched rather than taken from
                            // what was sent, so mediaList always comes from the server.
                            loadMedia()
                        } else {
                            ToastUtils.show(rsp.msg)
                        }
                    }
                })
        )
    }

    private fun showAvatarSheet() {
        AlertView(
            null, null, getString(R.string.ucomi_string_cancel),
            arrayOf(getString(R.string.ucomi_string_take_photo), getString(R.string.ucomi_string_select_from_library)),
            null, this, AlertView.Style.ActionSheet
        ) { _, which ->
            when (which) {
                0 -> {
                    // The file in cacheDir is named with the current milliseconds, so each capture
                    // gets a fresh name.
                    val file = File(cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
                    // Stored before the camera launches so the result handler can find it.
                    cameraFile = file
                    ImagePicker.openCameraForActivity(this, REQUEST_AVATAR_CAMERA, Uri.fromFile(file))
                }
                1 -> ImagePicker.pickActivityImages(this, REQUEST_AVATAR_ALBUM, 1, false)
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_AVATAR_CAMERA -> {
                // Prefers a path the camera screen returns and otherwise uses the file it was told
                // to write into; with neither, nothing happens.
                val path = data?.getStringExtra("SELECTED_FILE_PATH_PARAM") ?: cameraFile?.path
                // isEmpty being false here means the path is non-null, which the !! relies on.
                if (!TextUtils.isEmpty(path)) upload(path!!) { updateUser(UcomiApplication.getApplication().apiService.updateAvatar(it)) }
            }
            // Only the first selected path is used; a missing extra or an empty selection ends
            // silently.
            REQUEST_AVATAR_ALBUM -> data?.getStringArrayListExtra("select_result")?.firstOrNull()?.let { path ->
                upload(path) { updateUser(UcomiApplication.getApplication().apiService.updateAvatar(it)) }
            }
            REQUEST_PHOTO_WALL -> data?.getStringArrayListExtra("select_result")?.firstOrNull()?.let { path ->
                upload(path) { id ->
                    val media = ArrayList(mediaList)
                    media.add(UserProfileMedia(id, 1, ImageInfo(id, ""), null))
                    saveMedia(media)
                }
            }
            REQUEST_GENDER -> {
                // 0 stands for no choice, whether it was sent or the extra is missing, so only a
                // positive gender is saved.
                val gender = data?.getIntExtra("gender", 0) ?: 0
                if (gender > 0) updateUser(UcomiApplication.getApplication().apiService.updateGender(gender))
            }
            REQUEST_REGION -> {
                // A missing extra or 0 means no region was chosen, and nothing is sent.
                val regionId = data?.getLongExtra("regionlistactivity_country_region_id", 0L) ?: 0L
                if (regionId > 0) updateUser(UcomiApplication.getApplication().apiService.updateCountry(regionId))
            }
        }
    }

    /** Uploads a local image and hands the uploaded file's id to onUploaded. */
    private fun upload(path: String, onUploaded: (Long) -> Unit) {
        // The loading dialog opened here is closed in onEnd, after onSuccess or onFailure has run.
        showLoading()
        addDisposable(
            QiniuUploader.uploadImage(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadCallback() {
                    override fun onSuccess(event: UploadEvent) {
                        // A success event without a result never calls onUploaded and shows no
                        // message.
                        event.result?.let { onUploaded(it.id) }
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onEnd() {
                        // onReady closes the dialog that showLoading opened at the start of
                        // upload.
                        super.onEnd()
                        onReady()
                    }
                })
        )
    }

    private fun showBirthdayPicker() {
        // Locale.US keeps the digits ASCII whatever the device locale, so the server always gets
        // the yyyy-MM-dd form.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The picker opens on today; the chosen day is sent as text, and the age row redraws only
        // through the profile event.
        TimePickerBuilder(this) { date: Date?, _ ->
            if (date != null) {
                updateUser(UcomiApplication.getApplication().apiService.updateBirthday(format.format(date)))
            }
        }.setDate(Calendar.getInstance()).build().show()
    }

    private fun copyUcode() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the current user's ucode as plain text under the label "ucode".
        clipboard.setPrimaryClip(ClipData.newPlainText("ucode", UcomiApplication.getInstance().currentUser.ucode))
    }

    /** Runs a profile change; the user in the answer becomes the app's current user. */
    private fun updateUser(request: Observable<CommonRsp<CommonUserResp>>) {
        addDisposable(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<CommonUserResp>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonUserResp>) {
                        // Three outcomes: code 0 with a user replaces the current user, code 0
                        // without one does nothing, and any other code shows the server's message.
                        val user = rsp.data?.user
                        if (rsp.code == 0 && user != null) {
                            // The rows are not redrawn here; onEventMainThread does that when the
                            // profile event arrives.
                            UcomiApplication.getInstance().updateUser(user)
                        } else if (rsp.code != 0) {
                            ToastUtils.show(rsp.msg)
                        }
                    }
                })
        )
    }

    /**
     * Main-thread delivery lets bindUser touch the views; the event itself is ignored and may be
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventProfileUserInfoChanged?) {
        bindUser()
    }
}
