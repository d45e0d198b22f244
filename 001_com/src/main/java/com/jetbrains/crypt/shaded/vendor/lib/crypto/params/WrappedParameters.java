package com.jetbrains.crypt.shaded.vendor.lib.crypto.params;

import com.jetbrains.crypt.shaded.vendor.lib.crypto.Parameters;

/** Parameters wrapped together with a source of randomness. */
public class WrappedParameters implements Parameters {
	private final Parameters parameters;

	public WrappedParameters(Parameters parameters) {
		this.parameters = parameters;
	}

	public Parameters getParameters() { return parameters; }
}
