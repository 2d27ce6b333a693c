/*
 * Shows one line of localized terms text in which two character ranges act as links, one opening
 * the user agreement page and one the privacy policy page. All work happens once, during
 * construction: the layout is inflated, then initLayout picks the two ranges for the device
 * language, builds a SpannableStringBuilder with size, click and underline spans, and gives it to
 * the text view. The ranges are fixed offsets, so they only line up while each translation keeps
 * the wording they were counted against.
 */
package com.rentalia.app.ui.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.R
import com.rentalia.app.base.AppUrls
import app.ui.binding.TermsLineBinding
import java.util.Locale

@SuppressLint("ViewConstructor")
class TermsLineView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: TermsLineBinding

    var isReady: Boolean = true
        private set

    init {
        // Inflates with attachToRoot true, so the inflated children go straight into this
        // LinearLayout, which is why initLayout can set orientation on this view.
        binding = TermsLineBinding.inflate(LayoutInflater.from(context), this, true)
        initLayout()
    }

    private fun initLayout() {
        orientation = HORIZONTAL
        binding.termsLineView.setOnClickListener {
            onTermsClicked(it)
        }

        val lang = Locale.getDefault()
        val termsLineString = context.getString(R.string.ucomi_string_termsline_text)
        val sbTermsLine = SpannableStringBuilder(termsLineString)

        // 设置所有字的大小
        var startUserAgreement = 31
        // Offsets are character indices into the localized string, with the end index exclusive;
        // the values set here apply to any language not matched in the when below.
        var endUserAgreement = 45
        var startPrivacyPolicy = 49
        var endPrivacyPolicy = termsLineString.length
        val sizeSpan = AbsoluteSizeSpan(36)
        // 设置下划线
        val underlineSpanUserAgreement = UnderlineSpan()
        val underlineSpanPrivacyPolicy = UnderlineSpan()
        // Each branch must keep start <= end <= string length for that locale's text, or setSpan
        // throws IndexOutOfBoundsException; for example, in "hi" the privacy link covers indices
        // 37 to 49.
        when(lang.language) {
            "ar" -> {   // 阿拉伯语
                startUserAgreement = 31
                endUserAgreement = 47
                startPrivacyPolicy = 49
                endPrivacyPolicy = termsLineString.length
            }
            "hi" -> {   // 印地语
                startUserAgreement = 16
                endUserAgreement = 33
                startPrivacyPolicy = 37
                endPrivacyPolicy = 50
            }
            "ru" -> {   // 俄语
                startUserAgreement = 10
                endUserAgreement = 40
                startPrivacyPolicy = 42
                endPrivacyPolicy = termsLineString.length
            }
            "tr" -> {   // 土耳其语
                startUserAgreement = 15
                endUserAgreement = 37
                startPrivacyPolicy = 41
                endPrivacyPolicy = 62
            }
            "pt" -> {   // 葡萄牙语
                startUserAgreement = 36
                endUserAgreement = 55
                startPrivacyPolicy = 60
                endPrivacyPolicy = termsLineString.length
            }
            "es" -> {   // 西班牙语
                startUserAgreement = 30
                endUserAgreement = 48
                startPrivacyPolicy = 53
                endPrivacyPolicy = termsLineString.length
            }
            "fil" -> {   // 菲律宾语
                startUserAgreement = 50
                endUserAgreement = 66
                startPrivacyPolicy = 71
                endPrivacyPolicy = termsLineString.length
            }
            "th" -> {   // 泰语
                startUserAgreement = 47
                endUserAgreement = 61
                startPrivacyPolicy = 64
                endPrivacyPolicy = termsLineString.length
            }
            "vi" -> {   // 越南语
                startUserAgreement = 36
                endUserAgreement = 57
                startPrivacyPolicy = 61
                endPrivacyPolicy = termsLineString.length
            }
            "in" -> {   // 印尼语
                startUserAgreement = 46
                endUserAgreement = 65
                startPrivacyPolicy = 70
                endPrivacyPolicy = termsLineString.length
            }
            "ur" -> {   // 乌尔都语
                startUserAgreement = 13
                endUserAgreement = 19
                startPrivacyPolicy = 24
                endPrivacyPolicy = 40
            }
        }

        // Overriding updateDrawState without calling super drops the link color and underline that
        // ClickableSpan would apply, so the text keeps its own color; the underline comes from the
        // separate UnderlineSpan instead.
        val userAgreementSpan = object: ClickableSpan() {

            override fun onClick(widget: View) {
                UcomiPageRouter.openWebPage(context, AppUrls.getUserAgreementUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val privacyPolicySpan = object: ClickableSpan() {

            override fun onClick(widget: View) {
                UcomiPageRouter.openWebPage(context, AppUrls.getPrivacyPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }


        // The 36 is in pixels, because the single-argument AbsoluteSizeSpan constructor does not
        // use density-independent units; it covers the whole string, not just the links.
        sbTermsLine.setSpan(sizeSpan, 0, termsLineString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbTermsLine.setSpan(userAgreementSpan, startUserAgreement, endUserAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbTermsLine.setSpan(privacyPolicySpan, startPrivacyPolicy, endPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbTermsLine.setSpan(underlineSpanUserAgreement, startUserAgreement, endUserAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbTermsLine.setSpan(underlineSpanPrivacyPolicy, startPrivacyPolicy, endPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan onClick
        // handlers; the transparent highlight hides the press tint on the tapped range.
        binding.termsLineText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsLineText.text = sbTermsLine
        binding.termsLineText.highlightColor = Color.TRANSPARENT
    }

    private fun onTermsClicked(view: View) {
    }
}
