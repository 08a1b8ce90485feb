package flc.ast.activity;

import flc.ast.dialog.RenameStyleDialog;

public class VideoFormatRenameListener implements RenameStyleDialog.OnRenameListener {
    public final VideoFormatActivity activity;

    public VideoFormatRenameListener(VideoFormatActivity activity) {
        this.activity = activity;
    }
}
