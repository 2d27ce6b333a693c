package com.rentalia.app.data.event

/**
 * 评价
 *
 */
class UcomiEventRatePsh {
}
