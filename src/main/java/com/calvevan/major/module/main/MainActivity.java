/*
 * Shows the bottom tab bar and swaps tab pages inside main_fragment_container. MainTabHelper loads
 * the tabs and calls back updateTabs, which rebuilds tabs, fragments and the bar's children so the
 * three stay index-aligned. selectTab shows one page, hides the rest, and reports the position to
 * the helper. onResume and onActionInvoked ask the helper to fetch again.
 */
package com.calvevan.major.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.calvevan.major.R;
import com.calvevan.major.base.bean.MainTabBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MainTabCallback;
import unnamed.MainTabHelper;
import unnamed.ShortcutLauncher;

/**
 * 主页：底部Tab栏 + Tab对应的页面。Tab由 MainTabHelper 加载（服务器、缓存或工具/极简版本的固定Tab）。
 */
public class MainActivity extends AppCompatActivity implements MainTabCallback {

    private MainTabHelper tabHelper;
    private LinearLayout tabBar;

    // 当前展示的Tab及其页面（一一对应）
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab is shown yet. It is reset on each rebuild, so selectTab never skips the
     * first selection.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        tabHelper = new MainTabHelper(this, this);
        tabHelper.start();
        // a widget, shortcut or notification that opened the app hands its parcel on here
        ShortcutLauncher.getParcelFromIntent(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabHelper.fetchTabs();
    }

    /**
     * Tab数据更新：按Tab创建页面并重建Tab栏
     */
    @Override
    public void updateTabs(List<MainTabBean> navigatorList, boolean isSuccess) {
        // A null or empty list keeps the current tabs; isSuccess is never read.
        if (navigatorList == null || navigatorList.isEmpty() || isFinishing()) {
            return;
        }
        List<MainTabBean> sorted = new ArrayList<>(navigatorList);
        // The copy is sorted, so the caller's list is untouched. The sort is stable, so tabs with
        // equal index keep their incoming order.
        Collections.sort(sorted, (t1, t2) -> Integer.compare(t1.getIndex(), t2.getIndex()));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction removal = fm.beginTransaction();
        for (Fragment old : fragments) {
            removal.remove(old);
        }
        // Committed at once, so the old pages are gone before new ones go into the same container;
        // allowing state loss lets this run after onSaveInstanceState.
        removal.commitNowAllowingStateLoss();
        tabs.clear();
        fragments.clear();
        currentIndex = -1;
        tabBar.removeAllViews();

        // 每个Tab单独创建页面，没有页面的Tab不进入Tab栏
        for (MainTabBean bean : sorted) {
            // Creating one page per tab means a tab with no page is simply dropped. For example,
            // if B of A, B, C gives no page, tabs become A and C, and their pages sit at 0 and 1.
            List<MainTabBean> single = new ArrayList<>();
            single.add(bean);
            List<Fragment> created = tabHelper.createTabFragments(single);
            if (created == null || created.isEmpty()) {
                continue;
            }
            tabs.add(bean);
            fragments.add(created.get(0));
            // Its position is read after the add, so the view's index in the bar matches the tab's
            // index in tabs.
            addTabView(tabs.size() - 1, bean);
        }
        if (tabs.isEmpty()) {
            return;
        }
        int target = tabHelper.getTargetTabIndex();
        // The helper's target is used only if it is valid for the rebuilt list; target 3 with 2
        // tabs falls back to initialTabIndex.
        selectTab(target >= 0 && target < tabs.size() ? target : tabHelper.initialTabIndex);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 重新加载Tab
     */
    public void refresh() {
        tabHelper.loadTabs(true);
    }

    /**
     * 外部动作完成后：检查引导状态并按需刷新
     */
    public void onActionInvoked() {
        tabHelper.fetchTabs();
    }

    private void addTabView(int position, MainTabBean bean) {
        View item = LayoutInflater.from(this).inflate(R.layout.main_tab_item, tabBar, false);
        TextView title = item.findViewById(R.id.main_tab_title);
        title.setText(bean.getTitle());
        item.setOnClickListener(v -> onTabClick(position));
        tabBar.addView(item);
        showTabIcon(position, false);
    }

    private void onTabClick(int position) {
        MainTabBean bean = tabs.get(position);
        // The helper may take the click by type first, then as a native-page entry; the tab
        // switches only when both return false.
        if (tabHelper.onTabClicked(this, bean.getType())) {
            return;
        }
        if (tabHelper.handleNativeTab(bean, this)) {
            return;
        }
        selectTab(position);
    }

    /**
     * 选中Tab：显示其页面，隐藏其余页面
     */
    public void selectTab(int position) {
        // An out-of-range position, or the tab already shown, does nothing.
        if (position < 0 || position >= fragments.size() || position == currentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.main_fragment_container, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Committed at once, so isAdded() is already true for a newly added page in the loop
        // below.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded()) {
                fragment.setUserVisibleHint(i == position);
            }
            // getChildAt(i) depends on bar child i matching fragment i, which updateTabs keeps.
            tabBar.getChildAt(i).setSelected(i == position);
            showTabIcon(i, i == position);
        }
        currentIndex = position;
        tabHelper.setTargetTab(position);
    }

    /**
     * Tab图标：有图标地址时加载，否则为选中/未选中颜色的占位图形
     */
    private void showTabIcon(int position, boolean selected) {
        MainTabBean bean = tabs.get(position);
        ImageView icon = tabBar.getChildAt(position).findViewById(R.id.main_tab_icon);
        String url = selected ? bean.getIconSelected() : bean.getIconUnSelect();
        // A null or empty address uses the local drawable; otherwise Glide shows that drawable
        // while the image loads.
        if (TextUtils.isEmpty(url)) {
            icon.setImageResource(R.drawable.main_tab_icon);
        } else {
            Glide.with(this).load(url).placeholder(R.drawable.main_tab_icon).into(icon);
        }
    }
}
