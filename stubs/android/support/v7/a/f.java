// Stand-in for the support library's activity base class, which MainActivity extends under this
// shrunk name. No registry here serves it; MainActivity calls only Activity's own members.
package android.support.v7.a;

public class f extends android.app.Activity {
}
