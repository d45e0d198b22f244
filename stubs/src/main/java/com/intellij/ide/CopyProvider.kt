// Stand-in for the host platform: marks what handles copy in a component.
package com.intellij.ide

interface CopyProvider
