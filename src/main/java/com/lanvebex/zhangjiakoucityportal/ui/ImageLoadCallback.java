/*
 * Listener given to the image loader by YellowPageDetailCallback. It posts a SetBitmapTask to the
 * detail image view, so the bitmap is set on that view's UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class ImageLoadCallback
    implements ImageLoadListener
{

    final YellowPageDetailCallback owner;

    ImageLoadCallback(YellowPageDetailCallback owner)
    {
    	this.owner = owner;
    }
    public void onImageLoaded(Bitmap bmp, String imgUrl)
    {
    	 owner.activity.image.post(new SetBitmapTask(this, bmp));
    }
}
