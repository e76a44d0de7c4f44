/*
 * Bare record tying a value object to a position and a scrolling flag.
 */
package com.lanvebex.directionalviewpager;

class ItemInfo
{
  Object value;
  int position;
  boolean scrolling;
}
