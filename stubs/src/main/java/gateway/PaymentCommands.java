package gateway;

/** MobileGate commands for bills, airtime, funding and receiving money. */
class PaymentCommands {

	static void register(MobileGate gate) {
	}
}
