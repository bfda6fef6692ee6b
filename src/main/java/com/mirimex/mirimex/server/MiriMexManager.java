/*
 * Keeps one lazily created instance that owns a SoundTable and the cached item list in hzs.
 * loadHzs first fills hzs from the JSON saved in Prefs. When a network is present, it then
 * refreshes hzs from the server through LoadHzsListener. The callback gets 0 when refreshed, 1
 * when the refresh fails and 2 when there is no network.
 */
package com.mirimex.mirimex.server;

import android.content.Context;

import com.mirimex.mirimex.db.SoundTable;
import com.mirimex.mirimex.db.SoundTable.SoundRow;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.prefs.Prefs;
import com.mirimex.mirimex.utils.Application;
import com.bellatia.libjee.utils.AppDirectory;
import com.bellatia.libjee.utils.NetworkUtils;
import com.bellatia.libjee.utils.PApplication;

import java.util.ArrayList;

public final class MiriMexManager {

    private static MiriMexManager instance = null;

    private SoundTable soundTable;
    ArrayList hzs;

    private MiriMexManager(Context context) {
        super();
        hzs = new ArrayList();

        this.soundTable = new SoundTable(context.getApplicationContext());
    }
    
    /**
     * The first caller's context creates the instance, and later contexts are ignored.
     */
    public static MiriMexManager getInstance(Context context) {
        if (instance == null) {
            instance = new MiriMexManager(context);
        }
        return instance;
    }

    public final SoundRow getSoundRow(int id) {
        SoundRow ret = null;
        if (this.soundTable != null) {
            ret = this.soundTable.getRow(id);
        }
        return ret;
    }

    public final void loadHzs(StatusCallback cb) {
        DebugLog.logTagged("MiriMexManager", "loadHzs");

        PApplication self = Application.getInstance();

        // hzs becomes null when the saved JSON is missing or is not a SUCCESS reply, and getHzs
        // then parses it again.
        hzs = MiriMexServerApi.parseHzs(Prefs.getHzJson(self));

        if (!NetworkUtils.isNetworkConnected(self)) {
            cb.onStatus(2);
        } else {
            MiriMexServerApi api = MiriMexServerApi.getInstance(self);
            api.getHzs(new LoadHzsListener(this, cb));
        }

    }

    /**
     * This may return null when the saved JSON is absent or cannot be parsed.
     */
    public final ArrayList getHzs() {
        if (hzs == null || hzs.size() == 0) {
            hzs = MiriMexServerApi.parseHzs(Prefs.getHzJson(Application.getInstance()));
        }
        return hzs;
    }

    public static String getSoundsPath(Context context) {
        // "sounds" is appended with no separator added.
        return new AppDirectory(context).getPath() + "sounds";
    }
}
