package com.mirimex.mirimex.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.mirimex.mirimex.R;

public final class FragmentTransactionUtils {
    public static void replaceFragment(FragmentActivity activiy, Fragment fromFrag, Fragment toFrag, String tag, boolean addToBackStack) {
        FragmentTransaction ft = activiy.b().a();
        if (fromFrag != null) {
            if(addToBackStack){
                ft.b(fromFrag);
            } else {
                ft.a(fromFrag);
            }
        }
        
        ft.a(R.id.content_layout, toFrag, tag);
        ft.c(toFrag);
        if (addToBackStack) {
            ft.a();
        }
        ft.b();
    }

    public static void addFragment(FragmentActivity activiy, int id, Fragment frag, String tag) {
        FragmentTransaction ft = activiy.b().a();

        ft.b(id, frag, tag);
        ft.b();
    }

    public static void showFragment(FragmentActivity activiy, Fragment frag) {
        FragmentTransaction ft = activiy.b().a();

        ft.c(frag);
        ft.b();
    }

    public static void hideFragment(FragmentActivity activiy, Fragment frag) {
        FragmentTransaction ft = activiy.b().a();

        ft.d(frag);
        ft.a(frag);
        ft.b();
    }
}
