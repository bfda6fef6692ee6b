/*
 * Names a directory under the app's private files directory and creates it on construction if it
 * is missing. The public constructor passes an empty name, so the directory is the files directory
 * itself with a trailing slash, which getPath returns. resolvePath joins further names onto that
 * base through PathUtils.joinPath.
 */
package com.bellatia.libjee.utils;

import android.content.Context;

import java.io.File;

public final class AppDirectory {

    private String dirPath;

    public AppDirectory(Context context) {
        this(context, "");
    }

    private AppDirectory(Context context, String name) {
        dirPath = PathUtils.joinPath(context.getFilesDir().getAbsolutePath(), name);

        // resolvePath("") returns dirPath unchanged, since dirPath already ends in '/' and "" does
        // not start with one.
        String path = resolvePath("");
        boolean exists = true;
        if (path == null)
            exists = true;
        else {
            File file = new File(path);
            exists = file.exists();
        }

        if (!exists) {
            path = resolvePath("");
            if (path != null)
                createDirectories(path);
        }

    }

    private void createDirectories(String path) {
        String dir = null;
        if (path != null) {
            int i = path.lastIndexOf('/');
            if (i >= 2) {
                if (i < 0) {
                    dir = "";
                } else {
                    if (i >= path.length()) {
                        dir = path;
                    } else {
                        dir = path.substring(0, i);
                    }
                }
            }
        }

        // create missing parent directories first
        File file = new File(dir);
        // Recursion walks up one parent per call until one exists, so ancestors are made before
        // the mkdir below runs on each child.
        if (!file.exists())
            createDirectories(dir);

        file = new File(path);
        file.mkdir();
    }

    public final String getPath() {
        return dirPath;
    }

    private String resolvePath(String name) {
        return PathUtils.joinPath(dirPath, name);
    }

}
