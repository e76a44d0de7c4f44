/*
 * Receives a load for a row's second preview and posts PicturesImageRunnable2 to cover2View, so
 * the URL check and the image set run on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class PicturesImageCallback2
  implements ImageLoadListener
{
  final PicturesAdapter adapter;
  private final PicturesViewHolder holder;

  PicturesImageCallback2(PicturesAdapter adapter, PicturesViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.holder.cover2View.post(new PicturesImageRunnable2(this, this.holder, bitmap, url));
  }
}
