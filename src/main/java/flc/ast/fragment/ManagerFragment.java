/*
 * Shows internal storage figures and five category tiles for pictures, videos, audio, documents
 * and apps. initData reads the internal StatFs once to fill the storage text. Each tile tap, after
 * a fast-click check, either opens its manager screen directly or first requests the matching
 * permission and opens the screen only when it is granted.
 */
package flc.ast.fragment;

import android.os.StatFs;
import android.view.View;

import flc.ast.activity.AppManagerActivity;
import flc.ast.activity.AudioManagerActivity;
import flc.ast.activity.DocManagerActivity;
import flc.ast.activity.PicVideoManagerActivity;
import flc.ast.databinding.FragmentManagerBinding;

import utils.FileSizeUtil;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

public class ManagerFragment extends BaseNoModelFragment<FragmentManagerBinding> {

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initData() {
        // The figures come from this single StatFs snapshot taken when initData runs.
        StatFs statFs = StorageUtil.getInternalMemory();
        // Used space is total minus available, so with 64 GB total and 20 GB available, used is 44
        // GB.
        long used = statFs.getTotalBytes() - statFs.getAvailableBytes();
        long total = statFs.getTotalBytes();
        // total - used equals the available byte count again, so with the numbers above this shows
        // 20 GB.
        mDataBinding.tvAvailableSize.setText(FileSizeUtil.formatSize(total - used, 0));
        // Builds one sentence from three string resources placed around the formatted total and
        // used sizes, in that order.
        String str = getString(R.string.all_storage_text_1) +
                FileSizeUtil.formatSize(total, 0) +
                getString(R.string.all_storage_text_2) +
                FileSizeUtil.formatSize(used, 0) +
                getString(R.string.all_storage_text_3);
        mDataBinding.tvStorageInfo.setText(str);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.eventContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.eventContainer5);
        mDataBinding.topContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        mDataBinding.flPic.setOnClickListener(this);
        mDataBinding.flVideo.setOnClickListener(this);
        mDataBinding.flAudio.setOnClickListener(this);
        mDataBinding.flDoc.setOnClickListener(this);
        mDataBinding.flApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before any permission dialog can be raised.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.flAudio) {
            StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                    .reqPermissionDesc(getString(R.string.local_audio_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startActivity(AudioManagerActivity.class);
                        }
                    }).request();
        } else if (id == R.id.flPic) {
            // Pictures and videos share the same permission and the same activity; only the
            // boolean passed to start tells them apart, false here and true for videos.
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.pic_manager_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            PicVideoManagerActivity.start(mContext, false);
                        }
                    }).request();
        } else if (id == R.id.flVideo) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.video_storage_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            PicVideoManagerActivity.start(mContext, true);
                        }
                    }).request();
        } else if (id == R.id.flApp) {
            // Apps are the only tile opened without a permission request.
            startActivity(AppManagerActivity.class);
        } else if (id == R.id.flDoc) {
            // Documents need the manage external storage permission rather than a named stark
            // permission like the other tiles.
            StkPermissionHelper.reqManageExternalStoragePermission()
                    .reqPermissionDesc(getString(R.string.doc_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startActivity(DocManagerActivity.class);
                        }
                    }).request();
        } else {
            // Any other id goes to the base fragment's handler.
            super.onClick(v);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_manager;
    }
}
