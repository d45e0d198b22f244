package com.jetbrains.crypt.shaded.vendor.lib.crypto.services;

import com.jetbrains.crypt.shaded.vendor.lib.crypto.Purpose;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.params.KeyParameters;

/** Name, strength, key and purpose of a cipher use, for the strength check. */
public class ServiceProperties {
	private final String name;
	private final int strength;
	private final KeyParameters key;
	private final Purpose purpose;

	public ServiceProperties(String name, int strength, KeyParameters key, Purpose purpose, long seed) {
		this.name = name;
		this.strength = strength;
		this.key = key;
		this.purpose = purpose;
	}
}
