package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover3View, while its tag still names the loaded URL. It runs on the UI thread
 * through View.post.
 */
class PicturesImageRunnable3
  implements Runnable
{
  final PicturesImageCallback3 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;
  private final String url;

  PicturesImageRunnable3(PicturesImageCallback3 callback, PicturesViewHolder holder, Bitmap bitmap, String url)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
    this.url = url;
  }

  @Override
  public void run()
  {
    if (this.url.equals(this.holder.cover3View.getTag()))
      this.holder.cover3View.setImageBitmap(this.bitmap);
  }
}
