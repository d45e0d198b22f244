// Stand-in for the host platform: the result of a command line, under the name the ide package gives it.
package com.intellij.ide

typealias CliResult = com.intellij.openapi.application.CliResult
