/*
 * Fills the price row of one recommended-anchor card from a user-info response, showing the chat
 * price when the application allows it and hiding the row otherwise.
 */
package com.rentalia.app.ui.home.view

import android.view.View
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.User
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.model.CommonUser
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback
import app.ui.binding.DialogRecommendUserBinding

class AnchorPriceObserver(private val binding: DialogRecommendUserBinding) :
        RequestCallback<CommonRsp<CommonLoginData>>() {

    override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
        // A non-zero code or a missing user leaves the row as bindAnchorView left it, which is
        // hidden.
        if (rsp.code != 0) {
            return
        }
        val commonUser: CommonUser = rsp.data?.user ?: return
        val user = User(commonUser)
        if (UcomiApplication.getApplication().shouldShowChatPrice(user.chatPrice)) {
            binding.priceLayout.visibility = View.VISIBLE
            binding.price.text = user.chatPrice.toString()
        } else {
            binding.priceLayout.visibility = View.GONE
        }
    }

}
