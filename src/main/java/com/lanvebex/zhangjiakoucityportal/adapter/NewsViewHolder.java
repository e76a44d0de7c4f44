/*
 * Keeps one news row's title, time, thumbnail, video icon and play button, found once at
 * inflation.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder
{
  final NewsAdapter adapter;
  ImageView thumbView;
  TextView timeView;
  TextView titleView;
  ImageView videoIcon;
  Button playButton;

  NewsViewHolder(NewsAdapter adapter)
  {
    this.adapter = adapter;
  }
}
