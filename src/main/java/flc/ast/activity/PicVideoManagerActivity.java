/*
 * Shows the device's images or videos, chosen by the boolean "type" extra, grouped by calendar
 * day, with an edit mode for selecting and deleting them. getData loads media on a background
 * thread through RxUtil, buckets each file by its file time, sorts the groups with
 * GroupDateComparator and hands them to the adapter. Selection lives in three places kept in step:
 * each group's select flag, each MediaFile.selected flag, and mSelList of URI strings, while
 * mClickAll records what the select-all button does next. Deletion goes through a system
 * confirmation request on Android 11+ with the outcome handled in onActivityResult, or through a
 * confirm dialog and direct ContentResolver deletes on older versions; both paths leave edit mode
 * and reload.
 */
package flc.ast.activity;

import common.CollectionUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter1;
import flc.ast.bean.MyImgAndVideoBean;
import flc.ast.databinding.ActivityPicVideoManagerBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kuailian.guanjia.zhishi.R;

import utils.FileTimeUtil;

import media.MediaPathInfo;
import media.MediaFile;

import sort.GroupDateComparator;

import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

import media.MediaLoader;

public class PicVideoManagerActivity extends BaseAc<ActivityPicVideoManagerBinding> {

    /**
     * One row per day group; its editMode flag switches the rows into the selectable state used by
     * onItemClickCallback.
     */
    public AlbumAdapter1 mAlbumAdapter;

    /**
     * URI strings of the selected files, fed to the delete paths, which turn each back into a Uri
     * with Uri.parse.
     */
    public List<String> mSelList;

    /**
     * True loads videos (loadMedia kind 2), false loads images (kind 1); set once from the "type"
     * extra in initView.
     */
    private boolean mVideoType;

    /**
     * True means the next tap on select-all selects everything; false means it clears everything.
     */
    public boolean mClickAll;

    /**
     * Pass true to open the video list, false for the image list.
     */
    public static void start(Context context, boolean type) {
        Intent intent = IntentUtil.getIntent(context, PicVideoManagerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Besides leaving edit mode, this clears every group and file flag and mSelList and resets
     * mClickAll to true, so a later select-all starts by selecting; the adapter is notified again
     * after the flags change so rows redraw unselected.
     */
    private void cancelManager() {
        mDataBinding.ivEdit.setVisibility(View.VISIBLE);
        mDataBinding.tvCancel.setVisibility(View.GONE);

        mAlbumAdapter.editMode = false;
        mAlbumAdapter.notifyDataSetChanged();

        mDataBinding.llBottom.setVisibility(View.GONE);
        mSelList.clear();
        mDataBinding.tvSelectAll.setSelected(false);
        mClickAll = true;
        if (!CollectionUtils.isEmpty(mAlbumAdapter.getData())) {
            for (MyImgAndVideoBean imgAndVideoBean : mAlbumAdapter.getData()) {
                imgAndVideoBean.setSelect(false);
                for (MediaFile mediaFile : imgAndVideoBean.getList()) {
                    mediaFile.selected = false;
                }
            }
        }
        mAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * mSelList is cleared first so calling this twice does not add each URI twice; the adapter is
     * not notified here, onClick does it after the call.
     */
    private void selectAllFile() {
        mClickAll = false;
        mSelList.clear();
        mDataBinding.tvSelectAll.setSelected(true);
        for (MyImgAndVideoBean imgAndVideoBean : mAlbumAdapter.getData()) {
            imgAndVideoBean.setSelect(true);
            for (MediaFile mediaFile : imgAndVideoBean.getList()) {
                mediaFile.selected = true;
                mSelList.add(mediaFile.uri);
            }
        }
    }

    /**
     * Mirror of selectAllFile; redrawing is likewise left to onClick.
     */
    private void unSelectAllFile() {
        mSelList.clear();
        mClickAll = true;
        mDataBinding.tvSelectAll.setSelected(false);
        for (MyImgAndVideoBean imgAndVideoBean : mAlbumAdapter.getData()) {
            imgAndVideoBean.setSelect(false);
            for (MediaFile mediaFile : imgAndVideoBean.getList()) {
                mediaFile.selected = false;
            }
        }
    }

    /**
     * Edit mode is entered only when the adapter holds groups; with an empty list the user just
     * gets a toast.
     */
    private void clickManager() {
        if (!CollectionUtils.isEmpty(mAlbumAdapter.getData())) {
            mDataBinding.ivEdit.setVisibility(View.GONE);
            mDataBinding.tvCancel.setVisibility(View.VISIBLE);

            mAlbumAdapter.editMode = true;
            mAlbumAdapter.notifyDataSetChanged();

            mDataBinding.llBottom.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(R.string.no_data_modify_hint);
        }
    }

    /**
     * Forwards to deleteVideo, which works from mSelList URIs alone, so image lists are deleted
     * through the same path.
     */
    private void deleteSelDoc() {
        deleteVideo();
    }

    private void showDeleteDialog() {
        deleteSelDoc();
    }

    private void deleteVideo() {
        // On Android 11 and later the system asks the user to confirm, so the loading dialog stays
        // up until onActivityResult closes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showDialog(getString(R.string.delete_ing));
            // Every selected URI goes into one request, so three selected files mean a single
            // system prompt covering all three.
            List<Uri> uris = new ArrayList<>();
            for (int i = 0; i < mSelList.size(); i++) {
                uris.add(Uri.parse(mSelList.get(i)));
            }
            // On Android 11+ the system asks the user to confirm the deletion; the result arrives in onActivityResult
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(mContext.getContentResolver(), uris);
            try {
                // The user's answer to the prompt arrives in onActivityResult under
                // REQUEST_CODE_DELETE_IMAGE, which handles the toast, reload and dialog.
                startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_DELETE_IMAGE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {

            }
        } else {
            // Before Android 11 the app asks for confirmation itself, deletes each URI in turn,
            // then leaves edit mode and reloads so the removed files drop out of the list.
            DialogUtil.asConfirm(mContext, getString(R.string.prompt_tip), getString(R.string.delete_tips), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    for (int i = 0; i < mSelList.size(); i++) {
                        mContext.getContentResolver().delete(Uri.parse(mSelList.get(i)), null, null);
                    }
                    ToastUtils.showShort(R.string.delete_success_tips);
                    cancelManager();
                    getData();
                    dismissDialog();
                }
            }).show();
        }
    }

    private void getData() {
        showDialog(getString(R.string.load_ing_text));
        RxUtil.create(new RxUtil.Callback<List<MyImgAndVideoBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyImgAndVideoBean>> emitter) {
                // Runs off the main thread; the result is passed to accept through emitter.onNext.
                List<SelectMediaEntity> mediaEntityList = MediaLoader.loadMedia(mContext, mVideoType ? 2 : 1);
                List<MediaPathInfo> list = new ArrayList<>();
                for (SelectMediaEntity mediaEntity : mediaEntityList) {
                    list.add(new MediaPathInfo(mediaEntity.getPath(), mediaEntity.getUri()));
                }
                List<MyImgAndVideoBean> imgAndVideoList = new ArrayList<>();
                // The key keeps only the day, so two files stamped at 09:00 and 21:30 on the same
                // day share a group, while one at 00:10 the next day starts a new group.
                DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                // Group the media files by the day of their file time
                Map<String, List<MediaFile>> mapTemp = new HashMap<>();
                for (MediaPathInfo mediaPathInfo : list) {
                    long time = FileTimeUtil.getTime(mediaPathInfo.path);
                    String date = format.format(new Date(time));
                    if (!mapTemp.containsKey(date)) {
                        mapTemp.put(date, new ArrayList<>());
                    }
                    // Every file starts unselected because the reloaded list replaces the old
                    // beans.
                    mapTemp.get(date).add(new MediaFile(mediaPathInfo.path, mediaPathInfo.uri, false));
                }
                // HashMap iteration order is arbitrary, so the groups must be sorted afterwards
                // for a stable display order.
                for (Map.Entry<String, List<MediaFile>> entry : mapTemp.entrySet()) {
                    imgAndVideoList.add(new MyImgAndVideoBean(entry.getKey(), entry.getValue(), false));
                }
                Collections.sort(imgAndVideoList, new GroupDateComparator());
                emitter.onNext(imgAndVideoList);
            }

            @Override
            public void accept(List<MyImgAndVideoBean> myImgAndVideoBeans) {
                // The list is set even when empty so stale rows disappear; visibility then
                // switches between the no-data text and the list.
                mAlbumAdapter.setList(myImgAndVideoBeans);
                if (!CollectionUtils.isEmpty(myImgAndVideoBeans)) {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvAlbum.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvAlbum.setVisibility(View.GONE);
                }
                dismissDialog(500L);
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_video_manager;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mSelList = new ArrayList<>();
        // Without the extra the screen falls back to images.
        mVideoType = getIntent().getBooleanExtra("type", false);
        mClickAll = true;
        mDataBinding.tvBack.setOnClickListener(this);
        mDataBinding.ivEdit.setOnClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mAlbumAdapter = new AlbumAdapter1();
        mDataBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvAlbum.setAdapter(mAlbumAdapter);
        // The title matches the media kind chosen above.
        mDataBinding.tvBack.setText(getString(mVideoType ? R.string.video_manager_text : R.string.pic_manager_text));
        mAlbumAdapter.editMode = false;
        mDataBinding.tvCancel.setOnClickListener(this);
        mAlbumAdapter.listener = new AlbumAdapter1.Listener() {
        };
        mAlbumAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within FastClickUtil's window are dropped, so a double tap cannot toggle
        // select-all twice.
        if (FastClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.ivEdit:
                clickManager();
                break;
            case R.id.tvBack:
                onBackPressed();
                break;
            case R.id.tvCancel:
                cancelManager();
                break;
            case R.id.tvDelete:
                // Deleting needs at least one selected URI.
                if (!CollectionUtils.isEmpty(mSelList)) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showShort(R.string.please_first_choose_hint);
                }
                break;
            case R.id.tvSelectAll:
                // mClickAll picks select or clear; one notifyDataSetChanged then redraws every row
                // for either branch.
                if (!CollectionUtils.isEmpty(mAlbumAdapter.getData())) {
                    if (mClickAll) {
                        selectAllFile();
                    } else {
                        unSelectAllFile();
                    }
                    mAlbumAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getString(R.string.no_data_modify_hint));
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Ties the delete request started in deleteVideo to its result in onActivityResult.
     */
    public final int REQUEST_CODE_DELETE_IMAGE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK means the user approved and the files are gone, so edit mode ends and the list
        // reloads; otherwise the selection is kept. The loading dialog opened in deleteVideo is
        // closed in both cases.
        if (requestCode == REQUEST_CODE_DELETE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showShort(R.string.delete_success_tips);
                cancelManager();
                getData();
            } else {
                ToastUtils.showShort(R.string.cancel_delete_tips);
            }
            dismissDialog();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (mAlbumAdapter.editMode) {
            if (mAlbumAdapter.getItem(position).isSelect()) {
                mAlbumAdapter.getItem(position).setSelect(false);
                for (MediaFile mediaFile : mAlbumAdapter.getItem(position).getList()) {
                    mediaFile.selected = false;
                }
            } else {
                mAlbumAdapter.getItem(position).setSelect(true);
                for (MediaFile mediaFile : mAlbumAdapter.getItem(position).getList()) {
                    mediaFile.selected = true;
                }
            }
            // mSelList is rebuilt from the file flags instead of being patched, so it always
            // matches what the rows show.
            mSelList.clear();
            for (MyImgAndVideoBean imgAndVideoBean : mAlbumAdapter.getData()) {
                for (MediaFile mediaFile : imgAndVideoBean.getList()) {
                    if (mediaFile.selected) {
                        mSelList.add(mediaFile.uri);
                    }
                }
            }
            // state ends true if any group is unselected; with three groups of which two are
            // selected, state is true, so select-all shows unselected and its next tap selects
            // everything.
            boolean state = false;
            for (MyImgAndVideoBean imgAndVideoBean : mAlbumAdapter.getData()) {
                if (!imgAndVideoBean.isSelect()) {
                    state = true;
                }
            }
            if (state) {
                mClickAll = true;
                mDataBinding.tvSelectAll.setSelected(false);
            } else {
                mClickAll = false;
                mDataBinding.tvSelectAll.setSelected(true);
            }
            // Only the tapped row changed its flags, so only that row is redrawn.
            mAlbumAdapter.notifyItemChanged(position);
        }
    }
}
