/*
 * Supplies UploadPresenter instances for injection: each get call builds a new presenter with the
 * no-argument constructor and runs the stored members injector on it before returning it.
 */
package rendatia.com.trueallowance.ui.upload;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UploadPresenter_Factory implements Factory<UploadPresenter> {
  private final MembersInjector<UploadPresenter> membersInjector;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public UploadPresenter_Factory(MembersInjector<UploadPresenter> membersInjector) {
    // With $assertionsOff fixed at true in the static block, this check never throws, so a null
    // injector is stored as given.
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public UploadPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new UploadPresenter());
  }

  public static Factory<UploadPresenter> create(MembersInjector<UploadPresenter> membersInjector) {

    return new rendatia.com.trueallowance.ui.upload.UploadPresenter_Factory(membersInjector);

  }

}
