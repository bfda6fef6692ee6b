package com.mirimex.mirimex.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.service.SoundService;
import com.mirimex.mirimex.ui.activity.MainActivity;

final class PlaybackTickRunnable implements Runnable {
    final PlayLoopRunnable fragment;
    PlaybackTickRunnable(PlayLoopRunnable parent) {
        this.fragment = parent;
    }

    @Override
    public final void run() {
        final String varName = String.format("hertzapp04b_%05d", (fragment.fragment.imageIndex * 3 + 3));
        final int resId = BeautyWayFragment.getResourceId(varName, R.drawable.class);
        fragment.fragment.equalizerImage.setImageResource(resId);
        fragment.fragment.imageIndex++;
        if (fragment.fragment.imageIndex >= 30) {
            fragment.fragment.imageIndex = 0;
        }
        
        fragment.fragment.progress += 100;
        if (fragment.fragment.duration <= fragment.fragment.progress) {
            SoundService.pause();
            fragment.fragment.playLayout.setBackgroundColor(Color.TRANSPARENT);
            
            if (fragment.fragment.getActivity() instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity)fragment.fragment.getActivity();
                mainActivity.getNaviBar().setDimMode(false);
                fragment.fragment.dimBgView.setVisibility(View.INVISIBLE);
            }
            
            SoundService.setVolume(fragment.fragment.getActivity(), fragment.fragment.volume);
            fragment.fragment.progress = 0;
            fragment.fragment.playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_play, 0, 0);
            fragment.fragment.playButtonText.setText(fragment.fragment.getString(R.string.beautyway_play_beauty));
            fragment.fragment.playing = false;
            fragment.fragment.reportPlayback();
            
            Toast.makeText(fragment.fragment.getActivity(), fragment.fragment.getString(R.string.msg_beautyway_complate), Toast.LENGTH_SHORT).show();
        }
        
        fragment.fragment.updateProgress(fragment.fragment.progress, fragment.fragment.duration);
    }
}
