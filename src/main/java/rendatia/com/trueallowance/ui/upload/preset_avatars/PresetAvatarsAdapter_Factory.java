/*
 * Supplies PresetAvatars_Adapter instances for injection. Each get call asks the activity provider
 * for a BaseActivity and builds a new adapter around it. It then runs the stored members injector
 * on that adapter before returning it, so separate calls never share one adapter.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.ui.base.BaseActivity;

import javax.inject.Provider;

public final class PresetAvatarsAdapter_Factory implements Factory<PresetAvatars_Adapter> {
  private final MembersInjector<PresetAvatars_Adapter> membersInjectorProvider;

  private final Provider<BaseActivity> activityProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public PresetAvatarsAdapter_Factory(MembersInjector<PresetAvatars_Adapter> membersInjectorProvider, Provider<BaseActivity> activityProvider) {
    // Since $assertionsOff is set to true in the static block, neither null check in this
    // constructor ever throws, and null arguments are kept as given.
    if (!$assertionsOff && membersInjectorProvider == null) {
      throw new AssertionError();
    }
    this.membersInjectorProvider = membersInjectorProvider;
    if (!$assertionsOff && activityProvider == null) {
      throw new AssertionError();
    }
    this.activityProvider = activityProvider;
  }

  @Override
  public PresetAvatars_Adapter get() {
    return MembersInjectors.injectMembers(membersInjectorProvider, new PresetAvatars_Adapter(activityProvider.get()));
  }

  public static Factory<PresetAvatars_Adapter> create(MembersInjector<PresetAvatars_Adapter> membersInjectorProvider, Provider<BaseActivity> activityProvider) {

    return new rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatarsAdapter_Factory(membersInjectorProvider, activityProvider);

  }

}
