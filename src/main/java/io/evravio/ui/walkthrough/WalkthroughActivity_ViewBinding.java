/*
 * Binds the walkthrough views to the target activity's public fields, and routes clicks on three
 * of them to the activity's click methods. Each lookup goes through ViewBindingUtils with a text
 * naming the field, and the method where there is one. Get Started, Skip and Next are each found
 * once as plain Views, cast for the field, and kept so that unbind can detach their listeners. The
 * constructor needs a source view that already contains every listed id.
 */
package io.evravio.ui.walkthrough;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class WalkthroughActivity_ViewBinding implements Unbinder {
    /**
     * The only views kept, because only these carry listeners that refer to the target.
     */
    public View skipView;
    public View nextView;
    public View getStartedView;

    public WalkthroughActivity_ViewBinding(final WalkthroughActivity target, View source) {

        target.mImgDot1 = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_dot1, "field 'mImgDot1'", ImageView.class);
        target.mImgDot2 = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_dot2, "field 'mImgDot2'", ImageView.class);
        target.mImgDot3 = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_dot3, "field 'mImgDot3'", ImageView.class);
        target.mImgDot4 = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_dot4, "field 'mImgDot4'", ImageView.class);
        target.mImgDot5 = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_dot5, "field 'mImgDot5'", ImageView.class);

        View view;
        // Looked up as a plain View first, so the same reference can be cast for the field and
        // also kept for unbind.
        view = ViewBindingUtils.findRequiredView(source, R.id.btn_get_started, "field 'mBtnGetStarted' and method 'onClickGetStarted'");
        target.mBtnGetStarted = ViewBindingUtils.castView(view, R.id.btn_get_started, "field 'mBtnGetStarted'",
                Button.class);
        getStartedView = view;
        // doClick forwards every click to the activity's handler.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override public void doClick(View clicked) {
                target.onClickGetStarted();
            }
        });

        // The pager is bound without a listener. Page changes are handled by the listener added in
        // the activity's onCreate.
        target.mViewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

        view = ViewBindingUtils.findRequiredView(source, R.id.txt_skip, "field 'mTxtSkip' and method 'onClickSkip'");
        target.mTxtSkip = ViewBindingUtils.castView(view, R.id.txt_skip, "field 'mTxtSkip'", TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override public void doClick(View clicked) {
                target.onClickSkip();
            }
        });

        view = ViewBindingUtils.findRequiredView(source, R.id.txt_next, "field 'mTxtNext' and method 'onClickNext'");
        target.mTxtNext = ViewBindingUtils.castView(view, R.id.txt_next, "field 'mTxtNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override public void doClick(View clicked) {
                target.onClickNext();
            }
        });
        // Bound as a field only, with no click handling.
        target.mSkipLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.skip_layout, "field 'mSkipLayout'", RelativeLayout.class);
    }

    /**
     * Removes the click listeners, so the views stop holding the target.
     */
    @Override
    public void unbind() {
        // The fields are cleared after their listeners, so a second call to unbind would throw a
        // NullPointerException. The target's view fields are left set.
        getStartedView.setOnClickListener(null);
        getStartedView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
