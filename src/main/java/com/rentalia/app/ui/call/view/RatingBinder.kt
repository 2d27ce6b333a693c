/*
 * Wires up the call-rating panel content. The star bar sets a rating and its label, and each
 * rating tag becomes a checkable chip. The two buttons dismiss the panel or submit it. Choices are
 * written into the RatingsPanel's userRating and selectedTagIds, which commit reads when the
 * rating is sent.
 */
package com.rentalia.app.ui.call.view

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.rentalia.app.R
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCallRating
import com.google.android.material.chip.Chip
import app.ui.binding.RatingPanelBinding

internal class RatingBinder(
        val binding: RatingPanelBinding,
        val chatCallRating: ChatCallRating,
        val ratingsPanel: RatingsPanel
    ) :
        (View, BasePanel) -> Unit {
        override fun invoke(p1: View, p2: BasePanel) {
            binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    ratingsPanel.userRating = rating.toInt()
                    // A value other than 1 to 5, such as 3.5, leaves the label unchanged, while
                    // userRating is still truncated (3.5 gives 3).
                    when (rating) {
                        1f -> binding.ratingDesc.setText(R.string.ucomi_string_rating_star_1)
                        2f -> binding.ratingDesc.setText(R.string.ucomi_string_rating_star_2)
                        3f -> binding.ratingDesc.setText(R.string.ucomi_string_rating_star_3)
                        4f -> binding.ratingDesc.setText(R.string.ucomi_string_rating_star_4)
                        5f -> binding.ratingDesc.setText(R.string.ucomi_string_rating_star_5)
                    }
                }
            }
            chatCallRating.tags.forEach {
                val tag = it
                // Adds one chip per tag to tagGroup, in the order of the tags list.
                val chip = Chip(ratingsPanel.context)
                chip.setTextColor(ContextCompat.getColor(chip.context, R.color.ucomi_color_selector_text_rating))
                chip.setChipBackgroundColorResource(R.color.ucomi_color_selector_tag_rating)
                chip.textSize = 12f
                chip.gravity = Gravity.CENTER
                chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
                chip.isCheckable = true
                chip.isCloseIconVisible = false
                chip.isChipIconVisible = false
                chip.isCheckedIconVisible = false
                chip.text = tag.tag
                // Checking adds the tag id as an Int and unchecking removes it; two tags sharing
                // an id share one set entry.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        ratingsPanel.selectedTagIds.add(tag.id.toInt())
                    } else {
                        ratingsPanel.selectedTagIds.remove(tag.id.toInt())
                    }
                }
                binding.tagGroup.addView(chip)
            }
            binding.cancelButton.setOnClickListener {
                p2.dismiss()
            }
            // A safe call, so commit runs only when the context is a UcomiActivity; that activity
            // then holds the returned disposable.
            binding.commitButton.setOnClickListener {
                (ratingsPanel.context as? UcomiActivity)?.addDisposable(ratingsPanel.commit(chatCallRating))
            }
        }
    }
