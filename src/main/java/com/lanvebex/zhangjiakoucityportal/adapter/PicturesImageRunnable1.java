package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover1View. It runs on the UI thread through View.post.
 */
class PicturesImageRunnable1
  implements Runnable
{
  final PicturesImageCallback1 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;

  PicturesImageRunnable1(PicturesImageCallback1 callback, PicturesViewHolder holder, Bitmap bitmap)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.holder.cover1View.setImageBitmap(this.bitmap);
  }
}
