// Stand-in for the voice-assistant SDK's EventBus account-change event (one-word package "event").
package event;

public class AccountEvent {
}
