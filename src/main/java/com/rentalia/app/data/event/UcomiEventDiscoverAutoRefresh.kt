package com.rentalia.app.data.event

/**
 * 发现页自动刷新
 *
 */
class UcomiEventDiscoverAutoRefresh {
}
