package flc.ast.activity;

import flc.ast.dialog.SendProgressDialog;

public class FileSendShowQrSendListener implements SendProgressDialog.OnSendCompleteListener {
    public final FileSendShowQrActivity this$0;

    public FileSendShowQrSendListener(FileSendShowQrActivity activity) {
        this$0 = activity;
    }
}
