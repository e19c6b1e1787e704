/*
 * Shows an incoming AppMessage with its sender, text, time and app, and lets the user type a reply
 * that is passed to ReplyListener.onReplySent. newInstance keeps the message in a static field,
 * which onCreateDialog reads to fill the views. A HeightLimitListener caps the text area at a
 * share of the screen height. The Send view and the keyboard's send action each pass the trimmed
 * reply and then dismiss, while Close only dismisses. newInstance must run before the dialog is
 * created, and setCallback must run before a reply is sent.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.utils.views.CustomEditText;

import app.core.AppIcons;
import app.core.AppHelper;
import core.DateFormatter;
import core.BaseDialogFragment;

public class ReplyDialogFragment extends BaseDialogFragment {

    public static final String TAG = ReplyDialogFragment.class.getSimpleName();
    @BindView(R.id.textZone)
    public LinearLayout mLytText;

    @BindView(R.id.txtMessage)
    public TextView mTxtMessage;

    @BindView(R.id.txtTitle)
    public TextView mTxtUserName;

    @BindView(R.id.txtAppName)
    public TextView mTxtAppName;

    @BindView(R.id.texttime)
    public TextView mTxtTime;

    @BindView(R.id.txtClose)
    public TextView mTxtClose;

    @BindView(R.id.imgProfile)
    public CircleImageView mImgProfile;
    @BindView(R.id.imgApp)
    public CircleImageView mImgApp;
    @BindView(R.id.edtMessage)
    public CustomEditText mEdtMessage;

    public ReplyListener callback;

    /**
     * This field is static, so the latest newInstance call decides which message any instance
     * shows when its dialog is created.
     */
    public static AppMessage message;

    public static ReplyDialogFragment newInstance(AppMessage appMessage) {
        message = appMessage;
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.reply_dialog_view, null, false);
            ButterKnife.bind(this, view);
            LanguageManagerUseCase languageManagerUseCase = ((App) getActivity().getApplicationContext()).getAppComponent().getLanguageManagerUseCase();
            mEdtMessage.setHint(languageManagerUseCase.getTextForKey(40));
            // Event_Icon is shown first. It is replaced below when a stored bitmap exists for the
            // message id.
            mImgProfile.setImageBitmap(message.Event_Icon);

            mTxtUserName.setText(message.Event_Headline.trim());


            // A null or empty Email_Body shows Event_Text alone. Otherwise the trimmed body
            // follows after a blank line, so "Hi" and " See you " give "Hi\n\nSee you".
            if (message.Email_Body == null || message.Email_Body.equals(""))
                mTxtMessage.setText(message.Event_Text);
            else
                mTxtMessage.setText(message.Event_Text + "\n" + "\n" + message.Email_Body.trim());

            mTxtTime.setText(DateFormatter.format("hh:mm a", message.Event_Timestamp));
            mTxtAppName.setText(AppHelper.getAppName(getContext(), message.packageName));
            // The listener runs on layout passes of the text zone and shrinks the zone when it is
            // taller than the cap.
            mLytText.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLimitListener(getContext(), mLytText));

            // The bitmap is looked up with the message id turned into a string key. A null result
            // keeps the image set earlier.
            Bitmap bitmap = AppIcons.loadBitmap(getContext(), String.valueOf(message.id));
            Drawable icon = AppIcons.getAppIcon(getContext(), message.packageName);

            if (bitmap != null)
                mImgProfile.setImageBitmap(bitmap);

            // A null app icon leaves mImgApp showing whatever the layout set.
            if (icon != null)
                mImgApp.setImageDrawable(icon);


            return new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setView(view).create();
        } else {
            return null;
        }

    }

    public void setCallback(ReplyListener callback) {
        this.callback = callback;
    }

    /**
     * Only IME_ACTION_SEND sends the reply and dismisses. The return value is true only for
     * IME_ACTION_DONE, so the send action is reported as not handled, and other actions do nothing
     * here.
     */
    @OnEditorAction(R.id.edtMessage)
    public boolean onEditorAction(final EditText edit, int id, final KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEND) {
            callback.onReplySent(mEdtMessage.getText().toString().trim());
            getDialog().dismiss();
        }
        return id == EditorInfo.IME_ACTION_DONE;
    }

    @OnClick(R.id.txtClose)
    public void onClickCancel() {
        getDialog().dismiss();
    }

    @OnClick(R.id.txtSend)
    public void onClickSend() {
        // The trimmed text goes to the listener even when it is empty, and the dialog is dismissed
        // afterwards.
        callback.onReplySent(mEdtMessage.getText().toString().trim());
        getDialog().dismiss();
    }

    public interface ReplyListener {

        void onReplySent(String message);

    }

    // 30% of the screen height
    public final int computeMaxHeight(Context context) {
        // The display metrics give the screen height in pixels, and the cast truncates the
        // product: 2000 px gives 600, and 1999 px gives 599.7, which becomes 599.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return (int) (metrics.heightPixels * 0.3);
    }

    /**
     * Computes the cap once, in its constructor, from the given context's display, and compares
     * the view's height against it on each global layout callback.
     */
    public class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public View view;
        public int maxHeight;

        public HeightLimitListener(Context context, View view) {
            this.view = view;
            maxHeight = computeMaxHeight(context);
        }

        @Override
        public void onGlobalLayout() {
            int height = this.view.getHeight();
            // The height is only ever lowered. With a 600 px cap, a 900 px zone gets height 600,
            // while a 400 px zone is left alone. The new value is written into the view's existing
            // LayoutParams.
            if (height > maxHeight)
                this.view.getLayoutParams().height = maxHeight;
        }
    }
}
