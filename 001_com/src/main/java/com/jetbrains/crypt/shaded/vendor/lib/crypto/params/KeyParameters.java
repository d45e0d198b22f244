/*
 * Immutable RSA key parameters: a flag that tells a private key from a public one, the modulus,
 * and one exponent whose meaning follows that flag.
 */
package com.jetbrains.crypt.shaded.vendor.lib.crypto.params;

import com.jetbrains.crypt.shaded.vendor.lib.crypto.Parameters;

import java.math.BigInteger;

/** An RSA key: modulus and exponent. */
public class KeyParameters implements Parameters {
	private final boolean privateKey;
	private final BigInteger modulus;
	/**
	 * When CrtPrivateKey builds this object, the field holds the private exponent and the flag is
	 * true.
	 */
	private final BigInteger exponent;

	public KeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent) {
		this.privateKey = privateKey;
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public boolean isPrivate() { return privateKey; }

	public BigInteger getModulus() { return modulus; }

	public BigInteger getExponent() { return exponent; }
}
