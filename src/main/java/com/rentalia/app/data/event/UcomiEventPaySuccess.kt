package com.rentalia.app.data.event

/**
 * 支付成功
 *
 */
class UcomiEventPaySuccess {
}
