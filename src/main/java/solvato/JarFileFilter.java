/*
 * Chooser filter that shows directories so the user can browse, and shows files whose extension is
 * jar in any case, such as Skin.JAR. getDescription2 gives the bare extension.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

public final class JarFileFilter extends FileFilter implements DescriptionFileFilter
{
    public final boolean accept(File f)
    {
        if (f.isDirectory())
            return true;
        // A name with no extension yields an empty string and is rejected.
        String extension = FilenameUtils.getExtension(f.getAbsolutePath());
        if (extension != null)
        {
            String lowerExtension;
            lowerExtension = extension.toLowerCase();
            if (lowerExtension.equals("jar"))
                return true;
        }
        return false;
    }

    public final String getDescription()
    {
        return "*.jar";
    }

    public final String getDescription2()
    {
        return "jar";
    }
}
