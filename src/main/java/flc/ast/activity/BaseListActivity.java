package flc.ast.activity;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

import utils.FileTimeUtil;

/**
 * The record and list screens: the activity's label, and items loaded off the main thread, each
 * a name over a detail line.
 */
public abstract class BaseListActivity extends BaseAc<ActivityListBinding> {
    private final BaseQuickAdapter<Pair<String, String>, BaseViewHolder> mAdapter = new BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_list) {
        @Override
        protected void convert(BaseViewHolder holder, Pair<String, String> item) {
            holder.setText(R.id.tvName, item.first).setText(R.id.tvInfo, item.second);
        }
    };

    protected abstract List<Pair<String, String>> loadItems();

    /**
     * Media files by name, over their path.
     */
    protected static List<Pair<String, String>> namesOf(List<SelectMediaEntity> entities) {
        List<Pair<String, String>> items = new ArrayList<>();
        for (SelectMediaEntity entity : entities) {
            items.add(Pair.create(FileTimeUtil.getName(entity.getPath()), entity.getPath()));
        }
        return items;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mDataBinding.tvTitle.setText(getTitle());
        mDataBinding.tvTitle.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<Pair<String, String>>>() {
            @Override
            public void doBackground(ObservableEmitter<List<Pair<String, String>>> emitter) {
                emitter.onNext(loadItems());
            }

            @Override
            public void accept(List<Pair<String, String>> items) {
                mDataBinding.tvNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.setList(items);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.tvTitle) onBackPressed();
    }
}
