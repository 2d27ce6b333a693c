package com.rentalia.app.ui.chat.adapter

import android.app.Activity
import android.text.TextUtils
import upload.UploadCallback
import upload.UploadEvent
import java.io.File

class VoiceProgressListener(private val adapter: ChatSnapAdapter, private val voiceUrl: String, private val file: File) : UploadCallback() {

    override fun onProgress(event: UploadEvent) {
        // Skips refreshing rows once the hosting activity is finishing or absent.
        if (adapter.getContext() !is Activity || (adapter.getContext() as Activity).isFinishing) {
            return
        }

        // Rows are matched by voice_url, so the first snap with this URL is refreshed.
        val position = adapter.dataList.indexOfFirst { TextUtils.equals(it.voice_url, voiceUrl) }
        adapter.notifyItemChanged(position)
    }

    override fun onEnd() {
        super.onEnd()
        // Clears the loading mark when the upload ends, so the URL can load again.
        adapter.voiceLoadingUrls.remove(voiceUrl)
    }
}
