package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

internal fun CefRequest.toModel(): RdCefRequest {
	val headers = HashMap<String, String>().also { getHeaderMap(it) }
	return RdCefRequest(url, method, headers.map { RdCefHeader(it.key, it.value) })
}
