package flc.ast.activity;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.DateFormatCache;

/**
 * The converted videos in the conversion folder, newest first.
 */
public class ChangeRecordActivity extends BaseListActivity {

    @Override
    protected List<Pair<String, String>> loadItems() {
        File[] files = VideoFormatActivity.getConvertDir(this).listFiles();
        List<Pair<String, String>> items = new ArrayList<>();
        if (files == null) return items;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            items.add(Pair.create(file.getName(), DateFormatCache.format(file.lastModified(), "yyyy/MM/dd HH:mm")));
        }
        return items;
    }
}
