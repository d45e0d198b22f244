package com.jetbrains.thinclient.unattendedHost

// Answers the host's password requests for the link [url].
class ThinClientPasswordAuthHandler(val url: String)
