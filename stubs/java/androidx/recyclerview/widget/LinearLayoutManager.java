// Stand-in for androidx's LinearLayoutManager (androidx is not served here): the RecyclerView
// stand-in always lays its rows out top to bottom.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    /**
     * Ignores the context and keeps no state, unlike androidx's class.
     */
    public LinearLayoutManager(Context context) {
    }
}
