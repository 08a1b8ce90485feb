package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.PicVideoActivity;
import flc.ast.databinding.FragmentHomeBinding;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class HomeFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initView() {
        mDataBinding.flSendPic.setOnClickListener(this);
        mDataBinding.flSendVideo.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        // 1 sends pictures, 2 sends videos
        int type = v.getId() == R.id.flSendPic ? 1 : 2;
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.send_req_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        PicVideoActivity.start(mContext, type);
                    }
                }).request();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_home;
    }
}
