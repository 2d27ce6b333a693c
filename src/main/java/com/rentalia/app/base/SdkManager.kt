/*
 * Keeps one eagerly created instance. init stores the application context rather than the given
 * one, so no activity stays referenced. context stays null until init runs.
 */
package com.rentalia.app.base

import android.content.Context

/**
 * Holds the application context for the SDK wrappers; init runs once from the application.
 */
class SdkManager private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = SdkManager()

        fun getInstance(): SdkManager = instance
    }
}
