/*
 * Static helpers that each open one transaction on the support fragment manager, apply one change
 * and commit it. commit() schedules the change rather than running it at once.
 */
package com.mirimex.mirimex.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.mirimex.mirimex.R;

public final class FragmentTransactionUtils {
    public static void replaceFragment(FragmentActivity activity, Fragment fromFrag, Fragment toFrag, String tag, boolean addToBackStack) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // With the back stack the old fragment is only hidden, so going back can show it again;
        // without it the old fragment is removed.
        if (fromFrag != null) {
            if(addToBackStack){
                ft.hide(fromFrag);
            } else {
                ft.remove(fromFrag);
            }
        }
        
        // The new fragment always goes into R.id.content_layout and is added over what is there
        // rather than replacing it.
        ft.add(R.id.content_layout, toFrag, tag);
        ft.show(toFrag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    public static void addFragment(FragmentActivity activity, int id, Fragment frag, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // Replaces every fragment in the container with the given id by this one.
        ft.replace(id, frag, tag);
        ft.commit();
    }

    public static void showFragment(FragmentActivity activity, Fragment frag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        ft.show(frag);
        ft.commit();
    }

    public static void removeFragment(FragmentActivity activity, Fragment frag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        ft.remove(frag);
        ft.commit();
    }

    public static void hideFragment(FragmentActivity activity, Fragment frag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        ft.detach(frag);
        ft.remove(frag);
        ft.commit();
    }
}
