// Stands in for libGDX's Application: the running application (here always the Android backend's
// AndroidApplication).
package com.badlogic.gdx;

public interface Application {

	public enum ApplicationType {
		Android, Desktop
	}

	public ApplicationType getType();

	public void log(String tag, String message);

	/** The preferences of that name, kept by the platform between runs. */
	public Preferences getPreferences(String name);
}
