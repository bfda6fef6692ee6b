/*
 * Feeds a list view with notice titles fetched from the server in pages of 10, adding each page to
 * the end as it arrives. The constructor asks for the first page, and getView asks for the next
 * one when it binds the last loaded row. loadNotices skips the request while one is pending or
 * after the last page has been seen. Replies arrive in NoticeResultListener, which appends the
 * records, advances count and posts a refresh to handler. Taps on a row reach the listener set
 * here through NoticeItemClickListener.
 */
package com.mirimex.mirimex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.mirimex.mirimex.server.HzRecord;

import java.util.ArrayList;

/**
 * A custom adapter class implemented for displaying notice text in
 * a listview for the Notice list page.
 */
public final class NoticeAdapter extends BaseAdapter {
   private final String tag = "NoticeAdapter";
   private LayoutInflater inflater = null;
   private Activity activity;
   private Context appContext;
   /**
    * Holds the loaded HzRecord items in arrival order. count tracks their number and is also the
    * offset for the next request.
    */
   ArrayList notices;
   int count = 0;
   boolean isLastPage = false;
   volatile boolean isLoading = false; // a page has been asked for and not answered yet
   /**
    * Created on the thread that builds the adapter, so refreshes posted by the result listener run
    * on that thread's looper.
    */
   Handler handler  = new Handler();
   NoticeClickListener listener;

   public final void setListener(NoticeClickListener l) {
        listener = l;
   }

   public NoticeAdapter(Context context) {
      super();
      // The context must be an Activity, or this cast throws.
      activity = (Activity) context;
      appContext = context.getApplicationContext();

      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      notices = new ArrayList();
      loadNotices();

   }

    @Override
    public final int getCount() {
       return count;
    }

    @Override
    public final Object getItem(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
       return position;
    }

    @Override
    public final View getView(
                final int position,
                View      convertView,
                ViewGroup parent) {

        ViewHolder holder = null;

        View vi = convertView;
        if (vi != null) {
            holder = (ViewHolder) vi.getTag();
        }

        // A recycled view without a ViewHolder tag is inflated again instead of being reused.
        if (vi == null || holder == null) {
            vi = inflater.inflate(R.layout.view_notice_list_item, null);

            holder = new ViewHolder();
            holder.itemView = vi;
            holder.noText = (TextView) vi.findViewById(R.id.no_textview);
            holder.titleText = (TextView) vi.findViewById(R.id.title_textview);

            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder) vi.getTag();
        }

        if (holder != null) {
            final HzRecord record = (HzRecord) notices.get(position);

            // Row numbers start at 1, so position 0 shows "1".
            holder.noText.setText("" + (position + 1));
            holder.titleText.setText(record.title);

            holder.itemView.setOnClickListener(new NoticeItemClickListener(this, position, record));

            // Load the next page once the last item is shown.
            if (position == (count - 1)) {
               loadNotices();
            }
        }

        return vi;
    }

    private void loadNotices() {
       DebugLog.logTagged(tag, "getList, mIsLastPage: " + isLastPage);

       // These checks stop repeated requests when the last row is bound again before a reply
       // arrives, or after a short page has ended the list.
       if (isLastPage || isLoading) return;
       isLoading = true;

       // Requests up to 10 notices, starting at the number already loaded.
       MiriMexServerApi.getInstance(appContext).getNotices(count, 10,
          new NoticeResultListener(this));
    }
}
