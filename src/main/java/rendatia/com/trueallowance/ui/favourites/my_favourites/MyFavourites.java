/*
 * Shows a paged list of user profiles from MyFavouritesPresenter, with pull-to-refresh and loading
 * more on scroll. Views are bound in onViewCreated. onActivityCreated then injects the presenter
 * and adapter, attaches this view and asks for page 1. The refresh and scroll listeners set up in
 * onViewCreated call the presenter, which only exists after that injection. The presenter's
 * callbacks keep the page counter and the isLoading and reachedEnd flags that decide whether
 * scrolling may ask for more.
 */
package rendatia.com.trueallowance.ui.favourites.my_favourites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.favourites.FavouritesAdapter;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DividerDecoration;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class MyFavourites extends BaseFragment implements MyFavouritesView {

    @Inject
    MyFavouritesPresenter presenter;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBar;

    @BindView(R.id.tv_empty_view)
    TextView mEmptyView;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRefreshLayout;
    @Inject
    FavouritesAdapter adapter;
    Unbinder unbinder;
    /**
     * The scroll listener fills these on each downward scroll and reads them only there.
     */
    int firstVisiblePosition,visibleItemCount, totalItemCount;
    /**
     * Next page to request, starting at 1. A delivered page 1 resets the list.
     */
    private AtomicInteger page = new AtomicInteger(1);
    /**
     * isLoading holds back a second scroll-triggered request until showFavourites or showError
     * clears it. reachedEnd is set by an empty page and cleared by a page-1 reply.
     */
    private boolean isLoading = false, reachedEnd = false;


    public static MyFavourites newInstance() {
        Bundle args = new Bundle();
        MyFavourites fragment = new MyFavourites();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before attachView and loadFavourites, which use the injected
        // presenter. Replies are observed on the main thread, so they cannot arrive before the
        // adapter is set below.
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // Asks for the first page; its reply sets the counter to 2.
        presenter.loadFavourites(page.get());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_favourites, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because every line below uses the bound views. The Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mRefreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.NORMAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dpToPx(40),CommonUtils.dpToPx(40));
        mRefreshLayout.setRefreshView(new DividerDecoration(activity), params);
        mRefreshLayout.setNestedScrollingEnabled(false);
        // A pull always asks for page 1, so the reply clears the adapter and restarts paging.
        mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFavourites(1);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        String name = getString(R.string.no_favorites);
        Spannable wordtoSpan = new SpannableString(name);
        // Shrinks the bracketed part, brackets included, to 60% size. For example, "(" at 4 and
        // ")" at 9 give a span from 4 to end 10 (exclusive). Without "(" before ")", the indices
        // are invalid and setSpan throws.
        wordtoSpan.setSpan(new RelativeSizeSpan(0.6f), name.indexOf("("), name.indexOf(")")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEmptyView.setText(wordtoSpan);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls start a load. The cast relies on the LinearLayoutManager
                // set above.
                if (dy > 0){
                    visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
                    totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    firstVisiblePosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Once an empty page has arrived, nothing more is requested here.
                    if (reachedEnd) return;
                    // load the next page when the end of the list comes near
                    if (!isLoading && (visibleItemCount + firstVisiblePosition) >= (totalItemCount - AppConstants.PagingDefaults.batchSize)) {
                        // For example, 6 rows shown from position 10 of 24 items sum to 16, which
                        // passes whenever batchSize is 8 or more. The flag is set first, so
                        // further scroll events wait for the reply.
                        isLoading = true;
                        // page.get() is the next page not yet received; showFavourites advances
                        // it.
                        presenter.loadFavourites(page.get());
                    }
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // A failed load ends the pending request and the pull-down spinner, so the next scroll or
        // pull asks again.
        isLoading = false;
        // Stopping the spinner here keeps it from hanging after a failed pull.
        mRefreshLayout.setRefreshing(false);
        super.showError(throwable);
    }

    @Override
    public void onDestroy() {
        // Detaching also unsubscribes the presenter's pending requests, so their callbacks stop.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields bound in onViewCreated.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getStateKey() {
        // The key is the class's simple name, so all instances share it.
        return getClass().getSimpleName();
    }

    @Override
    public void showFavourites(List<UserProfile> users, final int nextPage) {
        // nextPage is the number of the page just delivered. A page-1 reply clears the list and
        // reachedEnd and sets the counter to 1, so the increment below makes it 2.
        if (nextPage == 1) {
            reachedEnd = false;
            adapter.clear();
            page.set(nextPage);
            mRecyclerView.smoothScrollToPosition(0);
        }
        // An empty page marks the end and stops scroll loads until a later page-1 reply.
        if (users.isEmpty()) reachedEnd = true;
        mRefreshLayout.setRefreshing(false);
        // Trace: page 2 arrives and the counter goes from 2 to 3, so the next scroll asks for page
        // 3.
        page.incrementAndGet();
        adapter.addUsers(users);
        // Cleared here and in showError, which lets scrolling request again.
        isLoading = false;
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public Bundle saveState() {
        // Nothing is saved and restoreState ignores its bundle; the list is rebuilt by the load in
        // onActivityCreated.
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {}


}
