/*
 * Pairs a transport's name with the provider used to exchange its frames.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

class TransportInfo(val name: String, val endpoint: TransportInfoProvider)
