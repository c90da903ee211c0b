package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseDateUtils;

import java.util.Date;

/**
 * One message row of the chat list. A subclass inflates its layout (sent or received), finds its
 * views and fills them from the message; this base shows the time above the bubble, the sending
 * state, and reports taps and long presses on the bubble.
 */
public abstract class EaseChatRow extends LinearLayout {
    /** Rows closer in time than this to the previous message show no time of their own. */
    private static final long TIME_GAP = 5 * DateUtils.MINUTE_IN_MILLIS;

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected Object adapter;
    /** True for a row showing a message the user sent. */
    protected boolean showSenderType;

    protected TextView timeStampView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    private OnRowClickListener rowClickListener;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.showSenderType = isSender;
        initView();
    }

    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.showSenderType = message.direct() == EMMessage.Direct.SEND;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        onInflateView();
        timeStampView = findViewById(R.id.timestamp);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        onFindViewById();
    }

    public boolean isSender() {
        return showSenderType;
    }

    /**
     * Binds the row to a message. previous is the message above it, or null for the first row.
     */
    public void setUpView(EMMessage message, int position, EMMessage previous, OnRowClickListener listener) {
        this.message = message;
        this.position = position;
        this.rowClickListener = listener;
        setTimestamp(previous);
        onSetUpView();
        setClickListener();
        onViewUpdate();
    }

    private void setTimestamp(EMMessage previous) {
        if (timeStampView == null) {
            return;
        }
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            timeStampView.setText(EaseDateUtils.getTimestampString(context, new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                if (rowClickListener != null) {
                    rowClickListener.onBubbleClick(message);
                }
            });
            bubbleLayout.setOnLongClickListener(v -> rowClickListener != null
                    && rowClickListener.onBubbleLongClick(v, message));
        }
    }

    /** Shows the sending state of the message. */
    protected void onViewUpdate() {
        switch (message.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected void onMessageCreate() {
    }

    protected void onMessageSuccess() {
    }

    protected void onMessageError() {
    }

    protected void onMessageInProgress() {
    }

    public interface OnRowClickListener {
        void onBubbleClick(EMMessage message);

        boolean onBubbleLongClick(View v, EMMessage message);
    }
}
