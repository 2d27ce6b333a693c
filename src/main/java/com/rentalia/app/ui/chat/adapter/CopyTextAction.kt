package com.rentalia.app.ui.chat.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rentalia.app.R
import utils.ToastUtils

/**
 * 复制 TextView 中的文本并提示已复制。
 */
internal class CopyTextAction(private val adapter: ChatSnapAdapter, private val view: View) : () -> Unit {
    /**
     * The view must be a TextView, or the cast throws before anything is copied.
     */
    override fun invoke() {
        val context = adapter.getContext()
        val content = (view as TextView).text.toString()
        adapter.copyTextToClipboard(context, content)
        // The toast is shown only after the clipboard copy call returns.
        ToastUtils.show(R.string.ucomi_string_content_copied)
    }
}
