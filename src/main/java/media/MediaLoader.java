package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    private static final String[] DOC_SUFFIXES = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"};

    /**
     * MediaStore's kind 1 pictures, 2 videos, 3 audio or 4 documents, newest first; never null.
     */
    public static List<SelectMediaEntity> loadMedia(Context context, int kind) {
        Uri base;
        StringBuilder selection = null;
        String[] args = null;
        switch (kind) {
            case 1:
                base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case 2:
                base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case 3:
                base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                base = MediaStore.Files.getContentUri("external");
                selection = new StringBuilder();
                args = new String[DOC_SUFFIXES.length];
                for (int i = 0; i < args.length; i++) {
                    selection.append(i == 0 ? "" : " OR ").append(MediaStore.MediaColumns.DATA).append(" LIKE ?");
                    args[i] = "%." + DOC_SUFFIXES[i];
                }
                break;
        }
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                selection == null ? null : selection.toString(), args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new SelectMediaEntity(cursor.getString(1), ContentUris.withAppendedId(base, cursor.getLong(0)).toString()));
            }
        }
        return list;
    }
}
