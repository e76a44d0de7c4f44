package com.lanvebex.zhangjiakoucityportal.ui;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable
{
    private final Bitmap bitmap;
	final ImageLoadCallback owner;

    SetBitmapTask(ImageLoadCallback imageloadcallback, Bitmap bitmap2)
    {
    	owner = imageloadcallback;
        bitmap = bitmap2;
    }

    public void run()
    {
    	owner.owner.activity.image.setImageBitmap(bitmap);
    }
}
