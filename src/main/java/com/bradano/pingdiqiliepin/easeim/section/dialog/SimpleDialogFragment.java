package com.bradano.pingdiqiliepin.easeim.section.dialog;

import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

/**
 * A question with cancel and confirm buttons, e.g. "delete this message?".
 */
public class SimpleDialogFragment extends DemoDialogFragment {

    public static class Builder extends DemoDialogFragment.Builder {
        public Builder(BaseActivity context) {
            super(context);
        }

        @Override
        protected DemoDialogFragment getFragment() {
            return new SimpleDialogFragment();
        }
    }
}
