/*
 * Hosts three tabbed pages, Nearby, Hot and Newest, in a ViewPager linked to a TabLayout, with a
 * horizontal bounce effect at the pager's edges. The fragment instance is retained across
 * configuration changes, but its pager adapter and bindings are rebuilt in each onViewCreated and
 * released in onDestroyView. The presenter is injected and attached in onActivityCreated.
 * saveState and restoreState carry the pager's own saved state under the key "vp".
 */
package rendatia.com.trueallowance.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.home.hot.Hot;
import rendatia.com.trueallowance.ui.home.nearby.Nearby;
import rendatia.com.trueallowance.ui.home.newest.Newest;
import rendatia.com.trueallowance.util.FragmentListPagerAdapter;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ViewPagerOverScrollDecorAdapter;

public class Home extends BaseFragment implements HomeView {

    @Inject HomePresenter mPresenter;

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    Unbinder mUnbinder;

    /**
     * Recreated with each view; pages go into the child fragment manager, so this fragment owns
     * them.
     */
    private FragmentListPagerAdapter mPagerAdapter;

    public static Home newInstance() {
        Bundle args = new Bundle();
        Home home = new Home();
        home.setArguments(args);
        return home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and fields such as mPresenter, across configuration changes while
        // the view is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
        mPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 3 keeps every page's view alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(3);

        // Insertion order sets tab order: index 0 is Nearby, 1 is Hot and 2 is Newest.
        mPagerAdapter.addFragment(Nearby.newInstance(), getString(R.string.nearby_tab));
        mPagerAdapter.addFragment(Hot.newInstance(), getString(R.string.hot_tab));
        mPagerAdapter.addFragment(Newest.newInstance(), getString(R.string.newest_tab));

        mViewPager.setAdapter(mPagerAdapter);
        // The decorator registers itself on the pager.
        new HorizontalOverScrollBounceEffectDecorator(new ViewPagerOverScrollDecorAdapter(mViewPager));
        // Index 2 is Newest, so the screen opens on the last tab and scrolls to it smoothly.
        mViewPager.setCurrentItem(2, true);

        // Called after setAdapter so that the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        // Unbinding nulls mViewPager, which saveState checks before saving.
        mUnbinder.unbind();
    }

    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // mViewPager is null once the view is unbound, so no state is saved after onDestroyView.
        if (mViewPager == null) {
            return null;
        }
        bundle.putParcelable("vp", mViewPager.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void restoreState(Bundle savedBundle) {
        // Reads the pager state stored under the same "vp" key used by saveState.
        mViewPager.onRestoreInstanceState(savedBundle.getParcelable("vp"));
    }
}
