/*
 * Generic holder for one page; until set, both lists are empty and has_more is false.
 */
package com.rentalia.app.data

/**
 * One page of account records (wallet/bill, wallet/revenue), newest first, with the transaction
 * types the account has.
 */
class RspRecordsBillParams<T, U> {
    var records: List<T> = ArrayList()
    var has_more = false
    var trans_types: List<U> = ArrayList()
}
