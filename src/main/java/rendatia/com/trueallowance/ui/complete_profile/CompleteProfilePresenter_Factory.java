/*
 * Supplies CompleteProfilePresenter instances to the dependency graph. Each get() builds a new
 * presenter with its no-argument constructor, runs it through the stored MembersInjector and
 * returns it. create is the static entry point that wraps an injector in this factory.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CompleteProfilePresenter_Factory implements Factory<CompleteProfilePresenter> {
  private final MembersInjector<CompleteProfilePresenter> membersInjector;

  public CompleteProfilePresenter_Factory(MembersInjector<CompleteProfilePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CompleteProfilePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CompleteProfilePresenter());
  }

  public static Factory<CompleteProfilePresenter> create(
      MembersInjector<CompleteProfilePresenter> membersInjector) {
    return new CompleteProfilePresenter_Factory(membersInjector);
  }
}
