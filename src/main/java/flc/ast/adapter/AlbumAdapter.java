package flc.ast.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import kuailian.guanjia.zhishi.R;

public class AlbumAdapter extends BaseQuickAdapter<SelectMediaEntity, BaseViewHolder> {
    public boolean showVideo;

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectMediaEntity item) {
        showThumb(holder.getView(R.id.ivImg), item.getPath());
        holder.getView(R.id.ivCheck).setSelected(item.isChecked());
        holder.getView(R.id.ivVideo).setVisibility(showVideo ? View.VISIBLE : View.GONE);
    }

    /**
     * A small copy of a picture, or else a frame of a video.
     */
    static void showThumb(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(bitmap != null ? bitmap : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
    }
}
