package com.cysazo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the screen from createContentView, shows the greeting, and routes the file chooser's
 * result (request code 5174, started by ChromeClient) to WebPanel.fileCallback.
 */
public abstract class BaseActivity extends Activity {

	public void showGreeting() {
	}

	public abstract ControlView createContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createContentView().createView());
		showGreeting();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 5174) {
			if (WebPanel.fileCallback != null) {
				Uri uri = data == null ? null : data.getData();
				WebPanel.fileCallback.onReceiveValue(resultCode == RESULT_OK && uri != null ? new Uri[]{ uri } : null);
				WebPanel.fileCallback = null;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
