/*
 * Main container screen. onCreate copies the sound assets into the manager's sounds folder, counts
 * runs in default preferences, starts SoundService and puts BeautyWayFragment into content_layout.
 * Navigation bar taps arrive in onMenuClick, which swaps the fragment shown and keeps
 * currentFragment and the bar type in step. Back presses close the menu, return to the main
 * fragment or ask to exit. mainFragment lives as long as the screen and is found again by tag
 * after a restore; each other fragment is created anew on every visit.
 */
package com.mirimex.mirimex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.server.HzItem;
import com.mirimex.mirimex.service.SoundService;
import com.mirimex.mirimex.ui.DialogHelper;
import com.mirimex.mirimex.ui.fragment.AboutFragment;
import com.mirimex.mirimex.ui.fragment.BaseFragment;
import com.mirimex.mirimex.ui.fragment.BeautyWayFragment;
import com.mirimex.mirimex.ui.fragment.FragmentTransactionUtils;
import com.mirimex.mirimex.ui.fragment.GuideFragment;
import com.mirimex.mirimex.ui.fragment.HistoryFragment;
import com.mirimex.mirimex.ui.fragment.MyPageFragment;
import com.mirimex.mirimex.ui.fragment.NoticeFragment;
import com.mirimex.mirimex.ui.view.NaviBarType;
import com.mirimex.mirimex.ui.view.NaviBarView;
import com.mirimex.mirimex.ui.view.OnMenuClickListener;
import com.bellatia.libjee.utils.NetworkUtils;
import com.bellatia.libjee.utils.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener, OnMenuClickListener {
    
    private NaviBarView naviBar;
    private ViewGroup contentLayout;
    
    /**
     * Fragment now on screen. onSaveInstanceState stores its class name, which is also its tag,
     * and onCreate finds it again by that tag.
     */
    private BaseFragment currentFragment;
    /**
     * Held separately so tab1 and backToMain can show it again without rebuilding it.
     */
    private BeautyWayFragment mainFragment;
    
    private MiriMexManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        naviBar = (NaviBarView) findViewById(R.id.navi_bar_view);
        naviBar.setOnMenuClickListener(this);
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);

        AssetManager assetManager = getAssets();
        
        // An IOException at any file ends the whole copy loop at that point and is only printed;
        // startup continues.
        try {
            String folderPath = MiriMexManager.getSoundsPath(getApplicationContext());
            
            if (folderPath != null && folderPath.length() != 0) {
                File dir = new File(folderPath);
                // Also creates missing parent folders; a null or empty path skips this step.
                dir.mkdirs();
            }
            
            // sounds 에셋 파일을 저장 폴더로 복사.
            for (String filename : assetManager.list("sounds")) {
                // Matches the text anywhere in the name, so a name such as a.raw.mp3 is skipped
                // too.
                if (filename.contains(".raw")) {
                    // .raw 파일은 복사하지 않음.
                    continue;
                }
                
                String assetFullPath = "sounds/" + filename;
                
                String fileName = null;
                // Always true for the built path, so fileName equals the listed name. Example:
                // sounds/x.mp3 gives x.mp3.
                if (assetFullPath != null && assetFullPath.length() != 0) {
                    File asset = new File(assetFullPath);
                    fileName = asset.getName();
                }
                
                String destFullPath = folderPath + "/" + fileName;
                InputStream soundInputStream = assetManager.open(assetFullPath);
                // The copy runs on every onCreate, including recreation after a configuration
                // change.
                StreamUtils.copyToFile(soundInputStream, destFullPath);
                soundInputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        // run count 저장.
        do {
            // The do-while(false) lets break skip the update when there is no application context.
            // Example: a stored 4 becomes 5, and a first run reads the default 0 and stores 1.
            Context context = getApplicationContext();
            if (context == null) {
                break;
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int runCount = prefs.getInt("run_count", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("run_count", runCount + 1);
            editor.commit();
        } while (false);
        
        // Starts the service on every creation; onDestroy stops playback and marks the service
        // destroyed.
        startService(new Intent(this, SoundService.class));

        // A new instance is built even on restore, and it is replaced below if the fragment
        // manager already holds one under its tag.
        mainFragment = new BeautyWayFragment();
        mainFragment.setActivity(this);
        
        if (savedInstanceState != null) {
            // This is the class name saved by onSaveInstanceState, used here as the fragment tag.
            String currFragment = savedInstanceState.getString("mCurrFragment");
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currFragment);
            BeautyWayFragment restoredMain = (BeautyWayFragment) getSupportFragmentManager()
                    .findFragmentByTag(BeautyWayFragment.class.getName());
            if (restoredMain != null) {
                mainFragment = restoredMain;
                mainFragment.setActivity(this);
                // The restored main fragment is hidden when another fragment was on top, so only
                // currentFragment shows.
                if (mainFragment != currentFragment) {
                    getSupportFragmentManager().beginTransaction().hide(mainFragment).commit();
                }
            }
            // the fragment manager has put its fragments back already: a replace would add it twice
            FragmentTransactionUtils.showFragment(this, currentFragment);
        } else {
            naviBar.setNaviBarType(NaviBarType.MAIN);

            // The class name tag lets a later restore find this fragment again.
            String tag = BeautyWayFragment.class.getName();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content_layout, mainFragment, tag);
            trans.show(mainFragment);
            trans.commit();
            
            currentFragment = mainFragment;
        }

        // Example: an item whose audio is Sine_100Hz.mp3 becomes the main fragment's play item; if
        // several match, the last one wins.
        ArrayList<HzItem> hzs = getDataManager().getHzs();
        for (HzItem item : hzs) {
            if ("Sine_100Hz.mp3".equals(item.audio)) {
                mainFragment.setPlayItem(item);
            }
        }
        
        // Requests a load that reports to MainLoadCallback; getHzs above used only the list the
        // manager held at that moment.
        MiriMexManager.getInstance(getApplicationContext()).loadHzs(new MainLoadCallback(this));
    }
    
    @Override
    public void onAttachedToWindow() {
        DebugLog.logTagged("MainActivity", "onAttachedToWindow");
        DebugLog.logTagged("MainActivity", "   content_layout topMargin: "
                + ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin);
        DebugLog.logTagged("MainActivity", "   naviview height: " + naviBar.getMeasuredHeight());

        // The logs record the content margin and the bar's measured height just before the bar
        // adjusts its layout.
        naviBar.adjustLayout();

        super.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        // Runs whenever this screen is destroyed, including recreation after a configuration
        // change.
        SoundService.stop();
        SoundService.markDestroyed();
        
        super.onDestroy();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needs currentFragment to be non-null; its class name is the tag that onCreate restores
        // from.
        DebugLog.logTagged("MainActivity", "onSaveInstanceState, mCurrFragment: " + currentFragment.getClass().getName());
        outState.putString("mCurrFragment", currentFragment.getClass().getName());
    }
    
    @Override
    protected void onResume() {
        DebugLog.logTagged("MainActivity", "onResume, mCurrFragment: " + currentFragment);
        DebugLog.logTagged("MainActivity", "onResume, isplaying: " + SoundService.isPlaying());

        super.onResume();
    }
    
    @Override
    public void onBackPressed() {
        DebugLog.logTagged("MainActivity", "onBackPressed");
        
        // check menu
        boolean handled = false;
        // An open menu takes the back press first; the fragment checks run only when the menu was
        // closed.
        if (naviBar.isMenuOpened()) {
            naviBar.closeMenu();
            handled = true;
        }
        
        // check current fragment
        if (!handled) {
            // On the main fragment, back asks before exiting through MainFinishRunnable; elsewhere
            // it returns to main.
            if (currentFragment instanceof BeautyWayFragment) {
                DialogHelper.show2(this, getString(R.string.popup_ok), getString(R.string.popup_exit_program), new MainFinishRunnable(this));
            } else {
                backToMain();
            }
        }
    }
    
    @Override
    public void onMenuClick(View view) {
        // This first switch gates the network-only items: without a connection a toast shows and
        // the second switch never runs.
        switch (view.getId()) {
        // 네트워크가 필요한 메뉴.
        case R.id.mypage_menu_layout:
        case R.id.history_menu_layout:
        case R.id.notice_menu_layout:
        case R.id.tab3_layout:
            
            if (!NetworkUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.msg_network_not_connect, Toast.LENGTH_LONG).show();
                return;
            }
            break;
        }
        
        switch (view.getId()) {
            
        case R.id.tab1_layout: {
            // Ads are reset on every tab1 tap, even when main is already shown.
            mainFragment.resetAds();
            if (currentFragment instanceof BeautyWayFragment) {
                DebugLog.logTagged("MainActivity", "backToMain: this is main");
            } else if (!currentFragment.allowsBackPress()) {
                DebugLog.logTagged("MainActivity", "backToMain: from: " + currentFragment.getTag() + ", to: main");
    
                ArrayList<HzItem> hzs = getDataManager().getHzs();
                naviBar.setNaviBarType(NaviBarType.MAIN);
                FragmentTransactionUtils.hideFragment(this, currentFragment);
                FragmentTransactionUtils.showFragment(this, mainFragment);
                // The play item is picked again from the manager's current list on each return, in
                // the same way as in onCreate.
                for (HzItem item : hzs) {
                    if ("Sine_100Hz.mp3".equals(item.audio)) {
                        mainFragment.setPlayItem(item);
                    }
                }
                currentFragment = mainFragment;
            }
            break;
        }

        case R.id.tab2_layout: {
            naviBar.setNaviBarType(NaviBarType.GUIDE);
            GuideFragment fragment = new GuideFragment();
            // The flag passed is true only when the fragment being left is the main one.
            FragmentTransactionUtils.replaceFragment(this, currentFragment, 
                    fragment, GuideFragment.class.getName(), (currentFragment instanceof BeautyWayFragment));
            currentFragment = fragment;
            
            break;
        }
        
        case R.id.mypage_menu_layout: {
            naviBar.setNaviBarType(NaviBarType.MY_PAGE);
            MyPageFragment fragment = new MyPageFragment();
            FragmentTransactionUtils.replaceFragment(this, currentFragment, 
                    fragment, MyPageFragment.class.getName(), (currentFragment instanceof BeautyWayFragment));
            currentFragment = fragment;
            
            break;
        }

        case R.id.notice_menu_layout:
        // Both the menu item and the third tab open notices through showNoticeFragment, after the
        // network check above.
        case R.id.tab3_layout: {
            showNoticeFragment();
            break;
        }
        
        case R.id.history_menu_layout: {
            naviBar.setNaviBarType(NaviBarType.HISTORY);
            HistoryFragment fragment = new HistoryFragment();
            FragmentTransactionUtils.replaceFragment(this, currentFragment, 
                    fragment, HistoryFragment.class.getName(), (currentFragment instanceof BeautyWayFragment));
            currentFragment = fragment;
            
            break;
        }
            
        case R.id.about_menu_layout: {
            naviBar.setNaviBarType(NaviBarType.ABOUT);
            AboutFragment fragment = new AboutFragment();
            FragmentTransactionUtils.replaceFragment(this, currentFragment, 
                    fragment, AboutFragment.class.getName(), (currentFragment instanceof BeautyWayFragment));
            currentFragment = fragment;
            
            break;
        }
        
        case R.id.notice_btn_layout: {
            // Returns to main under the same rule as a back press.
            backToMain();
            break;
        }
        }
    }
    
    @Override
    public void onClick(View v) {
        v.getId();
    }
    
    /**
     * Does the same hide-and-show as the tab1 case, but without resetting ads or picking the play
     * item again.
     */
    private void backToMain() {
        if (currentFragment instanceof BeautyWayFragment) {
            DebugLog.logTagged("MainActivity", "backToMain: this is main");
        } else if (!currentFragment.allowsBackPress()) {
            FragmentTransactionUtils.hideFragment(this, currentFragment);
            FragmentTransactionUtils.showFragment(this, mainFragment);
            naviBar.setNaviBarType(NaviBarType.MAIN);
            currentFragment = mainFragment;
        }
    }
    
    /**
     * As in the other menu cases, a new NoticeFragment is made on each call and becomes
     * currentFragment.
     */
    private void showNoticeFragment() {
        naviBar.setNaviBarType(NaviBarType.NOTICE);
        NoticeFragment fragment = new NoticeFragment();
        FragmentTransactionUtils.replaceFragment(this, currentFragment, 
                fragment, NoticeFragment.class.getName(), (currentFragment instanceof BeautyWayFragment));
        currentFragment = fragment;
    }
    
    public final NaviBarView getNaviBar() {
        return naviBar;
    }

    /**
     * Fetches the manager singleton on first use and caches it.
     */
    private MiriMexManager getDataManager() {
        if (dataManager == null) {
            dataManager = MiriMexManager.getInstance(getApplicationContext());
        }
        return dataManager;
    }
}
