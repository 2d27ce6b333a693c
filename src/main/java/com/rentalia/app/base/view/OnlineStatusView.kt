/*
 * Shows a busy, online or offline indicator made of an icon and a label inside an inflated layout,
 * in three presentation styles. Each setter first resets text colour, icon visibility and
 * background, because the same view may be re-bound with a different status. It then picks one of
 * three states, with on-call taking precedence over online. The setters differ in background and
 * in how an offline status appears: kept visible, inner layout hidden, or the whole view hidden.
 */
package com.rentalia.app.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ViewOnlineStatusBinding
import app.ui.common.CommonMethods
import app.ui.common.CommonMethods.UiHelper.setEndMargin
import app.ui.common.CommonMethods.UiHelper.setStartMargin
import com.rentalia.app.R
import com.rentalia.app.data.OnlineStatus

class OnlineStatusView : LinearLayout {

    private val binding: ViewOnlineStatusBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout; the binding is the only handle to them.
        binding = ViewOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Never hides anything. An offline status still shows the offline icon and text, on a
     * transparent background with the group's start and end margins set to 0.
     */
    fun setHotStatus(status: OnlineStatus) {
        binding.onlineIcon.visibility = VISIBLE
        binding.onlineText.setTextColor(Color.WHITE)
        binding.rootLayout.setBackgroundResource(R.color.transparent)
        binding.onlineGroup.layoutParams.setEndMargin(0)
        binding.onlineGroup.layoutParams.setStartMargin(0)
        // Checked before isOnline, so a status that is both on call and online shows as busy.
        if (status.isOn_call) {
            binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_busy_icon)
            binding.onlineText.text = context.getString(R.string.ucomi_string_busy)
        } else {
            if (status.isOnline) {
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_online_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_online)
            } else {
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_offline_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_off_line)
            }
        }
    }

    fun setProfileStatus(status: OnlineStatus) {
        binding.onlineIcon.visibility = VISIBLE
        binding.onlineText.setTextColor(Color.WHITE)
        // Reset to VISIBLE because an earlier offline status may have set it to GONE.
        binding.rootLayout.visibility = VISIBLE
        binding.rootLayout.setBackgroundResource(R.drawable.ucomi_dra_corners14dp_141419_40p)
        if (status.isOn_call) {
            binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_busy_icon)
            binding.onlineText.text = context.getString(R.string.ucomi_string_busy)
        } else {
            if (status.isOnline) {
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_online_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_online)
            } else {
                // Hides only the inner layout; this view keeps its own visibility, and the icon
                // and text are still updated.
                binding.rootLayout.visibility = GONE
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_offline_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_off_line)
            }
        }
    }

    fun setStatus(status: OnlineStatus) {
        // Made visible first, so a view hidden by an earlier offline status reappears once the
        // status changes.
        visibility = VISIBLE
        binding.onlineIcon.visibility = VISIBLE
        binding.onlineText.setTextColor(Color.WHITE)
        binding.rootLayout.setBackgroundResource(R.drawable.ucomi_dra_corners13dp_back_40p)
        if (status.isOn_call) {
            binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_busy_icon)
            binding.onlineText.text = context.getString(R.string.ucomi_string_busy)
        } else {
            if (status.isOnline) {
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_online_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_online)
            } else {
                // An offline status hides the whole view and clears its background to transparent.
                visibility = GONE
                binding.rootLayout.setBackgroundResource(R.color.transparent)
                binding.onlineIcon.setImageResource(R.drawable.ucomi_drawable_adapter_offline_icon)
                binding.onlineText.text = context.getString(R.string.ucomi_string_off_line)
            }
        }
    }
}
