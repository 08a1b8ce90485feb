package flc.ast.activity;

import android.content.Context;
import android.util.Pair;

import flc.ast.bean.SendBean;

import java.util.ArrayList;
import java.util.List;

import record.SendRecordManager;

import stark.common.basic.utils.IntentUtil;

/**
 * The send records, newest first, each with its time and description.
 */
public class FileTransferRecordActivity extends BaseListActivity {

    // Only send records are kept, whatever isSend says
    public static void start(Context context, boolean isSend) {
        context.startActivity(IntentUtil.getIntent(context, FileTransferRecordActivity.class));
    }

    @Override
    protected List<Pair<String, String>> loadItems() {
        List<Pair<String, String>> items = new ArrayList<>();
        for (SendBean sendBean : new SendRecordManager().getRecords()) {
            items.add(Pair.create(sendBean.getCreateTime(), sendBean.getDesc()));
        }
        return items;
    }
}
