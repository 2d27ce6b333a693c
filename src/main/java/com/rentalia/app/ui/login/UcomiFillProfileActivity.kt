/*
 * Collects the choices a new user makes while filling in their profile, in this order: the first
 * screen is FillGenderFragment, and showAvatarFragment pushes FillUserinfoFragment on top. Both
 * screens read and write the fields held here. submitProfile sends the collected nickname, invite
 * code, gender, birthday and avatar id in a single request. On success it stores the returned
 * user, refreshes the session and moves to the main screen. The text fields and the gender are
 * kept across activity recreation through the saved state bundle.
 */
package com.rentalia.app.ui.login

import android.os.Bundle
import android.text.TextUtils
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.User
import com.rentalia.app.UcomiPageRouter
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.model.HttpImage
import com.rentalia.http.rsp.CommonRsp
import app.scheduler.MainThreadSchedulers
import utils.ToastUtils
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers

open class UcomiFillProfileActivity : UcomiActivity() {
    /**
     * Starts as NONE and is sent by its ordinal, so reordering the enum changes the value the
     * server receives.
     */
    private var gender: FillGenderFragment.Companion.Gender = FillGenderFragment.Companion.Gender.NONE
    var nickname: String = ""
    private var inviteCode: String = ""
    private var avatarImage: HttpImage? = null
    private var birthday: String = ""
    private var infoFragment: FillGenderFragment? = null
    private var avatarFragment: FillUserinfoFragment? = null

    // The fragments read and write the choices through these accessors.
    fun getGender() = gender
    fun setGender(value: FillGenderFragment.Companion.Gender) { gender = value }
    fun getBirthday() = birthday
    fun setBirthday(value: String) { birthday = value }
    fun setInviteCode(value: String) { inviteCode = value }
    fun setAvatarImage(value: HttpImage?) { avatarImage = value }

    private fun startProfileFlow() {
        showInfoFragment()
    }

    private fun showInfoFragment() {
        // The new fragment is assigned just before the transaction, so the non-null assertion
        // always holds.
        infoFragment = FillGenderFragment()
        supportFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .replace(R.id.main_container, infoFragment!!)
            .commit()
    }

    fun submitProfile() {
        // With no avatar chosen, 0 is sent as the image id.
        val imageId = avatarImage?.id ?: 0L


        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // they touch views and start activities.
        addDisposable(
            UcomiApplication.getApplication().userApi.fillProfile(inviteCode, gender.ordinal, birthday, nickname, imageId).subscribeOn(
                Schedulers.io()
            )
                .observeOn(MainThreadSchedulers.getMainScheduler()).subscribeWith(object :
                    RequestCallback<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(resp: CommonRsp<CommonLoginData>) {
                        // Only code 0 counts as success; any other code shows the server message
                        // when there is one and keeps the user on this screen.
                        if (resp.code == 0) {
                            UcomiSharedPreferences.saveUserInfo(User(resp.data.user))
                            UcomiApplication.instance.refreshUserSession()
                            onReady()
                            // The activity finishes before the main screen starts, so going back
                            // from the main screen does not return to this form.
                            finish()
                            UcomiPageRouter.startMainActivity(this@UcomiFillProfileActivity)
                        } else {
                            val msg = resp.msg
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg)
                            }
                        }

                    }

                    override fun onEnd() {
                        super.onEnd()
                        // onReady runs here for every outcome, pairing with showLoading in
                        // onStart.
                        onReady()
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }

                }
                )
        )

    }

    fun showAvatarFragment() {
        avatarFragment = FillUserinfoFragment()
        supportFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .replace(R.id.main_container, avatarFragment!!)
            .commit()
    }

    override fun onBackPressed() {
        // The first fragment was also added to the back stack, so a count of 1 means the first
        // screen is showing. Backing out from there opens the login screen instead of popping to
        // an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            UcomiPageRouter.startActivityOfClass(this, UcomiLoginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucomi_layout_activity_fillprofile)
        // On recreation the fragment manager restores the shown fragments itself, so the flow
        // starts only on a fresh launch; starting it again would add a second fragment.
        if (savedInstanceState == null) {
            startProfileFlow()
        } else {
            nickname = savedInstanceState.getString("nickname", "")
            inviteCode = savedInstanceState.getString("inviteCode", "")
            birthday = savedInstanceState.getString("birthday", "")
            // Falls back to the current gender name, NONE at this point, when no value was saved.
            gender = FillGenderFragment.Companion.Gender.valueOf(savedInstanceState.getString("gender", gender.name))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("nickname", nickname)
        outState.putString("inviteCode", inviteCode)
        outState.putString("birthday", birthday)
        outState.putString("gender", gender.name)
    }

}
