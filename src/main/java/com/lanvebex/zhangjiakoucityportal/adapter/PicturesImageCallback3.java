/*
 * Receives a load for a row's third preview and posts PicturesImageRunnable3 to cover3View, so the
 * URL check and the image set run on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class PicturesImageCallback3
  implements ImageLoadListener
{
  final PicturesAdapter adapter;
  private final PicturesViewHolder holder;

  PicturesImageCallback3(PicturesAdapter adapter, PicturesViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.holder.cover3View.post(new PicturesImageRunnable3(this, this.holder, bitmap, url));
  }
}
