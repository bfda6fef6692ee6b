/*
 * Gives the drawable resource id of the icon for the page at index.
 */
package com.mirimex.mirimex.ui.control;

public interface PageIconProvider {
    public int getPageIconResId(int index);
}
