package flc.ast;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FormatFragment;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.ManagerFragment;

import kuailian.guanjia.zhishi.R;

public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    private final Fragment[] mFragments = {new HomeFragment(), new FormatFragment(), new ManagerFragment()};

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvTabHome.setOnClickListener(this);
        mDataBinding.tvTabFormat.setOnClickListener(this);
        mDataBinding.tvTabManager.setOnClickListener(this);
        showTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvTabHome) {
            showTab(0);
        } else if (id == R.id.tvTabFormat) {
            showTab(1);
        } else if (id == R.id.tvTabManager) {
            showTab(2);
        }
    }

    private void showTab(int index) {
        getFragmentManager().beginTransaction().replace(R.id.flContent, mFragments[index]).commit();
        TextView[] tabs = {mDataBinding.tvTabHome, mDataBinding.tvTabFormat, mDataBinding.tvTabManager};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
