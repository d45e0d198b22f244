// Stand-in for the host platform: the protocol form of a file type, by its name.
package com.jetbrains.rd.ide.model

class RdFileType(val name: String)
