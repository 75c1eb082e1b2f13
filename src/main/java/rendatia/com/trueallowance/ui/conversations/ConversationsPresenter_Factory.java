/*
 * Builds a ConversationsPresenter on each get call. It runs the constructor with the DataManager
 * and RxBus its providers supply, then passes the new object through the members injector before
 * returning it.
 */
package rendatia.com.trueallowance.ui.conversations;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class ConversationsPresenter_Factory implements Factory<ConversationsPresenter> {
  private final MembersInjector<ConversationsPresenter> presenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> localRepositoryProvider;

  public ConversationsPresenter_Factory(
      MembersInjector<ConversationsPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> localRepositoryProvider) {
    // These asserts only check when assertions are enabled at runtime. Otherwise a null provider
    // is stored and only fails once get uses it.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public ConversationsPresenter get() {
    // The constructor runs first and already subscribes to ConversationEvent. Member injection
    // happens only afterwards, on the finished object.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ConversationsPresenter(dataManagerProvider.get(), localRepositoryProvider.get()));
  }

  public static Factory<ConversationsPresenter> create(
      MembersInjector<ConversationsPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> localRepositoryProvider) {
    return new ConversationsPresenter_Factory(
        presenterMembersInjector, dataManagerProvider, localRepositoryProvider);
  }
}
