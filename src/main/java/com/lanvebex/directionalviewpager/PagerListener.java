/*
 * Observer bound to one DirectionalViewPager at construction; it overrides no DataSetObserver
 * callbacks.
 */
package com.lanvebex.directionalviewpager;

import android.database.DataSetObserver;

class PagerListener
  extends DataSetObserver
{
  final DirectionalViewPager pager;

  PagerListener(DirectionalViewPager pager)
  {
    this.pager = pager;
  }
}
