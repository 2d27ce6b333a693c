/*
 * Collects an optional avatar and invite code, the last step of profile setup. Tapping the avatar
 * opens an action sheet that launches ImagePicker for the camera or the gallery. The chosen file
 * path returns through onActivityResult and is uploaded with QiniuUploader, and the resulting
 * HttpImage is kept in avatarImage and displayed. The next button is selected only when an avatar
 * has been uploaded and the input is non-empty, while the skip button submits without that check.
 * Submitting hands the avatar and code to UcomiFillProfileActivity and then calls its
 * submitProfile.
 */
package com.rentalia.app.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentalia.app.R
import com.rentalia.app.base.ImagePicker
import com.rentalia.app.base.QiniuUploader
import com.rentalia.app.base.ucomi.BaseUcomiFragment
import com.rentalia.http.model.HttpImage
import app.ui.binding.FillUserInfoBinding
import com.bigkoo.alertview.AlertView
import app.image.ImageUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import utils.ToastUtils
import upload.UploadCallback
import upload.UploadEvent

class FillUserinfoFragment : BaseUcomiFragment() {

    private lateinit var binding: FillUserInfoBinding
    private var actionSheet: AlertView? = null
    private var cameraUri: Uri? = null
    /**
     * This is set only by a successful upload and stays null until then.
     */
    private var avatarImage: HttpImage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FillUserInfoBinding.inflate(inflater, container, false)
        // A default placeholder is shown until an uploaded avatar replaces it in showAvatar.
        ImageUrls.displayResource(R.drawable.ucomi_drawable_defalut_user_icon, binding.headImage)
        binding.nextButton.setOnClickListener(this::onSubmitClick)
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.skipButton.setOnClickListener(this::onNextClick)
        binding.headCamera.setOnClickListener(this::onAvatarClick)
        // The watcher recomputes the button state on every edit.
        binding.inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }
        })
        return binding.root
    }

    private fun updateSubmitState() {
        // For example, an uploaded avatar with an empty input leaves the button unselected, so
        // onSubmitClick does nothing.
        binding.nextButton.isSelected = (avatarImage != null && !TextUtils.isEmpty(binding.inputView.text))
    }

    private fun onSubmitClick(view: View) {
        if (binding.nextButton.isSelected) {
            submitProfile()
        }
    }

    private fun onBackClick(view: View) {
        val activity = activity
        if (activity is UcomiFillProfileActivity) {
            activity.onBackPressed()
        }
    }

    /**
     * Unlike onSubmitClick, this path skips the selected check, so it may submit a null avatar and
     * no invite code.
     */
    private fun onNextClick(view: View) {
        submitProfile()
    }

    private fun onAvatarClick(view: View) {
        showAvatarSheet()
    }

    private fun submitProfile() {
        val activity = activity
        if (activity is UcomiFillProfileActivity) {
            // The avatar is passed even when it is null.
            activity.setAvatarImage(avatarImage)
            val inviteCode = binding.inputView.text
            // The invite code is passed only when non-empty; otherwise the activity keeps whatever
            // code it already had.
            inviteCode?.let {
                if (!TextUtils.isEmpty(it.toString())) {
                    activity.setInviteCode(it.toString())
                }
            }
            activity.submitProfile()
        }
    }

    private fun showAvatarSheet() {
        // The sheet lists the take-photo and select-from-library buttons in that order, and their
        // index arrives as `which` in onAvatarSourceSelected.
        actionSheet = AlertView(
            null, null, getString(R.string.ucomi_string_cancel),
            arrayOf(getString(R.string.ucomi_string_take_photo), getString(R.string.ucomi_string_select_from_library)),
            null,
            context,
            AlertView.Style.ActionSheet,
            this::onAvatarSourceSelected
        )
        actionSheet?.show()
    }

    private fun onAvatarSourceSelected(tag: Any?, which: Int) {
        // Index 0 starts the camera with request code 3012 and index 1 the gallery with 3013,
        // matching the cases in onActivityResult. Any other index does nothing.
        when (which) {
            0 -> ImagePicker.takePhoto(this, 3012, cameraUri)
            1 -> ImagePicker.selectImages(this, 3013, false)
        }
    }

    /**
     * Only RESULT_OK results are handled, and both request codes lead to uploadAvatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        StringBuilder().append(" FillUserInfoFragment onActivityResult   - - - -  ").append(requestCode)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera result carries its file path in the "SELECTED_FILE_PATH_PARAM" extra.
                // An empty path shows a failure toast and returns early, which also skips the
                // super call at the end.
                3012 -> {
                    val filePath = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtils.show(getString(R.string.ucomi_string_operate_failure))
                        return
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadAvatar(filePath!!)
                    }
                    StringBuilder().append("FillUserInfoFragment onActivityResult REQUEST_CODE_CAMERA ").append(filePath)
                }
                // The gallery returns a list under "select_result", and only its first path is
                // uploaded. A null or empty list does nothing.
                3013 -> {
                    data?.let {
                        val selectPicture = it.getStringArrayListExtra("select_result")
                        StringBuilder().append("FillUserInfoFragment onActivityResult REQUEST_CODE_CAMERA ").append(selectPicture)
                        if (selectPicture != null && !selectPicture.isEmpty()) {
                            val filePath = selectPicture[0]
                            uploadAvatar(filePath)
                        }
                    }
                }
            }
        }
        // This runs for every result except the early return on an empty camera path.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A loading indicator is shown before the upload and hidden in onEnd. Only onSuccess changes
     * avatarImage, so an upload that does not succeed keeps the previous avatar.
     */
    private fun uploadAvatar(avatarPath: String) {
        StringBuilder().append("uploadUserHeadPicture:").append(avatarPath)
        showLoading()
        // Upload callbacks are delivered on AndroidSchedulers.mainThread(), and the work is tracked
        // with addDisposable.
        val d = QiniuUploader.uploadImage(avatarPath)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : UploadCallback() {
                override fun onProgress(e: UploadEvent) {
                    super.onProgress(e)
                    StringBuilder().append("onProgress:").append(e.progress)
                }

                override fun onSuccess(e: UploadEvent) {
                    avatarImage = e.result
                    showAvatar()
                }

                override fun onEnd() {
                    super.onEnd()
                    hideLoading()
                }
            })
        addDisposable(d)
    }

    /**
     * The image is drawn at 163 by 163 dp, and the submit state is then recomputed because the
     * avatar is one of its two conditions.
     */
    private fun showAvatar() {
        avatarImage?.let {
            val imageUrl = it.url
            ImageUrls.displaySized(imageUrl, binding.headImage, dpToPx(163f), dpToPx(163f))
        }
        updateSubmitState()
    }
}
