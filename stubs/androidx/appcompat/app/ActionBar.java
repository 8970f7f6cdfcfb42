// Stand-in for androidx appcompat's ActionBar (not served on Maven Central): hands each call on
// to the framework's android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayUseLogoEnabled(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setLogo(int resId) {
        bar.setLogo(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
