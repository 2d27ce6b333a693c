package com.rentalia.app.data.event

/**
 * 结束视频
 *
 */
class UcomiEventFinishCall {
}
