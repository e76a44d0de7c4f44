/*
 * Applies a loaded bitmap to one gallery image view; GalleryImageCallback posts it with View.post,
 * so setImageBitmap runs on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GalleryImageRunnable
  implements Runnable
{
  final GalleryImageCallback callback;
  private final Bitmap bitmap;
  private final ImageView imageView;

  GalleryImageRunnable(GalleryImageCallback callback, ImageView imageView, Bitmap bitmap)
  {
    this.callback = callback;
    this.imageView = imageView;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.imageView.setImageBitmap(this.bitmap);
  }
}
