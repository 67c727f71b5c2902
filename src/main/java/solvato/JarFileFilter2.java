/*
 * Filename filter that accepts names ending in the letters jar and ignores the directory.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

public final class JarFileFilter2 implements FilenameFilter {
	public final boolean accept(File dir, String name) {
		return name.endsWith("jar");
	}
}
