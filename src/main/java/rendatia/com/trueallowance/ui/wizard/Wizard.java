/*
 * Hosts the profile wizard. On creation it injects and attaches its presenter, then reads the
 * current user's progress value and shows one step in the fragment container: 40 shows
 * SearchingFor, 60 shows Traits and 80 shows AddContent. When no user is set, progress defaults to
 * 40. Any other progress value leaves the container empty. Back presses reach the superclass
 * handler, and a successful result for request 999 is passed to the presenter, which posts an
 * event on the bus.
 */
package rendatia.com.trueallowance.ui.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContent;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingFor;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;

import javax.inject.Inject;

public class Wizard extends BaseActivity implements WizardView {
    @Inject
    WizardPresenter presenter;

    public static Intent createIntent(Context context, boolean isFromLogin) {
        Intent intent = new Intent(context, Wizard.class);
        // The flag is stored under the "is_from_login" extra key; callers reading it must use the
        // same key.
        intent.putExtra("is_from_login", isFromLogin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        ButterKnife.bind(this);
        // Injection must come before attachView, because presenter stays null until the component
        // fills it.
        getComponent().inject(this);
        presenter.attachView(this);
        int progress = 40;
        if (BoilerplateApplication.getCurrentUser() != null) {
            // The progress value picks the step, so a user who left the wizard part-way resumes at
            // the matching fragment.
            progress = BoilerplateApplication.getCurrentUser().getBasic().getProgress();
        }

        switch (progress) {
            case 40:
                this.replaceFragment(R.id.fragment_container, SearchingFor.newInstance(), false, false);
                break;
            case 60:
                this.replaceFragment(R.id.fragment_container, Traits.newInstance(), false, false);
                break;
            case 80:
                this.replaceFragment(R.id.fragment_container, AddContent.newInstance(), false, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Goes back one wizard step; from the first step shown, leaves the wizard.
     */
    private void navigateBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity's own teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 999 triggers postLocationSettingsResolved, which
        // posts a settings-resolved event.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            presenter.postLocationSettingsResolved();
        }
    }

}
