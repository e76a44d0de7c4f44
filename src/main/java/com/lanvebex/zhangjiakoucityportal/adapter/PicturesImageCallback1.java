/*
 * Receives a load for a row's first preview and posts PicturesImageRunnable1 to cover1View, so the
 * URL check and the image set run on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class PicturesImageCallback1
  implements ImageLoadListener
{
  final PicturesAdapter adapter;
  private final PicturesViewHolder holder;

  PicturesImageCallback1(PicturesAdapter adapter, PicturesViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.holder.cover1View.post(new PicturesImageRunnable1(this, this.holder, bitmap, url));
  }
}
