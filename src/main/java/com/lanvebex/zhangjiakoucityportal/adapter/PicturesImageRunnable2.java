package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover2View. It runs on the UI thread through View.post.
 */
class PicturesImageRunnable2
  implements Runnable
{
  final PicturesImageCallback2 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;

  PicturesImageRunnable2(PicturesImageCallback2 callback, PicturesViewHolder holder, Bitmap bitmap)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.holder.cover2View.setImageBitmap(this.bitmap);
  }
}
