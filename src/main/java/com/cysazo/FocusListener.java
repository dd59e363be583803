/*
 * Focus listener whose handler ignores every focus change.
 */
package com.cysazo;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
	}
}
