/*
 * Fills the two injectable fields of a PresetAvatars activity. Each injectMembers call asks the
 * presenter provider and then the adapter provider for an instance. It stores the results in the
 * activity's presenter and adapter fields.
 */
package rendatia.com.trueallowance.ui.upload.preset_avatars;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresetAvatars_MembersInjector implements MembersInjector<PresetAvatars> {
  private final Provider<PresetAvatarsPresenter> presenterProvider;

  private final Provider<PresetAvatars_Adapter> adapterProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public PresetAvatars_MembersInjector(
      Provider<PresetAvatarsPresenter> presenterProvider,
      Provider<PresetAvatars_Adapter> adapterProvider) {
    // Because $assertionsOff is set true in the static block, these null checks never throw.
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!$assertionsOff && adapterProvider == null) {
      throw new AssertionError();
    }
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PresetAvatars> create(
      Provider<PresetAvatarsPresenter> presenterProvider,
      Provider<PresetAvatars_Adapter> adapterProvider) {

    return new rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars_MembersInjector(presenterProvider, adapterProvider);

  }

  @Override
  public void injectMembers(PresetAvatars instance) {

    // A null activity is rejected before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();

  }

}
