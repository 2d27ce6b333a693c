/*
 * Plain data holder for one gift entry of a user, with its id, total count, icon and name;
 * UserProfile keeps a list of these, and each accessor only reads or writes one field.
 */
package com.rentalia.app.data;

public class UserGift {

    private long gift_id;
    private int total_count;
    private String icon;
    private String name;

    public long getGift_id() {
        return gift_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
