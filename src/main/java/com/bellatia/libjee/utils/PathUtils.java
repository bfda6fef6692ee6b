/*
 * Joins a directory path and a name into one path string.
 */
package com.bellatia.libjee.utils;

public final class PathUtils {

    /**
     * A null path gives null and a null name gives path. Examples: "/a/" + "/b" and "/a" + "b"
     * both give "/a/b"; "/a" + "" gives "/a/".
     */
    public static String joinPath(String path, String name) {
        String newPath = "";
        if (path == null)
            newPath = null;
        else {
            if (name == null)
                newPath = path;
            else {
                if (path.endsWith("/")) {
                    if (name.startsWith("/"))
                        newPath = path + (1 < name.length() ? name.substring(1) : "");
                    else
                        newPath = path + name;
                } else {
                    if (name.startsWith("/"))
                        newPath = path + name;
                    else
                        newPath = path + "/" + name;
                }
            }
        }
        return newPath;
    }

}
