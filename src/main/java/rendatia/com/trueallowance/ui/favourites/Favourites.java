/*
 * Shows two swipeable tabs of favourites under a toolbar. onCreate sets the layout, asks the
 * activity's component to inject it, binds the views, and then fills a pager adapter with the
 * my-favourites and favourited-me fragments. The tab layout is linked to that pager, and the pager
 * gets a horizontal bounce on overscroll. From Lollipop onward, the window enters and returns by
 * sliding from the bottom.
 */
package rendatia.com.trueallowance.ui.favourites;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.favourites.favourited_me.FavouredMe;
import rendatia.com.trueallowance.ui.favourites.my_favourites.MyFavourites;
import rendatia.com.trueallowance.util.FragmentListPagerAdapter;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ViewPagerOverScrollDecorAdapter;

public class Favourites extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Callers build the intent here rather than naming the class themselves.
     */
    public static Intent from(Context context) {
        return new Intent(context, Favourites.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        // Injection runs before ButterKnife binds the views, so injected fields are ready before
        // any view setup uses them.
        getComponent().inject(this);
        // Slide and the window transition setters exist only from API 21, so older devices open
        // the screen without the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupSlideTransition();
        }
        ButterKnife.bind(this);
        setupToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.favourites);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // The limit of 3 is higher than the two pages added, so neither fragment is destroyed when
        // the user swipes between them.
        mViewPager.setOffscreenPageLimit(3);
        // Adding order sets the tab order, and each string passed here becomes its tab's title.
        adapter.addFragment(MyFavourites.newInstance(), getString(R.string.my_favourites));
        adapter.addFragment(FavouredMe.newInstance(), getString(R.string.favourited_me));
        mViewPager.setAdapter(adapter);
        new HorizontalOverScrollBounceEffectDecorator(new ViewPagerOverScrollDecorAdapter(mViewPager));
        // The true argument makes the tabs rebuild whenever the adapter's data changes.
        mTabLayout.setupWithViewPager(mViewPager, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setupSlideTransition() {
        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        // Leaving out the status and navigation bar backgrounds keeps the system bars still while
        // the content slides.
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(slide);
        getWindow().setReturnTransition(slide);
    }
}
