/*
 * Lets the user choose a gender and a birthday during profile setup. The hosting
 * UcomiFillProfileActivity stores both values, and the fragment redraws from them. Each change
 * writes to the activity and then recomputes the next button's selected state, which works as the
 * enabled flag. Only while both values are set does a tap on next open a ContactDialog, and that
 * dialog's OK listener moves the activity on to the avatar step.
 */
package com.rentalia.app.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.view.BasePickerView
import com.rentalia.app.R
import com.rentalia.app.base.ucomi.BaseUcomiFragment
import com.rentalia.app.ui.profile.dialog.ContactDialog
import app.ui.binding.FillGenderFragmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.bigkoo.pickerview.builder.TimePickerBuilder

class FillGenderFragment : BaseUcomiFragment() {

    private lateinit var fillGenderBinding: FillGenderFragmentBinding
    private var dialog: ContactDialog? = null

    companion object {
        /**
         * This formatter is shared by every instance and uses Latin digits whatever the device
         * locale, so birthdays are stored as "yyyy-MM-dd", for example "2000-03-15".
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * NONE means no gender has been chosen yet, and updateConfirmState counts it the same as a
         * missing value.
         */
        enum class Gender {
            NONE, MALE, FEMALE;
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fillGenderBinding = FillGenderFragmentBinding.inflate(inflater, container, false)
        val fillProfileActivity = getFillProfileActivity()
        // Going through selectGender restores the gender the activity already holds, writes it
        // back and sets the button state, so a recreated view shows the earlier choice. It needs
        // the binding from the line above.
        selectGender(fillProfileActivity.getGender())

        // When no birthday is stored, the field shows the hint in grey; otherwise it shows the
        // stored "yyyy-MM-dd" text in the normal colour.
        if (TextUtils.isEmpty(fillProfileActivity.getBirthday())) {
            fillGenderBinding.birthdayText.setTextColor(resolveColor(R.color.ucomi_color_CCCCCC))
            fillGenderBinding.birthdayText.text = getString(R.string.ucomi_string_gender_birthday_hint)
        } else {
            fillGenderBinding.birthdayText.setTextColor(resolveColor(R.color.b1))
            fillGenderBinding.birthdayText.text = fillProfileActivity.getBirthday()
        }

        fillGenderBinding.maleGroup.setOnClickListener(this::onMaleClick)
        fillGenderBinding.femaleGroup.setOnClickListener(this::onFemaleClick)
        fillGenderBinding.nextButton.setOnClickListener(this::onConfirmClick)
        fillGenderBinding.backButton.setOnClickListener(this::onBackClick)
        fillGenderBinding.birthdayLayout.setOnClickListener(this::onBirthdayClick)

        return fillGenderBinding.root
    }

    /**
     * For example, gender MALE with an empty birthday leaves the button unselected, so
     * onConfirmClick ignores taps until a date is also picked.
     */
    private fun updateConfirmState() {
        fillGenderBinding.nextButton.isSelected =
            getFillProfileActivity().getGender() != Gender.NONE
                    && !TextUtils.isEmpty(getFillProfileActivity().getBirthday())
    }

    /**
     * Both flags are recomputed on every call, so the two groups can never be selected together,
     * and NONE clears both.
     */
    private fun selectGender(gender: Gender) {
        fillGenderBinding.maleGroup.isSelected = Gender.MALE == gender
        fillGenderBinding.femaleGroup.isSelected = Gender.FEMALE == gender
        getFillProfileActivity().setGender(gender)
        updateConfirmState()
    }

            /**
             * requireActivity throws when the fragment is detached, and the cast throws if the
             * host is any other activity.
             */
            private fun getFillProfileActivity(): UcomiFillProfileActivity {
        return requireActivity() as UcomiFillProfileActivity
    }

    private fun onMaleClick(view: View) {
        selectGender(Gender.MALE)
    }

    private fun onFemaleClick(view: View) {
        selectGender(Gender.FEMALE)
    }

    private fun onConfirmClick(view: View) {
        if (fillGenderBinding.nextButton.isSelected) {
            showConfirmDialog()
        }
    }

    /**
     * This uses a safe type check instead of getFillProfileActivity, so a tap with another host or
     * no host does nothing.
     */
    private fun onBackClick(view: View) {
        val activity = activity
        if (activity is UcomiFillProfileActivity) {
            activity.onBackPressed()
        }
    }

    private fun onBirthdayClick(view: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        // preselected date is 18 years ago; selectable range runs from 60 years ago to today
        val startDate = Calendar.getInstance()
        // The indexed assignment calls Calendar.set(year, month, day) and keeps the current time
        // of day. For example, on the 15th of a month in year Y, the preselected date becomes the
        // 15th of that month in Y-18.
        startDate[startDate[Calendar.YEAR] - 18, startDate[Calendar.MONTH]] = startDate[Calendar.DAY_OF_MONTH]
        val startYear = Calendar.getInstance()
        startYear[startYear[Calendar.YEAR] - 60, startYear[Calendar.MONTH]] = startYear[Calendar.DAY_OF_MONTH]
        val endDate = Calendar.getInstance()
        endDate[endDate[Calendar.YEAR], endDate[Calendar.MONTH]] = endDate[Calendar.DAY_OF_MONTH]
        // The picker returns its choice through onDatePicked. The range set below limits the
        // selection to between 60 years ago and today.
        val datePickerView: BasePickerView = TimePickerBuilder(getContext()) { date, v -> onDatePicked(date, v) }
            .setTitleText(getString(R.string.ucomi_string_select_date))
            .setDate(startDate)
            .isCyclic(false)
            .setRangDate(startYear, endDate)
            .setOutSideCancelable(true)
            .setSubmitText(getString(R.string.ucomi_string_submit))
            .setSubmitColor(resolveColor(R.color.ucomi_color_5A5ADA))
            .setCancelText(getString(R.string.ucomi_string_cancel))
            .setCancelColor(resolveColor(R.color.b1)).setTitleBgColor(resolveColor(R.color.white))
            .setLabel("", "", "", null, null, null)
            .setGravity(Gravity.CENTER)
            .isCenterLabel(true)
            .build()
        // The title bar's background is swapped after build() and before show(), because the view
        // only exists once the picker is built.
        datePickerView.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.ucomi_dra_panel_bg_white)
        datePickerView.show()
    }

    /**
     * A null date is ignored. Otherwise the date is formatted with the shared formatter, stored on
     * the activity, and then read back so the label shows exactly the stored value.
     */
    private fun onDatePicked(date: Date?, v: View?) {
        if (date != null) {
            StringBuilder().append("FillGenderFragment showDatePicker ").append(date.time)
            val fillProfileActivity = getFillProfileActivity()

            fillProfileActivity.setBirthday(dateFormat.format(date))
            fillGenderBinding.birthdayText.text = getFillProfileActivity().getBirthday()
            fillGenderBinding.birthdayText.setTextColor(resolveColor(R.color.b1))
            updateConfirmState()
        }
    }

    /**
     * The dialog is created once and reused, while its listeners are set again on every show.
     */
    private fun showConfirmDialog() {
        if (dialog == null) {
            dialog = ContactDialog(requireActivity())
        }
        dialog?.let {
            it.setContactListener(this::onConfirmDialogOk)
            it.setCloseListener(this::onConfirmDialogCancel)
            it.show()
        }
    }

    private fun onConfirmDialogOk(view: View) {
        // The activity switches to the avatar step before the dialog is dismissed.
        getFillProfileActivity().showAvatarFragment()
        dialog?.let {
            it.dismiss()
        }
    }

    private fun onConfirmDialogCancel(view: View) {
        dialog?.let {
            it.dismiss()
        }
    }
}
