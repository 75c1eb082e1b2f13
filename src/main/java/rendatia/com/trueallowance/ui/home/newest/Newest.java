/*
 * Shows user profiles from the "newest" search in a two-column grid, pages more results in as the
 * user scrolls down, and reloads from page 1 on pull-to-refresh. onViewCreated builds the adapter
 * and listeners. onActivityCreated then injects the presenter, attaches this view and asks for the
 * first page if the adapter is still empty. The presenter calls back into showProgress,
 * hideProgress, showItems, showError and setFilters. The loading, endReached and page fields
 * together decide when another page may be requested, and saveState and restoreState carry the
 * loaded profiles and page number across recreation.
 */
package rendatia.com.trueallowance.ui.home.newest;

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

public class Newest extends BaseFragment implements NewestView {

  @Inject
  NewestPresenter presenter;

  @BindView(R.id.tv_empty_view)
  TextView mEmptyView;
  @BindView(R.id.progress_bar_container)
  FrameLayout mProgressBarContainer;
  @BindView(R.id.recycler_view)
  EmptyRecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  RecyclerRefreshLayout mRefreshLayout;

  Unbinder unbinder;
  /**
   * loading blocks a second scroll-triggered request until showItems or showError clears it.
   * endReached stops paging after an empty page, and only a page-1 result resets it.
   */
  private boolean loading = false;
  private boolean endReached = false;
  /**
   * Holds the next page number to request. showItems sets it to 1 on a page-1 result and then
   * increments it, so after a refresh it reads 2.
   */
  private AtomicInteger page = new AtomicInteger(AppConstants.PagingDefaults.initialPage);
  Newest_Adapter adapter;
  /**
   * Search filters sent with every load. setFilters replaces the whole map when the presenter
   * relays new parameters, and onActivityCreated may add a gender key before the first load.
   */
  private HashMap<String, Object> filters = new HashMap<>();
  /**
   * Recomputed on every downward scroll for the load-more check below and not read anywhere else.
   */
  int visibleCount;
  int totalCount;
  int firstVisiblePosition;

  public static Newest newInstance() {
    Bundle args = new Bundle();
    Newest _Fragment = new Newest();
    _Fragment.setArguments(args);
    return _Fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection has to come before attachView, because the presenter field stays null until the
    // component fills it.
    activity.getComponent().inject(this);
    presenter.attachView(this);
    // Returns early when no adapter exists yet or it already holds items, so profiles already on
    // screen are not requested again.
    if (adapter == null || adapter.getItemCount() != 0) {
      return;
    }
    if (adapter != null) {
      if (adapter.getItemCount() == 0) {
        // Filter the feed by the signed-in user's gender
        if (BoilerplateApplication.getCurrentUser() != null) {
          // Any gender other than "male" or "female" maps to "both". With no signed-in user, the
          // filters map is left as it is.
          if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals(
              "male")) {
            filters.put("gender", "male");
          } else if (BoilerplateApplication.getCurrentUser().getBasic().getGender().equals(
              "female")) {
            filters.put("gender", "female");
          } else {
            filters.put("gender", "both");
          }
        }
        // Uses the current next-page value rather than 1, so a restored page number is respected.
        presenter.loadFeed(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_newest, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // The fields used below are null until this bind. The returned Unbinder is released in
    // onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    mEmptyView.setText(R.string.no_items_feed);
    // The adapter only exists from this point on, which is what the null check in
    // onActivityCreated relies on.
    adapter = new Newest_Adapter(activity);
    mRecyclerView.setAdapter(adapter);
    // Stays hidden until the presenter's loadFeed calls showProgress.
    hideProgress();

    mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40), CommonUtils.dpToPx(40));
    mRefreshLayout.setRefreshView(new DividerDecoration(activity), params);
    mRefreshLayout.setNestedScrollingEnabled(false);

    mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh always asks for page 1. showItems then clears the list, resets endReached and
        // restarts paging from 2.
        presenter.loadFeed(1, AppConstants.PagingDefaults.pageLimit, filters);
      }
    });

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls can trigger paging, so scrolling back up never starts a load.
        if (dy > 0){
          visibleCount = mRecyclerView.getLayoutManager().getChildCount();
          totalCount = mRecyclerView.getLayoutManager().getItemCount();
          firstVisiblePosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          // Once an empty page has arrived, scrolling stops asking for more until a page-1 result
          // clears endReached.
          if (endReached) return;

          // Request the next page once the end of the list is within batchSize items
          if (!loading) {
            // For a batchSize of 4, a view showing 6 items from position 14 of 24 gives 6 + 14 =
            // 20 >= 24 - 4, so the next page is requested while 4 items remain below.
            if ((visibleCount + firstVisiblePosition) >= totalCount - AppConstants.PagingDefaults.batchSize) {
              loading = true;
              presenter.loadFeed(page.get(), AppConstants.PagingDefaults.pageLimit, filters);
            }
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
    // Detaching makes the presenter unsubscribe from the feed and event streams, so no result
    // reaches this view after its views are unbound.
    presenter.detachView();
    unbinder.unbind();
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    // Relies on onViewCreated having created the adapter and on the bundle holding the "rv" and
    // "page" keys written by saveState.
    ArrayList<UserProfile> rv = savedInstanceState.getParcelableArrayList("rv");
    page.set(savedInstanceState.getInt("page"));
    adapter.addItems(rv);
  }

  @Override
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    // Returns null when the view was never created, since there are no items to save.
    if (adapter == null) return null;
    // Wraps the adapter's live list in a new ArrayList, so the bundle does not share it with later
    // adds or clears.
    bundle.putParcelableArrayList("rv", new ArrayList<>(adapter.getItems()));
    bundle.putInt("page", page.get());
    return bundle;
  }

  @Override
  public String getStateKey() {
    return getClass().getSimpleName();
  }

  @Override
  public void showItems(List<UserProfile> items, int pagingPos) {
    // A page-1 result replaces the content rather than appending to it, and scrolls back to the
    // top.
    if (pagingPos == 1) {
      endReached = false;
      adapter.clearItems();
      page.set(pagingPos);
      mRecyclerView.smoothScrollToPosition(0);
    } else {
      // Logs the event only for later pages.
      logEvent("search_newest");
    }
    mRefreshLayout.setRefreshing(false);
    // An empty result ends paging, on page 1 as well as on later pages.
    if (items.isEmpty()) endReached = true;
    page.incrementAndGet();
    adapter.addItems(items);
    loading = false;
    // Set after every result, so the empty-state view is only connected once a load has returned.
    mRecyclerView.setEmptyView(mEmptyView);
  }

  @Override
  public void setFilters(HashMap<String, Object> filters) {
    // Stores the caller's map by reference, so later loads from scrolling or refresh use the
    // filters from the last event.
    this.filters = filters;
  }
}
