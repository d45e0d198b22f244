/*
 * Declares no members or behaviour.
 */
package com.jetbrains.rdserver.build

class BuildHost
