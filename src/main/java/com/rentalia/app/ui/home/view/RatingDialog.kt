/*
 * A rating prompt whose header and description take "Ucomi" as a format argument. The close
 * control dismisses the dialog. The rating bar value reaches the caller only through
 * setOnStarRatingListener, and only when the toBuy button is tapped.
 */
package com.rentalia.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.RateDialogBinding
import com.rentalia.app.R
import com.rentalia.app.base.view.TrackDialog

class RatingDialog(activity: Context) : TrackDialog(activity) {

    private var onStarSelected: (Int) -> Unit = DefaultStarListener

    private val binding = RateDialogBinding.inflateDetached(LayoutInflater.from(activity))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        binding.headText.text = context.getString(R.string.ucomi_string_do_you_like, "Ucomi")
        binding.desc.text = context.getString(R.string.ucomi_string_rate_desc, "Ucomi")

        binding.closed.setOnClickListener { dismiss() }
    }

    /**
     * Reads the rating bar's current value at click time, so the rating is whatever is shown on
     * tap; calling this again replaces the earlier listener.
     */
    fun setOnStarRatingListener(getStar: (Float) -> Unit) {
        binding.toBuy.setOnClickListener {
            getStar(binding.ratingBar.rating)
        }
    }

    private object DefaultStarListener : (Int) -> Unit {
        override fun invoke(p1: Int) {

        }

    }
}
