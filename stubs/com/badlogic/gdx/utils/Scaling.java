// Stands in for libGDX's Scaling: how an Image fits its region into its size. The code uses only
// none: the region keeps its own size.
package com.badlogic.gdx.utils;

public enum Scaling {
	none
}
