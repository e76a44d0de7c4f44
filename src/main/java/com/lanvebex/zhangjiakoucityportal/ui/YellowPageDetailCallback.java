/*
 * Fills YellowPageDetailActivity with one loaded company: name, web address, phone, address and
 * image. The image comes from ImageCache. A bitmap returned at once is shown directly. The
 * ImageLoadCallback given to the loader sets it later through SetBitmapTask.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageCache;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Item;

class YellowPageDetailCallback implements ResultCallback
{

    final YellowPageDetailActivity activity;
    YellowPageDetailCallback(YellowPageDetailActivity activity)
    {
        this.activity = activity;
    }

    public void showCompany(Item company, boolean loadFromCache)
    {
        // A null result changes nothing, so the views keep their previous content.
        if(company != null)
        {
            activity.company = company;
            activity.companyNameView.setText(company.getName());
            activity.netaddressView.setText(company.getNetAddress());
            activity.telView.setText(company.getTel());
            activity.addressView.setText(company.getAddress());
            String imgUrl = company.getImageUrl();
            Logger.verbose("YellowPageDetailActivity", "processLogic.imgUrl=" + imgUrl);
            // With no image URL, no cache lookup or download is started.
            if(imgUrl != null && !"".equals(imgUrl))
            {
                // The cache file path is the cache directory followed by the MD5 of the image URL,
                // so each URL maps to one file name.
                String cacheUrl = ImageCache.getCacheDir().concat(ImageCache.md5(imgUrl));
                Bitmap bmp = ImageCache.loadBitmap(cacheUrl, imgUrl, new ImageLoadCallback(this));
                // A null return leaves the image for ImageLoadCallback to set when the loader
                // reports it.
                if(bmp != null)
                    activity.image.setImageBitmap(bmp);
            }
        }
    }

    @Override
    public void onResult(Object obj, boolean loadFromCache)
    {
        showCompany((Item)obj, loadFromCache);
    }
}
