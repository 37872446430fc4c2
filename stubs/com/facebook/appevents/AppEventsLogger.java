// Stand-in for the Facebook SDK's AppEventsLogger: not the library. activateApp does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
