// Stand-in for androidx core's MenuCompat (not served on Maven Central): the framework's
// Menu.setGroupDividerEnabled.
package androidx.core.view;

import android.view.Menu;

public class MenuCompat {
    public static void setGroupDividerEnabled(Menu menu, boolean enabled) {
        // Needs API 28, unlike MenuCompat.
        menu.setGroupDividerEnabled(enabled);
    }
}
