package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.core.VideoEditor;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoFormatBinding;
import flc.ast.dialog.RenameStyleDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

import utils.FileTimeUtil;

/**
 * Converts one video to the chosen format, under the name shown in tvFileName.
 */
public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {
    private String mPath;

    public static void start(Context context, String path) {
        Intent intent = IntentUtil.getIntent(context, VideoFormatActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    // Where converted videos go, and what ChangeRecordActivity lists
    public static File getConvertDir(Context context) {
        return context.getExternalFilesDir("convert");
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initView() {
        mPath = getIntent().getStringExtra("path");
        // The name without its suffix
        mDataBinding.tvFileName.setText(FileTimeUtil.getName(mPath).replaceFirst("\\.[^.]*$", ""));
        mDataBinding.tvTitle.setOnClickListener(this);
        mDataBinding.ivRename.setOnClickListener(this);
        mDataBinding.tvConvert.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tvTitle) {
            onBackPressed();
        } else if (id == R.id.ivRename) {
            RenameStyleDialog dialog = new RenameStyleDialog(mContext);
            dialog.suffix = "." + getFormat();
            dialog.setListener(new VideoFormatRenameListener(this));
            dialog.show();
        } else if (id == R.id.tvConvert) {
            convert();
        }
    }

    // The chosen format's extension, which its button shows
    private String getFormat() {
        RadioButton button = findViewById(mDataBinding.rgFormat.getCheckedRadioButtonId());
        return button.getText().toString();
    }

    private void convert() {
        String output = new File(getConvertDir(mContext), mDataBinding.tvFileName.getText() + "." + getFormat()).getPath();
        showDialog(getString(R.string.converting_text));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(VideoEditor.convert(mPath, output));
            }

            @Override
            public void accept(Boolean success) {
                dismissDialog();
                if (success) {
                    ToastUtils.showShort(R.string.convert_success_text);
                    startActivity(ChangeRecordActivity.class);
                } else {
                    ToastUtils.showShort(R.string.convert_fail_text);
                }
            }
        });
    }
}
