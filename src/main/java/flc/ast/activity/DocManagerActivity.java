package flc.ast.activity;

import android.util.Pair;

import java.util.List;

import media.MediaLoader;

public class DocManagerActivity extends BaseListActivity {

    @Override
    protected List<Pair<String, String>> loadItems() {
        return namesOf(MediaLoader.loadMedia(this, 4));
    }
}
