/*
 * Shows a list of member invitations that the user can tick on or off, with localized texts and OK
 * and Cancel buttons. newInstance stores the analytics instance and the list in static fields and
 * also serializes the list into the arguments. onCreateDialog reads the list back into the static
 * field, fills the texts from LanguageManagerUseCase, logs a screen view and attaches an
 * InvitationAdapter. Item clicks flip the selected flag on the matching MemberInvitation and
 * refresh the adapter. OK logs an event and calls InviteListener.onConfirmed, while Cancel logs a
 * different event and only dismisses.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.MemberInvitation;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import core.InvitationAdapter;
import core.BaseDialogFragment;

public class InviteMemberDialogFragment extends BaseDialogFragment {

    public static final String TAG = InviteMemberDialogFragment.class.getSimpleName();
    /**
     * analytics and invitations are static. analytics is set only by newInstance; invitations are
     * kept in the arguments bundle and taken from there each time the dialog is created.
     */
    public static FirebaseAnalytics analytics;

    @BindView(R.id.userList)
    public ListView mUserList;

    @BindView(R.id.subText)
    public TextView mTxtDesc;

    @BindView(R.id.btnOk)
    public Button mBtnOk;

    @BindView(R.id.btnCancel)
    public TextView mBtnCancel;

    public InviteListener callback;
    /**
     * Shared by every instance. onItemClicked indexes into it by row position, so it must be the
     * same list that the adapter shows.
     */
    public static ArrayList<MemberInvitation> invitations;

    /**
     * The ListView row position is used directly as an index into invitations, which matches
     * because the adapter is built from that same list. A selected item at position 2 becomes
     * unselected, and notifyDataSetChanged then redraws the rows.
     */
    public static void onItemClicked(InvitationAdapter adapter, AdapterView<?> parent,
                                     View view, int position, long id) {
        MemberInvitation item = invitations.get(position);
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();
    }

    public static InviteMemberDialogFragment newInstance(FirebaseAnalytics firebase, ArrayList<MemberInvitation> invitationsList) {
        analytics = firebase;
        invitations = invitationsList;
        InviteMemberDialogFragment fragment = new InviteMemberDialogFragment();
        Bundle args = new Bundle();
        // Arguments are restored with a recreated fragment, so the list is kept there as well as
        // in the static field.
        args.putSerializable("EXTRA_INVITATIONS", invitationsList);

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
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.one_care_screen, null, false);
            ButterKnife.bind(this, view);
            // Reloads the static field from the arguments, so the adapter below and onItemClicked
            // work on the same list object.
            invitations = (ArrayList<MemberInvitation>) getArguments().getSerializable("EXTRA_INVITATIONS");
            LanguageManagerUseCase languageManagerUseCase = ((App) getActivity().getApplicationContext()).getAppComponent().getLanguageManagerUseCase();
            AnalyticsHelper.logScreen(analytics, "View_OneShare", TAG);
            // The button labels and the HTML description are looked up by key from the language
            // use case.
            mBtnOk.setText(languageManagerUseCase.getTextForKey(73));
            mBtnCancel.setText(languageManagerUseCase.getTextForKey(74));
            // The Html.fromHtml overload that takes a mode flag exists only from API level N.
            // Older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mTxtDesc.setText(Html.fromHtml(languageManagerUseCase.getTextForKey(72),
                        Html.FROM_HTML_MODE_COMPACT));
            else
                mTxtDesc.setText(Html.fromHtml(languageManagerUseCase.getTextForKey(72)));
            // LinkMovementMethod makes links in the HTML description respond to taps.
            mTxtDesc.setMovementMethod(LinkMovementMethod.getInstance());
            InvitationAdapter invitationAdapter = new InvitationAdapter(getActivity(), invitations);
            mUserList.setAdapter(invitationAdapter);
            // The lambda captures this adapter so that the static handler can refresh it after
            // toggling an item.
            mUserList.setOnItemClickListener((parent, v, position, id) -> onItemClicked(invitationAdapter, parent, v, position, id));

            return new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setView(view).create();
        } else {
            return null;
        }
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        // Cancel logs its event and dismisses without calling the callback.
        AnalyticsHelper.logEvent(analytics, "View_OneShare", "Command_OneShare_No");
        getDialog().dismiss();
    }

    @OnClick(R.id.btnOk)
    public void onClickOk() {
        AnalyticsHelper.logEvent(analytics, "View_OneShare", "Command_OneShare_Yes");
        // onConfirmed carries no data. The user's choices exist only as the selected flags on the
        // shared MemberInvitation objects.
        callback.onConfirmed();
        getDialog().dismiss();
    }


    public void setCallback(InviteListener callback) {
        this.callback = callback;
    }

    public interface InviteListener {
        void onConfirmed();
    }

}
