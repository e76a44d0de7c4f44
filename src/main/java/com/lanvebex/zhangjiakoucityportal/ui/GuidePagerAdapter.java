package com.lanvebex.zhangjiakoucityportal.ui;

import android.support.v4.app.Fragment;

import com.lanvebex.zhangjiakoucityportal.R;

class GuidePagerAdapter extends android.support.v4.app.q {  
    protected static final int[] imageIds = new int[]{  
        R.drawable.biz_ad_new_version1_img0, 
        R.drawable.biz_ad_new_version1_img1,
        R.drawable.biz_ad_new_version1_img2,
        R.drawable.biz_ad_new_version1_img3};  
  
    public GuidePagerAdapter(android.support.v4.app.k fm) {  
        super(fm);  
    }  
      
    // Page fragment for the given position
    @Override  
    public Fragment a(int position) {  
    	boolean isLastPic=((position==b()-1)?true:false);
        return PageFragment.newInstance(imageIds[position], isLastPic);  
    }  
  
    // Number of guide pages
    @Override  
    public int b() {  
        return imageIds.length;  
    }  
}
