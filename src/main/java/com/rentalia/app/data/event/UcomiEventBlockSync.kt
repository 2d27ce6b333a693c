package com.rentalia.app.data.event

/**
 * 黑名单数据发生变化
 *
 */
class UcomiEventBlockSync {
}
