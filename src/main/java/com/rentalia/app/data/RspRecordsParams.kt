/*
 * Generic holder for one page; until set, the list is empty, the numbers are zero and has_more is
 * false.
 */
package com.rentalia.app.data

/**
 * One page of records: the page number asked for, its size, the total count and whether more pages
 * follow.
 */
class RspRecordsParams<T> {
    var records: List<T> = ArrayList()
    var page = 0
    var page_size = 0
    var total = 0
    var has_more = false
}
