/*
 * One 100 ms step of a session, run on the UI thread. It shows the next equalizer frame and adds
 * 100 ms to progress. Once progress reaches duration it ends the session: it pauses the sound,
 * restores the saved volume, resets progress, the button and the background, clears the dim,
 * reports the play and shows a completion toast.
 */
package com.mirimex.mirimex.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.service.SoundService;
import com.mirimex.mirimex.ui.activity.MainActivity;

final class PlaybackTickRunnable implements Runnable {
    final PlayLoopRunnable parent;
    PlaybackTickRunnable(PlayLoopRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Frame names step by 3: index 0 gives "hertzapp04b_00003" and index 29 gives
        // "hertzapp04b_00090".
        final String varName = String.format("hertzapp04b_%05d", (parent.fragment.imageIndex * 3 + 3));
        final int resId = BeautyWayFragment.getResourceId(varName, R.drawable.class);
        parent.fragment.equalizerImage.setImageResource(resId);
        parent.fragment.imageIndex++;
        // Thirty frames, indices 0 to 29, then it wraps to 0.
        if (parent.fragment.imageIndex >= 30) {
            parent.fragment.imageIndex = 0;
        }
        
        parent.fragment.progress += 100;
        // With the 1,800,000 ms default this fires on tick 18,000. Progress is reset to 0 inside,
        // so the bar redraws empty.
        if (parent.fragment.duration <= parent.fragment.progress) {
            SoundService.pause();
            parent.fragment.playLayout.setBackgroundColor(Color.TRANSPARENT);
            
            if (parent.fragment.getActivity() instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity)parent.fragment.getActivity();
                mainActivity.getNaviBar().setDimMode(false);
                parent.fragment.dimBgView.setVisibility(View.INVISIBLE);
            }
            
            SoundService.setVolume(parent.fragment.getActivity(), parent.fragment.volume);
            parent.fragment.progress = 0;
            parent.fragment.playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_play, 0, 0);
            parent.fragment.playButtonText.setText(parent.fragment.getString(R.string.beautyway_play_beauty));
            parent.fragment.playing = false;
            parent.fragment.reportPlayback();
            
            Toast.makeText(parent.fragment.getActivity(), parent.fragment.getString(R.string.msg_beautyway_complate), Toast.LENGTH_SHORT).show();
        }
        
        parent.fragment.updateProgress(parent.fragment.progress, parent.fragment.duration);
    }
}
