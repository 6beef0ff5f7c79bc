/*
 * Parses a dotted version string into major, minor and patch integers; parse returns 0 on success
 * and 1 when a part is not a number.
 */
package com.garlevan.meiyue.manager.update;

public class VersionNumber {

	private static final String SPLIT_REGEX = "\\.";
	private static final int MAJOR_INDEX = 0;
	private static final int MINOR_INDEX = 1;
	private static final int PATCH_INDEX = 2;
	private static final int BUILD_INDEX = 3;
	private int major = 0;
	private int minor = 0;
	private int patch = 0;

	public int parse(String versionString) {
		int result = 0;
		try {
			int strIndex = 0;
			for (String subVersionStr : versionString.split(SPLIT_REGEX)) {
				switch (strIndex) {
				case MAJOR_INDEX:
					major = Integer.parseInt(subVersionStr.trim());
					break;
				case MINOR_INDEX:
					minor = Integer.parseInt(subVersionStr.trim());
					break;
				case PATCH_INDEX:
					patch = Integer.parseInt(subVersionStr.trim());
					break;
				default:
					break;
				}
				++strIndex;
				if (strIndex >= BUILD_INDEX)
					break;
			}
		} catch (NumberFormatException ex) {
			// Parts read before the bad one keep their new values: "2.x.5" sets major to 2, leaves
			// minor and patch unchanged and returns 1.
			result = 1;
		}
		return result;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getPatch() {
		return patch;
	}

}
