/*
 * Annotation type with no members; it has the default class retention, so reflection cannot see it
 * at runtime.
 */
package com.cysazo;

public @interface Marker {
}
