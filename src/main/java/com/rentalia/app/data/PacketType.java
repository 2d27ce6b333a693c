/*
 * Lists the two packet kinds; NORMAL has ordinal 0 and LUCKY 1.
 */
package com.rentalia.app.data;

/**
 * 红包枚举
 */
public enum  PacketType {
    /** 普通红包 */
    NORMAL,
    LUCKY
}
