/*
 * Creates HomePresenter instances for injection. Each get() calls the no-argument constructor and
 * runs the members injector on the result before returning it. create() is a static shorthand for
 * the constructor.
 */
package rendatia.com.trueallowance.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter());  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector) {  
      return new HomePresenter_Factory(membersInjector);
  }
}
