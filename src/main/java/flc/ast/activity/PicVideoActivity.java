/*
 * Shows a three-column grid of the device's pictures or videos and reacts to taps according to the
 * mode passed in the "pos" extra: modes 1 and 2 allow several items to be checked and sent, and
 * mode 3 allows one video to be picked and opened in VideoFormatActivity. initView reads the mode,
 * and setTitle builds the adapter and the per-mode state. initData then loads the media in the
 * background and fills the adapter. Item taps keep the checked flags, mSelList and mClickAll in
 * step. Sending turns the selected paths into FileInfo transferables, saves a send record, hands
 * the list to TransferableSendManager and opens FileSendShowQrActivity.
 */
package flc.ast.activity;

import common.CollectionUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.ChildBean;
import flc.ast.bean.SendBean;
import flc.ast.databinding.ActivityPicVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kuailian.guanjia.zhishi.R;

import utils.DateFormatCache;
import utils.MimeTypeUtil;
import utils.FileSizeUtil;
import utils.FileTimeUtil;

import record.SendRecordManager;

import stark.common.basic.constant.FileType;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

import media.MediaLoader;

public class PicVideoActivity extends BaseAc<ActivityPicVideoBinding> {

    /**
     * Mode taken from the "pos" extra: 1 for pictures, 2 for videos (both multi-select sending), 3
     * for picking a single video; it is 0 when the extra is absent.
     */
    private int mEnterType;

    private AlbumAdapter mAlbumAdapter;
    /**
     * Paths of the checked items in modes 1 and 2, kept free of duplicates; its size is the count
     * shown on tvSend. It is only created by setTitle for those two modes.
     */
    private List<String> mSelList;

    /**
     * True means the next select-all tap will check every item, false means it will clear them
     * all; hasSelectAll resets it after single-item taps.
     */
    private boolean mClickAll;
    /**
     * Position of the single checked item in mode 3; it starts at 0, so the first tap unchecks
     * item 0 before checking the tapped one.
     */
    private int mCurrentIndex;
    private String mSelPath;

    /**
     * Rebuilt from mSelList on every send and stored inside the send record.
     */
    private List<ChildBean> mChildBeans;

    public static void start(Context context, int position) {
        Intent starter = IntentUtil.getIntent(context, PicVideoActivity.class);
        // The position argument becomes mEnterType in initView.
        starter.putExtra("pos", position);
        context.startActivity(starter);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSelectAll) {
            // Select-all only acts on a loaded, non-empty grid; the label uses transfer_left_hint
            // here, while item taps use send_text.
            if (!CollectionUtils.isEmpty(mAlbumAdapter.getData())) {
                if (mClickAll) {
                    selectAllFile();
                } else {
                    unSelectAllFile();
                }
                mAlbumAdapter.notifyDataSetChanged();
                mDataBinding.tvSend.setText(getString(R.string.transfer_left_hint) + mSelList.size() + ")");
            } else {
                ToastUtils.showShort(getString(R.string.no_data_modify_hint));
            }
        }
    }

    private void clickConfirm() {
        // Modes 1 and 2 need at least one checked path and mode 3 needs a chosen path; otherwise a
        // "nothing chosen" toast is shown, and unknown modes do nothing.
        switch (mEnterType) {
            case 1:
            case 2:
                if (!CollectionUtils.isEmpty(mSelList)) {
                    sendPicOrVideo();
                    return;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(mSelPath)) {
                    editVideo2Format();
                    return;
                }
                break;
            default:
                return;
        }
        ToastUtils.showShort(R.string.no_choose_tips);
    }

    private void selectAllFile() {
        mClickAll = false;
        // Clearing first keeps paths from being added twice, e.g. with 5 items of which 2 are
        // checked, the list ends with exactly 5 paths.
        mSelList.clear();
        mDataBinding.tvSelectAll.setSelected(true);
        for (SelectMediaEntity selectMediaEntity : mAlbumAdapter.getData()) {
            selectMediaEntity.setChecked(true);
            mSelList.add(selectMediaEntity.getPath());
        }
    }

    private void unSelectAllFile() {
        mSelList.clear();
        mClickAll = true;
        mDataBinding.tvSelectAll.setSelected(false);
        for (SelectMediaEntity selectMediaEntity : mAlbumAdapter.getData()) {
            selectMediaEntity.setChecked(false);
        }
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.flTitle);
        mEnterType = getIntent().getIntExtra("pos", 0);
        setTitle();
        // Starts true so that the first select-all tap checks everything.
        mClickAll = true;
        mDataBinding.tvTitle.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_video;
    }

    private void setTitle() {
        // Mode 3 hides select-all, relabels tvSend, and creates neither mSelList nor mChildBeans,
        // because it only tracks mSelPath.
        mAlbumAdapter = new AlbumAdapter();
        switch (mEnterType) {
            case 1:
                mAlbumAdapter.showVideo = false;
                mDataBinding.tvTitle.setText(R.string.pic_transfer_text);
                mSelList = new ArrayList<>();
                mChildBeans = new ArrayList<>();
                break;
            case 2:
                mAlbumAdapter.showVideo = true;
                mDataBinding.tvTitle.setText(R.string.video_transfer_text);
                mSelList = new ArrayList<>();
                mChildBeans = new ArrayList<>();
                break;
            case 3:
                mAlbumAdapter.showVideo = true;
                mDataBinding.tvTitle.setText(R.string.choose_video_text);
                mDataBinding.tvSelectAll.setVisibility(View.GONE);
                mDataBinding.tvSend.setText(R.string.download_text);
                break;
        }
        //列表配置
        mDataBinding.rvAlbum.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The click listener is set before any data arrives; the list is filled later by getData.
        mDataBinding.rvAlbum.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setOnItemClickListener(this);
    }

    private void editVideo2Format() {
        /*
         * 向视频转格式界面，传入数据
         * When passing in data to the video to other format interface
         */
        VideoFormatActivity.start(mContext, mSelPath);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (mEnterType) {
            case 1:
            case 2:
                // A tap toggles the item: a checked item is unchecked and its path removed, an
                // unchecked item is checked and its path added, and then the button count and
                // select-all state are refreshed.
                SelectMediaEntity entity = mAlbumAdapter.getItem(position);
                /*
                 * 点击每个图片时，更新图片列表以及下方的图片/视频张数
                 * When clicking on each picture, update the picture list and the number of pictures/videos below
                 */
                if (entity.isChecked()) {
                    //选中状态图片处理
                    entity.setChecked(false);
                    /*
                     * 刷新列表
                     * Refresh list
                     */
                    mAlbumAdapter.notifyDataSetChanged();
                    /*
                     * 将图片从已选中列表中去除
                     * Unselect pictures
                     */
                    Iterator<String> itListContent = mSelList.iterator();
                    // Every occurrence of the tapped item's path is removed, not just the first.
                    while (itListContent.hasNext()) {
                        String path = itListContent.next();
                        if (mAlbumAdapter.getItem(position).getPath().equals(path)) {
                            itListContent.remove();
                        }
                    }
                    /*
                     * 下方按钮更新选中数量
                     * The button below updates the number of selections
                     */
                    mDataBinding.tvSend.setText(getString(R.string.send_text) + mSelList.size() + ")");
                    hasSelectAll();
                } else {
                    //未选中状态图片处理
                    entity.setChecked(true);
                    mAlbumAdapter.notifyDataSetChanged();
                    // The scan guards against adding a path that is already listed, so the count
                    // on tvSend stays equal to the number of distinct checked paths.
                    boolean isRepeat = false;
                    /*
                     * 判断图片是否已经保存在已选中列表中
                     * Determine whether the picture has been saved in the selected list
                     */
                    for (String path : mSelList) {
                        if (mAlbumAdapter.getItem(position).getPath().equals(path)) {
                            isRepeat = true;
                        }
                    }
                    /*
                     * 将选中的图片保存在已选中列表里
                     * Save the selected pictures in the selected list
                     */
                    if (!isRepeat) {
                        mSelList.add(mAlbumAdapter.getItem(position).getPath());
                    }
                    /*
                     * 下方按钮更新选中数量
                     * The button below updates the number of selections
                     */
                    mDataBinding.tvSend.setText(getString(R.string.send_text) + mSelList.size() + ")");
                    hasSelectAll();
                }
                break;
            default:
                /*
                 * 统一处理选中后图片点击，只能有一项选中
                 * Uniformly handle the pictures after they are selected and only one item can be selected
                 */
                mSelPath = mAlbumAdapter.getItem(position).getPath();
                mAlbumAdapter.getItem(mCurrentIndex).setChecked(false);
                mAlbumAdapter.getItem(position).setChecked(true);
                mCurrentIndex = position;
                mAlbumAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 判断是否已经全选
     * Check if all are selected
     */
    private void hasSelectAll() {
        // Becomes true as soon as any item is unchecked. For example, with 3 items and 2 checked
        // it is true, so mClickAll turns true and the select-all view is deselected. An empty list
        // leaves it false and shows select-all as selected.
        boolean hasSelect = false;
        for (SelectMediaEntity entity : mAlbumAdapter.getData()) {
            if (!entity.isChecked()) {
                hasSelect = true;
            }
        }
        if (hasSelect) {
            mClickAll = true;
            mDataBinding.tvSelectAll.setSelected(false);
        } else {
            mClickAll = false;
            mDataBinding.tvSelectAll.setSelected(true);
        }
    }

    private void sendPicOrVideo() {
        mChildBeans.clear();
        ArrayList<Transferable> transferables = new ArrayList<>();
        for (String path : mSelList) {
            // Only modes 1 and 2 reach this method through clickConfirm, so each path gets a
            // FileInfo with its name, the MIME type from its suffix, the image or video type, and
            // its size.
            Transferable transferable = null;
            switch (mEnterType) {
                case 1:
                    transferable = new FileInfo(FileTimeUtil.getName(path), MimeTypeUtil.getMimeType(FileTimeUtil.getSuffix(path)).toString(),
                            FileType.IMAGE, FileTimeUtil.getSize(path));
                    break;
                case 2:
                    transferable = new FileInfo(FileTimeUtil.getName(path), MimeTypeUtil.getMimeType(FileTimeUtil.getSuffix(path)).toString(),
                            FileType.VIDEO, FileTimeUtil.getSize(path));
                    break;
            }
            transferables.add(transferable);
            // The parallel ChildBean list feeds addSendRecordData, which runs before the
            // transferables are handed over.
            mChildBeans.add(new ChildBean(path));
        }
        addSendRecordData();
        TransferableSendManager.getInstance().setTransferables(transferables);
        // The record is written and the transfer list is set before the QR screen opens, so that
        // screen finds the files already registered.
        startActivity(FileSendShowQrActivity.class);
    }

    /**
     * 添加发送记录，文件总大小直接从文件中读取
     * Add sending record, the total file size is read directly from the file
     */
    private void addSendRecordData() {
        if (!CollectionUtils.isEmpty(mChildBeans)) {
            // Total bytes are read from each file again, e.g. files of 1,000 and 2,500 bytes give
            // 3,500 before formatting.
            long size = 0;
            for (ChildBean childBean : mChildBeans) {
                size += FileTimeUtil.getSize(childBean.getPath());
            }
            SendBean sendBean = new SendBean();
            switch (mEnterType) {
                case 1:
                    sendBean.setType(1);
                    break;
                case 2:
                    sendBean.setType(2);
                    break;
            }
            // The record time is the current moment in year/month/day hour:minute form.
            sendBean.setCreateTime(DateFormatCache.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));
            // The description is the file count, then the file_size_text label, then the total
            // size formatted by FileSizeUtil with 0 as the second argument.
            sendBean.setDesc(mChildBeans.size() + getString(R.string.file_size_text) + FileSizeUtil.formatSize(size, 0));
            sendBean.setBeans(mChildBeans);
            new SendRecordManager().add(sendBean);
        }
    }

    /**
     * 加载媒体数据，没有数据时显示空界面，否则显示列表数据
     * Load media data; show empty screen if there is none, otherwise show list data
     */
    private void getData() {
        // The loading dialog stays up until accept dismisses it, 500 ms after the result is shown.
        showDialog(getString(R.string.load_ing_text));
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> selectMediaEntities = null;
                // 1: 图片 (pictures), 2: 视频 (videos)
                switch (mEnterType) {
                    case 1:
                        selectMediaEntities = MediaLoader.loadMedia(mContext, 1);
                        break;
                    case 2:
                    case 3:
                        selectMediaEntities = MediaLoader.loadMedia(mContext, 2);
                        break;
                }
                emitter.onNext(selectMediaEntities);
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                // A null or empty result shows tvNoData and hides the grid; otherwise the grid
                // replaces the adapter's list.
                if (!CollectionUtils.isEmpty(selectMediaEntities)) {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvAlbum.setVisibility(View.VISIBLE);
                    mAlbumAdapter.setList(selectMediaEntities);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvAlbum.setVisibility(View.GONE);
                }
                dismissDialog(500L);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before any view id is checked.
        if (FastClickUtil.isFastClick()) return;
        int viewId = v.getId();
        if (viewId == R.id.tvTitle) {
            onBackPressed();
        } else if (viewId == R.id.tvSend) {
            clickConfirm();
        } else {
            // Any other view id is passed on to the base class's handler.
            super.onClick(v);
        }
    }

    @Override
    public void initData() {
        // Media loading starts once the views and adapter from initView exist, because accept
        // writes into mAlbumAdapter.
        getData();
    }
}
