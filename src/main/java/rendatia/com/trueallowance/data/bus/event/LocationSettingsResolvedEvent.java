package rendatia.com.trueallowance.data.bus.event;

/**
 * Carries no data; the class alone identifies the event, as RxBus.ofType filters by type.
 */
public class LocationSettingsResolvedEvent {
}
