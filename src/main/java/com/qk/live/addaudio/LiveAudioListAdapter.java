/*
 * Binds LiveAudioBean rows for one add-audio tab. Online rows show the server fields and load the
 * cover image, while local rows show title, artist and duration with a default cover. Taps on the
 * play controls report code 1 and taps on the add area report code 0 through onClickListener,
 * which LiveAudioFragment's SizeListener reads. Partial redraws arrive as integer payloads, each
 * of which updates one part of the row.
 */
package com.qk.live.addaudio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.ImageLoader;
import unnamed.LiveLog;

public class LiveAudioListAdapter extends RecyclerViewAdapter<LiveAudioBean> {

    /**
     * Set in the constructor; it picks which fields convert shows.
     */
    public boolean isOnline = false;

    public LiveAudioListAdapter(Context mContext, boolean isOnline) {
        super(mContext);
        this.isOnline = isOnline;
    }

    @Override
    public int getItemViewLayoutId(int position, LiveAudioBean item) {
        return R.layout.live_item_addaudio;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read, and it is cast to int, so callers must post Integer
        // payloads. With no payload, the row gets the full two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LiveAudioBean item = getItem(position);
            int payload = (int) payloads.get(0);
            LiveLog.d(TAG, "onBindViewHolder " + position + " " + payload);
            // Codes: 1 sets the add area from state and isSelected, 2 shows pause or start from
            // isPlaying, 3 forces the pause icon, 6 forces the start icon, and 7 shows the add
            // area with the isAddLive icon.
            switch (payload) {
                case 1:
                    if (item.state == 1) {
                        holder.setVisibility(R.id.v_audio_add, View.GONE);
                    } else if (item.state == 2) {
                        holder.setVisibility(R.id.v_audio_add, View.VISIBLE);
                    }
                    ((ImageView) holder.getView(R.id.iv_audio_add)).setImageResource(item.isSelected ? R.drawable.live_ic_add_audio_select : R.drawable.live_ic_add_audio_add);
                    break;
                case 2:
                    ((ImageView) holder.getView(R.id.iv_audio_control)).setImageResource(item.isPlaying() ? R.drawable.live_ic_add_audio_pause : R.drawable.live_ic_add_audio_start);
                    break;
                case 6:
                    ((ImageView) holder.getView(R.id.iv_audio_control)).setImageResource(R.drawable.live_ic_add_audio_start);
                    break;
                case 3:
                    ((ImageView) holder.getView(R.id.iv_audio_control)).setImageResource(R.drawable.live_ic_add_audio_pause);
                    break;
                case 7:
                    holder.getView(R.id.v_audio_add).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_audio_add)).setImageResource(item.isAddLive?R.drawable.live_ic_add_audio_select:R.drawable.live_ic_add_audio_add);
                    break;
            }
        }
    }

    /**
     * Draws a whole row. On both tabs, the add and control icons come from isAddLive and
     * isPlaying, the same as payloads 7 and 2.
     */
    @Override
    public void convert(RecyclerViewHolder holder, LiveAudioBean item, int position) {
        if (isOnline) {
            holder.setText(R.id.tv_audio_title, item.name);
            holder.setText(R.id.tv_audio_author, item.author_name);
            holder.setText(R.id.tv_audio_duration, DateFormatter.formatDuration(item.time));
            SimpleDraweeView iv = (SimpleDraweeView) holder.getView(R.id.iv_audio_cover);
            ImageLoader.setPlaceholder(iv, R.drawable.live_ic_add_audio_music_default);
            ImageLoader.loadImage(iv, item.cover);
        } else {
            holder.setText(R.id.tv_audio_title, item.getTitle());
            holder.setText(R.id.tv_audio_author, item.getArtist());
            holder.setText(R.id.tv_audio_duration, DateFormatter.formatDuration(item.getDuration()));
            holder.setVisibility(R.id.v_audio_add, View.VISIBLE);

            SimpleDraweeView iv = (SimpleDraweeView) holder.getView(R.id.iv_audio_cover);
            iv.setActualImageResource(R.drawable.live_ic_add_audio_music_default);
        }

        ((ImageView) holder.getView(R.id.iv_audio_add)).setImageResource(item.isAddLive ? R.drawable.live_ic_add_audio_select : R.drawable.live_ic_add_audio_add);
        ((ImageView) holder.getView(R.id.iv_audio_control)).setImageResource(item.isPlaying() ? R.drawable.live_ic_add_audio_pause : R.drawable.live_ic_add_audio_start);

        // The listeners capture the position passed to convert, which the fragment treats as a
        // data index.
        holder.getView(R.id.iv_audio_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(position, 1);
            }
        });

        holder.getView(R.id.v_audio_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(position, 1);
            }
        });
        holder.getView(R.id.v_audio_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(position, 0);

            }
        });
    }

}
