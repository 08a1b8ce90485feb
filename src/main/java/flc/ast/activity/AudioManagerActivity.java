package flc.ast.activity;

import android.util.Pair;

import java.util.List;

import media.MediaLoader;

public class AudioManagerActivity extends BaseListActivity {

    @Override
    protected List<Pair<String, String>> loadItems() {
        return namesOf(MediaLoader.loadMedia(this, 3));
    }
}
