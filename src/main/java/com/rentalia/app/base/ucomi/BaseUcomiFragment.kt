package com.rentalia.app.base.ucomi

import androidx.core.content.ContextCompat

/**
 * Base of the onboarding and discover fragments: BaseUcomiActivity's page tracking, empty view,
 * loading and subscriptions.
 */
abstract class BaseUcomiFragment : BaseUcomiActivity() {

    /** A colour from the app's resources. */
    protected fun resolveColor(colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)
}
