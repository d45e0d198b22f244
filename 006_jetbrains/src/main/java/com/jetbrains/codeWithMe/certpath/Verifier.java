package com.jetbrains.codeWithMe.certpath;

/** The signature check of {@link SignedLicense}; its members are reached only by keys of ArgPacker's table, which names none here. */
final class Verifier {
}
