/*
 * Carries no data, so receivers react to the event type alone.
 */
package com.rentalia.app.data.event

class UcomiEventPayOptionsCacheUpdate {
}
