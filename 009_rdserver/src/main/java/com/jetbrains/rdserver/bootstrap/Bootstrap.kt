/*
 * Declares no members or behaviour.
 */
package com.jetbrains.rdserver.bootstrap

class Bootstrap
