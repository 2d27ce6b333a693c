// Stand-in for the Facebook SDK (com.facebook.FacebookException): a Facebook error. Facebook Login can't be had
// here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
