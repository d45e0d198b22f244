package com.jetbrains.thinclient.comms

import com.jetbrains.rd.util.reactive.Property

// Holds the pin of a secure wire, for the user to compare with the one the host shows.
class SecureWirePinHandler {
  val pin: Property<String?> = Property(null)

  fun handlePin(pin: String) {
    this.pin.value = pin
  }
}
