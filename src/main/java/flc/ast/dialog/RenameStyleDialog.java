/*
 * Shows a bottom-anchored dialog where the user types a file name next to a suffix label.
 * Confirming a non-blank name closes it and writes the trimmed name into the file name view of the
 * activity carried by the listener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.VideoFormatRenameListener;
import flc.ast.databinding.DialogInputNameStyle1Binding;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.base.BaseSmartDialog;

public class RenameStyleDialog extends BaseSmartDialog<DialogInputNameStyle1Binding> implements View.OnClickListener {
    private OnRenameListener listener;
    /**
     * Read only in initView, so it must be set before the view is built to appear; null or empty
     * leaves tvSuffix unchanged.
     */
    public String suffix;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // Trimming first means input made only of spaces counts as empty and gets the toast
            // instead.
            if (!TextUtils.isEmpty(mDataBinding.etName.getText().toString().trim())) {
                // With no listener the confirm tap does nothing and the dialog stays open.
                if (listener != null) {
                    dismiss();
                    String name = mDataBinding.etName.getText().toString().trim();
                    // The listener is the video format screen; show the new name there
                    ((VideoFormatRenameListener) listener).activity.mDataBinding.tvFileName.setText(name);
                }
            } else {
                ToastUtils.showShort(getContext().getString(R.string.please_input_file_name));
            }
        }
    }

    public interface OnRenameListener {
    }

    public RenameStyleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_name_style1;
    }

    @Override
    public void initView(View contentView) {
        if (!TextUtils.isEmpty(suffix)) {
            mDataBinding.tvSuffix.setText(suffix);
        }
        // The name field is wired to this handler too, but its id matches neither branch, so taps
        // on it do nothing here.
        mDataBinding.etName.setOnClickListener(this);
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }
}
