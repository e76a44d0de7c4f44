/*
 * Receives a finished discount image load and posts RecommendImageRunnable to the row's image
 * view, so the tag check and the image set run on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class RecommendImageCallback
  implements ImageLoadListener
{
  final RecommendAdapter adapter;
  private final RecommendViewHolder holder;

  RecommendImageCallback(RecommendAdapter adapter, RecommendViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.holder.imageView.post(new RecommendImageRunnable(this, this.holder, bitmap, url));
  }
}
