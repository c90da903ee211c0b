package com.bradano.pingdiqiliepin.common.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil;
import com.bradano.pingdiqiliepin.common.weiget.LoadingDialog;

/**
 * Base of the app's fragments, the fragment side of MBaseActivity: the headhunter service, the
 * first-run flag, the loading dialog and optional EventBus registration while the fragment lives.
 */
public class BaseFragment extends Fragment {
    /** Service on the headhunter base URL (Constant.url_local_lietou). */
    public RetrofitHttpService retrofitHttpServiceLietou;
    public LoadingDialog loading_dialog = null;
    /** The "FIRST" flag of the "Sysini1" settings, read when the fragment is created. */
    public boolean user_first = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user_first = new ShareUtil(requireContext(), "Sysini1").GetStatus("FIRST");
        retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService.class);
        // onDestroy repeats this check to unregister, so the override must return the same value
        // for the whole lifetime.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        onDialogEnd();
    }

    /** Defaults to false. Subclasses return true to receive EventBus events while created. */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Shows the loading dialog over the hosting activity (replacing an earlier one); it closes by
     * itself after 15 seconds at the latest.
     */
    public void onDialogStart() {
        if (getActivity() == null) {
            return;
        }
        onDialogEnd();
        loading_dialog = new LoadingDialog(getActivity());
        loading_dialog.show();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::onDialogEnd, 15000);
    }

    public void onDialogEnd() {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
            loading_dialog = null;
        }
    }
}
