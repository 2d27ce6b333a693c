/*
 * Lets Kotlin code call disposeQuietly as a top-level function that delegates to CommonUtils.
 */
package com.rentalia.app.base

import io.reactivex.disposables.Disposable

/** Disposes the subscription if it is set and still live. */
fun disposeQuietly(disposable: Disposable?) {
    CommonUtils.disposeQuietly(disposable)
}
