/*
 * Dagger factory for ChatPresenter. Each get() pulls one DataManager and one RxBus from their
 * providers and passes them to the presenter's constructor. The members injector then fills any
 * injected fields, so a presenter is complete only after both steps. The static create builds the
 * same factory as the constructor.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

/**
 * Builds a ChatPresenter from the DataManager and RxBus providers, then runs the members injector
 * over it. Each get() constructs a new presenter.
 */
public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> presenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> eventBusProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> eventBusProvider) {
    // These asserts reject null providers only when the JVM runs with assertions on. Otherwise a
    // null is stored and throws later, when get() calls it.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ChatPresenter get() {
    // Constructor injection runs first and member injection second, so fields set by the injector
    // are not yet filled inside the ChatPresenter constructor.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ChatPresenter(dataManagerProvider.get(), eventBusProvider.get()));
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> eventBusProvider) {
    return new ChatPresenter_Factory(presenterMembersInjector, dataManagerProvider, eventBusProvider);
  }
}
