/*
 * Base RecyclerView adapter that holds the context and an inflater for subclasses and leaves
 * binding to the view holder. Each bind first gives the holder the current itemCallback and then
 * calls holder.bind(position).
 */
package com.rentalia.app.base.ucomi

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentalia.app.base.BaseViewHolder
import com.rentalia.base.BaseApplication
import utils.DensityUtils

abstract class UcomiRecyclerAdapter(mContext: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    protected val inflater: LayoutInflater
    protected val context: Context

    /**
     * Defaults to a no-op. A replacement reaches a holder only when that holder is next bound.
     */
    var itemCallback : (Int, Any) -> Unit = { _, _ -> }

    init {
        context = mContext
        inflater = LayoutInflater.from(mContext)
    }

    protected fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(BaseApplication.d(), dp)
    }

    protected fun getColorCompat(@ColorRes id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * True when itemCount is zero or less.
     */
    fun isEmpty(): Boolean {
        return itemCount <= 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.actionHandler = itemCallback
        holder.bind(position)
    }
}
