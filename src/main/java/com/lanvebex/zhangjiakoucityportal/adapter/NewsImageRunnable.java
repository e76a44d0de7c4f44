package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets the holder's thumbnail. It runs on the UI thread through View.post.
 */
class NewsImageRunnable
  implements Runnable
{
  final NewsImageCallback callback;
  private final Bitmap bitmap;
  private final NewsViewHolder holder;

  NewsImageRunnable(NewsImageCallback callback, NewsViewHolder holder, Bitmap bitmap)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.holder.thumbView.setImageBitmap(this.bitmap);
  }
}
