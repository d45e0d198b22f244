package com.jetbrains.crypt.shaded.vendor.lib.crypto.engines;

import com.intellij.ide.session.core.AbstractService;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.DataLengthException;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.Parameters;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.Purpose;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.params.CrtPrivateKey;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.params.KeyParameters;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.params.WrappedParameters;
import com.jetbrains.crypt.shaded.vendor.lib.crypto.services.ServiceProperties;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class FieldCodec
{
	private KeyParameters curve;
	private boolean compressed;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Decodes the packed string table; entries are decrypted lazily by lookupString
	static {
		String[] strings = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		int chunkLength = '\u0003';
		int position = -1;
		int key = 107;
		boolean secondTable = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 15;
						break;
					case 1:
						mask = 28;
						break;
					case 2:
						mask = 35;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 55;
						break;
					case 5:
						mask = 27;
						break;
					default:
						mask = 59;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondTable) {
				break;
			}
			packed = "";
			packedLength = ""
					.length();
			chunkLength = '\u001f';
			position = -1;
			key = 28;
			secondTable = true;
		}
		encodedStrings = strings;
		decodedStrings = new String[4];
	}

	public void configure(boolean mode, long seed, Parameters params) throws Throwable {
		long unwrapKey = seed ^ 0x73fc8fd3d36fL;
		long modulusKey = seed ^ 0x5984eabe0413L;
		long bitsKey = seed ^ 0x78e0164d51caL;
		int bitsHigh = (int) (bitsKey >>> 48);
		int bitsMiddle = (int) (bitsKey << 16 >>> 32);
		int bitsLow = (int) (bitsKey << 48 >>> 48);
		long keyFlagKey = seed ^ 0x527ebd5cfac6L;
		long purposeKey = seed ^ 0x352d1655cdb3L;
		long propertiesKey = seed ^ 0x44215d8d8646L;
		long checkKey = seed ^ 0x94a3f3eed6aL;
		int checkHigh = (int) (checkKey >>> 48);
		int checkMiddle = (int) (checkKey << 16 >>> 32);
		int checkLow = (int) (checkKey << 48 >>> 48);
		String[] state = ControlFlags.current();
		int value;
		measured: {
			assigned: {
				try {
					value = params instanceof WrappedParameters ? 1 : 0;
					if (state == null) {
						break measured;
					}
					if (value == 0) {
						break assigned;
					}
				} catch (DataLengthException e) {
					throw rethrown(e);
				}
				// Unwrap parameters that carry an inner parameter object
				WrappedParameters wrapped = (WrappedParameters) params;
				Object[] unwrapArgs = ArgPacker.packArgs(unwrapKey);
				Method unwrapMethod = ArgPacker.resolveMethod(8867640314924781851L, seed);
				try {
					params = (Parameters) unwrapMethod.invoke(wrapped, unwrapArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			ArgPacker.resolveField(8915092849133830312L, seed).setBoolean(this, mode);
			KeyParameters key = (KeyParameters) params;
			ArgPacker.resolveField(8915047514785045113L, seed).set(this, key);
			Object storedKey = ArgPacker.resolveField(8915047514785045113L, seed).get(this);
			Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
			Method modulusMethod = ArgPacker.resolveMethod(8914897283783132162L, seed);
			Object modulus;
			try {
				modulus = modulusMethod.invoke(storedKey, modulusArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] bitsArgs = ArgPacker.packArgs((short) bitsHigh, bitsMiddle, bitsLow, modulus);
			Method bitsMethod = ArgPacker.resolveMethod(8916278190845889662L, seed);
			try {
				value = (Integer) bitsMethod.invoke(null, bitsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		int strength = value;
		Object currentKey = ArgPacker.resolveField(8915047514785045113L, seed).get(this);
		Object[] keyFlagArgs = ArgPacker.packArgs(keyFlagKey);
		Method keyFlagMethod = ArgPacker.resolveMethod(8867841580789211108L, seed);
		boolean keyFlag;
		try {
			keyFlag = (Boolean) keyFlagMethod.invoke(currentKey, keyFlagArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] purposeArgs = ArgPacker.packArgs(keyFlag, mode, purposeKey);
		Method purposeMethod = ArgPacker.resolveMethod(8916144830054059522L, seed);
		Purpose purpose;
		try {
			purpose = (Purpose) purposeMethod.invoke(this, purposeArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] checkArgs = ArgPacker.packArgs(new ServiceProperties(lookupString(-1514382780 - 11527, -1514382780 - 22080, (int) seed), strength,
				(KeyParameters) ArgPacker.resolveField(8915047514785045113L, seed).get(this), purpose, propertiesKey), (short) checkHigh, checkMiddle, checkLow);
		Method checkMethod = ArgPacker.resolveMethod(8916002604520294354L, seed);
		try {
			checkMethod.invoke(null, checkArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		int marker = AbstractService.isReady() ? 1 : 0;
		if (seed > 0L) {
			if (marker != 0) {
				return;
			}
			marker = 5;
		}
		ControlFlags.update(new String[marker]);
	}

	public int getByteLength(long seed) throws Throwable {
		long modulusKey = seed ^ 0x28b547571545L;
		String[] state = ControlFlags.current();
		Object key = ArgPacker.resolveField(7705356917775059759L, seed).get(this);
		Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
		Method modulusMethod = ArgPacker.resolveMethod(7705204765832254804L, seed);
		Object modulus;
		try {
			modulus = modulusMethod.invoke(key, modulusArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] lengthArgs = ArgPacker.packArgs();
		Method lengthMethod = ArgPacker.resolveMethod(7861168302602444055L, seed);
		int bitLength;
		try {
			bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		int result;
		try {
			result = ArgPacker.resolveField(7705294508180001278L, seed).getBoolean(this) ? 1 : 0;
			if (state == null) {
				return result;
			}
			if (result != 0) {
				return (bitLength + 7) / 8 - 1;
			}
		} catch (DataLengthException e) {
			throw rethrown(e);
		}
		result = (bitLength + 7) / 8;
		return result;
	}

	public int getEncodedLength(short s, int n, int n2) throws Throwable {
		long seed = (long) s << 48 | (long) n << 32 >>> 16 | (long) n2 << 48 >>> 48;
		long modulusKey = seed ^ 0x1226d177d98dL;
		String[] state = ControlFlags.current();
		Object key = ArgPacker.resolveField(-6474250086590969881L, seed).get(this);
		Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
		Method modulusMethod = ArgPacker.resolveMethod(-6474390130953758308L, seed);
		Object modulus;
		try {
			modulus = modulusMethod.invoke(key, modulusArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] lengthArgs = ArgPacker.packArgs();
		Method lengthMethod = ArgPacker.resolveMethod(-6786853752930496033L, seed);
		int bitLength;
		try {
			bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		int result;
		try {
			result = ArgPacker.resolveField(-6474331195735368394L, seed).getBoolean(this) ? 1 : 0;
			if (state == null) {
				return result;
			}
			if (result != 0) {
				return (bitLength + 7) / 8;
			}
		} catch (DataLengthException e) {
			throw rethrown(e);
		}
		result = (bitLength + 7) / 8 - 1;
		return result;
	}

	public BigInteger decodeBigInteger(byte[] byArray, long seed, int n, int n2) throws Throwable {
		long sizeKey = seed ^ 0xb8de580e348L;
		long modulusKey = seed ^ 0x2338a2d7f60dL;
		String[] state = ControlFlags.current();
		int value;
		String[] stateCopy;
		prepared: {
			checked: {
				int maxLength;
				measured: {
					try {
						value = n2;
						Object[] sizeArgs = ArgPacker.packArgs(sizeKey);
						Method sizeMethod = ArgPacker.resolveMethod(-8528104401646768809L, seed);
						int size;
						try {
							size = (Integer) sizeMethod.invoke(this, sizeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						maxLength = size + 1;
						if (seed < 0L || state == null) {
							break measured;
						}
						if (value > maxLength) {
							throw new DataLengthException(lookupString(-304737750 - 13064, 304737750 + 22710, (int) seed));
						}
					} catch (DataLengthException e) {
						throw rethrown(e);
					}
					value = n2;
					Object size = state;
					if (seed > 0L) {
						if (size == null) {
							break checked;
						}
						Object[] sizeArgs = ArgPacker.packArgs(sizeKey);
						Method sizeMethod = ArgPacker.resolveMethod(-8528104401646768809L, seed);
						try {
							size = sizeMethod.invoke(this, sizeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					maxLength = ((Integer) size).intValue() + 1;
				}
				if (value == maxLength) {
					value = ArgPacker.resolveField(-8527918794636086602L, seed).getBoolean(this) ? 1 : 0;
					stateCopy = state;
					if (seed <= 0L) {
						break prepared;
					}
					if (stateCopy == null) {
						break checked;
					}
					if (value == 0) {
						throw new DataLengthException(lookupString(-304737750 - 13065, -304737750 - 26280, (int) seed));
					}
				}
				value = n;
			}
			stateCopy = state;
		}
		byte[] block;
		copied: {
			direct: {
				allocate: {
					if (stateCopy == null) {
						break allocate;
					}
					if (value == 0) {
						value = n2;
						if (state == null) {
							break allocate;
						}
						if (value == byArray.length) {
							break direct;
						}
					}
					value = n2;
				}
				block = new byte[value];
				Object[] copyArgs = ArgPacker.packArgs(byArray, n, block, 0, n2);
				Method copyMethod = ArgPacker.resolveMethod(-8573803246729792913L, seed);
				try {
					copyMethod.invoke(null, copyArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (state != null) {
					break copied;
				}
				boolean flag = AbstractService.getState();
				AbstractService.setState(flag);
			}
			block = byArray;
		}
		BigInteger bigInteger = new BigInteger(1, block);
		try {
			BigInteger candidate = bigInteger;
			Object bound = state;
			if (seed > 0L) {
				if (bound == null) {
					return candidate;
				}
				Object key = ArgPacker.resolveField(-8527875100495304601L, seed).get(this);
				Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
				Method modulusMethod = ArgPacker.resolveMethod(-8528012961991297508L, seed);
				try {
					bound = modulusMethod.invoke(key, modulusArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			Object[] compareArgs = ArgPacker.packArgs(bound);
			Method compareMethod = ArgPacker.resolveMethod(-8191667950119232563L, seed);
			int comparison;
			try {
				comparison = (Integer) compareMethod.invoke(candidate, compareArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (comparison < 0) {
				return bigInteger;
			}
		} catch (DataLengthException e) {
			throw rethrown(e);
		}
		throw new DataLengthException(lookupString(-304737750 - 13065, -304737750 - 26280, (int) seed));
	}

	public byte[] toFixedBytes(BigInteger bigInteger, long seed) throws Throwable {
		long sizeKey = seed ^ 0x26dabca31895L;
		int sizeHigh = (int) (sizeKey >>> 48);
		int sizeMiddle = (int) (sizeKey << 16 >>> 32);
		int sizeLow = (int) (sizeKey << 48 >>> 48);
		String[] state = ControlFlags.current();
		Object[] bytesArgs = ArgPacker.packArgs();
		Method bytesMethod = ArgPacker.resolveMethod(-4705540942080702218L, seed);
		byte[] byArray;
		try {
			byArray = (byte[]) bytesMethod.invoke(bigInteger, bytesArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		int value;
		String[] stateCopy;
		unpadded: {
			leading: {
				leadingByte: {
					try {
						value = ArgPacker.resolveField(-4705231579543927389L, seed).getBoolean(this) ? 1 : 0;
						stateCopy = state;
						if (seed <= 0L) {
							break unpadded;
						}
						if (stateCopy == null) {
							break leading;
						}
						if (value == 0) {
							break leadingByte;
						}
					} catch (DataLengthException e) {
						throw rethrown(e);
					}
					int length;
					int outputSize;
					compared: {
						Object size;
						converted: {
							fetched: {
								kept: {
									length = byArray[0];
									size = state;
									if (seed <= 0L) {
										break converted;
									}
									if (size == null) {
										break fetched;
									}
									if (length != 0) {
										break kept;
									}
									length = byArray.length;
									Object[] sizeArgs = ArgPacker.packArgs((short) sizeHigh, sizeMiddle, sizeLow);
									Method sizeMethod = ArgPacker.resolveMethod(-4706230162867495745L, seed);
									try {
										outputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									if (state == null) {
										break compared;
									}
									if (length <= outputSize) {
										break kept;
									}
									// Drop the sign byte when it makes the value too long
									byte[] trimmed = new byte[byArray.length - 1];
									Object[] trimArgs = ArgPacker.packArgs(byArray, 1, trimmed, 0, trimmed.length);
									Method trimMethod = ArgPacker.resolveMethod(-4749418973960387206L, seed);
									try {
										trimMethod.invoke(null, trimArgs);
										return trimmed;
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
								byte[] current = byArray;
								if (state == null) {
									return current;
								}
								length = current.length;
							}
							Object[] sizeArgs = ArgPacker.packArgs((short) sizeHigh, sizeMiddle, sizeLow);
							Method sizeMethod = ArgPacker.resolveMethod(-4706230162867495745L, seed);
							try {
								size = sizeMethod.invoke(this, sizeArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
						outputSize = (Integer) size;
					}
					if (length < outputSize) {
						// Left-pad with zeros up to the encoded length
						Object[] sizeArgs = ArgPacker.packArgs((short) sizeHigh, sizeMiddle, sizeLow);
						Method sizeMethod = ArgPacker.resolveMethod(-4706230162867495745L, seed);
						int paddedSize;
						try {
							paddedSize = (Integer) sizeMethod.invoke(this, sizeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						byte[] padded = new byte[paddedSize];
						Object[] padArgs = ArgPacker.packArgs(byArray, 0, padded, padded.length - byArray.length, byArray.length);
						Method padMethod = ArgPacker.resolveMethod(-4749418973960387206L, seed);
						try {
							padMethod.invoke(null, padArgs);
							return padded;
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					return byArray;
				}
				value = byArray[0];
			}
			stateCopy = state;
		}
		byte[] result;
		done: {
			copy: {
				whole: {
					if (stateCopy == null) {
						break copy;
					}
					if (value != 0) {
						break whole;
					}
					result = new byte[byArray.length - 1];
					Object[] trimArgs = ArgPacker.packArgs(byArray, 1, result, 0, result.length);
					Method trimMethod = ArgPacker.resolveMethod(-4749418973960387206L, seed);
					try {
						trimMethod.invoke(null, trimArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (seed < 0L) {
						return result;
					}
					if (state != null) {
						break done;
					}
				}
				value = byArray.length;
			}
			result = new byte[value];
			Object[] copyArgs = ArgPacker.packArgs(byArray, 0, result, 0, result.length);
			Method copyMethod = ArgPacker.resolveMethod(-4749418973960387206L, seed);
			try {
				copyMethod.invoke(null, copyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		// Clear the intermediate buffer
		Object[] fillArgs = ArgPacker.packArgs(byArray, (byte) 0);
		Method fillMethod = ArgPacker.resolveMethod(-4749704029177519794L, seed);
		try {
			fillMethod.invoke(null, fillArgs);
			return result;
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	public BigInteger computeRhs(long seed, BigInteger bigInteger) throws Throwable {
		long exponentKey = seed ^ 0x66ebfc4a7cd1L;
		int exponentHigh = (int) (exponentKey >>> 48);
		int exponentMiddle = (int) (exponentKey << 16 >>> 32);
		int exponentLow = (int) (exponentKey << 48 >>> 48);
		long firstFactorKey = seed ^ 0x3979ae8b7dd5L;
		long secondFactorKey = seed ^ 0x1c86d74be845L;
		long firstExponentKey = seed ^ 0x54bf31089bbbL;
		long secondExponentKey = seed ^ 0x1e7458fbc466L;
		int secondExponentHigh = (int) (secondExponentKey >>> 48);
		int secondExponentMiddle = (int) (secondExponentKey << 16 >>> 32);
		int secondExponentLow = (int) (secondExponentKey << 48 >>> 48);
		long coefficientKey = seed ^ 0x7a6689340eb3L;
		long modulusKey = seed ^ 0x52a9a068ff92L;
		long privateExponentKey = seed ^ 0x762fb2f82b33L;
		String[] state = ControlFlags.current();
		BigInteger result;
		plain: {
			KeyParameters key;
			split: {
				try {
					key = (KeyParameters) ArgPacker.resolveField(-9207161566071676424L, seed).get(this);
					if (state == null) {
						break split;
					}
					if (!(key instanceof CrtPrivateKey)) {
						break plain;
					}
				} catch (DataLengthException e) {
					throw rethrown(e);
				}
				key = (KeyParameters) ArgPacker.resolveField(-9207161566071676424L, seed).get(this);
			}
			// Two half-size exponentiations recombined, then verified with the public exponent
			CrtPrivateKey crtKey = (CrtPrivateKey) key;
			Object[] exponentArgs = ArgPacker.packArgs((short) exponentHigh, exponentMiddle, exponentLow);
			Method exponentMethod = ArgPacker.resolveMethod(-9206980923711676625L, seed);
			BigInteger exponent;
			try {
				exponent = (BigInteger) exponentMethod.invoke(crtKey, exponentArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			try {
				result = exponent;
				if (state == null) {
					return result;
				}
				if (result == null) {
					break plain;
				}
			} catch (DataLengthException e) {
				throw rethrown(e);
			}
			Object[] firstFactorArgs = ArgPacker.packArgs(firstFactorKey);
			Method firstFactorMethod = ArgPacker.resolveMethod(-9206822506378406077L, seed);
			BigInteger firstFactor;
			try {
				firstFactor = (BigInteger) firstFactorMethod.invoke(crtKey, firstFactorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] secondFactorArgs = ArgPacker.packArgs(secondFactorKey);
			Method secondFactorMethod = ArgPacker.resolveMethod(-9206847476885967172L, seed);
			BigInteger secondFactor;
			try {
				secondFactor = (BigInteger) secondFactorMethod.invoke(crtKey, secondFactorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] firstExponentArgs = ArgPacker.packArgs(firstExponentKey);
			Method firstExponentMethod = ArgPacker.resolveMethod(-9206658793184055691L, seed);
			BigInteger firstExponent;
			try {
				firstExponent = (BigInteger) firstExponentMethod.invoke(crtKey, firstExponentArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] secondExponentArgs = ArgPacker.packArgs((short) secondExponentHigh, secondExponentMiddle, secondExponentLow);
			Method secondExponentMethod = ArgPacker.resolveMethod(-9206741745202818574L, seed);
			BigInteger secondExponent;
			try {
				secondExponent = (BigInteger) secondExponentMethod.invoke(crtKey, secondExponentArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] coefficientArgs = ArgPacker.packArgs(coefficientKey);
			Method coefficientMethod = ArgPacker.resolveMethod(-9206536935319140092L, seed);
			BigInteger coefficient;
			try {
				coefficient = (BigInteger) coefficientMethod.invoke(crtKey, coefficientArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] firstReduceArgs = ArgPacker.packArgs(firstFactor);
			Method firstReduceMethod = ArgPacker.resolveMethod(-9206598376684196408L, seed);
			Object firstReduced;
			try {
				firstReduced = firstReduceMethod.invoke(bigInteger, firstReduceArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] firstPowArgs = ArgPacker.packArgs(firstExponent, firstFactor);
			Method firstPowMethod = ArgPacker.resolveMethod(-8660502255619198479L, seed);
			BigInteger firstPart;
			try {
				firstPart = (BigInteger) firstPowMethod.invoke(firstReduced, firstPowArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] secondReduceArgs = ArgPacker.packArgs(secondFactor);
			Method secondReduceMethod = ArgPacker.resolveMethod(-9206598376684196408L, seed);
			Object secondReduced;
			try {
				secondReduced = secondReduceMethod.invoke(bigInteger, secondReduceArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] secondPowArgs = ArgPacker.packArgs(secondExponent, secondFactor);
			Method secondPowMethod = ArgPacker.resolveMethod(-8660502255619198479L, seed);
			BigInteger secondPart;
			try {
				secondPart = (BigInteger) secondPowMethod.invoke(secondReduced, secondPowArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] differenceArgs = ArgPacker.packArgs(secondPart);
			Method differenceMethod = ArgPacker.resolveMethod(-9181564616302228535L, seed);
			BigInteger difference;
			try {
				difference = (BigInteger) differenceMethod.invoke(firstPart, differenceArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] scaleArgs = ArgPacker.packArgs(coefficient);
			Method scaleMethod = ArgPacker.resolveMethod(-8660818673302835329L, seed);
			BigInteger scaled;
			try {
				scaled = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] reduceArgs = ArgPacker.packArgs(firstFactor);
			Method reduceMethod = ArgPacker.resolveMethod(-8660896230026650488L, seed);
			BigInteger reduced;
			try {
				reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] multiplyArgs = ArgPacker.packArgs(secondFactor);
			Method multiplyMethod = ArgPacker.resolveMethod(-8660818673302835329L, seed);
			Object product;
			try {
				product = multiplyMethod.invoke(reduced, multiplyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] addArgs = ArgPacker.packArgs(secondPart);
			Method addMethod = ArgPacker.resolveMethod(-8660480759180745134L, seed);
			BigInteger combined;
			try {
				combined = (BigInteger) addMethod.invoke(product, addArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
			Method modulusMethod = ArgPacker.resolveMethod(-9207300518439026813L, seed);
			Object modulus;
			try {
				modulus = modulusMethod.invoke(crtKey, modulusArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] verifyArgs = ArgPacker.packArgs(exponent, modulus);
			Method verifyMethod = ArgPacker.resolveMethod(-8660502255619198479L, seed);
			BigInteger verified;
			try {
				verified = (BigInteger) verifyMethod.invoke(combined, verifyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			try {
				BigInteger check = verified;
				Object[] equalsArgs = state;
				if (seed >= 0L) {
					if (equalsArgs == null) {
						return check;
					}
					equalsArgs = ArgPacker.packArgs(bigInteger);
				}
				Method equalsMethod = ArgPacker.resolveMethod(-8661011436744426375L, seed);
				boolean matches;
				try {
					matches = (Boolean) equalsMethod.invoke(check, equalsArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (matches) {
					return combined;
				}
			} catch (DataLengthException e) {
				throw rethrown(e);
			}
			throw new IllegalStateException(lookupString(-278261610 - -(char) -14807, 278261610 - (char) -25694, (int) seed));
		}
		Object key = ArgPacker.resolveField(-9207161566071676424L, seed).get(this);
		Object[] privateExponentArgs = ArgPacker.packArgs(privateExponentKey);
		Method privateExponentMethod = ArgPacker.resolveMethod(-9206375516247640819L, seed);
		Object privateExponent;
		try {
			privateExponent = privateExponentMethod.invoke(key, privateExponentArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object sameKey = ArgPacker.resolveField(-9207161566071676424L, seed).get(this);
		Object[] modulusArgs = ArgPacker.packArgs(modulusKey);
		Method modulusMethod = ArgPacker.resolveMethod(-9207300518439026813L, seed);
		Object modulus;
		try {
			modulus = modulusMethod.invoke(sameKey, modulusArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] powArgs = ArgPacker.packArgs(privateExponent, modulus);
		Method powMethod = ArgPacker.resolveMethod(-8660502255619198479L, seed);
		try {
			result = (BigInteger) powMethod.invoke(bigInteger, powArgs);
			return result;
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	private Purpose selectFactory(boolean keyFlag, boolean mode, long seed) throws IllegalAccessException {
		String[] state = ControlFlags.current();
		boolean both;
		bothDone: {
			bothFalse: {
				String[] stateCopy;
				bothChecked: {
					both = keyFlag;
					stateCopy = state;
					if (seed < 0L) {
						break bothChecked;
					}
					if (stateCopy != null) {
						if (!both) {
							break bothFalse;
						}
						both = mode;
					}
					stateCopy = state;
				}
				if (stateCopy == null) {
					break bothDone;
				}
				if (!both) {
					break bothFalse;
				}
				both = true;
				break bothDone;
			}
			both = false;
		}
		boolean firstFlag = both;
		boolean onlyMode;
		onlyModeDone: {
			onlyModeFalse: {
				String[] stateCopy;
				onlyModeChecked: {
					onlyMode = keyFlag;
					stateCopy = state;
					if (seed <= 0L) {
						break onlyModeChecked;
					}
					if (stateCopy != null) {
						if (onlyMode) {
							break onlyModeFalse;
						}
						onlyMode = mode;
					}
					stateCopy = state;
				}
				if (stateCopy == null) {
					break onlyModeDone;
				}
				if (!onlyMode) {
					break onlyModeFalse;
				}
				onlyMode = true;
				break onlyModeDone;
			}
			onlyMode = false;
		}
		boolean secondFlag = onlyMode;
		boolean neither;
		neitherDone: {
			neitherFalse: {
				String[] stateCopy;
				neitherChecked: {
					neither = keyFlag;
					stateCopy = state;
					if (seed <= 0L) {
						break neitherChecked;
					}
					if (stateCopy != null) {
						if (neither) {
							break neitherFalse;
						}
						neither = mode;
					}
					stateCopy = state;
				}
				if (stateCopy == null) {
					break neitherDone;
				}
				if (neither) {
					break neitherFalse;
				}
				neither = true;
				break neitherDone;
			}
			neither = false;
		}
		boolean thirdFlag = neither;
		boolean choice;
		decided: {
			String[] stateCopy;
			evaluated: {
				second: {
					first: {
						try {
							choice = firstFlag;
							stateCopy = state;
							if (seed <= 0L) {
								break evaluated;
							}
							if (stateCopy == null) {
								break second;
							}
							if (!choice) {
								break first;
							}
						} catch (DataLengthException e) {
							throw rethrown(e);
						}
						return (Purpose) ArgPacker.resolveField(-5328126341481370011L, seed).get(null);
					}
					choice = secondFlag;
				}
				if (seed < 0L) {
					break decided;
				}
				stateCopy = state;
			}
			if (stateCopy == null) {
				break decided;
			}
			if (!choice) {
				choice = thirdFlag;
				break decided;
			}
			return (Purpose) ArgPacker.resolveField(-5328277740075479919L, seed).get(null);
		}
		if (choice) {
			return (Purpose) ArgPacker.resolveField(-5327967214080005783L, seed).get(null);
		}
		return (Purpose) ArgPacker.resolveField(-5328040790849857683L, seed).get(null);
	}

	private static DataLengthException rethrown(DataLengthException exception) {
		return exception;
	}

	// Decrypts and caches an entry of the string table
	private static String lookupString(int n, int n2, int n3) {
		int index = (n ^ n3 ^ 0x5214) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int shift;
			switch (chars[0] & 0xff) {
				case 0: shift = 101; break;
				case 1: shift = 43; break;
				case 2: shift = 137; break;
				case 3: shift = 51; break;
				case 4: shift = 189; break;
				case 5: shift = 16; break;
				case 6: shift = 217; break;
				case 7: shift = 13; break;
				case 8: shift = 205; break;
				case 9: shift = 175; break;
				case 10: shift = 159; break;
				case 11: shift = 181; break;
				case 12: shift = 86; break;
				case 13: shift = 28; break;
				case 14: shift = 162; break;
				case 15: shift = 248; break;
				case 16: shift = 27; break;
				case 17: shift = 76; break;
				case 18: shift = 9; break;
				case 19: shift = 36; break;
				case 20: shift = 4; break;
				case 21: shift = 133; break;
				case 22: shift = 165; break;
				case 23: shift = 38; break;
				case 24: shift = 236; break;
				case 25: shift = 104; break;
				case 26: shift = 218; break;
				case 27: shift = 6; break;
				case 28: shift = 32; break;
				case 29: shift = 118; break;
				case 30: shift = 131; break;
				case 31: shift = 77; break;
				case 32: shift = 216; break;
				case 33: shift = 150; break;
				case 34: shift = 242; break;
				case 35: shift = 203; break;
				case 36: shift = 210; break;
				case 37: shift = 110; break;
				case 38: shift = 29; break;
				case 39: shift = 187; break;
				case 40: shift = 168; break;
				case 41: shift = 66; break;
				case 42: shift = 240; break;
				case 43: shift = 12; break;
				case 44: shift = 115; break;
				case 45: shift = 58; break;
				case 46: shift = 53; break;
				case 47: shift = 185; break;
				case 48: shift = 164; break;
				case 49: shift = 128; break;
				case 50: shift = 48; break;
				case 51: shift = 160; break;
				case 52: shift = 111; break;
				case 53: shift = 243; break;
				case 54: shift = 177; break;
				case 55: shift = 65; break;
				case 56: shift = 135; break;
				case 57: shift = 74; break;
				case 58: shift = 184; break;
				case 59: shift = 204; break;
				case 60: shift = 163; break;
				case 61: shift = 30; break;
				case 62: shift = 129; break;
				case 63: shift = 158; break;
				case 64: shift = 78; break;
				case 65: shift = 24; break;
				case 66: shift = 209; break;
				case 67: shift = 26; break;
				case 68: shift = 103; break;
				case 69: shift = 64; break;
				case 70: shift = 93; break;
				case 71: shift = 18; break;
				case 72: shift = 246; break;
				case 73: shift = 55; break;
				case 74: shift = 201; break;
				case 75: shift = 143; break;
				case 76: shift = 3; break;
				case 77: shift = 34; break;
				case 78: shift = 144; break;
				case 79: shift = 22; break;
				case 80: shift = 182; break;
				case 81: shift = 120; break;
				case 82: shift = 132; break;
				case 83: shift = 195; break;
				case 84: shift = 122; break;
				case 85: shift = 241; break;
				case 86: shift = 79; break;
				case 87: shift = 208; break;
				case 88: shift = 234; break;
				case 89: shift = 149; break;
				case 90: shift = 94; break;
				case 91: shift = 145; break;
				case 92: shift = 169; break;
				case 93: shift = 192; break;
				case 94: shift = 198; break;
				case 95: shift = 223; break;
				case 96: shift = 67; break;
				case 97: shift = 46; break;
				case 98: shift = 229; break;
				case 99: shift = 220; break;
				case 100: shift = 50; break;
				case 101: shift = 250; break;
				case 102: shift = 244; break;
				case 103: shift = 202; break;
				case 104: shift = 172; break;
				case 105: shift = 130; break;
				case 106: shift = 126; break;
				case 107: shift = 157; break;
				case 108: shift = 171; break;
				case 109: shift = 176; break;
				case 110: shift = 215; break;
				case 111: shift = 170; break;
				case 112: shift = 75; break;
				case 113: shift = 95; break;
				case 114: shift = 96; break;
				case 115: shift = 5; break;
				case 116: shift = 226; break;
				case 117: shift = 10; break;
				case 118: shift = 174; break;
				case 119: shift = 81; break;
				case 120: shift = 199; break;
				case 121: shift = 151; break;
				case 122: shift = 190; break;
				case 123: shift = 148; break;
				case 124: shift = 19; break;
				case 125: shift = 123; break;
				case 126: shift = 138; break;
				case 127: shift = 167; break;
				case 128: shift = 91; break;
				case 129: shift = 119; break;
				case 130: shift = 228; break;
				case 131: shift = 117; break;
				case 132: shift = 214; break;
				case 133: shift = 180; break;
				case 134: shift = 47; break;
				case 135: shift = 255; break;
				case 136: shift = 154; break;
				case 137: shift = 251; break;
				case 138: shift = 37; break;
				case 139: shift = 23; break;
				case 140: shift = 140; break;
				case 141: shift = 219; break;
				case 142: shift = 33; break;
				case 143: shift = 113; break;
				case 144: shift = 59; break;
				case 145: shift = 232; break;
				case 146: shift = 83; break;
				case 147: shift = 193; break;
				case 148: shift = 102; break;
				case 149: shift = 153; break;
				case 150: shift = 179; break;
				case 151: shift = 70; break;
				case 152: shift = 207; break;
				case 153: shift = 60; break;
				case 154: shift = 108; break;
				case 155: shift = 191; break;
				case 156: shift = 80; break;
				case 157: shift = 31; break;
				case 158: shift = 106; break;
				case 159: shift = 14; break;
				case 160: shift = 69; break;
				case 161: shift = 72; break;
				case 162: shift = 139; break;
				case 163: shift = 231; break;
				case 164: shift = 109; break;
				case 165: shift = 194; break;
				case 166: shift = 116; break;
				case 167: shift = 20; break;
				case 168: shift = 57; break;
				case 169: shift = 245; break;
				case 170: shift = 8; break;
				case 171: shift = 54; break;
				case 172: shift = 239; break;
				case 173: shift = 45; break;
				case 174: shift = 152; break;
				case 175: shift = 142; break;
				case 176: shift = 227; break;
				case 177: shift = 97; break;
				case 178: shift = 121; break;
				case 179: shift = 35; break;
				case 180: shift = 252; break;
				case 181: shift = 200; break;
				case 182: shift = 253; break;
				case 183: shift = 107; break;
				case 184: shift = 82; break;
				case 185: shift = 0; break;
				case 186: shift = 211; break;
				case 187: shift = 188; break;
				case 188: shift = 161; break;
				case 189: shift = 197; break;
				case 190: shift = 212; break;
				case 191: shift = 21; break;
				case 192: shift = 98; break;
				case 193: shift = 11; break;
				case 194: shift = 254; break;
				case 195: shift = 147; break;
				case 196: shift = 156; break;
				case 197: shift = 100; break;
				case 198: shift = 155; break;
				case 199: shift = 56; break;
				case 200: shift = 62; break;
				case 201: shift = 49; break;
				case 202: shift = 237; break;
				case 203: shift = 186; break;
				case 204: shift = 2; break;
				case 205: shift = 41; break;
				case 206: shift = 206; break;
				case 207: shift = 90; break;
				case 208: shift = 92; break;
				case 209: shift = 125; break;
				case 210: shift = 85; break;
				case 211: shift = 99; break;
				case 212: shift = 112; break;
				case 213: shift = 235; break;
				case 214: shift = 71; break;
				case 215: shift = 114; break;
				case 216: shift = 7; break;
				case 217: shift = 166; break;
				case 218: shift = 68; break;
				case 219: shift = 105; break;
				case 220: shift = 127; break;
				case 221: shift = 124; break;
				case 222: shift = 87; break;
				case 223: shift = 17; break;
				case 224: shift = 238; break;
				case 225: shift = 196; break;
				case 226: shift = 146; break;
				case 227: shift = 213; break;
				case 228: shift = 222; break;
				case 229: shift = 73; break;
				case 230: shift = 42; break;
				case 231: shift = 141; break;
				case 232: shift = 178; break;
				case 233: shift = 15; break;
				case 234: shift = 40; break;
				case 235: shift = 84; break;
				case 236: shift = 249; break;
				case 237: shift = 173; break;
				case 238: shift = 233; break;
				case 239: shift = 1; break;
				case 240: shift = 63; break;
				case 241: shift = 247; break;
				case 242: shift = 136; break;
				case 243: shift = 89; break;
				case 244: shift = 25; break;
				case 245: shift = 61; break;
				case 246: shift = 134; break;
				case 247: shift = 183; break;
				case 248: shift = 230; break;
				case 249: shift = 88; break;
				case 250: shift = 39; break;
				case 251: shift = 52; break;
				case 252: shift = 225; break;
				case 253: shift = 221; break;
				case 254: shift = 224; break;
				default: shift = 44; break;
			}
			int mixed = n2 ^ n3;
			int lowKey = (mixed & 0xff) - shift;
			if (lowKey < 0) {
				lowKey += 256;
			}
			int highKey = ((mixed & 0xffff) >>> 8) - shift;
			if (highKey < 0) {
				highKey += 256;
			}
			for (int position = 0; position < chars.length; position++) {
				char original = chars[position];
				if (position % 2 == 0) {
					chars[position] = (char) (original ^ lowKey);
					lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[position] = (char) (original ^ highKey);
					highKey = ((highKey >>> 3 | highKey << 5) ^ chars[position]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
