/*
 * Marker type with no fields, so an instance carries meaning only by its class.
 */
package com.rentalia.app.data.event;

public class UcomiEventIMFreeUpdate {

    public UcomiEventIMFreeUpdate() {
    }
}
