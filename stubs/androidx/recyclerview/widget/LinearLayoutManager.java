// Stand-in for AndroidX LinearLayoutManager: items one under another, as RecyclerView places them.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
