/*
 * Holds the package-qualified C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.abc.learningletter.kidsgames;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.abc.learningletter.kidsgames.permission.C2D_MESSAGE";
	}
}
