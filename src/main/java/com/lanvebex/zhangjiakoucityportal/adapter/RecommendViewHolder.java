/*
 * Keeps one discount row's title, time limit, description and image views, found once at
 * inflation.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder
{
  final RecommendAdapter adapter;
  TextView descView;
  ImageView imageView;
  TextView timeLimitView;
  TextView titleView;

  RecommendViewHolder(RecommendAdapter adapter)
  {
    this.adapter = adapter;
  }
}
