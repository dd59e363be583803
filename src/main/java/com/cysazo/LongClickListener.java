/*
 * Long-click listener that returns true, so long presses are consumed and nothing else happens.
 */
package com.cysazo;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

	@Override
	public final boolean onLongClick(View view) {
		return true;
	}
}
