/*
 * Shows the format page with a record button and a start button. Start first asks for image and
 * video access and, only on grant, opens PicVideoActivity with the value 3, while record opens
 * ChangeRecordActivity directly.
 */
package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.ChangeRecordActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.databinding.FragmentFormatBinding;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

public class FormatFragment extends BaseNoModelFragment<FragmentFormatBinding> {

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // ivStart gets its click listener here while ivRecord gets it in initView; both must run
        // for both buttons to respond.
        mDataBinding.ivStart.setOnClickListener(this);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.eventContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.eventContainer5);
        // Pads the top container by the status bar height so its content starts below the bar.
        mDataBinding.topContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        mDataBinding.ivRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivRecord) {
            startActivity(ChangeRecordActivity.class);
        } else if (id == R.id.ivStart) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.video_format_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            PicVideoActivity.start(mContext, 3);
                        }
                    }).request();
        } else {
            // Ids not handled here fall through to the base fragment's handler.
            super.onClick(v);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_format;
    }
}
