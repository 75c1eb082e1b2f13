/*
 * Wires the Users_Profile screen to its layout. The constructor looks up each required view by id
 * and stores it in a field of the target. It also attaches debouncing click listeners that route
 * the favourite, travel, info, settings and message views to the target's handlers. These five
 * clickable views are also kept here because unbind must remove their listeners after it nulls
 * every bound field. A binding can be unbound once, and a second unbind throws.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.util.EmptyRecyclerView;
import rendatia.com.trueallowance.util.StateAppBarLayout;

import me.relex.circleindicator.CircleIndicator;

public class Users_Profile_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private Users_Profile target;

    /**
     * Kept only so unbind can detach this view's click listener; the same holds for the four view
     * fields below.
     */
    private View favouriteView;

    private View travelView;

    private View infoView;

    private View settingsView;

    private View messageView;

    @UiThread
    public Users_Profile_ViewBinding(final Users_Profile target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found first, then cast into a field where
        // one exists, stored for unbind and given its listener.
        View view;
        // findRequiredViewAsType fails at once if the id is missing from source or the view has
        // another type, and the quoted field name only labels that error.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocation'", TextView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
        target.mBioTitle = Utils.findRequiredViewAsType(source, R.id.tv_bio_title, "field 'mBioTitle'", TextView.class);
        target.mBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'mBio'", TextView.class);
        target.mPerfectRelationship = Utils.findRequiredViewAsType(source, R.id.tv_perfect_relationship, "field 'mPerfectRelationship'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The description names both the field and the click method, so a missing view reports
        // everything that depended on it.
        view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'mFavorite' and method 'onFavouriteClicked'");
        target.mFavorite = Utils.castView(view, R.id.iv_favourite, "field 'mFavorite'", ImageView.class);
        favouriteView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive together, so rapid taps
        // reach onFavouriteClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavouriteClicked();
            }
        });
        // Button lookups go through findRequiredView and then castView, so a wrong view type is
        // reported against the field name.
        view = Utils.findRequiredView(source, R.id.btn_travel, "field 'mTravel' and method 'onPageChanged'");
        target.mTravel = Utils.castView(view, R.id.btn_travel, "field 'mTravel'", Button.class);
        travelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Travel and info share onPageChanged and pass the clicked view, so the target
                // tells the two buttons apart by that view.
                target.onPageChanged(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_info, "field 'mInfo' and method 'onPageChanged'");
        target.mInfo = Utils.castView(view, R.id.btn_info, "field 'mInfo'", Button.class);
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPageChanged(p0);
            }
        });
        // The settings field is named mSetings on the target, and the description strings use the
        // same spelling.
        view = Utils.findRequiredView(source, R.id.iv_settings, "field 'mSetings' and method 'onSettingsClicked'");
        target.mSetings = Utils.castView(view, R.id.iv_settings, "field 'mSetings'", ImageView.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });
        // The lookups from here until the message view carry no listeners and need no cleanup
        // beyond being nulled in unbind.
        target.mProfilePictures = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mProfilePictures'", ViewPager.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
        // StateAppBarLayout here and EmptyRecyclerView below are app view classes, and the lookup
        // checks that the inflated view is of that class.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", StateAppBarLayout.class);
        target.mNetWorth = Utils.findRequiredViewAsType(source, R.id.et_net_worth, "field 'mNetWorth'", TextView.class);
        target.mAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'mAnnualIncome'", TextView.class);
        target.mNetWorthContainer = Utils.findRequiredViewAsType(source, R.id.net_worth_container, "field 'mNetWorthContainer'", LinearLayout.class);
        target.mAnnualIncomeContainer = Utils.findRequiredViewAsType(source, R.id.annual_income_container, "field 'mAnnualIncomeContainer'", LinearLayout.class);
        target.mOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'mOccupation'", TextView.class);
        target.mTravelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recycler_view, "field 'mTravelRecyclerView'", EmptyRecyclerView.class);
        target.mTraitsContainer = Utils.findRequiredViewAsType(source, R.id.traits_container, "field 'mTraitsContainer'", LinearLayout.class);
        target.mTravelEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTravelEmptyView'", TextView.class);
        target.mTravelRecyclerHolder = Utils.findRequiredViewAsType(source, R.id.travel_recycler_holder, "field 'mTravelRecyclerHolder'", FrameLayout.class);
        target.tvBioLbl = Utils.findRequiredViewAsType(source, R.id.tv_bio_lbl, "field 'tvBioLbl'", TextView.class);
        target.tvAboutMeLbl = Utils.findRequiredViewAsType(source, R.id.tv_about_me_lbl, "field 'tvAboutMeLbl'", TextView.class);
        target.tvPerfectRelationshipLbl = Utils.findRequiredViewAsType(source, R.id.tv_perfect_relationship_lbl, "field 'tvPerfectRelationshipLbl'", TextView.class);
        // The message view is bound for its click only; no target field holds it, so messageView
        // is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.message, "method 'onMessageClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Users_Profile target = this.target;
        // Checking and clearing target first makes a repeated unbind fail before it touches any
        // field or listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the target outlive its views without keeping them referenced.
        target.collapsingToolbarLayout = null;
        target.mLocation = null;
        target.mUsername = null;
        target.mBioTitle = null;
        target.mBio = null;
        target.mPerfectRelationship = null;
        target.mRecyclerView = null;
        target.mFavorite = null;
        target.mTravel = null;
        target.mInfo = null;
        target.mSetings = null;
        target.mProfilePictures = null;
        target.mCircleIndicator = null;
        target.mRootLayout = null;
        target.mScrollView = null;
        target.mAppBar = null;
        target.mNetWorth = null;
        target.mAnnualIncome = null;
        target.mNetWorthContainer = null;
        target.mAnnualIncomeContainer = null;
        target.mOccupation = null;
        target.mTravelRecyclerView = null;
        target.mTraitsContainer = null;
        target.mTravelEmptyView = null;
        target.mTravelRecyclerHolder = null;
        target.tvBioLbl = null;
        target.tvAboutMeLbl = null;
        target.tvPerfectRelationshipLbl = null;

        // Listeners are removed before the stored views are dropped; without this step the views
        // would still call into the target's handlers.
        favouriteView.setOnClickListener(null);
        favouriteView = null;
        travelView.setOnClickListener(null);
        travelView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
