/*
 * Shows a long toast whose text is styled over its whole length with a 13sp size, white letters
 * and a black background; when the toast still has a default view, that view is padded and given a
 * drawable background. A null context or message shows nothing.
 */
package com.bradano.pingdiqiliepin.common.weiget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil;

public class ToastUtil {
   public static void showToast(Context context,String message){
       if (context==null||message==null){
           return;
       }
       // Any exception while building or showing the toast is printed and swallowed, so callers
       // never see a failure and no toast appears.
       try {
           Toast toast= Toast.makeText(context,message,Toast.LENGTH_LONG);
           SpannableString spannableString=new SpannableString(message);
           // The size is converted from 13sp to pixels first, which is why the span's dip flag is
           // false.
           spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.sp2px(context,13),false),0,message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.WHITE);
           spannableString.setSpan(foregroundColorSpan,0,message.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           BackgroundColorSpan backgroundColorSpan=new BackgroundColorSpan(Color.BLACK);
           spannableString.setSpan(backgroundColorSpan,0,message.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           View view=toast.getView();
           // Text toasts have no view of their own from Android 11 on: they show the text alone.
           if (view!=null){
           view.setPadding(30,30,30,30);
           view.setBackgroundResource(R.drawable.black_background_b_10r);
           toast.setView(view);
           }
           toast.setText(spannableString);
           toast.show();
       }catch (Exception e){
           e.printStackTrace();
       }

   }
}
