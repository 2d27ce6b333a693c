package com.rentalia.app.data.event

/**
 * 点击了体验卡提示
 *
 */
class UcomiEventExperienceCard {
}
