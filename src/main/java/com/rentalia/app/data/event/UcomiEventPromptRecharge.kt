package com.rentalia.app.data.event

/**
 * 显示充值入口
 *
 */
class UcomiEventPromptRecharge(val fromType: Int) {
}
