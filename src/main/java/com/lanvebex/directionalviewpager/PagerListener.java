package com.lanvebex.directionalviewpager;

import android.support.v4.view.n;

/**
 * Keeps the pager given at construction and adds no behavior of its own.
 */
class PagerListener
  implements n
{
  final DirectionalViewPager pager;

  PagerListener(DirectionalViewPager pager)
  {
    this.pager = pager;
  }
}
