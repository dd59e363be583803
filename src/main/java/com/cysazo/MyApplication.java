/*
 * Application subclass that adds nothing to BaseApplication.
 */
package com.cysazo;

public class MyApplication extends BaseApplication {
}
