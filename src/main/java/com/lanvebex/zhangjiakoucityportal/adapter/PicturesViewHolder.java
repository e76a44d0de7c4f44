/*
 * Keeps one pictures row's title, count and three preview views, looked up once when inflated.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PicturesViewHolder
{
  final PicturesAdapter adapter;
  TextView countView;
  ImageView cover1View;
  ImageView cover2View;
  ImageView cover3View;
  TextView titleView;

  PicturesViewHolder(PicturesAdapter adapter)
  {
    this.adapter = adapter;
  }
}
