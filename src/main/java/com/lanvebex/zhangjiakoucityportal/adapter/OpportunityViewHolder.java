/*
 * Keeps one opportunity row's badge, title and content views, looked up once when inflated.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.widget.TextView;

class OpportunityViewHolder
{
  final OpportunityAdapter adapter;
  TextView badgeView;
  TextView contentView;
  TextView titleView;

  OpportunityViewHolder(OpportunityAdapter adapter)
  {
    this.adapter = adapter;
  }
}
