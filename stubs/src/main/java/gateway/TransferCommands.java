package gateway;

/** MobileGate commands for sending money, online giving and beneficiaries. */
class TransferCommands {

	static void register(MobileGate gate) {
	}
}
