package record;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flc.ast.bean.SendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the send records, newest first, as JSON in the app's preferences.
 */
public class SendRecordManager {
    private static final String KEY_RECORDS = "records";
    private final SharedPreferences mPreferences = ActivityThread.currentApplication().getSharedPreferences("send_record", Context.MODE_PRIVATE);
    private final Gson mGson = new Gson();

    public void add(SendBean sendBean) {
        List<SendBean> records = getRecords();
        records.add(0, sendBean);
        mPreferences.edit().putString(KEY_RECORDS, mGson.toJson(records)).apply();
    }

    public List<SendBean> getRecords() {
        String json = mPreferences.getString(KEY_RECORDS, null);
        if (json == null) return new ArrayList<>();
        return mGson.fromJson(json, new TypeToken<ArrayList<SendBean>>() {
        }.getType());
    }
}
