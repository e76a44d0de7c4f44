package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

/**
 * Sets the holder's thumbnail, unless its row has been recycled for an item with another
 * thumbnail meanwhile. It runs on the UI thread through View.post.
 */
class NewsImageRunnable
  implements Runnable
{
  final NewsImageCallback callback;
  private final Bitmap bitmap;
  private final NewsViewHolder holder;
  private final String url;

  NewsImageRunnable(NewsImageCallback callback, NewsViewHolder holder, Bitmap bitmap, String url)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
    this.url = url;
  }

  @Override
  public void run()
  {
    if (this.url.equals(((NewsItem)this.holder.thumbView.getTag()).thumbUrl))
      this.holder.thumbView.setImageBitmap(this.bitmap);
  }
}
