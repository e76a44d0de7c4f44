package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets the holder's image while its tag still names the loaded URL. It runs on the UI thread
 * through View.post.
 */
class RecommendImageRunnable
  implements Runnable
{
  final RecommendImageCallback callback;
  private final Bitmap bitmap;
  private final RecommendViewHolder holder;
  private final String url;

  RecommendImageRunnable(RecommendImageCallback callback, RecommendViewHolder holder, Bitmap bitmap, String url)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
    this.url = url;
  }

  @Override
  public void run()
  {
    if (this.url.equals(this.holder.imageView.getTag()))
      this.holder.imageView.setImageBitmap(this.bitmap);
  }
}
