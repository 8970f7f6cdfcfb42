// Stand-in for androidx appcompat's AppCompatActivity (not served on Maven Central): a plain
// framework Activity whose support action bar hands on to the framework's action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
