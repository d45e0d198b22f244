/*
 * An empty class whose private constructor stops it from being instantiated outside itself.
 */
package com.jetbrains.rdserver.bootstrap

class UtilityHolder private constructor()
