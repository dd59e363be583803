/*
 * An Intent subclass whose two constructors just forward to Intent's empty and copy constructors.
 */
package com.cysazo;

import android.content.Intent;

public final class AppIntent extends Intent {
	
	public AppIntent() {
	}
	
	public AppIntent(Intent intent) {
		super(intent);
	}
}
