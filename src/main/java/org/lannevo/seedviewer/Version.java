/*
 * Holds compile-time constants for the release version string and build time.
 */
package org.lannevo.seedviewer;

final class Version {
	public static final String VERSION = "1.1.2";
	public static final long BUILD_TIME = 1732820337328L;
}
