/*
 * Holds no fields, so the event's type alone is the signal.
 */
package com.rentalia.app.data.event

class UcomiEventUserPicsUpdate {
}
