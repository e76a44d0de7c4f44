/*
 * Starts a search on any editor action from the field, whatever the action id or key event;
 * returning false reports the action as not consumed.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.search();
		return false;
	}


}
