/*
 * Screens the navigation bar can mark, listed in the same order as typeViewIds.
 */
package com.mirimex.mirimex.ui.view;

public enum NaviBarType {
    MAIN,
    GUIDE,
    MY_PAGE,
    HISTORY,
    ABOUT,
    NOTICE,
}
