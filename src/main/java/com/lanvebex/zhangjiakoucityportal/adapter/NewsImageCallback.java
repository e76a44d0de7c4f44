/*
 * Receives a loaded thumbnail for one news row and posts NewsImageRunnable to the thumbnail view,
 * so the URL check and setImageBitmap happen on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class NewsImageCallback
  implements ImageLoadListener
{
  final NewsAdapter adapter;
  private final NewsViewHolder holder;

  NewsImageCallback(NewsAdapter adapter, NewsViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.holder.thumbView.post(new NewsImageRunnable(this, this.holder, bitmap, url));
  }
}
