/*
 * Shows a list of call records, each row with the other user's avatar, name, time, a formatted
 * duration and a direction icon. The adapter owns the records list: setRecords replaces it,
 * addRecords appends to it, and CallRecordViewHolder.bind draws each row from the entry at its
 * position. Tapping the row passes the position and record to actionHandler. Tapping the call view
 * opens a call to that record's user.
 */
package com.rentalia.app.ui.profile.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageUrls
import app.ui.binding.ListItemCallRecordBinding
import recycler.BaseRecyclerAdapter
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.app.R
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.data.CallRecord
import utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CallRecordAdapter(private val activity: Activity) : BaseRecyclerAdapter()
{
    private val records = mutableListOf<CallRecord>()

    /**
     * A null or empty list still clears the rows and refreshes, so it empties the view.
     */
    fun setRecords(records: List<CallRecord>?)
    {
        this.records.clear()
        if (records != null && records.isNotEmpty())
        {
            this.records.addAll(records)
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike setRecords, a null or empty list changes nothing and triggers no refresh.
     */
    fun addRecords(records: List<CallRecord>?)
    {
        if (records != null && records.isNotEmpty())
        {
            this.records.addAll(records)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val binding = ListItemCallRecordBinding.inflate(LayoutInflater.from(activity), parent, false)
        return CallRecordViewHolder(binding)
    }

    inner class CallRecordViewHolder(private val binding: ListItemCallRecordBinding) : BaseViewHolder(binding.root), View.OnClickListener
    {
        lateinit var record: CallRecord
        private var position = 0

        init
        {
            setClickListener(this)
        }

        // Turns the seconds into a time of day the formatter can print. The cleared calendar
        // starts at midnight of the epoch day, and the seconds field overflows into minutes and
        // hours; the calendar and the formatter both use the default time zone. For example 125
        // gives "02:05" and 3725 gives "01:02:05"; the hours part appears only from 3600 up.
        private fun formatDuration(duration: Int): String
        {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(Calendar.SECOND, duration)

            return if (duration >= 3600)
            {
                SimpleDateFormat("HH:mm:ss", Locale.US).format(calendar.time)
            }
            else
            {
                SimpleDateFormat("mm:ss", Locale.US).format(calendar.time)
            }
        }

        override fun bind(position: Int)
        {
            this.position = position
            record = records[this.position]
            val user = record.user

            ImageUrls.displaySized(user?.avatar_url, binding.userHead, dpToPx(48.0F), dpToPx(48.0F))
            binding.name.text = ToastUtils.safeText(record.user?.nick_name)
            binding.timeView.text = record.getChatTimeShow
            binding.durationView.text = formatDuration(record.duration)

            // Direction 1 takes the call-from icon; every other value takes the call-to icon.
            if (record.direction == 1)
            {
                binding.imageView.setImageResource(R.drawable.ucomi_drawable_call_from_icon)
            }
            else
            {
                binding.imageView.setImageResource(R.drawable.ucomi_drawable_call_to_icon)
            }

            binding.callView.setOnClickListener()
            {
                record.user?.let()
                { user ->
                    UcomiPageRouter.callUser(this@CallRecordAdapter.activity, user, 24, 5)
                }
            }
        }

        override fun onClick(view: View)
        {
            actionHandler(position, record)
        }
    }
}
