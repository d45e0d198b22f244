package com.jetbrains.thinclient.lux.adapter

// Guard read before an EDT action of a panel adapter runs; null lets the action run
internal object LuxFrontendWindowAdapter {
  @Volatile private var tokens: Array<Any>? = null

  fun guardTokens(): Array<Any>? = tokens
}
