/*
 * Click listener whose handler is empty, so clicks on the buttons it is attached to do nothing.
 */
package com.cysazo;

import android.view.View;

final class ClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
	}
}
