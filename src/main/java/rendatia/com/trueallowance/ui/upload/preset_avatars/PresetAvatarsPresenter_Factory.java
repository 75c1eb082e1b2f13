/*
 * Supplies PresetAvatarsPresenter instances for injection. Each get call takes a DataManager from
 * its provider and builds a new presenter with it. It then runs the stored members injector on the
 * presenter before returning it.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class PresetAvatarsPresenter_Factory implements Factory<PresetAvatarsPresenter> {
  private final MembersInjector<PresetAvatarsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public PresetAvatarsPresenter_Factory(
      MembersInjector<PresetAvatarsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // $assertionsOff is always true here, so this null check and the next never throw, and a null
    // injector or provider is stored unchanged.
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && dataManagerProvider == null) {
      throw new AssertionError();
    }
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PresetAvatarsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PresetAvatarsPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor with the same two arguments.
   */
  public static Factory<PresetAvatarsPresenter> create(
      MembersInjector<PresetAvatarsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {

    return new rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatarsPresenter_Factory(membersInjector, dataManagerProvider);

  }

}
