package com.rentalia.app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(private var contentView: View) :
    RecyclerView.ViewHolder(contentView) {

    /** Trình xử lý hành động chung (vị trí, dữ liệu); mặc định không làm gì. */
    var actionHandler: (Int, Any) -> Unit = NoOpItemListener

    init {
        // Runs during construction, before the subclass's own properties are initialised.
        initialize()
    }

    fun initialize() {}

    /**
     * Gán dữ liệu tại [position] lên view.
     */
    abstract fun bind(position: Int)

    /**
     * Để đăng ký sự kiện nhấn chuột của một mục. Tương đương với form
     * `contentView.setOnClickListener (clickListener) `
     */
    fun setClickListener(listener: View.OnClickListener) {
        contentView.setOnClickListener(listener)
    }

    private object NoOpItemListener : (Int, Any) -> Unit {
        override fun invoke(p1: Int, p2: Any) {
        }
    }

}
