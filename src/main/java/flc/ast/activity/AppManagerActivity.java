package flc.ast.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AppManagerActivity extends BaseListActivity {

    @Override
    protected List<Pair<String, String>> loadItems() {
        PackageManager pm = getPackageManager();
        List<Pair<String, String>> items = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                items.add(Pair.create(info.loadLabel(pm).toString(), info.packageName));
            }
        }
        return items;
    }
}
