package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;

/**
 * Sets only cover3View. It runs on the UI thread through View.post.
 */
class PicturesImageRunnable3
  implements Runnable
{
  final PicturesImageCallback3 callback;
  private final Bitmap bitmap;
  private final PicturesViewHolder holder;

  PicturesImageRunnable3(PicturesImageCallback3 callback, PicturesViewHolder holder, Bitmap bitmap)
  {
    this.callback = callback;
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.holder.cover3View.setImageBitmap(this.bitmap);
  }
}
