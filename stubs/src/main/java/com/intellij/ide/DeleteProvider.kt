// Stand-in for the host platform: marks what handles delete in a component.
package com.intellij.ide

interface DeleteProvider
