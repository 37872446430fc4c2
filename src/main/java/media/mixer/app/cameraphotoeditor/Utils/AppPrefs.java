/*
 * Holds the private preferences file "AppPrefs", opened in the constructor from the given context.
 */
package media.mixer.app.cameraphotoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class AppPrefs {

    SharedPreferences appSharedPrefs;

    public AppPrefs(Context context) {
        appSharedPrefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }
}
