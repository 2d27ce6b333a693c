package com.rentalia.app.data.event

import com.rentalia.app.data.User

/**
 * 显示推荐
 *
 */
class UcomiEventShowRecommend(val user: User? = null) {
}
