/*
 * Panel for rating a call. bind inflates the layout and hands it to RatingBinder, which fills
 * selectedTagIds and userRating from user input. commit sends those values over the socket and
 * finishes the activity on success. The dismiss callback also finishes the activity when bind was
 * given onlyRating.
 */
package com.rentalia.app.ui.call.view

import android.content.Context
import android.view.LayoutInflater
import com.rentalia.app.base.BasePanel
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.ChatCallRating
import com.rentalia.app.socket.ChatCallPackets
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import app.ui.binding.RatingPanelBinding
import io.reactivex.disposables.Disposable
import app.scheduler.MainThreadSchedulers

class RatingsPanel(val context: Context) : BasePanel(context) {
    /**
     * Ids of the checked tag chips; because it is a set, each id is sent at most once.
     */
    internal val selectedTagIds = hashSetOf<Int>()
    /**
     * Stars chosen by the user; stays 0 if the bar is never touched.
     */
    internal var userRating: Int = 0

    fun bind(chatCallRating: ChatCallRating, onlyRating: Boolean) {
        val binding = RatingPanelBinding.inflate(LayoutInflater.from(context))
        val rootView = binding.rootView
        // RatingBinder receives this panel, so its listeners write directly into the fields above.
        setContent(rootView, RatingBinder(binding, chatCallRating, this))
        setOnDismiss(RatingPanelDismiss(onlyRating, this))
    }

    internal fun commit(chatCallRating: ChatCallRating): Disposable {

        val tags = selectedTagIds.joinToString(",", transform = TagIdFormatter)
        // Summary of the submitted rating; built but not used further
        val ratingSummary =
            "call_id:${chatCallRating.call_id} snap_id:${chatCallRating.snap_id} userRating:$userRating tagIds:${tags}"
        // toList copies the set when the call is made, so later chip changes do not alter this
        // request.
        return ChatCallPackets.rateChatCall(
            chatCallRating.call_id,
            chatCallRating.snap_id,
            userRating,
            selectedTagIds.toList()
        )
            .subscribeOn(MainThreadSchedulers.getMainScheduler())
            .observeOn(MainThreadSchedulers.getMainScheduler())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                // Shows the loading indicator, when hosted in a UcomiActivity, before the base
                // start handling.
                override fun onStart() {
                    (context as? UcomiActivity)?.showLoading()
                    super.onStart()
                }

                // Loading is cleared first, whatever the result.
                override fun onSuccess(resp: SocketRsp) {
                    (context as? UcomiActivity)?.onReady()
                    // The activity is finished only when showCommonRspFailMsg returns false;
                    // otherwise the panel stays open.
                    if (!resp.showCommonRspFailMsg()) {
                        finishActivity()
                    }
                }
            })
    }

    /**
     * Does nothing when the context is not a UcomiActivity.
     */
    internal fun finishActivity() {
        (context as? UcomiActivity)?.finish()
    }
}
