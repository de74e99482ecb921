// Stand-in for android.support.v4.app.Fragment (support library): used as a type only.
package android.support.v4.app;

public class Fragment {
}
