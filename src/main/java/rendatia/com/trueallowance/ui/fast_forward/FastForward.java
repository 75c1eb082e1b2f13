/*
 * Shows the user's fast-forward session and the sessions of other users in a three-column grid.
 * The presenter answers this fragment's calls through the view methods: showSession passes a
 * session to updateSession, which switches the whole screen between its open and closed layouts,
 * showUsers fills the adapter, and updateCountdown writes the remaining time through the activity.
 * The action-bar switch and the toggle button both call toggleSession, and the session field stops
 * the switch listener from calling it again when updateSession moves the switch itself. saveState
 * and restoreState carry the grid contents and the session across recreation.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.Category;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.util.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Fragment for fast-forward sessions. The category buttons pass their Integer tags 1 to 3 to
 * loadUsers, and 0 is used when a session opens.
 */
public class FastForward extends BaseFragment implements FastForwardView {

    @Inject
    AppPreferences dataManager;

    @Inject
    FastForwardPresenter presenter;

    /**
     * The arguments bundle is empty; the fragment carries no setup data.
     */
    public static FastForward newInstance() {
        Bundle arguments = new Bundle();
        FastForward fragment = new FastForward();
        fragment.setArguments(arguments);
        return fragment;
    }

    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.tv_empty_view)
    TextView mEmptyView;

    @BindView(R.id.btn_chat)
    Button mChat;

    @BindView(R.id.btn_dinner)
    Button mDinner;

    @BindView(R.id.btn_meet)
    Button mMeet;

    @BindView(R.id.tv_number_of_results)
    TextView mNumberOfResults;

    @BindView(R.id.lin_number_container)
    LinearLayout mNumberContainer;

    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBar;

    @BindView(R.id.btn_fast_forward_toggle)
    Button mFastForwardToggle;

    /**
     * Created in onViewCreated; saveState returns null until then.
     */
    FastForward_Adapter adapter;

    /**
     * Found in onCreateOptionsMenu; updateSession calls setChecked on it, so it must be set before
     * a session is shown.
     */
    SwitchCompat counterSwitch;

    /**
     * The last session shown; null when none is known or once the closed layout has been applied.
     */
    FastForwardSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before attachView, since presenter is null until the component
        // fills it.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fast_forward, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecyclerView.setEmptyView(mEmptyView);
        mEmptyView.setText(R.string.turn_fast_forward);
        adapter = new FastForward_Adapter(activity);
        mRecyclerView.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, 0);

        // These are boxed Integer tags, and onCategoryClick casts them back, so a tag of any other
        // type would fail there.
        mChat.setTag(1);
        mDinner.setTag(2);
        mMeet.setTag(3);
        mProgressBar.setVisibility(View.GONE);

        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.btn_chat, R.id.btn_dinner, R.id.btn_meet})
    public void onCategoryClick(View view) {
        // Flips the button's selection. The same tag is sent to loadUsers whether the button ends
        // up selected or not.
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        // Produces event names such as activated_ff_category_2 for the dinner button.
        logEvent("activated_ff_category_" + view.getTag());
        presenter.loadUsers((Integer) view.getTag());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter item must already be in the menu before this call; it is hidden here, and the
        // counter menu is added after it.
        MenuItem filter = menu.findItem(R.id.filter);
        filter.setVisible(false);

        inflater.inflate(R.menu.counter_menu, menu);
        MenuItem item = menu.findItem(R.id.counter_menu);
        counterSwitch = (SwitchCompat) item.getActionView().findViewById(R.id.tv_counter);
        presenter.loadCurrentUser();
        counterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on with no session, or off with an open session, triggers
                // toggleSession. The on and off paths both use the same call.
                if (isChecked) {
                    if (session == null) {
                        presenter.toggleSession();
                    }
                } else {
                    if (session != null) {
                        // When the session's status is not open, turning the switch off does
                        // nothing.
                        if (session.getStatus().equals("open")) {
                            presenter.toggleSession();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_fast_forward_toggle)
    public void onToggleFastForwardSession() {
        presenter.toggleSession();
    }

    private void updateSession(FastForwardSession session) {
        // Set before setChecked is called below, so the listener sees the new session and the
        // switch changes made here do not call toggleSession again.
        this.session = session;
        // Any status other than open, and a null session, fall through to the closed layout.
        if (session != null && session.getStatus().equals("open")) {
            // Starts the presenter's timer from the session end time; its ticks arrive in
            // updateCountdown.
            presenter.startCountdown(session.getTimeEnd());
            counterSwitch.setChecked(true);
            // showSession also calls loadUsers(0) for an open session, so that path asks for page 0
            // twice.
            presenter.loadUsers(0);
            mEmptyView.setText(R.string.fast_forward_no_users_found);
            mFastForwardToggle.setVisibility(View.GONE);
            mChat.setEnabled(true);
            mDinner.setEnabled(true);
            mMeet.setEnabled(true);
            mNumberContainer.setVisibility(View.VISIBLE);

            // Selects the buttons whose tags match the categories chat, dinner and meet; other
            // tags are ignored, and this branch does not clear the buttons first.
            for (Category category : session.getCategories()) {
                if (category.getTag().equals("chat")) {
                    mChat.setSelected(true);
                } else if (category.getTag().equals("dinner")) {
                    mDinner.setSelected(true);
                } else if (category.getTag().equals("meet")) {
                    mMeet.setSelected(true);
                }
            }
        } else {
            // At this point session still holds the closed session or null, so the listener's off
            // branch finds no open status and does not toggle.
            counterSwitch.setChecked(false);
            mNumberContainer.setVisibility(View.GONE);
            mEmptyView.setText(getString(R.string.turn_fast_forward));
            presenter.cancelTimer();
            adapter.clearSessions();
            // updateCountdown writes the time through the same logMessage call; this puts the
            // fast_forward title back.
            activity.logMessage(getString(R.string.fast_forward));
            mFastForwardToggle.setVisibility(View.VISIBLE);
            mChat.setSelected(false);
            mChat.setEnabled(false);
            mDinner.setSelected(false);
            mDinner.setEnabled(false);
            mMeet.setSelected(false);
            mMeet.setEnabled(false);
            // Dropped even when a closed session was passed in, so turning the switch on later
            // reaches toggleSession.
            this.session = null;
        }
    }

    @Override
    public void showProgress() {
        // Progress and the empty text are never shown together; hideProgress reverses this swap.
        mEmptyView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mEmptyView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Reads the grid under "rv" and the session under "ff", the keys saveState writes;
        // updateSession runs only when a session was saved.
        adapter.setSessions(savedInstanceState.getParcelableArrayList("rv"));
        session = savedInstanceState.getParcelable("ff");
        if (session != null) {
            updateSession(session);
        }
    }

    @Override
    public Bundle saveState() {
        Bundle state = new Bundle();
        // Before onViewCreated there is no adapter, so no state is returned.
        if (adapter == null) {
            return null;
        }
        // putParcelableArrayList needs an ArrayList, so the adapter's live list is copied into
        // one.
        state.putParcelableArrayList("rv", new ArrayList<>(adapter.getSessions()));
        if (session != null) state.putParcelable("ff", session);
        return state;
    }

    @Override
    public String getStateKey() {
        // The key is the simple class name, FastForward.
        return getClass().getSimpleName();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void updateCountdown(long millisUntilFinished) {
        // Splits the time into whole hours, minutes and seconds: 3,725,000 ms gives 1 h and leaves
        // 125,000 ms, then 2 min leaving 5,000 ms, then 5 s, shown as 01:02:05. Hours are not
        // wrapped, so 90,000,000 ms shows as 25:00:00.
        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

        String hms = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        activity.logMessage(hms);
    }

    @Override
    public void onCountdownFinished() {
        // Repeats the call that onCreateOptionsMenu makes at start.
        presenter.loadCurrentUser();
    }

    @Override
    public void showSession(FastForwardSession session) {
        // The started_ff event is logged only for an open session.
        if (session.getStatus().equals("open")) {
            presenter.loadUsers(0);
            logEvent("started_ff");
        }
        updateSession(session);
    }

    @Override
    public void showUsers(List<FastForwardSession> sessions) {
        adapter.setSessions(sessions);
        // The count serves as both the plural quantity and the format argument, so three sessions
        // select the plural form with 3 in it.
        mNumberOfResults.setText(getResources().getQuantityString(R.plurals.fast_forward_item_count, sessions.size(), sessions.size()));
        // Sets the empty view again after the data changes.
        mRecyclerView.setEmptyView(mEmptyView);
    }
}
