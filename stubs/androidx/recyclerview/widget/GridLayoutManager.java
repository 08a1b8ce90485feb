// Stand-in for AndroidX GridLayoutManager: the RecyclerView stand-in ignores the span.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /**
     * spanCount is ignored here, so items stay in one column; AndroidX GridLayoutManager lays them
     * out in that many columns.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
    }
}
