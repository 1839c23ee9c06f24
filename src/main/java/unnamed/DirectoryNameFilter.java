package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryNameFilter implements FileFilter {
    public final String excludedName;

    public DirectoryNameFilter(String str) {
        excludedName = str;
    }

    /**
     * Accepts only directories, rejecting the one whose name equals excludedName exactly,
     * case-sensitive.
     */
    @Override
    public boolean accept(File file) {
        String str = excludedName;
        return file.isDirectory() && !file.getName().equals(str);
    }
}
