package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The status column of a port row. */
class PortStatusUiData {
  val icon: Property<Icon?> = Property(null)
  val state: Property<ServerSocketPortState?> = Property(null)
}

/** One row of the port-forwarding tab. */
abstract class ForwardedPortUiData(val lifetime: Lifetime) {
  val forwardedPortProperty: Property<ForwardedPort?> = Property(null)
  val nameProperty: Property<String> = Property("")
  val descriptionProperty: Property<String> = Property("")
  val statusProperty: PortStatusUiData = PortStatusUiData()
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  val localPortValueProperty: Property<String> = Property("")
  val remotePortValueProperty: Property<String> = Property("")

  val name: String get() = nameProperty.value

  fun updateStateDependentData(newState: ServerSocketPortState) {
    statusProperty.state.set(newState)
  }
}

/** A port of the client forwarded to the host. */
class ForwardedReversePortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)

/** A port of the host forwarded to the client. */
class ForwardedDirectPortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)

/** A port of the host exposed under a URL. */
class ForwardedExposedPortUiData(lifetime: Lifetime) : ForwardedPortUiData(lifetime)
