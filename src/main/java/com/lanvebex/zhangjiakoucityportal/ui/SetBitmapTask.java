/*
 * Runnable posted by ImageLoadCallback that sets the loaded bitmap on YellowPageDetailActivity's
 * image view, reaching it through owner.owner.activity.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable
{
    private final Bitmap bitmap;
	final ImageLoadCallback owner;

    SetBitmapTask(ImageLoadCallback owner, Bitmap bitmap)
    {
    	this.owner = owner;
        this.bitmap = bitmap;
    }

    public void run()
    {
    	owner.owner.activity.image.setImageBitmap(bitmap);
    }
}
