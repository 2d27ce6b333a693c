package com.rentalia.app.data.event

/**
 * 系统信息变动
 *
 */
class UcomiEventChatSysNotifySync {
}
