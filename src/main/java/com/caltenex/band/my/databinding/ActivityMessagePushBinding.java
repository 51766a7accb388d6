/*
 * Holds the back button, master notification switch and message list of the message-push layout,
 * each found once from the root. MessagePushActivity reads these views through its binding field.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltenex.band.colmi_fit.R;

public final class ActivityMessagePushBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvBack;
    public final SwitchCompat swNotification;
    public final RecyclerView rvMessage;

    private ActivityMessagePushBinding(View rootView) {
        this.rootView = rootView;
        tvBack = rootView.findViewById(R.id.tv_back);
        swNotification = rootView.findViewById(R.id.sw_notification);
        rvMessage = rootView.findViewById(R.id.rv_message);
    }

    public static ActivityMessagePushBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root comes back unattached, so the caller must set it as content or add it to a
        // parent.
        return bind(inflater.inflate(R.layout.activity_message_push, parent, false));
    }

    public static ActivityMessagePushBinding bind(View rootView) {
        return new ActivityMessagePushBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
