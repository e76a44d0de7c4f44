/*
 * Keeps one yellow-page row's name, content and VIP icon views, found once at inflation.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class YellowPageViewHolder
{
  final YellowPageAdapter adapter;
  TextView contentView;
  TextView nameView;
  ImageView vipIcon;

  YellowPageViewHolder(YellowPageAdapter adapter)
  {
    this.adapter = adapter;
  }
}
