/*
 * Shows a non-cancelable notice that a user is muted, with one OK button that calls
 * MuteListener.onConfirmed and then dismisses. onCreate runs FragmentInjector before the base
 * onCreate. onCreateDialog builds both texts from LanguageManagerUseCase: a message with the user
 * name from the "EXTRA_USER" argument filled in, and a detail line with an icon placed at a
 * "mute_icon" marker. Callers must supply arguments that contain "EXTRA_USER".
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import core.FragmentInjector;
import app.core.AppLog;
import core.BaseDialogFragment;

public class MuteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.txt_ok)
    public TextView mTxtOk;

    @BindView(R.id.txt_mute_detail_msg)
    public TextView mTxtMuteDetailMsg;

    public MuteListener callback;
    @BindView(R.id.txt_mute_msg)
    public TextView mTxtMuteMsg;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mute_msg, null, false);
            ButterKnife.bind(this, view);
            LanguageManagerUseCase languageManagerUseCase = ((App) getActivity().getApplicationContext()).getAppComponent().getLanguageManagerUseCase();
            mTxtOk.setText(languageManagerUseCase.getTextForKey(26));
            // The "{user_name}" placeholder in the template is replaced with the "EXTRA_USER"
            // argument, escaped so the name is shown as it is and not read as markup.
            String text = languageManagerUseCase.getTextForKey(24).replace("{user_name}", Html.escapeHtml(getArguments().getString("EXTRA_USER")));
            // BufferType.SPANNABLE keeps the styling parsed from the HTML as spans in the
            // TextView.
            mTxtMuteMsg.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

            String temp = languageManagerUseCase.getTextForKey(25);
            ImageSpan imageSpan = new ImageSpan(getContext(), R.mipmap.icon_hide_green_small);
            // The text before the first "mute_icon" marker sets where the icon goes. If the
            // template has no marker, split[0] is the whole template. The split works on the raw
            // template, while spannable holds the text after HTML parsing.
            String[] split = temp.split("mute_icon");
            String firstString = split[0];
            Spanned spanned = Html.fromHtml(temp);
            SpannableString spannable = new SpannableString(spanned);
            // Draw the icon over the "mute_icon" placeholder
            try {
                // With a 12-character prefix, the icon span covers indices 11 through 21, because
                // the end index 22 is exclusive. Any exception, such as an end index past the text
                // length, is logged and the text is shown without the icon.
                if (spannable.length() > 0)
                    spannable.setSpan(imageSpan, firstString.length() - 1,
                            firstString.length() + 10, 0);
            } catch (Exception ex) {
                AppLog.log("MUTE:" + ex.toString());
            }
            mTxtMuteDetailMsg.setText(spannable);
            return new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setView(view).create();
        } else {
            return null;
        }
    }

    @OnClick(R.id.txt_ok)
    public void onClickOk() {
        // callback is a public field with no setter in this class, so it must be assigned before
        // OK is tapped.
        callback.onConfirmed();
        getDialog().dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject is called before super.onCreate, so it runs ahead of the base class's creation
        // logic.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }


    public interface MuteListener {

        void onConfirmed();

    }
}
