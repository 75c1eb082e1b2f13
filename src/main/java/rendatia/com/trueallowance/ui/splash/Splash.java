/*
 * Shows the launch screen: the image fades in while any pending dynamic link is read, and
 * affiliate parameters from that link are saved to preferences. When the fade ends, a stored
 * access token hands control to the presenter's checkSession, which answers through navigateToMain
 * or navigateToSignIn. Without a token, the sign-in screen opens directly. The presenter is
 * attached in onCreate before the animation starts and is detached in onDestroy.
 */
package rendatia.com.trueallowance.ui.splash;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.sign_in.SignIn;

import javax.inject.Inject;

import logging.core.Logger;

public class Splash extends BaseActivity implements SplashView {

  @Inject SplashPresenter presenter;
  @BindView(R.id.content) ImageView mImageView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate and setContentView so the transparent-status style
    // applies to the window and to the inflated layout.
    setTheme(R.style.AppThemeWithTransparentStatus);
    super.onCreate(savedInstanceState);

    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the image can draw
    // under the status bar; it is applied only from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    setContentView(R.layout.activity_splash);
    // Views are bound, and the presenter is injected and attached, before the animator below reads
    // mImageView or can call checkSession.
    ButterKnife.bind(this);
    getComponent().inject(this);
    presenter.attachView(this);


    // The animator is only configured here and is started after its listener is set. It waits 500
    // ms, then fades to full opacity over 2000 ms, so navigation happens about 2.5 s after
    // creation.
    ViewPropertyAnimatorCompat animator = ViewCompat.animate(mImageView)
        .alpha(1f)
        .setStartDelay(500L)
        .setDuration(2000L);

    // The link lookup runs alongside the fade. Passing the activity scopes both listeners to it,
    // so they are removed when the activity stops.
    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
          @Override
          public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
            // Get deep link from result (may be null if no link is found)
            Uri deepLink = null;
            if (pendingDynamicLinkData != null) {
              deepLink = pendingDynamicLinkData.getLink();
              Logger.debug(pendingDynamicLinkData.getLink().toString());
            }

            // Store the affiliate tracking parameters carried by the link
            if (deepLink != null && deepLink.getQueryParameter("transaction_id") != null
                && deepLink.getQueryParameter("affiliate_id") != null) {
              AppPreferences preferences = BoilerplateApplication.from(Splash.this).getAppComponent().getPreferencesHelper();
              preferences.putString("transaction_id",
                  deepLink.getQueryParameter("transaction_id"));
              preferences.putString("affiliate_id",
                  deepLink.getQueryParameter("affiliate_id"));
            }
          }
        })
        .addOnFailureListener(this, new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            Logger.error(e);
          }
        });

    animator.setInterpolator(new DecelerateInterpolator())
        .setListener(new ViewPropertyAnimatorListener() {
          @Override public void onAnimationStart(final View view) { }

          @Override public void onAnimationEnd(final View view) {
            // Only the presence of a token is checked here; its validity is confirmed by
            // checkSession. The isFinishing guard keeps a closing activity from launching sign-in.
            if (BoilerplateApplication.getAccessToken() != null) {
              presenter.checkSession();
            } else {
              if (!isFinishing()) {
                Splash.this.startActivity(SignIn.createIntent(Splash.this));
              }
            }
          }

          @Override public void onAnimationCancel(final View view) { }
        })
        .start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Detaching makes the presenter unsubscribe any refresh still running, so no navigation
    // callback arrives after destruction.
    presenter.detachView();
  }

  @Override
  public void navigateToMain(UserProfile userProfile) {
    if (!isFinishing()) {
      Splash.this.startActivity(Main.createWizardIntent(Splash.this, false));
    }
  }

  @Override
  public void navigateToSignIn() {
    if (!isFinishing()) {
      Splash.this.startActivity(SignIn.createIntent(Splash.this));
    }
  }
}
