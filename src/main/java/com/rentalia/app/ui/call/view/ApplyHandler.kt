/*
 * Panel callback that asks the gift panel to refresh the balance, with a handler that passes the
 * result to the call view.
 */
package com.rentalia.app.ui.call.view

import com.rentalia.app.base.BasePanel
import com.rentalia.app.ui.call.GiftPanel

internal class ApplyHandler(private val giftPanel: GiftPanel, private val view: PhoneCallView) : (BasePanel) -> Unit {
    override fun invoke(p1: BasePanel) {
        giftPanel.refreshBalance(UserAccountHandler(view))
    }
}
