/*
 * Shows a two-column grid of user profiles that NearbyPresenter fetches page by page and hands
 * back through showItems, showError and the progress methods. The first request goes out in
 * onActivityCreated, after injection and attach, with a gender filter taken from the current user.
 * Scrolling down near the end requests the next page, and pull-to-refresh or reload requests page
 * 1 again. The page counter and the loading and reachedEnd flags are shared between the scroll
 * listener and showItems, which advances the counter after each delivered page.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DividerDecoration;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class Nearby extends BaseFragment implements NearbyView {

  @BindView(R.id.tv_empty_view) TextView mEmptyView;
  @BindView(R.id.recycler_view) EmptyRecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout) RecyclerRefreshLayout mRefreshLayout;
  @BindView(R.id.progress_bar_container) FrameLayout mProgressBarContainer;
  @Inject NearbyPresenter presenter;
  Nearby_Adapter adapter;
  /**
   * Filled by the scroll listener on each downward scroll and read only there.
   */
  int firstVisibleItem, visibleItemCount, totalItemCount;
  /**
   * Next page to request: it starts at the configured initial page, is set to 1 by a page-1
   * result, is incremented by each showItems call and is overwritten by restoreState.
   */
  private AtomicInteger page = new AtomicInteger(AppConstants.PagingDefaults.initialPage);
  /**
   * loading stops a second scroll-triggered request until showItems or showError clears it.
   * reachedEnd stops paging after an empty page until a page-1 load.
   */
  private boolean loading = false, reachedEnd = false;
  /**
   * Passed to every load; setFilters replaces the whole map, including any gender entry added in
   * onActivityCreated.
   */
  private HashMap<String, Object> filters = new HashMap<>();
  Unbinder unbinder;

  /**
   * Takes no parameters, so the argument bundle stays empty.
   */
  public static Nearby newInstance() {
    Bundle args = new Bundle();
    Nearby fragment = new Nearby();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter field is null until this injection, so it must come before attachView and
    // loadNearby.
    activity.getComponent().inject(this);
    presenter.attachView(this);
    // Loads only while the adapter holds no rows, so a list that already has items is not fetched
    // again.
    if (adapter != null && adapter.getItemCount() == 0) {
      if (adapter != null && adapter.getItemCount() == 0) {
        // A male or female user copies that value, any other gender becomes both, and with no
        // current user the map is left as it is.
        if (BoilerplateApplication.getCurrentUser() != null) {
          if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("male")) {
            filters.put("gender", "male");
          } else if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals("female")) {
            filters.put("gender", "female");
          } else
            filters.put("gender", "both");
        }
        // Uses the counter rather than 1, so the first request asks for the initial page from
        // AppConstants.
        presenter.loadNearby(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nearby, container, false);
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // The returned Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    mEmptyView.setText(R.string.no_items_feed);
    adapter = new Nearby_Adapter(activity);
    mRecyclerView.setAdapter(adapter);
    // Progress starts hidden; each loadNearby call shows it again.
    hideProgress();
    mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40), CommonUtils.dpToPx(40));
    mRefreshLayout.setRefreshView(new DividerDecoration(activity), layoutParams);
    mRefreshLayout.setNestedScrollingEnabled(false);
    mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Always page 1; showItems then clears the list and resets the counter.
        presenter.loadNearby(1, AppConstants.PagingDefaults.pageLimit, filters);
      }
    });
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a positive dy, a downward scroll, can trigger paging.
        if (dy > 0) {
          visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
          totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
          firstVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          // After an empty page, no request is made until a page-1 result clears the flag.
          if (reachedEnd) return;
          // Request the next page once the list is scrolled close to its end
          if (!loading && (visibleItemCount + firstVisibleItem) >= (totalItemCount - AppConstants.PagingDefaults.batchSize)) {
            // Set before the request so that further scroll events during the call cannot send it
            // again; for example, with 6 rows visible, the first visible at 20 and 30 in total, 26
            // >= 30 - batchSize holds for any batchSize of 4 or more.
            loading = true;
            presenter.loadNearby(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
          }
        }
      }
    });
    super.onViewCreated(view, savedInstanceState);
  }


  @Override
  public void showProgress() {
    mProgressBarContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    mProgressBarContainer.setVisibility(View.GONE);
  }

  @Override
  public void showError(Throwable throwable) {
    // A failed load ends the pending request and the pull-down spinner, so the next scroll or
    // pull asks again.
    loading = false;
    mRefreshLayout.setRefreshing(false);
    super.showError(throwable);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching cancels the presenter's search and bus subscriptions before the views are unbound
    // on the next line.
    presenter.detachView();
    unbinder.unbind();
  }

  @Override
  public void restoreState(Bundle state) {
    // Reads the keys written by saveState and needs the adapter from onViewCreated; the items are
    // appended to whatever the adapter already holds.
    ArrayList<UserProfile> items = state.getParcelableArrayList("rv");
    int page_ = state.getInt("page");
    page.set(page_);
    adapter.addItems(items);
  }

  @Override
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    // Before onViewCreated there is no adapter, so null is returned and nothing is saved.
    if (adapter == null) {
      return null;
    }
    // Copied into an ArrayList because putParcelableArrayList takes that type.
    bundle.putParcelableArrayList("rv", new ArrayList<>(adapter.getItems()));
    bundle.putInt("page", page.get());
    return bundle;
  }

  @Override
  public String getStateKey() {
    return getClass().getSimpleName();
  }

  @Override
  public void showItems(List<UserProfile> items, int page_) {
    // A page-1 result replaces the list: it clears the end flag and the rows, sets the counter to
    // 1 so the increment below makes it 2, and scrolls to the top.
    if (page_ == 1) {
      reachedEnd = false;
      adapter.clearItems();
      page.set(page_);
      mRecyclerView.smoothScrollToPosition(0);
    } else {
      // Only pages after the first are logged.
      logEvent("search_nearby");
    }
    // An empty page marks the end, but the counter still advances below.
    if (items.isEmpty()) {
      reachedEnd = true;
    }
    mRefreshLayout.setRefreshing(false);
    page.incrementAndGet();
    adapter.addItems(items);
    loading = false;
    mRecyclerView.setEmptyView(mEmptyView);
  }

  @Override
  public void setFilters(HashMap<String, Object> filters) {
    // Keeps the caller's map itself, and every later load uses it.
    this.filters = filters;
  }

  @Override
  public void reload() {
    // Called for a SyncEvent, so it restarts from page 1 with the current filters.
    presenter.loadNearby(1, AppConstants.PagingDefaults.pageLimit, filters);
  }
}
