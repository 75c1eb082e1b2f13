/*
 * Hosts the sign-in flow: the intent it builds starts it in a fresh task, and on creation it binds
 * its layout and puts the login screen in its fragment container.
 */
package rendatia.com.trueallowance.ui.sign_in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.sign_in.login.Login;

public class SignIn extends BaseActivity {
  public static Intent createIntent(Context context) {
    // CLEAR_TASK with NEW_TASK leaves this as the task's only activity, so Back does not return to
    // earlier screens.
    return new Intent(context, SignIn.class).setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in);
    ButterKnife.bind(this);
    replaceFragment(R.id.fragment_container, Login.newInstance(), false, false);
  }
}
