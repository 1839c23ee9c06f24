/*
 * Accepts only directories whose name is not exactly excludedName, a case-sensitive match; plain
 * files are always rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryNameFilter implements FileFilter {
    public final String excludedName;

    public DirectoryNameFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && !file.getName().equals(excludedName);
    }
}
