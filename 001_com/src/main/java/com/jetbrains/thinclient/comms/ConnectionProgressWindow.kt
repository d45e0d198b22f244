package com.jetbrains.thinclient.comms

// The window that shows how connecting to the host goes.
class ConnectionProgressWindow
