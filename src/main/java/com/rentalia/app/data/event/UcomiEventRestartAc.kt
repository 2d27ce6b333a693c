/*
 * Carries any Class reference as its sole read-only payload.
 */
package com.rentalia.app.data.event

class UcomiEventRestartAc(val className: Class<*>) {
}
