package com.rentalia.app.data.event

/**
 * 在线状态变动
 *
 */
class UcomiEventOnlineStatusSync {
}
