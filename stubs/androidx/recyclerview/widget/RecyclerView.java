// Stand-in for AndroidX RecyclerView: a scrolling column of one bound holder per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerView extends ScrollView {
    private final LinearLayout mColumn;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn);
    }

    // The layout manager is ignored here; an AndroidX RecyclerView needs one to lay out and show
    // any item.
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        bindAll();
    }

    private void bindAll() {
        mColumn.removeAllViews();
        mHolders.clear();
        // Every item gets its own holder, created and bound at once; AndroidX creates holders only
        // for items on screen and recycles them.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(mColumn, mAdapter.getItemViewType(i));
            mAdapter.onBindViewHolder(holder, i);
            mHolders.add(holder);
            mColumn.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            if (mRecyclerView != null) mRecyclerView.bindAll();
        }

        public void notifyItemChanged(int position) {
            if (mRecyclerView != null) onBindViewHolder((VH) mRecyclerView.mHolders.get(position), position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
