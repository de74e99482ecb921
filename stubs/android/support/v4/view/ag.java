// Stand-in for android.support.v4.view.PagerAdapter under its obfuscated name.
package android.support.v4.view;

public abstract class ag extends PagerAdapter {
}
