/*
 * Only getters are declared, so code outside the class cannot change the name or the icon.
 */
package com.rentalia.app.data;

/**
 * A user's country or region as the profile carries it: its flag icon and name.
 */
public class UserCountry {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
