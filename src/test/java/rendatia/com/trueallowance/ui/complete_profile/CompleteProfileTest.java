/*
 * Drives the complete-profile screen under Robolectric. Each test first uses WizardTest's userAt
 * to prepare a member with a given completion percentage and financial side, then opens the screen
 * fresh with open. Clicks go through click, which idles the main looper so that work posted by a
 * click has run before the started intent or the finishing state is checked. One test follows the
 * resume path into the wizard and the close button. The other checks that the premium block
 * depends on the member's financial side.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.step;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.userAt;

/** The complete-your-profile prompt: the percentage, the way back into the wizard, the premium offer. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    private static CompleteProfile open() {
        // setup() takes the activity through create, start and resume, so the layout is bound
        // before any view is read.
        return Robolectric.buildActivity(CompleteProfile.class, CompleteProfile.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void click(CompleteProfile screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs what the click posted; without it getNextStartedActivity
        // could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void showsThePercentageAndResumesTheWizard() throws Exception {
        userAt("complete1@example.com", 60, "looking_for_financially_comfortable");
        CompleteProfile screen = open();
        assertEquals("Your profile is 60% complete", ((TextView) screen.findViewById(R.id.tv_profile_percentage)).getText().toString());
        click(screen, R.id.btn_complete_profile);

        Intent wizard = shadowOf(screen).getNextStartedActivity();
        assertEquals(Wizard.class.getName(), wizard.getComponent().getClassName());
        // The default of true means a missing extra fails this check as surely as a true value
        // does.
        assertFalse(wizard.getBooleanExtra("is_from_login", true));
        // Building the wizard from the captured intent shows that it resumes at the Traits step,
        // not at the first step.
        assertTrue(step(Robolectric.buildActivity(Wizard.class, wizard).setup().get()) instanceof Traits);
        click(screen, R.id.iv_close);
        assertTrue(screen.isFinishing());
    }

    @Test public void premiumOfferOnlyForTheProvidingSide() throws Exception {
        userAt("complete2@example.com", 60, "looking_for_financially_comfortable");
        // A member looking for a financially comfortable partner gets no premium block, while the
        // financially_comfortable member below sees it and can open Purchase from it.
        assertEquals(View.GONE, open().findViewById(R.id.lin_premium).getVisibility());

        userAt("complete3@example.com", 60, "financially_comfortable");
        CompleteProfile screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_premium).getVisibility());
        click(screen, R.id.btn_premium);
        assertEquals(Purchase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
