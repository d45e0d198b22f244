package com.jetbrains.codeWithMe.security

/** A signed licence stamp; it is checked through reflective calls. */
class SignedStamp(val stamp: String)
