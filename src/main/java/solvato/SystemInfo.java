/*
 * Static helpers that report the JVM's architecture as raw text or as small indices.
 */
package solvato;

public final class SystemInfo {

	static {
		Runtime.getRuntime();
	}

	public static String getOsArch() {
		return System.getProperty("os.arch");
	}

	/**
	 * Returns 1 only for a 64-bit data model; 32, any other value, or a missing property (which
	 * defaults to 32) gives 0.
	 */
	public static int getBitness() {
		String dataModel = System.getProperty("sun.arch.data.model", "32");
		if (dataModel.equals("32"))
			return 0;
		if (dataModel.equals("64"))
			return 1;
		return 0;
	}

	/**
	 * ppc maps to 0, and every other architecture, including unlisted ones, maps to 1.
	 */
	public static int getArchIndex() {
		String arch = System.getProperty("os.arch");
		if (arch.equals("ppc"))
			return 0;
		if (arch.equals("i386"))
			return 1;
		if (arch.equals("x86_64"))
			return 1;
		return 1;
	}

}
