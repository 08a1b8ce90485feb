package flc.ast.activity;

import flc.ast.dialog.RenameStyleDialog;

public class VideoFormatRenameListener implements RenameStyleDialog.OnRenameListener {
    public final VideoFormatActivity this$0;

    public VideoFormatRenameListener(VideoFormatActivity activity) {
        this$0 = activity;
    }
}
