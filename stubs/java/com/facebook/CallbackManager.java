// Stand-in for the Facebook SDK (com.facebook.CallbackManager): takes the activity results the app forwards and
// handles none, since the stand-in LoginManager answers at once. Facebook Login can't be had here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false; the SDK's manager routes login results to registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
