/*
 * Supplies a ViewPager with a list of BaseFragment pages, of which only the current page is
 * resumed. setFragments removes the old fragments from the FragmentManager and then makes the
 * pager rebuild every page from the new list.
 */
package com.qk.lib.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.qk.lib.common.base.BaseFragment;

import java.util.List;

/**
 * Fragment 页面适配器
 *
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
	public List<BaseFragment> fragments;

	public FragmentManager fragmentManager;

	@Override
	public Fragment getItem(int position){
		return fragments.get(position);
	}

	public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments){
		super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragmentManager=fm;
		this.fragments =  fragments;
	}

	public void setFragments(List<BaseFragment> fragments){
		if (this.fragments!=null){
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for(Fragment f:this.fragments){
				ft.remove(f);
			}
			ft.commit();
			// The removal is executed at once, so the pager then adds the new fragments instead of
			// finding the old ones still attached.
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount(){
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE marks every page as gone, so notifyDataSetChanged rebuilds them all.
		return POSITION_NONE;
	}

}
