/*
 * RecyclerView adapter that shows channel rows with a name, a Glide-loaded icon and a check mark
 * for at most one selected row. updateChannels replaces the rows and preselects the one matching a
 * bound channel id. A tap moves the selection, redraws every row and reports the new position and
 * channel id to the listener. selectedPosition is the shared state read by bind, onClick and
 * getSelectedChannelId.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyChannelListAdapter extends RecyclerView.Adapter {

    public List<VerifyBean.ChannelBean> channels = new ArrayList<>();
    /**
     * Index into channels of the checked row; -1 means no row shows the selected icon.
     */
    public int selectedPosition = -1;

    //ui
    public RequestManager glideManager;
    //callback
    public OnChannelSelectListener channelSelectListener;

    /**
     * One RequestManager bound to the given context is reused for every icon load in bind.
     */
    public VerifyChannelListAdapter(Context context) {
        glideManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.auth_verify_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void updateChannels(List<VerifyBean.ChannelBean> channels, int bindChannelId) {
        // A null list leaves the current rows and selection untouched.
        if (channels == null) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        selectPositionByChannelId(bindChannelId);
        notifyDataSetChanged();
    }

    /**
     * Sets selectedPosition to the index of the first channel whose channelID equals
     * bindChannelId, e.g. ids [3, 7, 9] with bindChannelId 7 gives 1; with no match,
     * selectedPosition keeps its earlier value.
     */
    public final void selectPositionByChannelId(int bindChannelId) {
        int position = 0;
        for (VerifyBean.ChannelBean c: channels) {
            if (c.channelID == bindChannelId) {
                selectedPosition = position;
                break;
            }
            position++;
        }
    }

    /**
     * Redraws all rows so no check mark remains; getSelectedChannelId then returns 0.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //ui
        public ImageView icon;
        public TextView name;
        public ImageView checkbox;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_icon);
            name = v.findViewById(R.id.tv_name);
            checkbox = v.findViewById(R.id.iv_checkbox);
            v.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean channel = channels.get(position);
            name.setText(channel.channelName);
            glideManager.load(channel.icon).into(icon);
            checkbox.setImageResource(position == selectedPosition ? R.drawable.auth_btn_check_select : R.drawable.auth_btn_check_unselect);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected does nothing, so the listener is not told
            // twice about the same choice.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }
            selectedPosition = getAdapterPosition();
            // A full refresh is needed so the previously checked row is rebound and loses its
            // check mark.
            notifyDataSetChanged();
            if (channelSelectListener != null) {
                int channelId = getSelectedChannelId();
                channelSelectListener.onChannelSelected(selectedPosition, channelId);
            }
        }

    }

    /**
     * Walks the list to the selectedPosition index and returns that channel's id, e.g.
     * selectedPosition 2 over ids [3, 7, 9] gives 9; when selectedPosition is -1 or past the end,
     * the loop never matches and 0 is returned.
     */
    public int getSelectedChannelId() {
        int channelId = 0;
        int position = 0;
        for (VerifyBean.ChannelBean c : channels) {
            if (position == selectedPosition) {
                channelId = c.channelID;
                break;
            }
            position++;
        }
        return channelId;
    }

    public interface OnChannelSelectListener {
        void onChannelSelected(int position, int channelId);
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        channelSelectListener = listener;
    }

}
