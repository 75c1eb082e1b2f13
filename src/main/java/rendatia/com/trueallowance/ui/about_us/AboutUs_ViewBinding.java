/*
 * Wires the about screen's views to its fields, routes taps on six views into its onViewClicked
 * handler, and undoes all of this on unbind. The constructor looks up each view by id in source
 * and fails fast if one is missing or of the wrong type. It stores each view both on the target
 * and in a private field, then installs a debouncing click listener. unbind clears the target's
 * fields first, then uses the private references to detach each listener.
 */
package rendatia.com.trueallowance.ui.about_us;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;

public class AboutUs_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity; it is set to null on unbind, which is how a
     * second call is detected.
     */
    private AboutUs target;

    /**
     * Private copies of the clickable views let unbind remove their listeners even after the
     * target's own fields have been nulled.
     */
    private View faqView;
    private View codeOfConductView;
    private View requestHelpView;
    private View termsView;
    private View privacyView;
    private View contentView;

    @UiThread
    public AboutUs_ViewBinding(final AboutUs target, final View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // Toolbar; the quoted string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // The lookup and cast are split here because the same view object is needed both for the
        // field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onViewClicked'");
        target.faq = Utils.castView(view, R.id.faq, "field 'faq'", LinearLayout.class);
        faqView = view;
        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // handled, so a quick double tap does not launch the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'onViewClicked'");
        target.terms = Utils.castView(view, R.id.terms, "field 'terms'", LinearLayout.class);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
        target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", LinearLayout.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_of_conduct, "field 'codeOfConduct' and method 'onViewClicked'");
        target.codeOfConduct = Utils.castView(view, R.id.code_of_conduct, "field 'codeOfConduct'", LinearLayout.class);
        codeOfConductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.request_help, "field 'requestHelp' and method 'onViewClicked'");
        target.requestHelp = Utils.castView(view, R.id.request_help, "field 'requestHelp'", LinearLayout.class);
        requestHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The content container gets a listener too, so its taps also reach onViewClicked, where
        // that case does nothing.
        view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", LinearLayout.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method clear it;
        // a second call finds null and throws.
        final AboutUs target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.faq = null;
        target.terms = null;
        target.privacy = null;
        target.codeOfConduct = null;
        target.requestHelp = null;
        target.content = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which captures the target activity.
        faqView.setOnClickListener(null);
        faqView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        codeOfConductView.setOnClickListener(null);
        codeOfConductView = null;
        requestHelpView.setOnClickListener(null);
        requestHelpView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
