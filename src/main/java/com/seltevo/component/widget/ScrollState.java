/*
 * Direction reported when a touch ends: no movement (STOP), UP or DOWN.
 */
package com.seltevo.component.widget;

public enum ScrollState {
	STOP,
	UP,
	DOWN,
}
