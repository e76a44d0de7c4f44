package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets the holder's image. It runs on the UI thread through View.post.
 */
class RecommendImageRunnable
  implements Runnable
{
  final RecommendImageCallback callback;
  private final Bitmap bitmap;
  private final RecommendViewHolder holder;

  RecommendImageRunnable(RecommendImageCallback callback, RecommendViewHolder holder, Bitmap bitmap)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.holder.imageView.setImageBitmap(this.bitmap);
  }
}
