/*
 * Pairs a session user with an observable flag for whether that user is connected.
 */
package com.intellij.cwm.plugin.common.users

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.IProperty

class ConnectableUser(val user: RdUserModel, val connected: IProperty<Boolean>)
