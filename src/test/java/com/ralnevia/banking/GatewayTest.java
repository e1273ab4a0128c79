package com.ralnevia.banking;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;

/** Base of the app's tests: each test runs a fresh app against a fresh stand-in gateway. */
public abstract class GatewayTest {

	protected GatewayServer gateway;

	/**
	 * Each test gets its own gateway, so no state from an earlier test carries over.
	 */
	@Before
	public void startGateway() throws Exception {
		gateway = AppRunner.startGateway();
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}
}
