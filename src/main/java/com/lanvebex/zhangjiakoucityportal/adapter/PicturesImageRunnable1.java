package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover1View, while its tag still names the loaded URL. It runs on the UI thread
 * through View.post.
 */
class PicturesImageRunnable1
  implements Runnable
{
  final PicturesImageCallback1 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;
  private final String url;

  PicturesImageRunnable1(PicturesImageCallback1 callback, PicturesViewHolder holder, Bitmap bitmap, String url)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
    this.url = url;
  }

  @Override
  public void run()
  {
    if (this.url.equals(this.holder.cover1View.getTag()))
      this.holder.cover1View.setImageBitmap(this.bitmap);
  }
}
