// Stand-in for the host platform: a main IDE frame.
package com.intellij.openapi.wm

interface IdeFrame
