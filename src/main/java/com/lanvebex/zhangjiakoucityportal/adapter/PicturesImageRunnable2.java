package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover2View, while its tag still names the loaded URL. It runs on the UI thread
 * through View.post.
 */
class PicturesImageRunnable2
  implements Runnable
{
  final PicturesImageCallback2 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;
  private final String url;

  PicturesImageRunnable2(PicturesImageCallback2 callback, PicturesViewHolder holder, Bitmap bitmap, String url)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
    this.url = url;
  }

  @Override
  public void run()
  {
    if (this.url.equals(this.holder.cover2View.getTag()))
      this.holder.cover2View.setImageBitmap(this.bitmap);
  }
}
