package flc.ast.activity;

import flc.ast.dialog.SendProgressDialog;

public class FileSendShowQrSendListener implements SendProgressDialog.OnSendCompleteListener {
    public final FileSendShowQrActivity activity;

    public FileSendShowQrSendListener(FileSendShowQrActivity activity) {
        this.activity = activity;
    }
}
