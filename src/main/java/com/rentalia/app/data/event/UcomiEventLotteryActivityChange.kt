package com.rentalia.app.data.event

/**
 * 抽奖活动变更
 *
 */
class UcomiEventLotteryActivityChange {
}
