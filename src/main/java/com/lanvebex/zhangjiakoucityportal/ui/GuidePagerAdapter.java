/*
 * Supplies the guide pager with one PageFragment per drawable in imageIds. The last page is
 * flagged so its fragment shows the button that leaves the guide.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvebex.zhangjiakoucityportal.R;

class GuidePagerAdapter extends FragmentPagerAdapter {  
    /**
     * The array order sets the page order, and its length sets the page count.
     */
    protected static final int[] imageIds = new int[]{  
        R.drawable.biz_ad_new_version1_img0, 
        R.drawable.biz_ad_new_version1_img1,
        R.drawable.biz_ad_new_version1_img2,
        R.drawable.biz_ad_new_version1_img3};  
  
    public GuidePagerAdapter(FragmentManager fm) {  
        super(fm);  
    }  
      
    // Page fragment for the given position
    @Override  
    public Fragment getItem(int position) {  
    	// With the four images here, only position 3 gets true.
    	boolean isLastPic=((position==getCount()-1)?true:false);
        return PageFragment.newInstance(imageIds[position], isLastPic);  
    }  
  
    // Number of guide pages
    @Override  
    public int getCount() {  
        return imageIds.length;  
    }  
}
