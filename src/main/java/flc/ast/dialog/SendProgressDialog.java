/*
 * Shows transfer progress for the shared TransferableSendManager. initView registers this dialog
 * as its send listener, and each onCompleteCount moves the progress bar. When the count reaches
 * the total, the dialog unregisters and closes, and, if a listener is set, it leaves the QR send
 * screen and opens the transfer record.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.activity.FileSendShowQrSendListener;
import flc.ast.activity.FileTransferRecordActivity;
import flc.ast.databinding.DialogProgressStyleBinding;

import kuailian.guanjia.zhishi.R;

import stark.common.basic.base.BaseSmartDialog;

public class SendProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableSendManager.ISendListener {
    private OnSendCompleteListener listener;

    /**
     * Set once cur equals total; until then the overridden dismiss ignores every call.
     */
    public boolean hasSuccess;

    public SendProgressDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnSendCompleteListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View contentView) {
        mDataBinding.tvTitle.setText(R.string.file_transfer_text);
        TransferableSendManager manager = TransferableSendManager.getInstance();
        manager.setSendListener(this);
        manager.setSendListener1(new TransferableSendManager.ISendListener1() {
            @Override
            public void onCompleteItem(Transferable item, boolean isOk) {

            }
        });
    }

    @Override
    public void onCompleteCount(int total, int cur) {
        mDataBinding.progressBar.setMax(total);
        mDataBinding.progressBar.setProgress(cur);
        // With total 5 and cur 3 the bar reads 3 of 5 and the dialog stays; at cur 5 it completes.
        // A total of 0 with cur 0 also counts as complete.
        if (total == cur) {
            // Must be set before dismiss, or the override below would refuse to close.
            hasSuccess = true;
            dismiss();
            if (listener != null) {
                // The listener is the QR send screen: leave it and open the transfer record
                FileSendShowQrSendListener qrSendListener = (FileSendShowQrSendListener) listener;
                qrSendListener.activity.hasGoFileSend = true;
                qrSendListener.activity.onBackPressed();
                FileTransferRecordActivity.start(qrSendListener.activity.mContext, true);
            }
        }
    }

    public void setListener(OnSendCompleteListener listener) {
        this.listener = listener;
    }

    // Only closes once the whole transfer has finished
    @Override
    public void dismiss() {
        if (hasSuccess) {
            // Clearing both listeners on the singleton stops later callbacks from reaching this
            // closed dialog.
            TransferableSendManager.getInstance().setSendListener(null);
            TransferableSendManager.getInstance().setSendListener1(null);
            super.dismiss();
        }
    }
}
