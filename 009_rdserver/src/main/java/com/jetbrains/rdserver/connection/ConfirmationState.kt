/*
 * Lists the four outcomes a connection confirmation can end with.
 */
package com.jetbrains.rdserver.connection

enum class ConfirmationState { Allowed, RequiresPassword, GuestLimitReached, Declined }
