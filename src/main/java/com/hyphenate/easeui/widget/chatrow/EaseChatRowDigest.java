/*
 * Shows a message that is not text as its one-line summary in a chat bubble. The base constructor
 * calls onInflateView and then onFindViewById, so the layout and contentView exist before
 * setUpView calls onSetUpView to write the summary. The status callbacks then switch the progress
 * bar and the status icon on or off.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * Row for messages that are not text (pictures, videos, ...): the bubble shows their one-line
 * summary, such as "[图片]".
 */
public class EaseChatRowDigest extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowDigest(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Both layouts are searched for the same ids afterwards, so this one class serves sent and
        // received rows.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_message
                : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        // hide skips any of these ids that the inflated layout lacks.
        hide(R.id.bubble_job_c);
        hide(R.id.bubble_cert_c);
    }

    private void hide(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseCommonUtils.getMessageDigest(message, context));
    }

    @Override
    protected void onMessageSuccess() {
        setStatus(GONE, GONE);
    }

    @Override
    protected void onMessageError() {
        setStatus(GONE, VISIBLE);
    }

    @Override
    protected void onMessageCreate() {
        setStatus(VISIBLE, GONE);
    }

    @Override
    protected void onMessageInProgress() {
        setStatus(VISIBLE, GONE);
    }

    /**
     * Created and in-progress messages show only the spinner, failed ones only the status icon,
     * and sent ones neither.
     */
    private void setStatus(int progressVisibility, int statusVisibility) {
        if (progressBar != null) {
            progressBar.setVisibility(progressVisibility);
        }
        if (statusView != null) {
            statusView.setVisibility(statusVisibility);
        }
    }
}
