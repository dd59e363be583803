/*
 * Declares an empty Application subclass that adds nothing to Application.
 */
package com.cysazo;

import android.app.Application;

public class BaseApplication extends Application {
}
