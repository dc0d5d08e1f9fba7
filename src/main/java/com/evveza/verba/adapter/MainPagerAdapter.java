package com.evveza.verba.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evveza.verba.manager.AnalyticsLogger;

import java.util.ArrayList;

/**
 * Pager adapter of MainActivity's tabs (Home, Learn, Games, Market, in the TAB_ order). The
 * fragments are added before the adapter is set on the pager, and createFragment returns the
 * stored instance for that index.
 */
public class MainPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments = new ArrayList<>();
    }

    @Override
    @NonNull
    public Fragment createFragment(int index) {
        return fragments.get(index);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Called from MainActivity.onDestroy, after super.onDestroy. Removes the tab fragments that
     * are still added and drops the references, because the pager is static and would otherwise
     * keep them alive. A manager that is already destroyed drops the transaction.
     */
    public void releaseFragments(FragmentManager fragmentManager) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        fragments.clear();
    }
}
