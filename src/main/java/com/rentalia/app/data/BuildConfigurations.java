/*
 * Wraps one BuildURLs instance, which is filled from AppUrls when this object is created.
 */
package com.rentalia.app.data;

public class BuildConfigurations {
    public BuildURLs buildURLs = new BuildURLs();
}
