package gateway;

/** MobileGate commands for account information, statements, security and services. */
class AccountCommands {

	static void register(MobileGate gate) {
	}
}
