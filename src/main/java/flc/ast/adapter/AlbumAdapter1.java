package flc.ast.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyImgAndVideoBean;

import kuailian.guanjia.zhishi.R;

import media.MediaFile;

/**
 * A row per day: its date and files, and in edit mode their selected states.
 */
public class AlbumAdapter1 extends BaseQuickAdapter<MyImgAndVideoBean, BaseViewHolder> {
    public boolean editMode;
    public Listener listener;

    public AlbumAdapter1() {
        super(R.layout.item_album1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyImgAndVideoBean item) {
        holder.setText(R.id.tvDate, item.getDate());
        View ivSelect = holder.getView(R.id.ivSelect);
        ivSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivSelect.setSelected(item.isSelect());
        BaseQuickAdapter<MediaFile, BaseViewHolder> fileAdapter = new BaseQuickAdapter<MediaFile, BaseViewHolder>(R.layout.item_album) {
            @Override
            protected void convert(BaseViewHolder fileHolder, MediaFile file) {
                AlbumAdapter.showThumb(fileHolder.getView(R.id.ivImg), file.path);
                View ivCheck = fileHolder.getView(R.id.ivCheck);
                ivCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
                ivCheck.setSelected(file.selected);
                fileHolder.getView(R.id.ivVideo).setVisibility(View.GONE);
            }
        };
        fileAdapter.setList(item.getList());
        holder.<RecyclerView>getView(R.id.rvFile).setAdapter(fileAdapter);
    }

    /**
     * Set by the manager screen; it asks nothing of the adapter yet.
     */
    public interface Listener {
    }
}
