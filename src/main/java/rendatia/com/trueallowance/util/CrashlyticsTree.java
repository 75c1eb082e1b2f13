/*
 * Forwards only INFO-priority Timber log calls to Answers as custom events named by the log
 * message; the tag and throwable are dropped.
 */
package rendatia.com.trueallowance.util;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rendatia.com.trueallowance.BoilerplateApplication;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

  /**
   * The application argument is accepted but never stored or used.
   */
  public CrashlyticsTree(BoilerplateApplication boilerplateApplication) {}

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    // Every other priority, including WARN and ERROR, is ignored, so this tree sends nothing for
    // warnings, errors or exceptions.
    if(priority == Log.INFO) {
      CustomEvent infoEvent = new CustomEvent(message);
      Answers.getInstance().logCustom(infoEvent);
    }
  }
}
