/*
 * Stores a fetched account on the call view and sets the balance from its amount, converted with
 * toInt.
 */
package com.rentalia.app.ui.call.view

import com.rentalia.app.data.UserAccount

internal class UserAccountHandler(private val view: PhoneCallView) : (UserAccount) -> Unit {
    override fun invoke(it: UserAccount) {
        view.setUserAccount(it)
        view.setBalance(it.amount.toInt())
    }
}
